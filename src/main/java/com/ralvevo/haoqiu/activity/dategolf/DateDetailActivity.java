/*
 * Shows one published golf date: the creator's photo, the entry's audio clip or text, its creation
 * time and a list of joined users, each paired with the unread count and last message of the
 * current user's chat session with them. The entry comes from a serialized bean in the launch
 * extras or, when none is passed, is fetched by id. Loading waits until the IM service connects,
 * because pairing users with sessions needs the session manager. Tapping a partner row or photo
 * records that partner in a stored map, then opens a chat or the user's profile. The more menu
 * sends a delete request, and on success the screen closes and returns the deleted id as its
 * result.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallCurrent;
import cn.com.valralia.tf.YaoBallPubBean;
import cn.com.valralia.tf.YaoBallPublist;
import cn.com.valralia.tf.YaoJoinBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.MainFragmentActivity;
import com.ralvevo.haoqiu.activity.adapter.PartnerListAdapter_DateDetail;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.db.entity.SessionEntity;
import com.ralvevo.haoqiu.domain.dategolf.DateGolfJoinBean;
import com.ralvevo.haoqiu.imservice.IMServiceConnector;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.imservice.manager.IMLoginManager;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.view.PlayProgressBar;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network work uses paired overrides keyed by a sign: run(sign) is followed by doDataConnection
 * for the request and doProcessData for the reply, with afterProcess and doProcessError as the
 * shared endings.
 */
