/*
 * Hosts the shop's three bottom tabs (commodity, platform and shopping cart), each backed by a
 * fragment in content_layout. start opens the login screen when no user is logged in, and
 * otherwise launches this activity. onCreate binds the tab views, registers with EventBus until
 * onDestroy, and shows the commodity fragment. Each tab click builds a new transaction, replaces
 * the content with that tab's fragment and recolours the tabs through setTab. setnext_flash_time
 * reloads the commodity fragment only while it is attached.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.fragment.CommodityFragment;
import com.ralvevo.haoqiu.activity.commodity.fragment.PlatformFragment;
import com.ralvevo.haoqiu.activity.commodity.fragment.ShoppingFragment;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.data.UserManager;

import de.greenrobot.event.EventBus;

public class CommodityMainActivity extends BaseActivity implements View.OnClickListener {
    public static int REFRESH_TIME_DATA = 100;
    public static FragmentManager fm;

    private CommodityFragment commodityFragment;
    private PlatformFragment platformFragment;
    private ShoppingFragment shoppingFragment;


    ImageView iv_tab_commodity;

    ImageView iv_tab_fenlei;

    ImageView iv_tab_shopping;

    LinearLayout rl_commodity;

    LinearLayout rl_fenlei;

    LinearLayout rl_shopping;

    TextView tv_tab_commodity;

    TextView tv_tab_fenlei;

    TextView tv_tab_shopping;

    /**
     * Reassigned for every tab switch, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;

    public static void start(Context context) {
        // A logged-out user is sent to LoginActivity instead, and this screen is not opened.
        if (!UserManager.isLogin(context)) {
            LoginActivity.startIntentActivity(context);
        } else {
            Intent intent = new Intent(context, CommodityMainActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commodity_main);

        iv_tab_commodity = (ImageView) findViewById(R.id.iv_tab_commodity);
        iv_tab_fenlei = (ImageView) findViewById(R.id.iv_tab_fenlei);
        iv_tab_shopping = (ImageView) findViewById(R.id.iv_tab_shopping);

        rl_commodity = (LinearLayout) findViewById(R.id.rl_commodity);
        rl_fenlei = (LinearLayout) findViewById(R.id.rl_fenlei);
        rl_shopping = (LinearLayout) findViewById(R.id.rl_shopping);

        tv_tab_commodity = (TextView) findViewById(R.id.tv_tab_commodity);
        tv_tab_fenlei = (TextView) findViewById(R.id.tv_tab_fenlei);
        tv_tab_shopping = (TextView) findViewById(R.id.tv_tab_shopping);

        rl_commodity.setOnClickListener(this);
        rl_fenlei.setOnClickListener(this);
        rl_shopping.setOnClickListener(this);

        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册事件总线
        initTab();
    }

    private void initTab() {
        // All three fragments are created up front, but only the commodity one is placed in the
        // container; setTab is not called here.
        commodityFragment = new CommodityFragment();//商品
        platformFragment = new PlatformFragment();//平台
        shoppingFragment = new ShoppingFragment();//购物车
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_layout, commodityFragment);
        transaction.commit();
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Each flag picks one tab's look: true gives color_249df3 and the selected icon, false gives
     * color_666666 and the default icon. Every caller passes exactly one true.
     */
    private void setTab(boolean flag1, boolean flag2, boolean flag3) {
        if (flag1) {
            tv_tab_commodity.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
            iv_tab_commodity.setImageResource(R.mipmap.icon_tab_commodity_selected);
        } else {
            tv_tab_commodity.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            iv_tab_commodity.setImageResource(R.mipmap.icon_tab_commodity_default);
        }
        if (flag2) {
            tv_tab_fenlei.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
            iv_tab_fenlei.setImageResource(R.mipmap.icon_tab_fenlei_selected);
        } else {
            tv_tab_fenlei.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            iv_tab_fenlei.setImageResource(R.mipmap.icon_tab_fenlei_default);
        }
        if (flag3) {
            tv_tab_shopping.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
            iv_tab_shopping.setImageResource(R.mipmap.icon_tab_shopping_selected);
        } else {
            tv_tab_shopping.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            iv_tab_shopping.setImageResource(R.mipmap.icon_tab_shopping_default);
        }
    }

    @Override
    public void onClick(View view) {
        transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.rl_commodity:
                hideFragment(platformFragment, transaction);
                hideFragment(shoppingFragment, transaction);

                // Both branches create a new CommodityFragment, so the commodity tab is rebuilt on
                // every click. The platform and shopping fragments are reused once created.
                if (commodityFragment == null) {
                    commodityFragment = new CommodityFragment();
                } else {
                    commodityFragment = new CommodityFragment();
                }
                transaction.show(commodityFragment);
                // replace swaps out whatever the container holds for this fragment, so the hide
                // calls above apply to fragments that are then removed.
                transaction.replace(R.id.content_layout, commodityFragment);
                transaction.commit();
                setTab(true, false, false);
                break;
            case R.id.rl_fenlei:
                hideFragment(commodityFragment, transaction);
                hideFragment(shoppingFragment, transaction);
                if (platformFragment == null) {
                    platformFragment = new PlatformFragment();
                }

                transaction.show(platformFragment);
                transaction.replace(R.id.content_layout, platformFragment);
                transaction.commit();
                setTab(false, true, false);
                break;
            case R.id.rl_shopping:
                hideFragment(platformFragment, transaction);
                hideFragment(commodityFragment, transaction);
                if (shoppingFragment == null) {
                    shoppingFragment = new ShoppingFragment();
                }

                transaction.show(shoppingFragment);
                transaction.replace(R.id.content_layout, shoppingFragment);
                transaction.commit();
                setTab(false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 抢购倒计时结束，重新加载商品页
     */
    public void setnext_flash_time() {
        // The isAdded check skips the refresh while another tab's fragment has replaced it, or
        // before it is attached.
        if (commodityFragment != null && commodityFragment.isAdded()) {
            commodityFragment.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
