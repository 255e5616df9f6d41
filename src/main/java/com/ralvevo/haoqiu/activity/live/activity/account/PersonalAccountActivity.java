/*
 * Shows the user's account figures from a DepositInfo passed in the intent and sends each row to
 * its detail screen. Right after setup it requests four detail page links under request code 2006.
 * Once the links are loaded, a link row opens PersonalInfoActivity with the matching link; before
 * that, a tap triggers the request and navigates when it returns. A PersonalUpdateEvent on the
 * EventBus makes it fetch fresh deposit info under code 2039 and redraw the numbers.
 * doDataConnection performs each request and doProcessData handles its result, both switched on
 * the same codes.
 */
package com.ralvevo.haoqiu.activity.live.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.live.personalcenter.PersonCenterDetailLinkBean;
import cn.com.valralia.tf.live.personalcenter.PersonalCenterService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.event.PersonalUpdateEvent;
import com.ralvevo.haoqiu.activity.user.AccountHandleActivity;
import com.ralvevo.haoqiu.domain.order.DepositInfo;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class PersonalAccountActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    TextView mTvAccountBalance;
    TextView mTvAccountYunbi;
    TextView mTvAccountEarnings;
    TextView mTvAccountPurchaseRecord;

    TextView mTvAccountEarningsDetail;

    TextView mTvAccountExpenditureDetail;
    LinearLayout mLlLiveAccountBalance;
    LinearLayout mLlLiveAccountYunbi;
    LinearLayout mLlLiveAccountEarnings;
    LinearLayout mLlLiveAccountPurchaseRecord;
    LinearLayout mLlLiveAccountEarningsDetail;
    LinearLayout mLlLiveAccountExpenditureDetail;
    private int balance;
    private int yunbi;
    private int coupon;
    private int earnings;
    /**
     * True until a link request succeeds. While it is true, tapping a link row fetches the links
     * first instead of navigating.
     */
    private boolean isNeedRun = true;
    private String earningsLink;
    private String purchaseRecordLink;
    private String incomeDetailLink;
    private String costDetailLink;
    /**
     * Remembers which link row was tapped, so that startActivity, called again from the 2006
     * result, knows where to go. The value -1 matches no row, so the automatic fetch at startup
     * opens nothing.
     */
    private int viewId = -1;
    private DepositInfo depositInfo;


    public static void startIntentActivity(Context context, DepositInfo depositInfo) {
        Intent intent = new Intent(context, PersonalAccountActivity.class);
        intent.putExtra("depositInfo", depositInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlLiveAccountBalance = (LinearLayout) findViewById(R.id.ll_live_account_balance);
        mLlLiveAccountEarnings = (LinearLayout) findViewById(R.id.ll_live_account_earnings);
        mLlLiveAccountEarningsDetail = (LinearLayout) findViewById(R.id.ll_live_account_earnings_detail);
        mLlLiveAccountExpenditureDetail = (LinearLayout) findViewById(R.id.ll_live_account_expenditure_detail);
        mLlLiveAccountPurchaseRecord = (LinearLayout) findViewById(R.id.ll_live_account_purchase_record);
        mLlLiveAccountYunbi = (LinearLayout) findViewById(R.id.ll_live_account_yunbi);
        mTvAccountBalance = (TextView) findViewById(R.id.tv_account_balance);
        mTvAccountEarnings = (TextView) findViewById(R.id.tv_account_earnings);
        mTvAccountEarningsDetail = (TextView) findViewById(R.id.tv_account_earnings_detail);
        mTvAccountExpenditureDetail = (TextView) findViewById(R.id.tv_account_expenditure_detail);
        mTvAccountPurchaseRecord = (TextView) findViewById(R.id.tv_account_purchase_record);
        mTvAccountYunbi = (TextView) findViewById(R.id.tv_account_yunbi);
        mBack.setOnClickListener(this);
        mLlLiveAccountYunbi.setOnClickListener(this);
        mLlLiveAccountEarnings.setOnClickListener(this);
        mLlLiveAccountBalance.setOnClickListener(this);
        mLlLiveAccountPurchaseRecord.setOnClickListener(this);
        mLlLiveAccountEarningsDetail.setOnClickListener(this);
        mLlLiveAccountExpenditureDetail.setOnClickListener(this);

        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice. onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getIntentData must run before initData, which renders depositInfo. It also fires the
        // first link request.
        getIntentData();
        initView();
        initData();
    }

    private void initData() {
        if (depositInfo != null) {
            // Integer division drops any remainder, so 1999 becomes 19. Without a depositInfo the
            // fields keep their previous values, which are 0 on first show.
            balance = depositInfo.getDeposit_balance() / 100;
            yunbi = depositInfo.getYunbi_balance() / 100;
            coupon = depositInfo.getCoupon_total() / 100;
            earnings = depositInfo.getGaoqiubi_balance() / 100;
        }
        mTvAccountYunbi.setText("" + yunbi);
        mTvAccountBalance.setText("" + balance);
        mTvAccountEarnings.setText("" + earnings);

    }

    private void getIntentData() {
        depositInfo = (DepositInfo) getIntent().getSerializableExtra("depositInfo");
        run(2006);
    }

    private void initView() {
        AndroidUtils.initToolBar(mBack, mCenterText, "云高账户", null);
    }

    /**
     * EventBus calls this on the main thread for each posted PersonalUpdateEvent. The 2039 result
     * then replaces depositInfo and re-renders the numbers.
     */
    public void onEventMainThread(PersonalUpdateEvent mPersonalUpdateEvent) {
        run(2039);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... param) throws Exception {
        Object result = null;
        switch (requestCode) {
            case 2006:
                result = ShowUtil.getTFLivePersonalCenterInstance().client().getPersonCenterDetailLink(ShowUtil.getHeadBean(this, null));
                break;
            case 2039:
                result = OrderService.getDepositInfo(UserManager.getSessionId(this), 1);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int requestCode, Object... data) {
        super.doProcessData(requestCode, data);

        switch (requestCode) {
            case 2006:
                // The loading dialog is dismissed on every 2006 result, failures included, so a
                // dialog opened by startActivity is closed. A null result returns with isNeedRun
                // still true, so the next tap retries.
                dismissLoadingDialog();
                // data[1] is cast to the type doDataConnection returns for the same code.
                PersonCenterDetailLinkBean mPersonCenterDetailLinkBean = (PersonCenterDetailLinkBean) data[1];
                if (mPersonCenterDetailLinkBean == null) {
                    return;
                }
                // A server error leaves isNeedRun true, so the next link-row tap requests the
                // links again.
                if (mPersonCenterDetailLinkBean.getErr() != null) {
                    ToastUtil.show(this, mPersonCenterDetailLinkBean.getErr().getErrorMsg());
                } else {
                    earningsLink = mPersonCenterDetailLinkBean.getEarningDetailLink();
                    purchaseRecordLink = mPersonCenterDetailLinkBean.getPurchaseRecordLink();
                    incomeDetailLink = mPersonCenterDetailLinkBean.getIncomeDetailLink();
                    costDetailLink = mPersonCenterDetailLinkBean.getCostDetailLink();
                    // Clearing isNeedRun before calling startActivity makes it navigate instead of
                    // requesting again. With viewId still at -1, as after the startup fetch,
                    // nothing opens.
                    isNeedRun = false;
                    startActivity();
                }
                break;
            case 2039:
                depositInfo = (DepositInfo) data[1];
                // A null result returns before initData, so the displayed numbers stay as they
                // were.
                if (depositInfo == null) {
                    return;
                }
                initData();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_live_account_yunbi:
                PersonalYunbiActivity.startIntentActivity(this);
                break;
            case R.id.ll_live_account_earnings:
                // Link rows only record their id and defer to startActivity, which loads the links
                // first when needed.
                viewId = R.id.ll_live_account_earnings;
                startActivity();
                break;
            case R.id.ll_live_account_balance:
                // The balance row hands the current depositInfo to AccountHandleActivity in a
                // bundle.
                Intent intent = new Intent(this, AccountHandleActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("depositInfo", depositInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_live_account_purchase_record:
                viewId = R.id.ll_live_account_purchase_record;
                startActivity();
                break;
            case R.id.ll_live_account_earnings_detail:
                viewId = R.id.ll_live_account_earnings_detail;
                startActivity();
                break;
            case R.id.ll_live_account_expenditure_detail:
                viewId = R.id.ll_live_account_expenditure_detail;
                startActivity();
                break;
        }
    }

    /**
     * No-argument overload, separate from Activity.startActivity(Intent). Example: the purchase
     * row is tapped before the links arrive. viewId is set, the dialog shows and run(2006)
     * fetches. The result calls this method again with isNeedRun false, which opens
     * purchaseRecordLink.
     */
    public void startActivity() {
        // Without a network it only shows a toast, and neither requests nor navigates.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.network_connection_msg);
            return;
        }
        if (isNeedRun) {
            showLoadingDialog();
            run(2006);
        } else {
            if (viewId == R.id.ll_live_account_earnings) {
                PersonalInfoActivity.startIntentActivity(this, earningsLink);
            } else if (viewId == R.id.ll_live_account_purchase_record) {
                PersonalInfoActivity.startIntentActivity(this, purchaseRecordLink);
            } else if (viewId == R.id.ll_live_account_earnings_detail) {
                PersonalInfoActivity.startIntentActivity(this, incomeDetailLink);
            } else if (viewId == R.id.ll_live_account_expenditure_detail) {
                PersonalInfoActivity.startIntentActivity(this, costDetailLink);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering
        // PersonalUpdateEvent to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
