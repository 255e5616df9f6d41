/*
 * Lets the user write or edit the note on a shop order and returns the text to the caller. The
 * intent supplies any earlier note, the order id and a list position; the earlier note is put in
 * the box and the keyboard is opened. Submitting first checks the 80-character limit. For an order
 * id above 0 it then uploads the note as task 1109, asking first if an earlier note would be
 * overwritten; with order_id 0 it hands the text straight back. The back arrow and the back key
 * leave without a result, asking for confirmation when the box is not empty.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 商城模块－－》订单留言界面
 */
public class CommodityMessageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Note passed in by the caller; a non-empty value prefills the box and makes submission ask
     * before overwriting.
     */
    private String message;
    /**
     * With 0 the note is only returned to the caller; a value above 0 makes submission upload it
     * first.
     */
    private int order_id;
    EditText etMessage;
    ProgressBar running;
    ImageView back;
    TextView centerText, titlebarRightBtn;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_message);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        etMessage = (EditText) findViewById(R.id.et_message);
        running = (ProgressBar) findViewById(R.id.running);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        getIntentData();
        // initData runs before initView so that setSelection there places the cursor after the
        // prefilled note.
        initData();
        initView();
    }

    public void getIntentData() {
        message = getIntent().getStringExtra("COMMODITY_ORDER_MESSAGE");
        order_id = getIntent().getIntExtra("order_id", 0);
        position = getIntent().getIntExtra("position", 0);
    }

    private void initData() {
        if (!StringUtils.isEmpty(message)) {
            etMessage.setText(message);
        }
    }

    private void initView() {
        running.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setOnClickListener(this);
        titlebarRightBtn.setText("提交");
        back.setOnClickListener(this);
        centerText.setText("留言");
        ShowUtil.showSoft(context);
        etMessage.setFocusable(true);
        etMessage.setSelection(etMessage.getText().length());//将光标移至文字末尾
    }

    @Override
    public Object doDataConnection(int taskId, Object... objects) throws Exception {
        Object obj = null;
        switch (taskId) {
            case 1109:
                // Sends the box's current text, read at request time, for this order under the
                // user's session.
                obj = CommodityService.uploadMessage(UserManager.getSessionId(this), order_id, etMessage.getText().toString());
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int taskId, Object... objects) {
        running.setVisibility(View.GONE);
        super.doProcessData(taskId, objects);
        switch (taskId) {
            case 1109:
                // objects[1] holds the upload outcome as a boolean. Only true returns the text and
                // position and closes the screen; otherwise the screen stays open with the
                // progress bar hidden.
                if ((boolean) objects[1]) {
                    Intent intent = new Intent();
                    intent.putExtra("COMMODITY_ORDER_MESSAGE", etMessage.getText().toString());
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String result) {
        super.doProcessError(taskId, result);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            setBack();
        } else if (v == titlebarRightBtn) {
            gotoBack();
        }
    }

    private void gotoBack() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().peekDecorView()
                .getWindowToken(), 0);
        // String length counts UTF-16 units, so a note of 81 characters stops submission with a
        // toast and nothing is sent.
        if (etMessage.getText().toString().length() > 80) {
            ToastUtil.show("留言不能超过80个字");
            return;
        }
        if (order_id > 0) {
            //如果之前有留言内容，询问是否修改留言
            if (!StringUtils.isEmpty(message)) {
                // When an earlier note exists, the upload waits for the confirmation dialog.
                editTip();
            } else {
                //有订单id需要上传
                running.setVisibility(View.VISIBLE);
                run(1109);
            }
        } else if (order_id == 0) {
            // Without an order id nothing is uploaded; the text, even if empty, goes back with the
            // position.
            Intent intent = new Intent();
            intent.putExtra("COMMODITY_ORDER_MESSAGE", etMessage.getText().toString());
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setBack();
    }

    private void editTip() {
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                running.setVisibility(View.VISIBLE);
                run(1109);
            }

            @Override
            public void onRightClick() {
                // onRightClick delegates to onSureClick, so both callbacks run the same upload.
                onSureClick();
            }
        }, "提示", "修改后的留言，将覆盖之前的留言，确认修改吗", "取消", "确定");
    }

    private void setBack() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().peekDecorView()
                .getWindowToken(), 0);
        // An empty box closes the screen at once; finish without setResult leaves the caller with
        // RESULT_CANCELED and no data.
        if (StringUtils.isEmpty(etMessage.getText().toString())) {
            finish();
        } else {
            DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    // Both callbacks finish the screen, again without returning a result.
                    onSureClick();
                }
            }, "提示", "未提交留言，确认离开吗", "取消", "确定");
        }
    }
}
