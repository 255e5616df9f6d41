/*
 * Shows the details of one putt. onCreate reads "play_data_id", shows a loading dialog and starts
 * the PLAY_DATA request; doDataConnection fetches the record through the simulate service, and
 * doProcessData fills the image, orientation, club, time and stat grid. The loaded record is kept
 * in playData so the play button can later open its video in ExoPlayerActivity. The loading dialog
 * is closed in afterProcess on success and in doProcessError on failure, where the message is also
 * toasted.
 */
package com.ralvevo.haoqiu.activity.user.mypushrod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.PlayDataBean;
import cn.com.valralia.tf.simulate.PlayDataDetail;
import cn.com.valralia.tf.simulate.SimulateService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.pushrod.PushRodGVAdapter;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 一次推杆的详细数据 ("play_data_id")
 */
public class PushRodDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to run and matched in doDataConnection and doProcessData; any other code
     * returns null and is ignored.
     */
    private static final int PLAY_DATA = 1504;

    private int playDataId;
    /**
     * Null until a successful load; onClick checks it because the play button can be tapped before
     * the response arrives.
     */
    private PlayDataBean playData;

    ImageView back;
    TextView centerText;
    ImageView ivPlayImage;
    ImageView ivPlay;
    ImageView ivOrientation;
    TextView tvOrientation;
    ImageView ivClub;
    TextView tvPlayTime;
    GridView gvData;
    private PushRodGVAdapter gvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_rod_detail);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        ivPlayImage = findViewById(R.id.iv_play_image);
        ivPlay = findViewById(R.id.iv_play);
        ivOrientation = findViewById(R.id.iv_orientation);
        tvOrientation = findViewById(R.id.tv_orientation);
        ivClub = findViewById(R.id.iv_club);
        tvPlayTime = findViewById(R.id.tv_play_time);
        gvData = findViewById(R.id.gv_data);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        centerText.setText("推杆详情");
        gvAdapter = new PushRodGVAdapter(this);
        gvData.setAdapter(gvAdapter);

        // A missing extra gives 0, and the request is still sent with that id.
        playDataId = getIntent().getIntExtra("play_data_id", 0);
        showLoadingDialog();
        run(PLAY_DATA);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        if (requestCode == PLAY_DATA) {
            SimulateService.Iface client = ShowUtil.getTFSimulateInstance().client();
            return client.getPlayData(ShowUtil.getHeadBean(context, null), playDataId);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        if (requestCode != PLAY_DATA) {
            return;
        }
        // The response is read from params[1]. A null response, an error code other than 0 or a
        // missing play record all leave the screen unfilled; only the error-code case reports
        // anything, through ShowUtil.handleError.
        PlayDataDetail detail = (PlayDataDetail) params[1];
        if (detail == null) {
            return;
        }
        if (detail.getErr() != null && detail.getErr().getCode() != 0) {
            ShowUtil.handleError(context, detail.getErr());
            return;
        }
        playData = detail.getPlayData();
        if (playData == null) {
            return;
        }
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_vertical_temp_image).display(ivPlayImage, playData.getPlayImage());
        // The play button is shown only when the record has a video address.
        ivPlay.setVisibility(StringUtils.isEmpty(playData.getVideo()) ? View.GONE : View.VISIBLE);
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image_yungao).display(ivOrientation, playData.getOrientationImage());
        tvOrientation.setText(playData.getOrientationString());
        // A record without a club passes an empty image path instead of dereferencing null.
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image_yungao).display(ivClub,
                playData.getClub() != null ? playData.getClub().getClubImage() : "");
        tvPlayTime.setText(playData.getPlayTime());
        if (playData.getTextList() != null) {
            gvAdapter.refresh(playData.getTextList());
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        super.doProcessError(requestCode, errorMsg);
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == ivPlay) {
            if (playData == null || StringUtils.isEmpty(playData.getVideo())) {
                ToastUtil.show(this, "视频地址不存在");
                return;
            }
            // Opens the player with the video address as the "article_url" extra; this is reached
            // only after the null and empty checks above.
            Intent intent = new Intent(this, ExoPlayerActivity.class);
            intent.putExtra("article_url", playData.getVideo());
            startActivity(intent);
        }
    }
}
