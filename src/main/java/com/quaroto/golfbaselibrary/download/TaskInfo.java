/*
 * Holds a snapshot of one download row for lists. The package-private constructor copies the
 * stored fields, and the manager then sets whether the task is running. Setters change only this
 * object, never the stored row, and isSelect is pure UI state that starts as false.
 */
package com.quaroto.golfbaselibrary.download;

import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;

/**
 * A download task as the screens show it: name, sizes, whether it runs, whether it is ticked.
 */
public class TaskInfo {

    private String taskID;
    private String fileName;
    private String filePath;
    private long fileSize;
    private long downFileSize;
    /**
     * Whether the id was in the manager's running map when the list was built; it does not update
     * afterwards.
     */
    private boolean isOnDownloading;
    private boolean isSelect;
    /**
     * The caller's own string stored with the task, passed back unchanged.
     */
    private String fileObject;

    public TaskInfo() {
    }

    /**
     * Leaves isOnDownloading and isSelect false; the caller sets them.
     */
    TaskInfo(SQLDownLoadInfo info) {
        taskID = info.getTaskID();
        fileName = info.getFileName();
        filePath = info.getFilePath();
        // Can be -1 when the server gave no length and the download has not finished.
        fileSize = info.getFileSize();
        downFileSize = info.getDownloadSize();
        fileObject = info.getExtFileObject();
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownFileSize() {
        return downFileSize;
    }

    public void setDownFileSize(long downFileSize) {
        this.downFileSize = downFileSize;
    }

    public boolean isOnDownloading() {
        return isOnDownloading;
    }

    public void setOnDownloading(boolean onDownloading) {
        isOnDownloading = onDownloading;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public String getFileObject() {
        return fileObject;
    }

    public void setFileObject(String fileObject) {
        this.fileObject = fileObject;
    }
}
