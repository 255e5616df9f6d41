/*
 * Course home screen with two lists fed by ICourtMainPresenterCompl. onCreate builds both adapters
 * and the scroll listener first, then creates the presenter and asks for cities, modules and the
 * first article page. The presenter answers through the ICourtMainView callbacks: the modules
 * replace the centre list, and the article page number decides whether a page replaces or extends
 * the article list.
 */
package com.ralvevo.haoqiu.activity.teetime.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.teetime.CourtMainArticleHolder;
import com.ralvevo.haoqiu.activity.adapter.teetime.CourtMainCenterAdapter;
import com.ralvevo.haoqiu.domain.teetime.CourtArticleInfo;
import com.ralvevo.haoqiu.domain.teetime.CourtListMainInfo;
import com.ralvevo.haoqiu.domain.teetime.DictCity;

import java.util.List;

/**
 * 球场首页: the course modules (spree, vertical and horizontal lists) and below them the course
 * articles, loaded page by page as the article list reaches its end. Data comes through
 * {@link ICourtMainPresenterCompl}.
 */
public class CourtMainActivity extends BaseActivity implements ICourtMainView, View.OnClickListener {

    /**
     * Used by the scroll listener, which fires only after onCreate has assigned it.
     */
    private ICourtMainPresenter presenter;
    private CourtMainCenterAdapter centerAdapter;
    private BaseRecylerViewItemAdapter articleAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CourtMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_main);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getString(R.string.text_court_main_title));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        RecyclerView rvCenter = (RecyclerView) findViewById(R.id.rv_court_main_center);
        rvCenter.setLayoutManager(new LinearLayoutManager(this));
        centerAdapter = new CourtMainCenterAdapter(this);
        rvCenter.setAdapter(centerAdapter);

        RecyclerView rvArticle = (RecyclerView) findViewById(R.id.rv_court_main_article);
        rvArticle.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new BaseRecylerViewItemAdapter(this, CourtMainArticleHolder.class, R.layout.item_court_main_article);
        rvArticle.setAdapter(articleAdapter);
        rvArticle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // At the end of the list the next page is asked for; the presenter stops when
                // there is no more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    // The first load passes 1 and every later load passes 2; the argument's
                    // meaning is up to the presenter, and only the pageNo it reports back decides
                    // replace or append.
                    presenter.getArticleData(2);
                }
            }
        });

        // The adapters exist before the presenter is created, so a callback that arrives right
        // away has lists to fill.
        presenter = new ICourtMainPresenterCompl(this);
        presenter.getCityData();
        presenter.getCenterListData();
        presenter.getArticleData(1);
    }

    @Override
    public void onFillCityData(List<DictCity> list) {
        // The presenter has saved the cities; this screen shows none of them.
    }

    @Override
    public void onFillBannerData(Object list) {
    }

    /**
     * A null info or module array leaves the centre list unchanged.
     */
    @Override
    public void onFillCenterListData(CourtListMainInfo info) {
        if (info != null && info.getModuleArray() != null) {
            centerAdapter.refreshData(info.getModuleArray());
        }
    }

    @Override
    public void onFillArticleListData(CourtArticleInfo info, int pageNo) {
        // A null reply leaves the articles unchanged, so the list is never cleared by a failed
        // page.
        if (info == null || info.getIndexData() == null) {
            return;
        }
        // pageNo 1 or less replaces the list, and any higher page appends to it. For example, page
        // 1 with 10 items and then page 2 with 10 items gives 20 rows.
        if (pageNo <= 1) {
            articleAdapter.refreshData(info.getIndexData());
        } else {
            articleAdapter.addData(info.getIndexData());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
