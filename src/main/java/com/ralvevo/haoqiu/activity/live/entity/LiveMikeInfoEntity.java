/*
 * Keeps shared mic state for a live room in one lazily created instance, together with a static
 * list of members who asked to go on mic or are on mic. getInstance creates the instance and the
 * list together. addLiveMikeDateAttachment appends a member stamped with the current time unless
 * that voice member id is already listed; getLiveMikeDateAttachment reads an entry by position and
 * removeData drops entries by member id. clean empties and releases both the list and the
 * instance, so the next getInstance rebuilds them and the flags start from their defaults again.
 */
package com.ralvevo.haoqiu.activity.live.entity;

import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;

import java.util.ArrayList;
import java.util.List;

public class LiveMikeInfoEntity {
	
	/**
	 * Null until the first getInstance call, and null again after clean.
	 */
	private static LiveMikeInfoEntity sInfoList = null;
	
	/**
	 * Static, so every caller sees the same list; it is created only inside getInstance.
	 */
	private static List<LiveMikeMemberInfoBean> sLiveMikeMemberInfoList;
	
	private LiveMikeMemberInfoBean mLiveMikeMemberInfoBean;

	// 房间主member ID
	private int mainMemberId;

	// 正在上麦的member ID
	private int mikeMemberId;

	// 是否可以上麦,准备阶段
	private boolean isCanMike = true;

	// 是否能继续上麦
	private boolean isMiking;
	
	// 上麦是否成功
	private boolean isMikeSuccess = false;
		
	private LiveMikeInfoEntity() {
		
	}
	
	/**
	 * The list is created in the same locked block as the instance, so both exist once getInstance
	 * returns.
	 */
	public static LiveMikeInfoEntity getInstance() {
		if(sInfoList == null){
			synchronized (LiveMikeInfoEntity.class) {
				if (sInfoList == null) {
					sInfoList = new LiveMikeInfoEntity();				
					sLiveMikeMemberInfoList = new ArrayList<>();
				}
			}
		}
		
		return sInfoList;
	}
	
	public List<LiveMikeMemberInfoBean> getLiveMikeMemberInfoBeanList() {
		return sLiveMikeMemberInfoList;
	}
	
	public void addLiveMikeDateAttachment(LiveMikeDateAttachment data) {
		
		//防止重复添加
		if(data != null && sLiveMikeMemberInfoList != null) {
			for(int i = 0; i < sLiveMikeMemberInfoList.size(); i++) {
				if(sLiveMikeMemberInfoList.get(i).getAttachment() != null && sLiveMikeMemberInfoList.get(i).getAttachment().getVoiceMemberId()
						== data.getVoiceMemberId()) {
					return;
				}
			}
		}
			
		LiveMikeMemberInfoBean liveMikeMemberInfoBean = new LiveMikeMemberInfoBean();
		liveMikeMemberInfoBean.setAttachment(data);
		// Records when the member was added, in epoch milliseconds.
		liveMikeMemberInfoBean.setMikeInitialTime(System.currentTimeMillis());
		sLiveMikeMemberInfoList.add(liveMikeMemberInfoBean);
	}

	public LiveMikeDateAttachment getLiveMikeDateAttachment(int position) {
		// A position past the end returns null. For example, with size 2 and position 2, the check
		// 2 < 3 is true, so null is returned.
		if (sLiveMikeMemberInfoList == null || sLiveMikeMemberInfoList.size() < position + 1) {
			return null;
		}

		return sLiveMikeMemberInfoList.get(position).getAttachment();
	}

	public void removeData(int memberId) {
		if(sLiveMikeMemberInfoList == null) {
			return;
		}
		
		for(int i = 0; i < sLiveMikeMemberInfoList.size(); i++) {
			if(sLiveMikeMemberInfoList.get(i) == null || sLiveMikeMemberInfoList.get(i).getAttachment() == null) {
				continue;
			}
			if(sLiveMikeMemberInfoList.get(i).getAttachment().getVoiceMemberId() == memberId) {
				sLiveMikeMemberInfoList.remove(i);
			}
		}
	}
		
	public int getMainMemberId() {
		return mainMemberId;
	}

	public void setMainMemberId(int mainMemberId) {
		this.mainMemberId = mainMemberId;
	}

	public int getMikeMemberId() {
		return mikeMemberId;
	}

	public void setMikeMemberId(int mikeMemberId) {
		// Setting a member id also sets isMiking to true; only setMiking(false) or clean clears
		// that flag.
		isMiking = true;
		this.mikeMemberId = mikeMemberId;
	}

	public boolean isMiking() {
		return isMiking;
	}

	public void setMiking(boolean miking) {
		isMiking = miking;
	}

	public boolean isCanMike() {
		return isCanMike;
	}

	public void setCanMike(boolean canMike) {
		isCanMike = canMike;
	}

	public boolean isMikeSuccess() {
		return isMikeSuccess;
	}

	public void setMikeSuccess(boolean mikeSuccess) {
		isMikeSuccess = mikeSuccess;
	}

	public void clean() {
		sLiveMikeMemberInfoList.clear();
		sLiveMikeMemberInfoList = null;
		// Dropping the instance lets the next getInstance build a new object and a new list.
		sInfoList = null;
		mainMemberId = 0;
		mikeMemberId = 0;
		isMiking = false;
		isCanMike = true;
		isMikeSuccess = false;
	}
}
