/*
 * Shows a paged list of comments on a coach's teaching, fetched 20 at a time, and lets the coach
 * answer a comment. onCreate reads the intent extras, builds the header and footer views and
 * requests page 1. doDataConnection makes the service call for a request code, and doProcessData
 * applies its result to the list, merging pages into comment_list and switching the footer between
 * its states. Scrolling to the bottom after a full page posts message 0 to mHandler, which
 * increments page_no and requests the next page. The inner adapter draws the rows and stores the
 * comment the coach picked in comment_id and deal_position, which the send button then uses to
 * post the reply.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.coach.Coach;
import com.ralvevo.haoqiu.domain.coach.CommentList;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RoundImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

public class TeachingCoachCommentActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {


    /**
     * Request codes passed to run; the same codes come back to doDataConnection, doProcessData and
     * doProcessError to pick the branch.
     */
    private static final int TEACHING_COACH_COMMENT_LIST = 1;
    private static final int TEACHING_COMMENT_REPLY = 2;

    private PullToRefreshListView lv_public_class;
    private ProgressBar running;
    private TextView tv_no_comment;
    private CoachCommentAdapter adapter;
    /**
     * 1-based page index sent to the service; pull-to-refresh resets it to 1 and mHandler advances
     * it before loading more.
     */
    private int page_no = 1;
    private int product_id;
    private int coach_id;
    /**
     * Rows gathered across pages; it is replaced with a fresh list only when page 1 returns rows,
     * and later pages and replies work on that same list.
     */
    private List<CommentList> comment_list;
    private View header;
    private EditText et_sendmessage;
    private RelativeLayout rl_input;
    private ImageButton btn_face;
    private Button btn_send;
    private RelativeLayout ll_facechoose;
    /**
     * Position of the last visible comment row, computed in onScroll and compared with count to
     * detect that the list bottom is reached.
     */
    private int lastItem;
    /**
     * Number of rows loaded so far; it stays a multiple of 20 only while every page came back
     * full, which is what the load-more check tests.
     */
    private int count = 0;
    private View moreView;
    private LinearLayout loading;
    private TextView load_over;
    /**
     * Id of the comment being answered, set by the reply button in the adapter and sent with
     * reply_content.
     */
    private int comment_id;
    private String reply_content;
    /**
     * Member whose head image was tapped last; onActivityResult opens that member's detail.
     */
    private int member_id;
    /**
     * Index into comment_list of the row being answered, used to write the reply result back to
     * that row.
     */
    private int deal_position;
    /**
     * Map from member id to display name, reloaded on every list request; a row whose member id
     * appears in it gets that name instead of its own.
     */
    private Hashtable<Integer, String> hs_remark_name;
    /**
     * Built from the extras; the adapter compares its id with the stored member_id to decide
     * whether reply controls are shown.
     */
    private final Coach coach = new Coach();
    /**
     * True means no header row is added to the list, which changes the row arithmetic in onScroll.
     */
    private boolean hide_head;

    /**
     * Message 0 asks for the next page; it is ignored while mConnectionTask.isConnection() returns
     * true, so repeated messages during that time do not advance page_no.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0 && !mConnectionTask.isConnection()) {
                page_no++;
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_COMMENT_LIST);
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_class);
        et_sendmessage = findViewById(R.id.et_sendmessage);
        // The send button is enabled only while the input holds text that StringUtils.isEmpty
        // accepts as non-empty.
        et_sendmessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_send.setEnabled(!StringUtils.isEmpty(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rl_input = findViewById(R.id.rl_input);
        // The reply bar starts hidden and appears only after a reply button is tapped in a row.
        rl_input.setVisibility(View.GONE);
        btn_face = findViewById(R.id.btn_face);
        btn_send = findViewById(R.id.btn_send);
        LinearLayout ll_biaoqin = findViewById(R.id.ll_biaoqin);
        ll_facechoose = findViewById(R.id.rl_facechoose);
        ll_facechoose.setVisibility(View.GONE);
        btn_face.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        btn_send.setEnabled(false);
        // requireNonNull throws if the activity was started without extras, and the later
        // getExtras calls rely on that check; missing keys read as 0, false or 0.0 by Bundle
        // defaults.
        int type = Objects.requireNonNull(getIntent().getExtras()).getInt("type");
        hide_head = getIntent().getExtras().getBoolean("hide_head");
        coach_id = getIntent().getExtras().getInt("coach_id");
        double star_level = getIntent().getExtras().getDouble("star_level");
        int comment_count = getIntent().getExtras().getInt("comment_count");
        product_id = getIntent().getExtras().getInt("product_id");
        tv_no_comment = findViewById(R.id.tv_no_comment);
        // Type 1 is the plain comment listing; any other value shows the ll_biaoqin panel and the
        // management title and empty text, while for type 1 the empty text depends on hide_head.
        if (type == 1) {
            ll_biaoqin.setVisibility(View.GONE);
            if (hide_head) {
                tv_no_comment.setText(getResources().getString(R.string.text_no_comment_data_tint));
            } else {
                tv_no_comment.setText(getResources().getString(R.string.text_no_coach_comment));
            }
        } else {
            ll_biaoqin.setVisibility(View.VISIBLE);
            tv_no_comment.setText(getResources().getString(R.string.text_no_manage_comment));
        }

        ImageView iv_back = findViewById(R.id.back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(this);
        coach.setCoach_id(coach_id);
        coach.setStar_level(star_level);
        coach.setComment_count(comment_count);
        TextView textview_s = findViewById(R.id.center_text);
        if (type == 1) {
            textview_s.setText(getResources().getString(R.string.text_comment_count_nums));
        } else {
            textview_s.setText(getResources().getString(R.string.text_my_comment_manage));
        }
        lv_public_class = findViewById(R.id.lv_public_class);
        running = findViewById(R.id.running);
        ((Button) findViewById(R.id.refresh)).setOnClickListener(this);
        // setCoach must come after coach.setCoach_id above, because it compares that id with the
        // stored member_id once and keeps the answer.
        adapter = new CoachCommentAdapter(TeachingCoachCommentActivity.this);
        adapter.setCoach(coach);
        lv_public_class.setAdapter(adapter);
        // The footer is added once before any data arrives; its loading and load_over children
        // switch between a "more to come" state and an end state.
        moreView = View.inflate(TeachingCoachCommentActivity.this, R.layout.load, null);
        loading = moreView.findViewById(R.id.loading);
        load_over = moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_public_class.addFooterView(moreView);
        // The header shows big stars and the total comment count taken from the extras; it joins
        // the list only when hide_head is false, which is why onScroll subtracts one more row in
        // that case.
        header = View.inflate(TeachingCoachCommentActivity.this, R.layout.teach_coach_comment_header, null);
        header.setVisibility(View.GONE);

        ImageView iv_star1 = header.findViewById(R.id.iv_star1);
        ImageView iv_star2 = header.findViewById(R.id.iv_star2);
        ImageView iv_star3 = header.findViewById(R.id.iv_star3);
        ImageView iv_star4 = header.findViewById(R.id.iv_star4);
        ImageView iv_star5 = header.findViewById(R.id.iv_star5);
        TextView tv_comment_count = header.findViewById(R.id.tv_comment_count);

        CoachUtils.setBigStarLevel(TeachingCoachCommentActivity.this, iv_star1, iv_star2, iv_star3, iv_star4, iv_star5, star_level);
        tv_comment_count.setText(getResources().getString(R.string.text_count_num_comment,comment_count));

        if (hide_head) {
            header.setVisibility(View.GONE);
        } else {
            lv_public_class.addHeaderView(header);
            header.setVisibility(View.VISIBLE);
        }

        lv_public_class.setOnScrollListener(this);
        // Pull-to-refresh restarts at page 1, so doProcessData replaces comment_list instead of
        // appending to it.
        lv_public_class.setOnRefreshListener(() -> {
            page_no = 1;
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_COMMENT_LIST);
        });
        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_COMMENT_LIST);
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public Object doDataConnection(int requestCode, Object... args) throws Exception {
        switch (requestCode) {
            case TEACHING_COACH_COMMENT_LIST:
                hs_remark_name=UserManager.getHashUser(TeachingCoachCommentActivity.this);
                return CoachService.getTeachingCommentList(coach_id,product_id, page_no, 20);
            case TEACHING_COMMENT_REPLY:
                return CoachService.replyTeachingComment(UserManager.getSessionId(TeachingCoachCommentActivity.this), comment_id, reply_content);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int requestCode, Object... args) {
        switch (requestCode) {
            case TEACHING_COACH_COMMENT_LIST:
                running.setVisibility(View.GONE);
                lv_public_class.onRefreshComplete();
                List<CommentList> teaching_comment_item = (List<CommentList>) args[1];
                if(teaching_comment_item!=null){
                    // Remark names override the display name of each matching row before the rows
                    // are stored or drawn.
                    for(int i=0;i<teaching_comment_item.size();i++){
                        if(hs_remark_name.containsKey(teaching_comment_item.get(i).getMember_id())){
                            teaching_comment_item.get(i).setDisplay_name(hs_remark_name.get(teaching_comment_item.get(i).getMember_id()));
                        }
                    }
                }
                // An empty first page hides the header and shows the empty text; a non-empty first
                // page reverses both, while an empty later page changes nothing.
                if (page_no == 1 && (teaching_comment_item == null || teaching_comment_item.isEmpty())) {
                    header.setVisibility(View.GONE);
                    tv_no_comment.setVisibility(View.VISIBLE);
                }
                if (teaching_comment_item != null && !teaching_comment_item.isEmpty()) {
                    if (page_no == 1) {
                        header.setVisibility(View.VISIBLE);
                        tv_no_comment.setVisibility(View.GONE);
                        // A new list on page 1 drops all rows of an earlier load, so a refresh
                        // does not duplicate rows.
                        comment_list = new ArrayList<>();
                        count = teaching_comment_item.size();
                        // Fewer than 20 rows on page 1 means there is only one page, so the footer
                        // is hidden entirely rather than showing the end state.
                        if (teaching_comment_item.size() < 20) {
                            moreView.setVisibility(View.GONE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                    } else {
                        // A short later page means the server has no more, so the footer switches
                        // to load_over; a full page keeps the loading state.
                        count += teaching_comment_item.size();
                        if (teaching_comment_item.size() < 20) {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            load_over.setVisibility(View.VISIBLE);
                        } else {
                            moreView.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                        }
                    }

                    comment_list.addAll(teaching_comment_item);
                    adapter.setData(comment_list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case TEACHING_COMMENT_REPLY:
                // On success, the row at deal_position gets the returned reply content and time; a
                // non-empty reply time makes getView show the reply text and hide that row's reply
                // button.
                CommentList reply_comment = (CommentList) args[1];
                if(reply_comment!=null){
                    comment_list.get(deal_position).setReply_content(reply_comment.getReply_content());
                    comment_list.get(deal_position).setReply_time(reply_comment.getReply_time());
                    et_sendmessage.setText("");
                    adapter.setData(comment_list);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * For list errors, a failed later page steps page_no back so the next idle scroll asks for the
     * same page again, and the footer is hidden; a failed page 1 leaves page_no at 1. Every error
     * is shown as a toast.
     */
    public void doProcessError(int requestCode, String errorMessage) {
        super.doProcessError(requestCode, errorMessage);
        running.setVisibility(View.GONE);
        if (requestCode == TEACHING_COACH_COMMENT_LIST) {
            lv_public_class.onRefreshComplete();
            if (page_no > 1) {
                page_no--;
                moreView.setVisibility(View.GONE);
            }
        }
        ToastUtil.show(errorMessage);
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) TeachingCoachCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.back:
                TeachingCoachCommentActivity.this.finish();
                break;
            case R.id.btn_face:
                // Switches between the face panel and the keyboard; the button icon changes to
                // show which one a tap will bring back.
                if (ll_facechoose.getVisibility() == View.VISIBLE) {
                    ll_facechoose.setVisibility(View.GONE);
                    btn_face.setImageResource(R.drawable.btn_insert_face);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    ll_facechoose.setVisibility(View.GONE);
                } else {
                    btn_face.setImageResource(R.mipmap.compose_keyboardbutton_background);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    ll_facechoose.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.btn_send:
                // Empty text does nothing; otherwise the face panel, keyboard and reply bar are
                // hidden before the reply request runs with the captured text.
                reply_content = et_sendmessage.getText().toString();
                if (StringUtils.isEmpty(reply_content)) {
                    break;
                }
                ll_facechoose.setVisibility(View.GONE);
                View localView = getWindow().peekDecorView();
                if (localView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
                }
                rl_input.setVisibility(View.GONE);
                run(TEACHING_COMMENT_REPLY);
                break;
            case R.id.refresh:
                break;
        }
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 6 with RESULT_OK opens the detail of the member whose head image was tapped
        // last.
        switch (requestCode) {
            case 6:
                if (resultCode == RESULT_OK) {
                    IntentUtils.toUserDetail(TeachingCoachCommentActivity.this, member_id);
                }
                break;
        }
    }

    /**
     * Activity.onTouchEvent receives touches that no view in the window consumed, so taps on empty
     * space close the keyboard.
     */
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) TeachingCoachCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus when the touch arrives.
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Converts visible positions into a comment index: 2 rows are always subtracted, and one more
     * when the header is in the list. Example with the header: firstVisibleItem 5 and
     * visibleItemCount 18 give lastItem 20, matching count after a full first page. The first
     * visible index is also forwarded to the list for its pull-to-refresh handling.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hide_head) {
            lastItem = firstVisibleItem + visibleItemCount - 2;
        } else {
            lastItem = firstVisibleItem + visibleItemCount - 2 - 1;
        }
        lv_public_class.setFirstItemIndex(firstVisibleItem);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // More rows are requested only when the last comment is in view, count is a non-zero
        // multiple of 20 and scrolling has stopped; count 40 leads to page 3, while count 33 never
        // loads again.
        if (lastItem == count && count > 0 && count % 20 == 0) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                moreView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                load_over.setVisibility(View.GONE);
                mHandler.sendEmptyMessage(0);
            }
        }
        lv_public_class.setCurrentScrollState(scrollState);
    }

    /**
     * Draws comment rows from the activity's list and, for the coach, handles the reply,
     * reservation and head-image taps by writing into the activity's fields.
     */
    class CoachCommentAdapter extends BaseAdapter implements View.OnClickListener {
        private List<CommentList> comment_list;
        private final Activity context;
        private boolean is_coach = false;

        public CoachCommentAdapter(Activity activity) {
            this.context = activity;
            comment_list = new ArrayList<>();
        }

        /**
         * is_coach becomes true when the logged-in member_id equals the coach id; it is never set
         * back to false.
         */
        public void setCoach(Coach coach) {
            int member_id = SharedPreferencesManager.getIntByKey(context, "member_id");
            if (coach.getCoach_id() == member_id) {
                is_coach = true;
            }
        }

        /**
         * Keeps the passed list itself, so the adapter and the activity share the same
         * comment_list object.
         */
        public void setData(List<CommentList> comment_list) {
            this.comment_list = comment_list;
        }

        public int getCount() {
            if (comment_list != null) {
                return comment_list.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return comment_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private TextView tv_comment_content;
            private RoundImageView iv_head_image;
            private TextView tv_display_name;
            private ImageView iv_star1;
            private ImageView iv_star2;
            private ImageView iv_star3;
            private ImageView iv_star4;
            private ImageView iv_star5;
            private TextView tv_date_time;
            private ImageView iv_line;
            private TextView tv_teaching_date;
            private Button bt_reply;
            private TextView tv_comment_reply;
            private RelativeLayout rl_from;
        }

        /**
         * Reuses the row view and its ViewHolder from the tag when convertView is given, then
         * fills every field again because a reused row still holds the values of its previous
         * comment.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentList comment = comment_list.get(position);
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.coach_comment_item, null);
                viewHolder.tv_comment_content = view.findViewById(R.id.tv_comment_content);
                viewHolder.iv_head_image = view.findViewById(R.id.iv_head_image);
                viewHolder.tv_display_name = view.findViewById(R.id.tv_display_name);
                viewHolder.iv_star1 = view.findViewById(R.id.iv_star1);
                viewHolder.iv_star2 = view.findViewById(R.id.iv_star2);
                viewHolder.iv_star3 = view.findViewById(R.id.iv_star3);
                viewHolder.iv_star4 = view.findViewById(R.id.iv_star4);
                viewHolder.iv_star5 = view.findViewById(R.id.iv_star5);
                viewHolder.tv_date_time = view.findViewById(R.id.tv_date_time);
                viewHolder.iv_line = view.findViewById(R.id.iv_line);
                viewHolder.tv_teaching_date = view.findViewById(R.id.tv_teaching_date);
                viewHolder.bt_reply = view.findViewById(R.id.bt_reply);
                viewHolder.rl_from = view.findViewById(R.id.rl_from);
                viewHolder.tv_comment_reply = view.findViewById(R.id.tv_comment_reply);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true)
                    .display(viewHolder.iv_head_image, comment.getHead_image());
            viewHolder.iv_head_image.setOnClickListener(this);
            viewHolder.tv_display_name.setText(comment.getDisplay_name());
            // The member id tag on the name view is read back by the head-image click, which finds
            // this view through the shared parent.
            viewHolder.tv_display_name.setTag(comment.getMember_id());
            viewHolder.tv_teaching_date.setTag(comment.getReservation_id());
            viewHolder.tv_teaching_date.setOnClickListener(this);
            viewHolder.tv_comment_content.setText(comment.getComment_content());
            viewHolder.tv_date_time.setText(comment.getComment_time());
            // The separator line is hidden only under the last row.
            if (position == comment_list.size() - 1) {
                viewHolder.iv_line.setVisibility(View.GONE);
            } else {
                viewHolder.iv_line.setVisibility(View.VISIBLE);
            }
            CoachUtils.setStarLevel(context, viewHolder.iv_star1, viewHolder.iv_star2, viewHolder.iv_star3, viewHolder.iv_star4, viewHolder.iv_star5, comment.getStar_level());

            // A reply is shown only when reply_time is non-empty, prefixed by the coach-reply
            // label.
            if (StringUtils.isEmpty(comment.getReply_time())) {
                viewHolder.tv_comment_reply.setVisibility(View.GONE);
            } else {
                viewHolder.tv_comment_reply.setVisibility(View.VISIBLE);
                viewHolder.tv_comment_reply.setText(context.getResources().getString(R.string.text_coach_reply) + comment.getReply_content());
            }

            // Coach-only part: the reservation label appears only when both date and time are
            // non-empty, the origin block is shown, and the reply button is offered only for
            // comments without a reply time.
            if (is_coach) {

                if (comment.getReservation_date() == null || StringUtils.isEmpty(comment.getReservation_date()) || comment.getReservation_time() == null || StringUtils.isEmpty(comment.getReservation_time())) {
                    viewHolder.tv_teaching_date.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_teaching_date.setVisibility(View.VISIBLE);
                }
                viewHolder.tv_teaching_date.setText(DateUtil.getMonthAndDay(comment.getReservation_date()) + comment.getReservation_time());
                viewHolder.rl_from.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(comment.getReply_time())) {
                    viewHolder.bt_reply.setVisibility(View.VISIBLE);
                    viewHolder.bt_reply.setTag(comment);
                    viewHolder.bt_reply.setOnClickListener(this);
                } else {
                    viewHolder.bt_reply.setVisibility(View.GONE);
                }

            } else {
                viewHolder.rl_from.setVisibility(View.GONE);
            }
            // This tag replaces any comment tag set above, so the bt_reply click always reads an
            // Integer row position.
            viewHolder.bt_reply.setTag(position);
            viewHolder.bt_reply.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_head_image:
                    // The head image and the name view share a parent, so the member id is read
                    // from the name view's tag. The logged-in coach opens the student's detail
                    // screen; anyone else opens the general user detail.
                    ViewGroup relativeLayout = (ViewGroup) v.getParent();
                    View tv_display_name = relativeLayout.findViewById(R.id.tv_display_name);
                    if (tv_display_name != null) {
                        member_id = (int) tv_display_name.getTag();
                        if (SharedPreferencesManager.getIntByKey(context, "member_id") != coach_id) {
                            IntentUtils.toUserDetail(context, member_id);
                        } else {
                            Intent intent = new Intent(context, CoachMembersDetailActivity.class);
                            intent.putExtra("student_id", member_id);
                            intent.putExtra("coach_id", coach_id);
                            intent.putExtra("teaching_position", 0);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case R.id.tv_teaching_date:
                    // The tag holds the reservation id set in getView, passed on with coach_id to
                    // the reservation detail screen.
                    int reservation_id = (int) v.getTag();
                    Intent intent = new Intent(context, CoachTeachingReservationDetailActivity.class);
                    intent.putExtra("reservation_id", reservation_id);
                    intent.putExtra("coach_id", coach_id);
                    context.startActivity(intent);
                    break;
                case R.id.bt_reply:
                    // Stores the row index and its comment id for the send button, shows the reply
                    // bar with a hint naming the commenter, focuses the input, brings up the
                    // keyboard and hides the face panel.
                    deal_position = (int) v.getTag();
                    comment_id = comment_list.get(deal_position).getComment_id();
                    rl_input.setVisibility(View.VISIBLE);
                    et_sendmessage.setHint(context.getResources().getString(R.string.text_comment_reply_tint, comment_list.get(deal_position).getDisplay_name()));
                    et_sendmessage.requestFocus();
                    InputMethodManager imm = (InputMethodManager) TeachingCoachCommentActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    btn_face.setImageResource(R.drawable.btn_insert_face);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                    ll_facechoose.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    }


}
