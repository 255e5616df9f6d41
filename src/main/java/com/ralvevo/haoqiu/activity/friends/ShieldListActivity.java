/*
 * Shows the current user's blacklist: on creation it requests the first page of the follow list
 * with a fixed list-type argument, fills a ListView through an inner adapter, and lets the user
 * open an entry's details or remove it. Requests and results are paired by the type constants
 * passed to run, with doDataConnection building the call and doProcessData applying its result.
 * The adapter and the activity share click_position and operation: a row tap stores its position,
 * which the removal request reads to pick the member and the removal result reads to drop the row.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.UserDetailFurtherActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserFollow;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShieldListActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.lv_black_list)
    ListView lvBlackList;

    /**
     * Each code selects both the request built in doDataConnection and the matching branch in
     * doProcessData.
     */
    private final static int USER_FOLLOW_LIST = 1;
    private final static int USER_FOLLOW_ADD = 2; //取消黑名单
    private List<UserDetailBase> userDetailBases;
    private List<UserDetailBase> tempUserDetailBases;
    private int page_no = 1;
    /**
     * Index into userDetailBases of the row last tapped; it must be set before USER_FOLLOW_ADD
     * runs because both the request and the row removal read it.
     */
    private int click_position;
    private BlackListAdapter adapter;
    /**
     * Passed as the last argument of userFollowAdd; the remove button sets it to 7 before starting
     * the request.
     */
    private int operation = 1;

    /**
     * Kept so the inner adapter can reach the activity for resources, image loading and run.
     */
    private ShieldListActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        activity = this;
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set, and must come before initData, which uses back and centerText.
        ButterKnife.bind(this);
        initData();
        initEvents();
    }

    private void initEvents() {
        back.setOnClickListener(this);
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_blacklist_manage));
        run(USER_FOLLOW_LIST);
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        Object object = null;
        String sessionId = UserUtil.getSessionId(this);
        switch (type) {
            case USER_FOLLOW_LIST:
                // Requests the page held in page_no, passing the app's current longitude and
                // latitude.
                object = UserService.getUserFollowList(sessionId, 4, app.getLongitude(), app.getLatitude(), page_no, null);
                break;
            case USER_FOLLOW_ADD:
                // Reads the member at click_position, so the list and index must still be valid
                // when this request is built.
                object = UserService.userFollowAdd(sessionId, userDetailBases.get(click_position).getMember_id(), null, operation);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        switch (type) {
            case USER_FOLLOW_LIST:
                // The result object is read from values[1]; the list request must yield a
                // UserFollow there.
                UserFollow uf = (UserFollow) values[1];
                tempUserDetailBases = uf.getFollow_list();
                // A null or empty follow_list leaves the screen unchanged, so when the first page
                // has no entries no adapter is attached at all.
                if (tempUserDetailBases != null && tempUserDetailBases.size() > 0) {
                    // On page 1 a fresh list and adapter replace any earlier ones; e.g. a first
                    // result of three entries yields a new adapter showing three rows, while
                    // another page number would append to the existing list.
                    if (page_no == 1) {
                        userDetailBases = new ArrayList<>();
                        adapter = new BlackListAdapter(this);
                        adapter.setData(userDetailBases);
                        lvBlackList.setAdapter(adapter);
                    }
                    userDetailBases.addAll(tempUserDetailBases);
                    adapter.notifyDataSetChanged();
                }
                break;
            case USER_FOLLOW_ADD:
                UserFollowFlag userFollowFlag = (UserFollowFlag) values[1];
                // Only an is_followed value of 2 counts as a successful removal; any other value
                // keeps the row and shows nothing.
                if (userFollowFlag.getIs_followed() == 2) {
                    // Removing by index shifts later rows up; the refresh re-runs getView, which
                    // re-tags each visible row with its new position.
                    userDetailBases.remove(click_position);
                    adapter.notifyDataSetChanged();
                    AndroidUtils.Toast(this, getResources().getString(R.string.text_have_remove_blacklist));
                }
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        // Any failed request, list or removal, is reported as a toast of the given message.
        AndroidUtils.Toast(this, errorMsg);
    }

    @Override
    public void afterProcess(int type, Object... values) {
        super.afterProcess(type, values);
    }

    /**
     * Called from the adapter's click handler so the shared position lives on the activity.
     */
    public void setClickPosition(int click_position) {
        this.click_position = click_position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Adapter over the list handed to setData; that list must be set before the adapter is
     * attached, since getCount reads its size.
     */
    class BlackListAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private List<UserDetailBase> data;

        public BlackListAdapter(Context context) {
            this.context = context;
        }

        public int getClickPosition() {
            return 1;
        }

        public void setData(List<UserDetailBase> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            UserDetailBase d = data.get(position);
            // The position is stored on the row root so the click handler knows which entry was
            // tapped; it is rewritten on every call because rows are recycled.
            viewHolder.rlBlackListRoot.setTag(position);
            viewHolder.rlBlackListRoot.setOnClickListener(this);
            // With no image URL the default avatar is shown, so a recycled row does not keep the
            // previous user's avatar.
            if (!StringUtils.isEmpty(d.getHead_image())) {
                MyBitmapUtils.getBitmapUtils(activity, true, R.mipmap.ic_default_person_all_icon).display
                        (viewHolder.ivItemBlackListAvatar, d.getHead_image());
            } else {
                viewHolder.ivItemBlackListAvatar.setImageResource(R.mipmap.ic_default_person_all_icon);
            }

            viewHolder.tvItemBlackListName.setText(d.getDisplay_name());
            viewHolder.tvItemBlackListTime.setText(String.format(activity.getResources().getString(R.string.text_black_time), d.getFollow_time()));
            // One listener serves both the row and its remove button and tells them apart by view
            // id.
            viewHolder.tvItemBlackListRemove.setOnClickListener(this);
            // Hides the divider under the last row only; any other row, including a recycled last
            // row, is set visible again.
            if (position == data.size() - 1) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_black_list_root:
                    // For example tapping the third row reads tag 2, stores it and opens details
                    // built from data.get(2).
                    setClickPosition((Integer) v.getTag());
                    Intent intent = new Intent(context, UserDetailFurtherActivity.class);
                    intent.putExtra("member_id", data.get(click_position));
                    startActivity(intent);
                    break;
                case R.id.tv_item_black_list_remove:
                    // The remove button's position is read from its parent's tag, so the button
                    // must sit directly inside the tagged row root.
                    setClickPosition((Integer) ((View) v.getParent()).getTag());
                    operation = 7;
                    // operation is set first because doDataConnection reads it when building the
                    // request.
                    activity.run(USER_FOLLOW_ADD);
                    break;
            }
        }

        /**
         * Holds one row's child views so getView can refill recycled rows without looking them up
         * again.
         */
        class ViewHolder {
            @Bind(R.id.iv_item_black_list_avatar)
            RoundAngleImageView ivItemBlackListAvatar;
            @Bind(R.id.tv_item_black_list_name)
            TextView tvItemBlackListName;
            @Bind(R.id.tv_item_black_list_time)
            TextView tvItemBlackListTime;
            @Bind(R.id.tv_item_black_list_remove)
            TextView tvItemBlackListRemove;
            @Bind(R.id.rl_black_list_root)
            RelativeLayout rlBlackListRoot;
            @Bind(R.id.view_line)
            View viewLine;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
