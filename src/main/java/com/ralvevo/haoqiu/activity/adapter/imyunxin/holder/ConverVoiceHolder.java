/*
 * Draws a voice message bubble and plays its audio with the IM SDK's AudioPlayer. refresh sets the
 * unread dot, the bubble width and the seconds label, and prepares a stopped player for the local
 * file. A tap toggles that player together with the wave animation. The adapter's mImageAnim and
 * mAnimView, together with a static weak reference to the last started player, are shared by all
 * voice holders, so only one bubble plays and animates at a time. Starting playback of an unread
 * message marks it read, both locally and through MsgService.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class ConverVoiceHolder extends BaseItemHolder {

    RelativeLayout rl_audio_content;

    TextView tv_animation;

    TextView tv_time_second;

    TextView tv_no_listener;


    /**
     * Durations above this many seconds get the widest bubble.
     */
    private final int MAX_AUDIO_TIME_SECOND = 60;

    AudioPlayer player;
    /**
     * Path the current player was built for. refresh uses it to tell whether a playing player
     * still matches the attachment.
     */
    private String playerPath;

    /**
     * The player most recently started by any voice bubble.
     */
    private static WeakReference<AudioPlayer> playingPlayer;

    AudioAttachment audioAttachment;

    private boolean preIsMine;

    public ConverVoiceHolder(Context context, View converView, MessageAdapter adapter, boolean isTeam, boolean isRight) {
        super(context, converView, adapter, isTeam, isRight);
        LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_send_audio, null);
        LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_recv_audio, null);
    }

    /**
     * 毫秒转秒，四舍五入
     */
    public static long getSecondsByMilliseconds(long milliSecond) {
        // Divides as a float, then rounds half up: 1500 ms becomes 1.5 and then 2, while 1499 ms
        // becomes 1.
        BigDecimal bigDecimal = new BigDecimal(milliSecond / (float) 1000);
        return bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    public void setItemOnClick() {

        rl_audio_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press offers the delete options for this message.
                showDeleteViewHolderOptions(ConverVoiceHolder.this.message);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        rl_audio_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside a live room a tap only shows a toast.
                if (HaoQiuApplication.isLvieRoom) {
                    ToastUtil.show("直播间内暂不支持语音私信");
                    return;
                }

                // Stops whichever bubble is animating and resets its view to the idle icon before
                // this bubble becomes adapter.mAnimView. The idle drawable is chosen by this
                // holder's direction.
                if (adapter != null && adapter.mImageAnim != null) {
                    adapter.mImageAnim.stop();
                }
                if (adapter.mAnimView != null) {
                    adapter.mAnimView.setBackgroundResource(isReceivedMessage() ? R.drawable.im_voice_node_other3 : R.drawable.im_voice_node_mine3);
                    adapter.mAnimView = null;
                }
                adapter.mAnimView = tv_animation;
                // A tap on a playing bubble stops playback, and its animation was already stopped
                // above. A tap on an idle bubble starts it.
                if (player != null && player.isPlaying()) {
                    player.stop();
                } else if (player != null && !player.isPlaying()) {
                    startAnim(message.getDirect() == MsgDirectionEnum.Out, adapter.mAnimView);
                }

            }
        });
    }

    @Override
    public void onfindViewById() {
        rl_audio_content = (RelativeLayout) converView.findViewById(R.id.rl_audio_content);
        tv_animation = (TextView) converView.findViewById(R.id.tv_animation);
        tv_time_second = (TextView) converView.findViewById(R.id.tv_time_second);
        tv_no_listener = (TextView) converView.findViewById(R.id.tv_no_listener);
    }

    @Override
    public void settingDo() {
        if (context instanceof MessageChatActivity) {
            // The bubble is enabled only inside MessageChatActivity. Elsewhere it gets the
            // no-enable backgrounds and is disabled, so it does not react to touches.
            rl_audio_content.setBackgroundResource(isMine ? R.drawable.message_send_bg : R.drawable.message_receive_bg);
            rl_audio_content.setEnabled(true);
        } else {
            rl_audio_content.setBackgroundResource(isMine ? R.drawable.message_send_no_enable : R.drawable.message_receive_no_enable);
            rl_audio_content.setEnabled(false);
        }
        refresh();
    }


    @Override
    public void refresh() {
        //语音未读显示小点
        if (isReceivedMessage() && message.getAttachStatus()
                == AttachStatusEnum.transferred && message.getStatus() != MsgStatusEnum.read) {
            tv_no_listener.setVisibility(View.VISIBLE);
        } else {
            tv_no_listener.setVisibility(View.GONE);
        }
        tv_animation.setBackgroundResource(isReceivedMessage() ? R.drawable.im_voice_node_other3 : R.drawable.im_voice_node_mine3);
        audioAttachment = (AudioAttachment) message.getAttachment();
        setAudioBubbleWidth(audioAttachment.getDuration());
        // The label truncates to whole seconds (1500 ms shows 1), while the width uses rounded
        // seconds (2).
        tv_time_second.setText(audioAttachment.getDuration() / 1000 + "");
        // A new player is created on every refresh, bound to the current local path, and kept
        // stopped until tapped. A player still playing this same clip is kept, so a list refresh
        // does not cut it off.
        if (player != null && player.isPlaying() && audioAttachment.getPath() != null
                && audioAttachment.getPath().equals(playerPath)) {
            return;
        }
        // Stops the old player before replacing it, so a clip from a recycled bubble does not keep
        // sounding after its player is dropped.
        if (player != null) {
            player.stop();
        }
        playerPath = audioAttachment.getPath();
        player = new AudioPlayer(context, audioAttachment.getPath(), listener);
        // Stopping right after construction leaves the player idle until startAnim starts it.
        player.stop();
    }

    public void startAnim(boolean isMine, View mViewHolder) {
        // Stops the player that another bubble started, so two clips never overlap, then records
        // this holder's player as the current one.
        AudioPlayer previous = playingPlayer != null ? playingPlayer.get() : null;
        if (previous != null && previous != player) {
            previous.stop();
        }
        playingPlayer = new WeakReference<AudioPlayer>(player);
        player.start(AudioManager.STREAM_MUSIC);
        if (isMine) {
            mViewHolder.setBackgroundResource(R.drawable.im_voice_play_mine);
        } else {
            mViewHolder.setBackgroundResource(R.drawable.im_voice_play_other);
        }
        adapter.mImageAnim = null;
        // The cast depends on the play drawables being animation drawables. The adapter keeps the
        // animation so that a later tap or onCompletion can stop it.
        adapter.mImageAnim = (AnimationDrawable) mViewHolder.getBackground();
        adapter.mImageAnim.start();
        //未读消息点击后小点消失
        if (message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        }
        // INVISIBLE keeps the dot's layout space until the next refresh sets it to GONE.
        tv_no_listener.setVisibility(View.INVISIBLE);
    }

    OnPlayListener listener = new OnPlayListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
            // When the clip ends, the shared animation stops and this bubble returns to the idle
            // icon for its direction.
            if (adapter != null && adapter.mImageAnim != null) {
                adapter.mImageAnim.stop();
            }
            if (message.getDirect() == MsgDirectionEnum.Out) {
                tv_animation.setBackgroundResource(R.drawable.im_voice_node_mine3);
            } else {
                tv_animation.setBackgroundResource(R.drawable.im_voice_node_other3);
            }
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public void onError(String s) {
        }

        @Override
        public void onPlaying(long l) {
        }
    };

    private void setAudioBubbleWidth(long milliSecond) {
        long second = getSecondsByMilliseconds(milliSecond);
        int width = calculateBubbleWidth(second, MAX_AUDIO_TIME_SECOND);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_audio_content.getLayoutParams();
        params.width = width;
        rl_audio_content.setLayoutParams(params);
    }

    /**
     * 根据语音文件录音时间计算出气泡宽度
     */
    private int calculateBubbleWidth(long second, int maxAudioTimeSecond) {
        int bubbleWidth;
        int maxEdge = getAudioMaxEdge();
        int minEdge = getAudioMinEdge();
        if (second <= 0) {
            bubbleWidth = minEdge;
        } else if (second > 0 && second <= maxAudioTimeSecond) {
            // The fraction 2/π·atan(s/10) is 0.5 at 10 s and about 0.9 at 60 s. On a 1080 px wide
            // screen the minimum is 108 and the maximum is 648, so a 10 s clip gives 108 + 540·0.5
            // = 378 px.
            bubbleWidth = (int) (minEdge + (maxEdge - minEdge) * (2 / Math.PI) * Math.atan(second / 10.0));
        } else {
            bubbleWidth = maxEdge;
        }
        // The final clamp keeps the width within the minimum and maximum edges.
        if (bubbleWidth < minEdge) {
            return minEdge;
        } else if (bubbleWidth > maxEdge) {
            return maxEdge;
        } else {
            return bubbleWidth;
        }
    }

    /**
     * 语音气泡最大宽度
     */
    public int getAudioMaxEdge() {
        // The maximum is 60% of the screen width and the minimum below is 10%, both truncated to
        // whole pixels.
        return (int) (ScreenUtils.getScreenWidth(context) * 0.6);
    }

    /**
     * 语音气泡最小宽度
     */
    public int getAudioMinEdge() {
        return (int) (ScreenUtils.getScreenWidth(context) * 0.1);
    }


}
