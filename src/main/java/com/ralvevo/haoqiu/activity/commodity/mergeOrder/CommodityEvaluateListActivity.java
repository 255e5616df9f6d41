/*
 * Shows the review entries of one order, loaded once from CommodityService, and on exit tells the
 * caller whether every entry ended up commented. onCreate binds the views, reads order_id and
 * position from the intent, sets up a vertical list with EvaluateListAdapter and starts task 1110.
 * The loaded list fills evaluateList, and the entries already commented are counted in
 * evaluatefinishs. Each result for request 10001 marks one entry as commented and counts it in
 * evaluates. gotoBack compares these counters, posts an OrderOperaEvent when all entries are done,
 * and returns the position with that flag.
 */
package com.ralvevo.haoqiu.activity.commodity.mergeOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.shopping.EvaluateListAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.event.OrderOperaEvent;
import com.ralvevo.haoqiu.domain.commodity.EvaluateBean;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城模块－－》评论列表
 */
public class CommodityEvaluateListActivity extends BaseActivity implements View.OnClickListener {

    private int order_id;
    private EvaluateListAdapter adapter;
    private List<EvaluateBean> evaluateList;
    /**
     * List position of this order in the calling screen; it is passed back unchanged in the result
     * and in the posted event.
     */
    private int position;
    /**
     * evaluates counts entries commented during this visit and evaluatefinishs counts those
     * already commented when the list loaded; isChoose becomes true when the list size minus
     * evaluatefinishs equals evaluates.
     */
    private int evaluates;
    private int evaluatefinishs;
    private boolean isChoose;
    RecyclerView recyclerview;
    private MoreFootView moreView;
    private View footView;
    private int lastVisibleItem;
    ProgressBar running;
    ImageView back;
    TextView centerText;
    private int lastId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_evaluate_list);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        running = (ProgressBar) findViewById(R.id.running);
        // The intent must be read before initData, because task 1110 sends order_id with the
        // request.
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        order_id = getIntent().getIntExtra("order_id", 0);
        position = getIntent().getIntExtra("position", 0);
    }

    private void initView() {
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.text_comment_order);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new EvaluateListAdapter(context);
        recyclerview.setAdapter(adapter);
    }

    private void initData() {
        run(1110);
    }

    @Override
    public Object doDataConnection(int taskId, Object... objects) throws Exception {
        Object obj = null;
        switch (taskId) {
            case 1110:
                // Task 1110 fetches this order's review entries with the current session id; the
                // same id selects the branch in doProcessData.
                obj = CommodityService.getEvaluateBeanList(UserManager.getSessionId(this), order_id);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int taskId, Object... objects) {
        running.setVisibility(View.GONE);
        super.doProcessData(taskId, objects);

        switch (taskId) {
            case 1110:
                // The fetched list is read from objects[1]. A null list is replaced by an empty
                // one so gotoBack can still compare sizes, and the adapter is left untouched.
                evaluateList = (List<EvaluateBean>) objects[1];
                if (evaluateList == null) {
                    evaluateList = new ArrayList<>();
                    return;
                }

                for (int i = 0; i < evaluateList.size(); i++) {
                    // Entries with status 1 count as already finished, which is the same value
                    // onActivityResult writes for a newly commented entry.
                    if (evaluateList.get(i).getComment_status() == 1) {
                        evaluatefinishs++;
                    }
                }

                adapter.refreshData(evaluateList);
                break;
        }

    }

    @Override
    public void doProcessError(int taskId, String result) {
        super.doProcessError(taskId, result);
        running.setVisibility(View.GONE);
        ToastUtil.show(result);
    }

    public int getOrder_id() {
        return order_id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    int itemPosition = data.getIntExtra("position", 0);
                    ((EvaluateBean) adapter.getData().get(itemPosition)).setComment_status(1);
                    adapter.notifyDataSetChanged();
                    evaluates += 1;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            gotoBack();
        }
    }

    @Override
    public void onBackPressed() {
        gotoBack();
    }

    private void gotoBack() {
        if (evaluateList != null) {
            // Example: with 4 entries and 1 already commented, evaluates must be 3; if the list
            // never loaded, isChoose stays false.
            isChoose = evaluateList.size() - evaluatefinishs == evaluates;
        }
        if (isChoose) {
            // Posted only when isChoose is true, carrying the order position and the value 2.
            EventBus.getDefault().post(new OrderOperaEvent(position, 2));
        }
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("state_isChange", isChoose);
        setResult(RESULT_OK, intent);
        finish();
    }
}
