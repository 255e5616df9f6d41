/*
 * Shows the coach's member class list in a pull-to-refresh list. It reloads on start, on a pull,
 * on the refresh button, and after a screen started with request code 1 returns RESULT_OK. Each
 * load calls run with TEACHING_MEMBER_CLASS_LIST; the matching doDataConnection and doProcessData
 * overrides fetch the list with the session id and bind it to CoachMemberClassAdapter, while
 * doProcessError shows failures. need_refresh records whether a child screen reported a change,
 * and back() passes that on to this screen's own caller as RESULT_OK.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CoachMemberClassAdapter;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * <p/>
 * 功能描述:教练 会员课程列表
 */

public class MemberClassListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The task id passed to run and matched in doDataConnection and doProcessData.
     */
    private static final int TEACHING_MEMBER_CLASS_LIST = 1;
    private TextView tv_title;
    private ImageView back;
    private Button refresh;
    private TextView tv_no_public;
    private PullToRefreshListView lv_member_class;
    private ProgressBar running;
    private CoachMemberClassAdapter adapter;
    /**
     * Set once a child returns RESULT_OK and never cleared, so every later exit reports RESULT_OK.
     */
    private boolean need_refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teaching_member_class_list);
        tv_title = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        lv_member_class = (PullToRefreshListView) findViewById(R.id.lv_member_class);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        tv_title.setText(getResources().getString(R.string.text_suply_class));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        refresh.setOnClickListener(this);
        tv_no_public = (TextView) findViewById(R.id.tv_no_public);
        adapter = new CoachMemberClassAdapter(this);
        lv_member_class.setAdapter(adapter);
        lv_member_class.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown for pull loads too; both doProcessData and doProcessError
                // hide it and end the pull animation.
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_CLASS_LIST);
            }
        });
        running.setVisibility(View.VISIBLE);
        run(TEACHING_MEMBER_CLASS_LIST);
    }

    @Override
    public Object doDataConnection(int id, Object... params) throws Exception {
        // Ids other than TEACHING_MEMBER_CLASS_LIST return null.
        Object result = null;
        switch (id) {
            case TEACHING_MEMBER_CLASS_LIST:
                String sessionId = UserManager.getSessionId(this);
                result = CoachService.getTeachingMemberClassList(sessionId, 0, 0);
                break;
        }
        return result;
    }

    @Override
    public void doProcessData(int id, Object... params) {
        switch (id) {
            case TEACHING_MEMBER_CLASS_LIST:
                // The spinner and the pull animation are stopped before the list is checked, so
                // they end even when the result is empty.
                running.setVisibility(View.GONE);
                lv_member_class.onRefreshComplete();
                // The list is read from params[1]. A null or empty list only shows the empty
                // notice without calling setData, so rows from an earlier load stay in the
                // adapter.
                List public_list = (List) params[1];
                if (public_list != null && public_list.size() > 0) {
                    adapter.setData(public_list);
                    adapter.notifyDataSetChanged();
                    tv_no_public.setVisibility(View.GONE);
                } else {
                    tv_no_public.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 comes from a screen this activity starts; only RESULT_OK triggers
            // need_refresh and a reload.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    need_refresh = true;
                    running.setVisibility(View.VISIBLE);
                    run(TEACHING_MEMBER_CLASS_LIST);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int id, String errorMsg) {
        super.doProcessError(id, errorMsg);
        running.setVisibility(View.GONE);
        lv_member_class.onRefreshComplete();
        ToastUtil.show(this,errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.refresh:
                running.setVisibility(View.VISIBLE);
                run(TEACHING_MEMBER_CLASS_LIST);
                break;
        }

    }


    /**
     * 返回
     */
    private void back() {
        // Without need_refresh no result is set, so the caller sees RESULT_CANCELED.
        if (need_refresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back goes through back() so it reports need_refresh the same way the title-bar
        // back button does.
        back();
    }
}
