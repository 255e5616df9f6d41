/*
 * Shows the user's downloads: a header row summarising active tasks and a list of completed items,
 * both read from the shared DownLoadManager. showDownloadingList rebuilds everything from the
 * manager's task lists and parses each task's stored JSON into a LocalYueduBean. It runs on every
 * resume, on each task success, and when the header task's progress reaches its size. Completed
 * items are kept in mArticleList and handed to the adapter 20 at a time, with page counting the
 * pages shown. The fragment is the manager's all-task listener from onCreate until onDestroyView
 * removes the listeners.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.VideoCaCheAdapter;
import com.ralvevo.haoqiu.data.LocalYueduBean;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.FooterListView;
import com.ralvevo.haoqiu.widget.view.RefreshLayout;
import com.quaroto.golfbaselibrary.download.DownLoadListener;
import com.quaroto.golfbaselibrary.download.DownLoadManager;
import com.quaroto.golfbaselibrary.download.DownLoadService;
import com.quaroto.golfbaselibrary.download.TaskInfo;
import com.quaroto.golfbaselibrary.download.bean.SQLDownLoadInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 我的下载切片
 */
public class NewsCollectDownloadFragment extends BaseFragment implements DownLoadListener, View.OnClickListener {
    private VideoCaCheAdapter adapter;
    private ViewHolder viewHolder;
    LinearLayout llBack;
    FooterListView listRefresh;
    ProgressBar running;
    RefreshLayout pullToRefresh;

