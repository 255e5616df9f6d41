/*
 * Extends RecyclerView with a load-more footer and an end-of-list callback. When setAdapter
 * receives a BaseRecyclerViewHeadFootAdapter, a footer is inflated from
 * item_membership_bottom_list and handed to that adapter, and its MoreFootView and club info
 * layout are kept for later calls. The first setAdapter call also adds a scroll listener that
 * records the last visible position and, once scrolling stops near the end, calls
 * OnScrollListener.onScrollMore. The footer methods forward to MoreFootView and do nothing until
 * such an adapter has been set.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.membership.coure.GroundOtherClubInfoLayout;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;

import java.util.List;

public class RecyclerBottomMoreView extends RecyclerView {
    /**
     * Kept for setFootView, which inflates the footer with it.
     */
    private Context context;
    /**
     * footView and moreView are replaced each time setAdapter receives a head/foot adapter.
     */
    public View footView;
    public MoreFootView moreView;

    private GroundOtherClubInfoLayout mClubInfoLayout;

    /**
     * Last visible adapter position from the latest onScrolled; starts at 0, and with a layout
     * manager that is neither linear nor grid it keeps its previous value.
     */
    private int lastVisibleItem;

    /**
     * Guards setLoadingMore so repeated setAdapter calls do not stack several scroll listeners.
     */
    private boolean mLoadingMoreAdded;

    private OnScrollListener mOnScrollListener;

    private OnScrollListenerXY mOnScrollListenerXY;


    /**
     * This constructor stores context so that setFootView can inflate the footer.
     */
    public RecyclerBottomMoreView(Context context) {
        super(context, null);
        this.context = context;
    }

    public MoreFootView getMoreView() {
        return moreView;
    }

    public void setMoreView(MoreFootView moreView) {
        this.moreView = moreView;
    }

    public RecyclerBottomMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The scroll listener is added only on the first call to setAdapter, so onScrollMore fires
     * once per trigger.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type leaves footView and moreView as they were, null if never set;
        // each head/foot adapter gets a freshly inflated footer.
        if (adapter instanceof BaseRecyclerViewHeadFootAdapter) {
            setFootView((RecyclerBottomMoreView) this, (BaseRecyclerViewHeadFootAdapter) adapter);
        }
        setLoadingMore();
    }

    private void setLoadingMore() {
        if (mLoadingMoreAdded) return;
        mLoadingMoreAdded = true;
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change to idle is checked, so the test runs once for each drag or fling
                // that comes to rest.
                if ((newState != RecyclerView.SCROLL_STATE_IDLE)) return;

                if (recyclerView.getAdapter() == null) return;
                // Fires when the last visible position is the final or second-to-last item: with
                // 21 items, position 20 or 19 fires and 18 does not. It fires again each time
                // scrolling stops there, including while a previous load is still running.
                if ((lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount() || lastVisibleItem + 2 == recyclerView.getAdapter().getItemCount())) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onScrollMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    lastVisibleItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                // Every scroll delta is forwarded, independent of the load-more check.
                if (mOnScrollListenerXY != null) {
                    mOnScrollListenerXY.onScrolledData(dx, dy);
                }

            }
        });
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void setOnScrollListenerXY(OnScrollListenerXY mOnScrollListenerXY) {
        this.mOnScrollListenerXY = mOnScrollListenerXY;
    }

    private void setFootView(RecyclerBottomMoreView recyclerView, BaseRecyclerViewHeadFootAdapter adapter) {
        // Inflated with the list as parent only for layout params; false leaves attaching to the
        // adapter.
        footView = LayoutInflater.from(context).inflate(R.layout.item_membership_bottom_list, recyclerView, false);
        moreView = footView.findViewById(R.id.ll_load_view);
        mClubInfoLayout = footView.findViewById(R.id.layout_item_other_club_info);
        adapter.setFootView(footView);
    }

    public void showClubView(List<RecommendMembershipCardBean> recommendMembershipCardBeanList, MembershipCardOfOperateType type) {
    }

    public View getFootView() {
        if (this.footView == null)
            return null;
        else return this.footView;
    }

    /**
     * Each footer method returns silently while moreView is null, that is before setAdapter has
     * received a head/foot adapter.
     */
    public void goneFootView() {
        if (this.moreView == null)
            return;
        this.moreView.goneFootView();
    }

    public void showClubBottomView() {
        // The club layout exists only in this footer, so it is null until setFootView has run.
        if (mClubInfoLayout == null) return;
        mClubInfoLayout.showInfoLine();
    }

    public void setFootText(String text) {
        if (this.moreView != null)
            this.moreView.setFootViewTextView(text);
    }

    public void setFootViewStatus(int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status);
    }

    public void setFootViewStatus(boolean isFailure, int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(isFailure, status);
    }

    public void setFootVisibleStatus(boolean isFailure, int status) {
        if (this.moreView == null)
            return;
        this.moreView.setFootVisibleStatus(isFailure, status);
    }

    /**
     * This overload forwards to setBottomViewStatus, not to setFootViewStatus.
     */
    public void setFootViewStatus(boolean isFailure, int status,int visible) {
        if (this.moreView == null)
            return;
        this.moreView.setBottomViewStatus(isFailure, status,visible);
    }

    public void setFootViewStatus(int status, int type) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type);
    }

    public void setFootViewStatus(int status, int type, int visible) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type, visible);
    }

    public void setFootViewStatus(int status, int type, int visible, String infoTips) {
        if (this.moreView == null)
            return;
        this.moreView.setFootViewStatus(status, type, visible, infoTips);
    }


    public interface OnScrollListener {
        /**
         * Called when scrolling stops with one of the last items visible.
         */
        void onScrollMore();
    }

    /**
     * Receives the raw dx and dy of every onScrolled callback.
     */
    public interface OnScrollListenerXY {
        void onScrolledData(int dx, int dy);
    }


}
