/*
 * Shows one class period's detail above a paged list of its archive entries, and lets the viewer
 * act on the booking. onCreate reads the intent extras, prepares the list, and asks for the detail
 * with request 7004. The first good reply builds the header and footer, fills the list and keeps a
 * baseline of start time and statuses. Scrolling to the bottom fetches further pages of ten with
 * request 7005, keyed by the id of the last archive. Header callbacks open confirm dialogs that
 * fire numbered requests; doDataConnection runs the call for each code and doProcessData applies
 * its result. Back returns the period and whether it changed.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.teaching.BooleanStatus;
import cn.com.valralia.tf.teaching.ClassPeriodReservationStatus;
import cn.com.valralia.tf.teaching.ClassPeriodStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodDetail;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchiveBean;
import cn.com.valralia.tf.teaching.TeachingMemberPeriodArchivePageList;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArchivesMineTopicAdapter;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

/**
 * Acts as the header's HeadListener, which reports the photo height through onHeadHeight, and
 * handles the title bar's back and share clicks.
 */
public class ArchivesDetailClassHourActivity extends BaseActivity implements ArchivesDetailClassHourHeadLayout.HeadListener, View.OnClickListener {
    RecyclerView recyclerview;
    private ArchivesDetailClassHourHeadLayout ll_head;
    SwipeRefreshLayout pullToRefresh;
    private ArchivesMineTopicAdapter adapter;
    private View footView;
    private View headview;
    private LinearLayout ll_load;
    private TextView tv_load;
    LinearLayout llNoneTip;
    /**
     * 创建最后一可见项
     */
    private int lastVisibleItem;
    /**
     * 与服务端交互使用
     */
    private int periodId = 0;
    private TeachingMemberClassPeriodDetail ClassPeriodDetail = new TeachingMemberClassPeriodDetail();
    private TeachingMemberClassPeriodBean classPeriodBean = new TeachingMemberClassPeriodBean();
    /**
     * 档案最后一条编号，服务器分页用
     */
    private int archivesLastId = 0;
    /**
     * Stays 0 until onHeadHeight reports the header photo height; while it is 0 the title alpha is
     * not clamped or scaled.
     */
    private int headheight = 0;
    /**
     * 是否还能上滑加载更多
     */
    private boolean isAddRefresh = true;
    private int mStudentOrCoach = 0;           //0是学员端，1是教练端
    private Location location;
    /**
     * 1确认出席，2为取消出席
     */
    private int operation = 1;
    /**
     * mStartTime, mReservationStatus and mClassPeriodStatus are copied once, when the header is
     * first built, and comeBack compares the current period against them.
     */
    private long mStartTime;
    private ClassPeriodReservationStatus mReservationStatus;
    private ClassPeriodStatus mClassPeriodStatus;
    /**
     * 入口位置
     */
    private int mFromMember;
    View viewLine;
    /**
     * 列表中的位置，返回时带回
     */
    private int position = 0;
    RelativeLayout rlTitle;
    ImageView back;
    ProgressBar running;
    private int archivesId = 0;
    private int positionItem = 0;
    TextView tvTitle;
    ImageView ivShare;
    /**
     * Last computed scroll distance in pixels, logged and then used for the title fade.
     */
    private int y = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_detail_class_hour);
        back = findViewById(R.id.iv_back);
        ivShare = findViewById(R.id.iv_share);
        llNoneTip = findViewById(R.id.ll_none_tip);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        recyclerview = findViewById(R.id.recyclerview);
        rlTitle = findViewById(R.id.rl_title);
        running = findViewById(R.id.running);
        tvTitle = findViewById(R.id.tv_title);
        viewLine = findViewById(R.id.view_line);
        getIntentData();
        initView();
        initData();
        initListener();
        initStatusBar();
    }

    /**
     * 跳转过来携带过来的数据
     */
    private void getIntentData() {
        // Each missing extra defaults to 0; for student_or_coach that means the student side,
        // which shows the share button.
        periodId = getIntent().getIntExtra("teaching_class_hour_id", 0);
        mStudentOrCoach = getIntent().getIntExtra("student_or_coach", 0);
        position = getIntent().getIntExtra("teaching_class_hour_position", 0);
        mFromMember = getIntent().getIntExtra("archives_is_from_student_detail", 0);
    }

    private void initListener() {
        back.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void initView() {
        running.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // Share is offered only on the student side (mStudentOrCoach == 0).
        ivShare.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new ArchivesMineTopicAdapter(this, mStudentOrCoach);
        //设置下拉刷新样式,颜色
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        //刷新事件处理
        pullToRefresh.setOnRefreshListener(this::runDetailData);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (isAddRefresh) {
                        isAddRefresh = false;
                        run(7005);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                recyclerview.setEnabled(mLayoutManager.findFirstCompletelyVisibleItemPosition() == 1);
                GLog.e("上滑", y + "高" + headheight);
                // The title bar fades over the first 50 dp of scrolling. Example with a 50 dp =
                // 150 px conversion: y = 120 gives f = 0.8, which keeps the light title and sets
                // alpha 204; y = 150 gives f = 1, which switches to the dark title and alpha 255.
                y = getScollYDistance();
                int dp2px = DataTools.dip2px(ArchivesDetailClassHourActivity.this, 50);
                float f = (float) y / dp2px;
                if (headheight > 0) {
                    setTitleStatus(f > 0.8);
                    if (f >= 1) {
                        f = 1;
                    }
                    if (f < 0) {
                        f = 0;
                    }
                    f *= 255;
                }
                // mutate() gives this view its own copy of the background drawable state, so
                // changing its alpha does not change other views that share the same drawable.
                rlTitle.getBackground().mutate().setAlpha((int) f);
            }

        });
    }

    /**
     * True gives dark icons and text with the divider shown, for a mostly opaque bar. False gives
     * white icons and text with the divider hidden, for a bar over the header image.
     */
    private void setTitleStatus(boolean isDark) {
        if (isDark) {
            back.setImageResource(R.mipmap.ic_back_btn_default);
            ivShare.setImageResource(R.drawable.icon_title_share);
            tvTitle.setTextColor(ContextCompat.getColor(this,R.color.color_FF666666));
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
            back.setImageResource(R.mipmap.ic_back_btn_default_white);
            ivShare.setImageResource(R.drawable.icon_title_share_white);
        }
    }

    /**
     * 设置头尾控件
     *
     * @param recyclerView 控件
     */
    private void setHeadFootView(RecyclerView recyclerView) {
        // Header and footer are handed to the adapter before it is attached to the RecyclerView.
        // This runs only on the first successful 7004 reply, so header state persists across
        // refreshes.
        headview = LayoutInflater.from(this).inflate(R.layout.layout_detail_class_hour_head, recyclerView, false);
        ll_head = headview.findViewById(R.id.layout_head);
        ll_head.setHeadListener(this);
        //整个头部传入
        ll_head.setStudentOrCoach(mStudentOrCoach);
        //传入入口位置
        ll_head.setFromMember(mFromMember);
        adapter.setHeadView(headview);
        footView = LayoutInflater.from(this).inflate(R.layout.layout_load, recyclerView, false);
        ll_load = footView.findViewById(R.id.ll_loading);
        tv_load = footView.findViewById(R.id.tv_load);
        adapter.setFootView(footView);
        //放了头和尾之后在传入显示在recyclerview上
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        // The location is captured once here and sent with every later detail request, including
        // refreshes.
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
        runDetailData();
    }

    /**
     * 发起数据请求，只有第一次执行首次请求会加载头部部分
     */
    private void runDetailData() {
        // Resets paging before the detail request. The 7004 reply replaces the whole list and sets
        // a new last id, rather than appending.
        archivesLastId = 0;
        isAddRefresh = true;
        run(7004);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... param) throws Exception {
        // An unlisted request code returns null.
        Object bean = null;
        switch (requestCode) {  //http连接
            case 7004://课时详情
                bean = ShowUtil.getTFTeachingInstance().client().getTeachingMemberClassPeriodDetail(ShowUtil.getHeadBean(context, null), periodId, location);
                break;
            case 7005://上滑刷新
                // Requests 10 archives after archivesLastId; footViewStatus uses the same 10 to
                // decide whether more may follow.
                bean = ShowUtil.getTFTeachingInstance().client().getTeachingMemberPeriodArchiveList(ShowUtil.getHeadBean(context, null), archivesLastId, 10, periodId);
                break;
            case 7007://删除档案
                bean = ShowUtil.getTFTeachingInstance().client().deleteTeachingMemberPeriodArchive(ShowUtil.getHeadBean(context, null), archivesId);
                break;
            case 7008://取消课时
                bean = CoachService.cancelTeachingMemberClass(UserManager.getSessionId(this), classPeriodBean.getReservationId());
                break;
            case 7032://取消预约
                // Dereferences the class info's coach; the callers of 7032, 7033 and 7034 check
                // that class info and coach are non-null before showing their dialogs.
                bean = CoachService.cancelTeachingMemberReservation(UserManager.getSessionId(this), classPeriodBean.getClassInfo().getCoach().getCoachId(), classPeriodBean.getReservationId());
                break;
            case 7033://确定是否到场
            case 7034:
                // 7033 and 7034 share one call; the operation field, set to 1 by confirmPresence
                // or 2 by unPresence before the dialog, tells them apart.
                bean = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(this), classPeriodBean.getClassInfo().getCoach().getCoachId(), classPeriodBean.getReservationId(), operation, periodId);
                break;
        }
        return bean;
    }

    @Override
    public void doProcessData(int requestCode, Object... param) {
        // Hides the spinner and ends pull-to-refresh before any request-specific handling, so
        // every reply clears both.
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        super.doProcessData(requestCode, param);
        switch (requestCode) {
            case 7005: //此处进行上滑刷新
                // Each handler reads the reply object from param[1].
                TeachingMemberPeriodArchivePageList teachingMemberPeriodArchivePageList = (TeachingMemberPeriodArchivePageList) param[1];

                // A page is accepted when the error is null or has code 0.
                if (teachingMemberPeriodArchivePageList != null && (teachingMemberPeriodArchivePageList.err == null || teachingMemberPeriodArchivePageList.err.getCode() == 0)) {
                    if (teachingMemberPeriodArchivePageList.getArchiveList() != null && !teachingMemberPeriodArchivePageList.getArchiveList().isEmpty()) {
                        adapter.addData(teachingMemberPeriodArchivePageList.getArchiveList());
                    }

                    // Even an empty page updates the last id and the hasMore flag. On a failed
                    // page isAddRefresh stays false, so no more pages load until runDetailData
                    // resets it.
                    archivesLastId = teachingMemberPeriodArchivePageList.getLastId();
                    isAddRefresh = teachingMemberPeriodArchivePageList.getHasMore() == BooleanStatus.YES;
                    footViewStatus(teachingMemberPeriodArchivePageList.getArchiveList() != null ? teachingMemberPeriodArchivePageList.getArchiveList().size() : 0);
                } else {
                    if (teachingMemberPeriodArchivePageList != null && teachingMemberPeriodArchivePageList.err != null && teachingMemberPeriodArchivePageList.err.getCode() != 0) {
                        ToastUtil.show(teachingMemberPeriodArchivePageList.getErr().getErrorMsg());
                    }
                    footViewStatus(0);
                }
                break;
            case 7007:
                AckBean ackBean = (AckBean) param[1];
                if (ackBean != null && ackBean.getErr() == null) {
                    ToastUtil.show("删除成功");
                    // positionItem was stored by deletaArchivesData before the dialog, and it
                    // indexes the adapter's data list.
                    adapter.getData().remove(positionItem);
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().isEmpty()) {
                        // Deleting the last archive switches the header to its no-archives state.
                        ll_head.setIsHaveArchives(false);
                    }
                } else if (ackBean != null && ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                }
                break;
            case 7004:
                ClassPeriodDetail = (TeachingMemberClassPeriodDetail) param[1];
                GLog.e("课时详情数据", new Gson().toJson(ClassPeriodDetail));
                // A null reply, an error code other than 0, or a missing class period shows the
                // empty tip and hides the list and share button.
                if (ClassPeriodDetail == null || (ClassPeriodDetail.err != null && ClassPeriodDetail.err.getCode() != 0) || ClassPeriodDetail.getClassPeriod() == null) {
                    if (ClassPeriodDetail != null && ClassPeriodDetail.err != null && ClassPeriodDetail.err.getCode() != 0) {
                        ToastUtil.show(ClassPeriodDetail.getErr().getErrorMsg());
                    }
                    viewLine.setVisibility(View.VISIBLE);
                    llNoneTip.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.INVISIBLE);
                    ivShare.setVisibility(View.INVISIBLE);

                } else {
                    setTitleStatus(false);
                    // A fresh load starts with a transparent title bar and white title, matching
                    // the top of the list.
                    rlTitle.getBackground().mutate().setAlpha(0);
                    recyclerview.setVisibility(View.VISIBLE);
                    llNoneTip.setVisibility(View.GONE);
                    classPeriodBean = ClassPeriodDetail.getClassPeriod();
                    // The header is built only once. Later refreshes just push new data into the
                    // existing ll_head, so the baseline fields keep their first values.
                    if (classPeriodBean != null && (headview == null || ll_head == null)) {
                        setHeadFootView(recyclerview);
                        mStartTime = ClassPeriodDetail.getClassPeriod().getStartTime();
                        mReservationStatus = ClassPeriodDetail.getClassPeriod().getReservationStatus();
                        mClassPeriodStatus = ClassPeriodDetail.getClassPeriod().getClassPeriodStatus();
                    }
                    ll_head.setclassPeriodData(classPeriodBean, ClassPeriodDetail.getDistance());

                    List<YueduArticleBean> yueduDataList = ClassPeriodDetail.getRelationArticles();
                    if (ll_head != null) {
                        ll_head.setYueduDataList(yueduDataList);
                    }
                    if (ClassPeriodDetail.getPeriodArchives() != null && !ClassPeriodDetail.getPeriodArchives().isEmpty()) {
                        ll_head.setIsHaveArchives(true);
                        //直接刷新列表，将以前的全部清掉，重新添加
                        adapter.refreshData(ClassPeriodDetail.getPeriodArchives());
                        // The next page continues after the last archive in this first batch.
                        archivesLastId = ClassPeriodDetail.getPeriodArchives().get(ClassPeriodDetail.getPeriodArchives().size() - 1).getArchiveId();
                        footViewStatus(ClassPeriodDetail.getPeriodArchives().size());
                        //如果没有加尾部局就设置尾部局
                        if (adapter.getFootView() == null) {
                            adapter.setFootView(footView);
                        }
                    } else {
                        //没有档案时把以前数据清掉
                        ll_head.setIsHaveArchives(false);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        // With no archives the footer is dropped, so the load-more condition
                        // compares against the header alone.
                        adapter.removeFootView();
                    }
                }

                break;
            case 7008:
                if ((Boolean) param[1]) {
                    ToastUtil.show("取消成功");
                    // Cancelling the class puts the period back into the waiting-for-appointment
                    // state locally, without reloading.
                    classPeriodBean.setClassPeriodStatus(ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_APPOINTMENT);
                    ll_head.setclassPeriodData(classPeriodBean,ClassPeriodDetail.getDistance());
                }
                break;
            case 7032:
                if ((Boolean) param[1]) {
                    ToastUtil.show("取消成功");
                    // Cancelling the reservation clears its status locally; comeBack will then see
                    // a change from the baseline.
                    classPeriodBean.setReservationStatus(null);
                    ll_head.setclassPeriodData(classPeriodBean);
                }
                break;
            case 7033:
            case 7034:
                TeachingMemberReservationData reservation;
                reservation = (TeachingMemberReservationData) param[1];
                if (reservation != null) {
                    // Converts the reservation status value from the response into the status type
                    // held by the period, then redraws the header.
                    classPeriodBean.setReservationStatus(CoachUtils.positionToSatus(reservation.getReservation_status()));
                    ll_head.setclassPeriodData(classPeriodBean);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String error) {
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        ToastUtil.show(error);
    }

    /**
     * 尾部局显示没有更多数据的情况，展示
     *
     * @param visitedClubCount 加载出来得数据
     */
    private void footViewStatus(int visitedClubCount) {
        // Fewer than 10 items means the server page was short, so the "no more" text replaces the
        // loading row. Example: 7 items show tv_load; 10 items keep ll_load visible.
        if (visitedClubCount < 10) {
            ll_load.setVisibility(View.GONE);
            tv_load.setVisibility(View.VISIBLE);
        } else {
            ll_load.setVisibility(View.VISIBLE);
            tv_load.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // These results, along with 8001, 8012 and 8009, reload everything through
            // runDetailData instead of patching the list.
            case 8015:
                if (resultCode == RESULT_OK) {
                    runDetailData();
                }
                break;
            case 8016:
                if (resultCode == RESULT_OK) {
                    runDetailData();
                }
                break;
            case 8003:  //新增备忘录
                if (resultCode == 8004) {
                    // A newly published archive is put at the top of the list.
                    TeachingMemberPeriodArchiveBean addPeriod = (TeachingMemberPeriodArchiveBean) data.getSerializableExtra("teach_archives_data");
                    adapter.addFirstData(addPeriod);
                    // A size of 1 means the list was empty before. The paging anchor, footer and
                    // header flag are set up as if one short page had loaded, and
                    // footViewStatus(1) shows "no more".
                    if (adapter.getData().size() == 1 && addPeriod != null) {
                        archivesLastId = addPeriod.getArchiveId();
                        adapter.setFootView(footView);  //添加尾部刷新
                        ll_head.setIsHaveArchives(true);
                        footViewStatus(1);
                    }
                    ToastUtil.show("发布成功");
                }

                break;
            case 8005:   //编辑备忘录
                if (resultCode == 8006) {
                    TeachingMemberPeriodArchiveBean periodArchive = (TeachingMemberPeriodArchiveBean) data.getSerializableExtra("teach_archives_data");
                    // Replaces the entry at the index saved by setVrchivesPostion. The item
                    // notification adds 1 because the header occupies adapter position 0.
                    adapter.getData().set(vrchviewPosition, periodArchive);
                    adapter.notifyItemChanged(vrchviewPosition + 1);
                    ToastUtil.show("修改成功");
                }
                break;
            case 8001:        //预约成功
                if (resultCode == RESULT_OK) {
                    runDetailData();
                    ToastUtil.show("预约成功");
                }
                break;
            case 8012://点评成功返回
                if (resultCode == RESULT_OK) {
                    ToastUtil.show("点评成功");
                    runDetailData();
                }
                break;
            case 8009://为学员预约成功
                if (resultCode == RESULT_OK) {
                    ToastUtil.show("为学员预约成功");
                    runDetailData();
                }
                break;
        }
    }

    /**
     * Records which archive index is being edited, so the 8005/8006 result can replace that entry
     * in place.
     */
    public void setVrchivesPostion(int position) {
        this.vrchviewPosition = position;
    }

    /**
     * 判断最大高度，最顶不的高度
     * 接口回调
     */
    @Override
    public void onHeadHeight(ImageView iv_photo) {
        // Supplies the header height; once it is positive, the scroll handler starts clamping and
        // scaling the title alpha.
        headheight = iv_photo.getHeight();
    }

    private int vrchviewPosition = 0;

    /**
     * 用第一个可见Item的位置乘以它的高度，再减去它已滚出屏幕的距离，得到屏幕的滚动距离。
     */
    private int getScollYDistance() {
        // Computes the position of the first visible item times its height, minus its top offset.
        // Example: position 1, height 200, top -50 gives 250.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        int firstVisibleItemPosition = Objects.requireNonNull(layoutManager).findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemHeight = Objects.requireNonNull(firstVisiableChildView).getHeight();
        return (firstVisibleItemPosition) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            comeBack();
        } else if (v == ivShare) {
            // Shares the period currently held, including any status changes made on this screen.
            CoachUtils.shareClassHourDetail(context, classPeriodBean);
        }
    }

    private void comeBack() {
        // Any difference in class status, reservation status or start time from the baseline marks
        // the period as changed, so the caller can update its row at the saved position.
        boolean isChanged = mClassPeriodStatus != classPeriodBean.getClassPeriodStatus()
                || mReservationStatus != classPeriodBean.getReservationStatus()
                || mStartTime != classPeriodBean.getStartTime();
        Intent intent = new Intent();
        intent.putExtra("teach_class_hour_detial_is_change", isChanged);
        intent.putExtra("teaching_class_hour_position", position);
        intent.putExtra("teaching_class_hour_data", classPeriodBean);
        // Both the back arrow and the system back button return RESULT_OK with the current period.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        comeBack();
    }

    /**
     * 删除档案
     *
     * @param positionItem 删除档案的位置
     * @param archivesId   备忘录id
     */
    public void deletaArchivesData(int positionItem, int archivesId) {
        // The ids are stored in fields because request 7007 reads archivesId later, and the delete
        // result reads positionItem.
        this.archivesId = archivesId;
        this.positionItem = positionItem;
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        running.setVisibility(View.VISIBLE);
                        run(7007);
                    }
                }, R.string.archives_delete_data,
                R.string.text_confirm, R.string.text_give_up);
    }

    /**
     * 取消预约
     */
    public void onClickBooking() {
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        // Request 7008 needs only the reservation id, so this dialog has no coach
                        // check.
                        run(7008);
                    }
                }, R.string.text_confirm_cancel_reservation_tint,
                R.string.text_confirm_cancel_reservation, R.string.text_give_up);
    }

    /**
     * 确认出席
     */
    public void confirmPresence() {
        // operation must be set before the dialog, because request 7033 reads it when the call
        // runs.
        operation = 1;
        if (classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            run(7033);
                        }
                    }, R.string.text_confirm_teaching,
                    R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
        }
    }

    /**
     * 取消出席
     */
    public void unPresence() {
        // Value 2 makes the shared completion call cancel attendance; it is handled by request
        // 7034.
        operation = 2;
        if (classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            run(7034);
                        }
                    }, R.string.text_confirm_un_teaching_tint,
                    R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
        }
    }

    /**
     * 取消预约
     */

    public void cancalBooking() {
        // The coach check guards the coach id lookup in request 7032; without class info or a
        // coach, no dialog appears.
        if (classPeriodBean.getClassInfo() != null && classPeriodBean.getClassInfo().getCoach() != null) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            run(7032);
                        }
                    }, R.string.archives_confirm_cancel_booking,
                    R.string.text_confirm_cancel_reservation, R.string.text_give_up);
        }
    }

    private void initStatusBar() {
    }
}
