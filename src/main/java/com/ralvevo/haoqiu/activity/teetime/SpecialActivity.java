/*
 * Shows the special-offer tee times of one club in a list. The static launcher packs clubId (as a
 * string) and the selected date into the extras, and onCreate reads them back. onCreate then wires
 * the views and calls run with CLUB_SPECIAL_OFFER. doDataConnection matches that id to build the
 * TeetimeService request, doProcessData matches it to read the returned list, and doProcessError
 * handles a failed request. The progress bar is shown when the request starts and hidden again by
 * both doProcessData and doProcessError.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SpecialClubAdapter;
import com.ralvevo.haoqiu.domain.teetime.SpecialOffer;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 特惠
 */
public class SpecialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request id passed to run; doDataConnection and doProcessData both switch on it to tell this
     * request apart.
     */
    private static final int CLUB_SPECIAL_OFFER = 1;
    private ListView lSpecialListView;
    private SpecialClubAdapter specialClubAdapter;
    private ArrayList<SpecialOffer> listSpecialContents;
    private ProgressBar running;// 加载数据进度
    private Button refresh;   // 如果数据加载失败
    private TextView tTitle;    // 标题
    private ImageView back;     // 返回
    private String selectedDate;    // 选择的日期
    private String clubId;              // 球场ID
    private String week_day;            // 时间（日）
    private Bundle bundle;

    /**
     * 启动方法
     *
     * @param cxt         context
     * @param selectedDate 选择的时间
     * @param requestCode 回调标志
     */
    public static void startIntentActivityForResult(Context cxt, int clubId, String selectedDate, int requestCode) {
        // cxt is cast to Activity to call startActivityForResult, so callers must pass an
        // Activity, not an application or service context.
        Intent intent = new Intent(cxt, SpecialActivity.class);
        // The int id is turned into a string here because onCreate reads it back with getString.
        intent.putExtra("clubId", clubId + "");
        intent.putExtra("selectedDate", selectedDate);
        ((Activity) cxt).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_club);
        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_special_teetime));
        refresh.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        lSpecialListView = (ListView) findViewById(R.id.lSpecialListView);
        //特惠球场
        specialClubAdapter = new SpecialClubAdapter(this);
        lSpecialListView.setVerticalFadingEdgeEnabled(false);
        lSpecialListView.setAdapter(specialClubAdapter);
        // Expects to be started through startIntentActivityForResult: the extras bundle is used
        // without a null check.
        bundle = this.getIntent().getExtras();
        selectedDate = bundle.getString("selectedDate");
        clubId = bundle.getString("clubId");
        week_day = "" + DateUtil.getWeek(selectedDate);
        week_day = "";
        selectedDate = "";
        run(CLUB_SPECIAL_OFFER);

    }

    @Override
    public Object doDataConnection(int requestID, Object... paramArrayOfObject)
            throws Exception {
        // Shows the spinner as the request starts; doProcessData and doProcessError hide it again.
        running.setVisibility(View.VISIBLE);
        switch (requestID) {
            //特惠球场
            case CLUB_SPECIAL_OFFER:
                // week_day and selectedDate are empty strings at this point, since onCreate resets
                // both after reading the extras, so clubId is the only non-empty argument.
                return TeetimeService.clubSpecialOffer(clubId, week_day, selectedDate);

        }
        // Any other request id returns null.
        return null;
    }

    @Override
    public void doProcessData(int requestID, Object... paramArrayOfObject) {
        running.setVisibility(View.GONE);
        switch (requestID) {
            case CLUB_SPECIAL_OFFER:
                // The result list is read from index 1 of the parameters, with an unchecked cast.
                listSpecialContents = (ArrayList<SpecialOffer>) paramArrayOfObject[1];
                // A null or empty result leaves the adapter untouched, so any rows already shown
                // stay in place.
                if (listSpecialContents != null && listSpecialContents.size() > 0) {
                    specialClubAdapter.update(listSpecialContents);
                    specialClubAdapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        super.doProcessError(requestCode, msg);
        ToastUtil.show(this, msg);
        // After an error both the refresh button and the spinner are hidden, so nothing is left on
        // screen to retry with.
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has a case; it closes the screen without calling setResult, so the
        // caller gets RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.back:

                this.finish();

                break;
        }

    }

}
