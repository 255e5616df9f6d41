/*
 * Renders the shared parts of one chat message row and handles its option menus. The constructor
 * caches the views that every row has, then calls the subclass hook onfindViewById. setViewData
 * stores the message, its list position and the previous message. It then fills the time header,
 * avatar, sending and failed status, avatar clicks and nickname, and only after that runs the
 * subclass hooks settingDo and setItemOnClick. Saving media to the phone downloads on a plain
 * thread and reports back through a main-looper handler using numeric codes. Saving to a circle
 * album first asks the server to check or create the album, then downloads the image and either
 * opens the album screen or uploads into the new album.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.valralia.tf.circle.CheckAndCreateResultBean;
import cn.com.valralia.tf.circle.CircleAlbumImageSimpleBean;
import cn.com.valralia.tf.circle.CircleMediaType;
import cn.com.valralia.tf.circle.CircleUploadMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.album.CircleAlbumActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.data.ConnectionTaskUtil;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply row-specific views and clicks through the abstract hooks. The package-visible
 * fields below let them read the current message and the shared views.
 */
public abstract class BaseItemHolder {
    private static final Logger log = LoggerFactory.getLogger(BaseItemHolder.class);

    /**
     * Callback for findPathFromMsg. It is invoked on the worker thread that downloaded the file,
     * and only when a non-null local path was obtained.
     */
    public interface OnGetter {
        void onGrtPath(String path);
    }

    private TextView user_alias;
    /**
     * Main-looper handler created once per holder. Worker threads post save results to it, so
     * toasts and dismissing the loading dialog run on the UI thread.
     */
    private final Handler handler;
    /**
     * Most recently built option dialog. It is replaced each time a menu is built, and the item
     * callbacks dismiss it.
     */
    private Dialog dialog = null;
    public Context context;
    boolean isTeam;
    boolean isMine;
    public MessageAdapter adapter;
    public View converView;
    TextView tv_error_type;
    TextView tv_content_time;
    /**
     * Holds the message of the latest setViewData call. Some callbacks read
     * BaseItemHolder.this.message when they run, which gives them the most recently bound message,
     * not necessarily the one bound when the callback was created.
     */
    IMMessage message;
    ImageView iv_head;
    public String avatar;
    ProgressBar mProgressBar;
    /**
     * Message shown just above this one. It is used only to decide whether the time header
     * appears, and is null when there is none.
     */
    IMMessage lastMessage;
    int position;

