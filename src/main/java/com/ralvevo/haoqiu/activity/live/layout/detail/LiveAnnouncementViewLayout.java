/*
 * Shows the room announcement as a scrolling marquee and repeats it once a minute. playStartNotice
 * stores the text in mnotice and starts scrolling. When a pass ends, the marquee listener clears
 * and hides the view and queues message 0 for sixty seconds later, which the handler turns into
 * another pass. An empty notice queues message 1 instead, which hides the view. Simple mode, set
 * through setSimpleMode and kept in misGone, hides the view and blocks the timed replays until it
 * is turned off.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveNoticeAttachment;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveDetailActivity;
import com.ralvevo.haoqiu.activity.live.view.MarqueeView;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveNoticeEvent;

/**
 * 视频直播公告显示
 */
public class LiveAnnouncementViewLayout extends BaseXMLLayout<InitLiveRoomDataBean> {

    @Bind(R.id.iv_trumpet)
    ImageView mIv_trumpet;
    @Bind(R.id.tv_announcement)
    MarqueeView mTv_announcement;
    private boolean misGone;

    public MarqueeView getmTv_announcement() {
        return mTv_announcement;
    }

    public void setmTv_announcement(MarqueeView mTv_announcement) {
        this.mTv_announcement = mTv_announcement;
    }

    /**
     * The handler reloads the marquee text from this field, so replacing it changes what the next
     * timed pass shows.
     */
    private String mnotice = "";

    public String getMnotice() {
        return mnotice;
    }

    public void setMnotice(String mnotice) {
        this.mnotice = mnotice;
    }

    public LiveAnnouncementViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Object doDataConnection(int tag, Object... values) throws Exception {
        return super.doDataConnection(tag, values);
    }

    @Override
    public void doProcessData(int tag, Object... values) {
        super.doProcessData(tag, values);
    }

    @Override
    public void afterProcess(int tag, Object... values) {
        super.afterProcess(tag, values);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_announcement_view;
    }

    @Override
    protected void initView() {
        // Starts hidden; the view appears only once a non-empty notice arrives.
        setVisibility(View.GONE);
        mTv_announcement.setVisibility(GONE);
    }

    @Override
    protected void updateViewWithData() {
        if(data==null)
            return;
        playStartNotice(data.getRoomNotice());
    }

    public void playStartNotice(String notice) {
        mnotice = notice;
        mTv_announcement.setText(mnotice);
        if (!"".equals(notice)) {
            mTv_announcement.stopScroll();
            setVisibility(View.VISIBLE);
            // Scrolling starts now only when the host activity's wait view exists and is GONE;
            // otherwise the text is shown but stays still.
            if (context!=null&&context instanceof LiveDetailActivity&&((LiveDetailActivity)context).getmRlLiveWait()!=null
                    &&((LiveDetailActivity)context).getmRlLiveWait().getVisibility()==View.GONE) {
                mTv_announcement.startScroll();
            }
            mTv_announcement.setOnMargueeListener(new MarqueeView.OnMargueeListener() {
                @Override
                public void onRollOver() {
                    // Dropping any queued replay first keeps at most one 60-second timer pending.
                    handler.removeMessages(0);// 轮播完毕，清空文字并隐藏
                    mTv_announcement.setText("");
                    mTv_announcement.stopScroll();
                    setVisibility(View.GONE);
                    // 文字轮播完毕一分钟后开始下一轮文字轮播
                    handler.sendEmptyMessageDelayed(0,60000);
                }
            });
        } else {
            // A delay of 0 still goes through the message queue, so the hide runs after the
            // current call returns.
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }

    @Override
    public void onDestroy() {
        if(mTv_announcement!=null){
            mTv_announcement.stopScroll();
        }
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // onRollOver cleared the text, so it is restored from mnotice before any replay.
            mTv_announcement.setText(mnotice);
            if (msg.what == 0) {
                // A replay is skipped when the notice is empty or simple mode is on. The view then
                // stays hidden until a new notice arrives or setSimpleMode(false) is called.
                if (!"".equals(mnotice)&&!misGone) {
                    mTv_announcement.startScroll();
                    setVisibility(View.VISIBLE);
                }
            } else {
                setVisibility(View.GONE);
                mTv_announcement.stopScroll();
            }
            super.handleMessage(msg);
        }
    };

    public void setSimpleMode(boolean gone) {
        misGone=gone;
        if(misGone){
            setVisibility(View.GONE);
            mTv_announcement.setVisibility(GONE);
            mTv_announcement.stopScroll();
        }else{
           // Turning simple mode off shows and scrolls the marquee again only when a notice is
           // stored; with none stored, nothing changes.
           if(!misGone&&!"".equals(mnotice)){
               setVisibility(View.VISIBLE);
               mTv_announcement.setVisibility(VISIBLE);
               mTv_announcement.startScroll();
           }
        }
    }
    public void onEventMainThread(LiveNoticeEvent liveNoticeEvent){
        LiveNoticeAttachment liveNoticeAttachment=(LiveNoticeAttachment)liveNoticeEvent.getMessages().getAttachment();
        // Any room_notice attachment replaces the banner text; an empty message hides the banner
        // through playStartNotice.
        if(liveNoticeAttachment!=null&&liveNoticeAttachment.getType().equals("room_notice")){
            if("ADD".equals(liveNoticeAttachment.getNoticeType())&&!"".equals(liveNoticeAttachment.getNoticeMsg())){
                playStartNotice(liveNoticeAttachment.getNoticeMsg());
            }else{
                playStartNotice(liveNoticeAttachment.getNoticeMsg());
            }
        }
    }

}
