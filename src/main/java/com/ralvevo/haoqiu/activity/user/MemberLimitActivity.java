/*
 * Lets the user choose which membership tier may see their details or chat with them, then saves
 * the choice to the server. start() opens the screen for a result when given an Activity, or as a
 * new task otherwise; when the selection is -1 it first fetches the user's current switches and
 * calls itself again with the server's value. onCreate takes the incoming 0-based selection as the
 * baseline, while rows and check marks are numbered from 1. Tapping a row either shows a VIP
 * upgrade dialog or marks that row. Save or back uploads the choice only when it differs from the
 * baseline, and on success returns the new 0-based selection as the result.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.data.ConnectionTaskUtil;
import com.ralvevo.haoqiu.domain.user.UserSwitch;
import com.ralvevo.haoqiu.response.BaseResponse;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class MemberLimitActivity extends BaseActivity {

    /**
     * Request codes that start() uses with startActivityForResult: 7 for the chat mode and 8 for
     * the see mode.
     */
    public static final int BACK_CODE_WO_CAN_CHAT_ME = 7;
    public static final int BACK_CODE_WO_CAN_SEE_ME = 8;

    public static final String TAG_SELECTION = "selection";

    /**
     * selection is a 0-based tier, or -1 to load it from the server first; choiceMode must be
     * CHOICE_MODE_SEE or CHOICE_MODE_CHAT, since with an Activity context any other value starts
     * nothing.
     */
    public static void start(final Context context, int selection, final int choiceMode) {
        // 未传入当前选项时先从服务器获取
        if (selection == -1) {
            ConnectionTaskUtil.instance(context).sendToNet(new ConnectionTaskUtil.OnGetData() {
                @Override
                public Object getUploadData() throws Exception {
                    return UserService.getUserSwitchInfo();
                }
            }).setDealData(new ConnectionTaskUtil.OnDealData<UserSwitch>() {
                @Override
                public void dealData(UserSwitch t) {
                    // The mode picks which field of the server's switches is used as the starting
                    // selection.
                    if (choiceMode == CHOICE_MODE_SEE) {
                        MemberLimitActivity.start(context, t.getHighInfoPrivilege(), choiceMode);
                    } else if (choiceMode == CHOICE_MODE_CHAT) {
                        MemberLimitActivity.start(context, t.getMsgPrivilege(), choiceMode);
                    }
                }
            }).start();
            return;
        }
        Intent intent = new Intent(context, MemberLimitActivity.class);
        intent.putExtra(TAG_SELECTION, selection);
        intent.putExtra(TAG_choiceMode, choiceMode);
        // Only an Activity can receive a result. Any other context needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity, and no result comes back.
        if (context instanceof Activity) {
            if (choiceMode == CHOICE_MODE_SEE) {
                ((Activity) context).startActivityForResult(intent, BACK_CODE_WO_CAN_SEE_ME);
            } else if (choiceMode == CHOICE_MODE_CHAT) {
                ((Activity) context).startActivityForResult(intent, BACK_CODE_WO_CAN_CHAT_ME);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Mode values 18 and 19 travel in the "choiceMode" extra and decide the texts, the request
     * code and the upload type.
     */
    public static int CHOICE_MODE_SEE = 18;         //选择模式
    public static int CHOICE_MODE_CHAT = 19;         //选择模式
    private static final String TAG_choiceMode = "choiceMode";

    TextView tvTop1;
    ImageView ivSelect1;
    RelativeLayout rl1;

    TextView tvTop2;
    TextView tvRemind2;
    ImageView ivSelect2;
    RelativeLayout rl2;

    TextView tvTop3;
    TextView tvRemind3;
    ImageView ivSelect3;
    RelativeLayout rl3;

    TextView tvRemindBottom;

    ImageView back;
    TextView centerText;
    TextView titlebarRightBtn;

    /**
     * The 0-based tier chosen on this screen; -1 means no row has been tapped, so dealSelection
     * uploads nothing.
     */
    private int selectionPosition = -1;
    /**
     * Baseline taken from the intent; a new choice is uploaded only when it differs from this
     * value.
     */
    private int oldSelectionPosition = 0;

    int choiceMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_limit);

        tvTop1 = (TextView) findViewById(R.id.tv_top1);
        ivSelect1 = (ImageView) findViewById(R.id.iv_select1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);

        tvTop2 = (TextView) findViewById(R.id.tv_top2);
        tvRemind2 = (TextView) findViewById(R.id.tv_remind2);
        ivSelect2 = (ImageView) findViewById(R.id.iv_select2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);

        tvTop3 = (TextView) findViewById(R.id.tv_top3);
        tvRemind3 = (TextView) findViewById(R.id.tv_remind3);
        ivSelect3 = (ImageView) findViewById(R.id.iv_select3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);

        tvRemindBottom = (TextView) findViewById(R.id.tv_remind_bottom);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rl1:
                    case R.id.rl2:
                    case R.id.rl3: {
                        // Maps the tapped row to a 1-based selection: rl1 gives 1, rl2 gives 2 and
                        // rl3 gives 3.
                        int selection = 0;
                        if (R.id.rl1 == v.getId()) {
                            selection = 1;
                        } else if (R.id.rl2 == v.getId()) {
                            selection = 2;
                        } else {
                            selection = 3;
                        }
                        int vipLevel = UserManager.getVipLevel();
                        // Row n needs a VIP level of at least n-1: row 1 is open to all, row 2
                        // needs level 1 and row 3 needs level 2. For example, a level-1 user
                        // tapping row 3 gets 1 < 2, so the dialog shows and the selection stays as
                        // it was.
                        if (vipLevel < (selection - 1)) {
                            // Only row 2 can reach this branch as the vip99 case; row 3 uses the
                            // vip999 texts.
                            boolean isVip = (selection - 1) == 1;
                            int stringId = 0;
                            if (isVip) {
                                stringId = choiceMode == CHOICE_MODE_SEE ? R.string.text_dialog_limit_vip99_limit_see : R.string.text_dialog_limit_vip99_limit_chat;
                            } else {
                                stringId = choiceMode == CHOICE_MODE_SEE ? R.string.text_dialog_limit_vip999_limit_see : R.string.text_dialog_limit_vip999_limit_chat;
                            }

                            DialogManager.showTwoBtnDialog(MemberLimitActivity.this, new OnTwoBtnDialogListener() {
                                        @Override
                                        public void onRightClick() {
                                            // The right button leads to the VIP introduction; the
                                            // current selection is not changed.
                                            VipManager.toVipIntroduce(MemberLimitActivity.this);
                                        }
                                    }, 0,
                                    stringId,
                                    R.string.cancel, R.string.text_btn_join_vip);
                            return;
                        }
                        // The field is stored 0-based, while setSelect takes the 1-based row
                        // number.
                        selectionPosition = selection - 1;
                        setSelect(selection);
                    }
                    break;
                    case R.id.back: {
                        finish();
                    }
                    break;
                    case R.id.titlebar_right_btn: {
                        // When an upload has started, closing waits for doProcessData, which
                        // finishes after a successful save.
                        if (dealSelection()) return;
                        finish();
                    }
                    break;
                }
            }
        };
        if (rl1 != null) {
            rl1.setOnClickListener(onClickListener);
        }
        if (rl2 != null) {
            rl2.setOnClickListener(onClickListener);
        }
        if (rl3 != null) {
            rl3.setOnClickListener(onClickListener);
        }

        if (back != null) {
            back.setOnClickListener(onClickListener);
        }
        if (titlebarRightBtn != null) {
            titlebarRightBtn.setOnClickListener(onClickListener);
        }

        back.setVisibility(View.VISIBLE);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(R.string.text_save);


        // The extra is 0-based and defaults to 0 when it is missing.
        int selection = getIntent().getIntExtra(TAG_SELECTION, 0);
        oldSelectionPosition = selection;

        choiceMode = getIntent().getIntExtra(TAG_choiceMode, 0);
        if (choiceMode == CHOICE_MODE_SEE) {
            tvTop2.setText(R.string.text_vip1_can_see_my_high);
            tvTop3.setText(R.string.text_vip2_can_see_my_high);
            centerText.setText(R.string.text_who_can_see_my_high);

            tvRemindBottom.setText(R.string.text_select_remind_see);
        } else if (choiceMode == CHOICE_MODE_CHAT) {
            tvTop2.setText(R.string.text_vip1_can_chat);
            tvTop3.setText(R.string.text_vip2_can_chat);
            centerText.setText(R.string.text_who_can_chat_me);

            tvRemindBottom.setText(R.string.text_select_remind_chat);
        }
        // Converts the 0-based value to the 1-based row number that setSelect expects.
        setSelect(selection + 1);

    }

    /**
     * The parameter shadows the field and is 1-based. The matching row gets the check icon, and
     * the others get resource 0, which clears their image.
     */
    private void setSelect(int selectionPosition) {
        ivSelect1.setImageResource(selectionPosition == 1 ? R.mipmap.icon_gou : 0);
        ivSelect2.setImageResource(selectionPosition == 2 ? R.mipmap.icon_gou : 0);
        ivSelect3.setImageResource(selectionPosition == 3 ? R.mipmap.icon_gou : 0);
    }

    @Override
    public void onBackPressed() {
        // Back also saves a changed choice instead of leaving at once.
        if (dealSelection()) return;
        super.onBackPressed();
    }

    public boolean dealSelection() {
        // Example: the baseline is 1 and the user taps row 3, so selectionPosition is 2, the
        // upload starts and true is returned. Tapping row 2 instead gives 1, which equals the
        // baseline, so false is returned and the caller closes the screen.
        if (selectionPosition != -1 && selectionPosition != oldSelectionPosition) {
            // The UPLOAD_TO_SERVICE id routes this request to the matching cases in
            // doDataConnection, doProcessData and doProcessError.
            run(UPLOAD_TO_SERVICE);
            showLoadingDialog();
            return true;
        }
        return false;
    }

    private static final int UPLOAD_TO_SERVICE = 1103;

    @Override
    public Object doDataConnection(int id, Object... obj) throws Exception {
        switch (id) {
            case UPLOAD_TO_SERVICE:
                // The first argument selects the setting (2 for see, 1 for chat); the second is
                // the 0-based tier.
                if (choiceMode == CHOICE_MODE_SEE) {
                    return UserService.setUserLimitInfo(2, selectionPosition);
                } else if (choiceMode == CHOICE_MODE_CHAT) {
                    return UserService.setUserLimitInfo(1, selectionPosition);
                }
        }
        // Any other id or mode yields null.
        return null;
    }

    @Override
    public void doProcessData(int id, Object... obj) {
        switch (id) {
            case UPLOAD_TO_SERVICE:
                BaseResponse baseResponse = (BaseResponse) obj[1];
                // A null response counts as a failure; the screen stays open so the user can try
                // saving again.
                if (baseResponse == null) {
                    ToastUtil.show("设置失败，请稍后尝试");
                    dismissLoadingDialog();
                    return;
                }
                if (choiceMode == CHOICE_MODE_SEE) {
                    ToastUtil.show("设置成功");
                } else if (choiceMode == CHOICE_MODE_CHAT) {
                    ToastUtil.show("设置成功");
                }
                dismissLoadingDialog();

                // The result carries the new 0-based selection under TAG_SELECTION, in the same
                // form start() accepts.
                Intent intent = new Intent();
                intent.putExtra(TAG_SELECTION, selectionPosition);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void doProcessError(int id, String msg) {
        switch (id) {
            case UPLOAD_TO_SERVICE:
                // Shows the server's message when one is given, otherwise a generic failure text;
                // the screen stays open.
                ToastUtil.show(TextUtils.isEmpty(msg) ? "设置失败，请稍后尝试" : msg);
                dismissLoadingDialog();
                break;
        }
    }
}
