package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.SimilartyCircleHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 圈子详情相似推荐布局.
 */
public class CircleDetailSimilarityLayout extends BaseXMLLayout<List<CircleSimpleBean>> implements View.OnClickListener {

    LinearLayout        mLlCircleDetailUpdateSimilarity;
    RecyclerView        mRecylerview;

    private BaseRecylerViewItemAdapter mAdapter;
    private Location mLocation;
    /**
     * -1 means no circle id has been set yet.
     */
    private int circleId = -1;

    public CircleDetailSimilarityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        mLlCircleDetailUpdateSimilarity = view.findViewById(R.id.ll_circle_detail_update_similarity);
        mRecylerview = view.findViewById(R.id.recyclerview_circle_detail_similar);
        view.findViewById(R.id.ll_circle_detail_update_similarity).setOnClickListener(this);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_detail_similarity;
    }

    @Override
    protected void initView() {
        // mLocation starts as an empty Location so the 1823 request never sends null; setLocation
        // keeps it when given null.
        mLocation = new Location();
        mAdapter = new BaseRecylerViewItemAdapter(context, SimilartyCircleHolder.class, R.layout.layout_circle_detail_similarity_item);
        mRecylerview.setHasFixedSize(true);
        mRecylerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Items in the horizontal list are spaced 14px apart; the 4 matches the four items
        // requested per change.
        mRecylerview.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_14px), 4));
        mRecylerview.setAdapter(mAdapter);
        mLocation = new Location();
    }

    @Override
    protected void updateViewNoData() {
        super.updateViewNoData();
        setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        if (data == null || data.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setData(data);
        }
    }

    private void setData(List<CircleSimpleBean> datas){
        if (datas == null) return;
        mAdapter.refreshData(datas);
    }

    public void setLocation(Location location){
        this.mLocation = location == null ? this.mLocation :location;
    }

    public void setCircleId(int circleId){
        this.circleId = circleId;
    }

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        switch (action) {
            case 1823:
                CircleService.Iface service = ShowUtil.getTFCircleInstance().client();
                // Asks for another batch of four similar circles for this circle and location.
                return service.changeCircleSimilarList(ShowUtil.getHeadBean(context,null), mLocation, circleId, 4);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        switch (action) {
            case 1823:
                // The result is read from params[1]; a null result changes nothing, and on error
                // the old list stays shown.
                CircleListBean bean = (CircleListBean) params[1];
                if (bean == null) return;
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                } else {
                    data = bean.getCircleBeans();
                    setData(data);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.ll_circle_detail_update_similarity) {
            // Without a network the request is not sent, only a toast is shown.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtil.show(R.string.network_connection_msg);
                return;
            }
            run(1823);
        }
    }
}
