/*
 * State codes carried in arg1 of each callback message, from PREPARE to FINISH or FAILED.
 */
package com.common.filesearch;

/**
 * @desc 查找的状态
 */
public class SearchState {
    public final static int PREPARE =5;
    public final static int PROGRESS=6;
    public final static int FINISH  =7;
    public final static int FAILED  =8;
}