    /**
     * The first entry of the manager's full task list; the header shows its name and progress, and
     * onProgress reacts only to it.
     */
    private TaskInfo newestTaskInfo;
    /**
     * Beans for tasks still in the manager's task list, rebuilt whenever that list is non-empty.
     */
    private ArrayList<LocalYueduBean> mDowningList = new ArrayList<>();
    /**
     * Beans for all completed tasks; the adapter holds only the first 20 * page of them.
     */
    private ArrayList<LocalYueduBean> mArticleList = new ArrayList<>();
    private DownLoadManager downLoadManager;
    /**
     * Number of 20-item pages of mArticleList currently in the adapter, reset to 1 on each
     * rebuild.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new VideoCaCheAdapter(activity);
        downLoadManager = DownLoadService.getDownLoadManager();
        // Switches the manager to the current member before registering, so the task lists read
        // later belong to this user.
        downLoadManager.changeUser(String.valueOf(UserManager.getMemberId(activity)));
        // Registered before any view exists, which is why onSuccess checks its views for null.
        downLoadManager.setAllTaskListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect_download, null);
        listRefresh = (FooterListView) root.findViewById(R.id.list_refresh);
        pullToRefresh = (RefreshLayout) root.findViewById(R.id.pullToRefresh);
        running = (ProgressBar) root.findViewById(R.id.running);
        llBack = (LinearLayout) root.findViewById(R.id.ll_back);
        initData();
        initView();
        return root;

    }

    private void initView() {
        running.setVisibility(View.GONE);
        // The header is inflated and added to the list before setAdapter is called below.
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_head_collect_detail, null);
        viewHolder = new ViewHolder(root);
        listRefresh.addHeaderView(root);
        viewHolder.tvBianji.setOnClickListener(this);
        viewHolder.llDownload.setOnClickListener(this);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only dismisses the spinner; the data is rebuilt in onResume and
                // in the download callbacks.
                pullToRefresh.setRefreshing(false);
            }
        });
        pullToRefresh.setOnBottomListener(new RefreshLayout.OnBottomListener() {
            @Override
            public void onBottom() {
                // Completed downloads are paged locally, 20 per page
                if (mArticleList.size() < 20 * page) {
                    // Fewer items than the pages already shown means everything is in the adapter,
                    // so only the footer is updated.
                    listRefresh.LoadView(0, 1);
                } else if (mArticleList.size() > 20 * page + 20) {
                    // Example with 45 items and page 1: 45 > 40 adds items 20 to 39 and page
                    // becomes 2. On the next call 45 lies in (40, 60], so items 40 to 44 are added
                    // and page becomes 3. After that, 45 < 60 stops paging.
                    adapter.addData(mArticleList.subList(20 * page, 20 * page + 20));
                    page++;
                } else if (mArticleList.size() > 20 * page && mArticleList.size() <= 20 * page + 20) {
                    adapter.addData(mArticleList.subList(20 * page, mArticleList.size()));
                    page++;
                } else {
                    // Reached when the count equals 20 * page exactly, for example 20 items with
                    // page 1, meaning nothing is left to add.
                    listRefresh.LoadView(0, 1);
                }
            }
        });
        listRefresh.setAdapter(adapter);
        showDownloadingList();
    }

    private void showDownloadingList() {
        // Every task is started each time the lists are rebuilt, including on each resume.
        downLoadManager.startAllTask();
        ArrayList<TaskInfo> listDownloading = downLoadManager.getAllTask();
        ArrayList<TaskInfo> listFinished = downLoadManager.getCompletedTask();
        int downloadingCount = listDownloading.size();
        // llBack replaces the list only when there are neither completed nor active tasks.
        if (listFinished.size() == 0 && downloadingCount == 0) {
            llBack.setVisibility(View.VISIBLE);
            listRefresh.setVisibility(View.GONE);
        } else {
            llBack.setVisibility(View.GONE);
            listRefresh.setVisibility(View.VISIBLE);
        }
        // State is reset before the rebuild so paging restarts from the first 20 completed items.
        newestTaskInfo = null;
        page = 1;
        mArticleList.clear();
        if (listFinished.size() > 0) {
            Gson gson = new Gson();
            for (TaskInfo info : listFinished) {
                // Each task stores its item as JSON in getFileObject; the task itself is then
                // attached to the resulting bean.
                LocalYueduBean localYueduBean = gson.fromJson(info.getFileObject(), LocalYueduBean.class);
                localYueduBean.setDownloadTaskInfo(info);
                mArticleList.add(localYueduBean);
            }
            // The edit row is shown only when at least one download has completed.
            viewHolder.llBianji.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llBianji.setVisibility(View.GONE);
        }
        if (listDownloading.size() > 0) {
            newestTaskInfo = listDownloading.get(0);
            Gson gson = new Gson();
            mDowningList.clear();
            for (TaskInfo info : listDownloading) {
                LocalYueduBean localYueduBean = gson.fromJson(info.getFileObject(), LocalYueduBean.class);
                localYueduBean.setDownloadTaskInfo(info);
                mDowningList.add(localYueduBean);
            }
        }

        if (listDownloading.size() <= 0) {
            viewHolder.llDownload.setVisibility(View.GONE);
            viewHolder.viewLineCenter.setVisibility(View.GONE);
        } else {
            viewHolder.llDownload.setVisibility(View.VISIBLE);
            viewHolder.tvCount.setText(getString(R.string.downloading_count, downloadingCount));
            viewHolder.tvName.setText(newestTaskInfo.getFileName());
            // Listeners are cleared and this fragment registered again, so it remains the
            // manager's listener after each rebuild.
            downLoadManager.removeAllDownLoadListener();
            downLoadManager.setAllTaskListener(this);
            // Progress is a percentage computed in float before truncation: 3 MB of 4 MB gives
            // 0.75 * 100 = 75.
            viewHolder.progress.setProgress((int) (newestTaskInfo.getDownFileSize() * 1.0f / newestTaskInfo.getFileSize() * 100));
            // The size text is filled in only while the header task reports it is downloading.
            if (newestTaskInfo.isOnDownloading()) {
                viewHolder.tvDownProgress.setText(StringUtils.formatDownloadSize(newestTaskInfo.getDownFileSize(), newestTaskInfo.getFileSize()));
                viewHolder.progress.setProgress((int) (newestTaskInfo.getDownFileSize() * 1.0f / newestTaskInfo.getFileSize() * 100));
            }
        }

        // Only the first 20 completed items are shown at first; onBottom pages in the rest. An
        // empty list clears the adapter's old contents.
        if (mArticleList.size() <= 20) {
            adapter.refreshData(mArticleList);
        } else if (mArticleList.size() > 20) {
            adapter.refreshData(mArticleList.subList(0, 20));
        }
        listRefresh.LoadView(mArticleList.size(), 20);

    }

    private void initData() {

    }

    @Override
    public void onProgress(SQLDownLoadInfo downloadInfo, boolean isRefresh) {
        String id = downloadInfo.getTaskID();
        // Progress events for any task other than the header's task are ignored.
        if (newestTaskInfo != null && TextUtils.equals(id, newestTaskInfo.getTaskID())) {
            viewHolder.tvDownProgress.setText(StringUtils.formatDownloadSize(downloadInfo.getDownloadSize(), downloadInfo.getFileSize()));
            viewHolder.progress.setProgress((int) (downloadInfo.getDownloadSize() * 1.0f / downloadInfo.getFileSize() * 100));
            // When the header task's bytes reach its file size, the whole view is reread from the
            // manager.
            if (downloadInfo.getDownloadSize() == downloadInfo.getFileSize()) {
                showDownloadingList();
            }
        }
    }

    @Override
    public void onStart(SQLDownLoadInfo downloadInfo) {

    }

    @Override
    public void onStop(SQLDownLoadInfo downloadInfo, boolean isRefresh) {

    }

    @Override
    public void onSuccess(SQLDownLoadInfo downloadInfo) {
        // The listener is registered in onCreate, so a success can arrive before onCreateView has
        // bound these views.
        if (llBack == null || listRefresh == null) {
            return;
        }
        showDownloadingList();
    }

    @Override
    public void onError(SQLDownLoadInfo downloadInfo) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_download:

                // The downloading row opens DownLoadActivity with this extra set to true; the edit
                // button opens the same screen with false.
                Intent intent = new Intent(activity, DownLoadActivity.class);
                intent.putExtra("yueduArticleListBean", true);
                activity.startActivity(intent);

                break;
            case R.id.tv_bianji:
                Intent intent1 = new Intent(activity, DownLoadActivity.class);
                intent1.putExtra("yueduArticleListBean", false);
                activity.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDownloadingList();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downLoadManager != null) {
            // Removes the listeners so download callbacks stop updating this fragment's views once
            // they are destroyed.
            downLoadManager.removeAllDownLoadListener();
        }
    }


    /**
     * Binds the header views.
     */
    class ViewHolder {
        TextView tvCount;
        TextView tvName;
        TextView tvDownProgress;
        ProgressBar progress;
        ImageView ivMore;
        LinearLayout llDownload;
        View viewLineCenter;
        TextView tvBianji;
        LinearLayout llBianji;

        /**
         * Looks up each header view once by id in the inflated header layout.
         */
        ViewHolder(View v) {
            tvCount = (TextView) v.findViewById(R.id.tv_count);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvDownProgress = (TextView) v.findViewById(R.id.tv_down_progress);
            progress = (ProgressBar) v.findViewById(R.id.progress);
            ivMore = (ImageView) v.findViewById(R.id.iv_more);
            llDownload = (LinearLayout) v.findViewById(R.id.ll_download);
            viewLineCenter = v.findViewById(R.id.view_line_center);
            tvBianji = (TextView) v.findViewById(R.id.tv_bianji);
            llBianji = (LinearLayout) v.findViewById(R.id.ll_bianji);
        }
    }
}
