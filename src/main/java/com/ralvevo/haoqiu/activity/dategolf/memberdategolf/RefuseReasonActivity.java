package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.Arrays;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.FlowLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RefuseReasonActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request codes passed to run() and switched on in doDataConnection and doProcessData. Each
     * maps to one invite-service call, so the values must stay distinct.
     */
    public static final int CANCEL_DATE = 12;
    public static final int REFUSE_DATE = 13;
    public static final int ROUND_APPLY = 10;
    public static final int CANCEL_AND_ROUND = 16;
    public static final int DIS_AGREE_ROUND = 15;
    ImageView back;
    TextView centerText;
    EditText etReason;
    FlowLayout llTypes;
    TextView titlebarRightBtn;
    TextView tvTitle;
    private int book_id;
    private final String []  reason_refuse_contents = {"十分抱歉，临时有事，改天再约哦～","天气不好","出差在外","不约异性","换个时间如何","今天心情不好，不想打球"};
    private final String []  reason_round_apply_contents = {"十分抱歉，临时有事，改天再约哦～","人数变动","天气不好，改天再约","邀请信息有误","身体不适"};
    private final String []  reason_cancel_contents = {"十分抱歉，临时有事，改天再约哦～","价格偏贵","天气不好，改天再约","邀请信息有误","人数变动","身体不适"};
    private final String []  reason__refuse_round_contents = {"订好场了，无法退款","退款理由不合理"};

    private List<String> reasonList = new ArrayList<>();
    private int opera = 0;
    private String reason_content = "";

    /**
     * The context is cast to Activity, so this entry point only works when called from an
     * Activity. The result comes back through that Activity's onActivityResult with requestCode.
     */
    public static void startReasonActivityForResult(Context context, int requestCode,int book_id,int opera){
        Intent intent = new Intent(context, RefuseReasonActivity.class);
        intent.putExtra("book_id",book_id);
        intent.putExtra("operation",opera);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }
    public static void startReasonActivity(Context context,int book_id,int opera){
        Intent intent = new Intent(context, RefuseReasonActivity.class);
        intent.putExtra("book_id",book_id);
        intent.putExtra("operation",opera);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_reason);
        back = (ImageView)findViewById(R.id.back);
        centerText = (TextView)findViewById(R.id.center_text);
        etReason = (EditText)findViewById(R.id.et_reason);
        llTypes = (FlowLayout)findViewById(R.id.ll_types);
        titlebarRightBtn = (TextView)findViewById(R.id.titlebar_right_btn);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        if (null != back)
            back.setOnClickListener(this);
        if (null != titlebarRightBtn)
            titlebarRightBtn.setOnClickListener(this);
        initGetIntentData();
        initView();
        initData();
    }

    private void initGetIntentData() {
        // Missing extras default to 0. With opera 0 no title is set, no presets are shown, and
        // send() starts no request.
        book_id = getIntent().getIntExtra("book_id",0);
        opera = getIntent().getIntExtra("operation",0);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        centerText.setText("填写原因");
        titlebarRightBtn.setText("发送");
        titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        // opera: 1..5 selects the kind of reason requested by the caller
        if (opera == 1) {
            tvTitle.setText("请填写拒绝原因");
        } else if (opera == 2) {
            tvTitle.setText("请填写申请退款原因");
        } else if (opera == 3) {
            tvTitle.setText("请填写取消原因");
        } else if (opera == 4) {
            tvTitle.setText("请填写取消原因");
        } else if (opera == 5) {
            tvTitle.setText("请填写拒绝退款原因");
        }
    }

    private void initData() {
        addChildToFlowLayout();
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        // reason_content is read here on the worker side. It is fixed in onSureClick before run()
        // is called, so later edits to the text box do not change what is sent.
        AckBean result = null;
        switch (what) {
            case CANCEL_DATE:
                result = ShowUtil.getTFBallInviteInstance().client().cancelInvite(ShowUtil.getHeadBean(context,null),book_id, reason_content);
                break;
            case REFUSE_DATE:
                result = ShowUtil.getTFBallInviteInstance().client().rejectInvite(ShowUtil.getHeadBean(context,null),book_id, reason_content);
                break;
            case ROUND_APPLY :
                result = ShowUtil.getTFBallInviteInstance().client().returnBook(ShowUtil.getHeadBean(context,null),book_id, reason_content);
                break;
            case CANCEL_AND_ROUND:
                result = ShowUtil.getTFBallInviteInstance().client().cancelAndReturnAmount(ShowUtil.getHeadBean(context,null),book_id, reason_content);
                break;
            case DIS_AGREE_ROUND :
                result = ShowUtil.getTFBallInviteInstance().client().disAgreeReturnAmount(ShowUtil.getHeadBean(context,null),book_id, reason_content);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        // The loading dialog is closed before any branch returns, so it never stays open after a
        // reply, whether or not the bean is null.
        dismissLoadingDialog();
        switch (what) {
            case CANCEL_DATE:
                // A null bean returns silently and leaves the screen open.
                AckBean bean = (AckBean) param[1];
                if (bean == null) {
                    return;
                }
                // A server error shows its message and keeps the screen open so the user can
                // retry. Only a reply without an error sets RESULT_OK and closes the screen.
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                }
                if (bean.getErr() == null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case REFUSE_DATE:
                AckBean beanRefuse = (AckBean) param[1];
                if (beanRefuse == null) {
                    return;
                }
                if (beanRefuse.getErr() != null) {
                    ToastUtil.show(beanRefuse.getErr().getErrorMsg());
                    return;
                }
                if (beanRefuse.getErr() == null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case ROUND_APPLY:
                AckBean beanapply = (AckBean) param[1];
                if (beanapply == null) {
                    return;
                }
                if (beanapply.getErr() != null) {
                    ToastUtil.show(beanapply.getErr().getErrorMsg());
                    return;
                }
                if (beanapply.getErr() == null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case CANCEL_AND_ROUND:
                AckBean cancelAndApplyBean = (AckBean) param[1];
                if (cancelAndApplyBean == null) {
                    return;
                }
                if (cancelAndApplyBean.getErr() != null) {
                    ToastUtil.show(cancelAndApplyBean.getErr().getErrorMsg());
                    return;
                }
                if (cancelAndApplyBean.getErr() == null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case DIS_AGREE_ROUND:
                AckBean disaGreeApplyBean = (AckBean) param[1];
                if (disaGreeApplyBean == null) {
                    return;
                }
                if (disaGreeApplyBean.getErr() != null) {
                    ToastUtil.show(disaGreeApplyBean.getErr().getErrorMsg());
                    return;
                }
                if (disaGreeApplyBean.getErr() == null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
        ToastUtil.show(msg);
    }

    private void addChildToFlowLayout() {
        // Old chips are cleared first so that calling this again does not duplicate them.
        llTypes.removeAllViews();
        // Operation 4 reuses the refusal presets, not a list of its own.
        if (opera == 1 || opera == 4) {
            reasonList = Arrays.asList(reason_refuse_contents);
        } else if (opera == 2) {
            reasonList = Arrays.asList(reason_round_apply_contents);
        } else if (opera == 3) {
            reasonList = Arrays.asList(reason_cancel_contents);
        } else if (opera == 5) {
            reasonList = Arrays.asList(reason__refuse_round_contents);
        }
        for (int i = 0; i < reasonList.size(); i ++) {
            View view = View.inflate(context, R.layout.layout_edit_reason_item, null);
            TextView tvReason = (TextView) view.findViewById(R.id.tv_reason);
            tvReason.setText(reasonList.get(i));
            tvReason.setGravity(Gravity.CENTER);
            tvReason.setOnClickListener(v -> {
                // Tapping a preset appends its text to what is already typed; it does not replace
                // it. Tapping two chips joins both strings with no separator.
                etReason.setText(etReason.getText().toString() + tvReason.getText().toString());
                // Moves the cursor to the end so further typing continues after the appended text.
                etReason.setSelection(etReason.getText().toString().length());
            });
            llTypes.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                send();
                break;
        }
    }

    private void send() {
        // TextUtils.isEmpty only checks length, so a reason made only of spaces still passes and
        // is sent.
        if (TextUtils.isEmpty(etReason.getText().toString())) {
            ToastUtil.show("请填写原因");
            return;
        }
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                // The text is captured when the user confirms, not when send() is called.
                reason_content = etReason.getText().toString();
                showLoadingDialog();
                // The operation code maps to a request code as follows: 1 to REFUSE_DATE (13), 2
                // to ROUND_APPLY (10), 3 to CANCEL_DATE (12), 4 to CANCEL_AND_ROUND (16), 5 to
                // DIS_AGREE_ROUND (15). The loading dialog is shown for every code, including ones
                // that match no branch.
                if (opera == 1) {
                    run(REFUSE_DATE);
                } else if (opera == 2) {
                    run(ROUND_APPLY);
                } else if (opera == 3) {
                    run(CANCEL_DATE);
                } else if (opera == 4) {
                    run(CANCEL_AND_ROUND);
                } else if (opera == 5) {
                    run(DIS_AGREE_ROUND);
                }

            }

            @Override
            public void onRightClick() {
                // The right button confirms in the same way as the sure action, so either one
                // sends the request.
                onSureClick();
            }
        },"提示","确定发送?","取消","确定");
    }
}
