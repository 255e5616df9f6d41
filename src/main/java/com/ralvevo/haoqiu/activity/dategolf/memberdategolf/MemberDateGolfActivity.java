/*
 * Shows one golf booking's detail, found by a book id from the Intent, and keeps four section
 * layouts in step with it. onCreate stores the app's latitude and longitude in a Location. Request
 * 1703 then fetches the detail with that location, and each success, including a pull-to-refresh,
 * passes the booking to the top, center, explain and bottom layouts. Request 1709 changes the
 * player count. Results from other screens (codes 8020 to 8025) either close this screen or patch
 * the cached detail and refill the layouts.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.invite.BookStatus;
import cn.com.valralia.tf.invite.InviteBookDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 约球的Activity（会员版本）
 */
public class MemberDateGolfActivity extends BaseActivity {


    ImageView back;
    TextView centerText;
    MemberDateGolfBottomLayout llDetailBottom;
    MemberDateGolfCenterLayout llDetailCenter;
    MemberDateGolfExplainLayout llDetailExplain;
    MemberDateGolfTopLayout llDetailTop;
    SildeScrollView scrollview;
    SwipeRefreshLayout swiperefresh;

    /**
     * Id of the booking being shown; it is 0 when the extra is missing and is also handed to the
     * bottom layout in initView.
     */
    private int book_id;
    private Location location;

    /**
     * The last successful detail reply, null until request 1703 succeeds; setInviteBookDetailBean
     * and result 8024 check for that before patching it.
     */
    private InviteBookDetailBean mInviteBookDetailBean;
    /**
     * The count requested through choosePersonCount; request 1709 sends it, and it is written into
     * the cached detail only after the server accepts it.
     */
    private int modPersonCount;

    public static void startIntentActivity(Context context, int book_id) {
        Intent intent = new Intent(context, MemberDateGolfActivity.class);
        intent.putExtra("book_id", book_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_date_golf);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        llDetailBottom = (MemberDateGolfBottomLayout) findViewById(R.id.ll_detail_bottom);
        llDetailCenter = (MemberDateGolfCenterLayout) findViewById(R.id.ll_detail_center);
        llDetailExplain = (MemberDateGolfExplainLayout) findViewById(R.id.ll_detail_explain);
        llDetailTop = (MemberDateGolfTopLayout) findViewById(R.id.ll_detail_top);
        scrollview = (SildeScrollView) findViewById(R.id.scrollview);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        // The Location must exist before getIntentData fills it, and both must run before
        // initData, whose request sends book_id and location.
        location = new Location();
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        book_id = getIntent().getIntExtra("book_id", 0);

        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {


        // The content stays hidden until the first reply or error, and either one makes it
        // visible.
        swiperefresh.setVisibility(View.GONE);

        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);

        llDetailBottom.setBookid(book_id);

        back.setOnClickListener(v -> finish());

        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // Pulling to refresh reruns the detail request without the loading dialog; doProcessData
        // or doProcessError stops the spinner.
        swiperefresh.setOnRefreshListener(() -> run(1703));
    }

    private void initData() {
        showLoadingDialog();
        run(1703);
    }

    @Override
    public Object doDataConnection(int id, Object... obj) throws Exception {
        switch (id) {
            case 1703: {
                return ShowUtil.getTFBallInviteInstance().client()
                        .getBookDetail(ShowUtil.getHeadBean(context, null), book_id, location);
            }
            case 1709: {
                return ShowUtil.getTFBallInviteInstance().client()
                        .modPersonCount(ShowUtil.getHeadBean(context, null), book_id, modPersonCount);
            }
            default:
                break;

        }
        return null;
    }

