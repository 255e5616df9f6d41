/*
 * Lists golf dates for the signed-in user in one of four modes chosen by setTypeData: received or
 * initiated, crossed with yao-ball dates or invitation bookings, each mapped to a request code
 * from 1750 to 1753. initData fills the shared pageBean and calls run with that code, and
 * doDataConnection uses the same code to pick the client call. doProcessData then reads the reply
 * from args[1], replaces the adapter list on page 1 or appends on later pages, and toggles the
 * empty-state text. EventBus events from list items update, remove or join entries, and a
 * successful join opens a chat and reloads page 1 of the received list.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallPubBean;
import cn.com.valralia.tf.YaoBallPublist;
import cn.com.valralia.tf.YaoBallRecvBean;
import cn.com.valralia.tf.YaoBallRecvList;
import cn.com.valralia.tf.invite.BallInviteBookList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoMemberListHolder;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoPubListHolder;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoRecvListHolder;
import com.ralvevo.haoqiu.activity.dategolf.event.DateStatusEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.JoinYaoEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.RemoveEvent;
import com.ralvevo.haoqiu.activity.dategolf.event.YaoBallListEvent;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

public class DateMineDateFragment extends BaseFragment {
    /**
     * Bound from the inflated layout in onCreateView and null before it, so every handler that
     * touches them needs the view to exist.
     */
    RecyclerMoreView recyclerview;
    TextView dateInfoNoDate;
    SwipeRefreshLayout swiperefresh;
    private int type_mine = 0;//0我收到的    1我发起的
    private int type_date = 0;//0约球        1邀请
    private BaseRecylerViewItemAdapter adapter;
    /**
     * Join data copied from the last JoinYaoEvent: yao_id goes into the YAO_JOIN request, and the
     * nick name, IM account, member id and head picture open MessageChatActivity once the join
     * succeeds.
     */
    private int yao_id = 0;
    private int position;
    private String nick_name;
    private String im_account;
    private int member_id;
    private String head_pic;
    /**
     * Request code for joining a date, handled in doDataConnection, doProcessData and afterProcess
     * next to the list codes 1750 to 1753.
     */
    private final static int YAO_JOIN = 3;
    /**
     * Page currently shown, starting at 1; scrolling to the end increments it and a swipe refresh
     * resets it, and doProcessData reads it to choose between refreshData and addData.
     */
    private int page = 1;
    /**
     * Shared by initData, which sets the page number and 20 rows, and doDataConnection, which
     * sends it with every list request.
     */
    private PageBean pageBean = new PageBean();
    /**
     * Sent only by the invitation requests 1752 and 1753.
     */
    private Location location;

    /**
     * Must be called before the fragment reaches onActivityCreated, because initView picks the
     * holder and empty text from these values and initData picks the request code; for example (1,
     * 0, loc) selects DateInfoPubListHolder and request 1751.
     */
    public void setTypeData(int type_mine, int type_date, Location location) {
        this.type_mine = type_mine;
        this.type_date = type_date;
        this.location = location;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_date_list, null);
        recyclerview = (RecyclerMoreView) root.findViewById(R.id.recyclerview);
        dateInfoNoDate = (TextView) root.findViewById(R.id.date_info_no_date);
        swiperefresh = (SwipeRefreshLayout) root.findViewById(R.id.swiperefresh);

        //初始化EventBus
        EventBus.getDefault().register(this);
        // The registration above is paired with the unregister in onDestroyView, so the
        // onEventMainThread handlers run only while these views exist.
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView comes first so the adapter, scroll listener and refresh listener exist before
        // any reply reaches doProcessData.
        initView();
        initData(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        GLog.e("Fragment", "setUserVisibleHint " + isVisibleToUser);
        // Resets the page field when shown, so doProcessData replaces the list with the reply.
        if (isVisibleToUser) {
            page = 1;
        }
        // Runs whether the page is shown or hidden; initData returns early while the hint is false
        // or before onCreateView, so in practice this only loads once the page becomes visible
        // with a view.
        initData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        GLog.e("Fragment", "onHiddenChanged " + hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            GLog.e("Fragment", "onResume +getUserVisibleHint");
        }
        GLog.e("Fragment", "onResume ");
    }

    /**
     * Chooses one adapter per mode: received yao dates use DateInfoRecvListHolder, initiated ones
     * DateInfoPubListHolder, and both invitation modes DateInfoMemberListHolder, all with the same
     * item layout; the empty text depends only on type_mine.
     */
    private void initView() {
        //设置空数据信息
        if (type_mine == 0) {
            dateInfoNoDate.setText(getResources().getString(R.string.you_havent_received_date));
            if (type_date == 0) {
                //设置recyclerview中的adapter
                adapter = new BaseRecylerViewItemAdapter(activity, DateInfoRecvListHolder.class, R.layout.item_date_golf_ing);
            } else if (type_date == 1) {
                adapter = new BaseRecylerViewItemAdapter(activity, DateInfoMemberListHolder.class, R.layout.item_date_golf_ing);
            }
        }
        if (type_mine == 1) {//我发起的邀请
            dateInfoNoDate.setText(getResources().getString(R.string.text_no_public_date));
            if (type_date == 0) {
                adapter = new BaseRecylerViewItemAdapter(activity, DateInfoPubListHolder.class, R.layout.item_date_golf_ing);
            } else if (type_date == 1) {
                adapter = new BaseRecylerViewItemAdapter(activity, DateInfoMemberListHolder.class, R.layout.item_date_golf_ing);
            }
        }
        adapter.setTag(0);
        //设置布局样式(垂直列表)
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerview.setLayoutManager(manager);
        //绑定到RecyclerMoreView
        recyclerview.setAdapter(adapter);
        //设置加载列表更多监听
        recyclerview.setOnScrollListener(new RecyclerMoreView.OnScrollListener() {
            @Override
            public void onScrollMore() {
                //下一页页面
                page++;
                // Sends the incremented field, e.g. page 1 becomes 2, so the reply is appended
                // through addData.
                initData(page);
            }
        });
        swiperefresh.setColorSchemeColors(getResources().getColor(R.color.color_249df3));
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next reply replace the list instead of appending to it.
                page = 1;
                initData(page);
            }
        });
    }

    /**
     * The parameter shadows the page field: it only sets pageBean, while doProcessData reads the
     * field to decide between replacing and appending.
     */
    private void initData(int page) {
        //如果界面不可见退出处理
        if (!getUserVisibleHint() || null == getView()) {
            // Skips the request for a page that is not visible or has no view yet, so an offscreen
            // pager page sends nothing.
            return;
        }
        //读取网络数据
        pageBean.setPageNumber(page);
        // Twenty rows per page; doProcessData passes the same 20 to setFootViewStatus together
        // with the count received.
        pageBean.setRowNumber(20);
        // Maps the mode to its request code: received yao 1750, received invitations 1752,
        // initiated yao 1751, initiated invitations 1753.
        if (type_mine == 0) {
            if (type_date == 0) {
                run(1750);
            } else if (type_date == 1) {
                run(1752);
            }
        }
        if (type_mine == 1) {
            if (type_date == 0) {
                run(1751);
            } else if (type_date == 1) {
                run(1753);
            }
        }
    }

    @Override
    public Object doDataConnection(int requestCode, Object... args) throws Exception {
        // Stays null for any request code not listed below.
        Object bp = null;
        switch (requestCode) {
            case 1750:
                bp = ShowUtil.getTFInstance().client().yaoRecv(ShowUtil.getHeadBean(activity, null), pageBean, 0, 0);
                break;
            case 1751:
                bp = ShowUtil.getTFInstance().client().yaoPub(ShowUtil.getHeadBean(activity, null), pageBean, 0, 0);
                break;
            case YAO_JOIN:
                // yao_id was stored by the last JoinYaoEvent this fragment handled.
                bp = ShowUtil.getTFInstance().client().yaoJoin(ShowUtil.getHeadBean(activity, null), yao_id);
                break;
            case 1752:
                bp = ShowUtil.getTFBallInviteInstance().client().getInviteMeBookList(ShowUtil.getHeadBean(activity, null), pageBean, location);
                break;
            case 1753:
                bp = ShowUtil.getTFBallInviteInstance().client().getMyInviteBookList(ShowUtil.getHeadBean(activity, null), pageBean, location);
                break;
        }
        return bp;
    }

    /**
     * 逻辑数据处理
     *
     * @param requestCode
     * @param args
     */
    @Override
    public void doProcessData(int requestCode, Object... args) {
        // Stops the loading dialog and refresh spinner first, before any case returns early.
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        super.doProcessData(requestCode, args);
        switch (requestCode) {
            case YAO_JOIN:
                // A null acknowledgement ends handling with no message and leaves the list as it
                // is.
                AckBean bb = (AckBean) args[1];
                if (bb == null) {
                    return;
                } else {
                    cn.com.valralia.tf.Error stf = bb.getErr();
                    // An error with a non-zero code is shown as a toast; an error with code 0
                    // falls through to the success check, which needs success code 200.
                    if (stf != null && stf.getCode() != 0) {
                        ToastUtil.show(stf.getErrorMsg());
                    } else {
                        //成功报名跳转到 聊天界面
                        if (bb.getSuccess() != null && bb.getSuccess().getCode() == 200) {
                            try {
                                // Blocks the calling thread for 500 ms, then opens the chat with
                                // the peer stored from JoinYaoEvent and posts YaoBallListEvent.
                                Thread.sleep(500);
                                MessageChatActivity.startMessageChatActivity(activity, im_account, nick_name, member_id, head_pic);
                                //刷新页面数据
                                EventBus.getDefault().post(new YaoBallListEvent());

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case 1750:
                // All four list cases share one shape: a null reply only updates the empty state
                // and footer and returns; a non-empty reply without error is stored; an empty or
                // error reply updates the same views as null but breaks instead of returning.
                YaoBallRecvList ybr_list = (YaoBallRecvList) args[1];
                if (ybr_list == null) {
                    // Visibility follows what the adapter already holds, so a failed page 2 keeps
                    // the page 1 rows on screen.
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    // Footer status 0 with no count is set for every null, empty or error reply.
                    recyclerview.setFootViewStatus(0);
                    return;
                }

                // Cleared once any non-null received list arrives, even one that is empty or
                // carries an error.
                NumConstants.new_golf_date_msg = 0;
                if (ybr_list.getErr() == null && ybr_list.getRecvlist() != null && ybr_list.getRecvlist().size() != 0) {
                    // Reads the page field: after a swipe refresh page is 1 and the list is
                    // replaced; after two scroll-more loads page is 3 and the new rows are
                    // appended.
                    if (page == 1) {
                        adapter.refreshData(ybr_list.getRecvlist());
                    } else if (page > 1) {
                        adapter.addData(ybr_list.getRecvlist());
                    }
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    // Passes the rows received with the 20 requested per page, e.g. 7 and 20 on a
                    // last partial page.
                    recyclerview.setFootViewStatus(ybr_list.getRecvlist().size(), 20);
                    return;
                } else {
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                }
                break;
            case 1751:
                // Same handling as 1750 for the initiated yao list, but new_golf_date_msg is left
                // untouched.
                YaoBallPublist ybp_list = (YaoBallPublist) args[1];
                if (ybp_list == null) {
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                    return;
                }
                if (ybp_list.getErr() == null && ybp_list.getPublist() != null && ybp_list.getPublist().size() != 0) {
                    if (page == 1) {
                        adapter.refreshData(ybp_list.getPublist());
                    } else if (page > 1) {
                        adapter.addData(ybp_list.getPublist());
                    }
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(ybp_list.getPublist().size(), 20);
                    return;
                } else {

                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                }
                break;
            case 1752:
                // 1752 and 1753 both read a BallInviteBookList and differ only in which request
                // filled it.
                BallInviteBookList inviteList = (BallInviteBookList) args[1];
                if (inviteList == null) {
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                    return;
                }
                if (inviteList.getErr() == null && inviteList.getBookList() != null && inviteList.getBookList().size() != 0) {
                    if (page == 1) {
                        adapter.refreshData(inviteList.getBookList());
                    } else if (page > 1) {
                        adapter.addData(inviteList.getBookList());
                    }
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(inviteList.getBookList().size(), 20);
                    return;
                } else {

                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                }
                break;

            case 1753:
                BallInviteBookList myInviteList = (BallInviteBookList) args[1];
                if (myInviteList == null) {
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                    return;
                }
                if (myInviteList.getErr() == null && myInviteList.getBookList() != null && myInviteList.getBookList().size() != 0) {
                    if (page == 1) {
                        adapter.refreshData(myInviteList.getBookList());
                    } else if (page > 1) {
                        adapter.addData(myInviteList.getBookList());
                    }
                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(myInviteList.getBookList().size(), 20);
                    return;
                } else {

                    swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                    dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    recyclerview.setFootViewStatus(0);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... args) {
        super.afterProcess(requestCode, args);
        switch (requestCode) {
            // After the join reply, resets to page 1 and calls run with 1750 directly, so the
            // received list reloads from its first page without the visibility check in initData.
            case YAO_JOIN:
                //报名请求结束后重新加载第一页
                page = 1;
                run(1750);
                break;
        }

    }

    @Override
    public void doProcessError(int requestCode, String errString) {
        // Unlike doProcessData, leaves the list, empty text and footer unchanged and only stops
        // the spinners and shows the message.
        super.doProcessError(requestCode, errString);
        dismissLoadingDialog();
        swiperefresh.setRefreshing(false);
        ToastUtil.show(errString);
    }

    /**
     * 监听事件 更新约球状态
     *
     * @param event
     */
    public void onEventMainThread(DateStatusEvent event) {
        try {
            // Only fragments with type_date 0 react to status changes.
            if (type_date != 0)
                return;
            // event.getPosition indexes the adapter list; an index out of range throws and is
            // caught below, so the list stays as it was.
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                return;
            }
            // Received items take the join type, status and joined users; published items take
            // only the status.
            if (adapter.getData().get(event.getPosition()) instanceof YaoBallRecvBean) {
                ((YaoBallRecvBean) adapter.getData().get(event.getPosition())).setJoinType(event.getJoinType());
                ((YaoBallRecvBean) adapter.getData().get(event.getPosition())).setStatus(event.getStatus());
                ((YaoBallRecvBean) adapter.getData().get(event.getPosition())).setJoinUserList(event.getUserList());
                // Redraws the whole list rather than a single row.
                adapter.notifyDataSetChanged();
            }
            if (adapter.getData().get(event.getPosition()) instanceof YaoBallPubBean) {
                ((YaoBallPubBean) adapter.getData().get(event.getPosition())).setStatus(event.getStatus());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(RemoveEvent event) {
        if (type_date != 0)
            return;
        // Removes the row at the event position, then redraws and shows the empty text if it was
        // the last row.
        adapter.getData().remove(event.getPosition());
        adapter.notifyDataSetChanged();
        swiperefresh.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
        dateInfoNoDate.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * join事件监听
     *
     * @param event
     */
    public void onEventMainThread(JoinYaoEvent event) {
        // Events carry the class name of the activity that sent them; only fragments hosted by
        // that activity handle them.
        if (!event.getActivity_name().equals(activity.getClass().getName())) {
            return;
        }
        // Only the received yao-date fragment joins: it stores the peer fields used to open the
        // chat after YAO_JOIN succeeds, shows the loading dialog and sends the join.
        if (type_date == 0) {
            if (type_mine == 0) {
                this.position = event.getPosition();
                this.yao_id = event.getYao_id();
                member_id = event.getMember_id();
                this.head_pic = event.getHead_pic();
                im_account = event.getIm_account();
                nick_name = event.getNick_name();
                showLoadingDialog();
                run(YAO_JOIN);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
