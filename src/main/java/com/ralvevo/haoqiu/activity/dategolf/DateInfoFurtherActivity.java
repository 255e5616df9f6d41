/*
 * Shows one received golf date, passed in as a serialized YaoBallRecvBean, plays its voice note if
 * there is one, and lets the user join it, chat with the poster or delete it. onCreate reads the
 * bean and the list position from the extras and fills the views through setData; setJoinStatus
 * keeps the join button's text and enabled state in step with the bean. Join and delete go through
 * run to doDataConnection and doProcessData. Their results are broadcast locally with the list
 * position and date id so the list can update the matching row. Voice playback uses a lazily
 * created MediaPlayer and a main-thread Handler that polls the position every 100 ms while playing
 * is true.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.YaoBallRecvBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 收到的一条约球的详情：发起人的资料、文字或语音留言、标签和距离时间；
 * 可加入约球、私信发起人、删除这条约球。加入和删除用本地广播告诉约球列表更新那一行。
 */
public class DateInfoFurtherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request types passed to run.
     */
    private static final int YAOJOIN = 1;
    private static final int YAO_DELETE = 2;
    /** 加入成功时广播里的约球状态 */
    private static final int STATUS_JOINED = 4;
    /**
     * What code of the Handler message that refreshes playback progress.
     */
    private static final int MSG_PLAY_POS = 8;

    @Bind(R.id.date_further_post)
    ImageView dateFurtherPost;
    @Bind(R.id.date_further_cancel)
    Button dateFurtherCancel;
    @Bind(R.id.date_further_label)
    TextView dateFurtherLabel;
    @Bind(R.id.date_further_avatar)
    RoundAngleImageView dateFurtherAvatar;
    @Bind(R.id.date_further_gender)
    ImageView dateFurtherGender;
    @Bind(R.id.date_further_age)
    TextView dateFurtherAge;
    @Bind(R.id.date_further_handicap)
    TextView dateFurtherHandicap;
    @Bind(R.id.date_further_text_message)
    TextView dateFurtherTextMessage;
    @Bind(R.id.date_further_voice_message)
    RelativeLayout dateFurtherVoiceMessage;
    @Bind(R.id.date_further_play_pause)
    ImageButton dateFurtherPlayPause;
    @Bind(R.id.date_further_progress)
    ProgressBar dateFurtherProgress;
    @Bind(R.id.date_further_length)
    TextView dateFurtherLength;
    @Bind(R.id.date_further_name)
    TextView dateFurtherName;
    @Bind(R.id.date_further_instant_message)
    TextView dateFurtherInstantMessage;
    @Bind(R.id.date_further_button_description)
    TextView dateFurtherButtonDescription;
    @Bind(R.id.date_further_distance_time)
    TextView dateFurtherDistanceTime;
    @Bind(R.id.date_further_more)
    ImageButton dateFurtherMore;
    @Bind(R.id.date_further_topic_course)
    TextView dateFurtherTopicCourse;
    @Bind(R.id.date_further_tags)
    LinearLayout dateFurtherTags;
    @Bind(R.id.date_further_tags_container)
    RelativeLayout dateFurtherTagsContainer;

    /**
     * Set once in onCreate; every later method assumes it is non-null, because onCreate finishes
     * early otherwise.
     */
    private YaoBallRecvBean yaoBallRecvBean;
    /**
     * Row index in the calling list, echoed in broadcasts; 0 if the extra is absent.
     */
    private int itemPosition;
    private MediaPlayer mediaPlayer;
    /**
     * playing is true only between startVoice and a pause, stop or completion, and the progress
     * loop runs only while it holds.
     */
    private boolean playing;
    /**
     * prepared turns true once asynchronous preparation finishes, so start is never called on an
     * unprepared player.
     */
    private boolean prepared;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Each message updates the bar and the seconds label and schedules the next one 100 ms
            // later. The loop ends by itself once playing is false or the player is gone, and
            // pauseVoice also removes pending messages.
            if (msg.what == MSG_PLAY_POS && playing && mediaPlayer != null) {
                dateFurtherProgress.setProgress(mediaPlayer.getCurrentPosition());
                // Shows whole seconds played; a position of 15300 ms shows "15s".
                dateFurtherLength.setText((mediaPlayer.getCurrentPosition() / 1000) + "s");
                sendEmptyMessageDelayed(MSG_PLAY_POS, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_info_further);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            itemPosition = bundle.getInt("item_position");
            yaoBallRecvBean = (YaoBallRecvBean) bundle.getSerializable("yaoBallRecvBean");
        }
        dateFurtherCancel.setOnClickListener(this);
        dateFurtherPost.setOnClickListener(this);
        dateFurtherMore.setOnClickListener(this);
        dateFurtherInstantMessage.setOnClickListener(this);
        dateFurtherPlayPause.setOnClickListener(this);
        // Without a bean there is nothing to show; the listeners are already set, but finish
        // returns before setData runs.
        if (yaoBallRecvBean == null) {
            ToastUtil.show(getResources().getString(R.string.text_invalid_date));
            finish();
            return;
        }
        setData();
    }

    private void setData() {
        dateFurtherLabel.setText(R.string.text_date_detail);
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.default_personer_header).display(dateFurtherAvatar, yaoBallRecvBean.getHeadimg());
        dateFurtherName.setText(yaoBallRecvBean.getNickname());

        int gender = yaoBallRecvBean.getGender();
        // Gender is compared with enum ordinals, so any value other than male or female hides the
        // icon.
        if (gender == Constants.USER_GENDER.GENDER_MALE.ordinal()) {
            dateFurtherGender.setVisibility(View.VISIBLE);
            dateFurtherGender.setImageResource(R.mipmap.ic_man);
        } else if (gender == Constants.USER_GENDER.GENDER_FEMALE.ordinal()) {
            dateFurtherGender.setVisibility(View.VISIBLE);
            dateFurtherGender.setImageResource(R.mipmap.ic_woman);
        } else {
            dateFurtherGender.setVisibility(View.GONE);
        }
        // An age of 0 or less hides the label.
        dateFurtherAge.setVisibility(yaoBallRecvBean.getAge() > 0 ? View.VISIBLE : View.GONE);
        dateFurtherAge.setText(String.valueOf(yaoBallRecvBean.getAge()));
        // -100及以下表示没有差点
        dateFurtherHandicap.setVisibility(yaoBallRecvBean.getHandicap() > -100 ? View.VISIBLE : View.GONE);
        dateFurtherHandicap.setText(getResources().getString(R.string.text_handicap) + yaoBallRecvBean.getHandicap());

        // Text takes priority; the voice row appears only when there is no text and the audio
        // field is non-empty.
        if (!TextUtils.isEmpty(yaoBallRecvBean.getContent())) {
            dateFurtherTextMessage.setVisibility(View.VISIBLE);
            dateFurtherTextMessage.setText(yaoBallRecvBean.getContent());
            dateFurtherVoiceMessage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(yaoBallRecvBean.getAudio())) {
            dateFurtherTextMessage.setVisibility(View.GONE);
            dateFurtherVoiceMessage.setVisibility(View.VISIBLE);
            dateFurtherPlayPause.setImageResource(R.mipmap.voice_play);
            // 语音为"地址|毫秒数"
            String[] audio = yaoBallRecvBean.getAudio().split("\\|");
            if (audio.length > 1) {
                // The duration is in milliseconds, so "15300" shows "15s"; without a second part
                // the length label keeps its layout text.
                dateFurtherLength.setText((Integer.parseInt(audio[1]) / 1000) + "s");
            }
        } else {
            dateFurtherTextMessage.setVisibility(View.GONE);
            dateFurtherVoiceMessage.setVisibility(View.GONE);
        }

        // Joins the two values as "<distance>km , <createtime>".
        dateFurtherDistanceTime.setText(yaoBallRecvBean.getDistance() + "km , " + yaoBallRecvBean.getCreatetime());
        // The topic and course line shows when either count is positive; both counts go into the
        // format resource as strings.
        if (yaoBallRecvBean.getTotaltopics() > 0 || yaoBallRecvBean.getPlaycourses() > 0) {
            dateFurtherTopicCourse.setVisibility(View.VISIBLE);
            dateFurtherTopicCourse.setText(getResources().getString(R.string.date_further_topic_course,
                    String.valueOf(yaoBallRecvBean.getTotaltopics()), String.valueOf(yaoBallRecvBean.getPlaycourses())));
        } else {
            dateFurtherTopicCourse.setVisibility(View.GONE);
        }

        // Old tag views are removed first, so calling setData again doesn't duplicate them.
        dateFurtherTags.removeAllViews();
        List<String> tags = yaoBallRecvBean.getTags();
        if (tags != null && !tags.isEmpty()) {
            dateFurtherTagsContainer.setVisibility(View.VISIBLE);
            for (String tag : tags) {
                TextView tagView = new TextView(this);
                tagView.setText(tag);
                // These padding values are in pixels.
                tagView.setPadding(12, 4, 12, 4);
                dateFurtherTags.addView(tagView);
            }
        } else {
            dateFurtherTagsContainer.setVisibility(View.GONE);
        }
        setJoinStatus();
    }

    /**
     * 按约球状态和加入状态显示加入按钮
     */
    private void setJoinStatus() {
        boolean available = yaoBallRecvBean.getStatus() == Constants.DATE_GOLF_STATUS.AVAILABLE.ordinal();
        boolean joined = yaoBallRecvBean.getJoinType() == Constants.DATE_JOIN_TYPE.JOINED.ordinal();
        // Joined wins over status: a joined date shows text_added even if it is no longer
        // available. The button is enabled only when the date is available and not yet joined.
        if (joined) {
            dateFurtherButtonDescription.setText(R.string.text_added);
        } else if (available) {
            dateFurtherButtonDescription.setText(R.string.add_to);
        } else {
            dateFurtherButtonDescription.setText(R.string.text_closed);
        }
        dateFurtherPost.setEnabled(available && !joined);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_further_cancel:
                finish();
                break;
            case R.id.date_further_post:
                showLoadingDialog();
                run(YAOJOIN);
                break;
            case R.id.date_further_instant_message:
                // Playback is stopped and the player released before leaving for the chat page.
                stopVoice();
                // The session id is built from the current member and the poster, the same way the
                // joined-list page builds it.
                String sessionId = IMSessionManager.getSessionId(UserUtil.getMemberId(this), yaoBallRecvBean.getMemberid());
                MessageActivity.startMessageActivity(this, sessionId, yaoBallRecvBean.getNickname(), yaoBallRecvBean.getHeadimg(),
                        DateInfoFurtherActivity.class.getName());
                break;
            case R.id.date_further_more:
                MorePopupWindow popupWindow = new MorePopupWindow(this);
                popupWindow.setItemOneText(R.string.text_delete);
                popupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
                    @Override
                    public void onClick(MorePopupWindow popupWindow) {
                        showLoadingDialog();
                        run(YAO_DELETE);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.show(dateFurtherMore);
                break;
            case R.id.date_further_play_pause:
                // One button toggles: if audio is playing it pauses; otherwise playVoice either
                // starts preparation or resumes.
                if (playing) {
                    pauseVoice();
                } else {
                    playVoice();
                }
                break;
            default:
                break;
        }
    }

    private void playVoice() {
        try {
            // The first tap creates the player and prepares it asynchronously, and playback begins
            // from onPrepared. Taps during preparation do nothing, because prepared is still
            // false.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                prepared = false;
                // Only the URL part before '|' is used as the source.
                mediaPlayer.setDataSource(yaoBallRecvBean.getAudio().split("\\|")[0]);
                mediaPlayer.setOnPreparedListener(mp -> {
                    prepared = true;
                    // The bar's maximum is the duration in milliseconds, matching the positions
                    // the Handler writes.
                    dateFurtherProgress.setMax(mp.getDuration());
                    startVoice();
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    // On completion the player is kept and prepared stays true, so the next tap
                    // calls start again through the prepared branch.
                    playing = false;
                    handler.removeMessages(MSG_PLAY_POS);
                    dateFurtherProgress.setProgress(0);
                    dateFurtherPlayPause.setImageResource(R.mipmap.voice_play);
                });
                mediaPlayer.prepareAsync();
            } else if (prepared) {
                startVoice();
            }
        } catch (IOException e) {
            ToastUtil.show(e.getMessage());
        }
    }

    private void startVoice() {
        // Callers must make sure the player is prepared; the first progress message is sent at
        // once.
        mediaPlayer.start();
        playing = true;
        dateFurtherPlayPause.setImageResource(R.mipmap.voice_pause);
        handler.sendEmptyMessage(MSG_PLAY_POS);
    }

    private void pauseVoice() {
        // pause is called only while audio is actually playing. The flag, pending messages and
        // icon are reset either way, so this also works as a plain reset.
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
        }
        playing = false;
        handler.removeMessages(MSG_PLAY_POS);
        dateFurtherPlayPause.setImageResource(R.mipmap.voice_play);
    }

    private void stopVoice() {
        pauseVoice();
        // Released and set to null, so the next play creates a fresh player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        switch (type) {
            case YAOJOIN:
                return ShowUtil.getTFInstance().client().yaoJoin(ShowUtil.getHeadBean(this, null), yaoBallRecvBean.getYaoid());
            case YAO_DELETE:
                return ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(this, null), yaoBallRecvBean.getYaoid(), (short) 2);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int type, Object... values) {
        // Both request types read an AckBean from values[1]; a null ack is ignored.
        AckBean ack = (AckBean) values[1];
        if (ack == null) {
            return;
        }
        cn.com.valralia.tf.Error error = ack.getErr();
        if (error != null && error.getCode() != 0) {
            // 约球已被关闭、过期或人满
            if (type == YAOJOIN && (error.code == 100014 || error.code == 100015 || error.code == 100016)) {
                // Any of these three codes marks the date closed on this page, updates the button
                // and tells the list.
                yaoBallRecvBean.setStatus(Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal());
                setJoinStatus();
                sendChange(yaoBallRecvBean.getStatus());
            }
            ToastUtil.show(error.getErrorMsg());
            return;
        }
        // A successful join marks the bean joined and broadcasts STATUS_JOINED.
        if (type == YAOJOIN) {
            yaoBallRecvBean.setJoinType(Constants.DATE_JOIN_TYPE.JOINED.ordinal());
            setJoinStatus();
            sendChange(STATUS_JOINED);
        } else if (type == YAO_DELETE) {
            // A delete tells the list which row and date to remove, then closes this page.
            Intent intent = new Intent("date_info_delete");
            intent.putExtra("delete_position", itemPosition);
            intent.putExtra("yaoId", yaoBallRecvBean.getYaoid());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    /**
     * 告诉约球列表这一行的新状态：1到3为关闭原因，4为已加入
     */
    private void sendChange(int status) {
        // Both position and date id are sent so the receiver can match the row.
        Intent intent = new Intent("date_info_change");
        intent.putExtra("change_position", itemPosition);
        intent.putExtra("yaoId", yaoBallRecvBean.getYaoid());
        intent.putExtra("date_golf_status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        dismissLoadingDialog();
    }

    @Override
    protected void onPause() {
        // Pauses when the page leaves the foreground but keeps the player, so playback can resume.
        pauseVoice();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // stopVoice runs before unbind because pauseVoice sets the play button's image.
        stopVoice();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
