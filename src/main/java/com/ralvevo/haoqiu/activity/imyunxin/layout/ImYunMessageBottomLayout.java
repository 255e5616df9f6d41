/*
 * Builds the bottom input bar of a chat screen: a text box with an emoji panel, a hold-to-talk
 * audio button, a panel of extra actions, and a send button that replaces the more button while
 * there is text. findViewById binds the views of the layout named by getViewLayoutId, and
 * initView, which relies on those bound fields, wires every listener. Switching between keyboard
 * and panels goes through KPSwitchConflictUtil on panelRoot, whose first child is shown by the
 * emoji switch and whose second is shown by the more switch. Sending, list scrolling and voice
 * permission are handed to the visible fragment, which is looked up again each time into the
 * shared fragment field and used only when it is a MessageFragemnt.
 */
package com.ralvevo.haoqiu.activity.imyunxin.layout;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.imyunxin.ait.AitTextChangeListener;
import com.ralvevo.haoqiu.activity.imyunxin.model.MoreAction;
import com.ralvevo.haoqiu.activity.imyunxin.view.TvLongTalkView;
import com.ralvevo.haoqiu.event.ChatSendCopyImageEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CheckableImageButton;
import com.ralvevo.haoqiu.widget.view.CheckableTextView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.media.record.RecordType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class ImYunMessageBottomLayout extends BaseXMLLayout implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, AitTextChangeListener, View.OnLongClickListener {

    EmojiconEditText etTextMessage;
    TvLongTalkView tvAudioMessage;
    RelativeLayout rlCenterAudioOrText;
    CheckableTextView tvRightMore;
    TextView tvSendMessage;
    RelativeLayout rlRightSendOrMore;
    LinearLayout llBottomInput;
    ImYunMessageMoreLayout llBottomMore;
    /**
     * Panel area shared by the emoji and more switches; its showing and hiding is driven through
     * KPSwitchConflictUtil rather than set directly here.
     */
    KPSwitchPanelRelativeLayout panelRoot;
    CheckableImageButton tvLeftVoiceOrKeyboard;
    /**
     * Made visible over the disabled voice toggle in a live room; nothing in this class hides it
     * again.
     */
    CheckableImageButton mTvLeftVoiceNoEnable;
    CheckableTextView tvEmojiOrKeyboard;
    RelativeLayout faceChoseRelativeLayout;
    TextView tvNoInput;
    View viewNoInput;
    private EmojiconsFragment emojiconsFragment;
    private String TAG = ImYunMessageBottomLayout.class.getName().toString();

    public ImYunMessageBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores an extra watcher that the text box's own watcher forwards every change to; a later
     * call replaces the earlier one, and null stops forwarding.
     */
    public void addAitTextWatcher(TextWatcher aitTextWatcher) {
        this.aitTextWatcher = aitTextWatcher;
    }

    /**
     * Hands the actions to the more panel, so it can only be called after findViewById has bound
     * llBottomMore.
     */
    public void setListAuction(List<MoreAction> moreActionList) {
        llBottomMore.fillData(moreActionList);
    }

    public void setEmojiLayout() {
        // Adds the emoji grid into faceChoseRelativeLayout through the activity's fragment
        // manager; context must be a BaseActivity or the cast fails.
        emojiconsFragment = EmojiconsFragment.newInstance(false, this);
        ((BaseActivity) context).getSupportFragmentManager().beginTransaction()
                .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                .commit();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_im_yunxin_message_chat_bottoms;
    }

    @Override
    protected void findViewById(View rootView) {
        viewNoInput = rootView.findViewById(R.id.view_no_input);
        tvNoInput = (TextView) rootView.findViewById(R.id.tv_no_input);
        etTextMessage = (EmojiconEditText) rootView.findViewById(R.id.et_text_message);
        tvAudioMessage = (TvLongTalkView) rootView.findViewById(R.id.tv_audio_message);
        rlCenterAudioOrText = (RelativeLayout) rootView.findViewById(R.id.rl_center_audio_or_text);
        tvRightMore = (CheckableTextView) rootView.findViewById(R.id.tv_right_more);
        tvSendMessage = (TextView) rootView.findViewById(R.id.tv_send_message);
        rlRightSendOrMore = (RelativeLayout) rootView.findViewById(R.id.rl_right_send_or_more);
        llBottomInput = (LinearLayout) rootView.findViewById(R.id.ll_bottom_input);
        llBottomMore = (ImYunMessageMoreLayout) rootView.findViewById(R.id.ll_bottom_more);
        panelRoot = (KPSwitchPanelRelativeLayout) rootView.findViewById(R.id.panel_root);
        tvLeftVoiceOrKeyboard = (CheckableImageButton) rootView.findViewById(R.id.tv_left_voice_or_keyboard);
        mTvLeftVoiceNoEnable = (CheckableImageButton) rootView.findViewById(R.id.tv_left_voice_no_enable);
        tvEmojiOrKeyboard = (CheckableTextView) rootView.findViewById(R.id.tv_emoji_or_keyboard);
        faceChoseRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.faceChoseRelativeLayout);

    }

    @Override
    protected void initView() {
        setEmojiLayout();
        etTextMessage.setOnLongClickListener(this);
        // The multi-line flag lets a long message wrap over several lines.
        etTextMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etTextMessage.addTextChangedListener(new TextWatcher() {
            int start;
            int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggles send versus more on every change: typing one character hides more and
                // shows send, and deleting it brings more back.
                rightViewAdd(!StringUtils.isEmpty(String.valueOf(s)));
                this.start = start;
                this.count = count;
                if (aitTextWatcher != null)
                    aitTextWatcher.onTextChanged(s, start, before, count);
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitTextWatcher != null)
                    aitTextWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (aitTextWatcher != null)
                    aitTextWatcher.afterTextChanged(s);
            }
        });

        tvAudioMessage.setOnTouchListener(new View.OnTouchListener() {
            // Blocks a second permission request while one is pending; the Runnable given to
            // setVoicePermission clears it again.
            private boolean isVoiceDialogShown = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isVoiceDialogShown) {
                    fragment = getVisibleFragment();
                    if (fragment != null && fragment instanceof MessageFragemnt) {
                        isVoiceDialogShown = true;
                        ((MessageFragemnt) fragment).setVoicePermission(new Runnable() {
                            @Override
                            public void run() {
                                isVoiceDialogShown = false;
                            }
                        });
                    }
                }
                // Returning false leaves the touch unconsumed, so the talk view's own touch
                // handling still runs.
                return false;
            }
        });
        tvLeftVoiceOrKeyboard.setOnCheckedChangeListener(new CheckableImageButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableImageButton view, boolean isChecked) {
                // Checked means voice mode: the emoji toggle is reset, the audio button replaces
                // the text box, and both panel and keyboard are hidden.
                if (isChecked) {
                    tvEmojiOrKeyboard.setChecked(false);
                    centerView(true);
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                    ShowUtil.hideSoft(context, tvLeftVoiceOrKeyboard);
                } else {
                    centerView(false);
                    // Back in text mode, the keyboard is reopened only while the emoji toggle is
                    // unchecked.
                    if (!tvEmojiOrKeyboard.isChecked() && !tvEmojiOrKeyboard.isChecked()) {
                        ShowUtil.showSoft(context);
                        KPSwitchConflictUtil.showKeyboard(panelRoot, rlCenterAudioOrText);
                    }
                }
            }
        });

        // Watches keyboard visibility for the activity, so context must be an Activity; a keyboard
        // appearing unchecks the emoji toggle, and every change scrolls the list to the bottom.
        KeyboardUtil.attach((Activity) context, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing)
                    tvEmojiOrKeyboard.setChecked(false);
                setListBottom();
            }
        });
        KPSwitchConflictUtil.attach(panelRoot, tvEmojiOrKeyboard, etTextMessage
                , new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        // With fewer than two children the panel is left alone; the emoji switch
                        // shows the first child and keeps the second INVISIBLE.
                        if (panelRoot.getChildCount() >= 2) {
                            panelRoot.getChildAt(0).setVisibility(View.VISIBLE);
                            panelRoot.getChildAt(1).setVisibility(View.INVISIBLE);
                        }
                        // Opening the panel takes focus from the text box, while returning to the
                        // keyboard gives focus back to it.
                        if (switchToPanel)
                            etTextMessage.clearFocus();
                        else
                            etTextMessage.requestFocus();
                        // Unchecking the voice toggle runs its listener, which restores the text
                        // box in place of the audio button.
                        if (tvLeftVoiceOrKeyboard.isChecked())
                            tvLeftVoiceOrKeyboard.setChecked(false);
                        tvEmojiOrKeyboard.setTag(switchToPanel);
                        setListBottom();
                    }
                });
        KPSwitchConflictUtil.attach(panelRoot, tvRightMore, etTextMessage
                , new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (panelRoot.getChildCount() >= 2) {
                            panelRoot.getChildAt(0).setVisibility(View.INVISIBLE);
                            panelRoot.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        // Opening the more panel unchecks the emoji toggle so only one switch
                        // appears active.
                        tvEmojiOrKeyboard.setChecked(false);
                        if (switchToPanel) {
                            etTextMessage.clearFocus();
                        } else
                            etTextMessage.requestFocus();
                        if (tvLeftVoiceOrKeyboard.isChecked())
                            tvLeftVoiceOrKeyboard.setChecked(false);

                        setListBottom();
                    }
                });
        tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        // In a live room voice input is disabled and its placeholder shown.
        if (isLiveRoom()) {
            tvLeftVoiceOrKeyboard.setEnabled(false);
            mTvLeftVoiceNoEnable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the raw text through the fragment and clears the box only when a MessageFragemnt took
     * it; clearing fires the watcher, so send hides and more returns.
     */
    private void sendMessage() {
        fragment = getVisibleFragment();
        if (fragment != null && fragment instanceof MessageFragemnt) {
            ((MessageFragemnt) fragment).sendTextMessage(etTextMessage.getText().toString());
            etTextMessage.setText("");
        }
    }

    private void setListBottom() {
        fragment = getVisibleFragment();
        if (fragment != null && fragment instanceof MessageFragemnt)
            ((MessageFragemnt) fragment).setListBottom();
    }

    /**
     * Exactly one of the audio button and the text box is visible, and GONE lets the visible one
     * take the freed space.
     */
    private void centerView(boolean isAudio) {
        tvAudioMessage.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        etTextMessage.setVisibility(isAudio ? View.GONE : View.VISIBLE);
    }

    /**
     * True shows send and hides more; false does the reverse.
     */
    private void rightViewAdd(boolean isAdd) {
        tvRightMore.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        tvSendMessage.setVisibility(isAdd ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes whichever of panel or keyboard is open and resets the emoji toggle.
     */
    public void setGoneBottomLayout() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        tvEmojiOrKeyboard.setChecked(false);
    }

    public void setblackHandle(int is_followed) {
        GLog.e("ImYunMessageBottomLayout.RAOQIAN", "323   is_followed = " + is_followed);
        // Only the values 3 and 6 block input: 3 shows the no-input cover, switches to the audio
        // view and disables every input control, while any other value, such as 1, re-enables them
        // and shows the text box.
        boolean result = (is_followed == 3 || is_followed == 6);
        viewNoInput.setVisibility(result ? View.VISIBLE : View.GONE);
        centerView(result);
        etTextMessage.setEnabled(!result);
        tvAudioMessage.setEnabled(!result);
        rlCenterAudioOrText.setEnabled(!result);
        tvRightMore.setEnabled(!result);
        tvSendMessage.setEnabled(!result);
        llBottomInput.setEnabled(!result);
        tvLeftVoiceOrKeyboard.setEnabled(!result);
        tvEmojiOrKeyboard.setEnabled(!result);
        tvNoInput.setVisibility(result ? View.VISIBLE : View.GONE);
        // This check runs after the enabling above, so in a live room the voice toggle stays
        // disabled even when input is allowed.
        if (isLiveRoom()) {
            tvLeftVoiceOrKeyboard.setEnabled(false);
            mTvLeftVoiceNoEnable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * True only when the fragment is a MessageFragemnt, getListTerner() is non-null and its
     * getViewLayout() is above zero; any missing link gives false.
     */
    private boolean isLiveRoom() {
        fragment = getVisibleFragment();
        return fragment != null && fragment instanceof MessageFragemnt && ((MessageFragemnt) fragment).getListTerner() != null && ((MessageFragemnt) fragment).getListTerner().getViewLayout() > 0;
    }


    /**
     * isShown is true only when the panel and all its ancestors are visible and attached to a
     * window.
     */
    public boolean isPanelRootShow() {
        return panelRoot.isShown();
    }

    /**
     * Every method that consults the visible fragment overwrites this first, so it carries nothing
     * from one call to the next.
     */
    private TextWatcher aitTextWatcher;
    private Fragment fragment;

    /**
     * Installs the recording listener on the talk view; each finished recording is sent with its
     * duration as an audio message, and the record type is not used.
     */
    public void openVoiceSucess() {
        tvAudioMessage.setAudioFinishRecorderYXListener(
                new TvLongTalkView.AudioFinishRecorderYXListener() {
                    @Override
                    public void onFinish(File audioFile, long second, RecordType audioType) {
                        fragment = getVisibleFragment();

                        if (fragment != null && fragment instanceof MessageFragemnt) {
                            ((MessageFragemnt) fragment).sendAudioMessage(audioFile, second);
                        }
                    }
                });
    }

    @Override
    protected void updateViewWithData() {

    }

    /**
     * Shows the missing-permission dialog, then unchecks the voice toggle, whose listener switches
     * back to the text box.
     */
    public void openVoiceFile() {
        AndroidUtils.showMissingPermissionDialog((Activity) context, R.string.tips_fail_open_mirphone);
        tvLeftVoiceOrKeyboard.setChecked(false);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Delegates to the emoji library's static helper acting on the text box.
        EmojiconsFragment.input(etTextMessage, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etTextMessage);
    }

    @Override
    public void onTextAdd(String text, int start, int length) {
        // Inserts at the given offset; start must lie within the current text or Editable.insert
        // throws.
        etTextMessage.getEditableText().insert(start, text);

    }

    @Override
    public void onTextDelete(int start, int length) {
        // The end is derived from start and length: start 4 with length 3 replaces the range from
        // 4 to 6 with nothing.
        etTextMessage.getEditableText().replace(start, length + start - 1, "");

    }

    @Override
    public boolean onLongClick(View v) {
        // Long press offers to send a stored copied picture; with no stored path, or a path whose
        // file is gone, it returns false so the text box's normal long-press handling goes ahead.
        if (TextUtils.isEmpty(UserManager.getCopyPicture())) {
            GLog.e("ImYunMessageBottomLayout.LINE", "413");
            return false;
        }else{
            if (new File(UserManager.getCopyPicture()).exists()){
                GLog.e("ImYunMessageBottomLayout.LINE", "408");
                DialogManager.showImageSendDialog(getContext(), new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // Confirming posts the picture path on EventBus, leaving the actual
                        // sending to whichever subscriber handles ChatSendCopyImageEvent.
                        EventBus.getDefault().post(new ChatSendCopyImageEvent(UserManager.getCopyPicture()));
                    }
                },UserManager.getCopyPicture());
                // True consumes the long press so the text box does not handle it as well.
                return true;
            }
        }
        return false;
    }
}
