/*
 * Landing screen for selling or buying a membership card. The "type" extra decides the title and
 * the analytics point ids, and one shared layout fills the content area. The call button dials a
 * service number stored in shared preferences. The issue button opens the issue-info screen, but a
 * user who is not logged in is first sent to login for a result. onActivityResult then continues
 * to the issue screen after a successful login. A granted call permission for request 200 dials
 * the same number directly.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

public class MemberShipSellAndBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the login round trip; onActivityResult matches it to resume the issue flow.
     */
    private static final int ACTION_CLICK_RELEASE= 18;
    ImageView back;
    TextView centerText;
    ImageView ivBanner;
    LinearLayout llContent;
    TextView tvCallPhone;
    TextView tvIssue;
    private boolean isSell=false;
    /**
     * Set only by the starter that takes a city id; otherwise null, and passed on as null to the
     * issue screen.
     */
    private String cityId;

    public static void startActivity(Context context, MembershipCardOfOperateType type) {
        Intent intent = new Intent(context, MemberShipSellAndBuyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    public static void startActivity(Context context, MembershipCardOfOperateType type,String cityId) {
        Intent intent = new Intent(context, MemberShipSellAndBuyActivity.class);
        intent.putExtra("city_id",cityId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ship_sell_and_buy);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        ivBanner = findViewById(R.id.iv_banner);
        llContent = findViewById(R.id.ll_content);
        tvCallPhone = findViewById(R.id.tv_call_phone);
        tvIssue = findViewById(R.id.tv_issue);
        tvIssue.setOnClickListener(this);
        tvCallPhone.setOnClickListener(this);
        back.setOnClickListener(this);
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        // True only for SELL_OLD_MEMBERSHIP_CARD; any other or missing type gives the buying mode.
        // The == test holds for enum constants.
        isSell = (getIntent().getSerializableExtra("type")==MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD);
        cityId=getIntent().getStringExtra("city_id");
        centerText.setText(isSell? R.string.text_sale_membership_card: R.string.text_buying_membership_card);
        ivBanner.setVisibility(View.GONE);
        // The same content layout is used in both modes; only the title, analytics ids and issue
        // type differ.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_member_buy, null);
        llContent.addView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_call_phone:
                BuriedPointApi.setPoint(isSell?9009:9007);
                // Chooses the preference key, not the number: the general "server_phone" key is
                // used when the membership-specific value is empty.
                String member_server_phone = StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "member_server_phone"))  ? "server_phone" : "member_server_phone";
                AndroidUtils.phone(this,SharedPreferencesManager.getStringByKey(this, member_server_phone));
                break;
            case R.id.tv_issue:
                BuriedPointApi.setPoint(isSell?9008:9006);
                // A user who is not logged in goes to login first; on RESULT_OK, onActivityResult
                // opens the issue screen with the same arguments as below.
                if (!UserManager.isLogin(this)) {
                    LoginActivity.statrtIntentActivityForResult(this, ACTION_CLICK_RELEASE);
                    return;
                }
                if (UserManager.isLogin(MemberShipSellAndBuyActivity.this)) {
                    MemberShipIssueInfoActivity.start(context,isSell?MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD:MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD, 0, null,cityId);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the key fallback from the click handler, so a granted permission dials
                // the same number the button would.
                String member_server_phone = StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(this, "member_server_phone"))  ? "server_phone" : "member_server_phone";
                String phone = SharedPreferencesManager.getStringByKey(this, member_server_phone);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // ACTION_CALL needs CALL_PHONE, so the call starts only if that permission is
                // actually held and otherwise stops silently.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                DialogManager.systemDialogShow(this, null, Integer.valueOf(R.string.text_phone_submit), Integer.valueOf(R.string.hao_de));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result goes to the base class unchanged.
        if(requestCode==ACTION_CLICK_RELEASE&&resultCode==RESULT_OK){
            MemberShipIssueInfoActivity.start(context,isSell?MembershipCardOfOperateType.SELL_OLD_MEMBERSHIP_CARD:MembershipCardOfOperateType.BUY_OLD_MEMBERSHIP_CARD, 0, null,cityId);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
