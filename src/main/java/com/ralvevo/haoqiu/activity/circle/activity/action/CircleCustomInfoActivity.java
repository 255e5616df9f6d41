/*
 * Lets the user build a list of custom form fields (free-text, single-choice and multi-choice
 * questions) and returns it to the caller. Each field is an inflated block in one container,
 * tagged with its OptionTypeEnum, and that tag decides how the block is labelled, wired and read
 * back. On start, blocks are rebuilt from the list passed by startIntentActivity and filled from
 * it by position; once the user adds a block, that filling stops. Every edit, add and delete
 * reruns a check that enables confirm only when each title and option field is non-empty, and
 * confirm reads the views back into ActivityDisplayOption objects.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.valralia.tf.cctools.ActivityDisplayOption;
import cn.com.valralia.tf.cctools.NecessaryEnum;
import cn.com.valralia.tf.cctools.OptionTypeEnum;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CircleCustomInfoActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Option-row container of the most recently inflated single-choice block; addSingleItemView
	 * fills whatever this points to, so it must run right after addSingleViewItem.
	 */
	private LinearLayout ll_contact_container;
	/**
	 * Same role as ll_contact_container, for the most recent multi-choice block.
	 */
	private LinearLayout ll_contact_container2;
	/**
	 * addHotelNameView holds every field block in display order; the other three are the add
	 * buttons.
	 */
	private LinearLayout addHotelNameView, addEdit, addSingleSelect,
			addDoubleSelect;
	/**
	 * Extra key shared by startIntentActivity and getIntentData.
	 */
	private static final String CIRCLE_CUSTOM = "listOption";
	private List<ActivityDisplayOption> listOption;
	private TextView mTvTitle, mTvConfirm;
	private ImageView mIvBack;
	protected String[] education_input = null;
	/**
	 * True only during the initial rebuild; the first add click clears it for good so
	 * setHotelViewData stops overwriting blocks by index.
	 */
	private boolean isSetViewData = true;
	private ScrollView scroll_contact;
	/**
	 * Scratch list rebuilt by each checkIsHasData call, holding every title and option field that
	 * must be non-empty.
	 */
	private List<TextView> listTextView = new ArrayList<TextView>();
	protected int textHasData = 0;
	private ActivityDisplayOption displayOption;
	private List<String> option;
	/**
	 * Result sent back on confirm; getHotelViewData appends one entry per block.
	 */
	private List<ActivityDisplayOption> disPListOption = new ArrayList<ActivityDisplayOption>();
	/**
	 * Cleared on each setHotelViewData iteration, so it holds at most the last block's option.
	 */
	private List<ActivityDisplayOption> singList = new ArrayList<ActivityDisplayOption>();
	private List<ActivityDisplayOption> doubleList = new ArrayList<ActivityDisplayOption>();

	/**
	 * Request code the caller sees in onActivityResult.
	 */
	private static final int LIST_OPTION = 40;

	/**
	 * The cast requires the runtime list to implement Serializable, otherwise it throws
	 * ClassCastException before the activity starts.
	 */
	public static void startIntentActivity(
			Activity context, List<ActivityDisplayOption> displayListOption) {
		Intent intent = new Intent(context, CircleCustomInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(CIRCLE_CUSTOM, (Serializable) displayListOption);
		intent.putExtras(bundle);
		context.startActivityForResult(intent, LIST_OPTION);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_custom_info_activity);
		// Must run before initView, which rebuilds blocks from listOption.
		getIntentData();
		initView();
	}

	private void getIntentData() {
		Object obj = getIntent() != null ? getIntent()
				.getSerializableExtra(CIRCLE_CUSTOM) : "";
		listOption = (List<ActivityDisplayOption>) obj;
		// No extra means an empty list, so initView builds nothing and later size() calls stay
		// valid.
		if (listOption == null) {
			listOption = new ArrayList<ActivityDisplayOption>();
		}
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.back);
		mTvTitle = (TextView) findViewById(R.id.center_text);
		scroll_contact = (ScrollView) findViewById(R.id.scroll_contact);
		addHotelNameView = (LinearLayout) findViewById(R.id.ll_contact_container);
		addEdit = (LinearLayout) findViewById(R.id.ll_add_edit);
		addSingleSelect = (LinearLayout) findViewById(R.id.ll_add_single_select);
		addDoubleSelect = (LinearLayout) findViewById(R.id.ll_add_double_select);
		mTvConfirm = (TextView) findViewById(R.id.tv_circle_release);

		mTvTitle.setText(R.string.text_custom_title);
		mTvTitle.setVisibility(View.VISIBLE);
		mIvBack.setVisibility(View.VISIBLE);

		addEdit.setOnClickListener(this);
		addSingleSelect.setOnClickListener(this);
		addDoubleSelect.setOnClickListener(this);
		mTvConfirm.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		// Example: [INPUT "Name", RADIO "Size" with S, M, L] yields an edit block, then a
		// single-choice block whose three rows come from addSingleItemView; no blank rows are
		// added because the list is non-empty and isAddClick is false.
		if (listOption != null && listOption.size() > 0) {
			for (int i = 0; i < listOption.size(); i++) {
				if (listOption.get(i).getOptionType() == OptionTypeEnum.INPUT) {
					addEditViewItem(OptionTypeEnum.INPUT);
				} else if (listOption.get(i).getOptionType() == OptionTypeEnum.RADIO) {
					addSingleViewItem(OptionTypeEnum.RADIO, false);
					addSingleItemView();
				} else {
					addDoubleViewItem(OptionTypeEnum.SELECT, false);
					addDoubleItemView();
				}

			}
		}
	}

	/**
	 * 填写key
	 */
	private void addEditViewItem(OptionTypeEnum optionType) {
		View childView = View.inflate(this, R.layout.item_circle_edit_layout,
				null);
		EditText et_contact_name = (EditText) childView
				.findViewById(R.id.et_contact_name);
		setEditStyle(et_contact_name, optionType);
		childView.setTag(optionType);
		addHotelNameView.addView(childView);
		sortHotelViewItem(optionType);
	}

	/**
	 * 单选
	 */
	private void addSingleViewItem(final OptionTypeEnum optionType,
			boolean isAddClick) {
		View childView = View.inflate(this, R.layout.item_circle_single_layout,
				null);
		final EditText et_contact_name = (EditText) childView
				.findViewById(R.id.et_contact_name);
		ll_contact_container = (LinearLayout) childView
				.findViewById(R.id.ll_contact_container);

		// New blocks start with two blank rows, the minimum that childAtItemView's delete rule
		// keeps.
		if (listOption.size() == 0 || isAddClick) {
			for (int i = 0; i < 2; i++) {
				addChildAtItemView(ll_contact_container, optionType);
				setConfirmState();
			}
		}
		setEditStyle(et_contact_name, optionType);
		childView.setTag(optionType);
		addHotelNameView.addView(childView);
		sortHotelViewItem(optionType);

	}

	/**
	 * 多选
	 */
	private void addDoubleViewItem(final OptionTypeEnum optionType,
			boolean isAddClick) {
		View childView = View.inflate(this, R.layout.item_circle_double_layout,
				null);
		final EditText et_contact_name = (EditText) childView
				.findViewById(R.id.et_contact_name);
		ll_contact_container2 = (LinearLayout) childView
				.findViewById(R.id.ll_contact_container);
		if (listOption.size() == 0 || isAddClick) {
			for (int i = 0; i < 2; i++) {
				addChildAtItemView(ll_contact_container2, optionType);
				setConfirmState();
			}
		}
		setEditStyle(et_contact_name, optionType);
		childView.setTag(optionType);
		addHotelNameView.addView(childView);
		sortHotelViewItem(optionType);
	}

	/**
	 * 添加hotel子item
	 */
	private void addChildAtItemView(LinearLayout ll_contact_container,
			OptionTypeEnum optionType) {
		View childView = View.inflate(this, R.layout.item_circle_add_view,
				null);
		EditText et_custom = (EditText) childView.findViewById(R.id.et_custom);
		setEditStyle(et_custom, optionType);
		ll_contact_container.addView(childView);

		// Renumbers hints and rewires delete icons for every row, since the count just changed.
		childAtItemView(ll_contact_container, optionType);
		// The new row is empty, so confirm must be disabled until it is filled.
		setConfirmState();

	}

	private void addChildAtItemView(LinearLayout ll_contact_container,
			OptionTypeEnum optionType, String title) {
		View childView = View.inflate(this, R.layout.item_circle_add_view,
				null);
		EditText et_custom = (EditText) childView.findViewById(R.id.et_custom);
		// Text is set before the watcher is attached, so prefilling does not trigger
		// checkIsHasData.
		et_custom.setText(title);
		setEditStyle(et_custom, optionType);
		ll_contact_container.addView(childView);

		childAtItemView(ll_contact_container, optionType);
	}

	private void childAtItemView(
			final LinearLayout ll_contact_container,
			final OptionTypeEnum optionType) {
		for (int i = 0; i < ll_contact_container.getChildCount(); i++) {
			final View itemChildAt = ll_contact_container.getChildAt(i);
			ImageView iv_delete_item = (ImageView) itemChildAt
					.findViewById(R.id.iv_delete_item);
			EditText et_custom = (EditText) itemChildAt
					.findViewById(R.id.et_custom);
			// Hints read Option 1, Option 2, … by current position.
			et_custom.setHint(getString(R.string.text_circle_item, i + 1));
			iv_delete_item
					.setVisibility(ll_contact_container.getChildCount() > 2 ? View.VISIBLE
							: View.GONE);
			// The listener is replaced on every call, so each row's closure refers to its own
			// view.
			iv_delete_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ll_contact_container.removeView(itemChildAt);
					for (int k = 0; k < ll_contact_container.getChildCount(); k++) {
						View itemChildAtChild = ll_contact_container
								.getChildAt(k);
						ImageView iv_delete_item = (ImageView) itemChildAtChild
								.findViewById(R.id.iv_delete_item);
						iv_delete_item
								.setVisibility(ll_contact_container
										.getChildCount() > 2 ? View.VISIBLE
										: View.GONE);
						// Runs once per remaining row; each run recomputes the whole form, so the
						// last result decides the confirm state.
						checkIsHasData(addHotelNameView, optionType);
					}

				}
			});
		}
	}

	/**
	 * 设置hotel中的item
	 */
	private void sortHotelViewItem(OptionTypeEnum optionType) {
		// Every block is relabelled and rewired each time any block is added, so numbering follows
		// position.
		setViewData(optionType);
		if (isSetViewData)
			setHotelViewData(optionType);
	}

	private void setViewData(final OptionTypeEnum optionType) {
		for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
			final View childAt = addHotelNameView.getChildAt(i);
			TextView tv_which_name = (TextView) childAt
					.findViewById(R.id.tv_which_name);
			ImageView iv_delete_contact = (ImageView) childAt
					.findViewById(R.id.iv_delete_contact);
			final TextView tv_input = (TextView) childAt
					.findViewById(R.id.tv_input);
			// Tags are enum constants, so identity comparison is enough.
			if (childAt.getTag() == OptionTypeEnum.INPUT) {
				tv_which_name.setText(getString(R.string.text_circle_custom_edit, i + 1));
			} else if (childAt.getTag() == OptionTypeEnum.RADIO) {
				tv_which_name.setText(getString(R.string.text_circle_custom_single, i + 1));
				final LinearLayout ll_contact_container = (LinearLayout) childAt
						.findViewById(R.id.ll_contact_container);
				TextView tv_add_contact = (TextView) childAt
						.findViewById(R.id.tv_add_contact);
				// Uses this block's own container, not the ll_contact_container field, so the
				// button adds rows to the block it belongs to.
				tv_add_contact.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						addChildAtItemView(ll_contact_container, OptionTypeEnum.RADIO);
					}
				});
			} else {
				tv_which_name.setText(getString(R.string.text_circle_custom_double, i + 1));
				final LinearLayout ll_contact_container = (LinearLayout) childAt
						.findViewById(R.id.ll_contact_container);
				TextView tv_add_contact = (TextView) childAt
						.findViewById(R.id.tv_add_contact);
				tv_add_contact.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						addChildAtItemView(ll_contact_container,
								OptionTypeEnum.SELECT);
					}
				});
			}
			iv_delete_contact.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing a block shifts later positions; checkIsHasData relabels them and
					// rechecks completeness.
					addHotelNameView.removeView(childAt);
					checkIsHasData(addHotelNameView, optionType);
				}
			});
			tv_input.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// getHotelViewData records the field as required only when this text equals
					// the literal 必填.
					education_input = getResources().getStringArray(
							R.array.circle_custom);
					NumSelectDialog dialog = new NumSelectDialog(
							CircleCustomInfoActivity.this, tv_input);
					dialog.setNums(education_input);
					dialog.setCurrentItem(0);
					dialog.setOnSelectNumListener(0, new OnSelectNumListener() {
						@Override
						public void onSelectNum(int type, int[] selectNums) {
							// Only selector 0 was registered above, so only type 0 is handled;
							// selectNums[0] indexes education_input.
							if (type == 0) {
								String educationstr = education_input[selectNums[0]];
								tv_input.setText(educationstr);
							}
						}
					});
					dialog.show();

				}
			});
		}
	}

	private void setHotelViewData(final OptionTypeEnum optionType) {
		for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
			EditText et_contact_name = (EditText) addHotelNameView
					.getChildAt(i).findViewById(R.id.et_contact_name);
			TextView tv_input = (TextView) addHotelNameView.getChildAt(i)
					.findViewById(R.id.tv_input);
			// Block i is matched to listOption.get(i). This holds during the rebuild because
			// blocks are added in listOption order and this runs after each one, so the k-th pass
			// sees exactly k blocks.
			et_contact_name.setText(listOption.size() > 0 ? listOption.get(i)
					.getTitle() : "");
			if (listOption.size() > 0
					&& listOption.get(i).getNecessary() == NecessaryEnum.YES) {
				tv_input.setText("必填");
			} else if (listOption.size() > 0
					&& listOption.get(i).getNecessary() == NecessaryEnum.NO) {
				tv_input.setText("非必填");
			}
			// Both lists are cleared on every iteration, so after the loop only the last block
			// (the one just added) can be in singList or doubleList.
			if (doubleList.size() > 0) {
				doubleList.clear();
			}
			if (singList.size() > 0) {
				singList.clear();
			}
			if (listOption.get(i).getOptionType() == OptionTypeEnum.RADIO) {
				singList.add(listOption.get(i));
			} else if (listOption.get(i).getOptionType() == OptionTypeEnum.SELECT) {
				doubleList.add(listOption.get(i));
			}
		}
	}

	/**
	 * Adds one prefilled row per saved option string into the block just created by
	 * addSingleViewItem.
	 */
	private void addSingleItemView() {
		if (singList.size() > 0 && ll_contact_container != null) {
			for (int i = 0; i < singList.size(); i++) {
				for (int j = 0; j < singList.get(i).getOption().size(); j++) {
					addChildAtItemView(ll_contact_container,
							OptionTypeEnum.RADIO, singList.get(i).getOption()
									.get(j));
				}
			}
		}
	}

	/**
	 * Multi-choice counterpart of addSingleItemView, filling ll_contact_container2.
	 */
	private void addDoubleItemView() {
		if (doubleList.size() > 0 && ll_contact_container2 != null) {
			for (int i = 0; i < doubleList.size(); i++) {
				for (int j = 0; j < doubleList.get(i).getOption().size(); j++) {
					addChildAtItemView(ll_contact_container2,
							OptionTypeEnum.SELECT, doubleList.get(i)
									.getOption().get(j));
				}
			}
		}
	}

	/**
	 * 获取hotel中的View item
	 */
	private void getHotelViewData() {
		// Each call starts from an empty option list.
		if (option == null) {
			option = new ArrayList<String>();
		} else {
			option.clear();
		}
		for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
			// A fresh object per block, so entries in disPListOption are independent.
			displayOption = new ActivityDisplayOption();
			EditText et_contact_name = (EditText) addHotelNameView
					.getChildAt(i).findViewById(R.id.et_contact_name);
			TextView tv_input = (TextView) addHotelNameView.getChildAt(i)
					.findViewById(R.id.tv_input);
			if (addHotelNameView.getChildAt(i).getTag() == OptionTypeEnum.INPUT) {
				if (tv_input.getText().toString().equals("必填")) {
					displayOption.setNecessary(NecessaryEnum.YES);
				} else {
					displayOption.setNecessary(NecessaryEnum.NO);
				}
				// Keeps the id of an existing option whose title equals this block's non-empty
				// title; the last match wins, and an empty or new title leaves the id unset.
				for (int j = 0; j < listOption.size(); j++) {
					if (!TextUtils.isEmpty(et_contact_name.getText()
							.toString())) {
						if (et_contact_name.getText().toString()
								.equals(listOption.get(j).getTitle())) {
							displayOption.setOptionId(listOption.get(j)
									.getOptionId());
						}
					}
				}
				displayOption.setTitle(et_contact_name.getText().toString());
				displayOption.setOptionType(OptionTypeEnum.INPUT);
			} else if (addHotelNameView.getChildAt(i).getTag() == OptionTypeEnum.RADIO) {
				// A new list per block; reusing one would make every choice block share and
				// accumulate the same strings.
				option = new ArrayList<String>();
				for (int j = 0; j < listOption.size(); j++) {
					if (!TextUtils.isEmpty(et_contact_name.getText()
							.toString())) {
						if (et_contact_name.getText().toString()
								.equals(listOption.get(j).getTitle())) {
							displayOption.setOptionId(listOption.get(j)
									.getOptionId());
						}
					}
				}
				displayOption.setTitle(et_contact_name.getText().toString());
				if (tv_input.getText().toString().equals("必填")) {
					displayOption.setNecessary(NecessaryEnum.YES);
				} else {
					displayOption.setNecessary(NecessaryEnum.NO);
				}
				LinearLayout ll_contact_container = (LinearLayout) addHotelNameView
						.getChildAt(i).findViewById(R.id.ll_contact_container);
				for (int j = 0; j < ll_contact_container.getChildCount(); j++) {
					EditText et_custom = (EditText) ll_contact_container
							.getChildAt(j).findViewById(R.id.et_custom);
					option.add(et_custom.getText().toString());
					// Set inside the loop, but it is the same list reference, so the final object
					// holds every row's text in order.
					displayOption.setOption(option);
					displayOption.setOptionType(OptionTypeEnum.RADIO);
				}
			} else {
				option = new ArrayList<String>();
				for (int j = 0; j < listOption.size(); j++) {
					if (!TextUtils.isEmpty(et_contact_name.getText()
							.toString())) {
						if (et_contact_name.getText().toString()
								.equals(listOption.get(j).getTitle())) {
							displayOption.setOptionId(listOption.get(j)
									.getOptionId());
						}
					}
				}
				displayOption.setTitle(et_contact_name.getText().toString());
				if (tv_input.getText().toString().equals("必填")) {
					displayOption.setNecessary(NecessaryEnum.YES);
				} else {
					displayOption.setNecessary(NecessaryEnum.NO);
				}
				LinearLayout ll_contact_container = (LinearLayout) addHotelNameView
						.getChildAt(i).findViewById(R.id.ll_contact_container);
				for (int j = 0; j < ll_contact_container.getChildCount(); j++) {
					EditText et_custom = (EditText) ll_contact_container
							.getChildAt(j).findViewById(R.id.et_custom);
					option.add(et_custom.getText().toString());
					displayOption.setOption(option);
					displayOption.setOptionType(OptionTypeEnum.SELECT);
				}
			}
			// Appends one entry per block, in on-screen order.
			disPListOption.add(displayOption);
		}
	}

	/**
	 * 检查hotel中的textView中的内容是否为空
	 */
	private void checkIsHasData(LinearLayout linearLayout,
			final OptionTypeEnum optionType) {
		// Recomputes from scratch, so the result depends only on the current views.
		listTextView.clear();
		textHasData = 0;
		for (int j = 0; j < linearLayout.getChildCount(); j++) {
			EditText et_contact_name = (EditText) linearLayout.getChildAt(j)
					.findViewById(R.id.et_contact_name);
			TextView tv_which_name = (TextView) linearLayout.getChildAt(j)
					.findViewById(R.id.tv_which_name);
			if (linearLayout.getChildAt(j).getTag() == OptionTypeEnum.INPUT) {
				tv_which_name.setText(getString(R.string.text_circle_custom_edit, j + 1));
			} else if (linearLayout.getChildAt(j).getTag() == OptionTypeEnum.RADIO) {
				LinearLayout ll_contact_container = (LinearLayout) linearLayout
						.getChildAt(j).findViewById(R.id.ll_contact_container);
				// Option hints are renumbered here too, since a row may have been deleted from the
				// middle.
				for (int k = 0; k < ll_contact_container.getChildCount(); k++) {
					EditText et_custom = (EditText) ll_contact_container
							.getChildAt(k).findViewById(R.id.et_custom);
					et_custom.setHint(getString(R.string.text_circle_item, k + 1));
					listTextView.add(et_custom);
				}
				tv_which_name.setText(getString(R.string.text_circle_custom_single, j + 1));
			} else {
				LinearLayout ll_contact_container = (LinearLayout) linearLayout
						.getChildAt(j).findViewById(R.id.ll_contact_container);
				for (int k = 0; k < ll_contact_container.getChildCount(); k++) {
					EditText et_custom = (EditText) ll_contact_container
							.getChildAt(k).findViewById(R.id.et_custom);
					et_custom.setHint(getString(R.string.text_circle_item, k + 1));
					listTextView.add(et_custom);
				}
				tv_which_name.setText(getString(R.string.text_circle_custom_double, j + 1));
			}
			// The title of every block counts; the required/optional text is not checked.
			listTextView.add(et_contact_name);
		}

		// Example: one single-choice block titled "Size" with rows "S" and "" gives three fields,
		// two filled, so confirm stays disabled.
		for (int i = 0; i < listTextView.size(); i++) {
			if (!TextUtils.isEmpty(listTextView.get(i).getText().toString())) {
				textHasData = textHasData + 1;
			}
		}
		mTvConfirm
				.setBackgroundResource(textHasData == listTextView.size() ? R.color.color_249df3
						: R.color.color_dbdbdb);
		mTvConfirm.setEnabled(textHasData == listTextView.size() ? true : false);
	}

	private void postScroll() {
		// Posted so the scroll runs after the newly added block has been laid out; scrolling at
		// once would stop short of it.
		scroll_contact.post(new Runnable() {
			@Override
			public void run() {
				scroll_contact.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes without setResult, so the caller gets RESULT_CANCELED.
		case R.id.back:
			finish();
			break;
		case R.id.ll_add_edit:
			// Cleared before adding, so setHotelViewData does not fill the new block from
			// listOption by index.
			isSetViewData = false;
			// The new block is empty, so confirm is disabled before it appears.
			setConfirmState();
			addEditViewItem(OptionTypeEnum.INPUT);
			postScroll();
			break;
		case R.id.ll_add_single_select:
			isSetViewData = false;
			setConfirmState();
			addSingleViewItem(OptionTypeEnum.RADIO, true);
			postScroll();
			break;
		case R.id.ll_add_double_select:
			isSetViewData = false;
			setConfirmState();
			addDoubleViewItem(OptionTypeEnum.SELECT, true);
			postScroll();
			break;
		case R.id.tv_circle_release:// 确定
			// Reads all blocks into disPListOption, which is returned under "optionList" with
			// RESULT_OK.
			getHotelViewData();
			Intent intent = new Intent();
			intent.putExtra("optionList", (Serializable) disPListOption);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		}
	}

	/**
	 * Grey, disabled state used whenever some field is known to be empty.
	 */
	private void setConfirmState() {
		mTvConfirm.setBackgroundResource(R.color.color_dbdbdb);
		mTvConfirm.setEnabled(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void setEditStyle(final EditText editText,
			final OptionTypeEnum optionType) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text may complete the form, so a full check runs; empty text means at
				// least one field is blank, so confirm is disabled without scanning.
				if (!TextUtils.isEmpty(s)) {
					checkIsHasData(addHotelNameView, optionType);
				} else {
					setConfirmState();
				}

			}
		});
	}

}
