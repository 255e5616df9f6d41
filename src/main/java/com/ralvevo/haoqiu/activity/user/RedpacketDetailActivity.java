/*
 * Shows how a red packet has been used, and lets the user share it while it is still valid.
 * onCreate reads the packet id from the intent and calls run(REDPACKET_DETAIL). BaseActivity then
 * calls doDataConnection to fetch the detail and passes the result to doProcessData in param[1].
 * doProcessData fills the views, and it enables the share button only when claims remain and the
 * packet has not expired. On error the refresh button appears, and tapping it retries through
 * mConnectionTask.
 */
package com.ralvevo.haoqiu.activity.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.PacketUsed;
import com.ralvevo.haoqiu.domain.user.RedpacketDetail;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.ShareDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Date;
import java.util.Objects;

/**
 * 红包使用详情
 */
public class RedpacketDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Request type passed to run and matched in doDataConnection and doProcessData.
	 */
	private static final int REDPACKET_DETAIL = 1;
	private TextView tv_begin_date, tv_userd_quantity, tv_quantity, tv_used_amount;
	private ProgressBar running;
	private Button refresh, bt_send;
	private LinearLayout ll_userd_list;
	/**
	 * Read from the "redpacket_id" extra. requireNonNull throws if the intent carries no extras at
	 * all.
	 */
	private int redpacket_id;
	/**
	 * Last loaded detail; it stays null until a load succeeds, and share reads its share fields.
	 */
	private RedpacketDetail rd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpacket_detail);
		TextView tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		tTitle.setText(getResources().getString(R.string.text_packages_detail));
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_begin_date = (TextView) findViewById(R.id.tv_begin_date);
		tv_userd_quantity = (TextView) findViewById(R.id.tv_userd_quantity);
		tv_quantity = (TextView) findViewById(R.id.tv_quantity);
		bt_send = (Button) findViewById(R.id.bt_send);
		tv_used_amount = (TextView) findViewById(R.id.tv_used_amount);
		ll_userd_list = (LinearLayout) findViewById(R.id.ll_userd_list);
		bt_send.setOnClickListener(this);
		// Stays disabled until doProcessData finds an unexpired packet with claims left, so
		// share(rd) is not reached while rd is still null.
		bt_send.setEnabled(false);
		refresh.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		redpacket_id = Objects.requireNonNull(bundle).getInt("redpacket_id");
		run(REDPACKET_DETAIL);
	}

	@Override
	public Object doDataConnection(int type, Object... param) throws Exception {
		switch (type) {
		case REDPACKET_DETAIL:
			return UserService.getRedpacketDetail(UserManager.getSessionId(this), redpacket_id);
		default:
			break;
		}
		return null;
	}

	@Override
	public void doProcessData(int type, Object... param) {
		running.setVisibility(View.GONE);
		switch (type) {
		case REDPACKET_DETAIL:
			// The fetched detail arrives in param[1]; a null result returns early, leaving the
			// views unchanged except the hidden spinner.
			rd = (RedpacketDetail) param[1];
			if (rd == null) return;
			String beginDate = DateUtil.getMonthAndDay(rd.getBegin_date() ) + getResources().getString(R.string.text_consume_send_package);
			tv_begin_date.setText(beginDate);
			// Every packet has been claimed, so the text shows the total in red and the share
			// button and tv_quantity are hidden.
			if (rd.getUsed_quantity() == rd.getTotal_quantity()) {
				tv_userd_quantity.setText(rd.getTotal_quantity() + getResources().getString(R.string.text_consume_package_over));
				tv_userd_quantity.setTextColor(ContextCompat.getColor(RedpacketDetailActivity.this,  R.color.red_pack_color));
		        bt_send.setVisibility(View.GONE);
		        tv_quantity.setVisibility(View.GONE);
		        tv_userd_quantity.setVisibility(View.VISIBLE);
			} else {
				tv_userd_quantity.setTextColor(ContextCompat.getColor(RedpacketDetailActivity.this,  R.color.black) );
				tv_userd_quantity.setVisibility(View.VISIBLE);
				Date expire_date = DateUtil.string2Date(rd.getExpire_date(), "yyyy-MM-dd");
				Date today_date = DateUtil.string2Date(DateUtil.getCurrentDate(), "yyyy-MM-dd");
		        // Both dates come from yyyy-MM-dd strings, so the gap is in whole days: an expiry
		        // three days after today gives 259200000 / 86400000 = 3.
		        int expire = (int) ((expire_date.getTime() - today_date.getTime())/(24*60*60*1000));
		        // Zero means the packet expires today and is still shareable; a negative value
		        // means it has already expired.
		        if (expire >= 0) {
		        	tv_userd_quantity.setText(getResources().getString(R.string.text_package_has, rd.getTotal_quantity() - rd.getUsed_quantity()));
					bt_send.setVisibility(View.VISIBLE);
					bt_send.setEnabled(true);
					tv_quantity.setVisibility(View.VISIBLE);
					if (expire == 0) {
						tv_quantity.setText(getResources().getString(R.string.text_package_has_get) + rd.getUsed_quantity() 
			        			+ getResources().getString(R.string.text_package_nums) + rd.getTotal_quantity() + getResources().getString(R.string.text_unit)
			        			+ "   " + getResources().getString(R.string.text_package_expire_today));
					} else {
						tv_quantity.setText(getResources().getString(R.string.text_package_has_get) + rd.getUsed_quantity() 
			        			+ getResources().getString(R.string.text_package_nums) + rd.getTotal_quantity() + getResources().getString(R.string.text_unit)
			        			+ "   " + expire + getResources().getString(R.string.text_package_expire));
					}
				} else {
					// Expired: the claimed count and the expired notice go into tv_userd_quantity,
					// and sharing is hidden.
					tv_userd_quantity.setText(getResources().getString(R.string.text_package_has_get) + rd.getUsed_quantity() 
		        			+ getResources().getString(R.string.text_package_nums) + rd.getTotal_quantity() + getResources().getString(R.string.text_unit)
		        			+ "   " + getResources().getString(R.string.text_package_has_expire));
					bt_send.setVisibility(View.GONE);
					tv_quantity.setVisibility(View.GONE);
				}
			}
			// The used amount is divided by 100 before it is shown with the yuan sign.
			tv_used_amount.setText("￥" + rd.getUsed_amount() / 100);			
			if (rd.getUsed_list() == null || rd.getUsed_list().isEmpty()) {
				ll_userd_list.setVisibility(View.GONE);
			} else {
				ll_userd_list.setVisibility(View.VISIBLE);
				// Clears earlier rows so that reloading after a refresh does not duplicate the
				// list.
				ll_userd_list.removeAllViews();
				for (int i = 0; i < rd.getUsed_list().size(); i++) {
					final View layout = View.inflate(RedpacketDetailActivity.this, R.layout.packet_user_item, null);
					TextView tv_phone_num = (TextView) layout.findViewById(R.id.tv_phone_num);
					TextView tv_time = (TextView) layout.findViewById(R.id.tv_time);
					TextView tv_mount = (TextView) layout.findViewById(R.id.tv_mount);
					ImageView iv_line = (ImageView) layout.findViewById(R.id.iv_line);
					PacketUsed pu = rd.getUsed_list().get(i);
					tv_phone_num.setText(pu.getPhone_num());
					// create_time must be at least 16 characters long; for a value shaped
					// yyyy-MM-dd HH:mm:ss this keeps MM-dd HH:mm.
					tv_time.setText(pu.getCreate_time().substring(5, 16));
					tv_mount.setText(pu.getCoupon_amount() / 100 + "元");
					// The divider is hidden under the last row only.
					if (rd.getUsed_list().size() - 1 == i) {
						iv_line.setVisibility(View.GONE);
					} else {
						iv_line.setVisibility(View.VISIBLE);
					}
					ll_userd_list.addView(layout);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int type, String msg) {
		// Shows the message and brings back the refresh button so the user can retry.
		super.doProcessError(type, msg);
		ToastUtil.show(msg);
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}
    
	/** 
     * @param details 需要分享的红包
     * @desc 分享红包统一方法
     */
    private void share(RedpacketDetail details) {
    	// Builds the share dialog from a fixed red-packet icon and the detail's title, content and
    	// url; the same title is set for both title fields.
    	ShareDialog.Builder mShareBuilder = new ShareDialog.Builder(this);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_red_packet_icon);
		mShareBuilder.setShare_bitmap(bitmap);
		String sharetitle = details.getShare_title();
		String sharecontent = details.getShare_content();
		String shareurl = details.getShare_url();
		mShareBuilder.setShare_wx_title(sharetitle);
		mShareBuilder.setShare_wechat_title(sharetitle);
		mShareBuilder.setContent(sharecontent);
		mShareBuilder.setShare_url(shareurl);
		mShareBuilder.create().show();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
        case R.id.bt_send:
			share(rd);
			break;
			
        case R.id.refresh:
			// 刷新
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			// The spinner was shown just above; doProcessData or doProcessError hides it again.
			mConnectionTask.connection();
			break;

		default:
			break;
		}
	}
	
}
