/*
 * Binds one recommended user into a list row: avatar, name with a gender icon, fan and post
 * counts, an optional recommendation text and a follow button. fillData attaches click handlers
 * and sets view state. onClick stores a preference flag, then passes a request to the adapter
 * through connectionTaskRun using the inherited mapParams. Code 1 is sent for a tap on the user
 * area, which also opens that user's main page, and code 0 for follow. Follow is ignored while the
 * button is selected, and fillData derives that selected state from isFollowed.
 */
package com.ralvevo.haoqiu.activity.topic.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicRecommendUser;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

/**
 * The holder is its own click listener, and onClick tells the two clickable views apart by view
 * id.
 */
public class TopicUserRecommendItemHolder extends BaseRecyclerViewHolder<TopicRecommendUser> implements View.OnClickListener {

    /**
     * The view references are resolved once in the constructor and reused on every fillData call.
     */
    CircleImageView ivUserPic;
    TextView tvUserName;
    TextView tvFansDynamic;
    TextView tvRecommendDesc;
    RelativeLayout rlUserContent;
    TextView tvAttention;
    View viewLine;

    public TopicUserRecommendItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        ivUserPic = (CircleImageView) itemView.findViewById(R.id.iv_user_pic);
        tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        tvFansDynamic = (TextView) itemView.findViewById(R.id.tv_fans_dynamic);
        tvRecommendDesc = (TextView) itemView.findViewById(R.id.tv_recommend_desc);
        rlUserContent = (RelativeLayout) itemView.findViewById(R.id.rl_user_content);
        tvAttention = (TextView) itemView.findViewById(R.id.tv_attention);
        viewLine = itemView.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(TopicRecommendUser data, int position) {
        super.fillData(data, position);
        // Null data returns here, before any listener or view is updated.
        if (data == null) {
            return;
        }
        rlUserContent.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        // The divider is hidden for the first row (position 0) and shown for every later row.
        viewLine.setVisibility(position ==0 ? View.GONE: View.VISIBLE);
        //头像
        GlideImageUtil.Load(context, ivUserPic, data.getHeadImage());
        // 用户名
        tvUserName.setText(data.getNickName());
        //性别图标
        if (data.getGender() ==1) {
            // Gender 1 gets the male icon and 0 the female icon; the drawable goes in the
            // right-hand (end) slot of the name.
            Drawable leftDrawable = ContextCompat.getDrawable(context, R.drawable.icon_male);
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(null,  null,  leftDrawable,null);
        } else if (data.getGender() ==0) {
            Drawable leftDrawable = ContextCompat.getDrawable(context, R.drawable.icon_live_female);
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(null,  null,  leftDrawable,null);
        } else {
            // Any other gender value clears the icon so that a recycled row does not keep the
            // previous user's icon.
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(null,  null,  null,null);
        }

        //粉丝数和动态数
        tvFansDynamic.setText(String.format(context.getResources().getString(R.string.text_fans_dynamic),data.getFansSum(), data.getDynamicSum()));

        // Hidden when the description is empty, so an empty line takes no space.
        tvRecommendDesc.setVisibility(StringUtils.isEmpty(data.getRecommendDesc()) ? View.GONE : View.VISIBLE);

        tvRecommendDesc.setText(data.getRecommendDesc());

        // Only the exact string "0" shows the add-follow label; any other value, including null,
        // shows the followed label.
        tvAttention.setText("0".equals(data.getIsFollowed()) ? R.string.add_follow: R.string.has_followed);
        // Selected means already followed, and onClick reads this state to skip a repeat follow
        // request.
        tvAttention.setSelected(!"0".equals(data.getIsFollowed()));

    }

    @Override
    public void onClick(View v) {
        // This flag is saved on a click of either view, before the view id is checked.
        SharedPreferencesManager.saveBooleanByKey(context, "topic_user_recommend", true);
        switch (v.getId()) {
            case R.id.rl_user_content:
                // The row position is sent under "index" with request code 1, and the profile page
                // is opened after the adapter is notified.
                mapParams.put("index", position);
                adapter.connectionTaskRun(mapParams, 1);
                UserMainActivity.startUserMainActivity(context,data.getMemberId());
                break;

            case R.id.tv_attention:
                // An already-followed button returns here, after the preference flag above has
                // already been saved.
                if(tvAttention.isSelected()){
                    return;
                }
                // Only the member id is set on the new TopicInfo before it is sent with code 0
                // under "topicInfo".
                TopicInfo topicInfo = new TopicInfo();
                topicInfo.setMember_id(data.getMemberId());
                mapParams.put("topicInfo", topicInfo);
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 0);
                break;
        }
    }

}
