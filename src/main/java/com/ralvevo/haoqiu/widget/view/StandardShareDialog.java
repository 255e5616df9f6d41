/*
 * Builds and shows a bottom-sheet share dialog for a title, text, link and image. Each get*Dialog
 * entry point stores those four values in fields and calls initDialog, which inflates the layout,
 * fills a grid with four share targets and shows the dialog. Click handlers are assigned to shared
 * static ShareDataModel entries, so the instance that last installed them handles every tap.
 * WeChat and Weibo shares first load a scaled thumbnail in the background and send once that step
 * ends.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.PlayDataBean;
import cn.com.valralia.tf.travelpackage.TravelPackageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.ShareAdapter;
import com.ralvevo.haoqiu.bean.ShareWeiBoBean;
import com.ralvevo.haoqiu.data.ShareDataModel;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandardShareDialog implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(StandardShareDialog.class);
    private Context mContext;
    /**
     * Set by initDialog and dismissed by the cancel button or before each share; it stays null
     * until a dialog has been built.
     */
    private Dialog dialog;
    MyGrideView shareContentList;
    TextView shareCancel;
    TextView tvShequ;
    LinearLayout llShequ;
    /**
     * Starts as an empty string, but the entry points can overwrite it with null; only sendShare
     * swaps null for a default text.
     */
    String content = "";
    String title;
    String shareUrl;
    String photoUrl;
    /**
     * Written by the background step of sendShare and read after it finishes; it is reset to null
     * at the start of every share, so a failed load never reuses an older image.
     */
    private Bitmap thumb = null;
    /**
     * Any message handled here first points the shared static click handlers back at this
     * instance, then dispatches normally.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            initOnclickListener();
            super.dispatchMessage(msg);
        }
    };

    public Dialog getTravelPackageDialog(Context context, TravelPackageBean bean, String url) {
        this.mContext = context;
        this.title = bean == null ? "" : bean.getPackageName();
        this.content = bean == null ? "" : bean.getPackageDesc();
        this.shareUrl = bean == null ? "" : bean.getShareUrl();
        // Uses the first picture as the share image, or an empty string when there is no bean or
        // no pictures.
        this.photoUrl = bean == null || bean.getPictures() == null || bean.getPictures().isEmpty() ? "" : bean.getPictures().get(0);
        return initDialog();
    }

    public Dialog getSimulatorDialog(Context context, PlayDataBean bean, String text) {
        this.mContext = context;
        this.content = text;
        this.title = "模拟器数据";
        this.shareUrl = bean == null ? "" : bean.getShareLink();
        this.photoUrl = bean == null ? "" : bean.getBackgroundImage();
        return initDialog();
    }

    public Dialog getStandardDialog(Context context, String title, String content, String url, String imgUrl) {
        this.mContext = context;
        this.content = content;
        this.title = title;
        this.shareUrl = url;
        this.photoUrl = imgUrl;
        return initDialog();
    }

    //初始化底部弹出框
    public Dialog initDialog() {
        // A local is used while building; it is also copied into the field before initData runs,
        // so the handlers can dismiss it.
        Dialog dialog = new Dialog(mContext, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.standard_share_dialog, null);
        // Asks for a width wider than any screen, so the sheet stretches across the whole dialog
        // window.
        layout.setMinimumWidth(10000);
        shareContentList = layout.findViewById(R.id.share_content_list);
        shareCancel = layout.findViewById(R.id.share_cancel);
        tvShequ = layout.findViewById(R.id.tv_shequ);
        llShequ = layout.findViewById(R.id.ll_shequ);
        llShequ.setVisibility(View.GONE);
        this.dialog = dialog;
        List<ShareDataModel> list = initData();
        fillData(list);
        // requireNonNull throws if the dialog has no window.
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        lp.x = 0; //新位置X坐标
        lp.y = -1000; //新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 点击窗口外关闭
        dialog.setContentView(layout);
        // The dialog is already showing when it is returned to the caller.
        dialog.show();
        return dialog;
    }

    //填充数据
    public void fillData(List<ShareDataModel> shareList) {
        ShareAdapter adapter = new ShareAdapter(mContext, shareList);
        shareContentList.setAdapter(adapter);
        shareCancel.setOnClickListener(this);
    }

    /**
     * The order here sets the grid order: WeChat friend, WeChat, Weibo, then copy link. It also
     * installs the click handlers, before the adapter is built.
     */
    public List<ShareDataModel> initData() {
        List<ShareDataModel> datalist = new ArrayList<>();
        datalist.add(ShareDataModel.weChatFriendModel);
        datalist.add(ShareDataModel.weChatModel);
        datalist.add(ShareDataModel.weiboModel);
        datalist.add(ShareDataModel.copyLinkModel);
        initOnclickListener();
        return datalist;
    }

    private void initOnclickListener() {
        /**微信点击事件*/
        ShareDataModel.weChatModel.mOnClickListener = view -> {
            commonDoSomething();
            sendShare(1);

        };

        /**微信朋友圈点击事件*/
        ShareDataModel.weChatFriendModel.mOnClickListener = view -> {
            commonDoSomething();
            sendShare(2);
        };

        /**微博点击事件*/
        ShareDataModel.weiboModel.mOnClickListener = view -> {
            commonDoSomething();
            sendShare(3);
        };

        // Email is the only action here that does not dismiss the dialog first.
        ShareDataModel.emailModel.mOnClickListener = view -> ShareUtils.shareMail(mContext, title, content, shareUrl);

        ShareDataModel.informationModel.mOnClickListener = view -> {
            commonDoSomething();
            ShareUtils.shareSms(mContext, title, shareUrl);
        };

        ShareDataModel.copyLinkModel.mOnClickListener = view -> {
            commonDoSomething();
            ShareUtils.copy(mContext, shareUrl);
            ToastUtil.show("复制成功");
        };
    }

    /**
     * The type selects the target: 1 and 2 go to WeChat with the last flag false and true, and 3
     * goes to Weibo; weChatModel sends 1 and weChatFriendModel sends 2.
     */
    private void sendShare(final int mType) {
        new SimpleAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                thumb = null;
                try {
                    switch (mType) {
                        case 1://分享到微信好友
                        case 2://分享到微信好友圈
                            // If loading or scaling fails, the error is only logged and thumb
                            // stays null, and the share still goes ahead.
                            thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(mContext, photoUrl), 80, 80, true);
                            break;
                        case 3://分享到微博
                            // Weibo gets a 300 by 200 image, while both WeChat types get 80 by 80.
                            thumb = Bitmap.createScaledBitmap(FileUtil.getBitmap(mContext, photoUrl), 300, 200, true);
                            break;
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The default text is also written back to the field, so later shares from this
                // instance reuse it.
                if (content == null) {
                    content = "连接高尔夫的一切";
                }
                if (mType == 1) {
                    ShareUtils.shareWeixin(mContext, title, content, shareUrl, thumb, false);
                } else if (mType == 2) {
                    ShareUtils.shareWeixin(mContext, title, content, shareUrl, thumb, true);
                } else if (mType == 3) {
                    ShareWeiBoBean bean = new ShareWeiBoBean();
                    bean.setContent(content);
                    bean.setUrl(shareUrl);
                    bean.setPic(thumb);
                    bean.setTitle(title);
                    ShareUtils.shareWeibBo(mContext, bean);
                }
            }
        }.execute();

    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is wired to this listener; the share targets use their own
        // handlers.
        if (v == shareCancel) {
            dialog.dismiss();
        }
    }

    public void commonDoSomething() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
