/*
 * Shows the recent chat contacts from the NetEase IM MsgService as a list of at most 50 rows and
 * filters them by name as the user types. initData queries recent contacts, updates cached user
 * nicknames from the local hash, queues P2P contacts with incomplete cached profiles and all team
 * contacts, then fills the adapter. Profile data for the queued ids is fetched through run(1600):
 * doDataConnection builds the request from types and the joined id string, doProcessData writes
 * the results into IMYunXinUserInfoManager and refreshes the list, and afterProcess chains the
 * group lookup after the user lookup. The field types is shared state that selects which lookup is
 * in progress.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleShareFriendsAdapter;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.db.entity.YXGroupInfoEntity;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinLoginManager;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserData;
import com.ralvevo.haoqiu.imyunxinservice.entity.IMYunXinUserInfo;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * description：最近聊天fragment
 */

public class CircleLatelyChatFragment extends BaseFragment {
	@Bind(R.id.et_circle_search)
	TextView etCircleSearch;
	@Bind(R.id.rv_circle_lately_chat)
	RecyclerView rvCircleLatelyChat;
	@Bind(R.id.ll_none_data)
	LinearLayout mLlNoneData;
	@Bind(R.id.tv_none_date)
	TextView mTvNoneDate;
	private CircleShareFriendsAdapter mAdapter;
	//搜索关键字
	private String searchContent;
	/**
	 * Full list of loaded rows; searches run over it, and it is shown again when the search text
	 * is empty.
	 */
	private List<CircleShareFriendsBean> mShareFriendsBeanList;
	/**
	 * Reused buffer of search matches, cleared at the start of every search.
	 */
	private List<CircleShareFriendsBean> mSearchFriendsBeanList;
	/**
	 * Contact ids of P2P sessions whose cached profile is missing or lacks a head picture or
	 * nickname; they are joined into imAccounts for the lookup.
	 */
	public List<String> im_accounts = new ArrayList<>();//记录最近联系人ImAnnouts集合
	/**
	 * Contact ids of every team session; they are joined into imgroup_accounts for the lookup.
	 */
	public List<String> group_account = new ArrayList<>();

	private String imAccounts;//拼接好的accounts
	private String imgroup_accounts;//拼接好的group_accounts



