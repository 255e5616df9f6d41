/*
 * Shows a coach product's bookable hours for today and the next six days and starts a booking from
 * the chosen slot. onResume fetches the timetable, and afterProcess then fetches product details.
 * Only that second response builds the day strip, the 4x4 hour grid and the adapter data, so
 * js_time is parsed before any of them read it. Tapping a day or an hour updates the shared
 * select_date and hour fields. An hour pick opens TeachSelectTimeActivity, and the confirm button
 * submits an order or reserves a member class, depending on class_id.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.OrderPayActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.data.ImageCached;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductDetail;
import com.ralvevo.haoqiu.domain.coach.ProductList;
import com.ralvevo.haoqiu.domain.coach.ProductOrder;
import com.ralvevo.haoqiu.domain.coach.Reservation;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.FullyGridLayoutManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every network call goes through run(type), and the results come back through doProcessData,
 * afterProcess or doProcessError, keyed by the TEACHING_* constants declared below.
 */
public class CoachProductTimeActivity extends BaseActivity implements View.OnClickListener {
    private Handler handler;
    private HaoQiuApplication app;
    /**
     * Key into js_time for the selected day, in the format DateUtil.getCurrentDate and
     * DateUtil.getDateAdd return; it starts as today and changes only when a day cell is tapped.
     */
    private String select_date = "";
    /**
     * Holds the seven inflated day cells in display order, so a cell's tag (0 to 6) is also its
     * index here.
     */
    private final List<View> week_day_view_list = new ArrayList<>();
    private int screen_width;
    /**
     * Overlay that setDetail shows when it opens the hour detail screen; onResume hides it again
     * on return.
     */
    private View view;
    private int coach_id;
    /**
     * The "data" object from the timetable response, mapping each date string to an array of
     * per-hour values whose index 0 is 7:00.
     */
    private JsonObject js_time;
    private LinearLayout ll_day_week;
    private LinearLayout ll_hour;
    private ProgressBar running;
    private EditText et_phone;
    private Button bt_confirm;
    private Coach coach;
    /**
     * Selected hour as "H:00" text, for example "12:00"; it is reset to "" whenever the day
     * changes or the hour is deselected.
     */
    private String hour;
    private int product_id;
    private String product_name;
    /**
     * -1 until onCreate overwrites it from the extras; it is only forwarded to
     * TeachSelectTimeActivity.
     */
    private int selling_price = -1;
    private int class_id;
    private int class_no = 1;
    private int give_yunbi = 0;
    /**
     * Rebuilt by each setHour call; index equals the TextView's tag, so index 5 is 12:00.
     */
    private List<TextView> tv_hour_list = new ArrayList<>();
    /**
     * Index of the highlighted day cell; it starts at 0 to match select_date being today.
     */
    private int current_tag = 0;
    /**
     * Index of the selected hour in tv_hour_list, or -1 when no hour is selected.
     */
    private int hour_tag = -1;
    private LinearLayout ll_detail;
    /**
     * Value of ProductDetail.getClass_type that marks a group class, which switches on the
     * seat-count badges in the hour adapter.
     */
    private static final int TUAN_CLASS = 2;
    private int classType;
    /**
     * Seat limit shown as the denominator in the badges; it is set only for group classes and
     * stays 0 otherwise.
     */
    private int maximumNumber;
    private int periodId = 0;

    /**
     * Request types passed to run; doDataConnection, doProcessData and afterProcess all switch on
     * them.
     */
    private static final int TEACHING_COACH_PRODUCT_TIMETABLE = 1;
    private static final int TEACHING_ORDER_SUBMIT = 2;
    private static final int TEACHING_MEMBER_CLASS_RESERVE = 3;
    private static final int TEACHING_PRODUCT_DETAIL = 4;

    /**
     * Per-hour array for select_date, handed to the adapter by setAvailableTime; it is null before
     * the first timetable response.
     */
    private JsonArray availableTimeJSONArray;
    private RecyclerView selectTimeHourRecyclerView;
    private SelectTimeHourAdapter selectTimeHourAdapter;
    /**
     * Adapter slots with a count at or above this value are bookable, so any negative count
     * disables a slot.
     */
    private static final int AVAILABLE_THRESHOLD = 0;
    private FullyGridLayoutManager fullyGridLayoutManager;

