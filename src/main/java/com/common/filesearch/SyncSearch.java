/*
 * Searches on the calling thread: search runs headSearch, whose startSearch here filters each root
 * directory in turn, reports progress after each, then sends FINISH with SUCCESS.
 */
package com.common.filesearch;

import android.content.Context;

import com.common.filesearch.entity.SearchTask;

import java.io.FileFilter;
import java.util.List;

/**
 * @desc 同步搜索
 */
public class SyncSearch extends FileSearch {
    public SyncSearch(Context context) {
        super(context);
    }

    @Override
    public void search(FileSearch search, SearchTask task,FileFilter filter, OnSearchListener listener) {
        headSearch(search,task,filter,listener);
    }

    @Override
    protected void startSearch(SearchTask task) {

        task.setProgress(0);
        sendPostHandler(task,SearchState.PROGRESS,SearchResult.DEFAULT);
        List<String> pathList=task.getDirPathList();
        // Progress counts root directories, not files: with 2 roots the steps are 50 then 100,
        // however deep each tree goes.
        SearchProgress progress=new SearchProgress(pathList.size());

        for (String filePath : pathList) {
            filtrate(task,filePath);
            task.setProgress(progress.get());
            sendPostHandler(task,SearchState.PROGRESS,SearchResult.DEFAULT);
        }
        task.setProgress(SearchProgress.FIX);
        sendPostHandler(task, SearchState.FINISH,SearchResult.SUCCESS);

    }
}
