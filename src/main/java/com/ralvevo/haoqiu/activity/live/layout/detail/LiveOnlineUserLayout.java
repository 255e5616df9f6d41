/*
 * Shows the host a paged list of online members of a live room, filters it by nickname, invites a
 * member to connect by voice, and can chain ending the current connection into inviting another
 * member. Item taps reach onConnectParameter, which stores the target member and calls run with a
 * request code. doDataConnection makes the matching service call, and doProcessData handles the
 * result it reads from params[1]. A successful invite opens a waiting dialog timed by a 60-second
 * countdown on a main-looper handler. Confirming the billing dialog ends the current connection,
 * and afterProcess then invites the member saved in wantMikeMemberId.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoListBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.OperatorEndVoiceMode;
import cn.com.valralia.tf.live.compereandaudience.RankType;
import cn.com.valralia.tf.live.compereandaudience.VoiceApplyBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceEndBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitOfNoticeInfo;
import cn.com.valralia.tf.live.compereandaudience.VoiceHandleStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveOnlineUserHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.dialog.LiveMikeBillingDialog;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveEndMikeEvent;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *连麦
 */
public class LiveOnlineUserLayout extends BaseXMLLayout<List<OnLineMemberInfoBean>> implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener,View.OnClickListener {


    TextView mTv_online_users;

    LinearLayout mLlMicrophone;

    /**
     * Bound to the iv_enquiries view despite its name and type; tapping that view opens the search
     * bar.
     */
    ImageView mTv_apply_num;

    XEditText mEtSearch;

    TextView mTvCancel;

    LinearLayout mLlSearch;

    RecyclerMoreView mRvOnlineUsers;

    LinearLayout mLlNothing;
    private BaseRecylerViewItemAdapter mAdapter;
    private FragmentActivity activity;
    /**
     * Applicant strip, hidden while the search bar is open and shown again on cancel. It must be
     * set through setLayoutApply before either button is tapped, because onClick uses it without a
     * null check.
     */
    private LiveSpectatorApplyLayout layout;
    //当前页面信息
    private PageBean mPageBean;
    /**
     * Trimmed search text, where empty means no filter. It also decides whether pages loaded later
     * are filtered before they are appended.
     */
    private String searchContent="";

    /**
     * Reused buffer for local search results, cleared on each text change before it is refilled.
     */
    private List<OnLineMemberInfoBean>  mSearchMemberList;

    private int liveId;
    private String groupId;
    /**
     * Member that the apply, exit, settlement and end requests act on. setInfoData seeds it from
     * LiveMikeInfoEntity, an apply tap overwrites it, and afterProcess replaces it with
     * wantMikeMemberId after an end request.
     */
    private int toMemberId;
    /**
     * Member to invite once the current connection has been settled and ended; only afterProcess
     * reads it.
     */
    private int wantMikeMemberId;

    /**
     * Waiting dialog shown after a successful invite; while it is showing, further apply taps are
     * ignored.
     */
    private Dialog mDialog;
    /**
     * Countdown label inside mDialog. showWaiteDialog assigns it before the countdown starts,
     * because CountdownTask.run writes to it on its first tick.
     */
    private TextView mTvTime;
    private CountdownTask mCountdownTask;
    /**
     * Name of the currently connected member, shown in the billing dialog.
     */
    private String mike_name;
    public LiveOnlineUserLayout(Context context) {
        this(context, null);
    }

