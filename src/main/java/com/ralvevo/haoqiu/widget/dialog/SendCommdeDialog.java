/*
 * Shows a comment input bar with an emoji panel as a view added on top of the activity's content
 * FrameLayout, not as a window dialog. A static factory builds the view and adds it there;
 * initView wires the text watcher, the keyboard listener, the keyboard/emoji switch and the send
 * button. Every close path posts MainBackPressedEvent, which this view receives through EventBus
 * and answers by hiding the keyboard and panel and removing itself from the content parent. The
 * btnFace tag and the isKPSwitchConflictUtil flag are shared by the switch callback, the keyboard
 * listener and the close handler, which use them to decide when a hidden keyboard means the bar
 * should close.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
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
 * Acts as both the emoji-grid click listener and the emoji-backspace listener for the fragment
 * added in setEmojiLayout.
 */
public class SendCommdeDialog extends BaseXMLLayout<String> implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private ImageButton btnFace;
    private EmojiconEditText etSendmessage;
    private KPSwitchPanelRelativeLayout rlRoot;
    private View rootView;
    private TextView tvSend;
    private FrameLayout mContentParent;
    /**
     * Target offset read by run_scroll_up; the list scrolls by this value minus the null view's
     * height.
     */
    private int mCommentsY;
    private OnSendBtnClickListener mOnSendBtnClickListener;
    private View mNullView;
    private String hintStr;
    private boolean isEnable;
    private View mlv_data;
    private LinearLayout ll_input;
    private int overtop;
    private boolean move;
    /**
     * Becomes true after the first scroll, so later keyboard shows don't scroll the list again.
     */
    private boolean isFirst;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Registers with EventBus here and unregisters in onDestroy; that pair must stay balanced, or
     * the bus keeps a reference to a removed view.
     */
    private SendCommdeDialog(Activity activity, FrameLayout contentParent, int commentsY, View lv_data) {
        super(activity);
        this.mContentParent = contentParent;
        this.mCommentsY = commentsY;
        mlv_data = lv_data;
        EventBus.getDefault().register(this);
    }

    /**
     * Leaves the list view null, so a keyboard show never scrolls anything for bars made this way.
     */
    private SendCommdeDialog(Activity activity, FrameLayout frameLayout) {
        this(activity, frameLayout, 0, null);
    }

    private EmojiconsFragment emojiconsFragment;

    /**
     * Builds the bar over android.R.id.content and adds it there; unlike the other factories, this
     * one sets no hint and leaves thisDialogShow unchanged.
     */
    public static SendCommdeDialog showSendCommdeDialog(Activity activity) {
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final SendCommdeDialog sendCommdeDialog = new SendCommdeDialog(activity, frameLayout);
        // The empty listener makes the view clickable, so taps on the bar's background are
        // consumed instead of reaching views below it in the content frame.
        sendCommdeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        frameLayout.addView(sendCommdeDialog);
        return sendCommdeDialog;
    }


    @Deprecated
    public static SendCommdeDialog showSendCommdeDialog(Activity activity, String hintStr, boolean isEnable, int commentsY, View lv_data) {

        // Raised before construction; hideSoft is where it is cleared.
        thisDialogShow = true;
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final SendCommdeDialog sendCommdeDialog = new SendCommdeDialog(activity, frameLayout, commentsY, lv_data);
        // Takes effect only if the views already exist when this runs; see setHintStr.
        sendCommdeDialog.setHintStr(hintStr, isEnable);
        sendCommdeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        frameLayout.addView(sendCommdeDialog);
        return sendCommdeDialog;
    }

    /**
     * Reports thisDialogShow, which only the hint-taking factories raise and which hideSoft
     * clears.
     */
    public static boolean isThisDialogShow() {
        return thisDialogShow;
    }

    private static boolean thisDialogShow = false;


    public static SendCommdeDialog showSendCommdeDialog(BaseActivity activity, String hintStr, boolean isEnable) {
        thisDialogShow = true;
        FrameLayout frameLayout = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final SendCommdeDialog sendCommdeDialog = new SendCommdeDialog(activity, frameLayout);
        sendCommdeDialog.setHintStr(hintStr, isEnable);
        sendCommdeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        frameLayout.addView(sendCommdeDialog);
        return sendCommdeDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void findViewById(View v) {

    }

    @Override
    protected int getViewLayoutId() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        return R.layout.dialog_input;
    }

    /**
     * Arms auto-close in the keyboard listener; closing or detaching clears it, and every
     * keyboard/emoji toggle sets it again.
     */
    private boolean isKPSwitchConflictUtil = true;

    @Override
    protected void initView() {
        btnFace = (ImageButton) findViewById(R.id.btn_face);
        tvSend = (TextView) findViewById(R.id.tv_send);
        // Send starts disabled; the text watcher enables it once there is text.
        tvSend.setEnabled(false);
        mNullView = findViewById(R.id.null_view);
        ll_input = (LinearLayout) findViewById(R.id.ll_input);
        etSendmessage = (EmojiconEditText) findViewById(R.id.et_sendmessage);
        rlRoot = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);

        // Default hint; a later setHintStr call replaces it.
        etSendmessage.setHint(getResources().getString(R.string.text_add_comment_hint));

        setEmojiLayout();

        // Tapping the empty area above the input closes the bar through the same event the back
        // key uses.
        mNullView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MainFragmentActivity.MainBackPressedEvent());
            }
        });

        // The tag records whether the emoji panel is the active input, so the keyboard listener
        // can tell a switch to the panel from a real dismissal.
        btnFace.setTag(false);
        etSendmessage.addTextChangedListener(new TextWatcher() {
            private CharSequence typedText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                typedText = charSequence;
                // Send is enabled for any text that StringUtils.isEmpty treats as non-empty; the
                // click handler still trims and ignores blank input.
                if (StringUtils.isEmpty(charSequence.toString())) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This only warns: once the text reaches 200 characters, a toast appears after
                // every edit, and nothing here cuts the text.
                if (typedText.length() >= 200) {
                    ToastUtil.show("你输入的字数已经超过了200限制！");
                }
            }
        });

        // Requires context to be a BaseActivity.
        KeyboardUtil.attach((BaseActivity) context, rlRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // Closes the bar when the keyboard goes away, unless the emoji panel took its
                // place or auto-close is disarmed.
                if (!isShowing && !(boolean) btnFace.getTag() && isKPSwitchConflictUtil) {//软键盘没弹出切不是功能面板弹出的时候才关闭
                    EventBus.getDefault().post(new MainFragmentActivity.MainBackPressedEvent());
                } else if (isShowing) {//键盘弹出时让list回退一下
                    // The list scrolls on the first keyboard show only; run_scroll_up sets
                    // isFirst.
                    if (!isFirst) {
                        listScrollUp();
                    }
                }

            }
        });

        KPSwitchConflictUtil.attach(rlRoot, btnFace, etSendmessage, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                // Whenever the bar has at least two children, makes child 0 visible and hides
                // child 1.
                if (rlRoot.getChildCount() >= 2) {
                    rlRoot.getChildAt(0).setVisibility(View.VISIBLE);
                    rlRoot.getChildAt(1).setVisibility(View.INVISIBLE);
                }
                if (switchToPanel) { //表情键盘
                    etSendmessage.clearFocus();
                    btnFace.setImageResource(R.mipmap.icon_keyboard);

                } else {
                    etSendmessage.requestFocus();
                    btnFace.setImageResource(R.drawable.icon_emoji_button);
                }
                btnFace.setTag(switchToPanel);
                // Re-arms auto-close, which closing or detaching turns off.
                isKPSwitchConflictUtil = true;
            }
        });

        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登陆
                if (!UserManager.isLoginAndToLogin(context))
                    return;
                // Blank or whitespace-only text is ignored; the close event is posted before the
                // listener receives the trimmed text.
                if (!TextUtils.isEmpty(etSendmessage.getText().toString().trim())) {
                    EventBus.getDefault().post(new MainFragmentActivity.MainBackPressedEvent());
                    if (mOnSendBtnClickListener != null) {
                        mOnSendBtnClickListener.OnSendClick(etSendmessage.getText().toString().trim());
                    }
                }
            }
        });
        // Opens the keyboard as soon as the views are wired.
        showSoft();
    }

    public void hideSoft(View v) {
        // Clears the static shown flag as a side effect, so every close path that runs through
        // here reports the bar as gone.
        thisDialogShow = false;
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

    }

    public void showSoft() {
        //弹出键盘
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open; the edit text asks
        // for focus 500 ms later.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//显示键盘
        etSendmessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                etSendmessage.requestFocus();
            }
        }, 500);
    }

    /**
     * Runs on the main thread for each MainBackPressedEvent. It hides the keyboard and emoji panel
     * and detaches this view, then disarms auto-close so the keyboard listener doesn't treat the
     * hide as a new close request.
     */
    public void onEventMainThread(MainFragmentActivity.MainBackPressedEvent eventBusCarrier) {
        hideSoft(this);
        KPSwitchConflictUtil.hidePanelAndKeyboard(rlRoot);
        mContentParent.removeView(this);
        isKPSwitchConflictUtil = false;
    }

    /**
     * Does nothing while the edit text or input row is still null, that is, before initView has
     * looked them up.
     */
    public void setHintStr(String hintStr, boolean isEnable) {
        if (null != etSendmessage && null != ll_input) {
            etSendmessage.setHint(hintStr);
            ll_input.setEnabled(isEnable);
        }
    }

    @Override
    protected void updateViewWithData() {

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        input(etSendmessage, emojicon);
    }

    /**
     * Input emoji into EditText
     *
     * @param editText
     * @param emojicon
     */
    public void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }

        // min/max handle a backward selection: in 'abcd' with selection 3..1, range 1..3 ('bc') is
        // replaced, giving 'a', the emoji, then 'd'. With a plain caret, start equals end and the
        // emoji is inserted there; a negative start means no selection, so it is appended.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching by any route hides the keyboard and disarms auto-close, as the close handler
        // does.
        hideSoft(this);
        isKPSwitchConflictUtil = false;
    }

    /**
     * Delete emoji from EditText
     *
     * @param editText
     */
    public void backspace(EditText editText) {
        // Sends only a key-down DEL event, which deletes like one backspace press.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    private void setEmojiLayout() {
        // Adds the emoji grid as a fragment in R.id.dialog_fragment, which requires context to be
        // a BaseActivity; commit is asynchronous, so the fragment isn't attached yet when initView
        // continues.
        emojiconsFragment = EmojiconsFragment.newInstance(false, this);
        ((BaseActivity) context).getSupportFragmentManager().beginTransaction()
                .add(R.id.dialog_fragment, emojiconsFragment, "EmotionFragemnt")
                .commit();
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // The panel's own backspace key goes through the library helper.
        EmojiconsFragment.backspace(etSendmessage);
    }

    public void setOnSendClick(OnSendBtnClickListener onSendClickListener) {
        // A null listener is ignored, so this method can't clear an existing listener.
        if (null != onSendClickListener) {
            this.mOnSendBtnClickListener = onSendClickListener;
        }

    }

    //发送接口
    public interface OnSendBtnClickListener {
        void OnSendClick(String message);
    }

    /**
     * Main-looper handler used only to post run_scroll_up; it handles no messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * ListView滚动将点击的item滑动至顶部上面一个位置
     */
    Runnable run_scroll_up = new Runnable() {
        @Override
        public void run() {
            if (null != mlv_data) {
                // The distance is the target Y minus the null area's height: 900 and 600 give a
                // 300 px scroll, and a negative result scrolls the other way.
                overtop = mCommentsY - mNullView.getHeight();

                // A ListView scrolls by that distance over 300 ms; a RecyclerMoreView gets 1 and
                // the distance as its two arguments.
                if (mlv_data instanceof ListView) {
                    ((ListView) mlv_data).smoothScrollBy(overtop, 300);
                } else if (mlv_data instanceof RecyclerMoreView) {
                    mRecyclerView = (RecyclerMoreView) mlv_data;
                    mRecyclerView.smoothScrollBy(1, overtop);
                }
                // Set only when a list exists.
                isFirst = true;
            }
        }

    };
    private RecyclerMoreView mRecyclerView;
    private FragmentPagerAdapter mAdapter;

    public void listScrollUp() {

        // Deferred by 10 ms on the main handler instead of running inside the keyboard callback.
        handler.postDelayed(run_scroll_up, 10);
    }

}
