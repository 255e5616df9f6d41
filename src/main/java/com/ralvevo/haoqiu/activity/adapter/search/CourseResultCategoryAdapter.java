/*
 * Binds golf course search results into rows of a category result list, and gives any other view
 * type a load-more row. A result row shows only the course name, with keywords coloured by the
 * inherited setKeywordsColor. When isCompile was set at construction, a tap sends the course to
 * the CompileUploadEvent subscribers on the default EventBus and finishes the hosting activity.
 * Otherwise the tap opens the course detail screen for the course id.
 */
package com.ralvevo.haoqiu.activity.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.CourseResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.viewholder.CourseResultViewHolder;
import com.ralvevo.haoqiu.activity.adapter.viewholder.LoadMoreViewHolder;
import com.ralvevo.haoqiu.activity.questions.entity.CompileArticleEntity;
import com.ralvevo.haoqiu.activity.questions.event.CompileUploadEvent;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseResultCategoryAdapter extends BaseCategoryAdapter<CourseResultBean, RecyclerView.ViewHolder> {
    //为true时点击结果发给文章编辑，而不是打开详情
    private boolean isCompile;


    public CourseResultCategoryAdapter(Context context, List<CourseResultBean> dataList, boolean isCompile) {
        super(context, dataList);
        this.isCompile = isCompile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the GENERAL ordinal gets the load-more layout, which is why
        // binding checks the holder type first.
        if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
            return new CourseResultViewHolder(layoutInflater.inflate(R.layout.item_course_result, parent, false));
        } else {
            return new LoadMoreViewHolder(layoutInflater.inflate(R.layout.item_load_more, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseResultViewHolder) {
            final CourseResultBean club = mDataList.get(position);
            // A name that is null or empty is skipped, so setKeywordsColor only ever receives a
            // non-empty name.
            if (!TextUtils.isEmpty(club.getCourseName()))
                ((CourseResultViewHolder) holder).course_result_text.setText(setKeywordsColor(club.getCourseName()));
            ((CourseResultViewHolder) holder).course_result_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCompile) {
                        // Unlike the commodity adapter, the description is the course short name
                        // and the image is the club image. The link, web link, keyword and the
                        // fixed tips label follow the same layout as the commodity adapter.
                        CompileArticleEntity compileArticleEntity = new CompileArticleEntity();
                        compileArticleEntity.setType("link");
                        compileArticleEntity.setLink(club.getShortLink());
                        compileArticleEntity.setImage(club.getClubImage());
                        compileArticleEntity.setTitle(club.getCourseName());
                        compileArticleEntity.setDesc(club.getCourseShortName());
                        compileArticleEntity.setKeyword(club.getPriceContent());
                        compileArticleEntity.setTips("球场预订");
                        compileArticleEntity.setWebLink(club.getH5Link());
                        // The post comes before the finish, and the context must be an Activity
                        // for the cast to succeed.
                        EventBus.getDefault().post(new CompileUploadEvent(compileArticleEntity));
                        ((Activity) context).finish();
                    } else {
                        // Browsing mode opens the native course detail screen by course id rather
                        // than a web page.
                        GroundCourtDetailActivity.startIntentActivity(context, club.getCourseId());
                    }

                }
            });
        }

    }


}
