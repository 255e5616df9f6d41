/*
 * Shows a coach's bookings as five tabs: a header row of tap targets sits above a ViewPager, with
 * one BookingManagerFragment per tab built from parallel lists of labels and reservation statuses.
 * Tab taps and pager swipes both go through setCheck, which highlights header child i and records
 * i in onPageSelected, and both ask that tab's fragment to reload. Results from the detail screens
 * (request codes 8013 and 8014) and waitConfim calls go to whichever fragment onPageSelected
 * names, so that field must follow the visible page. The coach id from the launching intent is
 * passed on to search and to confirmations.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.teaching.ClassPeriodReservationStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CoachBookingManagerActivity extends BaseActivity implements View.OnClickListener {
    View view;
    ImageView back;
    ImageView ivSearch;
    TextView centerText;
    LinearLayout llHeader;
    ViewPager viewpager;
    private final List<String> listStr = new ArrayList<>();
    private final List<ClassPeriodReservationStatus> listStatus = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the tab shown now. It starts at 0 to match setCheck(0) in initView, and it is the
     * only link the result and confirmation handlers have to the visible fragment.
     */
    private int onPageSelected = 0;
    /**
     * Read from the "coach_id" extra and 0 when absent; it is forwarded to the search screen and
     * to each confirmation.
     */
    private int coachId = 0;
    public static boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_manager);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        llHeader = (LinearLayout) findViewById(R.id.ll_header);
        view = findViewById(R.id.view);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        coachId = getIntent().getIntExtra("coach_id", 0);
        initView();//初始化界面
        initSetListener();//初始化点击，监听等
        initData();//初始化数据
    }

    private void initSetListener() {
        view.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        centerText.setText("预约管理");
        back.setOnClickListener(this);
        centerText.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
    }

    private void initData() {
    }

    /**
     * Fills listStr and listStatus in step, so index i in each describes the same tab. The first
     * tab gets a null status, and each of the other four names one ClassPeriodReservationStatus.
     * This must run before the adapter is set, because the adapter takes fragmentList as built
     * here.
     */
    private void initView() {
        listStr.add("全部");
        listStr.add("待上课");
        listStr.add("待确认");
        listStr.add("已完成");
        listStr.add("未到场");
        listStatus.add(null);
        listStatus.add(ClassPeriodReservationStatus.PERIOD_STATUS_WAIT_TEACHING);
        listStatus.add(ClassPeriodReservationStatus.PERIOD_STATUS_WAIT_COMFIRM);
        listStatus.add(ClassPeriodReservationStatus.PERIOD_STATUS_COMPLETED);
        listStatus.add(ClassPeriodReservationStatus.PERIOD_STATUS_UN_PRESENT);
        for (int i = 0; i < listStr.size(); i++) {
            // Each label gets its own inflated header view, added in order so that child i of
            // llHeader is tab i. The child itself is the click target that onClick matches.
            View lin = View.inflate(this, R.layout.layout_horizontal_button, null);
            TextView view = (TextView) lin.findViewById(R.id.tv_head);
            view.setText(listStr.get(i));
            llHeader.addView(lin);
            // Equal weights split the header width evenly among the five tabs.
            llHeader.getChildAt(i).setOnClickListener(this);
            ((LinearLayout.LayoutParams) llHeader.getChildAt(i).getLayoutParams()).weight = 1;
            // The index i is passed with the status, so fragment i, header child i and pager page
            // i all refer to the same tab.
            // After a rotation the pager shows the fragment the framework made again (tagged by
            // the pager's id and page), so that one is kept.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewpager.getId() + ":" + i);
            BookingManagerFragment fragment = restored instanceof BookingManagerFragment
                    ? (BookingManagerFragment) restored : new BookingManagerFragment(this, listStatus.get(i),i);
            fragmentList.add(fragment);
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, this);
        viewpager.setAdapter(adapter);
        // ViewPager treats a limit below 1 as 1, so the pages beside the current one are still
        // kept.
        viewpager.setOffscreenPageLimit(0);
        // Highlights the first tab before the listener is attached; the pager starts on page 0, so
        // no selection event fires for it.
        setCheck(0);
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
            return;
        }
        if (v == ivSearch) {//跳转到搜索界面
            Intent intent = new Intent(this, CoachBookingManagerSearchActivity.class);
            intent.putExtra("coach_id", coachId);
            startActivity(intent);
            return;
        }
        // Only header children are left by this point, and the loop finds the tapped tab by
        // identity. The explicit initData also reloads when the tapped tab is already showing,
        // because the pager reports a selection only when the page changes.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (v == llHeader.getChildAt(i)) {
                setCheck(i);
                viewpager.setCurrentItem(i);
                ((BookingManagerFragment) fragmentList.get(i)).initData();
            }
        }
    }

    /**
     * Marks only child i as selected and records i; callers pass an index below the header's child
     * count, here 0 to 4.
     */
    public void setCheck(int i) {
        for (int j = 0; j < llHeader.getChildCount(); j++) {
            llHeader.getChildAt(j).setSelected(j == i);
        }
        onPageSelected = i;
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Swipes and programmatic page changes land here, keeping onPageSelected, the loaded
            // data and the header highlight in step with the page.
            onPageSelected = arg0;
            ((BookingManagerFragment) fragmentList.get(arg0)).initData();
            setCheck(arg0);

        }
    }


    /**
     * Handles both request codes; a result with no Intent is ignored here.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 8013://详情页面返回的结果
                // The change flag defaults to true here, so a result without the extra still
                // updates the row.
                boolean isChanged = data.getBooleanExtra("teach_class_hour_detial_is_change", true);
                if (isChanged) {//如果是true，刷新界面的数据
                    int teachingClassHourPosition = data.getIntExtra("teaching_class_hour_position", 0);//刷新的位置
                    TeachingMemberClassPeriodBean teachingClassHourData = (TeachingMemberClassPeriodBean) data.getSerializableExtra("teaching_class_hour_data");//刷新的数据
                    BookingManagerFragment mBookingManagerFragment = (BookingManagerFragment) fragmentList.get(onPageSelected);
                    // The returned row replaces position teachingClassHourPosition (0 if absent)
                    // in the visible tab's list. A result without the serialized bean stops with a
                    // NullPointerException from requireNonNull instead of passing null on.
                    mBookingManagerFragment.setDataStatus(teachingClassHourPosition, Objects.requireNonNull(teachingClassHourData));
                }
                break;
            case 8014://排课详情页面
                // Here a missing flag means no change, and a change reloads the whole visible tab
                // rather than one row.
                if (data.getBooleanExtra("teach_class_detial_is_change", false)) {
                    BookingManagerFragment mBookingManagerFragment = (BookingManagerFragment) fragmentList.get(onPageSelected);
                    mBookingManagerFragment.initData();
                }
                break;
        }
    }

    /**
     * A null period is dropped; otherwise the confirmation goes to the visible tab's fragment
     * together with coachId.
     */
    public void waitConfim(TeachingMemberClassPeriodBean period, int position) {
        if (period == null) return;
        BookingManagerFragment mBookingManagerFragment = (BookingManagerFragment) fragmentList.get(onPageSelected);
        mBookingManagerFragment.waitConfim(period, position,coachId);
    }
}
