/*
 * Shows course details either straight from a passed ClubInfo or after fetching one by clubId
 * through BaseActivity's run, doDataConnection and doProcessData cycle. fillData writes the name,
 * the introduction and a multi-line summary built by appendLine, which skips blank fields. A
 * loading dialog is shown only for the fetch, and afterProcess dismisses it whatever the outcome.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.teetime.ClubInfo;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.StringUtils;

/**
 * 球场资料: the course's name, introduction and data (build date, designer, fairways, grass,
 * area, facilities). Takes a ready "clubInfo", or a "clubId" whose info it loads.
 */
public class ClubDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Connection type for the single request; any other type fetches nothing and is ignored.
     */
    private static final int CLUB_INFO = 1;

    private TextView tvName;
    private TextView tvIntro;
    private TextView tvData;
    /**
     * Kept as a field because doDataConnection reads it when the fetch runs.
     */
    private String clubId;

    public static void startIntentActivity(Context context, ClubInfo clubInfo) {
        Intent intent = new Intent(context, ClubDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("clubInfo", clubInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(getString(R.string.text_club_detail));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_club_detail_name);
        tvIntro = (TextView) findViewById(R.id.tv_club_detail_intro);
        tvData = (TextView) findViewById(R.id.tv_club_detail_data);

        ClubInfo clubInfo = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clubInfo = (ClubInfo) extras.getSerializable("clubInfo");
            clubId = extras.getString("clubId");
        }
        // A passed ClubInfo wins and no request is made; with neither value the screen stays blank
        // and no dialog appears.
        if (clubInfo != null) {
            fillData(clubInfo);
        } else if (!StringUtils.isEmpty(clubId)) {
            showLoadingDialog();
            run(CLUB_INFO);
        }
    }

    private void fillData(ClubInfo clubInfo) {
        tvName.setText(clubInfo.getClub_name());
        tvIntro.setText(clubInfo.getIntroduction());
        StringBuilder data = new StringBuilder();
        appendLine(data, "建成时间", clubInfo.getBuild_date());
        appendLine(data, "设计师", clubInfo.getDesigner());
        appendLine(data, "球场类型", clubInfo.getCourse_kind());
        appendLine(data, "球场数据", clubInfo.getCourse_data());
        appendLine(data, "球道长度", clubInfo.getFairway_length());
        appendLine(data, "球道草种", clubInfo.getFairway_grass_seed());
        appendLine(data, "果岭草种", clubInfo.getGreen_grass_seed());
        appendLine(data, "占地面积", clubInfo.getCourse_area());
        appendLine(data, "球道介绍", clubInfo.getFairway_intro());
        appendLine(data, "球会设施", clubInfo.getClub_facility());
        appendLine(data, "地址", clubInfo.getAddress());
        appendLine(data, "电话", clubInfo.getPhone());
        tvData.setText(data.toString());
    }

    /** Adds "label：value" on its own line; an empty value adds nothing. */
    private static void appendLine(StringBuilder sb, String label, String value) {
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // A newline goes only between entries, so the text never starts or ends with one; with
        // only the build date and phone set, the result is two lines, "建成时间：x" and then "电话：y".
        if (sb.length() > 0) {
            sb.append('\n');
        }
        sb.append(label).append("：").append(value);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception {
        if (connectionType == CLUB_INFO) {
            return TeetimeService.getClubInfo(clubId, "1", 1);
        }
        return null;
    }

    @Override
    public void doProcessData(int connectionType, Object... values) {
        // The fetched ClubInfo is read from values[1]; a shorter array or a null entry leaves the
        // screen as it was.
        if (connectionType == CLUB_INFO && values.length > 1 && values[1] != null) {
            fillData((ClubInfo) values[1]);
        }
    }

    @Override
    public void doProcessError(int connectionType, String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void afterProcess(int connectionType, Object... values) {
        // Runs after both success and error, closing the dialog opened in onCreate.
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
