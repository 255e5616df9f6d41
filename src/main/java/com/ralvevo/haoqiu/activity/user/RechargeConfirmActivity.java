/*
 * Takes a recharge amount, lets the user pick UnionPay, WeChat Pay or Alipay, asks the server for
 * a recharge order under SUBMIT and hands the returned pay_xml to the chosen payment SDK. Outcomes
 * come back through onResume (WeChat, via the application's error code), onActivityResult (a
 * pay_result extra) or MyHandler (Alipay). afterPay then reports the status together with the
 * saved tranId; the Alipay route calls it only on success. When that report returns, a positive
 * code opens the success or failure screen. Otherwise a successful payment opens
 * RechargeResultActivity, whose OK result is passed on to this activity's caller.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.vip.RechargeFailActivity;
import com.ralvevo.haoqiu.activity.vip.RechargeSuccessActivity;
import com.ralvevo.haoqiu.alipay.PayResult;
import com.ralvevo.haoqiu.domain.user.DepositRechargeUnionPay;
import com.ralvevo.haoqiu.service.OrderService;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UPPay;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.alipay.sdk.app.PayTask;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RechargeConfirmActivity extends BaseActivity implements View.OnClickListener {
    private ImageView 	back;
    private TextView 	tTitle;
    private Button 		refresh;
    private ProgressBar running;
    
    private HaoQiuApplication app;
    /**
     * Amount in whole currency units as passed by the caller; the server request and the balance
     * math multiply it by 100.
     */
    private int recharge_money;
    private RelativeLayout rl_unionpay;
    private RelativeLayout rl_wx_pay;
    private RelativeLayout rl_ali_pay;
    private ImageView rb_unionpay;
	private ImageView rb_wx_pay;
	private ImageView iv_ali_pay;
    private TextView tv_recharge;
    private Button bt_submit;
    /**
     * Exactly one of these three flags is true at any time: WeChat is preselected, and each method
     * row's click sets its own flag and clears the other two.
     */
    private boolean unionpay;
    private boolean wxpay = true;
    private boolean alipay;
    /**
     * Outcome of the last WeChat or pay_result payment: 0 success, 1 failure, 2 cancel; afterPay
     * sends it to the server and doProcessData tests it for 0 when the reply arrives.
     */
    private int status;
    private static final int SUBMIT = 1;
    private IWXAPI api;
    /**
     * Starts at 2 and is set by the Alipay handler to 0 on the success status and to 1 on any
     * other status.
     */
    private int pay_order_status = 2;
    /**
     * Bound to the main looper, so the Alipay result posted from the background pay thread is
     * handled on the UI thread.
     */
    private Handler mHandler = new MyHandler();
    private static final int SDK_PAY_FLAG = 10;
	private static final int SDK_CHECK_FLAG = 11;
    
    /**
     * Balance read from the application at startup, kept in hundredths of the shown unit, as the
     * division by 100 in doProcessData shows.
     */
    private int myDeposit;
    /**
     * 0 unless the caller passed a code extra; a positive value routes outcomes to the dedicated
     * success and failure screens.
     */
    private int code = 0;

	/**
	 * Server transaction id from the SUBMIT reply, sent back when the payment outcome is reported.
	 */
	private int tranId;
	/**
	 * Reporting connection type used after every payment method, not only UnionPay.
	 */
	private static final int CONNECTION_TYPE_END_UNION_PAY = 4;
    
	/**
	 * Passes no code extra, so code stays 0 and a successful payment ends in
	 * RechargeResultActivity, whose OK result this activity returns to context.
	 */
	public static void startIntentActivity(Activity context, int recharge,
			int requestCode) {
		Intent intent = new Intent(context, RechargeConfirmActivity.class);
		intent.putExtra("recharge_money", recharge);
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Starts the screen without expecting a result and passes code; a positive code sends outcomes
	 * to RechargeSuccessActivity or RechargeFailActivity.
	 */
	public static void startActivity(Activity context, int money,int code){
		Intent intent = new Intent(context,RechargeConfirmActivity.class);
		intent.putExtra("recharge_money", money);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recharge_confirm);

        getIntentData();

        initView();

        this.tv_recharge.setText("\uffe5" + recharge_money);

        // Clears any error code left in the application object, so onResume does not treat a stale
        // value as the result of a new WeChat payment.
        this.app.setErrorCode("");
    }

    private void getIntentData() {
        Bundle b = this.getIntent().getExtras();

        this.recharge_money =
                b.getInt("recharge_money");
        // getInt returns 0 when the extra is missing, which is the case for startIntentActivity.
        code = this.getIntent().getExtras().getInt("code");
    }

    private void initView() {
    	 this.tTitle   	= (TextView) this.findViewById(R.id.center_text);
         this.refresh   = (Button) this.findViewById(R.id.refresh);
         this.running   = (ProgressBar) this.findViewById(R.id.running);
         this.app = (HaoQiuApplication) this.getApplication();
         // The same WeChat API instance is used to check support before submitting and to launch
         // the payment.
         this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
         this.myDeposit = app.getMydeposit();
         this.back   	= (ImageView) this.findViewById(R.id.back);
         this.back.setVisibility(View.VISIBLE);
         this.back.setOnClickListener(this);
         this.tTitle.setText(this.getResources().getString(R.string.text_recharge));
         this.refresh.setOnClickListener(this);
        
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);
        rl_unionpay = (RelativeLayout) findViewById(R.id.rl_unionpay);
        rb_unionpay = (ImageView) findViewById(R.id.rb_unionpay);
        rl_wx_pay = (RelativeLayout) findViewById(R.id.rl_wx_pay);
        rb_wx_pay = (ImageView) findViewById(R.id.rb_wx_pay);
        rl_ali_pay = (RelativeLayout) findViewById(R.id.rl_ali_pay);
        iv_ali_pay = (ImageView) findViewById(R.id.rb_ali_pay);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        bt_submit.setOnClickListener(this);
        rl_ali_pay.setOnClickListener(this);
        rl_unionpay.setOnClickListener(this);
        rl_wx_pay.setOnClickListener(this);
    }

	@Override
	protected void onResume() {
		super.onResume();

		// A non-empty error code while WeChat is selected is read as the WeChat result: "-2" maps
		// to cancel (2), "0" to success (0) and any other value to failure (1).
		if (wxpay && !StringUtils.isEmpty(app.getErrorCode()))
		{
			if ("-2".equals(app.getErrorCode())) {
				status = 2;
			} else if ("0".equals(app.getErrorCode())) {
				status = 0;
			} else {
				status = 1;
			}
			
			// Cleared before reporting so the same result is not reported again on the next
			// resume.
			app.setErrorCode("");
			
			afterPay();
		}
	}

	@Override    
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
            	// WeChat submits only when UPPay reports support; otherwise a toast is shown and
            	// no request starts.
            	if (wxpay)
    			{
            		if (!UPPay.isSupportWxPay(this, api))
                		ToastUtil.show(this, this.getResources().getString(R.string.text_wx_un_support_pay));
            		else
            		{
            			running.setVisibility(View.VISIBLE);
			           	run(SUBMIT);
            		}
    			}
    			else if (alipay)
    			{
    				// Alipay goes through check, which shows the spinner and runs SUBMIT just as
    				// the other branches do.
    				check();
    			}
    			else
    			{
    				running.setVisibility(View.VISIBLE);
		           	run(SUBMIT);
    			}
                break;
            case R.id.back:
            	finish();
                break;
            case R.id.refresh:
                // Swaps the refresh button for the spinner and asks the connection task to connect
                // again.
                this.running.setVisibility(View.VISIBLE);
                this.refresh.setVisibility(View.GONE);
                mConnectionTask.connection();
                break;
            case R.id.rl_unionpay:
            	// Method rows are ignored while the spinner is visible, so the selected method
            	// cannot change between SUBMIT and the handling of its reply.
            	if (running.getVisibility() == View.VISIBLE)
            		return;
            	unionpay = true;
            	wxpay = false;
            	alipay = false;
            	 rb_unionpay.setImageResource(R.mipmap.ic_radio_selected_icon);
            	 rb_wx_pay.setImageResource(R.mipmap.ic_radio_nor);
            	 iv_ali_pay.setImageResource(R.mipmap.ic_radio_nor);
                break;
            case R.id.rl_wx_pay:
            	if (running.getVisibility() == View.VISIBLE)
            		return;
            	unionpay = false;
            	wxpay = true;
            	alipay = false;
            	rb_unionpay.setImageResource(R.mipmap.ic_radio_nor);
            	rb_wx_pay.setImageResource(R.mipmap.ic_radio_selected_icon);
            	iv_ali_pay.setImageResource(R.mipmap.ic_radio_nor);
                break;
            case R.id.rl_ali_pay:
            	if (running.getVisibility() == View.VISIBLE)
            		return;
            	unionpay = false;
            	wxpay = false;
            	alipay = true;
            	rb_unionpay.setImageResource(R.mipmap.ic_radio_nor);
            	rb_wx_pay.setImageResource(R.mipmap.ic_radio_nor);
            	iv_ali_pay.setImageResource(R.mipmap.ic_radio_selected_icon);
                break;
            default:
                break;
        }
    }
    
    public void check()
	{
		running.setVisibility(View.VISIBLE);
		run(SUBMIT);
	}
    
    @Override
    public Object doDataConnection(int connectionType, Object... params) throws Exception 
    {
    	Object result = null;
		switch (connectionType) 
    	{
	    	case SUBMIT:
	    		// payType names the chosen method for the server; because one flag is always set,
	    		// the empty default is never sent.
	    		String payType = "";
	    		if (unionpay)
	   			{
	   				payType = "upmppay";
	   			}
	   			else if (wxpay)
	   			{ 
	   				payType = "wechatapp";
	   			}
	   			else if (alipay)
	   			{ 
	   				payType = "aliapp";
	   			}
	    		// The amount is sent multiplied by 100 as a string, e.g. 50 becomes "5000".
	    		result = UserService.depositRechargeUnionPay(UserManager.getSessionId(this), recharge_money*100+"",payType);
	    		break;
	    	case CONNECTION_TYPE_END_UNION_PAY:
				// params[0] is the status passed by afterPay, so the server receives the
				// transaction id and 0, 1 or 2, both as strings.
				result = OrderService.endUnionPay(UserManager.getSessionId(this), String.valueOf(tranId), String.valueOf(params[0]));
				break;
    	}
		
		return result;
    }
    
    @Override
	public void doProcessData(int connectionType,Object... params) {
    	switch (connectionType) {
    		case SUBMIT:
    			// The SUBMIT reply is read from params[1] as a DepositRechargeUnionPay; its
    			// tran_id is kept for the later report.
    			final DepositRechargeUnionPay up = (DepositRechargeUnionPay) params[1];
    			tranId = up.getTran_id();

    			if (unionpay)
    			{
    				if (code > 0) {
						UPPay.unionPay(this, up.getPay_xml().toString());
					}else {
						UPPay.unionPay(this, up.getPay_xml().toString());
					}
    			}
    			else if (wxpay)
    			{
    				// The WeChat outcome is read later in onResume from the application's error
    				// code.
    				UPPay.wxPay(this, up.getPay_xml(),api);
    			}
    			else if (alipay)
    			{
    				Runnable payRunnable = new Runnable() {

    					@Override
    					public void run() {
    						PayTask alipay = new PayTask(RechargeConfirmActivity.this);
    						// Single quotes in the order string become double quotes before
    						// PayTask.pay, and the returned result string is posted to mHandler as
    						// SDK_PAY_FLAG.
    						String result = alipay.pay(up.getPay_xml().toString().replace("'", "\""), true);
    						Message msg = new Message();
    						msg.what = SDK_PAY_FLAG;
    						msg.obj = result;
    						mHandler.sendMessage(msg);
    					}
    				};

    				// 必须异步调用
    				Thread payThread = new Thread(payRunnable);
    				payThread.start();
    			}
    			break;
    		case CONNECTION_TYPE_END_UNION_PAY:
    			// Status 0 means the payment succeeded; on any other status only a positive code
    			// leads to another screen.
    			if (status == 0)
    			{
    				if (code > 0) {
						RechargeSuccessActivity.startIntentActivity(RechargeConfirmActivity.this, recharge_money);
						this.finish();
					}else {
	    				Intent itent = new Intent();
	    				itent.setClass(this.getApplicationContext(), RechargeResultActivity.class);
	    				Bundle b = new Bundle();
	    				// Balances are shown in whole units with integer division: myDeposit 12345
	    				// and recharge_money 50 give before 123 and after (12345 + 5000) / 100 =
	    				// 173.
	    				b.putInt("before", myDeposit/100);
						b.putInt("rechargeAmount", recharge_money);
						b.putInt("after", (myDeposit+recharge_money*100)/100);
	    				itent.putExtras(b);
	    				// Request code 8 is matched in onActivityResult, where an OK result
	    				// finishes this activity as well.
	    				startActivityForResult(itent, 8);
					}
    			}
    			else
    			{
    				if(code > 0){
    					RechargeFailActivity.startIntentActivity(RechargeConfirmActivity.this);
    					this.finish();
    				}
    			}
    			break;
    	}
	}

	@Override
	public void afterProcess(int connectionType, Object... params) 
	{
		// Runs after each handled request and hides both the spinner and the refresh button.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
		super.afterProcess(connectionType, params);
	}
	
	@Override
	public void doProcessError(int connectionType, String errorMsg) 
	{
		super.doProcessError(connectionType, errorMsg);
		ToastUtil.show(this, errorMsg);
		// The refresh button stays hidden on error; the user retries with the submit button, which
		// keeps its listener.
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	super.onActivityResult(requestCode, resultCode, data);
	    	try {
	    		// Request code 8 is RechargeResultActivity; its OK result is forwarded to this
	    		// activity's caller before finishing.
	    		if (requestCode == 8)
	    		{
	    			if (resultCode == RESULT_OK)
	    			{
	    				this.setResult(RESULT_OK, new Intent());
	    				this.finish();
	    			}
	    		}
	    		else
	    		{
	    			// Any other result carrying data is treated as a payment outcome from its
	    			// pay_result extra; status starts at cancel (2), so unknown strings count as
	    			// cancelled, and a missing extra throws inside the try and is only logged.
	    			if (data == null)
	    				return;
	    		
					status = 2;
			        String str = data.getExtras().getString("pay_result");
			        if (str.equalsIgnoreCase("success")) 
			            status = 0;
			        else if (str.equalsIgnoreCase("fail")) 
			        	status = 1;
			        else if (str.equalsIgnoreCase("cancel")) 
			        	status = 2;
			        
			        afterPay();
	    		}
			} 
	    	catch (Exception e) 
			{
				e.printStackTrace();
			}
	    	super.onActivityResult(requestCode, resultCode, data);
	    }
	    
		private void  afterPay()
		{
			 // Shows the spinner and switches the connection task to the reporting type before
			 // connecting, with status passed as params[0].
			 running.setVisibility(View.VISIBLE);
	    	 mConnectionTask.setConnectionType(CONNECTION_TYPE_END_UNION_PAY, this);
	         mConnectionTask.connection(status);
		}
		
		class  MyHandler extends Handler
		{
			MyHandler() 
			{
				super(Looper.getMainLooper());
			}

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case SDK_PAY_FLAG:
					{
						PayResult payResult = new PayResult((String) msg.obj);
						// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
						payResult.getResult();// 同步返回需要验证的信息
						String resultStatus = payResult.getResultStatus();
						// 判断resultStatus 为9000则代表支付成功
						if (TextUtils.equals(resultStatus, "9000")) {
							// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						
							ToastUtil.show(RechargeConfirmActivity.this.getResources().getString(R.string.text_recharge_success));
							// The success status shows a toast and reports through afterPay; with
							// a positive code it also opens the success screen without finishing
							// this one.
							pay_order_status = 0;
							afterPay();
							if(code > 0){
								RechargeSuccessActivity.startIntentActivity(RechargeConfirmActivity.this, recharge_money);
							}
						} else if (TextUtils.equals(resultStatus, "8000")) {
							// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
							ToastUtil.show(RechargeConfirmActivity.this.getResources().getString(R.string.text_recharging));
							// This status only shows an in-progress toast and reports nothing to
							// the server.
							pay_order_status = 1;
						} else {
							// Any other status shows the failure toast, opens the failure screen
							// when code is positive and reports nothing.
							ToastUtil.show(RechargeConfirmActivity.this.getResources().getString(R.string.text_recharge_fail));
							if(code > 0){
								RechargeFailActivity.startIntentActivity(RechargeConfirmActivity.this);
							}
							pay_order_status = 1;
						}
						break;
					}
					case SDK_CHECK_FLAG: {
						// msg.obj must be a Boolean: true starts SUBMIT, false shows that Alipay
						// is unsupported.
						Boolean isExist = (Boolean) msg.obj;
						if (isExist)
						{
							running.setVisibility(View.VISIBLE);
				           	run(SUBMIT);
						}
						else
						{
							ToastUtil.show(RechargeConfirmActivity.this.getResources().getString(R.string.text_ali_un_support));
						}
						break;
					}
					default:
						break;
				}
			}
		}
    
}
