/*
 * Lets the user write a golf invitation to one member and send it to the server. onCreate binds
 * the views and reads the member id and caller code from the Intent. It restores a saved
 * self-introduction, then starts the GET_USER_VIP_DETAIL request. doProcessData fills the header
 * and course fields from that reply and reveals the hidden scroll view. Clicks change the player
 * count, course, pay type and tee time, which are held in fields. sendData copies them into an
 * InviteBookBean, and the INVITE_VIP request posts it after the user confirms in a dialog.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.invite.InviteBookBean;
import cn.com.valralia.tf.invite.PayType;
import cn.com.valralia.tf.invite.UserVipDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.popupwin.DateTimePickerPopup;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.CourtChooseDialog;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Map;
import java.util.Objects;

public class LaunchDateActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TextView centerText;
    EditText etIntrodute;
    EditText etRemark;
    ImageView ivAddCount;
    ImageView ivBollCourtGo;
    RoundImageView ivHead;
    ImageView ivPayModeGo;
    ImageView ivSubtractCount;
    LinearLayout llBoll;
    LinearLayout llPayMode;
    LinearLayout llPeopleCount;
    LinearLayout llTime;
    LinearLayout llTop;
    ScrollView scrollview;
    TextView titlebarRightBtn;
    TextView tvBollCourt;
    TextView tvInviteRemark;
    TextView tvMemberContent;
    TextView tvName;
    TextView tvPayMode;
    TextView tvPeopleCount;
    TextView tvTime;

    /**
     * Request ids passed to run(); doDataConnection and doProcessData switch on the same values to
     * pick the server call and the handler for its reply.
     */
    private final int GET_USER_VIP_DETAIL = 10;
    private final int INVITE_VIP = 11;

    /**
     * SharedPreferences key for the self-introduction. It is written when an invite is confirmed
     * and read back in initView, so the text carries over to the next invitation.
     */
    private final String introdute_myself__key = "introdute_myself__key_text";

    private int member_id;
    private int course_id;
    /**
     * Number of players in the invite, kept between 1 and 4 by setPersonAddSubtract; it starts at
     * 1.
     */
    private int person_number = 1;
    /**
     * Tee time in epoch milliseconds. setBollData sets it to the current time when the detail
     * reply arrives, and the time picker's callback replaces it.
     */
    private long long_time = 0;
    /**
     * Map from course id to course name, taken from the member's VIP detail. It is null until that
     * reply arrives and is passed to the course chooser.
     */
    private Map<Integer, String> courtMap;

    /**
     * The invited member's chat account, nickname and avatar. setHeadData fills them, and they are
     * used to open the chat after a successful invite.
     */
    private String im_accout = "";
    private String nickName = "";
    private String head_pic = "";

    /**
     * Caller code: 0, the default, opens the chat with the member after sending; 2 preselects the
     * app's current club as the course.
     */
    private int fromWhere = 0;

    /**
     * Created on the first sendData and reused on later sends; doDataConnection reads it for
     * INVITE_VIP.
     */
    private InviteBookBean mInviteBookBean;

    public static void startIntentActivity(Context context, int member_id) {
        Intent intent = new Intent();
        intent.setClass(context, LaunchDateActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    /**
     * Passes a caller code; the two-argument overload leaves it out, so the activity reads 0.
     */
    public static void startIntentActivity(Context context, int member_id, int fromWhere) {
        Intent intent = new Intent();
        intent.setClass(context, LaunchDateActivity.class);
        intent.putExtra("member_id", member_id);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    /**
     * Fragment variant: requireNonNull throws at once if the fragment is not attached to an
     * activity, instead of building an Intent with a null context.
     */
    public static void startIntentActivity(Fragment fragment, int member_id, int fromWhere) {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(fragment.getActivity()), LaunchDateActivity.class);
        intent.putExtra("member_id", member_id);
        intent.putExtra("from_where", fromWhere);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_date);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        etIntrodute = (EditText) findViewById(R.id.et_introdute);
        etRemark = (EditText) findViewById(R.id.et_remark);
        ivAddCount = (ImageView) findViewById(R.id.iv_add_count);
        ivBollCourtGo = (ImageView) findViewById(R.id.iv_boll_court_go);
        ivHead = (RoundImageView) findViewById(R.id.iv_head);
        ivPayModeGo = (ImageView) findViewById(R.id.iv_pay_mode_go);
        ivSubtractCount = (ImageView) findViewById(R.id.iv_subtract_count);
        llBoll = (LinearLayout) findViewById(R.id.ll_boll);
        llPayMode = (LinearLayout) findViewById(R.id.ll_pay_mode);
        llPeopleCount = (LinearLayout) findViewById(R.id.ll_people_count);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        tvBollCourt = (TextView) findViewById(R.id.tv_boll_court);
        tvInviteRemark = (TextView) findViewById(R.id.tv_invite_remark);
        tvMemberContent = (TextView) findViewById(R.id.tv_member_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPayMode = (TextView) findViewById(R.id.tv_pay_mode);
        tvPeopleCount = (TextView) findViewById(R.id.tv_people_count);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // Every clickable view is routed to onClick, which switches on the view id.
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (ivAddCount != null) {
            ivAddCount.setOnClickListener(this);
        }
        if (ivSubtractCount != null) {
            ivSubtractCount.setOnClickListener(this);
        }
        if (llBoll != null) {
            llBoll.setOnClickListener(this);
        }
        if (llPayMode != null) {
            llPayMode.setOnClickListener(this);
        }
        if (llTime != null) {
            llTime.setOnClickListener(this);
        }
        if (titlebarRightBtn != null) {
            titlebarRightBtn.setOnClickListener(this);
        }


        // The order matters: the Intent extras must be read before initData starts the request
        // that uses member_id.
        initGetIntent();
        initView();
        initData();
    }

    private void initGetIntent() {
        member_id = getIntent().getIntExtra("member_id", 0);
        fromWhere = getIntent().getIntExtra("from_where", 0);
        // Defaults to 0 without the extra; setBollData overwrites it whenever the reply carries
        // courses.
        course_id = getIntent().getIntExtra("court_id", 0);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_yaoyuedaqiu);
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(R.string.text_send);
        titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        ivBollCourtGo.setVisibility(View.VISIBLE);
        ivPayModeGo.setVisibility(View.VISIBLE);
        // The form content stays hidden until the VIP detail reply succeeds, so the user never
        // edits fields that lack course data.
        scrollview.setVisibility(View.GONE);

        String introduteMyself = SharedPreferencesManager.getStringByKey(context, introdute_myself__key);
        if (!StringUtils.isEmpty(introduteMyself)) {
            etIntrodute.setText(introduteMyself);
        }

    }

    /**
     * The loading dialog is dismissed in doProcessData or doProcessError when the request ends.
     */
    private void initData() {
        showLoadingDialog();
        run(GET_USER_VIP_DETAIL);
    }

    @Override
    public Object doDataConnection(int id, Object... obj) throws Exception {
        // Any id other than the two request constants yields null.
        switch (id) {
            case GET_USER_VIP_DETAIL:
                return ShowUtil.getTFBallInviteInstance().client()
                        .getUserVipDetail(ShowUtil.getHeadBean(context, null), member_id);

            case INVITE_VIP:
                return ShowUtil.getTFBallInviteInstance().client()
                        .inviteVip(ShowUtil.getHeadBean(context, null), mInviteBookBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... obj) {
        dismissLoadingDialog();
        super.doProcessData(id, obj);

        switch (id) {
            case GET_USER_VIP_DETAIL:
                UserVipDetailBean userVipDetailBean = (UserVipDetailBean) obj[1];
                // A null reply leaves the form hidden and shows no message.
                if (userVipDetailBean == null) {
                    return;
                }

                // A server error toasts its message and closes the screen, because there is no
                // member detail to build an invite from.
                if (userVipDetailBean.getErr() != null) {
                    ToastUtil.show(userVipDetailBean.getErr().getErrorMsg());
                    finish();
                    return;
                }

                scrollview.setVisibility(View.VISIBLE);

                // The map is kept for the course chooser; the same map supplies the header's
                // membership line and the default course.
                courtMap = userVipDetailBean.getCourseMap();
                setHeadData(userVipDetailBean.getUser(), userVipDetailBean.getCourseMap());
                setBollData(userVipDetailBean.getCourseMap());
                break;
            case INVITE_VIP:
                AckBean ackBean = (AckBean) obj[1];
                if (ackBean == null) {
                    return;
                }

                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }
                // Only callers that passed no code (0) go on to the chat with the invited member;
                // every path then closes this screen.
                if (fromWhere == 0) {
                    MessageChatActivity.startMessageChatActivity(context, im_accout, nickName, member_id, head_pic);
                }

                finish();
                break;
            default:
                break;

        }
    }

    @Override
    public void doProcessError(int id, String message) {
        // Failures of both requests arrive here; the screen stays open in both cases and only the
        // message is shown.
        super.doProcessError(id, message);

        dismissLoadingDialog();
        ToastUtil.show(message);
    }

    /**
     * 初始化头部信息
     */
    private void setHeadData(User user, Map<Integer, String> courtMap) {
        // Without a user, the header, the membership line and the remark keep their layout
        // defaults.
        if (user == null) return;
        im_accout = user.getImAccount();
        nickName = user.getNick();
        head_pic = user.getHeadUrl();
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image).display(ivHead, user.getHeadUrl());
        tvName.setText(user.getNick());
        if (courtMap != null && !courtMap.isEmpty()) {
            // Builds a label prefix followed by every course name, joined with "/". For example,
            // courses {3:A, 7:B} give prefix + "A/B", in the map's key order.
            Object[] keys = courtMap.keySet().toArray();
            StringBuilder stringBuilder = new StringBuilder(getResources().getString(R.string.text_member_authentication2));
            for (int i = 0; i < keys.length; i++) {
                stringBuilder.append(courtMap.get((Integer) keys[i]));
                if (i < keys.length - 1) {
                    stringBuilder.append("/");
                }
            }
            tvMemberContent.setText(stringBuilder.toString());
        }

        // The membership line is hidden when the member has no courses.
        tvMemberContent.setVisibility(courtMap == null || courtMap.isEmpty() ? View.GONE : View.VISIBLE);

        tvInviteRemark.setText(user.getInviteRemark());
    }

    /**
     * 初始化球场数据
     */
    private void setBollData(Map<Integer, String> courtMap) {
        // Picks the default course. fromWhere 2 tries the app's club id and any other caller takes
        // the first key. If the chosen id has no name (absent or empty), it falls back to the
        // first key. For example, club id 9 with the map {3:A} ends at 3 and shows A.
        if (courtMap != null && !courtMap.isEmpty()) {
            Integer[] keys = courtMap.keySet().toArray(new Integer[]{});
            if (fromWhere == 2) {
                course_id = app.getClubid();
            } else {
                course_id = keys[0];
            }
            if (StringUtils.isEmpty(courtMap.get(course_id))) {
                course_id = keys[0];
            }

            tvBollCourt.setText(courtMap.get(course_id));
        }

        // The tee time defaults to now: the label shows the date and day from DateUtil, and
        // long_time holds that moment in milliseconds.
        tvTime.setText(DateUtil.formatDateYear(System.currentTimeMillis()) + " " + DateUtil.formatDay(System.currentTimeMillis()));
        long_time = System.currentTimeMillis();

        // sendData decides the pay type from this label's text, so it must start as the AA string.
        tvPayMode.setText(getResources().getString(R.string.text_AA_pay));
        // Shows the starting count of 1; the count buttons' enabled state and icons are only
        // updated once one of them is pressed.
        tvPeopleCount.setText(person_number + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_add_count:
                setPersonAddSubtract(true);
                break;
            case R.id.iv_subtract_count:
                setPersonAddSubtract(false);
                break;
            case R.id.ll_boll: // 选择球场
                setChooseCourt();
                break;
            case R.id.ll_pay_mode: // 支付方式
                setChoosePayType();
                break;
            case R.id.ll_time: // 选择时间
                setChooseTime();
                break;
            case R.id.titlebar_right_btn: // 发送
                sendData();
                break;
            default:
                break;
        }
    }

    /**
     * The lambda receives the chosen name and its course id. Both the label and course_id are
     * updated, so sendData posts the course that is shown.
     */
    private void setChooseCourt() {
        CourtChooseDialog courtChooseDialog = new CourtChooseDialog(context, courtMap);
        courtChooseDialog.setResultListener((res, data) -> {
            tvBollCourt.setText(res);
            course_id = data;
        });
        courtChooseDialog.show();
    }

    private void setChooseTime() {
        // Hides the keyboard first; the popup's callback stores the picked epoch time and its
        // display text.
        ShowUtil.hideSoft(context, tvTime);
        new DateTimePickerPopup(this, 1, (date, text, time) -> {
            long_time = time;
            tvTime.setText(text);
        });
    }

    /**
     * Only the label changes here; sendData maps it back to a PayType by comparing it with the AA
     * string.
     */
    private void setChoosePayType() {
        String[] data = new String[]{context.getResources().getString(R.string.text_AA_pay), context.getResources().getString(R.string.text_mine_pay)};
        CourtChooseDialog courtChooseDialog = new CourtChooseDialog(context, data);
        courtChooseDialog.setResultListener((res, data1) -> {
            tvPayMode.setText(res);
        });
        courtChooseDialog.show();
    }

    /**
     * Keeps the count between 1 and 4: a decrement at 1 and an increment at 4 are ignored. After a
     * change, each button is disabled and greyed at its bound; for example, 3 plus one gives 4 and
     * disables the add button.
     */
    private void setPersonAddSubtract(boolean isAdd) {
        if (!isAdd && person_number <= 1) {
            return;
        }

        if (isAdd && person_number >= 4) {
            return;
        }

        person_number = isAdd ? person_number + 1 : person_number - 1;
        tvPeopleCount.setText(person_number + "");

        ivSubtractCount.setEnabled(person_number <= 1 ? false : true);
        ivSubtractCount.setImageResource(person_number <= 1 ? R.drawable.icon_size_btn_subtract_dis : R.drawable.icon_size_btn_subtract);
        ivAddCount.setEnabled(person_number >= 4 ? false : true);
        ivAddCount.setImageResource(person_number >= 4 ? R.drawable.icon_size_btn_add_dis : R.drawable.icon_size_btn_add);
    }


    /**
     * Copies the form state into the bean before asking, so the bean matches what the user sees
     * when INVITE_VIP runs.
     */
    private void sendData() {
        if (mInviteBookBean == null) mInviteBookBean = new InviteBookBean();
        mInviteBookBean.setCourseId(course_id); // 球场
        mInviteBookBean.setMemberId(member_id); // 选择的会员ID
        // The pay type comes from the label text: a match with the AA string gives AA, and
        // anything else gives My_Treat.
        PayType payType = tvPayMode.getText().toString().equals(getResources().getString(R.string.text_AA_pay)) ? PayType.AA : PayType.My_Treat;
        mInviteBookBean.setPayType(payType); // 支付方式
        mInviteBookBean.setPersonCount(person_number); // 约球人数
        mInviteBookBean.setRemark(etRemark.getText().toString()); // 邀请备注
        mInviteBookBean.setMemberIntro(etIntrodute.getText().toString()); // 自我介绍
        mInviteBookBean.setTeeTime(long_time); // 开球时间

        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        // The introduction is saved only on confirmation, so a cancelled dialog
                        // keeps the previously stored text; the result of INVITE_VIP arrives in
                        // doProcessData.
                        SharedPreferencesManager.saveStringByKey(context, introdute_myself__key, etIntrodute.getText().toString());
                        showLoadingDialog();
                        run(INVITE_VIP);
                    }

                    @Override
                    public void onRightClick() {
                        // The right button reads 确定, not the default 确认, so only this call sends; 取消 sends nothing.
                        onSureClick();
                    }
                }, "提示", "邀请发出将不可修改，请确定信息填写无误", "取消", "确定"
        );
    }
}
