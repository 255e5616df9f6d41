/*
 * Shows a paged list of a course's VIP members, with a title-bar button that opens the course's
 * verification link. onCreate wires the back and right buttons, reads course_id, builds the list
 * and footer, then loads page 1 under action 1704. Scrolling to the end increments page and
 * requests the next page; page 1 replaces the list and later pages append. Each successful reply
 * stores the verification link and checks the loaded rows for the current member. The right button
 * starts hidden and is shown only when no loaded row has the current member's id.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.CourseVipListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.MemberListHolder;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemerListActivity extends  BaseActivity implements View.OnClickListener{
    private static final Logger log = LoggerFactory.getLogger(MemerListActivity.class);
    ImageView   back;
    TextView    centerText;
    RecyclerView recyclerview;

    BaseRecylerViewItemAdapter adapter;
    TextView titlebarRightBtn;

    public int lastVisibleItem;
    private int course_id;

    /**
     * One-based: page 1 makes doProcessData replace the list, and any larger value makes it
     * append.
     */
    private int page = 1;
    /**
     * Overwritten by every successful 1704 reply; it stays null until the first one.
     */
    private String vip_link;

    public View        footView;           //加载更多View
    public MoreFootView moreView;     //加载更多



    public static void startIntentActivity(Context context,int course_id) {
        Intent intent = new Intent(context,MemerListActivity.class);
        intent.putExtra("course_id",course_id);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);

        titlebarRightBtn = (TextView)findViewById(R.id.titlebar_right_btn);

        // Click listeners are set only on views the layout provides; initView later uses both
        // views without such checks.
        if(back!=null){
            back.setOnClickListener(this);
        }
        if(titlebarRightBtn!=null){
            titlebarRightBtn.setOnClickListener(this);
        }

        getIntentData();
        initView();
        initData();

    }
    public void getIntentData() {

        course_id = getIntent().getIntExtra("course_id", 0);

    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_member_list));

        titlebarRightBtn.setText(getString(R.string.text_i_want_authentication));
        titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        // Hidden until setRightVisibility decides otherwise. No code here sets it back to GONE, so
        // once shown it stays visible while more pages load.
        titlebarRightBtn.setVisibility(View.GONE);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        adapter = new BaseRecylerViewItemAdapter(context, MemberListHolder.class, R.layout.item_member_court_detail_person);
        setFootView(recyclerview,adapter);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Triggers when scrolling stops, the last visible position equals the adapter's
                // final position and more than 8 items are present; page is increased before the
                // request is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && adapter.getItemCount() > 8) {
                    page++;
                    run(1704);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initData() {
        showLoadingDialog();
        run(1704);
    }

    @Override
    public Object doDataConnection(int actionId, Object... arg1) throws Exception {
        Object obj = null;
        switch (actionId){
            case 1704:
                obj = ((BallInviteService.Iface) (ShowUtil.getTFBallInviteInstance().client()))
                        .getAllVipList(ShowUtil.getHeadBean(context, null), course_id, page);
                break;
        }

        return obj;
    }

    @Override
    public void doProcessData(int actionId, Object... arg1) {
        dismissLoadingDialog();
        super.doProcessData(actionId, arg1);
        switch (actionId){
            case 1704:
                // The reply is read from arg1[1]; a null reply or one with an error sets footer
                // status 0 and leaves list and page unchanged.
                CourseVipListBean vipListBean = (CourseVipListBean)arg1[1];
                if(vipListBean != null &&vipListBean.getErr() == null) {
                    vip_link = vipListBean.getCourseVerifyVipLink();
                    //刷新
                    if(page == 1){
                        adapter.refreshData(vipListBean.getVipUserList());
                    }
                    //加载更多
                    else if(page > 1){
                        adapter.addData(vipListBean.getVipUserList());
                    }

                    //根据加载后的数据重置脚标
                    moreView.setFootViewStatus(vipListBean.getVipUserListSize());
                    // Runs after the new rows are added, so the member check covers every page
                    // loaded so far, including this one.
                    setRightVisibility();
                }else{
                    moreView.setFootViewStatus(0);
                }
                break;
        }
    }


    /**
     * Walks the adapter's rows as User objects and returns at the first row whose id equals the
     * logged-in member's id, leaving the button as it was. Only rows loaded so far are checked.
     * Any exception during the walk, such as a row that is not a User, is logged and the button is
     * left unchanged.
     */
    private void setRightVisibility(){
        try {
            for(int index = 0; index < adapter.getData().size(); index++){
                if(((User)adapter.getData().get(index)).getMemberId() == UserManager.getMemberId(context)){
                    return;
                }
            }
            titlebarRightBtn.setVisibility(View.VISIBLE);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
    }

public void setFootView(RecyclerView rv, BaseRecyclerViewHeadFootAdapter mAdapter) {
    footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, rv, false);
    moreView = (MoreFootView)footView.findViewById(R.id.ll_load_view);
    mAdapter.setFootView(footView);

}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn:
                // The button becomes visible only through setRightVisibility, which runs after
                // vip_link is assigned. So a tap sends the link from the latest successful reply.
                InformActivity.startIntentActivity(context,vip_link);
                break;
                default:
        }
    }
}
