/*
 * Lets the user pick who can see an album with two check boxes and returns the choice as an
 * integer "permission" result: 0 for everyone, 1 for circle members only. The incoming
 * "permission" extra checks the matching box, and the listeners keep the two boxes mutually
 * exclusive. The back icon and the system back key both go through back, which reads the box
 * state, picks the result Intent's target from "from_where", and finishes with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class CircleAlbumPermissionActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    CheckBox mCbAll;
    CheckBox mCbMember;
    TextView mCenterText;
    private int mFrom;
    private int mPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_album_permission);
        mBack = (ImageView) findViewById(R.id.back);
        mCbAll = (CheckBox) findViewById(R.id.cb_all);
        mCbMember = (CheckBox) findViewById(R.id.cb_member);
        mCenterText = (TextView) findViewById(R.id.center_text);


        // The back icon is the only view wired to onClick, so onClick needs no id check.
        mBack.setOnClickListener(this);
        if (getIntent() != null) {
            mPermission = getIntent().getIntExtra("permission", 0);
            mFrom = getIntent().getIntExtra("from_where", 0);
        }
        initView();
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("谁可以看");

        // 0 checks the everyone box and any other value checks the members box; this runs before
        // the listeners are attached, so it triggers neither.
        if (mPermission == 0) {
            mCbAll.setChecked(true);

        } else {
            mCbMember.setChecked(true);
        }

        mCbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one box unchecks the other, and the checked box is disabled so tapping
                // it again cannot leave both unchecked. For example, tapping members unchecks
                // everyone, disables members and re-enables everyone.
                if (isChecked) {
                    mCbMember.setChecked(false);
                } else {
                    mCbAll.setChecked(isChecked);
                }
                mCbAll.setEnabled(false);
                mCbMember.setEnabled(true);
            }
        });

        mCbMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbAll.setChecked(false);
                } else {
                    mCbMember.setChecked(isChecked);
                }
                mCbMember.setEnabled(false);
                mCbAll.setEnabled(true);

            }
        });

    }

    @Override
    public void onClick(View v) {
        back();
    }

    @Override
    public void onBackPressed() {//监听物理返回键事件
        back();
    }

    private void back() {
        // Only the everyone box is read: checked gives 0, otherwise 1.
        if (mCbAll.isChecked()) {
            mPermission = 0;
        } else {
            mPermission = 1;
        }
        Intent intent;
        // from_where 0, also the default when the extra is missing, targets the create screen and
        // any other value the info screen; the caller only reads the extras.
        if (mFrom == 0) {
            intent = new Intent(this, CircleCreateAlbumActivity.class);
        } else {
            intent = new Intent(this, CircleAlbumInfoActivity.class);
        }
        intent.putExtra("permission", mPermission);
        setResult(RESULT_OK, intent);
        finish();
    }
}
