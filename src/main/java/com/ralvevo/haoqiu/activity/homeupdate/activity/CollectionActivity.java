/*
 * Shows the user's collections across eight tabs, one CollectionsFragment per title index, with a
 * manage mode for removing several items at once. isSelected holds the mode; every change is
 * posted on the default EventBus as a RefreshItemEvent carrying itemList. OnRefreshItemEvent posts
 * add or remove an id in collentList and itemList, and the delete bar shows how many ids are
 * pending. Tapping the bar runs action 3104, which sends collentList to cancelCollectionInfo.
 * doProcessData then either leaves manage mode or keeps it, depending on the returned code. The
 * EventBus registration in onCreate is paired with unregister in onDestroy.
 */
package com.ralvevo.haoqiu.activity.homeupdate.activity;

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

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.homeupdate.event.OnRefreshCollentEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.OnRefreshItemEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.OnRightBtnEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.RefreshItemEvent;
import com.ralvevo.haoqiu.activity.homeupdate.event.RefreshRightEvent;
import com.ralvevo.haoqiu.activity.homeupdate.fragment.CollectionsFragment;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ItemRefreshBean;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：收藏页面
 */
public class CollectionActivity extends BaseActivity {

    /**
     * Only used to log failures of the reflective tab-view lookup.
     */
    private final static Logger log = LoggerFactory.getLogger(CollectionActivity.class);

    ImageView privateChatTitleLeft;
    TextView privateChatTitleMiddle;
    TextView mTvRightBtn;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    LinearLayout ll_cancel_collect;
    TextView tv_delete_size;
    FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Ids sent to the server on delete. itemList holds matching ItemRefreshBean entries and is
     * cleared alongside it on every mode change.
     */
    private final List<Integer> collentList = new ArrayList<>();//要取消收藏的数据
    List<Fragment> mFragmentList = new ArrayList<>();//生成fragment对象

    /**
     * Array index is the tab index and the argument to CollectionsFragment.newInstance, so
     * reordering titles also reorders which fragment sits under which label.
     */
    int[] titles = {R.string.collection_store, R.string.collection_content, R.string.collection_special,
            R.string.collection_setmeal, R.string.collection_courts, R.string.collection_goods, R.string.collection_membership,R.string.collection_activity};
    private boolean isSelected = false;//记录删除选中状态，默认是没有编辑
    private final List<ItemRefreshBean> itemList = new ArrayList<>();

    public static void startIntentActivity(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeupdate_collections);

        ll_cancel_collect = (LinearLayout) findViewById(R.id.ll_cancel_collect);
        mTabLayout = (TabLayout) findViewById(R.id.activity_homeupdate_collection_tab);
        mTvRightBtn = findViewById(R.id.titlebar_right_btn);
        mViewPager = (ViewPager) findViewById(R.id.activity_homeupdate_collection_viewpager);
        privateChatTitleLeft = (ImageView) findViewById(R.id.back);
        privateChatTitleMiddle = (TextView) findViewById(R.id.center_text);
        tv_delete_size = (TextView) findViewById(R.id.tv_delete_size);
        BuriedPointApi.setPoint(10022, "");
        // This EventBus finds handlers by the onEvent method name, so the three onEvent overloads
        // below receive events from here until onDestroy.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initView() {
        privateChatTitleLeft.setVisibility(View.VISIBLE);
        privateChatTitleMiddle.setText(R.string.home_my_collection);
        mTvRightBtn.setVisibility(View.VISIBLE);
        mTvRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        mTvRightBtn.setText("管理");
        mTvRightBtn.setOnClickListener(this::onRightBtn);
        ll_cancel_collect.setOnClickListener(v -> onDelete());
    }

    private void initData() {
        for (int i = 0; i < titles.length; i++) {
            // One fragment per title, with index i from 0 to 7 telling it which category to show.
            mFragmentList.add(CollectionsFragment.newInstance(i));
        }
        mFragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, context);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // The tabs are created from the adapter's page count. The loop below then overwrites their
        // text; requireNonNull throws if the adapter yields fewer tabs than titles.
        mTabLayout.setupWithViewPager(mViewPager);
