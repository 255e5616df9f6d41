/*
 * Edits the user's tags as toggle checkboxes in a FlowLayout. The incoming "user_tag" selection is
 * kept in selectTagList. Once the full list is loaded, addChildToFlowLayout draws every selected
 * tag as a checked box, then one page of at most GROUP_SIZE unselected tags, then a spacer view.
 * Before each redraw (next page, custom tag) and on save, the checked boxes are read back into
 * selectTagList, and the final spacer child is skipped. groupNumber and tagAllDisplayed drive the
 * paging, and save returns the selection joined with commas as "my_tag".
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.FlowLayout;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

public class UserTagModifyActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton user_tag_back; // 返回按钮
	private TextView user_tag_save; // 保存按钮
	private FlowLayout user_tag_display; // 流式布局，显示全部标签
	private LinearLayout user_tag_custom; // 自定义标签
	private LinearLayout user_tag_next; // 加载下一批标签
	private static final int GROUP_SIZE = 30; // 每批显示标签数量
	private static final int USER_ALL_TAG = 0x01;
	private ArrayList<String> allTagList; // 全部标签列表
	private ArrayList<String> selectTagList; // 选择标签列表
	/**
	 * The raw split of the incoming extra; selectTagList is built from it once in onCreate.
	 */
	private String selectTag[];
	private String newUserTag;
	/**
	 * Zero-based page index into the unselected tags: page n covers indexes 30n to 30n+29.
	 */
	private int groupNumber = 0; // 每批显示标签组号
	/**
	 * Set by addChildToFlowLayout when the current page reaches the end, so the next "next" press
	 * wraps back to page 0.
	 */
	private boolean tagAllDisplayed = false; // 全部标签是否显示完毕
	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user_tag_modify);
		// An empty extra splits into [""], and that empty entry is skipped when the boxes are
		// drawn.
		selectTag = getIntent().getExtras().getString("user_tag").split(",");
		selectTagList = new ArrayList<String>();
		Collections.addAll(selectTagList, selectTag);
		initializeView();
		run(USER_ALL_TAG);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void initializeView() {
		user_tag_display = (FlowLayout) findViewById(R.id.user_tag_display);
		user_tag_back = (ImageButton) findViewById(R.id.user_tag_back);
		user_tag_back.setOnClickListener(this);
		user_tag_save = (TextView) findViewById(R.id.user_tag_save);
		user_tag_save.setOnClickListener(this);
		user_tag_custom = (LinearLayout) findViewById(R.id.user_tag_custom);
		user_tag_custom.setOnClickListener(this);
		user_tag_next = (LinearLayout) findViewById(R.id.user_tag_next);
		user_tag_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_tag_back:
			finish();
			break;
		case R.id.user_tag_save:

			int checkedTagNum = user_tag_display.getChildCount();
			// Before the list loads the flow layout has not been filled, so the incoming selection
			// is kept and returned as it was.
			if (allTagList != null) {
				selectTagList.clear();
			}
			// 最后一个子视图是底部占位View，不是CheckBox
			for (int i = 0; i < checkedTagNum - 1; i++) {
				CheckBox checkedTagbox = (CheckBox) user_tag_display
						.getChildAt(i);
				if (checkedTagbox.isChecked()) {
					selectTagList.add(checkedTagbox.getText().toString());
				}
			}
			String my_tag = "";
			for (int i = 0; i < selectTagList.size(); i++) {
				my_tag = my_tag + selectTagList.get(i) + ",";
			}
			if (my_tag.length() > 0) {
				my_tag = my_tag.substring(0, my_tag.length() - 1);
			}
			Intent data = new Intent();
			data.putExtra("my_tag", my_tag);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.user_tag_custom:
			CustomTagDialog ctd = new CustomTagDialog(this);
			ctd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			ctd.show();
			break;
		case R.id.user_tag_next:
			if (allTagList == null) {
				break;
			}
			int tagNum = user_tag_display.getChildCount();
			selectTagList.clear();
			for (int i = 0; i < tagNum - 1; i++) {
				CheckBox checkedtagbox = (CheckBox) user_tag_display
						.getChildAt(i);
				if (checkedtagbox.isChecked()) {
					selectTagList.add(checkedtagbox.getText().toString());
				}
			}

			// For example, with 70 unselected tags the pages show indexes 0–29, 30–59 and 60–69.
			// The last page sets the flag, and the next press returns to 0. Tags checked on a page
			// move to the checked section, which shortens the unselected list the later pages
			// index into.
			if (tagAllDisplayed) {
				groupNumber = 0;
				tagAllDisplayed = false;
			} else if (!tagAllDisplayed) {
				groupNumber = groupNumber + 1;
			}

			addChildToFlowLayout(selectTagList);
			break;
		default:
			break;
		}
	}

	@Override
	public Object doDataConnection(int action, Object... obj) throws Exception {
		switch (action) {
		case USER_ALL_TAG:
			return UserService.getUserTag();
		default:
			break;
		}
		return null;

	}

	@Override
	@SuppressWarnings("unchecked")
	public void doProcessData(int action, Object... obj) {
		switch (action) {
		case USER_ALL_TAG: {
			// The full tag list is taken from the second result argument; redrawing with the
			// initial selection then shows page 0.
			allTagList = (ArrayList<String>) obj[1];
			addChildToFlowLayout(selectTagList);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void doProcessError(int action, String error) {
		super.doProcessError(action, error);
		ToastUtil.show(this, error);
	}

	@SuppressWarnings("unchecked")
	private void addChildToFlowLayout(ArrayList<String> list) {
		try {
			// Returns before the list has loaded, so calls made earlier draw nothing.
			if (user_tag_display == null || allTagList == null) {
				return;
			} else {
				user_tag_display.removeAllViews();
			}

			ArrayList<String> noSelectTagList = new ArrayList<String>();
			noSelectTagList.addAll(allTagList);
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					String tagMes = list.get(i);
					if (!StringUtils.isEmpty(tagMes)) {
						CheckBox checkedBox = new CheckBox(this);
						checkedBox.setHeight(DataTools.dip2px(this, 27));
						checkedBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						checkedBox
								.setTextColor(getResources().getColorStateList(
										R.color.user_tag_text_color));
						checkedBox.setPadding(DataTools.dip2px(this, 15.0F),
								DataTools.dip2px(this, 4.0F),
								DataTools.dip2px(this, 15.0F),
								DataTools.dip2px(this, 5.0F));
						checkedBox
								.setBackgroundResource(R.drawable.user_tag_check);
						checkedBox.setChecked(true);
						// The filter cuts text set on the box to 15 characters. Save reads
						// getText, so a longer tag comes back cut.
						checkedBox
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										15) });
						checkedBox.setSingleLine();
						checkedBox.setEllipsize(TextUtils.TruncateAt.END);
						checkedBox.setButtonDrawable(new ColorDrawable(0));
						checkedBox.setText(tagMes);
						checkedBox.setGravity(Gravity.CENTER);
						user_tag_display.addView(checkedBox);

						// 从noSelectTagList中删除已经选择的标签
						for (int j = 0; j < noSelectTagList.size(); j++) {
							String noSelectTagMes = noSelectTagList.get(j);
							if (tagMes.equals(noSelectTagMes)) {
								noSelectTagList.remove(j);
								break;
							}
						}
					}
				}
			}
			int tagSize = noSelectTagList.size();
			int showStartTag = 0;
			int showEndTag = 0;
			// The page start can pass the end after tags have been checked. With groupNumber 1 and
			// 25 unselected tags, start 30 and end 25 draw no unchecked boxes and set the flag.
			if (GROUP_SIZE * (groupNumber + 1) >= tagSize) {
				showStartTag = GROUP_SIZE * groupNumber;
				showEndTag = tagSize;
				tagAllDisplayed = true;
			} else if (GROUP_SIZE * (groupNumber + 1) < tagSize) {
				showStartTag = GROUP_SIZE * groupNumber;
				showEndTag = GROUP_SIZE * (groupNumber + 1);
			}
			for (int i = showStartTag; i < showEndTag; i++) {
				CheckBox uncheckedBox = new CheckBox(this);
				uncheckedBox.setHeight(DataTools.dip2px(this, 27));
				uncheckedBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				uncheckedBox.setTextColor(getResources().getColorStateList(
						R.color.user_tag_text_color));
				uncheckedBox.setPadding(DataTools.dip2px(this, 15.0F),
						DataTools.dip2px(this, 4.0F), DataTools.dip2px(this, 15.0F),
						DataTools.dip2px(this, 5.0F));
				uncheckedBox.setBackgroundResource(R.drawable.user_tag_check);
				uncheckedBox.setChecked(false);
				uncheckedBox.setSingleLine();
				uncheckedBox
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								15) });
				uncheckedBox.setEllipsize(TextUtils.TruncateAt.END);
				uncheckedBox.setButtonDrawable(new ColorDrawable(0));
				uncheckedBox.setText(noSelectTagList.get(i));
				uncheckedBox.setGravity(Gravity.CENTER);
				user_tag_display.addView(uncheckedBox);
			}
			// Must stay the last child, because every read-back loop stops at getChildCount() - 1
			// and casts the earlier children to CheckBox.
			View view = new View(this);
			view.setMinimumHeight(DataTools.dip2px(this, 100.0F));
			user_tag_display.addView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dialog for typing a new tag. It reads and writes the enclosing activity's selection and
	 * redraws its flow layout.
	 */
	public class CustomTagDialog extends LOGDialog implements View.OnClickListener {
		private Button custom_tag_cancel;
		private Button custom_tag_confirm;
		private EditText custom_tag_content;
		private Context context;

		public CustomTagDialog(Context context) {
			super(context);
			this.context = context;
		}

		public CustomTagDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.custom_tag);
			custom_tag_cancel = (Button) findViewById(R.id.custom_tag_cancel);
			custom_tag_confirm = (Button) findViewById(R.id.custom_tag_confirm);
			custom_tag_content = (EditText) findViewById(R.id.custom_tag_content);
			custom_tag_content
					.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// Keeps confirm disabled while the field is empty; the confirm handler
							// itself adds whatever text is present.
							if (s.length() > 0) {
								custom_tag_confirm.setEnabled(true);
							} else if (s.length() == 0) {
								custom_tag_confirm.setEnabled(false);
							}
						}
					});
			custom_tag_cancel.setOnClickListener(this);
			custom_tag_confirm.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.custom_tag_cancel:
				this.dismiss();
				break;
			case R.id.custom_tag_confirm:
				newUserTag = custom_tag_content.getText().toString();
				// Reads the current checks first, so that boxes the user toggled survive the
				// redraw.
				if (allTagList != null) {
					int shownNum = user_tag_display.getChildCount();
					selectTagList.clear();
					for (int i = 0; i < shownNum - 1; i++) {
						CheckBox shownBox = (CheckBox) user_tag_display
								.getChildAt(i);
						if (shownBox.isChecked()) {
							selectTagList.add(shownBox.getText().toString());
						}
					}
				}
				// Not checked for duplicates. If the list has not loaded, the tag waits in
				// selectTagList until doProcessData draws it.
				selectTagList.add(newUserTag);
				addChildToFlowLayout(selectTagList);
				this.dismiss();
				break;

			default:
				break;
			}
		}

	}

}
