/*
 * Shows a paged list of coaches near the device location, with sort tabs, a filter popup, entry
 * points for becoming or editing a coach and, when no coach matches, up to two nearby academies as
 * alternatives. Each request is started with the inherited run method and a request id:
 * doDataConnection makes the service call, and doProcessData, afterProcess and doProcessError
 * handle the outcome. The first load and each pull-to-refresh fetch academies first, and
 * afterProcess then chains into a coach search, so academyList and listCount are already set when
 * coach results are drawn. Sorting, filtering and paging all change order_by, the filter fields or
 * page_no and then call run(SEARCH_COACH) again. Page 1 replaces the list and higher pages append
 * to it.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.CoachAcademyAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.AcademyBase;
import com.ralvevo.haoqiu.domain.coach.CoachBase;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RangeBar;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 教练列表页面
 */
public class CoachActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private final static Logger log = LoggerFactory.getLogger(CoachActivity.class);
    private PullToRefreshListView lv_coach;
    private CoachAcademyAdapter adapter;
    private Button refresh;
    private TextView load_over;
    private ProgressBar running;
    private ImageView add_btn;
    /**
     * Banner offered to users who are not coaches, inviting them to add a coach identity. It is
     * attached as a list header only while the add flag is true.
     */
    private View header;
    /**
     * Must match whether header is attached to lv_coach: onScroll subtracts one row for it, and
     * onResume and the delete button remove the header only through this flag.
     */
    private boolean add = false;
    /**
     * One-based page of the coach search. Value 1 makes doProcessData replace the list and reset
     * count; any higher value appends.
     */
    private int page_no = 1;
    private TextView tv_distance, tv_hot, tv_class_fee;
    /**
     * After any sort method runs, at most one of these is true. The true flag lets a repeated tap
     * on the active distance or hot tab be ignored, and lets a repeated tap on the price tab flip
     * the direction.
     */
    private boolean sort_distanceed, sort_hot, sort_priceed = false;
    /**
     * Remembers the last price direction even while another tab is active, so going back to the
     * price tab reuses it instead of resetting to ascending.
     */
    private boolean price_down = false;

    private ImageView iv_price, iv_message;
    private TextView tv_filter;
    /**
     * Academies from the latest SEARCH_ACADEMY response; null until that response arrives. Only
     * its first two entries are shown or used for navigation.
     */
    private List<AcademyBase> academyList;

    //筛选视图
    private TextView v_tv_no_sex, v_tv_mans, v_tv_female, v_tv_first, v_tv_s, v_tv_t, v_tv_f;
    /**
     * Kept as a field because the size callback of the class-fee bar also reads this bar's start
     * position and length.
     */
    private RangeBar v_rangebar_seniority;
    //筛选的条件
    private int gender = -1, coach_level = 0, min_seniority = 0, max_seniority = 0, min_class_fee = 0, max_class_fee = 0;
    //筛选的临时条件
    private int gender_temp, coach_level_temp, min_seniority_temp = 0, max_seniority_temp = 0, min_class_fee_temp = 0, max_class_fee_temp = 0;

    /**
     * Supplies the location for both searches and the current coach id; an id above zero is
     * treated as "the user is a coach" throughout this class.
     */
    private HaoQiuApplication app;
    //排序类型 0为距离，1为热度，2价格从低到高，3为价格从高到低
    private int order_by = 0;

    /**
     * False until the first pull-to-refresh. afterProcess reads it after academies load: false
     * leads to sortDistance (the first load), true to a plain coach search that keeps the current
     * sort.
     */
    private boolean more = false;
    /**
     * Running total of coaches received since the last page-1 load. onScrollStateChanged compares
     * it with lastItem to decide when to request the next page.
     */
    private int count = 0;
    /**
     * Coaches shown in the list. On page 1 it becomes the response list itself, and later pages
     * are added to that same list.
     */
    private List<CoachBase> list;
    /**
     * Main-looper handler used to start the next-page request from the scroll callback; see
     * MyHandler.
     */
    private Handler handler;
    //最后一条Item的索引
    private int lastItem;
    /**
     * List footer: the loading child shows progress while a page is fetched, and load_over shows
     * the end-of-list text.
     */
    private View moreView;

    private RoundAngleImageView iv_academy1, iv_academy2;
    private TextView tv_academy1, tv_academy2, tv_academy1_num, tv_academy2_num, tv_academy_nums;
    private LinearLayout loading;

    private RelativeLayout rl_academy2;
    private TextView tv_matching;
    /**
     * Academy total from CoachService.getAcademyCount, read only after a non-empty academy
     * response. It fills the count text and is passed to the adapter.
     */
    private int listCount;
    private LinearLayout ll_academy, l_price;
    /**
     * Anchor view below which the filter popup is dropped.
     */
    private View v_top;
    /**
     * Current filter popup; the listeners built in bookWindow dismiss it through this field, and
     * each bookWindow call replaces it.
     */
    private PopupWindow pw;

    /**
     * Request ids passed to run and matched in doDataConnection, doProcessData and afterProcess.
     */
    private static final int SEARCH_COACH = 0x01;
    private static final int SEARCH_ACADEMY = 0x02;

    /**
     * Binds views and listeners, decides which add-coach entry to show, restores the saved filter
     * and starts the first academy request. The spinner made visible at the end is hidden again in
     * doProcessData or doProcessError.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach);
        add_btn = (ImageView) findViewById(R.id.add_btn);
        ImageView backBtn = (ImageView) findViewById(R.id.back);
        iv_academy1 = (RoundAngleImageView) findViewById(R.id.iv_academy1);
        iv_academy2 = (RoundAngleImageView) findViewById(R.id.iv_academy2);
        iv_message = (ImageView) findViewById(R.id.iv_topic_message);
        iv_price = (ImageView) findViewById(R.id.iv_price);
        ImageView iv_search = (ImageView) findViewById(R.id.iv_search);
        l_price = (LinearLayout) findViewById(R.id.l_price);
        ll_academy = (LinearLayout) findViewById(R.id.ll_academy);
        LinearLayout ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        lv_coach = (PullToRefreshListView) findViewById(R.id.lv_coach);
        refresh = (Button) findViewById(R.id.refresh);
        RelativeLayout rl_academy1 = (RelativeLayout) findViewById(R.id.rl_academy1);
        rl_academy2 = (RelativeLayout) findViewById(R.id.rl_academy2);
        RelativeLayout rl_academys = (RelativeLayout) findViewById(R.id.rl_academys);
        running = (ProgressBar) findViewById(R.id.running);
        TextView title = (TextView) findViewById(R.id.title);
        tv_academy_nums = (TextView) findViewById(R.id.tv_academy_nums);
        tv_academy1 = (TextView) findViewById(R.id.tv_academy1);
        tv_academy1_num = (TextView) findViewById(R.id.tv_academy1_num);
        tv_academy2 = (TextView) findViewById(R.id.tv_academy2);
        tv_academy2_num = (TextView) findViewById(R.id.tv_academy2_num);
        tv_class_fee = (TextView) findViewById(R.id.tv_class_fee);
        tv_distance = (TextView) findViewById(R.id.tv_travel_cost);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        tv_hot = (TextView) findViewById(R.id.tv_hot);
        tv_matching = (TextView) findViewById(R.id.tv_matching);

        v_top = findViewById(R.id.v_top);
        // Created before the scroll listener is attached, because onScrollStateChanged may post to
        // it as soon as the list scrolls.
        handler = new MyHandler(this);
        app = (HaoQiuApplication) getApplication();
        iv_message.setOnClickListener(this);
        iv_message.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.text_coach_teaching));
        title.setVisibility(View.VISIBLE);
        title.setOnClickListener(this);
        iv_search.setVisibility(View.GONE);
        iv_search.setOnClickListener(this);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        add_btn.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        tv_distance.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        l_price.setOnClickListener(this);
        refresh.setOnClickListener(this);

        moreView = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);

        header = View.inflate(this, R.layout.add_coach_view, null);
        RelativeLayout rl_add_coach = (RelativeLayout) header.findViewById(R.id.rl_add_coach);
        ImageView iv_delete = (ImageView) header.findViewById(R.id.iv_delete);

        rl_add_coach.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Three cases. A coach gets the edit button. A non-coach who never dismissed the banner
        // (preference show_add_coach not true) gets the header and no button. A non-coach who
        // dismissed it gets the plus button.
        if (app.getCoach_id() > 0) {
            add = false;
            //是教练
            add_btn.setVisibility(View.VISIBLE);
            add_btn.setImageResource(R.drawable.ic_edit_coach_button);
        } else if (!SharedPreferencesManager.getBooleanByKey(this, "show_add_coach")) {
            //非教练显示添加教练的头部
            lv_coach.addHeaderView(header);
            add = true;
            add_btn.setVisibility(View.GONE);
        } else {
            //非教练显示+号
            add_btn.setVisibility(View.VISIBLE);
            add_btn.setImageResource(R.drawable.ic_add_coach_btn);
        }

        // Header and footer are attached before setAdapter, which older platform versions require
        // for ListView. The footer stays hidden until paging needs it.
        lv_coach.addFooterView(moreView);
        lv_coach.setFooterDividersEnabled(false);
        lv_coach.setVerticalFadingEdgeEnabled(false);
        adapter = new CoachAcademyAdapter(this);
        lv_coach.setAdapter(adapter);
        lv_coach.setOnScrollListener(this);
        //初始化请求数据
        gender = SharedPreferencesManager.getIntByKey(this, "gender");
        coach_level = SharedPreferencesManager.getIntByKey(this, "coach_level");
        if (coach_level < 0) {
            coach_level = 0;
        }
        min_seniority = SharedPreferencesManager.getIntByKey(this,
                "min_seniority");
        if (min_seniority < 0) {
            min_seniority = 0;
        }
        max_seniority = SharedPreferencesManager.getIntByKey(this,
                "max_seniority");
        if (max_seniority < 0) {
            max_seniority = 5;
        }
        min_class_fee = SharedPreferencesManager.getIntByKey(this,
                "min_class_fee");
        if (min_class_fee < 0) {
            min_class_fee = 0;
        }
        max_class_fee = SharedPreferencesManager.getIntByKey(this,
                "max_class_fee");
        if (max_class_fee < 0) {
            max_class_fee = 5;
        }
        // Marks the filter label as active when the restored values differ from the defaults.
        isCheck();
        // Pull-to-refresh restarts from page 1 with academies first. Setting more makes
        // afterProcess follow with a coach search in the current order instead of resetting to
        // distance.
        lv_coach.setOnRefreshListener(() -> {
            page_no = 1;
            run(SEARCH_ACADEMY);
            more = true;
        });
        refresh.setOnClickListener(this);
        rl_academys.setOnClickListener(this);
        rl_academy1.setOnClickListener(this);
        rl_academy2.setOnClickListener(this);
        refresh.setOnClickListener(this);

        // Initial padding of the tabs. The same 12-pixel top and bottom padding is reapplied after
        // every background change, because a background drawable can replace a view's padding.
        tv_filter.setPadding(0, 12, 0, 12);
        tv_distance.setPadding(0, 12, 0, 12);
        tv_hot.setPadding(0, 12, 0, 12);
        tv_class_fee.setPadding(0, 12, 0, 12);

        running.setVisibility(View.VISIBLE);
        // First load. When academies arrive, afterProcess sees more still false and calls
        // sortDistance, which selects the distance tab and fetches page 1.
        run(SEARCH_ACADEMY);

    }

    /**
     * Refreshes the message icon from the has_message preference. If the user has become a coach
     * since the banner was shown, for example after the add screen, it removes the banner and
     * switches the button to the edit icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean has_message = SharedPreferencesManager.getBooleanByKey(this, "has_message");
        if (has_message) {
            iv_message.setImageResource(R.mipmap.ic_coach_message_icon);
        } else {
            iv_message.setImageResource(R.mipmap.ic_coach_message_default_icon);
        }
        //添加教练身份成功
        if (app.getCoach_id() > 0) {
            if (add) {
                add = false;
                lv_coach.removeHeaderView(header);
            }
            add_btn.setVisibility(View.VISIBLE);
            add_btn.setImageResource(R.drawable.ic_edit_coach_button);
            add_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the service call for the given request id. Exceptions are thrown to the caller, and an
     * unknown id returns null.
     */
    @Override
    public Object doDataConnection(int id, Object... objects) throws Exception {
        Object o = null;
        switch (id) {
            case SEARCH_COACH:
                // The filter fields hold range-bar indexes, converted here to values: seniority
                // goes up in steps of 3 (0, 3, 6, 9, 12) and class fee in steps of 400 (0 to
                // 1600). Index 5, the default maximum, and any other index leave the value at 0.
                // For example, min_class_fee 2 and max_class_fee 5 send 800 and 0.
                int minSeniority = 0;
                int minClassFee = 0;
                int maxClassFee = 0;
                int maxSeniority = 0;
                if (min_seniority == 0) {
                    minSeniority = 0;
                } else if (min_seniority == 1) {
                    minSeniority = 3;
                } else if (min_seniority == 2) {
                    minSeniority = 6;
                } else if (min_seniority == 3) {
                    minSeniority = 9;
                } else if (min_seniority == 4) {
                    minSeniority = 12;
                }
                if (max_seniority == 0) {
                    maxSeniority = 0;
                } else if (max_seniority == 1) {
                    maxSeniority = 3;
                } else if (max_seniority == 2) {
                    maxSeniority = 6;
                } else if (max_seniority == 3) {
                    maxSeniority = 9;
                } else if (max_seniority == 4) {
                    maxSeniority = 12;
                }
                if (min_class_fee == 0) {
                    minClassFee = 0;
                } else if (min_class_fee == 1) {
                    minClassFee = 400;
                } else if (min_class_fee == 2) {
                    minClassFee = 800;
                } else if (min_class_fee == 3) {
                    minClassFee = 1200;
                } else if (min_class_fee == 4) {
                    minClassFee = 1600;
                }
                if (max_class_fee == 0) {
                    maxClassFee = 0;
                } else if (max_class_fee == 1) {
                    maxClassFee = 400;
                } else if (max_class_fee == 2) {
                    maxClassFee = 800;
                } else if (max_class_fee == 3) {
                    maxClassFee = 1200;
                } else if (max_class_fee == 4) {
                    maxClassFee = 1600;
                }
                // Search centred on the application's location, sorted by order_by and paged by
                // page_no, with the user's phone number from UserManager as the last argument.
                o = CoachService.searchCoach(app.getLongitude(), app.getLatitude(),
                        "", gender, coach_level, minSeniority,
                        maxSeniority, minClassFee, maxClassFee, order_by,
                        page_no, 0, UserManager.getPhoneNum(this));
                break;
            case SEARCH_ACADEMY:
                // Academy lookup at the same location; its result feeds the fallback cards and the
                // adapter.
                o = CoachService.searchAcademy(app.getLongitude(), app.getLatitude(), "", 1, 2);
                break;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int id, Object... os) {
        // Hidden for both request ids, so the spinner never stays visible after a successful
        // response.
        running.setVisibility(View.GONE);
        ArrayList<CoachBase> tmp;
        switch (id) {
            case SEARCH_COACH:
                // The academy block and the no-match text are hidden whenever coach results
                // arrive. They are shown again only for an empty first page.
                ll_academy.setVisibility(View.GONE);
                tv_matching.setVisibility(View.GONE);
                // The result list arrives as the second argument; the cast is unchecked.
                tmp = (ArrayList<CoachBase>) os[1];
                lv_coach.onRefreshComplete();
                // Keeps count equal to all coaches loaded so far. For pages of 20, 20 and 7, count
                // becomes 20, 40 and then 47.
                if (page_no == 1) {
                    count = tmp.size();
                } else {
                    count = tmp.size() + count;
                }
                if (!tmp.isEmpty()) {
                    if (page_no == 1) {
                        list = tmp;
                    } else {
                        list.addAll(tmp);
                    }
                    // Academies are passed to the adapter together with the coaches whenever there
                    // is at least one academy.
                    if (null != academyList && !academyList.isEmpty()) {
                        adapter.setAcademyList(academyList);
                        adapter.setAcademyCount(listCount);
                    }
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // A page is taken to hold 20 items, so a shorter page is the last one. A short
                    // first page hides the footer entirely. A short later page shows the end text.
                    // A full page hides the footer until the next scroll to the bottom.
                    if (page_no == 1 && tmp.size() < 20) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        if (tmp.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    }
                } else {//返回的列表数据为空说明是最后一页或者当前城市没有教练
                    // An empty first page clears the list, shows the no-match text and, if
                    // academies were found, shows up to two of them as cards with the total.
                    if (page_no == 1) {
                        list = new ArrayList<>();
                        adapter.setData(tmp);
                        adapter.notifyDataSetChanged();
                        tv_matching.setVisibility(View.VISIBLE);
                        if (null != academyList && !academyList.isEmpty()) {
                            ll_academy.setVisibility(View.VISIBLE);
                            tv_academy_nums.setText(getResources().getString(R.string.text_nearby_academy_num, listCount));

                            if (!academyList.isEmpty()) {
                                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
                                        .display(iv_academy1, academyList.get(0).getHead_image());
                                tv_academy1.setText(academyList.get(0).getAcademy_name());
                                tv_academy1_num.setText(getResources().getString(R.string.text_coach_num, academyList.get(0).getCoach_count()));
                            }
                            // The second card is filled only when there are at least two
                            // academies. Otherwise it is hidden and disabled, so a tap on its
                            // space does nothing.
                            if (academyList.size() >= 2) {

                                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
                                        .display(iv_academy2, academyList.get(1).getHead_image());
                                tv_academy2.setText(academyList.get(1).getAcademy_name());
                                tv_academy2_num.setText(getResources().getString(R.string.text_coach_num, academyList.get(1).getCoach_count()));
                                rl_academy2.setEnabled(true);
                            } else {
                                rl_academy2.setVisibility(View.INVISIBLE);
                                rl_academy2.setEnabled(false);
                            }
                        } else {
                            ll_academy.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty later page means the previous page was exactly 20 items, so the
                        // end-of-list text is shown.
                        moreView.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        load_over.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case SEARCH_ACADEMY:
                // Stores the academies for the coach search that afterProcess starts next.
                // listCount is updated only for a non-empty result, so an empty one keeps the
                // earlier total.
                academyList = (List<AcademyBase>) os[1];
                if (null != academyList && !academyList.isEmpty()) {
                    listCount = CoachService.getAcademyCount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the spinner, shows the refresh button so the user can retry, and shows the error text
     * as a toast.
     */
    @Override
    public void doProcessError(int id, String err) {
        super.doProcessError(id, err);
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(err);
    }

    /**
     * Request codes started here are 2 for the add-coach screen, 3 for login before adding, 4 for
     * login before messages and 5 for the edit screen; onActivityResult handles each.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // A coach goes straight to the edit screen. Anyone else gets a bottom dialog
                // offering to open a coach identity.
                if (app.getCoach_id() > 0) {
                    //跳转到编辑教练界面
                    startActivityForResult(new Intent(CoachActivity.this, CoachEditActivity.class), 5);
                } else {
                    BottomDialog.Builder builder = new BottomDialog.Builder(CoachActivity.this);
                    View dialogView = View.inflate(this, R.layout.dialog_message, null);
                    builder.setContentView(dialogView);
                    BottomDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    // The dialog width is set to the full screen width and bottom gravity is set
                    // after show, so the dialog appears as a full-width bottom sheet.
                    WindowManager.LayoutParams lp = Objects.requireNonNull(dialog.getWindow()).getAttributes();
                    int windowsWidth = ScreenUtils.getScreenWidth(CoachActivity.this);
                    lp.width = windowsWidth;
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
                    dialog.show();
                    Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);

                    TextView tv_open = (TextView) dialogView.findViewById(R.id.tv_open);
                    tv_open.setText(getResources().getString(R.string.text_open_coach_shenfen));
                    TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(v1 -> dialog.dismiss());
                    // A logged-in non-coach goes to the add screen. A user who is not logged in
                    // goes to login with code 3, whose success handler then opens the add screen.
                    tv_open.setOnClickListener(v12 -> {
                        //判断是否有登录
                        if (UserManager.isLogin(CoachActivity.this)) {
                            //还不是教练时去申请教练认证
                            if (app.getCoach_id() <= 0) {
                                startActivityForResult(new Intent(CoachActivity.this, CoachAddActivity.class), 2);
                            }
                        } else {
                            Intent intent = new Intent(CoachActivity.this, LoginActivity.class);
                            intent.putExtra("from", "from");
                            startActivityForResult(intent, 3);
                        }
                        dialog.dismiss();
                    });
                }
                break;
            case R.id.back:
                finish();
                break;
            // Tapping the banner follows the same login-or-add path as the dialog, without the
            // dialog.
            case R.id.rl_add_coach:
                //判断是否有登录
                if (UserManager.isLogin(CoachActivity.this)) {
                    //还不是教练时去申请教练认证
                    if (app.getCoach_id() <= 0) {
                        startActivityForResult(new Intent(CoachActivity.this, CoachAddActivity.class), 2);
                    }
                } else {
                    Intent intent = new Intent(CoachActivity.this, LoginActivity.class);
                    intent.putExtra("from", "from");
                    startActivityForResult(intent, 3);
                }
                break;
            // Dismissing the banner stores show_add_coach as true, so later launches show the plus
            // button instead of the banner.
            case R.id.iv_delete:
                add = false;
                lv_coach.removeHeaderView(header);
                SharedPreferencesManager.saveBooleanByKey(this, "show_add_coach", true);
                break;
            case R.id.iv_search:
                startActivity(new Intent(CoachActivity.this, CoachKeywordActivity.class));
                break;
            // Clears the unread marker before navigating. A user who is not logged in is sent to
            // login with code 4, and its success handler opens the messages screen.
            case R.id.iv_topic_message:
                iv_message.setImageResource(R.mipmap.ic_coach_message_default_icon);
                SharedPreferencesManager.saveBooleanByKey(this, "has_message", false);
                if (UserManager.isLogin(CoachActivity.this)) {
                    startActivity(new Intent(CoachActivity.this, MineMessageActivity.class));
                } else {
                    Intent intent = new Intent(CoachActivity.this, LoginActivity.class);
                    intent.putExtra("from", "from");
                    startActivityForResult(intent, 4);
                }
                break;
            // Copies the confirmed filter into the temporary fields the popup edits, so closing
            // the popup without confirming leaves the confirmed filter untouched.
            case R.id.ll_filter:
                gender_temp = gender;
                coach_level_temp = coach_level;
                min_seniority_temp = min_seniority;
                max_seniority_temp = max_seniority;
                min_class_fee_temp = min_class_fee;
                max_class_fee_temp = max_class_fee;
                bookWindow(CoachActivity.this);
                break;
            // Leaving the price tab greys its arrow but keeps the arrow pointing in the last
            // chosen direction.
            case R.id.tv_travel_cost:
                if (price_down) {
                    iv_price.setImageResource(R.mipmap.ic_unselected_down_icon);
                } else {
                    iv_price.setImageResource(R.mipmap.ic_unselected_up_icon);
                }
                sortDistance();
                break;
            case R.id.tv_hot:
                if (price_down) {
                    iv_price.setImageResource(R.mipmap.ic_unselected_down_icon);
                } else {
                    iv_price.setImageResource(R.mipmap.ic_unselected_up_icon);
                }
                sortHot();
                break;
            case R.id.l_price:
                sortPrice();
                break;
            case R.id.refresh:
                running.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.VISIBLE);
                // Retries through the inherited connection task rather than through run.
                mConnectionTask.connection();
                break;
            case R.id.rl_academys:
                startActivity(new Intent(CoachActivity.this, AcademyActivity.class));
                break;
            // Opens the second academy's detail screen. If fewer than two academies are loaded,
            // the intent carries no academy_id.
            case R.id.rl_academy2:
                Intent intent2 = new Intent(CoachActivity.this, AcademyDetailActivity.class);
                if (null != academyList && academyList.size() >= 2) {
                    intent2.putExtra("academy_id", academyList.get(1).getAcademy_id());
                }
                startActivity(intent2);
                break;
            // Opens the first academy's detail screen. Without academies, the intent carries no
            // academy_id.
            case R.id.rl_academy1:
                Intent intent = new Intent(CoachActivity.this, AcademyDetailActivity.class);
                if (null != academyList && !academyList.isEmpty()) {
                    intent.putExtra("academy_id", academyList.get(0).getAcademy_id());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 按距离排序
     */
    public void sortDistance() {
        // The other flags are cleared before the early return, so a repeated tap on the active
        // distance tab leaves distance selected and sends no new request. Otherwise it restyles
        // the three tabs, sets order_by 0 and reloads page 1.
        sort_hot = false;
        sort_priceed = false;
        if (sort_distanceed) {
            return;
        }
        sort_distanceed = true;
        tv_distance.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_distance.setBackgroundResource(R.drawable.ic_left_tab_selected);
        tv_distance.setPadding(0, 12, 0, 12);

        tv_hot.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        tv_hot.setBackgroundResource(R.drawable.ic_center_tab_default);
        tv_hot.setPadding(0, 12, 0, 12);

        tv_class_fee.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        l_price.setBackgroundResource(R.drawable.ic_right_tab_default);
        tv_class_fee.setPadding(0, 12, 0, 12);

        order_by = 0;
        page_no = 1;
        running.setVisibility(View.VISIBLE);
        run(SEARCH_COACH);
    }

    /**
     * 按人气排序
     */
    public void sortHot() {
        // Same pattern as sortDistance for the hot tab: a repeated tap on the active tab is
        // ignored, otherwise order_by becomes 1 and page 1 is reloaded.
        sort_priceed = false;
        sort_distanceed = false;
        if (sort_hot) {
            return;
        }
        sort_hot = true;
        tv_distance.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        tv_distance.setBackgroundResource(R.drawable.ic_left_tab_default);
        tv_distance.setPadding(0, 12, 0, 12);

        tv_hot.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_hot.setBackgroundResource(R.drawable.ic_center_tab_selected);
        tv_hot.setPadding(0, 12, 0, 12);

        tv_class_fee.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        l_price.setBackgroundResource(R.drawable.ic_right_bg_default);
        tv_class_fee.setPadding(0, 12, 0, 12);

        order_by = 1;
        page_no = 1;
        running.setVisibility(View.VISIBLE);
        run(SEARCH_COACH);
    }

    /**
     * 按价格排序
     */
    public void sortPrice() {
        // Unlike the other tabs, the price tab always reloads. Tapping it while active flips the
        // direction; tapping it from another tab keeps the last direction. Starting with
        // price_down false: the first tap gives order_by 2, the second gives 3, and a tap on
        // distance followed by price still gives 3.
        sort_hot = false;
        sort_distanceed = false;
        if (sort_priceed) {
            if (price_down) {
                iv_price.setImageResource(R.mipmap.ic_selected_up_icon);
                price_down = false;
                order_by = 2;
            } else {
                iv_price.setImageResource(R.mipmap.ic_selected_down_icon);
                price_down = true;
                order_by = 3;
            }
        } else {
            if (price_down) {
                iv_price.setImageResource(R.mipmap.ic_selected_down_icon);
                price_down = true;
                order_by = 3;
            } else {
                iv_price.setImageResource(R.mipmap.ic_selected_up_icon);
                price_down = false;
                order_by = 2;
            }
        }
        sort_priceed = true;

        tv_distance.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        tv_distance.setBackgroundResource(R.drawable.ic_left_tab_default);
        tv_distance.setPadding(0, 12, 0, 12);

        tv_hot.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        tv_hot.setBackgroundResource(R.drawable.ic_center_tab_default);
        tv_hot.setPadding(0, 12, 0, 12);

        tv_class_fee.setTextColor(ContextCompat.getColor(this, R.color.white));
        l_price.setBackgroundResource(R.drawable.ic_right_tab_selected);
        tv_class_fee.setPadding(0, 12, 0, 12);
        page_no = 1;
        running.setVisibility(View.VISIBLE);
        run(SEARCH_COACH);
    }

    /**
     * Dispatches on the request code. Any exception, such as one thrown by requireNonNull when a
     * result has no extras, is logged, and the list is left as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // For code 1, an edit flag reloads page 1. Otherwise a click_praise flag adds one
                // to the praise count of the row at adapter.getPos() locally, without a request.
                case 1:
                    if (resultCode == RESULT_OK) {
                        boolean edit = Objects.requireNonNull(data.getExtras()).getBoolean("edit");
                        boolean click_praise = data.getExtras().getBoolean("click_praise");
                        if (edit) {
                            page_no = 1;
                            running.setVisibility(View.VISIBLE);
                            run(SEARCH_COACH);
                            return;
                        }
                        if (click_praise) {
                            int pos = adapter.getPos();
                            list.get(pos).setPraise_count(list.get(pos).getPraise_count() + 1);
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                // The coach identity was added, so the banner is removed and page 1 of coaches is
                // reloaded.
                case 2:
                    if (resultCode == RESULT_OK) {
                        page_no = 1;
                        lv_coach.removeHeaderView(header);
                        running.setVisibility(View.VISIBLE);
                        run(SEARCH_COACH);
                    }
                    break;
                case 3:
                    // After a successful login, a non-coach is sent on to the add screen with code
                    // 2 and the banner is replaced by the plus button. A coach just loses the
                    // banner.
                    if (resultCode == RESULT_OK) {
                        //还不是教练时申请教练认证
                        if (app.getCoach_id() <= 0) {
                            startActivityForResult(new Intent(CoachActivity.this, CoachAddActivity.class), 2);
                            lv_coach.removeHeaderView(header);
                            add_btn.setImageResource(R.drawable.ic_add_coach_btn);
                            add_btn.setVisibility(View.VISIBLE);
                        } else {
                            lv_coach.removeHeaderView(header);
                        }
                        add = false;
                    }
                    break;
                case 4://查看教练消息界面
                    if (resultCode == RESULT_OK) {
                        startActivity(new Intent(CoachActivity.this, MineMessageActivity.class));
                    }
                    break;
                // The coach edited their own profile. The first adapter row whose coach id equals
                // the user's gets the edited fields copied in, and the list is redrawn without a
                // new request.
                case 5:
                    if (resultCode == RESULT_OK && null != data) {
                        CoachInfo coachInfo = (CoachInfo) Objects.requireNonNull(data.getExtras()).getSerializable("coachInfo");
                        if (coachInfo != null) {
                            List<CoachBase> list = adapter.getData();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCoach_id() == app.getCoach_id()) {
                                    list.get(i).setAge(coachInfo.getAge());
                                    list.get(i).setHead_image(coachInfo.getHead_image());
                                    list.get(i).setCoach_name(coachInfo.getCoach_name());
                                    list.get(i).setGender(coachInfo.getGender());
                                    list.get(i).setPraise_count(coachInfo.getPraise_count());
                                    list.get(i).setCoach_level(coachInfo.getCoach_level());
                                    list.get(i).setClass_fee(coachInfo.getClass_fee());
                                    list.get(i).setSemester_fee(coachInfo.getSemester_fee());
                                    list.get(i).setSemester_duration(coachInfo.getSemester_duration());
                                    list.get(i).setSeniority(coachInfo.getSeniority());
                                    break;
                                }
                            }
                            adapter.setData(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * 判断筛选条件，修改筛选文字的颜色
     */
    private void isCheck() {
        // Defaults are gender -1, level 0, seniority 0 to 5 and fee 0 to 5; any other value
        // switches the label text and icon to the active state. For example, max_class_fee 3 marks
        // the filter as active.
        if (gender != -1 || coach_level != 0 || min_seniority != 0
                || max_seniority != 5 || min_class_fee != 0
                || max_class_fee != 5) {
            tv_filter.setText(getResources().getString(R.string.text_has_filter));
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_coach_selected, 0, 0, 0);
        } else {
            tv_filter.setText(getResources().getString(R.string.text_filter));
            tv_filter.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_coach_default, 0, 0, 0);
        }
    }

    /**
     * Builds a new filter popup on each call. All edits go to the temporary fields. Confirm copies
     * them to the real filter, saves them and reloads; close or an outside tap just dismisses the
     * popup.
     */
    public void bookWindow(Context context) {
        View vPopupWindow = View.inflate(context, R.layout.search_coach_term, null);
        // Full-screen and focusable. The transparent background drawable is set because
        // PopupWindow needs a background to dismiss on outside touches on older platform versions.
        pw = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pw.setBackgroundDrawable(dw);
        Button left_btn = (Button) vPopupWindow.findViewById(R.id.left_btn);
        left_btn.setText(getResources().getString(R.string.text_close));

        left_btn.setVisibility(View.VISIBLE);
        left_btn.setOnClickListener(v -> pw.dismiss());
        TextView center_text = (TextView) vPopupWindow.findViewById(R.id.center_text);
        center_text.setText(getResources().getString(R.string.text_filter));
        TextView titlebar_right_btn = (TextView) vPopupWindow.findViewById(R.id.titlebar_right_btn);
        titlebar_right_btn.setVisibility(View.VISIBLE);
        titlebar_right_btn.setText(getResources().getString(R.string.text_confirm));
        // Commits the temporary values, saves each one under the same key onCreate reads, updates
        // the filter label and reloads page 1 of coaches.
        titlebar_right_btn.setOnClickListener(v -> {
            gender = gender_temp;
            coach_level = coach_level_temp;
            min_seniority = min_seniority_temp;
            max_seniority = max_seniority_temp;
            min_class_fee = min_class_fee_temp;
            max_class_fee = max_class_fee_temp;
            SharedPreferencesManager.saveIntByKey(CoachActivity.this, "gender",
                    gender);
            SharedPreferencesManager.saveIntByKey(CoachActivity.this,
                    "coach_level", coach_level);
            SharedPreferencesManager.saveIntByKey(CoachActivity.this,
                    "min_seniority", min_seniority);
            SharedPreferencesManager.saveIntByKey(CoachActivity.this,
                    "max_seniority", max_seniority);
            SharedPreferencesManager.saveIntByKey(CoachActivity.this,
                    "min_class_fee", min_class_fee);
            SharedPreferencesManager.saveIntByKey(CoachActivity.this,
                    "max_class_fee", max_class_fee);
            pw.dismiss();
            isCheck();
            page_no = 1;
            running.setVisibility(View.VISIBLE);
            run(SEARCH_COACH);
        });
        LinearLayout ll_search = (LinearLayout) vPopupWindow.findViewById(R.id.ll_search);
        // The search row opens keyword search and closes the popup without committing any edits.
        ll_search.setOnClickListener(v -> {
            startActivity(new Intent(CoachActivity.this, CoachKeywordActivity.class));
            pw.dismiss();
        });
        // Gender buttons set -1 for no preference, 1 for tv_mans and 0 for tv_female, matching the
        // values chooseSex highlights.
        v_tv_no_sex = (TextView) vPopupWindow.findViewById(R.id.tv_no_sex);
        v_tv_no_sex.setOnClickListener(v -> {
            chooseSex(-1);
        });
        v_tv_mans = (TextView) vPopupWindow.findViewById(R.id.tv_mans);
        v_tv_mans.setOnClickListener(v -> {
            chooseSex(1);
        });
        v_tv_female = (TextView) vPopupWindow.findViewById(R.id.tv_female);
        v_tv_female.setOnClickListener(v -> {
            chooseSex(0);
        });
        v_tv_first = (TextView) vPopupWindow.findViewById(R.id.tv_first);
        v_tv_s = (TextView) vPopupWindow.findViewById(R.id.tv_s);
        v_tv_t = (TextView) vPopupWindow.findViewById(R.id.tv_t);
        v_tv_f = (TextView) vPopupWindow.findViewById(R.id.tv_f);
        // The fourth level button sends 4, not 3, and coachLevel highlights only 0, 1, 2 and 4.
        v_tv_first.setOnClickListener(v -> {
            coachLevel(0);
        });
        v_tv_s.setOnClickListener(v -> {
            coachLevel(1);
        });
        v_tv_t.setOnClickListener(v -> {
            coachLevel(2);
        });
        v_tv_f.setOnClickListener(v -> {
            coachLevel(4);
        });
        // Highlights the current choices. The temporary values equal the confirmed filter here,
        // because the ll_filter click copies them just before.
        chooseSex(gender_temp);
        coachLevel(coach_level_temp);

        v_tv_mans.setPadding(0, 12, 0, 12);
        v_tv_female.setPadding(0, 12, 0, 12);
        v_tv_no_sex.setPadding(0, 12, 0, 12);
        v_tv_first.setPadding(0, 12, 0, 12);
        v_tv_s.setPadding(0, 12, 0, 12);
        v_tv_t.setPadding(0, 12, 0, 12);
        v_tv_f.setPadding(0, 12, 0, 12);

        v_rangebar_seniority = (RangeBar) vPopupWindow.findViewById(R.id.rangebar_seniority);
        // Thumbs start at the temporary indexes, which are the same indexes doDataConnection later
        // turns into years.
        v_rangebar_seniority.setmLeftIndex(min_seniority_temp);
        v_rangebar_seniority.setmRightIndex(max_seniority_temp);
        v_rangebar_seniority.setBarColor(ContextCompat.getColor(this, R.color.range_bar_color));
        // Moving a thumb only records its indexes; nothing is sent until confirm.
        v_rangebar_seniority.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex,
                                              int rightThumbIndex) {
                min_seniority_temp = leftThumbIndex;
                max_seniority_temp = rightThumbIndex;
                return;
            }

            @Override
            public void onSizeChangeLitener(RangeBar rangeBar) {
                // Once the bar knows its size, it lines up the six labels under the scale. The
                // first label is centred on the left end: padding is the start x minus half its
                // width, so a start of 30 and a width of 40 give 10.
                float mLeftIndexX = v_rangebar_seniority.getStartIndexX();
                float barTotalLength = v_rangebar_seniority.getBarTotalLength();
                TextView tv1 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority1);
                float v = getWidth(tv1);
                float v2 = v / 2;
                tv1.setPadding((int) (mLeftIndexX - v2), 0, 0, 0);
                TextView tv2 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority2);
                // One step is a fifth of the bar length, because six labels span five gaps. With
                // length 500 and a first-label width of 40, labels 2 to 4 get padding 100 minus
                // 40, that is 60.
                float v3 = barTotalLength / 5;
                tv2.setPadding((int) (v3 - v), 0, 0, 0);
                TextView tv3 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority3);
                tv3.setPadding((int) (v3 - v), 0, 0, 0);
                TextView tv4 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority4);
                tv4.setPadding((int) (v3 - v), 0, 0, 0);
                TextView tv5 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority5);
                float v1 = getWidth(tv5);
                float v4 = v1 / 2;
                // The last two labels subtract half of the first label's width and half of the
                // fifth label's width from the step instead of a whole width.
                tv5.setPadding((int) (v3 - (v2 + v4)), 0, 0, 0);
                TextView tv6 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_seniority6);
                tv6.setPadding((int) (v3 - (v2 + v4)), 0, 0, 0);
            }
        });
        RangeBar rangebar_class_fee = (RangeBar) vPopupWindow.findViewById(R.id.rangebar_class_fee);
        rangebar_class_fee.setmLeftIndex(min_class_fee_temp);
        rangebar_class_fee.setmRightIndex(max_class_fee_temp);
        rangebar_class_fee.setBarColor(ContextCompat.getColor(this, R.color.range_bar_color));
        rangebar_class_fee.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                min_class_fee_temp = leftThumbIndex;
                max_class_fee_temp = rightThumbIndex;
                return;
            }

            @Override
            public void onSizeChangeLitener(RangeBar rangeBar) {
                // Reads its start position and length from the seniority bar, not from its own
                // bar.
                float mLeftIndexX = v_rangebar_seniority.getStartIndexX();
                float barTotalLength = v_rangebar_seniority.getBarTotalLength();
                float v3 = barTotalLength / 5;
                TextView tv1 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee1);
                tv1.setText("￥0");
                float v = getWidth(tv1);
                float v2 = v / 2;
                tv1.setPadding((int) (mLeftIndexX - v2), 0, 0, 0);
                TextView tv2 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee2);
                tv2.setText("￥400");
                float v11 = getWidth(tv2);
                float v7 = v11 / 2;
                // Each fee label is centred one step after the previous one: padding is the step
                // minus half the previous width minus half its own. Widths 30 and 50 with a step
                // of 100 give 60.
                tv2.setPadding((int) (v3 - (v2 + v7)), 0, 0, 0);
                TextView tv3 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee3);
                tv3.setText("￥800");
                float v9 = getWidth(tv3);
                float v4 = v9 / 2;
                tv3.setPadding((int) (v3 - (v7 + v4)), 0, 0, 0);
                TextView tv4 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee4);
                tv4.setText("￥1200");
                float v8 = getWidth(tv4);
                float v5 = v8 / 2;
                tv4.setPadding((int) (v3 - (v4 + v5)), 0, 0, 0);
                TextView tv5 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee5);
                tv5.setText("￥1600");
                float v10 = getWidth(tv5);
                float v6 = v10 / 2;
                tv5.setPadding((int) (v3 - (v5 + v6)), 0, 0, 0);
                TextView tv6 = (TextView) vPopupWindow.findViewById(R.id.tv_rangebar_class_fee6);
                tv6.setText(getResources().getString(R.string.text_no_limit));
                float v12 = getWidth(tv6);
                float v13 = v12 / 2;
                tv6.setPadding((int) (v3 - (v6 + v13)), 0, 0, 0);
            }
        });
        // Shown just below v_top. Outside-touch and focus are set after showing, on top of the
        // focusable flag already passed to the constructor.
        pw.setAnimationStyle(R.style.AnimationPreview);
        pw.showAsDropDown(v_top);
        // 使其聚集.
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
    }

    /**
     * Records the choice in gender_temp, resets all three buttons, then highlights the chosen one;
     * a value other than -1, 0 or 1 leaves none highlighted. Padding is reapplied last because the
     * background change can replace it.
     */
    private void chooseSex(int sex) {
        gender_temp = sex;
        v_tv_no_sex.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_mans.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_female.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_mans.setBackgroundResource(R.drawable.ic_center_blue_default);
        v_tv_female.setBackgroundResource(R.drawable.ic_right_blue_default);
        v_tv_no_sex.setBackgroundResource(R.drawable.ic_left_blue_tab_default);
        if (sex == -1) {
            v_tv_no_sex.setTextColor(ContextCompat.getColor(context, R.color.white));
            v_tv_no_sex.setBackgroundResource(R.drawable.ic_left_blue_selected);
        } else if (sex == 0) {
            v_tv_female.setTextColor(ContextCompat.getColor(context, R.color.white));
            v_tv_female.setBackgroundResource(R.drawable.ic_right_blue_selected);
        } else if (sex == 1) {
            v_tv_mans.setTextColor(ContextCompat.getColor(this, R.color.white));
            v_tv_mans.setBackgroundResource(R.drawable.ic_center_blue_selected);
        }
        v_tv_mans.setPadding(0, 12, 0, 12);
        v_tv_female.setPadding(0, 12, 0, 12);
        v_tv_no_sex.setPadding(0, 12, 0, 12);
    }

    /**
     * Records the level in coach_level_temp, resets all four buttons, then highlights 0, 1, 2 or
     * 4; any other value, including 3, leaves none highlighted.
     */
    private void coachLevel(int level) {
        coach_level_temp = level;
        v_tv_f.setBackgroundResource(R.drawable.ic_right_blue_default);
        v_tv_s.setBackgroundResource(R.drawable.ic_center_blue_default);
        v_tv_t.setBackgroundResource(R.drawable.ic_center_blue_default);
        v_tv_first.setBackgroundResource(R.drawable.ic_left_blue_tab_default);
        v_tv_first.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_first.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_s.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_t.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        v_tv_f.setTextColor(ContextCompat.getColor(this, R.color.coach_default_color));
        if (coach_level_temp == 0) {
            v_tv_first.setBackgroundResource(R.drawable.ic_left_blue_selected);
            v_tv_first.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (coach_level_temp == 1) {
            v_tv_s.setBackgroundResource(R.drawable.ic_center_blue_selected);
            v_tv_s.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (coach_level_temp == 2) {
            v_tv_t.setBackgroundResource(R.drawable.ic_center_blue_selected);
            v_tv_t.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (coach_level_temp == 4) {
            v_tv_f.setBackgroundResource(R.drawable.ic_right_blue_selected);
            v_tv_f.setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        v_tv_first.setPadding(0, 12, 0, 12);
        v_tv_s.setPadding(0, 12, 0, 12);
        v_tv_t.setPadding(0, 12, 0, 12);
        v_tv_f.setPadding(0, 12, 0, 12);
    }

    /**
     * Measures with unconstrained specs and returns the width the view wants, which is known even
     * before layout. The label positioning in bookWindow relies on this.
     */
    private float getWidth(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Last visible position is first plus visible count minus 1. One more is subtracted, and a
        // further one while the banner is attached. For first 10 and visible 11 this gives 19, or
        // 18 with the banner.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
        if (add) {
            lastItem = lastItem - 1;
        }
        // 设置listview滑动的第一个索引
        lv_coach.setFirstItemIndex(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int scroll_state;
        // The next page is requested only when lastItem equals count exactly and scrolling comes
        // to rest. The footer switches to its loading state and the handler starts the request.
        if (lastItem == count) {
            if (scrollState == SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                handler.sendEmptyMessage(0);
            }
        }
        // Forwards the scroll state to the pull-to-refresh list on every change, whether or not a
        // page load was triggered.
        scroll_state = scrollState;
        // 设置在滑动listview时的状态
        lv_coach.setCurrentScrollState(scroll_state);
    }

    /**
     * After academies load, the coach search starts: sortDistance on the first load, a plain
     * search in the current order after a pull-to-refresh.
     */
    @Override
    public void afterProcess(int id, Object... os) {
        super.afterProcess(id, os);
        switch (id) {
            case SEARCH_ACADEMY:
                if (more) {
                    running.setVisibility(View.VISIBLE);
                    run(SEARCH_COACH);
                } else {
                    sortDistance();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static class holding only a weak reference to the activity, so a queued message does not
     * keep the activity strongly referenced. It runs on the main looper because it touches views.
     */
    static class MyHandler extends Handler {
        WeakReference<CoachActivity> mActivity;

        MyHandler(CoachActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoachActivity activity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // Skipped while a request is running, so several idle-scroll messages do not
                    // advance page_no more than once per load; page_no is incremented only when a
                    // request actually starts.
                    if (!activity.mConnectionTask.isConnection()) {
                        activity.page_no++;
                        activity.running.setVisibility(View.VISIBLE);
                        activity.run(SEARCH_COACH);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
