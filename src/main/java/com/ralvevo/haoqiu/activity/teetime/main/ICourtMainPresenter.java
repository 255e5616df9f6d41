/*
 * Requests cities, the court centre list and paged articles for the court home screen.
 */
package com.ralvevo.haoqiu.activity.teetime.main;

public interface ICourtMainPresenter {
    void getCityData();

    void getCenterListData();

    void getArticleData(int pageNo);
}
