/*
 * Builds a reservations screen: a list header with remaining hours, a booking button, a class
 * entry and a short nested reservation list, above an outer list that is loaded 20 rows per page.
 * Each load goes through run(flag). doDataConnection makes the CoachService call for that flag,
 * and doProcessData reads the result from params[1] and updates the views. Opening the screen, or
 * returning from a started screen with RESULT_OK, first loads the header request, and afterProcess
 * then chains page 1 of the list. Later pages are requested when the list comes to rest with its
 * footer in view, by a message to MyHandler; count, page_no and lastItem are the state these steps
 * share.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachReservationAdapter;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.UserUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * file description : 我的教学界面
 */

public class CoachReservationActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Flag 3 fetches class details for the booking button. Each flag is passed to run() and comes
     * back as the switch key in doDataConnection, doProcessData and afterProcess.
     */
    private static final int TEACHING_MEMBER_CLASS_LIST = 3;
    public static final int TEACHING_MEMBER_RESERVATION_LIST1 = 1; //我的教学
    public static final int TEACHING_MEMBER_RESERVATION_LIST = 2;  //我的教学下面的列表
    private TextView tv_title, tv_my_order;
    private TextView tv_remain_hour, tv_book, tv_no_data;
    private ImageView back, tv_no_reservation;
    private ListView lv_reservation, lv_reservation1;
    private ProgressBar running;

    /**
     * coachReservationAdapter feeds the outer paged list; adapter1 feeds the short list inside the
     * header.
     */
    private CoachReservationAdapter coachReservationAdapter, adapter1;
    /**
     * Rows gathered across pages for the outer list; it is replaced by a new list whenever page 1
     * is processed and appended to for later pages.
     */
    private List<TeachingMemberReservationData> teachingMemberReservation_list;
    /**
     * Latest header result; it is null until the first header load, and onClick ignores class and
     * booking taps while it is null.
     */
    private TeachingMemberReservation tr;
    private LinearLayout ll_class;
    private FrameLayout fl_reservation;


    /**
     * 加载更多
     */
    private View moreView;
    private LinearLayout loading;
    private TextView load_over;

    /**
     * Rows loaded so far into the outer list. A multiple of 20 means the last page was full, so
     * another page may exist, and the next page number is count / 20 + 1.
     */
    private int count = 0;
    private int page_no = 1;
    /**
     * Index of the last visible data row, set in onScroll and compared with count to tell that the
     * footer has come into view.
     */
    private int lastItem;
    /**
     * Cached class detail for a member with exactly one class, so a later tap on the book button
     * skips the request; it is set to null on each header load.
     */
    private ProductOrderDetail p_to;
    private Handler handler;
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coach_reservation);
        // Created before initUI, because the scroll listener set there sends its messages to this
        // handler.
        handler = new MyHandler(this);
        initUI();
    }


    static class MyHandler extends Handler {
        /**
         * Held weakly, so a queued message does not by itself keep the activity reachable.
         */
        WeakReference<CoachReservationActivity> mActivity;

        MyHandler(CoachReservationActivity activity) {
            mActivity = new WeakReference<CoachReservationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoachReservationActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // While a request is still running, the next page is not requested, so page_no
                    // is not advanced twice and no page is skipped; a message left from before the
                    // last page came in asks only while that page was full.
                    if (!theActivity.mConnectionTask.isConnection() && theActivity.count % 20 == 0) {
                        // Example: 40 loaded rows give page_no 3.
                        theActivity.page_no = theActivity.count / 20 + 1;
                        theActivity.running.setVisibility(View.VISIBLE);
                        theActivity.run(TEACHING_MEMBER_RESERVATION_LIST);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void initUI() {
        tv_title = (TextView) findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_my_teach));
        back = (ImageView) findViewById(R.id.back);
        lv_reservation = (ListView) findViewById(R.id.lv_reservation);
        running = (ProgressBar) findViewById(R.id.running);

        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        tv_my_order = (TextView) findViewById(R.id.tv_my_order);
        tv_my_order.setOnClickListener(this);

        //ListView头部视图
        header = View.inflate(this, R.layout.coach_reservation_header, null);
        lv_reservation.addHeaderView(header);
        // Stays hidden until the first header result is handled in doProcessData.
        header.setVisibility(View.GONE);

        ll_class = (LinearLayout) header.findViewById(R.id.ll_class);
        ll_class.setOnClickListener(this);
        // The class row stays disabled until a header result with a non-null tr has been
        // processed.
        ll_class.setEnabled(false);
        tv_remain_hour = (TextView) header.findViewById(R.id.tv_remain_hour);
        tv_book = (TextView) header.findViewById(R.id.tv_book);
        tv_no_reservation = (ImageView) header.findViewById(R.id.tv_no_reservation);
        fl_reservation = (FrameLayout) header.findViewById(R.id.fl_reservation);

        lv_reservation1 = (ListView) header.findViewById(R.id.lv_reservation1);
        adapter1 = new CoachReservationAdapter(this);
        lv_reservation1.setAdapter(adapter1);

        tv_no_data = (TextView) header.findViewById(R.id.tv_no_data);

        coachReservationAdapter = new CoachReservationAdapter(this);
        lv_reservation.setAdapter(coachReservationAdapter);
        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        // Hidden at start; doProcessData and onScrollStateChanged switch it between the loading
        // indicator and the load_over text.
        moreView.setVisibility(View.GONE);
        lv_reservation.addFooterView(moreView);
        lv_reservation.setOnScrollListener(this);
        running.setVisibility(View.VISIBLE);
        // Only the header request starts here; page 1 of the outer list follows from afterProcess.
        run(TEACHING_MEMBER_RESERVATION_LIST1);
    }

    @Override
    public Object doDataConnection(int flag, Object... params) throws Exception {
        Object object = null;
        switch (flag) {
            case TEACHING_MEMBER_RESERVATION_LIST1:
                // Header request: a fixed page 1 with second argument 1, while the paged request
                // below passes 0 and the current page_no.
                object = CoachService.getTeachingMemberReservation(UserUtil.getSessionId(this), 1, 1, 0, 0, "");
                break;
            case TEACHING_MEMBER_RESERVATION_LIST:
                object = CoachService.getTeachingMemberReservation(UserUtil.getSessionId(this), 0, page_no, 0, 0, "");
                break;
            case TEACHING_MEMBER_CLASS_LIST:
                object = CoachService.getTeachingMemberClassList(UserUtil.getSessionId(this), 0, 0);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int flag, Object... params) {
        switch (flag) {
            case TEACHING_MEMBER_RESERVATION_LIST1:
                running.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);

                // If the result is null, the header is still shown, but its views keep their
                // previous values.
                tr = (TeachingMemberReservation) params[1];
                p_to = null;
                if (tr != null) {
                    // Booking is enabled only with hours left. The click listener is attached only
                    // here, so tv_book ignores taps until some load reports remaining hours above
                    // zero.
                    if (tr.getRemain_hour() > 0) {
                        tv_book.setOnClickListener(this);
                        tv_book.setEnabled(true);
                    } else {
                        tv_book.setEnabled(false);
                    }
                    tv_remain_hour.setText(tr.getRemain_hour() + "");
                    ll_class.setEnabled(true);
                    if (tr.getData_list() != null && tr.getData_list().size() > 0) {
                        tv_no_reservation.setVisibility(View.GONE);
                        fl_reservation.setVisibility(View.VISIBLE);
                        lv_reservation1.setVisibility(View.VISIBLE);
                        adapter1.setData(tr.getData_list());
                        adapter1.notifyDataSetChanged();
                        // Called after the adapter is notified, so it works from the new rows.
                        HQUtil.setListViewHeightBasedOnChildren(lv_reservation1);
                    } else {
                        tv_no_reservation.setVisibility(View.VISIBLE);
                        fl_reservation.setVisibility(View.GONE);
                        lv_reservation1.setVisibility(View.GONE);
                        // With nothing reserved, the placeholder image depends on whether hours
                        // remain: one image when a booking can be made, another when none can.
                        if (tr.getRemain_hour() > 0) {
                            tv_no_reservation.setImageResource(R.mipmap.ic_right_now_to_order);
                        } else {
                            tv_no_reservation.setImageResource(R.mipmap.iv_noreservation);

                        }
                    }
                }
                break;
            case TEACHING_MEMBER_RESERVATION_LIST:
                running.setVisibility(View.GONE);

                tv_no_data.setVisibility(View.GONE);

                TeachingMemberReservation trData = (TeachingMemberReservation) params[1];
                if (trData != null) {
                    if (trData.getData_list() != null && trData.getData_list().size() > 0) {
                        // Page 1 restarts the list and count. A size of exactly 20 means another
                        // page may exist, so the footer shows the loading indicator; otherwise the
                        // footer is hidden.
                        if (page_no == 1) {
                            count = trData.getData_list().size();
                            teachingMemberReservation_list = new ArrayList<TeachingMemberReservationData>();
                            if (count == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.GONE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                            }
                        } else {
                            count += trData.getData_list().size();
                            // Later pages add to count, and a short page shows load_over to mark
                            // the end. Example: pages of 20, 20 and 7 rows give count 47, which is
                            // no multiple of 20, so scrolling asks for no more pages.
                            if (trData.getData_list().size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                        teachingMemberReservation_list.addAll(trData.getData_list());
                    } else {
                        // An empty page 1 shows tv_no_data; an empty later page only marks the end
                        // in the footer.
                        if (page_no == 1) {
                            count = 0;
                            teachingMemberReservation_list = new ArrayList<TeachingMemberReservationData>();
                            tv_no_data.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A null result is handled like an empty one, except that on page 1 the whole
                    // footer is also hidden.
                    if (page_no == 1) {
                        count = 0;
                        teachingMemberReservation_list = new ArrayList<TeachingMemberReservationData>();
                        tv_no_data.setVisibility(View.VISIBLE);
                        moreView.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        load_over.setVisibility(View.GONE);
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                        load_over.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                }
                // On page 1, an empty or null result clears teachingMemberReservation_list and
                // count, so no rows from a previous load remain.
                coachReservationAdapter.setData(teachingMemberReservation_list);
                coachReservationAdapter.notifyDataSetChanged();
                break;
            case TEACHING_MEMBER_CLASS_LIST:
                running.setVisibility(View.GONE);
                List<ProductOrderDetail> result = (List<ProductOrderDetail>)
                        params[1];
                // Only a single class leads straight to the time screen; with zero or several
                // classes, nothing follows beyond hiding the spinner.
                if (result != null && result.size() == 1) {
                    p_to = result.get(0);
                    toTime(p_to);
                }
                break;
            default:
                break;
        }
    }

    private void toTime(ProductOrderDetail pod) {
        // The Coach passed on is rebuilt from the order detail, with its address taken from the
        // teaching site.
        Coach c = new Coach();
        c.setCoach_id(pod.getCoach_id());
        c.setNick_name(pod.getNick_name());
        c.setHead_image(pod.getHead_image());
        c.setAddress(pod.getTeaching_site());
        Intent intent = new Intent(this, CoachProductTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("product_id", pod.getProduct_id());
        bundle.putInt("selling_price", pod.getPrice());
        bundle.putString("product_name", pod.getProduct_name());
        // Hours already counted plus one. Example: class_hour 10 and remain_hour 3 give class_no
        // 8.
        int class_no = pod.getClass_hour() - pod.getRemain_hour() + 1;
        bundle.putInt("class_no", class_no);
        bundle.putInt("class_id", pod.getClass_id());
        bundle.putSerializable("coach", c);
        intent.putExtras(bundle);
        // Request code 1, so a RESULT_OK return reloads the header and the list in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void afterProcess(int flag, Object... params) {
        super.afterProcess(flag, params);
        // Chaining page 1 of the list after the header makes both reload together, on create and
        // on every RESULT_OK return. page_no is reset so that a later page number is not reused.
        if (flag == TEACHING_MEMBER_RESERVATION_LIST1) {
            running.setVisibility(View.VISIBLE);
            page_no = 1;
            run(TEACHING_MEMBER_RESERVATION_LIST);
        }
    }

    @Override
    public void doProcessError(int flag, String error_msg) {
        super.doProcessError(flag, error_msg);
        running.setVisibility(View.GONE);
        // For every flag, a failure only hides the spinner and shows the message; nothing is
        // retried here.
        AndroidUtils.Toast(this, error_msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                onBackPressed();
                break;
            case R.id.ll_class://班级
                if (tr != null) {
                    // Any remaining hour count of zero or more opens the class list, so a member
                    // with no hours left can still open it; only a negative value blocks it.
                    if (tr.getRemain_hour() >= 0) {
                        Intent intent = new Intent(this, MemberClassListActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.tv_book://立即预约
                if (tr != null) {
                    if (tr.getRemain_hour() > 0) {
                        // With several classes, the member picks one first; with exactly one, the
                        // code goes straight to its time screen; a class_count of zero or less
                        // does nothing.
                        if (tr.getClass_count() > 1) {
                            Intent intent = new Intent(this, MemberClassListActivity.class);
                            startActivityForResult(intent, 1);
                        } else if (tr.getClass_count() == 1) {
                            // p_to is cleared whenever the header reloads, so a cached class detail
                            // does not outlive a refresh from onActivityResult.
                            if (p_to == null) {
                                running.setVisibility(View.VISIBLE);
                                run(TEACHING_MEMBER_CLASS_LIST);
                            } else {
                                toTime(p_to);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_my_order://我的订单
                Intent intent = new Intent(this, CoachOrderActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One is subtracted for the index of the last visible item and one for the header, so
        // lastItem indexes data rows. Example: firstVisibleItem 15 and visibleItemCount 7 with 20
        // rows loaded give 20, which equals count when the footer at position 21 is the last
        // visible item.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when the list stops with the footer in view and the last page was full. The
        // page request itself is posted through handler, which also checks whether a request is
        // still running.
        if (lastItem == count && count % 20 == 0 && count > 0) {
            if (scrollState == SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                handler.sendEmptyMessage(0);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are handled alike: a RESULT_OK return restarts from the header
        // request, which then chains page 1 of the list.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // page_no is reset here as well as in afterProcess.
                    page_no = 1;
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_MEMBER_RESERVATION_LIST1);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    page_no = 1;
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_MEMBER_RESERVATION_LIST1);
                }
                break;
            default:
                break;
        }
    }


}
