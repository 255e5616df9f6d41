/*
 * Shows the courses a member has played, grouped by province in an expandable list with every
 * group opened. startIntentActivity supplies the member id and an initial UserPlayedInfo as
 * extras. A reload goes through run(USER_PLAYED_COURSE_LIST): doDataConnection fetches the data
 * from FootprintService, and doProcessData expects the loaded UserPlayedInfo in params[1]. An edit
 * button appears only for the logged-in owner. A result with request code 1 or 2 and RESULT_OK
 * triggers a reload and sets back_change, so leaving the screen then reports RESULT_OK. Tapping a
 * course opens a detail screen for a single record, or a list screen when there are several.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.UserPlayedAdapter;
import com.ralvevo.haoqiu.domain.footprint.ScoreCard;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedCourse;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedInfo;
import com.ralvevo.haoqiu.domain.footprint.UserPlayedProvince;
import com.ralvevo.haoqiu.service.FootprintService;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 球友去过的球场
 */
public class UserPlayedActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(UserPlayedActivity.class);
    /**
     * Event id shared by run, doDataConnection and doProcessData.
     */
    private static final int USER_PLAYED_COURSE_LIST = 1;
    /**
     * Request code for the detail screen; the list screen is also started with the literal 3.
     */
    private static final int RESULT_BACK=3;
    private ExpandableListView el_played_course;
    private UserPlayedAdapter adapter;
    private TextView date_info_no_date;
    /**
     * Whose courses are shown; it is read from the "member_id" extra.
     */
    int member_id;
    /**
     * Set once a handled result arrives, so both back paths then finish with RESULT_OK.
     */
    private boolean back_change;
    /**
     * Source for child clicks and for the edit screen; it is replaced on each reload.
     */
    private UserPlayedInfo userPlayedInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back_change = false;
        setContentView(R.layout.user_played_club);
        TextView titleTv = findViewById(R.id.center_text);
        el_played_course = findViewById(R.id.el_played_course);
        ImageView back = findViewById(R.id.back);
        TextView right_btn = findViewById(R.id.titlebar_right_btn);
        date_info_no_date = findViewById(R.id.date_info_no_date);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        right_btn.setText(getResources().getString(R.string.text_edit_all));
        right_btn.setOnClickListener(this);
        titleTv.setText(getResources().getString(R.string.text_played_club));
        // Throws if the intent has no extras; a missing "member_id" reads as 0.
        member_id = Objects.requireNonNull(getIntent().getExtras()).getInt("member_id");
        adapter = new UserPlayedAdapter(this);
        adapter.setMemberId(member_id);
        // If nobody is logged in, neither branch runs: the button keeps its layout visibility and
        // setSelf is not called.
        if (UserManager.isLogin(UserPlayedActivity.this)) {
            int id = SharedPreferencesManager.getIntByKey(UserPlayedActivity.this, "member_id");
            if (member_id == id) {
                right_btn.setVisibility(View.VISIBLE);
                adapter.setSelf(true);
            } else {
                right_btn.setVisibility(View.GONE);
                adapter.setSelf(false);
            }
        }
        // May be null. In that case the adapter's data is not set here, and the check below
        // decides whether the empty view shows.
        userPlayedInfo = (UserPlayedInfo) getIntent().getExtras().getSerializable("userPlayedInfo");

        el_played_course.setAdapter(adapter);
        if (userPlayedInfo != null) {
            adapter.setData(userPlayedInfo.getPlay_list());
            adapter.setUpc(userPlayedInfo);
            // Runs after setData, so getGroupCount counts the new groups.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                el_played_course.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            date_info_no_date.setVisibility(View.VISIBLE);
            el_played_course.setVisibility(View.GONE);
        } else {
            date_info_no_date.setVisibility(View.GONE);
            el_played_course.setVisibility(View.VISIBLE);
        }
        // Looks up the course by group and child index in userPlayedInfo, the same list given to
        // the adapter. A click does nothing when played_num is below 1 or club_id is negative. The
        // event is always consumed by returning true.
        el_played_course.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            UserPlayedProvince upp = userPlayedInfo.getPlay_list().get(groupPosition);
            UserPlayedCourse upc = upp.get(childPosition);
            int num = upc.getPlayed_num();
            if (upc.getClub_id() > 0) {
                if (num == 1) {
                    // A single record opens only for the owner or when public_mode is 1.
                    if (adapter.isSelf() || upc.getPublic_mode() == 1) {
                        Intent intent = null;
                        String strId = upc.getFootids();
                        try {
                            // If footids is not one integer, NumberFormatException is caught and
                            // logged, and no screen opens.
                            int footId = Integer.parseInt(strId);
                            ScoreCard scoreCard = new ScoreCard();
                            scoreCard.setCardid(upc.getCardid());
                            scoreCard.setCardstatus(upc.getCardstatus());
                            Bundle mBundle = new Bundle();
                            intent = new Intent(UserPlayedActivity.this, FootprintDetailModifyActivity.class);

                            mBundle.putInt("footprintId", footId);
                            mBundle.putSerializable("scoreCard", scoreCard);
                            mBundle.putString("comeFrom", UserPlayedActivity.class.getName());
                            mBundle.putBoolean("myself", adapter.isSelf());
                            //to_member_id:可能为浏览对象ID
                            mBundle.putInt("toMemberId", member_id);
                            intent.putExtras(mBundle);

                            startActivityForResult(intent, RESULT_BACK);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                }
                else if(num>1){
                    // Several records open the list screen with request code 3; the code's value
                    // is not checked in onActivityResult.
                    FootprintListActivity.startFootprintListActivityForResult(this, upc.getPlayed_num(), upc.getClub_id(), upc.getClub_name(), member_id,3);
                }
            }
            else if(upc.getClub_id()==0){
                if(num==1){
                    if (adapter.isSelf() || upc.getPublic_mode() == 1) {
                        String strId = upc.getFootids();
                        try {
                            int footId = Integer.parseInt(strId);
                            Intent intent = new Intent(this, FootprintDetailModifyActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("footprintId", footId);
                            ScoreCard scoreCard = new ScoreCard();
                            scoreCard.setCardid(upc.getCardid());
                            scoreCard.setCardstatus(upc.getCardstatus());
                            mBundle.putSerializable("scoreCard", scoreCard);
                            mBundle.putString("comeFrom", UserPlayedActivity.class.getName());
                            mBundle.putBoolean("myself", adapter.isSelf());
                            mBundle.putInt("toMemberId", member_id);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, RESULT_BACK);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                }
                else if(num>1){
                    FootprintListActivity.startFootprintListActivityForResult(this, upc.getPlayed_num(), upc.getClub_id(), upc.getClub_name(), member_id,3);
                }
            }
            return true;
        });
    }

    @Override
    public Object doDataConnection(int event, Object... params) throws Exception {
        switch (event) {
            case USER_PLAYED_COURSE_LIST:
                // Fetches data for member_id, whether or not it is the logged-in user.
                return FootprintService.getUserPlayedCourse(member_id);
                default :
                    break;
        }
        return null;
    }

    @Override
    public void doProcessData(int event, Object... params) {
        switch (event) {
            case USER_PLAYED_COURSE_LIST:
                userPlayedInfo = (UserPlayedInfo) params[1];
                // Reloads only follow request codes 1 or 2. The edit screen, code 2, is reachable
                // only through the button shown to the owner.
                adapter.setSelf(true);
                adapter.setData(userPlayedInfo.getPlay_list());
                adapter.setUpc(userPlayedInfo);
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    el_played_course.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                // The same empty-state switch as in onCreate, applied to the reloaded data.
                if (adapter.getData() == null || adapter.getData().isEmpty()) {
                    date_info_no_date.setVisibility(View.VISIBLE);
                    el_played_course.setVisibility(View.GONE);
                } else {
                    date_info_no_date.setVisibility(View.GONE);
                    el_played_course.setVisibility(View.VISIBLE);
                }
                break;
                default :
                    break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without an earlier handled result, the default back behaviour applies and no result is
        // set.
        if (back_change) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (back_change) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.titlebar_right_btn:
                Intent intent = new Intent(UserPlayedActivity.this, UserPlayedSelectedActivity.class);
                Bundle bundle = new Bundle();
                // The edit screen gets province id 0 and the whole UserPlayedInfo under "pc".
                bundle.putInt("province_id", 0);
                bundle.putSerializable("pc", userPlayedInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
                default :
                    break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the detail or list screens, both code 3, do not reload the data or set
        // back_change.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            back_change = true;
            run(USER_PLAYED_COURSE_LIST);
        }
    }

    /**
     * Static launcher. playedInfo may be null, in which case the screen shows its empty view.
     */
    public static void startIntentActivity(Context context, int memberId, UserPlayedInfo playedInfo) {
        Intent intent = new Intent(context, UserPlayedActivity.class);
        intent.putExtra("member_id", memberId);
        intent.putExtra("userPlayedInfo", playedInfo);
        context.startActivity(intent);
    }

}
