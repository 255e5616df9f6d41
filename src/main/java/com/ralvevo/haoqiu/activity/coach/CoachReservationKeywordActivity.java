/*
 * Provides a keyword search over one coach's member reservations, shown as a paged list where the
 * coach can confirm that a lesson took place. Submitting the search action on the soft keyboard
 * stores the keyword, resets page_no to 1 and runs the list request. doDataConnection calls
 * CoachService with the shared fields coach_id, page_no and keyword, and doProcessData replaces or
 * extends the adapter's rows. Scrolling to the footer row while idle posts a message to MyHandler,
 * which advances page_no and requests the next page. Confirming a lesson stores that row's ids in
 * activity fields before the completion request runs, and a successful completion makes back()
 * return RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class CoachReservationKeywordActivity extends BaseActivity implements OnClickListener, OnScrollListener {

    /**
     * Request code for the paged list call, shared by run, doDataConnection, doProcessData and
     * doProcessError so each response reaches the matching branch.
     */
    private final int TEACHING_MEMBER_RESERVATION_LIST = 1;

    private EditText et_history;
    private TextView tv_no_search;

    private ListView lv_search_history;
    private ProgressBar running;
    private View moreView;
    /**
     * Index of the last visible row, footer included, updated by onScroll and compared with count
     * to detect that the footer has scrolled into view.
     */
    private int lastItem;
    /**
     * 1-based page sent with the list request; reset to 1 on each new search and incremented only
     * by MyHandler before a load-more call.
     */
    private int page_no = 1;
    /**
     * Blocks a second load-more while one is in flight; set in onScrollStateChanged and cleared
     * when a list response or a list error arrives.
     */
    private boolean loadingMore = false;
    /**
     * True once a page returns fewer than 20 rows, which stops further load-more triggers until a
     * new search replaces the results.
     */
    private boolean noMore = false;
    private TextView load_over;
    /**
     * Number of data rows loaded so far, which is also the adapter index of the footer view; for
     * example, 20 loaded rows put the footer at index 20.
     */
    private int count = 0;
    /**
     * Last submitted search text; the list request reads this field, so later pages keep using it
     * even if the edit box has changed since.
     */
    private String keyword = "";
    private ListView lv_coach;
    private Handler handler;
    private LinearLayout loading;
    /**
     * Rows accumulated across pages: page 1 replaces the list with the response list, later pages
     * append to it, and the adapter is given this same list.
     */
    private List<TeachingMemberReservationData> list;

    private CoachTeachingReservationAdapter adapter;
    /**
     * Coach taken from the launching intent's extras; sent with every list and completion request
     * and passed on to the detail screen.
     */
    private int coach_id;
    /**
     * Row index of the tapped confirm button; set by the adapter together with reservation_id and
     * period_id, so doDataConnection and doProcessData can find the right reservation.
     */
    private int operate_position;
    private int reservation_id;
    private int member_id;
    private int period_id;

    /**
     * Request code for marking a reservation as taught.
     */
    private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 3;

    /**
     * Shows the progress bar and runs the list request with the current page_no; MyHandler calls
     * it for load-more, so page_no must already be advanced.
     */
    private void getTEACHING_MEMBER_RESERVATION_LIST() {
        running.setVisibility(View.VISIBLE);
        run(TEACHING_MEMBER_RESERVATION_LIST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_keyword);
        // The handler is bound to the main looper, so load-more requests posted from the scroll
        // callback start on the UI thread.
        handler = new MyHandler(this);
        Bundle extras = getIntent().getExtras();
        // requireNonNull makes a launch without extras fail here; if extras exist but lack the
        // key, getInt yields 0.
        coach_id = Objects.requireNonNull(extras).getInt("coach_id");
        running = (ProgressBar) findViewById(R.id.running);
        //刷新按钮
        Button refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        TextView bt_search = (TextView) findViewById(R.id.search_keyword_titlebar_right_btn);
        bt_search.setOnClickListener(this);
        // 搜索字符串
        this.et_history = (EditText) findViewById(R.id.et_history);
        this.tv_no_search = (TextView) findViewById(R.id.tv_no_search);
        et_history.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);

        et_history.setHint(getResources().getString(R.string.text_search_by_name_hint));

        lv_coach = (ListView) findViewById(R.id.lv_coach);
        this.lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        // The history list is never filled on this screen; it is hidden here and again after each
        // list response.
        lv_search_history.setVisibility(View.GONE);
        lv_coach = (ListView) findViewById(R.id.lv_coach);
        // Footer holding a loading spinner and an end-of-list message; it follows the data rows,
        // so its adapter index equals count.
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        lv_coach.addFooterView(moreView);
        lv_coach.setFooterDividersEnabled(false);
        adapter = new CoachTeachingReservationAdapter(this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        lv_coach.setVerticalFadingEdgeEnabled(false);
        // Focuses the box and shows the keyboard at once and again after a delay.
        initEditor();
        et_history.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query, and an empty keyword is ignored, so no
                // request is made and the current results stay.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_history.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_history.getWindowToken(), 0);
                        lv_coach.setVisibility(View.VISIBLE);
                        // A new search restarts paging from page 1 so that doProcessData replaces
                        // the list instead of appending to it.
                        page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_MEMBER_RESERVATION_LIST);
                    }
                }
                // Returning false leaves the action to the editor's default handling as well.
                return false;
            }

        });
        // Touching the box restores its focusability and focus; returning false lets the touch
        // continue to the view.
        et_history.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                et_history.setFocusable(true);
                et_history.setFocusableInTouchMode(true);
                et_history.requestFocus();
                return false;
            }
        });
        et_history.setFocusable(true);
        et_history.requestFocus();
        et_history.setFocusableInTouchMode(true);
        inputManager.showSoftInput(et_history, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object object = null;
        switch (what) {
            case TEACHING_MEMBER_RESERVATION_LIST:
                // The other filters are always passed as 0, so only the coach, the page and the
                // keyword vary between list requests.
                object = CoachService.getTeachingMemberReservation(UserManager.getSessionId(this), 0, page_no, coach_id, 0, keyword);
                break;
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                object = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(this), coach_id, reservation_id, 1, period_id);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        running.setVisibility(View.GONE);
        switch (what) {
            case TEACHING_MEMBER_RESERVATION_LIST:
                tv_no_search.setVisibility(View.GONE);
                lv_search_history.setVisibility(View.GONE);
                lv_coach.setVisibility(View.VISIBLE);
                // The list response hides the no-result text and history list and shows the result
                // list before deciding what the footer shows.
                TeachingMemberReservation teachingMemberReservation = (TeachingMemberReservation) param[1];
                List<TeachingMemberReservationData> data_list = teachingMemberReservation.getData_list();
                loadingMore = false;
                // A page shorter than 20 rows counts as the last one; for example, a page of 20
                // rows leaves noMore false and a page of 7 sets it true.
                noMore = data_list.size() < 20;
                // count restarts on page 1 and grows with each later page, keeping it equal to the
                // footer's index for the scroll check; 20 then 7 rows give 27.
                if (page_no == 1) {
                    count = data_list.size();
                } else {
                    count += data_list.size();
                }
                if (!data_list.isEmpty()) {

                    if (page_no == 1) {
                        list = data_list;
                    } else {
                        list.addAll(data_list);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // A short first page hides the footer entirely, a short later page shows the
                    // end-of-list message, and a full page hides the footer until the next scroll
                    // trigger shows the spinner.
                    if (page_no == 1 && data_list.size() < 20) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        if (data_list.size() < 20) {// 已经没有数据
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // An empty first page shows the no-result text and clears the rows; an empty
                    // later page only shows the end-of-list message.
                    if (page_no == 1) {
                        tv_no_search.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.GONE);
                        list = new ArrayList<>();
                        adapter.setData(data_list);
                        adapter.notifyDataSetChanged();
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                        load_over.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                }
                break;
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                running.setVisibility(View.GONE);
                // Marks that a reservation changed, so back() reports RESULT_OK to the screen that
                // started this one.
                needRefresh = true;
                TeachingMemberReservationData data = (TeachingMemberReservationData) param[1];
                if (data != null) {
                    // Only the confirmed row's status is updated in place, using operate_position
                    // saved when its button was tapped, so the list is not reloaded.
                    adapter.getData().get(operate_position).setReservation_status(data.getReservation_status());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (lv_coach.getVisibility() == View.VISIBLE) {
            // lastItem counts the footer too; for example, first visible 12 with 9 rows visible
            // gives 20, which matches count after one full page of 20 rows.
            lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Load-more starts only when the list is shown, the footer is the last visible row,
        // scrolling has stopped, no load is running and more pages may exist.
        int lastPosition = count;
        if (lv_coach.getVisibility() == View.VISIBLE && lastItem == lastPosition && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && !loadingMore && !noMore) {
            loadingMore = true;
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            // Message 0 is handled by MyHandler, which advances page_no and requests the next
            // page.
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Main-thread handler holding the activity through a weak reference; message 0 advances the
     * page and loads it, and every message then goes to the default handling.
     */
    static class MyHandler extends Handler {

        WeakReference<CoachReservationKeywordActivity> mActivity;

        MyHandler(CoachReservationKeywordActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            CoachReservationKeywordActivity theActivity = mActivity.get();
            if (msg.what == 0) {
                theActivity.page_no++;
                theActivity.getTEACHING_MEMBER_RESERVATION_LIST();
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void doProcessError(int what, String errorCode) {
        if (what == TEACHING_MEMBER_RESERVATION_LIST) {
            loadingMore = false;
        }
        super.doProcessError(what, errorCode);
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 6 returns RESULT_OK, opens the detail of the member last stored in
        // member_id.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            IntentUtils.toUserDetail(this, member_id);
        }

    }

    @Override
    public void onBackPressed() {
        // The back key goes through back() so that a confirmed lesson is reported as RESULT_OK.
        back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The title bar button closes the screen the same way as the back key.
            case R.id.search_keyword_titlebar_right_btn:
                back();
                break;
        }

    }

    /**
     * Requests the keyboard now and once more from a timer task 998 milliseconds later.
     */
    private void initEditor() {
        this.et_history.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_history, 0);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_history.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_history, 0);
            }
        }, 998);
    }

    private void back() {
        // Sets RESULT_OK only after at least one completion has succeeded, then closes the screen
        // in both cases.
        if (needRefresh) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    private boolean needRefresh = false;

    /**
     * Inner adapter, so its click handler can write the activity's operate_position,
     * reservation_id, period_id and member_id and start requests with run.
     */
    class CoachTeachingReservationAdapter extends BaseAdapter implements OnClickListener {

        /**
         * Starts empty so getCount works before the first response; setData swaps in the caller's
         * list by reference without copying it.
         */
        private List<TeachingMemberReservationData> data_list = new ArrayList<>();
        private final Activity context;

        class ViewHolder {
            private LinearLayout ll_reservation;
            private RoundImageView iv_head_image;
            private TextView tv_member_name;
            private TextView tv_date;
            private TextView bt_confirm_teach;
            private TextView tv_state;
            private TextView tv_product_name;
            private TextView tv_teaching_time;
            private ImageView iv_line;
            private ImageView iv_middle_line;
        }

        public CoachTeachingReservationAdapter(Activity context) {
            this.context = context;
        }

        public List<TeachingMemberReservationData> getData() {
            return data_list;
        }

        public void setData(List<TeachingMemberReservationData> data) {
            this.data_list = data;
        }

        @Override
        public int getCount() {
            return data_list.size();
        }

        @Override
        public Object getItem(int position) {
            return data_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row view through its ViewHolder tag and rebinds each field, so each status
         * branch sets the visibility of both the button and the state text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                // 根据自定义的Item布局加载布局
                convertView = View.inflate(context, R.layout.coach_teaching_resrvation_item, null);
                vh.ll_reservation = (LinearLayout) convertView.findViewById(R.id.ll_reservation);
                vh.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
                vh.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                vh.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                vh.bt_confirm_teach = (TextView) convertView.findViewById(R.id.bt_confirm_teach);
                vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                vh.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
                vh.tv_teaching_time = (TextView) convertView.findViewById(R.id.tv_teaching_time);
                vh.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
                vh.iv_middle_line = (ImageView) convertView.findViewById(R.id.iv_middle_line);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            TeachingMemberReservationData item = data_list.get(position);
            MyBitmapUtils.getBitmapUtils(CoachReservationKeywordActivity.this.getApplicationContext(), true).display(vh.iv_head_image, item.getHead_image());
            // The member id is stored on the name view so that a head image click can find it
            // through their shared parent.
            vh.tv_member_name.setTag(item.getMember_id());
            vh.iv_head_image.setOnClickListener(this);
            vh.tv_date.setText(item.getCreate_time());
            vh.tv_product_name.setText(item.getProduct_name());
            // A positive public class id adds a tag icon left of the product name; otherwise the
            // drawables are cleared, so a recycled row loses the icon.
            if (item.getPublic_class_id() > 0) {
                vh.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_public_class_tag_icon, 0, 0, 0);
            } else {
                vh.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            vh.tv_teaching_time.setText(item.getReservation_date() + "   " + item.getReservation_time());
            vh.tv_member_name.setText(item.getNick_name());
            // Only status 5 shows the confirm button; the other listed statuses hide it and show a
            // colored state label instead.
            if (item.getReservation_status() == 1) {// 待上课
                vh.bt_confirm_teach.setVisibility(View.GONE);
                vh.tv_state.setVisibility(View.VISIBLE);
                vh.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_time_enable_true_color));
                vh.tv_state.setText(context.getResources().getString(R.string.text_wait_teaching));
            } else if (item.getReservation_status() == 5) {// 等待确认上课
                vh.bt_confirm_teach.setVisibility(View.VISIBLE);
                vh.tv_state.setVisibility(View.GONE);
                vh.tv_state.setTag(item);
                vh.tv_state.setOnClickListener(this);
            } else if (item.getReservation_status() == 6) {// 等待评价
                vh.bt_confirm_teach.setVisibility(View.GONE);
                vh.tv_state.setVisibility(View.VISIBLE);
                vh.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                vh.tv_state.setText(context.getResources().getString(R.string.text_wait_comment));
            } else if (item.getReservation_status() == 3) {// 未上课
                vh.bt_confirm_teach.setVisibility(View.GONE);
                vh.tv_state.setVisibility(View.VISIBLE);
                vh.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                vh.tv_state.setText(context.getResources().getString(R.string.text_un_teaching));
            } else if (item.getReservation_status() == 2) {// 已上课
                vh.bt_confirm_teach.setVisibility(View.GONE);
                vh.tv_state.setVisibility(View.VISIBLE);
                vh.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                vh.tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));
            } else if (item.getReservation_status() == 4) {// 已取消
                vh.bt_confirm_teach.setVisibility(View.GONE);
                vh.tv_state.setVisibility(View.VISIBLE);
                vh.tv_state.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                vh.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));
            }
            // The confirm button carries its row position, which onClick turns back into the item
            // through the adapter's list.
            vh.bt_confirm_teach.setTag(position);
            vh.bt_confirm_teach.setOnClickListener(this);
            vh.ll_reservation.setTag(item);
            vh.ll_reservation.setOnClickListener(this);
            // The last row shows iv_line and hides iv_middle_line; every other row does the
            // reverse.
            if (position == data_list.size() - 1) {// 最后一项
                vh.iv_line.setVisibility(View.VISIBLE);
                vh.iv_middle_line.setVisibility(View.GONE);
            } else {
                vh.iv_line.setVisibility(View.GONE);
                vh.iv_middle_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.bt_confirm_teach:
                    // The ids are copied into activity fields before the dialog opens, because the
                    // completion request reads them from there when onSure runs.
                    operate_position = (int) v.getTag();
                    TeachingMemberReservationData item = adapter.getData().get(operate_position);
                    reservation_id = item.getReservation_id();
                    period_id = item.getPeriod_id();
                    // 弹出确认上课的dialog
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            running.setVisibility(View.VISIBLE);
                            run(TEACHING_MEMBER_RESERVATION_COMPLETE);
                        }
                    }, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel);
                    break;
                case R.id.iv_head_image:
                    // The name view is looked up in the same parent as the tapped head image; its
                    // tag holds the member id set in getView.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    View tv_member_name = parent.findViewById(R.id.tv_member_name);
                    if (tv_member_name != null) {
                        member_id = (int) tv_member_name.getTag();
                        IntentUtils.toUserDetail(context, member_id);
                    }
                    break;
                case R.id.ll_reservation:
                    // The row's tag is its data item, set in getView, so its reservation id goes
                    // to the detail screen along with coach_id.
                    TeachingMemberReservationData reservationItem = (TeachingMemberReservationData) v.getTag();
                    Intent intent = new Intent(context, CoachTeachingReservationDetailActivity.class);
                    intent.putExtra("coach_id", coach_id);
                    intent.putExtra("reservation_id", reservationItem.getReservation_id());
                    // Starts the detail screen with request code 1 through the hosting activity.
                    context.startActivityForResult(intent, 1);
                    break;
            }
        }

    }

}
