/*
 * Edits or deletes one saved member passed in the launching intent's "member" extra. onCreate
 * fills the name field and loads every stored member through MemberDAO. onClick then either
 * renames the member, after checking the new name against that loaded list, or deletes it. Both
 * paths return RESULT_OK so the caller can tell something changed, while back just finishes
 * without a result.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.data.db.MemberDAO;
import com.ralvevo.haoqiu.domain.teetime.Member;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberMaintainActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView tTitle, right_btn, tv_delete_user;
	private ImageView back;
	private EditText eName;
	private Member member;
	private List<Member> datas = new ArrayList<Member>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_maintain);
		tTitle = (TextView) findViewById(R.id.center_text);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		eName = (EditText) findViewById(R.id.eName);
		tv_delete_user = (TextView)findViewById(R.id.tv_delete_user);
		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setOnClickListener(this);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText(getResources().getString(R.string.text_commplete));
		right_btn.setEnabled(true);
		tTitle.setText(getResources().getString(R.string.text_edit_player_member));
		tv_delete_user.setOnClickListener(this);
		// The launching intent must carry extras, because getExtras() is dereferenced directly
		// here.
		member = (Member) getIntent().getExtras().getSerializable("member");
		if (member!=null) {
			eName.setText(member.getName());
		}
		eName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field disables the complete button, so a blank name cannot be submitted
				// from the title bar.
				if (StringUtils.isEmpty(s.toString())) {
					right_btn.setEnabled(false);
				}else {
					right_btn.setEnabled(true);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		MemberDAO dao = new MemberDAO(MemberMaintainActivity.this);
		// Snapshot of all stored members, taken once here and used only for the duplicate-name
		// check on save.
		datas = dao.query();
	}

	@Override
	public void onClick(View v) {
		MemberDAO dao = new MemberDAO(MemberMaintainActivity.this);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.titlebar_right_btn:
			// Saving needs a non-empty name that differs from the current one; an unchanged name
			// does nothing and leaves the screen open.
			if (!StringUtils.isEmpty(eName.getText().toString()) && !member.getName().equals(eName.getText().toString())) {
				Member m = new Member();
				m.setName(eName.getText().toString());
				// Keeping the original id makes the update rename the existing row instead of
				// adding a new one.
				m.setId(member.getId());
				// a name that already exists is not saved
				for (Member temp : datas) {
					if (eName.getText().toString().equals(temp.getName())) {
						// Returning skips update, setResult and finish, leaving the page open with
						// the rejected name still in the field.
						return;
					}
				}
				dao.update(m);
				setResult(Activity.RESULT_OK);
				finish();
			}
			
			break;
		case R.id.tv_delete_user:
			dao.delete(member);
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}
	}
}
