/*
 * Shows a commodity's comments in three tabs for levels 1, 2 and 3, each with its own list view,
 * adapter, loaded list, page counter and footer view. Opening the screen selects level 1, which
 * requests page 1, and each other tab requests its first page when it is first selected; scrolling
 * a list to its footer posts a message to mHandler, which requests the next page. Every request
 * goes through run with COMMODITY_COMMENT_LIST: doDataConnection fetches the page for
 * commodity_id, page_no and comment_level, and doProcessData merges it into the list of whichever
 * tab flag is set. Because the flags good, middle and low, page_no and comment_level are shared by
 * all these steps, they must name the same tab while a request runs. Level 1's first page also
 * carries per-level totals, which setTotal turns into percentages, bar widths and button labels.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommodityCommentAdapter;
import com.ralvevo.haoqiu.domain.commodity.CommodityComment;
import com.ralvevo.haoqiu.domain.commodity.CommodityCommentBase;
import com.ralvevo.haoqiu.domain.commodity.CommodityCommentTotal;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * 商品评论
 *
 */
public class CommodityCommentActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Starts the screen for one commodity. The id travels in the "commodity_id" extra, which
     * onCreate reads back through requireNonNull on the extras bundle, so an intent with no extras
     * fails there.
     */
    public static void start(Context context, int cid) {
        Intent starter = new Intent(context, CommodityCommentActivity.class);
        starter.putExtra("commodity_id", cid);
        context.startActivity(starter);
    }

    /**
     * Request flag handed to run and passed back to doDataConnection and doProcessData, which
     * switch on it and ignore any other value.
     */
    private static final int COMMODITY_COMMENT_LIST = 1;
    private int commodity_id;
    /**
     * Page number of the request being sent or processed. It is copied from one of the per-tab
     * counters right before each run, and doProcessData compares it with 1 to choose between
     * replacing and appending.
     */
    private int page_no;
    /**
     * Selected tab. getGood, getMiddle, getLow and mHandler each set exactly one of these to true.
     * doProcessData, onScroll and onScrollStateChanged check them in the order good, middle, low.
     */
    private boolean good = false, middle = false, low = false;


    private Button bt_good, bt_middle, bt_low, refresh;
    private ProgressBar running;
    private TextView good_view, middle_view, low_view, tv_empty;
    private FrameLayout fl_good_reputation, fl_good_view;
    private TextView tv_good_reputation, tv_good_reputation1,
            tv_middle_reputation, tv_low_reputation;
    private ListView lv_good_comment, lv_middle_comment, lv_low_comment;

    /**
     * Level sent to the service: 1 for the good tab, 2 for middle and 3 for low, as set by the get
     * methods and mHandler.
     */
    private int comment_level;
    /**
     * Last page requested per tab. A value of 0 means the tab was never loaded, and that is what
     * makes the get methods fetch page 1 on first selection.
     */
    private int good_page_no = 0, middle_page_no = 0,
            low_page_no = 0;
    private CommodityCommentAdapter good_adapter, low_adapter, middle_adapter;
    /**
     * Loaded comments per tab. Page 1 replaces the list with the one returned, and later pages are
     * appended to it.
     */
    private List<CommodityComment> good_list = new ArrayList<>(),
            middle_list = new ArrayList<>(), low_list = new ArrayList<>();
    /**
     * Set by setTotal when the totals list is non-empty. An empty first page then keeps tv_empty
     * hidden instead of showing it.
     */
    private boolean has_comment = false;

    /**
     * One footer per list: index 0 for good, 1 for middle and 2 for low. Each footer is switched
     * between hidden, loading and finished states.
     */
    private final List<View> footerList = new ArrayList<>();
    /**
     * Running count of comments received per tab. onScrollStateChanged compares it with the last
     * visible position to tell when the footer row has come into view.
     */
    private int good_count = 0, middle_count = 0, low_count = 0;
    /**
     * Member id to remark name map. doDataConnection reloads it on each request, and it is used to
     * replace the display names of comments.
     */
    private Hashtable<Integer, String> hs_user_remark_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_comment);
        TextView titleText = findViewById(R.id.center_text);
        running = findViewById(R.id.running);
        refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        String text = getResources().getString(R.string.text_reputation);
        titleText.setText(text);
        ImageView ig_back = findViewById(R.id.back);
        ig_back.setVisibility(View.VISIBLE);
        ig_back.setOnClickListener(this);
        tv_good_reputation = findViewById(R.id.tv_good_reputation);
        tv_good_reputation1 = findViewById(R.id.tv_good_reputation1);
        fl_good_view = findViewById(R.id.fl_good_view);
        good_view = findViewById(R.id.good_view);
        tv_middle_reputation = findViewById(R.id.tv_middle_reputation);
        middle_view = findViewById(R.id.middle_view);
        tv_low_reputation = findViewById(R.id.tv_low_reputation);
        low_view = findViewById(R.id.low_view);
        bt_good = findViewById(R.id.bt_good);
        bt_middle = findViewById(R.id.bt_middle);
        bt_low = findViewById(R.id.bt_low);
        lv_good_comment = findViewById(R.id.lv_good_comment);
        lv_middle_comment = findViewById(R.id.lv_middle_comment);
        lv_low_comment = findViewById(R.id.lv_low_comment);
        for (int index = 0; index < 3; index++) {
            View footerView = getLayoutInflater().inflate(R.layout.load, null);
            tv_empty = findViewById(R.id.tv_empty);
            fl_good_reputation = findViewById(R.id.fl_good_reputation);
            footerList.add(footerView);
        }
        // Footers are added before the adapters are set, as older platform versions of ListView
        // require.
        lv_good_comment.addFooterView(footerList.get(0));
        lv_middle_comment.addFooterView(footerList.get(1));
        lv_low_comment.addFooterView(footerList.get(2));
        good_adapter = new CommodityCommentAdapter(this);
        middle_adapter = new CommodityCommentAdapter(this);
        low_adapter = new CommodityCommentAdapter(this);
        lv_good_comment.setAdapter(good_adapter);
        lv_middle_comment.setAdapter(middle_adapter);
        lv_low_comment.setAdapter(low_adapter);
        // All three lists share this listener. The callbacks tell the lists apart only by the
        // selected-tab flag, not by the view argument.
        lv_good_comment.setOnScrollListener(this);
        lv_middle_comment.setOnScrollListener(this);
        lv_low_comment.setOnScrollListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        commodity_id = Objects.requireNonNull(bundle).getInt("commodity_id");
        bt_good.setOnClickListener(this);
        // The level buttons stay disabled until setTotal enables them. That happens only when
        // level 1's first page arrives with a non-null totals list.
        bt_good.setEnabled(false);
        bt_middle.setOnClickListener(this);
        bt_middle.setEnabled(false);
        bt_low.setOnClickListener(this);
        bt_low.setEnabled(false);
        // This call issues the first request. good is still false here, so getGood does not take
        // its early return.
        getGood();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, the visible tab's adapter is rebound. For the middle and low
        // lists, remark names from the latest fetched map are applied again first.
        if (null != good_list && !good_list.isEmpty()) {
            if (good) {
                good_adapter.setData(good_list);
                good_adapter.notifyDataSetChanged();
            }
        }
        if (null != middle_list && !middle_list.isEmpty()) {
            for (int i = 0; i < middle_list.size(); i++) {
                if (hs_user_remark_name.containsKey(middle_list.get(i)
                        .getMember_id())) {
                    middle_list.get(i).setDisplay_name(
                            hs_user_remark_name.get(middle_list.get(i)
                                    .getMember_id()));
                }
            }
            if (middle) {
                middle_adapter.setData(middle_list);
                middle_adapter.notifyDataSetChanged();
            }
        }
        if (null != low_list && !low_list.isEmpty()) {
            for (int i = 0; i < low_list.size(); i++) {
                if (hs_user_remark_name.containsKey(low_list.get(i)
                        .getMember_id())) {
                    low_list.get(i).setDisplay_name(
                            hs_user_remark_name.get(low_list.get(i)
                                    .getMember_id()));
                }
            }
            if (low) {
                low_adapter.setData(low_list);
                low_adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Object doDataConnection(int iFlag, Object... param) throws Exception {
        CommodityCommentBase commodity_comment = null;
        switch (iFlag) {
            case COMMODITY_COMMENT_LIST:
                // The remark map is reloaded with every page, so a name changed in the meantime
                // shows in the page being fetched.
                hs_user_remark_name = UserManager.getHashUser(this);
                commodity_comment = CommodityService.getCommodityComment(
                        commodity_id, page_no, comment_level);
                break;
            default:
                break;
        }
        // Returns null for any other flag.
        return commodity_comment;
    }

    @Override
    public void doProcessData(int iFlag, Object... param) {
        // The spinner is hidden first, whatever the flag or result.
        running.setVisibility(View.GONE);
        switch (iFlag) {
            case COMMODITY_COMMENT_LIST:
                // The fetched page arrives at index 1 of param. A null page leaves the lists,
                // counters and footers unchanged.
                CommodityCommentBase commodity_comment_base = (CommodityCommentBase) param[1];
                if (null != commodity_comment_base) {
                    if (null != commodity_comment_base.getData_list()
                            && !commodity_comment_base.getData_list().isEmpty()) {
                        // Each comment whose author has a remark name gets that name as its
                        // display name.
                        for (int i = 0; i < commodity_comment_base.getData_list()
                                .size(); i++) {
                            if (hs_user_remark_name
                                    .containsKey(commodity_comment_base
                                            .getData_list().get(i)
                                            .getMember_id())) {
                                commodity_comment_base
                                        .getData_list()
                                        .get(i)
                                        .setDisplay_name(
                                                hs_user_remark_name
                                                        .get(commodity_comment_base
                                                                .getData_list()
                                                                .get(i)
                                                                .getMember_id()));
                            }
                        }
                    }
                    // The three branches differ only in the list, counter, adapter and footer
                    // index (0, 1 or 2) they use. Only the good branch also handles totals.
                    if (good) {
                        // Only level 1's first page updates the totals. The percentages, bars and
                        // button labels therefore appear only after the good tab's first load.
                        if (page_no == 1) {
                            ArrayList<CommodityCommentTotal> total_list = commodity_comment_base
                                    .getTotal_list();
                            if (null != total_list) {
                                setTotal(total_list);
                            }
                        }
                        List<CommodityComment> data_list = commodity_comment_base
                                .getData_list();
                        // Counts items received. onScrollStateChanged compares this with the last
                        // visible position.
                        good_count += data_list.size();
                        if (!data_list.isEmpty()) {
                            if (page_no == 1) {
                                // Page 1 takes the returned list object itself, so later pages are
                                // appended into that object.
                                good_list = data_list;
                            } else {
                                good_list.addAll(data_list);
                            }
                            // Pages hold up to 20 items, so a first page shorter than 20 is
                            // everything and the footer is hidden; for example, 12 comments on
                            // page 1 means no further paging. A full first page, or any non-empty
                            // later page, shows the footer with both its loading and load_over
                            // children visible.
                            if (page_no == 1 && data_list.size() < 20) {
                                footerList.get(0).setVisibility(View.GONE);
                            } else {
                                footerList.get(0).findViewById(R.id.loading)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(0).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(0).setVisibility(View.VISIBLE);
                            }
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            // An empty first page means this level has no comments. tv_empty is
                            // shown only when the totals reported no comments at all.
                            if (page_no == 1) {
                                footerList.get(0).setVisibility(View.GONE);
                                if (has_comment) {
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty later page marks the end of the list: loading is hidden
                                // and load_over is shown.
                                footerList.get(0)
                                        .findViewById(R.id.loading)
                                        .setVisibility(View.GONE);
                                footerList.get(0).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(0).setVisibility(View.VISIBLE);
                            }
                        }
                        // The adapter is rebound after every answer, empty pages included.
                        good_adapter.setData(good_list);
                        good_adapter.notifyDataSetChanged();
                    } else if (middle) {
                        List<CommodityComment> data_list = commodity_comment_base
                                .getData_list();
                        middle_count += data_list.size();
                        if (!data_list.isEmpty()) {
                            if (page_no == 1) {
                                middle_list = data_list;
                            } else {
                                middle_list.addAll(data_list);
                            }
                            if (page_no == 1 && data_list.size() < 20) {
                                footerList.get(1).setVisibility(View.GONE);
                            } else {
                                footerList.get(1)
                                        .findViewById(R.id.loading)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(1).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(1).setVisibility(View.VISIBLE);
                            }
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            if (page_no == 1) {
                                footerList.get(1).setVisibility(View.GONE);
                                if (has_comment) {
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                footerList.get(1)
                                        .findViewById(R.id.loading)
                                        .setVisibility(View.GONE);
                                footerList.get(1).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(1).setVisibility(View.VISIBLE);
                            }
                        }
                        middle_adapter.setData(middle_list);
                        middle_adapter.notifyDataSetChanged();
                    } else if (low) {
                        List<CommodityComment> data_list = commodity_comment_base
                                .getData_list();
                        low_count += data_list.size();
                        if (!data_list.isEmpty()) {
                            if (page_no == 1) {
                                low_list = data_list;
                            } else {
                                low_list.addAll(data_list);
                            }
                            if (page_no == 1 && data_list.size() < 20) {
                                footerList.get(2).setVisibility(View.GONE);
                            } else {
                                footerList.get(2)
                                        .findViewById(R.id.loading)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(2).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(2).setVisibility(View.VISIBLE);
                            }
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            if (page_no == 1) {
                                footerList.get(2).setVisibility(View.GONE);
                                if (has_comment) {
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                footerList.get(2)
                                        .findViewById(R.id.loading)
                                        .setVisibility(View.GONE);
                                footerList.get(2).findViewById(R.id.load_over)
                                        .setVisibility(View.VISIBLE);
                                footerList.get(2).setVisibility(View.VISIBLE);
                            }
                        }
                        low_adapter.setData(low_list);
                        low_adapter.notifyDataSetChanged();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drops a page request still running for the tab left, so that its answer never lands in the
     * tab now selected, and gives that tab its page number back, so it asks for the page again.
     */
    private void dropRunningPage() {
        if (mConnectionTask.isConnection()) {
            againWork();
            running.setVisibility(View.GONE);
            if (comment_level == 1) good_page_no--; else if (comment_level == 2) middle_page_no--; else low_page_no--;
        }
    }

    /**
     * Selects level 1. The early return makes a repeated click on the selected tab do nothing, so
     * it neither restyles the tab nor requests again.
     */
    private void getGood() {
        if (good) {
            return;
        }
        dropRunningPage();
        good = true;
        middle = false;
        low = false;
        bt_good.setBackgroundResource(R.drawable.ic_commodity_comment_seleced);
        bt_middle.setBackgroundResource(R.drawable.ic_commodity_comment_default);
        bt_low.setBackgroundResource(R.drawable.ic_commodity_comment_default);

        bt_good.setTextColor(ContextCompat.getColor(this,R.color.white));
        bt_middle.setTextColor(ContextCompat.getColor(this,R.color.unclickable));
        bt_low.setTextColor(ContextCompat.getColor(this,R.color.unclickable));

        lv_good_comment.setVisibility(View.VISIBLE);
        lv_middle_comment.setVisibility(View.GONE);
        lv_low_comment.setVisibility(View.GONE);
        // First selection: the counter moves from 0 to 1 and page 1 is requested.
        if (good_page_no == 0) {
            good_page_no = 1;
            page_no = good_page_no;
            comment_level = 1;
            running.setVisibility(View.VISIBLE);
            run(COMMODITY_COMMENT_LIST);
        } else {
            // The tab is already loaded, so no request is made. page_no is set back to this tab's
            // counter, and the footer and empty view are rebuilt from the cached list.
            page_no = good_page_no;
            if (good_list.isEmpty()) {
                footerList.get(0).setVisibility(View.GONE);
                if (has_comment) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // This mirrors doProcessData's 20-item rule but only shows or hides the footer.
                // Its loading and load_over children keep whatever state they last had.
                if (page_no == 1 && good_list.size() < 20) {
                    footerList.get(0).setVisibility(View.GONE);
                } else {
                    footerList.get(0).setVisibility(View.VISIBLE);
                }
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as getGood, for level 2, middle_list and footer index 1.
     */
    private void getMiddle() {
        if (middle) {
            return;
        }
        dropRunningPage();
        middle = true;
        good = false;
        low = false;
        bt_good.setBackgroundResource(R.drawable.ic_commodity_comment_default);
        bt_middle
                .setBackgroundResource(R.drawable.ic_commodity_comment_seleced);
        bt_low.setBackgroundResource(R.drawable.ic_commodity_comment_default);

        bt_good.setTextColor(ContextCompat.getColor(this,R.color.unclickable));
        bt_middle.setTextColor(ContextCompat.getColor(this,R.color.white));
        bt_low.setTextColor(ContextCompat.getColor(this,R.color.unclickable));

        lv_good_comment.setVisibility(View.GONE);
        lv_middle_comment.setVisibility(View.VISIBLE);
        lv_low_comment.setVisibility(View.GONE);
        if (middle_page_no == 0) {
            middle_page_no = 1;
            page_no = middle_page_no;
            comment_level = 2;
            running.setVisibility(View.VISIBLE);
            run(COMMODITY_COMMENT_LIST);
        } else {
            page_no = middle_page_no;
            if (middle_list.isEmpty()) {
                footerList.get(1).setVisibility(View.GONE);
                if (has_comment) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (page_no == 1 && middle_list.size() < 20) {
                    footerList.get(1).setVisibility(View.GONE);
                } else {
                    footerList.get(1).setVisibility(View.VISIBLE);
                }
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same steps as getGood, for level 3, low_list and footer index 2.
     */
    private void getLow() {
        if (low) {
            return;
        }
        dropRunningPage();
        low = true;
        middle = false;
        good = false;
        bt_good.setBackgroundResource(R.drawable.ic_commodity_comment_default);
        bt_middle.setBackgroundResource(R.drawable.ic_commodity_comment_default);
        bt_low.setBackgroundResource(R.drawable.ic_commodity_comment_seleced);

        bt_good.setTextColor(ContextCompat.getColor(this,R.color.unclickable));
        bt_middle.setTextColor(ContextCompat.getColor(this,R.color.unclickable));
        bt_low.setTextColor(ContextCompat.getColor(this,R.color.white));

        lv_good_comment.setVisibility(View.GONE);
        lv_middle_comment.setVisibility(View.GONE);
        lv_low_comment.setVisibility(View.VISIBLE);
        if (low_page_no == 0) {
            low_page_no = 1;
            page_no = low_page_no;
            comment_level = 3;
            running.setVisibility(View.VISIBLE);
            run(COMMODITY_COMMENT_LIST);
        } else {
            page_no = low_page_no;
            if (low_list.isEmpty()) {
                footerList.get(2).setVisibility(View.GONE);
                if (has_comment) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (page_no == 1 && low_list.size() < 20) {
                    footerList.get(2).setVisibility(View.GONE);
                } else {
                    footerList.get(2).setVisibility(View.VISIBLE);
                }
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_good:
                getGood();
                break;
            case R.id.bt_middle:
                getMiddle();
                break;
            case R.id.bt_low:
                getLow();
                break;
            case R.id.refresh:
                // Retries the request that failed, in its own tab: the tab shown may have been
                // switched to an already loaded one since.
                int level = comment_level;
                // Clearing all three flags lets the chosen get method pass its early return, so it
                // restyles the tab and shows its list again.
                good = middle = low = false;
                if (level == 1) getGood(); else if (level == 2) getMiddle(); else getLow();
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // The retry uses comment_level and whatever page number page_no now holds.
                run(COMMODITY_COMMENT_LIST);
                break;
            default:
                break;
        }

    }

    /**
     * Fills in the totals area from the per-level counts. It also enables the level buttons and
     * sets has_comment.
     */
    private void setTotal(List<CommodityCommentTotal> total_list) {
        bt_good.setEnabled(true);
        bt_low.setEnabled(true);
        bt_middle.setEnabled(true);
        // These locals shadow the tab flags and hold counts here.
        int good = 0, middle = 0, low = 0;
        if (null != total_list && !total_list.isEmpty()) {
            has_comment = true;
            for (int i = 0; i < total_list.size(); i++) {
                // Entries with levels other than 1, 2 or 3 are ignored. If a level appears more
                // than once, its last entry wins.
                if (total_list.get(i).getComment_level() == 1) {
                    good = total_list.get(i).getComment_count();
                }
                if (total_list.get(i).getComment_level() == 2) {
                    middle = total_list.get(i).getComment_count();
                }
                if (total_list.get(i).getComment_level() == 3) {
                    low = total_list.get(i).getComment_count();
                }

            }
        } else {
            has_comment = false;
        }
        int count = good + middle + low;
        int good_percent = 0, middle_percent = 0, low_percent = 0;
        // A total of 0, from missing totals or all-zero counts, leaves every percentage at 0 and
        // avoids dividing by zero.
        if (count > 0) {
            // Example: counts 7, 2 and 1 give 70, 20 and 10. Math.rint rounds halves to even, so 1
            // of 8 (12.5) gives 12. The three values need not add up to 100: counts 1, 1 and 1
            // give 33 each.
            good_percent = (int) Math.rint((good * 100) / (double) count);
            middle_percent = (int) Math.rint((middle * 100) / (double) count);
            low_percent = (int) Math.rint((low * 100) / (double) count);
        }
        tv_good_reputation.setText(good_percent + "%");
        tv_good_reputation1.setText(good_percent + "%");
        tv_middle_reputation.setText(middle_percent + "%");
        tv_low_reputation.setText(low_percent + "%");

        fl_good_view.measure(0, 0);
        int good_view_width = fl_good_view.getWidth();
        // Bar widths scale the container width by each percentage. With a width of 300, 70% gives
        // 210 and 20% gives 60.
        good_view.setWidth((good_percent * good_view_width) / 100);
        middle_view.setWidth((middle_percent * good_view_width) / 100);
        low_view.setWidth((low_percent * good_view_width) / 100);
        fl_good_view.setVisibility(View.VISIBLE);
        // Each button label is a formatted string resource that takes that level's comment count.
        String text = getResources().getString(R.string.text_good_reputation,
                good);
        bt_good.setText(text);
        text = getResources().getString(R.string.text_middle_reputation,
                middle);
        bt_middle.setText(text);
        text = getResources().getString(R.string.text_low_reputation, low);
        bt_low.setText(text);
        fl_good_reputation.measure(0, 0);
        int width = fl_good_reputation.getWidth();
        int height = fl_good_reputation.getHeight();
        // Makes fl_good_reputation at least square by raising the smaller side's minimum to the
        // larger side. For example, 80 by 60 gets a minimum height of 80.
        if (width > height) {
            fl_good_reputation.setMinimumHeight(width);
        } else {
            fl_good_reputation.setMinimumWidth(height);
        }

    }

    @Override
    public void doProcessError(int iFlag, String msg) {
        super.doProcessError(iFlag, msg);
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.VISIBLE);
        ToastUtil.show(msg);
    }

    /**
     * Position of the last visible row for each tab, footer row included.
     */
    private int good_lastItem, middle_lastItem, low_lastItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (good) {
            good_lastItem = firstVisibleItem + visibleItemCount - 1;
        } else if (middle) {
            middle_lastItem = firstVisibleItem + visibleItemCount - 1;
        } else {
            low_lastItem = firstVisibleItem + visibleItemCount - 1;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (good) {
            if (good_lastItem == good_count && scrollState == 0) {
                footerList.get(0).setVisibility(View.VISIBLE);
                footerList.get(0).findViewById(R.id.loading)
                        .setVisibility(View.VISIBLE);
                footerList.get(0).findViewById(R.id.load_over)
                        .setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
        } else if (middle) {
            if (middle_lastItem == middle_count && scrollState == 0) {
                footerList.get(1).setVisibility(View.VISIBLE);
                footerList.get(1).findViewById(R.id.loading)
                        .setVisibility(View.VISIBLE);
                footerList.get(1).findViewById(R.id.load_over)
                        .setVisibility(View.GONE);
                mHandler.sendEmptyMessage(1);
            }
        } else {
            if (low_lastItem == low_count && scrollState == 0) {
                footerList.get(2).setVisibility(View.VISIBLE);
                footerList.get(2).findViewById(R.id.loading)
                        .setVisibility(View.VISIBLE);
                footerList.get(2).findViewById(R.id.load_over)
                        .setVisibility(View.GONE);
                mHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Runs on the main looper. Messages 0, 1 and 2 stand for levels 1, 2 and 3. Each message
     * selects its tab's flags and level, advances that tab's page counter and runs the request.
     * While a request is already in progress the message is dropped, and the footer keeps showing
     * loading until the next idle scroll at the bottom.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!mConnectionTask.isConnection()) {
                        good = true;
                        middle = false;
                        low = false;
                        comment_level = 1;
                        // The counter is advanced before the request is made. dropRunningPage
                        // steps it back if a tab switch cancels that request.
                        good_page_no++;
                        page_no = good_page_no;
                        running.setVisibility(View.VISIBLE);
                        run(COMMODITY_COMMENT_LIST);
                    }
                    break;
                case 1:
                    if (mConnectionTask.isConnection()) {
                        break;
                    }
                    good = false;
                    middle = true;
                    low = false;
                    comment_level = 2;
                    middle_page_no++;
                    page_no = middle_page_no;
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_COMMENT_LIST);
                    break;
                case 2:
                    if (mConnectionTask.isConnection()) {
                        break;
                    }
                    good = false;
                    middle = false;
                    low = true;
                    comment_level = 3;
                    low_page_no++;
                    page_no = low_page_no;
                    running.setVisibility(View.VISIBLE);
                    run(COMMODITY_COMMENT_LIST);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    if (good) {
                        good_adapter.toMember(CommodityCommentActivity.this);
                    }
                    if (middle) {
                        middle_adapter.toMember(CommodityCommentActivity.this);
                    }
                    if (low) {
                        low_adapter.toMember(CommodityCommentActivity.this);
                    }
                }
                break;
            case 19:
                if (resultCode == RESULT_OK) {
                    if (good) {
                        good_adapter.toMember(CommodityCommentActivity.this);
                    }
                    if (middle) {
                        middle_adapter.toMember(CommodityCommentActivity.this);
                    }
                    if (low) {
                        low_adapter.toMember(CommodityCommentActivity.this);
                    }
                }
                break;

            default:
                break;
        }
    }
}
