/*
 * Shows one promoted tag card, built from the first tag in the list, at a single row position.
 * fillData stores the list and calls setItemTag, which inflates a fresh card into the container
 * only when this holder's position matches the position derived from that tag. Tapping the card
 * opens the tag's topic page, and tapping the head image opens the tag list page.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicTagClickListener;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TagTopicActivity;
import com.ralvevo.haoqiu.activity.topic.TopicTagActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

public class TopicTagHolder extends BaseViewHolder<List<TopicTag>> {

    LinearLayout mLlNew;

    /**
     * Stored only by setTopicTagClickListener.
     */
    private TopicTagClickListener mTopicTagClickListener;
    private List<TopicTag> tag_list;

    public TopicTagHolder(Activity context, View mView, int position, BaseAdapter adapter) {
        super(context, mView, position, adapter);
    }

    @Override
    protected void setupView() {
        mLlNew = (LinearLayout) mView.findViewById(R.id.ll_new);
    }

    @Override
    protected void fillData(List<TopicTag> data) {
        if (data == null) {
            return;
        }
        // Kept in a field so the click listeners read the list from the latest fillData.
        tag_list = data;
        setItemTag();
    }

    private void setItemTag(){

        // A null or empty list, or a null first tag, hides the container.
        if (tag_list == null || tag_list.size() <= 0 || tag_list.get(0) == null){
            mLlNew.setVisibility(View.GONE);
            return;
        }
        // the tag card is shown only at the row derived from the first tag's display order
        int pos = Math.max(0,(tag_list.get(0).getDisplay_order() - 2));
        // Example: display_order 5 gives row 3, while display_order 1 or 0 clamps to row 0.
        if(position == pos){

            // Old children are removed first, so repeated fills don't stack duplicate cards.
            mLlNew.removeAllViews();
            mLlNew.setVisibility(View.VISIBLE);

            // Inflated with no parent and then added, so the card takes the container's layout.
            View view = View.inflate(context, R.layout.topic_tag_new, null);
            mLlNew.addView(view);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_title_content = (TextView) view.findViewById(R.id.tv_title_content);
            ImageView image_photo = (ImageView) view.findViewById(R.id.image_photo);
            HeadImageLayout ll_HeadImageLayout = (HeadImageLayout) view.findViewById(R.id.ll_HeadImageLayout);

            GlideImageUtil.Load(HaoQiuApplication.app,image_photo,tag_list.get(0).getTag_image());
            ll_HeadImageLayout.setHeadDrawable(R.mipmap.icon_huati);
            tv_title.setText(tag_list.get(0).getTag_name());
            tv_title_content.setText(tag_list.get(0).getTag_description());

            // The listener is set on the container, so the whole card area is tappable.
            mLlNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointApi.setPoint(6004,"");
                    Intent intent = new Intent(context, TagTopicActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving page gets topic_type 1 and the tag itself; putSerializable
                    // requires TopicTag to be Serializable.
                    bundle.putInt("topic_type", 1);
                    bundle.putSerializable("tag",tag_list.get(0));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // The head image has its own listener, so a tap on it opens the tag list page instead
            // of the card's target.
            ll_HeadImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context,TopicTagActivity.class));
                }
            });
        }else{
            // At every other position the container is hidden and keeps its old children.
            mLlNew.setVisibility(View.GONE);
        }
    }

    public void setTopicTagClickListener(TopicTagClickListener topicTagClickListener){
        this.mTopicTagClickListener = topicTagClickListener;
    }

}
