/*
 * Connects to Huawei Mobile Services for push on Huawei devices and requests a push token once
 * connected. A single shared instance holds the one HuaweiApiClient. onHuaWeiPushConcent builds
 * that client and connects. The SDK then calls onConnected, which calls getTokenAsyn. disconnect
 * and setHuaWeiReceiveNormalMsg do nothing until the client exists and is connected.
 */
package com.ralvevo.haoqiu.push.huawei;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.SystemCheckUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;

public class HuaWeiPushManager implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
	
	public final static String TAG= "HuaWeiPushManager";
	private HuaweiApiClient client;

	/**
	 * Created lazily by getIntence on first call and kept for the process lifetime.
	 */
	private static HuaWeiPushManager mHuaWeiPushManager = null;

	public static HuaWeiPushManager getIntence() {
		if (mHuaWeiPushManager == null) {
			mHuaWeiPushManager = new HuaWeiPushManager();
		}

		return mHuaWeiPushManager;
	}
	
	/**
	 * 华为推送主流程要做的步骤
	 * */
	public void onHuaWeiPushConcent() {
		//检测是否为华为设备
		if(SystemCheckUtils.isHuaWei()){
			//连接华为移动服务
			client = new HuaweiApiClient.Builder(HaoQiuApplication.app)
					.addApi(HuaweiPush.PUSH_API)
					.addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();
			client.connect();
		}
	}

	public void disconnect(){
		if(null!=client&&client.isConnected()) {
			client.disconnect();
		}
	}
	
	/**
	 * 连接成功后异步获取token
	 */
	public void getTokenAsyn() {
		if (!client.isConnected()) {
			GLog.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
			client.connect();
		} else {
			GLog.i(TAG, "异步接口获取push token");
			PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(client);
			// The callback ignores the result here; the token is logged in
			// HuaWeiPushReceiver.onToken.
			tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
				
				@Override
				public void onResult(TokenResult result) {
				}
			});
		}
	}
	
	@Override
	public void onConnected() {
		getTokenAsyn();
	}
	
	@Override
	public void onConnectionSuspended(int cause) {
		ToastUtil.show("onConnectionSuspended:"+cause);
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		ToastUtil.show("onConnectionFailed:"+connectionResult);
	}
	
	/**
	 * 关闭或者打开透传消息接收
	 * @param isEnable
	 */
	public void setHuaWeiReceiveNormalMsg(boolean isEnable) {
		if (null != client && client.isConnected()) {
			HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, isEnable);
			HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(client, isEnable);
		}
	}

	
}
