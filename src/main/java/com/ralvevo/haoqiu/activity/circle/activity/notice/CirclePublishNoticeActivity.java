/*
 * Lets the user write an announcement for a circle (a title and a content field) and submit it
 * through the circle service. onCreate binds the title-bar views, then reads the announcement id
 * and circle id from the intent. If an announcement id is present, it loads that announcement's
 * detail to prefill the fields. Each request is started with run(code): doDataConnection makes the
 * remote call for that code and doProcessData handles the result for the same code, so 1851
 * (create) and 1859 (detail) must match across both switches. A successful create posts an update
 * event, returns the new bean with result code 1857 and closes the screen.
 */
package com.ralvevo.haoqiu.activity.circle.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.AnnouncementSimpleBean;
import cn.com.valralia.tf.circle.CircleAnnouncementBean;
import cn.com.valralia.tf.circle.CircleAnnouncementDetailBean;
import cn.com.valralia.tf.circle.CircleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleDetailColumnUpdateEvent;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class CirclePublishNoticeActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtCotent;
    EditText mEtTitle;
    TextView mTitlebarRightBtn;

    /**
     * Set to -1 when the intent has no "CircleAnnouncementId" extra; initData treats -1 as "no
     * existing announcement to load".
     */
    private int mAnnouncementId;//公告id
    /**
     * Circle the new announcement is created in, sent with request 1851; -1 if the extra is
     * missing.
     */
    private int mCircleId;//圈子id
    private String mTitle;//公告标题
    private String mContent;//公告内容
    /**
     * Built by publishNotice just before run(1851) and read by doDataConnection case 1851, so it
     * must be assigned before that request starts.
     */
    private AnnouncementSimpleBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publish_notice);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCotent = (EditText) findViewById(R.id.et_cotent);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);


        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        // The title-bar setup runs after the views are bound, because initView dereferences them.
        initView();
        // The extras are read before initData, because initData branches on mAnnouncementId.
        if (getIntent() != null) {
            //获取从前一个界面传递过来的公告id
            mAnnouncementId = getIntent().getIntExtra("CircleAnnouncementId", -1);
            //获取圈子id
            mCircleId = getIntent().getIntExtra("circleId", -1);

        }
        initData();
    }


    private void initData() {


        // Only a real announcement id starts the detail load. With -1 the fields stay empty for a
        // fresh announcement.
        if (mAnnouncementId != -1) {
            showLoadingDialog();
            // Its result arrives in doProcessData case 1859, which fills the two EditTexts.
            run(1859);
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("发布公告");
        mTitlebarRightBtn.setVisibility(View.VISIBLE);
        mTitlebarRightBtn.setText("发布");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                publishNotice();
                break;
        }
    }

    /**
     * 发布公告
     */
    private void publishNotice() {
        // Both values are trimmed, so a title of only spaces counts as empty and leading or
        // trailing spaces don't count toward the content length.
        mTitle = mEtTitle.getText().toString().trim();
        mContent = mEtCotent.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtil.show(R.string.text_album_name_limit);
            return;
        }
        // Length is measured on the trimmed content in UTF-16 chars. For example, 14 characters
        // are rejected with a toast and 15 pass.
        if (mContent.length() < 15) {
            ToastUtil.show("内容字数不能小于15个");
            return;
        }
        // The checks run in a fixed order (empty title, short content, emoji in title, emoji in
        // content), and the first one that fails shows its toast and returns, so only one message
        // is shown.
        if (LUtils.containsEmoji(mTitle)) {
            ToastUtil.show("标题不能包含表情");
            return;
        }
        if (LUtils.containsEmoji(mContent)) {
            ToastUtil.show("内容不能包含表情");
            return;
        }
        // The bean holds the strings read above, so typing after this point does not change what
        // is sent.
        mBean = new AnnouncementSimpleBean(mTitle, mContent);
        showLoadingDialog();
        run(1851);
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object object = null;
        switch (what) {
            case 1851: {
                //发布公告
                CircleService.Iface mServerClient = ShowUtil.getTFCircleInstance().client();
                CircleAnnouncementBean bean = mServerClient.createAnnouncement(ShowUtil.getHeadBean(context, null), mCircleId, mBean);
                object = bean;
            }
            break;
            case 1859: {
                //获取公告详情
                CircleService.Iface mServerClient = ShowUtil.getTFCircleInstance().client();
                CircleAnnouncementDetailBean detail = mServerClient.getDetailAnnouncementDetail(ShowUtil.getHeadBean(context, null), mAnnouncementId);
                object = detail;
                break;
            }
        }
        return object;
    }


    @Override
    public void doProcessData(int what, Object... param) {
        // The dialog is dismissed before the switch, so every early return below still leaves it
        // closed.
        dismissLoadingDialog();
        switch (what) {
            case 1851: {
                // The create result is read from param[1]. A null result returns without any
                // toast, leaving the screen open.
                CircleAnnouncementBean bean = (CircleAnnouncementBean) param[1];
                if (bean == null) {
                    return;
                }
                // A server-side error travels inside the bean. When it is present, its message is
                // shown and the screen stays open so the user can retry.
                if (bean.getErr() != null) {
                    ToastUtil.show(bean.getErr().getErrorMsg());
                    return;
                } else {
                    // Listeners for CircleDetailColumnUpdateEvent are notified first. Then the
                    // created bean is returned to the caller under "circleannouncementbean" with
                    // result code 1857.
                    EventBus.getDefault().post(new CircleDetailColumnUpdateEvent());
                    Intent intent = new Intent(this, CircleNoticeActivity.class);
                    intent.putExtra("circleannouncementbean", bean);
                    setResult(1857, intent);
                    finish();
                }
            }
            break;
            case 1859: {
                CircleAnnouncementDetailBean bean = (CircleAnnouncementDetailBean) param[1];
                if (bean == null) {
                    return;
                }
                if (bean.getErr() != null) {
                    // This path shows the error object's toString(), while the create path shows
                    // getErrorMsg().
                    ToastUtil.show(bean.getErr().toString());
                    return;
                } else {
                    initContentView(bean);
                }
            }
            break;
        }

    }

    @Override
    public void doProcessError(int what, String errorMessage) {
        // Request failures land here: the loading dialog is closed and the message is shown.
        super.doProcessError(what, errorMessage);
        dismissLoadingDialog();
        ToastUtil.show(errorMessage);
    }

    /**
     * Overwrites whatever the user has already typed with the loaded title and content.
     */
    private void initContentView(CircleAnnouncementDetailBean bean) {
        mEtTitle.setText(bean.getTitle());
        mEtCotent.setText(bean.getContent());
    }
}
