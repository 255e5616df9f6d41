/*
 * Shows a dialog listing the recommended users carried in the serialized Inform argument, and lets
 * the user follow them one at a time or all at once. onCreateView sets up a titleless dialog with
 * a transparent window and registers with EventBus. It then reads the argument, and initView sizes
 * the list, builds a comma-joined member id string and fills the adapter. Row actions arrive in
 * onConnectParameter, and follow results arrive through onFollowBack and EventBus events;
 * single-user changes are applied by updateFollow to the row at the shared position index. Closing
 * with the close icon or cancelling stores true under "topic_user_recommend" in shared
 * preferences.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.topic.holder.TopicUserRecommendItemHolder;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaFollowListener;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaUtils;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.topic.TopicRecommendUser;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.LOGV4DialogFragment;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import de.greenrobot.event.EventBus;

public class TopicUserRecommendFragment extends LOGV4DialogFragment implements TopicOperaFollowListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    RecyclerMoreView rvUsers;
    TextView tvAttentionAll;
    LinearLayout llRecommendUser;

    ImageView ivClosePopup;
    private BaseRecylerViewItemAdapter adapter;
    private Inform inform;
    /**
     * Comma-separated member ids built once in initView; for example ids 7 and 9 give "7,9". It
     * stays empty when inform is null.
     */
    private String memberIds = "";
    /**
     * Adapter index that updateFollow changes; it is set by onConnectParameter case 1 or by the
     * actionResult passed to onFollowBack.
     */
    private int position;

    /**
     * Passes the Inform through the arguments bundle under "inform", which initGetIntentData reads
     * back.
     */
    public static TopicUserRecommendFragment newInstance(Inform inform) {
        Bundle args = new Bundle();
        args.putSerializable("inform", inform);
        TopicUserRecommendFragment fragment = new TopicUserRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window color 0 is fully transparent, so only the inflated layout's own background shows.
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Touching outside does not close the dialog, but back still cancels it because of
        // setCancelable(true), which ends in onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(true);
        View rootView = inflater.inflate(R.layout.fragment_topic_user_recommend, null);
        rvUsers = (RecyclerMoreView) rootView.findViewById(R.id.rv_users);
        tvAttentionAll = (TextView) rootView.findViewById(R.id.tv_attention_all);
        llRecommendUser = (LinearLayout) rootView.findViewById(R.id.ll_recommend_user);
        ivClosePopup = (ImageView) rootView.findViewById(R.id.iv_close_popup);

        rootView.findViewById(R.id.tv_attention_all).setOnClickListener(this);
        rootView.findViewById(R.id.iv_close_popup).setOnClickListener(this);

        // Paired with unregister in onDestroyView, so each recreated view registers once.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads inform.
        initGetIntentData();
        initView();
        return rootView;
    }

    private void initGetIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inform = (Inform) bundle.getSerializable("inform");
        }
    }

    private void initView() {
        ViewGroup.LayoutParams params = rvUsers.getLayoutParams();
        // The list takes 55% of screen height; for example a 1920 px screen gives 1056 px.
        params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.55);
        rvUsers.setLayoutParams(params);
        rvUsers.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRecylerViewItemAdapter(getContext(), TopicUserRecommendItemHolder.class, R.layout.item_topic_user_recommend);
        rvUsers.setAdapter(adapter);
        adapter.setOnConnectionTaskListener(this);
        if (inform != null) {
            int size = inform.getRecommendList().size();
            for (int i = 0; i < size; i++) {
                // Each id is followed by a comma; for example ids 3 and 5 give "3,5," before the
                // trailing comma is cut.
                memberIds += inform.getRecommendList().get(i).getMemberId() + ",";
            }
            // strip the trailing comma
            if (memberIds.length() > 0) {
                memberIds = memberIds.substring(0, memberIds.length() - 1);
            }
            // The adapter gets the same list object that onFollowBack later edits in place.
            adapter.refreshData(inform.getRecommendList());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention_all:
                // Selected means follow-all already succeeded; onFollowBack sets it and an
                // unfollow event clears it, so a repeat tap does nothing.
                if (tvAttentionAll.isSelected()) {
                    return;
                }
                TopicOperaUtils.toFollowAll(memberIds, this);
                break;
            case R.id.iv_close_popup:
                SharedPreferencesManager.saveBooleanByKey(getContext(), "topic_user_recommend", true);
                dismiss();
                break;
        }
    }

    @Override
    public void onFollowBack(TopicInfo topicInfo, int actionResult) {
        // A comeFrom of -1 is the follow-all result: each user not yet marked "1" gains one fan
        // and becomes "1", so fansSum 10 becomes 11. Users already followed keep their counts.
        if (topicInfo.getComeFrom() == -1) {//以下操作给相关服务关注成功之后
            tvAttentionAll.setSelected(true);
            for (int i = 0; i < inform.getRecommendList().size(); i++) {
                if (!"1".equals(inform.getRecommendList().get(i).getIsFollowed())) {
                    inform.getRecommendList().get(i).setFansSum(inform.getRecommendList().get(i).getFansSum() + 1);
                    inform.getRecommendList().get(i).setIsFollowed("1");
                }
            }
            adapter.refreshData(inform.getRecommendList());
        } else {
            // Here actionResult is used as the row index, and is_followed values 1 or 4 both count
            // as followed.
            this.position = actionResult;
            updateFollow(topicInfo.getIs_followed() == 1 || topicInfo.getIs_followed() == 4);
        }
    }

    /**
     * 关注别人后更新列表
     */
    public void onEventMainThread(UserFollowUpdata event) {
        // Operation 1 means follow and 2 means unfollow; other values are ignored. Either one
        // changes the row at the last recorded position.
        if (event.getOperation() == 1) {
            updateFollow(true);
        } else if (event.getOperation() == 2) {
            updateFollow(false);
            // After an unfollow not every user is followed any more, so the follow-all button is
            // made usable again.
            if (tvAttentionAll.isSelected()) {
                tvAttentionAll.setSelected(false);
            }
        }
    }

    /**
     * Changes the fan count by one (10 becomes 11 on follow, 9 on unfollow), sets the flag to "1"
     * or "0", and redraws only that row. position must be a valid index into the adapter data.
     */
    private void updateFollow(boolean isFollow) {
        TopicRecommendUser entity = (TopicRecommendUser) adapter.getData().get(position);
        int fansSum = entity.getFansSum();
        if (isFollow) {
            fansSum++;
        } else {
            fansSum--;
        }
        entity.setFansSum(fansSum);
        entity.setIsFollowed(isFollow ? "1" : "0");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onConnectParameter(BundleMap bundle, int actionResult) {
        // Code 0 starts a follow for the TopicInfo and row position in the bundle, with the result
        // coming back to onFollowBack. Code 1 only records the row index. Other codes are ignored.
        switch (actionResult) {
            case 0:
                TopicOperaUtils.toFollow((TopicInfo) bundle.get("topicInfo"), bundle.getInt("position"), 1, this, false);
                break;
            case 1:
                position = bundle.getInt("index");
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SharedPreferencesManager.saveBooleanByKey(getContext(), "topic_user_recommend", true);
    }
}
