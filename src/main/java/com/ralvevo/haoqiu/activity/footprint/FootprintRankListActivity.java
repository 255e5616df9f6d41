/*
 * Shows a monthly ranking of the viewer and the players they follow. The ranking comes from a
 * remote MonthRank request keyed by MONTH_RANK: doDataConnection fetches it, doProcessData fills a
 * list header with the viewer's own entry and the adapter with the other entries, and afterProcess
 * or doProcessError closes the loading dialog. Two modes are picked from intent extras. The
 * current month is requested with a yyyyMM key built from the server clock, and a later message on
 * RankListHandler fills the month progress ring. A history month uses the raw "month" extra, and
 * the ring is drawn full at once.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.MRankBean;
import cn.com.valralia.tf.MonthRank;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.friends.PhoneFriendActivity;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.commodity.ServerTime;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.ralvevo.haoqiu.widget.view.RoundProgressBar;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FootprintRankListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Request id passed to run() and matched in doDataConnection, doProcessData, doProcessError
     * and afterProcess.
     */
    private final static int MONTH_RANK = 1;
    private final static int SERVER_TIME = 3;
    /**
     * Request code for the contact-matching screen; onActivityResult reloads the ranking when it
     * returns.
     */
    private final static int RESULT_MATCH_CONTACT = 2;
    private final static int RESULT_HISTORY_RANK = 4; //历史排行榜

    /**
     * Backing list of the adapter, refilled in place with clear and addAll so the adapter keeps
     * the same list object.
     */
    private List<MRankBean> data;
    /**
     * List from the latest response, which may be null; it is copied into data only after the
     * empty-state checks pass.
     */
    private List<MRankBean> tempData;
    private MyRankAdapter adapter;
    /**
     * Set only in current-month mode, so RankListHandler's message is only sent when this is
     * non-null.
     */
    private ServerTime serverTime;//服务器时间
    private TextView tvUserName, tvUserRank, tvPoleNum;
    ImageView back;
    Button btnMatchContact;
    TextView centerText;
    LinearLayout llNoFollow;
    LinearLayout llNone;
    ListView lvFriendsRankList;
    TextView rightBtn;
    RelativeLayout rlContent;
    private BitmapUtils bitmapUtils;
    private View header;
    private TextView tvMonthChampion;//顶部标题
    private ImageView ivRankChampion;//奖状
    private RoundImageView roundImageView;//顶部圆形头像
    private RoundProgressBar roundProgressBar;//进度条
    private HeadImageLayout ll_HeadImageLayout;
    /**
     * True only when the "from" extra equals "historyRank"; it switches both the request key and
     * the header layout.
     */
    private boolean is_from_history_rank = false;//是否是历史排行榜
    private Handler rankListHandler;
    /**
     * Raw "month" extra, sent unchanged as the request key in history mode; the header title
     * splits it on "-" and reads the second part, so it needs at least one "-".
     */
    private String month_from_history;
    /**
     * Viewer's own ranking entry, used by the header and by the click on rl_player_self; it stays
     * null until a response arrives.
     */
    private MRankBean self;
    private MonthRank monthRank;
    private RelativeLayout rlPlayerSelf;
    /**
     * 初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list_footprint);
        back = (ImageView) findViewById(R.id.back);
        btnMatchContact = (Button) findViewById(R.id.btn_match_contact);
        centerText = (TextView) findViewById(R.id.center_text);
        llNoFollow = (LinearLayout) findViewById(R.id.ll_no_follow);
        llNone = (LinearLayout) findViewById(R.id.ll_footprint_rank_none);
        lvFriendsRankList = (ListView) findViewById(R.id.lv_friends_rank_list);
        rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        rlContent = (RelativeLayout) findViewById(R.id.rl_rank_list_content);

        /** 初始化界面 */
        initTitleBar();
        // initHeader runs before initData because the header must be added before setAdapter;
        // older platform ListViews reject addHeaderView after an adapter is set.
        initHeader();
        initData();
        initEvents();
        // The dialog is closed in afterProcess, doProcessError or the error-code branch of
        // doProcessData.
        showLoadingDialog();
        run(MONTH_RANK);
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.footprint_month_rank));
        centerText.setVisibility(View.VISIBLE);
        rightBtn.setText(getString(R.string.history_month_rank));
        // Hidden until a response reports that history rankings exist.
        rightBtn.setVisibility(View.GONE);
    }

    /**
     * 排行榜顶部
     */
    private void initHeader() {
        // Inflated without a parent and added as a list header, so it scrolls with the rows but is
        // not part of the adapter's data.
        header = View.inflate(this, R.layout.header_footprint_rank_list, null);
        tvMonthChampion = (TextView) header.findViewById(R.id.tv_monthrank_champion_title);
        ivRankChampion = (ImageView) header.findViewById(R.id.iv_footprint_rank_medal);
        roundImageView = (RoundImageView) header.findViewById(R.id.iv_round_head);
        roundProgressBar = (RoundProgressBar) header.findViewById(R.id.v_round_stroke_head);

        rlPlayerSelf = (RelativeLayout) header.findViewById(R.id.rl_player_self);
        ll_HeadImageLayout = (HeadImageLayout) header.findViewById(R.id.ll_HeadImageLayout);
        tvUserName = (TextView) header.findViewById(R.id.tv_display_name);
        tvUserRank = (TextView) header.findViewById(R.id.tv_user_rank);
        tvPoleNum = (TextView) header.findViewById(R.id.tv_pole_num);
        // ListView.getCount later includes this header, so counts taken from the list view are one
        // higher than data.size().
        lvFriendsRankList.addHeaderView(header);
    }

    /**
     * 初始化变量
     */
    private void initData() {
        rankListHandler = new RankListHandler();
        // Absent extras give null here; only the history mode reads this value.
        month_from_history = getIntent().getStringExtra("month");
        String from = getIntent().getStringExtra("from");
        if (!StringUtils.isEmpty(from) && from.equals("historyRank")) {
            is_from_history_rank = true;
        }
        // Loader for the champion avatar; the mipmap icon is its default image.
        bitmapUtils = MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_person_all_icon);
        data = new ArrayList<MRankBean>();
        tempData = new ArrayList<MRankBean>();
        adapter = new MyRankAdapter();
        lvFriendsRankList.setAdapter(adapter);
    }

    /**
     * 初始化的事件注册
     */
    private void initEvents() {
        back.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        btnMatchContact.setOnClickListener(this);
        rlPlayerSelf.setOnClickListener(this);
    }

    @Override
    public Object doDataConnection(int method, Object... params) throws Exception {
        switch (method) {
            case MONTH_RANK: //排行榜
                MonthRank rank;
                // The current month needs the server clock before the request, because the month
                // key is built from it.
                if (!is_from_history_rank) {
                    // 首先获得服务器时间
                    serverTime = CommodityService.getServerTime();
                    // Expects a value starting "YYYY-MM-DD"; the first ten characters split on "-"
                    // give year, month and day strings.
                    String[] time = serverTime.getServer_time().substring(0, 10).split("-");
                    // Parse failures are only logged, and the request below still runs with
                    // whatever strings were set before the failure.
                    try {
                        serverTime.setYear_str(time[0]);
                        serverTime.setMonth_str(time[1]);
                        serverTime.setDay_str(time[2]);
                        serverTime.setYear(Integer.parseInt(time[0]));
                        serverTime.setMonth(Integer.parseInt(time[1]));
                        serverTime.setDay(Integer.parseInt(time[2]));
                    } catch (Exception e) {
                        GLog.v("serverTime", "exception");
                    }
                    // The key joins year and month with no separator, so a zero-padded month gives
                    // a six-digit yyyyMM key.
                    rank = ShowUtil.getTFInstance().client().monthRank(ShowUtil.getHeadBean(this, null), serverTime.getYear_str() + serverTime.getMonth_str());
                    GLog.v("server_time", serverTime.getYear_str() + serverTime.getMonth_str());
                } else {//历史同步排行榜
                    // The history mode trusts the extra as the key and never fetches server time,
                    // so serverTime stays null.
                    rank = ShowUtil.getTFInstance().client().monthRank(ShowUtil.getHeadBean(this, null), month_from_history);
                }

                return rank;
        }
        // Request ids other than MONTH_RANK produce no data.
        return null;
    }

    @Override
    public void doProcessData(int responseCode, Object... returnInfo) {
        super.doProcessData(responseCode, returnInfo);
        switch (responseCode) {
            case MONTH_RANK:
                // Index 1 carries the object returned by doDataConnection; null stops processing
                // before any view changes.
                if (returnInfo[1] == null) {
                    return;
                }
                monthRank = (MonthRank) returnInfo[1];
                cn.com.valralia.tf.Error err = monthRank.getErr();
                // A non-zero error code is handed to ShowUtil.handleError, which gets the current
                // connection task, and the list is left untouched.
                if ((err != null) && (err.getCode() != 0)) {
                    ShowUtil.handleError(this, this, mConnectionTask, err);
                    dismissLoadingDialog();
                    return;
                }
                // A zero flag hides the history button; any other value shows it.
                if (monthRank.getIsHistoryhRank() == 0) {//0代表无历史排行榜
                    rightBtn.setVisibility(View.GONE);
                } else {
                    rightBtn.setVisibility(View.VISIBLE);
                }

                tempData = monthRank.getMbeanList();
                self = monthRank.getSelfBean();
                // A null list returns early, so the views keep their previous state.
                if (tempData == null) {
                    return;
                }
                // A single entry is taken to be the viewer alone, so the follow prompt replaces
                // both the list and the no-score view.
                if (tempData.size() == 1) {//只有自己  没有关注的人的时候
                    llNoFollow.setVisibility(View.VISIBLE);
                    llNone.setVisibility(View.GONE);
                    lvFriendsRankList.setVisibility(View.GONE);
                    return;
                }
                llNoFollow.setVisibility(View.GONE);
                // A positive pole count on any listed entry or on the viewer selects the list;
                // otherwise the no-score view is shown and the header is not filled.
                boolean isHave = false;
                for (int i = 0; i < tempData.size(); i++) {
                    if (tempData.get(i).getPoleNumb() > 0) {
                        isHave = true;
                        break;
                    }
                }
                if ((null != self) && (self.getPoleNumb() > 0)) {
                    isHave = true;
                }
                if (isHave) {
                    llNone.setVisibility(View.GONE);
                    lvFriendsRankList.setVisibility(View.VISIBLE);
                } else {
                    llNone.setVisibility(View.VISIBLE);
                    lvFriendsRankList.setVisibility(View.GONE);
                    return;
                }
                /**
                 * 初始化数据
                 */
                MRankBean champion = monthRank.getChampion();
                if (champion != null) {
                    // The round header image shows the champion's avatar, not the viewer's.
                    bitmapUtils.display(roundImageView, champion.getHeadUrl());
                }
                if (self != null) {
                    ll_HeadImageLayout.setHeadData(self.getUser());
                    tvUserName.setText(self.getNick());
                    // Non-positive pole counts and ranks are shown as "-" instead of the formatted
                    // strings.
                    if (self.getPoleNumb() > 0) {
                        tvPoleNum.setText(getString(R.string.footprint_rank_pole, self.getPoleNumb()));
                    } else {
                        tvPoleNum.setText("-");
                    }
                    if (self.getRank() > 0) {
                        tvUserRank.setText(getString(R.string.footprint_rank_grade, self.getRank()));
                    } else {
                        tvUserRank.setText("-");
                    }
                }
                // The data is replaced rather than appended, so a reload after onActivityResult
                // shows only the newest response.
                data.clear();
                data.addAll(tempData);
                adapter.notifyDataSetChanged();
                /*************************历史排行榜这里*******************************/
                if (is_from_history_rank) {//历史排行榜的时候
                    // In history mode the ring is drawn full at max 1 and progress 1, because the
                    // month is over.
                    roundProgressBar.setMax(1);
                    roundProgressBar.setProgress(1);
                    String monthName = month_from_history.split("-")[1];
                    // A leading zero is dropped from a two-character month: "03" becomes "3",
                    // while "12" stays the same.
                    if (monthName.length() == 2) {
                        String last_str = monthName.substring(0, 1);
                        if (last_str.equals("0")) {//如果是0则去掉0
                            monthName = monthName.substring(1, 2);
                        }
                    }
                    tvMonthChampion.setText(getString(R.string.month_champion, monthName));
                    ivRankChampion.setVisibility(View.VISIBLE);
                    // Overrides the visibility set above, so the history button never shows on a
                    // history page.
                    rightBtn.setVisibility(View.GONE);//历史排行榜和右上角的不用同时存在
                } else {
                    if (serverTime != null) {
                        // In current-month mode the ring and title are updated by message 1 after
                        // a one-second delay, and the medal is hidden.
                        rankListHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
        }
    }

    /**
     * 处理错误信息
     *
     * @param requestCode
     * @param errorInfo
     */
    @Override
    public void doProcessError(int requestCode, String errorInfo) {
        super.doProcessError(requestCode, errorInfo);
        dismissLoadingDialog();
        // Ranking failures show no toast, only the closed dialog; other requests toast a non-empty
        // message.
        if (requestCode != MONTH_RANK) {
            if (!StringUtils.isEmpty(errorInfo))
                ToastUtil.show(this, errorInfo);
        }
    }

    @Override
    public void afterProcess(int responseCode, Object... returnInfo) {
        super.afterProcess(responseCode, returnInfo);
        switch (responseCode) {
            case MONTH_RANK:
                dismissLoadingDialog();
                // rlContent is shown only after the first ranking request finishes, whether or not
                // it returned data.
                rlContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * listView 适配器
     */
    private class MyRankAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            // Counts only data rows; the header view is added by the ListView itself.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reused rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(FootprintRankListActivity.this).inflate(R.layout.item_footprint_month_rank, parent, false);

                holder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_item_monthrank_root);
                holder.ll_HeadImageLayout = (HeadImageLayout) convertView.findViewById(R.id.ll_HeadImageLayout);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_monthrank_name);
                holder.tvRank = (TextView) convertView.findViewById(R.id.tv_item_monthrank_rank);
                holder.tvPoleNum = (TextView) convertView.findViewById(R.id.tv_item_monthrank_pole_num);
                holder.ivVip = (ImageView) convertView.findViewById(R.id.iv_vip);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MRankBean rank = data.get(position);
            // The row root carries its bean as a tag so the shared onClick can tell which member
            // was tapped; the listener is set again on each bind.
            holder.llRoot.setTag(rank);
            holder.llRoot.setOnClickListener(this);

            // Ranks of zero or below show "-"; both remaining branches print the plain number.
            if (rank.getRank() <= 0) {
                holder.tvRank.setText("-");
            } else {
                if (rank.getRank() < 10) {
                    holder.tvRank.setText(String.valueOf(rank.getRank()));
                } else {
                    holder.tvRank.setText(String.valueOf(rank.getRank()));
                }
            }
            holder.ll_HeadImageLayout.setHeadData(rank.getUser());
            holder.tvName.setText(rank.getNick());
            if (rank.getPoleNumb() <= 0) {
                holder.tvPoleNum.setText("- ");
            } else {
                holder.tvPoleNum.setText(getString(R.string.footprint_rank_pole, rank.getPoleNumb()));
            }
            // VIP grade defaults to 0 when the user or the VIP level is missing.
            int vipGrade = 0;
            if (rank.getUser() != null && rank.getUser().getYungaoVipLevel() != null) {
                vipGrade = rank.getUser().getYungaoVipLevel().getValue();
            }
            VipManager.setIconShow(holder.ivVip, vipGrade);
            return convertView;
        }

        class ViewHolder {
            LinearLayout llRoot;
            HeadImageLayout ll_HeadImageLayout;
            TextView tvRank;
            TextView tvName;
            TextView tvPoleNum;
            ImageView ivVip;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_item_monthrank_root:
                    MRankBean rank = (MRankBean) v.getTag();
                    // Request code 10 sends the result from the user page back to
                    // onActivityResult, where the ranking may be reloaded.
                    UserMainActivity.startUserMainActivityForResult(FootprintRankListActivity.this, rank.getMemberId(), 10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn://历史月排行榜
                // Opens the history list without extras and without waiting for a result.
                startActivity(new Intent(this, HistoryMonthRankActivity.class));
                break;
            case R.id.btn_match_contact:
                startActivityForResult(new Intent(this, PhoneFriendActivity.class), RESULT_MATCH_CONTACT);
                break;
            case R.id.rl_player_self:
                if (self != null) {
                    // The viewer's own page opens without a result, so returning from it never
                    // reloads the ranking.
                    UserMainActivity.startUserMainActivity(context, self.getMemberId());
                }
                break;
            default:
                break;
        }
    }



    class RankListHandler extends Handler {
        RankListHandler() {
            // Bound to the main looper so handleMessage can touch views directly.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The ring's maximum is the number of days in the server month, and its
                    // progress is the current day; day 15 of a 30-day month fills half the ring.
                    int max = DateUtil.getDays(serverTime.getYear(), serverTime.getMonth());
                    roundProgressBar.setMax(max);
                    roundProgressBar.setProgress(serverTime.getDay());
                    ivRankChampion.setVisibility(View.GONE);
                    tvMonthChampion.setText(getString(R.string.month_rank_champion));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Because getCount includes the header, lastIndex is the last row's index counting the
        // header.
        int lastIndex = absListView.getCount() - 1; //列表最后一项的索引
        if ((lastIndex == absListView.getLastVisiblePosition()) && (scrollState == SCROLL_STATE_IDLE)) {
            if (tempData != null) {
                tempData.size();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_MATCH_CONTACT://添加好友返回
                // Returning from contact matching always reloads, since new friends may join the
                // ranking.
                run(MONTH_RANK);
                break;
            case 10:
                // Only resultCode 0 from the user page counts; a missing "is_followed" defaults to
                // 1, which causes no reload.
                if (resultCode == 0) {
                    if (data == null) return;
                    int isFollowed = data.getIntExtra("is_followed", 1);
                    int memberId = data.getIntExtra("member_id", 0);
                    int selfMemberId = UserManager.getMemberId(this);
                    // Reloads only for another member's page and only when is_followed is neither
                    // 1 nor 4.
                    if ((selfMemberId != memberId) && (isFollowed != 1) && (isFollowed != 4)) {
                        run(MONTH_RANK);
                    }
                }
                break;
            default:
                break;
        }
    }
}
