/*
 * Lets the user pick an unlimited member count or a limited one of at most 200, and posts the
 * choice as a CircleActivityNumberEvent. initView preselects from the memberCount extra: 0 selects
 * unlimited, a positive count selects limited and fills in the number, and a negative count
 * selects neither. changeType swaps the selected and unselected icons and sets numberType;
 * focusing or tapping the number field selects limited. numberStr mirrors the field's trimmed
 * text, and Save checks it before posting the event and finishing.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityNumberEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 活动设置人数
 *
 */

public class CircleActivityNumberActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtCircleActivityNumberLimited;
    TextView mTitlebarRightBtn;
    TextView mTvCircleActivityNumberLimited;
    TextView mTvCircleActivityNumberUnlimited;

    /**
     * numberType -1 means nothing is selected yet; Save then just closes the screen.
     */
    private int numberType = -1, memberCount = -1;
    /**
     * Kept in sync with the number field by the text watcher and posted unchanged in the event.
     */
    private String numberStr = "";

    public static final int UNLIMITED = 0;//不限制人数
    public static final int LIMITED = 1;//限制人数

    /**
     * memberCount 0 preselects unlimited, and a positive value preselects limited with that
     * number.
     */
    public static void startIntentActivity(Context context, int memberCount) {
        Intent intent = new Intent(context, CircleActivityNumberActivity.class);
        intent.putExtra("memberCount", memberCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_number);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCircleActivityNumberLimited = (EditText) findViewById(R.id.et_circle_activity_number_limited);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvCircleActivityNumberLimited = (TextView) findViewById(R.id.tv_circle_activity_number_limited);
        mTvCircleActivityNumberUnlimited = (TextView) findViewById(R.id.tv_circle_activity_number_unlimited);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mTvCircleActivityNumberUnlimited.setOnClickListener(this);
        mTvCircleActivityNumberLimited.setOnClickListener(this);
        mEtCircleActivityNumberLimited.setOnClickListener(this);
        initView();
        initData();
    }

    private void initView(){
        AndroidUtils.initToolBar(mBack,mCenterText,"活动人数",mTitlebarRightBtn,"保存");


        // A missing extra gives 0, so the screen then opens on unlimited.
        memberCount = getIntent().getIntExtra("memberCount", 0);
        if (memberCount == 0) {
            changeType(UNLIMITED);
        } else if (memberCount > 0) {
            changeType(LIMITED);
            numberStr = memberCount + "";
            mEtCircleActivityNumberLimited.setText(memberCount + "");
        } else {
            // Only a negative count reaches this branch: both options show as unselected and
            // numberType stays -1.
            Drawable unselect_drawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unselect_drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityNumberUnlimited.setCompoundDrawables(unselect_drawable, null, null, null);
            mTvCircleActivityNumberLimited.setCompoundDrawables(unselect_drawable, null, null, null);
        }
    }

    private void initData(){
        mEtCircleActivityNumberLimited.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focusing the field selects limited, so any number typed into it counts as a
                // limit.
                if (b) {
                    changeType(LIMITED);
                }
            }
        });

        mEtCircleActivityNumberLimited.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed here, so " 12 " is stored as "12".
                numberStr = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 切换人数限制类型
     *
     * @param type UNLIMITED 或 LIMITED
     */
    public void changeType(int type) {
        // setCompoundDrawables draws with the bounds already set, so each drawable is given a
        // square size from the dimension first.
        Drawable select_drawable = getResources().getDrawable(R.drawable.icon_circle_select);
        select_drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));

        if (type == UNLIMITED) {//0是不限制对象，1是限制对象
            numberType = UNLIMITED;
            mTvCircleActivityNumberUnlimited.setCompoundDrawables(select_drawable, null, null, null);

            Drawable unselect_drawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unselect_drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityNumberLimited.setCompoundDrawables(unselect_drawable, null, null, null);
            // Clearing the field also clears numberStr through the watcher, so unlimited posts an
            // empty string. Switching to limited keeps any typed text.
            mEtCircleActivityNumberLimited.setText("");
        } else if (type == LIMITED) {
            numberType = LIMITED;
            mTvCircleActivityNumberLimited.setCompoundDrawables(select_drawable, null, null, null);

            Drawable unselect_drawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unselect_drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityNumberUnlimited.setCompoundDrawables(unselect_drawable, null, null, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ShowUtil.hideSoft(this,view);
                finish();
                break;
            case R.id.titlebar_right_btn:
                ShowUtil.hideSoft(this,view);
                // Nothing was chosen, so the screen closes without posting.
                if (numberType == -1) {
                    finish();
                    return;
                }
                // The checks run in order: empty text, then not a positive int, then over 200.
                // "abc", "0" and "99999999999" fail the second check through parseCount. "250"
                // fails the third, and "200" passes. Once the second check passes, the parseInt in
                // the third cannot throw.
                if (numberType == LIMITED && TextUtils.isEmpty(numberStr)) {
                    ToastUtil.show("请输入限定的人数");
                    return;
                }

                if (numberType == LIMITED && parseCount(numberStr) <= 0) {
                    ToastUtil.show("请输入正确数字");
                    return;
                }

                if (numberType == LIMITED && Integer.parseInt(numberStr.trim()) > 200) {
                    ToastUtil.show("最多只能200人");
                    return;
                }

                // The caller gets the type and the raw text; for unlimited the text is normally
                // empty.
                EventBus.getDefault().post(new CircleActivityNumberEvent(numberType, numberStr));
                finish();
                break;
            case R.id.tv_circle_activity_number_unlimited:
                ShowUtil.hideSoft(this,view);
                changeType(UNLIMITED);
                break;
            case R.id.et_circle_activity_number_limited:
                changeType(LIMITED);
                break;
            case R.id.tv_circle_activity_number_limited:
                // Tapping the limited label also opens the keyboard for typing the count.
                ShowUtil.showSoft(this);
                changeType(LIMITED);
                break;
        }
    }

    /**
     * Returns -1 when the text is not an int or is out of int range, so callers treat any result
     * of 0 or less as invalid. The caller checks for empty text first, so s is never null here.
     */
    private static int parseCount(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