    /**
     * Reads the coach and product extras, wires the views and creates the hour adapter with a null
     * array, which makes it report 16 disabled slots until data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_product_time);
        ImageView ib_back = findViewById(R.id.back);
        ll_day_week = findViewById(R.id.ll_day_week);
        ll_hour = findViewById(R.id.ll_hour);
        running = findViewById(R.id.running);
        selectTimeHourRecyclerView = findViewById(R.id.selectTimeHourRecyclerView);
        TextView tv_center_title = findViewById(R.id.center_text);
        view = findViewById(R.id.view);
        app = (HaoQiuApplication) getApplication();
        handler = new MyHandler(this);
        screen_width = ScreenUtils.getScreenWidth(this);
        // coach_id stays 0 when no coach is passed, and that 0 is what the timetable and order
        // requests then send.
        coach = (Coach) Objects.requireNonNull(getIntent().getExtras()).getSerializable("coach");
        if (coach != null) {
            coach_id = coach.getCoach_id();
        }
        Bundle extras = getIntent().getExtras();
        product_id = extras.getInt("product_id");
        selling_price = extras.getInt("selling_price");
        product_name = extras.getString("product_name");
        class_id = extras.getInt("class_id");
        class_no = extras.getInt("class_no");
        give_yunbi = extras.getInt("give_yunbi");
        periodId = extras.getInt("period_id");
        tv_center_title.setText(getResources().getString(R.string.text_select_booking_time));
        ib_back.setOnClickListener(this);
        ib_back.setVisibility(View.VISIBLE);

        // Four columns give four rows for the 16 hours from 7:00 to 22:00.
        fullyGridLayoutManager = new FullyGridLayoutManager(this, 4);
        selectTimeHourRecyclerView.setLayoutManager(fullyGridLayoutManager);
        selectTimeHourAdapter = new SelectTimeHourAdapter(availableTimeJSONArray);
        selectTimeHourRecyclerView.setAdapter(selectTimeHourAdapter);

        select_date = DateUtil.getCurrentDate();
        // Must follow reading give_yunbi and coach, because the dialog views are filled from those
        // fields.
        initDialogView();
    }

    /**
     * Inflates the booking-detail layout and keeps references to its detail panel, phone field and
     * confirm button, which the rest of the activity toggles and reads.
     */
    private void initDialogView() {
        View dialog_view = View.inflate(this, R.layout.dialog_coach_select_time, null);
        ll_detail = dialog_view.findViewById(R.id.ll_detail);
        TextView tv_product_name = dialog_view.findViewById(R.id.tv_product_name);
        RoundImageView iv_head_image = dialog_view.findViewById(R.id.iv_head_image);
        TextView tv_nick_name = dialog_view.findViewById(R.id.tv_nick_name);
        TextView tv_address = dialog_view.findViewById(R.id.tv_address);
        et_phone = dialog_view.findViewById(R.id.et_phone);
        bt_confirm = dialog_view.findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);
        TextView tv_yunbi_book = dialog_view.findViewById(R.id.tv_yunbi_book);
        TextView tv_yunbi_des = dialog_view.findViewById(R.id.tv_yunbi_des);
        View ll_yunbi = dialog_view.findViewById(R.id.ll_yunbi);
        // give_yunbi is divided by 100 with integer division, so 250 shows as 2; a value of 0
        // hides the whole block.
        if (give_yunbi != 0) {
            tv_yunbi_book.setText(getResources().getString(R.string.text_yunbi_book_3) + (give_yunbi / 100));
            tv_yunbi_des.setText(getResources().getString(R.string.text_yunbi_book_2, give_yunbi / 100));
        } else {
            ll_yunbi.setVisibility(View.GONE);
        }

