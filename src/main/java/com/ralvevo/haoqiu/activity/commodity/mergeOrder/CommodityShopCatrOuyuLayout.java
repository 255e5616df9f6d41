/*
 * Custom LinearLayout that shows a two-column product grid with a head row and a loading foot row,
 * and asks its host activity for the next page when the list is scrolled to the end. When inflated
 * from XML, it adds its child layout, builds the adapter with the head and foot views, and wires
 * up the grid and the scroll listener. The host then supplies data through setDataList or addData,
 * keeps page current with setPage, and calls footViewStatus after each load.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.shopping.ShoppintCartOuyuAdapter;
import com.ralvevo.haoqiu.domain.commodity.CommodityThemeCommodity;
import com.ralvevo.haoqiu.util.DataTools;

import java.util.List;

/**
 * 购物车界面－－》回形针模块
 */
public class CommodityShopCatrOuyuLayout extends LinearLayout {

    private final Context context;
    RecyclerView recyclerviewOuyu;
    private ShoppintCartOuyuAdapter adapter;

    /**
     * Last loaded page; the scroll listener requests page + 1 but never changes this value, so the
     * host must call setPage.
     */
    private int page;

    /**
     * Updated on every scroll and read when scrolling stops, to detect that the end of the list
     * was reached.
     */
    private int lastVisibleItem;
    private LinearLayout ll_load;
    private TextView tv_load;
    private List<CommodityThemeCommodity> ouYuList;

    /**
     * Each constructor only stores the context. The views and adapter are created in
     * onFinishInflate, so setDataList, addData and footViewStatus need that to have run first.
     */
    public CommodityShopCatrOuyuLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CommodityShopCatrOuyuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommodityShopCatrOuyuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 给控件设置数据源
     */
    public void setDataList(List<CommodityThemeCommodity> ouYuList) {
        this.ouYuList = ouYuList;
        initData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        setView();
    }


    private void initView() {
        View view = View.inflate(context, R.layout.layout_order_cart_center_none, null);
        recyclerviewOuyu = (RecyclerView) view.findViewById(R.id.recyclerview_ouyu);
        addView(view);
    }

    private void setView() {
        adapter = new ShoppintCartOuyuAdapter(context);
        setHeadFootView();

        recyclerviewOuyu.setAdapter(adapter);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Item spacing is 1 dp converted to pixels for the screen's density.
        int spacingInPixels = DataTools.dip2px(context, 1.0F);
        recyclerviewOuyu.addItemDecoration(new SpaceItemDecoration(spacingInPixels, 5));
        recyclerviewOuyu.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and the last adapter position take both columns and the rest take one
                // each; for example, with 6 items, positions 1 to 4 form two rows of two.
                if (position == 0) {
                    return gridLayoutManager.getSpanCount();
                }
                if (position == adapter.getItemCount() - 1) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    //只占列的一个，总共两列
                    return 1;
                }
            }
        });

        recyclerviewOuyu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling has stopped with the last adapter item visible; the
                // context must be a CommodityShopCartActivity or the cast fails.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    ((CommodityShopCartActivity) context).setRefreshData(page + 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 设置头脚布局
     */
    private void setHeadFootView() {
        View headview = LayoutInflater.from(context).inflate(R.layout.layout_order_cart_ouyu_head, null, false);
        adapter.setHeadView(headview);

        View footView = LayoutInflater.from(context).inflate(R.layout.layout_load, null, false);
        ll_load = (LinearLayout) footView.findViewById(R.id.ll_loading);
        tv_load = (TextView) footView.findViewById(R.id.tv_load);
        adapter.setFootView(footView);
    }

    /**
     * 设置脚布局的状态
     */
    public void footViewStatus(int size) {
        // Fewer than 10 items is treated as the last page, so the spinner is hidden and the text
        // is shown; for example, 7 shows the text and 10 keeps the spinner.
        if (size < 10) {
            ll_load.setVisibility(View.GONE);
            tv_load.setVisibility(View.VISIBLE);
        } else {
            ll_load.setVisibility(View.VISIBLE);
            tv_load.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        adapter.refreshData(ouYuList);
        // Re-applying the current layout params requests a new layout, so the view resizes to fit
        // the new data.
        setLayoutParams(getLayoutParams());
        invalidate();
    }

    /**
     * 追加数据
     */
    public void addData(List<CommodityThemeCommodity> appendList) {
        adapter.addData(appendList);
    }
}
