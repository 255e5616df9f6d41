/*
 * Draws one square cell of an album grid and handles taps on it. In manager mode a tap toggles the
 * checkbox, the checkbox listener writes the state back to the bean, and an
 * UpdateAlbumDetailBottomEvent posts the new state over EventBus. Otherwise a tap shows a toast
 * for items flagged as selected. An image opens a full-screen viewer over the whole list held in
 * the adapter's tag, and a video starts the video player.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.valralia.tf.circle.CircleAlbumImageBean;
import cn.com.valralia.tf.circle.CircleMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.circle.event.UpdateAlbumDetailBottomEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.ralvevo.haoqiu.widget.view.SquareRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册详情item
 */
public class AlbumDetailItemHolder extends BaseRecyclerViewHolder<CircleAlbumImageBean> {
    ImageView mIvIcon;
    CheckBox mCb;
    SquareRelativeLayout mRlItem;
    ImageView mIvVideo;
    private List<CircleAlbumImageBean> mDataList;
    /**
     * Each cell is a quarter of the screen width after the three gaps between four columns are
     * removed. For example, a 1080 px screen with a 6 px gap gives (1080 - 18) / 4 = 265 px, since
     * integer division drops the remainder. Width and height are set equal to make the cell
     * square.
     */
    public AlbumDetailItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvIcon=itemView.findViewById(R.id.iv_icon);
        mCb=itemView.findViewById(R.id.cb);
        mRlItem=itemView.findViewById(R.id.rl_item);
        mIvVideo=itemView.findViewById(R.id.iv_video);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_6px) * 3;
        int width = (screenWidth - margin) / 4;
        ViewGroup.LayoutParams mParams = mIvIcon.getLayoutParams();
        mParams.width=width;
        mParams.height=width;
        mIvIcon.setLayoutParams(mParams);
    }

    @Override
    public void fillData(final CircleAlbumImageBean data, int position) {
        super.fillData(data, position);
        // The adapter's tag is cast without a check, so it must hold the full item list in grid
        // order; toImage takes positions from that order.
        mDataList = (List<CircleAlbumImageBean>) adapter.getTag();
        if(data!=null){
            CircleMediaBean circleMediaBean = data.getCircleMediaBean();
            if(circleMediaBean!=null){
                GlideImageUtil.Load(context,mIvIcon,data.getCircleMediaBean().getPicLink());
                // Media type 0 hides the video badge and 1 shows it. Any other value leaves the
                // badge as the recycled view last had it.
                if(circleMediaBean.getMediaType().getValue()==0){
                    mIvVideo.setVisibility(View.GONE);
                }else if(circleMediaBean.getMediaType().getValue()==1){
                    mIvVideo.setVisibility(View.VISIBLE);
                }
            }

            // The old listener is detached before setChecked. Otherwise, restoring this bean's
            // state would fire a listener still bound to the previously shown bean and overwrite
            // its checked flag.
            mCb.setOnCheckedChangeListener(null);
            mCb.setChecked(data.isIsChecked());
            if(data.isIsManager()){
                mCb.setVisibility(View.VISIBLE);
                mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggling fires the checked listener set later in fillData, so the bean's
                        // flag is updated before the event carries the new state and the item id.
                        if(mCb.isChecked()){
                            mCb.setChecked(false);
                        }else{
                            mCb.setChecked(true);
                        }
                        EventBus.getDefault().post(new UpdateAlbumDetailBottomEvent(mCb.isChecked(),data.getAlbumImageId()));
                    }
                });
            }else{
                mCb.setVisibility(View.GONE);
                mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isSelect is the flag AlbumDetailHolder copies from the entry onto each
                        // item. When it is set, the tap only shows a toast.
                        if(data.isIsSelect()){
                            ToastUtil.show(context,"您不能删除他人上传的照片");
                        }else if(data.getCircleMediaBean()!=null){
                            if(data.getCircleMediaBean().getMediaType().getValue()==0){
                                toImage(data.getCircleMediaBean().getPicLink());
                            }else if(data.getCircleMediaBean().getMediaType().getValue()==1){
                                ExoVideoActivity.setStartVideoActivity(context,data.getCircleMediaBean().getPicLink(),data.getCircleMediaBean().getVideoLink(),"0");
                            }
                        }

                    }
                });
            }
            mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    data.setIsChecked(b);
                }
            });
        }
    }

    /**
     * Builds parallel lists of original and enlarged links for every item, plus a map from index
     * to media bean for video items, then opens the viewer at curPos. curPos is the last index
     * whose link equals value, or 0 when none match or the list is null. The context must be an
     * Activity because of the cast.
     */
    private void toImage(String value) {
        int curPos=0;
        HashMap<Integer, CircleMediaBean> mediaBeanMap = new HashMap<>();
        ArrayList<String> largerImageList=new ArrayList<>();
        ArrayList<String> originalImageList=new ArrayList<>();
        if(mDataList!=null){
            for(int i=0;i<mDataList.size();i++){
                if(mDataList.get(i).getCircleMediaBean().getPicLink().equals(value)){
                    curPos=i;
                }
                originalImageList.add(mDataList.get(i).getCircleMediaBean().getPicLink());
                largerImageList.add(AndroidUtils.getLargeUrl(mDataList.get(i).getCircleMediaBean().getPicLink()));
                if(mDataList.get(i).getCircleMediaBean().getMediaType().getValue()==1){
                    mediaBeanMap.put(i,mDataList.get(i).getCircleMediaBean());
                }
            }
        }
        IntentUtils.toImageView((Activity) context, 0, false,curPos, largerImageList,originalImageList,mediaBeanMap);
    }
}
