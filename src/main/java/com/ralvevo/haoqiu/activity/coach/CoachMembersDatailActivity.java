/*
 * Shows a coach one student's details: a header with the student's profile and a paged list of
 * that student's class periods, with actions to call, message, rename, open related orders and
 * confirm a class. A request is started with run() and a numeric code, fetched in doDataConnection
 * and applied to the views in doProcessData under the same code. Paging shares lastId and
 * isAddRefresh between the refresh listener, the scroll listener and the page responses. The
 * result set on leaving returns the list position received in the intent and the latest member
 * detail.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.teaching.BooleanStatus;
import cn.com.valralia.tf.teaching.FollowStatus;
import cn.com.valralia.tf.teaching.TeachingCoachMemberDetail;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachClassHourInforAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.data.db.UserDAO;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GolfMobiclickAgent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.baidu.mobstat.StatService;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  学员详情
 */
public class CoachMembersDatailActivity extends BaseActivity implements View.OnClickListener, CoachMembersDetailHeadLayout.HeadListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rl_title_white)
    RelativeLayout rlTitleWhite;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @Bind(R.id.running)
    ProgressBar running;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_chat)
    TextView tvChat;

    private View headView;
    private View footView;
    private MoreFootView moreView;
    private CoachClassHourInforAdapter adapter;
    /**
     * Adapter position of the last visible row. It is updated on every scroll and compared with
     * the item count to decide when to load the next page.
     */
    private int lastVisibleItem;
    /**
     * Header height reported through onHeadHeight. It stays 0 until the header calls back, and the
     * scroll handler only clamps and scales alpha once it is positive.
     */
    private int headheight;
    private int mMemberId;
    private int mCoachId;
    private String nickName;
    /**
     * Paging cursor. 0 asks for the first page; otherwise the lastId from the latest response is
     * sent with request 7026.
     */
    private int lastId = 0;
    /**
     * Value of the teaching_position extra, returned unchanged in the result that goBack sets.
     */
    private int position = 0;
    /**
     * Index in the adapter data of the period being confirmed. waitConfim sets it, and the 7033
     * response reads it.
     */
    private int positionItem = 0;
    /**
     * Captured by waitConfim together with periodId for the 7033 request.
     */
    private int reservationId = 0;
    private int periodId;
    private CoachMembersDetailHeadLayout ll_header;
    private TeachingCoachMemberDetail memberDetail = new TeachingCoachMemberDetail();
    private List<TeachingMemberClassPeriodBean> mPeriodList = new ArrayList<>();
    /**
     * Load-more gate. It is cleared when a load-more request starts, so further scrolling cannot
     * start a second one. It is set again from getHasMore on each page response, or on
     * pull-to-refresh.
     */
    private boolean isAddRefresh = true;
    private int y = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_members_detail);
        ButterKnife.bind(this);
        // Extras are read before initView and initData because the first request uses mMemberId.
        getIntentData();
        initView();
        initSetListener();
        initData();
    }

    private void getIntentData() {
        mMemberId = this.getIntent().getIntExtra("student_id", 0);
        mCoachId = this.getIntent().getIntExtra("coach_id", 0);
        position = this.getIntent().getIntExtra("teaching_position", 0);
        nickName = this.getIntent().getStringExtra("student_remarks_name");
    }

    private void initSetListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvChat.setOnClickListener(this);
    }

    private void initData() {
        // 7025 loads the first page of ten periods with cursor 0.
        run(7025);
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new CoachClassHourInforAdapter(this, 1);
        // The header and footer are attached to the adapter before the adapter is set on the list.
        setHeadFootView(recyclerview);
        recyclerview.setAdapter(adapter);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor and reopening the gate makes a pull restart paging from the
                // first page.
                lastId = 0;
                isAddRefresh = true;
                run(7025);
            }
        });
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page loads only when scrolling stops with the last adapter item
                // visible. For example, with getItemCount() of 12, lastVisibleItem must be 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && isAddRefresh) {
                    isAddRefresh = false;
                    run(7026);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                y = DataTools.getScollYDistance(recyclerView);
                int headMax = DataTools.dip2px(context, 150);
                // The title bar fades in over the first 150 dp of scroll. If headMax is 300 px, y
                // = 150 gives alpha 0.5 and, once headheight is set, a background alpha of 127.
                // Beyond 0.8, from y = 241 on, the title switches to dark icons and text.
                float alpha = y / (float) headMax;
                if (headheight > 0) {
                    boolean isTitle = alpha > 0.8 ? true : false;
                    setTitleStatus(isTitle);
                    alpha = (alpha >= 1.0f) ? 1.0f : alpha;
                    alpha = (alpha < 0.0f) ? 0 : alpha;
                    alpha = alpha * 255;
                }
                // mutate() gives this background its own drawable state, so changing its alpha
                // does not affect other views that share the same drawable.
                rlTitleWhite.getBackground().mutate().setAlpha((int) alpha);
            }
        });
    }

    /**
     * true gives the dark back icon, grey text and a visible divider for the opaque bar. false
     * gives a white icon and text with the divider hidden, for the bar drawn over the header.
     */
    private void setTitleStatus(boolean isLoading) {
        if (isLoading) {
            ivBack.setImageResource(R.mipmap.ic_back_btn_default);
            tvTitle.setTextColor(getResources().getColor(R.color.color_FF666666));
            tvRight.setTextColor(getResources().getColor(R.color.color_FF666666));
            viewLine.setVisibility(View.VISIBLE);
        } else if (!isLoading) {
            viewLine.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.ic_back_btn_default_white);
            tvRight.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void setHeadFootView(RecyclerView rv) {
        headView = LayoutInflater.from(this).inflate(R.layout.layout_coach_members_head, rv, false);
        // The header's profile layout reports its height to this activity and is later filled with
        // the member detail. The footer's MoreFootView shows the paging state.
        ll_header = (CoachMembersDetailHeadLayout) headView.findViewById(R.id.ll_header);
        ll_header.setHeadListener(this);
        adapter.setHeadView(headView);
        footView = LayoutInflater.from(this).inflate(R.layout.layout_load_more, rv, false);
        moreView = (MoreFootView) footView.findViewById(R.id.ll_load_view);
        adapter.setFootView(footView);
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object mObj = null;
        switch (what) {
            case 8007:
                // Sends the remark name held in nickName, which onActivityResult stores just
                // before calling run(8007).
                mObj = UserService.userFollowAdd(UserManager.getSessionId(this), mMemberId, nickName, 3);
                break;
            case 7033:
                // Uses the reservationId and periodId captured by waitConfim.
                mObj = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(context), mCoachId, reservationId, 1, periodId);
                break;
            case 7025:
                mObj = ShowUtil.getTFTeachingInstance().client().coachGetMemberDetail(ShowUtil.getHeadBean(context, null), mMemberId, 0, 10);
                break;
            case 7026:
                mObj = ShowUtil.getTFTeachingInstance().client().coachGetMemberDetail(ShowUtil.getHeadBean(context, null), mMemberId, lastId, 10);
                break;

        }
        return mObj;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int what, Object... param) {
        // Runs for every response, including failed ones. The pull-to-refresh spinner is stopped
        // at the end.
        running.setVisibility(View.GONE);
        super.doProcessData(what, param);
        switch (what) {
            case 8007:
                // param[1] holds the object that doDataConnection returned for this code.
                UserFollowFlag userFollowFlag = (UserFollowFlag) param[1];
                if (userFollowFlag != null) {
                    // Any non-null reply is taken as success, and the new name is applied locally.
                    setNewNickName();
                }

                break;
            case 7033:
                TeachingMemberReservationData r_data = (TeachingMemberReservationData) param[1];
                if (r_data != null) {
                    // positionItem indexes the adapter data. The notified position is one higher
                    // because the header view sits ahead of the data rows.
                    TeachingMemberClassPeriodBean bean = (TeachingMemberClassPeriodBean) adapter.getData().get(positionItem);
                    // The returned reservation status is converted by CoachUtils.positionToSatus
                    // before it is stored on the row.
                    bean.setReservationStatus(CoachUtils.positionToSatus(r_data.getReservation_status()));
                    adapter.notifyItemChanged(positionItem + 1);
                }
                break;
            case 7025:
                TeachingCoachMemberDetail detail = (TeachingCoachMemberDetail) param[1];
                if (detail == null) {
                    break;
                }
                // A nonzero error code shows the server's message and leaves the current list
                // unchanged.
                if (detail.err != null && detail.getErr().getCode() != 0) {
                    ToastUtil.show(context, detail.getErr().getErrorMsg());
                    break;
                }
                this.memberDetail = detail;
                setTitleStatus(false);
                recyclerview.setVisibility(View.VISIBLE);
                // A remark name passed in by the caller overrides the server's nickname, both in
                // the header and in each period's class info.
                if (nickName != null) {
                    memberDetail.setNickName(nickName);
                }
                ll_header.setTeachingCoachMemberDetail(memberDetail);
                // A non-empty first page replaces the adapter contents. An empty or missing list
                // clears them, so rows from an earlier load do not remain.
                if (memberDetail.getPeriodList() != null && memberDetail.getPeriodList().size() > 0) {
                    mPeriodList = memberDetail.getPeriodList();
                    for (int i = 0; i < mPeriodList.size(); i++) {
                        if (mPeriodList.get(i).getClassInfo() != null && nickName != null) {
                            mPeriodList.get(i).getClassInfo().setMemberNickName(nickName);
                        }
                    }
                    adapter.refreshData(mPeriodList);
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                // The footer state is driven by the page size, which counts as 0 when the list is
                // missing.
                moreView.setFootViewStatus(memberDetail.getPeriodList() != null ? memberDetail.getPeriodList().size() : 0);
                lastId = memberDetail.getLastId();
                // The gate reopens only when the server reports another page.
                isAddRefresh = memberDetail.getHasMore() == BooleanStatus.YES;
                break;
            case 7026:
                TeachingCoachMemberDetail memberDetail1 = (TeachingCoachMemberDetail) param[1];
                if (memberDetail1 == null) {
                    break;
                }
                if (memberDetail1.getPeriodList() != null && memberDetail1.getPeriodList().size() > 0) {
                    for(int i=0;i<memberDetail1.getPeriodList().size();i++){
                        if(memberDetail1.getPeriodList().get(i).getClassInfo()!=null&&nickName!=null){
                            memberDetail1.getPeriodList().get(i).getClassInfo().setMemberNickName(nickName);
                        }
                    }
                    // Rows are appended to both mPeriodList and the adapter, after the same
                    // nickname override as the first page.
                    mPeriodList.addAll(memberDetail1.getPeriodList());

                    adapter.addData(memberDetail1.getPeriodList());
                }
                moreView.setFootViewStatus(memberDetail1.getPeriodList() != null ? memberDetail1.getPeriodList().size() : 0);
                // If the page is null the case is left early, and isAddRefresh stays false until
                // the next pull-to-refresh.
                lastId = memberDetail1.getLastId();
                isAddRefresh = memberDetail1.getHasMore() == BooleanStatus.YES;
                break;
        }
        pullToRefresh.setRefreshing(false);

    }

    private void setNewNickName() {
        if (memberDetail == null) {
            return;
        } else {
            memberDetail.setNickName(nickName);
            ll_header.setTeachingCoachMemberDetail(memberDetail);
            ToastUtil.show(context, "修改成功");
            // The remark name is stored in the local user table, keyed by the student and the
            // signed-in member. It is then pushed into every loaded period row.
            UserRemark u = new UserRemark();
            u.setName_remark(nickName);
            u.setMember_id(memberDetail.getMemberId());
            u.setSelf_member_id(UserManager.getMemberId(CoachMembersDatailActivity.this));
            UserDAO userDAO = new UserDAO(CoachMembersDatailActivity.this);
            userDAO.insert(u);
            //刷新
            for(int i=0;i<adapter.getData().size();i++){
                if(((TeachingMemberClassPeriodBean) adapter.getData().get(i)).getClassInfo()!=null){
                    ((TeachingMemberClassPeriodBean) adapter.getData().get(i)).getClassInfo().setMemberNickName(nickName);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void goBack() {
        // Both the back button and the system back key end here. The caller always gets RESULT_OK
        // with the original list position and the member detail as last loaded or renamed.
        Intent intent = new Intent();
        intent.putExtra("teaching_position", position);
        intent.putExtra("teach_student_data", memberDetail);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the bound view fields.
        if (v == ivBack) {
            goBack();
        } else if (v == tvRight) {
            Intent intent = new Intent(CoachMembersDatailActivity.this, CoachRelatedOrderActivity.class);
            intent.putExtra("coach_id", mCoachId);
            intent.putExtra("student_id", mMemberId);
            startActivity(intent);
        } else if (v == tvPhone) {
            GolfMobiclickAgent.onEvent("btnCoachMemberPhone");
            StatService.onEvent(this, "btnCoachMemberPhone", "学员详情电话按钮点击");
            // When no detail is held, "0" is dialled as the number.
            AndroidUtils.phone(CoachMembersDatailActivity.this, memberDetail != null ? memberDetail.getMobilePhone() : "0");
        } else if (v == tvChat) {
            GolfMobiclickAgent.onEvent("btnCoachMemberMessage");
            StatService.onEvent(this, "btnCoachMemberMessage", "学员详情私信按钮点击");
            // A blacklisted student gets a toast instead of a chat. Otherwise the chat opens with
            // the IM account, name, id and avatar from the loaded detail.
            if (memberDetail != null && memberDetail.getFollowStatus() == FollowStatus.FOLLOW_STATUS_BLACKLIST) {
                ToastUtil.show(context, "黑名单好友不能私信");
                return;
            }
            if (memberDetail == null) {
                return;
            }
            MessageChatActivity.startMessageChatActivity(this, memberDetail.getImAccount(), memberDetail.getNickName(),memberDetail.getMemberId(),memberDetail.getHeadImage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Boolean isChange = false;
        switch (requestCode) {
            case 8007:
                if (resultCode == Activity.RESULT_OK) {
                    // The edited remark name is stored before run(8007) so that the request sends
                    // it.
                    nickName = data.getStringExtra("name_remark");
                    run(8007);
                }
                break;
            case 8013:
                // The returned position is a data index. Each notify call adds one to skip the
                // header row.
                isChange = data.getBooleanExtra("teach_class_hour_detial_is_change", false);
                if (isChange) {
                    int position = data.getIntExtra("teaching_class_hour_position", 0);
                    TeachingMemberClassPeriodBean b = (TeachingMemberClassPeriodBean) data.getSerializableExtra("teaching_class_hour_data");
                    if (b.getReservationStatus() == null) {//返回为null标识该课时需要删除
                        // Returning here skips the super.onActivityResult call below.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position + 1);
                        return;
                    } else {
                        ((TeachingMemberClassPeriodBean) adapter.getData().get(position)).setReservationStatus(b.getReservationStatus());
                        adapter.notifyItemChanged(position + 1);
                    }
                }

                break;
            case 8014:
                isChange = data.getBooleanExtra("teach_class_detial_is_change", false);
                if (isChange) {
                    // The class details changed elsewhere, so the first page is reloaded.
                    run(7025);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onHeadHeight(int height) {
        // Once this is positive, the scroll handler clamps and scales alpha.
        headheight = height;
    }


    /**
     * Takes a period row and its data index, stores the index, reservation id and period id in
     * fields, then asks for confirmation. Only the confirm button shows the progress bar and sends
     * 7033, whose response hides the bar and updates the row at positionItem. A null row does
     * nothing.
     */
    public void waitConfim(TeachingMemberClassPeriodBean data, int position) {
        if (data == null)
            return;
        positionItem = position;
        reservationId = data.getReservationId();
        periodId = data.getPeriodId();
        DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                running.setVisibility(View.VISIBLE);
                run(7033);
            }
        }, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel);
    }
}
