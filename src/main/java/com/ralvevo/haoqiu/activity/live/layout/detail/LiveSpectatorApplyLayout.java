/*
 * Shows the audience members asking to connect by voice in a horizontal list with their count,
 * plus a switch that turns accepting such requests on or off. The switch state and the applicant
 * list are read from the LiveMikeInfoEntity singleton, which update and the
 * LiveCloseMikeWaiteEvent handler read again. Flipping the switch changes the local flag first and
 * then calls run, whose request sends the matching IsVoiceFlag for liveId to the service.
 * doProcessData only reports the outcome with a toast.
 */
package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.live.compereandaudience.IsVoiceFlag;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.live.holder.LiveSpectatorApplyCallHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeMemberInfoBean;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveCloseMikeWaiteEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class LiveSpectatorApplyLayout extends BaseXMLLayout<List<LiveMikeMemberInfoBean>> implements View.OnClickListener {


    ImageView mSwitch_bt;

    TextView mTv_apply_num;

    LinearLayout mLlLiveSpectator;

    LinearLayout mLlLiveSpectatorApply;

    RecyclerView mRc_apply;
    private BaseRecylerViewItemAdapter mAdapter;
    /**
     * Flag sent by the next enable or disable request. onClick sets it right before run, because
     * doDataConnection reads it.
     */
    private IsVoiceFlag mIsVoiceFlag;

    /**
     * Room id for the request, set through setLiveId before the switch is used.
     */
    private int liveId;
    public LiveSpectatorApplyLayout(Context context) {
        this(context, null);
    }

    public LiveSpectatorApplyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_spectator_apply;
    }
    
    @Override
    protected void findViewById(View rootView) {
        mSwitch_bt=rootView.findViewById(R.id.switch_bt);
        mTv_apply_num=rootView.findViewById(R.id.tv_apply_num);
        mLlLiveSpectator=rootView.findViewById(R.id.ll_live_spectator);
        mLlLiveSpectatorApply=rootView.findViewById(R.id.ll_live_spectator_apply);
        mRc_apply=rootView.findViewById(R.id.rc_apply);
        rootView.findViewById(R.id.switch_bt).setOnClickListener(this);
    }
    
    @Override
    protected void initView() {
        mAdapter = new BaseRecylerViewItemAdapter(context, LiveSpectatorApplyCallHolder.class, R.layout.item_live_audience_apply);
        mRc_apply.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRc_apply.setHasFixedSize(true);
        mRc_apply.setAdapter(mAdapter);

    }
    
    @Override
    protected void updateViewWithData() {
        if (data == null){
            return;
        }
        // The icon follows the current flag. The count and the list's visibility come from the
        // entity's applicant list, so three applicants show "(3)", while the adapter is filled
        // from data.
        mSwitch_bt.setBackgroundResource(LiveMikeInfoEntity.getInstance().isCanMike()?R.drawable.icon_live_open_connect:R.drawable.icon_live_close_connect);
        mTv_apply_num.setText("("+LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size()+")");
        mRc_apply.setVisibility(!LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().isEmpty()?VISIBLE:View.GONE);
        mAdapter.refreshData(data);

    }

    /**
     * Refreshes only the count and the list visibility from the entity and leaves the adapter's
     * items unchanged.
     */
    public void update(){
        mTv_apply_num.setText("("+ LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().size()+")");
        mRc_apply.setVisibility(!LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList().isEmpty()?VISIBLE:View.GONE);

    }
    public void setLiveId(int liveId){
        this.liveId=liveId;
    }
    /**
     * LiveOnlineUserLayout calls this to hide the applicant section while its search bar is open
     * and to show it again on cancel.
     */
    public void showLayout(boolean isShow){
        mLlLiveSpectatorApply.setVisibility(isShow?VISIBLE:View.GONE);
    }
    /**
     * Named by the greenrobot EventBus convention, so it runs on the main thread and reloads the
     * applicants from the entity.
     */
    public void onEventMainThread(LiveCloseMikeWaiteEvent event){
          fillData(LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList());
    }


    /**
     * Code for the enable or disable request, matched in doDataConnection and doProcessData.
     */
    private final int requestOpenAgree=2024;
    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        Object obj = null;
        switch (requestCode) {
            case requestOpenAgree:
                obj=ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .enableAndDisableVoice(ShowUtil.getHeadBean(getContext(),null),liveId,mIsVoiceFlag);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case requestOpenAgree:
                AckBean ackBean=(AckBean)params[1];
                if (ackBean == null) {
                    ToastUtil.show("操作失败");
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    return;
                }
                ToastUtil.show("操作成功");
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errMsg) {
        super.doProcessError(requestCode, errMsg);
        ToastUtil.show(errMsg);
    }

    /**
     * Turning off asks for confirmation, and only then clears the flag, hides the applicant
     * section and sends the disable request. Turning on applies at once, reloads the applicants
     * from the entity, and sends the enable request only if data is non-null afterwards.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_bt:
                //当前是打开的
                if (LiveMikeInfoEntity.getInstance().isCanMike()){
                    DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                        @Override
                        public void onSureClick() {
                            LiveMikeInfoEntity.getInstance().setCanMike(false);
                            mSwitch_bt.setBackgroundResource(R.drawable.icon_live_close_connect);
                            mLlLiveSpectator.setVisibility(View.GONE);
                            mIsVoiceFlag=IsVoiceFlag.disbleVoice;
                            run(requestOpenAgree);
                        }
                    }, "提示", "关闭后不再收到连麦消息", "取消", "关闭");
                }else {
                    LiveMikeInfoEntity.getInstance().setCanMike(true);
                    mSwitch_bt.setBackgroundResource(R.drawable.icon_live_open_connect);
                    mLlLiveSpectator.setVisibility(View.VISIBLE);

                    fillData(LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList());

                    if (data == null){
                        return;
                    }
                    // The list is shown only when there are applicants.
                    mRc_apply.setVisibility(data.isEmpty()?View.GONE:View.VISIBLE);
                    mIsVoiceFlag=IsVoiceFlag.enabelVoice;
                    run(requestOpenAgree);
                }

                break;
        }
    }

}
