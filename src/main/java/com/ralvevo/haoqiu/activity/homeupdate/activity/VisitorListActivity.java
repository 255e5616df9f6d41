/*
 * Shows two pages of visitor lists in a ViewPager, each a VisitorsListFragment with its own show
 * type (1, then 2). The tab headers and the pager stay in step. A tap on a header moves the pager,
 * and each page change, whether from a tap or a swipe, goes through initUi. initUi enables that
 * tab's text and shows its indicator. onCreate binds the views and click listeners before initData
 * builds the fragment list, the adapter and the page listener.
 */
package com.ralvevo.haoqiu.activity.homeupdate.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.homeupdate.fragment.VisitorsListFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitorListActivity extends BaseActivity implements View.OnClickListener {


    ImageView back;
    TextView centerText;
    View indicatorWhoSeeI, indicatorISeeWho;
    TextView tvWhoSeeI, tvISeeWho;
    ViewPager vpContent;

    private VisitorsListFragment fragment1;
    private VisitorsListFragment fragment2;
    private List<Fragment> fragments;
    private AddressBookAdapter pagerAdapter;

    /**
     * Launches the screen with no extras, so it always opens on the first page, which initData
     * selects.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VisitorListActivity.class);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_list);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        indicatorISeeWho = findViewById(R.id.indicator_i_see_who);
        indicatorWhoSeeI = findViewById(R.id.indicator_who_see_me);
        tvISeeWho = (TextView) findViewById(R.id.tv_i_see_who);
        tvWhoSeeI = (TextView) findViewById(R.id.tv_who_see_me);
        vpContent = (ViewPager) findViewById(R.id.vp_address_book);

        back.setOnClickListener(this);
        findViewById(R.id.ll_who_see_me).setOnClickListener(this);
        findViewById(R.id.ll_i_see_who).setOnClickListener(this);
        // Must come after the findViewById calls above, because initData uses back, centerText,
        // vpContent and the indicator views.
        initData();
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.title_my_visitor);
        fragments = new ArrayList<>();
        // The order of adding decides the page index: show type 1 becomes page 0 (the who-sees-me
        // tab) and show type 2 becomes page 1. initUi and onClick both rely on this mapping.
        fragment1 = new VisitorsListFragment();
        fragment1.setShowType(1);
        fragment2 = new VisitorsListFragment();
        fragment2.setShowType(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        pagerAdapter = new AddressBookAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragments);
        vpContent.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        vpContent.setCurrentItem(0, true);
        // Called directly because the page listener is only added below, so nothing would
        // otherwise set the first page's tab state.
        initUi(0);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and also for the setCurrentItem calls in onClick, so all tab
                // state changes pass through this one path.
                initUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    /**
     * Position 0 enables tvWhoSeeI and shows its indicator, and position 1 does the same for the
     * other tab. Any other value would disable and hide both. INVISIBLE rather than GONE keeps
     * each indicator's space, so the headers do not shift between pages.
     */
    private void initUi(int position) {
        tvWhoSeeI.setEnabled(position == 0);
        tvISeeWho.setEnabled(position == 1);
        indicatorWhoSeeI.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        indicatorISeeWho.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab rows and the back button registered in onCreate route here; header taps
        // animate to page 0 or 1.
        switch (v.getId()) {
            case R.id.ll_who_see_me:
                vpContent.setCurrentItem(0, true);
                break;
            case R.id.ll_i_see_who:
                vpContent.setCurrentItem(1, true);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Serves fragments straight from the list given to setData. setData must be called before the
     * adapter is attached, or getCount would dereference a null list.
     */
    private class AddressBookAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;

        public void setData(List<Fragment> data) {
            this.data = data;
        }

        public AddressBookAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
}
