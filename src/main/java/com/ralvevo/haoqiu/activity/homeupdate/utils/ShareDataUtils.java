/*
 * Loads share data for a circle, an activity or a group over BaseConnectionTask, keeps the
 * returned WXMiniMessage, and then shares it to WeChat in one of two ways: as a card with a
 * downloaded thumbnail, or as a poster drawn on a Canvas. Callers set fromWhere and either
 * circleId or shareId, register a listener with initRequest, and call getShareData. When the
 * request finishes, afterProcess reports mLoadSuccess, and the caller can then call shareWeixin or
 * shareWeixinFriend. Each poster comes from two chained async tasks: the first downloads the mini
 * program code into a field, and the second downloads the header image, draws the poster, shrinks
 * it and hands it to ShareUtils. The tasks share state only through the fields mWXMiniMessage,
 * mCodeBitmap, mActionCodeBitmap and mShareActivityBean, so they depend on the order in which they
 * run.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.WXMiniMessage;
import cn.com.valralia.tf.cctools.ActivitySimpleBean;
import cn.com.valralia.tf.cctools.ShareActivityBean;
import cn.com.valralia.tf.cctools.ShareGroupBean;
import cn.com.valralia.tf.circle.ShareCircleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.staticlayout.MyStaticLayout;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * 获取圈子、活动、分组的分享信息并分享到微信
 * */
public class ShareDataUtils implements IDataConnectListener {
    /**
     * Used only to log a failed thumbnail encoding inside shareFootprint.
     */
    private static final Logger log = LoggerFactory.getLogger(ShareDataUtils.class);
    /**
     * Wired in the constructor with this object as its listener, so the task calls back
     * doDataConnection, doProcessData and afterProcess; run also asks it whether a request is
     * already in flight.
     */
    protected BaseConnectionTask mConnectionTask;
    private Context mContext;
    /**
     * Sent with request type 1820; it stays -1 until setCircleId is called.
     */
    private int circleId = -1;
    /**
     * Id sent with request types 1828 and 1892; the circle request uses circleId instead.
     */
    private int shareId = -1;
    //来源：圈子：1820；活动：1828；分组：1892
    private int fromWhere = -1;
    /**
     * Filled by doProcessData after a successful load or by setmWXMiniMessage; every share path
     * reads it, and shareWeixin does nothing while it or its HD image is null.
     */
    private WXMiniMessage mWXMiniMessage;
    /**
     * Stored by initRequest and called from afterProcess; while it is null, the load result is
     * simply not reported.
     */
    private onResultListener mOnResultListener;
    /**
     * Kept after an activity load so that the activity poster can read the unit price when it
     * draws the fee line.
     */
    private ShareActivityBean mShareActivityBean;
    /**
     * Code bitmap written by the first task of the circle and of the 1895/1896 poster chains, and
     * read by the second task of the same chain; it may be null if the download failed.
     */
    private Bitmap mCodeBitmap;
    /**
     * Code bitmap for the activity and group chain; the second task of that chain is started only
     * when this bitmap is non-null.
     */
    private Bitmap mActionCodeBitmap;
    /**
     * Reset to false in run before each request and set to true only at the end of doProcessData,
     * so any early return there leaves it false for afterProcess to report.
     */
    private boolean mLoadSuccess;
    /**
     * Registers this object as the task's listener and gives the task the context it needs to run
     * requests.
     */
    public ShareDataUtils(Context context) {
        this.mContext = context;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(mContext);
    }

    /**
     * Returns a fresh object on every call, so ids, the loaded message and the bitmaps are not
     * shared between callers.
     */
    public static ShareDataUtils getInstance(Context context) {
        return new ShareDataUtils(context);
    }

    public WXMiniMessage getmWXMiniMessage() {
        return mWXMiniMessage;
    }

