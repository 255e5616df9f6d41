/*
 * Shows one display group's details and lets the user act on it according to the role returned by
 * the server. Work is split into numbered tasks started with run(taskId): doDataConnection makes
 * the CcToolsService call with mGroupId, and doProcessData reads the reply from params[1]. Task
 * 1872 loads the details, 1875 leaves the group, and 1876 deletes it. A failure in any task goes
 * to doProcessError. Leaving and deleting post EventBus events carrying mPosition so screens
 * holding the group list can update, and then close this screen. Editing happens in
 * CircleUpdateGroupDetailActivity, started with request code 1873.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.cctools.CcToolsService;
import cn.com.valralia.tf.cctools.GroupInfoDetailBean;
import cn.com.valralia.tf.cctools.GroupInfoSimpleBean;
import cn.com.valralia.tf.cctools.GroupMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.DeleteGroupEvent;
import com.ralvevo.haoqiu.activity.circle.event.SelectCustomEvent;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class CircleCustomActionDetailActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    CircleImageView mIvIcon;
    LinearLayout mLlContent;
    LinearLayout mLlNoneData;
    LinearLayout mLlRemark;
    TextView mTitlebarRightBtn;
    TextView mTvAddress;
    TextView mTvBottomEnter;
    TextView mTvCreateTime;
    TextView mTvName;
    TextView mTvNumber;
    TextView mTvRemark;
    TextView mTvTime;
    TextView mTvTitle;
    /**
     * Read from the "groupId" extra, with -1 when it is missing. Every server call sends this id.
     */
    private int mGroupId;
    /**
     * The caller's list position for this group. It is only passed along to the update and detail
     * screens and inside the posted events.
     */
    private int mPosition;
    /**
     * Set from each detail reply in refreshContentView. onClick compares it only with member, so
     * every other value, including null, opens the edit sheet.
     */
    private GroupMemberType mGroupMemberType;
    /**
     * Kept from the detail reply so that leaving can report the count minus one. For example, a
     * group of 5 posts a count of 4.
     */
    private int mNowMemberCount;


    public static void startIntentActivity(Activity activity, int groupId, int requestCode, int position) {
        Intent intent = new Intent(activity, CircleCustomActionDetailActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_custom_action_detail);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mIvIcon = (CircleImageView) findViewById(R.id.iv_icon);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mLlRemark = (LinearLayout) findViewById(R.id.ll_remark);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvBottomEnter = (TextView) findViewById(R.id.tv_bottom_enter);
        mTvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvNumber = (TextView) findViewById(R.id.tv_number);
        mTvRemark = (TextView) findViewById(R.id.tv_remark);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // Listeners go onto the same views as the fields above, found again by id.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        findViewById(R.id.tv_bottom_enter).setOnClickListener(this);
        findViewById(R.id.ll_none_data).setOnClickListener(this);
        // The ids must be read before initData, because the first request sends mGroupId.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mGroupId = getIntent().getIntExtra("groupId", -1);
            mPosition = getIntent().getIntExtra("position", -1);
        }

    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("活动详情");
    }

    /**
     * The loading dialog opened here is dismissed in doProcessData or doProcessError.
     */
    private void initData() {
        showLoadingDialog();
        run(1872);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:  //返回
                finish();
                break;
            case R.id.ll_none_data: //重新加载空页面
                // Tapping the empty view repeats the detail request, which serves as the retry
                // path after an error.
                initData();
                break;
            case R.id.titlebar_right_btn://分组成员显示 退出分组进行操作。分组管理员显示编辑,点击弹出更新分组，删除分组弹窗
                // A plain member gets the leave request. Creators and managers, and any non-member
                // role, get the edit/delete sheet.
                if (mGroupMemberType == GroupMemberType.member) {  //成员
                    showLoadingDialog();
                    run(1875);
                } else {//管理员  分组创建人
                    showBottomDialog();
                }
                break;
            case R.id.tv_bottom_enter: // 进入分组 加入分组
                // Opens the group screen and finishes this one, so pressing back from there does
                // not return to this preview.
                CircleGroupDetailActivity.startIntentActivity(context, mGroupId, mPosition);
                finish();
                break;
        }
    }

    /**
     * Builds a full-width dialog pinned to the bottom. Window attributes and animation are set
     * before show so that the first display already uses them.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(context, R.style.bottom_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.notice_pop_bottom, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置显示的宽高
        WindowManager.LayoutParams attr = Objects.requireNonNull(window).getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;

        window.setAttributes(attr);
        window.setWindowAnimations(R.style.animation);

        dialog.show();
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);

        tv_update.setOnClickListener((View v) -> {
            dialog.dismiss();
            // Started for result with 1873. onActivityResult closes this screen when the update
            // reports RESULT_OK.
            CircleUpdateGroupDetailActivity.startIntentActivity(this, mGroupId, 1873, mPosition);
        });
        tv_delete.setOnClickListener((View v) -> {
            dialog.dismiss();
            showDeleteDialog();
        });
        tv_cancle.setOnClickListener((View v) -> {


            dialog.dismiss();
        });

    }

    /**
     * Handles only request 1873 with RESULT_OK. Every other result is ignored, and super is not
     * called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1873) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void showDeleteDialog() {
        // The delete request 1876 is sent only when the user confirms. Cancelling sends nothing.
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onSureClick() {
                showLoadingDialog();
                run(1876);
            }
        }, "删除后不可恢复，\n确定要删除吗?");
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        switch (taskId) {
            case 1872:
                CcToolsService.Iface mService = ShowUtil.getTFCircleToolsInstance().client();
                return mService.getDisplayGroupDetail(ShowUtil.getHeadBean(context, null), mGroupId);
            case 1875:
                CcToolsService.Iface service = ShowUtil.getTFCircleToolsInstance().client();
                return service.leaveDisplayGroup(ShowUtil.getHeadBean(context, null), mGroupId);
            case 1876:
                CcToolsService.Iface deleteService = ShowUtil.getTFCircleToolsInstance().client();
                return deleteService.deleteDisplayGroup(ShowUtil.getHeadBean(context, null), mGroupId);
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        // Dismissed before the switch so that every task, including an unknown one, clears the
        // loading dialog.
        dismissLoadingDialog();
        switch (taskId) {
            case 1872:
                // A null reply or a reply carrying an error both switch to the empty view, which
                // can be tapped to retry. Only the error case also shows its message.
                GroupInfoDetailBean infoDetailBean = (GroupInfoDetailBean) params[1];
                if (infoDetailBean == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    return;
                }
                if (infoDetailBean.getErr() != null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.GONE);
                    ToastUtil.show(infoDetailBean.getErr().getErrorMsg());
                    return;
                }
                mNowMemberCount = infoDetailBean.getNowMemberCount();
                refreshContentView(infoDetailBean);
                break;
            case 1875:
                AckBean ackBean = (AckBean) params[1];
                // A null reply returns silently and leaves the screen open. On success,
                // SelectCustomEvent(0, ...) makes CircleActionGroupActivity select its custom
                // group tab.
                if (ackBean == null) {
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                } else {
                    EventBus.getDefault().post(new SelectCustomEvent(0, mPosition, mNowMemberCount - 1));
                    finish();
                }
                break;
            case 1876:  //删除定制活动分组
                AckBean deleteBean = (AckBean) params[1];
                if (deleteBean == null) {
                    return;
                }
                if (deleteBean.getErr() != null) {
                    ToastUtil.show(deleteBean.getErr().getErrorMsg());
                } else {
                    // Tells listeners which list position to drop before this screen closes.
                    EventBus.getDefault().post(new DeleteGroupEvent(mPosition));
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String error) {
        super.doProcessError(taskId, error);
        dismissLoadingDialog();
        mLlNoneData.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);

    }

    private void refreshContentView(GroupInfoDetailBean detailBean) {
        // Mapping of roles: outMember hides the title button and shows the bottom enter button;
        // member shows "退出分组"; any other non-null role shows "编辑". When the role is null, the
        // buttons keep their previous state.
        mGroupMemberType = detailBean.getGroupMemberType();
        if (mGroupMemberType != null) {  //权限 底部按钮状态  mTvBottomEnter 游客显示  rightTitleBtn  成员显示退出分组  分组创建者显示编辑
            if (mGroupMemberType == GroupMemberType.outMember) {
                mTitlebarRightBtn.setVisibility(View.GONE); //隐藏退出／编辑按钮
                mTvBottomEnter.setVisibility(View.VISIBLE);

            } else if (mGroupMemberType == GroupMemberType.member) {
                mTvBottomEnter.setVisibility(View.GONE);
                mTitlebarRightBtn.setVisibility(View.VISIBLE);
                mTitlebarRightBtn.setText("退出分组");
            } else {
                mTvBottomEnter.setVisibility(View.GONE);
                mTitlebarRightBtn.setVisibility(View.VISIBLE);
                mTitlebarRightBtn.setText("编辑");

            }
        }
        GroupInfoSimpleBean simpleBean = detailBean.getGroupInfoSimpleBean();
        if (simpleBean != null) {
            mLlContent.setVisibility(View.VISIBLE);
            mLlNoneData.setVisibility(View.GONE);
            mTvTitle.setText(simpleBean.getGroupTitle());
            // The line count is known only after layout, so the decision waits for the next global
            // layout. The listener then removes itself, so the gravity is set once per refresh.
            // Each refresh adds a new listener.
            mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {   //判断标题是否超过一行
                @Override
                public void onGlobalLayout() {
                    int lineCount = mTvTitle.getLineCount();
                    if (lineCount > 1) {  //超过一行
                        mTvTitle.setGravity(Gravity.START);
                    } else {
                        mTvTitle.setGravity(Gravity.CENTER);
                    }
                    mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            mTvTime.setText(simpleBean.getStartTime());
            // Stays empty when the reply has no location object.
            String address = "";
            if (simpleBean.getLocation() != null) {
                address = simpleBean.getLocation().getLocation();
            }
            mTvAddress.setText(address);
            // For example, a person count of 8 is shown as "8人".
            mTvNumber.setText(simpleBean.getPersonNum() + "人");
            if (simpleBean.getRemarks() == null) {
                mTvRemark.setText("");
            } else {
                mTvRemark.setText(simpleBean.getRemarks());
            }
            // Without a creator, the avatar and name keep whatever they showed before.
            if (detailBean.getCreator() != null) {
                GlideImageUtil.Load(context, mIvIcon, detailBean.getCreator().getHeadUrl());
                mTvName.setText(detailBean.getCreator().getNick());
            }

            mTvCreateTime.setText(simpleBean.getCreateTime());
        }

    }
}
