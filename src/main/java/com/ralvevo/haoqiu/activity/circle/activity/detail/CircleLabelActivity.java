/*
 * Lets the user pick up to five circle tags, grouped by category, and hands the choice back
 * through an EventBus event. onCreate binds the views and creates empty lists. When the network is
 * up and CircleDetailEntity holds a detail bean, it starts request 1800: doDataConnection fetches
 * the tag data and doProcessData passes it to initData. initData flattens the categories and seeds
 * the selection from the entity's saved labels. It then builds two views: a category grid in
 * mLlCircleLabel and a strip of chosen tags in mFlCircleLabel. The grid, the strip, the custom-tag
 * dialog and the save button all read and change the same selectLabelList, and every change
 * redraws the strip so it stays in step.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CreateCircleInitData;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleDetailEntity;
import com.ralvevo.haoqiu.activity.circle.event.CircleLabelUpdateEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 球圈标签选择Activity
 */
public class CircleLabelActivity extends BaseActivity
        implements View.OnClickListener {
    Button mBtnCircleDiy;
    TextView mCenterText;
    ImageView mBack;
    private CreateCircleInitData createCircleInitData;
    private CircleDetailBean mCircleDetailBean;
    private CircleDetailEntity mEntity;
    /**
     * Server tag categories as returned, one map per category row, keyed by category name.
     */
    private List<Map<String, List<String>>> allLabel;
    /**
     * Every server tag from all categories in one list; used to tell server tags from custom ones.
     */
    private List<String> allLabelList;
    /**
     * The current selection in the order picked; this is the list sent on save.
     */
    private List<String> selectLabelList;
    /**
     * Text of the last custom tag confirmed in the dialog.
     */
    private String newUserLabel;
    FlowLayout mFlCircleLabel;
    LinearLayout mLlCircleLabel;
    LinearLayout mLlNoneData;
    TextView mTitlebarRightBtn;

    /**
     * Passes no extras; the screen reads its starting data from the CircleDetailEntity singleton
     * instead.
     */
    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, CircleLabelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_circle_label);
        mBack = (ImageView) findViewById(R.id.back);
        mBtnCircleDiy = (Button) findViewById(R.id.btn_circle_diy);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mFlCircleLabel = (FlowLayout) findViewById(R.id.fl_circle_label);
        mLlCircleLabel = (LinearLayout) findViewById(R.id.ll_circle_label);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        if (mBack != null) {
            mBack.setOnClickListener(this);
        }
        if (mBtnCircleDiy != null) {
            mBtnCircleDiy.setOnClickListener(this);
        }
        if (mLlNoneData != null) {
            mLlNoneData.setOnClickListener(this);
        }
        if (mTitlebarRightBtn != null) {
            mTitlebarRightBtn.setOnClickListener(this);
        }
        AndroidUtils.initToolBar(mBack, mCenterText, "选择标签", mTitlebarRightBtn, "保存");

        // The lists must exist before any result arrives, because initData and the click handlers
        // append to them.
        initBaseData();
        // When offline, only the no-data panel is shown; tapping it retries request 1800 from
        // onClick.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        mEntity = CircleDetailEntity.getInstance();
        mCircleDetailBean = mEntity.getCircleDetailBean();
        if (mCircleDetailBean != null) {
            showLoadingDialog();
            run(1800);
        }
    }

    @Override
    public Object doDataConnection(int method, Object... parmas
    ) throws Exception {
        switch (method) {
            case 1800:
                return ShowUtil
                        .getTFCircleInstance().client().handleInitCreateCircleData(ShowUtil.getHeadBean(this, null));
        }
        return null;
    }

    @Override
    public void doProcessData(int method, Object... orgs) {
        super.doProcessData(method, orgs);
        switch (method) {
            case 1800:
                // The fetched result is read from the second argument slot. A null result shows
                // the retry panel, but a result carrying an error only shows a toast and leaves
                // the panel as it was.
                createCircleInitData = (CreateCircleInitData) orgs[1];
                if (createCircleInitData == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    return;
                }
                if (createCircleInitData.getErr() != null) {
                    ToastUtil.show(createCircleInitData.getErr().getErrorMsg());
                } else {
                    mLlNoneData.setVisibility(View.GONE);
                    if (createCircleInitData.getTags() != null) {
                        initData();
                    }
                }
                break;
        }
    }

    /**
     * A failed request also hides the loading dialog and shows the error text as a toast.
     */
    @Override
    public void doProcessError(int method, String result_msg) {
        super.doProcessError(method, result_msg);
        dismissLoadingDialog();
        ToastUtil.show(result_msg);
    }

    public void initBaseData() {
        selectLabelList = new ArrayList<>();
        allLabelList = new ArrayList<>();
        allLabel = new ArrayList<>();
        selectLabelList.clear();
        allLabelList.clear();
        allLabel.clear();
    }

    private void initData() {
        allLabel = createCircleInitData.getTags();
        // Only the value of the last entry visited in each map is kept. A map holding several
        // categories therefore adds just one of its lists.
        for (int i = 0; i < allLabel.size(); i++) {
            List<String> list = null;
            for (Map.Entry<String, List<String>> entry : allLabel.get(i).entrySet()) {
                list = entry.getValue();
            }
            if (list != null) {
                allLabelList.addAll(list);
            }
        }

        mEntity.getCircleSimpleBean();
        // Labels already stored on the entity start out selected, so reopening the screen keeps
        // the earlier choice.
        if (mEntity.getCircleLabelList() != null) {
            selectLabelList.addAll(mEntity.getCircleLabelList());
        }
        addCircleLabel(allLabel);
        addSelectChildToFlowLayout(selectLabelList);
    }

    /**
     * 添加所有标签
     */
    private void addCircleLabel(List<Map<String, List<String>>> orgs) {
        // Rebuilds the whole category grid from scratch; the click handlers call it again to
        // refresh highlights.
        if (orgs == null) {
            return;
        }
        mLlCircleLabel.removeAllViews();
        for (int i = 0; i < orgs.size(); i++) {
            String key = null;
            List<String> value = null;
            for (Map.Entry<String, List<String>> entry : orgs.get(i).entrySet()) {
                key = entry.getKey(); // 获取标签类别
                value = entry.getValue(); // 获取标签数据
            }
            // Makes one row per category. A row whose tag list is null is inflated but never
            // added.
            View labelView = LayoutInflater.from(this).
                    inflate(R.layout.circle_label_array, null);
            TextView tv_label_type = (TextView) labelView.findViewById(R.id.tv_label_type);
            //新增二级的View
            final FlowLayout fl_circle_label = (FlowLayout) labelView.findViewById(R.id.fl_circle_label);
            tv_label_type.setText(key);
            if (value != null) {
                for (int j = 0; j < value.size(); j++) {
                    final String labelContext = value.get(j);
                    View checkLabelView = LayoutInflater.from(this)
                            .inflate(R.layout.check_circle_label, null);
                    final TextView checkBox = (TextView) checkLabelView.findViewById(R.id.check_label);
                    checkBox.setBackgroundResource(R.drawable.bg_circle_label_shape_uncheck);
                    checkBox.setTextColor(Color.parseColor("#999999"));
                    checkBox.setText(labelContext);
                    //遍历选中列表改变状态
                    for (int k = 0; k < selectLabelList.size(); k++) {
                        if (labelContext.equals(selectLabelList.get(k))) {
                            changeCheckBoxState(checkBox, true);
                        }
                    }
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String checkBoxText = checkBox.getText().toString().trim();
                            //如果包含在已经选择的条件改变状态需要删除掉此数据
                            for (int k = 0; k < selectLabelList.size(); k++) {
                                if (selectLabelList.get(k).equals(checkBoxText)) {
                                    selectLabelList.remove(k);
                                    changeCheckBoxState(checkBox, false);
                                    //用于改变流式布局
                                    addSelectChildToFlowLayout(selectLabelList);
                                    return;
                                }
                            }
                            //判断最多只能选择五个条件
                            if (selectLabelList != null && selectLabelList.size() == 5) {
                                ToastUtil.show("标签最多只能选5个");
                                return;
                            }
                            //用于改变当前条件状态
                            changeCheckBoxState(checkBox, true);
                            //保存选择的哪一个条件
                            selectLabelList.add(checkBoxText);
                            //用于改变流式布局
                            addSelectChildToFlowLayout(selectLabelList);
                        }
                    });
                    fl_circle_label.addView(checkLabelView);
                }
                //添加标签
                mLlCircleLabel.addView(labelView);
            }
        }
    }

    /**
     * 改变状态
     *
     * @param status
     */
    private void changeCheckBoxState(CheckBox checkBox, boolean status) {
        checkBox.setChecked(status);
        checkBox.setTextColor(Color.parseColor(status ? "#249df3" : "#999999"));
        checkBox.setBackgroundResource(status ? R.drawable.bg_circle_label_shape_check : R.drawable.bg_circle_label_shape_uncheck);
    }

    /**
     * This is the overload the labels use, since they are plain TextViews. It changes only the
     * text colour and the background.
     */
    private void changeCheckBoxState(TextView checkBox, boolean status) {
        checkBox.setTextColor(Color.parseColor(status ? "#249df3" : "#999999"));
        checkBox.setBackgroundResource(status ? R.drawable.bg_circle_label_shape_check : R.drawable.bg_circle_label_shape_uncheck);
    }

    /**
     * 添加选择的二级条件
     *
     * @param orgs
     */
    private void addSelectChildToFlowLayout(List<String> orgs) {
        // Clears the strip and redraws it from the list. Nothing is drawn when allLabelList is
        // empty: with no server tags, even custom tags are left out of the strip.
        if (orgs == null) {
            return;
        }
        mFlCircleLabel.removeAllViews();

        //添加已经选择的条件
        if (allLabelList.size() > 0 && orgs.size() > 0) {
            for (int i = 0; i < orgs.size(); i++) {
                final String keyText = orgs.get(i);
                View selectChildView = LayoutInflater.from(this)
                        .inflate(R.layout.check_circle_label, null);
                final TextView checkBox = (TextView) selectChildView.findViewById(R.id.check_label);
                checkBox.setBackgroundResource(R.drawable.bg_circle_label_check);
                checkBox.setTextColor(Color.parseColor("#249df3"));
                checkBox.setText(keyText);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String checkBoxText = checkBox.getText().toString();
                        //移除二级标签
                        mFlCircleLabel.removeView((View) v.getParent());
                        // Removing by index inside a forward loop moves the next element into the
                        // freed slot.
                        for (int j = 0; j < selectLabelList.size(); j++) {
                            if (checkBoxText.equals(selectLabelList.get(j))) {
                                selectLabelList.remove(j);
                            }
                        }
                        // Only server tags cause a grid rebuild, which clears the tag's highlight
                        // there; removing a custom tag changes only the strip.
                        for (int i = 0; i < allLabelList.size(); i++) {
                            if (allLabelList.get(i).equals(checkBoxText)) {
                                mLlCircleLabel.removeAllViews();
                                addCircleLabel(allLabel);
                            }
                        }
                    }
                });
                // The inflated row is added; the TextView already has it as its parent.
                mFlCircleLabel.addView(selectChildView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaving by back posts no event, so the caller keeps its previous labels.
            case R.id.back:
                finish();
                break;
            case R.id.btn_circle_diy:
                // The dialog is shown only when it has a window. That window gets a transparent
                // background so the custom layout shows through.
                CustomTagDialog customTagDialog = new CustomTagDialog(CircleLabelActivity.this);
                Window window = customTagDialog.getWindow();
                if (null != window) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    customTagDialog.show();
                } else {
                    ToastUtil.show("自定义失败,请重试");
                }

                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                // Re-reads the singleton and retries request 1800. Unlike onCreate, this path does
                // not check for a detail bean and shows no loading dialog.
                mEntity = CircleDetailEntity.getInstance();
                run(1800);
                break;
            case R.id.titlebar_right_btn:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                // The save button checks the count again, even though the grid and the dialog
                // already stop at five.
                if (this.selectLabelList.size()>5){
                    ToastUtil.show("最多只能选择5个标签哟");
                    return;
                }
                if (selectLabelList.size() == 0) {
                    ToastUtil.show("请选择标签(最多5个)");
                    return;
                }
                // Joins the tags with single spaces and drops the trailing one. For ["A","B"] the
                // loop builds "A B " and the substring step turns it into "A B".
                String circleLabel = "";
                for (int i = 0; i < selectLabelList.size(); i++) {
                    circleLabel += selectLabelList.get(i) + " ";
                }
                if (circleLabel.length() > 0) {
                    circleLabel = circleLabel.substring(0, circleLabel.length() - 1);
                }
                // The event carries both the list and the joined string. The list sent is the
                // activity's own selectLabelList instance.
                EventBus.getDefault().post(new CircleLabelUpdateEvent(selectLabelList, circleLabel));
                finish();
                break;
        }
    }

    /**
     * 自定义标签dialog
     */
    public class CustomTagDialog extends LOGDialog
            implements android.view.View.OnClickListener {

        /**
         * Set only by the one-argument constructor; the themed constructor leaves it unset.
         */
        private Context context;
        private EditText custom_tag_content;
        private Button custom_tag_cancel;
        private Button custom_tag_confirm;

        public CustomTagDialog(Context context) {
            super(context);
            this.context = context;
        }

        public CustomTagDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 取消标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置内容区域
            setContentView(R.layout.custom_tag);

            custom_tag_cancel = (Button) this.findViewById(R.id.custom_tag_cancel);
            custom_tag_confirm = (Button) this.findViewById(R.id.custom_tag_confirm);
            custom_tag_content = (EditText) this.findViewById(R.id.custom_tag_content);
            custom_tag_content.setHint("最多5个字");
            // The length filter caps input at five characters, which matches the hint text.
            custom_tag_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            custom_tag_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Confirm is enabled whenever there is at least one character and disabled
                    // when the field is empty, so an empty tag cannot be confirmed once the user
                    // has typed.
                    if (s.length() > 0) {
                        custom_tag_confirm.setEnabled(true);
                    } else if (s.length() == 0) {
                        custom_tag_confirm.setEnabled(false);
                    }
                }

            });
            custom_tag_cancel.setOnClickListener(this);
            custom_tag_confirm.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.custom_tag_cancel:
                    dismiss();
                    break;
                case R.id.custom_tag_confirm:
                    // The text is not trimmed, so "ab" and "ab " count as two different tags in
                    // the duplicate check.
                    newUserLabel = custom_tag_content.getText().toString();
                    if (selectLabelList != null && selectLabelList.contains(newUserLabel)) {
                        ToastUtil.show("标签已经存在");
                        return;
                    }
                    // The same five-tag limit as the grid. The duplicate check runs first, so
                    // re-entering an existing tag shows "already exists" even when the list is
                    // full.
                    if (selectLabelList != null && selectLabelList.size() == 5) {
                        ToastUtil.show("标签最多只能选5个");
                        return;
                    }

                    // Hides the keyboard before the dialog closes.
                    ShowUtil.hideSoft(CircleLabelActivity.this, view);
                    //保存自定义标签
                    selectLabelList.add(newUserLabel);
                    addSelectChildToFlowLayout(selectLabelList);
                    // If the custom text matches a server tag, the grid is rebuilt so that tag
                    // shows as selected. A match on several entries rebuilds it once per match.
                    for (int i = 0; i < allLabelList.size(); i++) {
                        if (allLabelList.get(i).equals(newUserLabel)) {
                            addCircleLabel(allLabel);
                        }
                    }
                    dismiss();
                    break;
            }
        }
    }
}
