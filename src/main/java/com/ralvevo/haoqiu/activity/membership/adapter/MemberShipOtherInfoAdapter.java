/*
 * Supplies rows of recommended membership cards to an AdapterView. getCount takes the number of
 * rows from the held bean list. getView inflates a row or reuses a recycled one and keeps its
 * child views in a ViewHolder stored as the row's tag. It then fills the image, club name, first
 * card type, optional second card type and formatted price from the bean at that position. The
 * list is held by the reference given to the constructor.
 */
package com.ralvevo.haoqiu.activity.membership.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.CommonOldMembershipService.RecommendMembershipCardBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.List;

public class MemberShipOtherInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecommendMembershipCardBean> mList;

    public MemberShipOtherInfoAdapter(Context context, List<RecommendMembershipCardBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // A null convertView means there is no recycled row. The holder is attached as the tag so
        // that later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_membership_other_info_adapter, null);
            mViewHolder = new ViewHolder();
            mViewHolder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            mViewHolder.mTvCourtInfo = (TextView) convertView.findViewById(R.id.tv_court_info);
            mViewHolder.mTvCourtClubType = (TextView) convertView.findViewById(R.id.tv_court_club_type);
            mViewHolder.mTvCourtCardType = (TextView) convertView.findViewById(R.id.tv_court_card_type);
            mViewHolder.mTvCardPrice = (TextView) convertView.findViewById(R.id.tv_court_card_price);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            GlideImageUtil.Load(mContext,mViewHolder.mIvIcon,mList.get(position).getClubPicUrl());
            mViewHolder.mTvCourtInfo.setText(mList.get(position).getClubNameWithMembership());
            mViewHolder.mTvCourtClubType.setText(mList.get(position).getFirstTypecardName());
            // The second card type view is shown only when that name is non-empty and is otherwise
            // set to GONE. Both branches are needed because a recycled row may keep the visibility
            // set for an earlier item.
            if (!TextUtils.isEmpty(mList.get(position).getSecondTypeCardName())){
                mViewHolder.mTvCourtCardType.setVisibility(View.VISIBLE);
                mViewHolder.mTvCourtCardType.setText(mList.get(position).getSecondTypeCardName());
            }else {
                mViewHolder.mTvCourtCardType.setVisibility(View.GONE);
            }
            // The price is passed through the playing_data format string rather than set as raw
            // text.
            mViewHolder.mTvCardPrice.setText(mContext.getString(R.string.playing_data, mList.get(position).getCardPriceWithMembership()));
        }

        return convertView;
    }
    /**
     * Holds the five child views of one row, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView mIvIcon;
        TextView mTvCourtInfo;
        TextView mTvCourtClubType;
        TextView mTvCourtCardType;
        TextView mTvCardPrice;
    }
}
