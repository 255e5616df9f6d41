/*
 * Binds commodity search results into rows of a category result list, and gives any other view
 * type a load-more row. Each result row shows the commodity name as returned by the inherited
 * setKeywordsColor. It also shows the photo, or a default image when there is none. Tapping a row
 * does one of two things, chosen by the isCompile flag fixed at construction. With the flag set,
 * the commodity is packed into a CompileArticleEntity, posted on the default EventBus, and the
 * hosting activity is finished. Otherwise a web page is opened at the store URL for that
 * commodity's detail.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CommodityResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.WebDataExtraActivity;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CommodityResultViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;
import com.ralvevo.haoqiu.activity.questions.event.CompileUploadEvent;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CommodityResultCategoryAdapter extends BaseCategoryAdapter<CommodityResultBean, RecyclerView.ViewHolder> {
    //为true时点击结果发给文章编辑，而不是打开详情
    private boolean isCompile;


    /**
     * The list is taken as a raw List and handed to the base class, so nothing here checks that
     * its elements are CommodityResultBean until mDataList.get returns them in onBindViewHolder.
     */
    public CommodityResultCategoryAdapter(Context context, List dataList, boolean isCompile) {
        super(context, dataList);
        this.isCompile = isCompile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a view type equal to the GENERAL ordinal gets a result row, and every other value
        // gets the load-more layout. onBindViewHolder relies on this split through its instanceof
        // check.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new CommodityResultViewHolder(layoutInflater.inflate(R.layout.item_commodity_result, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Load-more holders are left as inflated, so beans are read from mDataList only for result
        // rows.
        if (holder instanceof CommodityResultViewHolder) {
            final CommodityResultBean commodity = mDataList.get(position);
            // An empty or null name leaves the name view's text untouched rather than passing it
            // to setKeywordsColor.
            if (!TextUtils.isEmpty(commodity.getCommodityName())) {
                ((CommodityResultViewHolder) holder).commodity_result_name.setText(setKeywordsColor(commodity.getCommodityName()));

            }
            // With no photo, no load is started and the row shows the default image instead.
            if (!TextUtils.isEmpty(commodity.getPhotoImage()))
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(((CommodityResultViewHolder) holder).commodity_result_image, commodity.getPhotoImage());
            else
                ((CommodityResultViewHolder) holder).commodity_result_image.setImageResource(R.mipmap.ic_default_temp_image);
            ((CommodityResultViewHolder) holder).commodity_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In compile mode the context must be an Activity, because after posting it is
                    // cast and finished so the screen closes once the result is handed on. The two
                    // steps run in this order so the event is posted before the finish.
                    if (isCompile) {
                        CompileArticleEntity compileArticleEntity = new CompileArticleEntity();
                        // The event carries the link type. The short link is sent as the link and
                        // the H5 link as the web link. The price text goes in as the keyword, with
                        // an empty description and a fixed tips label.
                        compileArticleEntity.setType("link");
                        compileArticleEntity.setLink(commodity.getShortLink());
                        compileArticleEntity.setImage(commodity.getPhotoImage());
                        compileArticleEntity.setTitle(commodity.getCommodityName());
                        compileArticleEntity.setDesc("");
                        compileArticleEntity.setKeyword(commodity.getPriceContent());
                        compileArticleEntity.setTips("商品预定");
                        compileArticleEntity.setWebLink(commodity.getH5Link());
                        EventBus.getDefault().post(new CompileUploadEvent(compileArticleEntity));
                        ((Activity)context).finish();
                    } else {
                        // With commodityId 42, the URL is the store URL followed by
                        // CommodityDetail?commodityId=42, and it opens in WebDataExtraActivity.
                        String url = Constants.getStoreUrl() + "CommodityDetail?commodityId=" + commodity.getCommodityId();
                        WebDataExtraActivity.start(context, url);
                    }

                }
            });
        }

    }


}
