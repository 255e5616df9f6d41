/*
 * Shows one coach's members, fetched from the server, in a pull-to-refresh list and filters them
 * locally by nick name. onCreate reads the coach id, date and time from the intent extras, builds
 * the views and adapter in initUI, then starts the fetch through run. doDataConnection answers
 * that id with the service call, and doProcessData stores the returned list in pod_list. The
 * search box and the cancel button both work from pod_list, so the fetched list stays the master
 * copy while the adapter shows either it or a filtered subset.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.TeachingMemberClassAdapter;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.WidgetUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TeachingSelectMemberActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView lv_member;
    private ProgressBar running;
    private Button refresh;
    private TextView tv_title;
    private ImageView back;
    private int coach_id;
    private static final int TEACHING_MEMBER_CLASS_LIST = 1;
    /**
     * Holds the last list the server returned. The search filter and the cancel button read it,
     * and each fetch replaces it.
     */
    private List<ProductOrderDetail> pod_list;
    private TeachingMemberClassAdapter adapter;
    private TextView bt_cancel, tv_no_comment;
    private EditText et_search;
    private RelativeLayout rl_search;
    private String date;
    private String time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_member);

        // coach_id selects whose members are fetched. Date and time are only handed on to the
        // adapter.
        coach_id = getIntent().getExtras().getInt("coach_id");
        date = getIntent().getExtras().getString("date");
        time = getIntent().getExtras().getString("time");
        initUI();
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        // The adapter is created inside initUI, so these calls must stay after it.
        adapter.setDate(date);
        adapter.setTime(time);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the shown list on each keystroke, keeping items whose nick name
                // contains the typed text (case-sensitive). With names "Li Wei", "Wang Li" and
                // "Zhao", typing "Li" keeps the first two. Empty text or no fetched data gives an
                // empty list, not the full one.
                List<ProductOrderDetail> mySellList = new ArrayList<ProductOrderDetail>();
                if (!StringUtils.isEmpty(s.toString())) {
                    String item = s.toString();
                    if (pod_list != null && pod_list.size() > 0) {
                        for (int i = 0; i < pod_list.size(); i++) {
                            if (pod_list.get(i).getNick_name().contains(item)){
                                mySellList.add(pod_list.get(i));
                            }
                        }
                    }
                }
                adapter.setData(mySellList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The cancel button is shown only while the search box has focus.
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public void onFocusChange(View v, boolean hasFocus) {
                         if (hasFocus){
                             bt_cancel.setVisibility(View.VISIBLE);
                         }else{
                             bt_cancel.setVisibility(View.GONE);
                         }
                 }
        });

        // The progress bar is hidden again in doProcessData or doProcessError.
        running.setVisibility(View.VISIBLE);
        run(TEACHING_MEMBER_CLASS_LIST);
    }

    private void initUI() {
        back = (ImageView) findViewById(R.id.back);
        tv_title = (TextView) findViewById(R.id.center_text);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_member = (PullToRefreshListView) findViewById(R.id.lv_member);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.text_select_coach_member));

        lv_member.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_CLASS_LIST);
            }
        });
        adapter = new TeachingMemberClassAdapter(this);
        lv_member.setAdapter(adapter);
    }

    @Override
    public Object doDataConnection(int serviceId, Object... params) throws Exception {
        switch (serviceId) {
            case TEACHING_MEMBER_CLASS_LIST:
                // Any other service id falls through and yields null.
                return CoachService.getTeachingMemberClassList(UserManager.getSessionId(this), 0, coach_id);
        }
        return null;
    }

    @Override
    public void doProcessData(int serviceId, Object... params) {
        running.setVisibility(View.GONE);
        switch (serviceId) {
            case TEACHING_MEMBER_CLASS_LIST:
                lv_member.onRefreshComplete();
                // The result arrives in params[1]. It is stored before the check, so search and
                // cancel act on the latest fetch.
                pod_list = (List<ProductOrderDetail>) params[1];
                // A non-empty list shows the search bar and fills the adapter. An empty or null
                // one shows the no-data text and hides the search bar.
                if (pod_list != null && pod_list.size() > 0) {
                    tv_no_comment.setVisibility(View.GONE);
                    rl_search.setVisibility(View.VISIBLE);
                    adapter.setData(pod_list);
                    adapter.notifyDataSetChanged();
                } else {
                    tv_no_comment.setVisibility(View.VISIBLE);
                    rl_search.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int serviceId, String errorMsg) {
        super.doProcessError(serviceId, errorMsg);
        running.setVisibility(View.GONE);
        // Ending the refresh here lets the user pull again after a failed fetch.
        lv_member.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_cancel:
                bt_cancel.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged, which sets an empty list. The full
                // pod_list is set back only afterwards, so this order must be kept.
                et_search.setText("");
                et_search.clearFocus();
                WidgetUtils.closeInput(TeachingSelectMemberActivity.this,et_search);
                adapter.setData(pod_list);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
