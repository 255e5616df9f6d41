/*
 * Per-task control handle: cancel() sets a flag that FileSearch checks before filtering each
 * directory and before each callback, and start() runs the same task again through the stored
 * search.
 */
package com.common.filesearch;

import com.common.filesearch.entity.SearchTask;
import com.common.util.Logger;

/**
 * @desc 搜索异步控制
 */
public class SearchFuture {
    public final static int START=10;
    public final static int CANCEL=11;

    private int mState=START;
    private FileSearch mSearch;
    private SearchTask mTask;

    public SearchFuture(FileSearch fileSearch,SearchTask searchTask){
        mSearch=fileSearch;
        mTask=searchTask;
    }

    public void start(){
        mState=START;
        if(mSearch==null || mTask==null){
            Logger.getLogger().e("search can not start. mSearch:"+mSearch+"  mTask:"+mTask);
            return;
        }
        // That search resets the task and installs a new SearchFuture, so this object no longer
        // controls the task afterwards.
        mSearch.search(mSearch,mTask,mTask.getListener());
    }

    public void cancel(){
        mState=CANCEL;
    }

    public int getState() {
        return mState;
    }
}
