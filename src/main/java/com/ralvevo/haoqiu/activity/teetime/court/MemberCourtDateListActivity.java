/*
 * Shows a paged list of golf invitations for one course, sent with the device's stored location,
 * and lets the user join one. onCreate registers with EventBus, reads course_id, builds the list
 * and footer, then requests page 0 under action 1707. Scrolling to the end increments page_id and
 * requests the next page. For 1707 results, page 0 replaces the list and later pages append, and
 * the footer status is set from the returned count. A JoinYaoEvent naming this class stores the
 * invite and inviter fields and runs YAO_JOIN. If that reports code 200 a chat with the inviter
 * opens, and afterProcess resets to page 0 and reloads.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.CourseYaoList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoMainListHolder;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.RefreshJoinEvent;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberCourtDateListActivity extends BaseActivity {
    private static final Logger log = LoggerFactory.getLogger(MemberCourtDateListActivity.class);
    ImageView   back;
    TextView    centerText;
    RecyclerView recyclerview;

    BaseRecylerViewItemAdapter adapter;

    /**
     * Written by onScrolled on every scroll and read when scrolling stops, so it always holds the
     * position seen on the most recent scroll.
     */
    public int lastVisibleItem;
    /**
     * Built once from the app's stored latitude and longitude in getIntentData. It is sent
     * unchanged with every 1707 request, so later position changes are not picked up while this
     * screen is open.
     */
    private Location location;
    private int course_id;

    /**
     * Together with member_id, nick_name and head_pic, this is copied from the last JoinYaoEvent
     * and used only to open the chat after a successful join.
     */
    private String im_account;
    private String nick_name;
    private String head_pic;

    private int member_id;
    private int yao_id;
    /**
     * Action id for the join request, kept apart from 1707, which loads the list; run() passes it
     * to doDataConnection and doProcessData, whose switch cases choose by it.
     */
    private final int YAO_JOIN = 6;


    /**
     * Zero-based page index; 0 makes doProcessData replace the list, and any higher value makes it
     * append.
     */
    private int page_id = 0;

    public View        footView;           //加载更多View
    public MoreFootView moreView;     //加载更多



    public static void startIntentActivity(Context context,int course_id) {
        Intent intent = new Intent(context,MemberCourtDateListActivity.class);
        intent.putExtra("course_id",course_id);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_golf_ing_list);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        //  注册
        EventBus.getDefault().register(this);

        // Order matters: getIntentData must set course_id and location before initData sends the
        // first request, and initView must create moreView, which doProcessData uses.
        getIntentData();
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getIntentData() {

        course_id = getIntent().getIntExtra("course_id", 0);
        location = new Location();
        location.setLatitude(app.getLatitude());
        location.setLongitude(app.getLongitude());

    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("约球列表");

        adapter = new BaseRecylerViewItemAdapter(context, DateInfoMainListHolder.class, R.layout.item_date_golf_ing);
        // Tag value 2 is passed to the shared adapter.
        adapter.setTag(2);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        setFootView(recyclerview,adapter);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires only when scrolling stops, the last visible position is the adapter's
                // final item, more than 8 items are present and no page is still loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && adapter.getItemCount() > 8
                        && !mConnectionTask.isConnection()) {
                    page_id++;
                    run(1707);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberCourtDateListActivity.this.finish();
            }
        });

    }


    private void initData() {
        showLoadingDialog();
        run(1707);
    }

    @Override
    public Object doDataConnection(int actionId, Object... arg1) throws Exception {
        Object obj = null;
        switch (actionId){
            // yao_id here is the one stored by the JoinYaoEvent handler just before run(YAO_JOIN).
            case YAO_JOIN:
                obj = ((IServices.Iface) (ShowUtil.getTFInstance().client()))
                        .yaoJoin(ShowUtil.getHeadBean(context, null), yao_id);
                break;
            case 1707:
                obj = ((BallInviteService.Iface) (ShowUtil.getTFBallInviteInstance().client()))
                        .getCourseYaoList(ShowUtil.getHeadBean(context, null), course_id, page_id, location);
                break;
        }

        return obj;
    }

    @Override
    public void doProcessData(int actionId, Object... arg1) {
        dismissLoadingDialog();
        super.doProcessData(actionId, arg1);
        switch (actionId){
            case YAO_JOIN:
                dismissLoadingDialog();
                // The server reply is read from arg1[1]; a null reply ends handling silently.
                AckBean yaoJoin = (AckBean)arg1[1];
                if (yaoJoin == null) {
                    return;
                }
                cn.com.valralia.tf.Error error = yaoJoin.getErr();
                // A non-zero error code is shown as a toast and stops processing, so no chat
                // opens.
                if (error != null && error.getCode() != 0) {
                    ToastUtil.show(error.getErrorMsg());
                    return;
                }
                if (yaoJoin.getSuccess() != null && yaoJoin.getSuccess().getCode() == 200) {
                    try {
                        //停留半秒
                        Thread.sleep(500);
                        MessageChatActivity.startMessageChatActivity(context, im_account, nick_name,member_id,head_pic);

                    } catch (InterruptedException e) {
                        log.error(e.getMessage(),e);
                    }
                }
                break;
            case 1707:
                CourseYaoList courseYaoList = (CourseYaoList)arg1[1];
                //请求成功并且数据不为空
                if(courseYaoList == null || courseYaoList.getErr() != null) {
                    moreView.setFootViewStatus(0);
                    return;
                }
                if(courseYaoList.getYaoList() == null) {
                    moreView.setFootViewStatus(0);
                    return;
                }
                //刷新
                if(page_id == 0){
                    adapter.refreshData(courseYaoList.getYaoList());
                }
                //加载更多
                else if(page_id > 0){
                    adapter.addData(courseYaoList.getYaoList());
                }

                //根据加载后的数据重置脚标
                moreView.setFootViewStatus(courseYaoList.getYaoList().size());
                break;
        }
    }

    @Override
    public void afterProcess(int actionId, Object... arg1) {
        super.afterProcess(actionId, arg1);
        switch (actionId){
            case YAO_JOIN:
                //重新开始请求开始
                page_id = 0;
                //刷新列表
                EventBus.getDefault().post(new RefreshJoinEvent());
                run(1707);
                break;
        }
    }
    /**
     * Join events carry the name of the screen that raised them. Events naming any other activity
     * return here, so only joins started from this list send a request from here.
     */
    public void onEventMainThread(JoinYaoEvent event) {
        if(!event.getActivity_name().equals(MemberCourtDateListActivity.this.getClass().getName())){
            return;
        }
        yao_id = event.getYao_id();
        member_id = event.getMember_id();
        head_pic = event.getHead_pic();
        im_account = event.getIm_account();
        nick_name = event.getNick_name();
        showLoadingDialog();
        run(YAO_JOIN);
    }

    /** 刷新列表*/
    public void onEventMainThread(RefreshJoinEvent event) {
        run(1707);
    }


    /**
     * Inflating with the RecyclerView as parent but not attached gives the footer the list's
     * layout params while leaving it to the adapter. moreView found here must exist before any
     * 1707 result arrives.
     */
    public void setFootView(RecyclerView rv, BaseRecyclerViewHeadFootAdapter mAdapter) {
        footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, rv, false);
        moreView = (MoreFootView)footView.findViewById(R.id.ll_load_view);
        mAdapter.setFootView(footView);

    }


}
