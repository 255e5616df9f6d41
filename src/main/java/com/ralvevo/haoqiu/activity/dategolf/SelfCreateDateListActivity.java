/*
 * Shows a pull-to-refresh list of golf date posts fetched with yaoPub, loads them twenty rows per
 * page, and lets the user delete a post by long press or open its detail screen. Requests go
 * through the type-coded hooks doDataConnection, doProcessData, afterProcess and doProcessError,
 * all keyed by the type given to run. Those hooks and the listeners share page_no, list and
 * deletePosition, so deletePosition has to be set before run(YAODELETE). Rows with audio report
 * their PlayProgressBar here, and the activity keeps track of one active bar so that it can stop
 * it when another row plays, on refresh, on delete and on exit.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallPubBean;
import cn.com.valralia.tf.YaoBallPublist;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.SelfCreateDateListAdapter;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.PlayProgressBar;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so the title bar buttons share one onClick.
 */
public class SelfCreateDateListActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Bound views stay null until ButterKnife.bind in onCreate.
     */
    @Bind(R.id.lv_date)
    ListView lvDate;

    @Bind(R.id.pullToRefresh)
    RefreshLayout pullToRefresh;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.iv_more)
    ImageView ivMore;

    @Bind(R.id.rl_top)
    RelativeLayout rlTop;

    @Bind(R.id.tv_center)
    TextView tvCenter;

    @Bind(R.id.view)
    View view;

    //请求类型：查询、删除约球，以及打开约球详情的请求码
    private final int YAOPUB = 0;
    private final int YAODELETE = 1;
    private final int TO_DATEDETAILEACTIVITY = 2;
    /**
     * Index into list of the row to delete; it is read both when the request is built and when the
     * row is removed after success.
     */
    private int deletePosition;

    //查询后台进行约球的集合list
    private List<YaoBallPubBean> list;
    //listview的条目的播放位置的索引
    private int playPosition = -1;
    //请求的参数：页码数
    private int page_no = 1;
    //保存每个listview条目里的播放顺序的索引
    private Map<Integer, Integer> playPositionMap;
    //播放的播放器
    private MediaPlayer player;
    /**
     * The adapter is built on the same list instance, so changing list and then calling
     * notifyDataSetChanged updates the rows.
     */
    private SelfCreateDateListAdapter listAdapter;
    /**
     * Footer row whose loading spinner and load_over text are always switched as a pair.
     */
    private View more;
    private LinearLayout loading;
    private TextView load_over;
    //进度条
    private PlayProgressBar lastPlayer = null;
    //删除提示框
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_create_date);
        // Views must be bound before initData uses them, and initData must run before setListener
        // because setListener uses listAdapter, which initData creates.
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        //播放按钮的点击事件
        listAdapter.setOnPlayerClickListener(new SelfCreateDateListAdapter.OnPlayerClickListener() {
            @Override
            public void onClick(int position, int id, boolean isPlay, PlayProgressBar playProgressBar) {
                switch (id) {
                    case R.id.playProgress:
                        // Only a click on a different row switches bars: the previous bar is
                        // stopped if it is still playing, and the new one is remembered; a repeat
                        // click on the same row changes nothing here.
                        if (playPosition != position) {
                            //判断是播放那条约球内容
                            if (lastPlayer != null && lastPlayer.isPlay()) {
                                lastPlayer.stopPlay();
                            }
                            lastPlayer = playProgressBar;
                            playPosition = position;
                        }
                        break;
                    case R.id.iv_all_user:
                        // Opened with TO_DATEDETAILEACTIVITY so that onActivityResult can remove a
                        // post deleted on the detail screen.
                        DateDetailActivity.toDateDetailActivity(SelfCreateDateListActivity.this, 0, list.get(position), TO_DATEDETAILEACTIVITY, "", null);
                        break;
                    default:
                        break;
                }
            }
        });

        //设置listview的条目事件进行的操作，和取消播放
        lvDate.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 跳过底部加载更多
                if (position < list.size()) {
                    // 状态大于0时进入约球详情
                    if (list.get(position).getStatus() > 0) {
                        //跳转到约球详情
                        DateDetailActivity.toDateDetailActivity(SelfCreateDateListActivity.this, 0, list.get(position), TO_DATEDETAILEACTIVITY, "", null);
                        // Pauses the activity's own MediaPlayer; the row's PlayProgressBar is
                        // paused separately by onPause when this screen leaves the foreground.
                        player.pause();
                    } else {
                        //先把界面所有关于音频的操作停止
                        stopPlay();
                        //有参与者时进入参与列表，否则关闭当前界面
                        if (list.get(position).getJoinUsers() != null && list.get(position).getJoinUsers().size() > 0) {
                            DateGolfHaveJoinActivity.startDategolfHaveJoinActivity(SelfCreateDateListActivity.this, list.get(position).getYaoid());
                        } else {
                            finish();
                        }
                    }
                }
            }
        });


        //条目长按删除的点击事件
        lvDate.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows, so the header count is subtracted before indexing
                // list; the footer row then lands at list.size() or beyond and is skipped.
                if (position - lvDate.getHeaderViewsCount() < list.size()) {
                    //若条目的状态为status = 0已经取消的约球，则不进行长按删除
                    if (list.get(position - lvDate.getHeaderViewsCount()).getStatus() > 0) {
                        stopPlay();
                        showDeleteDialog(position - lvDate.getHeaderViewsCount());
                    }
                }
                // Returning true consumes the long press, so no normal item click follows it.
                return true;
            }
        });

        //上拉加载更多事件
        pullToRefresh.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // A full page has 20 rows, matching setRowNumber in doDataConnection, so another
                // page is requested only when the count is a non-zero multiple of 20; for example,
                // 40 rows requests page 3, while 37 rows means the last page was short and nothing
                // is sent.
                if (list.size() > 0 && list.size() % 20 == 0) {
                    loading.setVisibility(View.VISIBLE);
                    load_over.setVisibility(View.GONE);
                    run(YAOPUB);
                }
            }
        });

        //下拉刷新的事件
        pullToRefresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        stopPlay();
                        refresh();
                    }
                });
    }

    //删除约球内容
    public void showDeleteDialog(final int position) {
        // The dialog is kept in a field so that the item's click handler can dismiss it; position
        // is already header-adjusted by the caller.
        CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setItem1(R.string.conversation_delete,
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // doDataConnection reads the post id from list at this index, so it must
                        // be stored before run(YAODELETE).
                        deletePosition = position;
                        showLoadingDialog();
                        run(YAODELETE);
                    }
                });
        dialog = builder.create();
        dialog.show();
    }

    /**
     * 从第一页重新加载数据，未登录时跳转到登录界面
     */
    private void refresh() {
        if (UserUtil.isLogin(SelfCreateDateListActivity.this)) {
            // Going back to page 1 makes doProcessData clear list when the answer arrives instead
            // of appending to it.
            page_no = 1;
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            run(YAOPUB);
        } else {
            // No request is sent on this path, so the refresh spinner and footer are reset here
            // instead of in afterProcess.
            pullToRefresh.setRefreshing(false);
            load_over.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            Intent intent = new Intent(SelfCreateDateListActivity.this,
                    LoginActivity.class);
            startActivity(intent);
        }
    }


    private void initData() {
        tvCenter.setText(R.string.text_self_create);
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);

        // The footer is added before setAdapter, which older ListView versions require for header
        // and footer views.
        more = View.inflate(this, R.layout.load, null);
        loading = (LinearLayout) more.findViewById(R.id.loading);
        load_over = (TextView) more.findViewById(R.id.load_over);
        more.setVisibility(View.VISIBLE);
        loading.setVisibility(View.VISIBLE);
        load_over.setVisibility(View.GONE);
        lvDate.addFooterView(more);
        lvDate.setFooterDividersEnabled(false);

        list = new ArrayList<YaoBallPubBean>();
        playPositionMap = new HashMap<Integer, Integer>();
        // Created once here and released in onDestroy.
        player = new MediaPlayer();

        listAdapter = new SelfCreateDateListAdapter(this, list);
        lvDate.setAdapter(listAdapter);

        // Starts the first page load, or opens login if the user is not signed in.
        refresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // back stops the current row's player before the screen closes.
        back();
    }

    //退出界面，停止所有播放
    private void back() {
        if (lastPlayer != null) {
            lastPlayer.stopPlay();
        }
        finish();
    }

    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        Object object = null;
        switch (type) {
            // 约球列表的查询请求
            case YAOPUB:
                PageBean pageBean = new PageBean();
                // Requests page page_no with 20 rows; the 20 must stay equal to the paging check
                // in onLoad.
                pageBean.setPageNumber(page_no);
                pageBean.setRowNumber(20);
                object = ShowUtil.getTFInstance().client()
                        .yaoPub(ShowUtil.getHeadBean(SelfCreateDateListActivity.this, null),
                                pageBean, 0, 0);
                break;
            // 删除约球
            case YAODELETE:
                //  调用删除约球接口(请求头, 约球id, 约球状态)
                object = ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(SelfCreateDateListActivity.this, null), list.get(deletePosition).getYaoid(), (short) 1);
                break;
            default:
                break;
        }
        return object;
    }


    @Override
    public void doProcessData(int type, Object... values) {

        switch (type) {
            // 约球列表的查询请求
            case YAOPUB:
                pullToRefresh.setLoading(false);
                // The response object arrives in values[1].
                YaoBallPublist yaoBallPublist = ((YaoBallPublist) values[1]);
                // For a non-empty page, page 1 replaces the old rows and later pages append to
                // them; page_no then advances, so a first refresh moves it from 1 to 2 and the
                // next load asks for page 2.
                if (yaoBallPublist.getPublist() != null && yaoBallPublist.getPublist().size() > 0) {
                    if (page_no == 1) {
                        list.clear();
                        // 重置为-1，避免新列表仍显示之前的播放状态
                        playPosition = -1;
                    }
                    page_no++;
                    list.addAll(yaoBallPublist.getPublist());
                    listAdapter.notifyDataSetChanged();
                    pullToRefresh.setBackgroundResource(R.color.background);
                    lvDate.setBackgroundResource(R.color.background);
                    // Adds the footer back if an earlier empty or failed first page removed it.
                    if (lvDate.getFooterViewsCount() <= 0) {
                        lvDate.addFooterView(more);
                    }
                } else {
                    // A null or empty page is passed to handleError with its err; on page 1 the
                    // list then shows as empty, with transparent backgrounds and no footer.
                    ShowUtil.handleError(SelfCreateDateListActivity.this, SelfCreateDateListActivity.this, mConnectionTask,
                            yaoBallPublist.getErr());
                    if (page_no == 1) {
                        pullToRefresh.setBackgroundResource(R.color.transparent1);
                        lvDate.setBackgroundResource(R.color.transparent1);
                        lvDate.removeFooterView(more);
                    }
                }
                break;
            // 删除约球
            case YAODELETE:
                AckBean value = (AckBean) values[1];
                // A non-null getSuccess counts as success, and the row at the same deletePosition
                // used for the request is removed.
                if (value != null && value.getSuccess() != null) {
                    list.remove(deletePosition);
                    listAdapter.notifyDataSetChanged();
                } else if (value != null) {
                    ShowUtil.handleError(SelfCreateDateListActivity.this, SelfCreateDateListActivity.this, mConnectionTask, value.getErr());

                }
                break;
            default:
                break;
        }
    }

    //网络请求后，执行的操作
    @Override
    public void afterProcess(int type, Object... values) {
        // For list requests the spinner is hidden and the end text shown whatever the result; the
        // loading dialog is dismissed for every type, which closes the one the delete dialog
        // opened.
        switch (type) {
            case YAOPUB:
                pullToRefresh.setRefreshing(false);
                load_over.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        dismissLoadingDialog();
    }


    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        dismissLoadingDialog();
        // page_no is still 1 only while no page has loaded, so a failure then shows the empty
        // state, while a failure on a later page keeps the rows already shown.
        if (page_no == 1) {
            pullToRefresh.setBackgroundResource(R.color.transparent1);
            lvDate.setBackgroundResource(R.color.transparent1);
            lvDate.removeFooterView(more);
        }
        if (!StringUtils.isEmpty(errorMsg)) {
            // 100018、100020时提示并关闭界面
            if (errorMsg.equals("100018") || errorMsg.equals("100020")) {
                new AlertDialog.Builder(SelfCreateDateListActivity.this)
                        .setMessage(R.string.text_forbid_info_golfdate)
                        .setNegativeButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                finish();
                            }
                        }).show();
            } else if (getResources().getString(R.string.network_connection_msg).equals(errorMsg)) {
                ShowUtil.showToast(SelfCreateDateListActivity.this, errorMsg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; ivMore is hidden in initData.
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lastPlayer != null) {
            // Pauses the active row bar when the screen leaves the foreground.
            lastPlayer.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Releases the MediaPlayer created in initData.
            player.release();
        }
        super.onDestroy();
    }

    private void stopPlay() {
        if (lastPlayer != null) {
            lastPlayer.stopPlay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    android.content.Intent data) {
        // Only successful results are handled: the detail screen returns a post id under
        // "deletId", and the first row with that yaoid is removed; if the key is missing, getInt
        // gives 0, so a row is removed only if a post has yaoid 0.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TO_DATEDETAILEACTIVITY:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int deletId = bundle.getInt("deletId");
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getYaoid() == deletId) {
                                list.remove(i);
                                listAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
