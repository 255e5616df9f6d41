/*
 * Carries one download row between DataKeeper, which saves and loads every field, and
 * DownLoadManager, which fills it on addTask and updates sizes and completion while downloading.
 * It is a plain mutable bean with no checks. The same object is shared between the worker thread
 * and the listener callbacks.
 */
package com.quaroto.golfbaselibrary.download.bean;

/**
 * The stored record of one download: who asked for it, from where, to which file, how far it got.
 */
public class SQLDownLoadInfo {

    /**
     * Forms the row's key together with userID, so each user has separate task ids.
     */
    private String taskID;
    private String userID;
    private String url;
    private String filePath;
    private String fileName;
    /**
     * Total bytes: 0 until a server answers, and -1 when the server gives no length.
     */
    private long fileSize;
    /**
     * Bytes written as of the last save; the download itself resumes from the file's length, not
     * from this value.
     */
    private long downloadSize;
    /** 1 when the file is complete */
    private int completed;
    /** the caller's own data for the task, as JSON */
    private String extFileObject;

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public String getExtFileObject() {
        return extFileObject;
    }

    public void setExtFileObject(String extFileObject) {
        this.extFileObject = extFileObject;
    }
}
