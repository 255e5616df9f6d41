/*
 * Android screen for setting a circle activity's fee. The user picks free, online-paid or
 * offline-paid, types an amount and an optional note on what else is included, and on save the
 * choice is posted as a CircleActivityCostEvent on the default EventBus before the screen closes.
 * Callers launch it through startIntentActivity with the current values as extras; onCreate binds
 * the views, reads those extras, wires listeners and then prefills the form. The selected mode
 * lives in costType and is switched by changeType. Text watchers copy each EditText into a string
 * field, and each tick ImageView keeps its checked state as a Boolean view tag, which save reads
 * back.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.PaymentType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleActivityCostEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 圈子动态活动费用设置
 */
public class CircleActivityCostActivity extends BaseActivity implements View.OnClickListener {
    EditText mEtCircleActivityOfflineCost;//线下活动费用
    EditText mEtCircleActivityOnlineCost;//线上活动费用
    EditText mEtIncludeOfflineOther;//线下活动是否包含其他
    EditText mEtIncludeOnlineOther;//线上活动是否包含其他
    /**
     * Each of these holds its checked state as a Boolean tag rather than a field; every click,
     * focus and save path casts getTag() to Boolean.
     */
    ImageView mIvIncludeOfflineOther;
    ImageView mIvIncludeOnlineOther;
    /**
     * Rows holding the tick and note, shown only while their matching paid mode is selected.
     */
    LinearLayout mLlCircleActivityOfflineCostOther;
    LinearLayout mLlCircleActivityOnlineCostOther;
    /**
     * Whole-row click targets that toggle the tick image inside them.
     */
    LinearLayout mLlIncludeOfflineOther;
    LinearLayout mLlIncludeOnlineOther;
    TextView mTitlebarRightBtn;
    TextView mTvCircleActivityFreeCost;
    TextView mTvCircleActivityOfflineCost;
    TextView mTvCircleActivityOnlineCost;
    ImageView mBack;
    TextView mCenterText;

    /**
     * -1 means no mode chosen yet; save refuses to continue while it stays -1, and changeType
     * leaves it unchanged for any value that matches no branch.
     */
    private int costType = -1;
    /**
     * Taken from the launching intent (-1 when absent) and only used to prefill the amount field
     * for the incoming paid mode.
     */
    private int cost;
    /**
     * The four strings below mirror their EditTexts, trimmed, through the text watchers, so save
     * never reads the views directly.
     */
    private String includeOnlineOtherStr = "";
    private String onlineAverageCost = "";
    private String includeOfflineOtherStr = "";
    private String offlineAverageCost = "";
    /**
     * Incoming note from the intent; getStringExtra yields null when the extra is missing, which
     * TextUtils.isEmpty in initData treats as empty.
     */
    private String includeOtherStr = "";
    /**
     * Reused on save to hold the flag that is actually sent, which can differ from the tick state.
     */
    private boolean isIncludeOther = false;

