/*
 * Runs the login and reconnect loop for the chat connection on its own thread. run calls
 * reonnectServer until the static connectFlag becomes non-zero, which IMAckListener sets when a
 * login reply (success or auth failure) arrives. Each attempt builds a new client from the shared
 * static Config, registers the message and ACK listeners, and sends the login. The first attempt
 * waits 10 seconds afterwards. Retries two through six wait 3 seconds before connecting, and later
 * ones wait 10 minutes. logoutServer closes the client and resets the attempt counter and the
 * flag.
 */
package com.ralvevo.haoqiu.imservice;

import android.os.Build;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.imservice.listener.IMAckListener;
import com.ralvevo.haoqiu.imservice.listener.IMMessageListener;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lanlevio.client.Client;
import com.lanlevio.client.ClientFactory;
import com.lanlevio.client.TPClient;
import com.lanlevio.config.Config;
import com.lanlevio.log.LogLevel;

public class LoginThread extends Thread{

	/**
	 * Shared by all instances; initConfig refreshes it before every client is created.
	 */
	private static Config config = new Config();
	//0:继续重连 1:已收到登录应答，停止重连
	public static int connectFlag = 0;
	private int memberId = 0;
	private String passwd = null;
	private Client client = null;
	/**
	 * Count of connect attempts; picks the delay in reonnectServer and is reset to 0 by
	 * logoutServer.
	 */
	private int count = 0;
	
	public LoginThread(int _memberId,String _passwd){
		this.memberId = _memberId;
		this.passwd = _passwd;
	}

	/**
	 * Closes any existing client before creating a new one, so only one connection is held; if
	 * creation throws, client stays null and null is returned.
	 */
	public Client getTPClient() {

		try {
			if(client != null){
				client.close();
				client = null;
			}
			initConfig();
			TPClient<Client> tp = TPClient.newInstance(config);
			client = tp.getClient(ClientFactory.getClient(config));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return client;
	}
	
	@Override
	public void run() {
		while (true) {
			reonnectServer();

			// A login reply from the ACK listener ends the loop; a failed login call leaves the
			// flag at 0 and the loop keeps retrying.
			if (connectFlag != 0) {
				break;
			}
		}
		
	}
	
	public static void initConfig(){
		if(config == null){
			config = new Config();
		}
		Config.setLogLevel(LogLevel.OFF);
		config.setDomain("www.chat.example");
		config.setHeartbeat(45);
		// Address and port are read from stored user settings on every call, so changed settings
		// take effect on the next connect; a non-numeric port makes Integer.valueOf throw.
		config.setIp(UserUtil.getTimAddr(HaoQiuApplication.getContext()));
		config.setPort(Integer.valueOf(UserUtil.getTimPort(HaoQiuApplication.getContext())));
		config.setReconnectionAllowed(true);

		// Identifies the device as "android|<model>|<release>".
		config.setResource("android|" + Build.MODEL + "|" + Build.VERSION.RELEASE);

	}
	
	/**
	 * 断线重连
	 */
	public void reonnectServer() {
		try {
			// Trace: attempt 1 runs with count 0 and then sleeps 10 s; counts 1–5 sleep 3 s before
			// reconnecting; from count 6 on, each retry waits 10 minutes.
			if(count>0){
				if(count<=5){
					sleep(3000);
				}else{
					sleep(10*60*1000);
				}
				// A login reply may have arrived during the sleep, so the reconnect is skipped and
				// run then exits.
				if (connectFlag == 0) {
					connectServer();
				}
			}else{
				connectServer();
				//首次 连接等待10秒
				sleep(10*1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 连接服务器
	 */
	public void connectServer() {
		getTPClient();

		try {
			// If getTPClient returned null, this line throws and the catch counts it as a failed
			// attempt.
			client.addMessageListener(IMMessageListener.getInstance());
			client.addAckListener(IMAckListener.getInstance(client));
			client.login(memberId+"", passwd);

		} catch (Exception e) {
			e.printStackTrace();
			connectFlag = 0;
		}
		// Incremented whether or not login threw, so every attempt moves the retry schedule
		// forward.
		count++;

	}
	
	/**
	 * TCP连接有效检测
	 * @return
	 */
	public boolean isValid(){
		if(client == null){
			return false;
		}else{
			return client.isValid();
		}
	}

	/**
	 * 关闭连接
	 */
	public void logoutServer(){
		GLog.e("logoutServer close client");
		if(client != null){
			client.close();
		}
		client = null;
		// Resetting the count and the flag makes a later run start again with the first-attempt
		// branch.
		count = 0;
        connectFlag = 0;
        
	}

	public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		
	}
}
