/*
 * Loads data for the court home screen on behalf of an ICourtMainView. Each method hands a request
 * to NetworkUtils.toRequest. The fetch in doRequst catches its own exceptions and returns null
 * instead. onSuccess forwards the result to the view. Article paging keeps its page number and
 * last response in fields, so later calls depend on what earlier ones stored.
 */
package com.ralvevo.haoqiu.activity.teetime.main;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.data.db.CityDAO;
import com.ralvevo.haoqiu.domain.teetime.Citys;
import com.ralvevo.haoqiu.domain.teetime.CourtArticleInfo;
import com.ralvevo.haoqiu.domain.teetime.CourtListMainInfo;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.base.mvp.BaseRequsetListener;

public class ICourtMainPresenterCompl implements ICourtMainPresenter {
    /**
     * Holds the next article page to fetch; getArticleData resets it or advances it, and both
     * doRequst and onSuccess read it.
     */
    private int page_no = 1;

    ICourtMainView mICourtMainView;
    /**
     * The last article response stored by onSuccess; its isHasMore decides whether any page after
     * the first may be requested.
     */
    private CourtArticleInfo courtArticleInfo = null;

    public ICourtMainPresenterCompl(ICourtMainView iCourtMainView) {
        mICourtMainView = iCourtMainView;
    }


    @Override
    public void getCityData() {
        NetworkUtils.toRequest(new BaseRequsetListener<Citys>() {
            @Override
            public Citys doRequst() {
                Citys result = null;
                try {
                    // 加载城市列表
                    result = TeetimeService.getDictCityList("", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onSuccess(Citys data) {
                if (data != null) {
                    // The city version is saved even when the returned list is empty.
                    SharedPreferencesManager.saveStringByKey(HaoQiuApplication.app, "dict_city_version", data.getVersion());
                    // Only a non-empty list is written to the city table and shown, so an empty
                    // reply leaves earlier cities in place.
                    if (data.getCity_list().size() > 0) {
                        new CityDAO(HaoQiuApplication.app).insertCitys(data.getCity_list());
                        mICourtMainView.onFillCityData(data.getCity_list());
                    }
                }
            }
        });
    }

    @Override
    public void getCenterListData() {
        NetworkUtils.toRequest(new BaseRequsetListener<CourtListMainInfo>() {
            @Override
            public CourtListMainInfo doRequst() {
                CourtListMainInfo temp = null;
                try {
                    temp = TeetimeService.getCourtMainList(HaoQiuApplication.app.getLongitude(),HaoQiuApplication.app.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return temp;
            }

            @Override
            public void onSuccess(CourtListMainInfo data) {
                // The result is passed on unchecked, including null if a failed fetch reaches
                // here.
                mICourtMainView.onFillCenterListData(data);
            }
        });
    }

    @Override
    public void getArticleData(int pageNo) {
        // Later pages are refused when there is no stored response or it reported no more data; a
        // request for page 1 always goes through.
        if (pageNo > 1 && (courtArticleInfo == null || !courtArticleInfo.isHasMore())) {
            return;
        }
        if (pageNo <= 1) {
            page_no = 1;
        } else {
            // Advances the stored counter rather than using the caller's number: after pages 1 and
            // 2, a call with pageNo 2 fetches page 3.
            page_no++;
        }
        NetworkUtils.toRequest(new BaseRequsetListener<CourtArticleInfo>() {
            @Override
            public CourtArticleInfo doRequst() {
                CourtArticleInfo temp = null;
                try {
                    temp = TeetimeService.getCourtArticle(page_no,10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return temp;
            }

            @Override
            public void onSuccess(CourtArticleInfo data) {
                // If a null result arrives here, storing it blocks paging until the next page-1
                // call.
                courtArticleInfo = data;
                mICourtMainView.onFillArticleListData(data, page_no);
            }
        });
    }
}
