/*
 * Result codes sent with each state message, each with a readable text; getDescribe falls back to
 * the DEFAULT text, so getDescribe(9) gives "default result".
 */
package com.common.filesearch;

import android.util.SparseArray;

/**
 * @desc 查找的结果
 */
public class SearchResult {
    public final static int DEFAULT            =-1;
    public final static int SUCCESS            =0;
    public final static int PATH_NULL          =1;
    public final static int DIR_NO_EXIST       =2;

    private static SparseArray<String> mDescribeArray=new SparseArray<>();
    static {
        mDescribeArray.put(DEFAULT,"default result");
        mDescribeArray.put(SUCCESS,"search success");
        mDescribeArray.put(PATH_NULL,"search path is null");
        mDescribeArray.put(DIR_NO_EXIST,"search dir is not exist");

    }

    public static String getDescribe(int result) {
        return mDescribeArray.get(result,mDescribeArray.get(DEFAULT));
    }
}
