/*
 * Keeps one record per task in DataKeeper, runs each started task's HTTP download on a two-thread
 * pool and posts every state change to the single listener through a main-thread Handler. The
 * running map ties task ids to their futures; it is guarded by this manager's lock and is what
 * startTask, stopTask and the task lists consult. Every per-user call acts on the current userID,
 * so changeUser stops all running tasks before it switches. A download resumes from the existing
 * file's length with a Range request and saves its progress back at most about every half second.
 */
package com.quaroto.golfbaselibrary.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;
import com.quaroto.golfbaselibrary.download.db.DataKeeper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the current user's download tasks (HTTP, resumed where a file stopped), keeps their state
 * in {@link DataKeeper} and reports it to one listener on the main thread.
 */
public class DownLoadManager {

    /**
     * Shared with the worker threads; every read and write of a task row goes through it.
     */
    private final DataKeeper dataKeeper;
    /**
     * Lets callbacks made on worker threads reach the listener on the main thread, in the order
     * they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most two downloads run at once; tasks submitted after that wait in the pool's queue but
     * already count as running.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Maps a task id to its pending or running download. An id stays here from startTask until
     * stopTask, deleteTask or the end of download removes it.
     */
    private final Map<String, Future<?>> running = new LinkedHashMap<>();
    /**
     * Every query and every new row is keyed by this id.
     */
    private String userID = "guest";
    private DownLoadListener listener;

    public DownLoadManager(Context context) {
        dataKeeper = new DataKeeper(context);
    }

    public synchronized void changeUser(String userID) {
        // A null or unchanged id does nothing. Otherwise running tasks are stopped while the old
        // id is still set, so their onStop rows are read for that user.
        if (userID != null && !userID.equals(this.userID)) {
            stopAllTask();
            this.userID = userID;
        }
    }

    public void setAllTaskListener(DownLoadListener listener) {
        this.listener = listener;
    }

    public void removeAllDownLoadListener() {
        listener = null;
    }

    /** Adds a task for the current user and starts it; an existing task id is left as it is. */
    public synchronized int addTask(String taskID, String url, String fileName, String filePath, String fileObject) {
        // Returns -1, leaving the row and its file alone, when this user already has the id, even
        // if that task is complete. Otherwise it saves a fresh row (sizes 0, not complete), starts
        // it and returns 1.
        if (dataKeeper.getDownLoadInfo(userID, taskID) != null) {
            return -1;
        }
        SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.setUserID(userID);
        info.setTaskID(taskID);
        info.setUrl(url);
        info.setFileName(fileName);
        info.setFilePath(filePath);
        info.setExtFileObject(fileObject);
        dataKeeper.saveDownLoadInfo(info);
        startTask(taskID);
        return 1;
    }

    /** The unfinished tasks. */
    public synchronized ArrayList<TaskInfo> getAllTask() {
        return tasks(false);
    }

    public synchronized ArrayList<TaskInfo> getCompletedTask() {
        return tasks(true);
    }

    /**
     * Builds view objects from every row of the current user, keeping either the complete ones
     * (completed == 1) or the rest. onDownloading is true while the id is in running, which
     * includes tasks still queued in the pool.
     */
    private ArrayList<TaskInfo> tasks(boolean completed) {
        ArrayList<TaskInfo> list = new ArrayList<>();
        for (SQLDownLoadInfo info : dataKeeper.getUserDownLoadInfo(userID)) {
            if ((info.getCompleted() == 1) == completed) {
                TaskInfo task = new TaskInfo(info);
                task.setOnDownloading(running.containsKey(info.getTaskID()));
                list.add(task);
            }
        }
        return list;
    }

    public synchronized void startAllTask() {
        for (SQLDownLoadInfo info : dataKeeper.getUserDownLoadInfo(userID)) {
            if (info.getCompleted() != 1) {
                startTask(info.getTaskID());
            }
        }
    }

    public synchronized void stopAllTask() {
        // Copies the keys first, because stopTask removes entries from running during the loop.
        for (String taskID : new ArrayList<>(running.keySet())) {
            stopTask(taskID);
        }
    }

