/*
 * Collects a player's name and an optional phone number and returns them to the caller as a
 * selected FootprintUserDetailBase under select_player. The caller's already-chosen players arrive
 * in the unYungaoUser extra. They are checked for a duplicate name on completion and passed on
 * when the user switches to PhoneFriendActivity. That screen's successful result extras are
 * forwarded unchanged to the caller.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.PhoneFriendActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintUserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：手机添加球友
 */
public class AddPlayerPhoneActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    TextView rightBtn, centerText, tvAddPlayerPhone;
    EditText etAddPlayerPhoneName, etAddPlayerPhonePhone;
    private List<UserDetailBase> chosenPlayers;
    private String etName;
    private String etPhone;

    /**
     * Request code for PhoneFriendActivity, matched in onActivityResult.
     */
    private static final int RESULT_TO_PHONE_FRIENDS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player_phone);
        //初始化控件
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        etAddPlayerPhoneName = (EditText) findViewById(R.id.et_add_player_phone_name);
        etAddPlayerPhonePhone = (EditText) findViewById(R.id.et_add_player_phone_phone);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        tvAddPlayerPhone = (TextView) findViewById(R.id.tv_add_player_phone);
        initData();
        initEvents();
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_add_player));
        rightBtn.setText(getResources().getString(R.string.text_complete));
        // Stays disabled until the name field has text.
        rightBtn.setEnabled(false);
        // The caller must supply this list, because the duplicate check iterates it without a null
        // check.
        chosenPlayers = (List<UserDetailBase>) getIntent().getExtras().getSerializable("unYungaoUser");
    }

    private void initEvents() {
        rightBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        tvAddPlayerPhone.setOnClickListener(this);
        etAddPlayerPhoneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables the button for any non-empty text; whitespace-only names pass here but
                // are rejected after trimming in onClick.
                etName = etAddPlayerPhoneName.getText().toString();
                if (!StringUtils.isEmpty(etName)) {
                    rightBtn.setEnabled(true);
                } else {
                    rightBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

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
                etPhone = etAddPlayerPhonePhone.getText().toString().trim();
                etName = etAddPlayerPhoneName.getText().toString().trim();
                // An empty trimmed name returns silently, with no toast.
                if (StringUtils.isEmpty(etName)) {
                    return;
                }
                // Every existing entry is compared against the typed name.
                for (int i = 0; i < chosenPlayers.size(); i++) {
                    // Exact, case-sensitive match on the display name only; the phone number is
                    // not compared.
                    if (etName.equals(chosenPlayers.get(i).getDisplay_name())) {
                        ToastUtil.show(this, getString(R.string.text_have_exist_player));
                        return;
                    }
                }
                // The phone is optional: an empty value is accepted, while a non-empty one must
                // pass StringUtils.isPhoneNum.
                if (!StringUtils.isEmpty(etPhone) && !StringUtils.isPhoneNum(etPhone)) {
                    ToastUtil.show(this, getResources().getString(R.string.text_input_phone_num_tint));
                    etAddPlayerPhonePhone.requestFocus();
                    return;
                }
                FootprintUserDetailBase footprintUserDetailBase = new FootprintUserDetailBase();
                UserDetailBase userDetailBase = new UserDetailBase();
                userDetailBase.setDisplay_name(etName);
                userDetailBase.setMobile_phone(etPhone);
                userDetailBase.setIs_selected(true);
                footprintUserDetailBase.setUserDetailBase(userDetailBase);
                Bundle playerBundle = new Bundle();
                playerBundle.putSerializable("select_player", footprintUserDetailBase);
                Intent intent = new Intent();
                intent.putExtras(playerBundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_add_player_phone:
                Intent phone_friend = new Intent(this, PhoneFriendActivity.class);
                phone_friend.putExtra("is_from_footprint", true);
                Bundle bundle = new Bundle();
                // The phone friend screen receives the same chosen-player list under the same key.
                bundle.putSerializable("unYungaoUser", (Serializable) chosenPlayers);
                phone_friend.putExtras(bundle);
                startActivityForResult(phone_friend, RESULT_TO_PHONE_FRIENDS);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_TO_PHONE_FRIENDS:
                // Only a successful result with extras closes this screen; a cancel or an empty
                // result leaves the form open.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Intent phone_mony_intent = new Intent();
                        // The friend screen's extras are forwarded as-is, so the caller receives
                        // whatever keys that screen set, not necessarily select_player.
                        phone_mony_intent.putExtras(bundle);
                        setResult(RESULT_OK, phone_mony_intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
