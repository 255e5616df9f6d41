/*
 * Callbacks through which the court home presenter hands the screen its loaded cities, centre list
 * and article pages, along with each page's number.
 */
package com.ralvevo.haoqiu.activity.teetime.main;

import com.ralvevo.haoqiu.domain.teetime.CourtArticleInfo;
import com.ralvevo.haoqiu.domain.teetime.CourtListMainInfo;
import com.ralvevo.haoqiu.domain.teetime.DictCity;

import java.util.List;

public interface ICourtMainView {
    void onFillCityData(List<DictCity> list);

    void onFillBannerData(Object list);

    void onFillCenterListData(CourtListMainInfo info);

    void onFillArticleListData(CourtArticleInfo info, int pageNo);
}