    public synchronized void startTask(String taskID) {
        final SQLDownLoadInfo info = dataKeeper.getDownLoadInfo(userID, taskID);
        // Skips unknown ids, finished rows and ids already submitted, so calling it twice never
        // starts two downloads of one file.
        if (info == null || info.getCompleted() == 1 || running.containsKey(taskID)) {
            return;
        }
        // The row object read here is the one the worker updates and hands to the listener; later
        // reads of the same row give separate copies.
        running.put(taskID, executor.submit(() -> download(info)));
        // onStart is posted as soon as the task is queued, before any byte arrives.
        post(() -> {
            if (listener != null) {
                listener.onStart(info);
            }
        });
    }

    public synchronized void stopTask(String taskID) {
        // cancel(true) interrupts the worker, which checks for the interrupt between reads, saves
        // how far it got and returns without a callback; a task still queued never runs.
        Future<?> future = running.remove(taskID);
        if (future != null) {
            future.cancel(true);
        }
        // onStop is posted whenever the row exists, even if the task was not running.
        final SQLDownLoadInfo info = dataKeeper.getDownLoadInfo(userID, taskID);
        if (info != null) {
            post(() -> {
                if (listener != null) {
                    listener.onStop(info, true);
                }
            });
        }
    }

    public synchronized void deleteTask(String taskID) {
        Future<?> future = running.remove(taskID);
        if (future != null) {
            future.cancel(true);
        }
        // The partial or finished file is removed too, so a later addTask with the same id
        // downloads from byte 0.
        SQLDownLoadInfo info = dataKeeper.getDownLoadInfo(userID, taskID);
        if (info != null && info.getFilePath() != null) {
            new File(info.getFilePath()).delete();
        }
        dataKeeper.deleteDownLoadInfo(userID, taskID);
    }

    private void download(final SQLDownLoadInfo info) {
        HttpURLConnection conn = null;
        try {
            File file = new File(info.getFilePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // The bytes already on disk are the resume point; for example, a 4000-byte partial
            // file sends bytes=4000-.
            long start = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            // A 200 answer means the server sent the whole file, so writing restarts at offset 0;
            // a 206 answer keeps the offset.
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = conn.getContentLengthLong();
            // Total size is the offset plus the body length, e.g. 4000 + 6000 = 10000. It is -1
            // when the server gives no length.
            info.setFileSize(length < 0 ? -1 : start + length);
            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncating to start drops any bytes past the resume point, so the file always
                // ends where writing begins.
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[8192];
                long done = start;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Stop and delete arrive as an interrupt. Progress is saved under the manager
                    // lock and only while the row still exists, so deleteTask cannot remove the
                    // row between the check and the save, and a deleted task is never written
                    // back.
                    if (Thread.currentThread().isInterrupted()) {
                        synchronized (this) {
                            if (dataKeeper.getDownLoadInfo(info.getUserID(), info.getTaskID()) != null) {
                                info.setDownloadSize(done);
                                dataKeeper.saveDownLoadInfo(info);
                            }
                        }
                        return;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Saves and reports at most about every 500 ms rather than for every 8 KB
                    // buffer. Because lastReport starts at 0, the first buffer is always reported.
                    if (now - lastReport > 500) {
                        lastReport = now;
                        info.setDownloadSize(done);
                        dataKeeper.saveDownLoadInfo(info);
                        post(() -> {
                            if (listener != null) {
                                listener.onProgress(info, true);
                            }
                        });
                    }
                }
                info.setDownloadSize(done);
                // When the server gave no length, the size becomes whatever arrived.
                if (info.getFileSize() < 0) {
                    info.setFileSize(done);
                }
            }
            info.setCompleted(1);
            dataKeeper.saveDownLoadInfo(info);
            // The id is removed before onSuccess is posted, so the listener already sees the task
            // as not running.
            finished(info.getTaskID());
            post(() -> {
                if (listener != null) {
                    listener.onSuccess(info);
                }
            });
        } catch (Exception e) {
            // Any failure (network, bad status, file I/O) leaves the row incomplete with its last
            // reported progress, so startTask can pick it up again later.
            dataKeeper.saveDownLoadInfo(info);
            finished(info.getTaskID());
            post(() -> {
                if (listener != null) {
                    listener.onError(info);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Takes the manager lock because the worker thread calls it while UI calls may be changing
     * running.
     */
    private synchronized void finished(String taskID) {
        running.remove(taskID);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
