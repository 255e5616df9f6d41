/*
 * Runs a search off the calling thread: search starts a new Async thread, and that thread drives
 * an inner SyncSearch, so the caller returns at once.
 */
package com.common.filesearch;

import android.content.Context;

import com.common.filesearch.entity.SearchTask;

import java.io.FileFilter;

/**
 * @desc 异步搜索
 */
public class AsyncSearch extends FileSearch {
    FileSearch mSyncSearch;
    public AsyncSearch(Context context) {
        super(context);
        mSyncSearch=new SyncSearch(context);
    }

    @Override
    public void search(FileSearch search, SearchTask task, FileFilter filter, OnSearchListener listener) {
        new Async(search, task, filter, listener).start();
    }

    protected class Async extends SearchThread{

        public Async(FileSearch search, SearchTask task, FileFilter filter, OnSearchListener listener) {
            super(search, task, filter, listener);
        }

        @Override
        public void run() {
            // The caller's search object, not mSyncSearch, goes into the task's SearchFuture, so
            // future.start() later restarts through that object.
            mSyncSearch.search(mSearch,mTask,mFilter,mListener);
        }
    }
}
