/*
 * Shows a coach's student reservations in seven status tabs, each a ViewPager page with its own
 * ListView, and lets the coach open a reservation, open a student's profile, search, or mark a
 * reservation as taught. Picking a tab, by tap or swipe, goes through onPageSelected to getData,
 * which resets paging and asks the base class's run for page 1. doDataConnection then calls
 * CoachService with the current reservation_status, page_no and coach_id, and doProcessData
 * appends the answer to tmd_list, which the adapter shows. Scrolling to the list footer posts a
 * message to MyHandler, which raises page_no and requests the next 20 rows. Clicks set shared
 * fields such as currentFragmentIndex, operate_position and reservation_id, and later responses
 * and results read them.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservation;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.baidu.mobstat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 教练管理的页面 教学管理 学员预约
 */
public class CoachTeachingResrvationActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener  {

    private Button refresh;
    private ProgressBar running;
    private ImageView back;
    private TextView tv_title;

    /**
     * hs_item scrolls the tab strip ll_item, and iv_item is the indicator image that moves along
     * under the tabs.
     */
    private HorizontalScrollView hs_item;
    private LinearLayout ll_item;
    private ImageView iv_item;
    /**
     * Natural width in pixels of each tab, measured once in initNav; getWidth sums these to find a
     * tab's left edge, and the indicator takes the selected tab's width.
     */
    private int[] tabWidthArray;
    /**
     * Index of the page now shown; getData and onPageSelected set it, and the footer helpers use
     * it to pick the current page's footer.
     */
    private int currentFragmentIndex;
    private ViewPager pager;
    /**
     * One inflated page per tab, in tab order; MyPageAdapter hands these same objects to the
     * pager.
     */
    private ArrayList<View> views = new ArrayList<>();
    private MyHandler handler;
    /**
     * One load-more footer per page, at the same index as views; getData attaches it to that
     * page's list at most once.
     */
    private List<View> footerList = new ArrayList<>();
    /**
     * True from the moment the pager starts settling until the next drag begins; while true,
     * onPageScrolled stops moving the indicator so the settle and selection animations take over.
     */
    private boolean isEnd;

    private int coach_id;


    //由跳转进入携带
    private int reservation_status;

    /**
     * Rows loaded so far for the current tab; getData replaces it with an empty list on every tab
     * switch or reload.
     */
    private List<TeachingMemberReservationData> tmd_list;

    private CoachTeachingReservationAdapter adapter;
    /**
     * Row index of the reservation last opened or confirmed; the completion response and the
     * request-code-1 result write the new status into this row.
     */
    private int operate_position;
    /**
     * Pixel offset the indicator's next animation starts from, while endPosition is where the last
     * one ended; keeping both in step lets each zero-duration move continue from the previous one.
     */
    private int beginPosition;
    private int endPosition;
    /**
     * Set on an avatar tap and read by the request-code-6 result.
     */
    private int member_id;
    /**
     * Reservation sent with the completion request; set just before the confirm dialog opens.
     */
    private int reservation_id;

    private TextView tv_empty;
    /**
     * Seven tab labels in tab order; this array's length sets how many tabs, pages and footers are
     * built.
     */
    private String[] mTextviewArray = new String[7];

    private ListView lv_order;
    /**
     * 1-based page asked from the server; getData resets it to 1 and MyHandler adds one for each
     * load-more.
     */
    private int page_no = 1;
    /**
     * Rows loaded for the current tab, reset on page 1 and raised on later pages; since the footer
     * follows the rows, it is also the footer's index in the list.
     */
    private int count;
    /**
     * Adapter index of the lowest visible list item, footer included, updated on each scroll.
     */
    private int lastItem;
    /**
     * Blocks a second list request while one is pending: set when a page is asked for, cleared on
     * its answer or on an error.
     */
    private boolean isLoadingMore;
    /**
     * Set when the last answer held fewer than 20 rows or none, so no further page is requested.
     */
    private boolean isLastPage;
    /**
     * Request type for the list, passed to run and matched in doDataConnection, doProcessData and
     * doProcessError.
     */
    private final int TEACHING_MEMBER_RESERVATION_LIST = 1;
    //搜索按钮
    private ImageView iv_search;


