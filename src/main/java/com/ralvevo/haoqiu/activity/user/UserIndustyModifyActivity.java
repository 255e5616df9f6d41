/*
 * Lets the user pick an industry and returns it to the calling activity. The caller's current
 * value arrives through a static field. The industry categories are fetched with request code 0
 * and drawn as one block of checkable tags per category. Typing in the search box replaces those
 * blocks with a flat list of matching tags. At most one full-list tag is tracked as selected,
 * through lastType and lastItem. Save returns that tag's text, or the typed text if no tag is
 * tracked, under the extra key "user_industy".
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.UserIndusty;
import com.ralvevo.haoqiu.domain.user.UserIndustyInfo;
import com.ralvevo.haoqiu.domain.user.UserIndustyList;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.XEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法描述：用户行业类型的修改（获取行业类型列表，点选或搜索选中某一类型，点保存完成选择）
 * 类名：UserIndustyModifyActivity
 */
public class UserIndustyModifyActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_center_text;
    TextView tv_save_text;
    XEditText et_search_industy;
    FlowLayout industy_search_result;
    ScrollView sv_industy_list;
    LinearLayout ll_industys;

    /**
     * Category index and item index of the tag currently checked in the full list, both -1 when
     * none is checked; getItem turns the pair back into the CheckBox.
     */
    private int lastType = -1;
    private int lastItem = -1;
    /**
     * Flat list of every item of every category, filled by initData and scanned by the search;
     * localSearchList holds the current matches.
     */
    private List<UserIndustyInfo> localIndustyList;
    private List<UserIndustyInfo> localSearchList;
    private boolean isSearch;//判断用户是否触发了文本改变的事件（为了区分程序控制进行的数据填充和用户输入）
    private UserIndustyList userIndustyList;

    /**
     * Static, so startActivityForResult can hand the current industry to onCreate before the
     * activity exists; initData also uses it to preselect the matching tag, and it is overwritten
     * on save.
     */
    private static String user_industy;

    /**
     * Use this instead of a plain Intent, because the initial value travels only through the
     * static field, not as an extra.
     */
    public static void startActivityForResult(Activity context,int requestCode,String user_industy_modify){
        user_industy = user_industy_modify;
        Intent intent = new Intent(context, UserIndustyModifyActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_industy_modify);

        iv_back = (ImageView) findViewById(R.id.back);
        tv_center_text = (TextView) findViewById(R.id.center_text);
        tv_save_text = (TextView) findViewById(R.id.more_tv);
        et_search_industy = (XEditText) findViewById(R.id.et_search_industy);
        ll_industys = (LinearLayout) findViewById(R.id.ll_industys);
        industy_search_result = (FlowLayout) findViewById(R.id.industy_search_result);
        sv_industy_list = (ScrollView) findViewById(R.id.sv_industy_list);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id){
                    case R.id.back:
                        finish();
                        break;
                    case R.id.more_tv:
                        Intent intent = new Intent();
                        // When nothing is tracked, getItem(-1,-1) returns a new detached CheckBox
                        // whose text is empty, so the check below falls back to whatever is typed
                        // in the search box.
                        user_industy = getItem(lastType,lastItem).getText().toString();
                        if (StringUtils.isEmpty(user_industy)){
                            user_industy = et_search_industy.getText().toString();
                        }
                        intent.putExtra("user_industy",user_industy);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        if (iv_back != null) {
            iv_back.setOnClickListener(onClickListener);
        }
        if (tv_save_text != null) {
            tv_save_text.setOnClickListener(onClickListener);
        }

        // Request code 0 matches the case 0 branches of doDataConnection and doProcessData, which
        // fetch and then draw the industry list.
        run(0);
        initView();
        registerListener();
    }
    private void initView(){
        iv_back.setVisibility(View.VISIBLE);
        tv_save_text.setVisibility(View.VISIBLE);
        tv_center_text.setText(getResources().getString(R.string.text_detail_user_industry));
        tv_save_text.setText(getResources().getString(R.string.text_save));
        et_search_industy.setAddRightDrawable(false);
        // Filling the box here starts no search, because the text watcher is only added later in
        // registerListener; isSearch then starts as true so the first user edit is filtered.
        et_search_industy.setText(user_industy);
        isSearch = true;
        localIndustyList = new ArrayList<>();
        localSearchList = new ArrayList<>();
    }
    private void registerListener(){
        et_search_industy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                et_search_industy.setAddRightDrawable(hasFocus);
            }
        });
        et_search_industy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Each programmatic setText sets isSearch to false first; this skips exactly one
                // change and re-arms the flag, so copying a tag's text into the box does not
                // restart the search.
                if (!isSearch){
                    isSearch = true;
                    return;
                }

                // Clearing the box restores the category view and unchecks the tracked tag, whose
                // own listener then drops the indices; resetting them here also covers the case
                // where nothing was tracked.
                if (s == null || StringUtils.isEmpty(s.toString())){
                    backAllIndusty();
                    getItem(lastType,lastItem).setChecked(false);
                    lastItem = -1;
                    lastType = -1;
                    return;
                }
                localSearchList.clear();
                industy_search_result.removeAllViews();
                for (int i = 0; i < localIndustyList.size();i++){
                    // Plain case-sensitive substring match: typing net keeps Internet but not
                    // Network.
                    if (localIndustyList.get(i).getIndustry_name().contains(s)){
                        localSearchList.add(localIndustyList.get(i));
                    }
                }
                // With no matches the whole scroll view is hidden; the old results were already
                // removed above.
                if (localSearchList.size() == 0){
                    sv_industy_list.setVisibility(View.GONE);
                    return;
                }else{
                    sv_industy_list.setVisibility(View.VISIBLE);
                }
                ll_industys.setVisibility(View.GONE);
                industy_search_result.setVisibility(View.VISIBLE);
                for (int i = 0; i < localSearchList.size(); i++) {
                    final UserIndustyInfo info = localSearchList.get(i);
                    // Search tags are styled like the full-list tags in initData, but their
                    // listener reacts only to being checked.
                    final CheckBox tv = new CheckBox(UserIndustyModifyActivity.this);
                    tv.setHeight(DataTools.dip2px(UserIndustyModifyActivity.this, 30));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    ColorStateList textColor = getResources().getColorStateList(R.color.user_tag_text_color);
                    tv.setTextColor(textColor);
                    tv.setPadding(DataTools.dip2px(UserIndustyModifyActivity.this, 12), DataTools.dip2px(UserIndustyModifyActivity.this, 8),
                            DataTools.dip2px(UserIndustyModifyActivity.this, 12), DataTools.dip2px(UserIndustyModifyActivity.this, 8));
                    tv.setBackgroundResource(R.drawable.user_industy_check);
                    // TextView applies input filters in setText, so names longer than 15
                    // characters are cut to 15, and that shortened text is what gets copied into
                    // the search box.
                    tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    tv.setSingleLine();
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    // A transparent button drawable hides the check mark, leaving the background
                    // drawable to show the checked state.
                    tv.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    tv.setText(info.getIndustry_name());
                    tv.setGravity(Gravity.CENTER);
                    tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                isSearch = false;
                                et_search_industy.setText(buttonView.getText());
                                et_search_industy.setSelection(buttonView.getText().toString().length());
                                // Returns to the full list and checks the same item there by its
                                // stored indices; that tag's listener then records lastType and
                                // lastItem, so Save treats a search pick the same way as a direct
                                // pick.
                                backAllIndusty();
                                getItem(info.getType_index(),info.getItem_index()).setChecked(true);
                            }
                        }
                    });
                    industy_search_result.addView(tv);
                }
            }
        });
    }

    /**
     * Finds a tag by taking the category view at type_index in ll_industys, then the child at
     * item_index of its user_industy_display FlowLayout. For -1 indices or a non-CheckBox child it
     * returns a fresh CheckBox that belongs to no layout, so callers can call setChecked or
     * getText on the result without a null check.
     */
    private CheckBox getItem(int type_index, int item_index){
        CheckBox tv = new CheckBox(context);
        if (type_index == -1 || item_index == -1){
            return tv;
        }
        View child = ll_industys.getChildAt(type_index);
        FlowLayout ll_show = (FlowLayout) child.findViewById(R.id.user_industy_display);
        View product = ll_show.getChildAt(item_index);
        if (product instanceof CheckBox){
            tv = (CheckBox) product;
        }
        return tv;
    }
    @Override
    public Object doDataConnection(int what, Object... arg1) throws Exception {
        switch (what) {
            case 0:
                return UserService.getIndusty(UserManager.getSessionId(this));
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... returnValue) {
        switch (what) {
            case 0:
                // Index 1 of the returned values holds the parsed list; a null result leaves the
                // screen without tags.
                userIndustyList = (UserIndustyList) returnValue[1];
                if (userIndustyList == null){
                    return;
                }
                parseData(userIndustyList.getData_list());
                break;

            default:
                break;
        }

    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);

    }

    private void parseData(List<UserIndusty> list){
        // A missing or empty list returns without touching any view.
        if (list == null || list.size() == 0){
            return;
        }
        sv_industy_list.setVisibility(View.VISIBLE);
        initData(list);
    }
    private void initData(List<UserIndusty> list){
        // Position i in the list equals the child index in ll_industys, since each category view
        // is appended in order; together with j, this is what getItem relies on.
        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(UserIndustyModifyActivity.this).inflate(R.layout.item_user_industy,null);
            TextView tv_industy_type = (TextView) v.findViewById(R.id.tv_industy_type);
            final FlowLayout user_industy_display = (FlowLayout) v.findViewById(R.id.user_industy_display);
            tv_industy_type.setText(list.get(i).getCategory_name());
            List<UserIndustyInfo> industy_info = list.get(i).getIndusty_info();//获取该类别下的子列表
            localIndustyList.addAll(industy_info);
            for (int j = 0; j < industy_info.size(); j++){//遍历二级列表
                final int typeIndex = i;
                final int itemIndex = j;
                UserIndustyInfo info = industy_info.get(j);
                String industy_name = info.getIndustry_name();
                // Storing the position on the info lets search results, which only see the flat
                // list, find the matching full-list tag.
                info.setType_index(typeIndex);
                info.setItem_index(itemIndex);
                final CheckBox tv = new CheckBox(UserIndustyModifyActivity.this);
                tv.setHeight(DataTools.dip2px(UserIndustyModifyActivity.this, 30));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ColorStateList textColor = getResources().getColorStateList(R.color.user_tag_text_color);
                tv.setTextColor(textColor);
                tv.setPadding(DataTools.dip2px(UserIndustyModifyActivity.this, 12), DataTools.dip2px(UserIndustyModifyActivity.this, 8),
                        DataTools.dip2px(UserIndustyModifyActivity.this, 12), DataTools.dip2px(UserIndustyModifyActivity.this, 8));
                tv.setBackgroundResource(R.drawable.user_industy_check);
                tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                tv.setText(industy_name);
                tv.setGravity(Gravity.CENTER);
                tv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            // Unchecking the previous tag fires its else branch, which resets the
                            // indices and clears the box; the lines below then overwrite both. For
                            // example, moving from tag (0,2) to (1,0) ends with lastType 1,
                            // lastItem 0 and the new name in the box.
                            if (lastType != -1 && lastItem != -1){
                                getItem(lastType,lastItem).setChecked(false);
                            }
                            lastType = typeIndex;
                            lastItem = itemIndex;
                            isSearch = false;
                            et_search_industy.setText(buttonView.getText());
                            et_search_industy.setSelection(buttonView.getText().toString().length());
                        }else{
                            if (buttonView == getItem(lastType,lastItem)){//取消的是当前选中项时清除选中记录
                                lastType = -1;
                                lastItem = -1;
                            }
                            // While isSearch is true, clearing the box also runs the watcher's
                            // empty-text branch.
                            et_search_industy.setText("");
                        }
                    }
                });
                // Checking here fires the listener just attached, so the caller's current industry
                // is recorded as the selection and copied into the search box; a value with no
                // exact name match leaves nothing checked.
                if (industy_name.equals(user_industy)){
                    tv.setChecked(true);
                }else{
                    tv.setChecked(false);
                }
                user_industy_display.addView(tv);
            }
            ll_industys.addView(v);
        }
    }

    private void backAllIndusty(){
        // The scroll view is shown only if any items were loaded; the search results are dropped
        // so that a later search starts empty.
        sv_industy_list.setVisibility(localIndustyList.size() > 0 ? View.VISIBLE:View.GONE);
        ll_industys.setVisibility(View.VISIBLE);
        industy_search_result.setVisibility(View.GONE);
        industy_search_result.removeAllViews();
        localSearchList.clear();
    }
}
