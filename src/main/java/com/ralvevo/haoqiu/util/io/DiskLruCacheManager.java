/*
 * Stores objects as JSON in a DiskLruCache entry and reads or tests them back. Each method first
 * passes the caller's name through FileUtil.hashKeyForDisk and uses value index 0. Failures are
 * printed, not thrown.
 */
package com.ralvevo.haoqiu.util.io;

import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;

public class DiskLruCacheManager<T> {
    /**
     * Serializes with a default Gson, then commits and flushes. A null editor means nothing is
     * written, and Errors are caught as well as exceptions.
     */
    public void setCacheData(DiskLruCache diskLruCache,
                             Object json,
                             String uniqueName) {
        try {
            String key = FileUtil.hashKeyForDisk(uniqueName);
            DiskLruCache.Editor editor = diskLruCache.edit(key);
            if (editor != null) {
                Gson gson = new Gson();
                String s = gson.toJson(json);
                editor.set(0, s);
                editor.commit();
                diskLruCache.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with a Gson set to yyyy-MM-dd dates and casts the result to T unchecked. Any
     * exception, such as the one a null snapshot causes, yields null.
     */
    public T getCacheData(DiskLruCache diskLruCache,
                          String uniqueName,
                          Class<?> clazz) throws IOException {
        try {
            String key = FileUtil.hashKeyForDisk(uniqueName);
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            String cacheString = snapshot.getString(0);
            GsonBuilder gb = new GsonBuilder();
            gb.setDateFormat("yyyy-MM-dd");
            Gson gson = gb.create();
            T t = gson.fromJson(cacheString, (Type) clazz);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when a snapshot exists and its value 0 is not empty per StringUtils.isEmpty.
     * Otherwise, or on any exception, the result is false.
     */
    public boolean existCacheData(DiskLruCache diskLruCache, String key) {
        try {
            String key1 = FileUtil.hashKeyForDisk(key);
            DiskLruCache.Snapshot snapshot = diskLruCache.get(key1);
            if (snapshot != null) {
                String string = snapshot.getString(0);
                return !StringUtils.isEmpty(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
