/*
 * Lets the user pick a golf course and hands the choice back to the calling screen through
 * setResult. A paged request fills two groups, frequent and nearby courses, shown in an expandable
 * list. Typing a keyword switches to a second list of clubs from TeetimeService that is also paged
 * as the user scrolls. run with a task type selects the branch of doDataConnection, doProcessData
 * and afterProcess that handles it. Those branches share the page counters, the keyword and the
 * backing lists, which are changed in place so both adapters see every update. The "from" extra
 * decides whether the result is a serialized "club" or separate name, id and type extras.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Course;
import cn.com.valralia.tf.CourseSelect;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.activity.group.CircleNewCreateGroupActivity;
import com.ralvevo.haoqiu.activity.commodity.DeliveryAddressEditActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateGolfInitiateActivity;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserFootPrintActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.IconCenterEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程
 *
 */
public class SelectCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 选择课程
     */
    private static final int SELECT_COURSE = 1;

    /**
     * 球场列表
     */
    private static final int CLUB_LIST = 2;

    /**
     * 选择课程ID
     */
    private int selectCourseId;

    /**
     * 选择课程类型
     */
    private int selectedCourseType;

    /**
     * 添加课程请求码
     */
    private static final int RESULT_ADD_COURSE = 3;

    /**
     * 当选择课程页数
     */
    private int course_select_num = 1;

    /**
     * 返回按钮
     */
    ImageView back;

    /**
     * 标题
     */
    TextView centerText;

    /**
     * 搜索框
     */
    IconCenterEditText icetSearch;

    /**
     * 没有搜索结果layout
     */
    LinearLayout llNoSearchResult;

    /**
     * 搜索结果列表
     */

    ListView lvSearchResult;

    /**
     * 选择课程
     */

    ExpandableListView lvSelectCourse;

    //选择课程搜索
    RelativeLayout rlSelectCourseSearch;

    //选择课程头部搜索
    RelativeLayout rlSelectCourseSearchHead;

    //无选择课程提示
    TextView tvNoSelectCourse;

    /**
     * Title bar right-hand button that initUI shows with the add-course text. A click, like one on
     * tvSearchToAddCourse, opens AddCourseActivity with the current keyword.
     */
    TextView tvRightBtn;

    /**
     * 搜索添加课程
     */
    TextView tvSearchToAddCourse;

    /**
     * 选择的课程名称
     */
    private String selectCourse = "";

    /**
     * 搜索关键字
     */
    private String searchStr = "";

    /**
     * Backing list for the expandable list. initData puts oftenCourse at index 0 and nearbyCourse
     * at index 1, and getGroupView picks each group title from that position. The inner lists are
     * filled in place, so the adapter shows new rows after notifyDataSetChanged without a new
     * setData.
     */
    private List<List<Course>> courses;
    private List<Course> oftenCourse;
    private List<Course> nearbyCourse;


    /**
     * searchResult holds every row shown in search mode. It is cleared on each keystroke and each
     * loaded page is appended to it. tempClubList holds only the latest page, and the search
     * scroll listener uses it to decide whether to load another.
     */
    private List<Club> searchResult;
    private List<Club> tempClubList;
    private CourseSelectAdapter courseSelectAdapter;
    private SearchCLubAdapter searchCLubAdapter;
    /**
     * Latest select-course response. The course list's scroll listener reads it to decide whether
     * another page is worth requesting.
     */
    private CourseSelect courseSelect;
    private PageBean pageBean;
    /**
     * Search page number. It is reset to 1 whenever the keyword changes and raised by one each
     * time the search list is scrolled to its end.
     */
    private int search_page_num = 1;

    /**
     * startIntentActivity
     * @param context
     */
    public static void startIntentActivity(Context context, int requestCode,String from) {
        // The caller's identity travels in the "from" extra. initData reads it back, and the click
        // handlers compare it with class names to choose the result format. The cast needs context
        // to be an Activity.
        Intent intent = new Intent(context, SelectCourseActivity.class);
        intent.putExtra("from", from);
        ((Activity) context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);
        back = (ImageView)findViewById(R.id.back);
        centerText = (TextView)findViewById(R.id.center_text);
        icetSearch = (IconCenterEditText)findViewById(R.id.icet_search);
        llNoSearchResult = (LinearLayout)findViewById(R.id.ll_no_search_result);
        lvSearchResult = (ListView)findViewById(R.id.lv_search_result);
        lvSelectCourse = (ExpandableListView)findViewById(R.id.lv_select_course);
        rlSelectCourseSearch = (RelativeLayout)findViewById(R.id.rl_select_course_search);
        rlSelectCourseSearchHead = (RelativeLayout)findViewById(R.id.rl_select_course_search_head);
        tvNoSelectCourse = (TextView)findViewById(R.id.tv_no_select_course);
        tvRightBtn = (TextView)findViewById(R.id.titlebar_right_btn);
        tvSearchToAddCourse = (TextView)findViewById(R.id.tv_search_to_add_course);
        // The three init calls must follow the view lookups because each of them touches those
        // views. initData must also come before initEvents, because the text watcher uses
        // searchResult and searchCLubAdapter. run then loads page course_select_num, which starts
        // at 1.
        initUI();
        initData();
        initEvents();
        run(SELECT_COURSE);
    }


    /**
     * 显示控件
     */
    private void initUI() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_select_course));
        //添加课程按钮
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText(getString(R.string.add_course));

    }
    private String from = "";
    /**
     * initData
     */
    private void initData() {
        try {
            // getStringExtra gives null when the extra is absent, so from can be null. The adapter
            // click handlers test it for null, and onActivityResult uses StringUtils.isEmpty,
            // before comparing it.
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化选择课程数据adapter
        oftenCourse = new ArrayList<>();
        nearbyCourse = new ArrayList<>();
        courses = new ArrayList<>();
        // The order of these two adds fixes the group positions: 0 for frequent courses and 1 for
        // nearby ones.
        courses.add(oftenCourse);
        courses.add(nearbyCourse);
        courseSelectAdapter = new CourseSelectAdapter(this);
        courseSelectAdapter.setData(courses);
        lvSelectCourse.setAdapter(courseSelectAdapter);
        // Removes the default group indicator because getGroupView draws its own arrow image.
        lvSelectCourse.setGroupIndicator(null);
        //初始化搜索adapter中的数据
        searchResult = new ArrayList<>();
        searchCLubAdapter = new SearchCLubAdapter(this);
        searchCLubAdapter.setData(searchResult);
        lvSearchResult.setAdapter(searchCLubAdapter);

    }

    /**
     * initEvents
     */
    private void initEvents() {
        back.setOnClickListener(this);
        tvRightBtn.setOnClickListener(this);
        tvSearchToAddCourse.setOnClickListener(this);
        icetSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a keyword made only of spaces counts as empty and brings
                // the course list back.
                searchStr = icetSearch.getText().toString().trim();
                // Old results are dropped before any new query, so pages from an earlier keyword
                // never mix with the new one.
                searchResult.clear();
                searchCLubAdapter.notifyDataSetChanged();
                if (StringUtils.isEmpty(searchStr)) {
                    rlSelectCourseSearch.setVisibility(View.GONE);
                    lvSelectCourse.setVisibility(View.VISIBLE);
                } else {
                    rlSelectCourseSearch.setVisibility(View.VISIBLE);
                    lvSelectCourse.setVisibility(View.GONE);
                    // A changed keyword restarts paging at page 1, and every keystroke with
                    // non-empty text sends a new request.
                    search_page_num = 1;
                    run(CLUB_LIST);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lvSelectCourse.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging triggers only when scrolling stops with the last position visible. For an
                // expandable list the count covers group headers as well as expanded children.
                // With both groups open and holding 3 and 5 courses, the count is 10, so the check
                // fires when position 9 is visible.
                if (view.getCount() - 1 == view.getLastVisiblePosition()
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //加载更多
                    if (courseSelect != null && ((courseSelect.getOftenCourse() != null && courseSelect.getOftenCourse().size() != 0)
                            || (courseSelect.getNearByCourse() != null && courseSelect.getNearByCourse().size() != 0))) {
                        course_select_num++;
                        run(SELECT_COURSE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
		lvSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view.getCount() - 1 == view.getLastVisiblePosition()
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //加载更多
                    if (tempClubList != null && (tempClubList.size()>0)) {
                        search_page_num++;
                        run(CLUB_LIST);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public Object doDataConnection(int taskType, Object... param) throws Exception {
        // SELECT_COURSE sends the location held by app and asks for page course_select_num with
        // 100 rows per page, using a header built by ShowUtil.getHeadBean.
        switch (taskType) {
            case SELECT_COURSE:
                Location location = new Location();
                location.setLatitude(app.getLatitude());
                location.setLongitude(app.getLongitude());
                pageBean = new PageBean();
                pageBean.setPageNumber(course_select_num);
                pageBean.setRowNumber(100);
                return ShowUtil.getTFInstance().client().selectCourse(ShowUtil.getHeadBean(this,null), location, pageBean);
            // CLUB_LIST asks for 20 clubs per page for the current keyword. Longitude is passed
            // before latitude, and the first argument is a fixed 0.
            case CLUB_LIST:
                //查询搜索球场列表
                return TeetimeService.getClubList(0, app.getLongitude(), app.getLatitude(), search_page_num, 20, searchStr);
        }
        return null;
    }

    @Override
    public void doProcessData(int taskType, Object... param) {
        super.doProcessData(taskType, param);
        switch (taskType) {
            case SELECT_COURSE:
                try {
                    // The result arrives in param[1]. If it is missing or not a CourseSelect, the
                    // exception is swallowed and courseSelect keeps its previous value.
                    courseSelect = (CourseSelect) param[1];
                } catch (Exception e) {
                }
                // A null response, or one with both groups null or empty, leaves the lists and
                // views unchanged. The scroll listener then sees the same empty response and stops
                // asking for pages.
                if (courseSelect == null
                        || ((courseSelect.getOftenCourse() == null || courseSelect.getOftenCourse().size() == 0)
                        && (courseSelect.getNearByCourse() == null || courseSelect.getNearByCourse().size() == 0))) {
                    // 暂时不做任何修改
                } else {
                    cn.com.valralia.tf.Error err = courseSelect.getErr();
                    // A nonzero error code is handed to ShowUtil.handleError along with the
                    // connection task. The loading dialog is dismissed and nothing is added to the
                    // lists.
                    if (err != null && err.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, err);
                        dismissLoadingDialog();
                        return;
                    }
                    GLog.v("page_num", course_select_num + "");
                    GLog.v("courseSelect", new Gson().toJson(courseSelect));
                    // Frequent courses are taken only from page 1, while every page adds its
                    // nearby courses. Paging therefore only lengthens the nearby group: frequent
                    // courses in a page 2 response are ignored.
                    if (course_select_num == 1 && courseSelect.getOftenCourse() != null)
                        oftenCourse.addAll(courseSelect.getOftenCourse());
                    if (courseSelect.getNearByCourse() != null)
                        nearbyCourse.addAll(courseSelect.getNearByCourse());
                    // The course list is hidden when both groups are still empty. Otherwise it is
                    // shown and the search list is hidden.
                    if (oftenCourse.size() == 0 && nearbyCourse.size() == 0) {
                        lvSelectCourse.setVisibility(View.GONE);
                    } else {
                        lvSelectCourse.setVisibility(View.VISIBLE);
                        lvSearchResult.setVisibility(View.GONE);
                    }
                    // This is the same list object the adapter already holds. The notify call is
                    // what makes the new rows appear.
                    courseSelectAdapter.setData(courses);
                    courseSelectAdapter.notifyDataSetChanged();
                }
                break;
            case CLUB_LIST:
                //球场搜索列表
                try {
                    // Same cast-and-swallow pattern as for SELECT_COURSE. A failed cast leaves the
                    // previous page in tempClubList.
                    tempClubList = (List<Club>) param[1];
                } catch (Exception e) {
                }
                // An empty page first shows the no-result panel. The check below then decides by
                // the total instead: if page 2 comes back empty after 20 rows on page 1,
                // searchResult still has 20 rows, so the list is shown again and the panel hidden.
                if (tempClubList == null || tempClubList.size() == 0) {
                    lvSearchResult.setVisibility(View.GONE);
                    llNoSearchResult.setVisibility(View.VISIBLE);
                } else {
                    searchResult.addAll(tempClubList);
                }
                if (searchResult.size() == 0) {
                    llNoSearchResult.setVisibility(View.VISIBLE);
                    lvSearchResult.setVisibility(View.GONE);
                } else {
                    llNoSearchResult.setVisibility(View.GONE);
                    lvSearchResult.setVisibility(View.VISIBLE);
                }
                searchCLubAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void doProcessError(int taskType, String errorMsg) {
        super.doProcessError(taskType, errorMsg);
        switch (taskType) {
            // Errors from SELECT_COURSE get no toast here beyond what the base class does. Any
            // other task type shows errorMsg as a toast when it is not empty.
            case SELECT_COURSE:
                break;
            case CLUB_LIST:
            default:
                if (!StringUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(this, errorMsg);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int taskType, Object... param) {
        super.afterProcess(taskType, param);
        switch (taskType) {
            case SELECT_COURSE:
                // Runs after each select-course load so that the groups, including rows from newly
                // loaded pages, are shown open.
                expandAllGroup();
                break;
        }
    }

    /**
     * 展开所有组
     */
    private void expandAllGroup() {
        if (courses == null) {
            return;
        }
        // Expands every group in courses, which initData sets to two.
        for (int i = 0; i < courses.size(); i++) {
            lvSelectCourse.expandGroup(i);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn://添加课程
            case R.id.tv_search_to_add_course://搜索到添加课程
                // Passes the current keyword and RESULT_ADD_COURSE. The reply arrives in
                // onActivityResult.
                AddCourseActivity.toAddCourseActivity(this, searchStr, RESULT_ADD_COURSE);
                break;
            default:
                break;
        }
    }


    /**
     * Default result format, with the chosen name, id and type as separate extras under these
     * keys. Both adapters call it when the caller is not one of the classes they list.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("SELECT_COURSE_NAME", selectCourse);
        intent.putExtra("SELECT_COURSE_ID", selectCourseId);
        intent.putExtra("SELECT_COURSE_TYPE", selectedCourseType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down event is checked. The event is still passed on to super, so the
        // touched view receives it after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only if the focused view is an EditText and the touch falls outside its window
     * bounds, and it clears that view's focus on the way. Example: a field at left 40, top 200,
     * 600 wide and 80 high has right 640 and bottom 280. A touch at (700, 230) lies past the right
     * edge, so it returns true. The edges are exclusive, so a touch exactly on the border also
     * counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips the call; isShouldHideKeyboard has already ruled out a null view.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_ADD_COURSE:
                if (resultCode == RESULT_OK) {//直接返回
                    if (data != null) {
                        // For these four callers the added course is wrapped in a Club with id 0,
                        // the returned name, and type defaulting to 1 when the extra is absent. It
                        // is returned under "club". Any other caller gets the add screen's intent
                        // forwarded unchanged.
                        if (!StringUtils.isEmpty(from) && (from.equals(FootprintAddActivity.class.getName()) || from.equals(UserFootPrintActivity.class.getName()) || from.equals(DateGolfInitiateActivity.class.getName())||from.equals(DeliveryAddressEditActivity.class.getName()))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            Club club = new Club();
                            club.setClub_id(0);
                            club.setClub_name(data.getStringExtra("SELECT_COURSE_NAME"));
                            club.setCourse_type_new(data.getIntExtra("SELECT_COURSE_TYPE", 1));
                            bundle.putSerializable("club", club);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {//正常逻辑
                            this.setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                } else {
                    // On cancel, the search is reset and the course list is shown. Clearing the
                    // text also fires the watcher, which with an empty keyword makes the same
                    // visibility change.
                    icetSearch.setText(null);
                    icetSearch.clearFocus();
                    rlSelectCourseSearch.setVisibility(View.GONE);
                    lvSelectCourse.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 搜索到球场数据adapter
     */
    private class SearchCLubAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private BitmapUtils bitmapUtils;
        /**
         * Set by initData to the activity's searchResult list, so the activity's changes show up
         * here after notifyDataSetChanged.
         */
        private List<Club> data;

        public SearchCLubAdapter(Context context) {
            this.context = context;
            bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao);
        }

        public void setData(List<Club> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Needs setData to have been called with a non-null list before the ListView asks for
            // rows.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            LinearLayout llRoot;
            ImageView ivHead;
            TextView tvName;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_general_course, parent, false);
                holder = new ViewHolder();
                holder.llRoot = (LinearLayout) convertView.findViewById(R.id.general_course_linear);
                holder.ivHead = (ImageView) convertView.findViewById(R.id.course_avatar);
                holder.tvName = (TextView) convertView.findViewById(R.id.course_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Club club = data.get(position);
            // The row's root view carries its Club as a tag, so the single click listener can tell
            // which club was tapped. The tag and listener are set again on every bind because rows
            // are recycled.
            holder.llRoot.setTag(club);
            holder.llRoot.setOnClickListener(this);
            if (!StringUtils.isEmpty(club.getClub_name())) {
                holder.tvName.setText(club.getClub_name());
            }
            bitmapUtils.display(holder.ivHead, club.getClub_image());
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // A tap stores the club's name, id and course type in the activity's selection fields.
            // For the four listed callers the whole Club is returned under "club"; for any other
            // caller back() returns the separate extras.
            switch (v.getId()) {
                case R.id.general_course_linear:
                    try {
                        Club club = (Club) v.getTag();
                        selectCourse = club.getClub_name();
                        selectCourseId = club.getClub_id();
                        selectedCourseType = club.getCourse_type();
                        //球场直接返回
                        if (from != null && (from.equals(FootprintAddActivity.class.getName()) || from.equals(UserFootPrintActivity.class.getName()) || from.equals(DateGolfInitiateActivity.class.getName())||from.equals(DeliveryAddressEditActivity.class.getName()))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("club", club);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {//正常逻辑
                            back();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * 选择课程适配器数据
     */
    private class CourseSelectAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

        private Context context;
        private BitmapUtils bitmapUtils;
        /**
         * Holds the two-group courses list from initData, so getGroupCount returns the number of
         * groups added there.
         */
        private List<List<Course>> data;

        public CourseSelectAdapter(Context context) {
            this.context = context;
            bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao);
        }

        public void setData(List<List<Course>> data) {
            this.data = data;
        }

        @Override
        public int getGroupCount() {
            return data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return data.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return data.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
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

        class GroupHolder {
            TextView tvTitle;
            ImageView ivArrow;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            final GroupHolder holder;
            View v;
            if (convertView == null) {
                holder = new GroupHolder();
                v = LayoutInflater.from(context)
                        .inflate(R.layout.item_footprintlist_group, parent, false);
                holder.tvTitle = (TextView) v.findViewById(R.id.tv_item_footprintlist_group_year);
                holder.ivArrow = (ImageView) v.findViewById(R.id.iv_item_footprintlist_group_arrow);
                v.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
                v = convertView;
            }
            // The title depends only on the position, and only positions 0 and 1 receive one.
            if (groupPosition == 0) {
                holder.tvTitle.setText(context.getString(R.string.text_haunts));
            } else if (groupPosition == 1) {
                holder.tvTitle.setText(context.getString(R.string.text_nearby));
            }
            // The arrow shows the up image for an open group and the down image for a closed one.
            if (isExpanded) {
                holder.ivArrow.setImageResource(R.mipmap.ic_arrow1_up_blue);
            } else {
                holder.ivArrow.setImageResource(R.mipmap.ic_arrow1_down_gray);
            }
            return v;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ChildHolder {
            LinearLayout llRoot;
            ImageView ivHead;
            TextView tvName;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_general_course, parent, false);
                holder.llRoot = (LinearLayout) convertView.findViewById(R.id.general_course_linear);
                holder.ivHead = (ImageView) convertView.findViewById(R.id.course_avatar);
                holder.tvName = (TextView) convertView.findViewById(R.id.course_name);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            Course course = data.get(groupPosition).get(childPosition);
            bitmapUtils.display(holder.ivHead, course.getCourseUrl());
            if (!StringUtils.isEmpty(course.getCourseName())) {
                holder.tvName.setText(course.getCourseName());
            }
            // Each child row carries its Course as a tag for the shared click listener, and the
            // tag is reset on every bind for recycled rows.
            holder.llRoot.setTag(course);
            holder.llRoot.setOnClickListener(this);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.general_course_linear:
                    try {
                        Course course = (Course) v.getTag();
                        selectCourse = course.getCourseName();
                        selectCourseId = course.getCourseId();
                        selectedCourseType = course.getCourseType();
                        // Six caller classes are checked here. For them the Course is converted to
                        // a Club with the same id, name and type, the type set through
                        // setCourse_type_new, and returned under "club". Any other caller gets
                        // back().
                        if (from != null && (from.equals(DateGolfInitiateActivity.class.getName()) || from.equals(UserFootPrintActivity.class.getName()) || from.equals(FootprintAddActivity.class.getName())|| from.equals(PublishTopicActivity.class.getName()) || from.equals(CircleNewCreateGroupActivity.class.getName()) || from.equals(DeliveryAddressEditActivity.class.getName()))) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            Club club = new Club();
                            club.setClub_id(course.getCourseId());
                            club.setClub_name(course.getCourseName());
                            club.setCourse_type_new(course.getCourseType());
                            bundle.putSerializable("club", club);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {//正常逻辑
                            back();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    }
}
