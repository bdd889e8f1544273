// Stand-in for OkServer's download listener (com.lzy.okserver.download), which no registry serves;
// DownloadTask calls it on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;
import java.io.File;

public interface DownloadListener {
    /** The download started, went on, or was paused (see progress.status). */
    void onProgress(Progress progress);

    void onError(Progress progress);

    void onFinish(File file, Progress progress);

    void onRemove(Progress progress);
}
