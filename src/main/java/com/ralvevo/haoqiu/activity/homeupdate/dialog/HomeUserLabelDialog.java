/*
 * Shows a full-screen dialog that cannot be cancelled. It fetches recommended tags for the tag
 * passed in its arguments, lays them out as toggleable chips in a FlowLayout, and submits the
 * chosen ones. Request code 2121 fetches and 2122 submits: doDataConnection makes the remote call
 * for each code and doProcessData handles the result, with the fetch response read from obj[1].
 * The selection lives in two lists kept in step, the tag objects sent on submit and their ids used
 * for membership checks, capped at 10. A successful submit closes this dialog and also the
 * HomeUserVeteranDialog held in that class's static field.
 */
package com.ralvevo.haoqiu.activity.homeupdate.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.com.valralia.tf.IndexInfoService.IndexTagBean;
import cn.com.valralia.tf.IndexInfoService.IndexTagResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeUserLabelDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(HomeUserLabelDialog.class);
    RelativeLayout back;
    RelativeLayout tvNext;
    FlowLayout userTagDisplay;
    TextView btnOpen;
    /**
     * Read from the arguments in onCreateView; it is the parameter sent with the recommendation
     * request.
     */
    private IndexTagBean indexTagBean;
    /**
     * Every add or remove below touches both this list and selectLabelIdList, so they always hold
     * the same tags.
     */
    private final List<IndexTagBean> selectLabelList = new ArrayList<>();
    private final List<Integer> selectLabelIdList = new ArrayList<>();

    /**
     * Stores the bean under the key "indexTagBean", so it must be Serializable. Because the dialog
     * cannot be cancelled, it closes only through the back view or a successful submit.
     */
    public static HomeUserLabelDialog getInstance(IndexTagBean indexTagBean) {
        HomeUserLabelDialog userLabelDialog = new HomeUserLabelDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("indexTagBean", indexTagBean);
        userLabelDialog.setArguments(bundle);
        userLabelDialog.setCancelable(false);
        return userLabelDialog;
    }

    @Override
    public void onStart() {

        // Sets the window to fill the screen with a white background and the dialogAnimation
        // style, before super.onStart shows it. getDialog() must be non-null here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = Objects.requireNonNull(window).getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.windowAnimations = R.style.dialogAnimation;
        window.setAttributes(windowParams);
        int color = ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.white);
        window.setBackgroundDrawable(new ColorDrawable(color));
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_dialog_home_user_label, container, false);
        back = view.findViewById(R.id.back);
        tvNext = view.findViewById(R.id.tv_next);
        userTagDisplay = view.findViewById(R.id.user_tag_display);
        btnOpen = view.findViewById(R.id.btn_open);

        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.user_tag_display).setOnClickListener(this);
        view.findViewById(R.id.btn_open).setOnClickListener(this);
        // Read before requestCode, because the 2121 request sends this bean. If it is null, no
        // fetch happens and the chip area stays empty.
        indexTagBean = (IndexTagBean) Objects.requireNonNull(getArguments()).getSerializable("indexTagBean");
        //设置行间距边间距
        userTagDisplay.setSpace(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_32px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_40px));
        if (indexTagBean != null) requestCode();


        return view;
    }

    public void requestCode() {
        run(2121);
    }

    /**
     * The second argument is only used as the fragment tag passed to show.
     */
    public void showDialog(FragmentManager supportFragmentManager, String selectCity) {
        show(supportFragmentManager, selectCity);
    }

    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        switch (what) {
            case 2121:
                return ShowUtil.getTFIndexInfoInstance().client().getIndexRecommendTag(ShowUtil.getHeadBean(getContext(), null), indexTagBean);
            case 2122:
                // Sends selectLabelList as it stands at the moment of the call, which may be empty
                // when the call comes from tv_next.
                return ShowUtil.getTFIndexInfoInstance().client().submitPersonalTags(ShowUtil.getHeadBean(getContext(), null), selectLabelList);

        }
        return null;
    }


    @Override
    public void doProcessData(int what, Object... obj) {
        switch (what) {
            case 2121:
                // The fetch response is taken from obj[1]; any other type there would throw
                // ClassCastException.
                IndexTagResultBean indexTagResultBean = (IndexTagResultBean) obj[1];
                if (indexTagResultBean != null && indexTagResultBean.getTagList() != null) {
                    addChildToFlowLayout(indexTagResultBean.getTagList());
                }


                break;
            case 2122:
                GLog.d("提交成功");
                // Dismisses this dialog first, then the veteran dialog that
                // HomeUserVeteranDialog.getInstance most recently stored, if one exists.
                dismiss();
                if (HomeUserVeteranDialog.getUserVeteranDialog() != null)
                    HomeUserVeteranDialog.getUserVeteranDialog().dismiss();
                break;

        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        // Error messages are shown to the user as a toast after the base handling.
        ToastUtil.show(msg);
    }

    private void addChildToFlowLayout(List<IndexTagBean> row) {
        try {
            // The layout reference is null once the views are gone. removeAllViews makes a
            // repeated fetch replace the chips rather than append to them, though the selection
            // lists are not cleared.
            if (userTagDisplay == null) return;
            userTagDisplay.removeAllViews();
            //添加子项
            if (row.isEmpty()) {
                return;
            }
            for (int i = 0; i < row.size(); i++) {
                String mobileTagsInfo = row.get(i).getTagInfo();

                // Tags with empty text get no chip. The loop index still advances, so the chips
                // that are created still map to the right positions in row.
                if (!StringUtils.isEmpty(mobileTagsInfo)) {
                    TextView child = new TextView(getActivity());
                    // Each chip is 27dp tall, with 15dp horizontal and 10dp vertical padding, all
                    // converted to pixels.
                    int height = DataTools.dip2px(Objects.requireNonNull(getActivity()), 27);
                    child.setHeight(height);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    child.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_FF666666));
                    child.setPadding(DataTools.dip2px(getActivity(), 15.0F), DataTools.dip2px(getActivity(), 10.0F), DataTools.dip2px(getActivity(), 15.0F), DataTools.dip2px(getActivity(), 10.0F));
                    child.setBackgroundResource(R.drawable.bg_home_btn_gay);
                    // The filter is set before setText, so it caps the shown text at 15
                    // characters. Ellipsizing then handles text that is too wide for the line.
                    child.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//限制输入长度
                    child.setSingleLine();
                    child.setEllipsize(TextUtils.TruncateAt.END);
                    child.getPaint().setFakeBoldText(true);
                    child.setText(mobileTagsInfo);
                    child.setGravity(Gravity.CENTER);
                    // Stores the row index so the listener can read back the tag this chip stands
                    // for.
                    child.setTag(i);
                    child.setOnClickListener(v -> {
                        // Membership is tested by tag id. A tapped chip that is already selected
                        // is deselected, even when 10 are selected.
                        if (!selectLabelIdList.isEmpty() && selectLabelIdList.contains(row.get((Integer) child.getTag()).getTagId())) {
                            // Removes the same object that was added from row, so the match holds
                            // even without a custom equals.
                            selectLabelList.remove(row.get((Integer) child.getTag()));
                            // Boxing the id selects remove(Object); passing a raw int would
                            // instead call remove(int) and delete by index.
                            selectLabelIdList.remove(Integer.valueOf(row.get((Integer) child.getTag()).getTagId()));
                            child.setBackgroundResource(R.drawable.bg_home_btn_gay);
                            child.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_FF666666));


                        } else {
                            // With 10 selected, an eleventh tap only shows the toast and returns,
                            // so neither list nor the chip's look changes.
                            if (selectLabelList.size() == 10) {
                                ToastUtil.show("最多选择10个专题");
                                return;
                            }
                            selectLabelList.add(row.get((Integer) child.getTag()));
                            selectLabelIdList.add(row.get((Integer) child.getTag()).getTagId());
                            child.setBackgroundResource(R.drawable.bg_home_btn_blue);
                            child.setTextColor(ContextCompat.getColorStateList(mContext, R.color.white));//全局的白色
                        }

                        // The submit button's background follows whether anything is selected. It
                        // turns blue after the first pick and grey again when the last one is
                        // removed.
                        if (!selectLabelList.isEmpty()) {
                            btnOpen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_home_btn_blue_corners));
                        } else {
                            btnOpen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_home_btn_gay_corners));
                        }
                    });

                    userTagDisplay.addView(child);//添加到父View

                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // tv_next always submits, even with nothing selected, while btn_open submits only when at
        // least one tag is selected.
        switch (v.getId()) {
            case R.id.tv_next:
                run(2122);
                break;
            case R.id.btn_open:
                if (!selectLabelList.isEmpty())
                    run(2122);
                break;
            case R.id.back:
                dismiss();
                break;

        }
    }
}
