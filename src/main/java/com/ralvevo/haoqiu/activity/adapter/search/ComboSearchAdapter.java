/*
 * Lists golf package (combo) search results in a RecyclerView within a category search, with a
 * load-more footer. The isCompile flag, fixed in the constructor, decides what a tap does. In
 * compile mode, a tap turns the combo into a "link" CompileArticleEntity, posts it as a
 * CompileUploadEvent on the default EventBus, and finishes the hosting screen. Otherwise, a tap
 * opens TravelDetailActivity with the combo id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.ComboResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.SearchCommendViewHodler;
import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;
import com.ralvevo.haoqiu.activity.questions.event.CompileUploadEvent;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ComboSearchAdapter extends BaseCategoryAdapter<ComboResultBean, RecyclerView.ViewHolder> {

    /**
     * 文章上传时，选择套餐搜索页面
     */
    private boolean isCompile;

    /**
     * isCompile is set once here and read on every tap, so one adapter instance serves only one
     * mode.
     */
    public ComboSearchAdapter(Context context, List dataList, boolean isCompile) {
        super(context, dataList);
        this.isCompile = isCompile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than GENERAL gets the load-more footer.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new SearchCommendViewHodler(layoutInflater.inflate(R.layout.item_serach_commend, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchCommendViewHodler) {
            final ComboResultBean mComboResultBean = mDataList.get(position);
            SearchCommendViewHodler viewHodler = (SearchCommendViewHodler) holder;
            // The divider under the last data row is hidden.
            viewHodler.commend_result_split.setVisibility(position == (mDataList.size() - 1) ? View.GONE : View.VISIBLE);
            // Empty fields are skipped rather than cleared, so a recycled row keeps its earlier
            // name, picture or description.
            if (!TextUtils.isEmpty(mComboResultBean.getComboName())) {
                viewHodler.commend_result_name.setText(setKeywordsColor(mComboResultBean.getComboName()));
            }
            if (!TextUtils.isEmpty(mComboResultBean.getComboPic())) {
                MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image)
                        .display(viewHodler.commend_result_image, mComboResultBean.getComboPic());
            }
            if (!TextUtils.isEmpty(mComboResultBean.getComboDesc())) {
                viewHodler.commend_result_title.setText(mComboResultBean.getComboDesc());
            }
            // Combos show no member count, so that view is always hidden.
            viewHodler.tv_cont.setVisibility(View.GONE);
            viewHodler.commend_result_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In compile mode, context must be an Activity, because it is cast in order to
                    // finish the screen.
                    if (isCompile){
                        CompileArticleEntity compileArticleEntity=new CompileArticleEntity();
                        // Maps the combo onto the article link: golfLink becomes the link, h5Link
                        // the web link, priceContent the keyword, and the tips text is fixed.
                        compileArticleEntity.setType("link");
                        compileArticleEntity.setLink(mComboResultBean.getGolfLink());
                        compileArticleEntity.setImage(mComboResultBean.getComboPic());
                        compileArticleEntity.setTitle(mComboResultBean.getComboName());
                        compileArticleEntity.setDesc(mComboResultBean.getComboDesc());
                        compileArticleEntity.setKeyword(mComboResultBean.getPriceContent());
                        compileArticleEntity.setTips("套餐预定");
                        compileArticleEntity.setWebLink(mComboResultBean.getH5Link());

                        // The event is posted before the screen finishes.
                        EventBus.getDefault().post(new CompileUploadEvent(compileArticleEntity));
                        ((Activity)context).finish();
                    }else {
                        // Uses the tapped view's context rather than the adapter's to start the
                        // detail screen.
                        Intent in = new Intent(v.getContext(), TravelDetailActivity.class);
                        Bundle ibundle = new Bundle();
                        // The combo id is passed as the int "package_id" inside a Bundle.
                        ibundle.putInt("package_id", mComboResultBean.getComboId());
                        in.putExtras(ibundle);
                        v.getContext().startActivity(in);
                    }
                }
            });
        }
    }
}
