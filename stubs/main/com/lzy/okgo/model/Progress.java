// Stand-in for OkGo's download state (com.lzy.okgo.model.Progress), which no registry serves.
package com.lzy.okgo.model;

public class Progress {
    public static final int NONE = 0;
    /**
     * Unlike OkGo's Progress, this stub has no WAITING status.
     */
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    public long totalSize = -1;
    public long currentSize;
    public float fraction;
    public int status = NONE;
    public Throwable exception;
}
