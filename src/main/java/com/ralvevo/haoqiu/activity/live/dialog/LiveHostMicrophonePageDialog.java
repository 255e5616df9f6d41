/*
 * Presents a bottom sheet, two thirds of the screen high, that holds an online-member list and a
 * list of audience applications for one live session. Arguments supply the live id and a group id.
 * onCreateView binds both layouts, reads the arguments, fills the apply layout and hands it to the
 * online layout. Each onResume asks for a page of online members under id 2013, and doProcessData
 * passes the returned page info and member list to the online layout. Outside callers can refresh
 * the apply list, forward a close-mike event, or dismiss both the online layout and the dialog.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoListBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.RankType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.activity.live.entity.LiveMikeInfoEntity;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveOnlineUserLayout;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveSpectatorApplyLayout;
import com.ralvevo.haoqiu.imyunxinservice.event.LiveCloseMikeWaiteEvent;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveHostMicrophonePageDialog extends BaseDialogFragment{
    private List<OnLineMemberInfoBean> mMemberInfoBeanList;
    private PageBean mPageBean;
    private int liveId;
    private String groupId;
    LiveOnlineUserLayout mLlOnline;
    LiveSpectatorApplyLayout mLlApply;

    /**
     * couserId is stored under the "groupId" key, which initView reads back.
     */
    public static LiveHostMicrophonePageDialog getInstance(int liveId, String couserId) {
        LiveHostMicrophonePageDialog dialogFragment = new LiveHostMicrophonePageDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("live_id",liveId);
        bundle.putString("groupId",couserId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onStart() {
        // Window attributes are set before super.onStart, where DialogFragment shows the dialog.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(window).getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the screen height divided by 3 in integers, then doubled: 2000 px gives 666 *
        // 2 = 1332, one less than an exact two thirds.
        layoutParams.height = ScreenUtils.getScreenHeight(Objects.requireNonNull(getActivity()))/3*2;
        layoutParams.windowAnimations = R.style.AnimationPreview;
        window.setAttributes(layoutParams);
        int defaultColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(defaultColor);
        window.setBackgroundDrawable(drawable);
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = inflater.inflate(R.layout.dialog_host_microphone_page,container,false);
        // initData uses both layouts, so they must be found before it runs.
        mLlApply = dialog.findViewById(R.id.ll_apply);
        mLlOnline = dialog.findViewById(R.id.ll_online);
        initView();
        initData();
        return dialog;
    }




    private void initView(){
        // requireNonNull makes a missing arguments bundle fail here, so the dialog must be created
        // through getInstance.
        liveId = Objects.requireNonNull(getArguments()).getInt("live_id");
        groupId = getArguments().getString("groupId");
        mMemberInfoBeanList = new ArrayList<>();
        mPageBean = new PageBean();
        // Each request asks for 28 rows; a page bean returned by the server later replaces this
        // one.
        mPageBean.setRowNumber(28);
    }

    private void initData() {
        mLlApply.setLiveId(liveId);
        // The apply layout is filled from the shared LiveMikeInfoEntity instance rather than from
        // a request, and is then handed to the online layout.
        mLlApply.fillData(LiveMikeInfoEntity.getInstance().getLiveMikeMemberInfoBeanList());
        mLlOnline.setLayoutApply(mLlApply);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member list is requested on every resume, so it reloads each time the dialog comes
        // back.
        requestCode();

    }

    private void requestCode(){
        // 2013 is the id that doDataConnection and doProcessData check for.
        run(2013);
    }


    public void update() {
        mLlApply.update();

    }

    /**
     * Closes the online layout first, then forwards the event to the apply layout.
     */
    public void onEventMainThread(LiveCloseMikeWaiteEvent event) {
        mLlOnline.dismiss();
        mLlApply.onEventMainThread(event);
    }

    public void doDismiss(){
        // mLlOnline is only assigned in onCreateView, so the check covers dismissing before the
        // view exists.
        if (mLlOnline!=null){
            mLlOnline.dismiss();
        }
        dismiss();
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        if (id == 2013){
            // Fetches online members in default rank order for this live id, using the current
            // page bean for paging.
            return ShowUtil.getTFLiveComperAndAudienceInstance().client().getLiveOnLineMemberInfoListBean(ShowUtil.getHeadBean(getContext(), null),mPageBean, RankType.byDefalut,liveId);
        }
        // Any other id returns null.
        return null;
    }

    @Override
    public void doProcessData(int id, Object... data) {
        super.doProcessData(id, data);
        if (id == 2013){
            // The result sits at index 1 of data. A null result is ignored, and a result that
            // carries an error only shows its message.
            LiveOnLineMemberInfoListBean bean = ((LiveOnLineMemberInfoListBean)data[1]);
            if (bean== null){
                return;
            }else if (bean.getErr()!= null ){
                ToastUtil.show(bean.getErr().getErrorMsg());
                return;
            }
            // When page info is present, it replaces the local page bean before the online layout
            // receives it along with the activity, live id and group id.
            if (bean.getPageBean()!= null){
                mPageBean = bean.getPageBean();
                mLlOnline.setSomeData(getActivity(),mPageBean,liveId,groupId);
            }
            // The new list replaces the previous one rather than being appended to it.
            mMemberInfoBeanList = bean.getListInfoBean();
            mLlOnline.fillData(mMemberInfoBeanList);

        }

    }

    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
        // An error for any request id is shown as a toast.
        ToastUtil.show(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
