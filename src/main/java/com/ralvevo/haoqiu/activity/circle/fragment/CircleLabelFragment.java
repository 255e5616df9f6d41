/*
 * Lets the user pick up to five circle tags, either from the grouped tags in the inherited
 * create-circle init data or as free text typed into a dialog. The field selectLabelList holds the
 * current choice, and two views are drawn from it: the group rows in llCircleLabel, rebuilt by
 * addCircleLabel, and the strip of chosen chips in flCircleLabel, rebuilt by
 * addSelectChildToFlowLayout. Every click handler first edits that list and then redraws one or
 * both views. Saving requires one to five tags; it posts a CircleLabelUpdateEvent with the list
 * and a comma-joined string, then pops the back stack.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.valralia.tf.circle.CreateCircleInitData;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.event.CircleLabelUpdateEvent;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleLabelFragment extends BaseCircleFragment implements View.OnClickListener{
    private static final int USER_ALL_LABEL = 1;

    ImageView back;
    TextView centerText;
    TextView titlebarRightBtn;
    FlowLayout flCircleLabel;
    Button btnCircleDiy;
    LinearLayout llCircleLabel;
    private Context mContext;
    /**
     * Shared instance handed out by getInstance and cleared in onDestroy; volatile so the unlocked
     * read in getInstance sees a fully built object.
     */
    private static volatile CircleLabelFragment fragment;
    /**
     * Tag groups from the init data; for each map, only its last entry is read, giving the group
     * title as key and its tags as value.
     */
    private List<Map<String,List<String>>> allLabel;
    private String mCircleLabel;
    /**
     * Current choice in selection order; the chip styles, the top strip and the posted event are
     * all derived from it.
     */
    private List<String> selectLabelList;
    /**
     * Flat list of every predefined tag, used to tell whether a chosen tag also has a chip in the
     * group rows.
     */
    private List<String> allLabelList;
    /**
     * Trimmed text from the last confirm in the custom-tag dialog.
     */
    private String newUserLabel;
    public CircleLabelFragment(){}

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two threads from both creating one.
     */
    public static CircleLabelFragment getInstance() {
        if (fragment == null) {
            synchronized (CircleLabelFragment.class) {
                if (fragment == null) {
                    fragment = new CircleLabelFragment();
                }
            }
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_label, container, false);
        back = view.findViewById(R.id.back);
        centerText = view.findViewById(R.id.center_text);
        titlebarRightBtn = view.findViewById(R.id.titlebar_right_btn);
        flCircleLabel = view.findViewById(R.id.fl_circle_label);
        btnCircleDiy = view.findViewById(R.id.btn_circle_diy);
        llCircleLabel = view.findViewById(R.id.ll_circle_label);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_circle_diy).setOnClickListener(this);
        // Kept for the inflater in addSelectChildToFlowLayout, which may run later from click
        // handlers.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, not in onCreateView, so that every view it touches is already bound.
        initData();
    }

    /**
     * Sets the title bar, resets both lists, then fills them from the init data and draws the
     * group rows followed by the chosen strip.
     */
    private void initData() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        centerText.setText("创建圈子");
        titlebarRightBtn.setText("保存");
        selectLabelList = new ArrayList<>();
        allLabelList =new ArrayList<>();
        flCircleLabel.setSpace(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));
        CreateCircleInitData createCircleInitData = mCircleInitData.getCreateCircleInitData();
        // Without init data or tags, both lists stay empty and no chips are drawn at all.
        if (createCircleInitData != null && createCircleInitData.getTags() != null) {
            allLabel = createCircleInitData.getTags();
            // Flattens the groups, e.g. [{A:[x,y]},{B:[z]}] gives allLabelList [x,y,z]; a map with
            // several entries contributes only its last entry's list.
            for (int i = 0; i < allLabel.size(); i++) {
                List<String> strings = null;
                for (Map.Entry<String, List<String>> entry : allLabel.get(i).entrySet()) {
                    strings = entry.getValue();
                }
                if (strings != null) {
                    allLabelList.addAll(strings);
                }
            }
            // The circle's existing labels become the starting selection, and whatever list the
            // getter returns is then edited in place.
            if (mCircleInfo.getCircleLabel() != null && mCircleInfo.getCircleLabel() != null) {
                selectLabelList = mCircleInfo.getCircleLabel();
            }
            // Group rows are built first so their chips pick up the starting selection; the strip
            // is drawn from the same list afterwards.
            addCircleLabel(allLabel);
            addSelectChildToFlowLayout(selectLabelList);
        }
    }

    /**
     * Rebuilds every group row from scratch: a title plus one chip per tag, styled selected if the
     * tag is in selectLabelList.
     */
    private void addCircleLabel(List<Map<String, List<String>>> circleLabel) {
        //圈子标签
        if (circleLabel == null)
            return;
        llCircleLabel.removeAllViews();
        String labelType;
        List<String> labelList;
        for (int i = 0; i < circleLabel.size(); i++) {
            //用于获取数据
            labelType = null;
            labelList = null;

            for (Map.Entry<String, List<String>> entry : circleLabel.get(i).entrySet()) {
                labelType = entry.getKey();
                labelList = entry.getValue();
            }

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.circle_label_array, null);
            TextView tvLabelType = view.findViewById(R.id.tv_label_type);
            FlowLayout fl_circle_label = view.findViewById(R.id.fl_circle_label);
            fl_circle_label.setSpace(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px),getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px));
            tvLabelType.setText(labelType);
            // A group with a null or empty tag list is never added to llCircleLabel, so its title
            // does not appear.
            if (labelList != null && labelList.size() > 0) {
                for (int j = 0; j < labelList.size(); j++) {
                    String labelStr = labelList.get(j);
                    View checkView = LayoutInflater.from(getActivity()).inflate(R.layout.check_circle_label, null);
                    final TextView checkBox = checkView.findViewById(R.id.check_label);
                    //默认未选中样式
                    checkBox.setBackgroundResource(R.drawable.bg_circle_label_shape_uncheck);
                    checkBox.setTextColor(Color.parseColor("#999999"));
                    checkBox.setText(labelStr);
                    // Pre-selects the chip when its text matches any chosen tag.
                    for (int n = 0; n < selectLabelList.size(); n++) {
                        if (labelStr.equals(selectLabelList.get(n))) {
                            changeCheckBoxState(checkBox, true);
                        }
                    }
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Toggles the tag: if it is already chosen, it is removed and
                            // unstyled; otherwise it is added, unless five are already chosen.
                            String isChecked = checkBox.getText().toString();

                            boolean isExist = false;
                            for (int n = 0; n < selectLabelList.size(); n++) {
                                if (selectLabelList.get(n).equals(isChecked)) {
                                    selectLabelList.remove(n);
                                    isExist = true;
                                    changeCheckBoxState(checkBox, false);
                                    break;
                                }
                            }
                            if (isExist) {

                                addSelectChildToFlowLayout(selectLabelList);
                                return;
                            }

                            //标签最多选5个
                            if(selectLabelList!=null&&selectLabelList.size()==5) {
                                ToastUtil.show("标签最多只能选5个");
                                return;
                            }

                            changeCheckBoxState(checkBox, true);
                            selectLabelList.add(isChecked);
                            addSelectChildToFlowLayout(selectLabelList);

                        }
                    });
                    fl_circle_label.addView(checkView);
                }
                llCircleLabel.addView(view);
            }
        }
    }
    /**
     * Styles the chip and also sets its checked flag.
     */
    private void changeCheckBoxState(CheckBox checkBox, boolean isChecked) {
        checkBox.setChecked(isChecked);
        checkBox.setTextColor(Color.parseColor(isChecked ? "#249df3" : "#999999"));
        checkBox.setBackgroundResource(isChecked ? R.drawable.bg_circle_label_shape_check : R.drawable.bg_circle_label_shape_uncheck);
    }
    /**
     * Overload that the calls in this class resolve to, because their chip variables are typed
     * TextView; it only changes the text colour and the background.
     */
    private void changeCheckBoxState(TextView checkBox, boolean isChecked) {
        checkBox.setTextColor(Color.parseColor(isChecked ? "#249df3" : "#999999"));
        checkBox.setBackgroundResource(isChecked ? R.drawable.bg_circle_label_shape_check : R.drawable.bg_circle_label_shape_uncheck);
    }

    /**
     * Redraws the strip of chosen tags; each chip in it removes its tag when clicked. The
     * parameter is the same list as the field in every call shown.
     */
    private void addSelectChildToFlowLayout(final List<String> selectLabelList) {
        flCircleLabel.removeAllViews();
        if (selectLabelList==null)
            return;
        //遍历已选中的标签
        List<String> labelList = selectLabelList;
        // If there are no predefined tags, the strip stays empty even when custom tags have been
        // chosen.
        if (allLabelList.size()>0 && labelList.size()>0) {
            for (int j = 0; j < labelList.size(); j++) {
                final String labelStr = labelList.get(j);
                final View checkView = LayoutInflater.from(mContext).inflate(R.layout.check_circle_label, null);
                final TextView checkBox = checkView.findViewById(R.id.check_label);

                //已选中样式
                checkBox.setBackgroundResource(R.drawable.bg_circle_label_check);
                checkBox.setTextColor(Color.parseColor("#249df3"));
                checkBox.setText(labelStr);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取此标签,查找到并删除
                        String isChecked = checkBox.getText().toString();
                        //移除此标签
                        flCircleLabel.removeView(v);
                        for (int j = 0; j < selectLabelList.size(); j++) {
                            if (isChecked.equals(selectLabelList.get(j))) {
                                selectLabelList.remove(j);
                            }
                        }

                        //选中状态->uncheck
                        for (int m = 0; m < allLabelList.size(); m++) {
                            if (allLabelList.get(m).equals(isChecked)) {
                                llCircleLabel.removeAllViews();
                                addCircleLabel(allLabel);
                            }
                        }
                    }
                });
                flCircleLabel.addView(checkView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this one, so a newer instance stays
        // reachable.
        synchronized (CircleLabelFragment.class) {
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (v.getId()){
            case R.id.back:
                fm.popBackStack();
                break;
            case R.id.titlebar_right_btn:
                //返回保存数据
                if(selectLabelList.size()>5){
                    ToastUtil.show("最多只能选择5个标签哟");
                    return;
                }

                if(selectLabelList.size()==0){
                    ToastUtil.show("请选择标签(最多5个)");
                    return;
                }

                // Joins with commas and trims the trailing one, e.g. [a,b] gives "a,b," and then
                // "a,b".
                String tags = "";
                for(int i=0;i<selectLabelList.size();i++){
                    tags+=selectLabelList.get(i)+",";
                }
                if(tags.length()>0){
                    tags = tags.substring(0,tags.length()-1);
                }
                // The event carries both the list and the joined string, and is posted before the
                // fragment leaves the back stack.
                EventBus.getDefault().post(new CircleLabelUpdateEvent(selectLabelList,tags));
                fm.popBackStack();
                break;
            case R.id.btn_circle_diy: //自定义
                //弹出键盘并显示自定义标签输入框
                ShowUtil.showSoft(getActivity());
                CustomTagDialog dialog = new CustomTagDialog(getActivity());
                if (dialog.getWindow() != null){
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                }else {
                    ToastUtil.show("自定义失败,请重试");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_circle_label;
    }


    /**
     * Inner class, so its confirm handler reads and changes the fragment's selectLabelList and
     * redraws the fragment's views directly.
     */
    public class CustomTagDialog extends com.ralvevo.haoqiu.widget.LOGDialog implements View.OnClickListener{

        private Button custom_tag_confirm,custom_tag_cancel;
        private EditText custom_tag_content;
        private Context context;

        public CustomTagDialog(Context context) {
            super(context);
            this.context = context;
        }

        public CustomTagDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            //不显示标题
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_tag);

            custom_tag_cancel = findViewById(R.id.custom_tag_cancel);
            custom_tag_confirm = findViewById(R.id.custom_tag_confirm);
            custom_tag_content = findViewById(R.id.custom_tag_content);

            custom_tag_content.setHint("(最多5个字)");
            //限制最多输入5个字
            custom_tag_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            custom_tag_confirm.setEnabled(true);
            //监听输入改变
            custom_tag_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            custom_tag_cancel.setOnClickListener(this);
            custom_tag_confirm.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.custom_tag_confirm:           //确定

                       // Trims the input, so "  ab " is stored as "ab", and input made only of
                       // spaces counts as empty.
                       newUserLabel = custom_tag_content.getText().toString().trim();
                   if(TextUtils.isEmpty(newUserLabel)){
                       ToastUtil.show("标签不能为空");
                         return;
                    }
                    // Rejects a tag that is already chosen or would be a sixth; either way the
                    // dialog stays open.
                    if (selectLabelList.contains(newUserLabel)) {
                    //已经存在了
                    ToastUtil.show("标签已经存在");
                    return;
                }

                //标签最多选5个
                if(selectLabelList!=null&&selectLabelList.size()==5) {
                    ToastUtil.show("标签最多只能选5个");
                    return;
                }

                    // The new tag goes at the end of the list, so it appears last in the strip.
                    selectLabelList.add(newUserLabel);
                    addSelectChildToFlowLayout(selectLabelList);

                    // If the typed text matches a predefined tag, the group rows are redrawn so
                    // that chip shows as selected too.
                    for (int m = 0; m < allLabelList.size(); m++) {
                        if (allLabelList.get(m).equals(newUserLabel)) {
                            addCircleLabel(allLabel);
                        }
                    }
                    // Dismisses only after a tag is added; the early returns above keep the dialog
                    // open.
                    dismiss();
                    break;
                case R.id.custom_tag_cancel:           //取消
                    dismiss();
                    break;
            }

        }


    }


}
