package com.ralvevo.haoqiu.activity.live.layout.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.holder.MessageListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.live.activity.detail.LiveChatActivity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListRemoveMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveChatMsgListLayout extends BaseXMLLayout<User> implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(LiveChatMsgListLayout.class);
    LinearLayout emptyView;
    RecyclerView recyclerview;
    RefreshLayout pullToRefresh;
    ProgressBar running;
    public List<String> im_accounts = new ArrayList<>();//im账号列表
    //开始时间降序
    private final static Comparator<RecentContact> comp = (r1, r2) -> {
        long time = r1.getTime() - r2.getTime();
        return time == 0 ? 0 : (time > 0 ? -1 : 1);
    };

    private Hashtable<Integer, String> has_user_remark_name;//我关注的用户和备注名
    private final List<String> mYXCountdList = new ArrayList<>();
    private String imAccounts;//云信id集合
    private int types = 0;//通过什么条件获取用户资料

    LinearLayout mLlIgnore;
    private LiveChatMsgListHeadLayout headLayout;

    /**
     * 收到的消息
     */
    private final List<RecentContact> mReceiveRecents = new ArrayList<>();

    /**
     * 当前用户YUNXINID
     */
    private String mineYXId;

    public LiveChatMsgListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static BaseRecylerViewItemAdapter adapter;

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_live_chat_msg_list;
    }

    @Override
    protected void findViewById(View parentView) {
        emptyView = (LinearLayout) parentView.findViewById(R.id.emptyView);
        recyclerview = (RecyclerView) parentView.findViewById(R.id.recyclerview);
        pullToRefresh = (RefreshLayout) parentView.findViewById(R.id.pullToRefresh);
        running = (ProgressBar) parentView.findViewById(R.id.running);
        mLlIgnore = parentView.findViewById(R.id.ll_ignore);
        parentView.findViewById(R.id.ll_ignore).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        headLayout = new LiveChatMsgListHeadLayout(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new BaseRecylerViewItemAdapter(context, MessageListHolder.class, R.layout.item_yun_xin_message_list);
        adapter.setTag(1);
        adapter.setOnConnectionTaskListener(this);
        recyclerview.setAdapter(adapter);
        pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
        pullToRefresh.setOnRefreshListener(this::initData);
        //关注的用户和添加的备注名
        has_user_remark_name = UserManager.getHashUser(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mineYXId = UserManager.getYXId(context);
            initData();
        }
    }

    public void onResume() {
        initData();
    }

    /**
     * 初始化消息列表
     */
    private void initData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (pullToRefresh != null) {
                            pullToRefresh.setRefreshing(false);
                        }
                        im_accounts.clear();
                        mYXCountdList.clear();
                        running.setVisibility(View.GONE);
                        if (code == 1000) {//code是1000代表网络异常。
                            //重新登录后再加载数据
                            IMYunXinLoginManager.getIntence().imLogin(context, () -> initData());
                            return;
                        }
                        if (recents == null || recents.isEmpty()) {
                            adapter.removeHeadView();
                            if (getTag() != null && getTag() instanceof String && getTag().equals(getResources().getString(R.string.live_msg_chat_spectator))) {
                                headLayout.fillData(data);
                                adapter.setHeadView(headLayout);
                            } else {
                                pullToRefresh.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        //修改下设置后的用户名
                        for (int i = 0; i < recents.size(); i++) {
                            YXUserInfoEntity yxEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId());
                            if (yxEntity != null && has_user_remark_name.containsKey(yxEntity.getMemberId())) {
                                yxEntity.setNiceName(has_user_remark_name.get(yxEntity.getMemberId()));
                                IMYunXinUserInfoManager.getInstance().replaceUserInfo(yxEntity);
                            }
                        }

                        //过滤非点对点会话数据
                        List<RecentContact> filterRecents = new ArrayList<>();
                        for (int i = 0; i < recents.size(); i++) {
                            if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                filterRecents.add(recents.get(i));
                                mYXCountdList.add(recents.get(i).getContactId());
                            }
                        }
                        isHaveAchorMsg(mYXCountdList);
                        adapter.refreshData(filterRecents);
                        for (int i = 0; i < recents.size(); i++) {
                            if (recents.get(i).getSessionType() == SessionTypeEnum.P2P) {
                                //缺少用户资料、头像或昵称时需要拉取用户资料
                                if (IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()) == null ||
                                        StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getHead_pic()) ||
                                        StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(recents.get(i).getContactId()).getNiceName())) {
                                    im_accounts.add(recents.get(i).getContactId());
                                }
                            }
                        }

                        pullToRefresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);

                        //不为空获取用户资料
                        if (!im_accounts.isEmpty()) {
                            getUserInfo();
                        }
                    }
                }
        );
    }

    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        switch (taskId) {
            case 1600:
                IMYunXinUserData list = null;
                String imAccount = types == 1 ? imAccounts : "";
                list = UserService.getYunXinModeList(UserManager.getSessionId(context), imAccount, types);
                return list;
        }
        return null;
    }

    @Override
    public void doProcessData(int taskId, Object... params) {
        ((BaseActivity) context).dismissLoadingDialog();
        super.doProcessData(taskId, params);
        switch (taskId) {
            case 1600:
                IMYunXinUserData list = (IMYunXinUserData) params[1];
                if (list != null && list.getList() != null && this.types == 1) {
                    try {
                        for (int j = 0; j < list.getList().size(); j++) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (list.getList().get(j).getIm_account().equals(((RecentContact) adapter.getData().get(i)).getContactId())) {
                                    IMYunXinUserInfoManager.getInstance().saveSendEntity(list.getList().get(j).getIm_account(), list.getList().get(j).getIm_nick_name(), list.getList().get(j).getIm_member_id(), list.getList().get(j).getIm_head_pic(), list.getList().get(j).isIm_member_vip(), list.getList().get(j).getIm_yungaoVipLevel(), list.getList().get(j).getEndorsement());
                                }
                            }
                        }
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int taskId, String errorMsg) {
        super.doProcessError(taskId, errorMsg);
        ((BaseActivity) context).dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    /**
     * 收到消息更新消息列表
     */
    public void onEventMainThread(RecentListMsgEvent event) {
        mReceiveRecents.clear();
        List<RecentContact> messages = event.getMessages();
        if (messages == null || messages.isEmpty()) {
            initData();
            return;
        }

        //过滤自己发的最后一条消息
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.get(i).getFromAccount().equals(mineYXId)) {
                mReceiveRecents.add(messages.get(i));
            }
        }

        if (mReceiveRecents.isEmpty()) {
            return;
        }

        int pos = -1;
        try {
            for (int i = 0; i < mReceiveRecents.size(); i++) {
                for (int y = 0; y < adapter.getData().size(); y++) {
                    if (mReceiveRecents.get(i).getContactId().equals(((RecentContact) adapter.getData().get(y)).getContactId())) {
                        adapter.getData().set(y, mReceiveRecents.get(i));
                        pos = y;
                    }
                }
            }

            if (pos == -1) {
                adapter.getData().addAll(0, mReceiveRecents);
            }

            adapter.getData().sort(comp);
            adapter.notifyDataSetChanged();
            pullToRefresh.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    public void onEventMainThread(RemarkNameEvent event) {
        has_user_remark_name = UserManager.getHashUser(context);
        for (int i = 0; i < adapter.getData().size(); i++) {
            YXUserInfoEntity yxEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(((RecentContact) adapter.getData().get(i)).getContactId());
            if (yxEntity != null && has_user_remark_name.containsKey(yxEntity.getMemberId())) {
                yxEntity.setNiceName(has_user_remark_name.get(yxEntity.getMemberId()));
                IMYunXinUserInfoManager.getInstance().replaceUserInfo(yxEntity);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /*************
     * 用户信息
     **********/
    public void getUserInfo() {
        imAccounts = StringUtils.joinStr(",", im_accounts);
        ((BaseActivity) context).showLoadingDialog();
        types = 1;
        run(1600);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_ignore) {
            setClearRedRead();
        }
    }

    /********************
     * 清空未读消息
     **********************/
    private void setClearRedRead() {
        ToastUtil.show("所有消息已忽略");
        if (adapter != null && adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                NIMClient.getService(MsgService.class).clearUnreadCount(((RecentContact) adapter.getData().get(i)).getContactId(), SessionTypeEnum.P2P);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public void deleteChatId(int position) {
        try {
            if (adapter.getData() != null && adapter.getData().size() > position) {
                List<RecentContact> eventRecents = new ArrayList<>();
                eventRecents.add((RecentContact) adapter.getData().get(position));
                EventBus.getDefault().post(new RecentListRemoveMsgEvent(eventRecents));
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                if (adapter.getData().isEmpty()) {
                    pullToRefresh.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }


    /**
     * 判断是主播的私信消息，如果没有就展示头部并将头部添加数据
     */
    public void isHaveAchorMsg(List<String> list) {
        if (getTag() != null && getTag() instanceof String && getTag().equals(getResources().getString(R.string.live_msg_chat_spectator))) {
            if (data != null && !list.contains(data.getImAccount())) {
                headLayout.fillData(data);
                adapter.setHeadView(headLayout);
            } else {
                adapter.removeHeadView();
            }
        } else {
            adapter.removeHeadView();
        }
    }


    @Override
    protected void updateViewWithData() {

    }


    @Override
    public void onConnectParameter(BundleMap map, int taskPosition) {
        switch (taskPosition) {
            case 0:
                RecentContact recent = (RecentContact) map.get("im_message_data");
                int position = map.getInt("position");
                //删除会话
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                deleteChatId(position);
                if (recent != null) {
                    mYXCountdList.remove(recent.getContactId());
                    isHaveAchorMsg(mYXCountdList);
                }
                break;
            case 1:
                String im_account = map.getString("im_account");
                String im_nick_mame = map.getString("im_nick_mame");
                int im_member = map.getInt("im_member");
                String im_head_pic = map.getString("im_head_pic");
                LiveChatActivity.starIntentActivity(context, im_account, im_nick_mame, im_member, im_head_pic, data != null ? data.getMemberId() : 0);
                break;
            default:

                break;

        }
    }

}
