/*
 * Shows a coach a screen to push a member's class expiry back by one to five months and sends the
 * resulting day count to the server. onCreate reads the class id and current expiry date from the
 * intent extras and defaults the new date to one month later. Taps on the inner list adapter's
 * rows change the activity's shared expire_date_after and day_num fields. The confirm button
 * passes the postpone flag to run. doDataConnection maps that flag to the service call, and
 * doProcessData closes the screen with RESULT_OK when a result comes back.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberClassDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 教练端会员课程延后
 *
 */
public class TeachingMemberClassPostponeActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request flag that ties the confirm tap, the service call in doDataConnection and the result
     * handling in doProcessData together.
     */
    private static final int TEACHING_MEMBER_CLASS_POSTPONE = 1;


    private ImageView back; // 返回
    private TextView tv_title; // 标题
    private ListView lv_time; // 时间列表
    private TextView tv_postpone_date; // 延后到的日期
    private Button bt_confirm; // 确认
    private ProgressBar running; //请求数据时的转圈
    private Button refresh; // 刷新按钮

    private PostponeAdapter adapter;


    private int class_id;
    /**
     * Days between expire_date and expire_date_after; this count, not the target date, is what the
     * server receives.
     */
    private int day_num;
    private String expire_date;
    private String expire_date_after;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaching_member_class_postpone);
        // Both extras are required: getExtras() is dereferenced directly, and expire_date is fed
        // to DateUtil parsing below.
        class_id = getIntent().getExtras().getInt("class_id");
        expire_date = getIntent().getExtras().getString("expire_date");
        initUI();

        // Starting at one month matches the adapter's default selection, so the shown date and the
        // checked row agree before any tap.
        expire_date_after = DateUtil.getDateAddMonth(expire_date,1);

        tv_postpone_date.setText(expire_date_after);

        // Computed here so that confirming without touching the list still postpones by one month.
        day_num = DateUtil.differ(DateUtil.string2Date2(expire_date),DateUtil.string2Date2(expire_date_after));
    }

    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        lv_time = (ListView) findViewById(R.id.lv_time);
        tv_postpone_date = (TextView) findViewById(R.id.tv_postpone_date);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);

        // 返回按钮
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        tv_title.setText(getResources().getString(R.string.text_postpone_teaching_class));

        bt_confirm.setOnClickListener(this);
        refresh.setOnClickListener(this);

        adapter = new PostponeAdapter(this);
        lv_time.setAdapter(adapter);
        // Marks the first row (one month) as checked, consistent with the default date set in
        // onCreate.
        adapter.setMonth(1);
        adapter.notifyDataSetChanged();
        HQUtil.setListViewHeightBasedOnChildren(lv_time);



    }


    @Override
    public Object doDataConnection(int postFlag, Object... params) throws Exception {
        Object returnObj=null;
        switch (postFlag){
            case TEACHING_MEMBER_CLASS_POSTPONE: // 教练端会员课程延后
                // Uses whatever day_num holds when the request runs, i.e. the last row the user
                // tapped.
                returnObj = CoachService.postponeTeachingMemberClass(UserManager.getSessionId(this),class_id,day_num);
                break;
        }
        return returnObj;
    }

    @Override
    public void doProcessData(int postFlag, Object... params) {
        switch (postFlag){
            case TEACHING_MEMBER_CLASS_POSTPONE: // 教练端会员课程延后

                // The result object is taken from the second parameter; if it is null the screen
                // stays open and nothing is shown.
                TeachingMemberClassDetail teachingMemberClassDetail = (TeachingMemberClassDetail) params[1];
                if (teachingMemberClassDetail != null) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int postFlag, String errorMess) {
        super.doProcessError(postFlag, errorMess);
        // Hides the loading spinner so the user can retry after the error toast.
        running.setVisibility(View.GONE);
        ToastUtil.show(this, errorMess);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back: // 返回
                finish();
                break;
            case R.id.bt_confirm: // 确认延后按钮

                // No guard against repeated taps; each tap issues another postpone request with
                // the current day_num.
                run(TEACHING_MEMBER_CLASS_POSTPONE);

                break;
        }
    }

    /**
     * Lists the postpone choices and, as an inner class, writes the activity's date and day-count
     * fields and updates its date label directly when a row is tapped.
     */
    class PostponeAdapter extends BaseAdapter implements View.OnClickListener{

        private Context context;
        /**
         * One-based count of months currently selected; row position + 1 equals this value for the
         * checked row.
         */
        private int month = 1;

        public PostponeAdapter(Context context) {
            this.context = context;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        @Override
        public int getCount() {
            // Fixed at five rows, one per month option from one to five.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.postpone_time, null);
                holder.rl_postpone = (RelativeLayout) convertView.findViewById(R.id.rl_postpone); // 日期
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date); // 日期
                holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check); // 选中状态
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            Resources resources = context.getResources();
            // Labels are one-based: position 0 shows one month, position 4 shows five months.
            holder.tv_date.setText(resources.getString(R.string.text_num_month,position + 1));
            if (position + 1 == month) {
                holder.iv_check.setBackgroundResource(R.mipmap.ic_radio_selected_icon);
            } else {
                holder.iv_check.setBackgroundResource(R.mipmap.ic_radio_nor);
            }

            // The row position is stored as a tag so the shared click listener can tell which row
            // was tapped.
            holder.rl_postpone.setTag(position);
            holder.rl_postpone.setOnClickListener(this);



            return convertView;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_postpone: // 延后的时间段

                    // Tag 2 (third row) gives month 3, and the new expiry is three months after
                    // the original expire_date, not after the previously chosen date.
                    month = (Integer) v.getTag() + 1;

                    expire_date_after = DateUtil.getDateAddMonth(expire_date,month);

                    tv_postpone_date.setText(expire_date_after);

                    day_num = DateUtil.differ(DateUtil.string2Date2(expire_date),DateUtil.string2Date2(expire_date_after));

                    // Redraws every row so the radio check moves to the newly selected month.
                    this.notifyDataSetChanged();

                    break;

            }
        }

        class ViewHolder {
            private RelativeLayout rl_postpone; // 日期
            private TextView tv_date; // 日期
            private ImageView iv_check; // 选中状态
        }
    }
}
