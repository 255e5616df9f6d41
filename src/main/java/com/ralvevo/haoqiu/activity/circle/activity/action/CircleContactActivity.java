/*
 * Edits a list of activity contacts, each shown as a name and mobile phone row inflated into a
 * container. onCreate reads the serialized list from the intent, adds one row per contact (or one
 * blank row), and fills the rows from the list; the add button appends a blank row without
 * refilling. Typing re-validates every row and enables confirm only when all names are 2 to 14
 * characters and all phones exactly 11. Confirm rebuilds the list from the rows in order and
 * returns it under "msgList" with RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityLinkMan;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑活动联系人（姓名和手机号）
 */
public class CircleContactActivity extends BaseActivity implements View.OnClickListener {

    private static final String LINK_MAN_LIST = "linkManList";

    /**
     * Request code for startActivityForResult; the caller gets it back in onActivityResult with
     * this screen's result.
     */
    private static final int CIRCLE_CONTACT = 20;

    private List<ActivityLinkMan> linkManList;

    private LinearLayout addHotelNameView;

    /**
     * Filled by checkIsHasData with each row's name field then phone field, so even indices are
     * names and odd indices are phones.
     */
    private List<TextView> listTextView = new ArrayList<TextView>();
    /**
     * Number of valid fields found by the last checkIsHasData; confirm is enabled only when it
     * equals listTextView's size, two per row.
     */
    protected int textHasData = 0;

    protected ImageView mIvBack;
    protected TextView  mTitle;
    protected TextView  tv_add_contact;
    private TextView mTvConfirm;
    /**
     * While true, each added row triggers a refill of all rows from linkManList; the add button
     * clears it so later adds neither overwrite typed text nor index past the list.
     */
    private boolean  isSetViewData = true;


    public static void startIntentActivity(Activity activity,List<ActivityLinkMan> linkManList){
        Intent intent = new Intent(activity, CircleContactActivity.class);
        Bundle bundle=new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList.
        bundle.putSerializable(LINK_MAN_LIST, (Serializable) linkManList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,CIRCLE_CONTACT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_contact_activity);
        initView();
        getIntentData();

        // Rows are added one at a time and each add refills all current rows by index, so with
        // three contacts the third add leaves rows 0 to 2 holding entries 0 to 2; the row count
        // never exceeds the list size here.
        if(linkManList != null && linkManList.size() > 0){
            isSetViewData = true;
            for(int i=0;i<linkManList.size();i++){
                addViewItem();
            }
        }else {
            // With no contacts one blank row is added, and the refill writes empty strings because
            // the list size is 0.
            addViewItem();
        }
    }

