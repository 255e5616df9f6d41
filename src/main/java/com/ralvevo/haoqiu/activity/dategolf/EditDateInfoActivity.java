/*
 * Collects the text or voice content for a golf meeting post, hands it to
 * PublishingDateGolfActivity, and passes that screen's result back to its own caller before
 * finishing. The mode lives in content_type: 1 is typed text with an emoji panel and a weighted
 * length limit, and 2 is a press-and-hold AMR recording that can be played back before publishing.
 * Switching to voice first asks for the microphone permission and probes the microphone with a
 * short AudioRecord read. Recorder ticks and the playback runnable both report through
 * PublishDateGolfHandler, which redraws the volume image, shows a countdown, stops recording near
 * the limit and refreshes the played seconds.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.YaoBallContent;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.instantmessage.util.AndTools;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.SoftKeyBoardListener;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.AmrAudioRecorder;
import com.ralvevo.haoqiu.widget.view.CheckableImageButton;
import com.ralvevo.haoqiu.widget.view.ForbidPullSeekBar;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelLinearLayout;

import java.io.File;
import java.util.UUID;

/**
 * 发布内容输入页面
 */
public class EditDateInfoActivity extends BaseActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Limit in the weighted units of calculateLength, so 140 allows up to 280 ASCII characters or
     * 140 other characters.
     */
    private static final int MAX_COUNT = 140;
    private String TAG = MessageActivity.class.getName().toString();
    @Bind(R.id.root_publish_dategolf)
    LinearLayout llRoot;
    @Bind(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;
    @Bind(R.id.privateChatInputEditText)
    EmojiconEditText privateChatInputEditText;//编辑内容输入框
    @Bind(R.id.ll_rest_second)
    LinearLayout ll_rest_second;//剩余时间
    @Bind(R.id.tv_rest_second)
    TextView tv_rest_second;

    @Bind(R.id.privateChatCheckImageView)
    CheckableImageButton privateChatCheckImageView;//语音和文字的转换button
    @Bind(R.id.rl_record_audio)
    RelativeLayout privateChatSpeechInputButton; //录制声音的控件
    @Bind(R.id.privateChatEmojiImageView)
    CheckableImageButton privateChatEmojiImageView;//表情转换按钮

    @Bind(R.id.rl_publish_dategolf_record_wave)
    RelativeLayout rl_publish_dategolf_record_wave;//录音区域的背景
    @Bind(R.id.rl_publish_dategolf_record_result)
    RelativeLayout rl_publish_dategolf_record_result;//录音结果区域

    @Bind(R.id.tv_publish_dategolf_close)
    ImageView tv_publish_dategolf_close;//关闭
    @Bind(R.id.iv_record_audio_microphone)
    ImageView iv_record_audio_microphone;//录音按钮
    @Bind(R.id.tv_publish_dategolf_publish)
    TextView tv_publish_dategolf_publish;//约球的发布按钮

    @Bind(R.id.tv_publish_dategolf_record_hint)
    TextView tv_publish_dategolf_record_hint;//录音提示
    @Bind(R.id.rl_play)
    RelativeLayout rl_play;//播放
    @Bind(R.id.iv_record_audio_result_palykey)
    ImageView ivAudioResultPlaykey;//播放
    @Bind(R.id.sound_wave)
    ImageView iv_wave;//音量波形
    @Bind(R.id.sb_play_progress)
    ForbidPullSeekBar seekbar;//进度条
    @Bind(R.id.tv_record_audio_result_length)
    TextView tv_record_audio_result_length;//录音回执音频长度
    private EmojiconsFragment emojiconsFragment;//表情键盘

    /**
     * Message codes 1 to 4 are handled by PublishDateGolfHandler; code 5 is a request code, not a
     * message, and is matched in onActivityResult.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 1;// 绘制录制音频时的音量大小
    private static final int HANDLE_UPDATE_PLAY_PROGRESS = 2;
    private static final int HANDER_PREPARE_RECORD = 3;
    private static final int HANDER_SHOW_FACECHOOSE = 4;
    /**
     * Request code for PublishingDateGolfActivity; its result is forwarded to this screen's
     * caller.
     */
    private static final int REQUEST_PUBLISHING_DATE_GOLF = 5;
    private PublishDateGolfHandler myHandler;

    private int screenHeight;//屏幕的高度
    private int keyboardHeight;//键盘的高度
    private int waveHeight;//根据键盘的高度可以计算出语音录制的背景的高度
    private InputMethodManager imm;
    private String strEtContent;//记录编辑内容

    private YaoBallCurrent yaoBallCurrent;
    private int yaoType = 1;//约球或者找赛

    private TranslateAnimation translateAnimation;
    private AnimationSet animationSet;
    private AlphaAnimation alphaAnimation;

    /**
     * Set in startRecordAudio and cleared by stopRecord, so null means no take is running and
     * stopRecord returns 0 early in that case.
     */
    private AmrAudioRecorder mAmrAudioRecorder;
    private int content_type = 1; //约球发布内容类型 , 文字1 / 语音2
    private MediaPlayer player;
    /**
     * Written by the recorder callback on each tick with the elapsed milliseconds; stopRecord
     * compares it with RECORD_TIME_MIN and the touch listener compares it with RECORD_TIME_MAX.
     */
    private long accurate_record_time;//真实录音的时间
    /**
     * Read from the recorder in stopRecord and zeroed by toInputText; publishing audio requires it
     * to be at least RECORD_TIME_MIN, and playback uses it as the seek bar maximum and for the
     * total-length label.
     */
    private long latest_dur;//录音最终回执的时间

    private String path;//录音文件所在的文件夹
    private String out;//录音最终生成的文件路径

    /**
     * The handler stops recording 150 ms before this value, that is at 59650 ms.
     */
    private int RECORD_TIME_MAX = 59800;//59.8秒
    private int RECORD_TIME_MIN = 2000;//最小时间为2秒

    /**
     * Sampled every 100 ms by the runnable while playing and used by startPlayAudio as the seek
     * target, so a pause followed by play resumes from the last sample; stopPlay sets it back to
     * 0.
     */
    private int currentPostion;//回执时播放的进度

    /**
     * Holds the encoding of the last combination in findAudioRecord that produced a usable minimum
     * buffer size.
     */
    private int audio_format;

    /**
     * Tried from lowest to highest by findAudioRecord.
     */
    private static int[] mSampleRates = new int[]{8000, 11025, 22050, 44100};

    /**
     * The extra keys "yaoCurrent" and "yaoType" must match the ones initData reads; request_code
     * is what the caller gets back after this screen forwards the publishing result.
     */
    public static void startEditDateInfoActivityForResult(Activity activity, YaoBallCurrent yaoBallCurrent, int yaoType, int request_code) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("yaoCurrent", yaoBallCurrent);
        intent.putExtras(bundle);
        intent.putExtra("yaoType", yaoType);
        intent.setClass(activity, EditDateInfoActivity.class);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dategolf);
        ButterKnife.bind(this);
        // With no saved state the emoji fragment is added once; after recreation the fragment
        // manager restores it, so it is looked up by the same tag instead of a second copy being
        // added.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                    .commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
        // initData must run first because initEvents registers a listener on the player and relies
        // on the handler and screen height created there.
        initData();
        initEvents();
    }

    private void initData() {

        // Falls back to 1 when the extra is missing.
        yaoType = getIntent().getIntExtra("yaoType", 1);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            yaoBallCurrent = (YaoBallCurrent) bundle.getSerializable("yaoCurrent");
        }

        // Taken once; the keyboard listener subtracts keyboard, status bar and margin heights from
        // it.
        screenHeight = ScreenUtils.getScreenHeight(this);
        myHandler = new PublishDateGolfHandler();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Removing the thumb drawable leaves only the progress track visible.
        seekbar.setThumb(null);

        // A single MediaPlayer serves every playback; it is reset before each play and released in
        // onDestroy.
        player = new MediaPlayer();
    }

    private void initEvents() {

        tv_publish_dategolf_close.setOnClickListener(this);
        tv_publish_dategolf_publish.setOnClickListener(this);

        ivAudioResultPlaykey.setOnClickListener(this);

        // Both callbacks store the reported height and recompute waveHeight as screen height minus
        // keyboard height minus status bar minus 40 dp, e.g. 1920 - 800 - 60 - 120 (40 dp at
        // density 3) = 940 px. setMicroPhoneHeight and setWaveHeight read these values when record
        // mode is prepared.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyboardHeight = height;
                waveHeight = screenHeight - keyboardHeight - ScreenUtils.getStateBarHeight(EditDateInfoActivity.this) - AndTools.dp2px(EditDateInfoActivity.this,40);
            }

            @Override
            public void keyBoardHide(int height) {
                keyboardHeight = height;
                waveHeight = screenHeight - keyboardHeight - ScreenUtils.getStateBarHeight(EditDateInfoActivity.this) - AndTools.dp2px(EditDateInfoActivity.this,40);
            }
        });
        // Press-and-hold recording: DOWN starts a take and UP stops it. Returning true for every
        // event keeps this view receiving MOVE and UP after DOWN.
        iv_record_audio_microphone.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Once the last tick reported exactly RECORD_TIME_MAX, every touch is consumed
                // without starting a new take.
                if (accurate_record_time == RECORD_TIME_MAX)
                    return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (accurate_record_time <= RECORD_TIME_MAX) {
                            iv_record_audio_microphone.setBackgroundResource(R.drawable.bg_circle_blue_4296b8);
                            startRecordAudio();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Re-enables the mode, emoji and close buttons, then calls stopRecord, which
                    // does nothing when no recorder is active.
                    case MotionEvent.ACTION_UP:
                        privateChatCheckImageView.setEnabled(true);
                        privateChatEmojiImageView.setEnabled(true);
                        tv_publish_dategolf_close.setEnabled(true);
                        iv_record_audio_microphone.setBackgroundResource(R.drawable.bg_circle_blue_55c0ea);
                        stopRecord();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // End of playback goes through stopPlay, which rewinds progress and restores the
        // total-length label.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        });

        // This listener only logs the keyboard state.
        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                GLog.d(TAG, String.format("Keyboard is %s", isShowing ? "showing" : "hiding"));
            }
        });

        // The emoji button toggles between the soft keyboard and the emoji panel; either way the
        // record area is hidden and the text box shown. switchToPanel true means the panel is now
        // open, so the button shows the keyboard icon for going back.
        KPSwitchConflictUtil.attach(mPanelRoot, privateChatEmojiImageView, privateChatInputEditText, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                privateChatSpeechInputButton.setVisibility(View.GONE);
                privateChatInputEditText.setVisibility(View.VISIBLE);
                if (switchToPanel) {

                    privateChatInputEditText.requestFocus();
                    privateChatEmojiImageView.setImageResource(R.mipmap.icon_keyboard);
                } else {

                    privateChatEmojiImageView.setImageResource(R.mipmap.icon_emoji);
                    privateChatInputEditText.clearFocus();
                }
            }
        });

        // In text mode the button leads to voice mode after the permission check; in voice mode it
        // leads back to text.
        privateChatCheckImageView.setOnCheckedChangeListener(new CheckableImageButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableImageButton button, boolean isChecked) {
                if (content_type == 1) {
                    // toRecordAudio clears the text, so non-empty text needs confirmation first;
                    // cancelling keeps text mode unchanged.
                    if (!StringUtils.isEmpty(strEtContent)) {
                        new AlertDialog.Builder(EditDateInfoActivity.this).setMessage(R.string.text_maybe_lost_content).setPositiveButton(R.string.text_continue1, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                // Request code 200 routes the outcome to openCameraSucess or ge
                                // through onRequestPermissionsResult.
                                PermissionGen.needPermission(EditDateInfoActivity.this, 200, new String[]{android.Manifest.permission.RECORD_AUDIO});
                            }
                        }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        }).show();
                    } else
                        PermissionGen.needPermission(EditDateInfoActivity.this, 200, new String[]{android.Manifest.permission.RECORD_AUDIO});
                } else if (content_type == 2) {
                    // Confirmation is asked only when a take longer than 1 s still exists on disk;
                    // otherwise the switch happens directly, and toInputText deletes the cache
                    // files.
                    if (latest_dur > 1000) {
                        if (out != null) {
                            File file = new File(out);
                            if (file.exists()) {
                                new AlertDialog.Builder(EditDateInfoActivity.this).setMessage(R.string.text_maybe_lost_audio).setPositiveButton(R.string.text_continue1, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                        toInputText();
                                    }
                                }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                }).show();
                            } else {
                                toInputText();
                            }
                        }
                    } else {
                        toInputText();
                    }
                }
            }
        });

        privateChatInputEditText.addTextChangedListener(mTextWatcher);
    }

    /**
     * Weighs each UTF-16 char: codes 1 to 126 count 0.5, and everything else, including 0, 127 and
     * each half of a surrogate pair, counts 1; the sum is rounded half up. E.g. "ab中" gives 0.5 +
     * 0.5 + 1 = 2, and "abc" gives 1.5, which rounds to 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The trimmed text drives the publish button, so whitespace-only input keeps it
            // disabled; the same value is what gets published and what back() and the mode button
            // check.
            strEtContent = privateChatInputEditText.getText().toString().trim();
            if (!StringUtils.isEmpty(strEtContent)) {
                tv_publish_dategolf_publish.setEnabled(true);
            } else
                tv_publish_dategolf_publish.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = privateChatInputEditText.getSelectionStart();
            int editEnd = privateChatInputEditText.getSelectionEnd();
            // The watcher is detached while deleting so these edits don't re-enter
            // afterTextChanged, then reattached.
            privateChatInputEditText.removeTextChangedListener(mTextWatcher);
            // Removes characters just before the cursor, one step at a time, until the weighted
            // length is at most 140, so text inserted in the middle is trimmed at the insertion
            // point rather than at the end of the field. E.g. typing one Chinese character when
            // the weight is already 140 deletes that character again.
            while (calculateLength(s.toString()) > MAX_COUNT) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            // The cursor is put where the trimming stopped.
            privateChatInputEditText.setSelection(editStart);
            privateChatInputEditText.addTextChangedListener(mTextWatcher);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_dategolf_close:
                back();
                break;
            case R.id.tv_publish_dategolf_publish:
                // Playback is stopped before leaving for the publishing screen.
                stopPlay();
                // Without a network only a toast is shown and the screen stays as it is.
                if (AndroidUtils.isNetworkAvailable(HaoQiuApplication.getContext())) {
                    YaoBallContent yaoBallContent = new YaoBallContent();
                    yaoBallContent.setYaoType(yaoType);
                    if (content_type == 1) {
                        // At least 10 characters after trimming are required, counted with
                        // String.length rather than the weights from calculateLength.
                        if (!StringUtils.isEmpty(strEtContent) && strEtContent.length() >= 10) {
                            yaoBallContent.setContent(strEtContent);
                            PublishingDateGolfActivity.startPublishingDateGolfActivity(this, yaoBallContent, yaoBallCurrent, REQUEST_PUBLISHING_DATE_GOLF);
                        } else {
                            AndroidUtils.ToastCenter(this, getString(R.string.text_publish_dategolf_content_short));
                        }
                    } else if (content_type == 2) {
                        stopPlay();
                        // Without a finished take nothing happens; a take needs at least
                        // RECORD_TIME_MIN milliseconds and a file larger than 100 bytes.
                        if (latest_dur > 0 && out != null) {
                            if (latest_dur < RECORD_TIME_MIN || new File(out).length() <= 100) {
                                AndroidUtils.Toast(this, getString(R.string.psms_voice_is_to_short));
                            } else {
                                // The file bytes and the duration in milliseconds are copied into
                                // the content before the cache folder is cleared below.
                                yaoBallContent.setAudio(DataTools.audio2byte(out));
                                yaoBallContent.setAudiotime((int) latest_dur);
                                FileUtil.delAllFile(path);//删除录音文件
                                PublishingDateGolfActivity.startPublishingDateGolfActivity(this, yaoBallContent, yaoBallCurrent, REQUEST_PUBLISHING_DATE_GOLF);
                            }
                        }
                    }
                } else {
                    AndroidUtils.ToastCenter(HaoQiuApplication.getContext(), HaoQiuApplication.getContext().getString(R.string.network_error));
                }
                break;
            case R.id.iv_record_audio_result_palykey:
                // Pause keeps the player prepared, but the next play still goes through
                // startPlayAudio, which resets and seeks back to currentPostion.
                try {
                    if (player.isPlaying()) {
                        player.pause();
                        ivAudioResultPlaykey.setImageResource(R.mipmap.icon_record_audio_play);
                    } else {
                        ivAudioResultPlaykey.setImageResource(R.mipmap.icon_record_audio_pause);
                        startPlayAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void back() {
        // Confirmation is asked when a take is still on disk or the text is non-empty; otherwise
        // the screen finishes at once. The positive button keeps editing, the negative one
        // discards and finishes.
        if (((path != null && out != null && new File(out).exists()) || !StringUtils.isEmpty(strEtContent))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this); // 先得到构造器
            builder.setMessage(getResources().getString(R.string.text_give_up_send)); // 设置消息
            builder.setPositiveButton(getResources().getString(R.string.text_continue), new DialogInterface.OnClickListener() { // 设置确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.text_give_up), new DialogInterface.OnClickListener() { // 设置取消按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finishCustom();
                    dialog.dismiss();
                }
            });
            AlertDialog alertdialog = builder.create();  // 生成dialog对象
            alertdialog.show(); // 显示对话框
        } else
            finishCustom();
    }

    /**
     * Returns to text mode: hides the record views, deletes the audio cache files, clears
     * latest_dur and out so later checks see no take, opens the keyboard, and sets the publish
     * button from whether text exists.
     */
    private void toInputText() {
        privateChatCheckImageView.setImageResource(R.mipmap.icon_record_audio);
        privateChatEmojiImageView.setVisibility(View.VISIBLE);
        privateChatEmojiImageView.setEnabled(true);
        privateChatEmojiImageView.setImageResource(R.mipmap.icon_emoji);
        rl_publish_dategolf_record_wave.setVisibility(View.GONE);
        privateChatInputEditText.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(strEtContent))
            tv_publish_dategolf_publish.setEnabled(false);
        else tv_publish_dategolf_publish.setEnabled(true);

        privateChatSpeechInputButton.setVisibility(View.GONE);
        rl_play.setVisibility(View.GONE);
        FileUtil.delAllFile(path);
        content_type = 1;
        latest_dur = 0;
        out = null;

        showKeyboard();
    }

    /**
     * Enters voice mode: clearing the text also fires the watcher, which empties strEtContent and
     * disables publish. Sizing and view swapping run 100 ms later in HANDER_PREPARE_RECORD;
     * removing a pending message first keeps only one queued.
     */
    private void toRecordAudio() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        privateChatEmojiImageView.setEnabled(false);
        privateChatInputEditText.setText("");
        strEtContent = "";
        privateChatEmojiImageView.setVisibility(View.GONE);
        mPanelRoot.setVisibility(View.GONE);
        myHandler.removeMessages(HANDER_PREPARE_RECORD);
        myHandler.sendEmptyMessageDelayed(HANDER_PREPARE_RECORD, 100);
        content_type = 2;
        privateChatCheckImageView.setImageResource(R.mipmap.icon_keyboard);
    }

    /**
     * Starts a new take: disables publish, slides the result area, then records into a fresh
     * UUID-named file in the app's external cache folder "audio_cache". Older files there are
     * deleted first, so only the current take remains.
     */
    public void startRecordAudio() {
        rl_play.setVisibility(View.VISIBLE);
        tv_publish_dategolf_publish.setEnabled(false);
        // Animates the result area from -(rl_play height / 2 - 26 dp) back to 0 in 100 ms, the
        // reverse of the 300 ms slide in stopRecord; e.g. rl_play 600 px and 26 dp = 78 px at
        // density 3 start it at -222 px.
        ObjectAnimator translate = ObjectAnimator.ofFloat(rl_publish_dategolf_record_result, "translationY", -(rl_play.getLayoutParams().height/2- DataTools.dip2px(this,26)), 0).setDuration(100);
        translate.start();
        // Without mounted external storage only a toast is shown and no recorder is created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            path = getExternalCacheDir().getPath() + File.separator + "audio_cache" + File.separator;
            File file =new File(path);
            if  (!file .exists()  && !file .isDirectory()){
                file .mkdirs();
            }

            if (StringUtils.isEmpty(path))
                AndroidUtils.Toast(this, getString(R.string.text_record_voice_fail));
            else {
                FileUtil.delAllFile(path);
                out = path + File.separator + "voice_" + UUID.randomUUID().toString() + ".amr";
                mAmrAudioRecorder =  new AmrAudioRecorder(MediaRecorder.AudioSource.MIC, 2, 2, out);
                // The callback is set before start so ticks from the beginning of the take reach
                // the handler.
                mAmrAudioRecorder.setVoiceRecordingCallBack(mVoiceRecordingCallBack);
                mAmrAudioRecorder.prepare();
                mAmrAudioRecorder.start();

                tv_publish_dategolf_close.setEnabled(false);
                // State is checked after start; on ERROR the wave area is hidden and the hint
                // reset, and the close button stays disabled until ACTION_UP re-enables it.
                if (AmrAudioRecorder.State.ERROR== mAmrAudioRecorder.getState()) {
                    AndroidUtils.ToastCenter(this, getString(R.string.text_record_voice_fail));
                    rl_publish_dategolf_record_wave.setVisibility(View.GONE);
                    tv_publish_dategolf_record_hint.setText(getString(R.string.text_press_to_say));
                } else {
                    rl_publish_dategolf_record_wave.setVisibility(View.VISIBLE);
                    tv_publish_dategolf_record_hint.setText(getString(R.string.text_release_finish));
                    rl_play.setVisibility(View.GONE);
                }
            }
        } else {
            AndroidUtils.Toast(this, getString(R.string.text_no_external_disk));
        }
    }

    /**
     * Ends the take, stores its duration and keeps or discards it based on the last tick in
     * accurate_record_time. Both finger-up and the handler's time limit call it; whichever comes
     * second finds the recorder null and returns 0.
     */
    private long stopRecord() {
        if (mAmrAudioRecorder == null) {
            return 0;
        }
        mAmrAudioRecorder.stop();
        latest_dur = mAmrAudioRecorder.getDuration();
        mAmrAudioRecorder = null;
        rl_publish_dategolf_record_wave.setVisibility(View.GONE);
        privateChatInputEditText.setVisibility(View.GONE);
        // A take under 2000 ms is discarded: files deleted, result area hidden, publish disabled
        // and the hint reset.
        if (accurate_record_time < RECORD_TIME_MIN) {
            AndroidUtils.ToastCenter(this, getString(R.string.text_record_too_short));
            //比较时间 小于一定时间 删除文件
            FileUtil.delAllFile(path);
            rl_publish_dategolf_record_result.setVisibility(View.GONE);
            tv_publish_dategolf_publish.setEnabled(false);
            tv_publish_dategolf_record_hint.setText(getString(R.string.text_press_to_say));
        } else {
            rl_play.setVisibility(View.VISIBLE);
            rl_publish_dategolf_record_result.setVisibility(View.VISIBLE);
            tv_publish_dategolf_publish.setEnabled(true);
            // Rounds up to whole seconds: 3000 ms shows "3s", 3001 ms shows "4s".
            if (accurate_record_time % 1000 == 0)
                tv_record_audio_result_length.setText(String.valueOf(accurate_record_time / 1000) + "s");
            else tv_record_audio_result_length.setText(String.valueOf((accurate_record_time / 1000) + 1) + "s");
            tv_publish_dategolf_record_hint.setText(getString(R.string.text_record_audio_again));
            // Slide up and fade in run together over 300 ms.
            ObjectAnimator translate = ObjectAnimator.ofFloat(rl_publish_dategolf_record_result, "translationY", 0, -(rl_play.getLayoutParams().height/2-DataTools.dip2px(this,26))).setDuration(300);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rl_publish_dategolf_record_result, "alpha", 0, 1).setDuration(300);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translate).with(objectAnimator);
            animatorSet.start();
        }

        privateChatCheckImageView.setEnabled(true);
        return latest_dur;
    }

    /**
     * Re-prepares from the file on every play, then seeks to currentPostion so playback continues
     * after a pause; the seek bar maximum is the recorded duration, and posting the runnable
     * starts progress polling. Any failure is only printed and playback does not start.
     */
    private void startPlayAudio() {

        player.reset();
        try {
            player.setDataSource(out);
            player.prepare();
            player.seekTo(currentPostion);
            player.start();
            seekbar.setMax((int) latest_dur);
            seekbar.setProgress(player.getCurrentPosition());
            tv_record_audio_result_length.setTextColor(getResources().getColor(R.color.color_55c0ea));
            myHandler.post(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and rewinds: player reset, progress and position set to 0, label turned gray and
     * showing the total length, play icon restored.
     */
    private void stopPlay() {
        if (player.isPlaying()) player.stop();
        player.reset();
        seekbar.setProgress(0);
        currentPostion = 0;
        tv_record_audio_result_length.setTextColor(getResources().getColor(R.color.font_999999));
        // Same round-up as stopRecord but from latest_dur, e.g. 4200 ms shows "5s".
        if (latest_dur % 1000 == 0) tv_record_audio_result_length.setText((latest_dur / 1000) + "s");
        else
            tv_record_audio_result_length.setText((latest_dur / 1000 + 1) + "s");
        ivAudioResultPlaykey.setImageResource(R.mipmap.icon_record_audio_play);
    }

    private void hideKeyboard() {

        try {
            // Null checks let this run even when the input service or the view is unavailable;
            // exceptions are only printed.
            if (imm != null && privateChatCheckImageView != null)
                imm.hideSoftInputFromWindow(privateChatCheckImageView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyboard() {
        // SHOW_FORCED asks for the keyboard to stay open until explicitly hidden.
        imm.showSoftInput(privateChatInputEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The record button area takes the last reported keyboard height.
     */
    private void setMicroPhoneHeight() {
        ViewGroup.LayoutParams lp = privateChatSpeechInputButton.getLayoutParams();
        lp.height = keyboardHeight;
        privateChatSpeechInputButton.setLayoutParams(lp);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The wave background gets waveHeight and the play area is 64 dp shorter, e.g. 940 - 192 = 748
     * px at density 3.
     */
    private void setWaveHeight() {
        ViewGroup.LayoutParams waveParams = rl_publish_dategolf_record_wave.getLayoutParams();
        waveParams.height = waveHeight;
        rl_publish_dategolf_record_wave.setLayoutParams(waveParams);

        ViewGroup.LayoutParams params = rl_play.getLayoutParams();
        params.height = waveHeight - DataTools.dip2px(this, 64);
        rl_play.setLayoutParams(params);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(privateChatInputEditText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(privateChatInputEditText, emojicon);
    }

    /**
     * Unbinds views, stops an unfinished take, cancels playback polling and releases the player;
     * each step has its own try so a failure doesn't skip the rest or super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);

        try {
            if (mAmrAudioRecorder != null) {
                mAmrAudioRecorder.stop();
                mAmrAudioRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (myHandler != null)
                myHandler.removeCallbacks(runnable);
            if (player != null) {
                if (player.isPlaying())
                    player.stop();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Called through PermissionGen when the microphone is granted. Opens the first working
     * AudioRecord and reads up to 960 bytes into a 2048-byte buffer; any result other than -3
     * counts as usable, so the recorder is stopped, released and voice mode entered. A result of
     * -3 shows the permission dialog; a null recorder leaves text mode unchanged.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess(){
        privateChatCheckImageView.setVisibility(View.VISIBLE);
        try {
            AudioRecord record = findAudioRecord();
            if (record != null) {
                record.startRecording();
                byte[] data = new byte[2048];
                int let = 960;
                int iRet = record.read(data, 0, let);
                if (-3 != iRet) {
                    record.stop();
                    record.release();
                    toRecordAudio();
                } else {
                    AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_mirphone);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("e:", e.getMessage());
        }
    }

    /**
     * The denied-permission path shows the same dialog as a failed microphone probe.
     */
    @PermissionFail(requestCode = 200)
    public void ge(){
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_mirphone);
    }

    /**
     * Forwards results to PermissionGen, which invokes the annotated methods for request code 200.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions,grantResults);
    }

    /**
     * Tries up to 16 combinations in order: each rate in mSampleRates, 8-bit before 16-bit, mono
     * before stereo. Returns the first recorder that reaches STATE_INITIALIZED, or null;
     * combinations whose minimum buffer size is ERROR_BAD_VALUE or whose constructor throws are
     * skipped.
     */
    public AudioRecord findAudioRecord() {
        for (int rate : mSampleRates) {
            for (short audioFormat : new short[]{AudioFormat.ENCODING_PCM_8BIT, AudioFormat.ENCODING_PCM_16BIT}) {
                for (short channelConfig : new short[]{AudioFormat.CHANNEL_IN_MONO, AudioFormat.CHANNEL_IN_STEREO}) {
                    try {
                        int bufferSize = AudioRecord.getMinBufferSize(rate, channelConfig, audioFormat);
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            audio_format = audioFormat;
                            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelConfig, audioFormat, bufferSize);
                            if (recorder.getState() == AudioRecord.STATE_INITIALIZED)
                                return recorder;
                        }
                    } catch (Exception e) {
                        GLog.e("", rate + "Exception, keep trying.");
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The keyboard reopens on resume only in text mode: record button hidden, text box shown
        // and emoji panel closed.
        if (privateChatSpeechInputButton.getVisibility() != View.VISIBLE && privateChatInputEditText.getVisibility() == View.VISIBLE && mPanelRoot.getVisibility() != View.VISIBLE) {
            showKeyboard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the publishing screen returns, cancel included, is forwarded to the caller and
        // this screen finishes.
        switch (requestCode) {
            case REQUEST_PUBLISHING_DATE_GOLF:
                setResult(resultCode, data);
                finishCustom();
                break;
        }
    }

    /**
     * Hides the keyboard and drops all four pending message types so the handler doesn't touch
     * views after finishing; the playback runnable is removed in onDestroy instead.
     */
    private void finishCustom() {
        hideKeyboard();
        if (myHandler != null) {
            myHandler.removeMessages(HANDLE_INVALIDATE_PROGRESS);
            myHandler.removeMessages(HANDLE_UPDATE_PLAY_PROGRESS);
            myHandler.removeMessages(HANDER_PREPARE_RECORD);
            myHandler.removeMessages(HANDER_SHOW_FACECHOOSE);
        }
        finish();
    }

    /**
     * Created in initData from onCreate, so it uses the main thread's looper; recorder ticks and
     * playback polls sent here update views on that thread.
     */
    private class PublishDateGolfHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the played time rounded up to whole seconds from currentPostion, e.g. 1500
                // ms shows "2s" and 0 shows "0s".
                case HANDLE_UPDATE_PLAY_PROGRESS:
                    int i = (int) (latest_dur - currentPostion);

                    //播放时间刷新
                    if (currentPostion % 1000 == 0)
                        tv_record_audio_result_length.setText((currentPostion / 1000) + "s");
                    else
                        tv_record_audio_result_length.setText((currentPostion / 1000 + 1) + "s");
                    break;
                // Runs 100 ms after toRecordAudio: sizes the record button and wave area from the
                // stored keyboard height, swaps the text box for the record button, hides the
                // keyboard and re-enables the mode button.
                case HANDER_PREPARE_RECORD:
                    setMicroPhoneHeight();
                    setWaveHeight();
                    privateChatInputEditText.setVisibility(View.GONE);
                    privateChatSpeechInputButton.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    privateChatCheckImageView.setEnabled(true);
                    break;
                case HANDLE_INVALIDATE_PROGRESS://绘制波形、控制最大录制时间
                    Bundle data = msg.getData();
                    // Keys and types match the bundle built in onRecord.
                    long dur = (long) data.get("duration");
                    double amp = (double) data.get("volume");
                    // Seven images by the scaled value: below 210 amp1, 210 to 220 amp2, up to 230
                    // amp3, 235 amp4, 240 amp5, 250 amp6, above that amp7; e.g. volume 32 gives
                    // 224 and amp3.
                    float db = (float) amp * 7;//此db并非真实分贝值

                    try {
                        if (db <= 200)
                            iv_wave.setImageResource(R.mipmap.amp1);
                        else if (db > 200 && db < 210)
                            iv_wave.setImageResource(R.mipmap.amp1);
                        else if (db >= 210 && db <= 220)
                            iv_wave.setImageResource(R.mipmap.amp2);
                        else if (db > 220 && db <= 230)
                            iv_wave.setImageResource(R.mipmap.amp3);
                        else if (db > 230 && db <= 235)
                            iv_wave.setImageResource(R.mipmap.amp4);
                        else if (db > 235 && db <= 240)
                            iv_wave.setImageResource(R.mipmap.amp5);
                        else if (db > 240 && db <= 250)
                            iv_wave.setImageResource(R.mipmap.amp6);
                        else
                            iv_wave.setImageResource(R.mipmap.amp7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The remaining seconds are truncated: dur 50500 shows (59800 - 50500) / 1000
                    // = 9.
                    if (dur > 49000) {//49秒之后显示倒计时
                        ll_rest_second.setVisibility(View.VISIBLE);
                        tv_rest_second.setVisibility(View.VISIBLE);
                        tv_rest_second.setText(String.valueOf((RECORD_TIME_MAX - dur) / 1000));
                    } else ll_rest_second.setVisibility(View.GONE);
                    // With the maximum of 59800 the take stops once a tick reports 59650 ms or
                    // more.
                    if (dur >= RECORD_TIME_MAX - 150) {//比最大值提前150毫秒结束录音
                        latest_dur = stopRecord();
                    }
                    break;
                case HANDER_SHOW_FACECHOOSE:
                    // Shows the emoji panel.
                    mPanelRoot.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Copies each tick's duration into accurate_record_time at once, and passes duration and
     * volume in a bundle to the handler for drawing and the time limit.
     */
    private AmrAudioRecorder.VoiceRecordingCallBack mVoiceRecordingCallBack = new AmrAudioRecorder.VoiceRecordingCallBack() {
        @Override
        public void onRecord(long duration,double volume) {
            Message msg = Message.obtain();
            msg.what = HANDLE_INVALIDATE_PROGRESS;
            Bundle data = new Bundle();
            data.putDouble("volume", volume);
            data.putLong("duration", duration);
            accurate_record_time = duration;
            msg.setData(data);
            myHandler.sendMessage(msg);
        }
    };

    /**
     * Polls every 100 ms while playing: saves the position, moves the seek bar, reposts itself and
     * replaces any pending label refresh with a new one. Once the player is paused or stopped it
     * does not repost, so polling ends until startPlayAudio posts it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (player.isPlaying()) {
                currentPostion = player.getCurrentPosition();
                seekbar.setProgress(player.getCurrentPosition());
                myHandler.postDelayed(runnable, 100);
                myHandler.removeMessages(HANDLE_UPDATE_PLAY_PROGRESS);
                myHandler.sendEmptyMessage(HANDLE_UPDATE_PLAY_PROGRESS);
            }
        }
    };
}