//        从tabLayout中获取到相应的tab为其赋值
        for (int i = 0; i < titles.length; i++) {
            Objects.requireNonNull(mTabLayout.getTabAt(i)).setText(titles[i]);
        }
        //更改tab item 下划线的长度
        ShowUtil.reflexMainTab(mTabLayout, context, context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_28px));
        initTabOnClickListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posts the current mode and itemList on every page change, so fragments receive
                // the edit state when the user swipes.
                if (!isSelected) {
                    EventBus.getDefault().post(new RefreshItemEvent(false, itemList));
                } else {
                    EventBus.getDefault().post(new RefreshItemEvent(true, itemList));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化title的点击监听
     */
    private void initTabOnClickListener() {
        // Gets each tab's view through the private "mView" field and attaches a click handler that
        // reposts the current mode. A null tab or view ends the whole loop, not just that tab. A
        // reflection failure is logged and the loop moves on to the next tab.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab mTab = mTabLayout.getTabAt(i);
            if (mTab == null) {
                return;
            }
            Class<?> c = mTab.getClass();
            try {
                Field field = c.getDeclaredField("mView");
                field.setAccessible(true);
                final View view = (View) field.get(mTab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener((v) -> {
                    if (!isSelected) {
                        EventBus.getDefault().post(new RefreshItemEvent(false, itemList));
                    } else {
                        EventBus.getDefault().post(new RefreshItemEvent(true, itemList));
                    }
                });
            } catch (Exception e) {
                log.error(e.getMessage(), e);

            }
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * 功能描述 ： 右侧按钮的监听事件
     */
    public void onRightBtn(View v) {
        // Entering manage mode clears any pending ids, so the bar below always starts at 0.
        if (!isSelected) {
            isSelected = true;
            mTvRightBtn.setText("取消");
            if (!collentList.isEmpty()) {
                collentList.clear();
            }
            itemList.clear();
            tv_delete_size.setText("删除（" + collentList.size() + "）");
            ll_cancel_collect.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new RefreshItemEvent(true, itemList));
            return;
        }
        // Leaving manage mode drops all pending ids and hides the delete bar before fragments are
        // told to exit edit state.
        isSelected = false;
        mTvRightBtn.setText("管理");
        if (!collentList.isEmpty()) {
            collentList.clear();
        }
        itemList.clear();
        ll_cancel_collect.setVisibility(View.GONE);
        EventBus.getDefault().post(new RefreshItemEvent(false, itemList));
    }

    public void onDelete() {
        // 3104 is the action id shared by this call, doDataConnection and doProcessData.
        run(3104);
    }

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        switch (action) {
            case 3104:
                IndexInfoService.Iface iface = ShowUtil.getTFIndexInfoInstance().client();
                // collentList is passed as it stands at call time, so its contents decide which
                // collections are removed.
                return iface.cancelCollectionInfo(ShowUtil.getHeadBean(this, null), collentList);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        switch (action) {
            case 3104:
                // The service's reply is read from params[1]. A null reply returns with no UI
                // change and leaves manage mode on.
                AckBean ack = (AckBean) params[1];
                if (ack == null) {
                    return;
                }
                if (ack.isSetSuccess()) {
                    if (ack.getSuccess() != null) {
                        // Any code other than 200 keeps manage mode and collentList, so the same
                        // ids can be sent again. If isSetSuccess is false or getSuccess is null,
                        // nothing changes.
                        if (ack.getSuccess().getCode() != 200) {
                            ToastUtil.show(getString(R.string.delete_fail));
                            EventBus.getDefault().post(new RefreshItemEvent(true, itemList));
                            ll_cancel_collect.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(getString(R.string.text_delete_success_success));
                            isSelected = false;
                            mTvRightBtn.setText("管理");
                            EventBus.getDefault().post(new RefreshItemEvent(false, itemList));
                            ll_cancel_collect.setVisibility(View.GONE);
                            collentList.clear();
                        }
                    }
                }
                break;
        }

    }


    /**
     * finshcode true shows the delete bar. false hides it and clears collentList but leaves
     * itemList as is. The counter is refreshed in both cases.
     */
    public void onEvent(OnRightBtnEvent onRightBtnEvent) {
        if (onRightBtnEvent != null) {
            if (onRightBtnEvent.getFinshcode()) {
                EventBus.getDefault().post(new RefreshRightEvent(true));
                ll_cancel_collect.setVisibility(View.VISIBLE);
            } else {
                EventBus.getDefault().post(new RefreshRightEvent(false));
                ll_cancel_collect.setVisibility(View.GONE);
                collentList.clear();
            }
            tv_delete_size.setText("删除（" + collentList.size() + "）");
        }
    }

    /**
     * Adding does not check for an existing entry, so an id posted twice is stored twice. The
     * removal loops delete every match and step i back after each removal so the shifted element
     * is checked. Example: collentList [5,7,5] with id 5 becomes [7,5] at i=0, rechecks index 0
     * (7), then removes 5 at index 1, leaving [7].
     */
    public void onEvent(OnRefreshItemEvent onRefreshItemEvent) {
        if (onRefreshItemEvent != null) {
            if (onRefreshItemEvent.isRefresh()) {
                collentList.add(onRefreshItemEvent.getCollectId());
                ItemRefreshBean refreshBean = new ItemRefreshBean();
                refreshBean.setCollectId(onRefreshItemEvent.getCollectId());
                refreshBean.setRefresh(onRefreshItemEvent.isRefresh());
                itemList.add(refreshBean);
            } else {
                if (!collentList.isEmpty()) {
                    for (int i = 0; i < collentList.size(); i++) {
                        if (collentList.get(i) == onRefreshItemEvent.getCollectId()) {
                            collentList.remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).getCollectId() == onRefreshItemEvent.getCollectId()) {
                            itemList.remove(i);
                            i--;
                        }
                    }
                }
            }
            tv_delete_size.setText("删除（" + collentList.size() + "）");
        }
    }

    /**
     * Only a true refresh acts. It resets to browse mode the same way onRightBtn exits manage
     * mode; false is ignored.
     */
    public void onEvent(OnRefreshCollentEvent onRefreshCollentEvent) {
        if (onRefreshCollentEvent != null) {
            if (onRefreshCollentEvent.isRefresh()) {
                isSelected = false;
                mTvRightBtn.setText("管理");
                if (!collentList.isEmpty()) {
                    collentList.clear();
                }
                ll_cancel_collect.setVisibility(View.GONE);
                itemList.clear();
                EventBus.getDefault().post(new RefreshItemEvent(false, itemList));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
