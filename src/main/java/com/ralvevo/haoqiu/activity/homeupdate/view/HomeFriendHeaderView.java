/*
 * Header view for the friends list, bound to an Integer follow type through BaseXMLLayout.
 * findViewById looks up the views and makes this view their click listener. updateViewWithData
 * shows or hides entries by follow type and by whether each entry was tapped before. onClick opens
 * friend search, interest friends or phone friends. The tapped state is kept in SharedPreferences,
 * so it survives later binds.
 */
package com.ralvevo.haoqiu.activity.homeupdate.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.friends.InterestFiendsActivity;
import com.ralvevo.haoqiu.activity.friends.PhoneFriendActivity;
import com.ralvevo.haoqiu.activity.friends.SearchFriendsActivity;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

public class HomeFriendHeaderView extends BaseXMLLayout<Integer> implements View.OnClickListener {
    
    ImageView ivInterestFriend;

    LinearLayout llHeaderFraFriendsInterest;

    View line;

    ImageView ivPhoneFriend;

    LinearLayout llHeaderFraFriendsPhone;

    TextView tvHeaderFragmentFriendsAll;

    LinearLayout mLlHeaderSearch;

    /**
     * Request codes passed to startActivityForResult; the interest and phone screens share code 4.
     */
    private final int RESULT_SEACH_FRIEND = 3;
    private final int RESULT_SEARCH_USER = 4;

    private Intent intent;

    public HomeFriendHeaderView(Context context) {
        super(context);
    }

    public HomeFriendHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        ivInterestFriend= (ImageView) view.findViewById(R.id.iv_interest_friend);
        llHeaderFraFriendsInterest= (LinearLayout) view.findViewById(R.id.ll_header_fra_friends_interest);
        line= (View) view.findViewById(R.id.line);
        ivPhoneFriend= (ImageView) view.findViewById(R.id.iv_phone_friend);
        llHeaderFraFriendsPhone= (LinearLayout) view.findViewById(R.id.ll_header_fra_friends_phone);
        tvHeaderFragmentFriendsAll= (TextView) view.findViewById(R.id.tv_header_fragment_friends_all);
        mLlHeaderSearch= (LinearLayout) view.findViewById(R.id.ll_header_search);
        // Seven views get this listener, but onClick acts only on the search, interest and phone
        // rows.
        view.findViewById(R.id.ll_header_search).setOnClickListener(this);
        view.findViewById(R.id.iv_interest_friend).setOnClickListener(this);
        view.findViewById(R.id.ll_header_fra_friends_interest).setOnClickListener(this);
        view.findViewById(R.id.line).setOnClickListener(this);
        view.findViewById(R.id.iv_phone_friend).setOnClickListener(this);
        view.findViewById(R.id.ll_header_fra_friends_phone).setOnClickListener(this);
        view.findViewById(R.id.tv_header_fragment_friends_all).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        Integer follow_type = data;
    }

    @Override
    protected void updateViewWithData() {
        if (data == null) {
            return;
        }
        // Skipped when no follow type has been bound; otherwise unboxed in updateView.
        updateView(data);
    }

    private void updateView(Integer follow_type) {
        // The image beside each entry shows until that entry has been tapped once; the stored flag
        // then hides it on every later bind.
        boolean is_click_interest_fiends = SharedPreferencesManager.getBooleanByKey(context,"is_click_interest_friends");
        if (is_click_interest_fiends){
            ivInterestFriend.setVisibility(View.GONE);
        }else{
            ivInterestFriend.setVisibility(View.VISIBLE);
        }
        boolean is_click_phone_fiends = SharedPreferencesManager.getBooleanByKey(context,"is_click_phone_friends");
        if (is_click_phone_fiends){
            ivPhoneFriend.setVisibility(View.GONE);
        }else{
            ivPhoneFriend.setVisibility(View.VISIBLE);
        }

        // Follow types 1 and 2 hide the interest row, the phone row, their divider and the
        // all-friends text. Any other value shows the all-friends text and leaves the rows as they
        // were.
        if (follow_type == 1 || follow_type == 2) {
            llHeaderFraFriendsInterest.setVisibility(View.GONE);
            llHeaderFraFriendsPhone.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvHeaderFragmentFriendsAll.setVisibility(View.GONE);
        } else {
            tvHeaderFragmentFriendsAll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_header_search:
                intent = new Intent(context, SearchFriendsActivity.class);
                // The current follow type is forwarded so the search screen knows it; the Context
                // must be a BaseActivity for the cast.
                intent.putExtra("follow_type",data);
                ((BaseActivity) context).startActivityForResult(intent, RESULT_SEACH_FRIEND);

                break;
            case R.id.ll_header_fra_friends_interest:
                intent = new Intent(context, InterestFiendsActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, RESULT_SEARCH_USER);
                // Saved along with hiding the image at once, so the image stays hidden after the
                // next updateView.
                SharedPreferencesManager.saveBooleanByKey(context,"is_click_interest_friends",true);
                ivInterestFriend.setVisibility(View.GONE);
                break;
            case R.id.ll_header_fra_friends_phone:
                intent = new Intent(context, PhoneFriendActivity.class);
                ((BaseActivity) context).startActivityForResult(intent, RESULT_SEARCH_USER);
                SharedPreferencesManager.saveBooleanByKey(context,"is_click_phone_friends",true);
                ivPhoneFriend.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.header_fragment_friends;
    }
}