    /**
     * 修改教学预约状态
     */
    private static final int TEACHING_MEMBER_RESERVATION_COMPLETE = 3;

    /**
     * Requests the current page_no for the current tab without resetting any paging state;
     * MyHandler calls it right after raising page_no.
     */
    private void getTEACHING_MEMBER_RESERVATION_LIST() {
        running.setVisibility(View.VISIBLE);
        run(TEACHING_MEMBER_RESERVATION_LIST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initUI must find the views and fill the labels before initNav and
        // initPage build one tab, page and footer per label, and getData indexes all three lists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_order);
        handler = new MyHandler(this);
        initUI();
        // The extras give the coach and the starting status, which statusToPostion turns into a
        // tab index; getData is also called directly so that loading the starting tab does not
        // depend on the pager reporting a page change.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            coach_id = bundle.getInt("coach_id");
            reservation_status=bundle.getInt("reservation_status");
        }
        initNav();
        initPage();
        pager.setAdapter(new MyPageAdapter());
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
        pager.setCurrentItem(statusToPostion(reservation_status));
        getData(statusToPostion(reservation_status));
    }

    /**
     * Finds the shared views, sends back and search taps to onClick, and fills mTextviewArray; the
     * label order here fixes the tab positions that statusToPostion and positionToStatus map to.
     */
    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        tv_title.setText(getResources().getString(R.string.text_reservation_notice));

