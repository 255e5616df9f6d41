/*
 * Runs the create-album screen of a circle: the user types a name, optionally picks who can see
 * the album in a separate permission screen, and taps the title-bar button to submit. onCreate
 * reads the circle id and a check flag from the intent, and initView wires a text watcher that
 * enables the submit button and the clear icon only while the name is non-empty. The visible
 * permission label is the shared state: onActivityResult writes it and getPrivateStatus turns it
 * into a PrivateStatus before each submit or permission request. A submit runs task 1869, which
 * doDataConnection sends to the circle service and doProcessData handles by posting a
 * CreateAlbumEvent and closing the screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.circle.CircleCreateAlbumResultBean;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CreateCircleAlbumBean;
import cn.com.valralia.tf.circle.PrivateStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CreateAlbumEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * @function: 创建相册
 */
public class CircleCreateAlbumActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;

    TextView mCenterText;

    EditText mEtName;

    ImageView mIvDelete;

    LinearLayout mLlPermission;

    TextView mTitlebarRightBtn;

    TextView mTvPermission;

    /**
     * Read from the "circleAlbumCheck" extra; when true, a successful create only closes this
     * screen and does not open the new album's detail page.
     */
    private boolean mIscheck;

    /**
     * Taken from the "circleId" extra and left at 0 when the extra is missing.
     */
    private int mCircleId;
    /**
     * Derived from the permission label by getPrivateStatus, which is called again before each use
     * so it always reflects the label currently shown.
     */
    private PrivateStatus privateStatus;
    /**
     * Built on submit and read by doDataConnection for task 1869, so it must be set before
     * run(1869) is called.
     */
    private CreateCircleAlbumBean mCreateCircleAlbumBean;


    /**
     * Passes the circle id and the check flag under the same extra keys that onCreate reads back.
     */
    public static void startIntentActivity(Context context, int circleId, boolean circleAlbumCheck) {
        Intent intent = new Intent(context, CircleCreateAlbumActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleAlbumCheck", circleAlbumCheck);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_album);

        mBack =  findViewById(R.id.back);

        mCenterText =  findViewById(R.id.center_text);

        mEtName =  findViewById(R.id.et_name);

        mIvDelete =  findViewById(R.id.iv_delete);

        mLlPermission =  findViewById(R.id.ll_permission);

        mTitlebarRightBtn =  findViewById(R.id.titlebar_right_btn);

        mTvPermission =  findViewById(R.id.tv_permission);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mLlPermission.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        if (getIntent() != null) {
            mCircleId = getIntent().getIntExtra("circleId", 0);
            mIscheck = getIntent().getBooleanExtra("circleAlbumCheck", false);
        }

        initView();

    }


    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);

        mCenterText.setText("新建相册");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        // Submit starts disabled and greyed out, because the name field starts empty; the text
        // watcher below is what enables it.
        mTitlebarRightBtn.setEnabled(false);
        mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
        mTitlebarRightBtn.setText("完成");
        // Sets an initial privateStatus from the label's starting text.
        getPrivateStatus();
        ShowUtil.showSoftInputFromWindow( this,mEtName);
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit first disables submit and hides the clear icon; onTextChanged then
                // turns them back on when the text is non-empty, so the final state follows
                // whether the field is empty.
                mTitlebarRightBtn.setEnabled(false);
                mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                mIvDelete.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mTitlebarRightBtn.setEnabled(false);
                    mIvDelete.setVisibility(View.GONE);
                    mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                } else {
                    mTitlebarRightBtn.setEnabled(true);
                    mTitlebarRightBtn.setTextColor(ContextCompat.getColor(context, R.color.color_249df3));
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // The label may have changed since the last call, so the status is refreshed
                // before the request bean is built.
                getPrivateStatus();
                // The trimmed name is used for the check and is also the name sent to the server.
                String trim = mEtName.getText().toString().trim();
                if (trim.length()<=getResources().getInteger(R.integer.circle_album_limit_count)) {
                    ToastUtil.show(R.string.text_album_name_limit);
                    return;
                }
                mCreateCircleAlbumBean = new CreateCircleAlbumBean(mCircleId, trim, privateStatus);
                run(1869);
                break;
            case R.id.ll_permission:
                getPrivateStatus();
                Intent intent = new Intent(this, CircleAlbumPermissionActivity.class);
                // Sends the current visibility value so the permission screen can show it; request
                // code 1860 is matched in onActivityResult.
                intent.putExtra("permission", privateStatus.getValue());
                intent.putExtra("from_where", 0);
                startActivityForResult(intent, 1860);
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this icon and disables submit
                // again.
                mEtName.setText(null);
                break;
        }

    }

    /**
     * Any label other than exactly "所有人可见" maps to value 1. For example, "仅圈成员可见" gives 1, while
     * "所有人可见" gives 0.
     */
    private void getPrivateStatus() {
        if (mTvPermission.getText().toString().trim().equals("所有人可见")) {
            privateStatus = PrivateStatus.findByValue(0);
        }else {
            privateStatus = PrivateStatus.findByValue(1);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent inten) {
        // Only a confirmed result from the permission screen updates the label; a cancelled one
        // leaves the current choice unchanged.
        if (requestCode == 1860 && resultcode == Activity.RESULT_OK) {
            int permission = inten.getIntExtra("permission", 0);
            // A missing "permission" extra defaults to 0 and so shows the everyone-visible label.
            if (permission==0) {
                mTvPermission.setText("所有人可见");
            }else
            mTvPermission.setText("仅圈成员可见");
        }
    }

    @Override
    public Object doDataConnection(int taskId, Object... args) throws Exception {

        if (taskId == 1869) {
            CircleService.Iface iface = ShowUtil.getTFCircleInstance().client();
            // Runs off the main thread through the base activity's task mechanism, so the request
            // bean must already have been assigned.
            return iface.circleCreateAlbum(ShowUtil.getHeadBean(context, null),  mCreateCircleAlbumBean);
        }
        return null;
    }


    @Override
    public void doProcessData(int taskId, Object... args) {
        if (taskId == 1869) {
            // The server result is read from args[1]; a null result is ignored without any
            // message.
            CircleCreateAlbumResultBean circleAlbumResultBean = (CircleCreateAlbumResultBean) args[1];
            if (circleAlbumResultBean == null) {
                return;
            }
            // A server-side error is shown as a toast, and the screen stays open so the user can
            // retry.
            if (circleAlbumResultBean.getErr() != null) {
                ToastUtil.show(circleAlbumResultBean.getErr().getErrorMsg());
                return;
            }

            // With the check flag set the screen just closes. Otherwise the new album's detail
            // page opens, but only when the returned album and its user are both present.
            if (mIscheck) {
                finish();
            }else if (circleAlbumResultBean.getCircleAlbumBean()!=null&&circleAlbumResultBean.getCircleAlbumBean().getUser()!=null){
                AlbumDetailActivity.startIntentActivity(CircleCreateAlbumActivity.this,0, circleAlbumResultBean.getCircleAlbumBean().getCircleAlbumId());
            }
            // The event is posted in both branches and carries the check flag, so listeners can
            // tell which flow created the album.
            EventBus.getDefault().post(new CreateAlbumEvent(circleAlbumResultBean.getCircleAlbumBean(),mIscheck));
            finish();
        }
    }
    @Override
    public void doProcessError(int taskId, String errorMsg) {
        super.doProcessError(taskId, errorMsg);
        // Network or task errors are also shown to the user after the base class handles them.
        ToastUtil.show(errorMsg);
    }

}