    public LiveOnlineUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_online_user;
    }

    @Override
    protected void findViewById(View rootView) {
        mTv_online_users=rootView.findViewById(R.id.tv_online_users);
        mLlMicrophone=rootView.findViewById(R.id.ll_microphone);
        mTv_apply_num=rootView.findViewById(R.id.iv_enquiries);

        mEtSearch=rootView.findViewById(R.id.et_search);
        mTvCancel=rootView.findViewById(R.id.tv_cancel);

        mLlSearch=rootView.findViewById(R.id.ll_search);
        mRvOnlineUsers=rootView.findViewById(R.id.rv_online_users);

        mLlNothing=rootView.findViewById(R.id.ll_nothing);

        rootView.findViewById(R.id.iv_enquiries).setOnClickListener(this);

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // Countdown ticks run on the main looper so CountdownTask can update views. The handler is
        // static, so each initView replaces the handler used by every instance.
        mHandler = new Handler(Looper.getMainLooper());
        mCountdownTask = new CountdownTask();

         mPageBean =new PageBean();
         mSearchMemberList =new ArrayList<>();
         mAdapter = new BaseRecylerViewItemAdapter(context, LiveOnlineUserHolder.class, R.layout.item_live_microphone_online);
         // Item holders report taps back through onConnectParameter.
         mAdapter.setOnConnectionTaskListener(this);
         mRvOnlineUsers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
         mRvOnlineUsers.setHasFixedSize(true);
         mRvOnlineUsers.setItemAnimator(new DefaultItemAnimator());
         mRvOnlineUsers.setAdapter(mAdapter);


    }

    @Override
    protected void updateViewWithData() {
        // Loads the next page only while the current PageBean reports more; doProcessData then
        // replaces it with the server's PageBean.
        mRvOnlineUsers.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                if (mPageBean.isHasMore()) {
                    run(requestVoiceOfUsers);
                }
            }
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the full list. Any other text filters the already loaded
                // data locally and sends no request.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    mAdapter.refreshData(data);
                } else {
                    showSearchData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        setInfoData();
    }
    public void setLayoutApply(LiveSpectatorApplyLayout layout){
         this.layout=layout;
    }
    /**
     * Keeps entries whose nickname contains the search text, case-sensitively, and skips null
     * beans and beans without a user. For example, "ab" keeps "crab" but not "Abby".
     */
    private void showSearchData() {
        if (data == null){
            return;
        }
        mSearchMemberList.clear();
        for (int i = 0; i < data.size() ; i++) {
            OnLineMemberInfoBean bean=data.get(i);
            if (bean !=null){
                if (bean.getUser() !=null){
                    if (bean.getUser().getNick().contains(searchContent)){
                        mSearchMemberList.add(bean);
                    }
                }
            }
        }
        mAdapter.refreshData(mSearchMemberList);
    }

    /**
     * Shows the full list and sets the footer from the current PageBean and the number of shown
     * items. It shows the empty view when data has no items and takes the connected member from
     * LiveMikeInfoEntity as the default target.
     */
    private void setInfoData(){
        if (data == null){
            return;
        }
        mAdapter.refreshData(data);
        mRvOnlineUsers.setFootViewStatus(mPageBean.isHasMore(),mAdapter.getData().size());
        mLlNothing.setVisibility(data.size()<1?View.VISIBLE:View.GONE);
        toMemberId = LiveMikeInfoEntity.getInstance().getMikeMemberId();
    }

    /**
     * Supplies the activity used for the profile dialog, the paging state and the room ids that
     * every request sends. It calls mAdapter, so initView must have run first.
     */
    public void setSomeData(FragmentActivity activity, PageBean mPageBean, int liveId,String groupId){
        this.activity=activity;
        this.mPageBean=mPageBean;
        this.liveId=liveId;
        this.groupId=groupId;
        mAdapter.setTag(liveId);

    }

    /**
     * Closes the waiting dialog and removes any queued countdown tick so it does not fire later.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mCountdownTask != null) {
            mCountdownTask.stop();
        }
    }
    private static Handler mHandler;
    /**
     * Writes the remaining seconds once per second and closes the waiting dialog at zero.
     * start(60) shows 60, 59 and so on down to 0, so the dialog closes about 60 seconds after the
     * invite, after 61 ticks.
     */
    public class CountdownTask implements Runnable {
        
        int residueTime;
        @Override
        public void run() {
            mTvTime.setText(""+residueTime);
            
            if (residueTime <= 0) {
                stop();
                return;
            }
            // The next tick is queued before the decrement, so each tick shows the value from
            // before it was decremented.
            mHandler.postDelayed(mCountdownTask, 1000);
            --residueTime;
        }
        
        public void stop() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Removing by the mCountdownTask reference cancels the tick that run queued.
            mHandler.removeCallbacks(mCountdownTask);
        }
        
        public void start(int residueTime) {
            this.residueTime = residueTime;
            mHandler.post(mCountdownTask);
        }
    }
    /**
     * Builds a centered dialog 74% of the screen width; 1080 px gives 799 px. Neither back nor an
     * outside tap closes it, so it ends only through its cancel button or the countdown.
     */
    private void showWaiteDialog(String name) {
        mDialog = DialogManager.customDialog(context, null, R.style.Theme_CustomDialog);
        mDialog.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.74);
        window.setAttributes(lp);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.live_spectator_invited_mike_dialog, null);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView mTvTip = view.findViewById(R.id.tv_tip);
        mTvTime = view.findViewById(R.id.tv_time);
        TextView mTvCancel = view.findViewById(R.id.tv_live_cancel_mike);
        LinearLayout mLlBottom = view.findViewById(R.id.ll_bottom);
        // Only the title, timer and cancel button of the shared invite layout are used.
        mTvTip.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvTitle.setText("已向"+name+"发出连麦邀请，等待接受..");
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops the countdown, closes the dialog and withdraws the invite to
                // toMemberId with the exit request.
                mCountdownTask.stop();
                mDialog.dismiss();
                run(requestCancelVoiceExit);
            }
        });
        mDialog.setContentView(view);
        // mTvTime was assigned above, so the first tick can write to it.
        mCountdownTask.start(60);
        mDialog.show();
    }

    /**
     * Request codes shared by run, doDataConnection, doProcessData and afterProcess. requestApply
     * and requestWaiteOver also match the codes that item holders send to onConnectParameter.
     */
    private final int requestVoiceOfUsers = 2013;
    private final int requestApply = 2015;
    private final int requestCancelVoiceExit = 2022;
    private final int requestWaiteOver = 2019;
    private final int requestEndVoice = 2020;
    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        Object obj = null;
        switch (requestCode) {
            case requestVoiceOfUsers:
                // Sends the current PageBean so the server returns the page after it, in default
                // rank order.
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client().getLiveOnLineMemberInfoListBean(ShowUtil.getHeadBean(context, null), mPageBean,RankType.byDefalut,liveId);
                break;
            case requestApply:
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .applyVoice(ShowUtil.getHeadBean(context,null),liveId,toMemberId);
                break;
            case requestCancelVoiceExit:
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .exitVoice(ShowUtil.getHeadBean(context,null),liveId,toMemberId);

                break;
            case requestWaiteOver:
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .voiceExitOfNotice(ShowUtil.getHeadBean(context,null),liveId,toMemberId);

                break;
            case requestEndVoice:
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .endVoice(ShowUtil.getHeadBean(context,null),liveId,toMemberId, OperatorEndVoiceMode.operator_hand);

                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            //在线用户列表
            case requestVoiceOfUsers:
                LiveOnLineMemberInfoListBean infoListBean=(LiveOnLineMemberInfoListBean)params[1];
                if (infoListBean == null) {
                    return;
                }
                if (infoListBean.getErr() != null) {
                    ToastUtil.show(context, infoListBean.getErr().getErrorMsg());
                    return;
                }
                // The server's PageBean replaces the local one, so the next scroll asks for the
                // following page.
                if (infoListBean.getPageBean()!=null)
                    mPageBean=infoListBean.getPageBean();
                // During a search, a new page is filtered with the same nickname rule as
                // showSearchData before it is appended, so the list keeps matching the search
                // text.
                if (TextUtils.isEmpty(searchContent)) {
                    mAdapter.addData(infoListBean.getListInfoBean());
                } else {
                    List<OnLineMemberInfoBean> matched = new ArrayList<>();
                    if (infoListBean.getListInfoBean() != null) {
                        for (OnLineMemberInfoBean bean : infoListBean.getListInfoBean()) {
                            if (bean != null && bean.getUser() != null && bean.getUser().getNick().contains(searchContent)) {
                                matched.add(bean);
                            }
                        }
                    }
                    mAdapter.addData(matched);
                }
                mRvOnlineUsers.setFootViewStatus(mPageBean.isHasMore(),mAdapter.getData().size());
                break;
            //申请连麦
            case requestApply:
                VoiceApplyBean applyBean=(VoiceApplyBean)params[1];
                if (applyBean == null) {
                    ToastUtil.show(context, "申请失败");
                    return;
                }
                if (applyBean.getErr() != null) {
                    ToastUtil.show(context, applyBean.getErr().getErrorMsg());
                    return;
                }
                // The waiting dialog opens only when the response names a user, whose nickname
                // fills the dialog title.
                if (applyBean.getUser()!=null){
                    showWaiteDialog(applyBean.getUser().getNick());
                }
                break;
            //取消连麦
            case requestCancelVoiceExit:
                VoiceExitBean exitBean = (VoiceExitBean) params[1];
                if (exitBean == null) {
                    return;
                }
                if (exitBean.getErr() != null) {
                    ToastUtil.show(context, exitBean.getErr().getErrorMsg());
                    return;
                }
                VoiceHandleStatus handleStatus=exitBean.getVoiceHandleStatus();
                if (handleStatus==VoiceHandleStatus.succee){
                }
                break;
                //连麦结束
            case requestEndVoice:
                VoiceEndBean endBean=(VoiceEndBean)params[1];
                if (endBean == null) {
                    return;
                }
                if (endBean.getErr() != null) {
                    ToastUtil.show(context, endBean.getErr().getErrorMsg());
                    return;
                }

                break;
                //连麦结算信息
            case requestWaiteOver:
                VoiceExitOfNoticeInfo stopInfo=(VoiceExitOfNoticeInfo)params[1];
                if (stopInfo == null) {
                    // With no response, the billing dialog still opens with zero time and cost so
                    // the host can end the connection.
                    ToastUtil.show(context, "获取结算失败");
                    showFinishDialog(0,0);
                    return;
                }
                if (stopInfo.getErr() != null) {
                    ToastUtil.show(context, stopInfo.getErr().getErrorMsg());
                    return;
                }
                // Integer division by 100, so a cost of 250 is passed as 2.
                showFinishDialog(stopInfo.getVoiceTotalTimeOfMills(),stopInfo.getVoiceTotalCostOfGaoqiu()/100);
                break;


        }
    }
    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        switch (requestCode) {
            case requestEndVoice:
                toMemberId=wantMikeMemberId;
                run(requestApply);
                break;
        }

    }
    @Override
    public void doProcessError(int requestCode, String errMsg) {
        super.doProcessError(requestCode, errMsg);
        // Any failed request shows its message after the base handling.
        ToastUtil.show(context, errMsg);
    }


    /**
     * Shows the billing for the finished connection under mike_name. Confirm posts
     * LiveEndMikeEvent(false) and then sends the end request, which leads to the next invite
     * through afterProcess.
     */
    private void showFinishDialog(long voiceTotalTimeOfMills,int costOfGaoqiu) {
         new LiveMikeBillingDialog(context, mike_name, voiceTotalTimeOfMills, costOfGaoqiu, true, new LiveMikeBillingDialog.onMikeBillingListener() {
            @Override
           public void onClickConfirm() {
               //结束连麦
               EventBus.getDefault().post(new LiveEndMikeEvent(false));

               run(requestEndVoice);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_enquiries:
                // The applicant strip is hidden while searching, and the cursor moves to the end
                // of any search text that was kept.
                layout.showLayout(false);
                mLlSearch.setVisibility(VISIBLE);
                mLlSearch.setFocusable(true);
                if (!TextUtils.isEmpty(searchContent)) {
                    mEtSearch.setSelection(searchContent.length());
                }
                mEtSearch.requestFocus();
                ShowUtil.showSoft(context);
                break;
            case R.id.tv_cancel:
                // Closing the bar keeps searchContent, so the list stays filtered until the text
                // is cleared.
                layout.showLayout(true);

                mLlSearch.setVisibility(View.GONE);
                ShowUtil.hideSoft(context, view);
                break;

        }
    }

    @Override
    public void onConnectParameter(BundleMap bundleMap, int code) {
        switch (code) {
            //用户资料
            case 2010:
                LiveUserDataDialog.getInstance(bundleMap.getString("im_account"),1, groupId,liveId,true,1).showDialog(activity.getSupportFragmentManager(), null);

                break;
                //申请连麦
            case requestApply:
                //当前不允许申请，申请中
                if (mDialog !=null && mDialog.isShowing()){
                    return;
                }
                // The member to invite comes from the tapped item.
                toMemberId= bundleMap.getInt("member_id");
                run(requestApply);
                break;
            case requestWaiteOver:
                // Saves the member to invite next and the current connection's name, then fetches
                // the settlement that the billing dialog shows.
                wantMikeMemberId= bundleMap.getInt("wantMikeMemberId");
                mike_name=bundleMap.getString("mike_name");
                run(requestWaiteOver);
                break;
        }

    }
}