	private Context context;
	/**
	 * Local names keyed by member id; initData uses them to overwrite nicknames in the cached user
	 * info.
	 */
	private Hashtable<Integer, String> mHashUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_circle_lately_chat, null);
		ButterKnife.bind(this, view);

		context = getActivity();
		mHashUser = UserUtil.getHashUser(getActivity());
		// initView must run before initData, because the result callback writes into
		// mShareFriendsBeanList and mAdapter.
		initView();
		initEvent();
		initData();
		return view;
	}

	private void initView() {
		mShareFriendsBeanList = new ArrayList<>();
		mSearchFriendsBeanList = new ArrayList<>();
		mAdapter = new CircleShareFriendsAdapter(getActivity(),2);

		rvCircleLatelyChat.setLayoutManager(new LinearLayoutManager(context));
		rvCircleLatelyChat.setHasFixedSize(true);
		rvCircleLatelyChat.setAdapter(mAdapter);
	}

	/**
	 * Also called again from the login listener when the query returns 1000, so the query repeats
	 * after login.
	 */
	public void initData() {
		showLoadingDialog();

		NIMClient.getService(MsgService.class).queryRecentContacts()
				.setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
					@Override
					public void onResult(int code, List<RecentContact> result, Throwable exception) {
						dismissLoadingDialog();
						// The bound views are null once onDestroyView has unbound them, so a
						// result that arrives after the view is gone is dropped.
						if (mLlNoneData == null) {
							return;
						}
						// 1000: 云信未登录，登录成功后重新查询
						if (code == 1000) {
							IMYunXinLoginManager.getIntence().imLogin(getActivity(), new IMYunXinLoginManager.OnLoginYXSuccessListener() {
								@Override
								public void onSuccess() {
									initData();
								}
							});
							return;
						} else if (result == null || result.size() == 0) {
							mLlNoneData.setVisibility(View.VISIBLE);
							mTvNoneDate.setText("暂无联系人");
							return;
						}
						mLlNoneData.setVisibility(View.GONE);
						// For each contact with a cached profile whose member id is in mHashUser,
						// the cached nickname is replaced by the local name and written back, so
						// both the completeness check below and the search see that name.
						for (int i = 0; i < result.size(); i++) {
							YXUserInfoEntity userInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId());
							if (userInfoEntity != null) {
								if (mHashUser.containsKey(userInfoEntity.getMemberId())) {
									userInfoEntity.setNiceName(mHashUser.get(userInfoEntity.getMemberId()));
									IMYunXinUserInfoManager.getInstance().replaceUserInfo(userInfoEntity);
								}
							}
						}

						// Queues ids for the server lookup: a P2P contact is queued when its cache
						// record is missing or has an empty head picture or nickname, and every
						// team contact is queued.
						for (int i = 0; i < result.size(); i++) {
							if (result.get(i).getSessionType() == SessionTypeEnum.P2P) {
								if (IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId()) == null ||
										StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId()).getHead_pic()) ||
										StringUtils.isEmpty(IMYunXinUserInfoManager.getInstance().getUserInfo(result.get(i).getContactId()).getNiceName())) {
									CircleLatelyChatFragment.this.im_accounts.add(result.get(i).getContactId());
								}
							} else if (result.get(i).getSessionType() == SessionTypeEnum.Team) {
								CircleLatelyChatFragment.this.group_account.add(result.get(i).getContactId());
							}
						}
						// Only one lookup starts here; when both lists are non-empty, the group
						// lookup waits for afterProcess.
						if (CircleLatelyChatFragment.this.im_accounts.size() > 0) {
							getUserInfo();
						} else if (CircleLatelyChatFragment.this.group_account.size() > 0) {
							getGroupInfo();
						}

						// Only the first 50 contacts become rows: with 80 results totalLately
						// stays 50, and with 12 it drops to 12. The lookups above still cover all
						// results.
						int totalLately = 50;
						if(totalLately >= result.size()) totalLately = result.size();
						for(int i = 0; i < totalLately; i++){
							CircleShareFriendsBean mBean = new CircleShareFriendsBean();
							RecentContact mRecentContact = result.get(i);
							mBean.setRecentContact(mRecentContact);
							mBean.setSelected(false);
							mShareFriendsBeanList.add(mBean);
						}
						dismissLoadingDialog();
						// mCircleShareFriendsBean is whatever setShareData stored before this
						// point, or null if it was never called.
						mAdapter.setShareData(mCircleShareFriendsBean);
						mAdapter.refreshData(mShareFriendsBeanList);
					}

					@Override
					public void onFailed(int code) {
						super.onFailed(code);
						if (mLlNoneData == null) {
							return;
						}
						mLlNoneData.setVisibility(View.VISIBLE);
						mTvNoneDate.setText(getString(R.string.text_none_network));
					}
				});
	}

	/**
	 * doDataConnection的商统一处理类
	 */

	@Override
	public Object doDataConnection(int actionId, Object... params)
			throws Exception {
		Object obj = null;
		// 1600 is the only handled action; any other id returns null.
		switch (actionId) {
			case 1600:

				String ids = "";
				// types picks the id string: 1 sends the joined user ids, 3 the joined group ids,
				// and anything else an empty string.
				if (types != 0) {
					if (types == 1) {
						ids = imAccounts;
					}else if(types==3){
						ids = imgroup_accounts;
					}
				}

				obj = UserService.getYunXinModeList(UserUtil.getSessionId(getActivity()), ids, types);
				break;
			default:
				break;
		}
		return obj;
	}

	/**
	 * doDataConnection的商统一处理成功的方法
	 */
	@Override
	public void doProcessData(int actionId, Object... params) {
		dismissLoadingDialog();
		super.doProcessData(actionId, params);
		switch (actionId) {
			case 1600:
				IMYunXinUserData datalist = (IMYunXinUserData) params[1];
				// A null result or a null list skips every cache update and the refresh.
				if (datalist != null && datalist.getList() != null) {
					if (types != 0) {
						if (types == 1) {
							// Each returned account is compared with every adapter row by contact
							// id. Each match rebuilds the cached profile from the response,
							// storing the VIP flag as a string in extended1.
							try {
								for (int i = 0; i < datalist.getList().size(); i++) {
									for (int j = 0; j < mAdapter.getData().size(); j++) {
										if (datalist.getList().get(i).getIm_account().equals(((CircleShareFriendsBean) mAdapter.getData().get(j)).getRecentContact().getContactId())) {
											YXUserInfoEntity userInfoEntity = new YXUserInfoEntity();
											userInfoEntity.setYx_account(datalist.getList().get(i).getIm_account());
											userInfoEntity.setHead_pic(datalist.getList().get(i).getIm_head_pic());
											userInfoEntity.setNiceName(datalist.getList().get(i).getIm_nick_name());
											userInfoEntity.setMemberId(datalist.getList().get(i).getIm_member_id());
											userInfoEntity.setExtended1(String.valueOf(datalist.getList().get(i).isIm_member_vip()));
											IMYunXinUserInfoManager.getInstance().replaceUserInfo(userInfoEntity);
										}
									}

								}
							}catch (Exception e){
								e.printStackTrace();
							}
							// The list refreshes even after a caught exception, so rows show
							// whatever reached the cache before it was thrown.
							mAdapter.notifyDataSetChanged();
						}
						// This is a separate if, but types holds one value per call, so at most
						// one of the two branches runs.
						if(types==3){
							try {
								for (int i = 0; i < datalist.getList().size(); i++) {
									for (int j = 0; j < mAdapter.getData().size(); j++) {
										if (datalist.getList().get(i).getGroup_id().equals(((CircleShareFriendsBean) mAdapter.getData().get(j)).getRecentContact().getContactId())) {
											YXGroupInfoEntity userInfoEntity = new YXGroupInfoEntity();
											// Group ids from the response are parsed as long; a
											// non-numeric id throws, the catch below absorbs it,
											// and the remaining group updates are skipped.
											userInfoEntity.setIm_group_id(Long.parseLong(datalist.getList().get(i).getGroup_id()) );
											userInfoEntity.setIm_group_head_pic(datalist.getList().get(i).getGroup_pic());
											userInfoEntity.setIm_group_connect_id(datalist.getList().get(i).getCircle_id());
											userInfoEntity.setIm_group_name(datalist.getList().get(i).getGroup_name());
											IMYunXinUserInfoManager.getInstance().replaceGroupInfo(userInfoEntity);
										}
									}

								}
							}catch (Exception e){
								e.printStackTrace();
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * doDataConnection的商统一的错误方法
	 */
	@Override
	public void doProcessError(int actionId, String responseString) {
		super.doProcessError(actionId, responseString);
		ShowUtil.showToast(getActivity(), responseString);
	}

	@Override
	public void afterProcess(int actionId, Object... values) {
		super.afterProcess(actionId, values);
		// The task is free again only here, so the group lookup starts after the user lookup.
		if (actionId == 1600 && types == 1 && group_account.size() > 0) {
			getGroupInfo();
		}
	}

	private void initEvent() {
		etCircleSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is trimmed, so input of only spaces counts as empty and restores the
				// full list.
				searchContent = s.toString().trim();
				if (TextUtils.isEmpty(searchContent)) {
					mAdapter.refreshData(mShareFriendsBeanList);
				} else {
					getSearchData(searchContent);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Joins the queued ids with commas (ids a and b become "a,b") and sets types before run, so
	 * doDataConnection and doProcessData take the user branch.
	 */
	public void getUserInfo(){
		imAccounts = StringUtils.joinStr(",", im_accounts);
		types = 1;
		run(1600);
	}
	public void getGroupInfo(){
		imgroup_accounts = StringUtils.joinStr(",", group_account);
		// When both lists are non-empty, this call runs after the user lookup has finished.
		types = 3;
		run(1600);
	}


	/**
	 * 搜索
	 */
	private void getSearchData(String mSearch) {
		// Only rows already loaded are searched, so contacts beyond the first 50 are never found.
		if (mShareFriendsBeanList == null) {
			return;
		}

		mSearchFriendsBeanList.clear();
		String im_nick_name = null;
		for (int i = 0; i < mShareFriendsBeanList.size(); i++) {
			CircleShareFriendsBean mShareFriendsBean = mShareFriendsBeanList.get(i);
			if (mShareFriendsBean == null || mShareFriendsBean.getRecentContact() == null) continue;
			// Reset for each row so a name from the previous row cannot carry over into this
			// match.
			im_nick_name = null;
			RecentContact mRecentContact = mShareFriendsBean.getRecentContact();
			// Teams take the cached group name; P2P contacts take the cached nickname and
			// otherwise fall back to the im_nick_name entry in the message extension data.
			if (mRecentContact.getSessionType() == SessionTypeEnum.Team) {
				YXGroupInfoEntity yxGroupInfoEntity = IMYunXinUserInfoManager.getInstance().getGroupInfo(mRecentContact.getContactId());
				if (yxGroupInfoEntity != null) {
					im_nick_name = yxGroupInfoEntity.getIm_group_name();
				}
			} else if (mRecentContact.getSessionType() == SessionTypeEnum.P2P) {
				YXUserInfoEntity userInfoEntity = IMYunXinUserInfoManager.getInstance().getUserInfo(mRecentContact.getContactId());
				Map<String, String> extensionListData = YunXinMsgUtil.getYXExtensionListData(mRecentContact);
				if (userInfoEntity != null) {
					im_nick_name = userInfoEntity.getNiceName();
				} else if (extensionListData != null) {
					// An empty extension map gives an empty name, which never matches.
					im_nick_name = extensionListData.size() > 0 ?
							YunXinMsgUtil.getYXExtensionListData(mRecentContact).get("im_nick_name") : "";
				}
			}

			// Matching is a case-sensitive substring test: searching "lan" matches "plan" but not
			// "PLAN". Rows without a name are left out.
			if (!TextUtils.isEmpty(im_nick_name)) {
				if (im_nick_name.contains(mSearch)) {
					mSearchFriendsBeanList.add(mShareFriendsBean);
				}
			}
		}

		mAdapter.refreshData(mSearchFriendsBeanList);
	}

	/**
	 * Share payload passed to the adapter in initData; setShareData has to be called before the
	 * recent contacts arrive for it to take effect.
	 */
	private CircleShareFriendsBean mCircleShareFriendsBean;
	public void setShareData(CircleShareFriendsBean mCircleShareFriendsBean) {
		this.mCircleShareFriendsBean = mCircleShareFriendsBean;
	}

	/**
	 * Selects the current lookup: 0 none, 1 users, 3 groups. getUserInfo and getGroupInfo set it
	 * before run(1600).
	 */
	private int types = 0;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the view fields, which the IM callbacks check before touching any view.
		ButterKnife.unbind(this);
	}
}
