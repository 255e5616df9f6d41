/*
 * Uploads the current member's locally stored scorecards, one card per background run.
 * onStartCommand reads that member's rows from ScorecardDao into list, resets index and starts
 * task. Each run parses list.get(index) into a CardInfo and sends it through the client's allscore
 * call. A success ack deletes that row, advances index and cancels the task; doCancel then starts
 * the next upload, or stops the service once index reaches the list size.
 */
package com.ralvevo.haoqiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.CardInfo;
import cn.com.valralia.tf.IServices;

import com.ralvevo.haoqiu.data.db.ScorecardDao;
import com.ralvevo.haoqiu.util.MyAsyncTask;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.alibaba.fastjson.JSON;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 上传记分卡的类
 */
public class ScoreCardService extends Service {
	private static final Logger log = LoggerFactory.getLogger(ScoreCardService.class);

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	private List<String> list;
	private int index = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    ScorecardDao dao = new ScorecardDao(this);
	    // The member id is turned into a string by concatenation, so that it can be passed as the
	    // query value for the member_id column.
	    List<String>  list = dao.queryData("member_id", ""+UserManager.getMemberId(getApplicationContext()));
	    this.list = list;
		if (list != null && !list.isEmpty()) {
			try {
				index = 0;
				task.execute();
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	MyAsyncTask task = new MyAsyncTask() {

		@Override
		public void doBackGround() {

			try {

				final CardInfo info = JSON.parseObject(list.get(index), CardInfo.class);
				IServices.Iface client = ShowUtil.getTFInstance().client();
				final AckBean bean = client.allscore(ShowUtil.getHeadBean(ScoreCardService.this, null), info);
				// Without a success ack, or on an exception, index stays where it is and the row
				// is kept.
				if (bean != null && bean.isSetSuccess()) {
					new ScorecardDao(ScoreCardService.this).deleteData("card_id", String.valueOf(info.getCardId()));
					index++;
					task.cancel(true);

				}

			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}

		@Override
		public void doBefore() {

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}

		@Override
		public void doCancel() {
			// upload the next card, or stop once all are done
			if (index < list.size()) {
				task.execute();
			} else {
				stopSelf();
			}

		}

		@Override
		public void doAfter() {

		}
	};

}
