// Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload), which no registry serves:
// holds the app's download tasks by tag; files go to the app's external Download folder.
package com.lzy.okserver;

import android.app.ActivityThread;
import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static OkDownload instance;
    private final Application app;
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    private OkDownload(Application app) {
        this.app = app;
    }

    /** The tasks of the running application (none yet after the application changes). */
    public static synchronized OkDownload getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) instance = new OkDownload(current);
        return instance;
    }

    /** The task of the tag, made for the URL when there is none yet; start() runs it. */
    public static DownloadTask request(String tag, String url) {
        DownloadTask task = getInstance().tasks.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = url;
            progress.folder = getInstance().app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
            String name = Uri.parse(url).getLastPathSegment();
            progress.fileName = name != null ? name : Integer.toHexString(url.hashCode());
            progress.filePath = new File(progress.folder, progress.fileName).getPath();
            task = new DownloadTask(progress);
            getInstance().tasks.put(tag, task);
        }
        return task;
    }

    /** Makes a task of each stored record that has none; a download cut off while running is paused. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> restored = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = getInstance().tasks.get(progress.tag);
            if (task == null) {
                if (progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
                task = new DownloadTask(progress);
                getInstance().tasks.put(progress.tag, task);
            }
            restored.add(task);
        }
        return restored;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public void removeTask(String tag) {
        tasks.remove(tag);
    }

    /** Removes every task, stored ones included, and their files when asked. */
    public void removeAll(boolean isDeleteFile) {
        restore(DownloadManager.getInstance().getAll());
        for (DownloadTask task : new ArrayList<>(tasks.values())) task.remove(isDeleteFile);
    }
}