    private void getIntentData() {
        linkManList = (List<ActivityLinkMan>) (getIntent() != null ? getIntent().getSerializableExtra(LINK_MAN_LIST) : "");
        // A missing extra gives null, replaced by an empty list so the later size checks and the
        // refill work.
        if(linkManList == null){
            linkManList = new ArrayList<ActivityLinkMan>();
        }
    }


    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.center_text);
        addHotelNameView = (LinearLayout) findViewById(R.id.ll_contact_container);
        tv_add_contact = (TextView) findViewById(R.id.tv_add_contact);
        mTvConfirm = (TextView) findViewById(R.id.tv_circle_release);
        mTitle.setText(R.string.text_connect_type);
        mTitle.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.VISIBLE);

        mIvBack.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        tv_add_contact.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add_contact:
                // The new row is empty, so confirm is greyed and disabled until validation passes
                // again on typing.
                isSetViewData = false;
                mTvConfirm.setBackgroundResource(R.color.color_dbdbdb);
                mTvConfirm.setEnabled(false);
                addViewItem();

                break;

            case R.id.tv_circle_release:
                    // Overwrites linkManList with the rows' current text before it is returned, so
                    // deleted rows and edits are reflected.
                    getHotelViewData();

                    Intent intent = new Intent();
                    intent.putExtra("msgList",(Serializable)linkManList);
                    setResult(RESULT_OK,intent);
                    finish();

                break;

            default:
                break;

        }

    }


    // 输入框布局item添加
    private void addViewItem() {
        View view = View.inflate(this, R.layout.item_circle_contact_layout, null);
        EditText name = (EditText) view.findViewById(R.id.et_contact_name);
        EditText phone = (EditText) view.findViewById(R.id.et_contact_phone);
        setEditStyle(name);
        setEditStyle(phone);
        addHotelNameView.addView(view);
        // Renumbers the rows, sets their lines and delete handlers, then refills if isSetViewData
        // is still true.
        sortHotelViewItem();
    }

    // 联系人输入框View的排序布局
    private void sortHotelViewItem() {
        setViewData();
        if(isSetViewData){
            setHotelViewData();
        }
    }

    private void setViewData(){

        // With one row only validation and numbering run and no delete handler is attached; the
        // handler's own check also keeps the last row from being removed.
        if (addHotelNameView.getChildCount() == 1) {
            checkIsHasData(addHotelNameView);
        }else{
            for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
                final View childAt = addHotelNameView.getChildAt(i);
                TextView nameTv = (TextView) childAt.findViewById(R.id.tv_which_name);
                ImageView deleteView = (ImageView) childAt.findViewById(R.id.iv_delete_contact);
                View lineView = childAt.findViewById(R.id.circle_line);
                View listLineView = childAt.findViewById(R.id.view_list_line);
                // The divider shows between rows and the list-end line only under the last row.
                lineView.setVisibility(i != addHotelNameView.getChildCount() - 1 ? View.VISIBLE : View.GONE);
                listLineView.setVisibility(i==addHotelNameView.getChildCount()-1?View.VISIBLE:View.GONE);
                nameTv.setText(getString(R.string.text_circle_which_one, i + 1));
                // The listener holds the row view itself, so it removes the right row even after
                // others shift; handlers are set again on every call.
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addHotelNameView.getChildCount() != 1) {
                            addHotelNameView.removeView(childAt);
                            // Renumbers the remaining rows, fixes their lines and re-validates,
                            // since the removed row may have been the only invalid one.
                            checkIsHasData(addHotelNameView);
                        }
                    }
                });
            }

        }

    }

    // 设置数据
    private void setHotelViewData() {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            View childAt = addHotelNameView.getChildAt(i);
            EditText name = (EditText) childAt.findViewById(R.id.et_contact_name);
            EditText phone = (EditText) childAt.findViewById(R.id.et_contact_phone);
            // get(i) relies on the row count not exceeding a non-empty list's size, which holds
            // only while rows are added from onCreate.
            name.setText(linkManList.size()>0?linkManList.get(i).getName():"");
            phone.setText(linkManList.size()>0?linkManList.get(i).getMobilePhone():"");
        }
    }

    // 得到数据
    private void getHotelViewData() {
        // Clears in place so the same list object is filled and returned.
        if (linkManList == null) {
            linkManList = new ArrayList<>();
        } else {
            linkManList.clear();
        }

        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            EditText name = (EditText) addHotelNameView.getChildAt(i).findViewById(R.id.et_contact_name);
            EditText phone = (EditText) addHotelNameView.getChildAt(i).findViewById(R.id.et_contact_phone);
            ActivityLinkMan linkMan = new ActivityLinkMan();
            linkMan.setName(name.getText().toString());
            linkMan.setMobilePhone(phone.getText().toString());
            linkManList.add(linkMan);
        }
    }

    private void setEditStyle(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field disables confirm at once without scanning the rows; any
                // non-empty change re-runs the full check across all rows.
                if (!TextUtils.isEmpty(s)) {
                    checkIsHasData(addHotelNameView);
                } else {
                    mTvConfirm.setBackgroundResource(R.drawable.shape_radius_gray);
                    mTvConfirm.setEnabled(false);
                }
            }
        });
    }

    // 名字需2到14个字符、手机号需11位，全部有效才可确认
    private void checkIsHasData(LinearLayout linearLayout) {
        // Rebuilt on each call so fields of removed rows drop out.
        listTextView.clear();
        textHasData = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            EditText nameEt = (EditText) linearLayout.getChildAt(i).findViewById(R.id.et_contact_name);
            EditText  phoneEt= (EditText) linearLayout.getChildAt(i).findViewById(R.id.et_contact_phone);
            TextView nameTv = (TextView) linearLayout.getChildAt(i).findViewById(R.id.tv_which_name);
            View lineView = linearLayout.getChildAt(i).findViewById(R.id.circle_line);
            View listLineView = linearLayout.getChildAt(i).findViewById(R.id.view_list_line);

            nameTv.setText(getString(R.string.text_circle_which_one, i + 1));
            lineView.setVisibility(i != addHotelNameView.getChildCount() - 1 ? View.VISIBLE : View.GONE);
            listLineView.setVisibility(i==addHotelNameView.getChildCount()-1?View.VISIBLE:View.GONE);

            listTextView.add(nameEt);
            listTextView.add(phoneEt);
        }

        for (int i = 0; i < listTextView.size(); i++) {
            if (!TextUtils.isEmpty(listTextView.get(i).getText().toString())) {
                // Even index is a name because each row adds its name before its phone. For two
                // rows ["Al", 11-character phone, "Bo", 10-character phone] the count is 3 of 4
                // and confirm stays disabled.
                if(i%2 == 0){
                    if(listTextView.get(i).getText().toString().length() >= 2 && listTextView.get(i).getText().toString().length() <= 14){
                        textHasData++;
                    }

                }else{
                    // Only the length is checked, so any 11 characters count as a valid phone.
                    if(listTextView.get(i).getText().toString().length() == 11){
                        textHasData++;
                    }
                }

            }
        }

        // Empty fields never count, so any blank field keeps the count below the size.
        mTvConfirm.setBackgroundResource(textHasData == listTextView.size() ? R.color.color_249df3 : R.color.color_dbdbdb);
        mTvConfirm.setEnabled(textHasData == listTextView.size() ? true : false);
    }

}
