/*
 * Process-wide holder for the current live room: the room's init data, live id and anchor id, kept
 * in a lazily created volatile instance. clean resets the fields and drops the instance, so the
 * next getInstance returns a new, empty one.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import cn.com.valralia.tf.live.compereandaudience.InitLiveRoomDataBean;

public class LiveRoomDataBean {
	private InitLiveRoomDataBean mliveRoomDataBean;

	private static volatile LiveRoomDataBean entity = null;

	private int liveId;

	private int anchorId;

	private LiveRoomDataBean() {

	}

	public static LiveRoomDataBean getInstance() {
		if (entity == null) {
			synchronized (LiveRoomDataBean.class) {
				if (entity == null) {
					entity = new LiveRoomDataBean();
				}
			}
		}
		return entity;
	}

	public InitLiveRoomDataBean getLiveRoomDataBean() {
		return mliveRoomDataBean;
	}

	public void setLiveRoomDataBean(InitLiveRoomDataBean mliveRoomDataBean) {
		this.mliveRoomDataBean = mliveRoomDataBean;
	}

	public int getLiveId() {
		return liveId;
	}

	public void setLiveId(int liveId) {
		this.liveId = liveId;
	}

	public int getAnchorId() {
		return anchorId;
	}

	public void setAnchorId(int anchorId) {
		this.anchorId = anchorId;
	}

	/**
	 * The fields are reset as well, so a caller still holding the old reference sees null and
	 * zeros.
	 */
	public void clean() {
		mliveRoomDataBean = null;
		entity = null;
		liveId = 0;
		anchorId = 0;
	}
}
