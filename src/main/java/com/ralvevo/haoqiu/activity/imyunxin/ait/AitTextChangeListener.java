package com.ralvevo.haoqiu.activity.imyunxin.ait;

/**
 * Receives insertions and deletions in the input text so mention ranges can be kept in step.
 */
public interface AitTextChangeListener {
    /**
     * @param text 新增的字符串
     * @param start 插入下标
     * @param count 插入的长度
     */
    void onTextAdd(String text, int start, int count);

    void onTextDelete(int start, int count);
}