    public void setmWXMiniMessage(WXMiniMessage mWXMiniMessage) {
        this.mWXMiniMessage = mWXMiniMessage;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    /**
     * Only stores the listener; the request starts later, when getShareData runs.
     */
    public void initRequest(onResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
    }

    /**
     * Starts a request only for 1820, 1892 and 1828, which fall through to one run call. Any other
     * value, including 1895, 1896 and the default -1, starts nothing, so mWXMiniMessage must then
     * come from setmWXMiniMessage.
     */
    public void getShareData() {
        switch (fromWhere) {
            //圈子分享
            case 1820:
                //分组
            case 1892:
                //活动
            case 1828:
                run(fromWhere);
                break;

        }
    }

    /**
     * Called by the connection task with the type that run set. The type picks the client and the
     * id to send, and each call carries the header bean built from the context. An unknown type
     * yields null.
     */
    @Override
    public Object doDataConnection(int i, Object... objects) throws Exception {
        switch (i) {
            case 1828:
                return ShowUtil.getTFCircleToolsInstance().client().shareActivity(ShowUtil.getHeadBean(mContext, null), shareId);
            case 1820:
                return ShowUtil.getTFCircleInstance().client().shareCircle(ShowUtil.getHeadBean(mContext, null), circleId);
            case 1892:
                return ShowUtil.getTFCircleToolsInstance().client().shareGroup(ShowUtil.getHeadBean(mContext, null), shareId);
        }
        return null;
    }

    @Override
    public void doProcessError(int i, String s) {

    }

    /**
     * The loaded bean arrives at objects[1] and is cast according to the request type. The loading
     * dialog is dismissed first, so it closes even when a later check returns early. A server
     * error shows its message as a toast, and a missing inner bean returns silently; both leave
     * mLoadSuccess false and mWXMiniMessage unchanged.
     */
    @Override
    public void doProcessData(int i, Object... objects) {
        AndroidUtils.dismissRoundLoadingDialog();
        switch (i) {
            case 1828:
                // The bean is kept in the field, not a local, because
                // SplicingActivityBitmapTwoTask later reads its unit price.
                mShareActivityBean = (ShareActivityBean) objects[1];
                if (mShareActivityBean == null) {
                    ToastUtil.show("数据加载失败了,请重试");
                    return;
                } else {
                    if (mShareActivityBean.getErr() != null) {
                        ToastUtil.show(mShareActivityBean.getErr().getErrorMsg());
                        return;
                    }
                    // Without the activity's simple bean the message is not stored and the load
                    // counts as failed.
                    if (mShareActivityBean.getActivitySimpleBean() == null) {
                        return;
                    }
                    ActivitySimpleBean activitySimpleBean = mShareActivityBean.getActivitySimpleBean();
                    mWXMiniMessage = mShareActivityBean.getWxMiniMessage();
                }
                break;
            case 1820:
                // Unlike the activity and group cases, a null circle bean returns without a toast.
                ShareCircleBean shareCircleBean = (ShareCircleBean) objects[1];
                if (shareCircleBean == null) {
                    return;
                } else if (shareCircleBean.getErr() != null) {
                    ToastUtil.show(shareCircleBean.getErr().getErrorMsg());
                    return;
                }
                //获取微信的url
                if (shareCircleBean.getCircleSimpleBean() == null) {
                    return;
                }
                mWXMiniMessage = shareCircleBean.getWxMiniMessage();
                break;
            //分组
            case 1892:
                ShareGroupBean shareGroupBean = (ShareGroupBean) objects[1];
                if (shareGroupBean == null) {
                    ToastUtil.show("数据加载失败了,请重试");
                    return;
                } else if (shareGroupBean.getErr() != null) {
                    ToastUtil.show(shareGroupBean.getErr().getErrorMsg());
                    return;
                } else if (shareGroupBean.getGroupInfoDetailBean() == null) {
                    return;
                } else if (shareGroupBean.getGroupInfoDetailBean().getGroupInfoSimpleBean() == null) {
                    return;
                }
                mWXMiniMessage = shareGroupBean.getWxMiniMessage();
                break;
        }
        // Also reached when the type matches no case, which then counts as success even though no
        // message was stored.
        mLoadSuccess = true;
    }

    /**
     * Runs after the result has been processed and passes the flag to the listener, if one was
     * registered.
     */
    @Override
    public void afterProcess(int i, Object... objects) {
        if (mOnResultListener != null) {
            mOnResultListener.onResult(mLoadSuccess);
        }
    }

    /**
     * Synchronized so that the in-flight check and the start of the request happen together. A
     * call made while a request is running is dropped, not queued. The success flag is reset
     * before connecting, so a stale true from an earlier load cannot leak into this result.
     */
    public synchronized void run(int connectionType) {
        if (mConnectionTask != null) {
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(connectionType, mContext);
            mLoadSuccess = false;
            mConnectionTask.connection();
        }
    }

    /**
     * Downloads the thumbnail and then shares it through DownImage. For 1895 and 1896 the HD image
     * URL gets an image-processing query that fills it to 300x270, and 1896 also adds a watermark;
     * other sources use the URL unchanged. isPic becomes DownImage's shareTimeline flag, which
     * only the generic link share uses.
     */
    public void shareWeixin(boolean isPic) {
        if (fromWhere == 1895) {
            if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                new DownImage(isPic).execute(mWXMiniMessage.getHdImageData() + "?x-oss-process=image/resize,m_fill,h_270,w_300");
            }
        } else if (fromWhere == 1896) {
            if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                new DownImage(isPic).execute(mWXMiniMessage.getHdImageData() + "?x-oss-process=image/resize,m_fill,h_270,w_300/watermark,image_eXVlZHVhcnRpY2xlLzY1MTY0YzU3MTg5MzRmZmM4ODE3NzQ2MmU4ZTY1MWRiLnBuZz94LW9zcy1wcm9jZXNzPWltYWdlL3Jlc2l6ZSxQXzMw,t_100,g_center");
            }
        } else {
            //其他使用通用分享
            if (mWXMiniMessage != null && mWXMiniMessage.getHdImageData() != null) {
                new DownImage(isPic).execute(mWXMiniMessage.getHdImageData());
            }
        }
    }

    /**
     * Chooses the poster chain by source: circle, activity or group, or the 1895/1896 chain. Any
     * other fromWhere shares nothing. Each chain is passed the current mWXMiniMessage and may be
     * null-guarded only inside its tasks.
     */
    public void shareWeixinFriend() {
        //分享拼接好的图片
        switch (fromWhere) {
            //圈子
            case 1820:
                new SplicingCircleBitmapOneTask().execute(mWXMiniMessage);
                break;
            //分组、活动
            case 1892:
            case 1828:
                new SplicingActivityBitmapOneTask().execute(mWXMiniMessage);
                break;
            //绿道、球场
            case 1895:
            case 1896:
                new SplicingWeiXinBitmapOneTask().execute(mWXMiniMessage);
                break;
        }

    }

    /**
     * Shows a dialog built from dialog_miniwx that holds the user's stored head image, nickname
     * and the description. When rl_way is tapped, the visible card is snapshotted and sent to a
     * WeChat chat as a mini program message with that snapshot as the thumbnail. The caller does
     * not pass the thumbnail it downloaded; the image comes only from the snapshot.
     */
    private void shareFootprint(String url, String userName, String path, String title, String description) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_miniwx, null);
        RelativeLayout rlView = (RelativeLayout) view.findViewById(R.id.rl_view);
        ImageView ivTopBg = (ImageView) view.findViewById(R.id.iv_top_bg);
        LinearLayout rlWay = (LinearLayout) view.findViewById(R.id.rl_way);
        ImageView ivShow = (ImageView) view.findViewById(R.id.iv_show);
        CircleImageView ivIcon =  view.findViewById(R.id.iv_photo);
        TextView tvTitle =  view.findViewById(R.id.tv_name);
        TextView tvStance =  view.findViewById(R.id.tv_dis);
        //加载头部
        MyBitmapUtils.getBitmapUtils(mContext, true, R.mipmap.default_yungao).display(ivTopBg, SharedPreferencesManager.getStringByKey(mContext, "head_image"));
        MyBitmapUtils.getBitmapUtils(mContext, true, R.mipmap.default_yungao).display(ivIcon, SharedPreferencesManager.getStringByKey(mContext, "head_image"));
        tvTitle.setText(UserManager.getNickName(mContext));
        tvStance.setText(description);
        dialog.dismiss();
        dialog.setContentView(view);
        dialog.show();
        // Runs on a tap after the dialog is shown and laid out, so rlView's width and height are
        // measured values, not the zeros they would be before layout.
        rlWay.setOnClickListener(v -> {
            //保存View分享的图片
            int width = rlView.getWidth();
            int height = rlView.getHeight();
            Bitmap viewBitmap = ShowUtil.getViewBitmap(rlView, width, height);
            // ivShow is sized to the snapshot so that getBitmapFromView reads back an image of the
            // same dimensions as rlView.
            ViewGroup.LayoutParams layoutParams = ivShow.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            ivShow.setImageBitmap(viewBitmap);
            ivShow.setVisibility(View.VISIBLE);
            Bitmap bitmapFromView = MyBitmapUtils.getBitmapFromView(ivShow);
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = url;
            miniProgram.userName = userName;
            miniProgram.path = path;
            WXMediaMessage msg = new WXMediaMessage(miniProgram);
            msg.title = title;
            msg.description = description;
            try {
                // Compressed at quality 80. If encoding throws, the error is logged and the
                // message is still sent, without thumbData.
                msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmapFromView, 80);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction tag that identifies this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The message is sent to the chat-session scene only when WeChat is installed;
            // otherwise a toast asks the user to install it. The dialog is dismissed in both
            // cases.
            if (msgApi.isWXAppInstalled()) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
                msgApi.sendReq(req);
            } else {
                ToastUtil.show(R.string.please_install_wechat_first);
            }
            dialog.dismiss();
        });
    }

    /**
     * Receives the load result once for each finished request, from afterProcess.
     */
    public interface onResultListener {
        void onResult(boolean isSuccess);
    }

    /*
     * 获取绿道、球场分享使用的小程序码
     * */
    private class SplicingWeiXinBitmapOneTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Treats wxMinDescriptionImage as "&"-separated URLs and downloads the first, the code.
         * Unlike the circle variant, this one downloads even when there is only one part. A null
         * message or an empty string yields null.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            WXMiniMessage wxMiniMessage = wxMiniMessages[0];
            Bitmap bitmap = null;
            if (wxMiniMessage != null) {
                String wxMinDescriptionImage = wxMiniMessage.getWxMinDescriptionImage();
                //待分享的url
                if (wxMinDescriptionImage != null && !StringUtils.isEmpty(wxMinDescriptionImage)) {
                    String[] split = wxMinDescriptionImage.split("&");
                    bitmap = AndroidUtils.getHttpImg(split[0]);
                }
            }
            return bitmap;
        }

        /**
         * Stores the result even when it is null and always starts the second task, which draws
         * nothing unless both bitmaps are present.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mCodeBitmap = bitmap;
            new SplicingWeiXinBitmapTwoTask().execute(mWXMiniMessage);
        }
    }

    /*
     * 拼接绿道、球场的微信分享图片
     * */
    private class SplicingWeiXinBitmapTwoTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Downloads the header from the second "&" part, or the current user's head image when the
         * string has only one part. Without a description image it returns null, so no poster is
         * drawn.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            String wxMinDescriptionImage = wxMiniMessages[0] != null ? wxMiniMessages[0].getWxMinDescriptionImage() : null;
            Bitmap headBitmap = null;
            if (wxMinDescriptionImage != null && !StringUtils.isEmpty(wxMinDescriptionImage)) {
                String[] split = wxMinDescriptionImage.split("&");
                //获取头像Bitmap
                headBitmap = AndroidUtils.getHttpImg(split.length > 1 ? split[1] : UserManager.getHeadImg(mContext));
            }
            return headBitmap;
        }

        /**
         * Draws the poster at screen width W and height W*10/7 (integer division), with the header
         * zoomed to W by W*6/10 at the top. On a 1080-pixel screen that is a 1080x1542 poster with
         * a 648-pixel header. The title, description, code and hint follow on white. Nothing is
         * shared unless both the code and the header downloaded.
         */
        @Override
        protected void onPostExecute(Bitmap headBitmap) {
            Bitmap mReturnBitmap = null;
            if (mCodeBitmap != null && headBitmap != null) {
                //获取屏幕的尺寸
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                //设置拼接图片的总宽度
                int imageWidth = screenWidth;
                //设置总高度 头图的高度为宽度的3/5
                int imageHeight = imageWidth * 10 / 7;
                //根据上面的宽高创建Bitmap
                mReturnBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mReturnBitmap);
                //拼接头图的bitmap 按宽度来 截高度的部分
                Bitmap topBitmap = LUtils.zoomImg(headBitmap, screenWidth, screenWidth * 6 / 10);
                //截取部分裁切
                canvas.save();
                //设置头图拼接的Path
                Path topRectPath = new Path();
                // The clip covers the whole bitmap, so the 77/255 black tint first darkens
                // everything; the white rectangle drawn later hides the tint below the header,
                // leaving it only on the header.
                topRectPath.addRect(0, 0, imageWidth, (float) imageHeight, Path.Direction.CW);
                //截取头图
                canvas.clipPath(topRectPath);
                canvas.drawBitmap(topBitmap, 0, 0, null);
                //设置遮罩
                canvas.drawARGB(77, 0, 0, 0);
                canvas.restore();

                // Only for 1896: a play icon scaled to the 150px dimension is centred on the
                // header.
                if (getFromWhere() == 1896) {
                    //绘制播放按钮
                    Bitmap bitmapZoom = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_play_small);
                    Bitmap playBitmap = LUtils.zoomEqualImg(bitmapZoom, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_150px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_150px));
                    canvas.drawBitmap(playBitmap, (topBitmap.getWidth() - playBitmap.getWidth()) / 2f, (topBitmap.getHeight() - playBitmap.getHeight()) / 2f, null);
                }
                //绘制白色背景
                TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, topBitmap.getHeight(), imageWidth, imageHeight, paint);
                //绘制标题和描述
                //文字宽度
                int textWidth = ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_120px);
                //绘制标题
                paint.reset();
                paint.setColor(Color.BLACK);
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_48pt));
                //最多绘制三行，超出则省略
                StaticLayout mStaticLayout = MyStaticLayout.getMyStaticLayout(mWXMiniMessage.getTitle(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false, TextUtils.TruncateAt.END, textWidth, 3);
                //标题拼接
                canvas.save();
                //设置文本绘制的起点 注意左右都要有边距，右边在初始化layout的时候设置宽度的图片距离
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px), topBitmap.getHeight() + mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_40px));
                mStaticLayout.draw(canvas);
                canvas.restore();
                //绘制描述信息
                paint.reset();
                //如果长度大于等于50则拼接...
                String wxMinDescription = mWXMiniMessage.getWxMinDescription();
                if (wxMinDescription.length() >= 50) {
                    if (wxMinDescription.endsWith("，") || wxMinDescription.endsWith("。")) {
                        wxMinDescription = wxMinDescription.substring(0, wxMinDescription.length() - 1) + "...";
                    } else {
                        wxMinDescription = wxMinDescription + "...";
                    }
                }
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
                //最多绘制两行，超出则省略
                StaticLayout descStaticLayout = MyStaticLayout.getMyStaticLayout(wxMinDescription, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false, TextUtils.TruncateAt.END, textWidth, 2);
                //描述拼接
                canvas.save();
                //描述绘制在标题下方
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px), topBitmap.getHeight() + mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_64px) + mStaticLayout.getHeight());
                descStaticLayout.draw(canvas);
                canvas.restore();
                paint.reset();
                //拼接小程序码
                int codeSize = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_148px);
                Bitmap bitApp = LUtils.zoomImg(mCodeBitmap, codeSize, codeSize);
                canvas.drawBitmap(bitApp, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_100px), imageHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_200px), null);
                //拼接小程序码提示语
                paint.reset();
                paint.setColor(ContextCompat.getColor(mContext,R.color.color_666666));
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_32pt));
                SpannableString ss;
                // The hint wording depends on the mini program path. The span offsets count the
                // "\r\n" pair, so index 10 is the third character of the second line: the span
                // colours 4 characters black in the first hint and 5 in the second.
                if (mWXMiniMessage.getPath().contains("pages/index/index?to=personalHomePage")||mWXMiniMessage.getPath().contains("pages/index/index?to=dynamicDetail")) {
                    ss = new SpannableString("长按小程序码\r\n进入云高生活查看");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    ss = new SpannableString("长按小程序码\r\n进入高尔夫快讯查看全文");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 10, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                StaticLayout emptyStaticLayout = new StaticLayout(ss, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
                canvas.save();
                //提示语与小程序码垂直居中对齐
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px), imageHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_200px) + (bitApp.getHeight() - emptyStaticLayout.getHeight()) / 2f);
                emptyStaticLayout.draw(canvas);
                canvas.restore();
            }
            // Each pass builds a new bitmap scaled by 0.9 per side, about 81% of the area, until
            // it fits in 5468160 bytes, which is 1367040 ARGB_8888 pixels. A 1080x1542 poster
            // (6661440 bytes) needs one pass, giving about 972x1388 (5396544 bytes).
            if (mReturnBitmap != null) {
                Matrix matrix = new Matrix();
                while (mReturnBitmap.getByteCount() > 5468160) {
                    matrix.setScale(0.9f, 0.9f);
                    mReturnBitmap = Bitmap.createBitmap(mReturnBitmap, 0, 0, mReturnBitmap.getWidth(), mReturnBitmap.getHeight(), matrix, true);
                }
                ShareUtils.shareWeixinChatGroup(mContext, mReturnBitmap, true);
            }
        }
    }

    /*
     * 获取圈子分享使用的小程序码
     * */
    private class SplicingCircleBitmapOneTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Downloads the first "&" part as the code, but only when there are at least two parts;
         * with one part, mCodeBitmap ends up null and the second task draws nothing.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            WXMiniMessage wxMiniMessage = wxMiniMessages[0];
            Bitmap bitmap = null;
            if (wxMiniMessage != null) {
                String wxMinDescriptionImage = wxMiniMessage.getWxMinDescriptionImage();
                //待分享的url
                if (wxMinDescriptionImage != null && !StringUtils.isEmpty(wxMinDescriptionImage)) {
                    String[] split = wxMinDescriptionImage.split("&");
                    if (split.length > 1) {
                        bitmap = AndroidUtils.getHttpImg(split[0]);
                    }
                }
            }
            return bitmap;
        }

        /**
         * Stores the code even when it is null and always starts the header task; the null check
         * happens when drawing.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            mCodeBitmap = bitmap;
            new SplicingCircleBitmapTwoTask().execute(mWXMiniMessage);
        }
    }

    /*
     * 获取圈子分享使用的头图并拼接分享图片
     * */
    private class SplicingCircleBitmapTwoTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Prefers the second "&" part as the header and falls back to the first part when only one
         * exists.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            String wxMinDescriptionImage = wxMiniMessages[0] != null ? wxMiniMessages[0].getWxMinDescriptionImage() : null;
            Bitmap headBitmap = null;
            if (wxMinDescriptionImage != null && !StringUtils.isEmpty(wxMinDescriptionImage)) {
                String[] split = wxMinDescriptionImage.split("&");
                String firstUrl = split[0];
                if (split.length > 1) {
                    //获取第二个是头像的图片
                    firstUrl = split[1];
                    headBitmap = AndroidUtils.getHttpImg(firstUrl);
                } else {
                    headBitmap = AndroidUtils.getHttpImg(firstUrl);
                }
            }
            return headBitmap;
        }

        /**
         * Draws the circle poster at the width of the 740px dimension and a height of that width *
         * 10/7; a width of 740 gives 1057. The top square is a blurred, darkened header with a
         * round avatar, a white ring, the title and the description. The code sits half in the
         * square and half in the white lower area, with the hint and app name at the bottom.
         */
        @Override
        protected void onPostExecute(Bitmap headBitmap) {
            Bitmap mReturnBitmap = null;

            if (mCodeBitmap != null && headBitmap != null) {
                //头像区域
                int headSize = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_240px);
                //头像距离顶部的距离
                int headTopMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_90px);
                //拼接Bitmap的头图区域大小
                int imgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_740px);
                int imgHeight = imgWidth * 10 / 7;
                //创建拼接使用的Bitmap
                mReturnBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mReturnBitmap);
                //模糊背景
                Bitmap blurFromUrl = LUtils.zoomEqualImg(LUtils.blurBitmap(mContext, headBitmap, 15f), imgWidth, imgWidth);
                //截取部分裁切
                canvas.save();
                //设置头图拼接的Path
                Path topRectPath = new Path();
                topRectPath.addRect(0, 0, imgWidth, imgWidth, Path.Direction.CW);
                //截取头图
                canvas.clipPath(topRectPath);
                //绘制模糊的背景
                canvas.drawBitmap(blurFromUrl, (imgWidth - blurFromUrl.getWidth()) / 2f, (imgWidth - blurFromUrl.getHeight()) / 2f, null);
                //设置遮罩
                canvas.drawARGB(77, 0, 0, 0);
                canvas.restore();

                //绘制头像
                Bitmap bitmap = LUtils.zoomEqualImg(headBitmap, headSize, headSize);
                canvas.save();
                //截取头像 设置头像拼接的Path
                Path mRoundPath = new Path();
                // The circular clip is centred at headTopMargin + headSize/2. The avatar is drawn
                // with its vertical middle at the 210px dimension and cut to a disc by this clip.
                mRoundPath.addCircle(imgWidth / 2f, headTopMargin + headSize / 2f, headSize / 2f, Path.Direction.CW);
                canvas.clipPath(mRoundPath);
                //绘制头像
                canvas.drawBitmap(bitmap, (imgWidth - bitmap.getWidth()) / 2f, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px) - bitmap.getHeight() / 2f, null);
                canvas.restore();
                //绘制头像外的环形
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                //环形线
                paint.setStrokeWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_10px));
                paint.setColor(Color.WHITE);
                paint.setAlpha(200);
                paint.setStyle(Paint.Style.STROKE);
                // The ring lies 6px (dimension) outside the avatar's edge, drawn as a white stroke
                // at alpha 200 so that it is partly transparent.
                canvas.drawCircle(imgWidth / 2f, headTopMargin + headSize / 2f, headSize / 2f + mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_6px), paint);
                //绘制标题信息
                paint.reset();
                paint.setColor(Color.WHITE);
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_36pt));
                String title = mWXMiniMessage.getTitle();
                // The title is centred by its measured width and drawn as one line at the 440px
                // dimension's baseline, with no wrapping.
                int measureTitle = (int) paint.measureText(title);
                //绘制标题
                canvas.drawText(title, (imgWidth - measureTitle) / 2f, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_440px), paint);
                //绘制描述信息
                paint.reset();
                String wxMinDescription = mWXMiniMessage.getWxMinDescription();
                int layoutWidth = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_648px);
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
                // The description is wrapped and centred within the 648px dimension and shifted
                // right by the 60px dimension, starting at the 480px dimension from the top.
                StaticLayout staticLayout = new StaticLayout(wxMinDescription, textPaint, layoutWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
                //描述拼接
                canvas.save();
                //设置文本绘制的起点 注意左右都要有边距，右边在初始化layout的时候设置宽度的图片距离
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_480px));
                //绘制
                staticLayout.draw(canvas);
                canvas.restore();

                //绘制白色遮罩
                paint.reset();
                paint.setColor(Color.WHITE);
                // The white area starts at y = imgWidth, exactly where the blurred top square
                // ends.
                canvas.drawRect(0, imgWidth, imgWidth, imgHeight, paint);
                //绘制二维码
                //二维码显示大小
                int codeSize = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_190px);
                Bitmap bitApp = LUtils.zoomImg(mCodeBitmap, codeSize, codeSize);
                //截一个圆角矩形
                Path code = new Path();
                int cornerSize = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_16px);
                // The code square is centred horizontally and straddles y = imgWidth, half above
                // and half below.
                code.addRoundRect((imgWidth - codeSize) / 2f, imgWidth - codeSize / 2f, (imgWidth + codeSize) / 2f, imgWidth + codeSize / 2f, cornerSize, cornerSize, Path.Direction.CW);
                //绘制外边框
                Paint borderPaint = new Paint();
                borderPaint.setColor(ContextCompat.getColor(mContext, R.color.color_a7d8fa));
                borderPaint.setStrokeWidth(1f);
                // This rounded rectangle is one pixel larger on each side and filled with the
                // default style, so the code clipped over it leaves a 1-pixel light rim.
                canvas.drawRoundRect((imgWidth - codeSize) / 2f - 1, imgWidth - codeSize / 2f - 1, (imgWidth + codeSize) / 2f + 1, imgWidth + codeSize / 2f + 1, cornerSize, cornerSize, borderPaint);
                canvas.save();
                canvas.clipPath(code);
                canvas.drawBitmap(bitApp, (imgWidth - codeSize) / 2f, imgWidth - codeSize / 2f, null);
                canvas.restore();
                //提示语
                paint.reset();
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_28pt));
                String codeExplain = "长按屏幕识别小程序码进入圈子";
                // The hint and the app name are each centred by measured width, with baselines at
                // the 114px and 34px dimensions above the bottom.
                canvas.drawText(codeExplain, (imgWidth - (int) paint.measureText(codeExplain)) / 2f, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_114px), paint);
                //App名字
                paint.reset();
                String appName = "云高高尔夫";
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_999999));
                paint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
                canvas.drawText(appName, (imgWidth - (int) paint.measureText(appName)) / 2f, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_34px), paint);
            }

            // Same shrink rule as the other poster: repeated 0.9 scaling until the byte count is
            // at most 5468160.
            if (mReturnBitmap != null) {
                Matrix matrix = new Matrix();
                while (mReturnBitmap.getByteCount() > 5468160) {
                    matrix.setScale(0.9f, 0.9f);
                    mReturnBitmap = Bitmap.createBitmap(mReturnBitmap, 0, 0, mReturnBitmap.getWidth(), mReturnBitmap.getHeight(), matrix, true);
                }
                ShareUtils.shareWeixinChatGroup(mContext, mReturnBitmap, true);
            }
        }
    }

    /*
     * 获取活动、分组分享使用的小程序码
     * */
    private class SplicingActivityBitmapOneTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            // A missing message or description image ends the chain with null, so onPostExecute
            // starts no second task.
            if (wxMiniMessages[0] == null || wxMiniMessages[0].getWxMinDescriptionImage() == null) {
                return null;
            }
            String wxMinDescriptionImage = wxMiniMessages[0].getWxMinDescriptionImage();
            // wxMinDescriptionImage holds "&"-separated URLs. The first is the mini program code
            // and the second is the header image. The code is fetched only when both are present.
            // A missing message or image yields no code.
            String[] split = wxMinDescriptionImage.split("&");
            Bitmap headBitmap = null;
            if (split.length > 1) {
                //第一个是小程序码
                String firstUrl = split[0];
                headBitmap = AndroidUtils.getHttpImg(firstUrl);
            }
            return headBitmap;
        }

        /**
         * The code is stored in mActionCodeBitmap, and the header task starts only if the download
         * succeeded.
         */
        @Override
        protected void onPostExecute(Bitmap headBitmap) {
            mActionCodeBitmap = headBitmap;
            if (headBitmap != null) {
                new SplicingActivityBitmapTwoTask().execute(mWXMiniMessage);
            }
        }
    }

    /*
     *拼接活动、分组分享的自定义图片
     * */
    private class SplicingActivityBitmapTwoTask extends SimpleAsyncTask<WXMiniMessage, Void, Bitmap> {

        /**
         * Downloads the header from the second "&" part, or the first part if it is the only one.
         */
        @Override
        protected Bitmap doInBackground(WXMiniMessage... wxMiniMessages) {
            String wxMinDescriptionImage = wxMiniMessages[0].getWxMinDescriptionImage();
            String[] split = wxMinDescriptionImage.split("&");
            String firstUrl = split[0];
            Bitmap headBitmap = null;
            if (split.length > 1) {
                //获取第二个是头图的图片
                firstUrl = split[1];
                headBitmap = AndroidUtils.getHttpImg(firstUrl);
            } else {
                headBitmap = AndroidUtils.getHttpImg(firstUrl);
            }
            return headBitmap;
        }

        /**
         * wxMinDescription must split on "&" into at least two parts, the two description lines;
         * otherwise, or if either bitmap is missing, nothing is drawn or shared. The poster size
         * comes from the 1240px and 1660px dimensions, and the header is stretched over the whole
         * of it as a background.
         */
        @Override
        protected void onPostExecute(Bitmap headBitmap) {
            //获取描述
            String wxMinDescription = mWXMiniMessage.getWxMinDescription();
            String[] split1 = wxMinDescription.split("&");
            if (mActionCodeBitmap != null && headBitmap != null && split1.length > 1) {
                //拼接使用的Bitmap
                Bitmap mReturnBitmap = null;
                //第一段描述
                String topDescription = split1[0];
                //第二段描述
                String subDescription = split1[1];
                //拼接Bitmap的区域大小
                int imgWidth = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_1240px);
                int imgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_1660px);
                //创建拼接使用的Bitmap
                mReturnBitmap = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mReturnBitmap);
                //获取头图的Bitmap
                Bitmap topBitmap = LUtils.zoomImg(headBitmap, imgWidth, imgHeight);
                canvas.drawBitmap(topBitmap, 0, 0, null);
                //小程序码区域
                int picSize = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_306px);
                Path path = new Path();
                int round = mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_16px);
                //设置小程序码绘制的Path
                path.addRoundRect((imgWidth - picSize) / 2f, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px) - picSize, (imgWidth + picSize) / 2f, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px), round, round, Path.Direction.CW);
                canvas.save();
                //裁切拼接小程序码
                canvas.clipPath(path);
                canvas.drawBitmap(LUtils.zoomImg(mActionCodeBitmap, picSize, picSize), (imgWidth - picSize) / 2f, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px) - picSize, null);
                canvas.restore();
                //邀请语
                TextPaint contentPaint = new TextPaint();
                contentPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_42pt));
                contentPaint.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                // The invite line comes from a string resource chosen by source; any source other
                // than 1828 or 1892 leaves it empty.
                String secondPaint = "";
                if (fromWhere==1828){
                    secondPaint = mContext.getString(R.string.text_action_invite);
                }else if (fromWhere==1892){
                    secondPaint = mContext.getString(R.string.text_group_invite);
                }
                StaticLayout mTextLayout = new StaticLayout(secondPaint, contentPaint, imgWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                // From here until the restore, every translate is relative to the previous one.
                // For a one-line title, the text tops are therefore at the dimensions 300
                // (invite), 410 (title, shifted right by 210), 520 (first description), 596
                // (second description, shifted right by 260) and 672 (fee).
                canvas.save();
                canvas.translate(0, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px));
                mTextLayout.draw(canvas);
                //绘制标题
                contentPaint.reset();
                contentPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_56pt));
                contentPaint.setColor(ContextCompat.getColor(mContext, R.color.color_333333));
                String title = mWXMiniMessage.getTitle();
                StaticLayout titleLayout = new StaticLayout(title, contentPaint, mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_804px), Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_110px));
                titleLayout.draw(canvas);
                //绘制描述
                contentPaint.reset();
                contentPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_i6_42pt));
                contentPaint.setColor(ContextCompat.getColor(mContext, R.color.color_666666));
                // A title that wraps moves the description down by the 170px dimension instead of
                // the 110px one, and the x shift of 210 is undone.
                if (titleLayout.getLineCount() == 1) {
                    canvas.translate(-mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_110px));
                } else {
                    canvas.translate(-mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_170px));
                }
                mTextLayout = new StaticLayout(topDescription, contentPaint, imgWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                mTextLayout.draw(canvas);
                //绘制第二段描述
                canvas.translate(mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_76px));
                // The second description is wrapped to the poster width minus the 260px dimension
                // on each side, so it stays centred under the first.
                StaticLayout subLayout = new StaticLayout(subDescription, contentPaint, imgWidth - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px) * 2, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                subLayout.draw(canvas);
                if (subLayout.getLineCount() == 1) {
                    canvas.translate(-mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_76px));
                } else {
                    canvas.translate(-mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px), mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_120px));
                }

                //绘制费用
                String money = "";
                if (fromWhere == 1828) {
                    ActivitySimpleBean activitySimpleBean = mShareActivityBean.getActivitySimpleBean();
                    if (activitySimpleBean != null) {
                        int unitPrice = activitySimpleBean.getUnitPrice();
                        // The price is an int divided by 100 with the fraction dropped, so 12999
                        // shows "¥  129". A price of zero or less leaves the line empty.
                        if (unitPrice > 0) {
                            money = "¥  " + (int) (unitPrice / 100);
                        }
                    } else {
                        money = null;
                    }
                } else if (fromWhere == 1892) {
                    money = "";
                }
                StaticLayout moneyLayout = new StaticLayout(money, contentPaint, imgWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                moneyLayout.draw(canvas);
                canvas.restore();
                //拼接二维码提示信息
                String codeString = "";
                if (fromWhere == 1828) {
                    codeString = "长按屏幕识别二维码进入活动";
                } else if (fromWhere == 1892) {
                    codeString = "长按屏幕识别二维码加入分组";
                }
                // After the restore, this translate is measured from the untranslated origin,
                // placing the hint the 210px dimension above the bottom; it reuses the
                // description's size and colour.
                canvas.translate(0, imgHeight - mContext.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_210px));
                mTextLayout = new StaticLayout(codeString, contentPaint, imgWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, true);
                mTextLayout.draw(canvas);
                // Scales by 0.8 per side, about 64% of the area, per pass until the byte count is
                // at most 5468160. A 1240x1660 poster (8233600 bytes) fits after one pass at
                // 992x1328.
                if (mReturnBitmap != null) {
                    Matrix matrix = new Matrix();
                    while (mReturnBitmap.getByteCount() > 5468160) {
                        matrix.setScale(0.8f, 0.8f);
                        mReturnBitmap = Bitmap.createBitmap(mReturnBitmap, 0, 0, mReturnBitmap.getWidth(), mReturnBitmap.getHeight(), matrix, true);
                    }
                }
                ShareUtils.shareWeixinChatGroup(mContext, mReturnBitmap, true);
            }
        }

    }

    /*
     * 下载分享图片后分享到微信
     * */
    private class DownImage extends SimpleAsyncTask<String, Void, Bitmap> {
        /**
         * Forwarded only to the generic link share, where it chooses the timeline over a chat.
         */
        boolean shareTimeline;

        DownImage(boolean shareTimeline) {
            this.shareTimeline = shareTimeline;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return AndroidUtils.getHttpImg(params[0]);
        }

        /**
         * Chooses how to share. With no mini program path it makes a generic link share using the
         * downloaded thumbnail and the timeline flag. A personal-homepage path opens the snapshot
         * dialog instead, which does not use the download. Any other path shares a mini program
         * card with the downloaded thumbnail at quality 80.
         */
        @Override
        protected void onPostExecute(Bitmap hqBitmapHead) {
            if (!TextUtils.isEmpty(mWXMiniMessage.getPath())){
                if (mWXMiniMessage.getPath().contains("pages/index/index?to=personalHomePage")){
                    //需要提前按需要生成View
                    shareFootprint(mWXMiniMessage.getWebpageUrl(), mWXMiniMessage.getUserName(), mWXMiniMessage.getPath(), mWXMiniMessage.getTitle(), mWXMiniMessage.getWxMinDescription());
                }else {
                    ShareUtils.shareMiniProgramWeixin(mContext, mWXMiniMessage.getWebpageUrl(), mWXMiniMessage.getUserName(), mWXMiniMessage.getPath(), mWXMiniMessage.getTitle(), mWXMiniMessage.getWxMinDescription(), hqBitmapHead, false, 80);
                }
            }else {
                //使用通用方法
                ShareUtils.shareWeixin(mContext, mWXMiniMessage.getTitle(), mWXMiniMessage.getWxMinDescription(), mWXMiniMessage.getWebpageUrl(), hqBitmapHead, shareTimeline);
            }
        }
    }

}