        tv_product_name.setText(product_name);
        tv_nick_name.setText(coach.getNick_name());

        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_head_image, coach.getHead_image());

        tv_address.setText(coach.getAddress());
        // Prefills the phone field with the stored number so confirm can pass validation without
        // typing.
        et_phone.setText(UserManager.getPhoneNum(this));
    }

    /**
     * Reloads on every return to the screen, for example after TeachSelectTimeActivity closes
     * without RESULT_OK, so availability stays current; the overlay is hidden and the spinner
     * shown until the data arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectTimeHourAdapter.notifyDataSetChanged();
        view.setVisibility(View.GONE);
        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_PRODUCT_TIMETABLE);
    }

    /**
     * Returns the service result for each request type; any other type yields null.
     */
    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        switch (type) {
            case TEACHING_COACH_PRODUCT_TIMETABLE:
                return CoachService.getTeachingCoachProductTimeable(coach_id, product_id, class_no);
            case TEACHING_ORDER_SUBMIT:
                // Sends the phone number as it is currently typed, plus the current select_date
                // and hour, so those fields must hold the user's choice when this runs.
                return CoachService.teachingOrderSubmit(UserManager.getSessionId(this), 0, product_id, coach_id, et_phone.getText().toString(), select_date, hour);
            case TEACHING_MEMBER_CLASS_RESERVE:
                // Member class reservation also sends the application's longitude and latitude and
                // periodId from the extras.
                return CoachService.teachingMemberClassReserve(app.getLongitude(), app.getLatitude(), UserManager.getSessionId(this), class_id, select_date, hour, 0, periodId);
            case TEACHING_PRODUCT_DETAIL:
                return CoachService.teachingProductDetail(product_id);
        }
        return null;
    }

    /**
     * Applies each response: it parses the timetable, navigates after an order or reservation
     * succeeds, and rebuilds the day strip and hour grid after the product details arrive.
     */
    @Override
    public void doProcessData(int type, Object... params) {
        super.doProcessData(type, params);
        switch (type) {
            case TEACHING_COACH_PRODUCT_TIMETABLE:
                // The timetable result is read as raw JSON text and parsed here, unlike the other
                // types, which arrive as typed objects.
                String result = (String) params[1];
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                GLog.e("JsonObject", "JsonObject" + jsonObject.toString());
                // Replaces the whole date map, so later redraws reflect the latest response.
                js_time = jsonObject.getAsJsonObject("data");
                break;
            case TEACHING_ORDER_SUBMIT:
                ProductOrder productOrder = (ProductOrder) params[1];
                if (productOrder != null) {
                    Intent intent = new Intent(this, OrderPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("return_main", true);
                    bundle.putSerializable("productOrder", productOrder);
                    intent.putExtras(bundle);
                    // Request code 3 makes onActivityResult finish this screen with RESULT_OK once
                    // payment reports RESULT_OK.
                    startActivityForResult(intent, 3);
                }
                break;
            // Reservation success goes to the success screen under request code 4 instead of a
            // payment screen.
            case TEACHING_MEMBER_CLASS_RESERVE:
                Reservation reservation = (Reservation) params[1];
                if (reservation != null) {
                    Intent intent = new Intent(this, BookSuccessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("reservation", reservation);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 4);
                }
                break;
            // Runs only after the timetable response via afterProcess, so js_time is already set
            // when setAvailableTime and setHour read it below.
            case TEACHING_PRODUCT_DETAIL:
                ProductDetail productdetail = (ProductDetail) params[1];
                running.setVisibility(View.GONE);
                if (productdetail != null) {
                    classType = productdetail.getClass_type();
                    GLog.e("classType", "classType==" + classType);
                    // Only group classes read the person limit; other class types keep
                    // maximumNumber at 0.
                    if (classType == TUAN_CLASS) {
                        maximumNumber = productdetail.getPerson_limit();
                        GLog.e("maximumNumber", "maximumNumber" + maximumNumber);
                    }
                }

                // Builds seven day cells, today plus the next six days, each taking one seventh of
                // the screen width. Every run of TEACHING_PRODUCT_DETAIL clears ll_day_week and
                // week_day_view_list before adding the seven cells.
                ll_day_week.removeAllViews();
                week_day_view_list.clear();
                for (int i = 0; i < 7; i++) {
                    View v = View.inflate(this, R.layout.coach_select_time_week_item, null);
                    final LinearLayout ll_day = v.findViewById(R.id.ll_day);
                    ll_day.setTag(i);
                    // Integer division, so on a 1080-pixel screen each cell is 154 pixels wide and
                    // 2 pixels remain unused.
                    ll_day.getLayoutParams().width = screen_width / 7;
                    TextView tv_week = v.findViewById(R.id.tv_week);
                    TextView tv_day = v.findViewById(R.id.tv_day);
                    ImageView iv_line = v.findViewById(R.id.iv_line);
                    // When the i-th date falls on the first of a month, the cell shows the month
                    // label in place of the weekday, which marks the month change in the strip.
                    if (DateUtil.getDay(i) == 1) {
                        tv_week.setText(DateUtil.getMonth(i) + getResources().getString(R.string.text_month));
                    } else {
                        tv_week.setText(DateUtil.getWeekDay(i));
                    }
                    if (i == 0) {
                        tv_day.setText(getResources().getString(R.string.text_today));
                    } else {
                        tv_day.setText("" + DateUtil.getDay(i));
                    }
                    // Highlighting compares dates rather than indexes, so after a reload the
                    // previously chosen day stays highlighted.
                    String day = DateUtil.getDateAdd(i);
                    if (select_date.equals(day)) {
                        tv_week.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                        tv_day.setTextColor(ContextCompat.getColor(this,R.color.blue_55c0ea));
                        iv_line.setVisibility(View.VISIBLE);
                    } else {
                        tv_week.setTextColor(ContextCompat.getColor(this,R.color.font_999999));
                        tv_day.setTextColor(ContextCompat.getColor(this,R.color.font_333333));
                        iv_line.setVisibility(View.INVISIBLE);
                    }
                    // Refreshes the adapter for select_date; it runs once per cell, each time with
                    // the same date.
                    setAvailableTime();
                    // A tap on the highlighted cell does nothing; a tap on another cell moves the
                    // highlight, switches select_date, clears the hour choice and redraws both
                    // hour views for the new day.
                    ll_day.setOnClickListener(view -> {
                        int tag = (int) view.getTag();

                        if (current_tag != tag) {
                            TextView tv_week1 = week_day_view_list.get(tag).findViewById(R.id.tv_week);
                            TextView tv_day1 = week_day_view_list.get(tag).findViewById(R.id.tv_day);
                            ImageView iv_line1 = week_day_view_list.get(tag).findViewById(R.id.iv_line);
                            tv_week1.setTextColor(ContextCompat.getColor(context, R.color.blue_55c0ea));
                            tv_day1.setTextColor(ContextCompat.getColor(context, R.color.blue_55c0ea));
                            iv_line1.setVisibility(View.VISIBLE);

                            TextView tv_week2 = week_day_view_list.get(current_tag).findViewById(R.id.tv_week);
                            TextView tv_day2 = week_day_view_list.get(current_tag).findViewById(R.id.tv_day);
                            ImageView iv_line2 = week_day_view_list.get(current_tag).findViewById(R.id.iv_line);
                            tv_week2.setTextColor(ContextCompat.getColor(context, R.color.font_999999));
                            tv_day2.setTextColor(ContextCompat.getColor(context, R.color.font_333333));
                            iv_line2.setVisibility(View.INVISIBLE);
                            current_tag = tag;
                            // The tag is a day offset from today, so tag 3 selects the date three
                            // days ahead.
                            select_date = DateUtil.getDateAdd(tag);
                            // Clears the hour before setHour runs, so the grid for the new day
                            // opens with nothing selected.
                            hour_tag = -1;
                            hour = "";
                            setHour();
                            setAvailableTime();
                            ll_detail.setVisibility(View.GONE);
                        }
                    });
                    // Cells are appended in loop order, which keeps list index equal to tag for
                    // the click handler's lookups.
                    week_day_view_list.add(v);
                    ll_day_week.addView(v);
                }
                // Draws the hour grid once, after the loop, for the current select_date.
                setHour();
                break;
        }
    }

    /**
     * Chains the two loads: the product detail request starts only after the timetable step has
     * been processed.
     */
    @Override
    public void afterProcess(int type, Object... params) {
        super.afterProcess(type, params);
        switch (type) {
            case TEACHING_COACH_PRODUCT_TIMETABLE:
                run(TEACHING_PRODUCT_DETAIL);
                break;
        }
    }

    /**
     * Reports whether the date has at least one free hour (value 0), using the same rules as
     * setHour: on today, hours before the current hour count as taken (1), and a date missing from
     * js_time counts as 16 free hours.
     */
    private boolean hasTime(String date) {
        JsonArray js_hour = js_time.getAsJsonArray(date);
        List<Integer> list = new ArrayList<>();
        // Today's hours are index plus 7, so with the current hour at 10, index 2 (9:00) is forced
        // to 1 while index 3 (10:00) keeps its server value.
        if (date.equals(DateUtil.getCurrentDate())) {
            int hour = DateUtil.getCurrentHour();
            if (js_hour != null) {
                for (int i = 0; i < js_hour.size(); i++) {
                    int hour_state = js_hour.get(i).getAsInt();
                    if (i + 7 >= hour) {
                        list.add(hour_state);
                    } else {
                        list.add(1);
                    }
                }
            } else {
                // A missing array is treated as 16 slots, matching the 7:00 to 22:00 grid.
                for (int i = 0; i < 16; i++) {
                    if (i + 7 >= hour) {
                        list.add(0);
                    } else {
                        list.add(1);
                    }
                }
            }
        } else {
            if (js_hour != null) {
                for (int i = 0; i < js_hour.size(); i++) {
                    int hour_state = js_hour.get(i).getAsInt();
                    list.add(hour_state);
                }
            } else {
                for (int i = 0; i < 16; i++) {
                    list.add(0);
                }
            }
        }
        // A day is considered available if any slot equals 0.
        return list.contains(0);
    }

    /**
     * Rebuilds the 4x4 hour grid for select_date. Each cell is enabled only when its state is 0,
     * and past hours of today count as state 1. A selection that survives a rebuild is highlighted
     * again, and one whose hour became unavailable is cleared.
     */
    private void setHour() {
        JsonArray js_hour = js_time.getAsJsonArray(select_date);
        List<Integer> list = new ArrayList<>();
        if (select_date.equals(DateUtil.getCurrentDate())) {
            int hour = DateUtil.getCurrentHour();
            if (js_hour != null) {
                for (int i = 0; i < js_hour.size(); i++) {
                    int hour_state = js_hour.get(i).getAsInt();
                    if (i + 7 >= hour) {
                        list.add(hour_state);
                    } else {
                        list.add(1);
                    }
                }
            } else {
                for (int i = 0; i < 16; i++) {
                    if (i + 7 >= hour) {
                        list.add(0);
                    } else {
                        list.add(1);
                    }
                }
            }
        } else {
            if (js_hour != null) {
                for (int i = 0; i < js_hour.size(); i++) {
                    int hour_state = js_hour.get(i).getAsInt();
                    list.add(hour_state);
                }
            } else {
                for (int i = 0; i < 16; i++) {
                    list.add(0);
                }
            }
        }

        // The old rows and the list are discarded, so tv_hour_list holds exactly the 16 cells of
        // this build.
        ll_hour.removeAllViews();
        tv_hour_list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 4; j++) {
                View view_hour = View.inflate(this, R.layout.coach_select_time_hours, null);
                // Row i and column j map to hour 7 + 4i + j; row 1, column 1 is index 5 and 12:00.
                int hours = 7 + i * 4 + j;
                TextView tv_hour = view_hour.findViewById(R.id.tv_hour);
                // Reads indexes 0 to 15, so the day's array must hold at least 16 values.
                tv_hour.setEnabled(list.get(i * 4 + j) == 0);
                tv_hour.getLayoutParams().width = screen_width / 4;
                tv_hour.setText(hours + ":00");
                tv_hour.setTag(i * 4 + j);
                // Tapping a new cell restores the previous cell's look, highlights this one,
                // records hour and opens the detail screen; tapping the selected cell again
                // deselects it by rebuilding the grid.
                tv_hour.setOnClickListener(view -> {
                    int tag = (int) view.getTag();
                    // Only cells that are enabled receive taps, so the selection always points at
                    // a cell whose state is 0.
                    if (hour_tag != tag) {
                        TextView tv_hour1 = tv_hour_list.get(tag);
                        if (hour_tag >= 0) {
                            TextView tv_hour2 = tv_hour_list.get(hour_tag);
                            tv_hour2.setBackgroundResource(R.drawable.line_coach_time_color);
                            tv_hour2.setTextColor(ContextCompat.getColor(context, R.color.ic_time_text_color));
                        }
                        tv_hour1.setBackgroundResource(R.color.blue_55c0ea);
                        tv_hour1.setTextColor(ContextCompat.getColor(context,R.color.white));
                        // The tag is converted back to an hour by adding 7, so tag 5 gives
                        // "12:00".
                        hour = (tag + 7) + ":00";
                        hour_tag = tag;
                        setDetail();
                    } else {
                        // Deselection goes through a full setHour rebuild, so every cell returns
                        // to its default style.
                        hour_tag = -1;
                        hour = "";
                        setHour();
                        ll_detail.setVisibility(View.GONE);
                    }
                });
                tv_hour_list.add(tv_hour);
                linearLayout.addView(view_hour);
            }
            ll_hour.addView(linearLayout);
        }
        // After a redraw caused by new data, the selected hour keeps its highlight only if it is
        // still free.
        if (hour_tag >= 0) {
            if (tv_hour_list.get(hour_tag).isEnabled()) {
                TextView tv_hour1 = tv_hour_list.get(hour_tag);
                tv_hour1.setBackgroundResource(R.color.blue_55c0ea);
                tv_hour1.setTextColor(ContextCompat.getColor(this,R.color.white));
            } else {
                // The hour became unavailable, so the selection and the detail panel are dropped.
                hour_tag = -1;
                hour = "";
                ll_detail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Points the adapter at select_date's array, which may be null for a date missing from
     * js_time; a null array makes the adapter show 16 disabled slots.
     */
    private void setAvailableTime() {
        availableTimeJSONArray = js_time.getAsJsonArray(select_date);
        selectTimeHourAdapter.setAvailableTimeJSONArray(availableTimeJSONArray);
        // Setting the same layout manager again makes the RecyclerView lay out again for the new
        // data.
        selectTimeHourRecyclerView.setLayoutManager(fullyGridLayoutManager);
        selectTimeHourAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the product extras and the chosen select_date and hour to TeachSelectTimeActivity;
     * its RESULT_OK under request code 3 closes this screen too.
     */
    private void setDetail() {
        Intent intent = new Intent(this, TeachSelectTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("coach", coach);
        bundle.putInt("product_id", product_id);
        bundle.putInt("selling_price", selling_price);
        bundle.putString("product_name", product_name);
        bundle.putInt("class_id", class_id);
        bundle.putInt("class_no", class_no);
        bundle.putInt("give_yunbi", give_yunbi);
        bundle.putString("select_date", select_date);
        bundle.putString("hour", hour);
        bundle.putInt("periodId", periodId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
        // The overlay stays visible while the detail screen is open; onResume hides it.
        view.setVisibility(View.VISIBLE);
        overridePendingTransition(R.anim.anim_bottom_to_up, R.anim.anim_up_to_bottom);
    }

    /**
     * Any failed request re-enables confirm and hides the spinner, so the user can retry after the
     * toast.
     */
    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        bt_confirm.setEnabled(true);
        running.setVisibility(View.GONE);
        ToastUtil.show(error);
    }

    /**
     * Confirm first checks that the phone field is non-empty and is a phone number. If it passes,
     * class_id > 0 reserves a member class and anything else submits a paid order, which needs a
     * logged-in user.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.bt_confirm) {
            // The handler is passed along with the error hint; MyHandler clears the field's error
            // when it receives message 999.
            if (StringUtils.isEmpty(et_phone.getText().toString()) || !StringUtils.isPhone(et_phone.getText().toString())) {
                AndroidUtils.errorHint(handler, et_phone, getResources().getString(R.string.text_input_right_phone));
                et_phone.requestFocus();
            } else {
                // Member class reservation does not check login here, unlike the order path below.
                if (class_id > 0) {
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_MEMBER_CLASS_RESERVE);
                    bt_confirm.setEnabled(false);
                } else {
                    // Confirm is disabled while a request is in flight, so one tap cannot send two
                    // orders; doProcessError enables it again.
                    if (UserManager.isLogin(this)) {
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_ORDER_SUBMIT);
                        bt_confirm.setEnabled(false);
                    } else {
                        // Request code 1 resumes the order submit in onActivityResult after a
                        // successful login.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        }
    }

    /**
     * Routes child results by request code: login success retries the order, and RESULT_OK from
     * payment, the detail screen or the success screen closes this screen with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // After login it submits directly, without re-validating the phone number.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_ORDER_SUBMIT);
                }
                break;
            // Code 3 is shared by OrderPayActivity and TeachSelectTimeActivity, and both propagate
            // RESULT_OK the same way.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }


    /**
     * List adapter for a coach's products; a tap books the tapped product through
     * CoachUtils.bookClass with the stored coach.
     */
    static class CoachProductAdapter extends BaseAdapter implements View.OnClickListener {

        private final Activity context;
        private List<ProductList> product_list;
        private final ImageCached imageCached = new ImageCached();
        private Coach coach;

        public CoachProductAdapter(Activity context) {
            this.context = context;
            product_list = new ArrayList<>();
        }

        public void setCoach(Coach coach) {
            this.coach = coach;
        }

        /**
         * Replaces the backing list reference; the caller must notify the adapter for the list
         * view to redraw.
         */
        public void setData(List<ProductList> product_list) {
            this.product_list = product_list;
        }

        @Override
        public int getCount() {
            return product_list.size();
        }

        @Override
        public Object getItem(int position) {
            return product_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row view and its holder when the list recycles one, and inflates a new row
         * otherwise.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            final ProductList product = product_list.get(position);
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.coach_product_item, null);
                holder.rl_coach_product = view.findViewById(R.id.rl_coach_product);
                holder.tv_product_name = view.findViewById(R.id.tv_product_name);
                holder.tv_original_price = view.findViewById(R.id.tv_original_price);
                holder.tv_selling_price = view.findViewById(R.id.tv_selling_price);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The product is stored on the clickable row, so onClick reads the current item even
            // after the row is rebound to another position.
            holder.rl_coach_product.setTag(product);
            holder.rl_coach_product.setOnClickListener(this);
            // Prices are in cents and shown in yuan with their fraction. For example, 1999 shows as
            // ¥19.99.
            holder.tv_selling_price.setText("\uffe5" + StringUtils.yuan(product.getSelling_price()));
            holder.tv_product_name.setText(product.getProduct_name());
            holder.tv_original_price.setText("\uffe5" + StringUtils.yuan(product.getOriginal_price()));
            return view;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_coach_product) {
                ProductList product = (ProductList) v.getTag();
                // The anchor view is looked up in the activity's layout rather than taken from the
                // tapped row.
                CoachUtils.bookClass(context, coach, imageCached, context.findViewById(R.id.rl_coach_product), product);
            }
        }

        /**
         * Caches the row's views so recycled rows skip findViewById.
         */
        private static class ViewHolder {
            private RelativeLayout rl_coach_product;
            private TextView tv_product_name;
            private TextView tv_original_price;
            private TextView tv_selling_price;
        }
    }

    /**
     * Runs on the main looper and holds the activity weakly, so pending messages do not keep a
     * finished activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<CoachProductTimeActivity> mActivity;

        MyHandler(CoachProductTimeActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoachProductTimeActivity theActivity = mActivity.get();
            // Message 999 clears the phone field's error, unless the activity has been collected.
            if (msg.what == 999) {
                if (theActivity != null) {
                    theActivity.et_phone.setError(null);
                }
            } else {
                super.handleMessage(msg);
            }
        }
    }


    /**
     * Holds the hour label, the group badge texts and the two layouts that each binding recolors.
     */
    public static class SelectTimeHourViewHolder extends RecyclerView.ViewHolder {
        TextView itemSelectHourTimeTextView;
        TextView itemSelectHourTuanTextView;
        TextView itemSelectHourTuanInformationTextView;
        LinearLayout itemSelectHourInnerLinearLayout;
        LinearLayout itemSelectHourOuterLinearLayout;

        public SelectTimeHourViewHolder(View itemView) {
            super(itemView);
            itemSelectHourTimeTextView = itemView.findViewById(R.id.itemSelectHourTimeTextView);
            itemSelectHourTuanTextView = itemView.findViewById(R.id.itemSelectHourTuanTextView);
            itemSelectHourTuanInformationTextView = itemView.findViewById(R.id.itemSelectHourTuanInformationTextView);
            itemSelectHourInnerLinearLayout = itemView.findViewById(R.id.itemSelectHourInnerLinearLayout);
            itemSelectHourOuterLinearLayout = itemView.findViewById(R.id.itemSelectHourOuterLinearLayout);
        }
    }

    /**
     * Shows one cell per hour from 7:00, using the per-hour counts for select_date. Past hours of
     * today and negative counts are grey and not clickable, and the rest are white and open the
     * detail screen.
     */
    private class SelectTimeHourAdapter extends RecyclerView.Adapter<SelectTimeHourViewHolder> {

        /**
         * Per-hour counts; null means no data, which getItemCount turns into 16 disabled slots.
         */
        private JsonArray availableTimeJSONArray;

        public SelectTimeHourAdapter(JsonArray availableTimeJSONArray) {
            this.availableTimeJSONArray = availableTimeJSONArray;
        }

        public void setAvailableTimeJSONArray(JsonArray availableTimeJSONArray) {
            this.availableTimeJSONArray = availableTimeJSONArray;
        }

        /**
         * Inflates item_select_time_hour into the parent without attaching it, as RecyclerView
         * requires.
         */
        @Override
        public SelectTimeHourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CoachProductTimeActivity.this).inflate(R.layout.item_select_time_hour, parent, false);
            return new SelectTimeHourViewHolder(itemView);
        }

        /**
         * Sets the hour label, then picks the enabled or disabled style. Each disabled path calls
         * setClickable(false), because a recycled holder keeps the listener from an earlier
         * binding. That call stops taps and also hides the cell from the selection reset loop,
         * which checks isClickable.
         */
        @Override
        public void onBindViewHolder(SelectTimeHourViewHolder holder, final int position) {
            // item positions start at 7:00
            holder.itemSelectHourTimeTextView.setText((position + 7) + ":00");
            // Without an array, the else branch below shows every slot as disabled with count -1,
            // which hides the group badge.
            if (availableTimeJSONArray != null) {
                final int curAvailableNumber = availableTimeJSONArray.get(position).getAsInt();
                // Only today compares slots with the clock; future dates skip the past-hour check.
                if (select_date.equals(DateUtil.getCurrentDate())) {
                    if (position + 7 < DateUtil.getCurrentHour()) {
                        /*
                         * 过去时间
                         */
                        setViewHolderDisable(holder, curAvailableNumber);
                        // Past hours are disabled whatever their count.
                        holder.itemSelectHourOuterLinearLayout.setClickable(false);
                    } else {
                        if (availableTimeJSONArray != null) {
                            // With a threshold of 0, a count of 0 is still enabled, and only
                            // negative counts disable the slot.
                            if (curAvailableNumber >= AVAILABLE_THRESHOLD) {
                                setViewHolderEnable(holder, curAvailableNumber);
                                // Setting the listener also makes the cell clickable again after
                                // an earlier disabled binding.
                                holder.itemSelectHourOuterLinearLayout.setOnClickListener(v -> {
                                    // Resets every attached clickable cell to white with blue
                                    // text, so only the tapped cell ends up highlighted; disabled
                                    // cells are skipped because they are not clickable.
                                    for (int i = 0; i < selectTimeHourRecyclerView.getChildCount(); i++) {
                                        View tempView = selectTimeHourRecyclerView.getChildAt(i);
                                        if (tempView instanceof ViewGroup && tempView.isClickable()) {
                                            tempView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                                            for (int j = 0; j < ((ViewGroup) tempView).getChildCount(); j++) {
                                                View deepTempView = ((ViewGroup) tempView).getChildAt(j);
                                                if (deepTempView instanceof TextView) {
                                                    ((TextView) deepTempView).setTextColor(ContextCompat.getColor(context,R.color.blue_55c0ea));
                                                }
                                            }
                                        }
                                    }
                                    // The hour comes from the position, so position 3 gives
                                    // "10:00"; select_date is left as it is.
                                    hour = (position + 7) + ":00";
                                    holder.itemSelectHourOuterLinearLayout.setBackgroundColor(0xff55c0ea);
                                    holder.itemSelectHourTimeTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
                                    // Opens the detail screen at once with the current select_date
                                    // and the new hour.
                                    setDetail();
                                });
                            } else {
                                setViewHolderDisable(holder, curAvailableNumber);
                                holder.itemSelectHourOuterLinearLayout.setClickable(false);
                            }
                        }
                    }
                } else {
                    // Same selection logic as today's future hours, without the clock check.
                    if (availableTimeJSONArray != null) {
                        if (curAvailableNumber >= AVAILABLE_THRESHOLD) {
                            setViewHolderEnable(holder, curAvailableNumber);
                            holder.itemSelectHourOuterLinearLayout.setOnClickListener(v -> {
                                for (int i = 0; i < selectTimeHourRecyclerView.getChildCount(); i++) {
                                    View tempView = selectTimeHourRecyclerView.getChildAt(i);
                                    if (tempView instanceof ViewGroup && tempView.isClickable()) {
                                        tempView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                                        for (int j = 0; j < ((ViewGroup) tempView).getChildCount(); j++) {
                                            View deepTempView = ((ViewGroup) tempView).getChildAt(j);
                                            if (deepTempView instanceof TextView) {
                                                ((TextView) deepTempView).setTextColor(ContextCompat.getColor(context,R.color.blue_55c0ea));
                                            }
                                        }
                                    }
                                }
                                hour = (position + 7) + ":00";
                                holder.itemSelectHourOuterLinearLayout.setBackgroundColor(0xff55c0ea);
                                holder.itemSelectHourTimeTextView.setTextColor(ContextCompat.getColor(context,R.color.white));
                                setDetail();
                            });
                        } else {
                            setViewHolderDisable(holder, curAvailableNumber);
                            holder.itemSelectHourOuterLinearLayout.setClickable(false);
                        }
                    }
                }
            } else {
                // -1 goes through setViewHolderDisable's negative-count branch and hides the group
                // badge.
                setViewHolderDisable(holder, -1);
                holder.itemSelectHourOuterLinearLayout.setClickable(false);
            }
        }

        /**
         * Enabled style; group classes also show a blue badge with the seat text from
         * getTuanInformation.
         */
        private void setViewHolderEnable(SelectTimeHourViewHolder holder, int curAvailableNumber) {
            holder.itemSelectHourOuterLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            holder.itemSelectHourTimeTextView.setTextColor(ContextCompat.getColor(context,R.color.color_55c0ea));
            // Badges appear only for group classes, and other classes hide the inner layout, so
            // recycled cells do not keep a stale badge.
            if (classType == TUAN_CLASS) {
                holder.itemSelectHourInnerLinearLayout.setVisibility(View.VISIBLE);
                holder.itemSelectHourInnerLinearLayout.setBackgroundResource(R.drawable.blue_stroke_bg);
                holder.itemSelectHourTuanTextView.setTextColor(0xFFFFFFFF);
                holder.itemSelectHourTuanTextView.setBackgroundColor(0xff99d9f2);
                holder.itemSelectHourTuanInformationTextView.setTextColor(0xff99d9f2);
                holder.itemSelectHourTuanInformationTextView.setText(getTuanInformation(curAvailableNumber));
            } else {
                holder.itemSelectHourInnerLinearLayout.setVisibility(View.GONE);
            }

        }

        /**
         * Disabled style; a group class still shows a grey badge unless the count is negative.
         */
        private void setViewHolderDisable(SelectTimeHourViewHolder holder, int curAvailableNumber) {
            holder.itemSelectHourOuterLinearLayout.setBackgroundColor(0xFFC8C8C8);
            holder.itemSelectHourTimeTextView.setTextColor(0xFFE6E6E6);
            if (classType == TUAN_CLASS) {
                // A negative count, including the -1 passed when there is no array, hides the
                // badge entirely.
                if (curAvailableNumber < AVAILABLE_THRESHOLD) {
                    holder.itemSelectHourInnerLinearLayout.setVisibility(View.GONE);
                } else {
                    holder.itemSelectHourInnerLinearLayout.setVisibility(View.VISIBLE);
                    holder.itemSelectHourInnerLinearLayout.setBackgroundResource(R.drawable.gray_stroke_bg);
                    holder.itemSelectHourTuanTextView.setTextColor(0xFFC8C8C8);
                    holder.itemSelectHourTuanTextView.setBackgroundColor(0xffa6a6a6);
                    holder.itemSelectHourTuanInformationTextView.setTextColor(0xffa6a6a6);
                    holder.itemSelectHourTuanInformationTextView.setText(getTuanInformation(curAvailableNumber));
                }
            } else {
                holder.itemSelectHourInnerLinearLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the count, a slash, maximumNumber and a fixed suffix character; with
         * maximumNumber 8, a count of 3 gives "3/8" plus the suffix.
         */
        private String getTuanInformation(int curAvailableNumber) {
            StringBuilder sb = new StringBuilder();
            // Negative counts are shown as 0, so -2 with maximumNumber 8 gives "0/8" plus the
            // suffix.
            if (curAvailableNumber < AVAILABLE_THRESHOLD) {
                sb.append("0");
            } else {
                sb.append(curAvailableNumber);
            }
            sb.append("/").append(maximumNumber).append("\u4eba");
            return sb.toString();
        }

        /**
         * 16 placeholders cover 7:00 to 22:00 while there is no data; otherwise the server array's
         * length decides the count.
         */
        @Override
        public int getItemCount() {
            return availableTimeJSONArray == null ? 16 : availableTimeJSONArray.size();
        }
    }
}
