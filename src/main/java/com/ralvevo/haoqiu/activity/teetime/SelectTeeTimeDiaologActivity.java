/*
 * Hosts the tee-time picker dialog. startIntentActivity packs the search result, the chosen tee
 * time, the search date and time, the VIP data and a screen selector into the intent, and onCreate
 * copies them into public fields that the hosted fragments read back through casts. A tee time
 * with a positive customStatus gets the design layout and BookDesignFragment. Otherwise witch
 * picks the near-time list, the booking page or the spree list for the R.id.fr container. Closing
 * through back() clears Constants.isDialogShow before finishing.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.quaroto.golfbaselibrary.utils.log.GLog;

//选球时间界面
public class SelectTeeTimeDiaologActivity extends FragmentActivity {
    public SearchTeetime searchTeetime;
    public Teetime2 teetime2;
    public Bundle bundle;
    public int witch;
    public String search_time;
    public String search_date;
    FrameLayout fr;
    TextView tvClose;
    public int witchFragment = 0;
    private BookDesignFragment bookDesignFragment;
    private FragmentTransaction transaction;
    private BookTeetimeFragment bookTeetimeFragment;
    private SelectTeetimeDialogFrgment teetimeDialogFrgment;
    private SelectSpreeTeetimeDialogFrgment selectSpreeTeetimeDialogFrgment;
    private boolean isDesign = false;

    public static void startIntentActivity(Context context, SearchTeetime searchTeetime, Teetime2 teetime2, String search_date, String search_time, int witch) {
        Intent intent = new Intent(context, SelectTeeTimeDiaologActivity.class);
        GLog.json("SelectTeeTimeDiaologActivity.start",teetime2);
        intent.putExtra("searchTeetime", searchTeetime);
        intent.putExtra("teetime2", teetime2);
        intent.putExtra("search_time", search_time);
        intent.putExtra("search_date", search_date);
        // teetime2 must be non-null, since its VIP values are read here before the intent is sent.
        intent.putExtra("isNewVip", teetime2.isHadVipOrder());
        intent.putExtra("yungaoVipLevel", teetime2.getYungaoVipLevel());
        // switchFragment reads witch to pick the first screen: 0 is the near-time list, 1 the
        // booking page, 3 the spree list.
        intent.putExtra("witch", witch);
        GLog.e("SelectTeeTimeDiaologActivity.LINE","witch = "+witch);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookTeetimeFragment = new BookTeetimeFragment();
        // Only this local copy decides design mode; the teetime2 field itself is set later in
        // initData.
        Teetime2 intentTeetime = null != getIntent() ? (Teetime2) getIntent().getSerializableExtra("teetime2") : null;
        int findViewById;
        // For example, customStatus 2 selects the design layout and sets isDesign, which makes
        // switchFragment ignore witch.
        if (null != intentTeetime && intentTeetime.getCustomStatus() > 0) {
            //定制弹窗
            bookDesignFragment = new BookDesignFragment();
            isDesign = true;
            Bundle data = new Bundle();
            data.putBoolean("if is true,show design dialog", true);
            bookDesignFragment.setArguments(data);
            findViewById = R.layout.activity_design_dialog;
        } else //选球时间弹窗
            findViewById = R.layout.activity_select_teetime_dialog;
        setContentView(findViewById);
        fr = (FrameLayout) findViewById(R.id.fr);
        tvClose = findViewById(R.id.tv_close);
        // initData must run before switchFragment, because witch is only filled from the extras
        // there.
        initData();
        setListener();
        teetimeDialogFrgment = new SelectTeetimeDialogFrgment();
        selectSpreeTeetimeDialogFrgment = new SelectSpreeTeetimeDialogFrgment();
        // On recreation the fragment manager restores the fragments already added, so a fragment
        // is added here only on a fresh start.
        if (savedInstanceState == null) {
            switchFragment(witch);
        }
    }

    private void initData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            searchTeetime = (SearchTeetime) bundle.getSerializable("searchTeetime");
            search_time = bundle.getString("search_time");
            search_date = bundle.getString("search_date");
            teetime2 = (Teetime2) bundle.getSerializable("teetime2");
            witch = bundle.getInt("witch");
        }
    }


    public void switchFragment(int witch) {
        transaction = getSupportFragmentManager().beginTransaction();
        if (isDesign) {
            // The design fragment takes precedence over any witch value, and the return keeps the
            // witch switch from running.
            transaction.add(R.id.fr, bookDesignFragment).commitAllowingStateLoss();
            return;
        }
        // Only case 1 puts its fragment on the back stack; values other than 0, 1 and 3 add
        // nothing and leave the container empty.
        switch (witch) {

            case 0:
                transaction.add(R.id.fr, teetimeDialogFrgment).commitAllowingStateLoss();
                break;
            case 1:

                transaction.addToBackStack(null);
                transaction.add(R.id.fr, bookTeetimeFragment).commitAllowingStateLoss();

                break;
            case 3:
                transaction.add(R.id.fr, selectSpreeTeetimeDialogFrgment).commitAllowingStateLoss();

                break;
        }
    }

    private void setListener() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super pops a back-stack entry or finishes first; when witchFragment is 0, its initial
        // value, back() also runs, so the whole dialog closes and the shared flag is cleared.
        if (witchFragment == 0) {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void back() {
        Constants.isDialogShow = false;
        SelectTeeTimeDiaologActivity.this.finish();
    }
}
