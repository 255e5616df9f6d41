/*
 * Filters a list of recent contacts, passed in the "recentContactList" intent extra, by the
 * nickname that IMYunXinUserInfoManager returns for each contact id. The list is refiltered on
 * every text change and shown through a generic adapter with RecentContactSearchHolder rows. A
 * "none" view appears only when a non-empty keyword matches nothing.
 */
package com.ralvevo.haoqiu.activity.circle.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.RecentContactSearchHolder;
import com.ralvevo.haoqiu.db.entity.YXUserInfoEntity;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 在最近联系人里按昵称搜索；点一行把该联系人作为结果（"userContact"）返回给打开本页的界面。
 * 要搜索的列表由调用方放在 "recentContactList" 里传入。
 */
public class RecentContactSearchActivity extends BaseActivity implements View.OnClickListener {

    ImageView mBack;
    TextView mCenterText;
    EditText mEtSearch;
    RecyclerView mRecyclerView;
    LinearLayout mLlNoneData;

    /**
     * Stays an empty list when the extra is missing or is not a List, so searching then always
     * finds nothing.
     */
    private List<RecentContact> mRecentContactList = new ArrayList<>();
    private BaseRecylerViewItemAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_contact_search);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mBack.setOnClickListener(this);
        mCenterText.setText("搜索联系人");

        Object list = getIntent().getSerializableExtra("recentContactList");
        if (list instanceof List) {
            // The cast is unchecked: the elements are assumed to be RecentContact without being
            // inspected.
            mRecentContactList = (List<RecentContact>) list;
        }

        mAdapter = new BaseRecylerViewItemAdapter(this, RecentContactSearchHolder.class, R.layout.item_recent_contact_search);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every edit on the trimmed text, so a keyword of only spaces
                // counts as empty.
                search(s.toString().trim());
            }
        });
        // The first call, with an empty keyword, shows an empty list and keeps the "none" view
        // hidden.
        search("");
    }

    /**
     * 昵称里含有关键字的联系人；关键字为空时不显示任何人。
     */
    private void search(String keyword) {
        List<RecentContact> result = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            for (RecentContact contact : mRecentContactList) {
                if (contact == null) {
                    continue;
                }
                // The nickname is looked up again for every contact on every keystroke; contacts
                // with no user info or no nickname never match.
                YXUserInfoEntity userInfo = IMYunXinUserInfoManager.getInstance().getUserInfo(contact.getContactId());
                // String.contains is case-sensitive and matches anywhere in the name, so "ab"
                // matches "cab" but not "AB".
                if (userInfo != null && userInfo.getNiceName() != null && userInfo.getNiceName().contains(keyword)) {
                    result.add(contact);
                }
            }
        }
        mAdapter.refreshData(result);
        mLlNoneData.setVisibility(!TextUtils.isEmpty(keyword) && result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