    /**
     * Decodes worker results by msg.what: 1 is a saved video whose path is shown, 2 is a failed
     * save, 3 is a video download that gave no path, and 4 is a saved image whose path is shown as
     * is. Every case also dismisses the loading dialog when the context is a BaseActivity.
     */
    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String path = msg.getData().getString("file");
                    GLog.d(path);
                    // Shortens the shown path, e.g. /storage/emulated/0/Movies/a.mp4 becomes
                    // /sdcard/Movies/a.mp4. requireNonNull throws if the bundle has no "file"
                    // entry.
                    if (Objects.requireNonNull(path).indexOf("storage/emulated/0") >= 0) {
                        path = path.replace("storage/emulated/0", "sdcard");
                    }
                    ToastUtil.show(String.format(
                            context.getResources().getString(
                                    R.string.text_save_to), path));
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                    break;
                case 2:
                    ToastUtil.show(context.getResources().getString(
                            R.string.text_save_fail));
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                    break;
                case 3:
                    ToastUtil.show(context.getResources().getString(
                            R.string.text_no_sdcard_hint));
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                    break;
                case 4:
                    // Image saves show the raw path, without the sdcard rewrite applied to videos
                    // in case 1.
                    ToastUtil.show(msg.getData().getString("file"));
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                    break;
            }
        }
    }

    /**
     * setUpView runs last, after every field here is set, so the subclass onfindViewById already
     * sees context, adapter and the team/mine flags. Subclass field initialisers have not run yet
     * at that point, because the super constructor finishes first.
     */
    public BaseItemHolder(Context context, View itemView, MessageAdapter adapter, boolean isTeam, boolean isMine) {
        this.context = context;
        this.converView = itemView;
        this.adapter = adapter;
        this.isTeam = isTeam;
        this.isMine = isMine;
        handler = new MyHandler();
        setUpView();
    }

    /**
     * Lets subclasses look up views inside this row's root view, as setUpView does for the shared
     * views.
     */
    protected <T extends View> T findViewById(int id) {
        return converView.findViewById(id);
    }

    /**
     * setStatus tolerates a layout without the progress bar or status label, since it checks them
     * for null. iv_head, tv_content_time and user_alias are used without checks elsewhere, so each
     * row layout must contain them.
     */
    public void setUpView() {
        iv_head = converView.findViewById(R.id.iv_head);
        tv_content_time = converView.findViewById(R.id.tv_time);
        tv_error_type = converView.findViewById(R.id.tv_msg_status);
        mProgressBar = converView.findViewById(R.id.pb_sending);
        user_alias = converView.findViewById(R.id.user_alias);
        onfindViewById();
    }

    /**
     * The fields are assigned first because isReceivedMessage, used by the avatar, click and
     * nickname steps, reads this.message. The subclass hooks run last, after all shared views are
     * filled.
     */
    public void setViewData(IMMessage message, int position, IMMessage lastMessage) {
        this.message = message;
        this.position = position;
        this.lastMessage = lastMessage;
        setShowTime(message, lastMessage);
        setHeadUrl(message);
        setStatus(message);
        setOnClick(message);
        setShowNickname(isTeam, message);
        settingDo();
        setItemOnClick();
    }

    /**
     * In a team chat, the name comes from the cached user info for the session id when that entry
     * has a non-empty remark name; otherwise it comes from the im_nick_name extension key, or an
     * empty string when there is no extension. Messages sent by this user always show the stored
     * display_name instead. Outside teams the label is hidden.
     */
    private void setShowNickname(boolean isTeam, IMMessage message) {
        if (isTeam) {
            Map<String, String> data = YunXinMsgUtil.getExtensionData(message);
            String userNickName;
            if (IMYunXinUserInfoManager.getInstance().getUserInfo(message.getSessionId()) != null && !TextUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(message.getSessionId()).getRemarkName())) {
                userNickName = IMYunXinUserInfoManager.getInstance().getUserInfo(message.getSessionId()).getNiceName();
            } else {
                userNickName = data != null ? data.get("im_nick_name") : "";
            }
            if (!isReceivedMessage()) {
                userNickName = SharedPreferencesManager.getStringByKey(HaoQiuApplication.getContext(), "display_name");
            }
            user_alias.setText(userNickName);
            user_alias.setVisibility(View.VISIBLE);
        } else {
            user_alias.setText("..");
            user_alias.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a time header for the first row, when there is no previous message, or when more than
     * three minutes (180000 ms) passed since the previous message. E.g. previous at 10:00:00 and
     * this one at 10:02:59 gives 179000 ms, so the header is hidden; at 10:03:01 it is shown.
     */
    private void setShowTime(IMMessage message, IMMessage lastMessage) {
        if (message == null) {
            tv_content_time.setVisibility(View.GONE);
        } else if (position == 0) {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
        } else if (lastMessage == null) {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
        } else if ((message.getTime() - lastMessage.getTime()) <= 3 * 60 * 1000) {
            tv_content_time.setVisibility(View.GONE);
        } else {
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context, message.getTime(), true));
        }
    }

    /**
     * The account whose avatar is looked up is the peer in one-to-one chats and the sender
     * otherwise. Cached user info with a non-empty head_pic wins, the im_head_pic extension value
     * is the fallback, and own messages use the stored head_image. Any exception here is only
     * logged.
     */
    private void setHeadUrl(IMMessage message) {
            try {
                String headUrl = "";
                String account = "";
                //根据账号获取到头像
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    account = message.getSessionId();
                } else {
                    account = message.getFromAccount();
                }
                if (IMYunXinUserInfoManager.getInstance().getUserInfo(account) != null && !TextUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(account).getHead_pic())) {
                    headUrl = IMYunXinUserInfoManager.getInstance().getUserInfo(account).getHead_pic();
                } else {
                    headUrl = YunXinMsgUtil.getExtensionData(message) != null ? YunXinMsgUtil.getExtensionData(message).get("im_head_pic") : "";
                }
                avatar = headUrl;
                if (!isReceivedMessage()) {
                    avatar = SharedPreferencesManager.getStringByKey(HaoQiuApplication.getContext(), "head_image");
                }
                GlideImageUtil.Load(HaoQiuApplication.app, iv_head, avatar);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

    }

    /**
     * The spinner stays invisible for image and video messages whatever their status, and for
     * other types it shows only while sending. The failure label shows only on fail. Tapping it
     * hands the message to the adapter's event listener, which is fetched at tap time, not at bind
     * time.
     */
    public void setStatus(IMMessage message) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility((message.getMsgType() == MsgTypeEnum.image || message.getMsgType() == MsgTypeEnum.video) ? View.INVISIBLE : (message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.INVISIBLE));
        }
        if (tv_error_type != null) {
            tv_error_type.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
            tv_error_type.setOnClickListener(v ->
                    adapter.getEventListener().onFailedBtnClick(message));
        }
    }

    /**
     * The avatar long press is attached only in team sessions. It inserts a mention into the
     * visible MessageFragemnt's input only for incoming messages. The account and nickname come
     * from the cached user info or, failing that, from the im_account and im_nick_name extension
     * keys.
     */
    public void setOnClick(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            iv_head.setOnLongClickListener(v -> {
                if (isTeam) {
                    String account = "";
                    String nickName = "";
                    if (message.getSessionType() == SessionTypeEnum.P2P) {
                        account = message.getSessionId();
                    } else {
                        account = message.getFromAccount();
                    }
                    if (IMYunXinUserInfoManager.getInstance().getUserInfo(account) != null) {
                        YXUserInfoEntity yXUserInfo = IMYunXinUserInfoManager.getInstance().getUserInfo(account);
                        if (yXUserInfo != null) {
                            account = yXUserInfo.getYx_account();
                            nickName = yXUserInfo.getNiceName();
                        }
                    } else {
                        Map<String, String> userInfo = YunXinMsgUtil.getExtensionData(message);
                        if (userInfo != null) {
                            account = userInfo.get("im_account");
                            nickName = userInfo.get("im_nick_name");
                        } else {
                            account = "";
                        }
                    }
                    Fragment visibleFragment = this.getVisibleFragment();
                    if (visibleFragment instanceof com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt) {
                        com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt fragment = (MessageFragemnt) visibleFragment;

                        if (fragment.getAitManager() != null) {
                            if (message.getDirect() == MsgDirectionEnum.In) {
                                fragment.getAitManager().insertAitExterior(account, nickName);
                            }
                        }
                    }
                }
                // Returning true consumes the long press, so the avatar click listener does not
                // also fire.
                return true;
            });
        }

        // Opens the sender's profile. For incoming messages the member id comes from the extension
        // data, or 0 without it; for own messages it comes from the stored member_id.
        iv_head.setOnClickListener(view -> {
            int memberId = YunXinMsgUtil.getExtensionData(message) != null ? YunXinMsgUtil.getExtensionDataMemberId(message) : 0;
            if (!isReceivedMessage()) {
                memberId = SharedPreferencesManager.getIntByKey(HaoQiuApplication.getContext(), "member_id");
            }
            UserMainActivity.startUserMainActivity(context, memberId);
        });

    }

    /**
     * Reads the field message, so it is only meaningful after setViewData has run.
     */
    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Called from the constructor; row-specific views should be looked up here.
     */
    public abstract void onfindViewById();

    /**
     * Called as the last step of setViewData.
     */
    public abstract void setItemOnClick();

    /**
     * Called in setViewData after the shared views are filled and before setItemOnClick.
     */
    public abstract void settingDo();

    public abstract void refresh();

    /**
     * The delete item dismisses the list dialog and opens a confirmation. On confirm, the media
     * file of the holder's current message is deleted and the passed message is removed from the
     * adapter.
     */
    public void showDeleteViewHolderOptions(IMMessage message) {
        CustomListDialog.Builder cameraBuilder = new CustomListDialog.Builder(context);
        cameraBuilder.setItem1(R.string.text_delete, view -> {
            if (this.dialog != null) {
                dialog.dismiss();
            }
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    dialog.dismiss();
                    com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil.deleteMessageFile(BaseItemHolder.this.message);
                    adapter.removeData(message);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            }, R.string.delete_message_confirm, R.string.sure, R.string.text_cancel);
        });
        // Stored before show, so the item callbacks, which run later, can reach and dismiss it.
        dialog = cameraBuilder.create();
        dialog.show();
    }

    /**
     * Text rows offer copy and delete. Copy puts the text content on the clipboard and resets the
     * saved copied-picture path to an empty string.
     */
    public void showTextSendViewHolderOptions(IMMessage message) {
        CustomListDialog.Builder cameraBuilder = new CustomListDialog.Builder(context);
        cameraBuilder.setItem1(R.string.text_copy_text, view -> {
            if (this.dialog != null) {
                dialog.dismiss();
            }
            ShareUtils.copy(context, message.getContent());
            UserManager.saveCopyPicture("");
            ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
        });
        cameraBuilder.setItem2(R.string.text_delete, view -> {
            if (this.dialog != null) {
                dialog.dismiss();
            }
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    dialog.dismiss();
                    com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil.deleteMessageFile(BaseItemHolder.this.message);
                    adapter.removeData(message);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            }, R.string.delete_message_confirm, R.string.text_confirm, R.string.text_cancel);


        });
        dialog = cameraBuilder.create();
        dialog.show();
    }

    /**
     * Builds the option list from the message type. Images get save, copy and delete, plus
     * save-to-circle-album when the current circle id is positive; other types get save and
     * delete. The clicked position indexes the same array, so its order is the display order: for
     * a non-image row, position 1 maps to text_delete.
     */
    public void showSharePopPupWindow(View rView, Context context, IMMessage message) {
        GLog.e("BaseItemHolder.LINE", "374");
        // A one-element array holder lets the anonymous click listener read the list chosen below.
        // Only options[0] is used.
        final Integer[][] options = new Integer[1][1];
        // Read once here, so the listener and save2Album use the circle id as it was when the
        // dialog opened.
        int realCircleId = MessageFragemnt.realCircleId;
        final boolean haveAlbum = realCircleId > 0;
        if (isImageMessage(message)) {
            if (haveAlbum) {
                options[0] = new Integer[]{R.string.save_to_phone, R.string.text_save_to_circle_album, R.string.text_copy_text, R.string.text_delete};
            } else {
                options[0] = new Integer[]{R.string.save_to_phone, R.string.text_copy_text, R.string.text_delete};
            }
        } else {
            options[0] = new Integer[]{R.string.save_to_phone, R.string.text_delete};
        }
        DialogManager.showCenterListDialog(context, new OnItemBottomClickInterface() {
            @Override
            public void onItemClick(int pos) {
                if (options[0][pos] == R.string.save_to_phone) {
                    savePic2Local(message);
                } else if (options[0][pos] == R.string.text_save_to_circle_album) {
                    save2Album(context, realCircleId, message);
                } else if (options[0][pos] == R.string.text_copy_text) {
                    copyMessageInfo(message);
                } else if (options[0][pos] == R.string.text_delete) {
                    // Unlike the other menus this deletes without a confirmation step. The file
                    // removed belongs to the holder's current message, and the passed message is
                    // removed from the adapter.
                    com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil.deleteMessageFile(BaseItemHolder.this.message);
                    adapter.removeData(message);
                }
            }
        }, options[0]);
    }

    /**
     * Downloads the image in the background and stores its local path as the copied picture.
     * Nothing is stored and no toast appears when the download yields no path.
     */
    protected void copyMessageInfo(IMMessage message) {
        findPathFromMsg(message, new OnGetter() {
            @Override
            public void onGrtPath(String path) {
                UserManager.saveCopyPicture(path);
                ToastUtil.show("复制成功");
            }
        });
    }

    /**
     * First asks the circle service to check or create the user's album for circleId, then
     * downloads the image. If an album already existed (haveAlbum == 1), the album screen opens
     * with the path. Otherwise the image is uploaded into the album whose id the server returned.
     */
    public void save2Album(Context activityContext, int circleId, IMMessage message) {
        ConnectionTaskUtil.instance(activityContext).sendToNet(() -> ShowUtil.getTFCircleInstance().client().checkAndCreateCircleAlbum(ShowUtil.getHeadBean(activityContext, null), circleId))
                .setDealData((ConnectionTaskUtil.OnDealData<CheckAndCreateResultBean>) bean -> {
                    GLog.e("BaseItemHolder.LINE", "396");
                    findPathFromMsg(message, new OnGetter() {
                        @Override
                        public void onGrtPath(String path) {
                            GLog.e("BaseItemHolder.LINE", "399");
                            if (bean.haveAlbum == 1) {
                                //已有个人相册
                                CircleAlbumActivity.start(activityContext, circleId, path);
                            } else {
                                //创建个人相册并上传
                                uploadToNewAlbum(activityContext, path, bean.getCircleAlbumBean().circleAlbumId, circleId);
                            }
                        }
                    });
                }).start();
    }

    /**
     * Runs the download on a new thread and calls listener with the local .jpg path only when it
     * is non-null. Exceptions, including a failing ImageAttachment cast, are swallowed. The
     * attachment comes from the holder's current message field, not from the message argument.
     */
    private void findPathFromMsg(IMMessage message, OnGetter listener) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String path = AsyncImageFile.getImageFileYX(context,
                            ((ImageAttachment) BaseItemHolder.this.message.getAttachment()).getUrl(), ".jpg");
                    if (path != null) {
                        if (listener != null) {
                            listener.onGrtPath(path);
                        }
                    }
                } catch (Exception e) {
                    // the loading dialog is dismissed in finally
                } finally {
                    // Runs after both success and failure, so every call ends by dismissing the
                    // activity loading dialog when there is one.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Reads the image from disk into a byte buffer off the main thread. Then, in onPostExecute, it
     * uploads the image as a single media entry, with the media type found for value 0, into
     * mAlbumId. When the server answers it opens the album screen for circleId.
     */
    private void uploadToNewAlbum(Context context, String str, int mAlbumId, int circleId) {
        GLog.e("BaseItemHolder.LINE", "458 mAlbumId = " + mAlbumId + "  circleId = " + circleId);
        new SimpleAsyncTask<Void, Void, Void>() {
            // Written in doInBackground and read in onPostExecute, which runs after it completes.
            private ByteBuffer byteBuffer;

            @Override
            protected Void doInBackground(Void... args) {
                GLog.e("CircleAlbumActivity", "doInBackground: path = " + str);
                byteBuffer = ShowUtil.image2byte(MyBitmapUtils.getDiskBitmapNew(context, str));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                List<CircleUploadMediaBean> list = new ArrayList<>();
                list.add(new CircleUploadMediaBean(byteBuffer, CircleMediaType.findByValue(0), null, null, null));
                ConnectionTaskUtil.instance(context).sendToNet(() -> ShowUtil.getTFCircleInstance().client().uploadCircleAlbumImage(ShowUtil.getHeadBean(context, null), list, mAlbumId))
                        .setDealData((ConnectionTaskUtil.OnDealData<CircleAlbumImageSimpleBean>) bean -> {
                            GLog.e("BaseItemHolder.LINE", "469");
                            CircleAlbumActivity.start(context, circleId);
                            ToastUtil.show("上传成功");
                        }).start();
            }
        }.execute();
    }

    private static boolean isVideoMessage(IMMessage im) {
        return im.getMsgType() == MsgTypeEnum.video;
    }

    private static boolean isImageMessage(IMMessage im) {
        return im.getMsgType() == MsgTypeEnum.image;
    }

    /**
     * Videos are saved as .mp4 and images as .jpg on a worker thread. Results reach the handler as
     * code 1 (video) or 4 (image) with the path, 3 when a video download gives no path, and 2 on
     * any exception. A null message or any other type does nothing.
     */
    public void savePic2Local(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getMsgType() == MsgTypeEnum.video) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        String path = AsyncImageFile.getVideoFileYx(context,
                                ((VideoAttachment) message.getAttachment())
                                        .getUrl(), ".mp4");
                        if (path != null) {
                            // The path travels in the message bundle under the key "file", which
                            // MyHandler reads back.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.getData().putString("file", path);
                            handler.sendMessage(msg);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        log.error(e.getMessage(), e);
                    }
                }
            };
            thread.start();
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The image branch reads the holder's current message field, while the
                        // video branch above uses the argument.
                        String path = AsyncImageFile.getImageFileYX(context,
                                ((ImageAttachment) BaseItemHolder.this.message.getAttachment())
                                        .getUrl(), ".jpg");
                        if (path != null) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.getData().putString("file", path);
                            handler.sendMessage(msg);
                        }

                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        log.error(e.getMessage(), e);
                    }
                }
            };
            thread.start();

        }
    }

    /**
     * Returns the first non-null visible fragment of a BaseActivity context, in fragment-manager
     * order. It returns null for other contexts or when no fragment is visible. setOnClick uses it
     * to find the chat fragment for mentions.
     */
    public Fragment getVisibleFragment() {
        if (this.context != null && this.context instanceof BaseActivity) {
            List<Fragment> fragments = ((BaseActivity) this.context).getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }

            return null;
        }
        return null;
    }
}
