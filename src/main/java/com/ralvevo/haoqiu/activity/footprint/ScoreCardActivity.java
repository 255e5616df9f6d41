/*
 * Runs a golf scorecard screen that pages through the holes of a round and lets the user enter
 * strokes and putts for one to four players, sending each change to the server as it is made.
 * Round data arrives either in the launching intent or, for an unfinished card, from a
 * card-information request whose reply is rebuilt into a ScoreMessage; dealScorecardData then
 * fills the per-hole lists and arrays and inflates one ViewPager page per hole. Each page is drawn
 * by initOnlyOnePlayerView or initLotsPlayerView from that shared state, and the plus and minus
 * handlers read the shown text and colour back, change the lists and arrays, redraw the page and
 * send the changed hole through connect. The hole label, or a swipe past the last hole, opens
 * GrossPreviewActivity with OUT, IN and ALL totals built from the arrays. Leaving the screen posts
 * every player's full card with the ALLSCORE request and falls back to a local scorecard table
 * when that request fails.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.CardInfo;
import cn.com.valralia.tf.HeadBean;
import cn.com.valralia.tf.Hole;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.ModifyBean;
import cn.com.valralia.tf.Ninecourseinfo;
import cn.com.valralia.tf.Parner;
import cn.com.valralia.tf.TotBean;
import cn.com.valralia.tf.UserScore;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.ScoreCardAdapter;
import com.ralvevo.haoqiu.activity.user.usermain.UserFootPrintActivity;
import com.ralvevo.haoqiu.data.db.ScorecardDao;
import com.ralvevo.haoqiu.domain.footprint.GolfHoleInformation;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreInformation;
import com.ralvevo.haoqiu.domain.footprint.MatchPlayInformation;
import com.ralvevo.haoqiu.domain.footprint.MultiGolferScoreInfo;
import com.ralvevo.haoqiu.domain.footprint.ScoreMessage;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.HUAZI_TextView;
import com.alibaba.fastjson.JSON;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 计分卡的主要界面
 */
