/*
 * Hands out FileSearch implementations: synchronous, asynchronous, or a multi-threaded variant
 * that can take a core size. Each call builds a new object from the given Context. getInstance
 * lazily creates one shared factory, though the public constructor still lets callers make other
 * instances.
 */
package com.common.filesearch.factory;

import android.content.Context;

import com.common.filesearch.AsyncSearch;
import com.common.filesearch.FileSearch;
import com.common.filesearch.SyncSearch;
import com.common.filesearch.ThreadMulSearch;

public class FileSearchFactory {

    private static FileSearchFactory mInstance;

    public static FileSearchFactory getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (FileSearchFactory.class) {
                if (mInstance == null) {
                    mInstance = new FileSearchFactory();
                }
            }
        }
        return mInstance;
    }

    public FileSearchFactory() {
    }

    public FileSearch newSyncSearch(Context context) {
        return new SyncSearch(context);
    }

    public FileSearch newAsyncSearch(Context context) {
        return new AsyncSearch(context);
    }

    public FileSearch newThreadMulSearch(Context context) {
        return new ThreadMulSearch(context);
    }

    public FileSearch newThreadMulSearch(Context context, int coreSize) {
        return new ThreadMulSearch(context, coreSize);
    }

}
