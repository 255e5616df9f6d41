/*
 * Shows the intro page for a recorded live playback and walks the viewer through paying for it.
 * onCreateView binds the views, reads the playback bean and id from the arguments, fills the
 * header and loads the detail page into a web view. Scrolling fades the title bar in. The watch
 * button either opens the player directly or shows a bottom dialog. That dialog spends the balance
 * with request 2025, or creates a recharge order with request 2004 and opens the pay screen. Pay
 * and login results return through onActivityResult and trigger a refresh with request 2028, which
 * replaces the shared bean and redraws the dialog if it is showing.
 */
package com.ralvevo.haoqiu.activity.live.fragment.playback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.compereandaudience.WhetherBuy;
import cn.com.valralia.tf.live.compereandaudience.WhetherCanBalance;
import cn.com.valralia.tf.live.compereandaudience.WhetherFreeOfCharge;
import cn.com.valralia.tf.live.index.LiveVideoStatus;
import cn.com.valralia.tf.tools.ShareFrom;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.circle.view.ProgressWebView;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.live.activity.playback.LivePlaybackDetailActivity;
import com.ralvevo.haoqiu.activity.live.dialog.LiveShareDialog;
import com.ralvevo.haoqiu.activity.live.view.ObservableScrollView;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.order.LiveChargeYunbiOrderBean;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.dialog.OneButtonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

