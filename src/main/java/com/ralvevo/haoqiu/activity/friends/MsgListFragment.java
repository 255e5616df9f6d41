/*
 * Shows the signed-in user's chat sessions in a pull-to-refresh list once the IM service is bound.
 * Connecting in onCreate leads to onIMServiceConnected, which caches the managers, builds the
 * adapter over recentInfos and loads sessions from the local session manager. If none exist on
 * that first load, run(GET_SESSION_FROM_SERVER) fetches them, and doProcessData turns them into
 * SessionEntity rows, saves them and reloads. The list is reloaded again on resume, on pull, on
 * EventBus session or remark-name events and after a delete. Taps open the chat, and long presses
 * offer deletion locally and on the server.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.RoserSessionBean;
import cn.com.valralia.tf.RoserSessionList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.friends.MessageSessionAdapter;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.imservice.IMServiceConnector;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.imservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.imservice.manager.IMLoginManager;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MsgListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    private static String TAG = MsgListFragment.class.getName().toString();

    @Bind(R.id.lv_session_list)
    ListView lvSessionList;
    @Bind(R.id.pullToRefresh)
    RefreshLayout pullToRefresh;
    @Bind(R.id.matchContactButton)
    Button matchContactButton;
    @Bind(R.id.emptyView)
    LinearLayout emptyView;

    /**
     * Maps a peer member id to the user's remark name; it is reloaded on every getSessionList call
     * and used to override session titles.
     */
    private Hashtable<Integer, String> hs_user_remark_name;

    /**
     * Assigned only in onIMServiceConnected, so initDate, getSessionList and the click handlers
     * all depend on the service having connected first.
     */
    IMService imService;
    IMMessageManager imMessageManager;
    IMSessionManager imSessionManager;
    IMLoginManager imLoginManager;

    /**
     * The signed-in user's id, read in initDate and passed with a session id to mark that
     * session's messages read.
     */
    int memberId;


    MessageSessionAdapter messageSessionAdapter;
    /**
     * Request codes passed to run and matched in doDataConnection and doProcessData; they must
     * differ so that each reply reaches its own branch.
     */
    private final int GET_SESSION_FROM_SERVER = 8;
    private final int DELECT_SESSION = 9;
    /**
     * Backing list handed to the adapter in initDate; getSessionList clears and refills this same
     * instance so the adapter keeps seeing current data.
     */
    private List<RecentInfo> recentInfos = new ArrayList<RecentInfo>();

    /**
     * True until the IM service first connects. While it is true, an empty local session list
     * triggers a server sync instead of the empty view, and onCreateView and onResume skip
     * loading.
     */
    boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding starts here and is undone in onDestroy; the connector's callback drives the
        // first load.
        imServiceConnector.connect(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_list, container, false);
        BuriedPointApi.setPoint(87);
        ButterKnife.bind(this, view);
        // When the view is recreated after the service has already connected, no connect callback
        // comes again, so the adapter and listeners are set up here; on the first creation
        // onIMServiceConnected does it.
        if (!isFirst) {
            initDate();
        }
        return view;
    }

    /**
     * imservice连接之后的 具体业务实现
     */
    private void initDate() {
        imLoginManager.isLoginThreadNULL();
        pullToRefresh.setColorSchemeResources(
                R.color.blue_font_color);
        memberId = UserUtil.getMemberId(getContext());

        // The adapter shares recentInfos by reference and receives the service from this fragment.
        messageSessionAdapter = new MessageSessionAdapter(getActivity(), recentInfos);
        messageSessionAdapter.setImService(imService);
        lvSessionList.setAdapter(messageSessionAdapter);

        // Sessions are loaded before the listeners are attached; while isFirst is still true, this
        // call may start the server sync.
        getSessionList();

        lvSessionList.setOnItemClickListener(this);
        lvSessionList.setOnItemLongClickListener(this);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSessionList();
            }
        });
    }


    /***
     * 读取本地会话列表，首次为空时从服务器同步
     **/
    private void getSessionList() {
        // Remark names are reread each time, so a rename reported by RemarkNameEvent shows on the
        // next reload.
        hs_user_remark_name = UserUtil
                .getHashUser(getContext());
        // Clearing first means a reload never duplicates entries, even when no sessions come back.
        recentInfos.clear();
        List<RecentInfo> recentInfoList = imSessionManager.getAllSession();
        if (recentInfoList.size() > 0) {
            pullToRefresh.setRefreshing(false);
            pullToRefresh.setVisibility(View.VISIBLE);

            for (int i = 0; i < recentInfoList.size(); i++) {
                // A session whose peer id has a remark name takes that name as its title. For
                // example, with a table holding 42 mapped to a remark, a session with peer 42
                // shows that remark, while peers missing from the table keep their stored title.
                if (hs_user_remark_name != null && hs_user_remark_name.size() > 0) {
                    if (hs_user_remark_name
                            .containsKey(recentInfoList.get(i).getPeerId())) {
                        recentInfoList
                                .get(i)
                                .setSessionTitle(hs_user_remark_name
                                        .get(recentInfoList.get(i).getPeerId()));
                    }
                }
            }
            recentInfos.addAll(recentInfoList);
            messageSessionAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        } else {
            // Only a load made while isFirst is still true falls back to the server; later empty
            // reads just show the empty view.
            if (isFirst) {
                run(GET_SESSION_FROM_SERVER);
                // The progress bar is hidden again in doProcessData and afterProcess.
                showProgressBar(true, "正在同步聊天信息");
            } else {
                emptyView.setVisibility(View.VISIBLE);
                pullToRefresh.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {

        Object object = null;
        // Runs the remote call for a request code and returns its raw result, or null for an
        // unknown code; both calls send the header bean built from the current context.
        switch (type) {
            case GET_SESSION_FROM_SERVER:
                IServices.Iface iface = ShowUtil
                        .getTFInstance().client();

                object = iface.roserSessions(ShowUtil
                        .getHeadBean(getContext(),null));
                break;
            case DELECT_SESSION:
                iface = ShowUtil
                        .getTFInstance().client();
                // params[0] is the peer id passed by run(DELECT_SESSION, peerId) and is sent as
                // its decimal text, so 1024 becomes "1024".
                int id = (int) params[0];
                String s = id + "";
                object = iface.deleteRoserSession(ShowUtil
                        .getHeadBean(getContext(),null), s);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);

        switch (type) {
            case GET_SESSION_FROM_SERVER:
                showProgressBar(false);
                try {
                    // The fetched RoserSessionList is read from values[1]; a null result changes
                    // nothing except the hidden progress bar.
                    RoserSessionList roserSessionList = (RoserSessionList) values[1];
                    if (roserSessionList != null) {

                        List<RoserSessionBean> list = roserSessionList.getRoserSessionList();
                        List<SessionEntity> sessionEntities = new ArrayList<SessionEntity>();

                        if (list != null && list.size() > 0) {
                            // Each server session becomes a visible, not-deleted local session; no
                            // message id is known yet, so the latest message id is set to -1.
                            for (RoserSessionBean roserSessionBean : list) {
                                SessionEntity sessionEntity = new SessionEntity();
                                sessionEntity.setIcon(roserSessionBean.getHeadImage());
                                sessionEntity.setPeerId(roserSessionBean.getMemberId());

                                // The session id is derived by IMSessionManager.getSessionId from
                                // the user's own member id and the peer's member id.
                                sessionEntity.setSessionId(IMSessionManager.getSessionId(UserUtil.getMemberId(getContext()), roserSessionBean.getMemberId()));
                                sessionEntity.setIsShow(1);
                                sessionEntity.setIsDelect(0);
                                sessionEntity.setSessionTitle(roserSessionBean.getNickName());
                                // The timestamp is parsed as a long for both the create and update
                                // dates. A non-numeric value throws, and the catch below swallows
                                // it; because saveSession comes after the loop, nothing from this
                                // reply is stored.
                                sessionEntity.setCreatDate(Long.valueOf(roserSessionBean.getTimestamp()));
                                sessionEntity.setPeerName(roserSessionBean.getNickName());
                                sessionEntity.setUpdateDate(Long.valueOf(roserSessionBean.getTimestamp()));
                                sessionEntity.setLatestMsg(roserSessionBean.getLastDialog());
                                // Only chat-type sessions carry a latest message type; others
                                // leave it unset.
                                if (roserSessionBean.getType().equals("chat")) {
                                    sessionEntity.setLatestMsgType(roserSessionBean.getMsgType());
                                }
                                sessionEntity.setLatestMsgId(-1);
                                sessionEntities.add(sessionEntity);
                            }
                            // After saving, the reload reads the new rows from local storage. If
                            // isFirst has already become false, an empty read there shows the
                            // empty view rather than syncing again.
                            imSessionManager.saveSession(sessionEntities);
                            getSessionList();
                        } else {
                            // An empty server list means the user has no sessions, so the empty
                            // view replaces the list.
                            emptyView.setVisibility(View.VISIBLE);
                            pullToRefresh.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case DELECT_SESSION:
                // The delete reply is only logged; the local session was already removed before
                // the request ran.
                GLog.e(TAG, (AckBean) values[1]);

                break;
        }

    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        // Hides the progress bar again once any request has been processed.
        showProgressBar(false);
    }

    /**
     * EventBus calls this on the main thread when a SessionEntity is posted. The null check skips
     * the reload once ButterKnife.unbind has cleared the views while the fragment is still
     * registered.
     */
    public void onEventMainThread(SessionEntity sessionEvent) {
        if (pullToRefresh == null) {
            return;
        }
        getSessionList();
    }

    /**
     * The same guard and reload apply to remark-name changes, so the new names become titles.
     */
    public void onEventMainThread(RemarkNameEvent sessionEvent) {
        if (pullToRefresh == null) {
            return;
        }
        getSessionList();
    }

    @OnClick(R.id.matchContactButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.matchContactButton:
                Intent intent = new Intent(getActivity(), PhoneFriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the fragment stays registered with EventBus and connected to the
        // service until onDestroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment whose service never connected, since registration happens
        // only in onIMServiceConnected.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imServiceConnector.disconnect(getActivity());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the sessions when returning to the screen, but only after the first connect
        // has built the adapter.
        if (!isFirst) {
            getSessionList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends update_bottom_tab before the session is opened and marked read below.
        Intent intent = new Intent("update_bottom_tab");
        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
        // Position i indexes recentInfos directly, which lines up with the rows because the
        // adapter shares that list.
        RecentInfo recentInfo = recentInfos.get(i);

        MessageActivity.startMessageActivity(getActivity(), recentInfo.getSessionId(), recentInfo.getSessionTitle(), "", MsgListFragment.class.getName());

        imMessageManager.setIsRead(recentInfo.getSessionId(), memberId);

    }

    /**
     * Holds the options dialog from showDelectOptions so the confirmation buttons can dismiss it
     * too.
     */
    private Dialog dialog = null;

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        final RecentInfo recentInfo = recentInfos.get(i);
        showDelectOptions(recentInfo);
        // Returning true consumes the long press, so the item click does not also fire.
        return true;
    }

    /**
     * A list dialog offers delete. Choosing it dismisses that dialog and asks for confirmation.
     * Confirming removes the session locally, marks it read, asks the server to delete it,
     * refreshes the bottom tab and reloads.
     */
    private void showDelectOptions(final RecentInfo recentInfo) {
        int item1 = R.string.text_delete;
        CustomListDialog.Builder builder = new CustomListDialog.Builder(getActivity());
        builder.setItem1(item1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_session_confirm)
                        .setPositiveButton(R.string.sure,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface _dialog, int whichButton) {
                                        _dialog.dismiss();
                                        dialog.dismiss();
                                        // The local delete and mark-read happen before the server
                                        // request, so the reload below already omits the session
                                        // whatever the server replies.
                                        imService.getImSessionManager()
                                                .delectSession(recentInfo.getSessionId());
                                        imService.getImMessageManager().setIsRead(recentInfo.getSessionId(),memberId);
                                        run(DELECT_SESSION,recentInfo.getPeerId());
                                        Intent intent = new Intent("update_bottom_tab");
                                        LocalBroadcastManager.getInstance(HaoQiuApplication.getContext()).sendBroadcast(intent);
                                        getSessionList();
                                    }
                                }).setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface _dialog, int whichButton) {
                                _dialog.dismiss();
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
        );
        // The dialog is stored in the field before it is shown, so the click handlers above, which
        // run later, can reach it.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The connector's callback is where the fragment first gets the service and its managers.
     */
    private IMServiceConnector imServiceConnector = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            GLog.d("onIMServiceConnected");
            imService = imServiceConnector.getIMService();
            imLoginManager = imService.getImLoginManager();
            imMessageManager = imService.getImMessageManager();
            imSessionManager = imService.getImSessionManager();
            initDate();
            // isFirst turns false only after initDate, so the first getSessionList can still
            // choose the server sync.
            isFirst = false;
            // Sticky registration also delivers the last posted SessionEntity or RemarkNameEvent
            // right away, which triggers a reload with current data.
            EventBus.getDefault().registerSticky(MsgListFragment.this);
        }

        @Override
        public void onIMServiceDisconnected() {
        }
    };

}
