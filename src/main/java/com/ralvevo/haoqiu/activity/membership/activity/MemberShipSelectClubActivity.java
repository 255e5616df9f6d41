/*
 * Lets the user pick a club. On open it loads clubs near a location into one list. Typing in the
 * search box switches to a second list filled by keyword search. Scroll paging for both lists goes
 * through run() with an action code, and that same code selects the request in doDataConnection
 * and the handling in doProcessData. The first search page for each edit goes through searchClub
 * on its own task instead. Each list keeps its own PageBean, and a page number of 0 means the
 * reply replaces the list while any other number appends to it. Tapping an item returns the chosen
 * club to the caller.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.ClubDetailInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.MoreClubInfoBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipSelectClubHolder;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberShipSelectClubActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MemberShipSelectClubActivity.class);

    /**
     * Action codes passed to run(); doDataConnection and doProcessData switch on the same values
     * to choose the request and the reply handling.
     */
    private final int GETLOCALCLUB = 0;
    private final int SEARCHCLUB = 1;
    ImageView back;
    TextView centerText;
    XEditText etSearchClub;
    RecyclerMoreView rvLocalClub;
    RecyclerMoreView rvSearchClub;
    TextView tvCancle;
    TextView tvNoResult;
    private BaseRecylerViewItemAdapter mLocalAdapter;
    private BaseRecylerViewItemAdapter mSearchAdapter;
    /**
     * Paging state per list, set to 20 rows in initData and replaced by the server's page bean
     * after each parsed reply; its hasMore flag decides whether scrolling to the end loads again.
     */
    private PageBean mLocalPageBean;
    private PageBean mSearchPageBean;
    /**
     * Last non-empty search text, kept so later SEARCHCLUB page requests repeat the same query.
     */
    private String keyword;
    /**
     * Built once in getIntentData and sent only with the nearby-club request; keyword searches
     * pass null instead.
     */
    private Location location;

    /**
     * The cityId extra is read in getIntentData; the overload below omits it, so the city id there
     * falls back to 0.
     */
    public static void startActivityForResult(Activity context, int requestCode, int cityId) {
        Intent intent = new Intent(context, MemberShipSelectClubActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, MemberShipSelectClubActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_select_club);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        etSearchClub = findViewById(R.id.et_search_club);
        rvLocalClub = findViewById(R.id.rv_local_club);
        rvSearchClub = findViewById(R.id.rv_search_club);
        tvCancle = findViewById(R.id.tv_cancle);
        tvNoResult = findViewById(R.id.tv_no_result);
        back.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        etSearchClub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the search list and fires a new search on every change.
                // Empty text returns to the local list, clears old results and resets the search
                // page number to 0, so paging after the next search starts from the first page.
                if (s != null && s.length() > 0) {
                    tvCancle.setVisibility(View.VISIBLE);
                    rvSearchClub.setVisibility(View.VISIBLE);
                    rvLocalClub.setVisibility(View.GONE);
                    keyword = s.toString();
                    searchClub();
                } else if (s == null || s.length() == 0) {
                    rvLocalClub.setVisibility(View.VISIBLE);
                    tvCancle.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                    rvSearchClub.setVisibility(View.GONE);
                    mSearchAdapter.clearData();
                    mSearchPageBean.setPageNumber(0);
                }
            }
        });
        // Order matters: getIntentData builds the location the local request sends, and initData
        // creates the page beans and adapters that the request and its reply use.
        getIntentData();
        initData();
        // The dialog is closed in afterProcess once the local request has been handled.
        showLoadingDialog();
        run(GETLOCALCLUB);
    }

    private void getIntentData() {
        // A missing extra gives 0; latitude and longitude come from the application object, not
        // from the intent.
        int cityId = getIntent().getIntExtra("cityId", 0);
        location = new Location();
        location.setCityId(cityId);
        location.setLatitude(HaoQiuApplication.app.getLatitude());
        location.setLongitude(HaoQiuApplication.app.getLongitude());
    }

    private void initData() {
        mLocalPageBean = new PageBean();
        mLocalPageBean.setRowNumber(20);
        mSearchPageBean = new PageBean();
        mSearchPageBean.setRowNumber(20);
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_membership_select_club));
        // Static field on the holder, so it is shared with the court screen, which sets it to 1;
        // the value set last before an adapter is built is what the holder sees.
        MemberShipSelectClubHolder.type = 0;
        mLocalAdapter = new BaseRecylerViewItemAdapter(this, MemberShipSelectClubHolder.class, R.layout.item_membership_select_club_or_court);
        mLocalAdapter.setOnConnectionTaskListener(this);
        rvLocalClub.setLayoutManager(new LinearLayoutManager(this));
        rvLocalClub.setAdapter(mLocalAdapter);
        // Called when the list is scrolled to its end; it asks for the next page only while the
        // last reply said more exist.
        rvLocalClub.setOnScrollListener(() -> {
            if (mLocalPageBean.hasMore) {
                run(GETLOCALCLUB);
            }
        });
        mSearchAdapter = new BaseRecylerViewItemAdapter(this, MemberShipSelectClubHolder.class, R.layout.item_membership_select_club_or_court);
        mSearchAdapter.setOnConnectionTaskListener(this);
        rvSearchClub.setLayoutManager(new LinearLayoutManager(this));
        rvSearchClub.setAdapter(mSearchAdapter);
        rvSearchClub.setOnScrollListener(() -> {
            if (mSearchPageBean.hasMore) {
                run(SEARCHCLUB);
            }
        });
        // Hides the keyboard while the search results scroll downward (dy > 0), so the list is not
        // covered.
        rvSearchClub.setOnScrollListenerXY((dx, dy) -> {
            if (dy > 0) {
                ShowUtil.hideSoft(context, etSearchClub);
            }
        });
    }

    @Override
    public Object doDataConnection(int action, Object... p) throws Exception {
        // Stays null for any action other than the two codes, so doProcessData gets a null reply
        // and returns early.
        MoreClubInfoBean requestBean = null;
        switch (action) {
            case GETLOCALCLUB:
                // The local request sends an empty keyword plus the location; the search request
                // below sends the keyword with a null location.
                requestBean = ShowUtil.getCommonInstance().client().searchClubByKeywordOrLocation(ShowUtil.getHeadBean(context, null), "", mLocalPageBean, location);
                break;
            case SEARCHCLUB:
                requestBean = ShowUtil.getCommonInstance().client().searchClubByKeywordOrLocation(ShowUtil.getHeadBean(context, null), keyword, mSearchPageBean, null);
                break;
        }
        return requestBean;
    }

    @Override
    public void doProcessData(int action, Object... result) {
        switch (action) {
            case GETLOCALCLUB:
                // The reply is read from result[1]. A null reply is ignored silently, while a
                // reply carrying an error shows the no-result view and hides both lists.
                MoreClubInfoBean infoBean = (MoreClubInfoBean) result[1];
                if (infoBean == null) {
                    return;
                }
                if (infoBean.getError() != null) {
                    tvNoResult.setVisibility(View.VISIBLE);
                    rvLocalClub.setVisibility(View.GONE);
                    rvSearchClub.setVisibility(View.GONE);
                    return;
                }
                parseLocalData(infoBean);
                break;
            case SEARCHCLUB:
                MoreClubInfoBean moreClubInfoBean = (MoreClubInfoBean) result[1];
                if (moreClubInfoBean == null) {
                    return;
                }
                if (moreClubInfoBean.getError() != null) {
                    tvNoResult.setVisibility(View.VISIBLE);
                    rvLocalClub.setVisibility(View.GONE);
                    rvSearchClub.setVisibility(View.GONE);
                    return;
                }
                parseSearchData(moreClubInfoBean);
                break;
        }
    }

    @Override
    public void afterProcess(int action, Object... result) {
        super.afterProcess(action, result);
        dismissLoadingDialog();
    }

    private void searchClub() {
        // Runs outside run() so each keystroke searches on its own thread pool; there is no
        // cancellation, so replies whose keyword no longer matches the text are dropped.
        final String searchKeyword = keyword;
        // A fresh page bean at page 0 keeps this first-page request from reading or changing
        // mSearchPageBean, which scroll paging uses.
        final PageBean searchPageBean = new PageBean();
        searchPageBean.setRowNumber(20);
        searchPageBean.setPageNumber(0);
        new SimpleAsyncTask<Object, Object, MoreClubInfoBean>() {
            @Override
            protected MoreClubInfoBean doInBackground(Object... params) {
                try {
                    // Requests page 0 with its own page bean; paging is reset on the main thread
                    // before parseSearchData so the reply refreshes instead of appending.
                    MoreClubInfoBean requestBean = ShowUtil.getCommonInstance().client().searchClubByKeywordOrLocation(ShowUtil.getHeadBean(context, null), searchKeyword, searchPageBean, null);
                    return requestBean;
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(MoreClubInfoBean moreClubInfoBean) {
                if (moreClubInfoBean == null) {
                    return;
                }
                // Example: typing "a" then "ab" starts two searches. If the "a" reply arrives
                // last, it no longer matches the box text and is discarded, so it cannot overwrite
                // the "ab" results.
                if (!searchKeyword.equals(etSearchClub.getText().toString())) {
                    return;
                }
                if (moreClubInfoBean.getError() != null) {
                    // Only error code 616 also shows the server's message as a toast; every error
                    // shows the no-result view.
                    if (moreClubInfoBean.getError().getCode() == 616) {
                        ToastUtil.show(moreClubInfoBean.getError().getErrorMsg());
                    }
                    tvNoResult.setVisibility(View.VISIBLE);
                    rvLocalClub.setVisibility(View.GONE);
                    rvSearchClub.setVisibility(View.GONE);
                    return;
                }
                mSearchPageBean.setPageNumber(0);
                parseSearchData(moreClubInfoBean);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void parseLocalData(MoreClubInfoBean infoBean) {
        List<ClubDetailInfoBean> list = infoBean.getClubInfoList();
        // The && binds before the ||, so the list stays visible if this page has items or is not
        // the first page. An empty later page therefore only updates paging, and just an empty
        // first page shows the no-result view.
        if (list != null && !list.isEmpty() || mLocalPageBean.getPageNumber() != 0) {
            rvLocalClub.setVisibility(View.VISIBLE);
            rvSearchClub.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.GONE);
            if (mLocalPageBean.getPageNumber() == 0) {
                mLocalAdapter.refresh(list);
            } else {
                mLocalAdapter.addData(list);
            }
            // Later requests send this bean, so its page number decides on the next reply whether
            // the adapter refreshes or appends.
            mLocalPageBean = infoBean.getPageBean();
            rvLocalClub.setFootViewStatus(mLocalPageBean.hasMore, mLocalAdapter.getData().size(), 6);
        } else {
            tvNoResult.setVisibility(View.VISIBLE);
            rvLocalClub.setVisibility(View.GONE);
            rvSearchClub.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as parseLocalData, applied to the search list and its page bean.
     */
    private void parseSearchData(MoreClubInfoBean infoBean) {
        List<ClubDetailInfoBean> list = infoBean.getClubInfoList();
        if (list != null && !list.isEmpty() || mSearchPageBean.getPageNumber() != 0) {
            rvSearchClub.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
            rvLocalClub.setVisibility(View.GONE);
            if (mSearchPageBean.getPageNumber() == 0) {
                mSearchAdapter.refresh(list);
            } else {
                mSearchAdapter.addData(list);
            }
            mSearchPageBean = infoBean.getPageBean();
            rvSearchClub.setFootViewStatus(mSearchPageBean.hasMore, mSearchAdapter.getData().size(), 6);
        } else {
            tvNoResult.setVisibility(View.VISIBLE);
            rvLocalClub.setVisibility(View.GONE);
            rvSearchClub.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_cancle:
                rvLocalClub.setVisibility(View.VISIBLE);
                rvSearchClub.setVisibility(View.GONE);
                tvNoResult.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                // Clearing the text also triggers the empty-text branch of the watcher, which
                // empties the search adapter and resets its page number.
                etSearchClub.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConnectParameter(BundleMap parameter, int position) {
        // Position 0 is the holder's selection signal; the tapped club is returned under
        // "club_info" with RESULT_OK and the screen closes.
        if (position == 0) {
            ClubDetailInfoBean info = (ClubDetailInfoBean) parameter.get("club_info");
            Intent intent = new Intent();
            intent.putExtra("club_info", info);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
