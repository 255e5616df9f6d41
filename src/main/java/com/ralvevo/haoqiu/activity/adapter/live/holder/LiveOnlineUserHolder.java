/*
 * Binds one row of the live room's online-user list and lets the current user start a mic link
 * with that person. fillData shows avatar, nick, gender and grade, and sends a row tap to the
 * adapter. The link button goes to onClick, which reads the LiveMikeInfoEntity singleton. During
 * an active link it asks the adapter to switch partners (code 2019) unless the tapped user already
 * is the partner. Otherwise showApplyMikeDialog turns away users who have already applied and asks
 * for confirmation before requesting code 2015.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 在线会员holder
 */
public class LiveOnlineUserHolder extends BaseRecyclerViewHolder<OnLineMemberInfoBean> implements View.OnClickListener{

    public HeadImageLayout mIv_head;
    public TextView mTv_user_name;
    public ImageView mIv_gender;
    public TextView mTv_grade_num;
    public TextView bt_concatenon;
    public LinearLayout mLlGrade;
    LinearLayout mItemLive;
    public LiveOnlineUserHolder(View v, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(v, context, adapter);
        mIv_head = (HeadImageLayout) v.findViewById(R.id.iv_head);
        mTv_user_name = (TextView) v.findViewById(R.id.tv_user_name);
        mIv_gender = (ImageView) v.findViewById(R.id.gender_iv);
        mTv_grade_num = (TextView) v.findViewById(R.id.tv_grade);
        bt_concatenon = (TextView) v.findViewById(R.id.bt_concatenon);
        mLlGrade = (LinearLayout) v.findViewById(R.id.ll_grade);
        mItemLive = (LinearLayout) v.findViewById(R.id.item_live);
    }

    @Override
    public void fillData(final OnLineMemberInfoBean data, int position) {
        super.fillData(data, position);
        // The button listener is set before the null check, so the button stays clickable for an
        // empty bean. onClick therefore repeats the check on the inherited data field.
        itemView.findViewById(R.id.bt_concatenon).setOnClickListener(this);
        if(data == null || data.getUser() == null){
            return;
        }
        mIv_head.setHeadData(data.getUser());
        mTv_user_name.setText(data.getUser().getNick());
        // Unlike the member list, gender 1 picks the male icon here and every other value the
        // female one.
        mIv_gender.setImageResource(data.getUser().getGender() == 1 ? R.drawable.icon_live_male : R.drawable.icon_live_female);
        mTv_grade_num.setText("" + data.getUser().getGrade());

        LiveBackgroundManager.initBackground(mLlGrade, data.getUser().getGrade());
        // A row tap puts the user's id under the key memberInfoId, plus im_account, into the
        // inherited mapParams and sends them with code 2010. The lambda captures this bind's bean.
        mItemLive.setOnClickListener(view -> {
            mapParams.put("memberInfoId", data.getUser().getMemberId());
            mapParams.put("im_account", data.getUser().getImAccount());
            adapter.connectionTaskRun(mapParams, 2010);
        });

    }

    @Override
    public void onClick(View v) {
        if(data == null || data.getUser() == null){
            return;
        }
        // While a link is active, tapping the current partner only shows a toast and stops. Any
        // other user's nick and id go to the adapter under code 2019.
        if(LiveMikeInfoEntity.getInstance().isMiking()){
            if(data.getUser().getMemberId() == LiveMikeInfoEntity.getInstance().getMikeMemberId()){
                ToastUtil.show("当前用户正在与您连麦");
                return;
            }
            mapParams.put("mike_name", data.getUser().getNick());
            mapParams.put("wantMikeMemberId", data.getUser().getMemberId());
            adapter.connectionTaskRun(mapParams, 2019);
        }else {
            showApplyMikeDialog();
        }
    }




    /**
     * Scans the pending link list by index and compares each entry's getVoiceMemberId with this
     * user. Null entries are skipped, and the first match shows a toast and returns before any
     * dialog appears. A null list counts as no pending applications.
     */
    private void showApplyMikeDialog() {
        if(LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList() != null){
            for(int i = 0; i < LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size(); i++){
                if(LiveMikeInfoEntity.getInstance().getLiveMikeDateAttachment(i) != null
                        && data.getUser().getMemberId() == LiveMikeInfoEntity.getInstance().getLiveMikeDateAttachment(i).getVoiceMemberId()){
                    ToastUtil.show("该用户已申请连麦");
                    return;
                }
            }
        }

        // Only the sure button sends the request: member_id goes into mapParams with code 2015.
        // The user's nick is built into the confirmation text.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                mapParams.put("member_id", data.getUser().getMemberId());
                adapter.connectionTaskRun(mapParams, 2015);
            }
        }, "您确定与" + data.getUser().getNick() + "连麦?");
    }
}