public class DateDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request signs for delete (0) and fetch (YAOPUB, 1); both switches branch on them, so the
     * values must stay distinct.
     */
    private final int YAODELETE = 0;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.lv_partner)
    ListView lvPartner;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.view)
    View view;

    private PlayProgressBar playProgress;
    private RoundAngleImageView iv_creater_photo;
    private TextView tv_create_time;
    private TextView tv_content_date;
    private TextView tv_partner_count;
    private View rl_voice_recorde;

    /**
     * dataList and msgList run in parallel: setData adds one msgList entry for each joined user,
     * in the same order, so an index into one matches the other.
     */
    private List<YaoJoinBean> dataList;
    private List<DateGolfJoinBean> msgList;
    private YaoBallPubBean yaoBallPubBean;
    /**
     * Launch extras, read in the IM callback and again in back().
     */
    private Bundle bundle;
    /**
     * Zero means no id was given, and then no fetch is made.
     */
    private int yaoPubId;
    private PartnerListAdapter_DateDetail listAdapter;

    /**
     * If both the bean and the id are missing, a toast is shown but the activity still starts with
     * empty extras, so its IM callback finds no bean and a zero id and loads nothing.
     */
    public static void toDateDetailActivity(Activity context, int yaoPubId, YaoBallPubBean yaoBallPubBean
            , int type, String from, YaoBallCurrent yaoBallCurrent) {
        Intent intent = new Intent(context, DateDetailActivity.class);
        Bundle bundle = new Bundle();
        if (yaoBallPubBean == null && yaoPubId == 0) {
            ShowUtil.showToast(context, context.getResources().getString(R.string.text_invalid_date));
        } else {
            if (yaoBallPubBean != null) {
                bundle.putSerializable("yaoBallPubBean", yaoBallPubBean);
            }
            if (yaoBallCurrent != null) {
                bundle.putSerializable("yaoBallCurrent", yaoBallCurrent);
            }
            bundle.putInt("yaoPubId", yaoPubId);
            bundle.putString("from", from);
        }
        intent.putExtras(bundle);
        // type is the request code, so the caller's onActivityResult receives the delete result
        // under that code.
        context.startActivityForResult(intent, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_detail);
        // Binding must come before initData, which uses the bound views straight away.
        ButterKnife.bind(this);
        initData();
        // Must follow initData, which creates listAdapter; setListener calls
        // setOnPhotoClickListener on it.
        setListener();

    }

    private void setListener() {
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        lvPartner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // header rows are not partners
                if (position >= lvPartner.getHeaderViewsCount()) {
                    // Maps the partner's member id to the current member id, saves the whole map
                    // as JSON under DATE_HAVE_CHAT, and refreshes the adapter, which was handed
                    // this map object. With one header, a tap at position 1 reads dataList index
                    // 0.
                    map.put(dataList.get(position - lvPartner.getHeaderViewsCount()).getUser().getMemberId(), AndroidUtils.getIntByKey(DateDetailActivity.this, "member_id"));
                    AndroidUtils.saveStringByKey(DateDetailActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_HAVE_CHAT, ShowUtil.mapToJSON(map));
                    listAdapter.notifyDataSetChanged();
                    // The session id is derived from the current member id and the partner's
                    // member id.
                    MessageActivity.startMessageActivity(DateDetailActivity.this, IMSessionManager.getSessionId(AndroidUtils.getIntByKey(DateDetailActivity.this, "member_id"), dataList.get(position - lvPartner.getHeaderViewsCount()).getUser().getMemberId())
                            , dataList.get(position - lvPartner.getHeaderViewsCount()).getUser().getNick()
                            , dataList.get(position - lvPartner.getHeaderViewsCount()).getUser().getHeadUrl(), SelfCreateDateListActivity.class.getName());
                }
            }
        });

        listAdapter.setOnPhotoClickListener(new PartnerListAdapter_DateDetail.OnPhotoClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter reports positions without the header, so dataList is indexed
                // directly here, unlike the row click above.
                map.put(dataList.get(position).getUser().getMemberId(), AndroidUtils.getIntByKey(DateDetailActivity.this, "member_id"));
                AndroidUtils.saveStringByKey(DateDetailActivity.this, Constants.DATE_GOLF_SPFILE, Constants.DATE_HAVE_CHAT, ShowUtil.mapToJSON(map));
                listAdapter.notifyDataSetChanged();
                Intent intent = new Intent(DateDetailActivity.this, UserDetailFurtherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("member_id", dataList.get(position).getUser().getMemberId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        tvCenter.setText(R.string.text_date_detail);
        view.setVisibility(View.VISIBLE);
        // The header holds the creator photo, the voice player, the text content, the creation
        // time and the partner count; it is added before setAdapter is called at the end of this
        // method.
        View head = View.inflate(this, R.layout.head_date_self_create, null);
        playProgress = (PlayProgressBar) head.findViewById(R.id.playProgress);
        iv_creater_photo = (RoundAngleImageView) head.findViewById(R.id.iv_creater_photo);
        rl_voice_recorde = head.findViewById(R.id.rl_voice_recorde);
        tv_content_date = (TextView) head.findViewById(R.id.tv_content_date);
        tv_create_time = (TextView) head.findViewById(R.id.tv_create_time);
        tv_partner_count = (TextView) head.findViewById(R.id.tv_partner_count);
        lvPartner.addHeaderView(head);
        dataList = new ArrayList<>();
        msgList = new ArrayList<>();
        // Restores the partner map saved on earlier taps; when nothing is stored, it starts empty.
        // The map must exist before the adapter is built below.
        String date_golf_spfile = AndroidUtils.getStringByKey(this, Constants.DATE_GOLF_SPFILE, Constants.DATE_HAVE_CHAT);
        if (!TextUtils.isEmpty(date_golf_spfile)) {
            map = ShowUtil.JSON2map(date_golf_spfile);
        } else
            map = new HashMap<>();
        bundle = getIntent().getExtras();
        // Data is loaded only in this callback because setData asks imSessionManager for recent
        // sessions, and that manager is set a few lines below.
        imServiceConnector = new IMServiceConnector() {
            @Override
            public void onIMServiceConnected() {
                GLog.d("onIMServiceConnected");
                imService = imServiceConnector.getIMService();
                imLoginManager = imService.getImLoginManager();
                imMessageManager = imService.getImMessageManager();
                imSessionManager = imService.getImSessionManager();
                // Registering as sticky delivers the most recent posted event of each subscribed
                // type to onEventMainThread at once.
                EventBus.getDefault().registerSticky(DateDetailActivity.this);
                if (null != bundle) {
                    yaoBallPubBean = (YaoBallPubBean) bundle.getSerializable("yaoBallPubBean");
                    from = bundle.getString("from");
                    // A passed bean is shown directly; otherwise the entry is fetched by id, and
                    // only when the id is nonzero.
                    if (yaoBallPubBean != null) {
                        setData();
                    } else {
                        yaoPubId = bundle.getInt("yaoPubId");
                        if (yaoPubId != 0)
                            run(YAOPUB);
                    }
                }
            }

            @Override
            public void onIMServiceDisconnected() {

            }
        };
        imServiceConnector.connect(this);
        // The adapter is given dataList, msgList and map, which the rest of the class fills or
        // updates in place.
        listAdapter = new PartnerListAdapter_DateDetail(DateDetailActivity.this, dataList, msgList, map);
        lvPartner.setAdapter(listAdapter);
    }

    /**
     * Empty handler; it is the subscriber method that lets the sticky registration above find this
     * class.
     */
    public void onEventMainThread(SessionEntity sessionEntity) {
    }

    private void setData() {
        // With three joined users the count text is "3" followed by the people and join strings;
        // with none, a fixed message is shown.
        if (yaoBallPubBean.getJoinUsers() != null && yaoBallPubBean.getJoinUsers().size() > 0) {
            dataList.addAll(yaoBallPubBean.getJoinUsers());
            if (yaoBallPubBean.getJoinUsers() != null && yaoBallPubBean.getJoinUsers().size() > 0) {
                for (int i = 0; i < yaoBallPubBean.getJoinUsers().size(); i++) {
                    DateGolfJoinBean dateGolfJoinBean = new DateGolfJoinBean();
                    String session_id = IMSessionManager.getSessionId(UserUtil.getMemberId(this), yaoBallPubBean.getJoinUsers().get(i).getUser().getMemberId());
                    RecentInfo recentInfo = imSessionManager.getRecentInfoBySessionId(session_id);
                    if (recentInfo != null) {
                        dateGolfJoinBean.setSessionId(session_id);
                        dateGolfJoinBean.setNew_count(recentInfo.getUnReadCnt());
                        dateGolfJoinBean.setLastestMsg(recentInfo.getLatestMsg());
                        dateGolfJoinBean.setLastestMsgType(recentInfo.getLatestMsgType());
                    }
                    // Added even when no recent session exists, as an empty bean, so msgList stays
                    // aligned with dataList.
                    msgList.add(dateGolfJoinBean);
                }
            }
            tv_partner_count.setText(yaoBallPubBean.getJoinUsers().size() + getResources().getString(R.string.text_people) + getResources().getString(R.string.text_join_date));
        } else {
            tv_partner_count.setText(R.string.text_no_friend_join);
        }
        // The creator photo is the current user's stored head image, with a default header image
        // as placeholder.
        MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.default_personer_header).display(iv_creater_photo, AndroidUtils.getStringByKey(this, "head_image"));
        if (!TextUtils.isEmpty(yaoBallPubBean.getAudio())) {
            playProgress.setVisibility(View.VISIBLE);
            tv_content_date.setVisibility(View.GONE);
            // The audio field holds a path and a length in milliseconds separated by "|";
            // "a|15000" gives path "a" and length "15", as long division drops any fraction.
            playProgress.setDir(yaoBallPubBean.getAudio().split("\\|")[0], "" + Long.valueOf(yaoBallPubBean.getAudio().split("\\|")[1]) / 1000);//控制格式
        } else {
            playProgress.setVisibility(View.GONE);
            tv_content_date.setVisibility(View.VISIBLE);
            tv_content_date.setText("" + yaoBallPubBean.getContent());
        }
        // Creation time followed by a fixed string resource.
        tv_create_time.setText(yaoBallPubBean.getCreatetime() + getResources().getString(R.string.text_faqi));

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                // Playback is paused while the menu is open.
                popItemControl();
                if (null != playProgress) {
                    playProgress.pausePlay();
                }
                break;
            case R.id.iv_back:
                back();
                break;
            default:
                break;
        }
    }

    /**
    删除等操作
     */
    private void popItemControl() {
        MorePopupWindow popupWindow = new MorePopupWindow(this);
        popupWindow.setItemOneText(R.string.text_delete);
        popupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
            @Override
            public void onClick(MorePopupWindow popupWindow) {
                showLoadingDialog();
                // The loading dialog shown here is closed in afterProcess or doProcessError.
                run(YAODELETE);
                popupWindow.dismiss();
            }
        });
        popupWindow.show(ivMore);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    private void back() {
        // Only when opened from MainFragmentActivity does back open DateInfoMainActivity, passing
        // the yaoBallCurrent extra, which is null if the caller gave none. from stays null until
        // the IM callback reads it, so an earlier back just finishes.
        if (!TextUtils.isEmpty(from) && from.equals(MainFragmentActivity.class.getName())) {
            DateInfoMainActivity.startDateInfoMainActivity(this, (YaoBallCurrent) bundle.getSerializable("yaoBallCurrent"));
        }
        // Stops playback so audio does not outlive the screen.
        if (playProgress != null)
            playProgress.stopPlay();
        finish();
    }

    /**
     * Partner member id to current member id, shared with the adapter and saved to preferences on
     * each partner or photo tap.
     */
    private Map<Integer, Integer> map;
    private IMLoginManager imLoginManager;
    public IMMessageManager imMessageManager;
    private IMSessionManager imSessionManager;
    private IMServiceConnector imServiceConnector;
    private IMService imService;
    private String from;
    private final int YAOPUB = 1;

    @Override
    protected void onPause() {
        // Pauses the voice clip when the screen leaves the foreground.
        if (null != playProgress) {

            playProgress.pausePlay();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the IM service connection and the EventBus registration made when the service
        // connected.
        imServiceConnector.disconnect(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public Object doDataConnection(int sign, Object... param) throws Exception {
        Object obj = null;
        switch (sign) {
            case YAODELETE:
                // Relies on yaoBallPubBean being set, since its yaoid names the entry to delete.
                obj = ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(this, null), yaoBallPubBean.getYaoid(), (short) 1);
                break;
            case YAOPUB:
                PageBean pageBean = new PageBean();
                // Asks for the first page of 20 rows, limited to the single entry with yaoPubId.
                pageBean.setPageNumber(1);
                pageBean.setRowNumber(20);
                obj = ShowUtil.getTFInstance().client().yaoPub(ShowUtil.getHeadBean(this, null), pageBean, yaoPubId, 0);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int sign, Object... param) {
        switch (sign) {
            case YAODELETE:
                // The reply arrives at param[1]. A non-null success field counts as success; -1
                // equals Activity.RESULT_OK and carries the deleted id under "deletId".
                AckBean ack = (AckBean) param[1];
                if (null != ack && ack.getSuccess() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deletId", yaoBallPubBean.getYaoid());
                    setResult(-1, intent);
                    finish();
                } else if (null != ack) {
                    // A failed ack goes to the shared error handler with the current connection
                    // task; a null ack does nothing.
                    ShowUtil.handleError(this, this, mConnectionTask, ack.getErr());
                }
                break;
            case YAOPUB:
                // A null or empty list shows a toast and leaves the header empty.
                YaoBallPublist yaoBallPublist = (YaoBallPublist) param[1];
                if (yaoBallPublist != null && yaoBallPublist.getPublist() != null && !yaoBallPublist.getPublist().isEmpty()) {
                    // Only the first entry of the returned list is used.
                    yaoBallPubBean = yaoBallPublist.getPublist().get(0);
                    setData();
                } else {
                    ShowUtil.showToast(this, "获取数据失败");
                }
                break;
        }
    }

    @Override
    public void afterProcess(int sign, Object... param) {
        // Runs for both signs, closing the loading dialog opened before the delete.
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int sign, String errMsg) {
        super.doProcessError(sign, errMsg);
        dismissLoadingDialog();
        if (!StringUtils.isEmpty(errMsg)) {
            // Either of these two error codes shows a dialog whose confirm button also closes the
            // screen. A message equal to the network-connection string is shown as a toast, and
            // any other message gets no further handling here beyond the base class.
            if (errMsg.equals("100018") || errMsg.equals("100020")) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.text_forbid_info_golfdate)
                        .setNegativeButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                                finish();
                            }
                        })
                        .show();
            } else if (getResources().getString(R.string.network_connection_msg).equals(errMsg)) {
                ShowUtil.showToast(this, errMsg);
            }


        }
    }
}