        hs_item = (HorizontalScrollView) findViewById(R.id.hs_item);
        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        iv_item = (ImageView) findViewById(R.id.iv_item);
        pager = (ViewPager) findViewById(R.id.pager);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        mTextviewArray[0] = getResources().getString(R.string.text_all_data);
        mTextviewArray[1] = getResources().getString(R.string.text_wait_teach);
        mTextviewArray[2] = getResources().getString(R.string.text_wait_confirm);
        mTextviewArray[3] = getResources().getString(R.string.text_wait_comment);
        mTextviewArray[4] = getResources().getString(R.string.text_un_teaching);
        mTextviewArray[5] = getResources().getString(R.string.text_book_status_finish);
        mTextviewArray[6] = getResources().getString(R.string.text_order_status_canceled);

        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_search.setVisibility(View.VISIBLE);
    }

    private List<View> status_views;

    /**
     * Builds one tab view per label, measures it with measure(0, 0) to get its natural width, and
     * tags it with that position's status. A tab tap stores the status and moves the pager, whose
     * onPageSelected then loads the data. The strip's height is set to the first tab's measured
     * height, it is placed below the view with id top, and the indicator starts at the first tab's
     * width.
     */
    private void initNav() {
        status_views = new ArrayList<>();
        tabWidthArray = new int[mTextviewArray.length];
        for (int i = 0; i < mTextviewArray.length; i++) {
            // The index is copied into a final local so the anonymous listener can capture it.
            final int position = i;
            View v = View.inflate(this, R.layout.tab_item, null);
            TextView tv_order_status = (TextView) v.findViewById(R.id.tv_tab);
            tv_order_status.setText(mTextviewArray[i]);
            v.measure(0, 0);
            tabWidthArray[i] = v.getMeasuredWidth();
            status_views.add(v);
            v.setTag(positionToStatus(i));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reservation_status = (Integer) v.getTag();
                    pager.setCurrentItem(position);
                }
            });
            ll_item.addView(v);
        }
        status_views.get(0).measure(0, 0);
        hs_item.setMinimumHeight(status_views.get(0).getMeasuredHeight());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                status_views.get(0).getMeasuredHeight());
        params.addRule(RelativeLayout.BELOW, R.id.top);
        hs_item.setLayoutParams(params);
        iv_item.getLayoutParams().width = tabWidthArray[0];
    }

    /**
     * Replaces views and footerList with fresh lists holding one page layout and one load footer
     * per tab, in tab order.
     */
    private void initPage() {
        views = new ArrayList<>();
        footerList = new ArrayList<>();
        for (int i = 0; i < mTextviewArray.length; i++) {
            View view = View.inflate(this, R.layout.coach_teaching_reservation_view, null);
            views.add(view);
            View moreView = View.inflate(this, R.layout.load, null);
            footerList.add(moreView);
        }
    }

    /**
     * Maps a server reservation status to its tab, matching the label order in initUI: status 1
     * gives tab 1, 5 gives 2, 6 gives 3, 3 gives 4, 2 gives 5, 4 gives 6, and any other value,
     * such as 0, gives tab 0.
     */
    private int statusToPostion(int status) {
        return status == 1 ? 1 : (status == 2 ? 5 : (status == 3 ? 4 : (status == 4 ? 6 : (status == 5 ? 2 : (status == 6 ? 3 : 0)))));
    }

    /**
     * Inverse of statusToPostion, e.g. tab 4 gives status 3 and status 3 gives tab 4 back; tab 0
     * and any index outside 1 to 6 give 0, the status sent for the first tab.
     */
    private int positionToStatus(int position) {
        return position == 1 ? 1 : (position == 2 ? 5 : (position == 3 ? 6 : (position == 4 ? 3 : (position == 5 ? 2 : (position == 6 ? 4 : 0)))));
    }

    /**
     * Switches to the given tab and restarts its list from page 1. It highlights only that tab's
     * label, points lv_order and tv_empty at that page's views, and gives the list a fresh empty
     * adapter and tmd_list so rows from an earlier visit are dropped. isLoadingMore is set before
     * the request so that a scroll during page 1 cannot start a second load.
     */
    private void getData(int position) {
        currentFragmentIndex = position;
        for (int i = 0; i < mTextviewArray.length; i++) {
            TextView tv_tab = (TextView) status_views.get(i).findViewById(R.id.tv_tab);
            tv_tab.setTextColor(getResources().getColor(R.color.font_333333));
        }
        TextView tv_tab = (TextView) status_views.get(position).findViewById(R.id.tv_tab);
        tv_tab.setTextColor(getResources().getColor(R.color.font_time_enable_true_color));
        reservation_status = positionToStatus(position);
        page_no = 1;
        lv_order = (ListView) views.get(position).findViewById(R.id.lv_order);
        tv_empty = (TextView) views.get(position).findViewById(R.id.tv_empty);
        if (lv_order.getFooterViewsCount() == 0) {
            lv_order.addFooterView(footerList.get(position));
            lv_order.setFooterDividersEnabled(false);
        }
        adapter = new CoachTeachingReservationAdapter(this);
        lv_order.setAdapter(adapter);
        lv_order.setOnScrollListener(this);
        tmd_list = new ArrayList<>();
        isLastPage = false;
        isLoadingMore = true;
        running.setVisibility(View.VISIBLE);
        // A request still running, for the page shown before, is dropped so that its answer
        // never reaches this page and this page's request is sent.
        againWork();
        run(TEACHING_MEMBER_RESERVATION_LIST);
    }

    /**
     * Returns a tab's left edge in pixels as the sum of the widths of the tabs before it; e.g.
     * widths 80, 100 and 90 give getWidth(2) = 180. Any position of 0 or below gives 0, so
     * onPageSelected can pass currentFragmentIndex - 1 for the first tab.
     */
    private int getWidth(int position) {
        int width = 0;
        for (int i = 0; i < position; i++) {
            width += tabWidthArray[i];
        }
        return width;
    }

    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        // Picks the service call by request type and reads its arguments from fields at call time,
        // so reservation_status, page_no and reservation_id must be set before run is called. The
        // list call passes 0 and an empty string as its last two arguments, and the completion
        // call passes the value 1; any other type returns null.
        Object object = null;
        switch (type) {
            case TEACHING_MEMBER_RESERVATION_LIST:
                object = CoachService.getTeachingMemberReservation(
                        UserUtil.getSessionId(this), reservation_status, page_no, coach_id,0,"");
                break;
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                object = CoachService.teachingMemberReservationComplete(UserUtil.getSessionId(this), coach_id, reservation_id, 1);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        // The response object is read from values[1]. A full page is exactly 20 rows: a full page
        // keeps the footer's loading view shown and leaves isLastPage false, while fewer rows end
        // paging. On page 1 the footer is then hidden, and on later pages it switches to its
        // load_over view. count tracks loaded rows, e.g. 20 after page 1 and 35 after a page 2 of
        // 15.
        switch (type) {
            case TEACHING_MEMBER_RESERVATION_LIST:
                running.setVisibility(View.GONE);
                TeachingMemberReservation data = (TeachingMemberReservation) values[1];
                isLoadingMore = false;
                isLastPage = data.getData_list() == null || data.getData_list().size() != 20;
                if (data.getData_list() != null && (data.getData_list().size() > 0)) {
                    if (page_no == 1)
                        count = data.getData_list().size();
                    else {
                        count += data.getData_list().size();
                    }
                    if (data.getData_list().size() == 20) {
                        showMoreText();
                    } else {
                        if(page_no==1){
                            if(data.getData_list().size()==0){
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                            footerList.get(currentFragmentIndex).setVisibility(View.GONE);
                        }else{
                            invisableShowMore();
                        }
                    }
                    tmd_list.addAll(data.getData_list());
                } else {
                    if(page_no==1)
                        tv_empty.setVisibility(View.VISIBLE);
                    else
                        invisableShowMore();
                }
                // setData gets tmd_list on every answer, so the adapter shows the rows of all
                // pages loaded for this tab.
                adapter.setData(tmd_list);
                adapter.notifyDataSetChanged();
                break;
            // The completion answer carries the new status, which is written into the row chosen
            // by the confirm button; the row stays in the list and is redrawn with its new status
            // even on a tab filtered by status.
            case TEACHING_MEMBER_RESERVATION_COMPLETE:
                running.setVisibility(View.GONE);
                TeachingMemberReservationData r_data = (TeachingMemberReservationData) values[1];
                if (r_data != null) {
                    adapter.getData().get(operate_position).setReservation_status(r_data.getReservation_status());
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; search opens the keyword screen for this coach with request code
        // 3, and an OK result reloads the current tab.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent=new Intent(this,CoachReservationKeywordActivity.class);
                intent.putExtra("coach_id",coach_id);
                startActivityForResult(intent,3);
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        // Only list requests clear the loading guard, so a later scroll can request a page again;
        // any failed request hides the progress bar and shows the message.
        if (type == TEACHING_MEMBER_RESERVATION_LIST)
            isLoadingMore = false;
        running.setVisibility(View.GONE);
        AndroidUtils.Toast(this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes back from the reservation detail screen with the reservation's new status,
        // which is applied to the row at operate_position; code 3 comes from search and reloads
        // the current tab from page 1; code 6 opens the profile for member_id.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    int reservation_status = data.getExtras().getInt("reservation_status");
                    adapter.getData().get(operate_position).setReservation_status(reservation_status);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6://跳转member主页
                if (resultCode == RESULT_OK)
                    IntentUtils.toUserDetail(this, member_id);
                break;

            case 3:
                if(resultCode==RESULT_OK){
                    getData(currentFragmentIndex);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With count rows loaded the footer sits at index count, so lastItem == count means the
        // footer is on screen.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only when the footer is visible, the loaded count is a multiple of 20, no
        // request is pending and the last page was full, and only once scrolling stops. E.g. with
        // 20 rows the footer is index 20; when the list comes to rest with it showing, page 2 is
        // requested through the handler.
        if (lastItem == count && count % 20 == 0 && !isLoadingMore && !isLastPage) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isLoadingMore = true;
                showMoreProgressBar();
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Shows the current page's footer with its loading view and hides load_over while another page
     * is fetched.
     */
    private void showMoreProgressBar() {
        footerList.get(currentFragmentIndex).setVisibility(View.VISIBLE);
        footerList.get(currentFragmentIndex).findViewById(R.id.loading).setVisibility(View.VISIBLE);
        footerList.get(currentFragmentIndex).findViewById(R.id.load_over).setVisibility(View.GONE);
    }


    /**
     * Gives the footer the same state as showMoreProgressBar; it is used after a full page of 20
     * rows.
     */
    private void showMoreText() {
        footerList.get(currentFragmentIndex).setVisibility(View.VISIBLE);
        footerList.get(currentFragmentIndex).findViewById(R.id.loading).setVisibility(View.VISIBLE);
        footerList.get(currentFragmentIndex).findViewById(R.id.load_over).setVisibility(View.GONE);
    }

    /**
     * Shows the footer's load_over view in place of the loading view once a later page returns
     * fewer than 20 rows.
     */
    private void invisableShowMore() {
        footerList.get(currentFragmentIndex).setVisibility(View.VISIBLE);
        footerList.get(currentFragmentIndex).findViewById(R.id.loading).setVisibility(View.GONE);
        footerList.get(currentFragmentIndex).findViewById(R.id.load_over).setVisibility(View.VISIBLE);
    }


    /**
     * Binds reservation rows to item views and handles taps on the avatar, the row and the confirm
     * button; it reads and writes the activity's fields, so it is a non-static inner class.
     */
    class CoachTeachingReservationAdapter extends BaseAdapter implements View.OnClickListener {
        private Activity context;
        private List<TeachingMemberReservationData> data_list;

        public CoachTeachingReservationAdapter(Activity context) {
            this.context = context;
            data_list = new ArrayList<>();
        }


        /**
         * Keeps the given list itself, so later changes to that list appear after
         * notifyDataSetChanged.
         */
        public void setData(List<TeachingMemberReservationData> data) {
            data_list = data;
        }

        public List<TeachingMemberReservationData> getData() {
            return data_list;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView through the ViewHolder kept in its tag. The member id goes on the
            // name view's tag for the avatar tap, and the row index goes on the row and confirm
            // button tags for the other taps. A product with public_class_id above 0 gets a tag
            // icon; others have their drawables cleared so a recycled view does not keep the icon.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.coach_teaching_resrvation_item, null);
                holder.ll_reservation = (LinearLayout) convertView.findViewById(R.id.ll_reservation);
                holder.iv_head_image = (RoundImageView) convertView.findViewById(R.id.iv_head_image);
                holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
                holder.bt_confirm_teach = (TextView) convertView.findViewById(R.id.bt_confirm_teach);
                holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
                holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
                holder.tv_teaching_time=(TextView)convertView.findViewById(R.id.tv_teaching_time);
                holder.iv_line=(ImageView)convertView.findViewById(R.id.iv_line);
                holder.iv_middle_line=(ImageView)convertView.findViewById(R.id.iv_middle_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TeachingMemberReservationData tmd = data_list.get(position);
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(holder.iv_head_image, tmd.getHead_image());
            holder.iv_head_image.setOnClickListener(this);
            holder.tv_member_name.setTag(tmd.getMember_id());
            holder.tv_date.setText(tmd.getCreate_time());
            holder.tv_product_name.setText(tmd.getProduct_name());
            if (tmd.getPublic_class_id() > 0) {
                holder.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_public_class_tag_icon, 0, 0, 0);
            } else {
                holder.tv_product_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            holder.tv_teaching_time.setText(tmd.getReservation_date()+"   "+tmd.getReservation_time());
            holder.tv_member_name.setText(tmd.getNick_name());
            // Status 5 shows the confirm button and hides the label; statuses 1, 6, 3, 2 and 4
            // hide the button and show a label, highlighted for 1 and grey for the rest.
            if (tmd.getReservation_status() == 1) {//等待上课
                holder.bt_confirm_teach.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.font_time_enable_true_color));
                holder.tv_state.setText(context.getResources().getString(R.string.text_wait_teaching));
            } else if (tmd.getReservation_status() == 5) {//等待确认
                holder.bt_confirm_teach.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.GONE);
                holder.tv_state.setTag(tmd);
                holder.tv_state.setOnClickListener(this);
            } else if (tmd.getReservation_status() == 6) {//等待评价
                holder.bt_confirm_teach.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_wait_comment));
            } else if (tmd.getReservation_status() == 3) {//未上课
                holder.bt_confirm_teach.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_un_teaching));

            } else if (tmd.getReservation_status() == 2) {//已完成
                holder.bt_confirm_teach.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_book_status_finish));

            } else if (tmd.getReservation_status() == 4) {//已取消
                holder.bt_confirm_teach.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.tv_state.setTextColor(context.getResources().getColor(R.color.font_999999));
                holder.tv_state.setText(context.getResources().getString(R.string.text_order_status_canceled));

            }
            holder.bt_confirm_teach.setTag(position);
            holder.bt_confirm_teach.setOnClickListener(this);
            holder.ll_reservation.setTag(position);
            holder.ll_reservation.setOnClickListener(this);
            // Both lines are set on every bind because views are recycled; otherwise a view reused
            // from the last row would keep that row's line.
            if(position==data_list.size()-1){
                holder.iv_line.setVisibility(View.VISIBLE);
                holder.iv_middle_line.setVisibility(View.GONE);
            }else{
                holder.iv_line.setVisibility(View.GONE);
                holder.iv_middle_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_head_image://点击头像跳转到用户详情页面
                    // The name view is looked up in the avatar's parent, so the item layout must
                    // keep the avatar and name under one parent; if it is not found, nothing
                    // opens.
                    View view_member_name = ((ViewGroup) v.getParent()).findViewById(R.id.tv_member_name);
                    if (view_member_name != null) {
                        member_id = (Integer) view_member_name.getTag();
                        Intent intent=new Intent(context, CoachMemberDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("coach_id",coach_id);
                        bundle.putInt("member_id",member_id);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case R.id.ll_reservation://点击预约详情
                    // Storing the index lets the request-code-1 result update this row.
                    operate_position = (Integer) v.getTag();
                    TeachingMemberReservationData tmd = adapter.getData().get(operate_position);
                    Intent intent = new Intent(context, CoachTeachingReservationDetailActivity.class);
                    intent.putExtra("coach_id", coach_id);
                    intent.putExtra("reservation_id", tmd.getReservation_id());
                    context.startActivityForResult(intent, 1);
                    break;
                case R.id.bt_confirm_teach://确认上课
                    // Records the tap as an event with two analytics services before asking for
                    // confirmation.
                    GolfMobiclickAgent.onEvent("btnReservationListComplete");
                    //百度统计
                    StatService.onEvent(context, "btnReservationListComplete", "预约列表完成教学按钮");

                    // The row index and reservation id are stored before the dialog opens; the
                    // positive button then runs the completion request, and doProcessData writes
                    // the returned status into this row.
                    operate_position = (Integer) v.getTag();
                    TeachingMemberReservationData td = adapter.getData().get(operate_position);
                    reservation_id = td.getReservation_id();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.text_confirm_teaching));
                    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            running.setVisibility(View.VISIBLE);
                            run(TEACHING_MEMBER_RESERVATION_COMPLETE);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;
            }

        }

        /**
         * Holds an item's subviews in the row's tag so findViewById runs once per inflated row.
         */
        class ViewHolder {
            private LinearLayout ll_reservation;
            private RoundImageView iv_head_image;
            private TextView tv_date;
            private TextView tv_member_name;
            private TextView bt_confirm_teach;
            private TextView tv_state;
            private TextView tv_product_name;
            private TextView tv_teaching_time;
            private ImageView iv_line;
            private ImageView iv_middle_line;
        }
    }

    /**
     * Moves the indicator with the pager and loads data for each selected page. While dragging,
     * onPageScrolled steps the indicator along with the finger; once settling starts, drag
     * tracking stops and the indicator is placed on a tab's left edge.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Moves the indicator from where the drag left it to the new tab's left edge, sets it
            // to that tab's width, reloads the tab through getData, and scrolls the strip so the
            // tab before the new one is at its left edge.
            Animation animation = new TranslateAnimation(
                    endPosition,
                    getWidth(position),
                    0, 0);
            beginPosition = getWidth(position);
            currentFragmentIndex = position;
            getData(currentFragmentIndex);
            iv_item.getLayoutParams().width = tabWidthArray[currentFragmentIndex];
            if (animation != null) {
                animation.setFillAfter(true);
                // A zero duration with fill-after makes the move instant and keeps the indicator
                // at its end point.
                animation.setDuration(0);
                // 开始动画
                iv_item.startAnimation(animation);
                hs_item.smoothScrollTo(getWidth(currentFragmentIndex - 1), 0);
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!isEnd) {
                // 左滑
                if (currentFragmentIndex == position) {
                    // E.g. current tab 1, tab widths 80 and 100, dragging toward tab 2 at offset
                    // 0.5: 80 + 100 * 0.5 = 130.
                    endPosition = getWidth(currentFragmentIndex) + (int) (tabWidthArray[currentFragmentIndex] * positionOffset);
                }
                // 右滑
                if (currentFragmentIndex == position + 1) {
                    // E.g. current tab 1, position 0 at offset 0.75 while dragging back toward tab
                    // 0: 80 - 100 * 0.25 = 55.
                    endPosition = getWidth(currentFragmentIndex) - (int) (tabWidthArray[currentFragmentIndex] * (1 - positionOffset));
                }
                Animation mAnimation = new TranslateAnimation(beginPosition, endPosition, 0, 0);
                mAnimation.setFillAfter(true);
                mAnimation.setDuration(0);
                iv_item.startAnimation(mAnimation);
                hs_item.invalidate();
                // The next step starts where this one left the indicator.
                beginPosition = endPosition;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging turns drag tracking on; settling turns it off and resets beginPosition to
            // the current tab's left edge.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isEnd = false;
            } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                isEnd = true;
                beginPosition = getWidth(currentFragmentIndex);
                // If the pager settles back on the same page, the indicator returns from its
                // dragged spot to the current tab; a page change is handled by onPageSelected
                // instead.
                if (pager.getCurrentItem() == currentFragmentIndex) {
                    iv_item.clearAnimation();
                    Animation animation = new TranslateAnimation(
                            endPosition,
                            getWidth(currentFragmentIndex),
                            0, 0);
                    animation.setFillAfter(true);
                    animation.setDuration(1);
                    iv_item.startAnimation(animation);
                    hs_item.invalidate();
                    endPosition = getWidth(currentFragmentIndex);
                }
            }

        }
    }

    /**
     * Serves the prebuilt page views; each view is its own key object, so isViewFromObject
     * compares identity and destroyItem removes the same view that instantiateItem added.
     */
    private class MyPageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }





    /**
     * Holds the activity through a WeakReference so a queued message does not keep a closed screen
     * reachable; message 0, posted by onScrollStateChanged, loads the next page.
     */
    static class MyHandler extends Handler {
        WeakReference<CoachTeachingResrvationActivity> mActivity;

        MyHandler(CoachTeachingResrvationActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoachTeachingResrvationActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    theActivity.page_no++;
                    theActivity.getTEACHING_MEMBER_RESERVATION_LIST();
                    break;

            }
            super.handleMessage(msg);
        }
    }


}
