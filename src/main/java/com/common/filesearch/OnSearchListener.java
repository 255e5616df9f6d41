/*
 * Callback that receives the task after each delivered state message.
 */
package com.common.filesearch;

import com.common.filesearch.entity.SearchTask;

/**
 * @desc 搜索回调
 */
public interface OnSearchListener {
    void onSearch(SearchTask task);
}
