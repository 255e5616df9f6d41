/*
 * Shows the first score card image URL from the launching intent's "card_urls" extra in a zoomable
 * photo view, and downloads the second URL's image to a local file when the save button is
 * pressed. Tapping the photo closes the screen. The save runs on a worker thread that reports back
 * through a handler on the main looper with code 1 for a saved path, 2 for a failure and 3 for a
 * null path. The handler closes the loading dialog opened before the thread starts and shows a
 * toast. initUI must run before initData and initEvent, which both use the views it looks up.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.image.PhotoView;
import com.ralvevo.haoqiu.widget.image.PhotoViewAttacher;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 记分卡展示界面
 */
public class ScoreCardShowActivity extends BaseActivity implements View.OnClickListener{

	private TextView tvSave;
	private PhotoView pv;
	private List<String> card_urls = new ArrayList<String>();
	private Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_card_show);
		initUI();
		initData();
		initEvent();
	}

	/**
	 * When extras exist, card_urls is replaced by the extra, so it is null if "card_urls" is
	 * missing; with no first URL nothing is displayed and the save button is hidden.
	 */
	private void initData() {
		handler = new ScoreCardHandler();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			card_urls = (List<String>) bundle.getSerializable("card_urls");
		}
		if (card_urls!=null && card_urls.size()>0) {
			MyBitmapUtils.getBitmapUtils(this, true).display(pv, card_urls.get(0));
		}else {
			tvSave.setVisibility(View.GONE);
		}
	}
	private void initUI() {
		pv = (PhotoView) findViewById(R.id.pv_score_card_show);
		tvSave = (TextView) findViewById(R.id.tv_score_card_show_save);
	}
	private void initEvent() {
		tvSave.setOnClickListener(this);
		pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_score_card_show_save:
			showLoadingDialog();
			
			// The second URL is the one downloaded and saved to storage
			new Thread(){
				public void run() {
					super.run();
					// Saving needs a second URL; with a null list or fewer than two entries the
					// thread reports a save failure to the handler and returns.
					if(card_urls == null || card_urls.size() <= 1){
						handler.sendEmptyMessage(2);
						return;
					}
					try {
						// The download runs on this worker thread; a null path becomes code 3,
						// which the handler shows as the no-SD-card hint.
						String filePath = AsyncImageFile.getImageFile(ScoreCardShowActivity.this, card_urls.get(1));
						if(filePath != null){
							Message message = new Message();
							message.what = 1;
							message.getData().putString("file", filePath.toString());
							handler.sendMessage(message);
						}else{
							handler.sendEmptyMessage(3);
						}
					} catch (Exception e) {
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
						e.printStackTrace();
					}
				};
			}.start();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Built on the main looper so handleMessage touches the dialog and toasts on the UI thread,
	 * even though messages come from the worker thread.
	 */
	private class ScoreCardHandler extends Handler{

        public ScoreCardHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, including unknown ones, so the dialog never stays open after a
            // reply.
            dismissLoadingDialog();
            switch (msg.what) {
            case 1:
                String filePath = msg.getData().getString("file");
                GLog.d(filePath);
                // The path is rewritten only for display, for example "/storage/emulated/0/a.jpg"
                // shows as "/sdcard/a.jpg".
                if(filePath.indexOf("storage/emulated/0") >= 0){
                	filePath = filePath.replace("storage/emulated/0", "sdcard");
                }
                
                String text = String.format(getResources().getString(R.string.text_save_to), filePath);                
                ToastUtil.show(ScoreCardShowActivity.this,text);
                break;
            case 2:
            	ToastUtil.show(ScoreCardShowActivity.this,getResources().getString(R.string.text_save_fail));
                break;
            case 3:
            	ToastUtil.show(ScoreCardShowActivity.this,getResources().getString(R.string.text_no_sdcard_hint));
            	break;
            default:
                break;
            }
        }
    }
}
