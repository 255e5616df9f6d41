/*
 * Base for the file searches: a subclass's search calls headSearch, which resets the task, checks
 * its directory list and then calls startSearch, which subclasses override to walk directories
 * with filtrate. Each state change is sent as a Message to a Handler on the main looper, so
 * postHandler and the task's listener run on the main thread whatever thread searched. The task,
 * its SearchFuture and its synchronized file list are what the worker and main-thread sides share.
 */
package com.common.filesearch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.filesearch.entity.SearchTask;
import com.common.util.EmptyUtils;
import com.common.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 文件查找抽象类<br>
 *  headSearch()-消息发送->mPostHandler-监听回调->postHandler()
 */
public abstract class FileSearch {
    private Context mContext;
    private Handler mPostHandler;

    public FileSearch(Context context) {
        mContext=context;
        initPostHandler(mContext);
    }

    private void initPostHandler(Context context) {
        mPostHandler=new Handler(context.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                postHandler(msg);
            }
        };

    }

    /**
     * 消息回调
     * @note 不会出现已取消的任务继续回调
     * @param msg
     */
    protected void postHandler(Message msg) {
        int state=msg.arg1;
        int result= msg.arg2;
        SearchTask task= (SearchTask) msg.obj;

        // The cancel check happens at delivery time, so messages already queued before cancel()
        // are dropped too; a task with no listener is never updated here.
        if(task.getListener()==null || task.getFuture().getState()==SearchFuture.CANCEL){
            return;
        }
        // State and result are written on the main thread just before the callback, so the
        // listener sees this message's values, while progress and the file list are written by the
        // worker and may already be ahead.
        task.setState(state);
        task.setResultCode(result);

        task.getListener().onSearch(task);
    }

    protected void sendPostHandler(SearchTask task,int state,int result){
        sendPostHandler(task,state,result,0);
    }

    protected void sendPostHandler(SearchTask task, int state,int result, long delayMillis) {
        Message msg=mPostHandler.obtainMessage(0);
        msg.arg1=state;
        msg.arg2=result;
        msg.obj=task;
        mPostHandler.sendMessageDelayed(msg,delayMillis);
    }


    /**
     * 文件查找方法
     * @param search
     * @param task
     */
    public void search(FileSearch search,SearchTask task,OnSearchListener listener){
        // Takes the filter from the task; a null task passes through so headSearch can reject it
        // with its own message.
        search(search,task,task==null?null:task.getFilter(),listener);
    }

    /**
     * 文件查找方法
     * @param search
     * @param task the object of data
     * @param listener 回调的监听
     */
    public abstract void search(FileSearch search, SearchTask task,FileFilter filter, OnSearchListener listener);

    /**
     * 文件查找的前置方法
     * @param search
     * @param task
     * @param filter
     * @param listener
     */
    protected void headSearch(FileSearch search,SearchTask task,FileFilter filter,OnSearchListener listener){
        if(task==null) throw new NullPointerException("task is null");

        task.setProgress(0);
        task.setFilter(filter);
        // Synchronized because ThreadMulSearch's threads add to this list at the same time.
        task.setFileList(Collections.synchronizedList(new ArrayList<File>()));
        task.setListener(listener);
        // A fresh SearchFuture per run starts in START, so an earlier cancel does not carry over.
        task.setFuture(new SearchFuture(search,task));

        sendPostHandler(task, SearchState.PREPARE,SearchResult.DEFAULT);
        List<String> dirPathList= task.getDirPathList();
        // A null or empty list, or any missing directory, ends the run with FAILED and its result
        // code; startSearch is not reached.
        if(EmptyUtils.isEmpty(dirPathList)){
            sendPostHandler(task, SearchState.FAILED, SearchResult.PATH_NULL);
            return;
        }
        for (String dirPath : dirPathList) {
            if(!FileUtils.isDirExist(dirPath)){
                sendPostHandler(task, SearchState.FAILED, SearchResult.DIR_NO_EXIST);
                return;
            }
        }
        startSearch(task);
    }

    /**
     * 开始查找文件
     * @param task
     */
    protected void startSearch(SearchTask task) {

    }

    /**
     * 线程过滤，简单过滤
     * @param task
     * @param filePath 文件过滤出来区间的路径
     */
    protected void filtrate(SearchTask task,String filePath){
        // Checked on entry to every directory, so a cancel stops the recursion at the next
        // directory rather than mid-listing.
        if(task.getFuture().getState() == SearchFuture.CANCEL) return;
        List<File> fileList= FileUtils.getChildFiles(task.getFilter(),filePath,task.getOption().hasHideFile);
        task.getFileList().addAll(fileList);
        sendPostHandler(task, SearchState.PROGRESS,SearchResult.DEFAULT);
        if(task.getOption().hasChildDir){
            // No filter is passed here, so which subdirectories are visited does not depend on the
            // task's filter; recursion is depth-first with one PROGRESS message per directory.
            List<File> dirList= FileUtils.getChildDirs(null,filePath,task.getOption().hasHideDir);
            for (File dir : dirList) {
                filtrate(task,dir.getAbsolutePath());
            }
        }
    }


    /**
     * Holds the four search arguments for subclasses whose run method passes them on; it does no
     * work itself.
     */
    protected class SearchThread extends Thread{
        protected FileSearch mSearch;
        protected SearchTask mTask;
        protected FileFilter mFilter;
        protected OnSearchListener mListener;

        public SearchThread(FileSearch search, SearchTask task, FileFilter filter, OnSearchListener listener) {
            mSearch=search;
            mTask=task;
            mFilter=filter;
            mListener=listener;
        }


    }
}
