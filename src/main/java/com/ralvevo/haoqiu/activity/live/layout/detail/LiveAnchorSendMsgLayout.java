/*
 * Bottom input bar for a live room, used both for chat messages and for the host's announcement
 * text; the layout's String tag selects the mode. Showing it through setVisibility reads the tag,
 * sets the hint, title and character limit, clears the text and opens the keyboard, while hiding
 * it closes the keyboard. The keyboard toggle and emoji panel are coordinated through
 * KPSwitchConflictUtil and a Boolean tag on tvEmojiOrKeyboard. When the keyboard closes without
 * the panel being chosen, the bar hides itself and the shared bottom button view comes back. Sent
 * text goes out on the EventBus as a notice event, or to the visible LiveDetailBaseFragment as
 * chat.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.event.LiveReceiveNoticeEvent;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.CheckableTextView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 视频直播消息输入框
 */
public class LiveAnchorSendMsgLayout extends BaseXMLLayout implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener{
    @Bind(R.id.view_no_input)
    View viewNoInput;
    @Bind(R.id.tv_no_input)
    TextView tvNoInput;
    @Bind(R.id.ll_announcement_title)
    LinearLayout mLlAnnouncementTitle;
    @Bind(R.id.et_text_message)
    EmojiconEditText etTextMessage;
    @Bind(R.id.rl_center_audio_or_text)
    RelativeLayout rlCenterAudioOrText;
    @Bind(R.id.tv_send_message)
    TextView tvSendMessage;
    @Bind(R.id.rl_right_send_or_more)
    RelativeLayout rlRightSendOrMore;
    @Bind(R.id.ll_bottom_input)
    LinearLayout llBottomInput;
    @Bind(R.id.panel_root)
    KPSwitchPanelRelativeLayout panelRoot; //表情面板
    @Bind(R.id.tv_emoji_or_keyboard)
    CheckableTextView tvEmojiOrKeyboard;
    @Bind(R.id.faceChoseRelativeLayout)
    RelativeLayout faceChoseRelativeLayout;
    @Bind(R.id.tv_delete)
    TextView Tvdelete;

    /**
     * Created once by setEmojiLayout and added to faceChoseRelativeLayout. It stays null when the
     * context is not a BaseActivity.
     */
    private EmojiconsFragment emojiconsFragment;
    /**
     * Character limit read by switchFilter and the send button: 255 for chat, changed to 50 by
     * setVisibility when the bar opens in announcement mode.
     */
    private int TEXT_MAX = 255;
    private int is_followed;

