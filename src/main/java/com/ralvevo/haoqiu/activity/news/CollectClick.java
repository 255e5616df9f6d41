/*
 * Sends a collect or uncollect request for one article or album when its collect icon is tapped,
 * and updates that icon to match the result. A tap either opens the login screen or shows a
 * loading dialog and starts a request through the BaseConnectionTask, picking the code from
 * isCollect. The task calls back doDataConnection to make the remote call, then doProcessData or
 * doProcessError on the result. On success, the code swaps the icon, flips isCollect and tells the
 * optional OnCollectListener.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.yuedu.YueduIServices;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CollectDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class CollectClick implements View.OnClickListener, IDataConnectListener {

    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_ALBUM = 2;

    /**
     * Cast to BaseActivity in several places, so it must be a BaseActivity or those casts throw.
     */
    private Context context;
    private boolean isCollect;
    private int mType;
    private ImageView ivCollect;
    private int id;
    protected BaseConnectionTask mConnectionTask;
    public OnCollectListener onCollectListener;
    /**
     * When true, a successful uncollect uses the white icon variant instead of the plain one.
     */
    private boolean isTitleShow;

    /**
     * Registers this object as the task's listener, so the task calls back into this class for the
     * request and its outcome.
     */
    public CollectClick(Context context, boolean isCollect, int type, ImageView iv_collect, int id) {
        this.context = context;
        this.isCollect = isCollect;
        this.mType = type;
        this.ivCollect = iv_collect;
        this.id = id;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((BaseActivity) context);
    }

    public void setIsTitleShow(boolean isTitleShow){
        this.isTitleShow=isTitleShow;
    }
    @Override
    public void afterProcess(int type, Object... param) {

    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        AckBean bean = null;
        switch (what) {
            case 2000://收藏
                if (mType == 1)
                    bean = ShowUtil.getTFYueduInstance().client().likeArticle(ShowUtil.getHeadBean(context, null), id);
                else bean = ShowUtil.getTFYueduInstance().client().likeAlbum(ShowUtil.getHeadBean(context, null), id);
                break;
            case 2001://取消收藏
                if (mType == 1)
                    bean = ShowUtil.getTFYueduInstance().client().dislikeArticle(ShowUtil.getHeadBean(context, null), id);
                else bean = ShowUtil.getTFYueduInstance().client().dislikeAlbum(ShowUtil.getHeadBean(context, null), id);
                break;
        }
        return bean;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        switch (what) {
            case 2000://收藏
                if (((AckBean) param[1]).err == null) {
                    ivCollect.setImageResource(R.drawable.icon_title_collect);
                    new CollectDialog().getCollectDialog(context, 0);
                    isCollect = true;
                    if (onCollectListener != null) {
                        onCollectListener.onCollect(true);
                    }
                } else {
                    new CollectDialog().getCollectDialog(context, 2);
                }
                break;
            case 2001://取消收藏
                if (((AckBean) param[1]).err == null) {
                    ivCollect.setImageResource(isTitleShow?R.drawable.icon_title_collected_white:R.drawable.icon_title_collected);
                    new CollectDialog().getCollectDialog(context, 1);
                    isCollect = false;
                    if (onCollectListener != null) {
                        onCollectListener.onCollect(false);
                    }
                } else {
                    new CollectDialog().getCollectDialog(context, 2);
                }
                break;
        }
        ((BaseActivity) context).dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int what, String msg) {
        // The loading dialog opened in onClick is dismissed on this path as well.
        ToastUtil.show(context, msg);
        ((BaseActivity) context).dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        // A logged-out user goes to LoginActivity with request code 4000, and no request is sent.
        if (!UserManager.isLogin(context)) {
            Intent mIntent = new Intent(context, LoginActivity.class);
            ((BaseActivity) context).startActivityForResult(mIntent, 4000);
        } else {
            ((BaseActivity) context).showLoadingDialog();
            if (!isCollect)
                run(2000);
            else run(2001);
        }

        // The tracking point is recorded on every tap, logged in or not; types other than the two
        // constants record none.
        if (mType == TYPE_ARTICLE) {
            BuriedPointApi.setPoint(10004);
        } else if (mType == TYPE_ALBUM) {
            BuriedPointApi.setPoint(10005);
        }

    }

    public void run(int what) {
        // While a request is still running, a new call returns without starting another.
        if (mConnectionTask.isConnection()) return;
        mConnectionTask.setConnectionType(what, context);
        mConnectionTask.connection();
    }

    /**
     * Same toggle as a logged-in tap, but with no login check and no loading dialog.
     */
    public void setRun() {
        if (!isCollect)
            run(2000);
        else run(2001);
    }

    /**
     * Lets the owner sync the collected state from outside, so the next tap sends the right
     * request.
     */
    public void setisCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public interface OnCollectListener {
        void onCollect(boolean isCollect);
    }
}
