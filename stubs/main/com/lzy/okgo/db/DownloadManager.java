// Stand-in for OkGo's download records (com.lzy.okgo.db.DownloadManager), which no registry serves:
// one row per download tag in the app's SQLite database "okgo.db".
package com.lzy.okgo.db;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.lzy.okgo.model.Progress;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static DownloadManager instance;
    private final Application app;
    private final SQLiteDatabase db;

    private DownloadManager(Application app) {
        this.app = app;
        db = app.openOrCreateDatabase("okgo.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS download (tag TEXT PRIMARY KEY, url TEXT, folder TEXT,"
                + " fileName TEXT, totalSize INTEGER, currentSize INTEGER, status INTEGER)");
    }

    /** The records of the running application (a new store after the application changes). */
    public static synchronized DownloadManager getInstance() {
        // Unlike OkGo, whose DownloadManager is built once per process, this stub opens a new
        // store whenever ActivityThread reports a different Application, so records do not carry
        // over between applications.
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) instance = new DownloadManager(current);
        return instance;
    }

    public List<Progress> getAll() {
        List<Progress> all = new ArrayList<>();
        try (Cursor c = db.query("download", null, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                Progress progress = new Progress();
                progress.tag = c.getString(0);
                progress.url = c.getString(1);
                progress.folder = c.getString(2);
                progress.fileName = c.getString(3);
                progress.filePath = new File(progress.folder, progress.fileName).getPath();
                progress.totalSize = c.getLong(4);
                progress.currentSize = c.getLong(5);
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                progress.status = c.getInt(6);
                all.add(progress);
            }
        }
        return all;
    }

    public void replace(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("url", progress.url);
        values.put("folder", progress.folder);
        values.put("fileName", progress.fileName);
        values.put("totalSize", progress.totalSize);
        values.put("currentSize", progress.currentSize);
        values.put("status", progress.status);
        db.replace("download", null, values);
    }

    public void delete(String tag) {
        db.delete("download", "tag = ?", new String[]{tag});
    }
}
