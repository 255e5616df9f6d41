/*
 * Builds share-menu entries and sends shared content out of the app: WeChat web-page, image and
 * mini-program messages through the WeChat open SDK, SMS and mail intents, clipboard copy, and a
 * server report of a finished share. Each WeChat sender creates its own IWXAPI from the same app
 * id, checks that WeChat is installed, fills a WXMediaMessage, picks the timeline or chat scene
 * from a flag and sends the request, so no state is shared between calls. The only shared state
 * touched is the pending share-callback bean on the application object, which ShareCallBack
 * clears. Base64 helpers turn Java-serialized objects into strings and back, and a small helper
 * checks a runtime permission.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareType;
import cn.com.valralia.tf.tools.ToolDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.WBShareActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.utils.LUtils;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.bean.ShareCallBackBean;
import com.ralvevo.haoqiu.bean.ShareWeiBoBean;
import com.ralvevo.haoqiu.instantmessage.util.BitmapUtils;
import com.ralvevo.haoqiu.response.article.ShareCallBackResponse;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.staticlayout.MyStaticLayout;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareUtils {

    /**
     * Used only to record exceptions from thumbnail encoding and from the share-callback request.
     */
    private static final Logger log = LoggerFactory.getLogger(ShareUtils.class);

    /**
     * Passed to every WXAPIFactory.createWXAPI call in this class, so all WeChat shares go through
     * this one registration.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Default body text for web-link share beans; the entry at index 6 repeats the same literal
     * inline rather than using this constant.
     */
    public final static String SHARE_CONTENT = "不独行，分享才快乐，给您分享了一条链接，快进来看看吧!";

    public final static String SHARE_MSTAIL = "分享网页链接";

    /**
     * Picture URL put on every bean from both builders and on the ToolDetail of the two
     * feed-posting entries.
     */
    public final static String LOGO_URL = "https://cdn.golfapp.example/app_logo.jpg";

    /**
     * Returns seven beans in menu order, all with the same title, link, body, tail and logo.
     * Indices 0 to 5 map to ShareType.findByValue(i), while the last entry uses value 8. Only the
     * entries at index 4 and index 6 carry a ToolDetail, which is what the in-app posting targets
     * read instead of the bean's own fields.
     */
    public static List<ShareBean> shareWebBeanData(String title, String link) {
        List<ShareBean> beans = new ArrayList<ShareBean>();
        beans.clear();
        for (int i = 0; i < 7; i++) {
            ShareBean bean = new ShareBean();
            bean.setTitle(title);
            bean.setContent(SHARE_CONTENT);
            bean.setLink(link);
            bean.setMsgTail(SHARE_MSTAIL);
            bean.setPic(LOGO_URL);

            if (i == 0) {
                bean.setName("微信好友");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 1) {
                bean.setName("朋友圈");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 2) {
                bean.setName("新浪微博");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 3) {
                bean.setName("云高好友");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 4) {
                bean.setName("云高动态");
                bean.setShareType(ShareType.findByValue(i));
                // Picture media type plus the same link and body, so the in-app post shows the
                // logo as its image.
                ToolDetail toolDetail = new ToolDetail();
                toolDetail.setContent(SHARE_CONTENT);
                toolDetail.setLink(link);
                toolDetail.setPic(LOGO_URL);
                toolDetail.setMediaType(MediaType.PICTURE);
                bean.setToolDetail(toolDetail);
            }
            else  if (i == 5) {
                bean.setName("复制链接");
                bean.setShareType(ShareType.findByValue(i));
            } else {
                bean.setName("圈动态");
                // Value 8 rather than 6: the loop index and the share-type value differ only for
                // this last entry.
                bean.setShareType(ShareType.findByValue(8));
                ToolDetail toolDetail = new ToolDetail();
                toolDetail.setContent( "不独行，分享才快乐，给您分享了一条链接，快进来看看吧!");
                toolDetail.setPic(LOGO_URL);
                toolDetail.setLink(link);
                toolDetail.setMediaType(MediaType.PICTURE);
                bean.setToolDetail(toolDetail);
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Builds seven invite beans whose title and body come from string resources and whose link and
     * tail are fixed. Only indices 0, 1, 2 and 5 get a name and share type; indices 3, 4 and 6 are
     * still added with just the shared fields set.
     */
    public static List<ShareBean> shareFriendBeanData() {
        List<ShareBean> beans = new ArrayList<ShareBean>();
        for (int i = 0; i < 7; i++) {
            ShareBean bean = new ShareBean();
            bean.setTitle(HaoQiuApplication.app.getResources().getString(R.string.text_share_wx_title));
            bean.setContent(HaoQiuApplication.app.getResources().getString(R.string.text_share_wx_content));
            bean.setLink("http://res.golfapp.example/activity/mobi/index.html");
            bean.setMsgTail("云高高尔夫");
            bean.setPic(LOGO_URL);

            if (i == 0) {
                bean.setName("微信好友");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 1) {
                bean.setName("朋友圈");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 2) {
                bean.setName("新浪微博");
                bean.setShareType(ShareType.findByValue(i));
            }
            else  if (i == 5) {
                bean.setName("复制链接");
                bean.setShareType(ShareType.findByValue(i));
            }
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Sends a web-page card to WeChat. When shareToFriend is true the card goes to the timeline
     * scene, otherwise to a chat session. A null bitmap leaves the message without a thumbnail
     * rather than failing.
     */
    public static void shareWeixin(Context context, String title, String description,
                                   String url, Bitmap bitmap, boolean shareToFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        GLog.d("ShareUtils","LINE");
        if (api.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            msg.description = description;
            if (bitmap != null) {
                msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmap, 0);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Current time in milliseconds tags the request, so two shares started in the same
            // millisecond carry the same transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (shareToFriend) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            GLog.d("ShareUtils","LINE");
            api.sendReq(req);
        } else {
            // When WeChat is missing, no request is built and the user only sees this toast.
            ToastUtil.show(R.string.please_install_wechat_first);
        }
    }

    /**
     * Same flow as the overload above, but reads link, title and body from the bean and trims them
     * first. Both getTitle() and getContent() must be non-null, since length() is called on them
     * directly.
     */
    public static void shareWeixin(Context context, ShareBean shareBean, Bitmap bitmap,
                                   boolean shareToFriend,ShareTypeMsgEnum shareTypeMsg) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if (api.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = shareBean.getLink();
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // A 300-character title is at least 256, so it becomes its first 250 characters plus
            // "..." (253 in all); a 255-character title passes through unchanged.
            msg.title = shareBean.getTitle().length() >= 256 ? shareBean.getTitle().substring(0, 250) + "..." : shareBean.getTitle();
            // A 600-character body is cut to its first 500 characters, with no ellipsis added,
            // unlike the title.
            msg.description = shareBean.getContent().length() >= 512  ? shareBean.getContent().substring(0, 500) : shareBean.getContent();
            if(shareTypeMsg == ShareTypeMsgEnum.DYMAMIC)
            {
                // For dynamic posts that have a picture with a positive image width, a play icon
                // is merged over the thumbnail at scale 0.2 before encoding.
                if(!"".equals(shareBean.getPic()) && shareBean.getMeidaBean().getImageWidth()>0 )
                    bitmap = BitmapUtils.mergeThumbnailBitmap(bitmap, BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_play_medium), 0.2f);
            }
            if (bitmap != null) {
                msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmap, 0);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            if (shareToFriend) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }
            api.sendReq(req);
        } else {
            ToastUtil.show(R.string.please_install_wechat_first);
        }
    }

    /**
     * Shares the bitmap itself as a WeChat image message, with a second encoding of it as the
     * thumbnail. When WeChat is installed but the bitmap is null, nothing is sent and no toast is
     * shown.
     */
    public static void shareWeixinChatGroup(Context context, Bitmap bitmap, boolean shareToFriend){
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if(api.isWXAppInstalled()) {
            if (bitmap != null) {
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmap, 1);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (shareToFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }
        }else {
            ToastUtil.show(R.string.please_install_wechat_first);
        }
    }

    /**
     * Both overloads hand the bean straight to WBShareActivity, which does the actual posting.
     */
    public static void shareWeibBo(Context context,ShareBean shareBean){
        WBShareActivity.startWBactivity(context,shareBean);
    }
    public static void shareWeibBo(Context context,ShareWeiBoBean shareBean){
        WBShareActivity.startWBactivity(context,shareBean);
    }

    /**
     * Sends a mini-program card; webpageUrl is the page shown by WeChat clients that cannot open
     * the mini-program. With a null bitmap the method returns at once, without even the install
     * toast.
     */
    public static void shareMiniProgramWeixin(Context context, String webpageUrl, String userName, String path, String title,
                                              String description, Bitmap bitmap, boolean shareToFriend,int imageWidth ) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if (bitmap != null) {
            if(api.isWXAppInstalled()) {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
                miniProgramObj.userName = userName; // 小程序原始id
                miniProgramObj.path = path; //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = description;
                try {
                    // Widths below 20 are raised to 20, so an imageWidth of 0 or -5 reaches the
                    // encoder as 20 and a width of 300 passes unchanged.
                    msg.thumbData = MyBitmapUtils.bmpToByteArrays(bitmap, imageWidth < 20 ? 20 : imageWidth);
                } catch (Exception e) {
                    // An encoding failure is only logged, and the card is still sent, just without
                    // a thumbnail.
                    log.error(e.getMessage(),e);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (shareToFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }else {
                ToastUtil.show(R.string.please_install_wechat_first);
            }
        }
    }

    /**
     * Fills the mini-program object the same way, then leaves drawing and sending to create, which
     * chooses the scene on its own. Nothing happens, and no toast is shown, when the bitmap is
     * null or WeChat is missing.
     */
    public static void shareMiniWeixin(Context context, String webpageUrl, String userName, String path, String title,
                                       String description, Bitmap bitmap, final boolean shareToFriend, int imageWidth) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if (bitmap != null) {
            if(api.isWXAppInstalled()) {
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
                miniProgramObj.userName = userName; // 小程序原始id
                miniProgramObj.path = path; //小程序页面路径
                create( context, bitmap, title, description,miniProgramObj,api);
            }
        }
    }


    /**
     * Same as shareMiniProgramWeixin except that the thumbnail is always encoded with the fixed
     * value 20, whatever the bitmap size.
     */
    public static void shareMiniProgramWeixinWebivew(Context context,  String title, String userName, String description, String path, String webpageUrl, Bitmap bitmap, boolean shareToFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if (bitmap != null) {
            if(api.isWXAppInstalled()) {

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
                miniProgramObj.userName = userName; // 小程序原始id
                miniProgramObj.path = path; //小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = title;
                msg.description = description;
                try {
                    msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmap, 20);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (shareToFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }else {
                ToastUtil.show(R.string.please_install_wechat_first);
            }
        }
    }

    /**
     * Draws a share card on a new bitmap sized to the screen: the picture on top, then a white
     * panel holding the title (up to three lines), the description (up to two lines), and the
     * title again in a larger gray font near the bottom. It then shrinks that bitmap under a byte
     * limit and sends a mini-program message to the timeline.
     */
    private static void create(Context context, Bitmap bitmap, String title, String description,WXMiniProgramObject miniProgramObj, IWXAPI api) {
        Bitmap thumb=null;
        if (bitmap != null) {
            String cardDescription = description;
            int width = ScreenUtils.getScreenWidth(context);
            // Card aspect is 7:10, so a 1080-pixel-wide screen gives 1080 by 1542 (integer
            // division of 10800 by 7).
            int height = ScreenUtils.getScreenWidth(context) * 10 / 7;
            thumb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(thumb);

            //top 60%
            Bitmap menuBmp = LUtils.zoomImg(bitmap, width, width * 6 / 10);
            // The picture is zoomed to full width and 6/10 of the width in height, so at 1080 wide
            // it is 648 pixels tall, about 42 percent of the 1542-pixel card.
            canvas.save();
            Path path = new Path();
            path.addRect(0, 0, width, height, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawBitmap(menuBmp, 0,0, null);
            // Lays black at alpha 77 of 255 (about 30 percent) over the picture to darken it;
            // restore then drops the clip before the panel is drawn.
            canvas.drawARGB(77, 0, 0, 0);
            canvas.restore();

            //bottom 40%
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            // The paint is still white and unstyled here, so this fills the area from the bottom
            // of the picture to the bottom of the card.
            canvas.drawRect(0, menuBmp.getHeight(), width, height, textPaint);
            // Text width is the screen width minus the 120px margin dimension, so the text keeps
            // its left and right margins.
            int actWidth = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_120px);
            textPaint.reset();
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_48pt));
            // The title is limited to three lines and ends in an ellipsis when it runs longer.
            StaticLayout msl = MyStaticLayout.getMyStaticLayout(title, textPaint, actWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false, TextUtils.TruncateAt.END, actWidth, 3);
            canvas.save();
            // The title starts 60px from the left and 40px below the picture, in dimension units.
            canvas.translate(context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px), menuBmp.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_40px));
            msl.draw(canvas);
            canvas.restore();


            textPaint.reset();
            // Descriptions of 50 or more characters get "..." added; a trailing full-width comma
            // or full stop is dropped first, so a 60-character text ending in "。" becomes 59
            // characters plus "...". Shorter descriptions are drawn as given.
            if(description.length() >=50) {
                if (!description.endsWith("，") && !description.endsWith("。")) {
                    cardDescription = description + "...";
                } else {
                    cardDescription = description.substring(0, description.length() - 1) + "...";
                }
            }
            textPaint.setColor(ContextCompat.getColor(context, R.color.color_666666));
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_24pt));
            StaticLayout csl = MyStaticLayout.getMyStaticLayout(cardDescription, textPaint, actWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false, TextUtils.TruncateAt.END, actWidth, 2);
            canvas.save();
            // The description starts below the title by its measured height plus a 64px gap, so a
            // title that wraps to three lines pushes it down.
            canvas.translate(context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_60px), menuBmp.getHeight() + context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_64px)+msl.getHeight());
            csl.draw(canvas);
            canvas.restore();

            textPaint.reset();
            textPaint.reset();
            textPaint.setColor(ContextCompat.getColor(context, R.color.color_666666));
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_i6_32pt));
            SpannableString spannableString = new SpannableString(title);

            // A plain StaticLayout with no line limit, so a long title here can wrap onto as many
            // lines as it needs.
            StaticLayout tsl=new StaticLayout(spannableString,textPaint, actWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,true);
            canvas.save();
            // The repeated title is placed 260px from the left and 200px above the bottom edge,
            // lowered by half of its own height.
            canvas.translate(context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_260px), height - context.getResources().getDimensionPixelSize(R.dimen.margin_val_i6_200px)+tsl.getHeight()/2.0f);
            tsl.draw(canvas);
            canvas.restore();
        }
        if (thumb != null) {
            Matrix matrix = new Matrix();

            // shrink step by step until the bitmap fits the size limit
            while(thumb.getByteCount() > 5468160){
                // Each pass scales both sides by 0.9, so the byte count falls to about 81 percent
                // per pass. A 1080 by 1542 ARGB_8888 card holds 6,661,440 bytes, which is above
                // 5,468,160; one pass gives about 972 by 1388, or about 5,396,544 bytes, and the
                // loop stops.
                matrix.setScale(0.9f, 0.9f);
                thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(), matrix, true);
            }

            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The timeline scene is fixed here, so every share that goes through create lands on
            // the timeline.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

    /**
     * Sends the bitmap as an image message with a title and description, scene chosen by
     * shareToFriend. A null bitmap sends nothing when WeChat is installed.
     */
    public static void shareMiniProgramWeixinWebivew(Context context, String title, String description, Bitmap bitmap, boolean shareToFriend) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        if(api.isWXAppInstalled()) {
            if (bitmap != null) {
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.thumbData = MyBitmapUtils.bmpToByteArray(bitmap, 1);
                msg.description = description;
                msg.title = title;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (shareToFriend) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                api.sendReq(req);
            }
        }else {
            ToastUtil.show(R.string.please_install_wechat_first);
        }
    }


    /**
     * Reports a finished share to the server through NetworkUtils.toRequest. On success, or when
     * the request throws, the application's pending ShareCallBackBean is cleared, so the same
     * share is not reported twice.
     */
    public static void ShareCallBack(final Context context,final ShareCallBackBean shareCallBackBean){


        BaseRequsetListener<Object> requsetListener=new BaseRequsetListener<Object>() {
            // Filled inside doRequst just before the service call and passed along as the app
            // version.
            String version;

            @Override
            public Object doRequst() {
                ShareCallBackResponse shareCallBackResponse = null;
                try {
                    version=AndroidUtils.getVersion(context);
                    // The session id comes from the application context, not from the context
                    // argument; the share id, share type and share source come from the bean.
                    shareCallBackResponse = ArticleService.ShareCallBack(UserManager.getSessionId(HaoQiuApplication.getContext()),shareCallBackBean.getShareId(),
                            shareCallBackBean.getShareType().getValue(),shareCallBackBean.getShareFrom().getValue(),version);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    // On any failure the response stays null and the pending bean is dropped, so
                    // it is not retried.
                    HaoQiuApplication.app.setShareCallBackBean(null);
                }
                return shareCallBackResponse;
            }

            @Override
            public void onSuccess(Object object) {
                HaoQiuApplication.app.setShareCallBackBean(null);
            }
        };
        NetworkUtils.toRequest(requsetListener);
    }

    /**
     * Opens the default SMS composer with the message in the sms_body extra. A non-empty link is
     * appended after a fixed prompt; null or empty leaves the text unchanged. Any exception, such
     * as no app handling the intent, only shows a toast.
     */
    public static void shareSms(Context context,String shareMsg,String shareImage) {
        try{
            if(shareImage != null && !shareImage.isEmpty()) shareMsg += "详情请点击" + shareImage;

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", shareMsg);
            sendIntent.setType("vnd.android-dir/mms-sms");
            context.startActivity(sendIntent);

        }catch (Exception e){
            ToastUtil.show("该手机不支持发送短信息");
        }
    }

    /**
     * Same as above, but the smsto URI fills in the recipient number, and the action is SENDTO
     * rather than VIEW.
     */
    public static void shareSms(Context context,String shareMsg,String shareImage,String touserphone){
        try{
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:"+touserphone));
            if(shareImage != null && !shareImage.isEmpty()) shareMsg += "详情请点击" + shareImage;
            sendIntent.putExtra("sms_body", shareMsg);
            context.startActivity(sendIntent);

        }catch (Exception e){
            ToastUtil.show("该手机不支持发送短信息");
        }
    }
    /**
     * Opens a chooser of mail apps with the subject and, as body text, the tail joined directly to
     * the link with no separator. There is no try/catch here, so a failing startActivity reaches
     * the caller.
     */
    public static void shareMail(Context context,String subject,String msgTail,String shareImage ){

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("plain/text");
        // Passes an empty string as the recipient extra, so the user types the address in the mail
        // app.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, "");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msgTail+shareImage);//内容


        context.startActivity(Intent.createChooser(sendIntent,"请选择邮件发送软件"));

    }
    /**
     * Puts the content on the clipboard as plain text through the android.text ClipboardManager
     * API.
     */
    public static void copy(Context context,String content){
        ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
    }

    /**
     * Java-serializes the list and Base64-encodes the bytes; every element must be Serializable or
     * writeObject throws NotSerializableException. String2SceneList reverses it.
     */
    public static String SceneList2String(List SceneList) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(SceneList);
        // Base64.DEFAULT breaks lines in the output; decoding with DEFAULT accepts those breaks,
        // so the pair round-trips.
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return productBase64;
    }

    public static List String2SceneList(String SceneString) throws IOException, ClassNotFoundException {

        byte[] mobileBytes = Base64.decode(SceneString.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new  ObjectInputStream(bais);
        // The cast throws ClassCastException if the string encodes an object that is not a List.
        List SceneList = (List) ois.readObject();
        ois.close();
        return SceneList;
    }

    /**
     * Same Base64 encoding of Java serialization as SceneList2String, for any Serializable object;
     * String2Sceneobj decodes it.
     */
    public static String SceneObj2String(Object obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        oos.close();
        return productBase64;
    }

    /**
     * Returns the object as Object; the caller must cast it to the type it expects.
     */
    public static Object String2Sceneobj(String SceneString) throws IOException, ClassNotFoundException {

        byte[] mobileBytes = Base64.decode(SceneString.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new  ObjectInputStream(bais);
        Object object = ois.readObject();
        ois.close();
        return object;
    }

    /**
     * True only when the permission is granted; both denied and unknown permissions give false.
     */
    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
