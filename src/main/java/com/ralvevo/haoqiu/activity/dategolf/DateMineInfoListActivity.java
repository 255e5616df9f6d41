/*
 * Hosts the screen of the user's own dates: getIntentData reads the "type" extra (0 received, 1
 * initiated) and builds a Location from the app's current coordinates. initView then creates two
 * DateMineDateFragment pages for that type, page 0 for yao dates and page 1 for invitations, both
 * sharing that one Location. Two tab headers switch the ViewPager, and both onClick and
 * onPageSelected go through setCheck so the highlighted tab follows the current page.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.Location;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateMineInfoListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    ImageView back;
    TextView centerText;
    LinearLayout llMemberDate;
    LinearLayout llNearDate;
    TextView tvMemberDate;
    TextView tvNearDate;
    View viewMemberDate;
    View viewNearDate;
    ViewPager viewpager;

    /**
     * List order fixes the page index: 0 is the yao-date fragment and 1 the invitation fragment.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    private int type = 0;//0我收到的    1我发起的

    private Location location;

    /**
     * The type travels as the "type" extra; getIntentData falls back to 0 when it is missing.
     */
    public static void startIntentActivity(Context context, int type) {
        Intent intent = new Intent(context, DateMineInfoListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info_list);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        llMemberDate = findViewById(R.id.ll_member_date);
        llNearDate = findViewById(R.id.ll_near_date);
        tvMemberDate = findViewById(R.id.tv_member_date);
        tvNearDate = findViewById(R.id.tv_near_date);
        viewMemberDate = findViewById(R.id.view_member_date);
        viewNearDate = findViewById(R.id.view_near_date);
        viewpager = findViewById(R.id.viewpager);
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (llMemberDate != null) {
            llMemberDate.setOnClickListener(this);
        }
        if (llNearDate != null) {
            llNearDate.setOnClickListener(this);
        }
        // getIntentData must run before initView, which reads type and location to build the
        // fragments.
        getIntentData();
        initView();
        initData();
    }

    public void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
        // Coordinates are read once here, and both fragments keep this same object for their
        // invitation requests.
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        // Replaces the listener set in onCreate; both of them finish the activity.
        back.setOnClickListener(v -> {
            finish();
        });
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(type == 0 ? getResources().getString(R.string.date_received) : getResources().getString(R.string.text_self_create));
        // The member tab label changes with type, while the near tab keeps the text from its
        // layout.
        tvMemberDate.setText(getString(type == 0 ? R.string.text_invite_me : R.string.text_invite_member));
        DateMineDateFragment dateMineDateFragment = new DateMineDateFragment();
        dateMineDateFragment.setTypeData(type, 0, location);
        DateMineDateFragment dateMineMemberFragment = new DateMineDateFragment();
        dateMineMemberFragment.setTypeData(type, 1, location);
        fragmentList.add(dateMineDateFragment);
        fragmentList.add(dateMineMemberFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList, context);
        //绑定adapter
        viewpager.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still created; the
        // fragment's visibility check keeps it from loading until it is shown.
        viewpager.setOffscreenPageLimit(0);
        setCheck(0);
        viewpager.addOnPageChangeListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The near tab maps to page 0 and the member tab to page 1.
            case R.id.ll_near_date:
                setCheck(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_member_date:
                setCheck(1);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Tag 0 highlights the near tab with the blue color and its underline; any other value
     * highlights the member tab instead.
     */
    public void setCheck(int tag) {
        switch (tag) {
            case 0:
                tvNearDate.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
                viewNearDate.setVisibility(View.VISIBLE);
                tvMemberDate.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                viewMemberDate.setVisibility(View.INVISIBLE);
                break;
            default:
                tvNearDate.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                viewNearDate.setVisibility(View.INVISIBLE);
                tvMemberDate.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
                viewMemberDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab highlight in step with swipes; after a tab click setCheck runs again here
        // with the same index.
        setCheck(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
