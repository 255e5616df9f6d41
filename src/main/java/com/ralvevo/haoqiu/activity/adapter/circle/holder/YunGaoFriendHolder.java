/*
 * Binds one row of the in-app friend list used to fill a seat. It shows avatar, display name, a
 * gender icon and age. A tap posts a YunGaoFriendSeatEvent built from the friend's details plus
 * the seat position and team id taken from the adapter tag, then closes
 * CircleGroupAddressListActivity. Rows whose friend has no nested user object show blank text and
 * cannot be tapped.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleGroupAddressListActivity;
import com.ralvevo.haoqiu.activity.circle.event.AddressListSeatEvent;
import com.ralvevo.haoqiu.activity.circle.event.YunGaoFriendSeatEvent;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 云高好友列表
 *
 */

public class YunGaoFriendHolder extends BaseRecyclerViewHolder<UserDetailBase> {


    TextView mTvName;
    CircleImageView mIvHead;
    ImageView mIvFemale;
    ImageView mIvMale;
    TextView mTvAge;
    /**
     * Position and team id come from the adapter's AddressListSeatEvent tag. The tag must be of
     * that type, or the cast in the constructor throws.
     */
    private final int mPosition;
    private final int mTeamId;

    public YunGaoFriendHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view,context,adapter);
        mTvName = view.findViewById(R.id.tv_name);
        mIvHead = view.findViewById(R.id.iv_head);
        mIvFemale = view.findViewById(R.id.iv_female);
        mIvMale = view.findViewById(R.id.iv_male);
        mTvAge = view.findViewById(R.id.tv_age);
        AddressListSeatEvent tag = (AddressListSeatEvent) adapter.getTag();
        mPosition = tag.getPosition();
        mTeamId = tag.getTeamId();
    }

    @Override
    public void fillData(final UserDetailBase data, int position) {
        super.fillData(data, position);
        if(data!=null){
            // The avatar is loaded before the user check, so it still appears when the nested user
            // is null.
            GlideImageUtil.LoadHead(context,mIvHead,data.getHead_image());
            if(data.getUser()!=null){
                mTvName.setText(data.getUser().getDisplay_name());

                // Gender 1 shows the male icon and 0 the female icon. Any other value hides both,
                // so neither icon is kept from a recycled row.
                if(data.getGender()==1){
                    mIvMale.setVisibility(View.VISIBLE);
                    mIvFemale.setVisibility(View.GONE);
                }else if(data.getGender()==0){
                    mIvFemale.setVisibility(View.VISIBLE);
                    mIvMale.setVisibility(View.GONE);
                }else{
                    mIvMale.setVisibility(View.GONE);
                    mIvFemale.setVisibility(View.GONE);
                }
                // The age is computed once and captured as final, so the posted event carries the
                // same age the row displays.
                final int age = LUtils.getAge(data.getBirthday());
                // The age is concatenated into a String because setText with an int would be
                // treated as a string resource id.
                mTvAge.setText(""+age);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty display name shows a toast instead of posting, because
                        // the seat cannot be filled without a name.
                        if(data.getUser().getDisplay_name()!=null&&!data.getUser().getDisplay_name().equals("")) {
                            // The event carries the head image, member id, gender and age of this
                            // friend, and the list activity is finished right after posting.
                            EventBus.getDefault().post(new YunGaoFriendSeatEvent(mPosition, mTeamId, data.getDisplay_name(), data.getHead_image(), data.getMember_id(), data.getGender(), age));
                            ((CircleGroupAddressListActivity)context).finish();
                        }else{
                            ToastUtil.show(context,"该用户尚未完善个人信息，无法拉取");
                        }
                    }
                });


            }else{
                // Without a user object the text and gender icons are cleared and the tap listener
                // is removed, so a recycled row cannot post another friend.
                mTvName.setText("");
                mTvAge.setText("");
                mIvMale.setVisibility(View.GONE);
                mIvFemale.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            }
        }
    }
}
