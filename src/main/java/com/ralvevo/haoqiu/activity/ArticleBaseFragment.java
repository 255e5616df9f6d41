/*
 * Base fragment for topic and article screens that runs numbered background requests through a
 * BaseConnectionTask and reacts to topic comment, delete and praise callbacks. The task is created
 * in onAttach with this fragment as its listener, started by the run overloads, and detached and
 * dropped in onDestroy. When a request ends, afterProcess closes the fragment's own loading
 * dialog. The callback handlers edit mTopicInfo and the adapter's list, then pass the topic to
 * setModeData, which subclasses can override to redraw. There are two loading indicators: a lazily
 * built local dialog and the shared DialogManager dialog behind showProgressBar.
 */
package com.ralvevo.haoqiu.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.topic.topicListener.ArticleDeleteCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicAddCommentListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaPraiseListener;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.topic.TopicComment;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment基类
 * 
 */
public class ArticleBaseFragment extends Fragment implements IDataConnectListener,// 数据处理回调
		TopicAddCommentListener,//话题评论
		ArticleDeleteCommentListener,//删除评论
		TopicDeleteListener,
		TopicOperaPraiseListener {//点赞


	private static final Logger log = LoggerFactory.getLogger(ArticleBaseFragment.class);
	/**
	 * Log tag under which onAttach records the attaching fragment's class name.
	 */
	private final static String NOW_FRAGMENG="NOW_FRAGMENG";
	/**
	 * 数据处理类
	 */
	protected BaseConnectionTask mConnectionTask;
	/**
	 * Static, so every instance of every subclass shares it. It is set in onActivityCreated and
	 * stays null until the first fragment reaches that point.
	 */
	protected static HaoQiuApplication app;
	/**
	 * Built on the first showLoadingDialog call and reused afterwards.
	 */
	private Dialog loadingDialog;
    public FragmentActivity activity;
	public TopicInfo mTopicInfo;
	public int target_type = 2;
	public int target_id = 0;
	public String report_reason;
	public int comment_id;
	public int to_member_id;
	public String comment_content;
	public int topic_id;
	public int last_id;
	public int page_no;
	public int page_size;
	public int last_member_id;
	/**
	 * Adapter position that onDeleteCommentBack removes; a subclass must set it before a comment
	 * delete completes.
	 */
	public int click_comment;
	/**
	 * The comment callbacks edit its data list in place, so it must be set before they arrive.
	 */
	public BaseRecylerViewItemAdapter adapters;
	public Hashtable<Integer, String> hs_user_remark_name;

	public ArticleBaseFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    GLog.d("BaseActivity","------------------"+this.getClass().getSimpleName()+"------------------");
	}

	@Override
	public void onAttach(Context context) {
        GLog.d("Fragment", "onAttach");
        super.onAttach(context);
        // Set after super.onAttach so that getActivity returns the host; the connection task below
        // uses it as its context.
        activity = getActivity();
        GLog.i(NOW_FRAGMENG, this.getClass().getName());
        // 初始化数据处理类
        mConnectionTask = new BaseConnectionTask();
        // Registers this fragment so the task's callbacks reach the IDataConnectListener methods
        // here.
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Throws when the fragment has no activity, since requireNonNull rejects null.
		app = (HaoQiuApplication) Objects.requireNonNull(getActivity()).getApplication();
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * @see {@link com.ralvevo.haoqiu.data.IDataConnectListener#doDataConnection(int, Object...)}
	 */
	public Object doDataConnection(int connType, Object... params) throws Exception {
		// Subclasses override these callbacks; the base versions do nothing and this one returns
		// null.
		return null;
	}

	/**
	 * @see {@link com.ralvevo.haoqiu.data.IDataConnectListener#doProcessData(int, Object...)}
	 */
	public void doProcessData(int completeType, Object... result) {

	}

	/**
	 * @see {@link com.ralvevo.haoqiu.data.IDataConnectListener#doProcessError(int, String)}
	 */
	public void doProcessError(int errType, String errInfo) {


	}

	/**
	 * @see {@link com.ralvevo.haoqiu.data.IDataConnectListener#afterProcess(int, Object...)}
	 */
	public void afterProcess(int connType, Object... result) {
		// Closes only the local loadingDialog, not the DialogManager dialog shown by
		// showProgressBar.
		dismissLoadingDialog();
	}

	/**
	 * A command is dropped silently, with nothing queued, when no task exists (as after onDestroy)
	 * or when one is already connecting. The check and the start run under this fragment's lock.
	 */
	public synchronized void run(int command) {
		if (mConnectionTask != null && !mConnectionTask.isConnection()) {
			mConnectionTask.setConnectionType(command, Objects.requireNonNull(getActivity()));
			mConnectionTask.connection();
		}
	}

	public synchronized void run(int command, int param) {
		if (mConnectionTask != null) {
			if (!mConnectionTask.isConnection()) {
				mConnectionTask.setConnectionType(command, Objects.requireNonNull(getActivity()));
				mConnectionTask.connection(param);
			}
		}
	}

	public synchronized void run(int command, Object... params) {
		if (mConnectionTask != null) {
			if (!mConnectionTask.isConnection()) {
				mConnectionTask.setConnectionType(command, Objects.requireNonNull(getActivity()));
				mConnectionTask.connection(params);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (mConnectionTask != null) {
			// Clears the listener before disconnecting so the task keeps no reference back to this
			// fragment. Nulling the field turns later run calls into no-ops.
			mConnectionTask.setConnectionListener(null);
			mConnectionTask.disConnection();
			mConnectionTask = null;
		}
		// Both the DialogManager dialog and the local loadingDialog are closed here.
		DialogManager.dismissLoadingDialog();
		dismissLoadingDialog();
        super.onDestroy();
	}

	public Dialog showLoadingDialog(){
        // Returns null before onAttach has set activity.
        if (activity == null) return null;
		if (loadingDialog == null){
			loadingDialog = new Dialog(activity, R.style.LodingDialog);
			loadingDialog.setContentView(R.layout.layout_progressbar);
			Window dialogWindow = loadingDialog.getWindow();
			WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
			// A dim amount of 0 leaves the screen behind the spinner undimmed.
			lp.dimAmount = 0f;
			dialogWindow.setAttributes(lp);
		}
		if (!loadingDialog.isShowing()){
            loadingDialog.show();
		}
		return loadingDialog;
	}

	/**
	 * Has no effect until showLoadingDialog has built the dialog.
	 */
	public void setDialogCancelEnable(boolean enable){
		if (loadingDialog != null){
			loadingDialog.setCancelable(enable);
		}
	}

	public void dismissLoadingDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

	/**
	 * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条
	 * 
	 * @param show
	 *            是否显示
	 */
	protected void showProgressBar(boolean show) {
		showProgressBar(show, "");
	}

	/**
	 * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条，带msg显示
	 * 
	 * @param show
	 *            是否显示
	 * @param titile
	 *            显示的文字
	 */
	protected void showProgressBar(boolean show, String titile) {
		// Goes through the shared DialogManager dialog, which is separate from loadingDialog.
		if (show)
			DialogManager.showLoadingDialogWithMessage(titile);
		else
			DialogManager.dismissLoadingDialog();
	}

	protected void setProgressBarProgress() {
	}

	/**
	 * 动画有加载应该停止加载时使用此方法 显示或者隐藏进度条
	 * 
	 * @param rid
	 *            R.string. 中的string id
	 */
	protected void showProgressBar(int rid) {
		showProgressBar(true, getString(rid));
	}

	/**
	 * 判断进度条是否在显示
	 * 
	 * @return
	 */
	protected boolean progressBarIsShowing() {
		try {
			// Any exception from the check is reported as not showing.
			return (boolean) DialogManager.isLoadingShow();
		} catch (Exception e) {
			return false;
		}
	}

	protected void showToast(String text) {
		ToastUtil.show(text);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Swaps in a fresh task wired like the one in onAttach. The old task is disconnected first,
	 * abandoning any request it was running.
	 */
	public void againWork() {
		if (mConnectionTask != null) {
			mConnectionTask.setConnectionListener(null);
			mConnectionTask.disConnection();
			mConnectionTask = null;
		}
		mConnectionTask = new BaseConnectionTask();
		mConnectionTask.setConnectionListener(this);
		mConnectionTask.setContext(activity);
	}

	/**
	 * Resets this fragment's Resources to default Configuration values, font scale included,
	 * through updateConfiguration.
	 */
	private void setOverallFontSize() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	@Override
	public void onDeleteBack(int member_id, int appraise_score_cost) {
		// EventBus subscribers learn of the deletion before the toast appears. mTopicInfo must be
		// non-null, or setMember_id throws.
		EventBus.getDefault().post(new TopicInfoEvent(mTopicInfo, TopicInfoEvent.Event.TOPIC_DELETE));
		ToastUtil.show(getString(R.string.text_delete_success_success));
		Intent data = new Intent();
		mTopicInfo.setMember_id(0);
		data.putExtra("topic_data", mTopicInfo);
	}

	@Override
	public void onDeleteCommentBack(List<TopicComment> list_append, int appraise_score_cost) {
		try {
			setModeData(mTopicInfo);
			// Removes the row at click_comment from the adapter. An out-of-range index or a null
			// adapter is logged rather than thrown.
			adapters.getData().remove(click_comment);
			adapters.notifyDataSetChanged();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public void onAddCommentBask(TopicComment topicComment, int appraise_score_cost) {
		if (topicComment != null && mTopicInfo != null) {
			topicComment.setTopic_id(mTopicInfo.getTopic_id());
			// Caps the topic's preview list at five. With five comments already, the oldest at
			// index 0 is dropped before the new one is appended, so the size stays five. The
			// adapter instead inserts the new comment at position 0, so the newest shows first.
			if (mTopicInfo.getComment_list().size() >= 5) {
				mTopicInfo.getComment_list().remove(0);
			}
			mTopicInfo.getComment_list().add(topicComment);
			// The total count still grows by one even when the preview list was trimmed.
			mTopicInfo.setComment_count(mTopicInfo.getComment_count() + 1);
			adapters.getData().add(0, topicComment);
			adapters.notifyDataSetChanged();
			setModeData(mTopicInfo);
		}
	}

	@Override
	public void onPraiseBack(TopicInfo data,int appraise_score_cost) {
		// The praised topic replaces the held one as a whole.
		this.mTopicInfo = data;
		setModeData(mTopicInfo);
	}


	/**
	 * Hook for subclasses to refresh their views; the base only stores the topic.
	 */
	public void setModeData(TopicInfo topicInfo) {
		this.mTopicInfo = topicInfo;
	}
}
