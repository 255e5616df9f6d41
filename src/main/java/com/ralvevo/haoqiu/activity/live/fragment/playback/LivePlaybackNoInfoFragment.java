/*
 * Shows the pre-purchase screen for a playback: background, title, anchor profile, price, the
 * user's yunbi balance and a watch button whose label and action depend on purchase and balance
 * state. The playback bean and playbackId arrive in the arguments, and initView renders them once.
 * Request 2028 refetches the bean to refresh the balance and button after login, recharge, a
 * PersonalUpdateEvent or an enter attempt. Request 2025 enters the playback, and on success the
 * detail activity is opened and the host activity finished. The request codes passed to run are
 * the same ones handled in doDataConnection, doProcessData and afterProcess.
 */
package com.ralvevo.haoqiu.activity.live.fragment.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.compereandaudience.WhetherBuy;
import cn.com.valralia.tf.live.compereandaudience.WhetherCanBalance;
import cn.com.valralia.tf.live.compereandaudience.WhetherFreeOfCharge;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackDetailActivity;
import com.ralvevo.haoqiu.activity.live.event.PersonalUpdateEvent;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

public class LivePlaybackNoInfoFragment extends BaseFragment {
    /**背景**/
    @Bind(R.id.iv_live_bg)
    ImageView mIvLiveBg;
    /**返回**/
    @Bind(R.id.back)
    ImageView mBack;
    /**标题**/
    @Bind(R.id.tv_live_title)
    TextView mTvLiveTitle;
    /**用户头像**/
    @Bind(R.id.iv_anchor_head)
    HeadImageLayout mIvAnchorHead;
    /**用户昵称**/
    @Bind(R.id.tv_anchor_name)
    TextView mTvAnchorName;
    /**性别**/
    @Bind(R.id.iv_anchor_gender)
    ImageView mIvAnchorGender;
    /**点播价格**/
    @Bind(R.id.tv_live_video_cost)
    TextView mTvVideoCost;
    /**帐户云币余额**/
    @Bind(R.id.tv_live_yunbi)
    TextView mTvYunbi;
    /**
     * Row holding the balance; it is shown only when the user is logged in and opens the personal
     * yunbi screen when tapped.
     */
    @Bind(R.id.ll_live_yunbi)
    LinearLayout mLlYunbi;
    /**等级文案**/
    @Bind(R.id.tv_grade)
    TextView mTvGrade;
    /**
     * Container whose background LiveBackgroundManager sets from the anchor's grade.
     */
    @Bind(R.id.ll_grade)
    LinearLayout mLlGrade;
    /**点击观看**/
    @Bind(R.id.tv_live_watch_video)
    TextView mTvWatchVideo;
    /**回放简介及时间**/
    @Bind(R.id.ll_playback_intro)
    LinearLayout mLlPlaybackIntro;
    /**
     * Shown only when the user is logged out, the opposite of mLlYunbi.
     */
    @Bind(R.id.tv_un_login)
    TextView mTvUnLogin;
    /**回放实体对象**/
    private LookPlayBackResultBean mLookPlayBackResultBean;
    /**
     * Read from the arguments and sent with both requests; it is also the value recorded with
     * buried points, while navigation uses the bean's own playback id.
     */
    private int playbackId;

