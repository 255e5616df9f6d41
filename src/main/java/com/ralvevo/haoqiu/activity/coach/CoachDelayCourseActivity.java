/*
 * Lets a coach extend a teaching class by 30 to 180 days, in steps of 30 days. onCreate binds the
 * views, reads the class id from the intent and records the current time. initView wires the six
 * option rows to setSelect, which moves the check mark, shows the new end date and stores the
 * chosen day count in finalDate. Pressing confirm runs request 7036: doDataConnection sends
 * classId and finalDate through CoachService. A non-null result shows a success message, returns
 * RESULT_OK and closes the screen, and an error shows the server message.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CoachDelayCourseActivity extends BaseActivity implements View.OnClickListener{
    ImageView back;
    TextView centerText; //标题名

    ImageView iv180day;
    ImageView iv150day;
    ImageView iv120day;
    ImageView iv90day;
    ImageView iv60day;
    ImageView iv30day;
    RelativeLayout rl180day;  //180天的布局
    RelativeLayout rl150day; //150天的布局
    RelativeLayout rl120day; //120天的布局
    RelativeLayout rl90day; //90天的布局
    RelativeLayout rl60day; //60天的布局
    RelativeLayout rl30day; //30天的布局
    ProgressBar running;

    TextView tv180day;  //180天
    TextView tv150day; //150天
    TextView tv120day; //120天
    TextView tv90day; //90天
    TextView tv60day; //60天
    TextView tv30day; //30天
    TextView tvConfirm;
    TextView tvDelayDay; //延期多少天
    /**
     * Thirty days in milliseconds (30 × 86,400,000). It is kept as text and parsed with
     * Long.valueOf each time a preview date is computed.
     */
    private String thirtyDate = "2592000000";
    /**
     * Number of days sent with the postpone request. It starts at 30, so confirming without
     * picking a row asks for the shortest extension.
     */
    private long finalDate = 30l;
    /**
     * Time the screen opened, in milliseconds. Every previewed end date is this base plus the
     * chosen span, so the preview stays fixed while the screen is open.
     */
    private long date;


    private int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_delay_course);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        iv120day = (ImageView) findViewById(R.id.iv_120day);
        iv150day = (ImageView) findViewById(R.id.iv_150day);
        iv180day = (ImageView) findViewById(R.id.iv_180day);
        iv30day = (ImageView) findViewById(R.id.iv_30day);
        iv60day = (ImageView) findViewById(R.id.iv_60day);
        iv90day = (ImageView) findViewById(R.id.iv_90day);
        rl120day = (RelativeLayout) findViewById(R.id.rl_120day);
        rl150day = (RelativeLayout) findViewById(R.id.rl_150day);
        rl180day = (RelativeLayout) findViewById(R.id.rl_180day);
        rl30day = (RelativeLayout) findViewById(R.id.rl_30day);
        rl60day = (RelativeLayout) findViewById(R.id.rl_60day);
        rl90day = (RelativeLayout) findViewById(R.id.rl_90day);
        running = (ProgressBar) findViewById(R.id.running);
        tv120day = (TextView) findViewById(R.id.tv_120day);
        tv150day = (TextView) findViewById(R.id.tv_150day);
        tv180day = (TextView) findViewById(R.id.tv_180day);
        tv30day = (TextView) findViewById(R.id.tv_30day);
        tv60day = (TextView) findViewById(R.id.tv_60day);
        tv90day = (TextView) findViewById(R.id.tv_90day);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvDelayDay = (TextView) findViewById(R.id.tv_delay_day);

        if (back != null) {
            back.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }
        if (tvDelayDay != null) {
            tvDelayDay.setOnClickListener(this);
        }
         date = System.currentTimeMillis();

        // Falls back to 0 when the caller passed no class id; the value is sent unchanged with the
        // postpone request.
        classId = getIntent().getIntExtra("teaching_class_id",0);

        initView();


    }

    private void initView() {
        // Both arrays use the same order, shortest span first, so index i means (i + 1) × 30 days
        // in setSelect.
        RelativeLayout[] rl = {rl30day, rl60day, rl90day, rl120day, rl150day, rl180day};
        final ImageView[] iv = {iv30day, iv60day, iv90day, iv120day, iv150day, iv180day};
        running.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("延期课程");

        // Shows the 30-day end date at first, to match the initial value of finalDate.
        tvDelayDay.setText(getResources().getString(R.string.archives_order_expire_delay, DateUtil.formatDateYear(date+Long.valueOf(thirtyDate))));

        for (int i = 0; i < rl.length; i++) {

            // Copied into a final local because the anonymous listener can only capture final or
            // effectively final values.
            final int finalI = i;
            rl[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelect(finalI, iv);

                }

            });

        }

    }

    /**
     * Shows only the check mark at index no and hides the other five, then updates the preview and
     * finalDate together. Example: no = 2 previews date + 3 × 2592000000 ms and sets finalDate to
     * 90.
     */
    private void setSelect(int no, ImageView[] iv) {
        finalDate = 0l;
        for (int i = 0; i < iv.length; i++) {
            if (i == no) {
                iv[i].setVisibility(View.VISIBLE);
            } else {
                iv[i].setVisibility(View.GONE);
            }
        }
        tvDelayDay.setText(getResources().getString(R.string.archives_order_expire_delay, DateUtil.formatDateYear(date+(no+1)*Long.valueOf(thirtyDate))));
        finalDate = (no+1)*30;

    }

    @Override
    public Object doDataConnection(int request, Object... params) throws Exception {
        switch (request) {
            case 7036:
                // finalDate is at most 180, so the narrowing cast to int keeps its value.
                return CoachService.postponeTeachingMemberClass(UserManager.getSessionId(this), classId, (int)finalDate);
        }
        return null;
    }

    @Override
    public void doProcessData(int request, Object... params) {
        // Hides the spinner shown by the confirm click before the result is checked, so it also
        // goes away when the result is null and the screen stays open.
        running.setVisibility(View.GONE);
        switch (request) {
            case 7036:
                TeachingMemberClassDetail teachingMemberClassDetail =(TeachingMemberClassDetail)params[1];
                if(teachingMemberClassDetail!=null){
                    ToastUtil.show(this,"修改成功");
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
        super.doProcessData(request, params);
    }

    @Override
    public void doProcessError(int request, String errMsg) {
        super.doProcessError(request, errMsg);
        running.setVisibility(View.GONE);
        ToastUtil.show(context,errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The spinner stays visible until doProcessData or doProcessError hides it.
            case R.id.tv_confirm:
                running.setVisibility(View.VISIBLE);
                run(7036);
                break;
        }
    }
}
