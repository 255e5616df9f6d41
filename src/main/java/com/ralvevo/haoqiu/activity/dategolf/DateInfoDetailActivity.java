/*
 * Shows one golf date fetched by its id, with the join, chat, share, delete and close actions
 * around it. onCreate binds the title bar, the swipe refresh and three child layouts, then starts
 * the detail request (type 1708) with the id and position taken from the launching intent. Each
 * type passed to run() has a matching case in doDataConnection, which calls the remote client, in
 * doProcessData, which reads the reply from values[1] and updates the views, and in afterProcess,
 * which loads share data or reloads the detail. Delete, join and close results are posted on
 * EventBus with the saved list position.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.YaoBallDetail;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.dategolf.event.DateStatusEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.RefreshJoinEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.RemoveEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.YaoBallListEvent;
import com.ralvevo.haoqiu.activity.homeupdate.utils.GetShareDataUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * date golf info detail
 */
public class DateInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(DateInfoDetailActivity.class);
    /**
     * join yaoball detail scrollview
     */
    DateInfoDetailJoinListLayout llJoinList;
    /**
     * yaoball detail scrollview
     */
    SildeScrollView scrollview;
    /**
     * body users info
     */
    DateInfoDetailUserLayout llUserLayout;
    /**
     * bottom join button
     */
    DateInfoDetailBottomLayout llBottom;
    /**
     * date golf status
     */
    private int dateGolfStatus = 0;
    /**
     * date golf user join info
     */
    private int joinType = 0;
    /**
     * date golf id
     */
    private int yao_id;
    /**
     * date golf detail body data
     */
    private YaoBallDetail mYaoBallDetail;
    /**
     * share model
     */
    private ShareListResult mShareResult;
    /**
     * yaoball author member_id
     */
    private int member_id;
    /**
     * yaoball author head_pic
     */
    private String head_pic;
    /**
     * yaoball author im account
     */
    private String im_account;
    /**
     * yaoball author nick_name
     */
    private String nick_name;
    /**
     * current user location info
     */
    private Location location;
    /**
     * title bar back button
     */
    ImageView back;
    /**
     * title bar more button
     */
    ImageView ivMore;
    /**
     * title bar textview tile
     */
    TextView centerText;
    /**
     * title bar share button
     */
    ImageView ivShare;
    /**
     * position in the list page
     */
    private int position;
    /**
     * SwipeRefreshLayout
     */
    SwipeRefreshLayout swiperefresh;
    /**
     * bottom tip text
     */
    TextView tvBottomTip;

    /**
     * Request code that, on RESULT_OK, opens the author's main page using the member_id taken from
     * the last loaded detail.
     */
    public static final int TO_USER_DETAIL_FURTHER = 100;
    /**
     * Request code the bottom layout uses when it sends the user to fill in profile info before
     * joining; on RESULT_OK this activity reloads the detail.
     */
    public static final int TO_YAO_JOIN = 101;
    /** join */
    public static final int YAOJOIN = 15;
    /** close  */
    public static final int YAO_CLOSE = 16;
    /** delete */
    private static final int YAO_DELETE = 14;


    /**
     * The position extra is echoed back in RemoveEvent and DateStatusEvent so the calling list can
     * find the entry this detail came from.
     */
    public static void startIntentActivity(Context context, int yao_id, int position) {
        Intent intent = new Intent(context, DateInfoDetailActivity.class);
        intent.putExtra("yao_id", yao_id);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Without a position extra, GetIntentData falls back to 0, so events posted from this screen
     * refer to position 0.
     */
    public static void startIntentActivity(Context context, int yao_id) {
        Intent intent = new Intent(context, DateInfoDetailActivity.class);
        intent.putExtra("yao_id", yao_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_info_detail);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        llBottom = (DateInfoDetailBottomLayout) findViewById(R.id.ll_bottom);
        llJoinList = (DateInfoDetailJoinListLayout) findViewById(R.id.ll_join_list);
        llUserLayout = (DateInfoDetailUserLayout) findViewById(R.id.ll_user_layout);
        scrollview = (SildeScrollView) findViewById(R.id.scrollview);
        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        tvBottomTip = (TextView) findViewById(R.id.tv_bottom_tip);
        // initView sets these listeners again and dereferences the same views without checks, so
        // the layout must provide all of them.
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (ivMore != null) {
            ivMore.setOnClickListener(this);
        }
        if (ivShare != null) {
            ivShare.setOnClickListener(this);
        }
        //埋点
        BuriedPointApi.setPoint(90);
        // get data from lastpage
        GetIntentData();
        // Order matters: GetIntentData must fill yao_id and location before initData sends the
        // first detail request that uses them.
        initView();
        initData();
    }

    /**
     * get data from lastpage
     */
    private void GetIntentData() {
        // Missing extras fall back to 0. The location is captured once from app's coordinates and
        // reused by every later detail request, refreshes included.
        yao_id = getIntent().getIntExtra("yao_id", 0);
        position = getIntent().getIntExtra("position", 0);
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        centerText.setText(getResources().getString(R.string.text_date_detail));
        ivMore.setVisibility(View.GONE);
        ivMore.setOnClickListener(this);
        scrollview.setVisibility(View.GONE);
        // if show share icon
        ivShare.setVisibility(View.VISIBLE);
        // change color
        swiperefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_249df3));
        // if refresh header
        swiperefresh.setOnRefreshListener(() -> run(1708));
        // Pull-to-refresh is enabled only while the scroll view is at the top (scrollY 0), so a
        // downward drag inside scrolled content scrolls instead of refreshing. The refresh
        // listener above re-runs the same 1708 request as initData.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(() -> swiperefresh.setEnabled(scrollview.getScrollY() == 0));
    }

    /**
     * request data from server
     */
    private void initData() {
        // The blocking loading dialog is shown only for this first load; swipe refreshes rely on
        // the refresh spinner. doProcessData and doProcessError clear both.
        showLoadingDialog();
        run(1708);
    }

    @Override
    public Object doDataConnection(int type, Object... values) throws Exception {
        // Unknown types return null. Every call sends the header bean and yao_id; only the detail
        // request adds the current location.
        Object obj = null;
        switch (type) {
        case 1708:
            obj = ShowUtil.getTFInstance().client().getYaoDetail(ShowUtil.getHeadBean
                    (context, null), yao_id, location);
            break;
        case YAO_DELETE:
            obj = ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(context,
                    null), yao_id, (short) 1);
            break;
        case YAOJOIN:
            obj = ShowUtil.getTFInstance().client().yaoJoin(ShowUtil.getHeadBean(context,
                    null), yao_id);
            break;
        case YAO_CLOSE:
            obj = ShowUtil.getTFInstance().client().yaoClose((ShowUtil.getHeadBean
                    (DateInfoDetailActivity.this, null)), yao_id);
            break;
        default:
            break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        // The dialog and spinner are cleared before the switch, so every early return below still
        // leaves the screen idle.
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        super.doProcessData(type, values);
        AckBean ack = null;
        YaoBallDetail bean = null;
        switch (type) {
        case 1708:
            bean = (YaoBallDetail) values[1];
            mYaoBallDetail = bean;
            // A null reply or a reply carrying an error leaves the scroll view hidden as initView
            // set it, so the page stays empty apart from the toast.
            if (mYaoBallDetail == null) {
                return;
            }
            if (mYaoBallDetail.getErr() != null) {
                ToastUtil.show(mYaoBallDetail.getErr().getErrorMsg());
                return;
            }
            scrollview.setVisibility(View.VISIBLE);
            // Author fields keep their previous values when the reply has no user. More is shown
            // and share hidden only when the author is the signed-in user and the status is
            // nonzero; for example, the author viewing a date with status 0 still sees share and
            // not more.
            if (mYaoBallDetail.getUser() != null) {
                member_id = mYaoBallDetail.getUser().getMemberId();
                head_pic = mYaoBallDetail.getUser().getHeadUrl();
                im_account = mYaoBallDetail.getUser().getImAccount();
                nick_name = mYaoBallDetail.getUser().getNick();
            }
            // if show more button
            ivMore.setVisibility((member_id == UserManager.getMemberId(context) && mYaoBallDetail.getStatus() !=
                    0) ?
                    View.VISIBLE : View.GONE);
            // if show share icon
            ivShare.setVisibility((member_id == UserManager.getMemberId(context) && mYaoBallDetail.getStatus() !=
                    0) ?
                    View.GONE : View.VISIBLE);
            // The member id is handed to each layout before fillData; the bottom layout rereads it
            // from the data inside fillData anyway.
            llUserLayout.setMember_id(member_id);
            llJoinList.setMember_id(member_id);
            llBottom.setMember_id(member_id);
            llUserLayout.fillData(mYaoBallDetail);
            llJoinList.fillData(mYaoBallDetail);
            llBottom.fillData(mYaoBallDetail);
            // This joinType is the activity's own copy, which becomes JOINED only after a
            // successful join on this screen. The status event with the fresh join users is
            // therefore posted on the reload after such a join and on every reload after that.
            if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {
                EventBus.getDefault().post(new DateStatusEvent(joinType, dateGolfStatus, position, mYaoBallDetail
                        .getJoinUsers()));
            }
            break;
        case YAO_DELETE:
            // The activity finishes before the events are posted; RemoveEvent carries the list
            // position so the list can drop that entry.
            ack = (AckBean) values[1];
            if (ack == null) {
                return;
            }
            if (ack.getErr() != null) {
                ToastUtil.show(ack.getErr().getErrorMsg());
                return;
            }
            // finish current activity
            finish();
            EventBus.getDefault().post(new RemoveEvent(position));
            EventBus.getDefault().post(new YaoBallListEvent());
            break;
        case YAOJOIN:
            //join
            ack = (AckBean) values[1];
            if (ack == null) {
                return;
            }
            cn.com.valralia.tf.Error error = ack.getErr();
            // An error with code 0 counts as success and goes to the else branch. Codes 100014,
            // 100015 and 100016 map to CLOSED_BY_USER, TIME_OUT and QUOTA_FULL and redraw the
            // bottom button with the current joinType; any other code only shows its message.
            if (error != null && error.getCode() != 0) {
                if (error.code == 100014 || error.code == 100015 || error.code == 100016) {
                    if (error.code == 100014) {
                        dateGolfStatus = Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal();
                    } else if (error.code == 100015) {
                        dateGolfStatus = Constants.DATE_GOLF_STATUS.TIME_OUT.ordinal();
                    } else {
                        dateGolfStatus = Constants.DATE_GOLF_STATUS.QUOTA_FULL.ordinal();
                    }
                    llBottom.setBottomButtonStatu(dateGolfStatus, joinType);
                }
                ToastUtil.show(error.getErrorMsg());
            } else {
                // Success needs code 200: the button switches to the message state, and the chat
                // with the author opens after a 500 ms pause. Any other success code changes
                // nothing here.
                if (ack.getSuccess().getCode() == 200) {
                    joinType = Constants.DATE_JOIN_TYPE.JOINED.ordinal();
                    llBottom.setBottomButtonStatu(dateGolfStatus, joinType);
                    try {
                        Thread.sleep(500);
                        //to send a sx message

                        MessageChatActivity.startMessageChatActivity(context, im_account, nick_name,
                                member_id, head_pic);

                    } catch (InterruptedException e) {
                        log.error(e.getMessage(), e);
                    }
                }
            }
            // Posted for every non-null join reply, success or error; afterProcess then also
            // reloads the detail.
            EventBus.getDefault().post(new YaoBallListEvent());
            break;
        case YAO_CLOSE:
            ack = (AckBean) values[1];
            if (ack == null) {
                return;
            }
            if (ack.getErr() != null) {
                ToastUtil.show(ack.getErr().getErrorMsg());
                return;
            }
            // if show more button
            ivMore.setVisibility((member_id == UserManager.getMemberId(context)) ?
                    View.VISIBLE : View.GONE);
            // if show share icon
            ivShare.setVisibility((member_id == UserManager.getMemberId(context)) ?
                    View.GONE : View.VISIBLE);

            // After a close the more/share choice above depends only on authorship, not on status.
            // The join list refreshes, the bottom bar is hidden, and the status is set to
            // CLOSED_BY_USER before the events carry it to the list.
            llJoinList.setRefreshJoin();

            llBottom.setVisibility(View.GONE);
            dateGolfStatus = Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal();
            EventBus.getDefault().post(new DateStatusEvent(joinType, dateGolfStatus, position));
            EventBus.getDefault().post(new YaoBallListEvent());
            break;
        default:
            break;
        }
    }

    @Override
    public void doProcessError(int type, String errorString) {
        // Clears the dialog and refresh spinner as doProcessData does, then shows the error text
        // for any request type.
        super.doProcessError(type, errorString);
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        ToastUtil.show(errorString);
    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        switch (type) {
        case 1708:
            // Share data is requested only after a detail load that produced a user. A null share
            // result keeps the one stored before, which the share button passes to
            // ShareNewsDialog.
            if (mYaoBallDetail == null || mYaoBallDetail.getUser() == null) {
                return;
            }
            GetShareDataUtils.getInstance(this).getShareData(ShareFrom.SHARE_YAOBALL, yao_id +"",
                    new GetShareDataUtils.onResultListener() {
                        @Override
                        public void onShareResult(ShareListResult shareResult) {
                            if (shareResult != null) {
                                mShareResult = shareResult;
                            }
                        }
                    });
            break;
        case YAOJOIN:
            // Runs for every join reply whatever its outcome, so the join list and the detail are
            // reloaded from the server.
            EventBus.getDefault().post(new RefreshJoinEvent());
            run(1708);
            break;
        default:
            break;
        }
    }

    /**
     * Lets the bottom layout show, hide and set the tip text that sits in this activity's layout.
     */
    public TextView getTvBottomTip() {
        return tvBottomTip;
    }

    /**
     * show progress dialog
     */
    public void setProgressDialog() {
        // Called by the bottom layout right after it starts the join request.
        DialogManager.showLoadingDialogWithMessage(getResources().getString(R.string.text_connectiong));
    }

    /**
     * if show dismiss Progress dialog
     */
    public void dismissProgressDialog() {
        DialogManager.dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the join list reloads
        // when the user returns from chat or profile screens.
        llJoinList.refreshData();
    }

    /**
     * popwindow
     */
    private void popItemControl(View parent) {
        // The popup has a single item, delete; it starts the delete request and then dismisses the
        // popup.
        MorePopupWindow morePopupWindow = new MorePopupWindow(this);
        morePopupWindow.setItemOneText(R.string.text_delete);
        morePopupWindow.showAsDropDown(parent);
        morePopupWindow.setItemOneClick(sdialog -> {
            run(YAO_DELETE);
            sdialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.iv_more:
            //there is pop
            popItemControl(ivMore);
            break;
        case R.id.iv_share:
            //if show share
            ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.ACTIVITY,
                    TopicShareFromType.FROMSHAREYUEBALL, ShareTypeMsgEnum.BALL, ShareFrom.SHARE_YAOBALL);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled profile edit, is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case TO_USER_DETAIL_FURTHER:
            UserMainActivity.startUserMainActivity(context, member_id);
            break;
        // Profile info was completed for a join attempt, so the detail reloads; the join itself is
        // not sent, and the user has to tap join again.
        case TO_YAO_JOIN:
            run(1708);
            DialogManager.showLoadingDialogWithMessage(getResources().getString(R.string.text_connectiong));
            break;
        default:
            break;
        }
    }
}
