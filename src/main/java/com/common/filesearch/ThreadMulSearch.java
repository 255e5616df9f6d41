/*
 * Splits a search across threads: the calling thread collects files lying directly in each root,
 * then gathers the roots' immediate subdirectories and divides them into mThreadCount contiguous
 * slices, each walked by its own BlockThread. All threads share one SearchProgress counting
 * subdirectories, and the thread that finds the remaining count at zero sends the single FINISH
 * message.
 */
package com.common.filesearch;

import android.content.Context;

import com.common.filesearch.entity.SearchTask;
import com.common.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 多线程搜索
 */
public class ThreadMulSearch extends AsyncSearch {
    private final static int DEFAULT_COUNT=3;
    private int mThreadCount;

    public ThreadMulSearch(Context context) {
        this(context,DEFAULT_COUNT);
    }

    public ThreadMulSearch(Context context,int threadCount) {
        super(context);
        // Any count below 1 becomes 1.
        mThreadCount=threadCount>0?threadCount:1;
    }

    @Override
    public void search(FileSearch search, SearchTask task, FileFilter filter, OnSearchListener listener) {
        headSearch(search, task, filter, listener);
    }

    @Override
    protected void startSearch(SearchTask task) {

        task.setProgress(0);
        sendPostHandler(task,SearchState.PROGRESS,SearchResult.DEFAULT);

        List<String> pathList=task.getDirPathList();

        // 1.过滤根节点文件
        for (String filePath : pathList) {
            List<File> fileList= FileUtils.getChildFiles(task.getFilter(),filePath,task.getOption().hasHideFile);
            task.getFileList().addAll(fileList);
        }

        if(task.getOption().hasChildDir){

            // 2.过滤根节点下目录的文件
            List<File> dirList=new ArrayList<>();
            for (String filePath : pathList) {
                List<File> tempList= FileUtils.getChildDirs(null,filePath,task.getOption().hasHideDir);
                dirList.addAll(tempList);
            }
            SearchProgress progress=new SearchProgress(dirList.size());

            // Each slice but the last gets size/threads directories and the last takes the rest: 7
            // over 3 threads gives [0,2), [2,4), [4,7); with fewer directories than threads
            // singleCount is 0 and only the last thread gets work.
            int singleCount=dirList.size()/mThreadCount;

            for(int i=0;i<mThreadCount;i++){
                int from=i*singleCount;
                int to=from+singleCount;
                if(i==mThreadCount-1){ // if is the last
                    to=dirList.size();
                }
                List<File> fromList=dirList.subList(from, to);
                BlockThread thread=new BlockThread(task,progress,fromList);
                thread.start();
            }

        }else{
            // Without child directories the root files are the whole result, so it finishes here
            // on the calling thread.
            task.setProgress(SearchProgress.FIX);
            sendPostHandler(task, SearchState.FINISH,SearchResult.SUCCESS);
        }


    }

    /**
     * 单线程过滤，简单过滤
     * @param task
     */
    private void blockFiltrate(SearchTask task,SearchProgress progress,List<File> fromList){

        for (File fromDir : fromList) {
            filtrate(task,fromDir.getAbsolutePath());
            // progress.get() decrements the shared counter once per subdirectory, so it reaches 0
            // only after every slice's last directory is done.
            task.setProgress(progress.get());
            sendPostHandler(task,SearchState.PROGRESS,SearchResult.DEFAULT);
        }

       // 最后完成的线程发送完成消息，之后将剩余数减为 -1 以免重复发送
       synchronized (task){
           // If the roots have no subdirectories, residual starts at 0 and the first thread to
           // reach this block sends FINISH at once.
           AtomicInteger residual=progress.getResidual();
           if(residual.get()==0){
               residual.decrementAndGet();
               task.setProgress(SearchProgress.FIX);
               sendPostHandler(task,SearchState.FINISH,SearchResult.SUCCESS);
           }
       }

    }

    /**
     * Runs blockFiltrate on one slice; slices are subList views of the same dirList, which is not
     * changed after the threads start.
     */
    protected class BlockThread extends Thread{
        private List<File> mDirList;
        private SearchProgress mProgress;
        private SearchTask mTask;

        public BlockThread(SearchTask task,SearchProgress progress,List<File> dirList) {
            mTask=task;
            mProgress=progress;
            mDirList=dirList;
        }

        @Override
        public void run() {
            blockFiltrate(mTask,mProgress, mDirList);
        }
    }
}
