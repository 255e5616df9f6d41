/*
 * Lets the user build a list of tags and returns it to the caller. The starting tags arrive as the
 * comma-separated "user_tag" extra and go into from_list, which setMyTag draws in my_tag with
 * delete icons. The full tag list is fetched under USER_ALL_TAG, and setAllTag draws it in all_tag
 * with already-chosen tags disabled. Picking a tag, deleting one or typing a new one changes
 * from_list, redraws the views and enables the completion button. That button joins from_list with
 * commas and returns it as "my_tag".
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.MyViewGroup;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserTagActivity extends BaseActivity implements View.OnClickListener {

	private MyViewGroup all_tag;
	private MyViewGroup my_tag;
	private TextView tv_add_tag;
	/**
	 * The chosen tags, kept in order; both the my_tag views and the returned string are built from
	 * it.
	 */
	private List<String> from_list = new ArrayList<String>();
	private static final int USER_ALL_TAG = 0x01;
	/**
	 * Null until the server list arrives, and setAllTag reads it without a check, so every caller
	 * must test it first.
	 */
	private ArrayList<String> all_list;
	private TextView tTitle;
	private TextView right_btn;
	private Button refresh;
	private ProgressBar running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_tag);
		ImageView back=(ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		running=(ProgressBar) findViewById(R.id.running);
		tTitle=(TextView) findViewById(R.id.center_text);
		refresh=(Button) findViewById(R.id.refresh);
		tTitle.setText(getResources().getString(R.string.text_user_select_tag));
		right_btn=(TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setOnClickListener(this);
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setText(getResources().getString(R.string.text_commplete));
		// The button stays disabled until the selection changes, so leaving unchanged sets no
		// result.
		right_btn.setEnabled(false);
		refresh.setOnClickListener(this);
		all_tag = (MyViewGroup) findViewById(R.id.all_tag);
		my_tag = (MyViewGroup) findViewById(R.id.my_tag);
		tv_add_tag = (TextView) findViewById(R.id.tv_add_tag);
		tv_add_tag.setOnClickListener(this);
		// Enabled only in doProcessData, so a custom tag can be typed only once the full list has
		// loaded.
		tv_add_tag.setEnabled(false);
		// For example "golf,swim" gives from_list [golf, swim]; an empty or missing value leaves
		// it empty.
		String myTag = getIntent().getExtras().getString("user_tag");
		if (!StringUtils.isEmpty(myTag)) {
			String[] tags = myTag.split(",");
			for (int i = 0; i <tags.length; i++) {
				from_list.add(tags[i]);
			}
			setMyTag();
		}
		run(USER_ALL_TAG);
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
	public void doProcessData(int action, Object... obj) {
		running.setVisibility(View.GONE);
		// The full tag list is taken from the second result argument.
		all_list = (ArrayList<String>) obj[1];
		setAllTag();
		tv_add_tag.setEnabled(true);
	}

	@Override
	public void doProcessError(int action, String error) {
		super.doProcessError(action, error);
		ToastUtil.show(this, error);
		refresh.setVisibility(View.GONE);
		running.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.titlebar_right_btn:
			// For example [golf, swim] builds "golf,swim," and the trim gives "golf,swim"; an
			// empty list returns "".
			String my_tag="";
			for (int i = 0; i < from_list.size(); i++) {
				my_tag+=from_list.get(i)+",";
			}
			if (my_tag.length()>0) {
				my_tag=my_tag.substring(0, my_tag.length()-1);
			}
			Intent data=new Intent();
			data.putExtra("my_tag", my_tag);
			setResult(RESULT_OK, data);
			finish();
			break;
		// The icon's view tag holds the tag text, and remove drops only the first equal entry.
		// Redrawing all_tag afterwards makes the removed tag selectable again.
		case R.id.iv_delete:
			right_btn.setEnabled(true);
			String item1 = (String) v.getTag();
			from_list.remove(item1);
			setMyTag();
			if (all_list != null) {
				setAllTag();
			}
			break;
		// Only the tapped view is disabled, without a full setAllTag redraw, so the tag cannot be
		// added twice from the list.
		case R.id.text_item:
			right_btn.setEnabled(true);
			String item = (String) v.getTag();
			v.setEnabled(false);
			from_list.add(item);
			setMyTag();
			break;
		case R.id.tv_add_tag:
			final CommonDialog.Builder builder = new CommonDialog.Builder(this);
			View view = LayoutInflater.from(this).inflate(
					R.layout.input_tag, null);
			builder.setContentView(view);
			final CommonDialog myDialog = builder.create();
			ImageView iv_cancel = (ImageView) view
					.findViewById(R.id.iv_cancel);
			iv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					myDialog.dismiss();
				}
			});
			final EditText et_tag = (EditText) view.findViewById(R.id.et_tag);
			Button bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
			bt_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Empty input keeps the dialog open. The text is not checked against
					// from_list, so typing an existing tag adds it a second time.
					if (!StringUtils.isEmpty(et_tag.getText().toString())) {
						from_list.add(et_tag.getText().toString());
						setMyTag();
						myDialog.dismiss();
						right_btn.setEnabled(true);
					}

				}
			});
			myDialog.show();
			break;
		}
	}

	/**
	 * Rebuilds my_tag from from_list. Each row shows the text_my_item label, hides text_item and
	 * wires the delete icon back to onClick.
	 */
	private void setMyTag() {
		my_tag.removeAllViews();
		for (int i = 0; i < from_list.size(); i++) {
			View justifyItem = LayoutInflater.from(this).inflate(
					R.layout.user_tag_item, null);
			View textItem = justifyItem.findViewById(R.id.text_item);
			textItem.setVisibility(View.GONE);
			TextView textMyItem = (TextView) justifyItem.findViewById(R.id.text_my_item);
			textMyItem.setVisibility(View.VISIBLE);
			textMyItem.setText(from_list.get(i));
			ImageView delete = (ImageView) justifyItem
					.findViewById(R.id.iv_delete);
			delete.setVisibility(View.VISIBLE);
			delete.setTag(from_list.get(i));
			delete.setOnClickListener(this);
			my_tag.addView(justifyItem);
		}
	}

	/**
	 * Rebuilds all_tag from all_list using the same row layout, but with text_item shown and the
	 * my-tag label and delete icon hidden.
	 */
	private void setAllTag() {
		all_tag.removeAllViews();
		for (int i = 0; i < all_list.size(); i++) {
			View justifyItem = LayoutInflater.from(this).inflate(
					R.layout.user_tag_item, null);
			TextView textItem = (TextView) justifyItem
					.findViewById(R.id.text_item);
			textItem.setText(all_list.get(i));
			justifyItem.findViewById(R.id.text_item).setVisibility(View.VISIBLE);
			justifyItem.findViewById(R.id.text_my_item).setVisibility(View.GONE);
			justifyItem.findViewById(R.id.iv_delete).setVisibility(View.GONE);
			// Tags already chosen are shown disabled and are not clickable
			if (from_list.contains(all_list.get(i))) {
				textItem.setEnabled(false);
			} else {
				textItem.setEnabled(true);
				textItem.setTag(all_list.get(i));
				textItem.setOnClickListener(this);
			}
			all_tag.addView(justifyItem);
		}
	}
}
