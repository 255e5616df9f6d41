/*
 * Lists one member's footprints page by page and opens a footprint's detail screen on tap.
 * onCreate reads member_id and asks for page 1. doDataConnection fetches page_no, and
 * doProcessData replaces the list on page 1 or appends later pages. onScrollStateChanged raises
 * page_no and asks again at the list's end. hasMore stops loading once a page comes back empty or
 * null, and doProcessError rolls page_no back so a failed page is asked for again.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.HaveScoreCard_FootprintAdapter;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailModifyActivity;
import com.ralvevo.haoqiu.domain.footprint.FootprintInfo;
import com.ralvevo.haoqiu.response.footprint.FootprintListResponse;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户的足迹列表 (个人主页进入)，点击查看足迹详情。
 */
public class UserFootPrintActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Task id passed to run and matched in doDataConnection, doProcessData and doProcessError.
     */
    private static final int FOOTPRINT_LIST = 1;

    private int member_id;
    private int page_no = 1;
    private boolean hasMore = true;
    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged.
     */
    private final List<FootprintInfo> footprintList = new ArrayList<>();
    private HaveScoreCard_FootprintAdapter adapter;
    private ListView lvFootprint;
    private TextView tvEmpty;

    public static void startIntentActivity(Context context, int member_id) {
        Intent intent = new Intent(context, UserFootPrintActivity.class);
        intent.putExtra("member_id", member_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_foot_print);
        member_id = getIntent().getIntExtra("member_id", 0);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.center_text);
        title.setText(R.string.text_tab_footerprint);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lvFootprint = (ListView) findViewById(R.id.lv_footprint);
        adapter = new HaveScoreCard_FootprintAdapter(this, footprintList);
        adapter.setMemberId(member_id);
        lvFootprint.setAdapter(adapter);
        lvFootprint.setOnScrollListener(this);
        lvFootprint.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores positions outside the loaded rows before get is called.
            if (position < 0 || position >= footprintList.size()) {
                return;
            }
            Intent intent = new Intent(this, FootprintDetailModifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("footprintInfo", footprintList.get(position));
            bundle.putString("comeFrom", UserFootPrintActivity.class.getName());
            // Tells the detail screen whether these footprints belong to the signed-in member.
            bundle.putBoolean("myself", member_id == UserManager.getMemberId(this));
            intent.putExtras(bundle);
            startActivity(intent);
        });
        showLoadingDialog();
        run(FOOTPRINT_LIST);
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        if (type == FOOTPRINT_LIST) {
            return FootprintService.getFootprintList(UserManager.getSessionId(this), member_id, page_no);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... params) {
        if (type == FOOTPRINT_LIST) {
            // The response is read from params[1], and a null response counts as an empty page.
            FootprintListResponse response = (FootprintListResponse) params[1];
            List<FootprintInfo> list = response != null ? response.getData() : null;
            if (page_no == 1) {
                footprintList.clear();
            }
            if (list != null) {
                footprintList.addAll(list);
            }
            // Example: if page 3 returns no rows, hasMore turns false and further scrolling loads
            // nothing.
            hasMore = list != null && !list.isEmpty();
            adapter.notifyDataSetChanged();
            // Only an empty whole list shows the empty text; an empty later page keeps the rows
            // already shown.
            tvEmpty.setVisibility(footprintList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterProcess(int type, Object... params) {
        super.afterProcess(type, params);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        // Undoes the page_no++ from onScrollStateChanged so the next scroll retries the failed
        // page; page 1 is never lowered.
        if (type == FOOTPRINT_LIST && page_no > 1) {
            page_no--;
        }
        dismissLoadingDialog();
        ToastUtil.show(error);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling stops on the last row and no request is running. Example: 20
        // rows and last visible position 19 give page_no 2. The isEmpty check matters because size
        // - 1 is -1 for an empty list, which any position would pass.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && !mConnectionTask.isConnection()
                && view.getLastVisiblePosition() >= footprintList.size() - 1 && !footprintList.isEmpty()) {
            page_no++;
            run(FOOTPRINT_LIST);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