    @Override
    public void doProcessData(int id, Object... obj) {
        dismissLoadingDialog();
        // Runs for every reply, failed or not, so the spinner stops and the content shows even
        // when there is an error.
        swiperefresh.setRefreshing(false);
        swiperefresh.setVisibility(View.VISIBLE);

        super.doProcessData(id, obj);

        switch (id) {
            case 1703:
                mInviteBookDetailBean = (InviteBookDetailBean) obj[1];
                if (mInviteBookDetailBean == null) return;
                // Only an error with a non-zero code counts as a failure; an error with code 0
                // still shows the detail.
                if (mInviteBookDetailBean.getErr() != null && mInviteBookDetailBean.getErr().getCode() != 0) {
                    ShowUtil.handleError(context, mInviteBookDetailBean.getErr());
                    dismissLoadingDialog();
                    return;
                }
                // The title is the detail label followed by the booking id.
                centerText.setText(getResources().getString(R.string.text_member_date_detail) + mInviteBookDetailBean.getBookDetail().getBookId());

                llDetailTop.fillData(mInviteBookDetailBean.getBookDetail());
                llDetailCenter.fillData(mInviteBookDetailBean.getBookDetail());
                llDetailExplain.fillData(mInviteBookDetailBean.getBookDetail());
                llDetailBottom.fillData(mInviteBookDetailBean.getBookDetail());
                break;
            case 1709:
                AckBean ackBean = (AckBean) obj[1];
                if (ackBean == null) return;

                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }

                // After the server accepts the new count, the cached detail is patched locally and
                // all four sections are refilled, with no new fetch.
                if (ackBean.getErr() == null) {
                    mInviteBookDetailBean.getBookDetail().setPersonCount(modPersonCount);
                    llDetailTop.fillData(mInviteBookDetailBean.getBookDetail());
                    llDetailCenter.fillData(mInviteBookDetailBean.getBookDetail());
                    llDetailExplain.fillData(mInviteBookDetailBean.getBookDetail());
                    llDetailBottom.fillData(mInviteBookDetailBean.getBookDetail());
                }
                break;
        }
    }

    @Override
    public void doProcessError(int id, String message) {
        super.doProcessError(id, message);
        swiperefresh.setRefreshing(false);
        swiperefresh.setVisibility(View.VISIBLE);

        ToastUtil.show(message);
    }


    /**
     * 设置bookStatus，刷新新的状态
     */
    public void setInviteBookDetailBean(BookStatus bookStatus) {
        // Ignored until the first detail load succeeds.
        if (mInviteBookDetailBean == null || mInviteBookDetailBean.getBookDetail() == null) return;

        mInviteBookDetailBean.getBookDetail().setBookStatus(bookStatus);
        llDetailTop.fillData(mInviteBookDetailBean.getBookDetail());
        llDetailCenter.fillData(mInviteBookDetailBean.getBookDetail());
        llDetailExplain.fillData(mInviteBookDetailBean.getBookDetail());
        llDetailBottom.fillData(mInviteBookDetailBean.getBookDetail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 8020 to 8023 close this screen when the launched screen returns RESULT_OK. 8024
        // applies a new price, and 8025 marks the booking paid.
        switch (requestCode) {
            case 8020:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 8021:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 8022:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 8023:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 8024:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    // The price defaults to 0 if the extra is absent. Price editing is then turned
                    // off, and only the center and bottom sections are refilled.
                    int amount = data.getIntExtra("tee_price", 0);

                    if (mInviteBookDetailBean == null || mInviteBookDetailBean.getBookDetail() == null) return;
                    mInviteBookDetailBean.getBookDetail().setCanModPrice(false);
                    mInviteBookDetailBean.getBookDetail().setPayAmount(amount);
                    llDetailCenter.fillData(mInviteBookDetailBean.getBookDetail());
                    llDetailBottom.fillData(mInviteBookDetailBean.getBookDetail());
                }
                break;
            case 8025:
                if (resultCode == RESULT_OK) {
                    setInviteBookDetailBean(BookStatus.PAY_SUCCESS);
                }
                break;
        }
    }

    /**
     * 改变人数的方法
     */
    public void choosePersonCount(int personCount) {
        // Stored first because doDataConnection reads this field when request 1709 runs.
        modPersonCount = personCount;
        showLoadingDialog();
        run(1709);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each section layout gets its own teardown call after the activity's own.
        llDetailTop.onDestroy();
        llDetailCenter.onDestroy();
        llDetailExplain.onDestroy();
        llDetailBottom.onDestroy();
    }
}
