/*
 * Shows a grid of album image URLs passed in the "list" extra. In edit mode, the coach or user can
 * add photos picked in AlbumActivity1 or delete selected ones, with one request per photo.
 * edit_add switches between add mode and delete-selection mode and is passed on to GalleryAdapter.
 * A batch is driven by excute_times as a countdown. The first request starts in onActivityResult
 * or onClick, and each afterProcess sends the next one until the count reaches zero, then restores
 * the buttons. A member_id above zero selects the user-album request, otherwise the coach-album
 * request is used. Back returns the current list and any new cover.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.GalleryAdapter;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.coach.AlbumImage;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private GridView child_grid;
	private GalleryAdapter adapter;
	private TextView tTitle;
	private TextView right_btn;
	private TextView tv_add_image;// 添加照片
	private Button refresh;
	private ProgressBar running;
	private ArrayList<String> list;

	private static final int COACH_EDIT_ALBUM = 1;
	private static final int USER_EDIT_ALBUM = 2;
	/**
	 * Read from the "edit" extra. When it is false, the screen only displays images, and the edit
	 * and add controls are hidden.
	 */
	private Boolean edit = false;// true修改，false显示
	private ImageView back;
	private String image_cover;
	private String image_data = null, image_delete;
	/**
	 * coach_id and member_id are read only in edit mode. A member_id above zero routes requests to
	 * the user album.
	 */
	private int coach_id;
	private int member_id;
	private boolean edit_add = true; // true为编辑添加照片模式，false为编辑删除照片模式
	/**
	 * Number of items still to send. After each decrement it is also the index of the item being
	 * sent.
	 */
	private int excute_times = 1;
	/**
	 * Local image paths returned by the picker, sent from the last one to the first.
	 */
	private ArrayList<String> path_list = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image);
		tTitle = (TextView) findViewById(R.id.center_text);
		refresh = (Button) findViewById(R.id.refresh);
		running = (ProgressBar) findViewById(R.id.running);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		back.setVisibility(View.VISIBLE);
		child_grid = (GridView) findViewById(R.id.child_grid);
		adapter = new GalleryAdapter(this);
		child_grid.setAdapter(adapter);
		tv_add_image = (TextView) findViewById(R.id.tv_add_image);
		tv_add_image.setOnClickListener(this);
		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setText(getResources().getString(R.string.text_edit));
		right_btn.setVisibility(View.VISIBLE);
		right_btn.setOnClickListener(this);
		// Requires the starting Intent to carry extras.
		edit = getIntent().getExtras().getBoolean("edit");
		if (edit) {// 编辑模式
			tv_add_image.setVisibility(View.VISIBLE);
			coach_id = getIntent().getExtras().getInt("coach_id");
			member_id = getIntent().getExtras().getInt("member_id");
			right_btn.setVisibility(View.VISIBLE);
		} else {// 显示模式
			right_btn.setVisibility(View.GONE);
			tv_add_image.setVisibility(View.GONE);
		}
		String title = getIntent().getExtras().getString("title");
		tTitle.setText(title);
		// A missing or empty "list" extra gives a fresh empty list, so list is never null after
		// this point.
		if (getIntent().getExtras().getStringArrayList("list") != null
				&& getIntent().getExtras().getStringArrayList("list").size() > 0) {
			list = getIntent().getExtras().getStringArrayList("list");
		} else {
			list = new ArrayList<String>();
		}
		adapter.setTv_add_image(tv_add_image);
		adapter.setEdit_add(edit_add);
		adapter.setList(list);
		adapter.notifyDataSetChanged();

		// In edit mode with no photos, the picker opens at once. If it comes back with no data
		// while the list is still empty, onActivityResult finishes the screen.
		if (edit && (list == null || list.size() == 0)) {
			AlbumActivity1.startAlbumActivity1(this, 10, 1);
		}
		// With nothing in the grid, the edit button has nothing to delete, so it is disabled.
		if (list.size() == 0) {
			right_btn.setEnabled(false);
		} else {
			right_btn.setEnabled(true);
		}
		refresh.setOnClickListener(this);
	}

	@Override
	public Object doDataConnection(int taskId, Object... params)
			throws Exception {
		Object obj = null;
		String sessionid = UserManager.getSessionId(GalleryActivity.this);
		if (StringUtils.isEmpty(sessionid)) {
			startActivity(new Intent(GalleryActivity.this, LoginActivity.class));
		}
		switch (taskId) {
		case COACH_EDIT_ALBUM:
			// Only one of the two fields is sent, chosen by the current mode. The other is set to
			// null.
			if (edit_add) {// true为添加， false为删除
				image_delete = null;
			} else {
				image_data = null;
			}
			obj = CoachService.editCoachAlbum(sessionid, coach_id,
					image_delete, image_data);
			break;
		case USER_EDIT_ALBUM:
			if (edit_add) {// true为添加， false为删除
				image_delete = null;
			} else {
				image_data = null;
			}
			obj = CoachService.editUserAlbum(sessionid, image_delete, image_data);
			break;
		default:
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		running.setVisibility(View.GONE);
		switch (taskId) {
		case COACH_EDIT_ALBUM:
			// params[1] holds the server's AlbumImage. A coach upload appends the returned URL to
			// the end of the grid.
			AlbumImage albumImage = (AlbumImage) params[1];
			if (albumImage != null) {
				if (edit_add) {// 添加

					if (!StringUtils.isEmpty(albumImage.getImage_add())) {
						list.add(albumImage.getImage_add());
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (!StringUtils.isEmpty(albumImage.getImage_delete())) {
						// Removes the first entry whose string equals the returned URL.
						list.remove(albumImage.getImage_delete());
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}

			}
			break;
		case USER_EDIT_ALBUM:
			AlbumImage albumImage1 = (AlbumImage) params[1];
			if (albumImage1 != null) {
				if (edit_add) {// 添加
					if (!StringUtils.isEmpty(albumImage1.getImage_cover())) {
						// Kept so onBackPressed can pass the new cover back to the caller.
						image_cover = albumImage1.getImage_cover();
					}
					if (!StringUtils.isEmpty(albumImage1.getImage_add())) {
						// A user upload inserts the returned URL at the front of the grid instead
						// of the end.
						list.add(0, albumImage1.getImage_add());
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (!StringUtils.isEmpty(albumImage1.getImage_delete())) {
						list.remove(albumImage1.getImage_delete());
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Continues the batch after each request. Example: three picked paths are handled as follows.
	 * onActivityResult sends index 2 and leaves excute_times at 2. afterProcess then sends index 1
	 * and then index 0. The next afterProcess sees 0 and takes the finishing branch.
	 */
	@Override
	public void afterProcess(int taskId, Object... params) {
		super.afterProcess(taskId, params);
		if (excute_times > 0) {// 还没执行完，继续执行
			right_btn.setEnabled(false);
			if (edit_add) {// 添加模式
				excute_times--;
				image_delete = null;
				image_data = MyBitmapUtils
						.getCompressedBase64Image(path_list.get(excute_times));
				if (image_data != null && image_data.length() > 0) {
					if (member_id > 0) {
						right_btn.setEnabled(false);
						running.setVisibility(View.VISIBLE);
						run(USER_EDIT_ALBUM);
					} else {
						right_btn.setEnabled(false);
						running.setVisibility(View.VISIBLE);
						run(COACH_EDIT_ALBUM);
					}
				} else {// 压缩失败，跳过继续下一张
					// When compression gives nothing, this moves straight to the next path without
					// a request. The recursion goes no deeper than the number of remaining paths.
					afterProcess(taskId, params);
				}
			} else {// 删除模式
				excute_times--;
				image_data = null;
				// Looks up the URL through the adapter's selected positions, using the current
				// countdown index.
				image_delete = list.get(adapter.getSelectItems()
						.get(excute_times));
				if (image_delete != null && image_delete.length() > 0) {
					if (member_id > 0) {
						right_btn.setEnabled(false);
						running.setVisibility(View.VISIBLE);
						run(USER_EDIT_ALBUM);
					} else {
						right_btn.setEnabled(false);
						running.setVisibility(View.VISIBLE);
						run(COACH_EDIT_ALBUM);
					}
				}
			}
		} else {// 执行完了
			image_data = null;
			image_delete = null;
			right_btn.setEnabled(true);
			tv_add_image.setEnabled(true);
			// The selection is cleared before the delete label below reads its size, so that label
			// shows zero.
			adapter.mSelectArray.clear();
			adapter.notifyDataSetChanged();
			if (!edit_add) {// false为编辑删除照片模式，true为编辑添加照片模式
				// If photos remain, the screen stays in delete mode. Once the grid is empty, it
				// returns to add mode.
				if (adapter.getCount() > 0) {
					tv_add_image.setText(getResources().getString(
							R.string.text_deal_with_photo_delete,
							adapter.mSelectArray.size()));// 删除照片
				} else {
					edit_add = true;
					right_btn.setText(getResources().getString(
							R.string.text_edit));
					back.setVisibility(View.VISIBLE);
					tv_add_image.setText(getResources().getString(
							R.string.text_add_topic_photo));
				}
			} else {
				edit_add = true;
				right_btn.setText(getResources().getString(R.string.text_edit));
				back.setVisibility(View.VISIBLE);
				tv_add_image.setText(getResources().getString(
						R.string.text_add_topic_photo));
			}
		}
	}

	@Override
	public void doProcessError(int taskId, String errorMessage) {
		super.doProcessError(taskId, errorMessage);
		ToastUtil.show(GalleryActivity.this, errorMessage);
		running.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.refresh:
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;
		case R.id.titlebar_right_btn:
			// Toggles between the two edit modes. Delete mode hides the back icon, so the user
			// leaves it with the cancel button.
			tv_add_image.setEnabled(true);
			if (edit_add) {// true为编辑添加照片模式
				edit_add = false;
				right_btn
						.setText(getResources().getString(R.string.text_cancel));
				adapter.mSelectArray.clear();
				back.setVisibility(View.GONE);
				tv_add_image.setText(getResources().getString(
						R.string.text_delete_message));
			} else {// false为编辑删除照片模式
				edit_add = true;
				right_btn.setText(getResources().getString(R.string.text_edit));
				back.setVisibility(View.VISIBLE);
				tv_add_image.setText(getResources().getString(
						R.string.text_add_topic_photo));
			}
			adapter.setEdit_add(edit_add);
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_add_image:
			adapter.setEdit_add(edit_add);
			if (edit_add) {// true为编辑添加照片模式
				AlbumActivity1.startAlbumActivity1(this, 10, 1);
			} else {// false为编辑删除照片模式
				// Starts the delete batch with the last selected position. The rest are sent
				// through afterProcess.
				if (adapter.getSelectItems().size() > 0) {
					// Both buttons stay disabled until afterProcess reaches zero and enables them
					// again.
					tv_add_image.setEnabled(false);
					right_btn.setEnabled(false);
					excute_times = adapter.getSelectItems().size();
					excute_times--;
					image_delete = list.get(adapter.getSelectItems().get(
							excute_times));
					if (member_id > 0) {// 用户
						running.setVisibility(View.VISIBLE);
						run(USER_EDIT_ALBUM);
					} else {// 教练
						running.setVisibility(View.VISIBLE);
						run(COACH_EDIT_ALBUM);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			tv_add_image.setEnabled(true);
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						// Reads the picked paths from the "path" extra. An empty list makes
						// get(-1) throw, and the catch below absorbs it.
						path_list = data.getStringArrayListExtra("path");
						edit_add = true;
						excute_times = path_list.size();
						excute_times--;
						// The first upload is compressed here. Later ones are compressed in
						// afterProcess.
						image_data = MyBitmapUtils
								.getCompressedBase64Image(path_list
										.get(excute_times));
						if (member_id > 0) {// 用户
							running.setVisibility(View.VISIBLE);
							run(USER_EDIT_ALBUM);
						} else {// 教练
							running.setVisibility(View.VISIBLE);
							run(COACH_EDIT_ALBUM);
						}
					} else {
						// If the picker returns no data and the album is still empty, the screen
						// closes with RESULT_OK.
						if (list == null || list.size() == 0) {
							setResult(Activity.RESULT_OK);
							finish();
						}
					}
				} else {// 取消编辑
					tv_add_image.setEnabled(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Zeroing the countdown means a request still returning finishes the batch instead of
		// sending another.
		excute_times = 0;
		Intent data = new Intent();
		// The caller receives the possibly edited list, and the cover only when an upload returned
		// one.
		data.putStringArrayListExtra("list", list);
		if (!StringUtils.isEmpty(image_cover)) {
			data.putExtra("image_cover", image_cover);
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
