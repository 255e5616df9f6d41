/*
 * ListView adapter for a member's activity list. Each row renders one ActivitySimpleBean as title,
 * picture, status, the member's role, time range, address and a one-line enrollment summary built
 * from payment, eligibility, privacy and capacity. memberId, set by the host, is compared with the
 * signed-in member id so the delete control shows only on one's own list. Row taps open
 * CircleActivityDetailActivity, and delete taps go to an OnDeleteListener with the activity id.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityMemberType;
import cn.com.valralia.tf.cctools.ActivityPrivacyType;
import cn.com.valralia.tf.cctools.ActivitySignUpVipType;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ActivityStatus;
import cn.com.valralia.tf.cctools.PaymentType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.action.CircleActivityDetailActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserExerciseAdapter extends BaseAdapter {
    private Context context;
    private List<ActivitySimpleBean> list;
    /**
     * Id of the member whose activities are shown. It is 0 until setMemberId runs, and setMemberId
     * redraws the rows so the delete control's visibility follows the new value.
     */
    private int memberId;



    public UserExerciseAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    //刷新数据
    public void refreshData(List<ActivitySimpleBean> list) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // do not alter the rows.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void setMemberId(int memberId){
        this.memberId=memberId;
        notifyDataSetChanged();
    }
    //添加数据
    public void addData(List<ActivitySimpleBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<ActivitySimpleBean> getData(){
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exercise_layout,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.mTvTitle.setText(list.get(position).getActivityTitle());
        GlideImageUtil.loadRoundImg(context,holder.mIvExercise,list.get(position).getActivityPicture(),0);
        // Statuses other than the four handled set empty text, which also clears text left over
        // from a recycled row.
        if (list.get(position).getActivityStatus()== ActivityStatus.signUping){
            holder.mTvStatus.setText("报名中");
        }else if (list.get(position).getActivityStatus() == ActivityStatus.cutOffSignUp){
            holder.mTvStatus.setText("报名截止");
        }else if (list.get(position).getActivityStatus() == ActivityStatus.close){
            holder.mTvStatus.setText("已关闭");
        }else if (list.get(position).getActivityStatus() == ActivityStatus.activityEnd){
            holder.mTvStatus.setText("已结束");
        }else {
            holder.mTvStatus.setText("");
        }
        // Any member type other than creator shows as participant.
        holder.mTvStatus1.setText(list.get(position).getActivityMemberType()==ActivityMemberType.creator?"发起人":"参与者");
        holder.mTvTime.setText(list.get(position).getStartTime()+" ~ "+list.get(position).getEndTime());
        // Only the part before the first '&' is shown, so "A&B" shows "A". When location is null,
        // the address view keeps whatever a recycled row set.
        String location = list.get(position).getLocation().getLocation();
        if (location!=null){
            if (location.contains("&")){
                String[] strings=location.split("&");
                holder.mTvAddress.setText(strings[0]);
            }else {
                holder.mTvAddress.setText(location);
            }
        }
        // Any value that is neither ALL_MEMBER nor YGVIP_AND_VIP falls through to the VIP-only
        // text.
        String signUpVipType = list.get(position).getSignUpVipType()==ActivitySignUpVipType.ALL_MEMBER?"所有人  ":list.get(position).getSignUpVipType()==ActivitySignUpVipType.YGVIP_AND_VIP?"会员或VIP会员  ":"VIP会员  ";
        // Stays empty for payment types other than the three handled below.
        String paymentType = "";
        if (list.get(position).getPaymentType() == PaymentType.free){
            paymentType = "免费     ";
        }else if (list.get(position).getPaymentType() == PaymentType.payOnline){
            // Integer division by 100 drops the remainder: a unitPrice of 2550 shows as 25.
            int price =list.get(position).getUnitPrice() / 100;
            paymentType = "线上收费 " + price + "元/人 "+(TextUtils.isEmpty(list.get(position).getCostDescription())?"":"("+list.get(position).getCostDescription()+")");
        }else if (list.get(position).getPaymentType() == PaymentType.payDouwLine){
            int price =list.get(position).getUnitPrice() / 100;
            // Offline payment omits the price when it comes to 0 or below. For example, a
            // unitPrice of 99 gives 0, so only the label and any cost description in parentheses
            // are shown.
            paymentType = price <= 0 ? "线下收费 " + (TextUtils.isEmpty(list.get(position).getCostDescription())?"":"("+list.get(position).getCostDescription()+")") : "线下收费 " + price + "元/人 "+(TextUtils.isEmpty(list.get(position).getCostDescription())?"":"("+list.get(position).getCostDescription()+")");
        }
        String privacyType= "";
        if (list.get(position).getActivityPrivacyType()!=null){
            privacyType=list.get(position).getActivityPrivacyType()==ActivityPrivacyType.onlyCircle?"圈内报名      ":"公开报名  ";
        }
        // A memberCount of 0 means there is no limit.
        String memberCount = list.get(position).getMemberCount() == 0? "不限人数":"限" + list.get(position).getMemberCount() + "人";
        // The four parts are joined in this order; the trailing spaces inside their literals act
        // as separators.
        holder.mTvEnroll.setText(paymentType + signUpVipType + privacyType + memberCount);
        holder.mTvDelete.setVisibility(memberId!=UserManager.getMemberId(context)?View.GONE:View.VISIBLE);
        // The listener looks up list by the captured position when tapped, so it reports whatever
        // item sits at that index at click time.
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener!=null){
                    mOnDeleteListener.onDeleteClick(list.get(position).getActivityId());
                }
            }
        });
        holder.ll_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleActivityDetailActivity.startIntentActivity(context,list.get(position).getActivityId());
            }
        });
        return convertView;
    }

    /**
     * Looks up every row view once per inflated layout; recycled rows reuse the holder through the
     * view tag.
     */
    static class ViewHolder{
        LinearLayout ll_exercise;
        ImageView mIvExercise;
        TextView mTvTitle,mTvStatus,mTvStatus1,mTvTime,mTvAddress,mTvEnroll,mTvDelete;

        ViewHolder(View convertView){
            ll_exercise= (LinearLayout) convertView.findViewById(R.id.ll_exercise);
            mIvExercise= (ImageView) convertView.findViewById(R.id.iv_main_exercise);
            mTvTitle= (TextView) convertView.findViewById(R.id.tv_exercise_title);
            mTvStatus= (TextView) convertView.findViewById(R.id.tv_status);
            mTvStatus1= (TextView) convertView.findViewById(R.id.tv_status1);
            mTvTime= (TextView) convertView.findViewById(R.id.tv_time);
            mTvAddress= (TextView) convertView.findViewById(R.id.tv_address);
            mTvEnroll= (TextView) convertView.findViewById(R.id.tv_enroll);
            mTvDelete= (TextView) convertView.findViewById(R.id.tv_delete);
        }
    }
    private OnDeleteListener mOnDeleteListener;
    public interface OnDeleteListener{
        void onDeleteClick(int activityId);
    }
    /**
     * A null argument is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setDeleteListener(OnDeleteListener mOnDeleteListener){
        if (mOnDeleteListener!=null){
            this.mOnDeleteListener=mOnDeleteListener;
        }
    }
}
