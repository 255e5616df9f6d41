/*
 * Shows one member's played golf courses as an expandable list grouped by province, under a static
 * map image header. onCreate reads the member id, builds the title bar, header and adapter, then
 * starts the USER_PLAYED_COURSE_LIST request through the base class's run(). The base class's
 * doDataConnection, doProcessData, doProcessError and afterProcess overrides all switch on that
 * same request code. A successful load replaces the shared data list read by the adapter, expands
 * every group and starts loading the map image on a worker thread. Tapping a course with plays
 * opens one footprint's detail or a list of footprints, and the header opens the map. The edit
 * button opens a selection screen, and returns from these screens trigger a reload and can make
 * this screen return RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.footprint.ScoreCard;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 球场足迹
 *
 */
public class CourseRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Logs exceptions from the map-image thread and from parsing footprint ids.
     */
    private static final Logger log = LoggerFactory.getLogger(CourseRecordActivity.class);
    /**
     * Request code passed to run() for the played-course query; the data, result, error and
     * after-process overrides and both reload paths in onActivityResult use it.
     */
    private static final int USER_PLAYED_COURSE_LIST = 1;
    /**
     * Request code for the footprint detail and footprint list screens; onActivityResult reloads
     * when they return have_change=true.
     */
    private static final int RESULT_BACK = 3;
    ImageView back;
    TextView centerText;
    ExpandableListView lvGroundRecord;
    TextView rightBtn;
    RelativeLayout rlContent;
    TextView tvNoGroundRecord;
    private GroundRecordAdapter adapter;
    private Handler handler;
    /**
     * Latest query response, null until the first load; used to build the map URL and handed to
     * the map and edit screens.
     */
    private UserPlayedInfo userPlayedInfo;
    /**
     * Province groups read directly by the adapter; it starts empty so the list shows zero groups
     * before the first load, then is replaced by the response's play_list.
     */
    private List<UserPlayedProvince> data;
    /**
     * Member whose footprints are shown; 0 when the extra is missing. It is compared with the
     * logged-in member to decide whether editing is offered.
     */
    private int member_id;
    private ImageView header;
    /**
     * Becomes true once the edit screen returns RESULT_OK, so leaving by back button or back key
     * then reports RESULT_OK to the caller.
     */
    private boolean back_change = false;

    /**
     * 启动球场足迹页面
     */
    public static void startIntentActivity(Context context, int member_id) {
        // The id travels as the "member_id" int extra that onCreate reads back.
        Intent intent = new Intent(context, CourseRecordActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ground_record);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        lvGroundRecord = (ExpandableListView) findViewById(R.id.lv_ground_record);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        rlContent = (RelativeLayout) findViewById(R.id.rl_ground_record_content);
        tvNoGroundRecord = (TextView) findViewById(R.id.tv_no_ground_record);
        // Falls back to 0 when the activity is started without the extra.
        member_id = getIntent().getIntExtra("member_id", 0);
        // Order matters: initUI creates the header that initEvents registers a click listener on,
        // and the header is added to the list before initData sets the adapter.
        initUI();
        initData();
        initEvents();
        // The dialog is dismissed in afterProcess or doProcessError.
        showLoadingDialog();
        run(USER_PLAYED_COURSE_LIST);
    }

    // 初始化界面组件
    private void initUI() {
        setTitleBar();
        setHeader();
        // The image becomes list position 0, so it scrolls away with the courses instead of
        // staying fixed.
        lvGroundRecord.addHeaderView(header);
        // Hides the expand/collapse arrow; groups are always expanded and group taps are consumed
        // in initEvents.
        lvGroundRecord.setGroupIndicator(null);
    }


    // 初始化数据
    private void initData() {
        handler = new MyHandler();
        data = new ArrayList<UserPlayedProvince>();
        adapter = new GroundRecordAdapter(this);
        lvGroundRecord.setAdapter(adapter);
    }

    // 初始化事件
    private void initEvents() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        header.setOnClickListener(this);
        // Returning true consumes every group click, so the groups opened by expandAllGroup can
        // never be collapsed.
        lvGroundRecord.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }

    // 设置头部显示图片
    private void setHeader() {
        header = new ImageView(this);
        header.setId(R.id.footprint_ground_record);
        // 210dp is converted to pixels for the current density; setMapIv uses the same height so
        // the requested map fills the header exactly.
        int headerHeight = DataTools.dip2px(this, 210);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // AbsListView.LayoutParams is required because the image is added as a list header, sized
        // to the full screen width.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenWidth, headerHeight);
        header.setLayoutParams(layoutParams);
        header.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


    // 设置标题栏
    private void setTitleBar() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_ground_record_title));
        // Kept disabled until afterProcess enables it, so the edit screen cannot be opened before
        // userPlayedInfo is loaded.
        rightBtn.setEnabled(false);
        rightBtn.setText(getString(R.string.text_edit_all));
        rightBtn.setOnClickListener(this);
    }

    /**
     * 进行网络请求
     */
    @Override
    public Object doDataConnection(int resultCode, Object... objects) throws Exception {
        // Only the played-course request is handled; any other code yields null.
        switch (resultCode) {
            case USER_PLAYED_COURSE_LIST:
                return FootprintService.getUserPlayedCourse(member_id);
        }
        return null;
    }

    /**
     * 处理网络请求返回的结果
     */
    @Override
    public void doProcessData(int resultCode, Object... objects) {
        super.doProcessData(resultCode, objects);
        switch (resultCode) {
            case USER_PLAYED_COURSE_LIST:
                // The response is read from objects[1]; a null response, null play_list or empty
                // play_list shows the empty-state text instead of the list.
                userPlayedInfo = (UserPlayedInfo) objects[1];
                if (userPlayedInfo != null && userPlayedInfo.getPlay_list() != null && !userPlayedInfo.getPlay_list().isEmpty()) {
                    // The edit button is shown only when the displayed member is the logged-in
                    // member.
                    rightBtn.setVisibility(member_id == UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);
                    tvNoGroundRecord.setVisibility(View.GONE);
                    lvGroundRecord.setVisibility(View.VISIBLE);
                    // Starts the map load from the userPlayedInfo just assigned, before the list
                    // data is swapped in.
                    setMapIv();
                    data = userPlayedInfo.getPlay_list();
                    // Groups are expanded after data is replaced so their count matches the new
                    // list; notifyDataSetChanged then redraws rows from it.
                    expandAllGroup();
                    adapter.notifyDataSetChanged();
                } else {
                    tvNoGroundRecord.setVisibility(View.VISIBLE);
                    lvGroundRecord.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 开启子线程，将静态地图加载到头部图片
     */
    private void setMapIv() {
        if (userPlayedInfo != null) {
            // The static map's address is made off the main thread and shown in the header on it.
            // After that, a what=1 message goes to the main-looper handler. That handler re-attaches
            // the header click listener so the map can be opened.
            new Thread(() -> {
                // Same 210dp height as setHeader, so the map URL is requested at the header's
                // pixel size.
                int headerHeight = DataTools.dip2px(CourseRecordActivity.this, 210);
                try {
                    int width = ScreenUtils.getScreenWidth(CourseRecordActivity.this);
                    String url = MyBitmapUtils.returnStaticMapUrl(userPlayedInfo, width, headerHeight);
                    // Display is posted to the UI thread because it touches the header view; the
                    // placeholder image shows until the bitmap arrives.
                    runOnUiThread(() -> MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image_yungao).display(header, url));
                    // The message is sent right after posting the display call, not after the
                    // image has finished loading.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // On failure only a log entry is written; the header keeps the listener set in
                    // initEvents.
                    log.error(e.getMessage(), e);
                }
            }).start();
        }
    }

    /**
     * 处理网络请求，返回的异常
     */
    @Override
    public void doProcessError(int resultCode, String error_msg) {
        super.doProcessError(resultCode, error_msg);
        // Errors close the loading dialog and show the server's message as a toast.
        dismissLoadingDialog();
        ToastUtil.show(error_msg);
    }

    /**
     * 网络请求结束之后操作
     */
    @Override
    public void afterProcess(int resultCode, Object... objects) {
        super.afterProcess(resultCode, objects);
        switch (resultCode) {
            case USER_PLAYED_COURSE_LIST:
                // For the course query this reveals the content area, closes the dialog and
                // unlocks the edit button.
                rlContent.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                rightBtn.setEnabled(true);
                break;
        }
    }

    /**
     * Reads the activity's data field on every call, so a list reassigned in doProcessData is
     * picked up on the next notifyDataSetChanged.
     */
    class GroundRecordAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

        private final Context context;
        private final BitmapUtils bitmapUtils;

        public GroundRecordAdapter(Context context) {
            this.context = context;
            // Placeholder image shown in each club's avatar while its image loads.
            bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao);
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // An empty list or a province with a null club_list both give zero children.
            if (data.isEmpty()) {
                return 0;
            } else {
                if (data.get(groupPosition).getClub_list() == null) {
                    return 0;
                }
                return data.get(groupPosition).getClub_list().size();
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).getClub_list().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions within the group or child set.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                holder = new GroupHolder();
                // Inflated with parent for layout params but not attached; the list attaches the
                // returned view.
                convertView = LayoutInflater.from(CourseRecordActivity.this).inflate(R.layout.user_played_group, parent, false);
                holder.tv_province = (TextView) convertView.findViewById(R.id.tv_province);
                holder.tv_played_num = (TextView) convertView.findViewById(R.id.tv_played_num);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            UserPlayedProvince province = data.get(groupPosition);
            convertView.setClickable(false);
            holder.tv_province.setText(province.getProvince_name());
            // The count comes from the province's getSize, formatted into the text_ge string, and
            // is not the child count.
            holder.tv_played_num.setText(context.getString(R.string.text_ge, province.getSize()));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.user_played_child, parent, false);
                holder.ivHead = (RoundImageView) convertView.findViewById(R.id.iv_ground_head);
                holder.tvGroundName = (TextView) convertView.findViewById(R.id.tv_club_name);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tv_user_played_count);
                holder.rlRoot = (RelativeLayout) convertView.findViewById(R.id.rl_user_played_child_root);
                holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_user_played_child_arrow);
                holder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // Each child is expected to be a UserPlayedCourse.
            UserPlayedCourse course = (UserPlayedCourse) data.get(groupPosition).getClub_list().get(childPosition);
            // A course with zero plays hides its arrow and count and gets a null listener, so a
            // recycled row that was clickable earlier stops navigating.
            if (course.getPlayed_num() == 0) {
                holder.ivArrow.setVisibility(View.GONE);
                holder.tvCount.setVisibility(View.GONE);
                holder.rlRoot.setOnClickListener(null);
            } else {
                holder.ivArrow.setVisibility(View.VISIBLE);
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(String.valueOf(course.getPlayed_num()));
                // The count shown is the text_one_of string with the played number; for 3 plays it
                // is formatted with 3.
                holder.tvCount.setText(context.getString(R.string.text_one_of, course.getPlayed_num()));
                // The course and its play count are stored on the row on every bind, so a recycled
                // row's click always refers to the course now shown.
                holder.rlRoot.setTag(R.id.ground_record_num1, course);
                holder.rlRoot.setOnClickListener(this);
                holder.rlRoot.setTag(R.id.ground_record_num2, course.getPlayed_num());
            }
            // Club image is loaded into the round avatar, showing the adapter's placeholder
            // meanwhile.
            bitmapUtils.display(holder.ivHead, course.getClub_image());
            holder.tvGroundName.setText(course.getClub_name());
            // The bottom divider is hidden only under the last child of each group; with 3 clubs,
            // childPosition 2 hides it and 0 and 1 show it.
            if (childPosition == data.get(groupPosition).getClub_list().size() - 1) {
                holder.ivLine.setVisibility(View.GONE);
            } else {
                holder.ivLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_user_played_child_root:
                    // Reads back the course and count stored in getChildView.
                    UserPlayedCourse course = (UserPlayedCourse) v.getTag(R.id.ground_record_num1);
                    int club_num = (int) v.getTag(R.id.ground_record_num2);
                    // A positive club id and a club id of 0 follow the same rules: 1 play opens
                    // the detail and more than 1 opens the list.
                    if (course.getClub_id() > 0) {
                        //当是一个足迹时候， 跳转到足迹详情
                        if (club_num == 1) {
                            // With a single play, footids is parsed as that one footprint's int
                            // id; a non-numeric value throws and no screen opens.
                            String footid = course.getFootids();
                            try {
                                int footprintId = Integer.parseInt(footid);
                                // A score card with only the course's card id and status is passed
                                // along with the footprint id and this class name as comeFrom.
                                ScoreCard scoreCard = new ScoreCard();
                                scoreCard.setCardid(course.getCardid());
                                scoreCard.setCardstatus(course.getCardstatus());
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(CourseRecordActivity.this, FootprintDetailModifyActivity.class);
                                bundle.putInt("footprintId", footprintId);
                                bundle.putSerializable("scoreCard", scoreCard);
                                bundle.putString("comeFrom", CourseRecordActivity.class.getName());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, RESULT_BACK);
                            } catch (Exception e) {

                            }
                            //当多个足迹的时候， 跳转到足迹列表
                        } else if (club_num > 1) {
                            // With several plays, the list screen gets the count, club id and
                            // name, and the member so it can list that club's footprints.
                            FootprintListActivity.startFootprintListActivityForResult(CourseRecordActivity.this, club_num, course.getClub_id(), course.getClub_name(), member_id, RESULT_BACK);
                        }
                        //当club_id == 0的时候，与上面的逻辑一样
                    } else if (course.getClub_id() == 0) {
                        if (club_num == 1) {
                            String footid = course.getFootids();
                            try {
                                int footprintId = Integer.parseInt(footid);
                                Intent intent = new Intent(CourseRecordActivity.this, FootprintDetailModifyActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("footprintId", footprintId);
                                ScoreCard scoreCard = new ScoreCard();
                                scoreCard.setCardid(course.getCardid());
                                scoreCard.setCardstatus(course.getCardstatus());
                                bundle.putSerializable("scoreCard", scoreCard);
                                bundle.putString("comeFrom", CourseRecordActivity.class.getName());
                                intent.putExtras(bundle);
                                startActivityForResult(intent, RESULT_BACK);
                            } catch (Exception e) {
                                log.error(e.getMessage(), e);
                            }
                        } else if (club_num > 1) {
                            FootprintListActivity.startFootprintListActivityForResult(CourseRecordActivity.this, club_num, course.getClub_id(), course.getClub_name(), member_id, RESULT_BACK);
                        }
                    }
                    break;
            }
        }

        /**
         * Caches the two group text views in the row's tag so recycled rows skip findViewById.
         */
        class GroupHolder {
            private TextView tv_played_num;
            private TextView tv_province;
        }

        /**
         * Caches the child row's views, including the root that carries the click tags.
         */
        class ChildHolder {
            RoundImageView ivHead;
            TextView tvGroundName;
            TextView tvCount;
            RelativeLayout rlRoot;
            ImageView ivArrow;
            ImageView ivLine;
        }
    }

    // 点击事件：返回、地图、列表修改
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // RESULT_OK is reported only after an edit changed the data; otherwise the caller
                // gets the default result.
                if (back_change) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            // 地图按钮
            case R.id.footprint_ground_record:
                // The map screen receives the whole loaded response and the member id.
                Intent intent = new Intent(CourseRecordActivity.this, FootprintMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userPlayedInfo", userPlayedInfo);
                bundle.putInt("member_id", member_id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // 列表修改按钮
            case R.id.titlebar_right_btn:
                Intent intentModify = new Intent(CourseRecordActivity.this, UserPlayedSelectedActivity.class);
                Bundle bundleModify = new Bundle();
                // Province id 0 is sent with the full response; request code 2 is matched in
                // onActivityResult.
                bundleModify.putInt("province_id", 0);
                bundleModify.putSerializable("pc", userPlayedInfo);
                intentModify.putExtras(bundleModify);
                startActivityForResult(intentModify, 2);
                break;
        }
    }

    /**
     * 把里面的组开启
     */
    private void expandAllGroup() {
        // Expands every group index from 0 to size-1; with 3 provinces, groups 0, 1 and 2 open.
        for (int i = 0; i < data.size(); i++) {
            lvGroundRecord.expandGroup(i);
        }
    }

    /**
     * 按下返回按钮
     */
    @Override
    public void onBackPressed() {
        // Mirrors the back button: after an edit, finish with RESULT_OK; otherwise default back
        // handling.
        if (back_change) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Activity 跳转之后的回调事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 2 is the edit screen; RESULT_OK marks the data changed and reloads, any other
            // result leaves the list as is.
            case 2:
                if (resultCode == RESULT_OK) {
                    back_change = true;
                    run(USER_PLAYED_COURSE_LIST);
                }
                break;
            case RESULT_BACK:
                // Detail and list screens trigger a reload only when they return have_change=true;
                // this path does not set back_change.
                if (data != null && data.getBooleanExtra("have_change", false)) {
                    run(USER_PLAYED_COURSE_LIST);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though setMapIv sends
     * from a worker thread.
     */
    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what=1, sent by setMapIv, re-attaches the header click listener that opens the
            // map.
            if (msg.what == 1) {
                header.setOnClickListener(CourseRecordActivity.this);
            }
        }
    }

}
