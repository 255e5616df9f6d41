/*
 * Paged list of circles returned by a search. setData supplies the starting PageBean, a Location
 * and typeId, and updateViewWithData shows the bound first page and sets the footer. When the list
 * is scrolled to its end and the stored PageBean reports more rows, request 1804 runs. Its rows
 * are appended, and the returned PageBean replaces the stored one.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleListBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleSelectListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleSelectListLayout extends BaseXMLLayout<List<CircleSimpleBean>> {
    RecyclerMoreView recyclerviewCircle;
    /**
     * 分页
     */
    private PageBean pageBean;
    /**
     * Passed unchanged to searchCircleList with each page request.
     */
    private Location location;
    LinearLayout mLlNoneData;
    /**
     * 搜索 id
     */
    private int typeId;
    private BaseRecylerViewItemAdapter adapter;

    public CircleSelectListLayout(Context context) {
        this(context, null);
    }

    public CircleSelectListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_all_circle;
    }

    @Override
    protected void findViewById(View contentView) {
        recyclerviewCircle = contentView.findViewById(R.id.recycler_view_circle);
        mLlNoneData = contentView.findViewById(R.id.ll_none_data);
    }

    @Override
    protected void initView() {
        adapter = new BaseRecylerViewItemAdapter(context, CircleSelectListHolder.class, R.layout.item_circle_select);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Load-more trigger: with no pageBean, or when hasMore is false, nothing is requested.
        recyclerviewCircle.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                if (pageBean != null && pageBean.isHasMore()) {
                    // Sets the row number on the current PageBean to 28 before it is sent with the
                    // request.
                    pageBean.setRowNumber(28);
                    run(1804);
                }
            }
        });
        recyclerviewCircle.setLayoutManager(linearLayoutManager);
        recyclerviewCircle.setHasFixedSize(true);
        recyclerviewCircle.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int what, Object... objArgs) throws Exception {
        if (what == 1804) {
            CircleService.Iface ts = ShowUtil.getTFCircleInstance().client();
            // The fourth argument is passed as null; the bean returned goes on to doProcessData.
            CircleListBean bean = ts.searchCircleList(ShowUtil.getHeadBean(context, null), location, typeId, null, pageBean);
            return bean;
        }

        return null;
    }

    @Override
    public void doProcessData(int what, Object... objArgs) {
        super.doProcessData(what, objArgs);
        if (what == 1804) {
            // The result of doDataConnection arrives in objArgs[1].
            CircleListBean bean = (CircleListBean) objArgs[1];
            if (bean == null) {
                ToastUtil.show("获取数据失败");
                return;
            }
            if (bean.getErr() != null) {
                ToastUtil.show(bean.getErr().getErrorMsg());
                return;
            }
            List<CircleSimpleBean> content = bean.getCircleBeans();
            // A null list leaves pageBean and the footer unchanged, so hasMore keeps its previous
            // value.
            if (content != null) {
                // Rows are appended, not replaced, so earlier pages stay in the adapter.
                adapter.addData(content);
                if (bean.getPageBean() != null) {
                    pageBean = bean.getPageBean();
                    // The footer reflects the new hasMore value and the total row count after
                    // appending.
                    recyclerviewCircle.setFootViewStatus(pageBean.isHasMore(), getDataListSize());// 设置底部
                }
            }
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        ToastUtil.show(error);

    }

    @Override
    protected void updateViewWithData() {
        // An empty or null list clears the adapter, shows the empty view and returns.
        if (data == null || data.size() < 1) {
            adapter.refreshData(new ArrayList<CircleSimpleBean>());
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        mLlNoneData.setVisibility(View.GONE);
        // Non-empty data replaces the adapter contents and scrolls back to the top. Here pageBean
        // must already be non-null from setData.
        adapter.refreshData(data);
        recyclerviewCircle.smoothScrollToPosition(0);
        recyclerviewCircle.setFootViewStatus(pageBean.isHasMore(), getDataListSize());// 设置底部
    }

    public RecyclerView getRecyclerView() {
        return recyclerviewCircle;
    }

    /**
     * Redraws the current rows without changing the data.
     */
    public void refreshData() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 when the adapter or its list is missing.
     */
    public int getDataListSize() {
        if (null != adapter && null != adapter.getData()) {
            return adapter.getData().size();
        }
        return 0;
    }

    /**
     * Stores the query only; nothing loads until data is bound or the list is scrolled to its end.
     */
    public void setData(PageBean pageBean, Location location, int typeId) {
        this.pageBean = pageBean;
        this.location = location;
        this.typeId = typeId;
    }

}
