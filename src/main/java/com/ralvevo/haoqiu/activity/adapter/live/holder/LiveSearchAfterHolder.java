/*
 * Binds one user result of the live-room search: avatar, display name, signature, fan count,
 * gender icon, coach tag and follow buttons. Follow taps go to the LiveSearchAfterFragment that
 * the hosting LiveSearchActivity holds under tag "1", so this holder only works inside that
 * activity. A tap on the row opens the user's main page when the result carries a member id.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.utils.ContactsUtils;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveSearchActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveSearchAfterFragment;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * @Desc 直播间搜索
 */

public class LiveSearchAfterHolder extends BaseRecyclerViewHolder<UserDetailBase> {
    HeadImageLayout mIvHead;
    TextView mTvGuanzhu;
    TextView mTvName;
    TextView mTvDesc;
    LinearLayout mLlFans;
    TextView mTvFansCount;
    ImageView mIvGender;
    TextView mTvCoach;
    TextView mTvHasGuanzhu;

    public LiveSearchAfterHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvHead = (HeadImageLayout) itemView.findViewById(R.id.iv_head);
        mTvGuanzhu = (TextView) itemView.findViewById(R.id.tv_guanzhu);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        mLlFans = (LinearLayout) itemView.findViewById(R.id.ll_fans);
        mTvFansCount = (TextView) itemView.findViewById(R.id.tv_fans_count);
        mIvGender = (ImageView) itemView.findViewById(R.id.iv_gender);
        mTvCoach = (TextView) itemView.findViewById(R.id.tv_coach);
        mTvHasGuanzhu = (TextView) itemView.findViewById(R.id.tv_has_guanzhu);
    }

    @Override
    public void fillData(final UserDetailBase data, final int position) {
        super.fillData(data, position);
        if (data != null) {
            final UserHeadData user = data.getUser();
            if (user != null) {
                // The avatar and name are set only when the result has a user object. Without one,
                // a recycled row keeps its old avatar and name.
                mIvHead.setHeadData(user);
                mTvName.setText(user.getDisplay_name());
            }
            // A null or empty signature is replaced by the default hint, drawn in a lighter color
            // resource than a real signature.
            if (null == data.getSignature() || data.getSignature().equals("")) {
                mTvDesc.setText(context.getString(R.string.live_search_default_desc));
                mTvDesc.setTextColor(context.getResources().getColor(R.color.color_bbbbbb));
            } else {
                mTvDesc.setText(data.getSignature());
                mTvDesc.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            // The fan total is passed through ContactsUtils.formatInteger2 before display rather
            // than shown as a raw number.
            mTvFansCount.setText(ContactsUtils.formatInteger2(data.getFansSum()));
            //1是男,2是女
            mIvGender.setImageResource(data.getGender() == 1 ? R.drawable.icon_gender_man : R.drawable.icon_gender_female);
            // Any nonzero isCoach value shows the coach tag.
            mTvCoach.setVisibility(data.getIsCoach() == 0 ? View.GONE : View.VISIBLE);
            // 1 和 4 表示已关注
            mTvGuanzhu.setVisibility(data.getIs_followed() == 1 || data.getIs_followed() == 4 ?
                    View.GONE : View.VISIBLE);
            // This is the exact inverse of the previous condition, so exactly one follow button is
            // visible.
            mTvHasGuanzhu.setVisibility(data.getIs_followed() == 1 || data.getIs_followed() == 4 ?
                    View.VISIBLE : View.GONE);
            // The cast requires context to be a LiveSearchActivity. The fragment is looked up once
            // per bind and captured by both follow listeners.
            final LiveSearchAfterFragment afterFragment = (LiveSearchAfterFragment) ((LiveSearchActivity) context).getSupportFragmentManager().findFragmentByTag("1");
            // Both buttons pass the position and the current is_followed value; the same call
            // serves follow and unfollow and is told apart only by that state value.
            mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterFragment.follow(position, data.getIs_followed());
                }
            });
            mTvHasGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterFragment.follow(position, data.getIs_followed());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Zero is the only id that blocks navigation; any other value opens the user
                    // page.
                    if (data.getMember_id() != 0) {
                        UserMainActivity.startUserMainActivity(context, data.getMember_id());
                    } else {
                        //不是云高用户 肯定没有对应的userId
                        ToastUtil.show("该用户非云高用户");
                    }
                }
            });
        }
    }
}
