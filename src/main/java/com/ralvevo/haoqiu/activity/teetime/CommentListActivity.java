/*
 * Shows all the reviews of one golf club: a header with overall and per-aspect star ratings, and a
 * paged list of individual comments with a footer row for loading more. onCreate reads the club
 * id, builds the header and footer, and calls run(CLUB_COMMENT_LIST). doDataConnection loads local
 * remark names and requests one page, and doProcessData takes a Comment from data[1], fills the
 * header and replaces or extends the list. Scrolling to the footer while idle posts message 0,
 * which raises pageNo and repeats the request, and isAddrefresh blocks further triggers until a
 * response is processed. Posting a review, after a login if needed, reloads page 1 and makes
 * leaving this screen report RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommentAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.teetime.Comment;
import com.ralvevo.haoqiu.domain.teetime.Comments;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.CommentUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 球会的所有球评
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * Request type passed to run and matched in doDataConnection and doProcessData.
     */
    private static final int CLUB_COMMENT_LIST = 1;

    private ImageView back;
    private TextView add;

    private TextView tTitle;
    private TextView tDifficultlyLevel, tGrassLevel, tSceneryLevel, tServiceLevel;

    /**球会ID*/
    private String clubId;

    /**
     * Data list from the latest response that had a total level and at least one comment.
     * Responses without those leave it as it was, and the list-update step in doProcessData reads
     * whatever it holds.
     */
    private List<Comments> comment_list;

    /**页数*/
    private int pageNo = 1;
    /**一页数量*/
    private int pageSize = 20;

    /**
     * Rows handed to the adapter. A page-1 response replaces them with its own list, and later
     * pages are appended with addAll.
     */
    private List<Comments> listContents;
    private CommentAdapter adapter;

    private ListView listView;

    /**
     * Header row holding the rating stars and summary texts. Its child views are looked up through
     * head, not through the activity layout.
     */
    private View head;
    /**是否添加评论*/
    private boolean addComment = false;

    private ImageView commentStar1, commentStar2, commentStar3, commentStar4, commentStar5;
    private ImageView difficultlyStar1, difficultlyStar2, difficultlyStar3, difficultlyStar4, difficultlyStar5;
    private ImageView sceneryStar1, sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5;
    private ImageView grassStar1, grassStar2, grassStar3, grassStar4, grassStar5;
    private ImageView serviceStar1, serviceStar2, serviceStar3, serviceStar4, serviceStar5;

    private TextView tv_count_comment, tv_total_level;

    private Button refresh;
    private ProgressBar running;

    private Bundle bundle;

    private LinearLayout loading;

    /**
     * Footer row inflated from R.layout.load. Its loading and load_over children switch between a
     * loading indicator and an end-of-list message.
     */
    private View moreView;

    private TextView load_over;

    /**总评论数*/
    private int count = 0;
    /**是否刷新*/
    private boolean isAddrefresh = true;

    /**
     * Remark names from UserManager, keyed by member id. They are reloaded on every page request
     * and replace a commenter's display name where an entry exists.
     */
    private Hashtable<Integer, String> hs_user_remark_name;
    /**
     * Bound to the main looper, so sendEmptyMessage from the scroll callback starts the load only
     * after that callback returns.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 没有正在进行的请求时加载下一页
                    if (!mConnectionTask.isConnection()) {
                        // If a request is still running, the message is dropped and pageNo stays
                        // the same. isAddrefresh then stays false until that request reaches
                        // doProcessData.
                        pageNo++;
                        running.setVisibility(View.VISIBLE);
                        run(CLUB_COMMENT_LIST);
                    }
                    break;
            }
        }
    };
    /**
     * The int id is sent as a string extra because onCreate reads it with getString("clubId"); for
     * example, 42 becomes "42".
     */
    public static void startIntentActivity(Context context, int clubId) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("clubId", "" + clubId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        head = View.inflate(this, R.layout.head_listview_comment, null);
        tTitle = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        tTitle.setText(getResources().getString(R.string.text_club_repuation));

        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        add = (TextView) findViewById(R.id.titlebar_right_btn);
        add.setText(getResources().getString(R.string.text_add_repulation));
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(this);
        //获取球会ID
        bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the activity must be started with extras, as
        // startIntentActivity does.
        clubId = bundle.getString("clubId");
        commentStar1 = (ImageView) head.findViewById(R.id.commentStar1);
        commentStar2 = (ImageView) head.findViewById(R.id.commentStar2);
        commentStar3 = (ImageView) head.findViewById(R.id.commentStar3);
        commentStar4 = (ImageView) head.findViewById(R.id.commentStar4);
        commentStar5 = (ImageView) head.findViewById(R.id.commentStar5);

        difficultlyStar1 = (ImageView) head.findViewById(R.id.difficultlyStar1);
        difficultlyStar2 = (ImageView) head.findViewById(R.id.difficultlyStar2);
        difficultlyStar3 = (ImageView) head.findViewById(R.id.difficultlyStar3);
        difficultlyStar4 = (ImageView) head.findViewById(R.id.difficultlyStar4);
        difficultlyStar5 = (ImageView) head.findViewById(R.id.difficultlyStar5);

        sceneryStar1 = (ImageView) head.findViewById(R.id.sceneryStar1);
        sceneryStar2 = (ImageView) head.findViewById(R.id.sceneryStar2);
        sceneryStar3 = (ImageView) head.findViewById(R.id.sceneryStar3);
        sceneryStar4 = (ImageView) head.findViewById(R.id.sceneryStar4);
        sceneryStar5 = (ImageView) head.findViewById(R.id.sceneryStar5);

        grassStar1 = (ImageView) head.findViewById(R.id.grassStar1);
        grassStar2 = (ImageView) head.findViewById(R.id.grassStar2);
        grassStar3 = (ImageView) head.findViewById(R.id.grassStar3);
        grassStar4 = (ImageView) head.findViewById(R.id.grassStar4);
        grassStar5 = (ImageView) head.findViewById(R.id.grassStar5);

        serviceStar1 = (ImageView) head.findViewById(R.id.serviceStar1);
        serviceStar2 = (ImageView) head.findViewById(R.id.serviceStar2);
        serviceStar3 = (ImageView) head.findViewById(R.id.serviceStar3);
        serviceStar4 = (ImageView) head.findViewById(R.id.serviceStar4);
        serviceStar5 = (ImageView) head.findViewById(R.id.serviceStar5);




        /**球会难度*/
        tDifficultlyLevel = (TextView) head.findViewById(R.id.difficultlyLevel);
        /**球道草质*/
        tGrassLevel = (TextView) head.findViewById(R.id.grassLevel);
        /**球会服务*/
        tServiceLevel = (TextView) head.findViewById(R.id.serviceLevel);
        /**球道风景*/
        tSceneryLevel = (TextView) head.findViewById(R.id.sceneryLevel);
        tv_count_comment = (TextView) head.findViewById(R.id.tv_count_comment);
        tv_total_level = (TextView) head.findViewById(R.id.tv_total_level);
        listView = (ListView) findViewById(R.id.lListView);
        moreView = getLayoutInflater().inflate(R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The footer starts hidden until the paging logic shows it.
        listView.addHeaderView(head);
        listView.addFooterView(moreView);
        moreView.setVisibility(View.GONE);
        listContents = new ArrayList<Comments>();
        adapter = new CommentAdapter(this);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setOnScrollListener(this);
        running.setVisibility(View.VISIBLE);
        // First load of page 1 with the spinner shown. doProcessData or doProcessError hides the
        // spinner again.
        run(CLUB_COMMENT_LIST);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Object doDataConnection(int type, Object... data) throws Exception {
        switch (type) {
            case CLUB_COMMENT_LIST:
                //获取用户数据
                hs_user_remark_name = UserManager.getHashUser(this);
                //获取球会评论
                return TeetimeService.getClubComment(clubId, "" + pageNo, "" + pageSize);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... data) {
        // Every response clears the spinner and retry button and re-enables load-more scrolling,
        // before the type is examined.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        isAddrefresh = true;
        switch (type) {
            case CLUB_COMMENT_LIST:
                // A null result, or one without total_level, takes the default-rating branch
                // below.
                Comment comment = (Comment) data[1];
                //显示综合等级

                if (comment != null && comment.getTotal_level() != null) {
                    // Levels arrive as strings and are parsed with Float.valueOf before the stars
                    // are set.
                    float total_level = Float.valueOf(comment.getTotal_level());
                    CommentUtils.parseIcon_BIG(commentStar1, commentStar2, commentStar3, commentStar4, commentStar5, total_level);
                    // A response with a total level but no comments shows the "load over" footer
                    // and returns early. The aspect stars, count texts and adapter are then left
                    // as they were.
                    if (comment.getData_list() == null || comment.getData_list().size() <= 0) {
                        moreView.setVisibility(View.VISIBLE);
                        load_over.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        return;
                    }
                    //显示难度等级
                    float difficultly_level = Float.valueOf(comment.getDifficulty_level());
                    CommentUtils.parseIcon(difficultlyStar1, difficultlyStar2, difficultlyStar3, difficultlyStar4, difficultlyStar5, difficultly_level);
                    tDifficultlyLevel.setText(StringUtils.getLevel(difficultly_level) + getResources().getString(R.string.text_level));

                    //显示风景等级
                    float scenery_level = Float.valueOf(comment.getScenery_level());
                    CommentUtils.parseIcon(sceneryStar1, sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, scenery_level);
                    tSceneryLevel.setText(StringUtils.getLevel(scenery_level) + getResources().getString(R.string.text_level));

                    //显示草质等级
                    float grass_level = Float.valueOf(comment.getGrass_level());
                    CommentUtils.parseIcon(grassStar1, grassStar2, grassStar3, grassStar4, grassStar5, grass_level);
                    tGrassLevel.setText(StringUtils.getLevel(grass_level) + getResources().getString(R.string.text_level));

                    //显示服务等级
                    float service_level = Float.valueOf(comment.getService_level());

                    CommentUtils.parseIcon(serviceStar1, serviceStar2, serviceStar3, serviceStar4, serviceStar5, service_level);
                    tServiceLevel.setText(StringUtils.getLevel(service_level) + getResources().getString(R.string.text_level));

                    //获取评论列表
                    comment_list = comment.getData_list();
                    // Swaps in the viewer's remark name for any commenter whose member id is a key
                    // in hs_user_remark_name. Names without an entry keep the display name from
                    // the server.
                    for (int i = 0; i < comment_list.size(); i++) {
                        //当hs_user_remark_name包含member_id时
                        if (hs_user_remark_name.containsKey(comment_list.get(i).getMember_id())) {
                            //设置与你相关的名字
                            comment_list.get(i).setDisplay_name(hs_user_remark_name.get(comment_list.get(i).getMember_id()));
                        }
                    }
                } else {
                    // With no rating data, every aspect shows five stars and a level of 100 as
                    // defaults.
                    CommentUtils.parseIcon_BIG(commentStar1, commentStar2, commentStar3, commentStar4, commentStar5, 5);
                    CommentUtils.parseIcon(difficultlyStar1, difficultlyStar2, difficultlyStar3, difficultlyStar4, difficultlyStar5, 5);
                    tDifficultlyLevel.setText(getResources().getString(R.string.text_repulation_level, 100));
                    CommentUtils.parseIcon(sceneryStar1, sceneryStar2, sceneryStar3, sceneryStar4, sceneryStar5, 5);
                    tSceneryLevel.setText(getResources().getString(R.string.text_repulation_level, 100));
                    CommentUtils.parseIcon(grassStar1, grassStar2, grassStar3, grassStar4, grassStar5, 5);
                    tGrassLevel.setText(getResources().getString(R.string.text_repulation_level, 100));
                    CommentUtils.parseIcon(serviceStar1, serviceStar2, serviceStar3, serviceStar4, serviceStar5, 5);
                    tServiceLevel.setText(100 + getResources().getString(R.string.text_level));
                }

                // This reads the comment_list field, not the current response, and repeating the
                // remark-name pass sets the same names again.
                if (comment_list != null && comment_list.size() > 0) {
                    //获取到的评论
                    for (int i = 0; i < comment_list.size(); i++) {
                        if (hs_user_remark_name.containsKey(comment_list.get(i).getMember_id())) {
                            //设置显示名字
                            comment_list.get(i).setDisplay_name(hs_user_remark_name.get(comment_list.get(i).getMember_id()));
                        }

                    }
                    //count=评论总数
                    count += comment_list.size();
                    //第一页
                    if (pageNo == 1) {
                        // A full page (20 of pageSize 20) means more may exist, so the footer
                        // stays hidden until the next bottom scroll. A short page, for example 7
                        // rows, shows "load over".
                        if (comment_list.size() == pageSize) {
                            moreView.setVisibility(View.GONE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                        //强制分配空间用list
                        listContents = new ArrayList<Comments>();
                        // The response's own list object becomes listContents, so later pages are
                        // appended to it with addAll.
                        listContents = comment_list;
                    } else {
                        // Later pages use the same full-page test. On a full page only moreView is
                        // hidden, and its children keep the visibility set by
                        // onScrollStateChanged.
                        if (comment_list.size() == pageSize) {
                            moreView.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                        listContents.addAll(comment_list);
                    }
                }
                // Summary texts come from the response itself. With comments they show
                // comment_count and total_level; without them they show zero comments and a level
                // of one hundred.
                if (comment != null) {
                    //如果评论列表不为null
                    if (comment.getData_list() != null && comment.getData_list().size() > 0) {
                        tv_count_comment.setText(comment.getComment_count() + getResources().getString(R.string.text_comment_count_comment));
                        tv_total_level.setText(getResources().getString(R.string.text_total_level) + "  " + StringUtils.getLevel(comment.getTotal_level()) + getResources().getString(R.string.text_level));
                    } else {
                        tv_count_comment.setText(getResources().getString(R.string.text_zero) + getResources().getString(R.string.text_comment_count_comment));
                        tv_total_level.setText(getResources().getString(R.string.text_total_level) + "  " + getResources().getString(R.string.text_one_hundred) + getResources().getString(R.string.text_level));
                    }

                }
                // The adapter is given the whole accumulated list on every response, not only the
                // new page.
                adapter.setListContents(listContents);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        // Shows the error and the retry button. The retry in onClick reissues the request through
        // mConnectionTask.
        super.doProcessError(type, error);
        ToastUtil.show(this, error);
        refresh.setVisibility(View.VISIBLE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // addComment is set in onActivityResult after a review was posted. Leaving then
                // reports RESULT_OK; otherwise the activity finishes with no result set.
                if (addComment) {
                    addComment = false;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // Retries through mConnectionTask.connection() rather than run(CLUB_COMMENT_LIST),
                // with pageNo unchanged.
                mConnectionTask.connection();
                break;
            case R.id.titlebar_right_btn:
                // Request code 1 comes back to onActivityResult to reload after posting. Code 2
                // comes back after login and then opens CommentActivity.
                if (UserManager.isLogin(this)) {
                    Intent intent = new Intent(CommentListActivity.this, CommentActivity.class);
                    intent.putExtra("club_id", clubId);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(CommentListActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so it is zero only when the list has no
        // rows at all.
        if (view.getCount() == 0)
            return;
        if (isAddrefresh) {
            // Fires when scrolling stops with the last row, the footer, visible. For example,
            // header + 20 comments + footer gives 22 rows, so a last visible position of 21
            // triggers the load.
            if (view.getCount() - 1 == view.getLastVisiblePosition() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isAddrefresh = false;
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results lead to any action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // After a review is posted, the list reloads from page 1 so the first-page
                    // branch replaces listContents and the header ratings are refreshed.
                    addComment = true;
                    pageNo = 1;
                    running.setVisibility(View.VISIBLE);
                    run(CLUB_COMMENT_LIST);
                    break;
                case 2:
                    // Login succeeded, so the flow continues to the review screen with request
                    // code 1.
                    Intent intent = new Intent(CommentListActivity.this, CommentActivity.class);
                    intent.putExtra("club_id", clubId);
                    startActivityForResult(intent, 1);
                    break;
                // Codes 5 and 19 both call adapter.toMember(this).
                case 5:
                    adapter.toMember(this);
                    break;
                case 19:
                    adapter.toMember(this);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key mirrors the back button. finish() has already been called when
                // super.onKeyDown runs.
                if (addComment) {
                    addComment = false;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
