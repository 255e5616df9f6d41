/*
 * Looks up a member by phone number and opens that member's detail screen when one is found. A
 * text watcher shows the search button only while the input box holds text. A lookup starts from
 * that button or from the keyboard's search action. Either way, run(IS_PHONE_REGISTER) leads to
 * doDataConnection, which queries UserService, and then to doProcessData, which handles the
 * PhoneExist result. The spinner is shown at each start and hidden on success or error.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.PhoneExist;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 添加会员界面
 */
public class UserAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request id passed to run() and matched in doDataConnection and doProcessData; the phone
     * lookup is the only request this screen sends.
     */
    private static final int IS_PHONE_REGISTER = 2;

    /**
     * Result of the last lookup, set in doProcessData, where it chooses between opening the detail
     * screen and showing a not-found toast.
     */
    private PhoneExist exist;

    /**
     * 界面标题
     */
    private TextView tTitle;
    /**
     * 返回按钮
     */
    private ImageView back;
    /**
     * 按手机号搜索linearlayout
     */
    private LinearLayout ll_search;
    /**
     * 添加会员textview
     */
    private TextView tv_add_user;
    /**
     * 输入手机号的编辑框
     */
    private EditText et_search;
    /**
     * 搜索按钮
     */
    private TextView bt_search;


    private Button refresh;
    /**
     * Made visible whenever a lookup starts and hidden again in both doProcessData and
     * doProcessError.
     */
    private ProgressBar running;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_add);
        tTitle=(TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_add_user = (TextView) findViewById(R.id.tv_add_user);
        back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        tv_add_user.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_add_member));


        et_search = (EditText) findViewById(R.id.et_search);
        bt_search = (TextView) findViewById(R.id.bt_search);
        bt_search.setOnClickListener(this);


        //搜索框输入监听，有内容时显示搜索按钮
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Hiding the button while the box is empty keeps it from being tapped with no
                // number entered.
                if (StringUtils.isEmpty(s.toString())) {

                    bt_search.setVisibility(View.GONE);
                } else {

                    bt_search.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        refresh = (Button) findViewById(R.id.refresh);
        running = (ProgressBar) findViewById(R.id.running);

        refresh.setOnClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action with non-empty text starts a lookup; returning false
                // leaves the event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!StringUtils.isEmpty(et_search.getText().toString())) {

                        running.setVisibility(View.VISIBLE);
                        run(IS_PHONE_REGISTER);
                    }
                }

                return false;
            }
        });


    }

    @Override
    public Object doDataConnection(int id, Object... param) throws Exception {

        switch (id) {

            case IS_PHONE_REGISTER:
                // The number is read from the box when the request runs, not when it was queued,
                // and is sent with the device id from AndroidUtils.getImeiId.
                return UserService.phoneNumExisted(et_search.getText().toString(), AndroidUtils.getImeiId(this));

            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int id, Object... param) {
        // Hidden before branching so the spinner goes away whatever the result.
        running.setVisibility(View.GONE);

        switch (id) {

            case IS_PHONE_REGISTER:
                exist = (PhoneExist) param[1];

                // A null result and a false flag both mean no member has this number; only a true
                // flag opens the detail screen for exist.getMember_id().
                if (exist != null && exist.isFlag()) {

                    IntentUtils.toUserDetail(this, exist.getMember_id());
                } else {

                    ToastUtil.show(this, getResources().getString(R.string.text_not_exist_member));
                }

                break;

        }

    }

    @Override
    public void doProcessError(int id, String errorMsg) {
        super.doProcessError(id, errorMsg);
        // On failure the message passed in is shown as a toast, after the spinner is hidden.
        running.setVisibility(View.GONE);
        ToastUtil.show(this, errorMsg);

    }


    @Override
    public void onClick(View view) {

        // The search row and the refresh button also send clicks here but fall to default and do
        // nothing; the search button does no empty check of its own and relies on the watcher
        // hiding it.
        switch (view.getId()) {
            case R.id.bt_search:
                running.setVisibility(View.VISIBLE);
                run(IS_PHONE_REGISTER);
                break;

            case R.id.back:
                finish();
                break;

            case R.id.tv_add_user:

                // Adding a member is handed to UserContactActivity; this screen itself only
                // performs lookups.
                Intent intent = new Intent(UserAddActivity.this, UserContactActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }

    }
}