    /**
     * The extra keys written here must match those read in getIntentData.
     */
    public static void startIntentActivity(Context context, int costType, int cost, boolean isIncludeOther, String mIncludeOtherStr) {
        Intent intent = new Intent(context, CircleActivityCostActivity.class);
        intent.putExtra("costType", costType);
        intent.putExtra("cost", cost);
        intent.putExtra("isIncludeOther", isIncludeOther);
        intent.putExtra("includeOtherStr", mIncludeOtherStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removes the window's own background drawable so only the layout's background is drawn.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_activity_cost);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCircleActivityOfflineCost = (EditText) findViewById(R.id.et_circle_activity_offline_cost);
        mEtCircleActivityOnlineCost = (EditText) findViewById(R.id.et_circle_activity_online_cost);
        mEtIncludeOfflineOther = (EditText) findViewById(R.id.et_include_offline_other);
        mEtIncludeOnlineOther = (EditText) findViewById(R.id.et_include_online_other);
        mIvIncludeOfflineOther = (ImageView) findViewById(R.id.iv_include_offline_other);
        mIvIncludeOnlineOther = (ImageView) findViewById(R.id.iv_include_online_other);
        mLlCircleActivityOfflineCostOther = (LinearLayout) findViewById(R.id.ll_circle_activity_offline_cost_other);
        mLlCircleActivityOnlineCostOther = (LinearLayout) findViewById(R.id.ll_circle_activity_online_cost_other);
        mLlIncludeOfflineOther = (LinearLayout) findViewById(R.id.ll_include_offline_other);
        mLlIncludeOnlineOther = (LinearLayout) findViewById(R.id.ll_include_online_other);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvCircleActivityFreeCost = (TextView) findViewById(R.id.tv_circle_activity_free_cost);
        mTvCircleActivityOfflineCost = (TextView) findViewById(R.id.tv_circle_activity_offline_cost);
        mTvCircleActivityOnlineCost = (TextView) findViewById(R.id.tv_circle_activity_online_cost);
        mLlIncludeOfflineOther.setOnClickListener(this);
        mLlIncludeOnlineOther.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mTvCircleActivityFreeCost.setOnClickListener(this);
        mTvCircleActivityOnlineCost.setOnClickListener(this);
        mTvCircleActivityOfflineCost.setOnClickListener(this);
        // Order matters: the extras must be read before initData uses them, and initView must seed
        // the tick tags before initData casts them, since a null tag would fail the Boolean cast.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        // Missing extras give costType -1 (nothing selected) and cost -1.
        costType = getIntent().getIntExtra("costType", -1);
        cost = getIntent().getIntExtra("cost", -1);
        includeOtherStr = getIntent().getStringExtra("includeOtherStr");
        isIncludeOther = getIntent().getBooleanExtra("isIncludeOther", false);
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "活动费用", mTitlebarRightBtn, "保存");
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to a square of
        // the margin_val_i6_30px dimension; one instance is shared by all three option labels.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
        drawable.setBounds(0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        mTvCircleActivityFreeCost.setCompoundDrawables(drawable, null, null, null);
        mTvCircleActivityOnlineCost.setCompoundDrawables(drawable, null, null, null);
        mTvCircleActivityOfflineCost.setCompoundDrawables(drawable, null, null, null);
        // Seeds both tags to false; all later toggles and casts depend on a Boolean already being
        // present.
        mIvIncludeOnlineOther.setTag(false);
        mIvIncludeOfflineOther.setTag(false);
        // Focusing an amount field selects its paid mode, so typing a price also chooses the mode
        // without tapping the label.
        mEtCircleActivityOnlineCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeType(PaymentType.payOnline.getValue());
                }
            }
        });
        mEtCircleActivityOfflineCost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    changeType(PaymentType.payDouwLine.getValue());
                }
            }
        });
        // Focusing a note field ticks its checkbox; losing focus does not untick it, only a row
        // click or switching to free does.
        mEtIncludeOnlineOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvIncludeOnlineOther.setImageResource(R.drawable.icon_select_tick);
                    mIvIncludeOnlineOther.setTag(true);
                }
            }
        });

        mEtIncludeOfflineOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIvIncludeOfflineOther.setImageResource(R.drawable.icon_select_tick);
                    mIvIncludeOfflineOther.setTag(true);
                }
            }
        });
        // Because these watchers fire on programmatic setText too, the prefill in initData also
        // keeps the string fields in sync.
        mEtIncludeOnlineOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                includeOnlineOtherStr = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCircleActivityOnlineCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onlineAverageCost = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCircleActivityOfflineCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                offlineAverageCost = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtIncludeOfflineOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                includeOfflineOtherStr = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // Prefill example: costType payOnline, cost 50, includeOtherStr "x", isIncludeOther true
        // gives online amount "50", the online tag flipped from false to true with the tick image,
        // and note "x". With an empty note the incoming isIncludeOther is ignored.
        if (costType != PaymentType.free.getValue()) {
            if (costType == PaymentType.payOnline.getValue()) {
                onlineAverageCost = "" + cost;
                mEtCircleActivityOnlineCost.setText(onlineAverageCost);
                if (!TextUtils.isEmpty(includeOtherStr)) {
                    if (isIncludeOther) {
                        // Flipping works as "set to true" only because initView seeded the tag as
                        // false; the image then follows the new tag value.
                        mIvIncludeOnlineOther.setTag(!(Boolean) mIvIncludeOnlineOther.getTag());
                        mIvIncludeOnlineOther.setImageResource(!(Boolean) mIvIncludeOnlineOther.getTag() ?
                                R.drawable.icon_unselect : R.drawable.icon_select_tick);
                    }
                    includeOnlineOtherStr = this.includeOtherStr;
                    // The watcher assigns includeOnlineOtherStr again from the field; the value is
                    // the same one set just above.
                    mEtIncludeOnlineOther.setText(includeOnlineOtherStr);
                }
            } else if (costType == PaymentType.payDouwLine.getValue()) {
                offlineAverageCost = "" + cost;
                mEtCircleActivityOfflineCost.setText(offlineAverageCost);
                if (!TextUtils.isEmpty(includeOtherStr)) {
                    if (isIncludeOther) {
                        mIvIncludeOfflineOther.setTag(!(Boolean) mIvIncludeOfflineOther.getTag());
                        mIvIncludeOfflineOther.setImageResource(!(Boolean) mIvIncludeOfflineOther.getTag() ?
                                R.drawable.icon_unselect : R.drawable.icon_select_tick);
                    }
                    includeOfflineOtherStr = this.includeOtherStr;
                    mEtIncludeOfflineOther.setText(includeOfflineOtherStr);
                }
            }
        }
        // Runs for every type, so free gets its selected icon here as well; -1 or an unknown value
        // matches no branch and leaves all three labels unselected.
        changeType(costType);
    }

    /**
     * Acts like a radio group: the chosen label gets the selected icon, the other two get a
     * freshly sized unselected icon, and only the chosen paid mode's extra row is visible.
     * Switching between the two paid modes keeps each mode's amount, note and tick, so values
     * entered for one survive a trip to the other.
     */
    public void changeType(int type) {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_select);
        drawable.setBounds(0,
                0,
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),
                getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
        if (type == PaymentType.free.getValue()) {
            costType = PaymentType.free.getValue();
            // Clearing focus means that tapping an amount field later counts as a new focus gain,
            // whose listener switches the mode back to paid.
            mEtCircleActivityOnlineCost.clearFocus();
            mEtCircleActivityOfflineCost.clearFocus();
            mEtIncludeOnlineOther.clearFocus();
            mEtIncludeOfflineOther.clearFocus();
            mTvCircleActivityFreeCost.setCompoundDrawables(drawable, null, null, null);
            Drawable unSelectDrawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unSelectDrawable.setBounds(0,
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityOfflineCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mTvCircleActivityOnlineCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mLlCircleActivityOnlineCostOther.setVisibility(View.GONE);
            mLlCircleActivityOfflineCostOther.setVisibility(View.GONE);
            // These clear the tag, and the image is set to unselected to match.
            mIvIncludeOnlineOther.setTag(false);
            mIvIncludeOnlineOther.setImageResource(R.drawable.icon_unselect);
            mIvIncludeOfflineOther.setTag(false);
            mIvIncludeOfflineOther.setImageResource(R.drawable.icon_unselect);
        } else if (type == PaymentType.payOnline.getValue()) {
            // Unlike the free branch, this leaves focus, ticks and the offline values untouched.
            costType = PaymentType.payOnline.getValue();
            mTvCircleActivityOnlineCost.setCompoundDrawables(drawable, null, null, null);
            Drawable unSelectDrawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unSelectDrawable.setBounds(0,
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityFreeCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mTvCircleActivityOfflineCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mLlCircleActivityOnlineCostOther.setVisibility(View.VISIBLE);
            mLlCircleActivityOfflineCostOther.setVisibility(View.GONE);
        } else if (type == PaymentType.payDouwLine.getValue()) {
            costType = PaymentType.payDouwLine.getValue();
            mTvCircleActivityOfflineCost.setCompoundDrawables(drawable, null, null, null);
            Drawable unSelectDrawable = getResources().getDrawable(R.drawable.icon_circle_unselect);
            unSelectDrawable.setBounds(0,
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),
                    getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));
            mTvCircleActivityFreeCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mTvCircleActivityOnlineCost.setCompoundDrawables(unSelectDrawable, null, null, null);
            mLlCircleActivityOnlineCostOther.setVisibility(View.GONE);
            mLlCircleActivityOfflineCostOther.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Free, online and offline clicks all funnel into changeType, so label taps and field
        // focus share one path.
        switch (v.getId()) {
            case R.id.back:
                ShowUtil.hideSoft(CircleActivityCostActivity.this, v);
                finish();
                break;
            case R.id.tv_circle_activity_free_cost://免费
                // Free needs no typing, so the keyboard is dismissed before switching.
                ShowUtil.hideSoft(CircleActivityCostActivity.this, v);
                changeType(PaymentType.free.getValue());
                break;
            case R.id.tv_circle_activity_online_cost://线上计费
                changeType(PaymentType.payOnline.getValue());
                break;
            case R.id.tv_circle_activity_offline_cost://线下计费
                changeType(PaymentType.payDouwLine.getValue());
                break;
            case R.id.ll_include_offline_other://包含其他线下
                // Toggles the Boolean tag, then picks the tick or empty image from the new value;
                // with the seeded false, the first click ticks.
                mIvIncludeOfflineOther.setTag(!(Boolean) mIvIncludeOfflineOther.getTag());
                mIvIncludeOfflineOther.setImageResource((Boolean) mIvIncludeOfflineOther.getTag() ?
                        R.drawable.icon_select_tick : R.drawable.icon_unselect);
                break;
            case R.id.ll_include_online_other://包含其他线上
                mIvIncludeOnlineOther.setTag(!(Boolean) mIvIncludeOnlineOther.getTag());
                mIvIncludeOnlineOther.setImageResource((Boolean) mIvIncludeOnlineOther.getTag() ?
                        R.drawable.icon_select_tick : R.drawable.icon_unselect);
                break;
            case R.id.titlebar_right_btn://保存
                ShowUtil.hideSoft(CircleActivityCostActivity.this, v);
                // Save validates only the selected mode's fields; values typed into the other paid
                // mode are neither checked nor sent.
                if (costType == -1) {
                    ToastUtil.show("请选择付费方式");
                    return;
                } else if (costType == PaymentType.payOnline.getValue()) {
                    if (TextUtils.isEmpty(onlineAverageCost)) {
                        ToastUtil.show("请输入费用");
                        return;
                    } else if (onlineAverageCost.charAt(0) == '\0') {
                        ToastUtil.show("请输入正确的数值");
                        return;
                    }
                    // The flag sent is true only when the box is ticked and the note is non-empty:
                    // ticked with an empty note gives false, and an unticked box gives false even
                    // when a note was typed. The note text is passed as is in both cases.
                    isIncludeOther = (Boolean) mIvIncludeOnlineOther.getTag();
                    isIncludeOther = !isIncludeOther ? false : !TextUtils.isEmpty(includeOnlineOtherStr);
                    // The amount travels as a trimmed string; nothing here parses it as a number.
                    EventBus.getDefault().post(new CircleActivityCostEvent(costType, onlineAverageCost.trim(), isIncludeOther, includeOnlineOtherStr));
                } else if (costType == PaymentType.payDouwLine.getValue()) {
                    if (TextUtils.isEmpty(offlineAverageCost)) {
                        ToastUtil.show("请输入费用");
                        return;
                    } else if (offlineAverageCost.charAt(0) == '\0') {
                        ToastUtil.show("请输入正确的数值");
                        return;
                    }
                    isIncludeOther = (Boolean) mIvIncludeOfflineOther.getTag();
                    isIncludeOther = !isIncludeOther ? false : !TextUtils.isEmpty(includeOfflineOtherStr);
                    EventBus.getDefault().post(new CircleActivityCostEvent(costType, offlineAverageCost.trim(), isIncludeOther, includeOfflineOtherStr));
                } else if (costType == PaymentType.free.getValue()) {
                    // Free posts the single-argument event with no amount or note.
                    EventBus.getDefault().post(new CircleActivityCostEvent(costType));
                }
                // Reached for any costType other than -1, so a value outside the three modes
                // closes the screen without posting an event.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
