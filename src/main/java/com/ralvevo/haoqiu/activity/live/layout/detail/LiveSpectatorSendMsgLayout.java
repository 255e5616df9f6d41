/*
 * Spectator input bar for a live room: text entry with an emoji panel and a barrage toggle that
 * switches between free messages and paid barrage messages. initView wires the keyboard/panel
 * switching, the length filters and the send button. Plain text goes to the visible
 * LiveDetailBaseFragment, while barrage text goes through operation 2041, whose result in
 * doProcessData updates the spectator fragment's balance or opens a recharge dialog. The Boolean
 * tag on mTvEmojiOrKeyboard is shared state: true while the emoji panel is wanted and false while
 * typing, and the keyboard listener reads it to decide whether a closing keyboard should collapse
 * the bar. setVisibility also re-anchors the message center view and shows or hides the keyboard.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.SendColoursMassageResultBean;
import cn.com.valralia.tf.live.compereandaudience.WhetherCanBalance;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailBaseFragment;
import com.ralvevo.haoqiu.activity.live.fragment.detail.LiveDetailSpectatorFragment;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveDetailControllerManager;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.TwoButtonTipDialog;
import com.ralvevo.haoqiu.widget.view.CheckableTextView;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class LiveSpectatorSendMsgLayout extends BaseXMLLayout<InitLiveRoomDataBean> implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    @Bind(R.id.switch_barrage)
    CheckBox mSwitchBarrage;
    @Bind(R.id.et_text_message)
    EmojiconEditText etTextMessage;
    @Bind(R.id.tv_emoji_or_keyboard)
    CheckableTextView mTvEmojiOrKeyboard;
    @Bind(R.id.panel_root)
    KPSwitchPanelRelativeLayout mPanelRoot;
    @Bind(R.id.tv_send_message)
    TextView mTvSendMessage;
    @Bind(R.id.ll_bottom_input)
    LinearLayout mLlBottomInput;
    private EmojiconsFragment emojiconsFragment;
    public Fragment visibleFragment;

    /**
     * Current maximum length, read live by switchFilter and the send checks; the barrage toggle
     * sets it to 12 or 255, and the LengthFilter must be rebuilt whenever it changes because that
     * filter keeps its own copy of the limit.
     */
    private int TEXT_MAX = 255;
    private SendColoursMassageResultBean mSendColoursMassageResultBean;

    public LiveSpectatorSendMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_barrage_bottom;
    }

    @Override
    protected void initView() {
        setEmojiLayout();
        visibleFragment = getVisibleFragment();
        // Seeds the tag before any listener reads it; the keyboard listener casts and unboxes it,
        // so a missing tag would fail there.
        mTvEmojiOrKeyboard.setTag(false);
        mSwitchBarrage.setOnCheckedChangeListener(new MySwitchBarrageCheckedChangeListener());

        // 文本框有焦点时，保证表情按钮再按的时候可以在把键盘弹出
        etTextMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mTvEmojiOrKeyboard.setTag(!hasFocus);
            }
        });
        // 过滤器
        etTextMessage.setFilters(new InputFilter[]{switchFilter,new InputFilter.LengthFilter(TEXT_MAX)});
        KeyboardUtil.attach((Activity) context, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // The bar collapses back to the bottom button only when the keyboard closes while
                // the user was typing (tag false); when the emoji panel replaced the keyboard the
                // tag is true and the bar stays. The bottom button view must exist, since it is
                // made visible in the bar's place.
                if (isShowing == false
                        && (Boolean)
                        mTvEmojiOrKeyboard.getTag() == false
                        && LiveDetailControllerManager.getInstance().
                        getBottomButtonView() != null) {

                    LiveSpectatorSendMsgLayout.this.setVisibility(View.INVISIBLE);
                    LiveDetailControllerManager.getInstance().
                            getBottomButtonView().setVisibility(View.VISIBLE);
                }
            }
        });

        KPSwitchConflictUtil.attach(mPanelRoot, mTvEmojiOrKeyboard, etTextMessage, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                // Dropping focus on the way to the panel also fires the focus listener, which sets
                // the tag to true; the explicit setTag below keeps the same value in case focus
                // did not actually change.
                if (switchToPanel) {
                    etTextMessage.clearFocus();
                } else {
                    etTextMessage.requestFocus();
                }

                // The toggle reads checked while the keyboard is chosen, and setListBottom is
                // forwarded to the visible LiveDetailBaseFragment after every switch.
                mTvEmojiOrKeyboard.setChecked(!switchToPanel);
                mTvEmojiOrKeyboard.setTag(switchToPanel);
                setListBottom();
            }
        });
        // An empty listener still makes the bar clickable, so taps on it are consumed here instead
        // of reaching views behind it.
        mLlBottomInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mTvSendMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text sends nothing, and a LiveDetailSpectatorFragment must be
                // visible in either mode, plain or barrage.
                if (TextUtils.isEmpty(etTextMessage.getText().toString().trim()))  return;
                Fragment fragment = getVisibleFragment();
                if (fragment == null || !(fragment instanceof LiveDetailSpectatorFragment)) {
                    return;
                }

                if (mSwitchBarrage.isChecked()) {
                    // A trimmed length below TEXT_MAX + 1 means at most TEXT_MAX characters. The
                    // LengthFilter only limits new edits, so text typed under the 255 limit can
                    // exceed 12 after the barrage toggle is switched on: 40 characters then fail
                    // this check and show the toast instead of sending.
                    if (etTextMessage.getText().toString().trim().length() < (TEXT_MAX + 1)) {
                        // 判断用户是否有足够的颜币
                        if (((LiveDetailSpectatorFragment)fragment).getmYunbiBalance() >= 1) {
                            // Barrage needs a balance of at least 1. Operation 2041 matches the
                            // only case in doDataConnection, which sends the trimmed text with the
                            // room's video id; with a lower balance a dialog offers a jump to the
                            // recharge screen instead.
                            run(2041);
                        } else {
                            new TwoButtonTipDialog(context, context.getResources().getString(R.string.live_no_avalable), context.getResources().getString(R.string.live_no_avalable_hint), context.getString(R.string.cancel), context.getResources().getString(R.string.confirm_ok), new TwoButtonTipDialog.OnViewRightClickListener() {
                                @Override
                                public void onRightClick() {
                                    PersonalYunbiActivity.startIntentActivity(context);
                                }
                            });
                        }
                    } else {
                        ToastUtil.show(context," 您输入的内容超过"+TEXT_MAX+"个字符，请重新输入！");
                    }
                } else {
                    if (etTextMessage.getText().toString().trim().length() < (TEXT_MAX + 1)) {
                        // Plain messages are checked on the trimmed length but sent untrimmed.
                        sendMessage();
                    } else {
                        ToastUtil.show(context," 您输入的内容超过"+TEXT_MAX+"个字符，请重新输入！");
                    }
                }
            }
        });
    }
    /**
     * Warns when an edit would push the text past TEXT_MAX. It returns null, keeping the inserted
     * text as typed, so the LengthFilter after it decides the actual cut.
     */
    InputFilter switchFilter=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (dest.length()+source.length()>TEXT_MAX) {
                ToastUtil.show(context, " 您输入的内容超过"+TEXT_MAX+"个字符，请重新输入！");
            }
            return null;
        }
    };
    private void rightViewAdd(boolean add) {
        mTvSendMessage.setEnabled(add);
    }

    private void setListBottom() {
        Fragment fragment = getVisibleFragment();
        if (fragment != null && fragment instanceof LiveDetailBaseFragment) {
            ((LiveDetailBaseFragment) fragment).setListBottom();
        }
    }

    /**
     * Sends the field's untrimmed text through the visible LiveDetailBaseFragment and clears the
     * field only when such a fragment exists, so the text survives if none is visible.
     */
    private void sendMessage() {
        Fragment fragment = getVisibleFragment();
        if (fragment != null && fragment instanceof LiveDetailBaseFragment) {

            ((LiveDetailBaseFragment) fragment).sendTextMessage(etTextMessage.getText().toString());
            etTextMessage.setText("");
        }
    }

    /**
     * Marks the field focusable in both touch and non-touch mode before requesting focus, so the
     * request can take effect, then opens the keyboard for it.
     */
    private void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtil.showKeyboard(editText);
    }

    /**
     * Closes both the emoji panel and the keyboard and resets the toggle to unchecked.
     */
    public void setGoneBottomLayout() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
        mTvEmojiOrKeyboard.setChecked(false);
    }

    @Override
    protected void updateViewWithData() {
    }

    @Override
    public void setVisibility(int visibility) {
        // The message center view is anchored above this bar while it is visible and above
        // R.id.ll_bottom otherwise; addRule overwrites the existing ABOVE rule rather than
        // stacking a second one.
        super.setVisibility(visibility);
        View iv = LiveDetailControllerManager.getInstance().getMessageCenterView();
        if (iv != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, visibility == View.VISIBLE ? getId() : R.id.ll_bottom);
            iv.requestLayout();
        }
        // Showing the bar opens the keyboard on the text field; any other visibility hides it,
        // including the INVISIBLE set by the keyboard listener.
        if (visibility == View.VISIBLE) {
            showSoftInputFromWindow(etTextMessage);
        } else {
            KeyboardUtil.hideKeyboard(etTextMessage);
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

    private void setEmojiLayout() {
        // The emoji grid is added only when the context is a BaseActivity; it goes into
        // faceChoseRelativeLayout, and this layout receives its emoji and backspace callbacks.
        if (context instanceof BaseActivity) {
            emojiconsFragment = EmojiconsFragment.newInstance(false, LiveSpectatorSendMsgLayout.this);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt").commit();
        }
    }

    @Override
    public Object doDataConnection(int operId, Object... objs) throws Exception {
        // Only operation 2041 is handled, and any other id returns null. It posts the trimmed text
        // with the header bean and the video id from data, so data and its live video bean must be
        // set before it runs.
        Object obj = null;
        switch (operId) {
            case 2041:
                obj = ShowUtil.getTFLiveComperAndAudienceInstance().client().SendColoursMassage(ShowUtil.getHeadBean(context, null), etTextMessage.getText().toString().trim(), data.getLiveVideoSimpleBean().getVideoId());
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int operId, Object... objs) {
        // Reads the result from objs[1], so the caller must supply at least two arguments with the
        // result bean at index 1. A null result skips all updates but still reaches super.
        mSendColoursMassageResultBean = (SendColoursMassageResultBean) objs[1];
        if (mSendColoursMassageResultBean != null) {
            Fragment fragment = getVisibleFragment();
            if (fragment != null && fragment instanceof LiveDetailSpectatorFragment) {
                ((LiveDetailSpectatorFragment) fragment).setmYunbiBalance(mSendColoursMassageResultBean.getUserInfo() != null ? mSendColoursMassageResultBean.getUserInfo().getYunbiBalance() : 0);
                ((LiveDetailSpectatorFragment) fragment).getLl_live_gift().setUser_balance(mSendColoursMassageResultBean.getUserInfo() != null ? mSendColoursMassageResultBean.getUserInfo().getYunbiBalance() : 0);
            }
            // A lessYunbiBalance result keeps the typed text and offers recharge; any other
            // outcome clears the field as a sent message.
            if (mSendColoursMassageResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance) {
                new TwoButtonTipDialog(context, context.getResources().getString(R.string.live_no_avalable), context.getResources().getString(R.string.live_no_avalable_hint), context.getString(R.string.cancel), context.getResources().getString(R.string.confirm_ok), new TwoButtonTipDialog.OnViewRightClickListener() {
                    @Override
                    public void onRightClick() {
                        PersonalYunbiActivity.startIntentActivity(context);
                    }
                });
            } else {
                etTextMessage.setText("");
            }
        }
        super.doProcessData(operId, objs);
    }

    @Override
    public void doProcessError(int id, String errorMsg) {
        // The server's error text is shown to the user as is, after the base handling.
        super.doProcessError(id, errorMsg);
        ToastUtil.show(context, errorMsg);
    }

    /**
     * Switches between barrage mode (12 characters, barrage hint) and plain mode (255 characters,
     * normal hint). The filter array is rebuilt each time so the new LengthFilter uses the updated
     * TEXT_MAX; text already in the field is not trimmed, and the send checks handle that case.
     */
    class MySwitchBarrageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                etTextMessage.setHint(context.getResources().getString(R.string.live_edit_barrage_hint));
                TEXT_MAX = 12;
                etTextMessage.setFilters(new InputFilter[]{switchFilter,new InputFilter.LengthFilter(TEXT_MAX)});
            } else {
                etTextMessage.setHint(context.getResources().getString(R.string.live_edit_hint));
                TEXT_MAX = 255;
                etTextMessage.setFilters(new InputFilter[]{switchFilter,new InputFilter.LengthFilter(TEXT_MAX)});
            }
        }
    }

}
