/*
 * Lists golf date invitations fetched from the yaoRecv service in a swipe-refreshable
 * RecyclerView, appending further pages as the user scrolls near the end. Each request is named by
 * a type code (YAORECV, YAOJOIN, YAO_DELETE) passed to run. doDataConnection builds the call from
 * shared fields such as page_no, lastFlagInt, clickPosition and deletePosition, and doProcessData
 * applies the reply to yaoBallRecvBeanList and the adapter. Row taps open detail screens, joining
 * opens a chat, a long press deletes, and local broadcasts update or remove rows by position and
 * yaoId. Voice notes play through one static MediaPlayer, while a Handler ticks every 100 ms to
 * move the playing row's progress bar.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.YaoBallRecvBean;
import cn.com.valralia.tf.YaoBallRecvList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateReceivedAdapter;
import com.ralvevo.haoqiu.activity.friends.MessageActivity;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.common.NumConstants;
import com.ralvevo.haoqiu.imservice.manager.IMSessionManager;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 约球列表
 *
 */
public class DateInfoListActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @Bind(R.id.date_info_back)
    ImageButton dateInfoBack;
    @Bind(R.id.date_info_recycler)
    RecyclerView dateInfoRecycler;
    @Bind(R.id.date_info_swipe)
    SwipeRefreshLayout dateInfoSwipe;
    @Bind(R.id.date_info_no_date)
    TextView dateInfoNoDate;
    @Bind(R.id.date_info_loading)
    LinearLayout date_info_loading;

    //约球 status
    public static final int ALL_DATE = 0;
    /**
     * Values for dateType, read from the "date_type" extra and sent to yaoRecv as its last
     * argument; LATEST_DATE also sizes the page by newDateInfoCount.
     */
    public static final int LATEST_DATE = 1;

    /**
     * Set by pull-to-refresh so the next YAORECV asks for page 1 with cursor 0 and replaces the
     * list instead of appending; cleared once a reply with rows, or an empty reply, is handled.
     */
    private boolean dateInfoSwipeRefresh = false;
    /**
     * Switched to ALL_DATE by pull-to-refresh and by the adapter's history button, so a screen
     * opened as LATEST_DATE widens to all dates after either action.
     */
    private int dateType = ALL_DATE;

    /**
     * One-based page sent with every YAORECV; advanced by the scroll listener and the history
     * button, and reset to 1 when a refresh reply with rows arrives.
     */
    private int page_no = 1;

    /**
     * Cursor sent as lastFlagInt: the recvId of the last listed row when appending, or 0 on
     * refresh or when the list is empty.
     */
    private int lastFlagInt = 0;

    /**
     * The scroll listener's item count at the end of the previous load; a later larger count is
     * how it detects that the load has finished.
     */
    private int previousTotal = 0;//列表中的总的动态数
    private int visibleThreshold = 3;//剩几个时开始加载
    private int firstVisibleItem, visibleItemCount, totalItemCount;// 当前第一个Item下标,可见数据项数目,总的项数

    /**
     * Starts true so that the first time the list grows past previousTotal 0, the scroll listener
     * only marks that load finished rather than advancing page_no.
     */
    private boolean loading = true;//正在加载数据 must be true

    /**
     * Request type codes handed to run and switched on in doDataConnection, doProcessData and
     * afterProcess.
     */
    private static final int YAORECV = 12;
    private static final int YAOJOIN = 13;
    private static final int YAO_DELETE = 14;

    private DateReceivedAdapter dateReceivedAdapter;
    private YaoBallRecvList yaoBallRecvList;
    private AckBean ackBean;
    /**
     * Last join reply, read in doProcessData under YAOJOIN.
     */
    private AckBean ackBean2;
    /**
     * Last delete reply, read in doProcessData under YAO_DELETE.
     */
    private AckBean ackBean3;

    /**
     * Backing list shared with the adapter; its indices are the positions used by every click
     * callback, the request fields, the audio arrays and the broadcast receivers.
     */
    private List<YaoBallRecvBean> yaoBallRecvBeanList = new ArrayList<YaoBallRecvBean>();
    private LinearLayoutManager dateReceivedManager;

    /**
     * Request code for the profile screen opened before joining a date.
     */
    private static final int TO_YAO_JOIN = 17;

    private String headImage;
    /**
     * Row of the last item or avatar tap; onActivityResult reuses it to resume navigation once the
     * profile is completed.
     */
    private int itemClickPosition;
    /**
     * Row whose join button was tapped; YAOJOIN reads it both when building the request and when
     * applying the reply, so it must not change in between.
     */
    private int clickPosition;

    /**
     * From the "new_date_info_count" extra; when positive it becomes the page size for LATEST_DATE
     * requests instead of 20.
     */
    private int newDateInfoCount;

    public static final int TO_DATE_INFO_FURTHER = 19;
    /**
     * Last positions received by the change and delete broadcast receivers.
     */
    private int change_position, delete_position;

    private static final int TO_USER_DETAIL_FURTHER = 20;

    /**
     * Row chosen in the delete dialog; set before run(YAO_DELETE) because both the request and the
     * removal read it.
     */
    private int deletePosition;

    //播放语音
    private static final int RESULT_CHAT = 23;
    /**
     * Holds the delete dialog so the item's click handler can dismiss it.
     */
    private Dialog dialog;
    /**
     * Static, so one player is shared by every instance of this screen; getMediaPlayerInstance
     * creates it only while it is still null.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Handler message that samples playback position; arg1 carries the row and obj its view
     * holder.
     */
    private static final int MSG_PLAY_POS = 8;
    private boolean voiceMessageIsPlaying;
    /**
     * Per-row playback memory, indexed by adapter position: the last sampled position and the
     * cached duration, both in milliseconds, with slots for rows 0 to 399.
     */
    private int[] musicCurrentPosition;
    private int[] musicDuration;

    /**
     * Yao id of the row being joined, copied from clickPosition when the YAOJOIN request is built.
     */
    private int yaoId;//邀请Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_info_list);
        // Binding must come first because initializeData and registerClickListener use the bound
        // views.
        ButterKnife.bind(this);

        initializeView();

        initializeData();

        registerClickListener();

    }

    private void initializeView() {

    }

    private void initializeData() {
        // Extras select the list mode and the page size; without them the screen shows all dates
        // with the default size.
        if (getIntent() != null) {
            Intent intent = getIntent();
            dateType = intent.getIntExtra("date_type", ALL_DATE);
            newDateInfoCount = intent.getIntExtra("new_date_info_count", 0);
        }

        // Sized 400, so audio state exists only for the first 400 rows.
        musicCurrentPosition = new int[400];
        musicDuration = new int[400];

        // Both receivers stay registered until onDestroy and edit yaoBallRecvBeanList in place.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(dateInfoChangeReceiver, new IntentFilter("date_info_change"));
        localBroadcastManager.registerReceiver(dateInfoDeleteReceiver, new IntentFilter("date_info_delete"));

        // Reuses the static player if an earlier instance already created it.
        mediaPlayer = getMediaPlayerInstance(this);
        dateReceivedManager = new LinearLayoutManager(this);

        dateInfoRecycler.setLayoutManager(dateReceivedManager);
        // Handles two separate jobs on each scroll: endless paging, and stopping a voice note
        // whose row has left the screen.
        dateInfoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //加载更多

                if (mScrollDistance > THRESHOLD_DISTANCE) {
                    // Reached only after the net downward travel since the last check exceeds 20
                    // px; upward scrolling subtracts from the sum, so scrolling back up never
                    // triggers paging.
                    visibleItemCount = dateReceivedManager.getChildCount();
                    totalItemCount = dateReceivedManager.getItemCount();
                    firstVisibleItem = dateReceivedManager.findFirstVisibleItemPosition();

                    //初始化
                    if (loading) {
                        // A count larger than the one recorded at the last load means the
                        // requested page has arrived, so loading ends and the adapter hides its
                        // loading footer.
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            dateReceivedAdapter.setLoading(false);
                            previousTotal = totalItemCount;
                        }
                    }
                    // Fires when no more than visibleThreshold rows remain below the visible
                    // window; e.g. total 20, visible 6, first 11: 20 - 6 = 14 and 11 + 3 = 14, so
                    // the next page is requested.
                    if (totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
                        if (!loading) {
                            // The page advances only when the previous load has finished; if it is
                            // still marked as loading, the same page_no is requested again.
                            page_no++;
                        }
                        run(YAORECV);
                        loading = true;
                        dateReceivedAdapter.setLoading(true);
                    }
                    // Resetting makes the next paging check wait for another 20 px of downward
                    // travel.
                    mScrollDistance = 0;
                }

                //列表随手势滑动，停止播放
                if (dy != 0) {
                    // The playing row is the adapter's last clicked position; -1 means nothing is
                    // playing.
                    firstVisibleItem = dateReceivedManager.findFirstVisibleItemPosition();
                    lastVisibleItem = dateReceivedManager.findLastVisibleItemPosition();
                    int clickPosition = dateReceivedAdapter.getLastClickPosition();

                    // Playback stops only when the playing row is fully outside the visible range,
                    // e.g. playing row 2 with rows 5 to 10 shown.
                    if (clickPosition != -1 && (clickPosition > lastVisibleItem || clickPosition < firstVisibleItem)) {//clickPosition == -1说明没有播放
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            voiceMessageIsPlaying = false;
                            mHandler.removeMessages(MSG_PLAY_POS);//注册的Handler也需要停止
                        }
                        dateReceivedAdapter.setLastClickPosition(-1);
                        dateReceivedAdapter.notifyDataSetChanged();
                    }
                }

                if (dy != 0) {
                    // Accumulates signed travel, so a swing down 15 and up 10 leaves 5, which is
                    // below the threshold.
                    mScrollDistance += dy;
                }
            }
        });

        // The adapter receives the same list instance, so edits made here show after a notify
        // call.
        dateReceivedAdapter = new DateReceivedAdapter(this, yaoBallRecvBeanList);
        dateReceivedAdapter.setOnDateInfoControlListener(new OnDateInfoControlListener() {

            @Override
            public void onDateItemClick(int position) {
                // Saved so onActivityResult can reopen the same row after returning from another
                // screen.
                itemClickPosition = position;
                toDateInfoFurther(position);
            }

            @Override
            public void onDateItemLongClick(int position) {
                showDeleteDialog(position);
            }

            @Override
            public void onDateItemAvatarClick(int position) {
                itemClickPosition = position;
                // Opening a user's details requires a stored head image and nickname; otherwise
                // the user is sent to complete the profile and onActivityResult continues with
                // TO_USER_DETAIL_FURTHER.
                if (StringUtils.isEmpty(AndroidUtils.getStringByKey(DateInfoListActivity.this, "head_image")) || StringUtils.isEmpty(AndroidUtils.getStringByKey(DateInfoListActivity.this, "nick_name"))) {
                    new AlertDialog.Builder(DateInfoListActivity.this)
                            .setMessage(R.string.text_commplete_nike_name)
                            .setPositiveButton(R.string.text_commplete_message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(DateInfoListActivity.this, UserSetInfoActivity.class);
                                    startActivityForResult(intent, TO_USER_DETAIL_FURTHER);
                                }
                            })
                            .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    toUserDetailFurther(position);
                }
            }

            @Override
            public void onDateAdd(int position) {
                // Stored before the profile check so that YAOJOIN reads the right row whichever
                // branch runs.
                clickPosition = position;
                if (StringUtils.isEmpty(AndroidUtils.getStringByKey(DateInfoListActivity.this, "head_image")) || StringUtils.isEmpty(AndroidUtils.getStringByKey(DateInfoListActivity.this, "nick_name"))) {
                    new AlertDialog.Builder(DateInfoListActivity.this)
                            .setMessage(R.string.complete_profile_to_add_date)
                            .setPositiveButton(R.string.text_commplete_message, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(DateInfoListActivity.this, UserSetInfoActivity.class);
                                    // Only the TO_DATE_INFO_FURTHER and TO_USER_DETAIL_FURTHER
                                    // codes are acted on in onActivityResult.
                                    startActivityForResult(intent, TO_YAO_JOIN);
                                }
                            })
                            .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Joining needs the same stored head image and nickname as viewing a user.
                    run(YAOJOIN);
                }
            }

            @Override
            public void onDateHistoryAdd() {
                //加载全部约球
                dateType = ALL_DATE;
                // Switches the list to all dates and asks for the next page, which is appended
                // below the current rows.
                dateReceivedAdapter.setLoadHistory(true);
                page_no++;
                run(YAORECV);
            }

            @Override
            public void onVoiceMessagePlay(DateReceivedAdapter.DateReceivedViewHolder holder, final int position) {

                // Resetting clears whatever source was loaded, so a new setDataSource is allowed
                // even while another row was playing.
                mediaPlayer.reset();

                try {
                    if (!TextUtils.isEmpty(yaoBallRecvBeanList.get(position).getAudio())) {
                        // The audio field may hold several values separated by '|'; only the first
                        // is played.
                        String audioUrl = yaoBallRecvBeanList.get(position).getAudio().split("\\|")[0];

                        mediaPlayer.setDataSource(audioUrl);

                        // When the duration is already known from an earlier play, the row shows
                        // it at once instead of waiting for preparation.
                        if (musicDuration[position] > 0) {
                            holder.dateVoiceMessageProgress.setMax(musicDuration[position]);
                            holder.dateVoiceMessageProgress.setProgress(musicCurrentPosition[position]);
                            holder.dateReceivedLength.setText(getVoiceMessageDuration(musicDuration[position]));
                            holder.dateReceivedLength.setTextColor(0xff55c0ea);
                        }

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The first preparation of a row caches its duration, e.g. 7400
                                // ms, which is shown as "8s".
                                if (musicDuration[position] == 0) {
                                    musicDuration[position] = mp.getDuration();
                                    holder.dateVoiceMessageProgress.setMax(musicDuration[position]);
                                    holder.dateVoiceMessageProgress.setProgress(musicCurrentPosition[position]);
                                    holder.dateReceivedLength.setText(getVoiceMessageDuration(musicDuration[position]));
                                    holder.dateReceivedLength.setTextColor(0xff55c0ea);
                                }

                                // Resumes from the position saved by the 100 ms sampler, so a
                                // paused note continues where it stopped.
                                if (musicCurrentPosition[position] > 0) {
                                    mediaPlayer.seekTo(musicCurrentPosition[position]);
                                }

                                mp.start();
                                voiceMessageIsPlaying = true;

                                // Starts the sampling loop; the row goes into both arg1 and arg2
                                // and the holder into obj.
                                Message message = Message.obtain(mHandler, MSG_PLAY_POS, position, position, holder);
                                mHandler.sendMessage(message);
                            }
                        });

                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                                // Reset returns the player to idle, so the next play must set a
                                // source and prepare again.
                                mp.reset();

                                mHandler.removeMessages(MSG_PLAY_POS);
                                voiceMessageIsPlaying = false;

                                // A finished note starts from the beginning next time.
                                musicCurrentPosition[position] = 0;

                                dateReceivedAdapter.setLastClickPosition(-1);

                                holder.dateVoiceMessageProgress.setMax(musicDuration[position]);
                                holder.dateVoiceMessageProgress.setProgress(musicCurrentPosition[position]);

                                dateReceivedAdapter.notifyDataSetChanged();
                            }
                        });

                        // Preparation runs asynchronously; playback begins in onPrepared. An
                        // IOException from setDataSource is only printed.
                        mediaPlayer.prepareAsync();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVoiceMessagePause(DateReceivedAdapter.DateReceivedViewHolder holder, int position) {

                // When the adapter reports no clicked row (-1), the current playback is paused and
                // sampling stops, keeping the saved position; otherwise the row's saved position
                // is zeroed so it restarts from the beginning.
                if (dateReceivedAdapter.getLastClickPosition() == -1) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        voiceMessageIsPlaying = false;

                        mHandler.removeMessages(MSG_PLAY_POS);
                    }
                } else {
                    musicCurrentPosition[position] = 0;
                }

                // The row shows its full duration in grey whether it was paused or reset.
                holder.dateVoiceMessageProgress.setMax(musicDuration[position]);
                holder.dateVoiceMessageProgress.setProgress(musicCurrentPosition[position]);
                holder.dateReceivedLength.setText(getVoiceMessageDuration(musicDuration[position]));
                holder.dateReceivedLength.setTextColor(0xff999999);
            }
        });
        dateInfoRecycler.setAdapter(dateReceivedAdapter);

    }

    public void showDeleteDialog(final int position) {
        // A one-item dialog; picking the item stores the row and sends the delete request while
        // the loading dialog is shown.
        final CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setItem1(R.string.conversation_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Must be set before run because doDataConnection reads deletePosition to pick the
                // yao id.
                deletePosition = position;

                //删除约球
                showLoadingDialog();
                run(YAO_DELETE);
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    private void toUserDetailFurther(int position) {

        // Any playing note is stopped before leaving the screen.
        stopPlayVoiceMessage();

        // Joined rows with a positive member id open the further user detail with the whole bean;
        // other rows open the date user detail with only the member id. A joined row whose member
        // id is 0 or below opens nothing.
        if (yaoBallRecvBeanList.get(position).getJoinType() == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {
            YaoBallRecvBean yaoBallRecvBean = yaoBallRecvBeanList.get(position);
            if (yaoBallRecvBean.getMemberid() > 0) {
                Intent intent = new Intent(this, UserDetailFurtherActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("yaoBallRecvBean", yaoBallRecvBean);
                bundle.putInt("member_id", yaoBallRecvBean.getMemberid());
                bundle.putInt("item_position", position);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, DateUserDetaileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("member_id", yaoBallRecvBeanList.get(position).getMemberid());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void toDateInfoFurther(int position) {

        // Any playing note is stopped before leaving the screen.
        stopPlayVoiceMessage();

        Intent intent = new Intent(this, DateInfoFurtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("item_position", position);
        // The change and delete receivers accept a position only when the yaoId at that index
        // still matches, so a stale position sent back is ignored.
        bundle.putSerializable("yaoBallRecvBean", yaoBallRecvBeanList.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * While nothing is listed, each showing of this screen issues a YAORECV with the current
     * page_no and lastFlagInt. Once rows are listed a return asks for nothing: non-refresh results
     * are appended, not replaced, and rows changed or deleted elsewhere arrive through the
     * date_info_change and date_info_delete broadcasts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (yaoBallRecvBeanList.isEmpty()) {
            run(YAORECV);
            date_info_loading.setVisibility(View.VISIBLE);
        }
    }

    private void registerClickListener() {
        dateInfoBack.setOnClickListener(this);

        dateInfoSwipe.setColorSchemeResources(R.color.blue_font_color);
        // Pull-to-refresh clears the scroll travel, requests data, then sets the refresh flag and
        // returns the list to all dates.
        dateInfoSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mScrollDistance = 0;
                run(YAORECV);
                dateInfoSwipeRefresh = true;
                dateType = ALL_DATE;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; it stops playback before finishing.
        switch (v.getId()) {
            case R.id.date_info_back://返回
                finishCustom();
                break;
            default:
                break;
        }
    }

    //滚动距离
    private int mScrollDistance;
    /**
     * Net downward scroll in pixels that must pass before the paging check runs.
     */
    private static final int THRESHOLD_DISTANCE = 20;
    /**
     * Last visible row, used to tell whether the playing row is still on screen.
     */
    private int lastVisibleItem;


    /**
     * Builds and sends the service call for a request type and returns its reply; an unknown type
     * returns null.
     */
    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        switch (type) {
            case YAORECV:

                PageBean pageBean = new PageBean();

                // LATEST_DATE always sends cursor 0 and sizes the page by newDateInfoCount when
                // positive, else 20; e.g. 5 new invitations give page size 5.
                if (dateType == LATEST_DATE) {
                    pageBean.setPageNumber(page_no);
                    if (newDateInfoCount > 0) {
                        pageBean.setRowNumber(newDateInfoCount);
                    } else {
                        pageBean.setRowNumber(20);
                    }
                    pageBean.setLastFlagInt(0);
                } else {

                    pageBean.setPageNumber(page_no);
                    pageBean.setRowNumber(20);

                    // A refresh always asks for page 1 with cursor 0, whatever page_no holds.
                    if (dateInfoSwipeRefresh) {

                        pageBean.setPageNumber(1);
                        lastFlagInt = 0;
                    } else if (!dateInfoSwipeRefresh) {
                        if (yaoBallRecvBeanList != null && (yaoBallRecvBeanList == null || yaoBallRecvBeanList.size() != 0)) {
                            // When appending, the cursor is the recvId of the last row listed, so
                            // the server continues after it.
                            lastFlagInt = yaoBallRecvBeanList.get(yaoBallRecvBeanList.size() - 1).recvId;
                        } else {
                            lastFlagInt = 0;
                        }
                    }
                    pageBean.setLastFlagInt(lastFlagInt);
                }

                // Every request carries a header bean built from this activity; dateType selects
                // the listing mode.
                object = ShowUtil.getTFInstance().client().yaoRecv(ShowUtil.getHeadBean(this, null), pageBean, 0, dateType);
                break;
            case YAOJOIN:
                // The yao id is taken from the row tapped for joining and kept in the yaoId field.
                yaoId = yaoBallRecvBeanList.get(clickPosition).getYaoid();

                object = ShowUtil.getTFInstance().client().yaoJoin(ShowUtil.getHeadBean(this, null), yaoId);
                break;
            case YAO_DELETE:
                // Deletes the yao of the chosen row; the row leaves the list only after a success
                // reply.
                object = ShowUtil.getTFInstance().client().yaoDelete(ShowUtil.getHeadBean(this, null), yaoBallRecvBeanList.get(deletePosition).getYaoid(), (short) 2);
                break;
        }

        return object;
    }

    /**
     * Applies a reply to the list and views; values[1] is read as the response and nothing happens
     * when it is null.
     */
    @Override
    public void doProcessData(int type, Object... values) {
        switch (type) {
            case YAORECV:
                if (values[1] != null) {

                    //清空红点
                    NumConstants.new_golf_date_msg = 0;

                    // Any non-null reply clears the new date message counter, even if it carries
                    // an error.
                    yaoBallRecvList = (YaoBallRecvList) values[1];
                    GLog.d("yaoBallRecvList", yaoBallRecvList);

                    cn.com.valralia.tf.Error error = yaoBallRecvList.getErr();
                    // A non-zero error code is passed to ShowUtil.handleError and ends handling,
                    // leaving the list and the refresh flag as they were.
                    if (error != null && error.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, error);
                        date_info_loading.setVisibility(View.GONE);
                        return;
                    }

                    if (yaoBallRecvList.getRecvlistSize() > 0) {

                        // On refresh the list is replaced and page_no returns to 1; otherwise the
                        // rows are appended after the current ones.
                        if (dateInfoSwipeRefresh) {
                            yaoBallRecvBeanList.clear();
                            page_no = 1;
                            yaoBallRecvBeanList.addAll(yaoBallRecvList.getRecvlist());
                            dateInfoSwipe.setRefreshing(false);
                            dateInfoSwipeRefresh = false;
                        } else if (!dateInfoSwipeRefresh) {
                            yaoBallRecvBeanList.addAll(yaoBallRecvList.getRecvlist());
                        }

                        // The empty view and the list swap visibility according to whether any
                        // rows are held.
                        if (yaoBallRecvBeanList != null && yaoBallRecvBeanList.size() > 0) {
                            dateInfoNoDate.setVisibility(View.GONE);
                            dateInfoSwipe.setVisibility(View.VISIBLE);
                        }

                        if (yaoBallRecvBeanList == null || (yaoBallRecvBeanList != null && yaoBallRecvBeanList.size() == 0)) {
                            dateInfoNoDate.setVisibility(View.VISIBLE);
                            dateInfoSwipe.setVisibility(View.GONE);
                        }

                        GLog.v("yaoBallRecvList", new Gson().toJson(yaoBallRecvList));

                        // Hands the adapter the same list again, then sets whether the history
                        // button appears: hidden in LATEST_DATE mode, shown in ALL_DATE.
                        dateReceivedAdapter.setYaoBallRecvBeanList(yaoBallRecvBeanList);

                        if (dateType == LATEST_DATE) {
                            dateReceivedAdapter.setLoadHistory(false);
                        } else if (dateType == ALL_DATE) {
                            dateReceivedAdapter.setLoadHistory(true);
                        }
                        dateReceivedAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page 1 shows the empty view only when nothing is listed; an
                        // empty later page only ends the loading footer, leaving the rows as they
                        // are.
                        if (yaoBallRecvList.getRecvlist() == null || (yaoBallRecvList.getRecvlist() != null && yaoBallRecvList.getRecvlistSize() == 0)) {
                            if (page_no == 1) {
                                if (dateInfoSwipeRefresh) {
                                    dateInfoSwipe.setRefreshing(false);
                                    dateInfoSwipeRefresh = false;
                                }
                                if (yaoBallRecvBeanList == null || (yaoBallRecvBeanList != null && yaoBallRecvBeanList.size() == 0)) {
                                    dateInfoNoDate.setVisibility(View.VISIBLE);
                                    dateInfoSwipe.setVisibility(View.GONE);
                                }
                            } else if (page_no > 1) {
                                dateReceivedAdapter.setYaoBallRecvBeanList(yaoBallRecvBeanList);
                                dateReceivedAdapter.setLoading(false);
                                dateReceivedAdapter.notifyDataSetChanged();

                                if (dateInfoSwipeRefresh) {
                                    dateInfoSwipe.setRefreshing(false);
                                    dateInfoSwipeRefresh = false;
                                }
                            }
                        }
                    }
                }
                break;
            case YAOJOIN:
                if (values[1] != null) {

                    ackBean2 = (AckBean) values[1];
                    GLog.d("ackBean2", ackBean2);

                    cn.com.valralia.tf.Error error = ackBean2.getErr();
                    if (error != null && error.getCode() != 0) {
                        // Codes 100014 to 100016 mark the row as closed and show the server
                        // message; any other error goes to the shared handler.
                        if (error.code == 100014 || error.code == 100015 || error.code == 100016) {
                            yaoBallRecvBeanList.get(clickPosition).setStatus(Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal());
                            Toast.makeText(this, error.getErrorMsg(), Toast.LENGTH_LONG).show();
                            dateReceivedAdapter.notifyItemChanged(clickPosition);
                        } else {
                            ShowUtil.handleError(this, this, mConnectionTask, error);
                            dismissLoadingDialog();
                            return;
                        }
                    } else {
                        if (ackBean2.getSuccess().getCode() == 200) {

                            // On code 200 the row is marked as joined and a chat opens with the
                            // row's member.
                            yaoBallRecvBeanList.get(clickPosition).setJoinType(Constants.DATE_JOIN_TYPE.JOINED.ordinal());
                            dateReceivedAdapter.notifyDataSetChanged();

                            YaoBallRecvBean yaoBallRecvBean = yaoBallRecvBeanList.get(clickPosition);
                            int memberId = yaoBallRecvBean.getMemberid();
                            // The session id comes from the signed-in member id and the other
                            // member's id.
                            String sessionId = IMSessionManager.getSessionId(UserUtil.getMemberId(this), memberId);
                            MessageActivity.startMessageActivity(this, sessionId, yaoBallRecvBean.getNickname(),yaoBallRecvBean.getHeadimg(), DateInfoListActivity.class.getName());
                        } else if (ackBean2.getSuccess().getCode() != 200 && !TextUtils.isEmpty(ackBean2.getErr().getErrorMsg())) {
                            Toast.makeText(this, ackBean2.getErr().getErrorMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                }
                break;
            case YAO_DELETE:
                if (values[1] != null) {

                    ackBean3 = (AckBean) values[1];
                    GLog.d("ackBean3", ackBean3);

                    cn.com.valralia.tf.Error error = ackBean3.getErr();
                    if (error != null && error.getCode() != 0) {
                        ShowUtil.handleError(this, this, mConnectionTask, error);
                        dismissLoadingDialog();
                        return;
                    }

                    if (ackBean3.getSuccess().getCode() == 200) {

                        // The chosen row is removed and the whole list redrawn, so rows below it
                        // shift up by one.
                        yaoBallRecvBeanList.remove(deletePosition);

                        dateReceivedAdapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                    } else if (ackBean3.getSuccess().getCode() != 200 && ackBean3.getErr() != null && !TextUtils.isEmpty(ackBean3.getErr().getErrorMsg())) {
                        // A non-200 reply only shows the error message when one is present; the
                        // loading dialog is left open.
                        Toast.makeText(this, ackBean3.getErr().getErrorMsg(), Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
    }

    /**
     * After a list request the full-screen loading indicator is hidden, whatever the outcome.
     */
    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
        switch (type) {
            case YAORECV:
                date_info_loading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any failed request stops the refresh spinner. Codes 100018 to 100020 show a dialog whose
     * confirm button closes this screen; otherwise a toast appears only when the network is
     * unavailable.
     */
    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        dateInfoSwipe.setRefreshing(false);

        if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100018")) {//黑名单约球无权限
            new AlertDialog.Builder(DateInfoListActivity.this)
                    .setMessage(R.string.no_permission_to_date_golf)
                    .setNegativeButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .show();
        } else if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100019")) {//超出当天约球次数
            new AlertDialog.Builder(DateInfoListActivity.this)
                    .setMessage(R.string.add_date_golf_too_often_date_golf_unavailable_today)
                    .setNegativeButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .show();
        } else if (!StringUtils.isEmpty(errorMsg) && errorMsg.equals("100020")) {//用户违规
            new AlertDialog.Builder(DateInfoListActivity.this)
                    .setMessage(R.string.violation_date_golf_date_golf_unavailable_today)
                    .setNegativeButton(R.string.text_confrim, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                            finish();
                        }
                    })
                    .show();
        } else if (!AndroidUtils.isNetworkAvailable(this)) {
            AndroidUtils.Toast(this, getResources().getString(R.string.text_internet_inviliable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result resumes navigation to the row remembered in itemClickPosition.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Reopens the date detail for the remembered row.
                case TO_DATE_INFO_FURTHER:
                    toDateInfoFurther(itemClickPosition);
                    break;
                // Reached after the profile screen returns OK from an avatar tap, so the user
                // detail opens as first requested.
                case TO_USER_DETAIL_FURTHER:
                    toUserDetailFurther(itemClickPosition);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first; finishCustom then stops any voice note and calls
        // finish.
        super.onBackPressed();
        finishCustom();
    }

    private void finishCustom() {

        stopPlayVoiceMessage();

        finish();
    }

    /**
     * Acts only while the playing flag is set, so a paused note is left alone.
     */
    private void stopPlayVoiceMessage() {
        if (voiceMessageIsPlaying && mediaPlayer != null) {
            // Reset drops the loaded source; the row's saved position in musicCurrentPosition
            // survives and is used as the resume point next time.
            mediaPlayer.reset();
            voiceMessageIsPlaying = false;

            mHandler.removeMessages(MSG_PLAY_POS);

            // Clearing the adapter's clicked row also makes any queued sampler message stop
            // rescheduling itself.
            if (dateReceivedAdapter != null) {
                dateReceivedAdapter.setLastClickPosition(-1);
            }
        }
    }

    //初始化配置
    public static MediaPlayer getMediaPlayerInstance(Context context) {
        // Creates the shared player once. On API 19 and above it uses reflection to build a
        // SubtitleController, gives it a Handler and attaches it as the player's subtitle anchor.
        // Any failure is ignored, and the player is returned either way.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (Build.VERSION.SDK_INT < 19) {
                return mediaPlayer;
            }

            try {
                Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
                Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
                Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
                Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

                Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

                Object subtitleInstance = constructor.newInstance(context, null, null);

                Field f = cSubtitleController.getDeclaredField("mHandler");

                f.setAccessible(true);
                try {
                    // The private mHandler field is filled while made accessible; an access
                    // failure returns the player without a subtitle anchor.
                    f.set(subtitleInstance, new Handler());
                } catch (IllegalAccessException e) {
                    return mediaPlayer;
                } finally {
                    f.setAccessible(false);
                }

                Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

                // Both the listener and the anchor are passed as null.
                setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
            } catch (Exception e) {
            }
        }
        return mediaPlayer;
    }

    /**
     * Turns milliseconds into whole seconds, rounded up and limited to 60: 1000 gives "1s", 1001
     * and 2000 give "2s", 60000 or more give "60s", and 0 or less gives an empty string.
     */
    private String getVoiceMessageDuration(int duration) {
        String durationStr = "";
        if (duration > 0 && duration <= 1000) {
            durationStr = "1s";
        } else if (duration > 1000 && duration < 60000) {
            if (duration % 1000 == 0) {
                durationStr = (duration / 1000) + "s";
            } else {
                durationStr = (duration / 1000 + 1) + "s";
            }
        } else if (duration >= 60000) {
            durationStr = "60s";
        }

        return durationStr;
    }

    /**
     * Opens this screen for a result with the list mode and the count of new invitations, which
     * sets the LATEST_DATE page size.
     */
    public static void newDateInvitation(Activity activity, int type, int newDateInfoCount, int request_code) {
        Intent intent = new Intent(activity, DateInfoListActivity.class);
        intent.putExtra("date_type", type);
        intent.putExtra("new_date_info_count", newDateInfoCount);

        activity.startActivityForResult(intent, request_code);
    }


    /**
     * Opens this screen for a result with only the list mode, so newDateInfoCount stays 0.
     */
    public static void allDateInvitation(Activity activity, int type, int request_code) {
        Intent intent = new Intent(activity, DateInfoListActivity.class);
        intent.putExtra("date_type", type);

        activity.startActivityForResult(intent, request_code);
    }


    private LocalBroadcastManager localBroadcastManager;

    /**
     * Applies a status change to one row. It is ignored when the position is out of range or the
     * yaoId is missing or does not match that row. Statuses 1 to 3 are stored as they are, 4 marks
     * the row joined, and other values only redraw the row.
     */
    private BroadcastReceiver dateInfoChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("date_info_change")) {
                change_position = intent.getIntExtra("change_position", 0);
                int yaoId = intent.getIntExtra("yaoId", 0);
                if (change_position < 0 || change_position >= yaoBallRecvBeanList.size()) {
                    return;
                }
                YaoBallRecvBean yaoBallRecvBean = yaoBallRecvBeanList.get(change_position);
                if (yaoId > 0 && yaoId == yaoBallRecvBean.getYaoid()) {
                    int date_golf_status = intent.getIntExtra("date_golf_status", 0);
                    if (date_golf_status > 0 && date_golf_status < 4) {
                        yaoBallRecvBeanList.get(change_position).setStatus(date_golf_status);
                    } else if (date_golf_status == 4) {
                        yaoBallRecvBeanList.get(change_position).setJoinType(Constants.DATE_JOIN_TYPE.JOINED.ordinal());
                    }
                    dateReceivedAdapter.notifyItemChanged(change_position);
                }
            }
        }
    };

    private BroadcastReceiver dateInfoDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("date_info_delete")) {
                delete_position = intent.getIntExtra("delete_position", 0);
                int yaoId = intent.getIntExtra("yaoId", 0);
                // Rejecting an out-of-range position first keeps get and remove from throwing when
                // the list has since shrunk.
                if (delete_position < 0 || delete_position >= yaoBallRecvBeanList.size()) {
                    return;
                }
                YaoBallRecvBean yaoBallRecvBean = yaoBallRecvBeanList.get(delete_position);
                if (yaoId > 0 && yaoId == yaoBallRecvBean.getYaoid()) {
                    // Only the matching row is removed; notifyItemRemoved lets the rows below move
                    // up without a full redraw.
                    yaoBallRecvBeanList.remove(delete_position);
                    dateReceivedAdapter.notifyItemRemoved(delete_position);
                }
            }
        }
    };

    /**
     * Unregisters the receivers registered in initializeData; the static player is not released
     * here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(dateInfoChangeReceiver);
        localBroadcastManager.unregisterReceiver(dateInfoDeleteReceiver);
    }

    /**
     * Drives playback progress: while the message's row is still the adapter's clicked row, it
     * samples the position, updates the bar and the seconds text, and queues itself again in 100
     * ms. The loop ends when the clicked row changes or the messages are removed.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_POS:
                    if (mediaPlayer != null && dateReceivedAdapter.getLastClickPosition() == msg.arg1) {
                        // Saving the sample lets a later play of the same row seek back to it.
                        musicCurrentPosition[msg.arg1] = mediaPlayer.getCurrentPosition();
                        ((DateReceivedAdapter.DateReceivedViewHolder) msg.obj).dateVoiceMessageProgress.setProgress(musicCurrentPosition[msg.arg1]);
                        ((DateReceivedAdapter.DateReceivedViewHolder) msg.obj).dateReceivedLength.setText((musicCurrentPosition[msg.arg1] / 1000) + "s");

                        // Re-posts with the same row and holder; e.g. at 3450 ms the row reads
                        // "3s", since the seconds are truncated here while durations are rounded
                        // up.
                        Message message = Message.obtain(mHandler, MSG_PLAY_POS, msg.arg1, msg.arg2, msg.obj);
                        mHandler.sendMessageDelayed(message, 100);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


}
