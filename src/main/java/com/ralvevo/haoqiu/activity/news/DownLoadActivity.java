/*
 * Lists the current user's reading downloads from the shared DownLoadManager, either tasks still
 * in progress or completed ones, as chosen by an intent extra. Each task's stored JSON becomes a
 * LocalYueduBean that carries its TaskInfo, and the adapter and the download callbacks read and
 * write status through that TaskInfo. Download callbacks arrive through DownLoadListener and are
 * moved to the UI thread before rows change. In the in-progress view, a header toggles start-all
 * and pause-all, and an edit mode shows a bottom bar for select-all and delete. The delete runs on
 * a worker thread and reports back through a main-looper Handler.
 */
package com.ralvevo.haoqiu.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.DownLoadAdapter;
import com.ralvevo.haoqiu.activity.adapter.DownloadedItemViewHolder;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.LoadingDialog;
import com.quaroto.golfbaselibrary.download.DownLoadListener;
import com.quaroto.golfbaselibrary.download.DownLoadManager;
import com.quaroto.golfbaselibrary.download.DownLoadService;
import com.quaroto.golfbaselibrary.download.TaskInfo;
import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DownLoadActivity extends BaseActivity implements View.OnClickListener, DownLoadListener {

    ImageView ivBack;
    ListView listview;
    LinearLayout llBottom;
    RelativeLayout rlTitle;
    TextView tvAll;
    TextView tvBarTitle;
    TextView tvCancel;
    TextView tvDelete;
    private boolean isEditStatus = false;
    /**
     * Static, so it holds the mode of the most recently created instance and other classes can
     * read it.
     */
    public static boolean downloadingList;
    private ViewHolder viewHolder;
    private DownLoadManager downLoadManager;
    private final List<LocalYueduBean> infoList = new ArrayList<>();
    private DownLoadAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_edit);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        listview = (ListView) findViewById(R.id.listview);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvAll = (TextView) findViewById(R.id.tv_all);
        tvBarTitle = (TextView) findViewById(R.id.tv_bar_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        downLoadManager= DownLoadService.getDownLoadManager();
        // The manager is switched to the logged-in member's id before any task is read, so the
        // lists belong to that user.
        downLoadManager.changeUser(String.valueOf(UserManager.getMemberId(this)));
        downLoadManager.setAllTaskListener(this);

        // The key "yueduArticleListBean" carries only a boolean here; a missing extra means the
        // completed list.
        downloadingList = getIntent().getBooleanExtra("yueduArticleListBean", false);
        tvBarTitle.setText(downloadingList ? "正在缓存" : "已缓存");
        tvCancel.setText(downloadingList ? "编辑" : "取消");
        // Only the in-progress view has the header, so viewHolder stays null in the completed
        // view, hence the null check in onClick.
        if (downloadingList) {
            View headView = View.inflate(this, R.layout.layout_cache_edit_head, null);
            viewHolder = new ViewHolder(headView);
            viewHolder.llHead.setOnClickListener(this);
            listview.addHeaderView(headView);
            llBottom.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this);
        tvAll.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // tvAll's tag holds the selection value the next select-all tap will apply; true means
        // select everything.
        tvAll.setTag(true);
        tvDelete.setOnClickListener(this);
        initData();
    }

    private void initData() {
        adapter = new DownLoadAdapter(this);
        adapter.setTag(downloadingList);
        ArrayList<TaskInfo> listInfo;
        if (downloadingList) {
            // 获取下载中的数据
            listInfo = downLoadManager.getAllTask();
            // With no tasks both flags keep their start values, so an empty list falls into the
            // first branch and calls startAllTask. If every task is paused, tag stays false and
            // isAllDownloading becomes false, so the last branch shows the start-all state.
            boolean isAllDownloading = true;
            boolean tag = false;
            for (TaskInfo info : listInfo) {
                if (info.isOnDownloading()) {
                    tag = true;
                } else {
                    isAllDownloading = false;
                }
            }
            if (!tag && isAllDownloading) {
                showDownloadStatus(isAllDownloading);
            } else if (isAllDownloading) {
                viewHolder.ivStart.setImageResource(R.drawable.icon_cache_all_pause);
                viewHolder.tvStart.setText("全部暂停");
                viewHolder.ivStart.setTag(false);
            } else {
                viewHolder.ivStart.setImageResource(R.drawable.icon_cache_all_play);
                viewHolder.tvStart.setText("全部开始");
                viewHolder.ivStart.setTag(true);
            }
        } else {
            // 获取已下载的数据
            listInfo = downLoadManager.getCompletedTask();

        }
        if (!listInfo.isEmpty()) {
            Gson gson = new Gson();
            for (TaskInfo info : listInfo) {
                // Every task's file object must be JSON for a LocalYueduBean. The TaskInfo is
                // attached so the row and the later callbacks share one status object.
                LocalYueduBean bean = gson.fromJson(info.getFileObject(), LocalYueduBean.class);
                bean.setDownloadTaskInfo(info);
                infoList.add(bean);
            }
        }

        adapter.refreshData(infoList);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * true starts every task and registers this activity for all task events; false stops every
     * task and removes all listeners. The ivStart tag is set to the opposite value, so the next
     * header tap toggles back. Every loaded item's downloading flag is then forced to status so
     * the rows redraw to match.
     */
    private void showDownloadStatus(boolean status) {
        if (status) {
            viewHolder.ivStart.setImageResource(R.drawable.icon_cache_all_pause);
            viewHolder.tvStart.setText("全部暂停");
            downLoadManager.startAllTask();
            downLoadManager.setAllTaskListener(this);
            viewHolder.ivStart.setTag(false);
        } else {
            viewHolder.ivStart.setImageResource(R.drawable.icon_cache_all_play);
            viewHolder.tvStart.setText("全部开始");
            downLoadManager.stopAllTask();
            downLoadManager.removeAllDownLoadListener();
            viewHolder.ivStart.setTag(true);
        }
        for (LocalYueduBean bean : adapter.getData()) {
            bean.getDownloadTaskInfo().setOnDownloading(status);
        }
        adapter.notifyDataSetChanged();
    }

    private void showDeleteStatus(boolean tag) {
        tvAll.setText(tag ? "取消全部选择" : "全选");
        // The count shown is the size of the whole list, because this label is only used when
        // everything has been selected.
        tvDelete.setText(tag ? getResources().getString(R.string.download_delete, adapter.getData().size() + "") : "删除");
        int color = ContextCompat.getColor(this, tag ? R.color.news_title_color : R.color.color_666666);
        tvDelete.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // Applies the current tag to every item, then inverts it. Example: with the tag true, all
        // items are selected, the labels show the full count, and the tag becomes false, so the
        // next tap clears the selection.
        if (tvAll != null && v == tvAll) {
            //全选
            for (LocalYueduBean bean : adapter.getData()) {
                bean.getDownloadTaskInfo().setIsSelect((Boolean) tvAll.getTag());
            }
            adapter.notifyDataSetChanged();
            showDeleteStatus((Boolean) tvAll.getTag());
            tvAll.setTag(!(Boolean) tvAll.getTag());
        } else if (v == tvDelete) {
            //删除
            loadingDialog.show();
            tvAll.setTag(false);
            showDeleteStatus((Boolean) tvAll.getTag());
            new Thread(() -> {
                List<LocalYueduBean> list = new ArrayList<>();
                for (LocalYueduBean bean : adapter.getData()) {
                    if (bean.getDownloadTaskInfo().isSelect()) {
                        downLoadManager.deleteTask(bean.getDownloadTaskInfo().getTaskID());
                        list.add(bean);
                    }
                }
                if (!list.isEmpty()) {
                    Message message = new Message();
                    message.obj = list;
                    handler.sendMessage(message);
                }
                handler.sendEmptyMessage(1);
            }).start();
            // Runs straight after the thread starts, not after it ends, so the next select-all tap
            // selects everything.
            tvAll.setTag(true);
        } else if (v == tvCancel) {
            // In the in-progress view, this button toggles edit mode, shows or hides the bottom
            // bar and redraws the list. In the completed view it closes the screen.
            if (downloadingList) {
                if (isEditStatus) {
                    tvCancel.setText("编辑");
                    isEditStatus = false;
                    adapter.notifyDataSetChanged();
                    llBottom.setVisibility(View.GONE);
                } else {
                    tvCancel.setText("取消");
                    isEditStatus = true;
                    adapter.notifyDataSetChanged();
                    llBottom.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }

        } else if (v == ivBack) {
            finish();
        }
        // A separate check, not part of the else-if chain. The ivStart tag holds the state the
        // header tap should apply.
        if (viewHolder != null && v == viewHolder.llHead) {
            // 增加头部事件监听
            showDownloadStatus((Boolean) viewHolder.ivStart.getTag());
        }
    }


    /**
     * A message with obj removes those beans and refreshes the list. Only what == 1 closes the
     * loading dialog, so the removal message, whose what is 0, leaves it open.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                adapter.getData().removeAll((List<LocalYueduBean>) msg.obj);
                adapter.notifyDataSetChanged();
            }
            if (loadingDialog != null && loadingDialog.isShowing() && msg.what == 1)
                loadingDialog.dismiss();
        }
    };

    /**
     * onStart and onProgress mark the matching item as downloading; onStop, onError and onSuccess
     * mark it as not downloading. Each callback moves the update onto the UI thread.
     */
    @Override
    public void onStart(SQLDownLoadInfo downLoadInfo) {
        ((BaseActivity) context).runOnUiThread(() -> {
            updateData(downLoadInfo, true);
        });
    }

    @Override
    public void onProgress(SQLDownLoadInfo downLoadInfo, boolean isDownloading) {
        ((BaseActivity) context).runOnUiThread(() -> {
            updateData(downLoadInfo, true);
        });
    }

    @Override
    public void onStop(SQLDownLoadInfo downLoadInfo, boolean isDownloading) {
        ((BaseActivity) context).runOnUiThread(() -> {
            updateData(downLoadInfo, false);
        });
    }

    @Override
    public void onError(SQLDownLoadInfo downLoadInfo) {
        ((BaseActivity) context).runOnUiThread(() -> {
            updateData(downLoadInfo, false);
        });
    }

    @Override
    public void onSuccess(SQLDownLoadInfo downLoadInfo) {
        ((BaseActivity) context).runOnUiThread(() -> {
            updateData(downLoadInfo, false);
        });
    }

    /**
     * Matches rows by task id and copies the sizes and the downloading flag into the row's
     * TaskInfo. A task counts as finished only when its downloaded size equals its file size and
     * the file size is above zero, so 0 of 0 stays in the list. Finished items are removed and the
     * whole list is invalidated; any other match redraws only its own row.
     */
    private void updateData(SQLDownLoadInfo info, boolean isDownloading) {
        List<LocalYueduBean> beanList = adapter.getData();
        if (beanList != null && !beanList.isEmpty()) {
            List<LocalYueduBean> finishedList = new ArrayList<>();
            for (LocalYueduBean bean : beanList) {
                if (TextUtils.equals(bean.getDownloadTaskInfo().getTaskID(), info.getTaskID())) {
                    bean.getDownloadTaskInfo().setDownFileSize(info.getDownloadSize());
                    bean.getDownloadTaskInfo().setOnDownloading(isDownloading);
                    bean.getDownloadTaskInfo().setFileSize(info.getFileSize());
                    if (info.getDownloadSize() == info.getFileSize() && info.getFileSize()>0) {
                        finishedList.add(bean);
                    } else {
                        updateListViewPart(bean);
                    }
                }
            }
            if (!finishedList.isEmpty()) {
                beanList.removeAll(finishedList);
                adapter.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Skips rows outside the visible range. The child index adds the header count and subtracts
     * the first visible position; for example, data position 3 with one header and first visible
     * position 2 gives child 2. Only a child whose tag is a DownloadedItemViewHolder is redrawn.
     */
    private void updateListViewPart(LocalYueduBean bean) {
        int position = adapter.getData().indexOf(bean);
        int firstIndex = listview.getFirstVisiblePosition();
        int endIndex = listview.getLastVisiblePosition();
        if (position < firstIndex || position > endIndex) {
            return;
        }
        int index = position + listview.getHeaderViewsCount() - firstIndex;
        View view = listview.getChildAt(index);
        if (view != null) {
            Object obj = view.getTag();
            if (obj != null && obj instanceof DownloadedItemViewHolder) {
                DownloadedItemViewHolder holder = (DownloadedItemViewHolder) obj;
                holder.showDownloadStatus(bean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Expects the bean's downloading flag to be set already: true starts that task and registers
     * for all task events again, false stops it.
     */
    public void notifyList(LocalYueduBean beanInfo) {
        if (beanInfo.getDownloadTaskInfo().isOnDownloading()) {
            downLoadManager.startTask(beanInfo.getDownloadTaskInfo().getTaskID());
            downLoadManager.setAllTaskListener(this);
        } else {
            downLoadManager.stopTask(beanInfo.getDownloadTaskInfo().getTaskID());
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    /**
     * Counts the selected items; with zero selected, the label goes back to plain text in grey.
     */
    public void getSelectSize() {
        int count = 0;
        for (LocalYueduBean bean : adapter.getData()) {
            if (bean.getDownloadTaskInfo().isSelect()) {
                count++;
            }
        }
        tvDelete.setText(count > 0 ? getResources().getString(R.string.download_delete, count + "") : "删除");
        int color = ContextCompat.getColor(this, count > 0 ? R.color.news_title_color : R.color.color_666666);
        tvDelete.setTextColor(color);
    }

    /**
     * Holds the start-all and pause-all controls from the in-progress header layout.
     */
    static class ViewHolder {
        ImageView ivStart;
        TextView tvStart;
        LinearLayout llHead;

        public ViewHolder(View view) {
            ivStart = (ImageView) view.findViewById(R.id.iv_start);
            tvStart = (TextView) view.findViewById(R.id.tv_start);
            llHead = (LinearLayout) view.findViewById(R.id.ll_head);
        }
    }
}
