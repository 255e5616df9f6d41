/*
 * Drives a booking screen where the user picks seat and time-slot cells for one course and date,
 * reviews them in a slide-up panel, and submits them as an order. Task 6000 loads dates, seats and
 * a timeline through the teaching service, and setSpecList lays out the headers. After a 100 ms
 * delay, getHandlerData flattens the response into a row-major grid, one row per time slot and one
 * column per seat. Cell taps arrive in onClick(LocalVirtualSeatSpecBean), which keeps
 * localSeatSpecBeenList and the price total in step. Task 6001 sends the copied selection and
 * opens the order confirmation screen. The Boolean tag on llBottom records the panel state, and
 * submission can wait until the panel's closing animation ends.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.BookingDateBean;
import cn.com.valralia.tf.teaching.SeatSpecStatus;
import cn.com.valralia.tf.teaching.TeachingIServices;
import cn.com.valralia.tf.teaching.VirtualCourseOrderDetail;
import cn.com.valralia.tf.teaching.VirtualSeatBean;
import cn.com.valralia.tf.teaching.VirtualSeatSpecBean;
import cn.com.valralia.tf.teaching.VirtualSeatSpecList;
import cn.com.valralia.tf.teaching.VirtualSeatSpecTimeBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SelectDataAdapter;
import com.ralvevo.haoqiu.activity.adapter.TimeDataAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FollowingScrollView;
import com.ralvevo.haoqiu.widget.LineGridView;
import com.ralvevo.haoqiu.widget.NowWeekLayout;
import com.ralvevo.haoqiu.widget.PlayingPositionLayout;
import com.ralvevo.haoqiu.widget.TimeSlotLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 虚拟球道选型
 */

