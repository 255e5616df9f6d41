/*
 * A bottom-sheet-style dialog fragment that loads and shows the online members of one live room.
 * getInstance packs the live id and anchor flag into arguments. onCreateView inflates the layout,
 * and initView reads those arguments, resets the paging bean and issues the request through the
 * base class run. doDataConnection makes the client call for that request id, and doProcessData
 * passes the returned paging bean and member list to LiveOnlineMemberLayout.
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

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoListBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.RankType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.activity.live.layout.detail.LiveOnlineMemberLayout;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveOnlineMemberDialog extends BaseDialogFragment {

    private int liveId;
    private PageBean mPageBean;
    LiveOnlineMemberLayout mLlOnline;
    private List<OnLineMemberInfoBean> mMemberInfoBeanList;
    private boolean isAnchor;

    /**
     * Passing the values through the arguments bundle lets the id and flag survive when the system
     * re-creates the fragment.
     */
    public static LiveOnlineMemberDialog getInstance(int liveId,boolean isAnchor) {
        LiveOnlineMemberDialog dialog = new LiveOnlineMemberDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_id", liveId);
        bundle.putBoolean("is_anchor", isAnchor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        // The window is adjusted before super.onStart, so the settings are in place when
        // DialogFragment's onStart shows the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog fills the full width and half the screen height; a 1920 px tall screen gives
        // 960 px.
        params.height = ScreenUtils.getScreenHeight(Objects.requireNonNull(getActivity())) / 2;
        params.windowAnimations = R.style.AnimationPreview;
        window.setAttributes(params);
        int tran = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        // A transparent window background leaves the inflated layout as the only visible surface.
        window.setBackgroundDrawable(new ColorDrawable(tran));
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog receives its content view, which DialogFragment sets
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_live_online_member, container, false);
        // mLlOnline is bound before initView starts the request, because the response handler
        // fills it.
        mLlOnline = view.findViewById(R.id.layout_online_member);
        initView();
        return view;
    }


    private void initView() {
        liveId = Objects.requireNonNull(getArguments()).getInt("live_id");
        isAnchor = getArguments().getBoolean("is_anchor");
        mMemberInfoBeanList = new ArrayList<>();
        mPageBean = new PageBean();
        // These are the settings for the first request (28 rows and this flag string); any reply
        // carrying a page bean replaces the whole object.
        mPageBean.setLastFlagStr("");
        mPageBean.setRowNumber(28);
        requestCode();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * This id links run to both doDataConnection and doProcessData, which both branch on it.
     */
    private final static int ONLINE_MEMBER_INFO_DATA = 2013;

    private void requestCode() {
        run(ONLINE_MEMBER_INFO_DATA);
    }

    @Override
    public Object doDataConnection(int id, Object... obj) throws Exception {
        if (id == ONLINE_MEMBER_INFO_DATA) {
            // Returns the response object to the base class; any other id yields null.
            return ShowUtil.getTFLiveComperAndAudienceInstance().client().getLiveOnLineMemberInfoListBean(ShowUtil.getHeadBean(getContext(), null), mPageBean, RankType.byDefalut, liveId);
        }
        return null;
    }


    @Override
    public void doProcessData(int id, Object... obj) {
        super.doProcessData(id, obj);
        if (id == ONLINE_MEMBER_INFO_DATA) {
            // The response is read from the second argument slot.
            LiveOnLineMemberInfoListBean bean = (LiveOnLineMemberInfoListBean) obj[1];
            if (bean == null) {
                return;
            }
            // A server error shows its message and leaves the previously shown list as it was.
            if (bean.getErr() != null) {
                ToastUtil.show(bean.getErr().getErrorMsg());
                return;
            }
            if (bean.getPageBean() != null) {
                mPageBean = bean.getPageBean();
                mLlOnline.setSomeData(getActivity(), mPageBean, liveId, isAnchor);
            }
            // The list is replaced, not appended to, and is passed to the layout even when no page
            // bean came back.
            mMemberInfoBeanList = bean.getListInfoBean();
            mLlOnline.fillData(mMemberInfoBeanList);
        }
    }

    @Override
    public void doProcessError(int id, String error) {
        super.doProcessError(id, error);
        // Shows the raw error text after the base class has handled it.
        ToastUtil.show(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
