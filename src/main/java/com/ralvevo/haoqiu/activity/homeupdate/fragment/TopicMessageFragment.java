/*
 * Shows the signed-in user's topic messages in a pull-to-refresh list, paged 20 at a time, in two
 * modes: new messages (msg_status 1) and history (msg_status 2), each with its own page counter.
 * Each request goes through run with a state constant, and the doDataConnection, doProcessData,
 * afterProcess and doProcessError overrides switch on that state. Pull-to-refresh, becoming
 * visible, the footer's history prompt, scrolling to the end and the retry button all lead back to
 * run(TOPIC_MESSAGE_LIST). The nested adapter shares the fragment's message list and handles
 * long-press deletion. MyHandler and MyThread move page advances and the timed hiding of the
 * unread banner onto the main thread.
 */
package com.ralvevo.haoqiu.activity.homeupdate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicMessage;
import com.ralvevo.haoqiu.imyunxinservice.event.RecentListMsgEvent;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.ralvevo.haoqiu.widget.view.PullToRefreshListView;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own list for scrolling (paging) and item clicks (the footer row), and to the
 * retry button for clicks.
 */
public class TopicMessageFragment extends BaseFragment implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * State codes passed to run and switched on in doDataConnection, doProcessData and
     * afterProcess.
     */
    private static final int TOPIC_MESSAGE_LIST = 1;
    private static final int TOPIC_MESSAGE_DELETE = 2;
    private PullToRefreshListView lv_message;
    private LinearLayout loading;
    private TextView load_over;
    private View moreView;
    private TopicMessageAdapter adapter;
    /**
     * Index of the last visible data row, computed in onScroll and compared with count to detect
     * the end of the list.
     */
    private int lastItem;
    /**
     * Page actually requested, copied from new_page_no or old_page_no in doDataConnection and read
     * back in doProcessData to tell a first page from a later one.
     */
    private int page_no = 1;
    private List<TopicMessage> topic_message_list = new ArrayList<>();
    private TextView tv_no_message;
    /**
     * Rows loaded so far in the current mode, reset to the page size on page 1 and increased on
     * later pages; onScrollStateChanged asks for more only while it is a multiple of 20.
     */
    private int count = 0;
    private int msg_status = 1; // 1 新消息 2 历史消息
    /**
     * Separate page counters for new and history messages, both reset to 1 on refresh and advanced
     * by handler message 0.
     */
    private int new_page_no = 1;
    private int old_page_no = 1;
    private boolean refresh_tag = false;
    private boolean isShow = false;
    private PullToRefreshListView.OnRefreshListener RefreshListener;
    private ProgressBar running;
    private boolean isFirst = false;
    private Handler handler;
    /**
     * Running total of unread items (msg_status 0) over all loads, saved to preferences and shown
     * in the banner; only handler message 2 resets it to zero.
     */
    private int new_data_num;

    private boolean isVisible;
    private TextView tv_messge_history;
    private RelativeLayout rl_no_new_message;
    private Button refresh;

    /**
     * Id of the message chosen for deletion, read by both the delete request and its result; -1
     * means the whole list is cleared.
     */
    private int delete_msg_id;
    private HaoQiuApplication app;

    public TopicMessageFragment() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Retry button shown by doProcessError; it reloads in the current mode and hides
            // itself.
            case R.id.refresh:
                run(TOPIC_MESSAGE_LIST);
                refresh.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads the next page only once scrolling stops on the last row and the loaded count is a
        // whole number of 20-row pages, so a short page stops paging. Example: count 40 and
        // lastItem 40 passes; count 35 never does.
        if (lastItem == count && count % 20 == 0 && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)) {
            moreView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
            load_over.setVisibility(View.GONE);
            // Message 0 advances the current mode's page counter and runs the request on the main
            // looper.
            handler.sendEmptyMessage(0);
        }
        lv_message.setCurrentScrollState(scrollState);

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Subtracting two leaves out the pull-to-refresh header and the footer. Example: first 0
        // and 22 visible rows give 20, matching a full first page of count 20.
        lastItem = firstVisibleItem + visibleItemCount - 1 - 1;
        lv_message.setFirstItemIndex(firstVisibleItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so position size+1 is the footer row; only a tap there with
        // the history prompt showing switches to history from page 1.
        if ((position - 1) == topic_message_list.size()) {
            if (tv_messge_history.getVisibility() == View.VISIBLE) {
                msg_status = 2;
                old_page_no = 1;
                running.setVisibility(View.VISIBLE);
                run(TOPIC_MESSAGE_LIST);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_topic_message, container, false);
        initView(view);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, the list is reloaded from the first page of new
        // messages.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            refresh();
        } else {
            isVisible = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        BuriedPointApi.setPoint(9);
        // The handler must exist before any scroll or afterProcess can post to it.
        handler = new MyHandler(this);
        app = (HaoQiuApplication) activity.getApplication();
        running = (ProgressBar) view.findViewById(R.id.running);
        rl_no_new_message = (RelativeLayout) view.findViewById(R.id.rl_no_new_message);
        refresh = (Button) view.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        tv_no_message = (TextView) view.findViewById(R.id.tv_no_messge);
        lv_message = (PullToRefreshListView) view.findViewById(R.id.lv_message);
        // The footer holds three mutually exclusive states: loading spinner (more pages),
        // load_over (history exhausted) and the history prompt (new messages exhausted).
        moreView = View.inflate(activity, R.layout.topic_message_load_more, null);
        loading = (LinearLayout) moreView.findViewById(R.id.loading);
        load_over = (TextView) moreView.findViewById(R.id.load_over);
        tv_messge_history = (TextView) moreView.findViewById(R.id.tv_messge_history);
        tv_messge_history.setVisibility(View.GONE);
        lv_message.addFooterView(moreView);
        lv_message.setOnItemClickListener(this);
        adapter = new TopicMessageAdapter(activity);
        lv_message.setAdapter(adapter);
        lv_message.setOnScrollListener(this);
        // A full reset: both counters go to 1, mode to new messages, and a new empty list is
        // created so that the following page-1 result fills it from scratch.
        RefreshListener = new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new_page_no = 1;
                old_page_no = 1;
                msg_status = 1;
                topic_message_list = new ArrayList<>();
                running.setVisibility(View.VISIBLE);
                refresh_tag = true;
                run(TOPIC_MESSAGE_LIST);

            }
        };
        lv_message.setOnRefreshListener(RefreshListener);
    }

    private void refresh() {
        // The null checks skip calls made before initView has run; nothing loads while logged out
        // or hidden.
        if (RefreshListener != null && running != null && UserManager.isLogin(getActivity())) {
            if (isVisible) {
                running.setVisibility(View.VISIBLE);
                RefreshListener.onRefresh();
            }
        }
    }

    @Override
    public Object doDataConnection(int state, Object... params) throws Exception {
        Object obj = null;
        switch (state) {
            case TOPIC_MESSAGE_LIST:
                if (msg_status == 1) {
                    page_no = new_page_no;
                } else {
                    page_no = old_page_no;
                }
                obj = TopicService.getTopicListMessage(UserManager.getSessionId(activity), msg_status, page_no);
                break;

            case TOPIC_MESSAGE_DELETE:
                obj = TopicService.deleteTopicMessage(UserManager.getSessionId(activity), delete_msg_id, 1);
                break;

            default:
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int state, Object... results) {
        running.setVisibility(View.GONE);
        switch (state) {
            case TOPIC_MESSAGE_LIST:
                // Only results[1] is read: a message list for list requests, a Boolean for delete
                // requests.
                List<TopicMessage> list = (List<TopicMessage>) results[1];
                lv_message.onRefreshComplete();
                // Every load after the first posts RecentListMsgEvent twice, here and again below;
                // the first load posts it once.
                if (isFirst) {
                    EventBus.getDefault().post(new RecentListMsgEvent(null));
                }
                isFirst = true;
                // The topic message count is cleared only while the fragment is visible.
                if (app.getSystemParam() != null && isVisible) {
                    app.getSystemParam().setTopic_msg_count(0);
                }
                EventBus.getDefault().post(new RecentListMsgEvent(null));
                if (list != null && list.size() > 0) {
                    // Each unread item in this page adds to the running total, so the total grows
                    // across pages and reloads until message 2 resets it.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getMsg_status() == 0) {
                            new_data_num++;
                        }
                    }
                    if (app.getSystemParam() != null) {
                        SharedPreferencesManager.saveIntByKey(activity, "topic_member_follow", new_data_num);
                        app.getSystemParam().setTopic_member_follow(new_data_num);
                    }
                    // New-message mode: a full page of 20 shows the loading footer for more; a
                    // shorter page shows the history prompt instead, since no more new messages
                    // follow.
                    if (msg_status == 1) {
                        if (page_no == 1) {
                            count = list.size();
                            if (list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.VISIBLE);
                            }

                        } else {
                            count = count + list.size();
                            if (list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.VISIBLE);
                            }
                        }
                        // The empty-state text view doubles as an unread banner, capped at 22+.
                        // Example: 5 unread shows 您有5未读消息, and 30 shows 您有22+未读消息.
                        if (new_data_num > 0) {
                            if (new_data_num >= 22) {
                                tv_no_message.setText("您有22+未读消息");
                            } else {
                                StringBuffer sb = new StringBuffer();
                                sb.append("您有");
                                sb.append(new_data_num);
                                sb.append("未读消息");
                                tv_no_message.setText(sb);
                            }

                            tv_no_message.setVisibility(View.VISIBLE);
                        }
                        // topic_message_list is the same object the adapter holds after setData,
                        // so appending and notifying refreshes the rows.
                        topic_message_list.addAll(list);
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // History mode: page 1 replaces the list, dropping any new messages shown,
                        // and a short page shows load_over because history is the last source.
                        if (page_no == 1) {
                            count = list.size();
                            topic_message_list = new ArrayList<TopicMessage>();
                            if (list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.GONE);
                            }
                        } else {
                            count = count + list.size();
                            if (list.size() == 20) {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.GONE);
                                loading.setVisibility(View.VISIBLE);
                                tv_messge_history.setVisibility(View.GONE);
                            } else {
                                moreView.setVisibility(View.VISIBLE);
                                load_over.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                                tv_messge_history.setVisibility(View.GONE);
                            }
                        }
                        topic_message_list.addAll(list);
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Empty result: on page 1 the no-message text shows and the footer hides; on
                    // later pages the footer shows what comes next, the history prompt or
                    // load_over.
                    if (msg_status == 1) {
                        if (page_no == 1) {
                            tv_no_message.setText(getResources().getString(R.string.text_no_message));
                            tv_no_message.setVisibility(View.VISIBLE);
                            moreView.setVisibility(View.GONE);
                        } else {
                            page_no--;
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            tv_messge_history.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (page_no == 1) {
                            moreView.setVisibility(View.GONE);
                            tv_no_message.setText(getResources().getString(R.string.text_no_message));
                            tv_no_message.setVisibility(View.VISIBLE);
                        } else {
                            page_no--;
                            moreView.setVisibility(View.VISIBLE);
                            load_over.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            tv_messge_history.setVisibility(View.GONE);
                        }
                    }
                }
                // In history mode the no-new-message panel shows only when the adapter holds no
                // rows.
                if (msg_status == 2) {
                    if (adapter != null) {
                        if (adapter.getCount() > 0) {
                            rl_no_new_message.setVisibility(View.GONE);
                        } else {
                            rl_no_new_message.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rl_no_new_message.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case TOPIC_MESSAGE_DELETE:
                // On success, a real id removes only the first row with that id; -1 empties the
                // list, hides the footer and shows the no-new-message panel.
                boolean isDelete = (boolean) results[1];
                if (isDelete) {
                    if (delete_msg_id != -1) {
                        rl_no_new_message.setVisibility(View.GONE);
                        for (int i = 0; i < topic_message_list.size(); i++) {
                            if (delete_msg_id == topic_message_list.get(i).getMsg_id()) {
                                topic_message_list.remove(i);
                                break;
                            }
                        }
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                    } else {
                        rl_no_new_message.setVisibility(View.VISIBLE);
                        topic_message_list = new ArrayList<>();
                        adapter.setData(topic_message_list);
                        adapter.notifyDataSetChanged();
                        moreView.setVisibility(View.GONE);
                    }

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 99: success reloads the list; any other result closes the host
            // activity.
            case 99:
                if (resultCode == Activity.RESULT_OK) {
                    running.setVisibility(View.VISIBLE);
                    run(TOPIC_MESSAGE_LIST);
                } else {
                    activity.finish();
                }
                break;
        }

    }

    @Override
    public void afterProcess(int state, Object... params) {
        super.afterProcess(state, params);

        switch (state) {

            case TOPIC_MESSAGE_LIST:
                if (msg_status == 1 && page_no == 1) {
                    if (tv_no_message.getVisibility() == View.VISIBLE && topic_message_list.size() == 0) {
                        // no new messages: load the message history instead
                        running.setVisibility(View.VISIBLE);
                        msg_status = 2;
                        run(TOPIC_MESSAGE_LIST);
                    }
                }
                // Whenever the banner or empty text is visible, MyThread hides it after 1.2
                // seconds and resets the unread total.
                if (tv_no_message.getVisibility() == View.VISIBLE) {
                    MyThread myThread = new MyThread();
                    myThread.start();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void doProcessError(int state, String errorMsg) {
        super.doProcessError(state, errorMsg);
        ToastUtil.show(activity,errorMsg);
        refresh.setVisibility(View.VISIBLE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Binds each TopicMessage to a row, opens the topic or the sender's profile on tap, and offers
     * deletion on long press.
     */
    class TopicMessageAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
        private List<TopicMessage> data;
        private Activity context;

        public TopicMessageAdapter(Activity context) {
            this.context = context;
            this.data = new ArrayList<TopicMessage>();
        }

        /**
         * Keeps the passed list itself, so later changes to the fragment's list show up after
         * notifyDataSetChanged.
         */
        public void setData(List<TopicMessage> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // Inflates and caches the row's views on first use; recycled rows reuse the cached
            // holder from the view tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.topic_message_item, null);
                viewHolder.rl_topic_message = (RelativeLayout) view.findViewById(R.id.rl_topic_message);
                viewHolder.iv_head_image = (RoundAngleImageView) view.findViewById(R.id.iv_head_image);
                viewHolder.tv_display_name = (TextView) view.findViewById(R.id.tv_display_name);
                viewHolder.ivVip = (ImageView) view.findViewById(R.id.iv_vip);
                viewHolder.iv_topic_summary = (ImageView) view.findViewById(R.id.iv_topic_summary);
                viewHolder.tv_topic_summary = (TextView) view.findViewById(R.id.tv_topic_summary);
                viewHolder.iv_topic_background = (ImageView) view.findViewById(R.id.iv_topic_background);
                viewHolder.tv_msg_content = (TextView) view.findViewById(R.id.tv_msg_content);
                viewHolder.tv_msg_time = (TextView) view.findViewById(R.id.tv_msg_time);
                viewHolder.iv_praise = (ImageView) view.findViewById(R.id.iv_praise);
                viewHolder.iv_video = (ImageView) view.findViewById(R.id.iv_video);
                viewHolder.ll_HeadImageLayout = (HeadImageLayout) view.findViewById(R.id.ll_HeadImageLayout);

                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            TopicMessage desc = data.get(position);
            viewHolder.ll_HeadImageLayout.setHeadData(desc.getUser());


            // A praise message has empty content or content that ends the praise string, and shows
            // the praise icon instead of text.
            if (StringUtils.isEmpty(desc.getMsg_content())) {
                viewHolder.tv_msg_content.setVisibility(View.GONE);
                viewHolder.iv_praise.setVisibility(View.VISIBLE);
            } else if (context.getResources().getString(R.string.text_ta_praised_me).endsWith(desc.getMsg_content())) {
                viewHolder.tv_msg_content.setVisibility(View.GONE);
                viewHolder.iv_praise.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_praise.setVisibility(View.GONE);
                viewHolder.tv_msg_content.setText(desc.getMsg_content());
                viewHolder.tv_msg_content.setVisibility(View.VISIBLE);
            }

            viewHolder.tv_msg_time.setText(desc.getMsg_time());
            viewHolder.tv_display_name.setText(desc.getDisplay_name());
            int yungaoVipLevelIcon = desc.getUser().getYungaoVipLevel();
            VipManager.setIconShow(viewHolder.ivVip, yungaoVipLevelIcon);
            // topic type: 1 text, 2 picture, 3 video
            if (desc.getTopic_type() == 1) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_topic_summary.setText(desc.getTopic_summary());
                viewHolder.tv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_background.setVisibility(View.VISIBLE);

            } else if (desc.getTopic_type() == 2) {
                viewHolder.iv_video.setVisibility(View.GONE);
                viewHolder.tv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_background.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(desc.getTopic_summary())) {
                    MyBitmapUtils.getBitmapUtils(activity, true).display(viewHolder.iv_topic_summary,
                            desc.getTopic_summary());
                }
            } else if (desc.getTopic_type() == 3) {
                viewHolder.iv_video.setVisibility(View.VISIBLE);
                viewHolder.tv_topic_summary.setVisibility(View.GONE);
                viewHolder.iv_topic_summary.setVisibility(View.VISIBLE);
                viewHolder.iv_topic_background.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(desc.getTopic_summary())) {
                    MyBitmapUtils.getBitmapUtils(activity, true).display(viewHolder.iv_topic_summary,
                            desc.getTopic_summary());
                }
            }
            // The row's tag holds the message for click and long-click, and the name's tag holds
            // the member id read when the avatar or name is tapped.
            viewHolder.rl_topic_message.setTag(desc);
            viewHolder.rl_topic_message.setOnClickListener(this);
            viewHolder.tv_display_name.setTag(desc.getMember_id());
            viewHolder.tv_display_name.setOnClickListener(this);
            viewHolder.iv_head_image.setOnClickListener(this);
            viewHolder.rl_topic_message.setOnLongClickListener(this);
            return view;
        }


        private class ViewHolder {
            private RelativeLayout rl_topic_message;
            private RoundAngleImageView iv_head_image;
            private TextView tv_display_name;
            private ImageView ivVip;
            private ImageView iv_topic_summary;
            private TextView tv_topic_summary;
            private ImageView iv_topic_background;
            private TextView tv_msg_content;
            private TextView tv_msg_time;
            private ImageView iv_praise;
            private ImageView iv_video;
            private HeadImageLayout ll_HeadImageLayout;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_topic_message:
                    if (TopicUtils.checkAvatarAndNickName(context)) {
                        TopicMessage desc = (TopicMessage) v.getTag();
                        TopicDetailActivity.startIntentActivity(context, desc != null ? desc.getTopic_id() : 0);
                    }

                    break;

                case R.id.tv_display_name:
                case R.id.iv_head_image:
                    // The avatar has no id tag of its own, so the member id comes from the
                    // tv_display_name sibling in the same parent.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    View tv = parent.findViewById(R.id.tv_display_name);
                    if (tv != null) {
                        int userId = (int) tv.getTag();
                        IntentUtils.toUserDetail(context, userId);
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()) {
                case R.id.rl_topic_message:
                    final TopicMessage tm = (TopicMessage) view.getTag();
                    delete(tm);
                    break;
            }
            return true;
        }

        /**
         * Opens a confirm dialog naming the sender; only the delete button sets delete_msg_id and
         * sends the delete request.
         */
        private void delete(final TopicMessage topicMessage) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.dialog_delete, null);
            builder.setContentView(view);
            final CommonDialog myDialog = builder.create();
            TextView tv_display_name = (TextView) view.findViewById(R.id.tv_display_name);
            tv_display_name.setText(topicMessage.getDisplay_name());
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    delete_msg_id = topicMessage.getMsg_id();
                    running.setVisibility(View.VISIBLE);
                    run(TOPIC_MESSAGE_DELETE);
                }
            });
            myDialog.show();
        }
    }


    /**
     * Waits 1.2 seconds off the main thread, then posts message 2 so that the banner is hidden on
     * the main thread.
     */
    private class MyThread extends Thread {

        @Override
        public void run() {
            try {
                Thread.sleep(1200);
                handler.sendEmptyMessage(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Holds the fragment weakly and runs on the main looper, so handled messages can change views.
     */
    class MyHandler extends Handler {
        WeakReference<TopicMessageFragment> mActivity;

        MyHandler(TopicMessageFragment activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicMessageFragment theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // Message 0 advances only the counter of the current mode, then reloads only
                    // while the fragment is visible.
                    if (theActivity.msg_status == 1) {
                        theActivity.new_page_no++;
                    } else {
                        theActivity.old_page_no++;
                    }
                    if (isVisible) {
                        theActivity.running.setVisibility(View.VISIBLE);
                        theActivity.run(TOPIC_MESSAGE_LIST);
                    }

                    break;

                case 2:
                    // Message 2 clears the unread total and hides the banner started by
                    // afterProcess.
                    theActivity.new_data_num = 0;
                    theActivity.tv_no_message.setVisibility(View.GONE);
                    break;

            }
            super.handleMessage(msg);
        }
    }
}