public class VirtualCoursetActivity extends BaseActivity implements View.OnClickListener,NowWeekLayout.OnChilderListener,FollowingScrollView.OnScrollListener,TimeDataAdapter.OnChildrenClick,SelectDataAdapter.OnChildrenClick{
    /**
     * Grid of seat cells with one column per seat and one row per time slot; upLoadView uses a
     * child index here as the adapter position.
     */
    LineGridView gridview;
    ImageView ivBack;
    /**
     * This and srovllview2 mirror each other's scroll offsets through onScrollChanged, so the time
     * axis and the grid move together.
     */
    FollowingScrollView srovllview;
    HorizontalScrollView hsAll;
    FollowingScrollView srovllview2;
    LinearLayout llSelect;
    LinearLayout llGridview;
    LinearLayout llCenter;
    LinearLayout llGridviewBottom;
    //底部打位列表
    ListView listviewBottom;
    LinearLayout llBack;
    //底部浮层
    LinearLayout llBottom;
    /**
     * Slide-up panel that lists the selected cells; setView sets its height to half the screen
     * height.
     */
    RelativeLayout llBottomYinchan;
    ProgressBar running;
    //底部小球
    RelativeLayout rlBall;
    TextView tvWeizhi;
    //所选的打位数量
    TextView tvCount;
    //所选的价格数量
    TextView tvMoneyCount;
    TextView tvClear;
    TextView tvChoice;
    RelativeLayout rlClear;
    LinearLayout llWeizhi;
    ImageView ivBall;
    RelativeLayout rlTitle;
    private RelativeLayout.LayoutParams relaveParams;
    private LinearLayout.LayoutParams linearParams;
    LinearLayout llBackTransparent;
    /**
     * Overwritten by each animation helper, so after popLayout it holds only the last animator
     * started.
     */
    public ObjectAnimator objAnimTranMove;
    View viewTopWeek;
    View viewLineTime;
    /**
     * Total price of the selection; onClick recomputes it from zero and onClear subtracts one
     * item's price.
     */
    int money;
    //记录选中数据数量
    public int localCount = 0;
    //判断渲染是否第一的数据
    private boolean isCreate;
    /**
     * Screen height; it sizes the panel and sets how far the ball moves when the panel opens.
     */
    private int height;
    private int width;
    private TimeDataAdapter adapter;
    //对接数据列表
    private List<BookingDateBean> datebookList;
    /**
     * Date sent with task 6000; it stays null until the date strip reports a choice.
     */
    private BookingDateBean datebook;
    private SelectDataAdapter selectAdapter;
    //时间轴列表 (startTime)
    private List<VirtualSeatSpecTimeBean> seatSecTimeBeanList;
    //场地列表(site_id)
    private List<VirtualSeatBean> seatNameBeanList;
    /**
     * Scratch reference that getHandlerData reuses while copying cells out of the response.
     */
    private VirtualSeatSpecBean virtualSeatSpecBean;
    //列表展示用
    private List<LocalVirtualSeatSpecBean> seatSpecBeanList = new ArrayList<>();
    //选中数据
    private List<LocalVirtualSeatSpecBean> localSeatSpecBeenList = new ArrayList<>();
    //提交数据
    private List<VirtualSeatSpecBean> submitSeatSpecList = new ArrayList<>();
    /**
     * Most recent task 6000 response.
     */
    private VirtualSeatSpecList specList;
    private VirtualCourseOrderDetail virtualCourseOrderDetail;
    /**
     * Replaced in initData by the intent extra before the first request is sent.
     */
    private int courseId=1;
    /**
     * Date id stamped onto each grid cell; 0 means no date has been taken yet, and the first date
     * in the response fills it.
     */
    private int dateId=0;
    PlayingPositionLayout llPlayingPosition;
    /**
     * Unlike llPlayingPosition, it is given only the first seat and only once, while it has no
     * children.
     */
    PlayingPositionLayout llPlayingPosition2;
    TimeSlotLayout llTimeSlot;
    NowWeekLayout llTopWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_course);
        gridview = (LineGridView) findViewById(R.id.gv_data);
        hsAll = (HorizontalScrollView) findViewById(R.id.hs_all);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBall = (ImageView) findViewById(R.id.iv_ball);
        listviewBottom = (ListView) findViewById(R.id.listview_bottom);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBackTransparent = (LinearLayout) findViewById(R.id.ll_back_transparent);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llBottomYinchan = (RelativeLayout) findViewById(R.id.ll_bottom_yinchan);
        llCenter = (LinearLayout) findViewById(R.id.ll_center);
        llGridview = (LinearLayout) findViewById(R.id.ll_gridview);
        llGridviewBottom = (LinearLayout) findViewById(R.id.ll_gridview_bottom);
        llPlayingPosition = (PlayingPositionLayout) findViewById(R.id.ll_playing_position);
        llPlayingPosition2 = (PlayingPositionLayout) findViewById(R.id.ll_playing_position2);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        llTimeSlot = (TimeSlotLayout) findViewById(R.id.ll_time_slot);
        llTopWeek = (NowWeekLayout) findViewById(R.id.ll_top_week);
        llWeizhi = (LinearLayout) findViewById(R.id.ll_weizhi);
        rlBall = (RelativeLayout) findViewById(R.id.rl_ball);
        rlClear = (RelativeLayout) findViewById(R.id.rl_clear);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        running = (ProgressBar) findViewById(R.id.running);
        srovllview = (FollowingScrollView) findViewById(R.id.srovllview);
        srovllview2 = (FollowingScrollView) findViewById(R.id.srovllview2);
        tvChoice = (TextView) findViewById(R.id.tv_choice);
        tvClear = (TextView) findViewById(R.id.tv_clear);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvMoneyCount = (TextView) findViewById(R.id.tv_money_count);
        tvWeizhi = (TextView) findViewById(R.id.tv_weizhi);
        viewTopWeek = findViewById(R.id.view_top_week);
        viewLineTime = findViewById(R.id.view_line_time);
        // Screen size is read before setView because the panel height depends on it.
        width = ScreenUtils.getScreenWidth(this);
        height = ScreenUtils.getScreenHeight(this);
        // Set before the first load so that initView runs its one-time margin adjustments on the
        // first render only.
        isCreate = true;
        setView();
        // The request starts last because its result handling needs the adapters that setView
        // creates.
        initData();
    }

    private void initData()
    {
        // With no extra the course id falls back to 435; the id goes into both the load request
        // and the order request.
        courseId = getIntent().getIntExtra("college_id",435);
        // Starts task 6000; on this first call datebook is still null.
        run(6000);
    }

    /**
     * 初始化视图
     */
    private void setView() {
        // Adapter for the list in the bottom panel; onClear receives its removal callbacks.
        selectAdapter = new SelectDataAdapter(context);
        selectAdapter.setOnChildrenClick(this);
        listviewBottom.setAdapter(selectAdapter);
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) llBottomYinchan.getLayoutParams(); //取控件当前的布局参数
        // The panel takes half the screen height, the same distance the ball moves in popLayout.
        linearParams.height = height / 2;
        llBottomYinchan.setLayoutParams(linearParams);
        llBackTransparent.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        // Tag true means the panel is closed, so the next toggle opens it; popLayout stores the
        // opposite of the state it just animated to.
        llBottom.setTag(true);
        tvChoice.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlBall.setOnClickListener(this);
        // Adapter for the grid cells; it reports cell toggles to
        // onClick(LocalVirtualSeatSpecBean).
        adapter = new TimeDataAdapter(this);
        adapter.setOnChildrenClick(this);
        gridview.setAdapter(adapter);
        // Registers both the plain click listener and the date-choice callback that goes to
        // setOnClick(BookingDateBean).
        llTopWeek.setOnClickListener(this);
        llTopWeek.setOnChilderListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        // Resizes only when seats and slots are both present; for 3 seats the width is 3 ×
        // margin_val_114px + margin_val_30px, and for 5 slots the height is 5 × margin_val_120px.
        if (seatNameBeanList.size() > 0 && seatSecTimeBeanList.size() > 0) {
            gridview.setNumColumns(seatNameBeanList.size());
            gridview.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.margin_val_114px) * seatNameBeanList.size() + getResources().getDimensionPixelSize(R.dimen.margin_val_30px);
            gridview.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.margin_val_120px) * seatSecTimeBeanList.size();
            // Returns the grid's scroll view to the top after a reload; through the scroll
            // listener the axis view follows it.
            srovllview2.scrollTo(0, 0);
        }
        // Listeners are set on every load; setting them again only replaces this same activity.
        srovllview.setOnScrollListener(this);
        srovllview2.setOnScrollListener(this);

        //设置时间轴
        if (isCreate && llTimeSlot.getChildCount() > 0) {
            // These calls shift margins relative to their current values, so isCreate limits them
            // to one run; a second run would push the views further.
            textHeight(getResources().getDimensionPixelSize(R.dimen.text_size_30pt), getResources().getDimensionPixelSize(R.dimen.margin_val_10px));
            setNewLayout(getResources().getDimensionPixelSize(R.dimen.text_size_30pt));
            setGirdViewTop(getResources().getDimensionPixelSize(R.dimen.text_size_30pt));
            isCreate = false;
        }
    }

    @Override
    public void onScrollChanged(ScrollView sv, int x, int y, int oldx, int oldy) {
        // Copies the position of whichever view scrolled onto the other one, keeping the two views
        // level.
        if (sv == srovllview) {
            srovllview2.scrollTo(x, y);
        } else if (sv == srovllview2) {
            srovllview.scrollTo(x, y);
        }
    }

    /**
     * Shows the vertical line of the time axis and aligns it with the slot labels.
     */
    public void textHeight(int textSize, int marginTop) {
        viewLineTime.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewLineTime.getLayoutParams(); //取控件当前的布局参数
        // The line spans from the first label to the last, so 4 slots give 3 × margin_val_120px.
        params.height = getResources().getDimensionPixelSize(R.dimen.margin_val_120px) * (llTimeSlot.getChildCount() - 1);
        // Moves the line down by half the label text size plus 4 px so that it starts at the
        // centre of the first label.
        params.topMargin = params.topMargin + textSize / 2 + 4;
        // Moves the line left by half the given margin plus 2 px, relative to its current left
        // margin.
        params.leftMargin = params.leftMargin - marginTop / 2 - 2;
        viewLineTime.setLayoutParams(params);
    }

    private void setGirdViewTop(int textSize) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridview.getLayoutParams(); //取控件当前的布局参数
        // Offsets the grid by half the label text size, so that row tops line up with label
        // centres as the time line does.
        params.topMargin = textSize / 2;
        gridview.setLayoutParams(params);
    }

    //动态设置底部间距
    public void setNewLayout(int textSize) {
        // Replaces the bottom spacer with one 20 px wide and margin_val_100px + 5 tall.
        llGridviewBottom.setLayoutParams(new LinearLayout.LayoutParams(20, getResources().getDimensionPixelSize(R.dimen.margin_val_100px) + 5));
    }

    private void setBallHeight() {
        // Makes the count badge a square the size of the ball image.
        tvCount.getLayoutParams().height = ivBall.getWidth();
        tvCount.getLayoutParams().width = ivBall.getWidth();
        tvCount.requestLayout();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBall.getLayoutParams();
        // Pushes two thirds of the ball below the bottom edge; with integer math a height of 100
        // gives -100/3 = -33, and ×2 gives -66.
        params.bottomMargin = -ivBall.getHeight() / 3 * 2;
        rlBall.setLayoutParams(params);
    }

    @Override
    public Object doDataConnection(int taskId, Object... param) throws Exception {
        Object object = null;
        TeachingIServices.Iface iface;
        switch (taskId) {
            case 6000:
                iface = ShowUtil.getTFTeachingInstance().client();
                // A null datebook asks for the default date; after a date pick it carries the
                // chosen date.
                object = iface.getSeatSpecList(ShowUtil.getHeadBean(context, null), courseId, datebook);
                break;
            case 6001:
                iface = ShowUtil.getTFTeachingInstance().client();
                // Sends the copy of the selection that was made just before run(6001).
                object = iface.confirmVirtualCourseOrder(ShowUtil.getHeadBean(context, null), courseId, submitSeatSpecList);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int id, Object... param) {
        switch (id) {
            case 6000:
                specList = (VirtualSeatSpecList) param[1];
                // With no response the spinner is hidden and the grid shown again, leaving the
                // previous data in place.
                if (specList == null) {
                    stopLoading();
                    return;
                }
                // A non-zero error code stops here, before any view is rebuilt.
                if (specList.err != null && specList.err.getCode() != 0) {
                    stopLoading();
                    ShowUtil.handleError(context, specList.err);
                    return;
                }
                GLog.e("订场数据", new Gson().toJson(specList));
                if (specList!=null) {
                    setSpecList(specList);
                }

                break;
            case 6001:
                // The spinner is hidden whatever the outcome of the order request.
                running.setVisibility(View.GONE);
                virtualCourseOrderDetail = (VirtualCourseOrderDetail) param[1];
                if (virtualCourseOrderDetail == null) {
                    // The pending copy is dropped so that a later panel close does not send the
                    // order again from layoutBottomAnimation.
                    submitSeatSpecList.clear();
                    return;
                }
                if (virtualCourseOrderDetail.err != null && virtualCourseOrderDetail.err.getCode() != 0) {
                    submitSeatSpecList.clear();
                    ToastUtil.show(context, virtualCourseOrderDetail.err.getErrorMsg());
                    return;
                }
                // On success the order is handed to the confirmation screen; a result of 5003 from
                // it closes this screen in onActivityResult.
                Intent orderIntent = new Intent(this, VirtualCourseOrderConfimActivity.class);
                orderIntent.putExtra("order_detail_data", virtualCourseOrderDetail.getOrder());
                startActivityForResult(orderIntent, 5004);
                break;
        }
    }


    @Override
    public void doProcessError(int id, String errorMsg) {
        super.doProcessError(id, errorMsg);
        // Also shows the grid again, since a date change hides it while the reload runs.
        stopLoading();
    }

    private void stopLoading() {
        running.setVisibility(View.GONE);
        // Only the INVISIBLE state set by a date change is undone; a GONE grid from an empty
        // response stays hidden.
        if (llCenter.getVisibility() == View.INVISIBLE) {
            llCenter.setVisibility(View.VISIBLE);
        }
    }

    private void setSpecList(VirtualSeatSpecList specList) {
        // Hides the empty-state view, which is shown again below when the response has no seats or
        // slots.
        llBack.setVisibility(View.GONE);
        llCenter.setVisibility(View.VISIBLE);
        viewTopWeek.setVisibility(View.VISIBLE);
        datebookList = specList.getDateList();
        seatNameBeanList = specList.getSeatList();
        seatSecTimeBeanList = specList.getTimeLine();
        //      时间适配器
        if (datebookList != null && datebookList.size() > 0) {
            // The date strip is filled only on the first response, so later reloads keep the date
            // the user chose.
            if (llTopWeek.getChildCount() == 0) {
                dateId = datebookList.get(0).getDateId();
                llTopWeek.setDataList(datebookList);
                llTopWeek.setVisibility(View.VISIBLE);
            }
        }
        // Without both slots and seats no grid can be built, so the empty-state view replaces it
        // and the rest is skipped.
        if (seatSecTimeBeanList == null || seatSecTimeBeanList.size() == 0 || seatNameBeanList == null || seatNameBeanList.size() == 0) {
            running.setVisibility(View.GONE);
            llBack.setVisibility(View.VISIBLE);
            llCenter.setVisibility(View.GONE);
            return;
        }

        //        时间轴
        if (seatSecTimeBeanList != null && seatSecTimeBeanList.size() > 0) {
            // The axis is cleared before it is refilled, since setDataList is called again on each
            // reload.
            llTimeSlot.removeAllViews();
            llTimeSlot.setDataList(seatSecTimeBeanList);
            llTimeSlot.setVisibility(View.VISIBLE);
        }
        //       打位栏
        if (seatNameBeanList != null && seatNameBeanList.size() > 0) {
            llPlayingPosition.removeAllViews();
            llPlayingPosition.setDataList(seatNameBeanList);
            llPlayingPosition.setVisibility(View.VISIBLE);
            // This row is filled only once, with a one-element sublist holding the first seat.
            if(llPlayingPosition2.getChildCount()==0)
                llPlayingPosition2.setDataList(seatNameBeanList.subList(0, 1));
        }
        if (seatSecTimeBeanList != null && seatNameBeanList != null) {
            initView();
        }
        // The cell build is deferred by 100 ms on the main looper, after initView has resized the
        // grid.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seatSecTimeBeanList != null && seatSecTimeBeanList != null) {
                    getHandlerData(seatSecTimeBeanList, seatNameBeanList);
                }
            }
        }, 100);
    }

    /**
     * Builds the row-major cell list: a cell's index is row × seatCount + column, so with 3 seats,
     * slot 2 and seat 1 sit at index 7.
     */
    private void getHandlerData(List<VirtualSeatSpecTimeBean> timeLineList, List<VirtualSeatBean> seatList) {
        seatSpecBeanList.clear();
        // Falls back to the first date when no date id has been set yet, so each cell is stamped
        // with a date.
        if (dateId == 0 && datebookList != null && datebookList.size() > 0) {
            dateId = datebookList.get(0).getDateId();
        }
        // A single INVALID placeholder instance fills every gap cell in the grid.
        LocalVirtualSeatSpecBean localVirtualSeatSpecBean = new LocalVirtualSeatSpecBean();
        localVirtualSeatSpecBean.setStatus(SeatSpecStatus.INVALID);
        int size = seatList.size();
        for (int i = 0; i < timeLineList.size(); i++) {
            List<VirtualSeatSpecBean> localList = timeLineList.get(i).getSeatSpecList();
            // A row that has one spec per seat is copied in order; any other row is matched seat
            // by seat.
            if (localList.size() != size) {
                for (int j = 0; j < size; j++) {
                    if (localList.size() > j) {
                        // Pairs the spec and the seat at the same index by seat id; a gap shows up
                        // as an id mismatch.
                        if (localList.get(j).getSeatId() == seatList.get(j).getId()) {
                            virtualSeatSpecBean = localList.get(j);
                            seatSpecBeanList.add(new LocalVirtualSeatSpecBean(virtualSeatSpecBean, dateId));
                        } else {
                            // At this point the list holds exactly i × size + j items, so the
                            // placeholder lands in this cell's slot.
                            seatSpecBeanList.add(i * size + j, localVirtualSeatSpecBean);
                            // The placeholder is also inserted into the response row itself,
                            // shifting later specs right; with seats [A,B,C] and row [A,C], C
                            // moves to index 2 and matches.
                            localList.add(j, localVirtualSeatSpecBean);
                        }
                    } else {
                        // A row that runs out of specs is padded with the placeholder up to the
                        // seat count.
                        seatSpecBeanList.add(localVirtualSeatSpecBean);
                    }
                }
            } else {
                for (int j = 0; j < size; j++) {
                    virtualSeatSpecBean = localList.get(j);
                    seatSpecBeanList.add(new LocalVirtualSeatSpecBean(virtualSeatSpecBean, dateId));
                }
            }
        }

        // Re-marks cells that are still in the selection after a reload, matching by id; this
        // covers selections made under another date.
        for (LocalVirtualSeatSpecBean bean : localSeatSpecBeenList) {
            for (LocalVirtualSeatSpecBean seatSpecBean : seatSpecBeanList) {
                if (bean.getId() == seatSpecBean.getId()) {
                    // A kept cell shows as selected only if it is still VALID, and it takes over
                    // its stored grid position.
                    seatSpecBean.setSelect(seatSpecBean.getStatus() == SeatSpecStatus.VALID);
                    seatSpecBean.setPosition(bean.getPosition());
                }
            }
        }

        running.setVisibility(View.GONE);
        GLog.e("打位数据", new Gson().toJson(seatSpecBeanList));
        // Hands the rebuilt cells to the grid and hides the spinner shown by a date change.
        adapter.refresh(seatSpecBeanList);
    }

    /*适配器的回调监听*/

    @Override
    public void onClick(LocalVirtualSeatSpecBean localCoachSeatSpecBean) {
        // Grid callback after a cell is toggled; the cell's isSelect value decides whether it
        // joins or leaves the selection, and the total is rebuilt from zero.
        money = 0;
        if (rlBall.getVisibility() != View.VISIBLE) {
            // Sizes the ball only before its first showing, which needs the ball image's measured
            // size.
            setBallHeight();
        }
        rlBall.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
                if (localCoachSeatSpecBean.isSelect()) {
                    localSeatSpecBeenList.add(localCoachSeatSpecBean);
                } else {
                    localSeatSpecBeenList.remove(localCoachSeatSpecBean);
                }
                tvCount.setText(localSeatSpecBeenList.size() + "");
        // Sorting by start time puts cells with the same formatted date next to each other for the
        // date labels below.
        Collections.sort(localSeatSpecBeenList, new TimeComparator());
                if (localSeatSpecBeenList.size() > 0) {
                    for (int i = 0; i < localSeatSpecBeenList.size(); i++) {
                        //默认显示标签
                        localSeatSpecBeenList.get(i).setHaveDate(true);
                        //相同时间不显示
                        if (i > 0 && DateUtil.formatDate(localSeatSpecBeenList.get(i - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecBeenList.get(i).getStartTime()))) {
                            // Only the first cell of each run of equal formatted dates keeps its
                            // date label, so the bottom list groups cells by date.
                            localSeatSpecBeenList.get(i).setHaveDate(false);
                        } else if (i > 0 && !DateUtil.formatDate(localSeatSpecBeenList.get(i - 1).getStartTime()).equals(DateUtil.formatDate(localSeatSpecBeenList.get(i).getStartTime()))) {
                            localSeatSpecBeenList.get(i).setHaveDate(true);
                        }
                        // money sums the prices in fen and is shown divided by 100, so 12050 and
                        // 12050 show 241.
                        money += localSeatSpecBeenList.get(i).getPrice();
                    }
                }
                // The bottom list gets the sorted selection with the label flags set above.
                selectAdapter.refresh(localSeatSpecBeenList);
                tvWeizhi.setText(getResources().getString(R.string.playing_price, localSeatSpecBeenList.size() + ""));
                // Integer division drops the fen, so a total of 24050 shows 240.
                tvMoneyCount.setText(getResources().getString(R.string.playing_prices, money / 100 + ""));
                // When the last cell is deselected, the ball, the bar and the panel are all
                // hidden.
                if (localSeatSpecBeenList.size() == 0) {
                    rlBall.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    llBottomYinchan.setVisibility(View.GONE);
                }
                // Public mirror of the selection size, kept in step after each change.
                localCount = localSeatSpecBeenList.size();

    }

    @Override
    public void onClear(LocalVirtualSeatSpecBean localCoachSeatSpecBean) {
        // Removal request from the bottom list; it updates the totals and, where possible, the
        // matching grid cell.
        localSeatSpecBeenList.remove(localCoachSeatSpecBean);
        selectAdapter.notifyDataSetChanged();
        // The total in fen is reduced by the same price that onClick added.
        money = money - localCoachSeatSpecBean.getPrice();
        tvWeizhi.setText(getResources().getString(R.string.playing_price, localSeatSpecBeenList.size() + ""));
        tvMoneyCount.setText(getResources().getString(R.string.playing_prices, money / 100 + ""));
        if (localSeatSpecBeenList.size() == 0) {
            // With the panel open the tag is false, so emptying the list closes it.
            popLayout((boolean) llBottom.getTag());
        }
        // The stored position indexes the grid adapter's data; the cell there is unselected and
        // redrawn only when it holds the same item.
        int position = localCoachSeatSpecBean.getPosition();
        if (position >= 0 && position < adapter.getData().size()
                && adapter.getData().get(position).getId() == localCoachSeatSpecBean.getId()) {
            adapter.getData().get(position).setSelect(false);
            upLoadView(position);
        }
        // The badge count is updated after the grid cell so that both reflect the shortened list.
        tvCount.setText(localSeatSpecBeenList.size() + "");
        localCount = localSeatSpecBeenList.size();
    }

    @Override
    public void setOnClick(BookingDateBean bookingDateBean) {
        // Date-strip callback: the grid is hidden and reloaded for the chosen date.
        dateId = bookingDateBean.getDateId();
        llCenter.setVisibility(View.INVISIBLE);
        running.setVisibility(View.VISIBLE);
        // Clears the selected look from grid cells that match a selection by seat, start time and
        // position; the selection list itself is kept.
        for (LocalVirtualSeatSpecBean bean : adapter.getData()) {
            for (LocalVirtualSeatSpecBean localCoachSeatSpecBean : localSeatSpecBeenList) {
                if (bean.getSeatId() == localCoachSeatSpecBean.getSeatId() && bean.getStartTime() == localCoachSeatSpecBean.getStartTime() && bean.getPosition() == localCoachSeatSpecBean.getPosition()) {
                    bean.setSelect(false);
                    upLoadView(bean.getPosition());
                }
            }
        }
        // The new date is stored before run(6000) because doDataConnection reads it for the
        // request.
        this.datebook = bookingDateBean;
        againWork();
        run(6000);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the views that setView registered.
        if (v == ivBack) {
            onBackPressed();
        } else if (v == llBottom) {
            popLayout((boolean) llBottom.getTag());
        } else if (v == llBackTransparent) {
            popLayout((boolean) llBottom.getTag());
        } else if (v == tvChoice) {
            // A guest is sent to login first; a RESULT_OK with request code 5005 resumes this same
            // submission path in onActivityResult.
            if (!UserManager.isLogin(context)) {
                Intent intent = new Intent(context, LoginActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, 5005);
                return;
            }

            // The submission is a fresh copy of the current selection.
            submitSeatSpecList.clear();
            for (LocalVirtualSeatSpecBean localCoachSeatSpecBean : localSeatSpecBeenList) {
                submitSeatSpecList.add(localCoachSeatSpecBean);
            }
            // With the panel open, submission waits: closing it runs layoutBottomAnimation, whose
            // end callback starts task 6001 because the copy is not empty.
            if (!(boolean) llBottom.getTag()) {
                popLayout((boolean) llBottom.getTag());
            } else {
                running.setVisibility(View.VISIBLE);
                run(6001);
            }

        } else if (v == tvClear) {
            // Clears the selection and closes the panel.
            clear();
        } else if (v == rlBall) {
            popLayout((boolean) llBottom.getTag());
        }
    }

    /**
     * Opens the panel when isPop is true and closes it otherwise, moving the ball and the price
     * text with it.
     */
    private void popLayout(boolean isPop) {
        if (isPop) {
            llBottomYinchan.setVisibility(View.VISIBLE);
            // The panel slides up from one full height below its resting place.
            layoutTopAnimation(llBottomYinchan, llBottomYinchan.getHeight());
            // The ball rises by half the screen height, matching the panel's height.
            layoutTopAnimation2(rlBall, height / 2);
            textAnimation(llWeizhi, rlBall.getWidth(), true);
        } else {
            // Closing moves the panel down by its own height plus the bar's height, fully below
            // the bar.
            layoutBottomAnimation(llBottomYinchan, llBottomYinchan.getHeight() + llBottom.getHeight());
            layoutBottomAnimation2(rlBall, height / 2);
            textAnimation(llWeizhi, rlBall.getWidth(), false);
        }
        // Flips the stored state so the next toggle runs the opposite direction.
        llBottom.setTag(!isPop);
    }

    /**
     * Unselects every matching grid cell, empties the selection and the bottom list, and closes
     * the panel.
     */
    private void clear() {
        tvWeizhi.setText(R.string.text_nihaimeiyouxuanze);
        for (LocalVirtualSeatSpecBean bean : adapter.getData()) {
            for (LocalVirtualSeatSpecBean localCoachSeatSpecBean : localSeatSpecBeenList) {
                if (bean.getSeatId() == localCoachSeatSpecBean.getSeatId() && bean.getStartTime() == localCoachSeatSpecBean.getStartTime() && bean.getPosition() == localCoachSeatSpecBean.getPosition()) {
                    bean.setSelect(false);
                    upLoadView(bean.getPosition());
                }
            }
        }
        // Emptied only after the grid loop above, because that loop matches cells against this
        // list.
        localSeatSpecBeenList.clear();
        rlBall.setVisibility(View.INVISIBLE);
        tvCount.setText(localSeatSpecBeenList.size() + "");
        selectAdapter.refresh(localSeatSpecBeenList);
        localCount = 0;
        popLayout(false);
    }


    /**
     * Orders selected cells by ascending start time.
     */
    class TimeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            LocalVirtualSeatSpecBean stu1 = (LocalVirtualSeatSpecBean) lhs;
            LocalVirtualSeatSpecBean stu2 = (LocalVirtualSeatSpecBean) rhs;

            Long first = new Long(stu1.getStartTime());
            Long sencode = new Long(stu2.getStartTime());
            return first.compareTo(sencode);
        }
    }

    /**
     * When showing, slides the view left by the ball's width over 200 ms; when hiding, slides it
     * back to 0.
     */
    private void textAnimation(View view, final int distance, boolean isShow) {
        objAnimTranMove = ObjectAnimator.ofFloat(view, "translationX", isShow ? new float[]{0, -distance} : new float[]{-distance, 0});
        objAnimTranMove.setDuration(200);
        objAnimTranMove.start();
    }

    /**
     * Panel opening animation; for 200 ms it disables the bar and the overlay so a tap cannot
     * reverse it while it runs.
     */
    private void layoutTopAnimation(View view, final int distance) {
        objAnimTranMove = ObjectAnimator.ofFloat(view, "translationY", new float[]{distance, 0});
        objAnimTranMove.setDuration(200);
        objAnimTranMove.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The transparent overlay behind the panel appears as the panel starts to rise.
                llBackTransparent.setVisibility(View.VISIBLE);
                llBackTransparent.setEnabled(false);
                llBottom.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llBottom.setEnabled(true);
                llBackTransparent.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        objAnimTranMove.start();
    }

    /**
     * Moves the ball up with the panel; the overlay stays disabled until the move ends.
     */
    private void layoutTopAnimation2(View view, final int distance) {
        objAnimTranMove = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, -distance});
        objAnimTranMove.setDuration(200);
        objAnimTranMove.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                llBackTransparent.setVisibility(View.VISIBLE);
                llBackTransparent.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llBackTransparent.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        objAnimTranMove.start();
    }

    /**
     * Panel closing animation; its end callback also finishes deferred work.
     */
    private void layoutBottomAnimation(View view, final int distance) {
        objAnimTranMove = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, distance});
        objAnimTranMove.setDuration(200);
        objAnimTranMove.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                llBottom.setEnabled(false);
                llBackTransparent.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay goes away and the panel becomes INVISIBLE once it is off screen.
                llBackTransparent.setVisibility(View.GONE);
                llBackTransparent.setEnabled(true);
                llBottom.setEnabled(true);
                llBottomYinchan.setVisibility(View.INVISIBLE);
                // If the selection is now empty, the ball and the bar are hidden as well.
                if (localSeatSpecBeenList.size() == 0) {
                    rlBall.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                }
                // Sends a submission that tvChoice or a login result copied while the panel was
                // open.
                if (submitSeatSpecList.size() > 0) {
                    running.setVisibility(View.VISIBLE);
                    run(6001);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        objAnimTranMove.start();
    }

    /**
     * Moves the ball back down from half the screen height to its resting offset.
     */
    private void layoutBottomAnimation2(View view, final int distance) {
        objAnimTranMove = ObjectAnimator.ofFloat(view, "translationY", new float[]{-distance, 0});
        objAnimTranMove.setDuration(200);
        objAnimTranMove.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                llBackTransparent.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llBackTransparent.setVisibility(View.GONE);
                llBackTransparent.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        objAnimTranMove.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The order screen returns 5003 to close this screen as well.
        if (requestCode == 5004 && resultCode == 5003) {
            finish();
        }
        // After a successful login, this follows the same path as a logged-in tap on tvChoice.
        if (requestCode == 5005 && resultCode == RESULT_OK) {

            submitSeatSpecList.clear();
            for (LocalVirtualSeatSpecBean localCoachSeatSpecBean : localSeatSpecBeenList) {
                submitSeatSpecList.add(localCoachSeatSpecBean);
            }
            if (!(boolean) llBottom.getTag()) {
                popLayout((boolean) llBottom.getTag());
            } else {
                running.setVisibility(View.VISIBLE);
                run(6001);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Drops any copied submission when the screen comes back, so a later panel close does not
        // resend it.
        submitSeatSpecList.clear();
    }

    //只刷新指定位置的格子视图
    private void upLoadView(int position) {
        // Child index is used as the adapter position, which relies on initView sizing the grid so
        // that every cell is laid out as a child.
        if (gridview != null && gridview.getChildCount() > position) {
            View view = gridview.getChildAt(position);
            adapter.upLoadView(view, position);
        }
    }
}
