/*
 * Edits a user's university and major: each field searches for suggestions as the user types, a
 * tapped suggestion fills that field, and saving returns both trimmed values to the caller. The
 * static startActivityForResult seeds user_university and user_specialty before launch, and
 * initData prefills the fields from them. Network work is keyed by task ids: doDataConnection maps
 * SEARCH_UNIVERSITY, SEARCH_SPECIALTY and CHECK_UNIVERSITY to UserService calls, and doProcessData
 * handles the result for the same id. The type field remembers which field searched last so the
 * shared callbacks reach the right list, and isSearch skips the search that a picked suggestion's
 * setText would otherwise start.
 */
package com.ralvevo.haoqiu.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.user.holder.UserUniversityItemHolder;
import com.ralvevo.haoqiu.domain.user.UserUniversityOrSpecialty;
import com.ralvevo.haoqiu.domain.user.UserUniversityOrSpecialtyList;
import com.ralvevo.haoqiu.response.user.UserCheckUniversityResponse;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 *
 * @Description: 大学和专业信息修改页面，几点规则
 * 		1.两个输入框都没有内容时，点击右上角完成直接返回
 * 		2.有内容时，需要进行检测，检测成功才正常关闭
 *
 */
public class UserMajorModifyActivity extends BaseActivity implements BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener {

	@SuppressWarnings("static-access")
	public static void startActivityForResult(Activity context,int requestCode,String user_university_,String user_specialty_){
		// The values go into static fields, not intent extras, so this must be called before the
		// activity is created; they keep whatever the last launch or the last typed search stored.
		user_university = user_university_;
		user_specialty = user_specialty_;
		Intent intent = new Intent(context, UserMajorModifyActivity.class);
		context.startActivityForResult(intent, requestCode);
	}


