/*
 * Shows an album's name and visibility, lets the user change each on its own screen, then returns
 * both to the caller as a result. onCreate binds the views and reads the "albumname" and
 * "permission" extras. Taps on the name or permission row start a child screen for a result, and
 * onActivityResult writes the returned value into the matching label. Leaving by the back icon or
 * the system back key goes through backData, which rebuilds the result from the on-screen labels
 * rather than from the fields.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

public class CircleAlbumInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    TextView mTvName;
    TextView mTvPermission;
    private String mName;
    private int mPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_album_info);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPermission = (TextView) findViewById(R.id.tv_permission);

        mBack.setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_permission).setOnClickListener(this);
        getIntentData();
        initView();
    }

    /**
     * A permission of 0, which is also the default when the extra is missing, is shown as visible
     * to everyone; any other value is shown as visible only to circle members.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("albumname");
            mPermission = getIntent().getIntExtra("permission", 0);
        }
        mTvName.setText(mName);
        if (mPermission == 0) {
            mTvPermission.setText("所有人可见");
        } else {
            mTvPermission.setText("仅圈成员可见");
        }
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("相册信息");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            backData();

        } else if (id == R.id.rl_name) {
            // The current label text is passed, not the original extra, so a name already changed
            // in this session becomes the child screen's starting value.
            String name = mTvName.getText().toString().trim();
            Intent intent = new Intent(this, CircleAlbumNameActivity.class);
            intent.putExtra("albumname", name);
            startActivityForResult(intent, 1861);
        } else if (id == R.id.rl_permission) {
            Intent intent = new Intent(this, CircleAlbumPermissionActivity.class);
            intent.putExtra("permission", mPermission);
            // from_where 1 tells the permission screen to address its result to this screen rather
            // than the create screen.
            intent.putExtra("from_where", 1);
            startActivityForResult(intent, 1860);
        }
    }

    private void backData() {
        Intent intent = new Intent(this, AlbumDetailActivity.class);
        String name = mTvName.getText().toString().trim();
        String permission = mTvPermission.getText().toString().trim();
        intent.putExtra("albumname", name);
        // The integer is recovered by matching the label text, so this string must stay identical
        // to the one set elsewhere in this class; the members-only label maps to 1, and any other
        // text maps to 0.
        intent.putExtra("permission", permission.equals("仅圈成员可见") ? 1 : 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes must match the ones passed to startActivityForResult in onClick; a
        // cancelled child leaves the label and field unchanged.
        if (requestCode == 1860) {//选择相册修改权限

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int permission = data.getIntExtra("permission", 0);
                    if (permission == 0) {
                        mTvPermission.setText("所有人可见");
                    } else {
                        mTvPermission.setText("仅圈成员可见");
                    }
                    mPermission = permission;

                }
            }

        } else if (requestCode == 1861) {//相册命名
            // Only RESULT_OK updates the name, so backing out of the name screen keeps the old
            // label.
            if (resultCode == RESULT_OK) {

                String name = data.getStringExtra("albumname");
                mTvName.setText(name);
            }
        }
    }

    @Override
    public void onBackPressed() {//监听物理返回键
        backData();
    }
}
