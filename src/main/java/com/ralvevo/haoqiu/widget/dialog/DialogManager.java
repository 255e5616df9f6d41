/*
 * Static helpers that build and show the app's dialogs: plain AlertDialogs from a layout, bottom
 * or centered list pickers, an image-source chooser, an image-send confirmation, a shared loading
 * spinner, system message dialogs, and one- and two-button tip dialogs. Most builders take content
 * entries that may be String or Integer string-resource ids, and getContentString turns them into
 * strings before they reach showListDialog, systemDialogShow or the tip dialog constructors.
 * Listener answers decide dismissal: methods returning true close the dialog, and false keeps it
 * open. The loading dialog is one static instance shared by every caller, created on the current
 * activity and cleared by dismissLoadingDialog. Where a helper shows its dialog here, a failure to
 * show is caught and logged.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.OnOneBtnDialogListener;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DialogManager {

    /**
     * 创建自定义Dialog
     *
     * @param style 不需要style就设为0，或者小于0的数
     *
     */
    public static Dialog customDialog(Context context, View layout, int style) {
        // A style id of zero or below falls back to the builder's default theme, and a null layout
        // leaves the dialog without a custom view.
        AlertDialog.Builder builder;
        if (style > 0) {
            builder = new AlertDialog.Builder(context, style);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        if (layout != null) {
            builder.setView(layout);
        }
        return builder.create();
    }

    /**
     * 图片选择弹窗的点击类型
     */
    public enum CLICK{
        /**
         * 相册
         */
        ALBUM,
        /**
         * 相机
         */
        CAMERA,
        /**
         * 取消
         */
        CANCEL
    }

    /**
     * Shared by both image chooser methods; the returned flag is read after every click to decide
     * whether the dialog closes.
     */
    public interface OnImageChoiceListener{
        /**
         * 点击弹窗状态，true 为消失，false 为不消失
         * @param click
         * @return
         */
        boolean onCLickCanDismiss(CLICK click);
    }

    /**
     * 底部跳起的dialog
     * @param context
     * @return
     */
    public static Dialog showAlbumChoiceDialog(Activity context,OnImageChoiceListener listener){
        // Null input only logs and returns null, so callers must check the result before using it.
        if(context == null || listener == null){
            GLog.e("DialogManager.LINE", "数据为空，方法失效，请检查代码");
            return null;
        }
        // Only one label is passed, so the list shows a single album row at position 0; position 1
        // maps to camera, and any other position keeps the dialog open.
        return showBottomListDialog(context, new OnItemBottomClickInterface() {
            @Override
            public boolean onItemClickDismiss(int position) {
                if(position == 0){
                    //从相册
                    return listener.onCLickCanDismiss(CLICK.ALBUM);
                }else if (position == 1){
                    //拍照
                    return listener.onCLickCanDismiss(CLICK.CAMERA);
                }
                return false;
            }

            @Override
            public boolean onCancelDismiss() {
                // Through showListDialog, both the cancel row and the layout_popup area reach this
                // method.
                return listener.onCLickCanDismiss(CLICK.CANCEL);
            }
        }, context.getString(R.string.text_from_album));
    }



    /**
     * 底部跳起的dialog
     *
     * @param context
     * @param listener 图片选择监听
     */
    public static BottomDialog showImageChoiceDialog(Activity context, final OnImageChoiceListener listener) {
        // Null context or listener returns null, matching showAlbumChoiceDialog.
        if(context == null || listener == null){
            GLog.e("DialogManager.LINE", "数据为空，方法失效，请检查代码");
            return null;
        }

        // 底部滑动的bottomSheetDialog
        BottomDialog.Builder bottomDialogBuilder = new BottomDialog.Builder(context);
        // Inflated without a parent; it supplies the tv_album, tv_camera and tv_cancel views wired
        // below.
        final View dialogView = View.inflate(context,
                R.layout.bottom_select_image, null);


        bottomDialogBuilder.setContentView(dialogView);

        final BottomDialog mBottomDialog = bottomDialogBuilder.create();
        Window window = mBottomDialog.getWindow();
        // If the window or its attributes are missing, the dialog is returned unshown and with no
        // click listeners bound.
        if (window == null){
            return mBottomDialog;
        }

        WindowManager.LayoutParams params = window.getAttributes();

        if (params == null){
            return mBottomDialog;
        }

        // 设置成跟屏幕宽度一样大
        params.width = ScreenUtils.getScreenWidth(context);
        // Width comes from ScreenUtils before showing, so the sheet spans the screen edge to edge.
        mBottomDialog.getWindow().setAttributes(params);
        // 自定义的弹出弹入动画
        mBottomDialog.getWindow().setWindowAnimations(
                R.style.AnimationPreview);
        try {
            mBottomDialog.show();
        } catch (Exception e) {
            GLog.e("DialogManager", "showImageChoiceDialog: "+e.getMessage() );
        }

        // Gravity is applied after show, pinning the window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);

        // The flag holds the listener's answer for the tapped view; true closes the sheet, and an
        // unknown view id leaves it open.
        View.OnClickListener onClickListener = view -> {
            boolean visible = false;
            switch (view.getId()) {
                case R.id.tv_album:
                    visible = listener.onCLickCanDismiss(CLICK.ALBUM);
                    break;
                case R.id.tv_cancel:
                    visible = listener.onCLickCanDismiss(CLICK.CANCEL);
                    break;
                case R.id.tv_camera:
                    visible = listener.onCLickCanDismiss(CLICK.CAMERA);
                    break;
                default:
                    visible = false;
                    break;
            }
            if (visible) {
                mBottomDialog.dismiss();
            }
        };

        dialogView.findViewById(R.id.tv_album).setOnClickListener(onClickListener);

        dialogView.findViewById(R.id.tv_camera).setOnClickListener(onClickListener);

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);



        return mBottomDialog;
    }

    /**
     * 图片发送确认弹窗
     *
     * @param context
     * @param listener
     * @param imageUrl
     * @return
     */
    public static Dialog showImageSendDialog(final Context context, final OnTwoBtnDialogListener listener, String... imageUrl) {
        // Only the first URL is used; a null or empty first entry aborts with null before anything
        // is built.
        if(context == null || imageUrl == null || imageUrl.length == 0 || TextUtils.isEmpty(imageUrl[0])){
            GLog.e("DialogManager.LINE", "数据为空，方法失效，请检查代码");
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_CustomImageDialog);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_image_send, null);
        builder.setView(view);
        final Dialog dialog = builder.create();

        try {
            // The dialog is shown before the views are wired, and the image loads into iv_content
            // afterwards through GlideImageUtil.
            dialog.show();
        }catch (Exception e){
            GLog.e("DialogManager", "showListDialog: "+e.getMessage());
        }
        GLog.d("DialogManager", "showListDialog: 放前面展示");

        String imageUrl1 = imageUrl[0];

        ImageView ivContent = (ImageView) view.findViewById(R.id.iv_content);

        // Calls onLeftClick then onCancelClick, and closes the dialog whether or not a listener is
        // set.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
                listener.onCancelClick();
            }
            dialog.dismiss();
        });

        // Calls onRightClick then onSureClick, then closes the dialog.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
                listener.onSureClick();
            }
            dialog.dismiss();
        });


        GlideImageUtil.Load(context, ivContent, imageUrl1);
        // A tap on layout_popup closes the dialog when there is no listener or when the listener's
        // isCancelAble returns true.
        View.OnClickListener onClickListener = v -> {
            if (listener == null) {
                dialog.dismiss();
                return;
            }
            if (listener.isCancelAble()) {
                dialog.dismiss();
            }
        };


        LinearLayout layoutPopup = (LinearLayout) view.findViewById(R.id.layout_popup);
        layoutPopup.setOnClickListener(onClickListener);

        return dialog;
    }

    /**
     * 底部弹出集合
     * @param context
     * @param itemClickListener
     * @param objects
     * @return
     */
    public static Dialog showBottomListDialog(final Context context, final OnItemBottomClickInterface itemClickListener,final String... objects){
        // Bottom variant: ListDialog style, the layout with a cancel row and plain ArrayAdapter
        // rows.
        return showListDialog(context, Gravity.BOTTOM, R.style.ListDialog,true, itemClickListener, getContentString(context, objects));
    }

    /**
     * Integer overload: each entry is a string-resource id resolved by getContentString.
     */
    public static Dialog showBottomListDialog(final Context context, final OnItemBottomClickInterface itemClickListener,final Integer... objects){
        return showListDialog(context, Gravity.BOTTOM, R.style.ListDialog,true, itemClickListener, getContentString(context, objects));
    }

    /**
     * 居中弹起集合
     * @param context
     * @param itemClickListener
     * @param objects
     * @return
     */
    public static Dialog showCenterListDialog(final Context context, final OnItemBottomClickInterface itemClickListener,final String... objects){
        // Centered variant: share_dialog_style, no cancel row, and rows drawn by
        // DividerArrayAdapter.
        return showListDialog(context, Gravity.CENTER, R.style.share_dialog_style,false, itemClickListener, getContentString(context, objects));
    }

    public static Dialog showCenterListDialog(final Context context, final OnItemBottomClickInterface itemClickListener,final Integer... objects){
        return showListDialog(context, Gravity.CENTER, R.style.share_dialog_style,false, itemClickListener,getContentString(context, objects));
    }

    /**
     * Shared builder for both list dialogs; isBottom picks the layout and adapter and whether
     * tv_cancel is wired. It returns null on empty content, which includes the empty array
     * getContentString yields for a null context or no items.
     */
    private static Dialog showListDialog(final Context context, int gravity, int style, boolean isBottom, final OnItemBottomClickInterface itemClickListener, final String... objects){
        if(context == null || objects == null || objects.length == 0){
            GLog.e("DialogManager.LINE", "数据为空，方法失效，请检查代码");
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, style);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(isBottom ? R.layout.dialog_list_bottom_cancel:R.layout.dialog_list, null);

        final List<String> list = Arrays.asList(objects);

        ListView listView = (ListView) view.findViewById(R.id.lv_popup_view);
        if (isBottom){
            listView.setAdapter(new ArrayAdapter<>(context,
                    R.layout.item_pupop, R.id.item_view, list));
        }else {
            DividerArrayAdapter adapter = new DividerArrayAdapter(context,
                    R.layout.dialog_item_center, R.id.item_view, list);
            listView.setAdapter(adapter);
        }

        builder.setView(view);
        final Dialog dialog = builder.create();

        // onItemClick fires only when onItemClickDismiss(i) returns true, just before the dialog
        // closes; a false answer skips both.
        listView.setOnItemClickListener((adapterView, itemView, i, l) -> {
            if (itemClickListener == null){
                return;
            }
            if (itemClickListener.onItemClickDismiss(i)) {  //如果为false,则该对话框继续显示
                itemClickListener.onItemClick(i);
                dialog.dismiss();
            }
        });

        // One handler serves the cancel row and layout_popup; with a null listener neither of them
        // closes the dialog.
        View.OnClickListener onClickListener = v -> {
            if (itemClickListener == null){
                return;
            }
            if (itemClickListener.onCancelDismiss()) {
                dialog.dismiss();
            }
        };

        if (isBottom){
            TextView cancel = view.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(onClickListener);
        }
        LinearLayout layoutPopup =  view.findViewById(R.id.layout_popup);
        layoutPopup.setOnClickListener(onClickListener);

        // The empty ColorDrawable is transparent, replacing the themed window background so only
        // the layout draws.
        Objects.requireNonNull(dialog.getWindow()).setGravity(gravity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        try {
            dialog.show();
        }catch (Exception e){
            GLog.e("DialogManager", "showListDialog: "+e.getMessage());
        }
        return dialog;
    }

    /**
     * Single loading dialog shared by every caller; null or a no-longer-showing instance makes the
     * next showLoading build a fresh one.
     */
    private static Dialog loadingDialog;

    /**
     * True only while the shared dialog exists and is on screen.
     */
    public static boolean isLoadingShow(){
        return loadingDialog != null && loadingDialog.isShowing();
    }

    //显示loading弹窗
    public static void showLoadingDialog(final Object o, boolean... isOutTouch) {
        // The object is used only to log its class name, so it must be non-null.
        GLog.d("DialogManager", "showLoadingDialog: "+o.getClass().getSimpleName());
        showLoading(null, isOutTouch);
    }
    //显示loading弹窗
    public static void showLoadingDialogWithMessage(String msg, boolean... isOutTouch) {
        showLoading(msg, isOutTouch);
    }

    /**
     * Built on the screen on top, as a dialog needs an activity's window; one that no longer shows
     * is built again there. The message set on reuse replaces any previous one.
     */
    private static void showLoading(String msg, boolean... isOutTouch) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams wl = Objects.requireNonNull(window).getAttributes();
            // A dimAmount of 0 leaves the screen behind the spinner undimmed.
            wl.dimAmount = 0;
            window.setAttributes(wl);
        }

        // A null message leaves the emptyView text unchanged; a non-null one is set and shown in
        // white.
        if (msg != null){
            TextView tvTip = (TextView) loadingDialog.findViewById(R.id.emptyView);
            if (tvTip != null){
                tvTip.setText(msg);
                tvTip.setTextColor(ContextCompat.getColor(HaoQiuApplication.app, android.R.color.white));
            }
        }
        // Cancelability changes only when exactly one flag is passed; otherwise the dialog keeps
        // its current setting, the default for a new one.
        if(isOutTouch != null && isOutTouch.length == 1){
            loadingDialog.setCancelable(isOutTouch[0]);
        }
        try {
            // show is skipped when already visible, so repeated calls only update the text and
            // cancelability.
            if (!loadingDialog.isShowing()) loadingDialog.show();
        } catch (Exception e){
            GLog.e("DialogManager", "showLoading: "+e.getMessage() );
        }
    }

    public static void dismissLoadingDialog() {
        try {
            // The field is cleared only after a visible dialog is dismissed; an exception from
            // dismiss is swallowed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Integer entries are read as string-resource ids and all others are cast to String. An entry
     * that fails, such as a Long, is logged and left null in the result. Example: {R.string.x,
     * "OK"} gives {resolved text, "OK"}; a null context or empty input gives an empty array.
     */
    private static String[] getContentString(Context context, Object[] objects){
        if (context == null || objects == null || objects.length <=0 ){
            return new String[0];
        }
        String[] strings = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            try {
                strings[i] = objects[i] instanceof Integer ? context.getResources().getString((int)objects[i]):(String) objects[i] ;
            }catch (Exception e){
                GLog.e("DialogManager", "getContentString: 使用错误，只能用String 或者 int ");
            }
        }
        return strings;
    }

    /**
     * Adapter for centered lists that hides the row's line view in the first row only.
     */
    private static class DividerArrayAdapter extends ArrayAdapter<String>{

        DividerArrayAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View  view =  super.getView(position, convertView, parent);
            if (position == 0){
                View line = view.findViewById(R.id.line);
                line.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Delegates with no custom layout view.
     */
    public static synchronized Dialog systemDialogShow(Context content,OnDialogListener listener,Object...obj){
        return systemDialogShow(content,listener,null, obj);
    }

    /**
     * Content slots by index: 0 message, 1 positive button, 2 negative button, 3 title; later
     * entries are ignored and null or empty ones skip their slot. Example: ("Delete?", "OK", "",
     * "Warning") gives a message, an OK button, no negative button and a title. Both overloads are
     * synchronized on the DialogManager class.
     */
    public static synchronized Dialog systemDialogShow(Context context,OnDialogListener listener, View layout,Object...objects){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] strings = getContentString(context, objects);
        for (int i = 0; i < strings.length; i++) {
            if (TextUtils.isEmpty(strings[i])) {
                continue;
            }
            switch (i) {
                case 0:
                    builder.setMessage(strings[i]);
                    break;
                case 1:
                    // Closes the dialog first, then calls onSure.
                    builder.setPositiveButton(strings[i], (dialog, which) -> {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSure();
                        }
                    });
                    break;
                case 2:
                    // Without a listener it just closes; with one, it calls onCancel and closes
                    // only when canDismiss returns true.
                    builder.setNegativeButton(strings[i], (dialog, which) -> {
                        if (listener == null) {
                            dialog.dismiss();
                            return;
                        }
                        if (listener.canDismiss()) {
                            listener.onCancel();
                            dialog.dismiss();
                        }
                    });
                    break;
                case 3:
                    builder.setTitle(strings[i]);
                    break;
                default:
                    break;
            }
        }

        if (layout != null) {
            builder.setView(layout);
        }

        final AlertDialog dialog = builder.create();

        // Back and outside-touch cancelling follow isCancelable; without a listener the builder
        // default stays.
        if(listener != null) {
            dialog.setCancelable(listener.isCancelable());
        }

        try {
            dialog.show();
        }catch (Exception e){
            GLog.e("DialogManager", "systemDialogShow: "+e.getMessage() );
        }

        return dialog;
    }

    /** 评论输入框的发送监听：发送按钮的 OnSendClick 转给 onSendMessage。 */
    public interface CommentInputListener extends SendCommdeDialog.OnSendBtnClickListener {
        void onSendMessage(String inputString);

        @Override
        default void OnSendClick(String message) {
            onSendMessage(message);
        }
    }

    public static void showCommentInputDialog(final Activity context, SendCommdeDialog.OnSendBtnClickListener listener) {
        // The context's class name is logged, so it must be non-null.
        GLog.w("DialogManager", context.getClass().getSimpleName() + ".showCommentInputDialog");
        SendCommdeDialog msd = SendCommdeDialog.showSendCommdeDialog(context);
        msd.setOnSendClick(listener);
    }

    /**
     * Passes the hint, isOpen flag, maxTextSize and anchor view through to SendCommdeDialog.
     */
    public static void showCommentInputDialog(final Activity context, String hint, boolean isOpen, int maxTextSize, final View ancher, SendCommdeDialog.OnSendBtnClickListener listener) {
        GLog.w("DialogManager", context.getClass().getSimpleName() + ".showCommentInputDialog" +": "+ isOpen);
        SendCommdeDialog msd = SendCommdeDialog.showSendCommdeDialog(context,hint,isOpen,maxTextSize,ancher);
        msd.setOnSendClick(listener);
    }


    /**
     * Callback for systemDialogShow; only onSure must be written, and the defaults let the
     * negative button and back or outside touch close the dialog while onCancel does nothing.
     */
    public abstract static class OnDialogListener {
        public abstract void onSure();

        public void onCancel() {

        }

        public boolean canDismiss() {
            return true;
        }

        public boolean isCancelable(){
            return true;
        }

    }

    /**
     * Slots: 0 first text (default empty), 1 second text (default null), 2 left label (default
     * 取消), 3 right label (default 确认). onCancelClick and onSureClick fire only when the label
     * equals that default text, passed or defaulted; onLeftClick and onRightClick fire whenever a
     * listener is set. Example: ("Quit?") gives 取消/确认, so a left tap calls onCancelClick then
     * onLeftClick.
     */
    public static TwoButtonTipDialog showTwoBtnDialog(Context context, OnTwoBtnDialogListener listener, Object... content) {
        boolean cancelable = true;
        String[] str = getContentString(context, content);
        String content1 = str.length > 0 ? str[0] : "";
        String content2 = str.length > 1 ? str[1] : null;
        String btn1 = str.length > 2 ? str[2] :  "取消";
        String btn2 = str.length > 3 ? str[3] :  "确认";

        // Without a listener the dialog stays cancelable.
        if (listener != null){
            cancelable = listener.isCancelAble();
        }

        return new TwoButtonTipDialog(context, content1, content2, btn1, btn2, () -> {
            if (listener != null){
                if ("取消".equals(btn1)){
                    listener.onCancelClick();
                }
                listener.onLeftClick();
            }
        }, () ->{
            if (listener != null){
                if ("确认".equals(btn2)){
                    listener.onSureClick();
                }
                listener.onRightClick();
            }
        },cancelable);
    }

    /**
     * Slots: 0 title (default empty), 1 content (default null), 2 button label (default empty);
     * the dialog's left click reaches onClickBtn only when a listener is given.
     */
    public static OneButtonDialog showOneBtnDialog(Context context, OnOneBtnDialogListener listener, Object... content) {
        GLog.d("DialogManager", "showOneBtnDialog: ");
        String[] str = getContentString(context, content);
        String title = str.length > 0 ? str[0] : "";
        String content1 = str.length > 1 ? str[1] : null;
        String btn1 = str.length > 2 ? str[2] :  "";
        OneButtonDialog tipDialogFragment = new OneButtonDialog(context, title, content1, btn1);
        if (listener != null) {
            tipDialogFragment.setListener(new OneButtonDialog.OnViewClickListener() {

                @Override
                public void onLeftClick() {
                    listener.onClickBtn();
                }
            });
        }
        return tipDialogFragment;
    }
}
