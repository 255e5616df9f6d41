/*
 * Collects a circle name as one step of creating a circle. When the view is created it checks the
 * network: offline shows a retry panel, otherwise it starts request 1800 to load the creation-init
 * data. doProcessData reads each reply from params[1]. For 1800 it stores the reply in the shared
 * mCircleInitData and enables the next button only when the server says a circle can be created.
 * Typing keeps mCircleName up to date. Tapping next runs local checks and then request 1801 to
 * verify the name. Only an error-free reply saves the name to mCircleInfo and moves on to
 * CircleHandPicFragment.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CreateCircleInitData;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * Function: 创建圈子名称
 */
public class CircleNameFragment extends BaseCircleFragment implements View.OnClickListener {

    EditText mEtCircleName;
    Button mBtnNext;
    /**
     * Null until the first text change, and set only by the text watcher. The next-button checks
     * reject it while it is null or empty.
     */
    private String mCircleName;
    ImageView mBack;
    TextView mRightText;
    TextView mCenterText;
    TextView mTvEnable;
    LinearLayout llNoneData;
    /**
     * Stays null if request 1800 failed or returned null. The next button checks for that and
     * shows the retry panel instead of submitting.
     */
    private CreateCircleInitData createCircleInitData;
    private Context mContext;
    /**
     * Stays -1 until a successful init reply sets it to the follower count.
     */
    private int fans = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_circle_name, container, false);
        mBack = (ImageView) view.findViewById(R.id.back);
        mCenterText = (TextView) view.findViewById(R.id.center_text);
        mRightText = (TextView) view.findViewById(R.id.titlebar_right_btn_enabled);
        mEtCircleName = (EditText) view.findViewById(R.id.et_circle_name);
        mBtnNext = (Button) view.findViewById(R.id.btn_cirlce_next);
        mTvEnable = (TextView) view.findViewById(R.id.tv_circle_enable_create);
        llNoneData = (LinearLayout) view.findViewById(R.id.ll_none_data);
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        llNoneData.setOnClickListener(this);
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    private void initData() {
        AndroidUtils.initToolBar(mBack, mCenterText, R.string.create_circle, null, null);
        // The button starts disabled, so no name can be submitted before the init reply says
        // creation is allowed.
        mBtnNext.setEnabled(false);
        // When offline, no load is attempted and the retry panel is shown; tapping it reloads once
        // the network is back.
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            llNoneData.setVisibility(View.VISIBLE);
        } else {
            run(1800);
        }
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        // Any request code other than 1800 and 1801 returns null.
        Object object = null;
        switch (requestCode) {
            case 1800:
                object = ShowUtil.getTFCircleInstance().client()
                        .handleInitCreateCircleData(ShowUtil.getHeadBean(activity, null));
                break;
            case 1801:
                object = ShowUtil.getTFCircleInstance().client()
                        .verifyCircleName(ShowUtil.getHeadBean(activity, null), mCircleName.toString());
                break;
        }

        return object;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case 1800:
                CreateCircleInitData data = (CreateCircleInitData) params[1];
                createCircleInitData = data;
                // A missing reply leaves the next button disabled and only shows a toast.
                if (null == createCircleInitData) {
                    ToastUtil.show("获取数据失败");
                    return;
                }
                // A server error is shown as a toast, and the next button stays disabled.
                if (null != createCircleInitData.getErr()) {
                    ToastUtil.show(createCircleInitData.getErr().getErrorMsg());
                    return;
                }

                // Shares the init data with the other creation steps through the inherited
                // mCircleInitData.
                mCircleInitData.setCreateCircleInitData(createCircleInitData);
                fans = createCircleInitData.getFollowedCount();
                String judgeContent = createCircleInitData.getJudgeContent();
                boolean isCanCreate = createCircleInitData.isCanCreate();
                // Both the enabled state and the background follow isCanCreate, so the button's
                // look matches whether it can be pressed.
                mBtnNext.setEnabled(isCanCreate);
                mBtnNext.setBackgroundResource(isCanCreate ? R.drawable.bg_circle_button_8radius_249df3 : R.drawable.bg_circle_button_next_unenable);
                mTvEnable.setText(judgeContent);
                // Hides the retry panel that an offline start or a failed load may have shown.
                llNoneData.setVisibility(View.GONE);
                break;
            case 1801:
                AckBean ackBean = (AckBean) params[1];
                // A null verification reply is ignored without any message.
                if (null == ackBean) {
                    return;
                }
                if (null != ackBean.getErr()) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                } else {
                    // The name is saved to the shared mCircleInfo only after the server accepts
                    // it, and before the next fragment is committed.
                    mCircleInfo.setCircleName(mCircleName);
                    commitFragment(CircleHandPicFragment.getInstance(), CircleHandPicFragment.class.getSimpleName());
                }
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
    }

    @Override
    public void doProcessError(int requestCode, String desc) {
        super.doProcessError(requestCode, desc);
        // Request failures only show the error text. The retry panel and the button state are left
        // as they were.
        ToastUtil.show(desc);
    }

    private void initEvent() {
        mEtCircleName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the field's whole current text, so mCircleName mirrors the field
                // after every edit, including a cleared field ("").
                if (null != charSequence) {
                    mCircleName = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back hides the keyboard and finishes the whole host activity, not just this
                // step.
                ShowUtil.hideSoft(getActivity(), v);
                getActivity().finish();
                break;
            case R.id.btn_cirlce_next:
                ShowUtil.hideSoft(getActivity().getApplicationContext(), mEtCircleName);
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                    return;
                }

                // Init data is missing because loading failed, so the retry panel is shown instead
                // of submitting.
                if (null == createCircleInitData) {
                    llNoneData.setVisibility(View.VISIBLE);
                    ToastUtil.show("数据加载不全,请重新加载");
                    return;
                }

                if (TextUtils.isEmpty(mCircleName)) {
                    ToastUtil.show("请输入圈子名称");
                    return;
                }
                // A space anywhere is rejected. That leaves trim below to strip only other leading
                // or trailing whitespace.
                if (mCircleName.contains(" ")) {
                    ToastUtil.show("名字不能包含空格");
                    return;
                }
                //防止出现只有一个字
                if (mCircleName.trim().length() <= 1 || mCircleName.trim().length() > 10) {
                    ToastUtil.show("名称不能小于2个字或大于10个字");
                    return;
                }

                // The local checks passed, so the server verifies the name through request 1801.
                run(1801);
                break;
            case R.id.ll_none_data:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(R.string.text_internet_inviliable);
                    return;
                }
                // Calls the inherited againWork before reloading the init data with request 1800.
                againWork();
                run(1800);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_circle_name;
    }
}
