/*
 * Shows a shop cover image full size and lets only its owner pick a new one from the album. The
 * change button appears only when member_id matches the signed-in member. Tapping it opens
 * AlbumActivity1 for one image with request code SELECT_COVER. A RESULT_OK coming back under that
 * code closes this screen.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 小店封面: 看封面大图，店主可以从相册另选封面 (选好后由小店页上传，见 RefreshStoreEvent)。
 */
public class UserStoreAlbumActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the album picker's answer.
     */
    private static final int SELECT_COVER = 1;

    private int member_id;

    public static void startIntentActivity(Context context, String coverUrl, int member_id, int agentId) {
        Intent intent = new Intent(context, UserStoreAlbumActivity.class);
        intent.putExtra("cover_url", coverUrl);
        intent.putExtra("member_id", member_id);
        intent.putExtra("agent_id", agentId);
        // Starting an activity from a context that is not an Activity needs a new task on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_store_album);
        // 0 when the extra is missing.
        member_id = getIntent().getIntExtra("member_id", 0);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText("店铺封面");
        ImageView ivCover = (ImageView) findViewById(R.id.iv_cover);
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image_yungao)
                .display(ivCover, getIntent().getStringExtra("cover_url"));
        TextView tvChangeCover = (TextView) findViewById(R.id.tv_change_cover);
        // A visitor's id differs from member_id, so the change button stays hidden for them.
        boolean isOwner = member_id == UserManager.getMemberId(this);
        tvChangeCover.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        tvChangeCover.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_change_cover:
                // type "2": 小店封面，选好后 AlbumActivity1 发出 RefreshStoreEvent
                AlbumActivity1.startAlbumActivity1(this, 1, SELECT_COVER, "2");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves this screen open.
        if (requestCode == SELECT_COVER && resultCode == RESULT_OK) {
            finish();
        }
    }
}
