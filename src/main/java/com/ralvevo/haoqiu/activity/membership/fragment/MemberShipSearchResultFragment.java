/*
 * Shows membership cards that match a keyword, city and operate type in a paged list, with a row
 * of tag buttons above it that narrows results to one card category. Once the lazy view loads, the
 * tag list is requested and comes back through onResult, while the first card search starts at the
 * same time. Every search, tag tap and scroll to the end calls run(13021, ...): doDataConnection
 * sends the request and doProcessData passes the response to showData. All these paths share the
 * paging state in mPageBean, which any fresh search resets to page 1.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MainOldMembershipService.GetMainMembershipBeanList;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.LazyFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.membership.activity.MemberShipSellAndBuyActivity;
import com.ralvevo.haoqiu.activity.membership.holder.MemberShipSellAndBuyingHolder;
import com.ralvevo.haoqiu.activity.membership.utils.MembershipRequestUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.ListHelper;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberShipSearchResultFragment extends LazyFragment implements RecyclerMoreView.OnScrollListener, MembershipRequestUtils.OnRequestResultListener, RecyclerMoreView.OnScrollListenerXY {
    /**
     * Current search text; a blank keyword passed to searchMembershipByKeyword keeps this value
     * instead of replacing it.
     */
    private String inputKeyWord = "";
    private String cityName;
    private BaseRecylerViewItemAdapter mAdapter;
    RecyclerMoreView mRecyclerView;
    /**
     * Operate type sent with every request, and used to pick the opposite type for the action
     * handed to ListHelper.
     */
    private MembershipCardOfOperateType tag;
    /**
     * Holds the index of the selected tag in ll_membership_tag, not a server id; 0 means the first
     * tag.
     */
    private int currentBigMembershipCardId = 0;
    /**
     * The server id of the selected tag, sent as bigCardId; 0 until a tag is tapped.
     */
    private int currentBigCardId = 0;
    /**
     * Paging state sent with each request; showData replaces it with the page bean from the
     * response, so hasMore and later paging follow the server's values.
     */
    private PageBean mPageBean;
    /**
     * Null until onRealViewLoaded runs; searchMembershipByKeyword uses this to tell whether it can
     * search yet.
     */
    private View rootView;
    LinearLayout ll_membership_tag;

    interface onCloseFragment {
        void onCloseFragmentListener(boolean isClose);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_membership_search_result;
    }

    /**
     * Packs the values into the arguments Bundle so they survive fragment re-creation; the keys
     * must match those read back in onCreate.
     */
    public static MemberShipSearchResultFragment newInstance(String cityName, String inputKeyWord, MembershipCardOfOperateType tag) {
        MemberShipSearchResultFragment fragment = new MemberShipSearchResultFragment();
        Bundle arg = new Bundle();
        arg.putString("cityName", cityName);
        arg.putString("keyword", inputKeyWord);
        arg.putSerializable("tag", tag);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values packed by newInstance, so the fragment must be created through
        // that method or given the same keys.
        this.tag = (MembershipCardOfOperateType) getArguments().getSerializable("tag");
        this.cityName = getArguments().getString("cityName");
        this.inputKeyWord = getArguments().getString("keyword");

        if (null != closeFragment)
            closeFragment.onCloseFragmentListener(true);

    }

    @Override
    protected void onRealViewLoaded(View rootView) {
        // Storing rootView marks the view as loaded for searchMembershipByKeyword.
        this.rootView = rootView;
        this.ll_membership_tag = (LinearLayout) rootView.findViewById(R.id.ll_membership_tag);

        mRecyclerView = (RecyclerMoreView) this.rootView.findViewById(R.id.saleBuying_recyclerview);
        // initView must run before the search below, because that search needs the mPageBean and
        // adapter it creates.
        initView();
        // The tag list comes back through onResult; the card search below does not wait for it and
        // is sent with currentBigCardId still 0.
        MembershipRequestUtils.getInstance(activity, this).requestCardListByType();
        // Runs the keyword stored in onCreate, or a later one saved while the view was not yet
        // loaded.
        searchMembershipByKeyword(inputKeyWord);
    }

    private void initView() {

        // Starts at page 1 with 20 rows per request.
        mPageBean = new PageBean();
        mPageBean.setPageNumber(1);
        mPageBean.setRowNumber(20);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseRecylerViewItemAdapter(activity, MemberShipSellAndBuyingHolder.class, R.layout.user_goods_list_item);
        mRecyclerView.setAdapter(mAdapter);

        // Hands ListHelper a click action that opens the trade screen for the opposite type: a
        // SELL_OLD_MEMBERSHIP_CARD list opens BUY_OLD_MEMBERSHIP_CARD, and any other type opens
        // SELL_OLD_MEMBERSHIP_CARD.
        ListHelper.search(getActivity(), tag, mRecyclerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberShipSellAndBuyActivity.startActivity(getActivity(), tag == MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD ? MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD : MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
            }
        });
        // Both scroll callbacks come back to this fragment: onScrollMore drives paging and
        // onScrolledData watches scroll distance.
        mRecyclerView.setOnScrollListener(this);
        mRecyclerView.setOnScrollListenerXY(this);
    }

    @Override
    public void onResult(Object o) {
        // Only the requestCardListByType result arrives here; any other type would fail the cast,
        // while null is ignored by initTagList.
        BigMembershipInfoBeanList listBigCard = (BigMembershipInfoBeanList) o;
        initTagList(listBigCard);
    }

    @Override
    public void onScrollMore() {
        // Loads the next page only while the last response reported more, using the current
        // keyword, city and selected card id.
        if (mPageBean.hasMore) {
            run(13021, inputKeyWord, cityName, currentBigCardId);
        }
    }

    /**
     * Rebuilds the tag row from the server list; a null or empty list, or a missing container,
     * leaves the row as it was.
     */
    private void initTagList(BigMembershipInfoBeanList data) {
        if (data == null) return;
        List<BigMembershipInfoBean> bigCardInfoBeanList = data.getBigCardInfoBeanList();
        if (null == bigCardInfoBeanList || bigCardInfoBeanList.size() == 0)
            return;
        if (ll_membership_tag == null)
            return;

        // Clearing the row keeps each child's position equal to its list index, which the click
        // handler relies on to find the old tag, and resetting both ids puts the selection back on
        // the first tag.
        ll_membership_tag.removeAllViews();
        this.currentBigMembershipCardId = 0;
        this.currentBigCardId = 0;
        for (int i = 0; i < bigCardInfoBeanList.size(); i++) {
            TextView item = new TextView(activity);
            item.setWidth(DataTools.dip2px(activity, 75));
            item.setHeight(DataTools.dip2px(activity, 30));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(getResources().getColorStateList(R.color.user_tag_text_color));
            item.setPadding(0, DataTools.dip2px(activity, 8), 0, DataTools.dip2px(activity, 8));
            item.setBackgroundResource(R.drawable.user_industy_check);
            item.setSingleLine();
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setText(bigCardInfoBeanList.get(i).getBigMembershipCardName());
            item.setGravity(Gravity.CENTER);
            // Only the first tag starts selected, matching currentBigMembershipCardId of 0.
            item.setSelected(i == 0);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tag that is already selected does nothing, so no duplicate
                    // request is sent.
                    if (index == currentBigMembershipCardId) return;
                    item.setSelected(true);
                    // Deselects the old tag by its index before onSelectType overwrites
                    // currentBigMembershipCardId; swapping these steps would deselect the tag just
                    // chosen.
                    ll_membership_tag.getChildAt(currentBigMembershipCardId).setSelected(false);
                    currentBigCardId = bigCardInfoBeanList.get(index).getBigMembershipCardId();
                    onSelectType(index);
                }
            });
            // The layout params are read after addView because the LinearLayout assigns them when
            // the child is added; before that getLayoutParams returns null and no margin could be
            // set.
            ll_membership_tag.addView(item);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) item.getLayoutParams();
            linearLayoutParams.setMarginEnd(ShowUtil.dp2px(activity, 10));
            item.setLayoutParams(linearLayoutParams);
        }
        ll_membership_tag.setVisibility(View.VISIBLE);

    }


    /**
     * Starts a fresh search for the tapped tag: page 1, list scrolled to the top, a loading
     * dialog, then the request with the new card id.
     */
    private void onSelectType(int index) {
        mPageBean.setPageNumber(1);
        mRecyclerView.scrollToPosition(0);
        this.currentBigMembershipCardId = index;
        showLoadingDialog();
        if (null != closeFragment)
            closeFragment.onCloseFragmentListener(true);
        run(13021, inputKeyWord, cityName, currentBigCardId);
    }


    /**
     * Called before the view loads, it only stores the keyword for onRealViewLoaded. After that it
     * restarts from page 1, and an empty keyword reruns the previous search.
     */
    public void searchMembershipByKeyword(String keyWord) {
        if (rootView == null) {
            this.inputKeyWord = keyWord;
            return;
        }
        mPageBean.setPageNumber(1);
        mRecyclerView.scrollToPosition(0);
        if (!StringUtils.isEmpty(keyWord))
            inputKeyWord = keyWord;
        run(13021, inputKeyWord, cityName, currentBigCardId);
    }

    /**
     * When true, showData notifies the host and asks for the soft keyboard once results arrive.
     */
    private boolean hideKey = false;

    public void hideSearchKeyword(boolean isHide) {
        this.hideKey = isHide;
    }

    @Override
    public Object doDataConnection(int type, Object... parameters) throws Exception {
        switch (type) {
            case 13021:
                // Parameters are positional: keyword, city, tag's card id. Missing ones fall back to
                // an empty string or 0. Index 2 must be an Integer or the cast fails.
                String keyWord = parameters != null && parameters.length > 0 ? (String) parameters[0] : "";
                String cityName = parameters != null && parameters.length > 1 ? (String) parameters[1] : "";
                int bigCardId = parameters != null && parameters.length > 2 ? ((Integer) parameters[2]).intValue() : 0;
                Location location = new Location();
                location.setLocation(cityName);
                location.setLongitude(HaoQiuApplication.app.getLongitude());
                location.setLatitude(HaoQiuApplication.app.getLatitude());
                // The request carries mPageBean, so its page number and row count decide which
                // slice of results comes back.
                return ShowUtil.getMembershipMainInstance().client().getMainMembershipBeanList(0, keyWord, mPageBean, tag, bigCardId, ShowUtil.getHeadBean(activity, null));
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... parameters) {
        switch (type) {
            case 13021:
                // The response is read from index 1 of parameters; a null response is dropped, and
                // a server error is shown as a toast without touching the list.
                GetMainMembershipBeanList bean = (GetMainMembershipBeanList) parameters[1];
                if (bean == null) return;
                if (bean.getError() != null) {
                    ToastUtil.show(activity, bean.getError().getErrorMsg());
                    return;
                }
                showData(bean);
                break;
        }
    }

	@Override
	public void afterProcess(int type, Object... parameters) {
		super.afterProcess(type, parameters);
	}

	@Override
    public void doProcessError(int type, String msg) {
        ToastUtil.show(activity, msg);
    }

    private void showData(GetMainMembershipBeanList data) {
        List<RecommendMembershipCardBean> cardBeans = data.getRecommendMembershipCardBean();
        // An empty response clears the list on page 1, and on a later page it only stops paging
        // so pages already shown are kept.
        if (null == cardBeans || cardBeans.size() == 0) {
            if (mPageBean.getPageNumber() > 1)
                mPageBean.hasMore = false;
            else
                mAdapter.refresh(new ArrayList());
            mRecyclerView.goneFootView();
            return;
        }
        // Later pages are appended and page 1 replaces the list, so a new search never mixes with
        // old rows.
        if (mPageBean.getPageNumber() > 1) {
            mAdapter.addData(cardBeans);
        } else
            mAdapter.refresh(cardBeans);
        // From here on mPageBean is the server's copy, which onScrollMore checks for hasMore.
        mPageBean = data.getPageBean();
        mRecyclerView.setFootViewStatus(mPageBean.hasMore, mAdapter.getData().size(), 6);

        if (hideKey) {
            // The Runnable runs on the view's message queue about 10 ms later, after this method
            // has returned.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != closeFragment)
                        closeFragment.onCloseFragmentListener(true);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }, 10);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onScrolledData(int dx, int dy) {
        // Only a scroll with dy above 10 in one callback notifies the host; smaller or opposite
        // scrolls are ignored.
        if (dy > 10) {
            if (null != closeFragment)
                closeFragment.onCloseFragmentListener(true);
        }
    }

    public onCloseFragment getCloseFragment() {
        return closeFragment;
    }

    public void setCloseFragment(onCloseFragment closeFragment) {
        this.closeFragment = closeFragment;
    }

    /**
     * Host listener, null until setCloseFragment is called; every call site checks for null first
     * and always passes true.
     */
    private onCloseFragment closeFragment;
}
