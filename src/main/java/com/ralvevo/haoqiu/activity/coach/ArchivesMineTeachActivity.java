/*
 * Shows a member's teaching classes as a swipeable row of cards above a paged list of class
 * periods. onCreate binds the views and calls initData, which starts request 7000 for the class
 * list. It then wires the listeners and builds the header pager. setRefreshHeadView dereferences
 * holder, so the 7000 response must be handled after initHeadView has run. When 7000 finishes,
 * afterProcess chains request 7001 for the first page of periods. Later pages use periodId as a
 * cursor while isAddRefresh allows it. Pull-to-refresh and some activity results restart the whole
 * chain through runDetailData.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.teaching.BooleanStatus;
import cn.com.valralia.tf.teaching.ClassPeriodStatus;
import cn.com.valralia.tf.teaching.ClassStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassList;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArchivesMineAdapter;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.user.AllTypeOrderListsActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.ralvevo.haoqiu.widget.view.ScaleAlphaPageTransformer;
import com.ralvevo.haoqiu.widget.view.SelfAdaptionViewPager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 教学档案页面
 */

public class ArchivesMineTeachActivity extends BaseActivity implements View.OnClickListener {

    ImageView back;
    TextView centerText, tvCoachOrderNum, tvMyOrder;
    ImageView ivTip;
    FooterListView listRefresh;
    RefreshLayout pullToRefresh;
    RelativeLayout rlNone, top;
    ProgressBar running;
    private ArchivesMineAdapter adapter;

    private FragmentPagerAdapter headAdapter;

    private ViewHolder holder;


    /**
     * One shared params object for the header pager; setRefreshHeadView overwrites its side
     * margins on every rebuild and re-applies it.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * Latch for onClickComeToArchivesMainClass. It is cleared at the start of each click, so only
     * the first matching class in the list updates mPagePosition.
     */
    boolean isPosition = false;

