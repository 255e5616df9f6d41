/*
 * Runs the date golf settings screen: a court-type filter, voice and new-message toggles, and
 * links to the user's lists, with choices reported back to the caller through result extras or a
 * local broadcast. onCreate binds the views and calls initDate. initDate picks which rows are
 * visible from the launch extras, restores saved choices from the DATE_GOLF_SPFILE preferences and
 * starts the YAO_CURRENT request. Each server call goes through run with one of four task ids:
 * doDataConnection makes the remote call, doProcessData handles the reply read from params[1], and
 * afterProcess closes the loading dialog. Most actions end by finishing the screen.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class DateSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Task ids passed to run and matched in doDataConnection, doProcessData and afterProcess.
     * CHANGE_YAO_TYPE reuses the rb_all view id, so all four values must stay distinct for each
     * task to reach its own branch.
     */
    private final int CHANGE_YAO_TYPE = R.id.rb_all;
    private final int YAO_CURRENT = 100;
    private final int CLOSE_YAOBALL = 101;
    private final int YAO_NOTIFY = 102;
    TextView cancelBtn;
    RadioButton rbAll,rbCourtOnly,rbDrivingRangeOnly;
    TextView tvCloseVoice;
    TextView tvCloseNewmsg;
    TextView tvCleanLocationExit;
    TextView tvClose;
    TextView tvCloseDategolf;
    TextView tvMyCreateDateGolfList;
    TextView tvMyReciveDateGolfList;
    LinearLayout llDategolfYaotype;
    View v_clean_location_exit_divider;
    View v_dategolf_datetype_divider;
    private String comeFrom;
    private boolean voice_closed;//true:就是不播放音效,false:就是播放音效
    private boolean newmsg_closed;//true:就是不发布动态,false:就是发布动态
    private boolean show_close;
    /**
     * Restored from preferences in initDate, set by the radio clicks and sent to yaoType. It is
     * saved back only after the server answers with success code 200.
     */
    private int courtType;//球场 0-全部 1-仅球场 2-仅练习场
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set from the YAO_CURRENT reply; it stays 0 until that reply arrives without an error.
     */
    private int yaoid = 0;
    /**
     * Holds the last acknowledgement read in the CHANGE_YAO_TYPE or YAO_NOTIFY branch; both
     * branches overwrite it.
     */
    private AckBean ackBean;

    /**
     * Starts the screen for a result delivered under requestCode. comeFrom decides in initDate
     * which rows are shown, and show_close only matters when comeFrom is the class name of
     * PublishingDateGolfActivity.
     */
    public static void startDateSettingActivityForResult(Activity context, int requestCode, String comeFrom, boolean show_close) {
        Intent intent = new Intent();
        intent.putExtra("from", comeFrom);
        intent.putExtra("show_close", show_close);
        intent.setClass(context, DateSettingActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_golf_setting);

        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        llDategolfYaotype = (LinearLayout) findViewById(R.id.ll_dategolf_yaotype);
        rbAll = (RadioButton) findViewById(R.id.rb_all);
        rbCourtOnly = (RadioButton) findViewById(R.id.rb_court_only);
        rbDrivingRangeOnly = (RadioButton) findViewById(R.id.rb_driving_range_only);
        tvCleanLocationExit = (TextView) findViewById(R.id.tv_clean_location_exit);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvCloseDategolf = (TextView) findViewById(R.id.tv_close_dategolf);
        tvCloseNewmsg = (TextView) findViewById(R.id.tv_dategolf_setting_close_newmsg);
        tvCloseVoice = (TextView) findViewById(R.id.tv_dategolf_setting_close_voice);
        tvMyCreateDateGolfList = (TextView) findViewById(R.id.tv_my_create_date_golf_list);
        tvMyReciveDateGolfList = (TextView) findViewById(R.id.tv_my_recive_date_golf_list);
        v_clean_location_exit_divider = (View) findViewById(R.id.v_clean_location_exit_divider);
        v_dategolf_datetype_divider = (View) findViewById(R.id.v_dategolf_datetype_divider);

        // Every clickable view shares this activity as its listener, so onClick dispatches on the
        // view id.
        tvClose.setOnClickListener(this);
        tvMyReciveDateGolfList.setOnClickListener(this);
        tvMyCreateDateGolfList.setOnClickListener(this);
        tvCleanLocationExit.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        rbAll.setOnClickListener(this);
        rbCourtOnly.setOnClickListener(this);
        rbDrivingRangeOnly.setOnClickListener(this);
        tvCloseVoice.setOnClickListener(this);
        tvCloseNewmsg.setOnClickListener(this);
        tvCloseDategolf.setOnClickListener(this);
        // Must run after the views are found, since it changes their visibility and text.
        initDate();
    }

    private void initDate() {
        comeFrom = getIntent().getStringExtra("from");
        show_close = getIntent().getBooleanExtra("show_close", false);
        // Any launch not from the publishing screen, including a null or empty from extra, shows
        // the court-type filter and the clean-location row and hides the close row. From the
        // publishing screen those two rows and their divider are hidden. The close row appears
        // only when show_close is true; otherwise its divider is hidden.
        if (StringUtils.isEmpty(comeFrom) || !comeFrom.equals(PublishingDateGolfActivity.class.getName())) {//非从发布组球进入
            llDategolfYaotype.setVisibility(View.VISIBLE);
            tvCleanLocationExit.setVisibility(View.VISIBLE);
            tvCloseDategolf.setVisibility(View.GONE);
        } else {
            if (show_close) {//是否显示关闭组球按钮
                tvCloseDategolf.setVisibility(View.VISIBLE);
            } else {
                v_dategolf_datetype_divider.setVisibility(View.GONE);
            }
            llDategolfYaotype.setVisibility(View.GONE);
            tvCleanLocationExit.setVisibility(View.GONE);
            v_clean_location_exit_divider.setVisibility(View.GONE);
        }

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // A stored -1 is handled like 0: All is checked and courtType is reset to 0. A value
        // outside -1 to 2 checks no button and leaves courtType as read.
        courtType = SharedPreferencesManager.getIntByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_GOLF_COURT_TYPE);
        switch (courtType) {
            case 0:
                rbAll.setChecked(true);
                courtType = 0;
                break;
            case 1:
                rbCourtOnly.setChecked(true);
                break;
            case 2:
                rbDrivingRangeOnly.setChecked(true);
                break;
            case -1:
                rbAll.setChecked(true);
                courtType = 0;
                break;
        }
        // Both flags come from local preferences first so the labels show at once; the YAO_CURRENT
        // reply may later replace newmsg_closed with the server's state.
        voice_closed = SharedPreferencesManager.getBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_voice");
        newmsg_closed = SharedPreferencesManager.getBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg");

        // Each label offers the opposite action, so a closed voice setting shows open_voice.
        if (voice_closed) {
            tvCloseVoice.setText(getString(R.string.open_voice));
        } else {
            tvCloseVoice.setText(getString(R.string.close_voice));
        }

        if (newmsg_closed) {
            tvCloseNewmsg.setText(getString(R.string.open_dategolf_newmsg));
        } else {
            tvCloseNewmsg.setText(getString(R.string.close_dategolf_newmsg));
        }
        // The reply refreshes yaoid and the new-message state in doProcessData.
        run(YAO_CURRENT);
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        Object obj = null;
        switch (taskId) {
            case CHANGE_YAO_TYPE://约球:改变约球接球范围
                // Sends the courtType already set by the radio click handler.
                obj = ShowUtil.getTFInstance().client().yaoType(ShowUtil.getHeadBean(DateSettingActivity.this, null), courtType);
                break;
            case YAO_CURRENT:
                obj = ShowUtil.getTFInstance().client().yaoCurrent(ShowUtil.getHeadBean(DateSettingActivity.this, null));
                break;
            case YAO_NOTIFY:
                // Sends the state being switched to, not the current one: 1 asks for pushes and 2
                // stops them, matching the notifyStatus values in YAO_CURRENT. With newmsg_closed
                // true it sends 1, and a successful reply then flips the flag to false.
                int isNotify = 2;
                if (newmsg_closed) {
                    isNotify = 1;
                } else {
                    isNotify = 2;
                }
                obj = ShowUtil.getTFInstance().client().yaoNotify(ShowUtil.getHeadBean(DateSettingActivity.this, null), isNotify);
                break;
            case CLOSE_YAOBALL://约球:退出组球
                // Asks the server to leave the group with argument 0. The reply is not inspected;
                // local location data is cleared in doProcessData.
                obj = ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(DateSettingActivity.this, null), 0);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        super.doProcessData(taskId, params);
        Object obj;
        switch (taskId) {
            case CHANGE_YAO_TYPE://约球:改变约球接球范围
                obj = params[1];
                if (obj == null) {
                    return;
                }
                try {
                    ackBean = (AckBean) obj;
                    if (ackBean.getErr() != null && ackBean.getErr().getCode() != 0) {
                        ShowUtil.handleError(DateSettingActivity.this, DateSettingActivity.this, mConnectionTask, ackBean.getErr());
                        return;
                    } else {
                        // Only code 200 persists courtType. Any reply without an error still
                        // returns courtType to the caller and finishes; for example, a click on
                        // Court only returns courtType 1.
                        if (ackBean.getSuccess().getCode() == 200) {
                            SharedPreferencesManager.saveIntByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_GOLF_COURT_TYPE, courtType);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("courtType", courtType);
                        setResult(Activity.RESULT_OK, intent);
                        GLog.v("eeee", "yaoType--DateSetting:" + courtType);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case YAO_CURRENT:
                obj = params[1];
                if (obj == null) {
                    return;
                }
                YaoBallCurrent yaoBallCurrent = null;
                try {
                    yaoBallCurrent = (YaoBallCurrent) obj;
                    cn.com.valralia.tf.Error err = yaoBallCurrent.getErr();
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(DateSettingActivity.this, DateSettingActivity.this, mConnectionTask, err);
                        return;
                    } else {
                        yaoid = yaoBallCurrent.getYaoid();
                        // Status 2 sets newmsg_closed to true and 1 sets it to false. Any other
                        // value keeps the flag read from preferences in initDate.
                        int notifyStatus = yaoBallCurrent.getNotifyStatus();//1-需要推送消息  2-不需要推送消息
                        if (notifyStatus == 2) {
                            newmsg_closed = true;
                        } else if (notifyStatus == 1) {
                            newmsg_closed = false;
                        }
                        //保存数据到本地缓存
                        newmsg_closed = SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", newmsg_closed);
                        if (newmsg_closed) {
                            tvCloseNewmsg.setText(getString(R.string.open_dategolf_newmsg));
                        } else {
                            tvCloseNewmsg.setText(getString(R.string.close_dategolf_newmsg));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case YAO_NOTIFY:
                obj = params[1];
                if (obj == null) {
                    return;
                }
                ackBean = (AckBean) obj;
                if (ackBean.getErr() != null && ackBean.getErr().getCode() != 0) {
                    ShowUtil.handleError(DateSettingActivity.this, DateSettingActivity.this, mConnectionTask, ackBean.getErr());
                    return;
                } else {
                    // On success the local flag is flipped to match what doDataConnection sent.
                    // The label and toast then show the new state, the flag is saved under
                    // date_close_newmsg and the screen closes.
                    if (newmsg_closed) {
                        newmsg_closed = false;
                        tvCloseNewmsg.setText(getString(R.string.close_dategolf_newmsg));
                        ToastUtil.centerShow(getString(R.string.newmsg_have_open), R.mipmap.icon_msg_open);
                    } else {
                        newmsg_closed = true;
                        tvCloseNewmsg.setText(getString(R.string.open_dategolf_newmsg));
                        ToastUtil.centerShow(getString(R.string.newmsg_have_close), R.mipmap.icon_msg_close);
                    }
                    SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_newmsg", newmsg_closed);
                    finish();
                }
                break;
            case CLOSE_YAOBALL:
                try {
                    // Saves empty strings over the stored latitude, longitude and address. A
                    // failure is only printed, and afterProcess still finishes the screen.
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LATITUDE, "");
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_LONGITUDE, "");
                    SharedPreferencesManager.saveStringByKey(app, Constants.DATE_GOLF_SPFILE, Constants.DATE_ADDRESS, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void afterProcess(int taskId, Object... params) {
        super.afterProcess(taskId, params);
        dismissLoadingDialog();
        if (taskId == CLOSE_YAOBALL) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void doProcessError(int taskId, String errorMessage) {
        super.doProcessError(taskId, errorMessage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();//返回上一页：系统调用
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.rb_all://全部
                // The network check comes first, so offline only a toast is shown and neither
                // courtType, the broadcast nor the request happens. The action_update_title
                // broadcast carries the new courtType and goes out before the server replies, so
                // listeners update even if yaoType later fails.
                if(NetworkUtils.isNetworkAvailable(this)) {
                    courtType = 0;
                    //通知上一页更新title
                    Intent intent = new Intent("action_update_title");
                    Bundle bundle = new Bundle();
                    bundle.putInt("courtType", courtType);
                    intent.putExtras(bundle);
                    localBroadcastManager.sendBroadcast(intent);
                    run(CHANGE_YAO_TYPE);
                }else{
                    ToastUtil.show(this,getString(R.string.network_error));
                }

                break;
            case R.id.rb_court_only:
                // Same flow as the All button, with courtType 1.
                if(NetworkUtils.isNetworkAvailable(this)) {
                    courtType = 1;
                    //通知上一页更新title
                    Intent intent1 = new Intent("action_update_title");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("courtType", courtType);
                    intent1.putExtras(bundle1);
                    localBroadcastManager.sendBroadcast(intent1);
                    run(CHANGE_YAO_TYPE);
                }else{
                    ToastUtil.show(this,getString(R.string.network_error));
                }
                break;
            case R.id.rb_driving_range_only:
                // Same flow as the All button, with courtType 2.
                if(NetworkUtils.isNetworkAvailable(this)) {
                    courtType = 2;
                    //通知上一页更新title
                    Intent intent2 = new Intent("action_update_title");
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("courtType", courtType);
                    intent2.putExtras(bundle2);
                    localBroadcastManager.sendBroadcast(intent2);

                    run(CHANGE_YAO_TYPE);
                }else{
                    ToastUtil.show(this,getString(R.string.network_error));
                }
                break;
            case R.id.tv_dategolf_setting_close_voice://语音提示
                // Voice is a local setting only. It flips the flag, relabels the row, shows a
                // toast, saves the flag under date_close_voice and closes, with no server call.
                if (voice_closed) {
                    voice_closed = false;
                    tvCloseVoice.setText(getString(R.string.close_voice));
                    ToastUtil.centerShow(getString(R.string.voice_have_open), R.mipmap.icon_voice_open);
                } else {
                    voice_closed = true;
                    tvCloseVoice.setText(getString(R.string.open_voice));
                    ToastUtil.centerShow(getString(R.string.voice_have_close), R.mipmap.icon_voice_close);
                }
                SharedPreferencesManager.saveBooleanByKey(this, Constants.DATE_GOLF_SPFILE, "date_close_voice", voice_closed);
                finish();
                break;
            case R.id.tv_dategolf_setting_close_newmsg://发布动态
                // The flag changes only after the server confirms, in the YAO_NOTIFY branch of
                // doProcessData.
                run(YAO_NOTIFY);
                break;
            case R.id.tv_my_recive_date_golf_list://我接的球
                // Argument 0 opens the received list and 1 the created list, as the comments on
                // these two cases mark.
                DateMineInfoListActivity.startIntentActivity(context, 0);
                finish();
                break;
            case R.id.tv_my_create_date_golf_list://我发的球
                DateMineInfoListActivity.startIntentActivity(context, 1);
                finish();
                break;
            case R.id.tv_clean_location_exit://清空球场信息,退出球场
                // Records point 17, then returns RESULT_OK with clean set to 1, without any server
                // call from this screen.
                BuriedPointApi.setPoint(17);
                Intent intent = new Intent();
                intent.putExtra("clean", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_close_dategolf://关闭组球
                // Returns RESULT_OK with close set to 1. The CLOSE_YAOBALL request is not started
                // from this click.
                intent = new Intent();
                intent.putExtra("close", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_close://关闭界面
                finish();
                break;
        }
    }
}
