/*
 * Shows a centred, dimmed pop-up list of TopicOperaBean entries, one row per entry showing its
 * title, and reports a tapped row to a listener before closing. The caller hands over the list and
 * listener through the constructor or showDialog. onCreate then builds an adapter and click
 * handler over that list and calls init to size and place the window. Rows whose title equals one
 * of five admin action strings are drawn red, and all others black.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.widget.LOGDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共dialog-list带子项
 */
public class BaseCheckListDialog extends LOGDialog {

    /**
     * Optional; when null, a tap still closes the dialog but reports nothing.
     */
    private OnChooseDialogListener mOnChoosePhotoListener;
    private List<TopicOperaBean> mList = new ArrayList<>();
    private ListView listview_dialog;

    /**
     * 列表项点击回调
     */
    public interface OnChooseDialogListener {

        /**
         * Receives the tapped entry's tackTag and title, called just before the dialog dismisses
         * itself.
         */
        void onTabClick(int tackTag, String textTitle);

    }

    public BaseCheckListDialog(Context context, OnChooseDialogListener onChoosePhotoListener, List<TopicOperaBean> list) {
        super(context, R.style.share_dialog_style);
        mOnChoosePhotoListener = onChoosePhotoListener;
        // The given list replaces the empty default, so passing null makes getCount throw once the
        // list view asks for its size.
        mList = list;
    }

    /**
     * Builds and shows the dialog in one call; the instance is not returned, so the listener is
     * the only way a choice reaches the caller.
     */
    public static void showDialog(Context context, BaseCheckListDialog.OnChooseDialogListener onChoosePhotoListener, List<TopicOperaBean> list) {
        new BaseCheckListDialog(context, onChoosePhotoListener, list).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_base_check);

        /***************init view*******************/
        listview_dialog = (ListView) findViewById(R.id.listview_dialog);
        // The adapter reads mList directly, so row count and titles are whatever the list holds
        // when rows are drawn.
        listview_dialog.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh row is inflated on every call; parent is passed only for its layout
                // params, not to attach the row.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog, parent, false);
                TextView tv_item = convertView.findViewById(R.id.tv_item);
                tv_item.setText(mList.get(position).getTextTitle());
                // 管理操作项用红色标出
                if (mList.get(position).getTextTitle().equals(getContext().getResources().getString(R.string.text_admin_delete)) ||
                        mList.get(position).getTextTitle().equals(getContext().getResources().getString(R.string.text_admin_delete_and_black)) ||
                        mList.get(position).getTextTitle().equals(getContext().getResources().getString(R.string.text_admin_set_selection)) ||
                        mList.get(position).getTextTitle().equals(getContext().getResources().getString(R.string.text_admin_personal_visibility)) ||
                        mList.get(position).getTextTitle().equals(getContext().getResources().getString(R.string.text_admin_cancel_selection))) {
                    // The match is exact, case-sensitive equality with the current locale's
                    // strings, so a title differing by one character falls through to black.
                    tv_item.setTextColor(getContext().getResources().getColor(R.color.color_fe3824));
                } else {
                    tv_item.setTextColor(getContext().getResources().getColor(R.color.black));
                }
                return convertView;
            }
        });
        listview_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (mOnChoosePhotoListener != null) {
                    mOnChoosePhotoListener.onTabClick(mList.get(position).getTackTag(), mList.get(position).getTextTitle());
                }
                // Every tap closes the dialog, whether or not a listener was given.
                dismiss();
            }
        });
        init();
    }

    private void init() {
        // Dims the activity behind, sizes the window to its content instead of full width, centres
        // it, and lets a touch outside cancel it.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

}