    /**
     * Reusable buffer returned by setArrayList, so after a first-page load teachClassPerioList is
     * this same object and the next setArrayList call clears it too.
     */
    List<TeachingMemberClassPeriodBean> newList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_mine_teach);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivTip = (ImageView) findViewById(R.id.iv_tip);
        listRefresh = (FooterListView) findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) findViewById(R.id.pullToRefresh);
        rlNone = (RelativeLayout) findViewById(R.id.rl_none);
        running = (ProgressBar) findViewById(R.id.running);
        top = (RelativeLayout) findViewById(R.id.top);
        tvCoachOrderNum = (TextView) findViewById(R.id.tv_coach_order_num);
        tvMyOrder = (TextView) findViewById(R.id.tv_my_order);
        adapter = new ArchivesMineAdapter(this);
        initData();
        initView();
        initHeadView();
    }

    private void initView() {
        back.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        listRefresh.setSelected(false);
        // Pull-to-refresh goes through runDetailData, which resets the period cursor before
        // reloading classes and then periods.
        pullToRefresh.setOnRefreshListener(this::runDetailData);

        // isAddRefresh is cleared before request 7001 so repeated bottom events cannot start a
        // second page load; doProcessData sets it again from the response's hasMore flag.
        pullToRefresh.setOnBottomListener(() -> {
                if (isAddRefresh) {
                    isAddRefresh = false;
                    run(7001);
                } else {
                    // With no more pages, the list footer is just told that loading is finished.
                    listRefresh.loadingFinish();
                }
        });

    }

    /**
     * Builds the header once with an empty fragmentList; setRefreshHeadView later swaps in a new
     * adapter over the filled list.
     */
    private void initHeadView() {
        View headView = View.inflate(context, R.layout.layout_archives_mine_head, null);
        holder = new ViewHolder(headView);
        headAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, context);
        //处理放大缩小效果
        holder.viewpager.setPageTransformer(true, mScaleAlphaPageTransformer);
        holder.viewpager.setAdapter(headAdapter);
        holder.viewpager.addOnPageChangeListener(new PageChangeListener());
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listRefresh.addHeaderView(headView);
        listRefresh.setAdapter(adapter);
    }

    /**
     * Shared by every header adapter; it is cleared and refilled on each class-list load.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Last class list from request 7000, kept so a period click can find the matching card index.
     */
    private List<TeachingMemberClassInfoBean> teachClassList = new ArrayList<>();

    /**
     * Rows shown in the period list. After a first-page load it is the setArrayList buffer, and it
     * may start with the placeholder row.
     */
    private List<TeachingMemberClassPeriodBean> teachClassPerioList = new ArrayList<TeachingMemberClassPeriodBean>();

    /**
     * A single placeholder row instance, inserted at index 0 either as the empty state or to make
     * the list lead with a waiting-to-complete row.
     */
    private final TeachingMemberClassPeriodBean classInfoBean = new TeachingMemberClassPeriodBean();

    /**
     * Class info attached to the placeholder in the empty case, always with teaching status.
     */
    private final TeachingMemberClassInfoBean classBean = new TeachingMemberClassInfoBean();

    /**
     * Paging cursor for request 7001: 0 means the first page, and after each non-empty page it
     * holds the periodId of that page's last item.
     */
    private int periodId = 0;

    /**
     * Whether the next bottom-of-list event may load another page.
     */
    private boolean isAddRefresh = true;

    private final ScaleAlphaPageTransformer mScaleAlphaPageTransformer = new ScaleAlphaPageTransformer();

    /**
     * Rebuilds one card fragment per class. It opens on the first class that is teaching with
     * hours remaining, or on card 0 if there is none. Example: [completed, teaching with 0 left,
     * teaching with 3 left, teaching with 5 left] gives index 2. A null or empty list returns
     * early and leaves the old cards as they were.
     */
    private void setRefreshHeadView(List<TeachingMemberClassInfoBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        fragmentList.clear();
        int index = 0;
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            // A fragment is created even for a null entry; its initData returns early on null.
            ArchivesSeriesClassFragment fragment = new ArchivesSeriesClassFragment(list.get(i), i, this);
            if (list.get(i) != null && list.get(i).classStatus != null && list.get(i).classStatus == ClassStatus.CLASS_STATUS_TEACHING && list.get(i).getRemainHour() > 0) {
                if (!flag) {
                    index = i;
                    flag = true;
                }
            }
            fragmentList.add(fragment);
        }
        // A new adapter over the refilled fragmentList replaces the old one and is set on the
        // pager below.
        if (headAdapter != null) {
            headAdapter = null;
            headAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, context);
        }
        // One card gets margin_val_20px side margins and several cards get margin_val_40px.
        if (list.size() == 1) {
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_val_20px), 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_val_20px), 0);
        } else if (list.size() > 1) {
            params.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_val_40px), 0,
                    getResources().getDimensionPixelSize(R.dimen.margin_val_40px), 0);
        }
        holder.viewpager.setLayoutParams(params);
        holder.viewpager.setAdapter(headAdapter);
        holder.viewpager.setCurrentItem(index);
    }

    private void initData() {
        runDetailData();
    }

    /**
     * Resets the cursor and the more-pages flag before request 7000; afterProcess then issues 7001
     * with periodId 0.
     */
    private void runDetailData() {
        periodId = 0;
        isAddRefresh = true;
        run(7000);
    }

    @Override
    public Object doDataConnection(int requestType, Object... objects) throws Exception {
        Object object = null;
        switch (requestType) {
            case 7000:
                object = ShowUtil.getTFTeachingInstance().client().getTeachingMemberClassList(ShowUtil.getHeadBean(context, null), null, 0, 10);
                break;
            case 7001:
                object = ShowUtil.getTFTeachingInstance().client().getTeachingMemberClassPeriodList(ShowUtil.getHeadBean(context, null), 0, null, periodId, 10);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int requestType, Object... objects) {
        pullToRefresh.setRefreshing(false);
        switch (requestType) {
            case 7000:
                running.setVisibility(View.GONE);
                TeachingMemberClassList teachingMemberClassListBean = (TeachingMemberClassList) objects[1];
                // A null response or a non-zero error code shows the empty view. The server
                // message is toasted only when an error object is present.
                if (teachingMemberClassListBean == null || (teachingMemberClassListBean.err != null && teachingMemberClassListBean.err.getCode() != 0)) {
                    if (teachingMemberClassListBean != null && teachingMemberClassListBean.err != null && teachingMemberClassListBean.err.getCode() != 0) {
                        ToastUtil.show(teachingMemberClassListBean.err.getErrorMsg());
                    }
                    rlNone.setVisibility(View.VISIBLE);
                    listRefresh.setVisibility(View.GONE);
                    return;
                }
                teachClassList = teachingMemberClassListBean.getClassList();
                setRefreshHeadView(teachClassList);
                // An empty or null class list also switches to the empty view.
                listRefresh.setVisibility(teachClassList != null && !teachClassList.isEmpty() ? View.VISIBLE : View.GONE);
                rlNone.setVisibility(teachClassList != null && !teachClassList.isEmpty() ? View.GONE : View.VISIBLE);
                break;

            case 7001:
                TeachingMemberClassPeriodList teachingMemberClassList = (TeachingMemberClassPeriodList) objects[1];
                // Handles a failed request and an empty page the same way.
                if (teachingMemberClassList == null || (teachingMemberClassList.err != null && teachingMemberClassList.err.getCode() != 0) || teachingMemberClassList.getClassPeriodList() == null || teachingMemberClassList.getClassPeriodList().isEmpty()) {
                    if (teachingMemberClassList != null && teachingMemberClassList.err != null && teachingMemberClassList.err.getCode() != 0) {
                        ToastUtil.show(teachingMemberClassList.err.getErrorMsg());
                    }
                    // On the first page with no periods, the old rows are dropped from both the
                    // field and the adapter.
                    if (periodId == 0 && (teachingMemberClassList == null || teachingMemberClassList.getClassPeriodList() == null || teachingMemberClassList.getClassPeriodList().isEmpty())) {
                        teachClassPerioList.clear();
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();

                    }
                    // If this was the first page or the adapter is now empty, the teaching-status
                    // placeholder with periodId 0 is put at the top so the list is never blank. A
                    // failed later page leaves the existing rows untouched.
                    if (periodId == 0 || adapter.getData().isEmpty() || adapter.getCount() == 0) {
                        classBean.setClassStatus(ClassStatus.CLASS_STATUS_TEACHING);
                        classInfoBean.setClassInfo(classBean);
                        classInfoBean.setPeriodId(0);
                        teachClassPerioList.add(0, classInfoBean);
                        adapter.refreshData(teachClassPerioList);
                    }
                    // Reports a 0-item page so the footer stops, then removes it.
                    listRefresh.LoadView(0, 10);
                    listRefresh.removeFootView();
                    return;
                }
                // First page: rows are regrouped by status. If the first row is not
                // waiting-to-complete, the placeholder is forced to that status and prepended.
                // Example: regrouped rows starting with a completed period get the placeholder at
                // index 0; rows already starting with a waiting one get nothing added.
                if (periodId == 0) {
                    teachClassPerioList = setArrayList(teachingMemberClassList.getClassPeriodList());
                    // get(0) cannot fail here: the page is non-empty and setArrayList puts every
                    // input row into exactly one of its groups.
                    if (teachClassPerioList.get(0).getClassPeriodStatus() != ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_COMPLETED) {
                        classInfoBean.setPeriodId(0);
                        classInfoBean.setClassPeriodStatus(ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_COMPLETED);
                        teachClassPerioList.add(0, classInfoBean);
                    }
                    adapter.refreshData(teachClassPerioList);
                } else {
                    // Later pages are appended in server order without regrouping.
                    adapter.addData(teachingMemberClassList.getClassPeriodList());
                }
                listRefresh.LoadView(teachingMemberClassList.getClassPeriodList().size(), 10);
                // The cursor comes from the raw page's last item, not from the regrouped list.
                periodId = teachingMemberClassList.getClassPeriodList().get(teachingMemberClassList.getClassPeriodList().size() - 1).getPeriodId();
                isAddRefresh = teachingMemberClassList.getHasMore() == BooleanStatus.YES;
                break;
        }
        super.doProcessData(requestType, objects);
    }


    @Override
    public void afterProcess(int requestType, Object... objects) {
        super.afterProcess(requestType, objects);
        if (requestType == 7000) {
            run(7001);
        }
    }

    @Override
    public void doProcessError(int requestType, String error) {
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == tvMyOrder) {
            AllTypeOrderListsActivity.start(this, 2);
        }
    }

    /**
     * 回调结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8001 comes from a card's booking button; 8014 comes from a card image or a period row.
        // Each code reloads the screen only when its result says something changed.
        switch (requestCode) {
            case 8001:
                if (resultCode == Activity.RESULT_OK) {
                    runDetailData();
                    ToastUtil.show("预约成功");
                }
                break;

            case 8013:
                // A missing result intent counts as no change.
                boolean bookIstrue = data != null && data.getBooleanExtra("teach_class_hour_detial_is_change", false);
                if (bookIstrue) {
                    runDetailData();
                }
                break;

            case 8014:
                // 8002 is the result code this screen expects from the class detail screen before
                // it reads the change flag.
                if (resultCode == 8002) {
                    boolean isChange = data.getBooleanExtra("teach_class_detial_is_change", false);
                    if (isChange) {
                        runDetailData();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops the reference to the header adapter before the activity is destroyed.
        if (headAdapter != null) {
            headAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Index of the current header card. It is set by swipes and by onClickComeToArchivesMainClass,
     * and sent as teaching_class_position.
     */
    private int mPagePosition = 0;

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageSelected(int position) {
            mPagePosition = position;

        }
    }

    /**
     * 课程卡片头部HeadView
     */
    static class ViewHolder {
        LinearLayout llHeader, llViewpager;
        TextView tvTitleClass;
        SelfAdaptionViewPager viewpager;

        ViewHolder(View view) {
            llHeader = (LinearLayout) view.findViewById(R.id.ll_header);
            llViewpager = (LinearLayout) view.findViewById(R.id.ll_viewpager);
            tvTitleClass = (TextView) view.findViewById(R.id.tv_title_class);
            viewpager = view.findViewById(R.id.viewpager);
        }
    }

    /**
     * 点击跳转到教学档案的单个列表
     */
    public void onClickComeToArchivesMainClass(TeachingMemberClassPeriodBean classPeriodBean) {
        // Finds the first class in teachClassList whose classId matches the clicked period's
        // class. If nothing matches, mPagePosition keeps the last swiped page. A period without
        // class info sends class id 0.
        isPosition = false;
        if (classPeriodBean.getClassInfo() != null) {
            for (int i = 0; i < teachClassList.size(); i++) {
                if (classPeriodBean.getClassInfo().getClassId() == teachClassList.get(i).getClassId() && !isPosition) {
                    isPosition = true;
                    mPagePosition = i;
                }
            }
        }
        Intent intent = new Intent(context, ArchivesMainClassActivity.class);
        intent.putExtra("teaching_class_id", classPeriodBean.getClassInfo() != null ? classPeriodBean.getClassInfo().getClassId() : 0);
        intent.putExtra("teaching_class_position", mPagePosition);
        intent.putExtra("student_or_coach", 0);
        ((ArchivesMineTeachActivity) context).startActivityForResult(intent, 8014);
    }

    /**
     * Stable regrouping: waiting-to-complete rows first, then completed, then all other statuses,
     * keeping order within each group. Example: [C1, W2, X3, W4] becomes [W2, W4, C1, X3]. It
     * always returns the shared newList, which is empty for null input.
     */
    private List<TeachingMemberClassPeriodBean> setArrayList(List<TeachingMemberClassPeriodBean> list) {
        newList.clear();
        if (list == null) {
            return newList;
        }
        for (TeachingMemberClassPeriodBean teachingMemberClassPeriodBean : list) {
            if (teachingMemberClassPeriodBean.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_COMPLETED) {
                newList.add(teachingMemberClassPeriodBean);
            }
        }
        for (TeachingMemberClassPeriodBean teachingMemberClassPeriodBean : list) {
            if (teachingMemberClassPeriodBean.getClassPeriodStatus() == ClassPeriodStatus.CLASS_PERIOD_STATUS_COMPLETED) {
                newList.add(teachingMemberClassPeriodBean);
            }
        }
        for (TeachingMemberClassPeriodBean teachingMemberClassPeriodBean : list) {
            if (teachingMemberClassPeriodBean.getClassPeriodStatus() != ClassPeriodStatus.CLASS_PERIOD_STATUS_WAIT_COMPLETED &&
                    teachingMemberClassPeriodBean.getClassPeriodStatus() != ClassPeriodStatus.CLASS_PERIOD_STATUS_COMPLETED) {
                newList.add(teachingMemberClassPeriodBean);
            }
        }
        return newList;
    }
}
