/*
 * Shows the per-hole scores passed in the intent and returns a tapped hole as the result. A single
 * golfer gets a one-column list; several golfers get a grid with a hole column plus one column per
 * golfer. initData reads the extras, picks the adapter and layout manager, and sets column.
 * backToHole relies on column to map adapter positions to rows. The finish button opens the
 * footprint detail screen with the same footprint and card ids.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ScoreCardSingleAdapter;
import com.ralvevo.haoqiu.activity.adapter.ScoreCardTeamAdapter;
import com.ralvevo.haoqiu.domain.footprint.MatchPlayInformation;
import com.ralvevo.haoqiu.domain.footprint.OnScoreRelativeListener;

/**
 * 记分明细预览：记分卡页传来的各洞成绩表，点某一洞回到记分卡的那一洞；
 * 点完成打开记分卡的足迹详情（可保存发布）
 */
public class GrossPreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_center;
    private RecyclerView rv_gross_preview;
    private TextView tv_finish;

    private int footprint_id;
    private int card_id;
    private int plannedHoleNum;
    private int pagePosition;
    /**
     * 一个球员用单人表，多个球员用队伍表（第一列是球洞，其余每列一个球员）
     */
    private int column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gross_preview);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rv_gross_preview = (RecyclerView) findViewById(R.id.rv_gross_preview);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_center.setText(R.string.text_score_card);
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras or score data the list stays empty and column keeps its default.
        if (bundle == null) {
            return;
        }
        footprint_id = bundle.getInt("footprint_id");
        card_id = bundle.getInt("card_id");
        plannedHoleNum = bundle.getInt("plannedHoleNum");
        pagePosition = bundle.getInt("pagePosition");
        MatchPlayInformation matchPlayInformation = bundle.getParcelable("matchPlayInformation");
        if (matchPlayInformation == null || matchPlayInformation.getMultiGolferScoreList() == null) {
            return;
        }
        // A missing partner list counts as one golfer and uses the single-player table.
        int golferNum = matchPlayInformation.getPartnerList() == null ? 1 : matchPlayInformation.getPartnerList().size();
        OnScoreRelativeListener listener = new OnScoreRelativeListener() {
            @Override
            public void onScoreRelativeListener(View v, int p) {
                backToHole(p);
            }
        };
        if (golferNum <= 1) {
            column = 1;
            ScoreCardSingleAdapter adapter = new ScoreCardSingleAdapter(this, plannedHoleNum);
            adapter.setMultiGolferScoreList(matchPlayInformation.getMultiGolferScoreList());
            adapter.setPagePosition(pagePosition);
            adapter.setOnScoreRelativeListener(listener);
            rv_gross_preview.setLayoutManager(new LinearLayoutManager(this));
            rv_gross_preview.setAdapter(adapter);
        } else {
            column = golferNum + 1;
            ScoreCardTeamAdapter adapter = new ScoreCardTeamAdapter(this, golferNum, plannedHoleNum);
            adapter.setMultiGolferScoreList(matchPlayInformation.getMultiGolferScoreList());
            adapter.setPagePosition(pagePosition);
            adapter.setOnScoreRelativeListener(listener);
            GridLayoutManager manager = new GridLayoutManager(this, column);
            // 前后九洞之间的间隔占一整行
            final int gapIndex = column * 10;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position == gapIndex ? column : 1;
                }
            });
            rv_gross_preview.setLayoutManager(manager);
            rv_gross_preview.setAdapter(adapter);
        }
    }

    /**
     * 把点击的位置换成记分卡的页（0到17洞），合计行不跳转
     */
    private void backToHole(int p) {
        int row;
        if (column == 1) {
            // 单人表：0-8前九洞，9合计，10间隔，11-19后九洞，20合计
            row = p < 10 ? p : p - 1;
        } else {
            // Each grid row holds column cells and the gap is one cell. With column 4, p 45 gives
            // (45-1)/4, which is row 11.
            row = p < column * 10 ? p / column : (p - 1) / column;
        }
        // Rows 9 and 19 are subtotal rows, so tapping them keeps the screen open.
        if (row == 9 || row >= 19) {
            return;
        }
        // Rows 10 to 18 follow the front-nine subtotal row, so one is subtracted: row 11 maps to
        // hole 10.
        int hole = row < 9 ? row : row - 1;
        Intent intent = new Intent();
        // The caller reads pagePosition from this result to jump to that hole.
        intent.putExtra("pagePosition", hole);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                FootprintDetailModifyActivity.toFootprintDetailModifyActivity(this, GrossPreviewActivity.class.getName(), footprint_id, card_id);
                break;
            default:
                break;
        }
    }
}
