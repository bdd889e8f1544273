// Stand-in for OkServer's download task (com.lzy.okserver.download.DownloadTask), which no registry
// serves: downloads its URL over OkHttp into its file, going on from a partial file, keeps its
// record in DownloadManager, and tells its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask implements Runnable {
    private static final OkHttpClient client = new OkHttpClient();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Progress progress;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean stopped;
    private volatile boolean removed;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask register(DownloadListener listener) {
        // Registering the same listener twice calls it twice here, whereas OkServer keys listeners
        // by their tag, so a listener with the same tag replaces the older one.
        listeners.add(listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Starts the download, or goes on with it; a finished one whose file is there only reports it. */
    public void start() {
        File file = new File(progress.filePath);
        if (progress.status == Progress.FINISH && file.exists()) {
            tell(listener -> listener.onFinish(file, progress));
        } else if (progress.status != Progress.LOADING) {
            stopped = false;
            progress.status = Progress.LOADING;
            DownloadManager.getInstance().replace(progress);
            // OkServer reports the start through onStart, which this stub's listener lacks, so the
            // start comes through onProgress with status LOADING.
            tell(listener -> listener.onProgress(progress));
            executor.execute(this);
        }
    }

    /** Stops the download and drops the task and its record, and its file when asked. */
    public void remove(boolean isDeleteFile) {
        stopped = true;
        removed = true;
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (isDeleteFile) new File(progress.filePath).delete();
        tell(listener -> listener.onRemove(progress));
    }

    @Override
    public void run() {
        File file = new File(progress.filePath);
        long done = file.length();
        Request.Builder request = new Request.Builder().url(progress.url);
        if (done > 0) request.header("Range", "bytes=" + done + "-");
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            if (response.code() != 206) done = 0;
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : done + length;
            progress.currentSize = done;
            file.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
                byte[] buffer = new byte[8192];
                long told = System.currentTimeMillis();
                for (int n; !stopped && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    if (System.currentTimeMillis() - told >= 300 && !removed) {
                        told = System.currentTimeMillis();
                        DownloadManager.getInstance().replace(progress);
                        tell(listener -> listener.onProgress(progress));
                    }
                }
            }
            progress.status = stopped ? Progress.PAUSE : Progress.FINISH;
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
        }
        if (removed) return;
        DownloadManager.getInstance().replace(progress);
        tell(listener -> {
            if (progress.status == Progress.FINISH) listener.onFinish(file, progress);
            else if (progress.status == Progress.ERROR) listener.onError(progress);
            else listener.onProgress(progress);
        });
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void tell(Call call) {
        main.post(() -> {
            for (DownloadListener listener : listeners) call.on(listener);
        });
    }
}
