/*
 * Shows transaction price trends and recent deals for membership cards, opened through
 * startActivitys with a member id, a card type and an operate type. In onCreate, a card-type
 * request fills the big-card tabs and the trend layout, then the paged deal request (service
 * 13004) runs through doDataConnection, doProcessData and afterProcess. Picking a big-card tab
 * sets mMaxCardType, and picking a small-card item in GroundTrendLayout sets mMinCardType. Both
 * clear pageBean and the accumulated mList before asking again. Swipe-to-refresh starts over from
 * a fresh PageBean, and scrolling to the end loads the next page while the last response reports
 * more.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.CommonOldMembershipService.BigAndSmallCardTpyeBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.GetMembershipTypeByClubIdAndAll;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardTpye;
import cn.com.valralia.tf.CommonOldMembershipService.TransactionRecentlyOfCard;
import cn.com.valralia.tf.CommonOldMembershipService.TranscationPriceInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.smallMembershipInfoBean;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.membership.coure.GroundTrendLayout;
import com.ralvevo.haoqiu.activity.membership.coure.GroundTrendLineChartLayout;
import com.ralvevo.haoqiu.activity.membership.entity.BigCardBean;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipDealHolder;
import com.ralvevo.haoqiu.activity.membership.utils.MembershipRequestUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the back-button click listener, the tab listener, the small-card item
 * listener and the swipe-refresh listener, so all user input comes back to the callbacks below.
 */
