/*
 * Renders a voice message bubble. The static inflater picks the sent or received layout, and
 * onFinishInflate binds the duration label and the other child views. render first lets the base
 * class fill in the avatar and timestamp, then reads a duration in milliseconds from the message's
 * JSON extra field and shows it as whole seconds.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AudioRenderView extends BaseMessageRenderView {

    private String TAG = AudioRenderView.class.getName();

    View iv_sendPicture;
    TextView tvduration;
    View audioAnttView;

    public AudioRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Chooses item_send_voice for the user's own messages and item_receive_voice otherwise. The
     * cast below needs the root element of the chosen layout to be an AudioRenderView. The view is
     * inflated against viewGroup only for layout parameters and is not attached, so the caller
     * must add it.
     */
    public static AudioRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
        int reuseId;
        if (isMine) {
            reuseId = R.layout.item_send_voice;
        } else {
            reuseId = R.layout.item_receive_voice;
        }
        // 使用Xml规则inflate一个View层级
        AudioRenderView messageRenderView = (AudioRenderView) LayoutInflater.from(context).inflate(reuseId,
                viewGroup, false);
        // isMine must be set before render, because the base render uses it to choose the avatar
        // source and the user opened by a tap.
        messageRenderView.setMine(isMine);
        messageRenderView.setParentView(viewGroup);
        return messageRenderView;
    }

    @Override
    protected void onFinishInflate() {
        // Runs once the XML children exist; super binds the shared avatar, timestamp and status
        // views first.
        super.onFinishInflate();
        iv_sendPicture = findViewById(R.id.iv_sendPicture);
        tvduration = ((TextView) findViewById(R.id.voice_duration));
        audioAnttView = findViewById(R.id.audio_antt_view);
    }

    @Override
    public void render(MessageEntity baseSysInfoEntity, UserInfoEntity userEntity, final Context ctx,
            MessageEntity earMessage) {
        super.render(baseSysInfoEntity, userEntity, ctx, earMessage);

        String extraMap = baseSysInfoEntity.getTimNode();
        if (extraMap != null) {
            JSONObject fromHttp = JSON.parseObject(extraMap);
            // duration is in milliseconds. Adding 500 before dividing and rounding turns 2300 ms
            // into round(2.8) = 3 seconds, and 0 ms into round(0.5) = 1.
            float upLoadFileTime = fromHttp.getFloat("duration");
            // 毫秒转换为秒显示
            tvduration.setText(Math.round((500f + upLoadFileTime) / 1000) + "");
        }
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public View getIv_sendPicture() {
        return iv_sendPicture;
    }

    public void setIv_sendPicture(View iv_sendPicture) {
        this.iv_sendPicture = iv_sendPicture;
    }

    /**
     * @return the tvduration
     */
    public TextView getTvduration() {
        return tvduration;
    }

    /**
     * @param tvduration
     *            the tvduration to set
     */
    public void setTvduration(TextView tvduration) {
        this.tvduration = tvduration;
    }

    /**
     * @return the audioAnttView
     */
    public View getAudioAnttView() {
        return audioAnttView;
    }

    /**
     * @param audioAnttView
     *            the audioAnttView to set
     */
    public void setAudioAnttView(View audioAnttView) {
        this.audioAnttView = audioAnttView;
    }

}
