/*
 * Shows a paged list of recommended membership cards for one club, big card type and buy-or-sell
 * direction. When the lazy fragment's view is ready, initView wires the RecyclerMoreView and
 * adapter, then initData reads the arguments, sets up paging at 20 rows and requests the first
 * page. Each response either fills or extends the adapter and replaces the paging state with the
 * server's. Scrolling to the end requests the next page while that state says more exists.
 */
package com.ralvevo.haoqiu.activity.membership.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBeanList;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.LazyFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.user.holder.UserGoodsListHolder;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * @description 商品列表的fragment
 *
 */
public class MemberShipGoodsListFragment extends LazyFragment implements RecyclerMoreView.OnScrollListener {

    //传过来的大卡id
    private int bigCardId;
    //传过来的俱乐部id
    private int clubId;
    //卖还是买
    private MembershipCardOfOperateType sellingOrBuyingType;
    //规范化分页返回信息，用于更新页面
    private PageBean mPageBean;
    //商品
    private RecyclerMoreView goodsRecyclerView;
    /**
     * Adapter built around UserGoodsListHolder; page 0 replaces its data and later pages append to
     * it.
     */
    private BaseRecylerViewItemAdapter mAdapter;
    //跟视图
    private View rootView;

    /**
     * Packs the three filter values under the keys that initData reads back.
     */
    public static MemberShipGoodsListFragment newInstance(int clubId, MembershipCardOfOperateType sellingOrBuyingType, int bigCardId) {
        MemberShipGoodsListFragment memberShipGoodsListFragment = new MemberShipGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("clubId", clubId);
        bundle.putSerializable("sellingOrBuyingType", sellingOrBuyingType);
        bundle.putInt("bigCardId", bigCardId);
        memberShipGoodsListFragment.setArguments(bundle);
        return memberShipGoodsListFragment;
    }

    @Override
    protected void onRealViewLoaded(View view) {
        this.rootView = view;
        // Views are set up before data is requested, so the adapter exists when results arrive.
        initView();
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sellingOrBuyingType = (MembershipCardOfOperateType) arguments.getSerializable("sellingOrBuyingType");
            bigCardId = arguments.getInt("bigCardId");
            clubId = arguments.getInt("clubId");
        }
        mPageBean = new PageBean();
        // A fresh PageBean asking for 20 rows per page; after each successful page it is replaced
        // by the PageBean the server returned.
        mPageBean.setRowNumber(20);
        requestData();
    }

    private void initView() {
        goodsRecyclerView = rootView.findViewById(R.id.tabitem_recyclerview);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new BaseRecylerViewItemAdapter(activity,
                UserGoodsListHolder.class, R.layout.user_goods_list_item);
        goodsRecyclerView.setAdapter(mAdapter);
        goodsRecyclerView.setOnScrollListener(this);
    }

    @Override
    protected int getResId() {
        return R.layout.user_common_fragment;
    }


    private void requestData() {
        showLoadingDialog();
        // bigCardId doubles as the task id; doDataConnection ignores the id and always issues the
        // same query.
        run(bigCardId);
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        // Sends the current paging state together with the card, club and direction filters.
        // Because mPageBean is replaced after each successful page, the next call sends the
        // server's own paging state.
        RecommendMembershipCardBeanList beanList = ShowUtil.getCommonInstance().client().getMoreCardInfoOfTransction(ShowUtil.getHeadBean(activity, null), bigCardId, sellingOrBuyingType, clubId, mPageBean);
        return beanList;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        super.doProcessData(taskId, params);
        // A no-data view is inflated and added to the root on every response, then shown or left
        // as is by the result below.
        View noneView = LayoutInflater.from(activity).inflate(R.layout.ll_none_data, (ViewGroup) rootView, false);
        ((ViewGroup) rootView).addView(noneView);
        TextView none_date = (TextView) noneView.findViewById(R.id.tv_none_date);
        RecommendMembershipCardBeanList recommendMembershipCardBeanList = (RecommendMembershipCardBeanList) params[1];
        if (recommendMembershipCardBeanList == null)
            noneView.setVisibility(View.VISIBLE);
        else if (recommendMembershipCardBeanList.getError() != null) {
            // Only this error code shows the no-data view with the no_data text; every error still
            // toasts its message and skips the list update.
            if (recommendMembershipCardBeanList.error.code == 0x268) {
                noneView.setVisibility(View.VISIBLE);
                none_date.setText(R.string.no_data);
            }
            ToastUtil.show(recommendMembershipCardBeanList.getError().getErrorMsg());
            return;
        } else {
            setGoodsData(recommendMembershipCardBeanList);
        }
    }

    @Override
    public void afterProcess(int taskId, Object... params) {
        super.afterProcess(taskId, params);
    }

    @Override
    public void doProcessError(int taskId, String reason) {
        super.doProcessError(taskId, reason);
        // Clears the loading dialog shown in requestData before reporting the failure.
        dismissLoadingDialog();
        ToastUtil.show(reason);
    }

    public void setGoodsData(RecommendMembershipCardBeanList beanList) {
        List<RecommendMembershipCardBean> recommendMembershipCardBeanList = beanList.getRecommendMembershipCardBeanList();
        // A null or empty page adds a separate visible view with the no-membership text and leaves
        // the adapter and the paging state untouched.
        if (recommendMembershipCardBeanList == null || recommendMembershipCardBeanList.isEmpty()) {
            addEmptyView();
            return;
        }
        //这个值决定了holder数据源是那个
        UserGoodsListHolder.type = 3;
        // Page number 0 means a first load, so the data is replaced and the footer colour is set;
        // any other page is appended.
        if (mPageBean.getPageNumber() == 0) {
            mAdapter.refresh(recommendMembershipCardBeanList);
            goodsRecyclerView.setMoreViewColor();
        } else {
            mAdapter.addData(recommendMembershipCardBeanList);
        }
        //设置分页信息
        mPageBean = beanList.getPageBean();
        // The footer shows its more-or-end state from hasMore and from the total rows now held by
        // the adapter.
        goodsRecyclerView.setFootViewStatus(mPageBean.hasMore, mAdapter.getData().size(), 6);
    }

    private void addEmptyView() {
        View noneView = LayoutInflater.from(activity).inflate(R.layout.ll_none_data, (ViewGroup) rootView, false);
        noneView.setVisibility(View.VISIBLE);
        TextView tvNoneDate = (TextView) noneView.findViewById(R.id.tv_none_date);
        tvNoneDate.setVisibility(View.VISIBLE);
        tvNoneDate.setText(R.string.text_no_membership);

        ((ViewGroup) rootView).addView(noneView);
    }

    @Override
    public void onScrollMore() {
        // Paging stops once the server reports no more rows, so scrolling past the last page sends
        // nothing.
        if (mPageBean.hasMore) {
            run(bigCardId);
        }
    }
}
