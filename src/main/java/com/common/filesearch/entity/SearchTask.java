/*
 * Bundles one search request: the directories to scan, an optional FileFilter and SearchOption, a
 * listener and a SearchFuture, plus progress, state and result-code integers that callers set and
 * read. Found files gather in a synchronized list, so single adds and removes from several threads
 * are serialized. Every constructor except the no-argument one fills the path list, filter and
 * option. The no-argument one leaves them null.
 */
package com.common.filesearch.entity;

import com.common.filesearch.OnSearchListener;
import com.common.filesearch.SearchFuture;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchTask {

    private List<String> dirPathList;//查找目录的默认路径（可以多目录）
    /**
     * Replacing this through setFileList keeps synchronization only if the caller also passes a
     * synchronized list.
     */
    private List<File> fileList = Collections.synchronizedList(new ArrayList<File>());//查找结果实体（同步集合）
    private SearchFuture future;
    private FileFilter filter;
    private OnSearchListener listener;

    private SearchOption option;
    private int progress;
    private int state;
    private int resultCode;

    public SearchTask() {
    }

    public SearchTask(String dirPath) {
        // The single-path constructors delegate down to here with a null filter and a fresh
        // all-false SearchOption.
        this(dirPath, null, new SearchOption());
    }

    public SearchTask(String dirPath, FileFilter fileFilter) {
        this(dirPath, fileFilter, new SearchOption());
    }

    public SearchTask(String filePath, FileFilter fileFilter, SearchOption option) {
        this();
        // A new ArrayList is built so that addDirPath can append to it.
        dirPathList = new ArrayList<>();
        dirPathList.add(filePath);
        this.filter = fileFilter;
        this.option = option;
    }

    public SearchTask(List<String> dirPathList) {
        this(dirPathList, null, new SearchOption());
    }

    public SearchTask(List<String> dirPathList, FileFilter fileFilter) {
        this(dirPathList, fileFilter, new SearchOption());
    }

    public SearchTask(List<String> dirPathList, FileFilter fileFilter, SearchOption option) {
        this();
        // The caller's list is stored as given, so the caller's later edits and addDirPath calls
        // share the same list.
        this.dirPathList = dirPathList;
        this.filter = fileFilter;
        this.option = option;
    }

    public SearchFuture getFuture() {
        return future;
    }

    public void setFuture(SearchFuture future) {
        this.future = future;
    }

    public List<String> getDirPathList() {
        return dirPathList;
    }

    public void setDirPathList(List<String> dirPathList) {
        this.dirPathList = dirPathList;
    }

    public void addDirPath(String dirPath) {
        // If the task came from the no-argument constructor and setDirPathList was never called,
        // the list is null and this throws NullPointerException. An unmodifiable list passed in
        // throws UnsupportedOperationException.
        this.dirPathList.add(dirPath);
    }

    public List<File> getFileList() {
        return fileList;
    }

    public void setFileList(List<File> fileList) {
        this.fileList = fileList;
    }

    public SearchOption getOption() {
        return option;
    }

    public void setOption(SearchOption option) {
        this.option = option;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public FileFilter getFilter() {
        return filter;
    }

    public void setFilter(FileFilter filter) {
        this.filter = filter;
    }

    public OnSearchListener getListener() {
        return listener;
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
