/*
 * Binds one recent contact in the contact search results. Name and avatar come from the IM
 * user-info cache. A tap hands the chosen RecentContact back to RecentContactSearchActivity as a
 * result and closes it. Contacts with no cached info are shown blank and cannot be tapped.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.RecentContactSearchActivity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 搜索界面recentcontactholder
 */

public class RecentContactSearchHolder extends BaseRecyclerViewHolder<RecentContact> {



    CircleImageView mIvHead;
    TextView mTvName;
    ImageView mIvFemale;
    ImageView mIvMale;
    TextView mTvAge;

    public RecentContactSearchHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvHead = view.findViewById(R.id.iv_head);
        mTvName = view.findViewById(R.id.tv_name);
        mIvFemale = view.findViewById(R.id.iv_female);
        mIvMale = view.findViewById(R.id.iv_male);
        mTvAge = view.findViewById(R.id.tv_age);
    }

    @Override
    public void fillData(final RecentContact data, int position) {
        super.fillData(data, position);
        // A null item leaves the views as the last bind set them.
        if(data!=null){
            YXUserInfoEntity userInfo = IMYunXinUserInfoManager.getInstance().getUserInfo(data.getContactId());
            if(userInfo!=null){
                // Avatar and name are read from the cache entry keyed by the contact id, not from
                // the contact itself.
                GlideImageUtil.Load(context,mIvHead,userInfo.getHead_pic());
                mTvName.setText(userInfo.getNiceName());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        // The caller receives the whole RecentContact under the extra key
                        // "userContact" together with RESULT_OK.
                        mIntent.putExtra("userContact",data);
                        ((RecentContactSearchActivity)context).setResult(Activity.RESULT_OK,mIntent);
                        ((RecentContactSearchActivity)context).finish();
                    }
                });
            }else{
                // The listener is removed and the views are cleared so a recycled row cannot
                // return another contact.
                itemView.setOnClickListener(null);
                mTvName.setText("");
                mIvHead.setImageDrawable(null);
            }
        }
    }
}
