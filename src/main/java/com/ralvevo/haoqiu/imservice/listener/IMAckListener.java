/*
 * Handles server acknowledgements for sent packets, reacting only to login ACKs. A 400 status
 * posts LOGIN_AUTH_FAILED, closes the client and sets LoginThread.connectFlag to 1. A 200 status
 * posts LOGIN_OK and sets the same flag, which ends LoginThread's reconnect loop. Other statuses
 * and ACK types are ignored. One shared instance serves all connections, and getInstance points it
 * at the newest client, so close acts on the current connection.
 */
package com.ralvevo.haoqiu.imservice.listener;

import com.ralvevo.haoqiu.imservice.LoginThread;
import com.ralvevo.haoqiu.imservice.event.LoginEvent;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lanlevio.client.Client;
import com.lanlevio.client.TimType;
import com.lanlevio.listener.AckListener;
import com.lanlevio.packet.TimAckBean;

import de.greenrobot.event.EventBus;

/**
 * 发包后的ACK回调
 */
public class IMAckListener implements AckListener {
	private static final String TAG = IMAckListener.class.getName().toString();

	/**
	 * Singleton that keeps the client passed to the latest getInstance call.
	 */
	private static IMAckListener imAckListener = null;

	/**
	 * Records the last event passed to triggerEvent.
	 */
	private LoginEvent loginStatus = LoginEvent.NONE;

	Client client;

	/**
	 * Expects the client as the first argument; an empty argument list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public IMAckListener(Object... args) {
		client = (Client) args[0];
	}
	
	public static IMAckListener getInstance(Client client) {
		if (imAckListener == null) {
			imAckListener = new IMAckListener(client);
		}
		// Runs on every call, not only on creation, so the shared instance always holds the client
		// from the latest connect.
		imAckListener.client = client;

		return imAckListener;

	}

	/**
	 * @param ab
	 *            ACK包，包含包的类型和ACK状态码
	 * 
	 *            200:OK 400:失败
	 */
	@Override
	public void processAck(TimAckBean ab) {
		// ACK codes that map to no known type give null and are ignored.
		TimType ackType = TimType.getTimType(ab.getAckType());
		String ackStatus = ab.getAckStatus();
		if(ackType != null){
			switch(ackType){
			case LOGIN : if("400".equals(ackStatus)){
				GLog.d("用户名或密码错误");
                triggerEvent(LoginEvent.LOGIN_AUTH_FAILED);
                client.close();
                // Set to 1 even on auth failure, so LoginThread stops retrying a rejected
                // password.
                LoginThread.connectFlag = 1;
			}else if("200".equals(ackStatus)){
				GLog.e("登陆成功");
				triggerEvent(LoginEvent.LOGIN_OK);
				LoginThread.connectFlag = 1;
			}
			break;

			default : 
			}
		}
	}

	public void triggerEvent(LoginEvent event)
	{
        loginStatus = event;
        // Every event is also posted to the default EventBus for subscribers elsewhere in the app.
        EventBus.getDefault().post(event);
	}
}