public class MemberShipTrendActivity extends BaseActivity implements View.OnClickListener, TabLayout
        .OnTabSelectedListener, GroundTrendLayout.OnItemTabPositionListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView mIvBack;
    private TextView mTvTitle;

    private TabLayout mTabType;
    private LinearLayout mLayoutData;
    private GroundTrendLayout mLayoutTrend;
    private GroundTrendLineChartLayout mLayoutNoData;
    private RelativeLayout mLayoutInfo;
    private TextView mTvClubName, mTvNoTrend;
    private ImageView mIvClubLogo;
    private View mViewLine;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    private View mHeadView;
    private RecyclerMoreView mLvDealPrice;

    /**
     * mMinCardType starts at 0 and goes back to 0 when the selected big card has no small cards;
     * that 0 is what the request then sends.
     */
    private int memberId, mMinCardType = 0;
    /**
     * Starts as the "cardType" extra, which also picks the initially selected tab, and is later
     * replaced by the id of whichever big-card tab is selected.
     */
    private int mMaxCardType;
    protected int memberCardId;
    protected BaseRecylerViewItemAdapter mDealAdapter;
    /**
     * Sent with every deal request; on success it is replaced by the response's own page bean, so
     * the next scroll-more call carries the server's paging state.
     */
    private PageBean pageBean = new PageBean();
    /**
     * Index of the selected big-card tab, used to index getBigAndSmallCardTpyeBeanList.
     */
    private int mPosition = 0;
    /**
     * Index of the selected small card within the big card at mPosition; reset to 0 whenever the
     * big card changes.
     */
    private int mMinCardPosition = 0;
    protected MembershipCardOfOperateType mType;

    private GetMembershipTypeByClubIdAndAll getMembershipTypeByClubIdAndAll;
    private TranscationPriceInfoBean clubResult;
    /**
     * Big cards built from the card-type response; null entries in the response are skipped.
     */
    private List<BigCardBean> list;
    /**
     * Deal rows accumulated across pages; cleared on every tab change, item change and refresh so
     * that pages are appended only within one card selection.
     */
    private List<TransactionRecentlyOfCard> mList = new ArrayList<>();


    /**
     * Ints travel in a bundle and the operate type as a serializable extra; onCreate reads them
     * back under the same keys, so the keys must stay in step.
     */
    public static void startActivitys(Context context, int memberId, int cardType, int memberCardId, MembershipCardOfOperateType type) {
        Intent intent = new Intent(context, MemberShipTrendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberId);
        bundle.putInt("cardType", cardType);
        bundle.putInt("memberCardId", memberCardId);
        intent.putExtra("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship_trend);

        Bundle bundle = getIntent().getExtras();
        memberId = bundle.getInt("memberId");
        mMaxCardType = bundle.getInt("cardType");
        memberCardId = bundle.getInt("memberCardId");
        mType = (MembershipCardOfOperateType) getIntent().getSerializableExtra("type");
        list = new ArrayList<>();
        initView();
        initViewState();
        initListener();

        showLoadingDialog();
        // The deal request waits for this callback, so mMaxCardType and mMinCardType are settled
        // by the tab selection in initTab before 13004 first runs.
        MembershipRequestUtils.getInstance(context, new MembershipRequestUtils.OnRequestResultListener() {
            @Override
            public void onResult(Object obj) {
                getMembershipTypeByClubIdAndAll = (GetMembershipTypeByClubIdAndAll) obj;
                // With a null or empty response the list stays empty, initTab hides the tab bar,
                // and 13004 still runs using the card type from the intent and a min type of 0.
                if (getMembershipTypeByClubIdAndAll != null && getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList() != null && getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().size() > 0) {
                    list.clear();
                    for (int i = 0; i < getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().size(); i++) {
                        BigCardBean bean = new BigCardBean();
                        if (getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(i) != null) {
                            bean.setBigMembershipCardId(getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(i).getBigMembershipCardId());
                            bean.setBigMembershipCardName(getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(i).getBigMembershipCardName());
                            list.add(bean);
                        }
                    }
                }
                initTab(list);
                // By now initTab's select() has fired onTabSelected, so mPosition already points
                // at the tab that matches mMaxCardType.
                mLayoutTrend.initData(getMembershipTypeByClubIdAndAll, mPosition, mMinCardPosition);
                // 13004: transaction price range request
                run(13004);
            }
        }).requestCardList(memberId, MembershipCardTpye.ONLY_DEFAULT);
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.center_text);
        mIvBack = (ImageView) findViewById(R.id.back);

        // The header holding the tabs, trend chart and club info is handed to the adapter, so it
        // scrolls together with the deal rows.
        mHeadView = LayoutInflater.from(context).inflate(R.layout.item_trend_head, mLvDealPrice, false);
        mTabType = (TabLayout) mHeadView.findViewById(R.id.tab_car_type);
        mLayoutData = (LinearLayout) mHeadView.findViewById(R.id.layout_trend_data);

        mLayoutInfo = (RelativeLayout) mHeadView.findViewById(R.id.layout_club_information);
        mViewLine = mHeadView.findViewById(R.id.view_trend_line);
        mLayoutTrend = (GroundTrendLayout) mHeadView.findViewById(R.id.layout_tab_trend);
        mLayoutNoData = (GroundTrendLineChartLayout) mHeadView.findViewById(R.id.layout_trend_no_data);

        mTvClubName = (TextView) mHeadView.findViewById(R.id.tv_club_name);
        mIvClubLogo = (ImageView) mHeadView.findViewById(R.id.iv_club_logo);
        mTvNoTrend = (TextView) mHeadView.findViewById(R.id.tv_no_trend);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mLvDealPrice = (RecyclerMoreView) findViewById(R.id.lv_trend_deal_price);

        LinearLayoutManager linearlayoutManage = new LinearLayoutManager(context);
        linearlayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mLvDealPrice.setLayoutManager(linearlayoutManage);
        mDealAdapter = new BaseRecylerViewItemAdapter(context, MemberShipDealHolder.class,
                R.layout.item_membership_deal_adapter);
        mDealAdapter.setHeadView(mHeadView);
        mLvDealPrice.setAdapter(mDealAdapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue_font_color);
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setOnRefreshListener(this);


        // Only asks for another page when the last response's page bean says more exist; otherwise
        // reaching the end does nothing.
        mLvDealPrice.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                if (pageBean.hasMore) {
                    run(13004);
                }
            }
        });
    }

    private void initViewState() {
        mTvTitle.setText(R.string.text_tab_trend_title);
        mIvBack.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTabType.addOnTabSelectedListener(this);
        mLayoutTrend.setOnItemTabPositionListener(this);
    }

    /**
     * Tab i matches list entry i. Adding the first tab selects it automatically, and the tab whose
     * big id equals mMaxCardType is then selected explicitly; both fire onTabSelected, which
     * returns early while clubResult is still null.
     */
    private void initTab(List<BigCardBean> list) {
        if (list != null && list.size() > 0) {
            mTabType.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                mTabType.addTab(mTabType.newTab().setText(list.get(i).getBigMembershipCardName()));
                if (mMaxCardType == list.get(i).getBigMembershipCardId())
                    mTabType.getTabAt(i).select();
            }
            // The indicator is styled after all tabs exist.
            ShowUtil.setIndicator(mTabType, context);
        } else
            mTabType.setVisibility(View.GONE);
    }

    /**
     * Builds the deal request from the common header, the current max and min card types, the
     * member id and the current pageBean; any other service id yields null.
     */
    @Override
    public Object doDataConnection(int serviceId, Object... params) throws Exception {
        switch (serviceId) {
            case 13004:
                return ShowUtil.getCommonInstance().client().
                        getTranscationPriceRangeOfMembershipCard(ShowUtil.getHeadBean(context, null), mMaxCardType, mMinCardType, memberId, pageBean);
            default:
                break;
        }
        return null;
    }

    /**
     * The refresh spinner is stopped before the result is checked, so it also stops on null or
     * error results. The response is read from objs[1].
     */
    @Override
    public void doProcessData(int serviceId, Object... objs) {
        super.doProcessData(serviceId, objs);
        mSwipeRefreshLayout.setRefreshing(false);
        switch (serviceId) {
            case 13004:
                clubResult = (TranscationPriceInfoBean) objs[1];
                // A null result hides the club info and resets the trend layout with no data,
                // without a toast.
                if (clubResult == null) {
                    mLayoutInfo.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                    mLayoutTrend.initData(null, mPosition, mMinCardPosition);
                    return;
                }
                if (clubResult.getError()!= null) {
                    mLayoutInfo.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                    mLayoutTrend.initData(null, mPosition, mMinCardPosition);
                    ToastUtil.show(this, clubResult.getError().getErrorMsg());
                } else {
                    // Adopting the server's page bean here is what lets onScrollMore continue from
                    // the right page.
                    pageBean = clubResult.getPageBean();
                    mLayoutData.setVisibility(View.VISIBLE);
                    mLayoutInfo.setVisibility(View.VISIBLE);
                    mViewLine.setVisibility(View.VISIBLE);
                    // The club header is shown only when the response carries a club name; for
                    // example, an empty name hides both the info block and its divider line, even
                    // though they were just made visible.
                    if (TextUtils.isEmpty(clubResult.getClubName())) {
                        mLayoutInfo.setVisibility(View.GONE);
                        mViewLine.setVisibility(View.GONE);
                    } else {

                        mLayoutInfo.setVisibility(View.VISIBLE);
                        mViewLine.setVisibility(View.VISIBLE);
                        mTvClubName.setText(clubResult.getClubName());
                        GlideImageUtil.Load(this, mIvClubLogo, clubResult.getClubPicUrl());
                    }
                    // The no-data chart is visible only when the selected big card has no small
                    // cards (set in onTabSelected), and only then does it take the response.
                    if (mLayoutNoData.getVisibility() == View.VISIBLE) {
                        mLayoutNoData.setType(clubResult);
                    }
                    mLayoutTrend.setTabData(clubResult);
                    if (clubResult.getTransPriceBean() != null && clubResult.getTransPriceBean().size() > 0) {
                        mTvNoTrend.setVisibility(View.GONE);
                        // Appends instead of replacing: with 10 rows per page, a first page and
                        // then a scrolled second page leave 20 rows in mList.
                        mList.addAll(clubResult.getTransPriceBean());
                        // The adapter is refreshed with the full accumulated list whether or not
                        // more pages remain.
                        mDealAdapter.refresh(mList);
                        // The footer state follows hasMore and the total row count now shown.
                        mLvDealPrice.setFootViewStatus(pageBean.isHasMore(), mDealAdapter.getData().size(), 6);
                    } else {
                        // An empty page shows the no-trend text, and the adapter still gets
                        // whatever mList already holds.
                        mTvNoTrend.setVisibility(View.VISIBLE);
                        mDealAdapter.refresh(mList);
                    }
                }
                break;

        }
    }

    @Override
    public void afterProcess(int serviceId, Object... objs) {
        switch (serviceId) {
            case 13004:
                // Closes the loading dialog opened in onCreate once the deal request has been
                // handled.
                dismissLoadingDialog();
                run(13014);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Rebuilds the trend layout for the new big card at small index 0 and drops old paging and
     * rows before anything else, so stale pages never mix with the new card's data.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mPosition = tab.getPosition();
        mMinCardPosition = 0;
        mLayoutTrend.initData(getMembershipTypeByClubIdAndAll, mPosition, 0);
        pageBean.clear();
        if (mList != null) {
            mList.clear();
        }

        // Chooses between the trend layout and the no-data chart by whether the selected big card
        // has any small cards; doProcessData relies on this visibility.
        if (getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList() != null && getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList().size() > 0) {
            mLayoutNoData.setVisibility(View.GONE);
            mLayoutTrend.setVisibility(View.VISIBLE);
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mLayoutTrend.setVisibility(View.GONE);
        }

        // No request is made until the first deal response has arrived, which covers the automatic
        // selections made while initTab builds the tabs.
        if (clubResult == null) {
            return;
        }
        if (getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList() != null
                && getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().size() > 0) {
            // The selected big card becomes the max card type for the request. The min card type
            // is set to the first small card only when that card has small cards; otherwise it
            // goes back to its initial 0.
            mMaxCardType = getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(tab.getPosition()).getBigMembershipCardId();

            if (getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList() != null && getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList().size() > 0) {
                mMinCardType = getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList().get(mMinCardPosition).getSmallMembershipCardId();
            } else {
                mMinCardType = 0;
            }
            // The fresh request starts from the cleared pageBean.
            run(13004);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called when a small card is picked in the trend layout; the min card type becomes that small
     * card's id, and paging restarts for the same big card.
     */
    @Override
    public void onItemTabListener(int position) {
        mMinCardPosition = position;
        if (mList != null) {
            mList.clear();
        }
        // Before the first deal response, the choice is only remembered, and the list is still
        // cleared.
        if (clubResult == null) {
            return;
        }
        if (getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList() != null) {
            mMinCardType = getMembershipTypeByClubIdAndAll.getBigAndSmallCardTpyeBeanList().get(mPosition).getSmallCardInfoBeanList().get(mMinCardPosition).getSmallMembershipCardId();
            pageBean.clear();
            run(13004);
        }
    }

    @Override
    public void onRefresh() {
        // Starts from a new PageBean with 10 rows per page instead of clearing the old one, then
        // reloads the current card selection from scratch.
        pageBean = new PageBean();
        pageBean.setRowNumber(10);
        if (mList != null) {
            mList.clear();
        }
        run(13004);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
