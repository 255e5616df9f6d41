/*
 * Lists who joined one of the user's own golf dates, pairs each joiner with the IM session summary
 * for a chat with them, and lets the owner close or delete the date. onCreate wires the views and
 * connects to the IM service; the managers are stored and the first YAOPUB load starts only after
 * that connection. Every server call goes through run: doDataConnection sends the request for the
 * given type, doProcessData handles the reply, and afterProcess clears the loading dialog and
 * refresh spinner. A successful close reloads the date, while a delete returns the deleted id to
 * the caller and finishes.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallPubBean;
import cn.com.valralia.tf.YaoBallPublist;
import cn.com.valralia.tf.YaoJoinBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.DateJoinedParnerAdapter;
import com.ralvevo.haoqiu.domain.dategolf.DateGolfJoinBean;
import com.ralvevo.haoqiu.imservice.IMServiceConnector;
import com.ralvevo.haoqiu.imservice.entity.RecentInfo;
import com.ralvevo.haoqiu.imservice.manager.IMMessageManager;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.imservice.service.IMService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的约球的参加人列表：每个参加人带最近一条私信和未读数，点进入私信；
 * 约球未关闭时底部可关闭约球，右上角可删除约球
 */
public class DateGolfHaveJoinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request types passed to run and switched on in doDataConnection and doProcessData.
     */
    private static final int YAOPUB = 1;
    private static final int YAO_CLOSE = 2;
    private static final int YAO_DELETE = 3;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_joined_num)
    TextView tvJoinedNum;
    @Bind(R.id.lv_joined)
    ListView lvJoinedPeople;
    @Bind(R.id.ll_content_havejoin)
    LinearLayout llContent;
    @Bind(R.id.ll_dategolf_havejoin_bottom)
    LinearLayout llBottom;
    @Bind(R.id.tv_count_down_toclose)
    TextView tvCountDownClose;
    @Bind(R.id.srf_dategolf_have_join)
    SwipeRefreshLayout swipeRefreshLayout;

    /** 适配器点参加人时用它把会话标成已读，IM服务连上前为null */
    public IMMessageManager imMessageManager;
    private IMSessionManager imSessionManager;
    private IMServiceConnector imServiceConnector;

    /**
     * Id of the date shown; read from the "yaoId" extra, and 0 if that extra is missing.
     */
    private int yaoId;
    /**
     * Latest date record from YAOPUB; setData reads it, so it stays null until a load succeeds.
     */
    private YaoBallPubBean yaoBallPubBean;
    private DateJoinedParnerAdapter adapter;
    /**
     * Backing list for the adapter; setData refills it in place rather than replacing it, since
     * this is the list passed to the adapter in onCreate.
     */
    private final List<DateGolfJoinBean> joinList = new ArrayList<>();

    /**
     * Callers pass the date id, which onCreate reads back under the same "yaoId" key.
     */
    public static void startDategolfHaveJoinActivity(Context context, int yaoId) {
        Intent intent = new Intent(context, DateGolfHaveJoinActivity.class);
        intent.putExtra("yaoId", yaoId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dategolf_have_join);
        ButterKnife.bind(this);
        yaoId = getIntent().getIntExtra("yaoId", 0);

        ivBack.setVisibility(View.VISIBLE);
        ivMore.setVisibility(View.VISIBLE);
        tvCenter.setText(R.string.text_date_detail);
        ivBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        // Hidden until setData finds the date still in progress.
        llBottom.setVisibility(View.GONE);
        adapter = new DateJoinedParnerAdapter(this);
        adapter.setData(joinList);
        lvJoinedPeople.setAdapter(adapter);
        // Pull-to-refresh reloads the date. If it fires before the IM service connects, setData
        // still runs but leaves out the message summaries, because imSessionManager is null.
        swipeRefreshLayout.setOnRefreshListener(() -> run(YAOPUB));

        // 参加人的私信摘要来自IM会话，连上IM服务后再加载
        imServiceConnector = new IMServiceConnector() {
            @Override
            public void onIMServiceConnected() {
                IMService imService = imServiceConnector.getIMService();
                imMessageManager = imService.getImMessageManager();
                imSessionManager = imService.getImSessionManager();
                showLoadingDialog();
                // The first load waits for the connection so that the joiners' unread counts and
                // last messages can be filled in.
                run(YAOPUB);
            }

            @Override
            public void onIMServiceDisconnected() {
            }
        };
        imServiceConnector.connect(this);
    }

    private void setData() {
        // Rebuilt from scratch on each load, so joiners who left and newly arrived messages are
        // both reflected.
        joinList.clear();
        List<YaoJoinBean> joinUsers = yaoBallPubBean.getJoinUsers();
        if (joinUsers != null) {
            for (YaoJoinBean yaoJoinBean : joinUsers) {
                DateGolfJoinBean bean = new DateGolfJoinBean();
                bean.setYaoJoinBean(yaoJoinBean);
                if (yaoJoinBean.getUser() != null) {
                    // The session id comes from the current member id and the joiner's member id;
                    // DateInfoFurtherActivity builds chat session ids the same way.
                    String sessionId = IMSessionManager.getSessionId(UserUtil.getMemberId(this), yaoJoinBean.getUser().getMemberId());
                    bean.setSessionId(sessionId);
                    // Joiners with no recent session keep the bean's default count and message
                    // fields.
                    RecentInfo recentInfo = imSessionManager == null ? null : imSessionManager.getRecentInfoBySessionId(sessionId);
                    if (recentInfo != null) {
                        bean.setNew_count(recentInfo.getUnReadCnt());
                        bean.setLastestMsg(recentInfo.getLatestMsg());
                        bean.setLastestMsgType(recentInfo.getLatestMsgType());
                    }
                }
                joinList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        // Shows the joiner count followed by two strings; three joiners give "3", then
        // text_people, then text_join_date.
        tvJoinedNum.setText(joinList.size() + getResources().getString(R.string.text_people) + getResources().getString(R.string.text_join_date));
        tvCountDownClose.setText(yaoBallPubBean.getShowtime());
        // 状态0为约球进行中，只有进行中的约球可以关闭
        llBottom.setVisibility(yaoBallPubBean.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                MorePopupWindow popupWindow = new MorePopupWindow(this);
                popupWindow.setItemOneText(R.string.text_delete);
                popupWindow.setItemOneClick(new MorePopupWindow.MyPopupClickListener() {
                    @Override
                    public void onClick(MorePopupWindow popupWindow) {
                        showLoadingDialog();
                        run(YAO_DELETE);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.show(ivMore);
                break;
            case R.id.ll_dategolf_havejoin_bottom:
                showLoadingDialog();
                run(YAO_CLOSE);
                break;
            default:
                break;
        }
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        switch (type) {
            case YAOPUB:
                PageBean pageBean = new PageBean();
                // Only the first page of 20 rows is requested, and doProcessData uses just its
                // first entry.
                pageBean.setPageNumber(1);
                pageBean.setRowNumber(20);
                return ShowUtil.getTFInstance().client().yaoPub(ShowUtil.getHeadBean(this, null), pageBean, yaoId, 0);
            case YAO_CLOSE:
                return ShowUtil.getTFInstance().client().yaoClose(ShowUtil.getHeadBean(this, null), yaoId);
            case YAO_DELETE:
                return ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(this, null), yaoId, (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int type, Object... values) {
        switch (type) {
            case YAOPUB:
                YaoBallPublist publist = (YaoBallPublist) values[1];
                // A missing or empty list means the date is no longer valid; a toast is shown and
                // the current view is left unchanged.
                if (publist == null || publist.getPublist() == null || publist.getPublist().isEmpty()) {
                    ToastUtil.show(getResources().getString(R.string.text_invalid_date));
                    return;
                }
                yaoBallPubBean = publist.getPublist().get(0);
                setData();
                break;
            case YAO_CLOSE:
            case YAO_DELETE:
                // Close and delete share one ack check: a null ack is ignored silently, and a
                // non-zero error code only shows its message.
                AckBean ack = (AckBean) values[1];
                if (ack == null) {
                    return;
                }
                if (ack.getErr() != null && ack.getErr().getCode() != 0) {
                    ToastUtil.show(ack.getErr().getErrorMsg());
                    return;
                }
                if (type == YAO_DELETE) {
                    Intent intent = new Intent();
                    // The caller receives the deleted id under "deletId" so it can drop that row.
                    intent.putExtra("deletId", yaoId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The close button is hidden at once, then the date is reloaded; setData shows
                    // the button again only if the status is still 0.
                    llBottom.setVisibility(View.GONE);
                    run(YAOPUB);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        // Clears both the loading dialog and the pull-to-refresh spinner, whichever one started
        // the request.
        dismissLoadingDialog();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Ends the IM service connection made in onCreate.
        imServiceConnector.disconnect(this);
    }
}