    ImageView iv_back;
    TextView tv_center_title,tv_save_text;
    XEditText  et_school_name,et_major_name;
    LinearLayout ll_search_university,ll_search_specialty;
    RecyclerMoreView recycler_search_university,recycler_search_specialty;
    /**
     * Seeded by startActivityForResult and overwritten by the text watchers with each non-empty
     * text, so the search tasks read the latest typed query from here rather than from the views.
     */
    private static String user_university,user_specialty;
    private UserUniversityOrSpecialtyList dataList;
    private BaseRecylerViewItemAdapter universityAdapter;
    private BaseRecylerViewItemAdapter specialtyAdapter;
    /**
     * Task ids shared by run, doDataConnection and doProcessData; SEARCH_UNIVERSITY is also the
     * only id onConnectParameter reacts to.
     */
    private final int SEARCH_UNIVERSITY = 0;
    private final int SEARCH_SPECIALTY = 1;
    private final int CHECK_UNIVERSITY = 2;
    /**
     * Cleared just before a picked suggestion is written into a field, so the afterTextChanged
     * that follows makes no search and sets it back to true.
     */
    private boolean isSearch = true;
    /**
     * Either SEARCH_UNIVERSITY or SEARCH_SPECIALTY, set by whichever watcher searched last;
     * parseData and onConnectParameter use it to pick the panel, adapter and field.
     */
    private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_major_modify);
        iv_back = (ImageView) findViewById(R.id.back);
        tv_center_title = (TextView) findViewById(R.id.center_text);
        tv_save_text = (TextView)findViewById(R.id.more_tv);
        et_school_name = (XEditText) findViewById(R.id.et_school_name);
        et_major_name = (XEditText) findViewById(R.id.et_major_name);
        ll_search_university = (LinearLayout) findViewById(R.id.ll_search_university);
        recycler_search_university = (RecyclerMoreView) findViewById(R.id.recycler_search_university);
        ll_search_specialty = (LinearLayout) findViewById(R.id.ll_search_specialty);
        recycler_search_specialty = (RecyclerMoreView) findViewById(R.id.recycler_search_specialty);
        View.OnClickListener listener = new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.back:
                        finish();
                        break;
                    // Because of trim, fields holding only spaces count as empty and save without
                    // a server check; any other content must pass CHECK_UNIVERSITY before the page
                    // closes.
                    case R.id.more_tv:
                    	/**用户直接清空两个输入框直接可以进入**/
                    	if ("".equals(et_school_name.getText().toString().trim()) && "".equals(et_major_name.getText().toString().trim())) {
							/** 信息填写完成 **/
                    		completeEdit();
						}else {
	                        /** 校验大学和专业信息  **/
                    		run(CHECK_UNIVERSITY);	
						}
                        break;
                }
            }
        };
        if (iv_back!=null){
            iv_back.setOnClickListener(listener);
        }
        if (tv_save_text!=null){
            tv_save_text.setOnClickListener(listener);
        }
		// initData runs before initListener, so the prefilling setText calls fire no watcher and
		// start no search.
		initData();
		initListener();
	}
	
	/**
	 * 初始化用户数据编辑页面
	 */
    private void initData(){
    	iv_back.setVisibility(View.VISIBLE);
    	tv_save_text.setVisibility(View.VISIBLE);
    	tv_center_title.setText(getResources().getString(R.string.text_detail_user_major));
    	tv_save_text.setText(getResources().getString(R.string.text_save));
    	/** 初始化大学专业信息 **/
    	et_school_name.setAddRightDrawable(false);
        // An empty stored university opens the keyboard on the school field; the major field gets
        // it only when the university is filled and the major is empty, so with both filled no
        // keyboard opens.
        if (!StringUtils.isEmpty(user_university)){
        	et_school_name.setText(user_university);
        }else {
        	ShowUtil.showSoftInputFromWindow(this, et_school_name);
		}
        et_major_name.setAddRightDrawable(false);
        if (!StringUtils.isEmpty(user_specialty)){
        	et_major_name.setText(user_specialty);
		}else if (!StringUtils.isEmpty(user_university)) {
			ShowUtil.showSoftInputFromWindow(this, et_major_name);
		}
        et_school_name.setAddRightDrawable(true);
        et_major_name.setAddRightDrawable(true);
        
        /**初始化大学recycler**/
        recycler_search_university.setLayoutManager(new LinearLayoutManager(this));
        // Both lists share one holder and layout and use this activity as their listener, so picks
        // from either list arrive in onConnectParameter.
        universityAdapter = new BaseRecylerViewItemAdapter(this, UserUniversityItemHolder.class, R.layout.item_user_university);
        universityAdapter.setOnConnectionTaskListener(this);
        recycler_search_university.setAdapter(universityAdapter);
        /**初始化专业recycler**/
        recycler_search_specialty.setLayoutManager(new LinearLayoutManager(this));
        specialtyAdapter = new BaseRecylerViewItemAdapter(this, UserUniversityItemHolder.class, R.layout.item_user_university);
        specialtyAdapter.setOnConnectionTaskListener(this);
        recycler_search_specialty.setAdapter(specialtyAdapter);
    }
    /**
     * initListener:初始化监听
     *
     */
    private void initListener() {
    	et_school_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				String text = s.toString();
                // Old suggestions are cleared on every change, including the change made by
                // picking a suggestion.
                universityAdapter.clearData();
				if (StringUtils.isEmpty(text)) {
					ll_search_university.setVisibility(View.GONE);
				}else {
					// A false isSearch means this change came from onConnectParameter's setText:
					// no request is made and the flag resets for the next keystroke.
					if (isSearch) {
						user_university = text;
						type = SEARCH_UNIVERSITY;
						run(SEARCH_UNIVERSITY);
					}else {
						isSearch = true;
					}
				}
			}
		});
    	et_school_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's done key moves focus to the major field with the cursor at the
				// end of its text.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					et_major_name.requestFocus();
					et_major_name.setSelection(et_major_name.length());
					return true;
				}
				return false;
			}
		});
    	et_major_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				String text = s.toString();
				specialtyAdapter.clearData();
				if (StringUtils.isEmpty(text)) {
					ll_search_specialty.setVisibility(View.GONE);
				}else {
					if (isSearch) {
						user_specialty = text;
						type = SEARCH_SPECIALTY;
						run(SEARCH_SPECIALTY);
					}else {
						isSearch = true;
					}
				}
			}
		});
    	et_major_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done on the last field drops focus and hides the keyboard.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					et_major_name.clearFocus();
					ShowUtil.hideSoft(context, et_major_name);
					return true;
				}
				return false;
			}
		});
    }

	@Override
	public Object doDataConnection(int taskId, Object... params)
			throws Exception {
		Object result = null;
		switch (taskId) {
		case SEARCH_UNIVERSITY:
			// The second argument is 0 for university searches and 1 for major searches; the query
			// comes from the static field set by the watcher.
			result = UserService.searchUniversityOrSpecialty(UserManager.getSessionId(this),0, user_university);
			break;
		case SEARCH_SPECIALTY:
			result = UserService.searchUniversityOrSpecialty(UserManager.getSessionId(this),1, user_specialty);
			break;
		case CHECK_UNIVERSITY:
			// Sends the raw field text, whereas completeEdit returns the trimmed values.
			result = UserService.checkUniversityOrSpecialty(et_school_name.getText().toString(), et_major_name.getText().toString());
			break;
		default:
			break;
		}
		// Unknown task ids return null.
		return result;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
	    switch (taskId){
	    	case SEARCH_UNIVERSITY:
	    	case SEARCH_SPECIALTY:
	    		// The result is read from params[1]; a null list returns early and leaves the
	    		// panels as they are.
	    		dataList = (UserUniversityOrSpecialtyList) params[1];
	    		if (dataList == null){
	    			return;
	    		}
	    		parseData(dataList.getData_list());
				break;
			case CHECK_UNIVERSITY:
				/**完成信息修改 **/
				UserCheckUniversityResponse response = (UserCheckUniversityResponse) params[1];
				if (response == null){
					return;
				}
				// Success returns the values and closes; error code 100008 shows the server's
				// message, and any other failure leaves the page open with no message.
				if (response.isSuccess()){
					/**信息输入成功 **/
					completeEdit();
				}else if("100008".equals(response.getErrorcode())){
					/** 校验大学和专业失败**/
					ToastUtil.show(context, response.getErrormessage());
				}
				break;
			default:
			break;
		}
	}

	@Override
	public void onConnectParameter(BundleMap data, int taskId) {
		switch (taskId) {
		case SEARCH_UNIVERSITY:
			/** 选择大学信息 **/
			if (type == SEARCH_UNIVERSITY) {
				// Set before setText so the watcher skips the search this text change would start.
				isSearch = false;
				et_school_name.setText(data.getString("item_name"));
				ll_search_university.setVisibility(View.GONE);
				et_major_name.requestFocus();
				et_major_name.setSelection(et_major_name.length());
			}else {
				/** 选择专业 **/
				isSearch = false;
				et_major_name.setText(data.getString("item_name"));
				ll_search_specialty.setVisibility(View.GONE);
				et_major_name.clearFocus();
				ShowUtil.hideSoft(context, et_major_name);
			}
		
			break;

		default:
			break;
		}
	}

	/**
	 * 解析数据
	 * 
	 * @param data 需要解析的数据
	 */
	private void parseData(List<UserUniversityOrSpecialty> data) {
		// A null or empty list hides both panels, not just the one that searched; otherwise only
		// the panel for type is shown and refilled.
		if (data != null && data.size() != 0) {
			if (type == SEARCH_UNIVERSITY) {
				ll_search_university.setVisibility(View.VISIBLE);
				universityAdapter.refreshData(data);
			}else {
				ll_search_specialty.setVisibility(View.VISIBLE);
				specialtyAdapter.refreshData(data);
			}
		} else {
			ll_search_university.setVisibility(View.GONE);
			ll_search_specialty.setVisibility(View.GONE);
		}
	}

	/**
	 * @Description: 大学专业信息编辑完成，返回结果并关闭页面
	 * 
	 */
	private void completeEdit(){
		Intent captureIntent = new Intent();
    	Bundle bundle = new Bundle();
    	// Values are trimmed under the keys university and specialty, e.g. " Physics " comes back
    	// as "Physics".
    	bundle.putString("university", et_school_name.getText().toString().trim());
    	bundle.putString("specialty", et_major_name.getText().toString().trim());
    	captureIntent.putExtras(bundle);
        setResult(RESULT_OK, captureIntent);
        finish();
	}
}
