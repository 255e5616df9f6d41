/*
 * Provides a user-name search screen that swaps between a search-history fragment and a results
 * fragment inside one container. Typing starts a search with type 2061 via run(). doDataConnection
 * fetches users for the trimmed box text, and doProcessData shows them in the results fragment,
 * searching again if the text changed in the meantime. Pressing Enter or calling updateUi also
 * stores the term in a history list kept in SharedPreferences under "newsHistory". initFragment
 * must run before initView, since every fragment switch indexes mFragmentList.
 */
package com.ralvevo.haoqiu.activity.live.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveSearchAfterFragment;
import com.ralvevo.haoqiu.activity.live.fragment.main.LiveSearchBeforeFragment;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.SharedPreferencesUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户名称搜索
 */
public class LiveSearchActivity extends BaseActivity implements View.OnClickListener {
    ImageView mIvDelete;
    EditText mEtName;
    LinearLayout mLlSearch;
    TextView mTvCancel;

    /**
     * Shared between getHistory, which replaces it with the stored list, and saveData, which edits
     * it in place and writes it back; the history fragment is handed this same list.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Index 0 holds the history fragment and index 1 the results fragment; showFragment uses the
     * index as the fragment tag.
     */
    private List<Fragment> mFragmentList;
    /**
     * The query text sent with the last request, compared in doProcessData with the current box
     * text to detect stale results.
     */
    private String mText;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        mEtName = (EditText) findViewById(R.id.et_name);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        initFragment();
        initView();
    }

    private void initView() {
        showFragment(0);
        LiveSearchBeforeFragment beforeFragment = (LiveSearchBeforeFragment) mFragmentList.get(0);
        beforeFragment.setHistoryList(getHistory());

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, for example with the delete icon, returns to the history view
                // and reloads it; any non-blank text starts a new search on each change.
                if (StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                    showFragment(0);
                    mIvDelete.setVisibility(View.INVISIBLE);
                    LiveSearchBeforeFragment beforeFragment = (LiveSearchBeforeFragment) mFragmentList.get(0);
                    beforeFragment.setHistoryList(getHistory());
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                    run(2061);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is consumed, so the search and history save
                // happen once per press; other keys return false and reach the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String s = mEtName.getText().toString().trim();
                    if (!StringUtils.isEmpty(s)) {
                        saveData(s);
                        showLoadingDialog();
                        run(2061);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reuses fragments the FragmentManager restored under tags "0" and "1", for instance after
     * recreation, so showFragment does not add a second copy to the container.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restoredBefore = fragmentManager.findFragmentByTag("0");
        Fragment restoredAfter = fragmentManager.findFragmentByTag("1");
        LiveSearchBeforeFragment searchBeforeFragment = restoredBefore instanceof LiveSearchBeforeFragment
                ? (LiveSearchBeforeFragment) restoredBefore : new LiveSearchBeforeFragment();
        LiveSearchAfterFragment searchAfterFragment = restoredAfter instanceof LiveSearchAfterFragment
                ? (LiveSearchAfterFragment) restoredAfter : new LiveSearchAfterFragment();
        mFragmentList.add(searchBeforeFragment);
        mFragmentList.add(searchAfterFragment);
    }

    /**
     * 从SharedPreferences中获取历史搜索.
     *
     * @return 历史搜索数据
     */
    private List getHistory() {
        // If nothing is stored, the current in-memory list is returned; if parsing fails, the
        // exception is printed and the previous list is kept.
        String text = SharedPreferencesUtils.getData(this, "newsHistory");
        if (text != null) {
            try {
                historyList = ShareUtils.String2SceneList(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return historyList;
    }

    /**
     * 保存搜索历史.
     */
    private void saveData(String name) {
        // Moves name to the front: a new term is inserted at index 0, while an existing one is
        // removed and reinserted there. For history [a, b] and name b, the result is [b, a].
        boolean isExist = false;
        if (!"".equals(name)) {

            if (!historyList.contains(name)) {
                isExist = true;
                historyList.add(0, name);
            }

            if (!isExist) {
                if (historyList.contains(name)) {
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.get(i).equals(name)) {
                            historyList.remove(historyList.get(i));
                        }
                    }
                    historyList.add(0, name);
                }
            }
        }
        // Drops one trailing entry when the list grows past six, so adding a seventh term to six
        // entries leaves the oldest one out.
        if (historyList.size() > 6) {
            historyList.remove(historyList.size() - 1);
        }
        //存储搜索历史
        try {
            SharedPreferencesUtils.saveData(this, "newsHistory", ShareUtils.SceneList2String(historyList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示页面.
     */
    private void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = mFragmentList.get(index);

        //添加
        if (fragment != null && !fragment.isAdded()) {
            // The tag is the list index, matching the findFragmentByTag lookups in initFragment.
            transaction.add(R.id.fl_container, fragment, String.valueOf(index));
        }

        //隐藏
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Every fragment is hidden, including the target, and the show call after this loop in
            // the same transaction leaves only the chosen one visible.
            if (mFragmentList.get(i) != null) {
                transaction.hide(mFragmentList.get(i));
            }
        }

        //显示
        transaction.show(fragment);
        transaction.commit();
    }
    
    //-------------------------------------Listener---------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete://删除
                // Clearing the text fires the text watcher, which switches back to the history
                // view.
                mEtName.setText("");
                break;
            case R.id.tv_cancel://取消
                finish();
                break;
        }
    }

    //------------------------------------数据处理----------------------------------------------
    @Override
    public Object doDataConnection(int type, Object... param) throws Exception {
        String sessionId = UserManager.getSessionId(this);
        switch (type) {
            case 2061:// 用户搜索
                // Records the exact text being searched so doProcessData can tell whether the box
                // changed before the reply arrived.
                mText = mEtName.getText().toString().trim();
                return UserService.getUserSearch(sessionId, mText);
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... param) {
        dismissLoadingDialog();
        switch (type) {
            case 2061:// 用户搜索
                // param[1] is read as the result list; a null list leaves the current view
                // unchanged apart from closing the loading dialog.
                List datas = (List) param[1];
                if (datas != null) {
                    showFragment(1);
                    LiveSearchAfterFragment afterFragment = (LiveSearchAfterFragment) mFragmentList.get(1);
                    afterFragment.setData(datas);

                    String s = mEtName.getText().toString().trim();
                    // If the user kept typing during the request, e.g. the search was for "ab" and
                    // the box now reads "abc", the "ab" results stay shown and a new search runs
                    // for "abc"; if the box was emptied meanwhile, the history view returns.
                    if (!s.equals(mText)) {
                        if (StringUtils.isEmpty(s)) {
                            showFragment(0);
                            mIvDelete.setVisibility(View.INVISIBLE);
                            LiveSearchBeforeFragment beforeFragment = (LiveSearchBeforeFragment) mFragmentList.get(0);
                            beforeFragment.setHistoryList(getHistory());
                        } else {
                            mIvDelete.setVisibility(View.VISIBLE);
                            run(2061);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int type, String errorMessage) {
        super.doProcessError(type, errorMessage);
        // Closes any loading dialog opened by Enter or updateUi and shows the error text as a
        // toast.
        dismissLoadingDialog();
        ToastUtil.show(this, errorMessage);
    }

    /**
     * Fills the box with name, records it in history and searches it with a loading dialog;
     * setting the text also fires the text watcher.
     */
    public void updateUi(String name) {
        mEtName.setText(name);
        saveData(name);
        showLoadingDialog();
        run(2061);
    }
}
