/*
 * Shows the user's followed friends in a list that a search box can filter, and hands a share bean
 * on to a circle chooser. onCreateView binds views, initView builds the adapter, the lists and the
 * text watcher, and initData loads remark names and then starts request 1819. doDataConnection
 * fetches the follow list. doProcessData applies remark names, wraps each user in a
 * CircleShareFriendsBean and gives the full list to the adapter. Typing filters that full list by
 * display name into a second list, and clearing the box restores the full list. The stored share
 * bean is read when data arrives and when the choose view is clicked.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.circle.CircleShareFriendsAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleShareChoseCircleActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 社区所有好友
 *
 */
public class CircleAllFriendsFragment extends BaseFragment {


    @Bind(R.id.et_circle_search)
    EditText mEtCircleSearch;
    @Bind(R.id.tv_circle_choose)
    TextView mTvCircleChoose;
    @Bind(R.id.ll_circle_all_friends)
    LinearLayout mLlCircleAllFriends;
    /**
     * Collects the users of every follow list received; each load appends with addAll.
     */
    private List<UserDetailBase> userBeans;
    /**
     * Holds the follow list of the latest response only.
     */
    private List<UserDetailBase> tempUserBeans;
    /**
     * Maps member id to a remark name; initData replaces this empty table with the stored one.
     */
    private Hashtable<Integer, String> hs_user_remark_name = new Hashtable<Integer, String>();
    private CircleShareFriendsAdapter mAdapter;
    @Bind(R.id.rv_circle_all_friends)
    RecyclerView mRvCircleAllFriends;
    private String searchContent;
    /**
     * Filtered subset, cleared and refilled on each search, so the same list instance goes to the
     * adapter.
     */
    private List<CircleShareFriendsBean> mSearchFriendsBeanList;
    /**
     * Full wrapped list, shown when the search box is empty and used as the source for every
     * search.
     */
    private List<CircleShareFriendsBean> mShareFriendsBeanList;
    /**
     * Share payload set from outside through setShareData; it goes to the adapter and to the
     * circle chooser.
     */
    private CircleShareFriendsBean mCircleShareFriendsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle_all_friends, null);
        // Binding must come before initView, which uses the bound RecyclerView and EditText.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    //初始化view
    private void initView() {
        mAdapter = new CircleShareFriendsAdapter(getActivity(), 0);
        // The lists are created before initData starts the request, so doProcessData can append to
        // them.
        tempUserBeans = new ArrayList<UserDetailBase>();
        userBeans = new ArrayList<UserDetailBase>();
        mShareFriendsBeanList = new ArrayList<>();
        mSearchFriendsBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvCircleAllFriends.setLayoutManager(layoutManager);
        mRvCircleAllFriends.setHasFixedSize(true);
        mRvCircleAllFriends.setAdapter(mAdapter);
        mEtCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only input count as empty, which restores the full
                // list.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)){
                    mAdapter.refreshData(mShareFriendsBeanList);
                }else {
                    // Example: typing "an" keeps friends whose display name contains "an"; the
                    // match is case-sensitive because it uses String.contains.
                    getSearchData(searchContent);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    //初始化数据
    public void initData(){
        // Remark names are loaded before the request starts, so they are ready when the response
        // is processed.
        hs_user_remark_name = UserUtil.getHashUser(getActivity());
        // 1819 is the same type key that doDataConnection and doProcessData switch on.
        run(1819);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(this.getUserVisibleHint()){

        }
    }

    @Override
    public Object doDataConnection(int type, Object... values) throws Exception {
        // Any type other than 1819 returns null.
        Object object = null;
        switch(type){
            case 1819:
                // Sends the session id and the app's current longitude and latitude; the other
                // arguments are fixed values.
                object = UserService.getUserFollowList(UserUtil.getSessionId(getContext()), 1, app.getLongitude(), app.getLatitude(), 1, null);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        switch(type){
            case 1819:
                // The response is read from the second value slot.
                UserFollow uf = (UserFollow)values[1];
                // A null result shows a failure toast and leaves the list unchanged.
                if(uf == null){
                    ShowUtil.showToast(getActivity(), "数据获取失败了");
                }else{
                    tempUserBeans = uf.getFollow_list();
                    if(tempUserBeans == null){
                        // With no follow list, the method returns before the container is made
                        // visible.
                        return;
                    }
                    // Example: if member 42 has the remark "Coach" in the table, its name_remark
                    // becomes "Coach"; members with no entry keep their own value.
                    for (int i = 0; i < tempUserBeans.size(); i++) {
                        if (hs_user_remark_name.containsKey(tempUserBeans.get(i).getMember_id())) {
                            tempUserBeans.get(i).setName_remark(hs_user_remark_name.get(tempUserBeans.get(i).getMember_id()));
                        }
                    }
                    final int new_followed_count = uf.getNew_followed_count();
                    // Only a positive count updates the app-wide counter, so a response with zero
                    // never resets it.
                    if(new_followed_count > 0){
                        HaoQiuApplication.app.setNewFollowedNum(new_followed_count);
                    }
                    userBeans.addAll(tempUserBeans);
                    // Every user now in userBeans is wrapped and appended, not only those from
                    // this response.
                    for (int i = 0; i < userBeans.size(); i++) {
                        CircleShareFriendsBean mBean = new CircleShareFriendsBean();
                        mBean.setUserDetailBase(userBeans.get(i));
                        mShareFriendsBeanList.add(mBean);
                    }
                    // The share bean is handed to the adapter before the list refresh, so rows are
                    // built with it.
                    mAdapter.setShareData(mCircleShareFriendsBean);
                    mAdapter.refreshData(mShareFriendsBeanList);
                    // The container is shown only after a follow list has been processed.
                    mLlCircleAllFriends.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        // The error text from the base class is shown to the user as a toast.
        ShowUtil.showToast(getActivity(), error);
    }
    /**
     * The bean is read at the next data load and at the next choose click, not applied to rows
     * already shown.
     */
    public void setShareData(CircleShareFriendsBean bean) {
        this.mCircleShareFriendsBean = bean;
    }
    /**
     * Binds UserDetailBase items to item_circle_all_friends rows, each showing a head image and a
     * display name.
     */
    private class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendsViewHolder> {

        private List<UserDetailBase> mList;
        /**
         * Stores the list without notifying the adapter of any change.
         */
        public void  setData(List<UserDetailBase> list){
            this.mList = list;
        }
        @Override
        public FriendsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_all_friends,parent,false);
            FriendsViewHolder viewHolder=new FriendsViewHolder(mView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FriendsViewHolder holder, int position) {
            UserDetailBase mDetailBase=mList.get(position);
            if (mDetailBase!=null){
                UserHeadData mUserHeadData=mDetailBase.getUser();
                holder.mHeadImageLayout.setHeadData(mUserHeadData);
                // Shows an empty name when the user head data is null.
                holder.mTvName.setText(mUserHeadData!=null?mUserHeadData.getDisplay_name():"");
                holder.mIvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return mList!=null?mList.size():0;
        }

        class FriendsViewHolder extends RecyclerView.ViewHolder{
            ImageView mIvSelect;
            HeadImageLayout mHeadImageLayout;
            TextView mTvName;
            FriendsViewHolder(View itemView) {
                super(itemView);
                mIvSelect= (ImageView) itemView.findViewById(R.id.iv_circle_all_friends_select);
                mHeadImageLayout= (HeadImageLayout) itemView.findViewById(R.id.ll_HeadImageLayout);
                mTvName= (TextView) itemView.findViewById(R.id.tv_item_friends_list_name);
            }
        }
    }

    /**
     * 根据搜索框获取好友搜索信息
     * @param searchContent
     */
    private void getSearchData(String searchContent) {
        // The search scans the full wrapped list each time, so narrowing or widening the query
        // never depends on the previous result.
        if (mShareFriendsBeanList!=null){
            mSearchFriendsBeanList.clear();
            for (int i = 0; i < mShareFriendsBeanList.size(); i++) {
                CircleShareFriendsBean mShareFriendsBean=mShareFriendsBeanList.get(i);
                if (mShareFriendsBean!=null){
                    UserDetailBase mDetailBase=mShareFriendsBeanList.get(i).getUserDetailBase();
                    // Entries with no detail or no user are skipped and never match.
                    if (mDetailBase!=null&&mDetailBase.getUser()!=null){
                        //根据displayname进行搜索
                        if (mDetailBase.getUser().getDisplay_name().contains(searchContent)){
                            mSearchFriendsBeanList.add(mShareFriendsBean);
                        }
                    }
                }
            }
            // The filtered list replaces the adapter contents; no match shows an empty list.
            mAdapter.refreshData(mSearchFriendsBeanList);
        }
    }

    @OnClick(R.id.tv_circle_choose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_circle_choose:
                // The keyboard is hidden before the chooser screen opens.
                ShowUtil.hideSoft(getActivity(), view);
                //进入选择圈子界面,传递分享的bean
                CircleShareChoseCircleActivity.startIntentActivity(getActivity(),mCircleShareFriendsBean);
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

}