public class ScoreCardActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(ScoreCardActivity.class);

    /**
     * Views of the activity layout itself, bound once in onCreate; the per-hole widgets further
     * down are rebound from whichever page is being drawn.
     */
    ImageView ivBack;
    RelativeLayout rlTop;
    ViewPager viewPager;
    TextView tvSelectHole;
    TextView tvBottom;

    /**
     * One inflated page per hole, in hole order, and the list the adapter is built over in
     * initData. A page index is also the index into the hole list and into every per-hole list and
     * array, so pages must be added in the same order as the holes.
     */
    private List<View> viewList;
    private ScoreCardAdapter scoreCardAdapter;

    /**
     * Points at the par label of the page drawn last, because each page-drawing method rebinds it.
     * onClick and the SETPAR request read its text as the current hole's par, so it has to belong
     * to the page in view when they run.
     */
    private TextView tv_hole_name;
    private View tv_par_set_design;//标准杆设置提示


    /**
     * Round model shared by every method: the hole list with par and hole numbers, the players,
     * the saved per-player scores and the front and back nine ids and names. It is null until it
     * is taken from the intent or built from a card-information reply.
     */
    private ScoreMessage scoreMessage;
    /**
     * Set only when the screen is launched from StartPlayActivity; connect and
     * toGrossPreviewActivity take the card id and footprint id from it in that case.
     */
    private UserScore userScore;

    /**
     * Class name of the launching screen. It selects which extras initData reads, where connect
     * and the preview take the card id from, and whether the par hint may appear on the first
     * hole.
     */
    private String comeFrom;
    /**
     * Footprint id supplied by the footprint screens; it is also the fallback id when deleting a
     * card whose own id is not positive.
     */
    private int footprint_id;

    /**
     * Request code for the preview screen, matched in onActivityResult.
     */
    private final int TO_GROSS_PREVIEW = 2;
    /**
     * Tags passed to run and switched on in doDataConnection, doProcessData and doProcessError: a
     * par change, the full-card save and loading an unfinished card.
     */
    private final int SETPAR = 3;
    private final int ALLSCORE = 4;
    private final int GET_CARD_INFORMATION = 5;

    /**
     * Set when the preview is launched and cleared in onResume, so a repeated idle event on the
     * last page cannot start the preview a second time before this screen comes back.
     */
    private boolean isToGrossPreviewActivity;

    // 颜色
    private int color_ffffff;//白色
    /**
     * Colours resolved once in initData. Besides painting, these exact int values act as state
     * markers: handlers compare getCurrentTextColor with the light grey to tell an untouched hole
     * or hidden putts from entered ones, so changing a colour here changes behaviour.
     */
    private int color_e6e6e6;//浅灰色
    private int color_333333;//黑色
    private int color_444444;//深灰色
    private int color_ed5736;//红色
    private int color_ffc64b;//黄色

    /**
     * Containers of the multi-player page; initLotsPlayerView assigns them and setPlayerData
     * resizes or hides them according to the player count.
     */
    private View rl_content3;
    private View rl_content4;
    private View view4;
    private View view5;
    private LinearLayout ll_content;

    /**
     * Whole card sent by the ALLSCORE request. initData builds it for a round started from
     * StartPlayActivity and back builds it otherwise; its card id is also the key of the local
     * fallback row.
     */
    private CardInfo cardInfo;

    //4个玩家计算杆数
    private int player1TotalPlayCount = 0;
    /**
     * Per-player totals: the stroke totals are recomputed from the per-hole lists every time a
     * multi-player page is drawn, while the putt totals are summed on load and then moved by one
     * on each putt button press.
     */
    private int player1TotalPushCount = 0;
    private int player2TotalPlayCount = 0;
    private int player2TotalPushCount = 0;
    private int player3TotalPlayCount = 0;
    private int player3TotalPushCount = 0;
    private int player4TotalPlayCount = 0;
    private int player4TotalPushCount = 0;

    //------------------------4个玩家UI------------------------------
    private int onePlayerTotalPlayCount = 0;
    /**
     * Single-player counterparts of the totals; the handlers keep them up to date but
     * initOnlyOnePlayerView does not display them.
     */
    private int onePlayerTotalPushCount = 0;
    /**
     * Strokes per hole for players one to four, indexed by page. A value of 0 means nothing
     * entered, which the pages show as par in gross mode or 0 in net mode, in light grey.
     */
    private final List<Integer> firstList = new ArrayList<>();
    private final List<Integer> secondList = new ArrayList<>();
    private final List<Integer> thirdList = new ArrayList<>();
    private final List<Integer> forthList = new ArrayList<>();
    /**
     * Per-player widgets of the multi-player page drawn last. Every call to initLotsPlayerView
     * rebinds them and the listeners installed right after act on those bindings.
     */
    private TextView tv_player1_name;
    private TextView tv_player2_name;
    private TextView tv_player3_name;
    private TextView tv_player4_name;
    private TextView tv_player1_current_play_count;
    private TextView tv_player2_current_play_count;
    private TextView tv_player3_current_play_count;
    private TextView tv_player4_current_play_count;
    private TextView tv_player1_current_push_count;
    private TextView tv_player2_current_push_count;
    private TextView tv_player3_current_push_count;
    private TextView tv_player4_current_push_count;
    /**
     * Stroke and putt minus and plus buttons of each player row; their icons and borders are
     * switched between blue and grey to show whether a press can change the value.
     */
    private TextView tv_player1_play_cut;
    private TextView tv_player1_play_add;
    private HUAZI_TextView tv_player1_push_cut;
    private TextView tv_player1_push_add;
    private HUAZI_TextView tv_player2_push_cut;
    private TextView tv_player2_push_add;
    private HUAZI_TextView tv_player4_push_cut;
    private TextView tv_player4_push_add;
    private TextView tv_player2_play_cut;
    private TextView tv_player2_play_add;
    private TextView tv_player3_play_cut;
    private TextView tv_player3_play_add;
    private HUAZI_TextView tv_player3_push_cut;
    private TextView tv_player3_push_add;
    private TextView tv_player4_play_cut;
    private TextView tv_player4_play_add;
    /**
     * Putts per hole for players one to four; -1 means putts are hidden for that hole, and any
     * value of 0 or more is shown and counted.
     */
    private final List<Integer> firstIsShowPush = new ArrayList<>();
    private final List<Integer> secondIsShowPush = new ArrayList<>();
    private final List<Integer> thirdIsShowPush = new ArrayList<>();
    private final List<Integer> forthIsShowPush = new ArrayList<>();


    /**
     * Stroke and putt labels of the single-player page drawn last; the single-player handlers
     * parse their text to learn the current values.
     */
    private TextView tv_hole_play_count;
    private TextView tv_hole_push_count;

    /**
     * Image buttons of the single-player page, in the order stroke minus, stroke plus, putt minus
     * and putt plus.
     */
    private ImageView iv_left_play;
    private ImageView iv_right_play;
    private ImageView iv_left_push;
    private ImageView iv_right_push;

    /**
     * Single-player strokes and putts per hole, using the same 0 and -1 conventions as the four
     * multi-player lists.
     */
    private final List<Integer> oneList = new ArrayList<>();
    private final List<Integer> oneIsShowPush = new ArrayList<>();

    //lastPosition:ViewPager的上一个界面的position
    private int lastPosition = 0;
    /**
     * Member id sent with the card-information request when loading an unfinished card.
     */
    private int toMemberId;

    /**
     * Index of the hole page in view; it comes from the intent, page swipes and the preview's
     * result, and picks which page is drawn.
     */
    private int pagePosition;

    //单人球洞数组
    private int[][] singleHoleGrossArray;
    /**
     * Per-golfer, per-hole copies of strokes, putt visibility and putts, sized golferNumber by
     * plannedHoleNum in initializeArray. Preview rows are built from these arrays rather than from
     * the lists, so the handlers write both. A freshly allocated row holds putts 0 with display
     * false, so there the flag, not the value, marks hidden putts.
     */
    private boolean[][] singleHolePuttDisplayArray;
    private int[][] singleHolePuttArray;
    //每个球员的合计项
    private int[][] singleGolferGrossArray;
    /**
     * Per-golfer summary cells with column 0 for OUT, 1 for IN and 2 for ALL;
     * toGrossPreviewActivity zeroes and refills them on every call.
     */
    private boolean[][] singleGolferPuttDisplayArray;
    private int[][] singleGolferPuttArray;

    //选择牌局球洞数
    private int plannedHoleNum = 18;
    //合计项数：9洞为1（OUT），18洞为3（OUT、IN、ALL）
    private int scoreSummaryNum = 0;
    //打球用户数量
    private int golferNumber = 0;
    //是否为净杆模式
    private boolean isNetSCore = false;

    /**
     * Id of the unfinished card to load and the flag that makes setData request it from the server
     * instead of using intent data.
     */
    private int unFinishedScorecardID = 0;
    private boolean isUnfinishedCard = false;

    /**
     * Club and date supplied by the footprint screens and copied into the ScoreMessage built from
     * a card reply. A club id of 0 or less makes continueRecording skip the server and create
     * default holes.
     */
    private int club_id = 0;
    private String tee_date = "";
    /**
     * Becomes true on the first par tap and is not cleared anywhere in this class, so from then on
     * the par hint stays hidden on every page.
     */
    private boolean isClickPar = false;

    //最后一个洞的洞号
    private int lastHoleNum = 9;

    /**
     * Binds the fixed views, then runs initData, setData and setListener in that order: setData
     * attaches the adapter and reads the round state that initData creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_card);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvBottom = (TextView) findViewById(R.id.tv_bottom);
        tvSelectHole = (TextView) findViewById(R.id.tv_select_hole);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        initData();
        setData();
        setListener();
    }

    @Override
    protected void onResume() {
        // Re-allows launching the preview, which toGrossPreviewActivity blocks while the preview
        // is open.
        isToGrossPreviewActivity = false;

        // The net-score preference is read again because another screen may have switched modes;
        // the redraw below then shows either strokes or difference to par accordingly.
        isNetSCore = SharedPreferencesManager.getBooleanByKey(ScoreCardActivity.this, "NET_SCORE_MODE");
        //存在传递时修改了净杆或者杆数的情况，需要根据返回的数据判断显示 净杆 or 杆数
        if (scoreMessage != null && pagePosition < viewList.size()) {
            if (scoreMessage.getUserList().size() > 1) {
                initLotsPlayerView(viewList.get(pagePosition), pagePosition);
            } else {
                initOnlyOnePlayerView(viewList.get(pagePosition), pagePosition);
            }
        }
        super.onResume();
    }

    private void setData() {
        // Attaches the page adapter before any pages exist; the pages are added later and
        // announced with notifyDataSetChanged.
        viewPager.setAdapter(scoreCardAdapter);
        scoreCardAdapter.notifyDataSetChanged();

        // A new round is processed at once from intent data, while an unfinished card is requested
        // from the server and processed when its reply reaches doProcessData; afterProcess
        // dismisses the loading dialog of that request.
        if (!isUnfinishedCard) {
            dealScorecardData();
        } else {
            showLoadingDialog();
            run(GET_CARD_INFORMATION);
        }
    }

    /**
     * Turns scoreMessage into page state: resets the per-hole lists, loads saved strokes and putts
     * for an unfinished card, inflates one page per hole, draws the current page and moves the
     * pager there. Callers size the arrays with initializeArray first, because the unfinished-card
     * path writes saved values into them.
     */
    private void dealScorecardData() {
        // Nothing to show yet, for example while an unfinished card's reply has not arrived.
        if (scoreMessage == null) {
            return;
        }
        // A card without holes cannot be paged, so the user is offered recovery, deletion or
        // leaving instead.
        if (scoreMessage.getHoleList() == null || scoreMessage.getHoleList().isEmpty()) {
            dismissLoadingDialog();
            showDeleteAbnormalCardDialog();
            return;
        }
        // The four player lists are cleared so that a later call, for example after recovery
        // rebuilt the hole list, starts from scratch; the loop below gives each hole a 0 stroke
        // entry and a -1 putt entry.
        firstList.clear();
        secondList.clear();
        thirdList.clear();
        forthList.clear();
        firstIsShowPush.clear();
        secondIsShowPush.clear();
        thirdIsShowPush.clear();
        forthIsShowPush.clear();


        if (scoreMessage != null) {
            for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                firstList.add(0);
                secondList.add(0);
                thirdList.add(0);
                forthList.add(0);

                firstIsShowPush.add(-1);
                secondIsShowPush.add(-1);
                thirdIsShowPush.add(-1);
                forthIsShowPush.add(-1);
            }
        }

        // Only a card with exactly one user takes the single-player layout and oneList; any other
        // count, including a null user list, goes to the multi-player branch.
        if (scoreMessage.getUserList() != null && scoreMessage.getUserList().size() == 1) {
            //一个人


            if (isUnfinishedCard) {

                for (int i = 0; i < scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().size(); i++) {
                    Hole hole = scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i);

                    oneList.add((int) hole.getPoleNumb());
                    singleHoleGrossArray[0][i] = (int) hole.getPoleNumb();
                    oneIsShowPush.add((int) hole.getPushNum());

                    // A stored putt of -1 marks hidden putts, and only putts of 0 or more count
                    // toward the total: saved putts 2, -1 and 1 give a total of 3 and display
                    // flags true, false and true.
                    if ((int) hole.getPushNum() == -1) {
                        singleHolePuttDisplayArray[0][i] = false;
                    } else if ((int) hole.getPushNum() > -1) {
                        singleHolePuttDisplayArray[0][i] = true;
                    }
                    singleHolePuttArray[0][i] = hole.getPushNum();
                    // Every hole's strokes join the total; holes saved as 0 add nothing.
                    onePlayerTotalPlayCount += (int) hole.getPoleNumb();
                    if ((int) hole.getPushNum() > -1) {
                        onePlayerTotalPushCount += (int) hole.getPushNum();
                    }

                    // One page is inflated per loaded hole, so in this path the page count follows
                    // the saved hole lists.
                    View view = View.inflate(this, R.layout.item_viewpager_score_card_only_one, null);
                    viewList.add(view);
                }
                // A card without an in bean gets front-nine pages only.
                if (scoreMessage.getUserScoreList().get(0).getInBean() != null) {
                    for (int i = 0; i < scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().size(); i++) {

                        Hole hole = scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i);
                        oneList.add((int) hole.getPoleNumb());
                        // Back-nine values are offset by nine, so the fifth in-bean hole lands at
                        // index 13 of the arrays.
                        singleHoleGrossArray[0][i + 9] = (int) hole.getPoleNumb();
                        oneIsShowPush.add((int) hole.getPushNum());
                        if ((int) hole.getPushNum() == -1) {
                            singleHolePuttDisplayArray[0][i + 9] = false;
                        } else if ((int) hole.getPushNum() > -1) {
                            singleHolePuttDisplayArray[0][i + 9] = true;
                        }
                        singleHolePuttArray[0][i + 9] = hole.getPushNum();
                        onePlayerTotalPlayCount += (int) hole.getPoleNumb();
                        if ((int) hole.getPushNum() > -1) {
                            onePlayerTotalPushCount += (int) hole.getPushNum();
                        }

                        View view = View.inflate(this, R.layout.item_viewpager_score_card_only_one, null);
                        viewList.add(view);
                    }
                }
            } else {
                // A new single-player round starts each hole from the stroke value carried in the
                // hole list itself, with putts hidden.
                for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                    oneList.add((int) scoreMessage.getHoleList().get(i).getPoleNumb());
                    oneIsShowPush.add(-1);
                    View view = View.inflate(this, R.layout.item_viewpager_score_card_only_one, null);
                    viewList.add(view);
                }
            }

            // Draws the page the pager opens on; pagePosition is 0 unless the intent supplied a
            // page index.
            if (viewList != null && !viewList.isEmpty()) {
                initOnlyOnePlayerView(viewList.get(pagePosition), pagePosition);
            }
        } else {
            //多人
            if (isUnfinishedCard) {
                // For a multi-player unfinished card, an index below 9 reads hole i of each
                // player's out bean and later indexes read hole i - 9 of the in bean. The switch
                // maps slot j to that player's list, totals and array row, so at most four players
                // are read.
                for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                    //求各球员 Out,In 的总杆数
                    if (i <= 8) {
                        for (int j = 0; j < scoreMessage.getUserList().size(); j++) {
                            switch (j) {
                                case 0:

                                    firstList.add(i, (int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPoleNumb());
                                    singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPoleNumb();

                                    int pushNum = (int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPushNum();
                                    firstIsShowPush.add(i, pushNum);
                                    if (pushNum == -1) {
                                        singleHolePuttDisplayArray[j][i] = false;
                                    } else if (pushNum > -1) {
                                        singleHolePuttDisplayArray[j][i] = true;
                                    }
                                    singleHolePuttArray[j][i] = pushNum;
                                    player1TotalPlayCount += (int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPoleNumb();
                                    if ((int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPushNum() > -1) {
                                        player1TotalPushCount += (int) scoreMessage.getUserScoreList().get(0).getOutBean().getHoleList().get(i).getPushNum();
                                    }
                                    break;
                                case 1:
                                    secondList.add(i, (int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPoleNumb());
                                    singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPoleNumb();

                                    int pushNum2 = (int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPushNum();
                                    secondIsShowPush.add(i, pushNum2);
                                    if (pushNum2 == -1) {
                                        singleHolePuttDisplayArray[j][i] = false;
                                    } else if (pushNum2 > -1) {
                                        singleHolePuttDisplayArray[j][i] = true;
                                    }
                                    singleHolePuttArray[j][i] = pushNum2;
                                    player2TotalPlayCount += (int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPoleNumb();
                                    if ((int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPushNum() > -1) {
                                        player2TotalPushCount += (int) scoreMessage.getUserScoreList().get(1).getOutBean().getHoleList().get(i).getPushNum();
                                    }
                                    break;
                                case 2:
                                    thirdList.add(i, (int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPoleNumb());
                                    singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPoleNumb();

                                    int pushNum3 = (int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPushNum();
                                    thirdIsShowPush.add(i, pushNum3);
                                    if (pushNum3 == -1) {
                                        singleHolePuttDisplayArray[j][i] = false;
                                    } else if (pushNum3 > -1) {
                                        singleHolePuttDisplayArray[j][i] = true;
                                    }
                                    singleHolePuttArray[j][i] = pushNum3;
                                    player3TotalPlayCount += (int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPoleNumb();
                                    if ((int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPushNum() > -1) {
                                        player3TotalPushCount += (int) scoreMessage.getUserScoreList().get(2).getOutBean().getHoleList().get(i).getPushNum();
                                    }
                                    break;
                                case 3:
                                    forthList.add(i, (int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPoleNumb());
                                    singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPoleNumb();

                                    int pushNum4 = (int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPushNum();
                                    forthIsShowPush.add(i, pushNum4);
                                    if (pushNum4 == -1) {
                                        singleHolePuttDisplayArray[j][i] = false;
                                    } else if (pushNum4 > -1) {
                                        singleHolePuttDisplayArray[j][i] = true;
                                    }
                                    singleHolePuttArray[j][i] = pushNum4;
                                    player4TotalPlayCount += (int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPoleNumb();
                                    if ((int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPushNum() > -1) {
                                        player4TotalPushCount += (int) scoreMessage.getUserScoreList().get(3).getOutBean().getHoleList().get(i).getPushNum();
                                    }
                                    break;
                            }
                        }
                    } else {
                        for (int j = 0; j < scoreMessage.getUserList().size(); j++) {
                            switch (j) {
                                case 0:

                                    // Back-nine entries read hole i - 9 of the in bean, so index
                                    // 12 reads in-bean hole index 3.
                                    firstList.add(i, scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPoleNumb());
                                    singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                    int pushNums = (int) scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPushNum();
                                    firstIsShowPush.add(i, pushNums);
                                    if (pushNums == -1) {
                                        singleHolePuttDisplayArray[j][i] = false;
                                    } else if (pushNums > -1) {
                                        singleHolePuttDisplayArray[j][i] = true;
                                    }
                                    singleHolePuttArray[j][i] = pushNums;
                                    player1TotalPlayCount += (int) scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                    if ((int) scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPushNum() > -1) {
                                        player1TotalPushCount += (int) scoreMessage.getUserScoreList().get(0).getInBean().getHoleList().get(i - 9).getPushNum();
                                    }
                                    break;
                                case 1:
                                    // Players two to four may have no back-nine holes saved; their
                                    // back-nine entries then become 0 strokes with hidden putts
                                    // rather than reading a missing hole.
                                    if (scoreMessage.getUserScoreList().get(1).getInBean().getHoleList() != null && !scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().isEmpty()) {
                                        secondList.add(i, scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPoleNumb());
                                        singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        int pushNums2 = (int) scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPushNum();
                                        secondIsShowPush.add(i, pushNums2);
                                        if (pushNums2 == -1) {
                                            singleHolePuttDisplayArray[j][i] = false;
                                        } else if (pushNums2 > -1) {
                                            singleHolePuttDisplayArray[j][i] = true;
                                        }
                                        singleHolePuttArray[j][i] = pushNums2;
                                        player2TotalPlayCount += (int) scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        if ((int) scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPushNum() > -1) {
                                            player2TotalPushCount += (int) scoreMessage.getUserScoreList().get(1).getInBean().getHoleList().get(i - 9).getPushNum();
                                        }
                                    } else {
                                        secondList.add(i, 0);
                                        singleHoleGrossArray[j][i] = 0;
                                        secondIsShowPush.add(i, -1);
                                        singleHolePuttDisplayArray[j][i] = false;
                                        singleHolePuttArray[j][i] = -1;
                                    }
                                    break;
                                case 2:

                                    if (scoreMessage.getUserScoreList().get(2).getInBean().getHoleList() != null && !scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().isEmpty()) {
                                        thirdList.add(i, scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPoleNumb());
                                        singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        int pushNums3 = (int) scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPushNum();
                                        thirdIsShowPush.add(i, pushNums3);
                                        if (pushNums3 == -1) {
                                            singleHolePuttDisplayArray[j][i] = false;
                                        } else if (pushNums3 > -1) {
                                            singleHolePuttDisplayArray[j][i] = true;
                                        }
                                        singleHolePuttArray[j][i] = pushNums3;
                                        player3TotalPlayCount += (int) scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        if ((int) scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPushNum() > -1) {
                                            player3TotalPushCount += (int) scoreMessage.getUserScoreList().get(2).getInBean().getHoleList().get(i - 9).getPushNum();
                                        }
                                    } else {
                                        thirdList.add(i, 0);
                                        singleHoleGrossArray[j][i] = 0;
                                        thirdIsShowPush.add(i, -1);
                                        singleHolePuttDisplayArray[j][i] = false;
                                        singleHolePuttArray[j][i] = -1;
                                    }
                                    break;
                                case 3:
                                    if (scoreMessage.getUserScoreList().get(3).getInBean().getHoleList() != null && !scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().isEmpty()) {
                                        forthList.add(i, scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPoleNumb());
                                        singleHoleGrossArray[j][i] = (int) scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        int pushNums4 = (int) scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPushNum();
                                        forthIsShowPush.add(i, pushNums4);
                                        if (pushNums4 == -1) {
                                            singleHolePuttDisplayArray[j][i] = false;
                                        } else if (pushNums4 > -1) {
                                            singleHolePuttDisplayArray[j][i] = true;
                                        }
                                        singleHolePuttArray[j][i] = pushNums4;
                                        player4TotalPlayCount += (int) scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPoleNumb();
                                        if ((int) scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPushNum() > -1) {
                                            player4TotalPushCount += (int) scoreMessage.getUserScoreList().get(3).getInBean().getHoleList().get(i - 9).getPushNum();
                                        }
                                    } else {
                                        forthList.add(i, 0);
                                        singleHoleGrossArray[j][i] = 0;
                                        forthIsShowPush.add(i, -1);
                                        singleHolePuttDisplayArray[j][i] = false;
                                        singleHolePuttArray[j][i] = -1;
                                    }
                                    break;
                            }
                        }
                    }
                    // The multi-player layout carries all four player rows; setPlayerData later
                    // hides the rows not in use.
                    View view = View.inflate(this, R.layout.item_viewpager_score_card_lots, null);
                    viewList.add(view);
                }
            } else {
                // A new multi-player round starts every hole blank, which each page shows as par
                // or 0 in light grey.
                for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                    firstList.add(0);
                    secondList.add(0);
                    thirdList.add(0);
                    forthList.add(0);
                    firstIsShowPush.add(-1);
                    secondIsShowPush.add(-1);
                    thirdIsShowPush.add(-1);
                    forthIsShowPush.add(-1);
                    View view = View.inflate(this, R.layout.item_viewpager_score_card_lots, null);
                    viewList.add(view);
                }
            }

            if (viewList != null && !viewList.isEmpty()) {
                initLotsPlayerView(viewList.get(pagePosition), pagePosition);
            }
        }
        // Writes the current hole's par into the page just drawn, since tv_hole_name now points at
        // that page.
        tv_hole_name.setText((int) scoreMessage.getHoleList().get(pagePosition).getPar() + "");

        // Pages 0 to 8 belong to the front nine and the rest to the back nine, each numbered from
        // 1, so page 11 reads as the back-nine name followed by 3.
        if (pagePosition <= 8) {
            tvSelectHole.setText(scoreMessage.getPre_hole_name() + (pagePosition + 1));
        } else {

            tvSelectHole.setText(scoreMessage.getNext_hole_name() + (pagePosition + 1 - 9));
        }


        // The adapter is told about the new pages before the pager jumps to pagePosition.
        scoreCardAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(pagePosition);

        // Names the players and hides unused rows on the multi-player page; a single-player card
        // matches none of its cases.
        setPlayerData();
    }

    /**
     * Adds up a per-hole stroke list; unentered holes hold 0 and add nothing, so entries 4, 5 and
     * 0 give 9.
     */
    private int sumScores(List<Integer> list) {
        int sum = 0;
        for (int value : list) {
            sum += value;
        }
        return sum;
    }

    //多个人打球
    private void initLotsPlayerView(View view, int position) {
        // Draws one multi-player hole page from the shared lists. For each of the four rows it
        // shows the round total, the putt total once any hole has putts, the hole's strokes or
        // difference to par coloured by result, the putts, and active or grey plus and minus
        // buttons. It then names the players and reattaches every listener to this position, so it
        // has to run again after each change for the page to show new values.
        tv_hole_name = (TextView) view.findViewById(R.id.tv_hole_name);
        tv_par_set_design = view.findViewById(R.id.tv_par_set_design);
        //运动场才能修改
        if (scoreMessage.isSelfCreateClub()) {
            tv_hole_name.setEnabled(true);
            if (isClickPar) {
                //修改了标准杆 设置不显示标准杆设置提示
                tv_par_set_design.setVisibility(View.GONE);
            } else {
                //没有修改标准杆
                if (position == 0) {
                    if (comeFrom.equals(StartPlayActivity.class.getName())) {
                        tv_par_set_design.setVisibility(View.VISIBLE);
                    } else {
                        tv_par_set_design.setVisibility(View.GONE);
                    }
                } else {
                    tv_par_set_design.setVisibility(View.GONE);
                }
            }
            tv_hole_name.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
        } else {
            tv_hole_name.setEnabled(false);
            tv_par_set_design.setVisibility(View.GONE);
            tv_hole_name.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
        }
        // These containers exist only in the multi-player layout and are adjusted by
        // setPlayerData.
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        rl_content3 = view.findViewById(R.id.rl_content3);
        rl_content4 = view.findViewById(R.id.rl_content4);
        view4 = view.findViewById(R.id.view4);
        view5 = view.findViewById(R.id.view5);


        LinearLayout rl_player1 = (LinearLayout) view.findViewById(R.id.rl_player1);
        TextView tv_player1_total_paly_count = (TextView) view.findViewById(R.id.tv_player1_total_paly_count);
        // The total is rebuilt from the list, so stroke changes need no separate bookkeeping for
        // it.
        player1TotalPlayCount = sumScores(firstList);
        tv_player1_total_paly_count.setText(player1TotalPlayCount + "");
        TextView tv_player1_total_push_count = (TextView) view.findViewById(R.id.tv_player1_total_push_count);
        // The putt total starts hidden and becomes visible only when some hole of this player has
        // putts of 0 or more, so a player who never entered putts sees no putt total.
        boolean isShowTotalPushcount = false;
        tv_player1_total_push_count.setVisibility(View.GONE);
        for (int i = 0; i < firstIsShowPush.size(); i++) {
            if (firstIsShowPush.get(i) > -1) {
                isShowTotalPushcount = true;
                break;
            }
        }
        if (isShowTotalPushcount) {
            tv_player1_total_push_count.setVisibility(View.VISIBLE);
        } else {
            tv_player1_total_push_count.setVisibility(View.GONE);
        }
        tv_player1_total_push_count.setText(player1TotalPushCount + "");
        tv_player1_name = (TextView) view.findViewById(R.id.tv_player1_name);
        tv_player1_current_play_count = (TextView) view.findViewById(R.id.tv_player1_current_play_count);


        // An untouched hole shows par in gross mode or 0 in net mode, grey on white; that grey is
        // exactly what the button handlers later test to recognise an untouched hole.
        if (firstList.get(position) == 0) {
            if (isNetSCore) {
                tv_player1_current_play_count.setText("0");
            } else {
                tv_player1_current_play_count.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }
            setLotsBack(rl_player1, color_ffffff);
            tv_player1_current_play_count.setTextColor(color_e6e6e6);
        } else {

            // The difference to par picks the styling: above par a white box with dark text, par
            // dark grey, one under red, two or more under yellow, the last three with white text.
            // Net mode shows the difference with a plus sign when positive: par 4 and 6 strokes
            // shows +2, while gross mode shows 6.
            int par_score = firstList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar();
            if (par_score > 0) {
                if (isNetSCore) {
                    tv_player1_current_play_count.setText("+" + par_score);
                } else {
                    tv_player1_current_play_count.setText(firstList.get(position) + "");
                }
                setLotsBack(rl_player1, color_ffffff);
                tv_player1_current_play_count.setTextColor(color_333333);
            } else if (par_score == 0) {
                if (isNetSCore) {
                    tv_player1_current_play_count.setText(par_score + "");
                } else {
                    tv_player1_current_play_count.setText(firstList.get(position) + "");
                }
                setLotsBack(rl_player1, color_444444);
                tv_player1_current_play_count.setTextColor(color_ffffff);
            } else if (par_score == -1) {
                if (isNetSCore) {
                    tv_player1_current_play_count.setText(par_score + "");
                } else {
                    tv_player1_current_play_count.setText(firstList.get(position) + "");
                }
                setLotsBack(rl_player1, color_ed5736);
                tv_player1_current_play_count.setTextColor(color_ffffff);
            } else {
                if (isNetSCore) {
                    tv_player1_current_play_count.setText(par_score + "");
                } else {
                    tv_player1_current_play_count.setText(firstList.get(position) + "");
                }
                setLotsBack(rl_player1, color_ffc64b);
                tv_player1_current_play_count.setTextColor(color_ffffff);
            }
        }

        tv_player1_current_push_count = (TextView) view.findViewById(R.id.tv_player1_current_push_count);

        // Hidden putts keep the text 0 in grey while the label is gone, which the putt handlers
        // read as the hidden state. Shown putts copy the stroke text colour, except that dark text
        // is used when the strokes are still the untouched grey.
        if (firstIsShowPush.get(position) <= -1) {
            tv_player1_current_push_count.setText("0");
            tv_player1_current_push_count.setTextColor(color_e6e6e6);
            tv_player1_current_push_count.setVisibility(View.GONE);
        } else {
            tv_player1_current_push_count.setVisibility(View.VISIBLE);
            tv_player1_current_push_count.setText(firstIsShowPush.get(position) + "");
            // The match relies on the stroke label's colour, so it has to be set before this
            // point.
            if (tv_player1_current_play_count.getCurrentTextColor() == color_333333) {
                tv_player1_current_push_count.setTextColor(color_333333);
            } else if (tv_player1_current_play_count.getCurrentTextColor() == color_ffffff) {
                tv_player1_current_push_count.setTextColor(color_ffffff);
            } else if (tv_player1_current_play_count.getCurrentTextColor() == color_e6e6e6) {
                tv_player1_current_push_count.setTextColor(color_333333);
            }
        }
        tv_player1_play_cut = (TextView) view.findViewById(R.id.tv_player1_play_cut);
        tv_player1_play_add = (TextView) view.findViewById(R.id.tv_player1_play_add);


        // Strokes are capped at 20, so plus is drawn grey at 20; the handler itself enforces the
        // cap.
        if (firstList.get(position) == 20) {
            tv_player1_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player1_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player1_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player1_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
        tv_player1_push_cut = (HUAZI_TextView) view.findViewById(R.id.tv_player1_push_cut);
        // Putt minus is drawn active only while putts are shown.
        if (firstIsShowPush.get(position) > -1) {
            tv_player1_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_blue, 0, 0, 0);
            tv_player1_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_55c0ea);
        } else {
            tv_player1_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_gray, 0, 0, 0);
            tv_player1_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_e6e6e6);
        }
        tv_player1_push_add = (TextView) view.findViewById(R.id.tv_player1_push_add);
        // Putts are capped at 19, so putt plus is drawn grey when the count is 19.
        if (firstIsShowPush.get(position) + 1 == 20) {
            tv_player1_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player1_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player1_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player1_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
//------------------------------------------------
        LinearLayout rl_player2 = (LinearLayout) view.findViewById(R.id.rl_player2);
        // Player two repeats player one's drawing steps on secondList and secondIsShowPush.
        TextView tv_player2_total_paly_count = (TextView) view.findViewById(R.id.tv_player2_total_paly_count);
        player2TotalPlayCount = sumScores(secondList);
        tv_player2_total_paly_count.setText(player2TotalPlayCount + "");
        TextView tv_player2_total_push_count = (TextView) view.findViewById(R.id.tv_player2_total_push_count);
        boolean isShowTotalPushcount2 = false;
        tv_player2_total_push_count.setVisibility(View.GONE);
        for (int i = 0; i < secondIsShowPush.size(); i++) {
            if (secondIsShowPush.get(i) > -1) {
                isShowTotalPushcount2 = true;
                break;
            }
        }
        if (isShowTotalPushcount2) {
            tv_player2_total_push_count.setVisibility(View.VISIBLE);
        } else {
            tv_player2_total_push_count.setVisibility(View.GONE);
        }
        tv_player2_total_push_count.setText(player2TotalPushCount + "");
        tv_player2_name = (TextView) view.findViewById(R.id.tv_player2_name);
        tv_player2_current_play_count = (TextView) view.findViewById(R.id.tv_player2_current_play_count);
        if (secondList.get(position) == 0) {
            if (isNetSCore) {
                tv_player2_current_play_count.setText("0");
            } else {
                tv_player2_current_play_count.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }
            setLotsBack(rl_player2, color_ffffff);
            tv_player2_current_play_count.setTextColor(color_e6e6e6);
        } else {

            // Same result styling as player one: par 3 with 2 strokes is one under, drawn as a red
            // box with white text.
            int par_score = secondList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar();
            if (par_score > 0) {
                if (isNetSCore) {
                    tv_player2_current_play_count.setText("+" + par_score);
                } else {
                    tv_player2_current_play_count.setText(secondList.get(position) + "");
                }
                setLotsBack(rl_player2, color_ffffff);
                tv_player2_current_play_count.setTextColor(color_333333);
            } else if (par_score == 0) {
                if (isNetSCore) {
                    tv_player2_current_play_count.setText(par_score + "");
                } else {
                    tv_player2_current_play_count.setText(secondList.get(position) + "");
                }
                setLotsBack(rl_player2, color_444444);
                tv_player2_current_play_count.setTextColor(color_ffffff);
            } else if (par_score == -1) {
                if (isNetSCore) {
                    tv_player2_current_play_count.setText(par_score + "");
                } else {
                    tv_player2_current_play_count.setText(secondList.get(position) + "");
                }
                setLotsBack(rl_player2, color_ed5736);
                tv_player2_current_play_count.setTextColor(color_ffffff);
            } else {
                if (isNetSCore) {
                    tv_player2_current_play_count.setText(par_score + "");
                } else {
                    tv_player2_current_play_count.setText(secondList.get(position) + "");
                }
                setLotsBack(rl_player2, color_ffc64b);
                tv_player2_current_play_count.setTextColor(color_ffffff);
            }
        }

        tv_player2_current_push_count = (TextView) view.findViewById(R.id.tv_player2_current_push_count);

        // Hidden putts again keep a grey 0 for the putt handlers to read.
        if (secondIsShowPush.get(position) <= -1) {
            tv_player2_current_push_count.setText("0");
            tv_player2_current_push_count.setTextColor(color_e6e6e6);
            tv_player2_current_push_count.setVisibility(View.GONE);
        } else {
            tv_player2_current_push_count.setVisibility(View.VISIBLE);
            tv_player2_current_push_count.setText(secondIsShowPush.get(position) + "");
            if (tv_player2_current_play_count.getCurrentTextColor() == color_333333) {
                tv_player2_current_push_count.setTextColor(color_333333);
            } else if (tv_player2_current_play_count.getCurrentTextColor() == color_ffffff) {
                tv_player2_current_push_count.setTextColor(color_ffffff);
            } else if (tv_player2_current_play_count.getCurrentTextColor() == color_e6e6e6) {
                tv_player2_current_push_count.setTextColor(color_333333);
            }
        }
        tv_player2_play_cut = (TextView) view.findViewById(R.id.tv_player2_play_cut);
        tv_player2_play_add = (TextView) view.findViewById(R.id.tv_player2_play_add);


        // Same 20-stroke cap on the plus button as player one.
        if (secondList.get(position) == 20) {
            tv_player2_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player2_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player2_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player2_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
        tv_player2_push_cut = (HUAZI_TextView) view.findViewById(R.id.tv_player2_push_cut);
        if (secondIsShowPush.get(position) > -1) {
            tv_player2_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_blue, 0, 0, 0);
            tv_player2_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_55c0ea);
        } else {
            tv_player2_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_gray, 0, 0, 0);
            tv_player2_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_e6e6e6);
        }
        tv_player2_push_add = (TextView) view.findViewById(R.id.tv_player2_push_add);
        if (secondIsShowPush.get(position) + 1 == 20) {
            tv_player2_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player2_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player2_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player2_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }

        //-----------------------------------------------
        LinearLayout rl_player3 = (LinearLayout) view.findViewById(R.id.rl_player3);
        // Player three repeats the same steps on thirdList and thirdIsShowPush.
        TextView tv_player3_total_paly_count = (TextView) view.findViewById(R.id.tv_player3_total_paly_count);
        player3TotalPlayCount = sumScores(thirdList);
        tv_player3_total_paly_count.setText(player3TotalPlayCount + "");
        TextView tv_player3_total_push_count = (TextView) view.findViewById(R.id.tv_player3_total_push_count);
        boolean isShowTotalPushcount3 = false;
        tv_player3_total_push_count.setVisibility(View.GONE);
        for (int i = 0; i < thirdIsShowPush.size(); i++) {
            if (thirdIsShowPush.get(i) > -1) {
                isShowTotalPushcount3 = true;
                break;
            }
        }
        if (isShowTotalPushcount3) {
            tv_player3_total_push_count.setVisibility(View.VISIBLE);
        } else {
            tv_player3_total_push_count.setVisibility(View.GONE);
        }
        tv_player3_total_push_count.setText(player3TotalPushCount + "");
        tv_player3_name = (TextView) view.findViewById(R.id.tv_player3_name);
        tv_player3_current_play_count = (TextView) view.findViewById(R.id.tv_player3_current_play_count);
        if (thirdList.get(position) == 0) {
            if (isNetSCore) {
                tv_player3_current_play_count.setText("0");
            } else {
                tv_player3_current_play_count.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }
            setLotsBack(rl_player3, color_ffffff);
            tv_player3_current_play_count.setTextColor(color_e6e6e6);
        } else {

            // For example par 5 with 3 strokes is two under, so the box turns yellow with white
            // text.
            int par_score = thirdList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar();
            if (par_score > 0) {
                if (isNetSCore) {
                    tv_player3_current_play_count.setText("+" + par_score);
                } else {
                    tv_player3_current_play_count.setText(thirdList.get(position) + "");
                }
                setLotsBack(rl_player3, color_ffffff);
                tv_player3_current_play_count.setTextColor(color_333333);
            } else if (par_score == 0) {
                if (isNetSCore) {
                    tv_player3_current_play_count.setText(par_score + "");
                } else {
                    tv_player3_current_play_count.setText(thirdList.get(position) + "");
                }
                setLotsBack(rl_player3, color_444444);
                tv_player3_current_play_count.setTextColor(color_ffffff);
            } else if (par_score == -1) {
                if (isNetSCore) {
                    tv_player3_current_play_count.setText(par_score + "");
                } else {
                    tv_player3_current_play_count.setText(thirdList.get(position) + "");
                }
                setLotsBack(rl_player3, color_ed5736);
                tv_player3_current_play_count.setTextColor(color_ffffff);
            } else {
                if (isNetSCore) {
                    tv_player3_current_play_count.setText(par_score + "");
                } else {
                    tv_player3_current_play_count.setText(thirdList.get(position) + "");
                }
                setLotsBack(rl_player3, color_ffc64b);
                tv_player3_current_play_count.setTextColor(color_ffffff);
            }
        }

        tv_player3_current_push_count = (TextView) view.findViewById(R.id.tv_player3_current_push_count);

        // Hidden putts keep a grey 0 here as for the other rows.
        if (thirdIsShowPush.get(position) <= -1) {
            tv_player3_current_push_count.setText("0");
            tv_player3_current_push_count.setTextColor(color_e6e6e6);
            tv_player3_current_push_count.setVisibility(View.GONE);
        } else {
            tv_player3_current_push_count.setVisibility(View.VISIBLE);
            tv_player3_current_push_count.setText(thirdIsShowPush.get(position) + "");
            if (tv_player3_current_play_count.getCurrentTextColor() == color_333333) {
                tv_player3_current_push_count.setTextColor(color_333333);
            } else if (tv_player3_current_play_count.getCurrentTextColor() == color_ffffff) {
                tv_player3_current_push_count.setTextColor(color_ffffff);
            } else if (tv_player3_current_play_count.getCurrentTextColor() == color_e6e6e6) {
                tv_player3_current_push_count.setTextColor(color_333333);
            }
        }
        tv_player3_play_cut = (TextView) view.findViewById(R.id.tv_player3_play_cut);
        tv_player3_play_add = (TextView) view.findViewById(R.id.tv_player3_play_add);


        if (thirdList.get(position) == 20) {
            tv_player3_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player3_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player3_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player3_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
        tv_player3_push_cut = (HUAZI_TextView) view.findViewById(R.id.tv_player3_push_cut);
        if (thirdIsShowPush.get(position) > -1) {
            tv_player3_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_blue, 0, 0, 0);
            tv_player3_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_55c0ea);
        } else {
            tv_player3_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_gray, 0, 0, 0);
            tv_player3_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_e6e6e6);
        }
        tv_player3_push_add = (TextView) view.findViewById(R.id.tv_player3_push_add);
        if (thirdIsShowPush.get(position) + 1 == 20) {
            tv_player3_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player3_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player3_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player3_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }

        //---------------------------------
        LinearLayout rl_player4 = (LinearLayout) view.findViewById(R.id.rl_player4);
        // Player four repeats the same steps on forthList and forthIsShowPush.
        TextView tv_player4_total_paly_count = (TextView) view.findViewById(R.id.tv_player4_total_paly_count);
        player4TotalPlayCount = sumScores(forthList);
        tv_player4_total_paly_count.setText(player4TotalPlayCount + "");
        TextView tv_player4_total_push_count = (TextView) view.findViewById(R.id.tv_player4_total_push_count);
        boolean isShowTotalPushcount4 = false;
        tv_player4_total_push_count.setVisibility(View.GONE);
        for (int i = 0; i < forthIsShowPush.size(); i++) {
            if (forthIsShowPush.get(i) > -1) {
                isShowTotalPushcount4 = true;
                break;
            }
        }
        if (isShowTotalPushcount4) {
            tv_player4_total_push_count.setVisibility(View.VISIBLE);
        } else {
            tv_player4_total_push_count.setVisibility(View.GONE);
        }
        tv_player4_total_push_count.setText(player4TotalPushCount + "");
        tv_player4_name = (TextView) view.findViewById(R.id.tv_player4_name);
        tv_player4_current_play_count = (TextView) view.findViewById(R.id.tv_player4_current_play_count);
        if (forthList.get(position) == 0) {
            if (isNetSCore) {
                tv_player4_current_play_count.setText("0");
            } else {
                tv_player4_current_play_count.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }
            setLotsBack(rl_player4, color_ffffff);
            tv_player4_current_play_count.setTextColor(color_e6e6e6);
        } else {

            // For example par 4 with 4 strokes is par: a dark grey box 55dp wide showing 4 in
            // gross mode or 0 in net mode.
            int par_score = forthList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar();
            if (par_score > 0) {
                if (isNetSCore) {
                    tv_player4_current_play_count.setText("+" + par_score);
                } else {
                    tv_player4_current_play_count.setText(forthList.get(position) + "");
                }
                setLotsBack(rl_player4, color_ffffff);
                tv_player4_current_play_count.setTextColor(color_333333);
            } else if (par_score == 0) {
                if (isNetSCore) {
                    tv_player4_current_play_count.setText(par_score + "");
                } else {
                    tv_player4_current_play_count.setText(forthList.get(position) + "");
                }
                setLotsBack(rl_player4, color_444444);
                tv_player4_current_play_count.setTextColor(color_ffffff);
            } else if (par_score == -1) {
                if (isNetSCore) {
                    tv_player4_current_play_count.setText(par_score + "");
                } else {
                    tv_player4_current_play_count.setText(forthList.get(position) + "");
                }
                setLotsBack(rl_player4, color_ed5736);
                tv_player4_current_play_count.setTextColor(color_ffffff);
            } else {
                if (isNetSCore) {
                    tv_player4_current_play_count.setText(par_score + "");
                } else {
                    tv_player4_current_play_count.setText(forthList.get(position) + "");
                }
                setLotsBack(rl_player4, color_ffc64b);
                tv_player4_current_play_count.setTextColor(color_ffffff);
            }
        }

        tv_player4_current_push_count = (TextView) view.findViewById(R.id.tv_player4_current_push_count);

        if (forthIsShowPush.get(position) <= -1) {
            tv_player4_current_push_count.setText("0");
            tv_player4_current_push_count.setTextColor(color_e6e6e6);
            tv_player4_current_push_count.setVisibility(View.GONE);
        } else {
            tv_player4_current_push_count.setVisibility(View.VISIBLE);
            tv_player4_current_push_count.setText(forthIsShowPush.get(position) + "");
            if (tv_player4_current_play_count.getCurrentTextColor() == color_333333) {
                tv_player4_current_push_count.setTextColor(color_333333);
            } else if (tv_player4_current_play_count.getCurrentTextColor() == color_ffffff) {
                tv_player4_current_push_count.setTextColor(color_ffffff);
            } else if (tv_player4_current_play_count.getCurrentTextColor() == color_e6e6e6) {
                tv_player4_current_push_count.setTextColor(color_333333);
            }
        }
        tv_player4_play_cut = (TextView) view.findViewById(R.id.tv_player4_play_cut);
        tv_player4_play_add = (TextView) view.findViewById(R.id.tv_player4_play_add);


        if (forthList.get(position) == 20) {
            tv_player4_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player4_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player4_play_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player4_play_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
        tv_player4_push_cut = (HUAZI_TextView) view.findViewById(R.id.tv_player4_push_cut);
        if (forthIsShowPush.get(position) > -1) {
            tv_player4_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_blue, 0, 0, 0);
            tv_player4_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_55c0ea);
        } else {
            tv_player4_push_cut.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cut_gray, 0, 0, 0);
            tv_player4_push_cut.setBackgroundResource(R.drawable.left_round_null_have_border_e6e6e6);
        }
        tv_player4_push_add = (TextView) view.findViewById(R.id.tv_player4_push_add);
        if (forthIsShowPush.get(position) + 1 == 20) {
            tv_player4_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_gray, 0, 0, 0);
            tv_player4_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_e6e6e6);
        } else {
            tv_player4_push_add.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add_blue, 0, 0, 0);
            tv_player4_push_add.setBackgroundResource(R.drawable.right_round_null_have_border_55c0ea);
        }
//-----------------------------------------------------------------
        setPlayerData();
        // The listeners capture this page's position, so reinstalling them on every draw keeps
        // them pointed at the page now in view.
        setLotsPlayerListener(position);
    }

    /**
     * Paints a player's stroke box: white lets the box wrap its content, while any result colour
     * gives it a fixed 55dp width. The second argument is the colour to apply and is compared with
     * the white field.
     */
    private void setLotsBack(LinearLayout linearLayout, int color_ffc64b) {
        if (color_ffc64b == color_ffffff) {
            linearLayout.setBackgroundColor(color_ffc64b);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            linearLayout.setLayoutParams(params);
        } else {

            linearLayout.setBackgroundColor(color_ffc64b);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            params.width = DataTools.dip2px(this, 55f);
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * Styles the single-player stroke area by difference to par: above par white at full width,
     * par dark grey, one under red and three or more under yellow, the last three at 140dp wide.
     * Callers pass 1 for an untouched hole to get the white, full-width look.
     */
    private void setBackOfPlayCount(View fr_hole_play_name, int par_score) {
        if (par_score > 0) {
            fr_hole_play_name.setBackgroundResource(R.color.white);
            ViewGroup.LayoutParams layoutParams = fr_hole_play_name.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            fr_hole_play_name.setLayoutParams(layoutParams);
        } else if (par_score == 0) {
            fr_hole_play_name.setBackgroundResource(R.color.color_444444);
            ViewGroup.LayoutParams layoutParams = fr_hole_play_name.getLayoutParams();
            layoutParams.width = DataTools.dip2px(this, 140F);
            fr_hole_play_name.setLayoutParams(layoutParams);
        } else if (par_score == -1) {
            fr_hole_play_name.setBackgroundResource(R.color.color_ed5736);
            ViewGroup.LayoutParams layoutParams = fr_hole_play_name.getLayoutParams();
            layoutParams.width = DataTools.dip2px(this, 140F);
            fr_hole_play_name.setLayoutParams(layoutParams);
        } else if (par_score < -2) {
            fr_hole_play_name.setBackgroundResource(R.color.color_ffc64b);
            ViewGroup.LayoutParams layoutParams = fr_hole_play_name.getLayoutParams();
            layoutParams.width = DataTools.dip2px(this, 140F);
            fr_hole_play_name.setLayoutParams(layoutParams);
        }
    }

    //一个人打球
    private void initOnlyOnePlayerView(View view, int position) {

        // Draws the single-player page for one hole from oneList and oneIsShowPush, using the same
        // untouched, net and colour rules as the multi-player page but with a larger stroke area,
        // then reattaches the four button listeners for this position.
        tv_hole_name = (TextView) view.findViewById(R.id.tv_hole_name);
        tv_par_set_design = view.findViewById(R.id.tv_par_set_design);
        //运动场才能修改
        if (scoreMessage.isSelfCreateClub()) {
            tv_hole_name.setEnabled(true);
            if (isClickPar) {
                //修改了标准杆 设置不显示标准杆设置提示
                tv_par_set_design.setVisibility(View.GONE);
            } else {
                //没有修改标准杆
                if (position == 0) {
                    if (comeFrom.equals(StartPlayActivity.class.getName())) {
                        tv_par_set_design.setVisibility(View.VISIBLE);
                    } else {
                        tv_par_set_design.setVisibility(View.GONE);
                    }
                } else {
                    tv_par_set_design.setVisibility(View.GONE);
                }
            }
            tv_hole_name.setTextColor(ContextCompat.getColor(this, R.color.blue_55c0ea));
        } else {
            tv_hole_name.setEnabled(false);
            tv_par_set_design.setVisibility(View.GONE);
            tv_hole_name.setTextColor(ContextCompat.getColor(this, R.color.font_333333));
        }
        //单个人
        tv_hole_play_count = (TextView) view.findViewById(R.id.tv_hole_play_count);

        RelativeLayout fr_hole_play_name = (RelativeLayout) view.findViewById(R.id.fr_hole_play_name);
        // Untouched hole: par or 0 in grey on the white style, the grey being the untouched marker
        // for the handlers.
        if (oneList.get(position) == 0) {
            if (isNetSCore) {
                tv_hole_play_count.setText("0");
            } else {
                tv_hole_play_count.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }
            tv_hole_play_count.setTextColor(color_e6e6e6);
            setBackOfPlayCount(fr_hole_play_name, 1);
        } else {

            // Net mode shows the difference with a plus sign above par; par 5 with 4 strokes shows
            // -1 in white on red.
            if (isNetSCore) {
                if (oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar() > 0) {
                    tv_hole_play_count.setText("+" + (oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar()));
                    tv_hole_play_count.setTextColor(color_333333);
                } else if ((oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar()) == 0) {
                    tv_hole_play_count.setText((oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar()) + "");
                    tv_hole_play_count.setTextColor(color_ffffff);
                } else {
                    tv_hole_play_count.setText((oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar()) + "");
                    tv_hole_play_count.setTextColor(color_ffffff);
                }
                setBackOfPlayCount(fr_hole_play_name, oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar());
            } else {
                // Gross mode shows the strokes, dark above par and white on a coloured area
                // otherwise.
                tv_hole_play_count.setText(oneList.get(position) + "");
                if (oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar() > 0) {
                    tv_hole_play_count.setTextColor(color_333333);
                } else {
                    tv_hole_play_count.setTextColor(color_ffffff);
                }
                setBackOfPlayCount(fr_hole_play_name, oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar());
            }
        }

        tv_hole_push_count = (TextView) view.findViewById(R.id.tv_hole_push_count);

        // Putts of -1 are hidden, and the hidden label still holds 0 in grey for the putt handlers
        // to read.
        if (oneIsShowPush.get(position) == -1) {
            tv_hole_push_count.setText("0");
            tv_hole_push_count.setTextColor(color_e6e6e6);
            tv_hole_push_count.setVisibility(View.GONE);
        } else {
            tv_hole_push_count.setText(oneIsShowPush.get(position) + "");
            tv_hole_push_count.setVisibility(View.VISIBLE);
            // Putt text is dark above par or on an untouched hole, and white when the stroke text
            // is white.
            if ((oneList.get(position) - (int) scoreMessage.getHoleList().get(position).getPar()) > 0 || tv_hole_play_count.getCurrentTextColor() == color_e6e6e6) {
                tv_hole_push_count.setTextColor(color_333333);
            } else if (tv_hole_play_count.getCurrentTextColor() == color_ffffff) {
                tv_hole_push_count.setTextColor(color_ffffff);
            }
        }

        iv_left_play = (ImageView) view.findViewById(R.id.iv_left_play);

        iv_right_play = (ImageView) view.findViewById(R.id.iv_right_play);

        // 20 strokes and 19 putts are the caps, so the matching plus images turn grey at those
        // values.
        if (oneList.get(position) == 20) {
            iv_right_play.setImageResource(R.mipmap.add_score_card_gray);
        } else {
            iv_right_play.setImageResource(R.mipmap.add_score_card);
        }

        iv_left_push = (ImageView) view.findViewById(R.id.iv_left_push);
        if (oneIsShowPush.get(position) > -1) {
            iv_left_push.setImageResource(R.mipmap.cut_score_card);
        } else {
            iv_left_push.setImageResource(R.mipmap.cut_score_card_gray);
        }

        iv_right_push = (ImageView) view.findViewById(R.id.iv_right_push);
        if (oneIsShowPush.get(position) + 1 == 20) {
            iv_right_push.setImageResource(R.mipmap.add_score_card_gray);
        } else {
            iv_right_push.setImageResource(R.mipmap.add_score_card);
        }
        setOnlyOnePlayerListener(position);
    }

    /**
     * Reads the scoring mode, colours and launch extras and prepares the page list and adapter.
     * Launched from StartPlayActivity it receives the whole round, sizes the score arrays from the
     * partner count and prepares the card for saving; launched from either footprint screen it
     * receives only ids and leaves scoreMessage null for setData to request.
     */
    private void initData() {
        isNetSCore = SharedPreferencesManager.getBooleanByKey(ScoreCardActivity.this, "NET_SCORE_MODE");

        color_333333 = ContextCompat.getColor(this, R.color.font_333333);
        color_e6e6e6 = ContextCompat.getColor(this, R.color.color_e6e6e6);
        color_ffffff = ContextCompat.getColor(this, R.color.white);
        color_444444 = ContextCompat.getColor(this, R.color.color_444444);
        color_ed5736 = ContextCompat.getColor(this, R.color.color_ed5736);
        color_ffc64b = ContextCompat.getColor(this, R.color.color_ffc64b);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                comeFrom = bundle.getString("comeFrom");
                // The flag decides in setData whether the round comes from the server.
                isUnfinishedCard = bundle.getBoolean("isUnfinishedCard");
                if (comeFrom != null) {
                    if (comeFrom.equals(StartPlayActivity.class.getName())) {
                        plannedHoleNum = bundle.getInt("plannedHoleNum");
                        scoreMessage = (ScoreMessage) bundle.getSerializable("scoreMessage");
                        // The last hole's number is passed to the preview; if it cannot be read
                        // the failure is logged and the default 9 stays.
                        try {
                            lastHoleNum = scoreMessage.getHoleList().get(scoreMessage.getHoleList().size() - 1).getHole();
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                        userScore = (UserScore) bundle.getSerializable("userScore");
                        List<Parner> fullPartnerList = (List<Parner>) bundle.getSerializable("fullPartner");
                        // Arrays are sized only when a partner list is present; without one
                        // golferNumber stays 0 and the arrays stay null.
                        if (fullPartnerList != null && !fullPartnerList.isEmpty()) {
                            golferNumber = fullPartnerList.size();
                            initializeArray();
                        }
                        cardInfo = new CardInfo();
                        if (scoreMessage != null) {
                            cardInfo.setCardId(scoreMessage.getScoreCardId());
                            if (scoreMessage.getHoleList() != null && !scoreMessage.getHoleList().isEmpty()) {
                                List<Hole> outHoleList = new ArrayList<>();
                                List<Hole> inHoleList = new ArrayList<>();
                                
                                // The first nine holes go to the out list and the rest to the in
                                // list, so a 9-hole round sets no in list.
                                for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                                    Hole hole = scoreMessage.getHoleList().get(i);
                                    if (i < 9) {
                                        outHoleList.add(hole);
                                    } else {
                                        inHoleList.add(hole);
                                    }
                                }
                                
                                if (!outHoleList.isEmpty()) {
                                    cardInfo.setOutHoleList(outHoleList);
                                    log.info("初始化：设置OutHoleList，洞数={}", outHoleList.size());
                                }
                                if (!inHoleList.isEmpty()) {
                                    cardInfo.setInHoleList(inHoleList);
                                    log.info("初始化：设置InHoleList，洞数={}", inHoleList.size());
                                }
                                // 1 marks a card whose par may be edited, matching the
                                // self-created-club flag.
                                cardInfo.setModifypar(scoreMessage.isSelfCreateClub() ? (short) 1 : (short) 0);
                            }
                        }
                    } else if (comeFrom.equals(FootprintFragment.class.getName())) {
                        // Both footprint screens supply the same extras; pageIndex opens the card
                        // at a chosen hole.
                        unFinishedScorecardID = bundle.getInt("unFinishedScorecardID");
                        footprint_id = bundle.getInt("footprint_id");
                        club_id = bundle.getInt("club_id");
                        tee_date = bundle.getString("tee_date");
                        toMemberId = bundle.getInt("toMemberId");
                        pagePosition = bundle.getInt("pageIndex");
                    } else if (comeFrom.equals(UserFootPrintActivity.class.getName())) {
                        unFinishedScorecardID = bundle.getInt("unFinishedScorecardID");
                        footprint_id = bundle.getInt("footprint_id");
                        club_id = bundle.getInt("club_id");
                        tee_date = bundle.getString("tee_date");
                        toMemberId = bundle.getInt("toMemberId");
                        pagePosition = bundle.getInt("pageIndex");
                    }
                }
            }
        }

        // The adapter is built over this list, and dealScorecardData adds the pages to it before
        // calling notifyDataSetChanged.
        viewList = new ArrayList<>();
        scoreCardAdapter = new ScoreCardAdapter(viewList);
        firstList.clear();
        secondList.clear();
        thirdList.clear();
        forthList.clear();
        firstIsShowPush.clear();
        secondIsShowPush.clear();
        thirdIsShowPush.clear();
        forthIsShowPush.clear();
        // With intent data every list gets one blank entry per hole; for footprint launches
        // scoreMessage is still null here and the lists stay empty until dealScorecardData fills
        // them.
        if (scoreMessage != null) {
            for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                firstList.add(0);
                secondList.add(0);
                thirdList.add(0);
                forthList.add(0);
                firstIsShowPush.add(-1);
                secondIsShowPush.add(-1);
                thirdIsShowPush.add(-1);
                forthIsShowPush.add(-1);
            }
        }
    }

    /**
     * Sizes the per-hole arrays as golferNumber rows by plannedHoleNum columns and the summary
     * arrays with one column for 9 holes or three for 18. Any other hole count keeps the previous
     * summary width, which is 0 on the first call. Nothing is allocated unless both counts are
     * positive, and a new call discards earlier values.
     */
    private void initializeArray() {
        if (golferNumber > 0 && plannedHoleNum > 0) {
            //单人球洞数组
            singleHoleGrossArray = new int[golferNumber][plannedHoleNum];
            singleHolePuttDisplayArray = new boolean[golferNumber][plannedHoleNum];
            singleHolePuttArray = new int[golferNumber][plannedHoleNum];

            //合计项数：9洞为1（OUT），18洞为3（OUT、IN、ALL）
            if(plannedHoleNum == 9){
                scoreSummaryNum = 1;
            }else if(plannedHoleNum == 18) {
                scoreSummaryNum = 3;
            }

            //每个球员合计项
            singleGolferGrossArray = new int[golferNumber][scoreSummaryNum];
            singleGolferPuttDisplayArray = new boolean[golferNumber][scoreSummaryNum];
            singleGolferPuttArray = new int[golferNumber][scoreSummaryNum];

            initializeTotalArray();
        }
    }

    /**
     * Zeroes every summary cell, so each preview build starts its OUT, IN and ALL sums from
     * nothing.
     */
    private void initializeTotalArray() {
        for(int i = 0; i<golferNumber; i++){
            for(int j =0; j<scoreSummaryNum; j++){
                singleGolferGrossArray[i][j] = 0;
                singleGolferPuttDisplayArray[i][j] = false;
                singleGolferPuttArray[i][j] = 0;
            }
        }
    }

    /**
     * Wires the fixed views to onClick and keeps pagePosition, the hole label and the drawn page
     * in step with the pager; swiping past the last hole opens the preview.
     */
    private void setListener() {
        ivBack.setOnClickListener(this);
        tvSelectHole.setOnClickListener(this);
        tvBottom.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each newly selected page is redrawn from the lists because its widgets may still
                // show values from an earlier visit.
                pagePosition = position;
                // Same front and back nine naming as in dealScorecardData.
                if (position <= 8) {
                    tvSelectHole.setText(scoreMessage.getPre_hole_name() + (position + 1));
                } else {
                    tvSelectHole.setText(scoreMessage.getNext_hole_name() + (position + 1 - 9));
                }

                if (scoreMessage.getUserList().size() > 1) {
                    initLotsPlayerView(viewList.get(position), pagePosition);
                } else {
                    initOnlyOnePlayerView(viewList.get(position), pagePosition);
                }

                tv_hole_name.setText((int) scoreMessage.getHoleList().get(position).getPar() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is the start of a drag, where the current page is remembered; state 0 is
                // idle after it. If the page did not change, is the last one and is also the last
                // hole, the user pulled past the end and the preview opens, at most once until
                // onResume.
                switch (state) {
                    case 0:
                        // viewpager在滑动结束后的状态改变
                        if (viewPager.getCurrentItem() == lastPosition) {
                            if (viewPager.getCurrentItem() == viewList.size() - 1) {
                                final int lastListPostion4ScoreMessage = scoreMessage.getHoleList().size() - 1;
                                if (!isToGrossPreviewActivity && lastPosition == lastListPostion4ScoreMessage) {

                                    toGrossPreviewActivity();
                                }
                                break;
                            }
                        }
                        break;
                    case 1:
                        /*获取滑动前的viewPager的最后pagePosition*/
                        lastPosition = viewPager.getCurrentItem();
                        break;
                }
            }
        });
    }

    /**
     * Builds the full score table for the preview and opens it for a result. Rows go in display
     * order: holes one to nine and OUT, then ALL for a 9-hole round, or holes ten to eighteen, IN
     * and ALL for 18. Each row carries every golfer's strokes, putt flag and putts taken from the
     * per-hole arrays.
     */
    private void toGrossPreviewActivity() {
        // Footprint launches have no round until the card request returns.
        if (scoreMessage == null) {
            ToastUtil.show("记分卡数据正在加载中，请稍后");
            return;
        }

        // Blocks a second launch from the last-page swipe until onResume.
        isToGrossPreviewActivity = true;

        Intent intent = new Intent(ScoreCardActivity.this, GrossPreviewActivity.class);
        Bundle bundle = new Bundle();
        // 传递得到数据
        if (comeFrom.equals(StartPlayActivity.class.getName())) {
            bundle.putInt("selectCourseId", scoreMessage.getClub_id());
            bundle.putInt("footprint_id", userScore.getFootprintId());
            bundle.putInt("card_id", userScore.getCardId());
            bundle.putInt("lastHoleNum", lastHoleNum);
        } else if (comeFrom.equals(FootprintFragment.class.getName())) {
            bundle.putInt("selectCourseId", scoreMessage.getClub_id());
            bundle.putInt("footprint_id", footprint_id);
            bundle.putInt("card_id", scoreMessage.getScoreCardId());
        }
        // The hole count lets the preview pick its row layout, and pagePosition lets it select the
        // current hole.
        bundle.putInt("plannedHoleNum", plannedHoleNum);
        // 将当前界面的下标发送到计分明细界面用来被选中
        bundle.putInt("pagePosition", pagePosition);

        // Sums are rebuilt from scratch on every call; without zeroing, each opening would add the
        // holes again.
        initializeTotalArray();
        ArrayList<MultiGolferScoreInfo> multiGolferScoreInfos = new ArrayList<>();
        //OUT
        int outSumPar = 0;
        // Front nine: reads holes 0 to 8 of the hole list, so the list must hold at least nine
        // holes and the arrays must already be sized.
        for (int j = 0; j < 9; j++) {
            GolfHoleInformation golfHoleInformation = new GolfHoleInformation(j, j, StringUtils.getCourseNameForShort(true, scoreMessage.getPre_hole_name()) + (j + 1), scoreMessage.getHoleList().get(j).getPar());
            outSumPar += scoreMessage.getHoleList().get(j).getPar();
            ArrayList<GolferScoreInformation> golferScoreInformationArray = new ArrayList<>();
            for (int i = 0; i < golferNumber; i++) {
                //合计项OUT
                singleGolferGrossArray[i][0] += singleHoleGrossArray[i][j];
                // A summary shows putts if any of its holes does, and hidden putts of -1 add 0:
                // putts 2, -1 and 1 over three holes give 3 with the flag set.
                singleGolferPuttDisplayArray[i][0] = singleGolferPuttDisplayArray[i][0] | singleHolePuttDisplayArray[i][j];
                if(singleHolePuttArray[i][j] == -1){
                    singleGolferPuttArray[i][0] += 0;
                }else {
                    singleGolferPuttArray[i][0] += singleHolePuttArray[i][j];
                }
                // Each golfer's cell is added at index i, matching the golfer's array row and
                // position in the user list.
                golferScoreInformationArray.add(i, new GolferScoreInformation(singleHoleGrossArray[i][j], singleHolePuttDisplayArray[i][j], singleHolePuttArray[i][j]));
            }
            multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformation, golferScoreInformationArray));
        }
        //OUT排
        GolfHoleInformation golfHoleInformationOUT = new GolfHoleInformation(9, 9, "OUT", outSumPar);
        // The OUT row carries the sum of the nine front pars and each golfer's front-nine totals.
        ArrayList<GolferScoreInformation> golferScoreInformationOUT = new ArrayList<>();
        for (int i = 0; i < golferNumber; i++) {
            golferScoreInformationOUT.add(i, new GolferScoreInformation(singleGolferGrossArray[i][0], singleGolferPuttDisplayArray[i][0], singleGolferPuttArray[i][0]));
        }
        multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformationOUT, golferScoreInformationOUT));

        //9洞ALLPAR排
        if (plannedHoleNum == 9) {
            // For a 9-hole round the ALL row repeats the OUT totals.
            GolfHoleInformation golfHoleInformationALL = new GolfHoleInformation(10, 10, "ALL", outSumPar);
            ArrayList<GolferScoreInformation> golferScoreInformationALL = new ArrayList<>();
            for (int i = 0; i < golferNumber; i++) {
                golferScoreInformationALL.add(i, new GolferScoreInformation(singleGolferGrossArray[i][0], singleGolferPuttDisplayArray[i][0], singleGolferPuttArray[i][0]));
            }
            multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformationALL, golferScoreInformationALL));
        }

        //18洞IN ALLPAR排
        int inSumPar = 0;
        int allSumPar;
        // Back-nine rows pass j + 9 and j + 10 as their first two arguments, so the first
        // back-nine hole gets 9 and 10; IN then follows with 19 and ALL with 20.
        if( plannedHoleNum == 18) {
            for (int j = 0; j < 9; j++) {
                GolfHoleInformation golfHoleInformation = new GolfHoleInformation(j + 9, j + 10, StringUtils.getCourseNameForShort(false, scoreMessage.getNext_hole_name()) + (j + 1), scoreMessage.getHoleList().get(j + 9).getPar());
                inSumPar += scoreMessage.getHoleList().get(j + 9).getPar();
                ArrayList<GolferScoreInformation> golferScoreInformationArray = new ArrayList<>();
                for (int i = 0; i < golferNumber; i++) {
                    //合计项IN
                    singleGolferGrossArray[i][1] += singleHoleGrossArray[i][j + 9];
                    singleGolferPuttDisplayArray[i][1] = singleGolferPuttDisplayArray[i][1] | singleHolePuttDisplayArray[i][j + 9];
                    if(singleHolePuttArray[i][j + 9] == -1){
                        singleGolferPuttArray[i][1] += 0;
                    }else {
                        singleGolferPuttArray[i][1] += singleHolePuttArray[i][j + 9];
                    }
                    golferScoreInformationArray.add(i, new GolferScoreInformation(singleHoleGrossArray[i][j + 9], singleHolePuttDisplayArray[i][j + 9], singleHolePuttArray[i][j + 9]));
                }
                multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformation, golferScoreInformationArray));
            }
            //IN排
            GolfHoleInformation golfHoleInformationIN = new GolfHoleInformation(19, 19, "IN", inSumPar);
            ArrayList<GolferScoreInformation> golferScoreInformationIN = new ArrayList<>();
            for (int i = 0; i < golferNumber; i++) {
                golferScoreInformationIN.add(i, new GolferScoreInformation(singleGolferGrossArray[i][1], singleGolferPuttDisplayArray[i][1], singleGolferPuttArray[i][1]));
            }
            multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformationIN, golferScoreInformationIN));

            //ALLPAR排
            allSumPar = inSumPar + outSumPar;
            GolfHoleInformation golfHoleInformationALL = new GolfHoleInformation(20, 20, "ALl", allSumPar);
            ArrayList<GolferScoreInformation> golferScoreInformationALL = new ArrayList<>();
            for (int i = 0; i < golferNumber; i++) {
                //ALL OUT + IN
                singleGolferGrossArray[i][2] = singleGolferGrossArray[i][0] + singleGolferGrossArray[i][1];
                // ALL shows putts when either nine does, and its counts add the two nines: OUT
                // putts 15 and IN putts 17 give 32.
                singleGolferPuttDisplayArray[i][2] = singleGolferPuttDisplayArray[i][0] | singleGolferPuttDisplayArray[i][1];
                singleGolferPuttArray[i][2] = singleGolferPuttArray[i][0] + singleGolferPuttArray[i][1];
                golferScoreInformationALL.add(i, new GolferScoreInformation(singleGolferGrossArray[i][2], singleGolferPuttDisplayArray[i][2], singleGolferPuttArray[i][2]));
            }
            multiGolferScoreInfos.add(new MultiGolferScoreInfo(golfHoleInformationALL, golferScoreInformationALL));
        }

        // Players come from the round's user list, in the same order as the array rows.
        MatchPlayInformation matchPlayInformation = new MatchPlayInformation(scoreMessage.getUserList(), multiGolferScoreInfos);
        bundle.putParcelable("matchPlayInformation", matchPlayInformation);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_GROSS_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled; it returns the hole index chosen in the preview.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == TO_GROSS_PREVIEW && data != null) {
            // Jumping without animation to a different page fires onPageSelected, which redraws
            // that page.
            pagePosition = data.getIntExtra("pagePosition", 0);
            // 根据返回值跳转到相应的界面
            viewPager.setCurrentItem(pagePosition, false);
        }
    }

    /**
     * Fits the multi-player layout to two, three or four players: the weight sum is one more than
     * the player count, unused rows and their separators are hidden and the shown rows get the
     * players' nicknames. Other counts match no case and leave the views as they are.
     */
    private void setPlayerData() {

        switch (scoreMessage.getUserList().size()) {
            case 2:
                ll_content.setWeightSum(3f);
                rl_content3.setVisibility(View.GONE);
                rl_content4.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);

                tv_player1_name.setText(scoreMessage.getUserList().get(0).getNick());
                tv_player2_name.setText(scoreMessage.getUserList().get(1).getNick());
                break;
            case 3:
                ll_content.setWeightSum(4f);
                rl_content4.setVisibility(View.GONE);
                view5.setVisibility(View.GONE);

                tv_player1_name.setText(scoreMessage.getUserList().get(0).getNick());
                tv_player2_name.setText(scoreMessage.getUserList().get(1).getNick());
                tv_player3_name.setText(scoreMessage.getUserList().get(2).getNick());
                break;
            case 4:
                ll_content.setWeightSum(5f);

                tv_player1_name.setText(scoreMessage.getUserList().get(0).getNick());
                tv_player2_name.setText(scoreMessage.getUserList().get(1).getNick());
                tv_player3_name.setText(scoreMessage.getUserList().get(2).getNick());
                tv_player4_name.setText(scoreMessage.getUserList().get(3).getNick());
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the fixed views and the par label: the hole label opens the preview, back saves
        // the card, and the par label cycles the current hole's par.
        switch (v.getId()) {
            case R.id.tv_select_hole:
                //获取记分明细
                toGrossPreviewActivity();
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_hole_name:
                //点击设置标准杆
                isClickPar = true;

                // Par cycles 3 to 4 to 5 and back to 3; any other text leaves the par alone but
                // the page is still redrawn and the par still sent. The new par is stored in
                // scoreMessage, so colours and net values are recomputed against it.
                if (Integer.parseInt(tv_hole_name.getText().toString()) == 3) {
                    tv_hole_name.setText("4");
                    scoreMessage.getHoleList().get(viewPager.getCurrentItem()).setPar((short) 4);//标准杆从 三杆->四杆
                } else if (Integer.parseInt(tv_hole_name.getText().toString()) == 4) {
                    tv_hole_name.setText("5");
                    scoreMessage.getHoleList().get(viewPager.getCurrentItem()).setPar((short) 5);//标准杆从 四杆->五杆
                } else if (Integer.parseInt(tv_hole_name.getText().toString()) == 5) {
                    tv_hole_name.setText("3");
                    scoreMessage.getHoleList().get(viewPager.getCurrentItem()).setPar((short) 3);//标准杆从 五杆->三杆
                }
                // Redrawing also reinstalls the handlers, which matters because the single-player
                // handlers read the par once when installed.
                if (scoreMessage.getUserList().size() > 1) {
                    initLotsPlayerView(viewList.get(viewPager.getCurrentItem()), viewPager.getCurrentItem());
                } else {
                    initOnlyOnePlayerView(viewList.get(viewPager.getCurrentItem()), viewPager.getCurrentItem());
                }
                //设置标准杆
                run(SETPAR);

                break;
        }
    }

    /**
     * Collects the whole card and sends it with ALLSCORE; the screen finishes only when
     * doProcessData or doProcessError handles the reply. The card is built here when initData did
     * not build one, which is the case for footprint launches.
     */
    private void back() {

        if (cardInfo == null) {
            cardInfo = new CardInfo();

            if (scoreMessage != null) {
                cardInfo.setCardId(scoreMessage.getScoreCardId());

                if (scoreMessage.getHoleList() != null && !scoreMessage.getHoleList().isEmpty()) {
                    List<Hole> outHoleList = new ArrayList<>();
                    List<Hole> inHoleList = new ArrayList<>();
                    
                    for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {
                        Hole hole = scoreMessage.getHoleList().get(i);
                        if (i < 9) {
                            outHoleList.add(hole);
                        } else {
                            inHoleList.add(hole);
                        }
                    }
                    
                    if (!outHoleList.isEmpty()) {
                        cardInfo.setOutHoleList(outHoleList);
                        log.info("保存记分卡：设置OutHoleList，洞数={}", outHoleList.size());
                    }
                    if (!inHoleList.isEmpty()) {
                        cardInfo.setInHoleList(inHoleList);
                        log.info("保存记分卡：设置InHoleList，洞数={}", inHoleList.size());
                    }
                    cardInfo.setModifypar(scoreMessage.isSelfCreateClub() ? (short) 1 : (short) 0);
                }
            }
        }

        //计分类型 1：杆数 2：净杆数
        if (isNetSCore) {
            cardInfo.setScoreType((short) 2);
        } else {
            cardInfo.setScoreType((short) 1);
        }


        // One UserScore per player in user-list order, each split into front and back nine by
        // setParterCardInfo.
        List<UserScore> userScores = new ArrayList<>();

        // A single player's scores come from oneList; otherwise the four player lists are used,
        // adding each further player only when the user list is long enough.
        if (scoreMessage != null && scoreMessage.getUserList() != null && scoreMessage.getUserList().size() == 1) {
            //1人
            UserScore userScore = new UserScore();

            userScore.setId(scoreMessage.getUserList().get(0).getParnerId());

            setParterCardInfo(userScore, oneList, oneIsShowPush);

            userScores.add(userScore);
            cardInfo.setUserScoreList(userScores);
        } else {

            //2人以上

            //第一个球员的记分信息
            UserScore userScore1 = new UserScore();

            // Player one is added first; its id is set only when a first user exists.
            setParterCardInfo(userScore1, firstList, firstIsShowPush);
            userScores.add(userScore1);

            if (scoreMessage != null && scoreMessage.getUserList() != null && scoreMessage.getUserList().get(0) != null) {
                userScore1.setId(scoreMessage.getUserList().get(0).getParnerId());
            }
            cardInfo.setUserScoreList(userScores);

            //第二个球员的记分信息
            if (scoreMessage != null && scoreMessage.getUserList() != null && scoreMessage.getUserList().size() >= 2) {
                UserScore userScore2 = new UserScore();

                setParterCardInfo(userScore2, secondList, secondIsShowPush);
                // A missing user entry gives the partner id 0.
                userScore2.setId(scoreMessage.getUserList().get(1) != null ? scoreMessage.getUserList().get(1).getParnerId() : 0);
                userScores.add(userScore2);
                cardInfo.setUserScoreList(userScores);
            }

            //第三个球员的记分信息
            if (scoreMessage != null && scoreMessage.getUserList() != null && scoreMessage.getUserList().size() >= 3) {
                UserScore userScore3 = new UserScore();
                userScore3.setId(scoreMessage.getUserList().get(2) != null ? scoreMessage.getUserList().get(2).getParnerId() : 0);

                setParterCardInfo(userScore3, thirdList, thirdIsShowPush);

                userScores.add(userScore3);
                cardInfo.setUserScoreList(userScores);
            }

            //第四个球员的记分信息
            if (scoreMessage != null && scoreMessage.getUserList() != null && scoreMessage.getUserList().size() == 4) {
                UserScore userScore4 = new UserScore();
                userScore4.setId(scoreMessage.getUserList().get(3) != null ? scoreMessage.getUserList().get(3).getParnerId() : 0);
                setParterCardInfo(userScore4, forthList, forthIsShowPush);


                userScores.add(userScore4);
                cardInfo.setUserScoreList(userScores);
            }
        }

        //保存记分卡
        run(ALLSCORE);
    }

    /**
     * 显示删除异常记分卡对话框
     */
    private void showDeleteAbnormalCardDialog() {
        // Without a round there is nothing to recover, so the screen closes at once. Otherwise a
        // dialog that back and outside taps cannot dismiss offers continue (rebuild the holes),
        // delete (remove the footprint) or return (just close); the card and club ids are captured
        // before it shows.
        if (scoreMessage == null) {
            ToastUtil.show("记分卡数据异常");
            finish();
            return;
        }

        final int abnormalCardId = scoreMessage.getScoreCardId();
        final int abnormalClubId = scoreMessage.getClub_id();

        new AlertDialog.Builder(this)
                .setTitle("记分卡数据异常")
                .setMessage("该记分卡的球洞信息为空。\n\n请选择操作：")
                .setPositiveButton("继续记录", (dialog, which) -> {
                    continueRecording(abnormalCardId, abnormalClubId);
                })
                .setNegativeButton("删除", (dialog, which) -> {
                    deleteAbnormalFootprint(abnormalCardId, abnormalClubId);
                })
                .setNeutralButton("返回", (dialog, which) -> {
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 删除异常记分卡
     */
    private void deleteAbnormalFootprint(int cardId, int clubId) {
        // Deletes the card's footprint on a background thread and reports on the main thread;
        // every outcome closes the screen, with RESULT_OK only after a successful delete.
        showLoadingDialog();

        new Thread() {
            @Override
            public void run() {
                try {
                    String sessionId = UserManager.getSessionId(ScoreCardActivity.this);
                    // A card id of 0 or less falls back to the footprint id from the intent.
                    int targetCardId = cardId > 0 ? cardId : footprint_id;

                    // The returned boolean picks the success or failure path below.
                    boolean success = FootprintService.deleteFootprint(sessionId, targetCardId, clubId);

                    // 主线程回调
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // UI work is posted to the main looper because this code runs on a worker
                        // thread.
                        dismissLoadingDialog();
                        if (success) {
                            ToastUtil.show("异常记分卡已删除");
                            // 清理本地缓存
                            try {
                                // The local cached row is removed by the card id passed in; a
                                // failure there is only logged and the success path continues.
                                ScorecardDao scoreDao = new ScorecardDao(ScoreCardActivity.this);
                                scoreDao.deleteData("card_id", String.valueOf(cardId));
                            } catch (Exception e) {
                                log.error("删除本地缓存失败", e);
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.show("删除失败，请稍后重试");
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including one from the session lookup, closes the screen
                    // after showing its message.
                    log.error("删除异常记分卡失败", e);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        dismissLoadingDialog();
                        ToastUtil.show("删除失败：" + e.getMessage());
                        finish();
                    });
                }
            }
        }.start();
    }

    /**
     * 继续记录异常记分卡
     */
    private void continueRecording(int cardId, int clubId) {
        // Tries to refill an empty card from the server and falls back to a default 18-hole
        // layout. The request runs on a worker thread and every result is handled on the main
        // thread, where the hole list is rebuilt and dealScorecardData redraws the pages.
        showLoadingDialog();

        new Thread() {
            @Override
            public void run() {
                try {
                    // 1. 获取记分卡信息
                    if (club_id > 0) {
                        // Attempted only when a club id is known; the card id falls back to the
                        // unfinished card id when the one passed in is not positive.
                        try {
                            IServices.Iface service = ShowUtil.getTFInstance().client();
                            HeadBean headBean = ShowUtil.getHeadBean(ScoreCardActivity.this, null);
                            int final_cardId = cardId > 0 ? cardId : unFinishedScorecardID;

                            CardInfo result = service.cardInfo(headBean, final_cardId, toMemberId);

                            new Handler(Looper.getMainLooper()).post(() -> {
                                dismissLoadingDialog();

                                if (result != null) {
                                    cn.com.valralia.tf.Error err = result.getErr();
                                    // A non-zero error code goes to the shared error handler and
                                    // no holes are built.
                                    if (err != null && err.getCode() != 0) {
                                        ShowUtil.handleError(ScoreCardActivity.this, ScoreCardActivity.this, mConnectionTask, err);
                                    } else {
                                        // 2. 填充球洞数据
                                        if (result.getOutHoleList() != null && result.getOutHoleListSize() > 0) {
                                            // Out holes replace the empty hole list, followed by
                                            // in holes when present, so the list order matches the
                                            // page order.
                                            scoreMessage.getHoleList().clear();
                                            scoreMessage.getHoleList().addAll(result.getOutHoleList());

                                            if (result.getInHoleList() != null && result.getInHoleListSize() > 0) {
                                                scoreMessage.getHoleList().addAll(result.getInHoleList());
                                            }

                                            // 更新前后九洞的ID和名称
                                            if (result.getUserScoreList() != null && !result.getUserScoreList().isEmpty()) {
                                                // Nine ids and names are taken from the first user's
                                                // beans when present; otherwise the earlier values
                                                // stay.
                                                if (result.getUserScoreList().get(0).getOutBean() != null &&
                                                        result.getUserScoreList().get(0).getOutBean().getNinecourseinfo() != null) {
                                                    scoreMessage.setPre_hole_id(result.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineId());
                                                    scoreMessage.setPre_hole_name(result.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineName());
                                                }
                                                if (result.getUserScoreList().get(0).getInBean() != null &&
                                                        result.getUserScoreList().get(0).getInBean().getNinecourseinfo() != null) {
                                                    scoreMessage.setNext_hole_id(result.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineId());
                                                    scoreMessage.setNext_hole_name(result.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineName());
                                                }
                                            }

                                            // The hole count and arrays follow the fetched holes
                                            // before the pages are rebuilt.
                                            plannedHoleNum = scoreMessage.getHoleList().size();
                                            initializeArray();
                                            dealScorecardData();

                                            ToastUtil.show("记分卡数据已恢复");
                                        } else {
                                            // 服务器也没有数据，创建默认18洞
                                            createDefaultHoleData();
                                        }
                                    }
                                } else {
                                    // 服务器返回null，创建默认18洞
                                    createDefaultHoleData();
                                }
                            });
                            // Returning here keeps the default-hole fallback below from also
                            // running after the request was sent; an exception skips this return
                            // and reaches the fallback.
                            return;
                        } catch (Exception e) {
                            log.error("获取球场信息失败", e);
                        }
                    }

                    // 3. 如果没有球场信息或获取失败，创建默认18洞
                    new Handler(Looper.getMainLooper()).post(() -> {
                        createDefaultHoleData();
                    });
                } catch (Exception e) {
                    // Errors outside the guarded request close the screen with their message.
                    log.error("继续记录异常记分卡失败", e);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        dismissLoadingDialog();
                        ToastUtil.show("继续记录失败：" + e.getMessage());
                        finish();
                    });
                }
            }
        }.start();
    }

    /**
     * 创建默认18洞（P72）数据
     */
    private void createDefaultHoleData() {
        // Replaces the hole list with 18 holes carrying par and hole number only, names the two
        // nines, sizes the arrays for 18 holes and rebuilds the pages. Any failure closes the
        // screen after a message.
        try {
            // 清空现有数据
            scoreMessage.getHoleList().clear();

            // 默认球洞P值：前九洞 4+4+5+3+4+4+3+4+5=36, 后九洞 4+3+4+5+4+3+4+4+5=36, 总P72
            int[] outPars = {4, 4, 5, 3, 4, 4, 3, 4, 5};
            int[] inPars = {4, 3, 4, 5, 4, 3, 4, 4, 5};

            // 创建18个默认球洞
            for (int i = 0; i < 9; i++) {
                // Front-nine holes are numbered 1 to 9 and back-nine holes 10 to 18.
                Hole hole = new Hole();
                hole.setHole(i + 1);
                hole.setPar((short) outPars[i]);
                scoreMessage.getHoleList().add(hole);
            }
            for (int i = 0; i < 9; i++) {
                Hole hole = new Hole();
                hole.setHole(i + 10);
                hole.setPar((short) inPars[i]);
                scoreMessage.getHoleList().add(hole);
            }

            // 设置默认球洞名称
            Ninecourseinfo outNine = new Ninecourseinfo();
            outNine.setNineId(1);
            outNine.setNineName("前九洞");

            Ninecourseinfo inNine = new Ninecourseinfo();
            inNine.setNineId(2);
            inNine.setNineName("后九洞");

            // These names label the pages and the preview rows.
            scoreMessage.setPre_hole_id(1);
            scoreMessage.setPre_hole_name("前九洞");
            scoreMessage.setNext_hole_id(2);
            scoreMessage.setNext_hole_name("后九洞");

            // Arrays are resized before dealScorecardData, which writes saved values into them for
            // unfinished cards.
            plannedHoleNum = 18;
            initializeArray();
            dealScorecardData();

            dismissLoadingDialog();
            ToastUtil.show("已创建默认18洞数据，请开始记录");

        } catch (Exception e) {
            log.error("创建默认球洞数据失败", e);
            dismissLoadingDialog();
            ToastUtil.show("创建默认数据失败：" + e.getMessage());
            finish();
        }
    }

    /**
     * The system back key saves the card like the on-screen back button; the save reply closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Installs the single-player handlers for one hole. Each reads the current value back from the
     * labels (difference to par in net mode, strokes otherwise, grey meaning untouched), updates
     * oneList, oneIsShowPush and row 0 of the arrays, redraws the page and sends the hole with
     * connect.
     */
    private void setOnlyOnePlayerListener(int position) {
        tv_hole_name.setOnClickListener(this);
        // Par is captured once here; a par change reinstalls the handlers through the redraw in
        // onClick.
        final short par = scoreMessage.getHoleList().get(position).getPar();
        iv_left_play.setOnClickListener(v -> {
            //打一洞杆数
            int foot_count = parseSignStringToInt(tv_hole_play_count.getText().toString());

            //play cut button
            if (isNetSCore) {
                // Net mode: strokes are par plus the shown difference. At one stroke or fewer on
                // an entered hole, minus clears the hole to untouched with hidden putts; par 3
                // showing -2 is one stroke and gets cleared.
                if (par + foot_count <= 1 && tv_hole_play_count.getCurrentTextColor() != color_e6e6e6) {
                    oneList.set(position, 0);
                    oneIsShowPush.set(position, -1);
                    singleHolePuttArray[0][position] = -1;
                    singleHolePuttDisplayArray[0][position] = false;
                    singleHoleGrossArray[0][position] = 0;

                    onePlayerTotalPlayCount--;
                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }

                // On an untouched hole, minus first commits par rather than par minus one.
                if (foot_count == 0 && tv_hole_play_count.getCurrentTextColor() == color_e6e6e6) {
                    //恢复标准杆
                    onePlayerTotalPlayCount += scoreMessage.getHoleList().get(position).getPar();
                    oneList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = scoreMessage.getHoleList().get(position).getPar();

                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }

                // Otherwise strokes drop by one, and putts drop too when they would no longer be
                // below the strokes: 3 strokes with 2 putts become 2 strokes with 1 putt.
                if (par + foot_count - 1 <= oneIsShowPush.get(position)) {
                    oneList.set(position, par + foot_count - 1);
                    singleHoleGrossArray[0][position] = par + foot_count - 1;
                    oneIsShowPush.set(position, oneIsShowPush.get(position) - 1);
                    singleHolePuttArray[0][position] = oneIsShowPush.get(position);
                    singleHolePuttDisplayArray[0][position] = true;//push_cut button lightUp
                } else {
                    oneList.set(position, par + foot_count - 1);
                    singleHoleGrossArray[0][position] = par + foot_count - 1;
                }
                initOnlyOnePlayerView(viewList.get(position), position);
                onePlayerTotalPlayCount--;
            } else {
                // Gross mode follows the same steps with the shown number as strokes: 1 or fewer
                // clears, untouched commits par, otherwise one less.
                if (foot_count <= 1 && tv_hole_play_count.getCurrentTextColor() != color_e6e6e6) {
                    oneList.set(position, 0);
                    oneIsShowPush.set(position, -1);
                    singleHoleGrossArray[0][position] = 0;
                    singleHolePuttArray[0][position] = -1;
                    singleHolePuttDisplayArray[0][position] = false;

                    onePlayerTotalPlayCount--;
                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }

                if (foot_count == (int) scoreMessage.getHoleList().get(position).getPar() && tv_hole_play_count.getCurrentTextColor() == color_e6e6e6) {
                    //恢复标准杆
                    onePlayerTotalPlayCount += scoreMessage.getHoleList().get(position).getPar();
                    oneList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = scoreMessage.getHoleList().get(position).getPar();

                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }

                if (foot_count - 1 <= oneIsShowPush.get(position)) {
                    oneList.set(position, foot_count - 1);
                    oneIsShowPush.set(position, oneIsShowPush.get(position) - 1);
                    singleHolePuttArray[0][position] = oneIsShowPush.get(position);
                    singleHolePuttDisplayArray[0][position] = true;
                } else {
                    oneList.set(position, foot_count - 1);
                }
                initOnlyOnePlayerView(viewList.get(position), position);
                singleHoleGrossArray[0][position] = foot_count - 1;
                onePlayerTotalPlayCount--;
            }

            connect(position, 0, true);
        });

        // Plus caps strokes at 20, commits par on an untouched hole and otherwise adds one; in net
        // mode par 4 showing +1 is 5 strokes and becomes 6, shown as +2.
        iv_right_play.setOnClickListener(v -> {
            //打一洞杆数
            int foot_count = parseSignStringToInt(tv_hole_play_count.getText().toString());

            if(isNetSCore){
                if(foot_count + par>=20){
                    return;
                }
                if (foot_count == 0 && tv_hole_play_count.getCurrentTextColor() == color_e6e6e6) {
                    //恢复标准杆
                    onePlayerTotalPlayCount += scoreMessage.getHoleList().get(position).getPar();
                    oneList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = scoreMessage.getHoleList().get(position).getPar();

                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }

                //add button
                oneList.set(position, foot_count + 1 + par);
                initOnlyOnePlayerView(viewList.get(position), position);
                singleHoleGrossArray[0][position] = foot_count + 1 + par;
                onePlayerTotalPlayCount++;

            }else{
                if(foot_count>=20){
                    return;
                }

                if (foot_count == (int) scoreMessage.getHoleList().get(position).getPar() && tv_hole_play_count.getCurrentTextColor() == color_e6e6e6) {
                    //恢复标准杆
                    onePlayerTotalPlayCount += scoreMessage.getHoleList().get(position).getPar();
                    oneList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = scoreMessage.getHoleList().get(position).getPar();

                    initOnlyOnePlayerView(viewList.get(position), position);

                    connect(position, 0, true);
                    return;
                }
                oneList.set(position, foot_count + 1);
                initOnlyOnePlayerView(viewList.get(position), position);
                singleHoleGrossArray[0][position] = foot_count + 1;
                onePlayerTotalPlayCount++;
            }
            connect(position, 0, true);
        });
        // Putt minus: shown putts of 0 are hidden again as -1, hidden putts ignore the press, and
        // any higher count drops by one.
        iv_left_push.setOnClickListener(v -> {
            //push cut button
            int push_count = Integer.parseInt(tv_hole_push_count.getText().toString());
            if (push_count <= 0 && tv_hole_push_count.getCurrentTextColor() != color_e6e6e6) {
                oneIsShowPush.set(position, -1);
                initOnlyOnePlayerView(viewList.get(position), position);
                singleHolePuttDisplayArray[0][position] = false;
                singleHolePuttArray[0][position] = -1;
                connect(position, 0, true);
                return;
            } else if (push_count <= 0 && tv_hole_push_count.getCurrentTextColor() == color_e6e6e6) {
                return;
            } else {
                oneIsShowPush.set(position, push_count - 1);
                singleHolePuttDisplayArray[0][position] = true;
                initOnlyOnePlayerView(viewList.get(position), position);
                singleHolePuttArray[0][position] = push_count - 1;
                onePlayerTotalPushCount--;
                connect(position, 0, true);
            }
        });

        // Putt plus on hidden putts shows them at 0 and commits par strokes if the hole is
        // untouched. Otherwise putts rise by one up to 19, and strokes rise with them when putts
        // would reach the strokes: 2 strokes and 1 putt become 3 strokes and 2 putts.
        iv_right_push.setOnClickListener(v -> {
            int push_count = Integer.parseInt(tv_hole_push_count.getText().toString());
            if (push_count <= 0 && tv_hole_push_count.getCurrentTextColor() == color_e6e6e6) {
                oneIsShowPush.set(position, push_count);
                singleHolePuttDisplayArray[0][position] = true;
                singleHolePuttArray[0][position] = push_count;

                onePlayerTotalPushCount += push_count;
                oneIsShowPush.set(position, 0);
                if (oneList.get(position) <= 0) {
                    oneList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = scoreMessage.getHoleList().get(position).getPar();
                }

                initOnlyOnePlayerView(viewList.get(position), position);
                connect(position, 0, true);
                return;
            }
            // 19 putts is the cap, so the press is ignored.
            if (push_count == 19) {
                return;
            }
            onePlayerTotalPushCount++;
            if (push_count + 1 >= oneList.get(position)) {
                oneIsShowPush.set(position, push_count + 1);
                singleHoleGrossArray[0][position] = oneList.get(position) + 1;
                oneList.set(position, oneList.get(position) + 1);
            } else {
                oneIsShowPush.set(position, push_count + 1);
            }
            initOnlyOnePlayerView(viewList.get(position), position);
            singleHolePuttDisplayArray[0][position] = true;
            singleHolePuttArray[0][position] = push_count + 1;
            connect(position, 0, true);
        });
    }

    //多个人点击事件
    private void LotsPressCutButton(int position, TextView tv_player_play_count, int playerClickIndex, List<Integer> player_list, List<Integer> player_push_list, int[][] singleHoleGrossArray) {
        // Stroke minus for one player on the multi-player page; playerClickIndex picks the array
        // row and the two lists are that player's. Net mode adds par back to the shown value; one
        // stroke or fewer clears the hole, an untouched grey hole commits par, otherwise strokes
        // drop by one and putts follow when they would reach the strokes. The page is redrawn here
        // and the caller sends the change.
        int foot_count = parseSignStringToInt(tv_player_play_count.getText().toString());
        if (isNetSCore) {
            // Net example: par 4 showing -3 is one stroke, so the hole is cleared.
            if ((int) scoreMessage.getHoleList().get(position).getPar() + foot_count <= 1) {
                player_list.set(position, 0);
                player_push_list.set(position, -1);
                singleHolePuttDisplayArray[playerClickIndex][position] = false;
                singleHolePuttArray[playerClickIndex][position] = -1;
                singleHoleGrossArray[playerClickIndex][position] = 0;
                initLotsPlayerView(viewList.get(position), position);
            } else {
                if (foot_count == 0 && tv_player_play_count.getCurrentTextColor() == color_e6e6e6) {
                    player_list.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[playerClickIndex][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                    initLotsPlayerView(viewList.get(position), position);
                } else {

                    if ((int) scoreMessage.getHoleList().get(position).getPar() + foot_count - 1 <= player_push_list.get(position)) {
                        player_list.set(position, player_list.get(position) - 1);
                        player_push_list.set(position, player_push_list.get(position) - 1);
                        singleHolePuttDisplayArray[playerClickIndex][position] = true;
                        singleHolePuttArray[playerClickIndex][position] = player_push_list.get(position);
                    } else {
                        player_list.set(position, player_list.get(position) - 1);
                    }

                    // The array takes the stroke count computed from the shown value: par 5
                    // showing +1 gives 5.
                    singleHoleGrossArray[playerClickIndex][position] = foot_count + (int) scoreMessage.getHoleList().get(position).getPar() - 1;
                    initLotsPlayerView(viewList.get(position), position);
                }
            }
        } else {
            // Gross mode: a shown value of 1 or less clears the hole.
            if (foot_count <= 1) {
                player_list.set(position, 0);
                player_push_list.set(position, -1);
                singleHolePuttDisplayArray[playerClickIndex][position] = false;
                singleHolePuttArray[playerClickIndex][position] = -1;
                singleHoleGrossArray[playerClickIndex][position] = 0;
                initLotsPlayerView(viewList.get(position), position);
            } else {
                // An untouched hole shows par in grey, so minus commits par.
                if (foot_count == (int) scoreMessage.getHoleList().get(position).getPar() && tv_player_play_count.getCurrentTextColor() == color_e6e6e6) {
                    player_list.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[playerClickIndex][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                    initLotsPlayerView(viewList.get(position), position);
                } else {

                    // Putts follow strokes down when they would no longer be below them.
                    if (foot_count - 1 <= player_push_list.get(position)) {
                        player_list.set(position, player_list.get(position) - 1);
                        player_push_list.set(position, player_push_list.get(position) - 1);
                        singleHolePuttDisplayArray[playerClickIndex][position] = true;
                        singleHolePuttArray[playerClickIndex][position] = player_push_list.get(position);
                    } else {
                        player_list.set(position, player_list.get(position) - 1);
                    }

                    singleHoleGrossArray[playerClickIndex][position] = foot_count - 1;
                    initLotsPlayerView(viewList.get(position), position);
                }
            }
        }
    }

    /**
     * Stroke plus for one player: strokes never pass 20, an untouched hole first commits par,
     * otherwise strokes rise by one; gross 19 becomes 20 and a further press is ignored. Only
     * strokes change here, putts stay as they are.
     */
    private void lotsPressAddButton(TextView tv_player_play_count, int position, int index, List<Integer> player_list, int[][] singleHoleGrossArray){
        int foot_count = parseSignStringToInt(tv_player_play_count.getText().toString());
        if (isNetSCore) {
            // Net cap: par 4 showing +16 is 20 strokes, so the press is ignored.
            if (foot_count + (int) scoreMessage.getHoleList().get(position).getPar() >= 20) {
                return;
            }
            // An untouched hole in net mode shows a grey 0, and plus commits par.
            if (foot_count == 0 && tv_player_play_count.getCurrentTextColor() == color_e6e6e6) {
                player_list.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                singleHoleGrossArray[index][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                tv_player_play_count.setTextColor(color_ffffff);
                initLotsPlayerView(viewList.get(position), position);
                return;
            }
            player_list.set(position, (int) scoreMessage.getHoleList().get(position).getPar() + foot_count + 1);
            singleHoleGrossArray[index][position] = foot_count + (int) scoreMessage.getHoleList().get(position).getPar() + 1;
            initLotsPlayerView(viewList.get(position), position);
        }else{
            if (foot_count >= 20) {
                return;
            }
            if (foot_count == (int) scoreMessage.getHoleList().get(position).getPar() && tv_player_play_count.getCurrentTextColor() == color_e6e6e6) {
                player_list.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                singleHoleGrossArray[index][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                initLotsPlayerView(viewList.get(position), position);
                return;
            }
            player_list.set(position, foot_count + 1);
            singleHoleGrossArray[index][position] = foot_count + 1;
            initLotsPlayerView(viewList.get(position), position);
        }
    }

    /**
     * Installs the eight handlers of the four player rows for one hole; each change is followed by
     * connect with the player's index and the multi-player flag, so the server gets that player's
     * values from the lists.
     */
    private void setLotsPlayerListener(int position) {
        tv_hole_name.setOnClickListener(this);

        tv_player1_play_cut.setOnClickListener(v -> {
            // Row one uses list index and array row 0; the other rows follow with 1, 2 and 3.
            LotsPressCutButton(position, tv_player1_current_play_count, 0, firstList, firstIsShowPush, singleHoleGrossArray);
            connect(position, 0, false);
        });

        tv_player1_play_add.setOnClickListener(v -> {
            lotsPressAddButton(tv_player1_current_play_count, position, 0, firstList, singleHoleGrossArray);
            connect(position, 0, false);
        });

        // Putt minus: shown putts of 0 are hidden again, hidden putts ignore the press, and any
        // other count drops by one.
        tv_player1_push_cut.setOnClickListener(v -> {
            int player1_push_count = Integer.parseInt(tv_player1_current_push_count.getText().toString());
            int tv_player1_current_push_count_textColor = tv_player1_current_push_count.getCurrentTextColor();
            // Both hidden and shown zero putts parse as 0, so the text colour tells them apart:
            // dark or white for shown, grey for hidden.
            if (player1_push_count <= 0 && (tv_player1_current_push_count_textColor == color_333333 || tv_player1_current_push_count_textColor == color_ffffff)) {
                //设置每洞推杆是否供显示
                firstIsShowPush.set(position, -1);
                //写每洞推杆显示情况给服务器
                singleHolePuttDisplayArray[0][position] = false;
                singleHolePuttArray[0][position] = -1;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 0, false);
                return;
            } else if (player1_push_count <= 0 && tv_player1_current_push_count_textColor == color_e6e6e6) {
                return;
            } else {
                firstIsShowPush.set(position, player1_push_count - 1);
                singleHolePuttDisplayArray[0][position] = true;
                singleHolePuttArray[0][position] = player1_push_count - 1;

                player1TotalPushCount--;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 0, false);
            }
        });

        // Putt plus: hidden putts become 0; at 19 nothing happens; otherwise putts rise by one and
        // strokes rise with them only when the new putt count equals the strokes, so 3 strokes and
        // 2 putts become 4 strokes and 3 putts.
        tv_player1_push_add.setOnClickListener(v -> {
            int player1_push_count = Integer.parseInt(tv_player1_current_push_count.getText().toString());
            if (player1_push_count <= 0 && tv_player1_current_push_count.getCurrentTextColor() == color_e6e6e6) {
                firstIsShowPush.set(position, player1_push_count);
                singleHolePuttDisplayArray[0][position] = true;
                singleHolePuttArray[0][position] = player1_push_count;

                // A hole with putts needs strokes, so an untouched hole gets par.
                if (firstList.get(position) <= 0) {
                    firstList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[0][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                }
                player1TotalPushCount += player1_push_count;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 0, false);
                return;
            } else if (player1_push_count >= 19) {
                return;
            } else {
                if (player1_push_count + 1 == firstList.get(position)) {
                    firstIsShowPush.set(position, player1_push_count + 1);
                    firstList.set(position, firstList.get(position) + 1);
                    singleHoleGrossArray[0][position] = firstList.get(position);
                } else {
                    firstIsShowPush.set(position, player1_push_count + 1);
                }
                singleHolePuttArray[0][position] = player1_push_count + 1;
                player1TotalPushCount++;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 0, false);
            }
        });
        //-----------------------------------------------------------------------

        tv_player2_play_cut.setOnClickListener(v -> {
            // Player two's handlers mirror player one's on secondList, secondIsShowPush and array
            // row 1.
            LotsPressCutButton(position, tv_player2_current_play_count, 1, secondList, secondIsShowPush, singleHoleGrossArray);
            connect(position, 1, false);
        });

        tv_player2_play_add.setOnClickListener(v -> {
            lotsPressAddButton(tv_player2_current_play_count, position, 1, secondList, singleHoleGrossArray);
            connect(position, 1, false);
        });

        // Same putt minus rules as player one.
        tv_player2_push_cut.setOnClickListener(v -> {
            int player2_push_count = Integer.parseInt(tv_player2_current_push_count.getText().toString());
            int tv_player2_current_push_count_textColor = tv_player2_current_push_count.getCurrentTextColor();
            if (player2_push_count <= 0 && (tv_player2_current_push_count_textColor == color_333333 || tv_player2_current_push_count_textColor == color_ffffff)) {
                //设置每洞推杆是否供显示
                secondIsShowPush.set(position, -1);
                //写每洞推杆显示情况给服务器
                singleHolePuttDisplayArray[1][position] = false;
                singleHolePuttArray[1][position] = -1;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 1, false);
            } else if (player2_push_count <= 0 && tv_player2_current_push_count_textColor == color_e6e6e6) {
                return;
            } else {
                secondIsShowPush.set(position, player2_push_count - 1);
                singleHolePuttDisplayArray[1][position] = true;
                singleHolePuttArray[1][position] = player2_push_count - 1;

                player2TotalPushCount--;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 1, false);
            }
        });

        // Same putt plus rules as player one, on row 1.
        tv_player2_push_add.setOnClickListener(v -> {
            int player2_push_count = Integer.parseInt(tv_player2_current_push_count.getText().toString());
            if (player2_push_count <= 0 && tv_player2_current_push_count.getCurrentTextColor() == color_e6e6e6) {
                secondIsShowPush.set(position, player2_push_count);
                singleHolePuttDisplayArray[1][position] = true;
                singleHolePuttArray[1][position] = player2_push_count;

                player2TotalPushCount += player2_push_count;
                if (secondList.get(position) <= 0) {
                    secondList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[1][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                }
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 1, false);
            } else if (player2_push_count >= 19) {
                return;
            } else {
                if (player2_push_count + 1 == secondList.get(position)) {
                    secondIsShowPush.set(position, player2_push_count + 1);
                    secondList.set(position, secondList.get(position) + 1);
                    singleHoleGrossArray[1][position] = secondList.get(position);
                } else {
                    secondIsShowPush.set(position, player2_push_count + 1);
                }
                singleHolePuttArray[1][position] = player2_push_count + 1;

                player2TotalPushCount++;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 1, false);
            }

        });
        //-------------------------------------------------
        tv_player3_play_cut.setOnClickListener(v -> {
            // Player three mirrors player one on thirdList, thirdIsShowPush and array row 2.
            LotsPressCutButton(position, tv_player3_current_play_count, 2, thirdList, thirdIsShowPush, singleHoleGrossArray);
            connect(position, 2, false);
        });

        tv_player3_play_add.setOnClickListener(v -> {
            lotsPressAddButton(tv_player3_current_play_count, position, 2, thirdList, singleHoleGrossArray);
            connect(position, 2, false);
        });

        tv_player3_push_cut.setOnClickListener(v -> {
            int player3_push_count = Integer.parseInt(tv_player3_current_push_count.getText().toString());
            int tv_player3_current_push_count_textColor = tv_player3_current_push_count.getCurrentTextColor();
            if (player3_push_count <= 0 && (tv_player3_current_push_count_textColor == color_333333 || tv_player3_current_push_count_textColor == color_ffffff)) {
                //设置每洞推杆是否供显示
                thirdIsShowPush.set(position, -1);
                //写每洞推杆显示情况给服务器
                singleHolePuttDisplayArray[2][position] = false;
                singleHolePuttArray[2][position] = -1;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 2, false);
            } else if (player3_push_count <= 0 && tv_player3_current_push_count_textColor == color_e6e6e6) {
                return;
            } else {
                thirdIsShowPush.set(position, player3_push_count - 1);
                singleHolePuttDisplayArray[2][position] = true;
                singleHolePuttArray[2][position] = player3_push_count - 1;

                player3TotalPushCount--;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 2, false);
            }
        });

        tv_player3_push_add.setOnClickListener(v -> {
            int player3_push_count = Integer.parseInt(tv_player3_current_push_count.getText().toString());
            if (player3_push_count <= 0 && tv_player3_current_push_count.getCurrentTextColor() == color_e6e6e6) {
                thirdIsShowPush.set(position, player3_push_count);
                singleHolePuttDisplayArray[2][position] = true;
                singleHolePuttArray[2][position] = player3_push_count;

                player3TotalPushCount += player3_push_count;
                if (thirdList.get(position) <= 0) {
                    thirdList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[2][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                }
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 2, false);
            } else if (player3_push_count >= 19) {
                return;
            } else {
                if (player3_push_count + 1 == thirdList.get(position)) {
                    thirdIsShowPush.set(position, player3_push_count + 1);
                    thirdList.set(position, thirdList.get(position) + 1);
                    singleHoleGrossArray[2][position] = thirdList.get(position);
                } else {
                    thirdIsShowPush.set(position, player3_push_count + 1);
                }
                singleHolePuttArray[2][position] = player3_push_count + 1;

                player3TotalPushCount++;
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 2, false);
            }

        });
        //---------------------------------------------------

        tv_player4_play_cut.setOnClickListener(v -> {
            // Player four mirrors player one on forthList, forthIsShowPush and array row 3.
            LotsPressCutButton(position, tv_player4_current_play_count, 3, forthList, forthIsShowPush, singleHoleGrossArray);
            connect(position, 3, false);
        });

        tv_player4_play_add.setOnClickListener(v -> {
            lotsPressAddButton(tv_player4_current_play_count, position, 3, forthList, singleHoleGrossArray);
            connect(position, 3, false);
        });

        tv_player4_push_cut.setOnClickListener(v -> {
            int player4_push_count = Integer.parseInt(tv_player4_current_push_count.getText().toString());
            int tv_player4_current_push_count_textColor = tv_player4_current_push_count.getCurrentTextColor();
            if (player4_push_count <= 0 && (tv_player4_current_push_count_textColor == color_333333 || tv_player4_current_push_count_textColor == color_ffffff)) {
                //设置每洞推杆是否供显示
                forthIsShowPush.set(position, -1);
                //写每洞推杆显示情况给服务器
                singleHolePuttDisplayArray[3][position] = false;
                singleHolePuttArray[3][position] = -1;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 3, false);
            } else if (player4_push_count <= 0 && tv_player4_current_push_count_textColor == color_e6e6e6) {
                return;
            } else {
                forthIsShowPush.set(position, player4_push_count - 1);
                singleHolePuttDisplayArray[3][position] = true;
                singleHolePuttArray[3][position] = player4_push_count - 1;

                player4TotalPushCount--;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 3, false);
            }
        });

        tv_player4_push_add.setOnClickListener(v -> {
            int player4_push_count = Integer.parseInt(tv_player4_current_push_count.getText().toString());
            if (player4_push_count <= 0 && tv_player4_current_push_count.getCurrentTextColor() == color_e6e6e6) {
                forthIsShowPush.set(position, player4_push_count);
                singleHolePuttDisplayArray[3][position] = true;
                singleHolePuttArray[3][position] = player4_push_count;

                player4TotalPushCount += player4_push_count;
                if (forthList.get(position) <= 0) {
                    forthList.set(position, (int) scoreMessage.getHoleList().get(position).getPar());
                    singleHoleGrossArray[3][position] = (int) scoreMessage.getHoleList().get(position).getPar();
                }
                initLotsPlayerView(viewList.get(position), position);
                connect(position, 3, false);
            } else if (player4_push_count >= 19) {
                return;
            } else {
                if (player4_push_count + 1 == forthList.get(position)) {
                    forthIsShowPush.set(position, player4_push_count + 1);
                    forthList.set(position, forthList.get(position) + 1);
                    singleHoleGrossArray[3][position] = forthList.get(position);
                } else {
                    forthIsShowPush.set(position, player4_push_count + 1);
                }
                singleHolePuttArray[3][position] = player4_push_count + 1;
                player4TotalPushCount++;

                initLotsPlayerView(viewList.get(position), position);
                connect(position, 3, false);
            }
        });
    }

    //修改球洞之后的连接
    private void connect(int position, final int firstList, boolean isPlayerCount) {

        //提交修改的结构体
        final ModifyBean modifyBean = new ModifyBean();
        //将修改后的数据填入ModifyBean
        Hole hole = new Hole();

        // Sends one hole of one player to the server as a ModifyBean. The second argument is the
        // player index, and the third chooses single-player data (array row 0 for strokes,
        // oneIsShowPush for putts) or the matching multi-player lists. The request runs in the
        // background and a failure is only logged, so local values stay as set.
        int cardId = 0;
        // The card id comes from the new round's userScore or from the loaded card; from any other
        // origin it stays 0 and is not set.
        if (comeFrom.equals(StartPlayActivity.class.getName())) {
            cardId = userScore.getCardId();
        } else if (comeFrom.equals(FootprintFragment.class.getName())) {
            cardId = scoreMessage.getScoreCardId();
        }

        if (cardId > 0) {
            modifyBean.setCardId(cardId);
        }
        // The first player is identified by member id and the others by partner id.
        if (firstList == 0) {
            modifyBean.setParnerId(scoreMessage.getUserList().get(firstList).getMemberId());
        } else {
            modifyBean.setParnerId(scoreMessage.getUserList().get(firstList).getParnerId());
        }
        if (isPlayerCount) {
            hole.setPoleNumb(singleHoleGrossArray[0][position]);
            // Hidden putts are sent as -1.
            if (oneIsShowPush.get(position) > -1) {
                hole.setPushNum(oneIsShowPush.get(position));
            } else {
                hole.setPushNum(-1);
            }
        } else {
            switch (firstList) {
                case 0:
                    // The list field is reached through this because the parameter shares its
                    // name.
                    hole.setPoleNumb(this.firstList.get(position));
                    if (firstIsShowPush.get(position) > -1) {
                        hole.setPushNum(firstIsShowPush.get(position));
                    } else {
                        hole.setPushNum(-1);
                    }
                    break;
                case 1:
                    hole.setPoleNumb(secondList.get(position));
                    if (secondIsShowPush.get(position) > -1) {
                        hole.setPushNum(secondIsShowPush.get(position));
                    } else {
                        hole.setPushNum(-1);
                    }
                    break;
                case 2:
                    hole.setPoleNumb(thirdList.get(position));
                    if (thirdIsShowPush.get(position) > -1) {
                        hole.setPushNum(thirdIsShowPush.get(position));
                    } else {
                        hole.setPushNum(-1);
                    }
                    break;
                case 3:
                    hole.setPoleNumb(forthList.get(position));
                    if (forthIsShowPush.get(position) > -1) {
                        hole.setPushNum(forthIsShowPush.get(position));
                    } else {
                        hole.setPushNum(-1);
                    }
                    break;
            }
        }

        // Front-nine pages send nine type 1 with hole numbers 1 to 9; back-nine pages send type 2
        // with the hole's stored number, or its position within the nine if that lookup throws.
        if (position <= 8) {
            modifyBean.setTotType(1);
            modifyBean.setNineId(scoreMessage.getPre_hole_id());
            hole.setHole(position + 1);
        } else {
            modifyBean.setTotType(2);
            modifyBean.setNineId(scoreMessage.getNext_hole_id());
            try {
                hole.setHole(scoreMessage.getHoleList().get(position).getHole());
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                hole.setHole(position + 1 - 9);
            }
        }
        modifyBean.setHole(hole);
        // The request runs in doBackGround; the other hooks do nothing.
        new MyAsyncTask() {
            @Override
            public void doBefore() {
            }

            @Override
            public void doBackGround() {
                try {
                    IServices.Iface service = ShowUtil.getTFInstance().client();
                    HeadBean head = ShowUtil.getHeadBean(ScoreCardActivity.this, null);
                    service.score(head, modifyBean);
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
            }

            @Override
            public void doAfter() {
            }

            @Override
            public void doCancel() {
            }

        }.execute();
    }

    /**
     * 处理正负号分开的字符串
     */
    private int parseSignStringToInt(String par_score) {

        // Turns a shown score back into a number: "+2" gives 2, "-1" gives -1, "5" gives 5, and
        // null or empty gives 0. Any other text throws NumberFormatException.
        if (par_score == null || TextUtils.isEmpty(par_score)) {
            return 0;
        }

        if (par_score.charAt(0) == '+') {
            return Integer.parseInt(par_score.substring(1));
        } else if (par_score.charAt(0) == '-') {
            return -Integer.parseInt(par_score.substring(1));
        } else {
            return Integer.parseInt(par_score);
        }

    }


    @Override
    public Object doDataConnection(int dataConfig, Object... params) throws Exception {
        // Performs the request named by the tag and returns its reply; a tag matching no case
        // returns null.
        Object result = null;
        // 首先判断返回数据方法标志dataConfig
        switch (dataConfig) {
            case SETPAR:
                IServices.Iface service = ShowUtil.getTFInstance().client();
                HeadBean head = ShowUtil.getHeadBean(ScoreCardActivity.this, null);

                //提交修改的结构体
                ModifyBean modifyBean = new ModifyBean();
                //将修改后的数据填入ModifyBean
                Hole hole = new Hole();
                // SETPAR sends the current page's par with the hole's position within its nine, so
                // page 11 is hole 3 of the back nine.
                modifyBean.setCardId(scoreMessage.getScoreCardId());

                if (viewPager.getCurrentItem() <= 8) {
                    modifyBean.setTotType(1);
                    modifyBean.setNineId(scoreMessage.getPre_hole_id());
                    hole.setHole(viewPager.getCurrentItem() + 1);
                } else {
                    modifyBean.setNineId(scoreMessage.getNext_hole_id());
                    modifyBean.setTotType(2);
                    hole.setHole(viewPager.getCurrentItem() + 1 - 9);
                }
                // The par is read from the label, so the label must already show the new value;
                // onClick sets it before calling run.
                hole.setPar(Short.parseShort(tv_hole_name.getText().toString()));
                modifyBean.setHole(hole);

                result = service.setPar(head, modifyBean);
                break;
            case ALLSCORE:
                service = ShowUtil.getTFInstance().client();
                head = ShowUtil.getHeadBean(ScoreCardActivity.this, null);
                // ALLSCORE sends the whole card assembled by back.
                result = service.allscore(head, cardInfo);
                break;
            case GET_CARD_INFORMATION:
                service = ShowUtil.getTFInstance().client();
                head = ShowUtil.getHeadBean(ScoreCardActivity.this, null);
                // The unfinished card is requested as seen by toMemberId.
                result = service.cardInfo(head, unFinishedScorecardID, toMemberId);
                break;
        }
        return result;
    }

    /**
     * Copies one player's per-hole strokes and putts into front and back TotBeans on the given
     * UserScore. Indexes 0 to 8 go to the out bean with nine type 1 and front-nine info, the rest
     * to the in bean with type 2 and back-nine info; each hole keeps its stored number, par,
     * strokes and putts, with -1 putts passed on unchanged.
     */
    private void setParterCardInfo(UserScore userScore, List<Integer> list, List<Integer> pushList) {
        final TotBean outTotBean = new TotBean();//前九洞
        final TotBean inTotBean = new TotBean();//后九洞
        final List<Hole> inHoleList = new ArrayList<Hole>();
        outTotBean.setHoleList(new ArrayList<Hole>());
        inTotBean.setHoleList(inHoleList);

        // Without a hole list both beans stay empty; the in bean always gets a list, which stays
        // empty for a 9-hole round.
        if (scoreMessage != null && scoreMessage.getHoleList() != null) {
            for (int i = 0; i < scoreMessage.getHoleList().size(); i++) {

                if (i <= 8) {
                    //OutBean
                    outTotBean.setNinetype(1);
                    Ninecourseinfo nine1 = new Ninecourseinfo();
                    nine1.setNineName(scoreMessage.getPre_hole_name());
                    nine1.setNineId(scoreMessage.getPre_hole_id());
                    outTotBean.setNinecourseinfo(nine1);


                    Hole outHole = new Hole();
                    // If the stored hole number cannot be read, the position within the nine is
                    // used instead.
                    try {
                        outHole.setHole(scoreMessage.getHoleList().get(i).getHole());
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        outHole.setHole(i + 1);
                    }

                    outHole.setPoleNumb(list.get(i));
                    outHole.setPar(scoreMessage.getHoleList().get(i).getPar());
                    outHole.setPushNum(pushList.get(i));
                    outTotBean.getHoleList().add(outHole);

                } else {
                    //InBean
                    inTotBean.setNinetype(2);
                    Ninecourseinfo nine2 = new Ninecourseinfo();
                    nine2.setNineId(scoreMessage.getNext_hole_id());
                    nine2.setNineName(scoreMessage.getNext_hole_name());
                    inTotBean.setNinecourseinfo(nine2);


                    Hole inHole = new Hole();
                    try {
                        inHole.setHole(scoreMessage.getHoleList().get(i).getHole());
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        inHole.setHole(i + 1 - 9);
                    }

                    inHole.setPoleNumb(list.get(i));
                    inHole.setPushNum(pushList.get(i));
                    inHole.setPar(scoreMessage.getHoleList().get(i).getPar());
                    inTotBean.getHoleList().add(inHole);

                }
            }
        }

        userScore.setOutBean(outTotBean);
        userScore.setInBean(inTotBean);
    }

    @Override
    public void doProcessData(int connection, Object... params) {
        // Handles replies: a failed par change only reports the error, a save either closes the
        // screen or falls back to the local table, and an unfinished card is rebuilt into
        // scoreMessage and drawn.
        switch (connection) {
            case SETPAR:
                AckBean data1 = (AckBean) params[1];
                if (data1 != null) {
                    if (!data1.isSetSuccess()) {
                        ShowUtil.handleError(this, this, mConnectionTask, data1.getErr());
                    }
                }
                break;
            case ALLSCORE:
                AckBean data = (AckBean) params[1];
                if (data != null) {
                    if (data.isSetSuccess()) {
                        // A successful save closes the screen with RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ShowUtil.handleError(this, this, mConnectionTask, data.getErr());

                        // A rejected save updates the local table: an existing row for the card is
                        // deleted, otherwise the card is stored as JSON; either way the screen
                        // closes with RESULT_OK.
                        try {
                            ScorecardDao scoreDao = new ScorecardDao(this);
                            List<String> list = scoreDao.queryData("card_id", "" + cardInfo.getCardId());
                            if (list != null && !list.isEmpty()) {
                                scoreDao.deleteData("card_id", "" + cardInfo.getCardId());
                            } else {
                                scoreDao.insertData(JSON.toJSONString(cardInfo), cardInfo.getCardId());
                            }
                            setResult(RESULT_OK);
                            finish();
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                }
                break;
            case GET_CARD_INFORMATION:
                // A null reply leaves scoreMessage null; afterProcess still dismisses the loading
                // dialog.
                if (params[1] == null) {
                    return;
                }
                CardInfo cardInfo = (CardInfo) params[1];
                cn.com.valralia.tf.Error err = cardInfo.getErr();
                if (err != null && err.getCode() != 0) {
                    ShowUtil.handleError(this, this, mConnectionTask, err);
                    dismissLoadingDialog();
                    return;
                }
                // An empty user score list builds nothing. Otherwise the round is rebuilt from the
                // reply: out holes then in holes, nine ids and names from the first user's beans,
                // one partner per user score and the editable-par flag.
                if (cardInfo.getUserScoreList() != null && !cardInfo.getUserScoreList().isEmpty()) {

                    try {
                        // The last back-nine hole number is kept for the preview; without
                        // back-nine holes the failure is logged and the earlier value stays.
                        lastHoleNum = cardInfo.getInHoleList().get(cardInfo.getInHoleListSize() - 1).getHole();
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }

                    // The new round takes club, date and card id from the intent extras rather
                    // than from the reply.
                    scoreMessage = new ScoreMessage();
                    scoreMessage.setClub_id(club_id);
                    scoreMessage.setScore_date(tee_date);
                    scoreMessage.setScoreCardId(unFinishedScorecardID);

                    if (cardInfo.getOutHoleList() != null && cardInfo.getOutHoleListSize() > 0) {

                        scoreMessage.setPre_hole_id(cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineId());
                        scoreMessage.getHoleList().addAll(cardInfo.getOutHoleList());
                        scoreMessage.setPre_hole_name(cardInfo.getUserScoreList().get(0).getOutBean().getNinecourseinfo().getNineName());
                    }

                    if (cardInfo.getInHoleList() != null) {
                        scoreMessage.setNext_hole_id(cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineId());
                        scoreMessage.getHoleList().addAll(cardInfo.getInHoleList());
                        scoreMessage.setNext_hole_name(cardInfo.getUserScoreList().get(0).getInBean().getNinecourseinfo().getNineName());
                    }

                    // Each saved user score becomes a partner with its nickname and id, in reply
                    // order, which is also the row order of the arrays.
                    for (int i = 0; i < cardInfo.getUserScoreListSize(); i++) {
                        UserScore userScore = cardInfo.getUserScoreList().get(i);
                        Parner parner = new Parner();
                        parner.setNick(userScore.getNick());
                        parner.setParnerId(userScore.getId());
                        scoreMessage.getUserList().add(parner);
                    }
                    scoreMessage.getUserScoreList().addAll(cardInfo.getUserScoreList());
                    // A modifypar of 1 enables par editing on every page.
                    scoreMessage.setSelfCreateClub(cardInfo.getModifypar() == 1);

                    // Player and hole counts come from the reply, so the arrays are sized before
                    // dealScorecardData writes the saved scores into them.
                    golferNumber = scoreMessage.getUserList().size();
                    plannedHoleNum = scoreMessage.getHoleList().size();
                    initializeArray();
                    dealScorecardData();
                }
                break;
        }
    }

    @Override
    public void afterProcess(int connection, Object... params) {
        // Closes the loading dialog opened for the card request, then hands over to the base
        // class.
        if (connection == GET_CARD_INFORMATION) {
            dismissLoadingDialog();
        }
        super.afterProcess(connection, params);
    }

    @Override
    public void doProcessError(int connection, String errMsg) {
        // When the save request fails, the same local-table step as for a rejected save runs and
        // the screen closes; other failures get only the base handling.
        super.doProcessError(connection, errMsg);
        switch (connection) {
            case ALLSCORE:
                try {
                    ScorecardDao scoreDao = new ScorecardDao(this);
                    List<String> list = scoreDao.queryData("card_id", "" + cardInfo.getCardId());
                    if (list != null && !list.isEmpty()) {
                        scoreDao.deleteData("card_id", "" + cardInfo.getCardId());
                    } else {
                        scoreDao.insertData(JSON.toJSONString(cardInfo), cardInfo.getCardId());
                    }
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                }
                break;
        }
    }

}