public class LivePlaybackInfoFragment extends BaseFragment {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.tv_live_playback_intro_title)
    TextView mTvPlaybackIntroTitle;
    @Bind(R.id.iv_live_playback_intro_bg)
    ImageView mIvPlaybackIntroBg;
    @Bind(R.id.tv_live_playback_intro_des)
    TextView mTvPlaybackIntroDes;
    @Bind(R.id.tv_live_playback_intro_duration)
    TextView mTvLiveIntroDuration;
    @Bind(R.id.tv_live_playback_intro_watch)
    TextView mTvLivePlaybackIntroWatch;
    @Bind(R.id.tv_live_playback_intro_price)
    TextView mTvLiveIntroPrice;
    @Bind(R.id.tv_live_playback_intro_watch_num)
    TextView mTvLiveIntroWatchNum;

    @Bind(R.id.top_height)
    RelativeLayout mTopHeight;
    @Bind(R.id.center_text)
    TextView mCenterText;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.scrollView)
    ObservableScrollView mSrovllview;
    @Bind(R.id.webview)
    ProgressWebView mWebview;

    /**
     * Current playback state that the click handlers, changeText and the labels all read; it
     * starts from the arguments and is replaced by each successful 2028 refresh.
     */
    private LookPlayBackResultBean mLookPlayBackResultBean;
    /**
     * These dialog views are assigned only inside showIntroDialog, so they stay null until the
     * dialog has been shown once.
     */
    private TextView mTvPlaybackIntroTheme, mTvPlaybackIntroAnchorName, mTvPlaybackIntroTotalCost, mTvPlaybackIntroYunbiBalance;
    private HeadImageLayout mLayoutLivePlaybackIntroHead;
    private TextView mBtnLivePlaybackIntroWatch;
    private Dialog mDialog;
    /**
     * playbackId comes from the arguments and is sent with the 2028 and 2025 requests; mPrice is a
     * whole amount set by changeText and multiplied by 100 again for the order and the pay screen.
     */
    private int playbackId, mPrice;
    /**
     * Set to 200dp in pixels on every scroll event; it is the scroll distance at which the title
     * bar becomes fully opaque.
     */
    int i = 0;
    /**
     * changeTitleBar and showTitleLine remember the current title bar style, so icons and the
     * divider change only when a threshold is crossed, not on every scroll event.
     */
    private boolean changeTitleBar;
    private boolean showTitleLine;
    float newAlpha = 0;

    /**
     * The bundle must carry the serializable "live_playback_bean" and the int "playbackId" that
     * getIntentData reads.
     */
    public static LivePlaybackInfoFragment newInstance(Bundle bundle) {
        LivePlaybackInfoFragment fragment = new LivePlaybackInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_live_playback_intro, container, false);
        // Binding must come first because initView touches the bound views, and getIntentData must
        // run before initView because initView reads the bean.
        ButterKnife.bind(this, view);
        getIntentData();
        initView();
        return view;
    }

    private void getIntentData() {
        // If the bean is missing, initView skips the content and web view setup and only the title
        // bar is styled.
        mLookPlayBackResultBean = (LookPlayBackResultBean) getArguments().getSerializable("live_playback_bean");
        playbackId = getArguments().getInt("playbackId");
    }

    private void initView() {
        // mutate keeps this alpha change off other views that share the same background drawable;
        // it starts fully transparent to match a scroll offset of 0.
        mTopHeight.getBackground().mutate().setAlpha(0);//0~255透明度值
        mView.setVisibility(View.GONE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("简介");
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.ic_back_white);
        mIvMore.setImageResource(R.mipmap.ic_share_tag_detail_white);
        mIvMore.setVisibility(View.VISIBLE);
        mCenterText.setTextColor(Color.WHITE);
        if (mLookPlayBackResultBean != null) {
            GlideImageUtil.Load(getActivity(), mIvPlaybackIntroBg, mLookPlayBackResultBean.getPlaybackPicture());
            mTvPlaybackIntroTitle.setText(mLookPlayBackResultBean.getPlayBackTitle());
            mTvPlaybackIntroDes.setText(mLookPlayBackResultBean.getTitleBriefIntroduction());
            mTvLiveIntroDuration.setText(mLookPlayBackResultBean.getPlaybackTime());
            // A price of 0 shows the free label; otherwise the stored amount is divided by 100, so
            // 1500 is shown as 15.
            mTvLiveIntroPrice.setText(mLookPlayBackResultBean.getPlaybackPrice() == 0 ? "免费" : (mLookPlayBackResultBean.getPlaybackPrice() / 100) + "");
            mTvLiveIntroWatchNum.setText(mLookPlayBackResultBean.getWatcherNumber() + "");
            User user = mLookPlayBackResultBean.getUser();
            if (user != null) {
                // The playback's own author always sees the plain watch label, whatever the
                // purchase flag says.
                if (mLookPlayBackResultBean.getUser().getMemberId() == UserManager.getMemberId(getActivity())) {
                    mTvLivePlaybackIntroWatch.setText("进入观看");
                } else {
                    mTvLivePlaybackIntroWatch.setText(mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy ? "已购买,进入观看" : "进入观看");
                }
            } else {
                mTvLivePlaybackIntroWatch.setText(mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy ? "已购买,进入观看" : "进入观看");
            }
            // Remote debugging of web contents is turned on only for debuggable builds on API 19
            // and above.
            if (Build.VERSION.SDK_INT >= 19 && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                mWebview.setWebContentsDebuggingEnabled(true);
            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWebview.getSettings().setUseWideViewPort(true);
            mWebview.getSettings().setLoadWithOverviewMode(true);
            // Exposes this fragment to page scripts under the name "demo", which is how the page
            // reaches openImage and imageList.
            mWebview.addJavascriptInterface(this , "demo");
            mWebview.loadUrl(mLookPlayBackResultBean.getPlayBackDetailLink());
        }


        mSrovllview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                setTabStyle(y);
            }
        });

    }

    /**
     * Maps the scroll offset to a 0–255 alpha over 200dp. For example, with 200dp = 600px, y = 300
     * gives 0.5 × 255 = 127.5, so the bar is half opaque with white icons. y = 450 gives about
     * 191, which switches to dark icons. The divider appears only past about 470px.
     */
    public void setTabStyle(int y) {
        i = DataTools.dip2px(getActivity(), 200);
        newAlpha = (float) Math.abs(y) / (float) i;
        if (newAlpha > 1.0f) newAlpha = 1f;
        if (newAlpha < 0.0f) newAlpha = 0;
        newAlpha = newAlpha * 255;
        // The divider threshold of 200 is higher than the icon threshold of 150, so icons turn
        // dark before the line shows.
        if (newAlpha > 200) {
            if (!showTitleLine) {
                mView.setVisibility(View.VISIBLE);
                showTitleLine = true;
            }
        } else {
            if (showTitleLine) {
                mView.setVisibility(View.GONE);
                showTitleLine = false;
            }
        }

        if (newAlpha > 150) {
            if (!changeTitleBar) {
                mBack.setImageResource(R.drawable.ic_back_gray);
                mIvMore.setImageResource(R.mipmap.ic_share_tag_detail);
                mCenterText.setTextColor(Color.BLACK);
                changeTitleBar = true;
            }
        } else {
            if (changeTitleBar) {
                mBack.setImageResource(R.drawable.ic_back_white);
                mIvMore.setImageResource(R.mipmap.ic_share_tag_detail_white);
                mCenterText.setTextColor(Color.WHITE);
                changeTitleBar = false;
            }
        }
        // The float is truncated to an int here, so 127.5 becomes 127.
        mTopHeight.getBackground().mutate().setAlpha((int) newAlpha);//0~255透明度值
    }

    @Override
    public Object doDataConnection(int dataKey, Object... values) throws Exception {
        Object obj = null;
        switch (dataKey) {
            case 2028:
                obj = ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .getLookPlayBackResult(ShowUtil.getHeadBean(getActivity(), null), playbackId);
                break;
            case 2025:
                obj = ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .enterPlayBack(ShowUtil.getHeadBean(getActivity(), null), playbackId);
                break;
            case 2004:
                // mPrice holds whole units and is turned back into hundredths, so 12 is sent as
                // 1200.
                obj = OrderService.getChargeYunbiOrder(UserManager.getSessionId(getActivity()), mPrice * 100);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int dataKey, Object... values) {
        super.doProcessData(dataKey, values);
        switch (dataKey) {
            case 2028:
                // The response is read from values[1]; a null result is ignored silently, and an
                // error object shows its message and leaves the old state in place.
                LookPlayBackResultBean mResultBean = (LookPlayBackResultBean) values[1];
                if (mResultBean == null) {
                    return;
                }
                if (mResultBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mResultBean.getErr().getErrorMsg());
                    return;
                }
                mLookPlayBackResultBean = mResultBean;
                mTvLivePlaybackIntroWatch.setText(mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy ? "已购买,进入观看" : "进入观看");
                // The dialog text is refreshed only while it is showing, because its views are
                // null until showIntroDialog has run.
                if (mDialog != null && mDialog.isShowing()) {
                    changeText();
                }
                break;

            case 2025:
                LookPlayBackResultBean mBackResultBean = (LookPlayBackResultBean) values[1];
                if (mBackResultBean == null) {
                    ToastUtil.show(getActivity(), "回放有误");
                    return;
                }
                if (mBackResultBean.getErr() != null) {
                    ToastUtil.show(getActivity(), mBackResultBean.getErr().getErrorMsg());
                    return;
                }
                // On success the payment dialog is closed before the player opens with the id the
                // server returned.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                LivePlaybackDetailActivity.startIntentActivity(getActivity(), mBackResultBean.getPlaybackId(), mBackResultBean.getUser() != null ? mBackResultBean.getUser().getHeadUrl() : "");
                break;
            case 2004:
                // Re-enables the dialog button that its click handler disabled, even when the
                // order comes back null.
                dismissLoadingDialog();
                mBtnLivePlaybackIntroWatch.setEnabled(true);
                LiveChargeYunbiOrderBean mBean = (LiveChargeYunbiOrderBean) values[1];
                if (mBean == null) {
                    return;
                }
                int bookId = mBean.getBookId();
                // Request code 12059 is the one onActivityResult handles; the amount is the same
                // mPrice × 100 used for the order.
                OrderAllPayActivity.startIntentActivityForResult(getActivity(), 0,
                        bookId, mPrice * 100, 7, 12059);
                break;

        }
    }

    @Override
    public void afterProcess(int dataKey, Object... values) {
        super.afterProcess(dataKey, values);
        // After entering through 2025, the state is reloaded so the label can show the purchased
        // text when the user comes back.
        if (dataKey == 2025) {
            run(2028);
        }
    }

    @Override
    public void doProcessError(int dataKey, String msg) {
        super.doProcessError(dataKey, msg);
        ToastUtil.show(getActivity(), msg);
        // Re-enables the dialog button after any failed request, so the user can retry.
        mBtnLivePlaybackIntroWatch.setEnabled(true);
    }

    @OnClick({R.id.back, R.id.tv_live_playback_intro_watch, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.tv_live_playback_intro_watch:
                // Free playbacks open at once, with no login or purchase check.
                if (mLookPlayBackResultBean.getWhetherFreeOfCharge() == WhetherFreeOfCharge.free) {
                    BuriedPointApi.setPoint(8009,String.valueOf(mLookPlayBackResultBean.getPlaybackId()));
                    LivePlaybackDetailActivity.startIntentActivity(getActivity(), mLookPlayBackResultBean.getPlaybackId(), mLookPlayBackResultBean.getUser() != null ? mLookPlayBackResultBean.getUser().getHeadUrl() : "");
                } else {
                    if (UserManager.isLogin(getActivity())) {
                        if (mLookPlayBackResultBean != null) {
                            // Checked in order: author, already bought, balance too low, balance
                            // enough; any other balance value shows a retry toast.
                            if (mLookPlayBackResultBean.getUser() != null && mLookPlayBackResultBean.getUser().getMemberId() == UserManager.getMemberId(getActivity())) {
                                BuriedPointApi.setPoint(8009,String.valueOf(mLookPlayBackResultBean.getPlaybackId()));
                                LivePlaybackDetailActivity.startIntentActivity(getActivity(), mLookPlayBackResultBean.getPlaybackId(), mLookPlayBackResultBean.getUser() != null ? mLookPlayBackResultBean.getUser().getHeadUrl() : "");
                            } else if (mLookPlayBackResultBean.getWhetherBuy() == WhetherBuy.hasBuy) {
                                BuriedPointApi.setPoint(8009,String.valueOf(mLookPlayBackResultBean.getPlaybackId()));
                                LivePlaybackDetailActivity.startIntentActivity(getActivity(), mLookPlayBackResultBean.getPlaybackId(), mLookPlayBackResultBean.getUser() != null ? mLookPlayBackResultBean.getUser().getHeadUrl() : "");
                            } else if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance) {
                                BuriedPointApi.setPoint(8010,String.valueOf(mLookPlayBackResultBean.getPlaybackId()));
                                showIntroDialog();
                            } else if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance) {
                                BuriedPointApi.setPoint(8009,String.valueOf(mLookPlayBackResultBean.getPlaybackId()));
                                showIntroDialog();
                            } else {
                                ToastUtil.show(getActivity(), "数据有误,请稍后重试");
                            }
                        }
                    } else {
                        // Login returns with code 2072, and onActivityResult then reloads the
                        // state with 2028.
                        LoginActivity.statrtIntentActivityForResult(getContext(), 2072);
                    }
                }
                break;
            case R.id.iv_more:
                if (mLookPlayBackResultBean != null)
                    new LiveShareDialog(getActivity(), mLookPlayBackResultBean.getShareListResult(), false, mLookPlayBackResultBean.getPlaybackId(),
                            LiveVideoStatus.playBack.getValue(), TopicShareFromType.FROMSHAREPLAYBACKVIDEO, ShareFrom.SHARE_PLAYBACK);
                break;
        }
    }

    /**
     * Image URLs reported by the web page, without duplicates; the list grows across calls and is
     * what the viewer pages through.
     */
    private ArrayList<String> image_list = new ArrayList<>();

    @JavascriptInterface
    public void openImage(String textStr) {
        GLog.e("textStr", "" + textStr);
        int pos = 0;
        for (int i = 0; i < image_list.size(); i++) {
            if (textStr.equals(image_list.get(i))) {
                pos = i;
            }
        }
        IntentUtils.toImageView(activity, 0, false, pos, image_list);
    }


    @JavascriptInterface
    public void imageList(String[] textStr) {
        GLog.e("textStr", textStr[0]);
        for (int i = 0; i < textStr.length; i++) {
            if (!image_list.contains(textStr[i])) {
                image_list.add(textStr[i]);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showIntroDialog() {
        // Builds a fresh dialog and a fresh set of views on every call, and replaces the
        // references used by changeText.
        mDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_live_playback_intro, null);
        // A very large minimum width makes the sheet layout stretch across the dialog window.
        layout.setMinimumWidth(10000);

        mTvPlaybackIntroTheme = (TextView) layout.findViewById(R.id.tv_playback_intro_theme);
        mLayoutLivePlaybackIntroHead = (HeadImageLayout) layout.findViewById(R.id.layout_live_playback_intro_head);
        mTvPlaybackIntroAnchorName = (TextView) layout.findViewById(R.id.tv_playback_intro_anchor_name);
        mTvPlaybackIntroTotalCost = (TextView) layout.findViewById(R.id.tv_playback_intro_total_cost);
        mTvPlaybackIntroYunbiBalance = (TextView) layout.findViewById(R.id.tv_playback_intro_yunbi_balance);
        mBtnLivePlaybackIntroWatch = (TextView) layout.findViewById(R.id.btn_live_playback_intro_watch);

        mBtnLivePlaybackIntroWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLookPlayBackResultBean != null) {
                    if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance) {
                        run(2004);
                    } else if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance) {
                        run(2025);
                    }
                }
                // The button is disabled after any tap and is enabled again when the 2004 result
                // arrives or any request fails.
                mBtnLivePlaybackIntroWatch.setEnabled(false);
            }
        });
        // Fills the new views from the current bean before the dialog is shown.
        changeText();

        Window w = mDialog.getWindow();

        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;

        lp.y = -1000;
        // Anchors the dialog window to the bottom of the screen as a sheet.
        lp.gravity = Gravity.BOTTOM;

        mDialog.onWindowAttributesChanged(lp);

        //设置点击外围解散
        mDialog.setCanceledOnTouchOutside(true);

        mDialog.setContentView(layout);
        mDialog.show();
    }

    /**
     * Fills the dialog from the bean and, when the balance is too low, sets mPrice, which the 2004
     * order and the pay screen then use.
     */
    private void changeText() {
        if (mLookPlayBackResultBean != null) {
            mTvPlaybackIntroTheme.setText(mLookPlayBackResultBean.getPlayBackTitle());
            mLayoutLivePlaybackIntroHead.setHeadData(mLookPlayBackResultBean.getUser());
            mTvPlaybackIntroTotalCost.setText((mLookPlayBackResultBean.getPlaybackPrice() / 100) + "云币");
            if (mLookPlayBackResultBean.getUser() != null) {
                mTvPlaybackIntroAnchorName.setText(mLookPlayBackResultBean.getUser().getNick());
                mTvPlaybackIntroYunbiBalance.setText((mLookPlayBackResultBean.getUserYunBalance()) / 100 + "");
            }

            if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.yunbiBalance) {
                mBtnLivePlaybackIntroWatch.setText("进入观看");
            } else if (mLookPlayBackResultBean.getWhetherCanWatcherVideo() == WhetherCanBalance.lessYunbiBalance) {
                // Integer division drops the remainder, so a needed amount of 1250 gives mPrice
                // 12, the button shows ¥12, and 1200 is ordered.
                mPrice = mLookPlayBackResultBean.getNeedRmbMoney() / 100;
                mBtnLivePlaybackIntroWatch.setText("云币不足,还需支付 ¥" + mPrice);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed activity results are ignored, so no refresh happens in that case.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 12059:
                // Status 0 counts as a successful top-up and 1 or 2 as a failure; any other value,
                // including a missing extra (−1), shows an unknown-error toast. The state is
                // reloaded in every case.
                int pay_order_status = data.getIntExtra("pay_order_status", -1);
                if (pay_order_status == 0) {
                    new OneButtonDialog(getActivity(), "提示", "充值成功");
                } else if (pay_order_status == 1 ||
                        pay_order_status == 2) {
                    DialogManager.showOneBtnDialog(getActivity(), null, "提示", "充值失败");
                } else {
                    ToastUtil.show(getActivity(), "未知错误");
                }
                run(2028);
                break;
            case 2072:
                run(2028);
                break;
        }
    }

    /**
     * This is not a framework override, so it runs only when the host calls it; it steps back
     * through web page history before closing the activity.
     */
    public void onBackPressed() {
        if (mWebview != null) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }
}
