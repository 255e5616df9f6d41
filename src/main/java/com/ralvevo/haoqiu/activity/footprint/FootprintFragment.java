/*
 * Shows the signed-in user's golf footprints: a header with totals, handicap, best score and this
 * month's rank, then a paged list of footprint rows, with a share dialog that sends the summary to
 * WeChat. Each refresh runs a chain through run(): first the month rank, then the played-course
 * list, then page 1 of footprints. It is started by onResume when logged in, by pull-to-refresh,
 * or by a returned score card, and afterProcess starts each next step. doDataConnection issues the
 * request for a service type, doProcessData stores or applies its result, and afterProcess updates
 * the footer, merges played courses into the list and moves the chain on. Fields such as page_no,
 * listCount, deletePosition, footprint_id and club_id carry state from click handlers to these
 * callbacks, so they must be set before the matching run() call.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.valralia.tf.FootDetailBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.MonthRank;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.HaveScoreCard_FootprintAdapter;
import com.ralvevo.haoqiu.activity.teetime.court.GroundCourtDetailActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.PublishTopicActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.event.MainTabRefirshEvent;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnItemBottomClickInterface;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 有计分卡的足迹列表
 */
public class FootprintFragment extends BaseFragment implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(FootprintFragment.class);
    private View inflate;
    private HaveScoreCard_FootprintAdapter adapter;
    private ListView lv_footprint;
    private FragmentActivity activity;
    private View tv_add_score_card;
    private TextView tv_best_score;
    private TextView tv_almost;
    private TextView percent_more_than_friend_print;
    private View rl_print_count;
    private TextView tv_footprint_total_ground;
    private TextView percent_more_than_friend_ground;
    private View rl_ground_count;
    private TextView tv_best_and_rank;
    /**
     * Created in onStart; doProcessData posts MONTHRANK to it, so a month-rank result must not
     * arrive before onStart has run.
     */
    private MyHandler handler;
    /**
     * Message code handled in MyHandler by showing the service-exception toast.
     */
    private static final int CONNECT_ERROR = 5;
    private View iv_first_icon;
    private TextView tv_one_ober;
    private View moreView;
    private TextView load_over;
    private TextView tv_footprint_total_count;
    private View head;
    private RefreshLayout pullToRefresh;
    private View loading;
    private HeadImageLayout ll_HeadImageLayout;
    private TextView tv_list_tips;
    private View tv_no_footprint;
    private TextView tv_one_ober_name;
    /**
     * Backing list shared with the adapter; rows are added, inserted and removed in place,
     * followed by notifyDataSetChanged.
     */
    private List<FootprintInfo> footprintInfoArrayList;
    private View tv_add_footprint;


    /**
     * These int constants serve as service types for run() and the
     * doDataConnection/doProcessData/afterProcess switches, and some also as activity request
     * codes. Their values must stay distinct within each use.
     */
    private final int FOOTPRINT_LIST = 1;
    private final int TO_SELECTCOURSEACTIVITY = 2;
    /**
     * Message code posted to MyHandler when a month-rank result is stored.
     */
    private final int MONTHRANK = 3;

    private View ll_rank_list;
    /**
     * Data index of the row to delete, without header offset; FOOTPRINT_DELETE reads it when the
     * request is built and again when the row is removed.
     */
    private int deletePosition;

    private final int FOOTPRINT_DELETE = 4;
    /**
     * Next page to request; reset to 1 before each full reload and advanced after every page that
     * returns a list.
     */
    private int page_no = 1;
    private final int USER_PLAYED_COURSE_LIST = 7;
    private TextView center_text;
    private UserPlayedInfo userPlayedInfo;
    private HaoQiuApplication app;
    private final int MONTH_RANK_CLIENT = 8;
    /**
     * Latest month-rank result, written in doProcessData and read by MyHandler on the main looper.
     */
    private MonthRank monthRank = null;
    private View iv_share;
    /**
     * Last footprint-list response; its extra data fills the header and the share dialog, and sets
     * the count passed to the footprint list screen.
     */
    private FootprintListResponse footprinResponse;
    private final int CLEAR_FOOTPRINT = 9;
    /**
     * Ids sent by CLEAR_FOOTPRINT; the row-click handler sets both just before it runs that
     * request.
     */
    private int footprint_id;
    private int club_id;
    private final int TO_SCORECARD_ACTIVITY = 10;
    /**
     * Data index of the clicked unfinished score-card row, used to read its hole count for
     * pageIndex.
     */
    private int clickPosition;
    private int toMemberId;
    private int unFinishedScorecardID;
    /**
     * Number of footprint rows loaded from the server, placeholders excluded. A multiple of 20 is
     * read as "more may exist": after pages of 20 and then 7, listCount is 27 and 27 % 20 = 7, so
     * loading stops. Zero also counts as a multiple.
     */
    private int listCount = 0;
    /**
     * Makes sure played-course placeholders are inserted only once per reload; cleared when page 1
     * replaces the list.
     */
    private boolean playedCoursesMerged;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        BuriedPointApi.setPoint(10);

        // The layout is inflated without a parent, and the fragment returns it as its view.
        inflate = View.inflate(activity, R.layout.fragment_footprint, null);
        // Registering twice throws in EventBus, so the check protects a re-created view; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first because setData adds the header and adapter to views it finds,
        // and setListener then needs that adapter.
        initView();
        setData();
        setListener();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        handler = new MyHandler();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading only starts for a logged-in user; otherwise the list stays as set up in setData.
        if (UserManager.isLogin(getActivity())) {
            request();
        }
    }

    private void request() {
        // Posts a tab-refresh event for other subscribers, then starts the chain at the month
        // rank. The played courses and the first footprint page follow from afterProcess.
        EventBus.getDefault().post(new MainTabRefirshEvent());
        run(MONTH_RANK_CLIENT);
    }

    /**
     * 设置数据
     */
    private void setData() {
        app = (HaoQiuApplication) activity.getApplication();
        center_text.setText(R.string.text_tab_footerprint);
        // Header and footer views are added before setAdapter, which older ListView versions
        // require.
        lv_footprint.addHeaderView(head);
        footprintInfoArrayList = new ArrayList<>();
        adapter = new HaveScoreCard_FootprintAdapter(activity, footprintInfoArrayList);
        // The member id from the application is set up front; each footprint page later resets it
        // from the stored member_id preference.
        adapter.setMemberId(app.getMember_id());
        lv_footprint.setAdapter(adapter);

        app = (HaoQiuApplication) activity.getApplication();
    }

    /**
     * 显示底部弹出框
     */
    private void showDeleteBottomDialog(final int selectPosition) {
        DialogManager.showBottomListDialog(getActivity(), new OnItemBottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                // The clicked menu item is ignored; the bottom dialog has a single delete entry.
                deletePosition = selectPosition;
                run(FOOTPRINT_DELETE);
            }
        }, R.string.conversation_delete);
    }


    /**
     * 设置监听事件
     */
    private void setListener() {
        iv_share.setOnClickListener(this);
        rl_print_count.setOnClickListener(this);
        rl_ground_count.setOnClickListener(this);
        ll_rank_list.setOnClickListener(this);
        tv_add_score_card.setOnClickListener(this);
        tv_add_footprint.setOnClickListener(this);
        // ListView positions count the header, so the header count is subtracted to get the data
        // index used by FOOTPRINT_DELETE.
        lv_footprint.setOnItemLongClickListener((parent, view, position, id) -> {
            showDeleteBottomDialog(position - lv_footprint.getHeaderViewsCount());
            return true;
        });
        lv_footprint.setOnItemClickListener((parent, view, position, id) -> {
            // Taps on the summary header or the loading footer are not rows and are ignored.
            if (view == head || view == moreView) {
                return;
            }
            // Converts to a data index; a negative result would be a header and is skipped.
            position -= lv_footprint.getHeaderViewsCount();

            if (position < 0) {
                return;
            }

            FootprintInfo info = footprintInfoArrayList.get(position);
            if (info == null) {
                return;
            }
            // Stored before run(CLEAR_FOOTPRINT) because doDataConnection reads these fields, not
            // the row.
            footprint_id = info.getFootprint_id();
            club_id = info.getClub_id();

            run(CLEAR_FOOTPRINT);
            // A score card with cardstatus 0 is opened as an unfinished card in ScoreCardActivity;
            // the result comes back under TO_SCORECARD_ACTIVITY and triggers a full refresh.
            if (info.getScore_card() != null && info.getScore_card().getCardstatus() == 0) {
                unFinishedScorecardID = footprintInfoArrayList.get(position).getScore_card().getCardid();
                toMemberId = footprintInfoArrayList.get(position).getScore_card().getCardmemberid();
                clickPosition = position;

                Intent scoreCardIntent = new Intent(activity, ScoreCardActivity.class);
                Bundle scoreCardBundle = new Bundle();
                scoreCardBundle.putInt("club_id", info.getClub_id());
                scoreCardBundle.putString("tee_date", info.getTee_date());
                scoreCardBundle.putInt("footprint_id", info.getFootprint_id());
                scoreCardBundle.putInt("unFinishedScorecardID", unFinishedScorecardID);
                scoreCardBundle.putInt("toMemberId", toMemberId);
                scoreCardBundle.putString("comeFrom", FootprintFragment.class.getName());
                scoreCardBundle.putBoolean("isUnfinishedCard", true);
                // pageIndex is derived from scorehole: 18 or 9 gives scorehole minus 1 (18 gives
                // 17, 9 gives 8), and any other value is passed unchanged (5 gives 5).
                if (footprintInfoArrayList.get(clickPosition).getScore_card().getScorehole() == 18 || footprintInfoArrayList.get(clickPosition).getScore_card().getScorehole() == 9) {
                    scoreCardBundle.putInt("pageIndex", footprintInfoArrayList.get(clickPosition).getScore_card().getScorehole() - 1);
                } else {
                    scoreCardBundle.putInt("pageIndex", footprintInfoArrayList.get(clickPosition).getScore_card().getScorehole());
                }

                scoreCardIntent.putExtras(scoreCardBundle);
                startActivityForResult(scoreCardIntent, TO_SCORECARD_ACTIVITY);
            } else if (info.getScore_card() == null && info.getTopic_pictures().isEmpty()
                    && "".equals(info.getTopic_content()) && info.getPlay_flag() == 1) {
                // Rows here have no score card, no pictures, empty content and play_flag 1, like
                // the placeholders built in afterProcess. With those values every path ends in
                // setFoont, which opens the topic publisher for that club and date.
                if (info.getScore_card() != null && info.getScore_card().getCardid() != 0 && info.getScore_card().getCardmemberid() == SharedPreferencesManager.getIntByKey(getContext(), "member_id")
                        && info.getScore_card().getCardstatus() != 0) {
                    GroundCourtDetailActivity.startIntentActivity(activity, info.getClub_id());
                } else {
                    if (TextUtils.isEmpty(info.getTopic_content()) && info.getTopic_pictures().isEmpty()) {
                        setFoont(info);
                    } else {
                        GroundCourtDetailActivity.startIntentActivity(activity, info.getClub_id());
                    }
                }
            } else {
                // All remaining rows open the detail screen with the whole FootprintInfo passed as
                // a Serializable extra.
                footprint_id = info.getFootprint_id();
                club_id = info.getClub_id();
                run(CLEAR_FOOTPRINT);
                Intent intent = new Intent(activity, FootprintDetailModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("footprintInfo", info);
                bundle.putString("comeFrom", FootprintFragment.class.getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Delete taps are refused while a request is running. A second tap could otherwise change
        // deletePosition between building the delete request and removing the row.
        adapter.setOnDeleteClickListener(position -> {
            if(mConnectionTask.isConnection()){
                ToastUtil.show(getResources().getString(R.string.text_too_mutch_option));
                return;
            }
            deletePosition = position;
            run(FOOTPRINT_DELETE);
        });
        pullToRefresh.setOnLoadListener(() -> {
            // More is requested only while listCount is a multiple of 20; FOOTPRINT_LIST uses
            // page_no, which doProcessData advances after each loaded page.
            if (listCount % 20 == 0) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                // It uses the current page_no, which doProcessData has already advanced.
                run(FOOTPRINT_LIST);
            }
        });

        // Pull-to-refresh restarts the whole chain: month rank, played courses, then page 1.
        pullToRefresh.setOnRefreshListener(() -> {
            request();
        });
    }

    /**
     * Builds a publish request for the row's club, tee date and footprint id, marked as a
     * footprint post. Code 666 has no case in onActivityResult, so that result only reaches super.
     */
    private void setFoont(FootprintInfo info) {
        Club club = new Club();
        club.setClub_id(info.getClub_id());
        club.setClub_name(info.getClub_name());
        Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
        PublishBean mPublishBean = new PublishBean();
        mPublishBean.setClub(club);
        mPublishBean.setTee_date(info.getTee_date());
        mPublishBean.setFootprint_id(info.getFootprint_id());
        mPublishBean.setFOOTPOINT(true);
        intent.putExtra("mPublishBean", mPublishBean);
        startActivityForResult(intent, 666);
    }

    /**
     * 初始化view
     */
    private void initView() {
        center_text = inflate.findViewById(R.id.center_text);
        iv_share = inflate.findViewById(R.id.iv_share);
        pullToRefresh = inflate.findViewById(R.id.pullToRefresh);
        // Colour of the pull-to-refresh spinner.
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);

        ImageView img = inflate.findViewById(R.id.back);
        img.setVisibility(View.VISIBLE);
        img.setOnClickListener(this);

        iv_share.setVisibility(View.VISIBLE);
        lv_footprint = inflate.findViewById(R.id.lv_footprint);
        // The footer shows a loading spinner while a page is requested and a text line for "more"
        // or "no more" afterwards.
        moreView = View.inflate(getActivity(), R.layout.load, null);
        loading = moreView.findViewById(R.id.loading);
        load_over = moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        load_over.setVisibility(View.VISIBLE);
        lv_footprint.addFooterView(moreView);
        initHead();
    }


    /**
     * 初始化头部
     */
    private void initHead() {
        // The header is part of the list and scrolls with it; its views are kept in fields so
        // doProcessData and MyHandler can update them.
        head = View.inflate(activity, R.layout.head_listview_footprint_fragment, null);
        tv_footprint_total_count = head.findViewById(R.id.tv_footprint_total_count);
        percent_more_than_friend_print = head.findViewById(R.id.percent_more_than_friend_print);
        tv_footprint_total_ground = head.findViewById(R.id.tv_footprint_total_ground);
        percent_more_than_friend_ground = head.findViewById(R.id.percent_more_than_friend_ground);
        rl_print_count = head.findViewById(R.id.rl_print_count);
        rl_ground_count = head.findViewById(R.id.rl_ground_count);
        tv_almost = head.findViewById(R.id.tv_almost);
        tv_best_score = head.findViewById(R.id.tv_best_score);
        tv_one_ober = head.findViewById(R.id.tv_one_ober);
        tv_one_ober_name = head.findViewById(R.id.tv_one_ober_name);
        tv_best_and_rank = head.findViewById(R.id.tv_best_and_rank);
        ll_HeadImageLayout = head.findViewById(R.id.ll_HeadImageLayout);
        ll_rank_list = head.findViewById(R.id.ll_rank_list);
        iv_first_icon = head.findViewById(R.id.iv_first_icon);
        tv_no_footprint = head.findViewById(R.id.tv_no_footprint);
        tv_list_tips = head.findViewById(R.id.tv_list_tips);
        tv_add_score_card = head.findViewById(R.id.tv_add_score_card);
        tv_add_footprint = head.findViewById(R.id.tv_add_footprint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // requireNonNull makes a detached fragment fail here instead of later with a less
                // clear error.
                Objects.requireNonNull(getActivity()).finish();
                break;

            case R.id.iv_share:
                shareFootprint();
                break;
            case R.id.ll_rank_list:
                //跳转排行榜页面

                Intent intent = new Intent(getActivity(), FootprintRankListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_ground_count:
                // Opens the played-course record for the current member id.
                CourseRecordActivity.startIntentActivity(getActivity(), UserManager.getMemberId(getActivity()));
                break;
            case R.id.rl_print_count:
                //进入足迹列表
                try {
                    // Passes the known footprint count when a response has arrived, and 0
                    // otherwise; any exception from starting the screen is logged.
                    if (footprinResponse != null && footprinResponse.getDateExtra() != null) {
                        FootprintListActivity.startFootprintListActivity(getActivity(),
                                footprinResponse.getDateExtra().getFootprintcount(),
                                0, "", UserManager.getMemberId(getContext()));
                    } else {
                        FootprintListActivity.startFootprintListActivity(getActivity(),
                                0,
                                0, "", UserManager.getMemberId(getContext()));
                    }
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
            case R.id.tv_add_score_card:
                // Starting a new score card goes to StartPlayActivity without waiting for a
                // result.
                startActivity(new Intent(activity, StartPlayActivity.class));
                break;
            case R.id.tv_add_footprint:
                Intent intent1 = new Intent(activity, SelectCourseActivity.class);
                // The selected course comes back under TO_SELECTCOURSEACTIVITY and opens the topic
                // publisher.
                startActivityForResult(intent1, TO_SELECTCOURSEACTIVITY);
                break;
            default:
                break;
        }
    }

    /**
     * 分享足迹
     */
    private void shareFootprint() {
        // Fills a copy of the header summary inside a dialog; either button snapshots that view
        // and sends it to WeChat as an image.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_footprint, null);
        final View rl_view = view.findViewById(R.id.rl_view);
        View tv_wechat = view.findViewById(R.id.tv_wechat);
        View tv_wx = view.findViewById(R.id.tv_wx);

        ImageView iv_show = view.findViewById(R.id.iv_show);
        CircleImageView iv_photo = view.findViewById(R.id.iv_photo);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_footprint_total_count = view.findViewById(R.id.tv_footprint_total_count);
        TextView percent_more_than_friend_print = view.findViewById(R.id.percent_more_than_friend_print);
        TextView tv_footprint_total_ground = view.findViewById(R.id.tv_footprint_total_ground);
        TextView percent_more_than_friend_ground = view.findViewById(R.id.percent_more_than_friend_ground);
        TextView tv_almost = view.findViewById(R.id.tv_almost);
        TextView tv_best_score = view.findViewById(R.id.tv_best_score);
        TextView tv_one_ober = view.findViewById(R.id.tv_one_ober);
        TextView tv_one_ober_name = view.findViewById(R.id.tv_one_ober_name);

        // Without a loaded response the dialog keeps its layout defaults and only the buttons
        // work.
        if (footprinResponse != null && footprinResponse.getDateExtra() != null) {
            MyBitmapUtils.getBitmapUtils(activity, true, R.mipmap.default_yungao)
                    .display(iv_photo, SharedPreferencesManager.getStringByKey(activity, "head_image"));
            // The nickname is shown when stored and non-empty; otherwise the stored phone number
            // is used.
            if (SharedPreferencesManager.getStringByKey(activity, "nick_name") != null
                    && !"".equals(SharedPreferencesManager.getStringByKey(activity, "nick_name"))) {
                tv_name.setText(SharedPreferencesManager.getStringByKey(activity, "nick_name"));
            } else {
                tv_name.setText(SharedPreferencesManager.getStringByKey(activity, "phoneNum"));
            }
            tv_footprint_total_count.setText(footprinResponse.getDateExtra().getFootprintcount() + "");
            if (footprinResponse.getDateExtra().getFootprint_over_rate() != null) {
                percent_more_than_friend_print.setText(getResources().getString(R.string.text_played_overd) +
                        footprinResponse.getDateExtra().getFootprint_over_rate() + "%" + getResources().getString(R.string.text_played_persons));
            }
            tv_footprint_total_ground.setText(footprinResponse.getDateExtra().getPlay_course_count() + "");
            if (footprinResponse.getDateExtra().getPlaycourse_over_rate() != null) {
                percent_more_than_friend_ground.setText(getResources().getString(R.string.text_played_overd) +
                        footprinResponse.getDateExtra().getPlaycourse_over_rate() + "%" + getResources().getString(R.string.text_played_persons));
            }
            if (footprinResponse.getDateExtra().getHandicap() != null) {
                // A handicap of "-200" from the server is shown as a dash instead of the number.
                if (footprinResponse.getDateExtra().getHandicap().equals("-200")) {
                    tv_almost.setText("-");
                } else {
                    tv_almost.setText(footprinResponse.getDateExtra().getHandicap());
                }
            }
            if (footprinResponse.getDateExtra().getBestscore() != null) {
                tv_best_score.setText(footprinResponse.getDateExtra().getBestscore());
            }
            tv_one_ober.setText(footprinResponse.getDateExtra().getBestgrade_count() + "");
            if (footprinResponse.getDateExtra().getBestgrade_name() != null) {
                tv_one_ober_name.setText(footprinResponse.getDateExtra().getBestgrade_name());
            }

        }


        // Timeline share; the share_type stored on the application (2 here, 1 for chat) is set
        // before the request is sent.
        tv_wechat.setOnClickListener(v -> {
            app.setShare_type(2);
            // Uses rl_view's current size, which is known because the dialog is already shown when
            // a button is tapped.
            int width = rl_view.getWidth();
            int height = rl_view.getHeight();
            Bitmap viewBitmap = ShowUtil.getViewBitmap(rl_view, width, height);

            ViewGroup.LayoutParams param = iv_show.getLayoutParams();
            param.width = width;
            param.height = height;
            // The snapshot is shown in iv_show at the same size and captured again from it; that
            // second bitmap is the one sent.
            iv_show.setImageBitmap(viewBitmap);
            iv_show.setVisibility(View.VISIBLE);
            Bitmap bitmap = MyBitmapUtils.getBitmapFromView(iv_show);
            IWXAPI iwxApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", true);
            WXImageObject imageObject = new WXImageObject(bitmap); //创建一个图片对象。


            //创建消息对象。
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;  //设置消息对象的多媒体。


            //创建需要向微信终端发送的数据结构。
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            // The current time in milliseconds is used as the transaction string that tags this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            // When WeChat is missing a toast is shown instead and nothing is sent; the dialog is
            // dismissed either way.
            if (iwxApi.isWXAppInstalled()) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline; //设置发送到朋友圈。
                iwxApi.sendReq(req);
            } else {
                ToastUtil.show(getResources().getString(R.string.please_install_wechat_first));
            }

            dialog.dismiss();
        });
        // Chat share; unlike the timeline share it also attaches a thumbnail.
        tv_wx.setOnClickListener(v -> {
            app.setShare_type(1);
            int width = rl_view.getWidth();
            int height = rl_view.getHeight();
            Bitmap viewBitmap = ShowUtil.getViewBitmap(rl_view, width, height);

            ViewGroup.LayoutParams param = iv_show.getLayoutParams();
            param.width = width;
            param.height = height;
            iv_show.setImageBitmap(viewBitmap);
            iv_show.setVisibility(View.VISIBLE);
            Bitmap bitmap = MyBitmapUtils.getBitmapFromView(iv_show);
            IWXAPI iwxApi = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", true);
            WXImageObject imageObject = new WXImageObject(bitmap); //创建一个图片对象。


            //创建消息对象。
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imageObject;  //设置消息对象的多媒体。

            // A 40×40 PNG thumbnail is made from the captured bitmap and put in thumbData; after
            // scaling, the full bitmap is recycled.
            if (bitmap != null) {

                Bitmap newThumbBmp = Bitmap.createScaledBitmap(bitmap, 40, 40, true);
                bitmap.recycle();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                newThumbBmp.compress(Bitmap.CompressFormat.PNG, 40, baos);

                try {
                    // Closing a ByteArrayOutputStream does not discard its bytes, so toByteArray
                    // still returns the thumbnail.
                    baos.close();
                    byte[] thumbData = baos.toByteArray();
                    mediaMessage.thumbData = thumbData;
                } catch (IOException e) {
                    log.error(e.getMessage(), e);
                }
            }

            //创建需要向微信终端发送的数据结构。
            SendMessageToWX.Req req = new SendMessageToWX.Req();

            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            if (iwxApi.isWXAppInstalled()) {
                // WXSceneSession sends to a chat, while the other button uses WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                iwxApi.sendReq(req);
            } else {
                ToastUtil.show(getResources().getString(R.string.please_install_wechat_first));
            }

            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }


    @Override
    public Object doDataConnection(int serviceType, Object... paramVarArgs) throws Exception {
        Object bean;
        switch (serviceType) {
            // Requests the page in page_no for the stored member id; the final -1 argument is
            // passed as given.
            case FOOTPRINT_LIST:
                bean = FootprintService.getFootprintList(UserManager.getSessionId(getActivity()),
                        SharedPreferencesManager.getIntByKey(activity, "member_id"),
                        page_no,
                        -1);
                break;
            case FOOTPRINT_DELETE:
                // Reads ids from the row at deletePosition, so the list must not have shifted
                // since the delete was chosen.
                bean = FootprintService.deleteFootprint(UserManager.getSessionId(activity), footprintInfoArrayList.get(deletePosition).getFootprint_id(),
                        footprintInfoArrayList.get(deletePosition).getClub_id());
                break;
            case USER_PLAYED_COURSE_LIST:
                bean = FootprintService.getUserPlayedCourse(SharedPreferencesManager.getIntByKey(activity, "member_id"));
                break;
            case MONTH_RANK_CLIENT:
                // The month key is made from the first two dash-separated parts of the current
                // date joined together, so a yyyy-MM-dd value gives yyyyMM.
                String[] currentDate = DateUtil.getCurrentDate().split("-");
                IServices.Iface client = ShowUtil.getTFInstance().client();
                bean = client.monthRank(ShowUtil.getHeadBean(activity, null), currentDate[0] + currentDate[1]);
                break;
            case CLEAR_FOOTPRINT:
                bean = FootprintService.clearFootPrint(footprint_id, club_id);
                break;
            default:
                bean = null;
                break;
        }
        return bean;
    }

    @SuppressWarnings("SwitchIntDef")
    @Override
    public void doProcessData(int serviceType, Object... retValues) {
        switch (serviceType) {
            case FOOTPRINT_DELETE:
                // The service result is taken from index 1 of retValues; the row is removed only
                // when it is true.
                if ((boolean) retValues[1]) {
                    footprintInfoArrayList.remove(deletePosition);
                    adapter.notifyDataSetChanged();
                }
                break;
            case FOOTPRINT_LIST:
                // Ends the load-more state before the response is applied.
                pullToRefresh.setLoading(false);
                footprinResponse = (FootprintListResponse) retValues[1];

                // A null response leaves both the header and the list unchanged.
                if (footprinResponse != null) {

                    FootprintListResponse.DataExtra dataExtra = footprinResponse.getDateExtra();
                    if (dataExtra != null) {
                        tv_footprint_total_count.setText(dataExtra.getFootprintcount() + "");
                        if (dataExtra.getFootprint_over_rate() != null) {
                            percent_more_than_friend_print.setText(getResources().getString(R.string.text_played_overd) + dataExtra.getFootprint_over_rate() + "%" + getResources().getString(R.string.text_played_persons));
                        }
                        tv_footprint_total_ground.setText(dataExtra.getPlay_course_count() + "");
                        if (dataExtra.getPlaycourse_over_rate() != null) {
                            percent_more_than_friend_ground.setText(getResources().getString(R.string.text_played_overd) + dataExtra.getPlaycourse_over_rate() + "%" + getResources().getString(R.string.text_played_persons));
                        }
                        if (dataExtra.getHandicap() != null) {
                            if (dataExtra.getHandicap().equals("-200")) {
                                tv_almost.setText("-");
                            } else {
                                // Shows the handicap as received unless it is "-200", which is
                                // shown as a dash.
                                tv_almost.setText(footprinResponse.getDateExtra().getHandicap());
                            }
                        }
                        if (dataExtra.getBestscore() != null) {
                            tv_best_score.setText(dataExtra.getBestscore());
                        }
                        tv_one_ober.setText(dataExtra.getBestgrade_count() + "");
                        if (dataExtra.getBestgrade_name() != null) {
                            tv_one_ober_name.setText(dataExtra.getBestgrade_name());
                        }

                    }
                    ArrayList<FootprintInfo> list = footprinResponse.getData();
                    if (list != null) {

                        // The adapter gets the member id from preferences, which may differ from
                        // the one read from the application in setData.
                        adapter.setMemberId(SharedPreferencesManager.getIntByKey(activity, "member_id"));

                        // Page 1 replaces the list and resets listCount and the merge flag; later
                        // pages append and add to listCount.
                        if (page_no == 1) {
                            listCount = list.size();
                            footprintInfoArrayList.clear();
                            playedCoursesMerged = false;
                            footprintInfoArrayList.addAll(list);
                        } else {
                            footprintInfoArrayList.addAll(list);
                            listCount += list.size();
                        }
                        // page_no only advances when a list came back, so a null page is requested
                        // again on the next load.
                        page_no++;
                        tv_no_footprint.setVisibility(View.GONE);
                    } else {
                        // The "no footprint" note appears only when the first page has no list; a
                        // missing later page just hides it.
                        tv_no_footprint.setVisibility(page_no == 1 ? View.VISIBLE : View.GONE);
                    }

                }
                break;
            case USER_PLAYED_COURSE_LIST:
                userPlayedInfo = (UserPlayedInfo) retValues[1];
                break;
            case MONTH_RANK_CLIENT:

                // The result is stored and the header update is posted to the main-looper handler,
                // which reads monthRank.
                monthRank = (MonthRank) retValues[1];
                handler.sendEmptyMessage(MONTHRANK);
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("SwitchIntDef")
    @Override
    public void afterProcess(int serviceType, Object... paramVarArgs) {
        switch (serviceType) {
            case FOOTPRINT_LIST:
                //停止刷新
                pullToRefresh.setRefreshing(false);
                // The footer switches from spinner to text: the normal hint while listCount is a
                // multiple of 20, the "load over" text otherwise.
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
                if (listCount % 20 == 0) {
                    load_over.setText(getResources().getString(R.string.listview_footer_hint_normal));
                } else {
                    load_over.setText(getResources().getString(R.string.text_load_over));
                }

                // userPlayedInfo comes from the USER_PLAYED_COURSE_LIST step that ran just before
                // page 1; only courses with a tee date are kept.
                if (userPlayedInfo != null && userPlayedInfo.getPlay_list() != null) {
                    // 收集有打球日期的球场
                    List<UserPlayedCourse> temp = new ArrayList<>();
                    for (int i = 0; i < userPlayedInfo.getPlay_list().size(); i++) {
                        // play_list and club_list entries are cast to their province and course
                        // types, so other element types would throw here.
                        UserPlayedProvince province = (UserPlayedProvince) userPlayedInfo.getPlay_list().get(i);
                        for (int j = 0; j < province.getClub_list().size(); j++) {
                            UserPlayedCourse course = (UserPlayedCourse) province.getClub_list().get(j);
                            if (!StringUtils.isEmpty(course.getTee_date())) {
                                temp.add(course);
                            }
                        }
                    }

                    // Merging happens once per reload, after the first page has rows; later pages
                    // skip it because the flag stays set until page 1 loads again.
                    if (!footprintInfoArrayList.isEmpty() && !playedCoursesMerged) {
                        playedCoursesMerged = true;
                        // 插入位置：第一条没有计分卡或计分卡已完成的足迹
                        int position = 0;
                        for (int i = 0; i < footprintInfoArrayList.size(); i++) {
                            if (footprintInfoArrayList.get(i).getScore_card() == null
                                    || footprintInfoArrayList.get(i).getScore_card().getCardstatus() == 1) {
                                position = i;
                                break;
                            }
                        }
                        for (int i = 0; i < temp.size(); i++) {
                            // Each placeholder has footprint_id 0, gross 0, play_flag 1, no score
                            // card and empty topic fields. A tap on one therefore leads to
                            // setFoont.
                            FootprintInfo bean = new FootprintInfo();
                            UserPlayedCourse userPlayedCourse = temp.get(i);
                            bean.setFootprint_id(0);
                            bean.setTopic_id(0);
                            bean.setTopic_content("");
                            bean.setTopic_pictures(new ArrayList<>());
                            bean.setTopic_video("");
                            bean.setClub_id(userPlayedCourse.getClub_id());
                            bean.setClub_name(userPlayedCourse.getClub_name());
                            bean.setClub_image(userPlayedCourse.getClub_image());
                            bean.setTee_date(userPlayedCourse.getTee_date());
                            bean.setGross(0);
                            bean.setScore_cards(null);
                            bean.setPlay_flag(1);
                            bean.setPublic_mode(0);
                            bean.setPraise_count(0);
                            bean.setComment_count(0);
                            bean.setMonth_and_day("");
                            bean.setScore_card(null);
                            bean.setUnread_count(userPlayedCourse.getUnread_count());
                            // Inserting at position + i keeps the played courses in their
                            // collected order: with position 2 and three courses they land at 2, 3
                            // and 4.
                            footprintInfoArrayList.add(position + i, bean);
                        }
                        // The tips line is shown when some row, scanning from the top, has gross
                        // of 0 or less, or has no own finished score card and neither topic text
                        // nor pictures. Placeholders have gross 0, so any insert shows it.
                        int cont = -1;
                        for (int i = 0; i < footprintInfoArrayList.size(); i++) {
                            if (footprintInfoArrayList.get(i).getGross() <= 0) {
                                cont = i;
                                break;
                            }
                            if (footprintInfoArrayList.get(i).getScore_card() != null && footprintInfoArrayList.get(i).getScore_card().getCardid() != 0 && footprintInfoArrayList.get(i).getScore_card().getCardmemberid() == SharedPreferencesManager.getIntByKey(getContext(), "member_id")
                                    && footprintInfoArrayList.get(i).getScore_card().getCardstatus() != 0) {
                                log.info("场景1");
                            } else if (TextUtils.isEmpty(footprintInfoArrayList.get(i).getTopic_content())
                                    && footprintInfoArrayList.get(i).getTopic_pictures().isEmpty()) {
                                cont = i;
                                break;
                            } else {
                                log.info("场景2");
                            }
                        }
                        tv_list_tips.setVisibility(cont >= 0 ? View.VISIBLE : View.GONE);
                    }
                }
                // A single refresh covers both the page just loaded and any inserted placeholders.
                adapter.notifyDataSetChanged();
                break;
            case USER_PLAYED_COURSE_LIST:
                // Resets paging and shows the spinner before requesting page 1, which completes
                // the chain started by request().
                page_no = 1;
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                run(FOOTPRINT_LIST);
                break;
            case MONTH_RANK_CLIENT:
                // The month rank is finished, so the played courses are loaded next; afterProcess
                // for that step then loads footprints.
                run(USER_PLAYED_COURSE_LIST);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("SwitchIntDef")
    @Override
    public void doProcessError(int serviceType, String message) {
        // Any failed request stops the pull-to-refresh spinner.
        pullToRefresh.setRefreshing(false);
        switch (serviceType) {

            case FOOTPRINT_LIST:
                pullToRefresh.setRefreshing(false);
                // A failed page restores the same footer text as a successful one, so a new load
                // can be tried while listCount is still a multiple of 20.
                loading.setVisibility(View.GONE);
                load_over.setVisibility(View.VISIBLE);
                if (listCount % 20 == 0) {
                    load_over.setText(getResources().getString(R.string.listview_footer_hint_normal));
                } else {
                    load_over.setText(getResources().getString(R.string.text_load_over));
                }
                break;
            case MONTHRANK:
                break;
            default:
                // For other service types the server message is shown when present; an empty
                // message stays silent.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, including the score-card return that would
        // otherwise refresh the list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_SELECTCOURSEACTIVITY:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String courseName = bundle.getString("SELECT_COURSE_NAME");
                    int courseId = bundle.getInt("SELECT_COURSE_ID");
                    int courseType = bundle.getInt("SELECT_COURSE_TYPE");
                    // A publish screen opens only when a course name came back; today's date and
                    // footprint id 0 are passed as a new footprint.
                    if (courseName != null && !courseName.isEmpty()) {
                        Club mClub = new Club();
                        mClub.setClub_id(courseId);
                        mClub.setClub_name(courseName);
                        mClub.setCourse_type_new(courseType);

                        Intent intent = new Intent(getActivity(), PublishTopicActivity.class);
                        PublishBean mPublishBean = new PublishBean();
                        mPublishBean.setClub(mClub);
                        mPublishBean.setTee_date(DateUtil.getCurrentDate());
                        mPublishBean.setFootprint_id(0);
                        mPublishBean.setFOOTPOINT(true);
                        intent.putExtra("mPublishBean", mPublishBean);
                        startActivityForResult(intent, 666);
                    }
                }
                break;
            case TO_SCORECARD_ACTIVITY:
                log.info("记分卡保存成功，刷新足迹列表");
                // Reloads everything after a score card is saved, so header totals and rows both
                // reflect it.
                request();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound to the main looper so header views are updated on the UI thread whatever thread posts
     * the message.
     */
    class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MONTHRANK:

                    try {
                        if (monthRank != null) {
                            cn.com.valralia.tf.Error error = monthRank.getErr();
                            // A non-zero error code goes to the shared error handler and closes
                            // the loading dialog, leaving the header as it was.
                            if (error != null && error.getCode() != 0) {
                                ShowUtil.handleError(getContext(), FootprintFragment.this, null, error);
                                dismissLoadingDialog();
                                return;
                            }

                            // Best score and rank are shown only when both are positive; otherwise
                            // the no-tee-time text appears. isAdded guards getString, which needs
                            // an attached fragment.
                            if (monthRank.getSelfBean() != null && monthRank.getSelfBean().getPoleNumb() > 0 && monthRank.getSelfBean().getRank() > 0) {
                                if (isAdded()) {
                                    tv_best_and_rank.setText(getString(R.string.my_best_this_month) +
                                            monthRank.getSelfBean().getPoleNumb() + getResources().getString(R.string.text_gross) + "," +
                                            Objects.requireNonNull(getActivity()).getResources().getString(R.string.rank) +
                                            monthRank.getSelfBean().getRank() + "位");
                                }
                            } else if (isAdded()) {
                                tv_best_and_rank.setText(getString(R.string.text_no_teetime));
                            }
                            // The champion's avatar row and first-place icon are shown only when a
                            // champion exists; they are hidden otherwise.
                            if (monthRank.getChampion() != null) {
                                ll_HeadImageLayout.setVisibility(View.VISIBLE);
                                iv_first_icon.setVisibility(View.VISIBLE);
                                ll_HeadImageLayout.setHeadData(monthRank.getChampion().getUser());

                            } else {
                                iv_first_icon.setVisibility(View.GONE);
                                ll_HeadImageLayout.setVisibility(View.GONE);
                            }


                        }
                    } catch (Resources.NotFoundException e) {
                        log.error(e.getMessage(), e);
                    }
                    break;
                case CONNECT_ERROR:
                    ToastUtil.show(R.string.text_service_exception);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives FootDetailBean events posted on the bus and does nothing with them.
     */
    public void onEvent(FootDetailBean bean) {
    }
}
