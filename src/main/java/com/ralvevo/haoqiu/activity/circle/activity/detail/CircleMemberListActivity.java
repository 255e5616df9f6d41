/*
 * Shows the members of one circle, loading the whole list in one request and letting the user
 * filter it by nickname as they type. The caller passes the circle id, the viewer's member type
 * and an @-selection flag as intent extras. Creators and admins also get a title-bar button that
 * toggles delete mode on the list view. Each action code's request is built in doDataConnection
 * and its reply handled in doProcessData, which keeps the full list in allProfileList for local
 * filtering. An IMYunXinAtaEvent on the EventBus ends the page and returns its user as the
 * activity result.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleDetailBean;
import cn.com.valralia.tf.circle.CircleMemberListBean;
import cn.com.valralia.tf.circle.CircleMemberProfile;
import cn.com.valralia.tf.circle.CircleMemberService;
import cn.com.valralia.tf.circle.CircleMemberType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.event.CircleMemberDeleteEvent;
import com.ralvevo.haoqiu.activity.circle.layout.CircleMemberListLayout;
import com.ralvevo.haoqiu.imyunxinservice.event.IMYunXinAtaEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈成员页面
 */
public class CircleMemberListActivity extends BaseActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mCenterText;
    EditText mEtCircleMemberSearch;
    CircleMemberListLayout mLayoutCircleMemberList;
    LinearLayout mLlNoneData;
    TextView mTitlebarRightBtn;

    /**
     * Intent extra key under which the user from an IMYunXinAtaEvent is returned to the caller.
     */
    public static final String RESULT_DATA ="data";
    public static final String RESULT_TYPE ="type";
    /**
     * Request code used by startForResultIntentActivity; callers match it against the code in
     * their result callback.
     */
    public static final int REQUEST_CODE = 16;
    private CircleDetailBean mCircleDetailBean;
    private int circleId;
    private PageBean pageBean;
    private List<CircleMemberProfile> allProfileList;
    private List<CircleMemberProfile> searchProfileList;
    private String searchContent;
    /**
     * Public and static, so it holds the member type from the most recent successful load across
     * all instances and is overwritten by each one.
     */
    public static CircleMemberType sCircleMemberType;
    private boolean is_ata;
    /**
     * rightBtn moves between MANAGE and SUCCESS on each title-button tap; MANAGE means delete mode
     * is off and the button reads "管理".
     */
    private final int MANAGE = 0;       // 管理
    private final int SUCCESS = 1;       //完成
    private int rightBtn = MANAGE;
    private int memberType;
    private String GroupChatId;

    /**
     * Plain launch with no result expected; the extras must use the same keys that initData reads
     * back.
     */
    public static void startIntentActivity(Context context, int circleId, int circleMemberType, boolean is_ata) {
        Intent intent = new Intent(context, CircleMemberListActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("memberType", circleMemberType);
        intent.putExtra("isAta", is_ata);
        context.startActivity(intent);
    }

    /**
     * Launches for a result with REQUEST_CODE; context must be an Activity, otherwise the cast
     * throws ClassCastException.
     */
    public static void startForResultIntentActivity(Context context, int circleId, int circleMemberType, boolean is_ata) {
        Intent intent = new Intent(context, CircleMemberListActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("memberType", circleMemberType);
        intent.putExtra("isAta", is_ata);
        ((Activity)context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_member_list);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtCircleMemberSearch = (EditText) findViewById(R.id.et_circle_member_search);
        mLayoutCircleMemberList = (CircleMemberListLayout) findViewById(R.id.layout_circle_member_list);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mBack.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Kept disabled until the member list has loaded successfully, so delete mode cannot be
        // toggled over an empty list.
        mTitlebarRightBtn.setEnabled(false);
        Intent intent = getIntent();
        // Missing extras fall back to -1 for the id and member type and to false for the @ flag.
        circleId = intent.getIntExtra("circleId", -1);
        memberType = intent.getIntExtra("memberType", -1);
        is_ata = intent.getBooleanExtra("isAta", false);
        pageBean = new PageBean();
        //lastFlagInt = 0，rowNumber = 10000，一次取全部，不分页
        pageBean.setLastFlagInt(0);
        pageBean.setRowNumber(10000);
        allProfileList = new ArrayList<>();
        searchProfileList = new ArrayList<>();
        // Only creators and admins see the manage button; any other member type hides it.
        if (memberType == CircleMemberType.creator.getValue()
                || memberType == CircleMemberType.admin.getValue()) {
            AndroidUtils.initToolBar(mBack, mCenterText, "圈成员", mTitlebarRightBtn, "管理");
        } else {
            AndroidUtils.initToolBar(mBack, mCenterText, "圈成员", null, null);    //只有圈主和管理员才有管理按钮
            mTitlebarRightBtn.setVisibility(View.GONE);
        }

        mEtCircleMemberSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so a query of only spaces counts as
                // empty and restores the full list.
                searchContent = s.toString().trim();
                againWork();
                // Type 0 shows the full list and type 1 shows search results; the same list view
                // is reused for both.
                if (TextUtils.isEmpty(searchContent)){
                    mLayoutCircleMemberList.setType(0);
                    mLayoutCircleMemberList.fillData(allProfileList);
                }else {
                    getSearchData(searchContent);
                }
            }
        });

        //请求不分页的成员列表
        requestData(1816, true);
    }

    /**
     * 请求网络接口
     */
    private void requestData(int action, boolean isShowProgress) {
        // Offline, the no-data panel is shown instead of sending a request, and tapping it later
        // retries the load.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mLlNoneData.setVisibility(View.VISIBLE);
            return;
        }
        if (isShowProgress) {
            showLoadingDialog();
        }
        //加载成员列表
        run(action);
    }

    /**
     * Filters the cached full list locally instead of asking the server. String.contains is
     * case-sensitive, so the query "Li" matches the nick "Lily" but "li" does not. Entries with a
     * null profile, user or nick are skipped.
     */
    private void getSearchData(String name) {
        if (allProfileList == null) return;
        searchProfileList.clear();
        for (int i = 0;i<allProfileList.size();i++){
            CircleMemberProfile profile = allProfileList.get(i);
            if (profile != null&&profile.getUser()!=null){
                if (profile.getUser().getNick() != null &&(profile.getUser().getNick().contains(name))){
                    searchProfileList.add(profile);
                }
            }
        }
        mLayoutCircleMemberList.setType(1);
        mLayoutCircleMemberList.fillData(searchProfileList);
    }

    /**
     * A member deleted in the list view is also removed from its displayed data by position and
     * member id.
     */
    public void onEventMainThread(CircleMemberDeleteEvent event) {
        //删除主界面的数据
        mLayoutCircleMemberList.onEventMainThread(event.getPosition(),event.getMemberId());
    }

    /**
     * Returns the event's user under RESULT_DATA with RESULT_OK and closes the page; this is how
     * the caller of startForResultIntentActivity receives the member.
     */
    public void onEventMainThread(IMYunXinAtaEvent event) {

        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA,event.getUser());
        setResult(RESULT_OK,intent);
        finish();

    }

    @SuppressWarnings("unchecked")
    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        // Action 1816 fetches the list with pageBean as set in initData; action 1841 asks the
        // server to search by searchContent. Any other action returns null.
        Object obj = null;
        switch (action) {
            case 1816:
                obj = ShowUtil.getTFCircleMemberInstance().client()
                        .getCircleMemberList(ShowUtil.getHeadBean(CircleMemberListActivity.this, null), circleId, pageBean);
                break;
            case 1841:
                obj = ShowUtil.getTFCircleMemberInstance().client()
                        .searchCircleMemberList(ShowUtil.getHeadBean(CircleMemberListActivity.this, null), circleId, searchContent);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        CircleMemberListBean bean;
        switch (action) {

            case 1816:
                // The loading dialog is dismissed here because the list load is the request that
                // showed it.
                dismissLoadingDialog();
                // params[1] is cast to the list bean; a null reply shows the no-data panel so the
                // user can tap to retry.
                bean = (CircleMemberListBean) params[1];
                if (bean == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mLlNoneData.setVisibility(View.VISIBLE);
                } else {
                    if (bean.getErr() != null) {
                        ToastUtil.show(bean.getErr().getErrorMsg());
                    } else {
                        // The full list is kept for local filtering; the page info in the reply
                        // replaces the local one only when present.
                        allProfileList = bean.getCircleMemberProfileList();
                        PageBean tempPageBean = bean.getPageBean();
                        if (tempPageBean != null){
                            pageBean = tempPageBean;
                        }
                        sCircleMemberType = bean.getCircleMemberType();
                        mLayoutCircleMemberList.setCircleId(circleId);
                        mLayoutCircleMemberList.setIsAta(is_ata);
                        mLayoutCircleMemberList.setType(0);
                        mLayoutCircleMemberList.fillData(allProfileList);
                        mLlNoneData.setVisibility(View.GONE);

                        // The manage button becomes usable only after a successful load.
                        mTitlebarRightBtn.setEnabled(true);
                    }
                }
                break;
            case 1841:
                bean = (CircleMemberListBean) params[1];
                if (bean == null) {
                    ToastUtil.show("获取数据失败了...");
                } else {
                    if (bean.getErr() != null) {
                        ToastUtil.show(bean.getErr().getErrorMsg());
                    } else {
                        // A null list in a search reply leaves the current display untouched.
                        searchProfileList = bean.getCircleMemberProfileList();
                        if (searchProfileList == null) return;
                        mLayoutCircleMemberList.setCircleId(circleId);
                        mLayoutCircleMemberList.setIsAta(is_ata);
                        mLayoutCircleMemberList.setType(1);
                        mLayoutCircleMemberList.fillData(searchProfileList);
                        mTitlebarRightBtn.setEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int action, String errMsg) {
        super.doProcessError(action, errMsg);
        dismissLoadingDialog();
        ToastUtil.show(errMsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                ShowUtil.hideSoft(this,v);
                finish();
                break;
            case R.id.titlebar_right_btn:
                // From MANAGE, a tap sets the text to "完成", turns delete mode on and moves to
                // SUCCESS; the next tap sets "管理", turns it off and returns to MANAGE.
                mTitlebarRightBtn.setText(rightBtn == MANAGE ? "完成" : "管理");
                mLayoutCircleMemberList.setShowDelete(rightBtn == MANAGE);
                rightBtn = rightBtn == MANAGE ? SUCCESS : MANAGE;
                break;
            // The no-data panel doubles as a retry button for the full list load.
            case R.id.ll_none_data:
                requestData(1816, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