    /**
     * Arguments must carry the serializable bean under live_playback_bean and the int under
     * playbackId; a missing playbackId reads as 0.
     */
    public static LivePlaybackNoInfoFragment newInstance(Bundle bundle) {
        LivePlaybackNoInfoFragment fragment = new LivePlaybackNoInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_live_playback_no_intro,container,false);
        // Fields must be bound before initView touches them.
        ButterKnife.bind(this,view);
        // The check guards against registering this fragment twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are read before initView, which depends on the bean.
        getIntentData();
        initView();
        return view;
    }

    private void getIntentData() {
        // Requires arguments to be set, as newInstance does; the bean is null when the key is
        // absent.
        mLookPlayBackResultBean= (LookPlayBackResultBean) getArguments().getSerializable("live_playback_bean");
        playbackId = getArguments().getInt("playbackId");
    }

    private void initView() {
        // With no bean or no user nothing is rendered, and the login-dependent visibility at the
        // end is skipped too, leaving the layout's defaults.
        if(mLookPlayBackResultBean==null||mLookPlayBackResultBean.getUser()==null){
            return;
        }
        //免费,直接进入回放页面
        if (mLookPlayBackResultBean.getPlaybackPrice() == 0){
            // A price of zero skips this screen: the detail activity opens with the anchor's head
            // url, and the host activity finishes without a transition animation.
            LivePlaybackDetailActivity.startIntentActivity(getActivity(),mLookPlayBackResultBean.getPlaybackId(),(mLookPlayBackResultBean.getUser()!=null?mLookPlayBackResultBean.getUser().getHeadUrl():""));
            getActivity().overridePendingTransition(0,0);
            getActivity().finish();
        }else{
            //背景
            GlideImageUtil.LoadGaussian( getActivity(), mLookPlayBackResultBean.getPlaybackPicture(),mIvLiveBg);
            mTvLiveTitle.setText(mLookPlayBackResultBean.getPlayBackTitle());
            //主播信息
            if (mLookPlayBackResultBean.getUser()!=null){
                //头像
                mIvAnchorHead.setBorderWidth(getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_3px));
                mIvAnchorHead.setHeadData(mLookPlayBackResultBean.getUser());
                //昵称
                mTvAnchorName.setText(mLookPlayBackResultBean.getUser().getNick());
                //性别
                mIvAnchorGender.setImageResource(mLookPlayBackResultBean.getUser().getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);
                //等级
                mTvGrade.setText(mLookPlayBackResultBean.getUser().getGrade() + "");
                // The grade is shown as text and also chooses the grade container's background.
                LiveBackgroundManager.initBackground(mLlGrade, mLookPlayBackResultBean.getUser().getGrade());
            }
            //回放费用
            mTvVideoCost.setText(mLookPlayBackResultBean.getPlaybackPrice()/100+"");
            //帐户云币
            mTvYunbi.setText(mLookPlayBackResultBean.getUserYunBalance()/100+"");
            // Button label: bought wins; otherwise an insufficient balance shows the shortfall
            // from getNeedRmbMoney, and every other state shows the enter-playback string.
            // doProcessData repeats the same choice for request 2028, so both must change
            // together.
            if (mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy){
                mTvWatchVideo.setText("已购买,进入观看");
            }else{
                if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance){
                    mTvWatchVideo.setText("云币不足,还需付 ¥"+mLookPlayBackResultBean.getNeedRmbMoney()/100);
                }else if(mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance){
                    mTvWatchVideo.setText(R.string.live_enter_playback);
                }else{
                    mTvWatchVideo.setText(R.string.live_enter_playback);
                }
            }
            mLlPlaybackIntro.setVisibility(View.VISIBLE);
        }
        // Runs for both price branches; the logged-out hint and the balance row are never visible
        // together.
        mTvUnLogin.setVisibility(UserManager.isLogin(getActivity())?View.GONE:View.VISIBLE);
        mLlYunbi.setVisibility(UserManager.isLogin(getActivity())?View.VISIBLE:View.GONE);
    }

    /**
     * 更新云币余额
     * @param personalUpdateEvent
     */
    public void onEventMainThread(PersonalUpdateEvent personalUpdateEvent) {
        // EventBus delivers this on the main thread because of the onEventMainThread name; after
        // againWork, request 2028 refetches the bean so the balance and button reflect the update.
        againWork();
        run(2028);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        // Unknown request codes return null.
        Object result = null;
        switch (requestCode){
            //进入回放
            case 2025:
                // Both requests send a header bean built from the activity together with
                // playbackId from the arguments.
                result =ShowUtil.getTFLiveComperAndAudienceInstance().client().enterPlayBack(ShowUtil.getHeadBean(getActivity(),null), playbackId);
                break;
            //获取回放信息
            case 2028:
                result=ShowUtil.getTFLiveComperAndAudienceInstance().client().getLookPlayBackResult(ShowUtil.getHeadBean(getActivity(),null),playbackId);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int requestCode, Object... result) {
        super.doProcessData(requestCode, result);
        LookPlayBackResultBean bean;
        switch (requestCode){
            case 2028:
                // Index 1 of the result holds the bean for both request codes.
                bean= (LookPlayBackResultBean) result[1];
                // A null or error result leaves the stored bean and the views unchanged, and an
                // error also shows its message.
                if (bean==null){
                    return;
                }
                if (bean.getErr() != null) {
                    ToastUtil.show(getActivity(),bean.getErr().getErrorMsg());
                    return;
                }
                // The fresh bean replaces the stored one, so later clicks act on the new purchase
                // and balance state.
                mLookPlayBackResultBean = bean;
                //帐户云币
                mTvYunbi.setText(mLookPlayBackResultBean.getUserYunBalance()/100+"");
                if (mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy){
                    mTvWatchVideo.setText("已购买,进入观看");
                }else{
                    if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance){
                        mTvWatchVideo.setText("云币不足,还需付 ¥"+mLookPlayBackResultBean.getNeedRmbMoney()/100);
                    }else if(mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance){
                        mTvWatchVideo.setText(R.string.live_enter_playback);
                    }else{
                        mTvWatchVideo.setText(R.string.live_enter_playback);
                    }
                }
                mTvUnLogin.setVisibility(UserManager.isLogin(getActivity())?View.GONE:View.VISIBLE);
                mLlYunbi.setVisibility(UserManager.isLogin(getActivity())?View.VISIBLE:View.GONE);
                break;
            case 2025:
                // Dismissed before any check so the loading dialog opened by onViewClicked closes
                // on every outcome.
                dismissLoadingDialog();
                bean= (LookPlayBackResultBean) result[1];
                if (bean==null){
                    // Unlike 2028, a null result here is reported to the user.
                    ToastUtil.show(getActivity(),"数据有误,请稍后重试");
                    return;
                }
                if (bean.getErr() != null) {
                    ToastUtil.show(getActivity(),bean.getErr().getErrorMsg());
                    return;
                }
                // Entry succeeded: the detail activity opens with the returned bean's playback id,
                // and the host finishes.
                LivePlaybackDetailActivity.startIntentActivity(getActivity(),bean.getPlaybackId(),bean.getUser()!=null?bean.getUser().getHeadUrl():"");
                getActivity().finish();
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... result) {
        super.afterProcess(requestCode, result);
        switch (requestCode){
            // After an enter request has been processed, 2028 is run to refresh the balance and
            // button state.
            case 2025:
                run(2028);
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String error) {
        super.doProcessError(requestCode, error);
        // Every failed request shows its error text as a toast.
        ToastUtil.show(getActivity(),error);
    }

    @OnClick({R.id.back, R.id.ll_live_yunbi, R.id.tv_live_watch_video})
    public void onViewClicked(View view) {
        // The ids match the three views the binder wires to this handler.
        switch (view.getId()) {
            //返回
            case R.id.back:
                getActivity().finish();
                break;
            //点击进入个人云币
            case R.id.ll_live_yunbi:
                PersonalYunbiActivity.startIntentActivity(getActivity());
                break;
            //观看
            case R.id.tv_live_watch_video:
                // A free playback enters through request 2025 even when the user is logged out,
                // because this check comes before the login check.
                if (mLookPlayBackResultBean != null && mLookPlayBackResultBean.getWhetherFreeOfCharge() == WhetherFreeOfCharge.free){
                    showLoadingDialog();
                    run(2025);
                }else if (UserManager.isLogin(getActivity())) {
                    // Logged in but no bean: the user is warned and the bean is refetched instead
                    // of acting.
                    if (mLookPlayBackResultBean == null){
                        ToastUtil.show(getActivity(), "回放有误,请稍后重试");
                        run(2028);
                        return;
                    }
                    // When the member ids match, the anchor watching their own playback enters
                    // directly without a purchase.
                    if (mLookPlayBackResultBean.getUser()!=null&&mLookPlayBackResultBean.getUser().getMemberId()==UserManager.getMemberId(getActivity())){
                        BuriedPointApi.setPoint(8007, String.valueOf(playbackId));
                        LivePlaybackDetailActivity.startIntentActivity(getActivity(),mLookPlayBackResultBean.getPlaybackId(),(mLookPlayBackResultBean.getUser()!=null?mLookPlayBackResultBean.getUser().getHeadUrl():""));
                        getActivity().finish();
                    }else{
                        if (mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy){
                            BuriedPointApi.setPoint(8007, String.valueOf(playbackId));
                            //已购买
                            LivePlaybackDetailActivity.startIntentActivity(getActivity(),mLookPlayBackResultBean.getPlaybackId(),(mLookPlayBackResultBean.getUser()!=null?mLookPlayBackResultBean.getUser().getHeadUrl():""));
                            getActivity().finish();
                        }else{
                            // Too little balance opens the recharge screen for result 12059,
                            // handled in onActivityResult; enough balance pays through request
                            // 2025. Any other state does nothing on tap.
                            if(mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance){
                                BuriedPointApi.setPoint(8008,String.valueOf(playbackId));
                                PersonalYunbiActivity.startIntentActivityForResult(getActivity(),12059);
                            }else if(mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance){
                                showLoadingDialog();
                                BuriedPointApi.setPoint(8007,String.valueOf(playbackId));
                                run(2025);
                            }
                        }
                    }
                }else{
                    // Logged-out users go to login for result 2073, after which onActivityResult
                    // refetches the bean.
                    LoginActivity.statrtIntentActivityForResult(getActivity(),2073);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so no refetch happens for them.
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            //登录返回
            case 2073:
                run(2028);
                break;
            //充值返回
            case 12059:
                // A missing extra reads as -1, and any status other than 0, 1 or 2 reaches the
                // unknown-error toast.
                int payResult = data.getIntExtra("pay_order_status", -1);
                switch (payResult){
                    //支付成功
                    case 0:
                        new OneButtonDialog(getActivity(), "提示" ,"充值成功");
                        break;
                    //支付失败或取消
                    case 1:
                    case 2:
                        DialogManager.showOneBtnDialog(getActivity(),null,"提示","充值失败");
                        break;
                    default:
                        ToastUtil.show(getActivity(),"未知错误");
                }
                // Whatever the payment status, the bean is refetched so the balance and button
                // match the server.
                run(2028);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with the registration in onCreateView, and the unbind that follows
        // nulls every bound view field.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }
}
