/*
 * Shows a coach's members in a paged pull-to-refresh list, with a keyword search that keeps its
 * own page number, count and result list beside the full list. Requests go through
 * run(TEACHING_COACH_MEMBER_LIST); doDataConnection picks the page for the current mode, and
 * doProcessData or doProcessError then updates the lists, the counters and the footer. An empty
 * keyword means browse mode, and a non-empty one means search mode, so every branch checks keyword
 * first. Scrolling to the end of a full page of 20 sends message 0 to mHandler, which moves the
 * matching page number forward and fetches the next page. Results from opened member screens are
 * written back into the adapter's rows.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.valralia.tf.teaching.TeachingCoachMemberDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachMemberAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachMember;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

public class CoachMemberActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    private static final int TEACHING_COACH_MEMBER_LIST = 1;

    private int coach_id;

    private ProgressBar running;

    private TextView bt_cancel;

    private EditText et_search;

    private PullToRefreshListView lv_member;

    private CoachMemberAdapter adapter;

    private String keyword = "";

    private int page_no = 1;

    private int search_page_no = 1;

    /**
     * Remark names keyed by member id, loaded once in onCreate; doProcessData uses them in place
     * of a member's nick name.
     */
    private Hashtable<Integer, String> hs_user_remark_name;

    private List<CoachMember> coach_member_list = new ArrayList<>();

    private List<CoachMember> search_member_list = new ArrayList<>();

    private View moreView;

    /**
     * Number of members held in browse mode, updated in setData; onScrollStateChanged compares it
     * with lastItem to decide whether to load more.
     */
    private int count = 0;

    private int search_count = 0;

    private int lastItem;

    private TextView load_over;

    private LinearLayout loading;

    private TextView tv_no_comment;

    /**
     * Message 0 advances the page for the current mode and fetches it, but only while
     * mConnectionTask reports no connection running, so a repeated scroll trigger cannot skip a
     * page. If the fetch fails, doProcessError moves the page back.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == 0 && !mConnectionTask.isConnection()) {
                if (StringUtils.isEmpty(keyword)) {
                    page_no++;
                } else {
                    search_page_no++;
                }
                running.setVisibility(View.VISIBLE);
                run(TEACHING_COACH_MEMBER_LIST);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_member);
        Bundle bundle = getIntent().getExtras();
        coach_id = bundle.getInt("coach_id");
        // Must be loaded before the first run() in initUI, because doProcessData reads it for
        // every page.
        hs_user_remark_name = UserManager.getHashUser(this);
        initUI();

    }

    private void initUI() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_member = (PullToRefreshListView) findViewById(R.id.lv_member);
        running = (ProgressBar) findViewById(R.id.running);
        Button refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        center_text.setText(getResources().getString(R.string.text_my_member));
        adapter = new CoachMemberAdapter(this);
        adapter.setCoach_id(coach_id);
        lv_member.setAdapter(adapter);
        // The footer is one row holding a loading spinner and a text shown when all members are
        // loaded; setData and onScrollStateChanged switch between them, and it stays hidden until
        // a first page comes back full.
        moreView = getLayoutInflater().inflate(R.layout.load, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        moreView.setVisibility(View.GONE);
        lv_member.addFooterView(moreView);
        lv_member.setOnScrollListener(this);

        tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        // A pull resets only the current mode's page to 1, so doProcessData then replaces that
        // mode's list rather than appending to it.
        lv_member.setOnRefreshListener(() -> {
            if (StringUtils.isEmpty(keyword)) {
                page_no = 1;
            } else {
                search_page_no = 1;
            }
            running.setVisibility(View.VISIBLE);
            run(TEACHING_COACH_MEMBER_LIST);
        });

        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = et_search.getText().toString();
                // An empty search does not change the list, and a search is skipped while the
                // progress bar shows a request in flight; the action still counts as handled, so
                // the keyboard stays closed.
                if (!StringUtils.isEmpty(keyword)) {
                    if (running.getVisibility() == View.GONE) {
                        search_page_no = 1;
                        running.setVisibility(View.VISIBLE);
                        run(TEACHING_COACH_MEMBER_LIST);
                    }

                }
                return true;
            }
            return false;
        });

        et_search.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                bt_cancel.setVisibility(View.VISIBLE);
                bt_cancel.setOnClickListener(this);
            } else {
                bt_cancel.setVisibility(View.GONE);
            }
        });
        // First load, in browse mode, since keyword starts empty.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_COACH_MEMBER_LIST);
    }

    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        switch (action) {
            case TEACHING_COACH_MEMBER_LIST:
                // The page is read when the request runs, so a keyword change made before this
                // point decides which counter is used.
                int page = StringUtils.isEmpty(keyword) ? page_no : search_page_no;
                return CoachService.getTeachingCoachMemberList(UserManager.getSessionId(this), coach_id, 0, keyword, page);
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        running.setVisibility(View.GONE);
        lv_member.onRefreshComplete();
        // The member list is read from the second parameter. When it is null, nothing below runs:
        // the lists, counters and footer stay as they were.
        List<CoachMember> member_list = (List<CoachMember>) params[1];
        tv_no_comment.setVisibility(View.GONE);
        if (member_list != null) {
            for (int i = 0; i < member_list.size(); i++) {
                if (hs_user_remark_name.containsKey(member_list.get(i).getMember_id())) {
                    member_list.get(i).setNick_name(hs_user_remark_name.get(member_list.get(i).getMember_id()));
                }
            }

            // Page 1 starts a new list, and later pages are appended. The empty-result text is
            // shown only for an empty first page in browse mode, not for searches.
            if (StringUtils.isEmpty(keyword)) {
                if (page_no == 1) {
                    coach_member_list = new ArrayList<>();
                    if (member_list.isEmpty()) {
                        tv_no_comment.setVisibility(View.VISIBLE);
                    }
                }
                coach_member_list.addAll(member_list);
                setData(coach_member_list);
            } else {
                if (search_page_no == 1) {
                    search_member_list = new ArrayList<>();
                }
                search_member_list.addAll(member_list);
                setData(search_member_list);
            }
        }
    }

    @Override
    public void doProcessError(int action, String msg) {
        super.doProcessError(action, msg);
        running.setVisibility(View.GONE);
        lv_member.onRefreshComplete();
        loading.setVisibility(View.GONE);
        if (StringUtils.isEmpty(keyword)) {
            // Undoes the increment made by mHandler for a failed next page; page 1 is never taken
            // below 1.
            if (page_no > 1) {
                page_no--;
            }
        } else if (search_page_no > 1) {
            search_page_no--;
        }
        ToastUtil.show(msg);
    }

    /**
     * Sets the footer from the size of the list, treating exactly 20 as "more may follow". For
     * example, a second browse page that brings the list to 37 members shows "loaded all", while
     * 20 on page 1 shows the spinner. Because the full accumulated list is passed in, the check
     * holds only for page 1 in practice; later pages reach 40 or 60, never 20.
     */
    private void setData(List<CoachMember> member_list) {
        if (StringUtils.isEmpty(keyword)) {
            if (page_no == 1) {
                if (member_list.size() == 20) {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.GONE);
                    load_over.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                }
            } else {
                if (member_list.size() == 20) {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }

            count = coach_member_list.size();
            adapter.setData(coach_member_list);
            adapter.notifyDataSetChanged();
        } else {
            if (search_page_no == 1) {
                if (member_list.size() == 20) {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                } else {
                    // Unlike browse mode, only the footer row is hidden here; its inner views keep
                    // whatever state they had.
                    moreView.setVisibility(View.GONE);
                }
            } else {
                if (member_list.size() == 20) {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            }
            // member_list is the same search_member_list passed from doProcessData, so this keeps
            // the field and the adapter on one list.
            search_member_list = member_list;
            search_count = search_member_list.size();
            adapter.setData(search_member_list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Clearing the search shows the stored browse list again without a new request; the
            // search list and its page number are left as they were until the next search.
            case R.id.bt_cancel:
                bt_cancel.setVisibility(View.GONE);
                et_search.setText("");
                et_search.clearFocus();
                WidgetUtils.closeInput(this, et_search);
                keyword = "";
                adapter.setData(coach_member_list);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 returns an edited member, which replaces the row at the adapter's
            // deal position in whichever list the adapter is showing.
            case 1:
                if (resultCode == RESULT_OK) {
                    CoachMember cm = (CoachMember) Objects.requireNonNull(data.getExtras()).getSerializable("cm");
                    List<CoachMember> list = adapter.getMember_list();
                    list.set(adapter.getDeal_position(), cm);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Request code 8015 copies the name and hour counts from the returned detail onto the
            // row at teaching_position, which defaults to 0 when missing; this branch does not
            // check resultCode.
            case 8015:
                TeachingCoachMemberDetail detail = (TeachingCoachMemberDetail) data.getSerializableExtra("teach_student_data");
                int positon = data.getIntExtra("teaching_position", 0);
                if (detail != null) {
                    if (adapter.getData().get(positon) != null) {
                        ((CoachMember) adapter.getData().get(positon)).setNick_name(detail.getNickName());
                        ((CoachMember) adapter.getData().get(positon)).setRemain_hour(detail.getRemain_hour());
                        ((CoachMember) adapter.getData().get(positon)).setComplete_hour(detail.getComplete_hour());
                        ((CoachMember) adapter.getData().get(positon)).setWait_hour(detail.getWait_hour());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last visible position minus two. For example, first=3 and visible=19 gives 20, which
        // matches count when 20 members are loaded.
        lastItem = (firstVisibleItem + visibleItemCount) - 1 - 1;
        lv_member.setFirstItemIndex(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!StringUtils.isEmpty(keyword)) {
            // Load more only when the list ends on a full page (a multiple of 20) and the last
            // visible row reaches count, and only once scrolling stops; a shorter last page means
            // no more data.
            if (lastItem == search_count && search_count > 0 && search_count % 20 == 0) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    moreView.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    mHandler.sendEmptyMessage(0);
                }
            }
        } else {
            if (lastItem == count && count > 0 && count % 20 == 0) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    moreView.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
        // Passed on so the pull-to-refresh header can track the scroll state as well as the first
        // visible index set in onScroll.
        lv_member.setCurrentScrollState(scrollState);
    }
}
