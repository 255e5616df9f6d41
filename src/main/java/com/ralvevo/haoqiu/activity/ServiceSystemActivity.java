/*
 * Builds the customer-service screen. onCreate walks the desk preference keys, adds one tagged row
 * for each desk that has an IM account, and then fills the service phone and, if set, the
 * work-hours line. onClick tells the rows apart by the back id, the phone id or a KeFuObject tag.
 * A desk row first requires a login and then opens MessageChatActivity with the desk's account,
 * name, member id and head image.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.domain.KeFuObject;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * Customer service ("联系客服"): one row per service desk that the system parameters name
 * (saved by SharedPreferencesManager.saveSystemParam under kefu_teetime, kefu_commodity, ...);
 * a row opens the IM chat with that desk's account, after a login. Below them the service phone
 * with the desk hours.
 */
public class ServiceSystemActivity extends BaseActivity implements View.OnClickListener {

    /** The preference files of the desks, in the order they are listed, with their labels. */
    private static final String[] KEFU_KEYS = {"kefu_teetime", "kefu_commodity", "kefu_teaching",
            "kefu_golfbag", "kefu_other", "kefu_feedback", "founder_kefu"};
    /**
     * Parallel to KEFU_KEYS by index, so both arrays must stay the same length and order; index 2
     * pairs kefu_teaching with the teaching label.
     */
    private static final int[] KEFU_LABELS = {R.string.service_system_kefu_teetime, R.string.service_system_kefu_commodity,
            R.string.service_system_kefu_teaching, R.string.service_system_kefu_golfbag, R.string.service_system_kefu_other,
            R.string.service_system_kefu_feedback, R.string.service_system_kefu_founder};

    public static void startIntentActivity(Context context) {
        context.startActivity(new Intent(context, ServiceSystemActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_system);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.center_text)).setText(R.string.service_system_title);

        // Rows are appended in KEFU_KEYS order, so the list order follows that array, not the
        // stored data.
        LinearLayout llKefu = (LinearLayout) findViewById(R.id.ll_kefu_list);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < KEFU_KEYS.length; i++) {
            KeFuObject kefu = SharedPreferencesManager.getKefu(this, KEFU_KEYS[i]);
            // A desk with no saved entry or an empty IM account gets no row, so the list can end
            // up empty.
            if (kefu == null || TextUtils.isEmpty(kefu.getIm_account())) {
                continue;
            }
            View row = inflater.inflate(R.layout.item_service_system_kefu, llKefu, false);
            ((TextView) row.findViewById(R.id.tv_kefu_title)).setText(KEFU_LABELS[i]);
            ((TextView) row.findViewById(R.id.tv_kefu_name)).setText(kefu.getDisplay_name());
            // The tag carries the desk to onClick, which relies on it being a KeFuObject to
            // recognise a desk row.
            row.setTag(kefu);
            row.setOnClickListener(this);
            llKefu.addView(row);
        }

        TextView tvPhone = (TextView) findViewById(R.id.tv_service_phone);
        // onClick looks the number up again with getServicePhone rather than reading this
        // TextView.
        tvPhone.setText(AndroidUtils.getServicePhone(this));
        findViewById(R.id.rl_service_phone).setOnClickListener(this);
        String workTime = SharedPreferencesManager.getSystemParamStringByKey(this, "kefu_work_time");
        TextView tvWorkTime = (TextView) findViewById(R.id.tv_work_time);
        // With no kefu_work_time parameter the hours line is hidden, not shown with an empty
        // value.
        if (TextUtils.isEmpty(workTime)) {
            tvWorkTime.setVisibility(View.GONE);
        } else {
            tvWorkTime.setText(getString(R.string.service_system_work_time, workTime));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.rl_service_phone) {
            AndroidUtils.phone(this, AndroidUtils.getServicePhone(this));
        } else if (v.getTag() instanceof KeFuObject) {
            // isLoginAndToLogin returns false when there is no session and the chat is skipped;
            // the user taps the row again after logging in.
            if (!UserManager.isLoginAndToLogin(this)) {
                return;
            }
            KeFuObject kefu = (KeFuObject) v.getTag();
            MessageChatActivity.startMessageChatActivity(this, kefu.getIm_account(), kefu.getDisplay_name(),
                    kefu.getMemberid(), kefu.getHead_image());
        }
    }
}
