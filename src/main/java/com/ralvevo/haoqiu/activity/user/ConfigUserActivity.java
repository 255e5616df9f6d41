/*
 * Lets a user view and override eight server base addresses, a debug and a release variant for
 * each of four services, and switch between the test and production environment at runtime. Each
 * address lives in three places that this screen keeps in step: an edit text, a SharedPreferences
 * entry under its own key, and a static field on Constants that the rest of the app shares. On
 * opening, initView fills each edit text from the stored value, or from the Constants field when
 * nothing is stored. Per-address buttons save or restore one value and refuse to save one that
 * belongs to the other environment. Two global buttons save or restore all eight at once, and two
 * more flip Constants.isDebug, which decides which per-address saves are allowed.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class ConfigUserActivity extends BaseActivity {

    /**
     * Views are null until onCreate binds them with findViewById, so any code touching them must
     * run after that point.
     */
    ImageView back;
    EditText etJsonDebug;
    EditText etJsonRelease;
    EditText etThriftDebug;
    EditText etThriftRelease;
    EditText etOldThriftDebug;
    EditText etOldThriftRelease;
    EditText etNewHomeDebug;
    EditText etNewHomeRelease;
    TextView tvRegain;
    TextView tvRelease;
    TextView tvDebug;
    TextView mTvReviseJsonDebug;
    TextView mTvRegainJsonDebug;
    TextView mTvReviseJsonRelease;
    TextView mTvRegainJsonRelease;
    TextView mTvReviseThriftDebug;
    TextView mTvRegainThriftDebug;
    TextView mTvReviseThriftRelease;
    TextView mTvRegainThriftRelease;
    TextView mTvReviseOldThriftDebug;
    TextView mTvRegainOldThriftDebug;
    TextView mTvReviseOldThriftRelease;
    TextView mTvRegainOldThriftRelease;
    TextView mTvReviseNewHomeDebug;
    TextView mTvRegainNewHomeDebug;
    TextView mTvReviseNewHomeRelease;
    TextView mTvRegainNewHomeRelease;
    TextView tvRevise;
    /**
     * Preference keys, one per address; each pairs with one edit text and one Constants field, and
     * storing an empty string under a key means no override, so initView falls back to the
     * Constants value.
     */
    private String json_debug_key="json_debug_key";
    private String json_release_key="json_release_key";
    private String thrift_debug_key="thrift_debug_key";
    private String thrift_release_key="thrift_release_key";
    private String old_thrift_debug_key="old_thrift_debug_key";
    private String old_thrift_release_key="old_thrift_release_key";
    private String new_home_debug_key="new_home_debug_key";
    private String new_home_release_key="new_home_release_key";
    private EditText[] mEditTexts = {etJsonDebug, etJsonRelease,etThriftDebug,etThriftRelease,etOldThriftDebug,etOldThriftRelease,etNewHomeDebug,etNewHomeRelease};
    private String[] save_keys = {json_debug_key,json_release_key,thrift_debug_key,thrift_release_key,old_thrift_debug_key,old_thrift_release_key,new_home_release_key};

    /**
     * Launches this screen with a plain intent that carries no extras, so the screen reads
     * everything it shows from preferences and Constants.
     */
    public static void startIntentActivity(Context context){
        context.startActivity(new Intent(context,ConfigUserActivity.class));
    }

    /**
     * Inflates the layout, binds every view, attaches one shared click listener to all sixteen
     * per-address buttons, and only then calls initView, which dereferences several of the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_config);
        back = findViewById(R.id.back);
        tvRevise = findViewById(R.id.tv_revise);
        etJsonDebug = findViewById(R.id.et_json_debug);
        etJsonRelease = findViewById(R.id.et_json_release);
        etThriftDebug = findViewById(R.id.et_thrift_debug);
        etThriftRelease = findViewById(R.id.et_thrift_release);
        etOldThriftDebug = findViewById(R.id.et_old_thrift_debug);
        etOldThriftRelease = findViewById(R.id.et_old_thrift_release);
        etNewHomeDebug =  findViewById(R.id.et_new_home_debug);
        etNewHomeRelease =  findViewById(R.id.et_new_home_release);
        tvRegain =  findViewById(R.id.tv_regain);
        tvRelease =  findViewById(R.id.tv_release);
        tvDebug =  findViewById(R.id.tv_debug);
        mTvReviseJsonDebug =  findViewById(R.id.tv_revise_json_debug);
        mTvRegainJsonDebug =  findViewById(R.id.tv_regain_json_debug);
        mTvReviseJsonRelease =  findViewById(R.id.tv_revise_json_release);
        mTvRegainJsonRelease =  findViewById(R.id.tv_regain_json_release);
        mTvReviseThriftDebug =  findViewById(R.id.tv_revise_thrift_debug);
        mTvRegainThriftDebug =  findViewById(R.id.tv_regain_thrift_debug);
        mTvReviseThriftRelease =  findViewById(R.id.tv_revise_thrift_release);
        mTvRegainThriftRelease =  findViewById(R.id.tv_regain_thrift_release);
        mTvReviseOldThriftDebug =  findViewById(R.id.tv_revise_old_thrift_debug);
        mTvRegainOldThriftDebug =  findViewById(R.id.tv_regain_old_thrift_debug);
        mTvReviseOldThriftRelease =  findViewById(R.id.tv_revise_old_thrift_release);
        mTvRegainOldThriftRelease =  findViewById(R.id.tv_regain_old_thrift_release);
        mTvReviseNewHomeDebug =  findViewById(R.id.tv_revise_new_home_debug);
        mTvRegainNewHomeDebug =  findViewById(R.id.tv_regain_new_home_debug);
        mTvReviseNewHomeRelease =  findViewById(R.id.tv_revise_new_home_release);
        mTvRegainNewHomeRelease =  findViewById(R.id.tv_regain_new_home_release);

        // A single listener serves every per-address save and restore button; it tells them apart
        // by view id, first by the grouped case labels and then by an if chain inside each group.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Clicks from any view whose id is not listed do nothing.
                    default:
                        break;
                    case R.id.tv_revise_new_home_debug:
                    case R.id.tv_revise_new_home_release:
                    case R.id.tv_revise_old_thrift_debug:
                    case R.id.tv_revise_old_thrift_release:
                    case R.id.tv_revise_thrift_debug:
                    case R.id.tv_revise_thrift_release:
                    case R.id.tv_revise_json_debug:
                    case R.id.tv_revise_json_release:
                        // Save a single address, only allowed for the current environment
                        if (v.getId() == R.id.tv_revise_json_debug) {
                            // Debug fields pass true and release fields pass false; for example,
                            // with Constants.isDebug true, tapping the release json save calls
                            // getisReVise(false), which shows a warning toast and returns false,
                            // so neither preferences nor Constants change.
                            if (!getisReVise(true)) {
                                return;
                            }
                            // The edit text is written to preferences first and then read back, so
                            // both the field and the Constants value end up showing exactly what
                            // is stored.
                            SharedPreferencesManager.saveStringByKey(context, json_debug_key, etJsonDebug.getText().toString());
                            etJsonDebug.setText(SharedPreferencesManager.getStringByKey(context, json_debug_key));
                            // Updating the shared static here makes the new address take effect in
                            // this process right away, not only the next time the screen loads it.
                            Constants.get_server_url_debug = SharedPreferencesManager.getStringByKey(context, json_debug_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_json_release) {
                            if (!getisReVise(false)) {
                                return;
                            }
                            // Same save, read-back and assign sequence as the json debug case, but
                            // gated on the release environment and written to the release json
                            // field.
                            SharedPreferencesManager.saveStringByKey(context, json_release_key, etJsonRelease.getText().toString());
                            etJsonRelease.setText(SharedPreferencesManager.getStringByKey(context, json_release_key));
                            Constants.get_server_url_release = SharedPreferencesManager.getStringByKey(context, json_release_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_thrift_debug) {
                            if (!getisReVise(true)) {
                                return;
                            }
                            // Each remaining branch repeats the same three steps for its own key,
                            // edit text and Constants field; keeping those three in matching pairs
                            // is what keeps storage, display and runtime value consistent.
                            SharedPreferencesManager.saveStringByKey(context, thrift_debug_key, etThriftDebug.getText().toString());
                            etThriftDebug.setText(SharedPreferencesManager.getStringByKey(context, thrift_debug_key));
                            Constants.THRIFTURL_DEBUG_HEAD = SharedPreferencesManager.getStringByKey(context, thrift_debug_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_thrift_release) {
                            if (!getisReVise(false)) {
                                return;
                            }
                            SharedPreferencesManager.saveStringByKey(context, thrift_release_key, etThriftRelease.getText().toString());
                            etThriftRelease.setText(SharedPreferencesManager.getStringByKey(context, thrift_release_key));
                            Constants.THRIFTURL_RELEASE_HEAD = SharedPreferencesManager.getStringByKey(context, thrift_release_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_old_thrift_debug) {
                            if (!getisReVise(true)) {
                                return;
                            }
                            SharedPreferencesManager.saveStringByKey(context, old_thrift_debug_key, etOldThriftDebug.getText().toString());
                            etOldThriftDebug.setText(SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key));
                            Constants.THRIFTURL_DEBUG = SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_old_thrift_release) {
                            if (!getisReVise(false)) {
                                return;
                            }
                            SharedPreferencesManager.saveStringByKey(context, old_thrift_release_key, etOldThriftRelease.getText().toString());
                            etOldThriftRelease.setText(SharedPreferencesManager.getStringByKey(context, old_thrift_release_key));
                            Constants.THRIFTURL_RELEASE = SharedPreferencesManager.getStringByKey(context, old_thrift_release_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_new_home_debug) {
                            if (!getisReVise(true)) {
                                return;
                            }
                            // The new-home debug branch is the only writer of its key in this
                            // listener, and the read-back uses the same key.
                            SharedPreferencesManager.saveStringByKey(context, new_home_debug_key, etNewHomeDebug.getText().toString());
                            etNewHomeDebug.setText(SharedPreferencesManager.getStringByKey(context, new_home_debug_key));
                            Constants.THRIFTURL_HOME_DEBUG_HEAD = SharedPreferencesManager.getStringByKey(context, new_home_debug_key);
                            ToastUtil.show(context, "修改");
                        } else if (v.getId() == R.id.tv_revise_new_home_release) {
                            if (!getisReVise(false)) {
                                return;
                            }
                            SharedPreferencesManager.saveStringByKey(context, new_home_release_key, etNewHomeRelease.getText().toString());
                            etNewHomeRelease.setText(SharedPreferencesManager.getStringByKey(context, new_home_release_key));
                            Constants.THRIFTURL_HOME_RELEASE_HEAD = SharedPreferencesManager.getStringByKey(context, new_home_release_key);
                            ToastUtil.show(context, "修改");
                        }
                        break;
                    case R.id.tv_regain_new_home_debug:
                    case R.id.tv_regain_new_home_release:
                    case R.id.tv_regain_old_thrift_debug:
                    case R.id.tv_regain_old_thrift_release:
                    case R.id.tv_regain_thrift_debug:
                    case R.id.tv_regain_thrift_release:
                    case R.id.tv_regain_json_debug:
                    case R.id.tv_regain_json_release:
                        // Restore a single address to its default and clear the saved value
                        if (v.getId() == R.id.tv_regain_json_debug) {
                            // Restoring is not gated on the current environment, unlike saving, so
                            // the debug value can be reset while running in release and the other
                            // way round.
                            Constants.get_server_url_debug = "https://test2.golfapp.example/api/";
                            etJsonDebug.setText(Constants.get_server_url_debug);
                            // An empty string is stored instead of the default text, so initView's
                            // isEmpty check treats the entry as not overridden and shows the
                            // Constants value.
                            SharedPreferencesManager.saveStringByKey(context, json_debug_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_json_release) {
                            // Each remaining restore branch sets its Constants field to a built-in
                            // default, shows it in the matching edit text and clears its stored
                            // key in the same way.
                            Constants.get_server_url_release = "https://www.golfapp.example/api/";
                            etJsonRelease.setText(Constants.get_server_url_release);
                            SharedPreferencesManager.saveStringByKey(context, json_release_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_thrift_debug) {
                            Constants.THRIFTURL_DEBUG_HEAD = "https://yg-test.golfapp.example/yg_golfapi/";
                            etThriftDebug.setText(Constants.THRIFTURL_DEBUG_HEAD);
                            SharedPreferencesManager.saveStringByKey(context, thrift_debug_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_thrift_release) {
                            Constants.THRIFTURL_RELEASE_HEAD = "https://www1.golfapp.example/yg_golfapi/";
                            etThriftRelease.setText(Constants.THRIFTURL_RELEASE_HEAD);
                            SharedPreferencesManager.saveStringByKey(context, thrift_release_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_old_thrift_debug) {
                            Constants.THRIFTURL_DEBUG = "https://test2.golfapp.example/golfapi2/apic.do";
                            etOldThriftDebug.setText(Constants.THRIFTURL_DEBUG);
                            SharedPreferencesManager.saveStringByKey(context, old_thrift_debug_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_old_thrift_release) {
                            Constants.THRIFTURL_RELEASE = "https://www.golfapp.example/golfapi2/apic.do";
                            etOldThriftRelease.setText(Constants.THRIFTURL_RELEASE);
                            SharedPreferencesManager.saveStringByKey(context, old_thrift_release_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_new_home_debug) {
                            Constants.THRIFTURL_HOME_DEBUG_HEAD = "http://apiplus.test.golfapp.example/";
                            etNewHomeDebug.setText(Constants.THRIFTURL_HOME_DEBUG_HEAD);
                            SharedPreferencesManager.saveStringByKey(context, new_home_debug_key, "");
                            ToastUtil.show(context, "恢复");
                        } else if (v.getId() == R.id.tv_regain_new_home_release) {
                            Constants.THRIFTURL_HOME_RELEASE_HEAD = "https://apiplus.golfapp.example/";
                            etNewHomeRelease.setText(Constants.THRIFTURL_HOME_RELEASE_HEAD);
                            SharedPreferencesManager.saveStringByKey(context, new_home_release_key, "");
                            ToastUtil.show(context, "恢复");
                        }
                        break;
                }
            }
        };

        // Listeners are only attached to buttons that exist in the inflated layout, because
        // findViewById returns null for ids it cannot find there.
        if (mTvReviseJsonDebug != null) {
            mTvReviseJsonDebug.setOnClickListener(onClickListener);
        }
        if (mTvRegainJsonDebug != null) {
            mTvRegainJsonDebug.setOnClickListener(onClickListener);
        }
        if (mTvReviseJsonRelease != null) {
            mTvReviseJsonRelease.setOnClickListener(onClickListener);
        }
        if (mTvRegainJsonRelease != null) {
            mTvRegainJsonRelease.setOnClickListener(onClickListener);
        }
        if (mTvReviseThriftDebug != null) {
            mTvReviseThriftDebug.setOnClickListener(onClickListener);
        }
        if (mTvRegainThriftDebug != null) {
            mTvRegainThriftDebug.setOnClickListener(onClickListener);
        }
        if (mTvReviseThriftRelease != null) {
            mTvReviseThriftRelease.setOnClickListener(onClickListener);
        }
        if (mTvRegainThriftRelease != null) {
            mTvRegainThriftRelease.setOnClickListener(onClickListener);
        }
        if (mTvReviseOldThriftDebug != null) {
            mTvReviseOldThriftDebug.setOnClickListener(onClickListener);
        }
        if (mTvRegainOldThriftDebug != null) {
            mTvRegainOldThriftDebug.setOnClickListener(onClickListener);
        }
        if (mTvReviseOldThriftRelease != null) {
            mTvReviseOldThriftRelease.setOnClickListener(onClickListener);
        }
        if (mTvRegainOldThriftRelease != null) {
            mTvRegainOldThriftRelease.setOnClickListener(onClickListener);
        }
        if (mTvReviseNewHomeDebug != null) {
            mTvReviseNewHomeDebug.setOnClickListener(onClickListener);
        }
        if (mTvRegainNewHomeDebug != null) {
            mTvRegainNewHomeDebug.setOnClickListener(onClickListener);
        }
        if (mTvReviseNewHomeRelease != null) {
            mTvReviseNewHomeRelease.setOnClickListener(onClickListener);
        }
        if (mTvRegainNewHomeRelease != null) {
            mTvRegainNewHomeRelease.setOnClickListener(onClickListener);
        }

        // Must come after the findViewById block, because it uses back, tvRevise, tvRegain,
        // tvRelease, tvDebug and every edit text.
        initView();
    }

    /**
     * Shows the back button, loads the eight addresses into their edit texts, and wires the global
     * save, global restore and the two environment switches.
     */
    private void initView() {
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen; any edit that was not saved is dropped, because nothing is
                // written to preferences when leaving.
                finish();
            }
        });
        // A stored value wins only when it is non-empty; for example, after a restore has stored
        // an empty string, TextUtils.isEmpty returns true and the field shows
        // Constants.get_server_url_debug instead.
        etJsonDebug.setText(!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, json_debug_key)) ?SharedPreferencesManager.getStringByKey(context, json_debug_key):Constants.get_server_url_debug);
        etJsonRelease.setText(!TextUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, json_release_key)) ?SharedPreferencesManager.getStringByKey(context, json_release_key):Constants.get_server_url_release);
        // The thrift and new-home fields use the project's StringUtils.isEmpty for the same
        // fallback test that the two json fields make with TextUtils.
        etThriftDebug.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, thrift_debug_key)) ? SharedPreferencesManager.getStringByKey(context, thrift_debug_key):Constants.THRIFTURL_DEBUG_HEAD);
        etThriftRelease.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, thrift_release_key)) ? SharedPreferencesManager.getStringByKey(context, thrift_release_key) :Constants.THRIFTURL_RELEASE_HEAD);
        etOldThriftDebug.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key)) ?  SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key):Constants.THRIFTURL_DEBUG);
        etOldThriftRelease.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, old_thrift_release_key)) ? SharedPreferencesManager.getStringByKey(context, old_thrift_release_key):Constants.THRIFTURL_RELEASE);
        etNewHomeDebug.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, new_home_debug_key)) ?  SharedPreferencesManager.getStringByKey(context, new_home_debug_key):Constants.THRIFTURL_HOME_DEBUG_HEAD);
        etNewHomeRelease.setText(!StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, new_home_release_key)) ? SharedPreferencesManager.getStringByKey(context, new_home_release_key):Constants.THRIFTURL_HOME_RELEASE_HEAD);
        // The global save writes all eight fields, both debug and release, regardless of which
        // environment is active.
        tvRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesManager.saveStringByKey(context, json_debug_key,etJsonDebug.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, json_release_key,etJsonRelease.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, thrift_debug_key,etThriftDebug.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, thrift_release_key,etThriftRelease.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, old_thrift_debug_key,etOldThriftDebug.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, old_thrift_release_key,etOldThriftRelease.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, new_home_debug_key,etNewHomeDebug.getText().toString());
                SharedPreferencesManager.saveStringByKey(context, new_home_release_key,etNewHomeRelease.getText().toString());
                // Each edit text is then refilled from what was just stored, matching the
                // read-back pattern used by the per-address saves.
                etJsonDebug.setText(SharedPreferencesManager.getStringByKey(context, json_debug_key));
                etJsonRelease.setText(SharedPreferencesManager.getStringByKey(context, json_release_key));
                etThriftDebug.setText(SharedPreferencesManager.getStringByKey(context, thrift_debug_key));
                etThriftRelease.setText(SharedPreferencesManager.getStringByKey(context, thrift_release_key));
                etOldThriftDebug.setText(SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key));
                etOldThriftRelease.setText(SharedPreferencesManager.getStringByKey(context, old_thrift_release_key));
                etNewHomeDebug.setText(SharedPreferencesManager.getStringByKey(context, new_home_debug_key));
                etNewHomeRelease.setText(SharedPreferencesManager.getStringByKey(context, new_home_release_key));
                // Only the four Constants fields of the active environment are updated; the other
                // environment's values are written to preferences but stay unchanged in Constants
                // within this screen until that environment is switched on and saved again.
                if (Constants.isDebug) {
                    Constants.get_server_url_debug = SharedPreferencesManager.getStringByKey(context, json_debug_key);
                    Constants.THRIFTURL_DEBUG_HEAD = SharedPreferencesManager.getStringByKey(context, thrift_debug_key);
                    Constants.THRIFTURL_DEBUG = SharedPreferencesManager.getStringByKey(context, old_thrift_debug_key);
                    Constants.THRIFTURL_HOME_DEBUG_HEAD = SharedPreferencesManager.getStringByKey(context, new_home_debug_key);
                } else {
                    Constants.get_server_url_release = SharedPreferencesManager.getStringByKey(context, json_release_key);
                    Constants.THRIFTURL_RELEASE_HEAD = SharedPreferencesManager.getStringByKey(context, thrift_release_key);
                    Constants.THRIFTURL_RELEASE = SharedPreferencesManager.getStringByKey(context, old_thrift_release_key);
                    Constants.THRIFTURL_HOME_RELEASE_HEAD = SharedPreferencesManager.getStringByKey(context, new_home_release_key);
                }
                ToastUtil.show(context, "修改");

            }
        });
        // The global restore resets all eight Constants fields to their built-in defaults at once,
        // with no check on the current environment.
        tvRegain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.THRIFTURL_RELEASE = "https://www.golfapp.example/golfapi2/apic.do";
                Constants.THRIFTURL_DEBUG = "https://test2.golfapp.example/golfapi2/apic.do";
                Constants.THRIFTURL_DEBUG_HEAD = "https://yg-test.golfapp.example/yg_golfapi/";
                Constants.THRIFTURL_RELEASE_HEAD = "https://www1.golfapp.example/yg_golfapi/";
                Constants.get_server_url_debug = "https://test2.golfapp.example/api/";
                Constants.get_server_url_release = "https://www.golfapp.example/api/";
                Constants.THRIFTURL_HOME_RELEASE_HEAD = "https://apiplus.golfapp.example/";
                Constants.THRIFTURL_HOME_DEBUG_HEAD = "http://apiplus.test.golfapp.example/";
                ToastUtil.show(context, "恢复");
                // The edit texts are filled from the Constants fields that were just reset, so
                // display and runtime values agree.
                etJsonDebug.setText(Constants.get_server_url_debug);
                etJsonRelease.setText(Constants.get_server_url_release);
                etThriftDebug.setText(Constants.THRIFTURL_DEBUG_HEAD);
                etThriftRelease.setText(Constants.THRIFTURL_RELEASE_HEAD);
                etOldThriftDebug.setText(Constants.THRIFTURL_DEBUG);
                etOldThriftRelease.setText(Constants.THRIFTURL_RELEASE);
                etNewHomeDebug.setText(Constants.THRIFTURL_HOME_DEBUG_HEAD);
                etNewHomeRelease.setText(Constants.THRIFTURL_HOME_RELEASE_HEAD);

                // Every key is cleared with an empty string, so on the next open initView falls
                // back to the Constants values for all eight fields.
                SharedPreferencesManager.saveStringByKey(context, json_debug_key, "");
                SharedPreferencesManager.saveStringByKey(context, json_release_key, "");
                SharedPreferencesManager.saveStringByKey(context, thrift_debug_key, "");
                SharedPreferencesManager.saveStringByKey(context, thrift_release_key, "");
                SharedPreferencesManager.saveStringByKey(context, old_thrift_debug_key, "");
                SharedPreferencesManager.saveStringByKey(context, old_thrift_release_key, "");
                SharedPreferencesManager.saveStringByKey(context, new_home_debug_key, "");
                SharedPreferencesManager.saveStringByKey(context, new_home_release_key, "");
            }
        });
        // Switching environment only changes the in-memory flag; no preference is written here, so
        // nothing on this screen stores the choice.
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this, per-address saves are allowed only for release fields, and the
                // global save updates only the release Constants fields.
                Constants.isDebug = false;
                ToastUtil.show(context,"正式环境");
            }
        });
        tvDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this, per-address saves are allowed only for debug fields, and the global
                // save updates only the debug Constants fields.
                Constants.isDebug = true;
                ToastUtil.show(context,"测试环境");
            }
        });
    }

    /**
     * Returns true when the environment a field belongs to matches Constants.isDebug; otherwise it
     * shows a toast naming the current environment and returns false, which makes the caller
     * return before saving.
     */
    private boolean getisReVise(boolean isDebug) {
        if (isDebug == Constants.isDebug) {
            return true;
        }
        ToastUtil.show("现在是" + (Constants.isDebug ? "测试" : "正式") + "环境，不能修改");
        return false;
    }
}
