/*
 * Binds one collection entry to a list row and manages the row's selection icon. On each bind it
 * reads the adapter's selection-mode flag, which decides whether the icon shows at all. It also
 * reads the adapter's ItemRefreshBean list; the entry whose collect id matches the row decides
 * whether the icon starts as selected. Tapping the row records its position through the adapter's
 * connection task with tag 0 and then opens the entry's link. Tapping the icon flips the local
 * selection and posts an OnRefreshItemEvent.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.CollectCellBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.homeupdate.event.OnRefreshItemEvent;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ItemRefreshBean;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivityListHodler extends BaseRecyclerViewHolder<CollectCellBean> {

    ImageView mImageView, mIvSelected;
    TextView title, sourcename, time;
    RelativeLayout collection_listitem;
    private BaseRecyclerViewHeadFootAdapter adapter;
    /**
     * Copy of the adapter's selection-mode flag, taken again on every bind.
     */
    private boolean flag;
    /**
     * item是否在刷新右边状态
     */
    private List<ItemRefreshBean> itemRefresh = new ArrayList<>();


    public CollectionActivityListHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        this.adapter = adapter;
        mImageView = (ImageView) itemView.findViewById(R.id.collection_listitem_image);
        mIvSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        title = (TextView) itemView.findViewById(R.id.collection_listitem_title);
        sourcename = (TextView) itemView.findViewById(R.id.collection_listitem_sourcename);
        time = (TextView) itemView.findViewById(R.id.collection_listitem_time);
        collection_listitem = (RelativeLayout) itemView.findViewById(R.id.collection_listitem);
    }

    /**
     * Selection state of the row currently bound. It is reset on every bind because holders are
     * reused for other rows, and it is flipped by the icon's click listener.
     */
    private boolean isSelect;

    @Override
    public void fillData(final CollectCellBean data, final int position) {
        super.fillData(data, position);
        isSelect = false;
        itemRefresh = adapter.getItemRefresh();
        if (data == null)
            return;
        flag = adapter.getFlag();
        mIvSelected.setVisibility(flag ? View.VISIBLE : View.GONE);
        // Reset to unselected first, so a reused holder never keeps the previous row's icon when
        // no entry matches.
        mIvSelected.setBackgroundResource(R.drawable.ic_collection_unselected);
        if (itemRefresh != null) {
            // The loop has no break, so if several entries share the collect id, the last one
            // decides both the icon and isSelect.
            for (int i = 0; i < itemRefresh.size(); i++) {
                if (data.getCollectId() == itemRefresh.get(i).getCollectId()) {
                    isSelect = itemRefresh.get(i).isRefresh();
                    mIvSelected.setBackgroundResource(itemRefresh.get(i).isRefresh() ? R.drawable.ic_collection_selected : R.drawable.ic_collection_unselected);
                }
            }
        }
        sourcename.setTextColor(context.getResources().getColor(R.color.hint4));
        sourcename.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
        sourcename.setText(data.getSourceInfo());
        GlideImageUtil.Load(context, mImageView, data.getPicUrl());
        title.setText(data.getContent());
        time.setText(data.getCollectionTime());
        collection_listitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) return;
                // Tag 0 matches CollectionsFragment.onConnectParameter, which stores this
                // position; a later CollectionBean with state "0" removes the row at that index.
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 0);
                MyURLSpan.HandlerUrl(context, data.getCollectionObjLink());
            }
        });
        /**
         * 点击选择按钮
         */
        mIvSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts the new state. For example, an unselected row posts true with its
                // collect id and switches to the selected icon.
                if (isSelect) {
                    EventBus.getDefault().post(new OnRefreshItemEvent(false, data.getCollectId()));
                    mIvSelected.setBackgroundResource(R.drawable.ic_collection_unselected);
                    isSelect = false;
                } else {
                    EventBus.getDefault().post(new OnRefreshItemEvent(true, data.getCollectId()));
                    mIvSelected.setBackgroundResource(R.drawable.ic_collection_selected);
                    isSelect = true;
                }
            }
        });
    }

}
