/*
 * Runs a club membership search screen for one city. On start it requests club short names for the
 * current location under action code 13018 and shows each non-empty name as a tappable tag in a
 * flow layout. Typing in the search field either adds a result fragment under a fixed tag or
 * passes the new keyword to the fragment already added. Clearing the field removes that fragment
 * and shows the tags again. Tapping a tag fills the field, which drives the same text-watcher
 * path, and the fragment can ask this screen to hide the keyboard through onCloseListener.
 */
package com.ralvevo.haoqiu.activity.membership.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MainOldMembershipService.GetCityClubShortNameBean;
import cn.com.valralia.tf.MainOldMembershipService.MainOldMembershipService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.membership.fragment.MemberShipSearchFragment;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class MemberShipSearchActivity extends BaseActivity implements MemberShipSearchFragment.onCloseSearchListener, View.OnClickListener {

    XEditText etSearchClub;
    FlowLayout flowTags;
    FrameLayout flSearchResult;

    /**
     * Assigned only when initSearchData creates a new fragment, and read when the field is
     * cleared, when a keyword is forwarded and when a tag is tapped.
     */
    private MemberShipSearchFragment fragment;
    private String cityName;
    /**
     * Latest text of the search field, passed to the fragment when it is created or when it is
     * asked to search again.
     */
    private String keyWord;
    private FragmentManager fragmentManager;

    /**
     * Passes the city under the "cityName" extra, the same key that onCreate reads back.
     */
    public static void startActivity(Context context, String cityName) {
        Intent intent = new Intent(context, MemberShipSearchActivity.class);
        intent.putExtra("cityName", cityName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_search);
        etSearchClub = findViewById(R.id.et_search_club);
        flowTags = findViewById(R.id.flow_tags);
        flSearchResult = findViewById(R.id.fl_search_result);

        findViewById(R.id.tv_search_cancel).setOnClickListener(this);
        cityName = getIntent().getStringExtra("cityName");
        fragmentManager = getSupportFragmentManager();
        initSearchPan();
        // Requests the recommended tag list; the same action code selects the matching branch in
        // doDataConnection and doProcessData.
        run(13018);
    }


    private void initSearchPan() {
        etSearchClub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;
                keyWord = s.toString();
                // An empty field shows the keyboard and the tag list, hides the result container
                // and removes the fragment. Once that removal runs, the next non-empty text
                // creates a new fragment.
                if (s != null && s.length() == 0) {
                    ShowUtil.showSoftInputFromWindow(MemberShipSearchActivity.this, etSearchClub);
                    flowTags.setVisibility(View.VISIBLE);
                    if (fragment != null) {
                        flSearchResult.setVisibility(View.GONE);
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                } else {
                    // Runs on every non-empty change, so each typed character triggers a search.
                    initSearchData();
                }
            }
        });
    }

    private void initSearchData() {
        flSearchResult.setVisibility(View.VISIBLE);
        // The fragment tag decides whether to add a new fragment or reuse the one already added.
        if (fragmentManager.findFragmentByTag("membership_search_result") == null) {
            fragment = MemberShipSearchFragment.newInstance(cityName, keyWord);
            fragment.setCloseSearchListener(this);
            fragmentManager.beginTransaction().add(R.id.fl_search_result, fragment, "membership_search_result").commit();
            // Tags are hidden only when a fragment is first added; the reuse branch leaves their
            // visibility unchanged.
            flowTags.setVisibility(View.GONE);
        } else {
            if (fragment != null) {
                fragment.searchByKeyword(keyWord);
            }
        }
    }


    private void initRecommendList(GetCityClubShortNameBean result) {
        // Clears earlier tags so a repeated result does not add them twice.
        if (flowTags.getChildCount() > 0) {
            flowTags.removeAllViews();
        }
        // Sets spacing of 10dp and 15dp, converted to pixels for this screen.
        flowTags.setSpace(DataTools.dip2px(this, 10), DataTools.dip2px(this, 15));
        for (int i = 0; i < result.getCityMembershipInfoListSize(); i++) {
            // Entries with an empty short name are skipped, so there can be fewer tags than list
            // entries.
            if (!StringUtils.isEmpty(result.getCityMembershipInfoList().get(i).getClubShortName())) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_4radius_f4f4f4);
                textView.setSingleLine();
                textView.setGravity(Gravity.CENTER);
                textView.setText(result.getCityMembershipInfoList().get(i).getClubShortName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                textView.setPadding(DataTools.dip2px(this, 5), DataTools.dip2px(this, 4), DataTools.dip2px(this, 5), DataTools.dip2px(this, 4));
                // setText fires afterTextChanged, which searches with the tapped name. The cursor
                // then moves to the end of the text, and the fragment is told to hide its keyword
                // view.
                textView.setOnClickListener(v -> {
                    keyWord = textView.getText().toString();
                    etSearchClub.setText(keyWord);
                    etSearchClub.setSelection(etSearchClub.length());
                    if (fragment != null) {
                        fragment.hideKeyword(true);
                    }
                });
                flowTags.addView(textView);
            }
        }
    }

    @Override
    public Object doDataConnection(int action, Object... param) throws Exception {
        GetCityClubShortNameBean result = null;
        switch (action) {
            case 13018:
                Location location = new Location();
                // A city id of -1 means no city is known, so the province id is sent instead.
                if (HaoQiuApplication.app.getCity_id() != -1) {
                    location.setCityId(HaoQiuApplication.app.getCity_id());
                } else {
                    location.setProvinceId(HaoQiuApplication.app.getProvince_id());
                }
                //没有获取到位置信息，加上经纬度
                if (!(HaoQiuApplication.app.getCity_id() > 0 || HaoQiuApplication.app.getProvince_id() > 0)) {
                    location.setLongitude(HaoQiuApplication.app.getLongitude());
                    location.setLatitude(HaoQiuApplication.app.getLatitude());
                }
                location.setLocation(cityName);
                MainOldMembershipService.Iface client = ShowUtil.getMembershipMainInstance().client();
                result = client.getCityClubShortNameList(location, ShowUtil.getHeadBean(context, null));
                break;
        }
        // Any action other than 13018 returns null.
        return result;
    }

    @Override
    public void doProcessData(int action, Object... param) {
        super.doProcessData(action, param);
        switch (action) {
            case 13018:
                // The service result is read from the second parameter. A null or empty club list
                // leaves the tags that are already shown in place.
                GetCityClubShortNameBean result = (GetCityClubShortNameBean) param[1];
                if (result != null && result.getCityMembershipInfoList() != null && !result.getCityMembershipInfoList().isEmpty()) {
                    initRecommendList(result);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int action, final String result) {
        // Error text for any action is shown as a toast.
        ToastUtil.show(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCloseListener(boolean close) {
        if (close) {
            closeInputMethodManager();
        }
    }

    private void closeInputMethodManager() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Uses the field's window token, with flag 0 passed to hideSoftInputFromWindow.
            inputManager.hideSoftInputFromWindow(etSearchClub.getWindowToken(), 0);
        }
    }
}
