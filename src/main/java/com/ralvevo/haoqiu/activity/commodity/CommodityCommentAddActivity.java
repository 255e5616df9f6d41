/*
 * Collects and submits a review for one ordered commodity: a level of good (1), middle (2) or low
 * (3), and a text of at most 200 counted characters. The order and commodity ids come from the
 * Intent. Submit rejects empty text, shows the progress bar and calls run with
 * COMMODITY_COMMENT_ADD. doDataConnection handles that task id by sending the session, ids, level
 * and text through CommodityService. On success, doProcessData posts an OrderOperaEvent (unless
 * opened from the evaluate list), returns the row position as the result and finishes. On failure,
 * doProcessError shows a refresh button that retries through mConnectionTask.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * @描述: 发布评价
 */
public class CommodityCommentAddActivity extends BaseActivity implements
                                       View.OnClickListener {
    /**
     * Task id shared by run, doDataConnection and doProcessData; each switch only acts on this
     * value.
     */
    private static final int COMMODITY_COMMENT_ADD = 1;

    /**
     * Handed to AndroidUtils.errorHint on an empty submit; MyHandler clears the field's error when
     * it gets message 999.
     */
    private Handler handler;

    private ProgressBar running;

    private Button refresh;// 刷新控件

    /**
     * Sent to the server unchanged; the level click handlers only restyle the buttons when this
     * value actually changes.
     */
    private int comment_level = 1;// 评价等级（1好评  2中评 3差评）
    private Button bt_good;
    private Button bt_middle;
    private Button bt_low;
    private EditText et_comment;//内容
    private TextView tv_num;
    /**
     * Read with getExtras().getInt, so it is 0 when the key is absent but the Intent has other
     * extras.
     */
    private int order_id;//oderid
    private int commodity_id;//商品id
    /**
     * Row index from the caller, echoed back both in the OrderOperaEvent and in the result Intent.
     */
    private int position;
    private ImageButton lwb_insert_emotion;
    private RelativeLayout ll_facechoose;
    /**
     * True while the emotion panel is open; it also decides which icon lwb_insert_emotion shows.
     */
    private boolean biaoqin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new MyHandler(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_comment);

        TextView center_text = (TextView) this.findViewById(R.id.center_text);
        running = (ProgressBar) this.findViewById(R.id.running);
        refresh = (Button) this.findViewById(R.id.refresh);

        center_text.setText(getResources().getString(
                                R.string.text_reputation));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        ll_facechoose = (RelativeLayout) findViewById(R.id.rl_facechoose);
        lwb_insert_emotion = (ImageButton) findViewById(R.id.lwb_insert_emotion);
        lwb_insert_emotion.setOnClickListener(this);
        bt_good = (Button) this.findViewById(R.id.bt_good);
        bt_middle = (Button) this.findViewById(R.id.bt_middle);
        bt_low = (Button) this.findViewById(R.id.bt_low);
        et_comment = (EditText) this.findViewById(R.id.et_cotent);
        tv_num = (TextView) this.findViewById(R.id.tv_num);
        Button bt_submit = (Button) this.findViewById(R.id.bt_submit);

        bt_good.setOnClickListener(this);
        bt_middle.setOnClickListener(this);
        bt_low.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // Starting counter value; it matches the 200 used in onTextChanged below.
        int setMaxNumber = 200;
        tv_num.setText(setMaxNumber + "");

        et_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence key_words, int arg1, int arg2, int arg3) {

                int len = key_words.length();
                // Remaining count is 200 minus the current length, e.g. 15 characters typed shows
                // 185.
                tv_num.setText((200 - len) + "");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // requireNonNull throws a NullPointerException if the Intent carries no extras at all, so
        // this screen must be started with an order_id.
        order_id = Objects.requireNonNull(this.getIntent().getExtras()).getInt("order_id");
        // Missing commodity_id falls back to 0 and is still sent to the server.
        commodity_id = this.getIntent().getIntExtra("commodity_id", 0);//商品id
        position = this.getIntent().getIntExtra("position", 0);
        refresh.setOnClickListener(this);

    }

    @Override
    public Object doDataConnection(int taskId, Object... refresh)
    throws Exception {

        // Stays null for any task id other than COMMODITY_COMMENT_ADD.
        Boolean booValue = null;

        switch (taskId) {

            case COMMODITY_COMMENT_ADD:

                String sessionId = UserManager.getSessionId(this);
                // Text is sent as typed, without trimming; only an empty string is blocked, in
                // onClick.
                String comment_content = et_comment.getText().toString();

                booValue = CommodityService.commodityCommentAdd(sessionId, order_id, comment_level, comment_content, commodity_id);

                break;

        }
        return booValue;
    }

    @Override
    public void doProcessData(int taskId, Object... success) {
        super.doProcessData(taskId, success);
        // Progress is hidden before the switch, so it disappears whatever the task id or result.
        running.setVisibility(View.GONE);

        switch (taskId) {

            case COMMODITY_COMMENT_ADD:

                // A false result leaves the screen open with no message and the progress already
                // hidden.
                if ((Boolean) success[1]) {
                    //将当前处于待评价的订单，改为已评价：2 (from an order's goods list the position is the goods' row, and
                    // that list posts it for the order once every goods is reviewed)
                    if (!getIntent().getBooleanExtra("from_evaluate_list", false)) {
                        EventBus.getDefault().post(new OrderOperaEvent(position, 2));
                    }

                    // The position lets the calling screen update the matching row when it gets
                    // RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);

                    finish();
                }

                break;

        }

    }

    @Override
    public void doProcessError(int taskId, String errorMsg) {
        super.doProcessError(taskId, errorMsg);
        // On failure the progress bar is swapped for the refresh button, and the server's message
        // is toasted.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back:
                this.finish();
                break;

            case R.id.bt_good:
                // The chosen button gets ic_abc_comment_bg_default with white text; the other two
                // get ic_abc_comment_selected with the unclickable colour. The same pattern
                // repeats for levels 2 and 3.
                if (comment_level != 1) {
                    comment_level = 1;
                    bt_good.setBackgroundResource(R.drawable.ic_abc_comment_bg_default);
                    bt_middle.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_low.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_good.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.white));
                    bt_middle.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                    bt_low.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                }
                break;

            case R.id.bt_middle:

                if (comment_level != 2) {
                    comment_level = 2;
                    bt_middle.setBackgroundResource(R.drawable.ic_abc_comment_bg_default);
                    bt_good.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_low.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_middle.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.white));
                    bt_good.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                    bt_low.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                }

                break;

            case R.id.bt_low:
                if (comment_level != 3) {
                    comment_level = 3;
                    bt_low.setBackgroundResource(R.drawable.ic_abc_comment_bg_default);
                    bt_good.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_middle.setBackgroundResource(R.drawable.ic_abc_comment_selected);
                    bt_low.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.white));
                    bt_good.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                    bt_middle.setTextColor(ContextCompat.getColor(CommodityCommentAddActivity.this, R.color.unclickable));
                }

                break;

            case R.id.bt_submit:

                // An empty comment shows an error hint on the field and focuses it, and returns
                // before any request is made.
                if (StringUtils.isEmpty(et_comment.getText().toString())) {
                    AndroidUtils.errorHint(handler, et_comment, getResources()
                                           .getString(R.string.text_commodity_comment_hint));
                    et_comment.requestFocus();
                    return;
                }
                running.setVisibility(View.VISIBLE);
                this.run(COMMODITY_COMMENT_ADD);

                break;

            case R.id.refresh:
                // Retries through mConnectionTask.connection instead of run, so no new task id is
                // given here.
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                mConnectionTask.connection();
                break;

            case R.id.lwb_insert_emotion://表情

                // The first if/else flips the panel, toggling the soft keyboard. The second block
                // then re-reads the panel's real visibility to set biaoqin and the icon. Opening:
                // the panel becomes visible and the keyboard is then hidden. Closing: the panel
                // goes and the keyboard is toggled back.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (biaoqin) {
                    biaoqin = false;
                    lwb_insert_emotion.setImageResource(R.drawable.btn_insert_face);
                    ll_facechoose.setVisibility(View.GONE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    biaoqin = true;
                    lwb_insert_emotion.setImageResource(R.mipmap.compose_keyboardbutton_background);
                    if (imm.isActive()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ll_facechoose.setVisibility(View.VISIBLE);
                }
                // Re-derives the flag and icon from the panel's actual visibility, so they cannot
                // drift from what is on screen.
                if (ll_facechoose.getVisibility() == View.VISIBLE) {
                    biaoqin = true;
                    lwb_insert_emotion.setImageResource(R.mipmap.compose_keyboardbutton_background);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                    }

                } else {
                    biaoqin = false;
                    lwb_insert_emotion.setImageResource(R.drawable.btn_insert_face);
                }
                break;
        }
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep a
     * finished activity alive; it runs on the main looper.
     */
    static class MyHandler extends Handler {

        WeakReference<CommodityCommentAddActivity> mActivity;

        MyHandler(CommodityCommentAddActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null activity means it has been collected, and the message is ignored.
            CommodityCommentAddActivity activity = mActivity.get();
            // 999: clear the error hint shown on the comment field
            if (msg.what == 999 && activity != null) {
                activity.et_comment.setError(null);
            }
        }
    }

}
