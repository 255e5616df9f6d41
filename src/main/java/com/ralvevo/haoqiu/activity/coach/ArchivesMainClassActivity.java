/*
 * Shows the detail of one class: it loads the class info under request code 7002, fills a header
 * view and a list of class periods, and fades the title bar in as the list scrolls. Requests are
 * started with run(code), and their results arrive under the same code in doDataConnection,
 * doProcessData and afterProcess, where param[1] holds the response. After a load of a special
 * class, afterProcess chains request 7031 to fetch the special-class list. Period renames (7030)
 * and comment replies (7037) are applied locally once the server acknowledges them. Results from
 * child screens trigger reloads and set isChange, which setBackData hands back to the caller with
 * result 8002.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.teaching.ClassType;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassInfoDetail;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingProductSpecialBean;
import cn.com.valralia.tf.teaching.TeachingProductSpecialList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ArchivesClassAdapter;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 课程详情
 *
 */
public class ArchivesMainClassActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    ImageView ivBack;
    ImageView ivShare;
    TextView tvTitle;
    RelativeLayout rlTitle;
    RecyclerView recyclerview;
    SwipeRefreshLayout pullToRefresh;
    RelativeLayout rlAll;
    ProgressBar running;
    LinearLayout llNoneTip;
    View viewLine;
    TextView tvRight;
    ImageView ivDelete;
    EditText etSearch;
    LinearLayout llComment;

    /**
     * Real display height in pixels, set in initData; onLayoutChange uses a third of it as the
     * keyboard threshold.
     */
    private int screenHeight;

    /**
     * Header view and its layout are created lazily on the first successful 7002 load and reused
     * on every later refresh.
     */
    private View headView;
    private ArchivesMainClassHeadLayout llHead;
    private ArchivesClassAdapter adapter;
    /**
     * Replaced by each 7002 response, which may be null; 7037 reads the comment id from it.
     */
    private TeachingMemberClassInfoDetail infoDetail = new TeachingMemberClassInfoDetail();//数据bean
    private int classId = 0;//课程id
    /**
     * 0 shows the share button; a value above 0 enables the special-class lookup after a load.
     */
    private int mStudentOrCoach = 0;
    private TeachingMemberClassInfoBean infoBean;
    private List<TeachingProductSpecialBean> specialBeenList = new ArrayList<>();//特殊课列表
    /**
     * Caller's list position, passed back unchanged by setBackData.
     */
    private int position;
    private int y;//刷新头部透明度
    /**
     * Turned true by child-screen results that changed the class; sent back so the caller knows to
     * refresh.
     */
    private boolean isChange = false;
    /**
     * positionItem and changeContent are stored by setClassHourName so the 7030 result can retitle
     * that adapter row.
     */
    private int positionItem;
    private String changeContent;
    private int mSpecialId; // 特殊课id
    private int mPeriodId; // 课时id
    /**
     * 是否从学员详情页进入
     */
    private int mFromMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives_main_class);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        llComment = (LinearLayout) findViewById(R.id.ll_comment);
        llNoneTip = (LinearLayout) findViewById(R.id.ll_none_tip);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        running = (ProgressBar) findViewById(R.id.running);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        viewLine = findViewById(R.id.view_line);
        // Intent extras are read first because initView uses mStudentOrCoach for the share button
        // and the adapter; initData goes last because it starts the load.
        getIntentData();
        initStatusBar();
        initView();
        initData();
    }

    private void initStatusBar() {
    }

    private void getIntentData() {
        // Any missing extra defaults to 0.
        position = getIntent().getIntExtra("teaching_class_position", 0);
        classId = getIntent().getIntExtra("teaching_class_id", 0);
        mStudentOrCoach = getIntent().getIntExtra("student_or_coach", 0);
        mFromMember = getIntent().getIntExtra("archives_is_from_student_detail", 0);
    }

    private void initData() {
        Point point = new Point();
        // getRealSize gives the full display size including system bars, not just the app window.
        getWindowManager().getDefaultDisplay().getRealSize(point);
        screenHeight = point.y;

        run(7002);
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        // Share is offered only when mStudentOrCoach is 0.
        ivShare.setVisibility(mStudentOrCoach == 0 ? View.VISIBLE : View.GONE);
        ivShare.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        adapter = new ArchivesClassAdapter(this, mStudentOrCoach);
        // Pull-to-refresh reruns the detail load; doProcessData and doProcessError both stop the
        // refresh indicator.
        pullToRefresh.setOnRefreshListener(() -> {
            run(7002);
        });
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fades the title over the first 50dp of scroll. For example, at density 2
                // headHeight is 100px: y=40 gives temp 0.4, a light title and alpha 102; y=90
                // gives 0.9, which is above 0.8 and so selects the dark title; y=150 gives 1.5,
                // which is clamped to 1 and alpha 255.
                y = DataTools.getScollYDistance(recyclerView);
                int headHeight = DataTools.dip2px(context, 50);
                float temp = (float) y / headHeight;
                // The dark/light choice is made before clamping, which does not change the result
                // because only values above 0.8 matter.
                setTitleStatus(temp > 0.8);
                if (temp >= 1) {
                    temp = 1;
                }
                if (temp < 0) {
                    temp = 0;
                }
                int alpha = (int) (temp * 255);
                // mutate() keeps the alpha change from reaching other views that share the same
                // background drawable.
                rlTitle.getBackground().mutate().setAlpha(alpha);
            }
        });

        // Layout changes of the root are watched to detect the soft keyboard closing.
        rlAll.addOnLayoutChangeListener(this);
    }

    private void initheadView() {
        // The title bar starts fully transparent over the header and becomes opaque only through
        // scrolling.
        rlTitle.getBackground().mutate().setAlpha(0);
        headView = LayoutInflater.from(this).inflate(R.layout.layout_archives_class_head, null);
        llHead = headView.findViewById(R.id.ll_head);
        llHead.setStudentOrCoach(mStudentOrCoach);
        llHead.setFromMember(mFromMember);
        adapter.setHeadView(headView);
        // The adapter is attached only here, so the list stays empty until the first successful
        // load.
        recyclerview.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int CODE, Object... param) throws Exception {
        Object object = null;
        switch (CODE) {
            case 7002:
                object = ShowUtil.getTFTeachingInstance().client().getTeachingMemberClassInfoDetail(ShowUtil.getHeadBean(context, null), classId);
                break;
            case 7031:
                object = ShowUtil.getTFTeachingInstance().client().getClassSpecialList(ShowUtil.getHeadBean(context, null), classId);
                break;
            case 7030:   // 修改课时名称
                // Uses the period and special ids stored by setClassHourName just before
                // run(7030).
                object = ShowUtil.getTFTeachingInstance().client().editClassPeriodName(
                        ShowUtil.getHeadBean(context, null), classId, mPeriodId, mSpecialId);
                break;

            case 7037: // 添加留言回复
                // Sends the current input text as a reply to the comment of the last loaded
                // detail.
                object = CoachService.replyTeachingComment(UserManager.getSessionId(this), infoDetail.getCommentId(), etSearch.getText().toString());
                break;
        }

        return object;
    }

    @Override
    public void doProcessData(int CODE, Object... param) {
        // Both indicators are hidden before handling any code, so every result ends the spinner.
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        super.doProcessData(CODE, param);
        switch (CODE) {
            case 7002:
                infoDetail = (TeachingMemberClassInfoDetail) param[1];
                GLog.e("课程详情数据", new Gson().toJson(infoDetail));
                // A load counts as failed when the response is null, carries a nonzero error code,
                // or has no class info; the list and share button are hidden and the empty tip is
                // shown.
                if (infoDetail == null || (infoDetail.err != null && infoDetail.err.getCode() != 0) || infoDetail.getClassInfo() == null) {
                    if (infoDetail != null) {
                        if (infoDetail.err != null && infoDetail.err.getCode() != 0)
                            ToastUtil.show(infoDetail.getErr().getErrorMsg());
                    }
                    recyclerview.setVisibility(View.GONE);
                    llNoneTip.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.INVISIBLE);
                    return;
                }

                infoBean = infoDetail.getClassInfo();
                // Past the guard infoBean is non-null, so these lines show the list, hide the tip
                // and line, and select the light title.
                llNoneTip.setVisibility(infoBean != null ? View.GONE : View.VISIBLE);
                recyclerview.setVisibility(infoBean != null ? View.VISIBLE : View.GONE);
                viewLine.setVisibility(infoBean != null ? View.GONE : View.VISIBLE);
                setTitleStatus(infoBean == null);
                //刷新课程数据
                if (headView == null || llHead == null) {
                    initheadView();
                }
                llHead.setheadData(infoDetail);
                List<TeachingMemberClassPeriodBean> classPeriodList = infoDetail.getClassPeriodList();
                // A null or empty period list clears the adapter so rows from an earlier load do
                // not linger.
                if (classPeriodList != null && !classPeriodList.isEmpty()) {
                    adapter.refreshData(classPeriodList);
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 7031:// 获取特殊课信息
                TeachingProductSpecialList specialList = (TeachingProductSpecialList) param[1];
                // On error the old special list is kept; on success the list is stored for
                // editClassHourData and the adapter is switched to special mode.
                if (specialList.err != null && specialList.err.getCode() != 0) {
                    ToastUtil.show(specialList.getErr().getErrorMsg());
                    break;
                }
                specialBeenList = specialList.getSpecialList();
                adapter.setSpecial(1);
                break;
            case 7030:
                AckBean ackBean = (AckBean) param[1];
                // The period row at positionItem is retitled in place instead of reloading the
                // whole class.
                if (ackBean.err != null && ackBean.err.getCode() != 0) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                    break;
                }
                ((TeachingMemberClassPeriodBean) adapter.getData().get(positionItem)).setPeriodTitle(changeContent);
                adapter.notifyDataSetChanged();
                ToastUtil.show("修改成功");
                break;
            case 7037:
                CommentList commentList = (CommentList) param[1];
                // The reply text is copied into both the data bean and the header, and the input
                // is cleared only on a non-null result.
                if (commentList != null && infoDetail != null) {
                    infoDetail.setCoachReplyContent(commentList.getReply_content());
                    llHead.setCoachReplyStudent(commentList.getReply_content());
                    etSearch.setText("");
                }
                break;
        }
    }

    @Override
    public void afterProcess(int CODE, Object... param) {
        switch (CODE) {
            case 7002:

                // Runs after doProcessData, so infoBean already reflects this load; the special
                // list is fetched only for a nonzero mStudentOrCoach and a special class type.
                if (mStudentOrCoach > 0) {
                    // 请求课程下特殊课安排
                    if (infoBean != null && infoBean.getClassType() == ClassType.CLASS_TYPE_SPECIAL) {
                        running.setVisibility(View.VISIBLE);
                        run(7031);
                    }
                }
                break;
        }
        super.afterProcess(CODE, param);
    }

    @Override
    public void doProcessError(int CODE, String errorMsg) {
        // Failures only stop the indicators and show the message; the displayed data is left as it
        // was.
        running.setVisibility(View.GONE);
        pullToRefresh.setRefreshing(false);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            setBackData();
        } else if (v == ivShare) {
            // Shares the last loaded class info.
            CoachUtils.shareClassDetail(context, infoBean);
        } else if (v == tvRight) {
            addReplay();
        }
    }

    @Override
    public void onBackPressed() {
        setBackData();
        super.onBackPressed();
    }

    /**
     * 传递里数据回上一个页面
     */
    private void setBackData() {
        Intent intent = new Intent();
        // infoBean is null here if no load ever succeeded.
        intent.putExtra("teaching_class_data", infoBean);
        intent.putExtra("teaching_class_position", position);
        intent.putExtra("teach_class_detial_is_change", isChange);
        setResult(8002, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8001:
                // Booking, booking for a student and postponing (8001, 8009, 8008) each reload the
                // detail on RESULT_OK, show a message and mark the class changed.
                if (resultCode == Activity.RESULT_OK) {
                    run(7002);
                    ToastUtil.show("预约成功");
                    isChange = true;
                }
                break;
            case 8009:
                if (resultCode == Activity.RESULT_OK) {
                    run(7002);
                    ToastUtil.show("为学员预约成功");
                    isChange = true;
                }
                break;
            case 8008:
                if (resultCode == Activity.RESULT_OK) {
                    run(7002);
                    ToastUtil.show("延期成功");
                    isChange = true;
                }
                break;
            case 8011:
                if (resultCode == Activity.RESULT_OK) {
                    // A coach mark updates the header directly without a reload; rank falls back
                    // to 5 when absent.
                    String mark = data.getStringExtra("coach_mark_content");
                    int rank = data.getIntExtra("coach_mark_rank", 5);
                    llHead.setCoachView(mark, rank);
                    isChange = true;
                }
                break;

            case 8013:
                // This case reads data without checking resultCode. isChange is OR-ed, so false
                // from this screen keeps an earlier true.
                boolean b = data.getBooleanExtra("teach_class_hour_detial_is_change", false);
                isChange = isChange || b;
                if (b) {
                    run(7002);
                }
                break;

            case 8015:
            case 8016:
                // 8015 and 8016 reload and mark the class changed without any message.
                if (resultCode == Activity.RESULT_OK) {
                    run(7002);
                    isChange = true;
                }
                break;
        }
    }

    /**
     * 获取特殊课列表
     */
    public List<TeachingProductSpecialBean> editClassHourData() {
        // Returns the live field, which stays empty until a 7031 request succeeds.
        return specialBeenList;
    }

    /**
     * 设置title 不同状态
     * true:深色字体
     * false:白色字体
     */
    private void setTitleStatus(boolean b) {
        // true is used once scrolling passes 80% of the header height, giving dark icons and text
        // over the now opaque bar.
        if (b) {
            ivBack.setImageResource(R.mipmap.ic_back_btn_default);
            ivShare.setImageResource(R.drawable.icon_title_share);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_FF666666));
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            ivBack.setImageResource(R.mipmap.ic_back_btn_default_white);
            ivShare.setImageResource(R.drawable.icon_title_share_white);
        }
    }

    /**
     * 修改课时名称
     */
    public void setClassHourName(int id, int specialId, int position, String changeContent) {
        // Parameters are held in fields for the 7030 request and its result; the list row changes
        // only after the server acknowledges.
        positionItem = position;
        mPeriodId = id;
        mSpecialId = specialId;
        this.changeContent = changeContent;
        run(7030);
    }

    /**
     * 是否显示评论view
     *
     * @param bool
     */
    public void setVisibilityCommentView(boolean bool) {
        // Showing the bar focuses the input and opens the keyboard; hiding uses INVISIBLE, so the
        // bar keeps its layout space, and closes the keyboard.
        if (bool) {
            etSearch.requestFocus();
            TopicUtils.openInput(etSearch);
            llComment.setVisibility(View.VISIBLE);
        } else {
            llComment.setVisibility(View.INVISIBLE);
            TopicUtils.closeInput((BaseActivity) context, llComment);
        }
    }

    /**
     * 添加回复
     */
    private void addReplay() {
        // The text check shows a prompt; otherwise the reply is sent and the bar is hidden at
        // once, before the result arrives.
        if (infoDetail != null && etSearch.getText().toString().isEmpty() || etSearch.getText() == null) {
            ToastUtil.show("请填写回复内容");
        } else {
            run(7037);
            setVisibilityCommentView(false);
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //输入键盘收起时隐藏评论view
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > (screenHeight / 3)) {
            llComment.setVisibility(View.INVISIBLE);
        }
    }
}
