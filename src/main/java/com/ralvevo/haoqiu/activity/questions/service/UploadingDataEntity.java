/*
 * Process-wide static holder for the upload queue: the article list, three string lists that the
 * service keeps index-aligned (source path, destination path and an sbf string for each video),
 * and a busy flag. The setters store the caller's list object itself, not a copy, so the service
 * and any reader share one list and see later in-place changes. The flag starts false, and the
 * service sets it true while a compress-and-upload chain runs.
 */
package com.ralvevo.haoqiu.activity.questions.service;

import cn.com.valralia.tf.yueduarticle.MemberArticleBean;

import java.util.LinkedList;
import java.util.List;

public class UploadingDataEntity {

    private static List<MemberArticleBean> lists = new LinkedList<>();
    private static List<String> sbfLists = new LinkedList<>();
    private static List<String> strPaths = new LinkedList<>();
    private static List<String> destPathLists = new LinkedList<>();
    /**
     * The service reads this before starting a chain, so a second start request does not begin
     * another chain while one is running.
     */
    private static boolean isBeginUploads = false;

    public static List<MemberArticleBean> getList() {
        return lists;
    }

    public static void setList(List<MemberArticleBean> lists) {
        UploadingDataEntity.lists = lists;
    }

    public static List<String> getSbfList() {
        return sbfLists;
    }

    public static void setSbfList(List<String> sbfLists) {
        UploadingDataEntity.sbfLists = sbfLists;
    }

    public static List<String> getStrPath() {
        return strPaths;
    }

    public static void setStrPath(List<String> strPaths) {
        UploadingDataEntity.strPaths = strPaths;
    }

    public static List<String> getDestPathList() {
        return destPathLists;
    }

    public static void setDestPathList(List<String> destPathLists) {
        UploadingDataEntity.destPathLists = destPathLists;
    }

    public static boolean getBeginUpload() {
        return isBeginUploads;
    }

    public static void setIsBeginUpload(boolean isBeginUploads) {
        UploadingDataEntity.isBeginUploads = isBeginUploads;
    }
}
