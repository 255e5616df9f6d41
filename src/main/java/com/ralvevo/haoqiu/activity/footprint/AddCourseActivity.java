/*
 * Lets the user name a custom golf course or pick one from a history list, then returns the choice
 * to the calling activity. onCreate builds the views, prefills the input from the key_word extra
 * and requests the saved private courses. The codes passed to run are the which/what values
 * handled by doDataConnection, doProcessData, doProcessError and afterProcess. Completing sends
 * addCard with a custom-course card and, on success, back() returns the name with id 0 and type 1.
 * Tapping a history row returns the same extras directly, while long-pressing one offers deletion
 * followed by a list reload.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Card;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.PrivateCourseBean;
import cn.com.valralia.tf.PrivateCourseList;
import cn.com.valralia.tf.UserScore;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCourseActivity extends BaseActivity implements View.OnClickListener {
    //添加球场接口编号
    private final int ADD_COURSE = 1;
    //历史球场接口编号
    private final int PRIVATE_COURSES = 2;
    //删除自定义球场接口编号
    private final int DEL_PRIVATE_COURSE = 3;
    TextView titlebarLeftBtn, titlebarRightBtn, centerText, tvHistoryAdd;
    XEditText etInputCourseName;
    LinearLayout llHistoryAdd;
    ListView lvHistoryAdd;
    //列表adapter
    private HistoryAddAdapter addAdapter;
    //球场名称
    private String strCourseName;
    /**
     * This same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<PrivateCourseBean> datas;
    //当前长按球场编号
    private int long_click_item_id;
    //删除成功
    private boolean delete_success;
    private int MAX_COUNT = 30;

    /**
     * 打开添加球场界面
     *
     * @param activity
     */
    public static void toAddCourseActivity(Activity activity, String key_word, int request_code) {
        // key_word prefills the course name, and the result comes back to the caller's
        // onActivityResult under request_code.
        Intent intent = new Intent(activity, AddCourseActivity.class);
        intent.putExtra("key_word", key_word);
        activity.startActivityForResult(intent, request_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        //初始化控件
        centerText = (TextView) findViewById(R.id.center_text);
        etInputCourseName = (XEditText) findViewById(R.id.et_input_course_name);
        llHistoryAdd = (LinearLayout) findViewById(R.id.ll_history_add);
        lvHistoryAdd = (ListView) findViewById(R.id.lv_history_add);
        titlebarLeftBtn = (TextView) findViewById(R.id.titlebar_left_btn);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        tvHistoryAdd = (TextView) findViewById(R.id.tv_history_add);
        if (titlebarLeftBtn != null)
            this.titlebarLeftBtn.setOnClickListener(this);
        if (titlebarRightBtn != null) {
            this.titlebarRightBtn.setOnClickListener(this);
        }
        // initData runs before initEvents, so the prefilled text is set before the watcher exists;
        // this is why initData assigns strCourseName itself.
        initUI();
        initData();
        initEvents();
        // Loads the history list as soon as the screen opens.
        run(PRIVATE_COURSES);
    }

    /**
     * 初始化ui
     */
    private void initUI() {
        titlebarLeftBtn.setVisibility(View.VISIBLE);
        titlebarLeftBtn.setText(getString(R.string.cancel));
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.add_course));
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(getString(R.string.text_complete));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The list and adapter exist before the history request runs, so doProcessData can fill
        // them.
        datas = new ArrayList<>();
        addAdapter = new HistoryAddAdapter(this, datas);
        lvHistoryAdd.setAdapter(addAdapter);
        String key_word = null;
        // A missing or non-string extra leaves key_word null, which disables the complete button.
        try {
            key_word = (String) getIntent().getSerializableExtra("key_word");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(key_word)) {
            strCourseName = key_word;
            etInputCourseName.setText(key_word);
            etInputCourseName.requestFocus();
        } else titlebarRightBtn.setEnabled(false);

    }

    /**
     * 绑定监听事件
     */
    private void initEvents() {
        etInputCourseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // strCourseName tracks the raw, untrimmed text; the button is enabled for any
                // non-empty text, but onClick still requires more than one character.
                strCourseName = etInputCourseName.getText().toString();
                if (!StringUtils.isEmpty(strCourseName)) {
                    titlebarRightBtn.setEnabled(true);
                } else {
                    titlebarRightBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public Object doDataConnection(int which, Object... param) throws Exception {
        IServices.Iface service;
        Object obj = null;
        // Each case fetches a client and returns the server response as an Object, which reaches
        // doProcessData.
        switch (which) {
            case PRIVATE_COURSES:
                service = ShowUtil.getTFInstance().client();
                obj = service.privateCourses(ShowUtil.getHeadBean(this, null));

                break;
            case ADD_COURSE:
                Card card = new Card();
                card.setCourseType(1);//自定义球场
                // The name is read from the input when the request runs, not from strCourseName.
                card.setCourseName(etInputCourseName.getText().toString());
                service = ShowUtil.getTFInstance().client();
                obj = service.addCard(ShowUtil.getHeadBean(this, null), card);
                break;
            case DEL_PRIVATE_COURSE:
                service = ShowUtil.getTFInstance().client();
                // Uses the id stored by the delete dialog, so that field must be set before
                // run(DEL_PRIVATE_COURSE).
                obj = service.delPrivateCourse(ShowUtil.getHeadBean(this, null), long_click_item_id);
                break;
            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        switch (what) {
            case PRIVATE_COURSES:
                PrivateCourseList privateCourseList = null;
                try {
                    // The response is expected at param[1]; a wrong type is caught and leaves the
                    // value null, and nothing further happens.
                    privateCourseList = (PrivateCourseList) param[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (privateCourseList != null) {
                    cn.com.valralia.tf.Error err = privateCourseList.getErr();
                    // A non-zero error code goes to ShowUtil.handleError, and processing stops
                    // before the list is touched.
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        dismissLoadingDialog();
                        return;
                    }
                    // The header is shown only when at least one saved course exists.
                    int size = privateCourseList.getPrivateCourseBeanListSize();
                    if (size > 0) {
                        tvHistoryAdd.setVisibility(View.VISIBLE);
                    } else tvHistoryAdd.setVisibility(View.GONE);
                    // Clearing and refilling the shared list keeps the adapter's reference valid.
                    datas.clear();
                    datas.addAll(privateCourseList.getPrivateCourseBeanList());
                    addAdapter.notifyDataSetChanged();
                }
                break;
            case ADD_COURSE:
                UserScore userScore = null;
                try {
                    userScore = (UserScore) param[1];//记分卡成绩实体 有错误码
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userScore != null) {
                    cn.com.valralia.tf.Error err = userScore.getErr();
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        dismissLoadingDialog();
                        return;
                    }
                    // Only a response without an error code reaches back(), which closes the
                    // screen with the entered name.
                    back();
                }
                break;
            case DEL_PRIVATE_COURSE:
                // Reset on every delete response, so an earlier success cannot trigger a reload.
                delete_success = false;
                AckBean del_back = null;
                try {
                    del_back = (AckBean) param[1];//返回实体
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (del_back != null) {
                    cn.com.valralia.tf.Error err = del_back.getErr();
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        dismissLoadingDialog();
                        return;
                    }
                    // Success is signalled by code 200; any other code shows a failure toast and
                    // leaves the list as it is.
                    if (del_back.getSuccess().getCode() == 200) {
                        delete_success = true;
                    } else ToastUtil.show(getString(R.string.delete_fail));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        // All three requests report failures the same way, as a toast with the error text.
        switch (what) {
            case PRIVATE_COURSES:
            case ADD_COURSE:
            case DEL_PRIVATE_COURSE:
                ToastUtil.show(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        switch (what) {
            case PRIVATE_COURSES:
                break;
            case DEL_PRIVATE_COURSE:
                // Reloads only after a confirmed delete, so the list reflects the server.
                if (delete_success) run(PRIVATE_COURSES);//刷新列表
                break;
            case ADD_COURSE:
                // Closes the loading dialog opened in onClick; the add request is the only one
                // that shows it.
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 数据回传 返回
     */
    private void back() {
        // Id 0 and type 1 are the values sent here for a custom course; a history row click sends
        // the same extras.
        Intent intent = new Intent();
        //球场名称
        intent.putExtra("SELECT_COURSE_NAME", strCourseName);
        //球场代码
        intent.putExtra("SELECT_COURSE_ID", 0);
        //球场类型
        intent.putExtra("SELECT_COURSE_TYPE", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left_btn:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // Requires at least two characters; the untrimmed length is checked, so
                // surrounding spaces count toward it.
                if (!StringUtils.isEmpty(strCourseName) && strCourseName.length() > 1) {
                    // Skips the add while a request is still in progress, so repeated taps do not
                    // send duplicate cards.
                    if (!mConnectionTask.isConnection()) {
                        showLoadingDialog();
                        run(ADD_COURSE);
                    }
                } else ToastUtil.show(getString(R.string.zui_shao_2));
                break;
            default:
                break;
        }
    }

    /**
     * 历史球场列表适配器
     */
    class HistoryAddAdapter extends BaseAdapter implements View.OnLongClickListener, View.OnClickListener {

        private Context context;
        /**
         * Points at the activity's datas list, so calling notifyDataSetChanged after refilling
         * that list is enough.
         */
        public List<PrivateCourseBean> data;
        /**
         * Holds the latest delete dialog so its menu item can dismiss it.
         */
        Dialog dialog = null;

        public HistoryAddAdapter(Context con, List<PrivateCourseBean> list) {
            this.context = con;
            data = list;
        }

        public void setData(List<PrivateCourseBean> list) {
            this.data = list;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Reuses recycled rows through the ViewHolder stored in the view tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_history_add, viewGroup, false);
                holder.tvName = (TextView) view.findViewById(R.id.tv_history_add_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvName.setText(data.get(i).getCourseName());
            holder.tvName.setOnLongClickListener(this);
            // The bean is re-tagged on every bind, so a recycled row always carries its current
            // course for the click handlers.
            holder.tvName.setTag(data.get(i));
            holder.tvName.setOnClickListener(this);
            return view;
        }

        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.tv_history_add_name:
                    try {
                        PrivateCourseBean bean = (PrivateCourseBean) v.getTag();
                        showDialog(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Returning true consumes the long press, so the normal click, which closes the
            // screen, does not also fire.
            return true;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_history_add_name:
                    try {
                        PrivateCourseBean bean = (PrivateCourseBean) v.getTag();
                        // Returns the tapped course with the same extras as back(), but without
                        // calling addCard.
                        Intent intent = new Intent();
                        intent.putExtra("SELECT_COURSE_NAME", bean.getCourseName());
                        intent.putExtra("SELECT_COURSE_ID", 0);
                        intent.putExtra("SELECT_COURSE_TYPE", 1);
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * 删除弹窗
         */
        public void showDialog(final PrivateCourseBean privateCourseBean) {
            CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
            builder.setItem1(R.string.conversation_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog, then stores the course id that the delete request
                    // reads and starts the request; no loading dialog is shown for it.
                    if (dialog != null) dialog.dismiss();
                    if (privateCourseBean != null) {
                        //长按球场编号
                        long_click_item_id = privateCourseBean.getCourseId();
                        //删除请求
                        run(DEL_PRIVATE_COURSE);
                    }
                }
            });
            dialog = builder.create();
            dialog.show();
        }

        class ViewHolder {
            TextView tvName;
        }
    }

}
