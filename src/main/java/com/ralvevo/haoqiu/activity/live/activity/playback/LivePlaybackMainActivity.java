/*
 * Opens a playback screen for the id passed in its start intent, fetches that playback's result
 * from the live service, and shows an info or no-info fragment inside fl_live_playback depending
 * on the result's introduction flag. onCreate binds views before reading the intent and calling
 * initView. initView either shows the retry panel when offline or starts request 2028 behind a
 * loading dialog. doDataConnection performs the service call for that id, doProcessData turns its
 * result into a fragment or closes the screen, and doProcessError closes the screen on failure.
 * Back presses and activity results are passed on to the fragment that was shown.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LookPlayBackResultBean;
import cn.com.valralia.tf.live.index.IsHasIntroduction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackInfoFragment;
import com.ralvevo.haoqiu.activity.live.fragment.playback.LivePlaybackNoInfoFragment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class LivePlaybackMainActivity extends BaseActivity {

	FrameLayout mFlLivePlayback;
	TextView mTvNoneDate;

	private LivePlaybackInfoFragment mLivePlaybackInfoFragment;
	private LivePlaybackNoInfoFragment mLivePlaybackNoInfoFragment;
	private int playbackId;

	/**
	 * Callers pass the playback id here; it travels as the "playbackId" extra that getIntentData
	 * reads back.
	 */
	public static void startIntentActivity(Context context, int id){
		Intent intent=new Intent(context,LivePlaybackMainActivity.class);
		intent.putExtra("playbackId",id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_playback_main);
		ButterKnife.bind(this);
		// The id must be read before initView, because initView may start the request that sends
		// playbackId straight away.
		getIntentData();
		initView();
	}

	private void getIntentData(){
		Intent intent = getIntent();
		// A missing extra leaves -1, which is still sent to the service as is.
		playbackId = intent.getIntExtra("playbackId",-1);
	}

	/**
	 * Bound from ll_none_data by the view binder; it is the offline panel whose click retries the
	 * load.
	 */
	LinearLayout mLlNoneData;

	/**
	 * When offline, this shows a toast and the retry panel and requests nothing. When online, it
	 * shows the loading dialog, which doProcessData or doProcessError dismisses, and starts
	 * request 2028.
	 */
	private void initView() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.network_connection_msg);
			mLlNoneData.setVisibility(View.VISIBLE);
		} else {
			AndroidUtils.showRoundLoadingDialog(this);
			run(2028);
		}
	}

	@Override
	public Object doDataConnection(int id, Object... params) throws Exception {
		Object object = null;
		switch (id) {
			case 2028:
				// The service call runs synchronously with the header built by ShowUtil and the
				// playback id; any exception leaves this method as its signature declares.
				LiveCompereAndAudienceService.Iface client = ShowUtil.getTFLiveComperAndAudienceInstance().client();
				object = client.getLookPlayBackResult(ShowUtil.getHeadBean(this,null), playbackId);
				break;
			default:
				break;
		}
		return object;
	}

	@Override
	public void doProcessData(int id, Object... values) {
		super.doProcessData(id, values);
		// The dialog is dismissed before any branch, so it is gone on every path, including those
		// that finish the screen.
		AndroidUtils.dismissRoundLoadingDialog();
		switch (id) {
			case 2028:
				// The result bean is read from values[1]. A null bean closes the screen with no
				// message, and a bean carrying an error shows its message and closes it.
				LookPlayBackResultBean mLookPlayBackResultBean = (LookPlayBackResultBean) values[1];
				if (mLookPlayBackResultBean == null) {
					finish();
					return;
				}
				if (mLookPlayBackResultBean.getErr() != null) {
					ToastUtil.show(this, mLookPlayBackResultBean.getErr().getErrorMsg());
					finish();
					return;
				}
				// Only a present introduction flag leads to a fragment. Both fragments get the
				// same bundle: the playback id from the response and the whole bean as a
				// Serializable.
				if (mLookPlayBackResultBean.getIsHasIntroduction() != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("playbackId",mLookPlayBackResultBean.getPlaybackId());
					bundle.putSerializable("live_playback_bean",mLookPlayBackResultBean);
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					// The window background is cleared before the fragment replaces
					// fl_live_playback's content. If the flag matches neither introduction nor
					// noIntroduction, no fragment is added.
					getWindow().setBackgroundDrawable(null);
					if (mLookPlayBackResultBean.getIsHasIntroduction().getValue() == IsHasIntroduction.introduction.getValue()) {
						mLivePlaybackInfoFragment = LivePlaybackInfoFragment.newInstance(bundle);
						ft.replace(R.id.fl_live_playback,mLivePlaybackInfoFragment);
						// commitAllowingStateLoss lets the commit proceed even if the response
						// arrives after the activity's state was saved; in that case the change is
						// not kept on restore.
						ft.commitAllowingStateLoss();
					} else if (mLookPlayBackResultBean.getIsHasIntroduction().getValue() == IsHasIntroduction.noIntroduction.getValue()) {
						mLivePlaybackNoInfoFragment = LivePlaybackNoInfoFragment.newInstance(bundle);
						ft.replace(R.id.fl_live_playback,mLivePlaybackNoInfoFragment);
						ft.commitAllowingStateLoss();
					}
				} else {
					// A missing introduction flag is treated as a failure: a fixed message is
					// shown and the screen closes.
					ToastUtil.show(this, "回放失败,请稍后重试");
					finish();
				}
				break;
		}
	}

	@Override
	public void doProcessError(int id, String error) {
		super.doProcessError(id, error);
		AndroidUtils.dismissRoundLoadingDialog();
		ToastUtil.show(this, error);
		finish();
	}

	@Override
	public void onBackPressed() {
		// While the info fragment is attached, back is handed to it and super is not called, so
		// the fragment decides what happens. Otherwise normal back handling applies.
		if(mLivePlaybackInfoFragment!=null && mLivePlaybackInfoFragment.isAdded()){
			mLivePlaybackInfoFragment.onBackPressed();
		}else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding after super.onDestroy nulls the bound view fields through the view binder's
		// unbind.
		ButterKnife.unbind(this);
	}

	/**
	 * Retry handler for the empty-data panel. It works like initView but hides the panel before
	 * starting request 2028 again.
	 */
	public void onViewClicked() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.network_connection_msg);
			mLlNoneData.setVisibility(View.VISIBLE);
		} else {
			mLlNoneData.setVisibility(View.GONE);
			AndroidUtils.showRoundLoadingDialog(this);
			run(2028);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the info fragment when one has been created, and otherwise to the no-info
		// fragment. If neither exists, only the base handling runs.
		if (mLivePlaybackInfoFragment != null) {
			mLivePlaybackInfoFragment.onActivityResult(requestCode, resultCode, data);
		}else if(mLivePlaybackNoInfoFragment != null){
			mLivePlaybackNoInfoFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