    /**
     * Shows the over-limit toast when a single insertion is longer than TEXT_MAX, then returns null
     * so the text is kept as typed. Characters it passes are still handed on to the LengthFilter.
     */
    InputFilter switchFilter=new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // end is the index one past the last inserted character. A paste of 256 characters
            // starting at 0 against a limit of 255 shows the toast, and the LengthFilter that runs
            // next still cuts it.
            if (end>TEXT_MAX) {
                ToastUtil.show(context," 您输入的内容超过"
                        + TEXT_MAX + "个字符，请重新输入！");
            }
            return null;
        }
    };




    public LiveAnchorSendMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_announcement_bottom;
    }

    @Override
    protected void initView() {
        // Adds the emoji fragment before the listeners are wired; the fragment reports clicks back
        // to this layout.
        setEmojiLayout();
        etTextMessage.setInputType(InputType.TYPE_CLASS_TEXT);
        // The tag must hold a Boolean before the keyboard listener below unboxes it. True means
        // the field lost focus or the emoji panel was chosen.
        tvEmojiOrKeyboard.setTag(false);
        etTextMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus marks the panel side as active, so a keyboard close caused by
                // switching to emoji does not hide the whole bar.
                tvEmojiOrKeyboard.setTag(!hasFocus);
            }
        });
        // The order matters: switchFilter sees the full insertion and warns, then LengthFilter
        // cuts it. LengthFilter keeps the limit it is built with here (255), so later changes to
        // TEXT_MAX reach switchFilter and the send checks but not this cut.
        etTextMessage.setFilters(new InputFilter[]{switchFilter,new InputFilter.LengthFilter(TEXT_MAX)});
        // The cast requires this layout to be inflated inside an Activity.
        KeyboardUtil.attach((Activity) context, panelRoot, new KeyboardUtil.OnKeyboardShowingListener(){

            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // Hides the bar only when the keyboard went away and the tag says the emoji panel
                // was not chosen. For example, closing the keyboard while the field is focused
                // leaves the tag false and brings back the bottom buttons, while tapping the emoji
                // toggle sets the tag true and keeps the bar.
                if (isShowing == false && !((boolean)tvEmojiOrKeyboard.getTag()) && LiveDetailControllerManager.getInstance().getBottomButtonView() != null) {
                    LiveAnchorSendMsgLayout.this.setVisibility(View.INVISIBLE);
                    LiveDetailControllerManager.getInstance().getBottomButtonView().setVisibility(View.VISIBLE);
                }
            }
        });
        KPSwitchConflictUtil.attach(panelRoot, tvEmojiOrKeyboard, etTextMessage,new  KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        //点击切换
                        //切换到表情面板时清除焦点
                        if (switchToPanel) {
                            etTextMessage.clearFocus();
                        } else {
                            //否则请求焦点并弹出键盘
                            etTextMessage.requestFocus();
                        }
                        // The toggle is checked while the keyboard side is active, and the tag
                        // mirrors the panel choice for the keyboard listener above.
                        tvEmojiOrKeyboard.setChecked(!switchToPanel);
                        tvEmojiOrKeyboard.setTag(switchToPanel);
                    }
                }
        );

        tvSendMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input sends nothing and leaves the field as it is.
                if(StringUtils.isEmpty(etTextMessage.getText().toString().trim()))
                    return;
                // The announcement branch needs the layout tag to equal the
                // live_bottom_announcement string and a trimmed text of at most TEXT_MAX. It posts
                // the trimmed text with flag 1, then clears the field. Any other case goes through
                // the chat branch and its own length check.
                if(getResources().getString(R.string.live_bottom_announcement).equals(getTag())&&etTextMessage.getText().toString().trim().length()<TEXT_MAX+1){
                    //发布公告
                    EventBus.getDefault().post(new LiveReceiveNoticeEvent(etTextMessage.getText().toString().trim(),1));
                    etTextMessage.setText("");
                }else{
                    // length < TEXT_MAX+1 means at most TEXT_MAX: 255 characters are sent, while
                    // 256 show the toast and keep the text.
                    if(etTextMessage.getText().toString().trim().length()<TEXT_MAX+1){
                        sendMessage();//发送消息
                    }else{
                        ToastUtil.show(context," 您输入的内容超过"
                                + TEXT_MAX + "个字符，请重新输入！");
                    }
                }
            }
        });
       // An empty listener makes the bar clickable, so taps on its empty areas are consumed here
       // instead of reaching views behind it.
       llBottomInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Tvdelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the trimmed field text with flag 0; the field is not cleared here.
                EventBus.getDefault().post(new LiveReceiveNoticeEvent(etTextMessage.getText().toString().trim(),0));
            }
        });
    }
    /**
     * Closes both the emoji panel and the keyboard and unchecks the toggle; the toggle's tag is
     * left unchanged.
     */
    public void setGoneBottomLayout(){
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
         tvEmojiOrKeyboard.setChecked(false);
    }

    @Override
    protected void updateViewWithData() {

    }

    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtil.showKeyboard(editText);
    }


    /**
     * Values 3 and 6 block input: the no-input overlay and its message show, and the text field,
     * send button, toggle and containers are disabled. Any other value restores them.
     */
    public void setblackHandle(int is_followed){
        this.is_followed=is_followed;
        viewNoInput.setVisibility(((is_followed==3||is_followed==6)?VISIBLE:GONE));
        etTextMessage.setEnabled(((is_followed==3||is_followed==6)?false:true));
        rlCenterAudioOrText.setEnabled(((is_followed==3||is_followed==6)?false:true));
        tvSendMessage.setEnabled(((is_followed==3||is_followed==6)?false:true));
        llBottomInput.setEnabled(((is_followed==3||is_followed==6)?false:true));
        tvEmojiOrKeyboard.setEnabled(((is_followed==3||is_followed==6)?false:true));
        tvNoInput.setVisibility(((is_followed==3||is_followed==6)?VISIBLE:GONE));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Re-anchors the shared message view above this bar while the bar is visible, and above
        // R.id.ll_bottom otherwise. That view must carry RelativeLayout params.
        View messageCenterView = LiveDetailControllerManager.getInstance().getMessageCenterView();
        if (messageCenterView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageCenterView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, visibility == View.VISIBLE? getId() : R.id.ll_bottom);
            messageCenterView.requestLayout();
        }
        // The mode is read from the tag each time the bar opens, so setTag must come before
        // setVisibility(VISIBLE) to switch between chat and announcement.
        if (visibility == View.VISIBLE) {
            etTextMessage.setText("");
            mLlAnnouncementTitle.setVisibility(getTag() != null && getTag() instanceof String && getTag().equals(getResources().getString(R.string.live_bottom_announcement)) ? VISIBLE : GONE);
            etTextMessage.setHint(getTag() != null && getTag() instanceof String && getTag().equals(getResources().getString(R.string.live_bottom_announcement)) ? getResources().getString(R.string.live_host_announcement_hint) : getResources().getString(R.string.live_edit_hint));
            TEXT_MAX = getTag() != null && getTag() instanceof String && getTag().equals(getResources().getString(R.string.live_bottom_announcement)) ? 50 : 255;
            showSoftInputFromWindow(etTextMessage);
        } else {
            KeyboardUtil.hideKeyboard(etTextMessage);
        }
    }

    private void setEmojiLayout()
    {
        // Only a BaseActivity supplies the support fragment manager used here; in any other
        // context no emoji grid is added.
        if (context instanceof BaseActivity)
        {
            if(emojiconsFragment==null){
                emojiconsFragment = EmojiconsFragment.newInstance(false,this);

                ((BaseActivity) this.context).getSupportFragmentManager().beginTransaction()
                        .add(R.id.faceChoseRelativeLayout, emojiconsFragment,"EmotionFragemnt")
                        .commit();
            }

        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etTextMessage, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etTextMessage);
    }

    private void sendMessage() {
        // The untrimmed text goes to the fragment returned by getVisibleFragment. When that
        // fragment is not a LiveDetailBaseFragment, nothing is sent and the field keeps its text.
        Fragment visibleFragment = getVisibleFragment();
        if(visibleFragment!=null&&visibleFragment instanceof LiveDetailBaseFragment){
            ((LiveDetailBaseFragment)visibleFragment).sendTextMessage(etTextMessage.getText().toString());
            etTextMessage.setText("");
        }
    }


}
