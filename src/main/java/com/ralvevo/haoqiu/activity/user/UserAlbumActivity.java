/*
 * Shows a member's photos in a four-column grid; for the member's own album it also lets the user
 * add photos through a picker and reorder them by long-press drag. Picked files go at the front of
 * display_album and upload one at a time. onActivityResult compresses the last path,
 * run(USER_EDIT_ALBUM) sends it, and doProcessData puts the returned URL at user_album[0].
 * afterProcess then swaps that URL into the grid and queues the next path until execute_times
 * reaches zero. A drag rearranges the adapter's list and sends one order request when the photo is
 * dropped. Deletions arrive by local broadcast, and results go out by local broadcasts and an
 * EventBus event.
 */
package com.ralvevo.haoqiu.activity.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.domain.coach.AlbumImage;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.touch.ItemTouchHelperAdapter;
import com.ralvevo.haoqiu.widget.touch.ItemTouchHelperViewHolder;
import com.ralvevo.haoqiu.widget.touch.OnStartDragListener;
import com.ralvevo.haoqiu.widget.touch.SimpleItemTouchHelperCallback;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lidroid.xutils.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 会员相册管理界面
 */
public class UserAlbumActivity extends BaseActivity implements View.OnClickListener, OnStartDragListener {

	/**
	 * 选择图片请求码
	 */
	private static final int SELECT_PICTURE = 2;

	/**
	 * 移除标记
	 */
	private boolean user_album_delete = false;

	/**
	 * 是否会员本身
	 */
	private boolean myself;

	/**
	 * 移除位置
	 */
	private int removeIndex;

	private ImageButton user_album_back;
	private TextView user_album_title_middle;

	private RecyclerView user_album_recycler;
	/**
	 * The adapter keeps its own list reference, which setUser_album swaps between user_album and
	 * display_album; the grid shows whichever list was set last.
	 */
	private com.ralvevo.haoqiu.activity.user.UserAlbumActivity.UserAlbumManagerAdapter userAlbumManagerAdapter;
	private GridLayoutManager gridLayoutManager;
	private LocalBroadcastManager localBroadcastManager;
	private TextView photo_wall_text;

	/**
	 * 数据是否全部上传成功
	 */
	private boolean uploadAll = true;

	/**
	 * 接口调用次数
	 */
	private int execute_times = 0;

	/**
	 * Incremented in doProcessData for each upload that returns a non-empty URL.
	 */
	private int uploadSuccessCount = 0;

	/**
	 * 上传图片的数据
	 */
	private String image_data = null;

	/**
	 * 接口调用标记
	 */
	private static final int SELECT_ALBUM = 0x000;
	/**
	 * Request ids passed to run(). USER_EDIT_ALBUM uploads one image per call, and
	 * USER_EDIT_ALBUM_ORDER sends a drag's move once the photo is dropped.
	 */
	private static final int COACH_EDIT_ALBUM = 0x004;
	private static final int USER_EDIT_ALBUM = 0x005;
	private static final int USER_EDIT_ALBUM_ORDER = 0x006;

	/**
	 * 当前Activity启动类型
	 */
	private String from;

	/**
	 * 会员相册集合
	 */
	private ArrayList<String> user_album = new ArrayList<>();

	/**
	 * 显示相册集合
	 */
	private ArrayList<String> display_album = new ArrayList<>();

	/**
	 * 图片地址集合
	 */
	private ArrayList<String> path_list = new ArrayList<>();

	/**
	 * Created only when myself is true; onStartDrag checks myself before using it.
	 */
	private ItemTouchHelper mItemTouchHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_album);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The optional "list" extra replaces the empty default album. It must be read before
		// initializeView, because the adapter is built around user_album there.
		if (bundle.getSerializable("list") != null) {

			user_album = (ArrayList<String>) getIntent().getExtras().getSerializable("list");
		}

		// myself must be known before initializeView, which uses it for the photo-wall hint, the
		// add tile and whether drag support is attached.
		myself = intent.getBooleanExtra("myself", false);
		from = intent.getStringExtra("from");

		initializeView();
		initializeData();
		registerClickListener();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Set by imageDeleteReceiver after a photo is removed elsewhere. The adapter is pointed
		// back at user_album, since it may still hold display_album, and the title count is
		// refreshed.
		if (user_album_delete) {

			userAlbumManagerAdapter.setUser_album(user_album);
			user_album_recycler.setLayoutManager(gridLayoutManager);
			userAlbumManagerAdapter.notifyDataSetChanged();

			setUserAlbumTitle();
		}
	}

	/**
	 * 初始化View
	 */
	private void initializeView() {

		user_album_back = (ImageButton) findViewById(R.id.user_album_back);
		user_album_title_middle = (TextView) findViewById(R.id.user_album_title_middle);
		photo_wall_text = (TextView) findViewById(R.id.photo_wall_text);
		if (myself) {

			photo_wall_text.setVisibility(View.VISIBLE);
		} else if (!myself) {

			photo_wall_text.setVisibility(View.GONE);
		}

		user_album_recycler = (RecyclerView) findViewById(R.id.user_album_recycler);
		// Four columns; in the member's own album the first cell is the add tile.
		gridLayoutManager = new GridLayoutManager(this, 4);
		user_album_recycler.setLayoutManager(gridLayoutManager);
		userAlbumManagerAdapter = new UserAlbumManagerAdapter(this, user_album, this);
		user_album_recycler.setAdapter(userAlbumManagerAdapter);

		if(myself){
			// Drag reordering exists only for the own album. The callback is subclassed so that
			// the drop, reported through clearView, can send the order request.
			ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(userAlbumManagerAdapter) {
				@Override
				public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
					super.clearView(recyclerView, viewHolder);
					// The photo is dropped: the whole drag goes to the server as one move. The
					// loading dialog is dismissed in afterProcess or doProcessError.
					if (dragged) {
						dragged = false;
						showLoadingDialog();
						run(USER_EDIT_ALBUM_ORDER);
					}
				}
			};
			mItemTouchHelper = new ItemTouchHelper(callback);
			mItemTouchHelper.attachToRecyclerView(user_album_recycler);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initializeData() {

		setUserAlbumTitle();

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// Receives deletions made in another screen; the receiver is unregistered in onDestroy.
		localBroadcastManager.registerReceiver(imageDeleteReceiver, new IntentFilter("image_delete_information"));
	}

	/**
	 * 设置当前活动图片展示标题
	 */
	private void setUserAlbumTitle() {

		// With 5 photos the title is "5" followed by the text_total_image string.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(user_album.size());
		stringBuffer.append(getResources().getString(R.string.text_total_image));
		user_album_title_middle.setText(stringBuffer.toString());
	}

	/**
	 * 注册点击事件
	 */
	private void registerClickListener() {

		user_album_back.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		back();
	}

	private void back() {
		// Someone else's album opened from the browser returns RESULT_OK to it. From
		// UserDetailFurtherActivity, unfinished uploads (uploadAll false) need confirming in a
		// system dialog before finish; otherwise the default back runs. Any other case leaves the
		// screen open.
		if (from.equals("UserAlbumBrowserActivity") && !myself) {

			setResult(RESULT_OK);
			finish();
		} else {

			if (from.equals("UserDetailFurtherActivity")) {

				if (!uploadAll) {

					DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

						@Override
						public void onSure() {
							finish();
						}
					}, R.string.text_war_back, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
				} else {

					// super is called rather than back(), because onBackPressed is overridden to
					// call back() and would loop.
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.user_album_back:

				back();
				break;
			default:

				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SELECT_PICTURE) {

			if (resultCode == RESULT_OK) {
				if (data != null) {

					// The network check comes before any list is touched, so with no connection
					// the grid and upload state stay as they were.
					if (!NetworkUtils.isNetworkAvailable(context)) {

						ToastUtil.show(context, getResources().getString(R.string.network_connection_msg));
						return;
					}

					path_list.clear();
					path_list = data.getStringArrayListExtra("path");

					// New picks go ahead of the existing album: picks [a, b] and album [u1] give
					// display [a, b, u1]. The adapter adds one for the add tile, so a sits at
					// adapter position 1.
					display_album.clear();
					display_album.addAll(path_list);
					display_album.addAll(user_album);

					user_album_recycler.setLayoutManager(gridLayoutManager);
					userAlbumManagerAdapter.setUser_album(display_album);
					userAlbumManagerAdapter.notifyDataSetChanged();

					if (path_list != null && path_list.size() > 0) {

						// Uploads go from the last pick backwards: with three picks execute_times
						// is 3 and the first image compressed is path_list[2].
						execute_times = path_list.size();
						image_data = MyBitmapUtils.getCompressedBase64Image(path_list.get(path_list.size() - 1));
					}

					// Uploads are sent only for the own album; otherwise picks appear in the grid
					// but no request is made.
					if (myself) {
						if (image_data != null && image_data.length() > 0) {

							run(USER_EDIT_ALBUM);
						}
					}
				}
			}
		}
	}

	@Override
	public Object doDataConnection(int id, Object... param) throws Exception {

		// An empty session id opens LoginActivity; the switch below runs regardless.
		String sessionId = UserManager.getSessionId(this);
		if (StringUtils.isEmpty(sessionId)) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}

		switch (id) {

			//对会员相册进行编辑
			case USER_EDIT_ALBUM:
				// Lowered as each request is sent, so afterProcess sees how many picks remain.
				// uploadAll stays false until the last one finishes, which makes back ask for
				// confirmation.
				execute_times -= 1;
				uploadAll = false;
				return CoachService.editUserAlbum(sessionId, null, image_data);

			case USER_EDIT_ALBUM_ORDER:

				// Sends album indices, without the add-tile offset, as captured by onItemMove.
				return CoachService.editUserAlbumOrder(sessionId, null, null, curr_position, new_position);

			default:
				return null;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int id, Object... param) {
		switch (id) {

			case USER_EDIT_ALBUM:

				// A non-empty URL goes to the front of user_album, where afterProcess reads it,
				// and an event with the updated album is posted. A null result puts the "error"
				// marker there instead, which onBindViewHolder draws as a failed tile.
				AlbumImage addImage = (AlbumImage) param[1];
				if (addImage != null) {
					if (!StringUtils.isEmpty(addImage.getImage_add()) && myself) {

						user_album.add(0, addImage.getImage_add());
                        ++ uploadSuccessCount;
						EventBus.getDefault().post(new UserInfoImageEvent(user_album));
					}
				} else {

					if (addImage == null && myself) {
						user_album.add(0, "error");
					}
				}

				break;
			case USER_EDIT_ALBUM_ORDER:

				AlbumImage albumImage = (AlbumImage) param[1];

				if (albumImage != null) {

					// After a successful reorder, listeners of "image_swap_information" are told
					// which album indices moved.
					Intent intent = new Intent("image_swap_information");
					intent.putExtra("curr_position", curr_position);
					intent.putExtra("new_position", new_position);
					GLog.e("curr_position", String.valueOf(curr_position));
					GLog.e("new_position", String.valueOf(new_position));
					localBroadcastManager.sendBroadcast(intent);
				}

				break;

		}
	}

	@Override
	public void afterProcess(int id, Object... param) {
		super.afterProcess(id, param);

		switch (id) {

			case USER_EDIT_ALBUM:

				// More uploads remain, so the next path is compressed. The tile at display index
				// execute_times is replaced with the newest uploaded URL at user_album[0] before
				// the next upload is queued, whose request lowers execute_times.
				if (execute_times >= 1){

					image_data = MyBitmapUtils.getCompressedBase64Image(path_list.get(execute_times - 1));

					if (myself && image_data != null && image_data.length() > 0) {

						display_album.set(execute_times, user_album.get(0));
						user_album_recycler.setLayoutManager(gridLayoutManager);
						userAlbumManagerAdapter.setUser_album(display_album);
						userAlbumManagerAdapter.notifyDataSetChanged();
						run(USER_EDIT_ALBUM);
					}
				} else if (execute_times < 1){

					// With three picks: after the first upload execute_times is 2, display[2] gets
					// its URL and path_list[1] is sent; next display[1] is filled and path_list[0]
					// is sent. At 0 this branch fills display[0], marks uploadAll, and announces
					// the full album by broadcast and EventBus.
					uploadAll = true;
					display_album.set(execute_times, user_album.get(0));
					user_album_recycler.setLayoutManager(gridLayoutManager);
					userAlbumManagerAdapter.setUser_album(display_album);
					userAlbumManagerAdapter.notifyDataSetChanged();
					setUserAlbumTitle();
					Intent intent = new Intent("image_add_information");
					intent.putStringArrayListExtra("image_added_list", user_album);
					localBroadcastManager.sendBroadcast(intent);

					EventBus.getDefault().post(new UserInfoImageEvent(user_album));

				}
				break;

			case USER_EDIT_ALBUM_ORDER:
				// Closes the loading dialog opened when the photo was dropped.
				dismissLoadingDialog();

		}
	}

	@Override
	public void doProcessError(int id, String errorMsg) {
		super.doProcessError(id, errorMsg);

		ToastUtil.show(this, errorMsg);
		dismissLoadingDialog();
	}

	/**
	 * 广播接收器
	 */
	private BroadcastReceiver imageDeleteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("image_delete_information")) {

				// The photo at remove_index leaves user_album at once; the grid is redrawn only in
				// onResume, which checks the flag set here.
				removeIndex = intent.getIntExtra("remove_index", -1);
				user_album_delete = true;

				if (user_album != null && user_album.size() > removeIndex) {

					user_album.remove(removeIndex);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();

		localBroadcastManager.unregisterReceiver(imageDeleteReceiver);
	}

	/**
	 * For the own album, adapter position 0 is the add tile and position p shows list index p - 1;
	 * for other albums positions map directly. The inner user_album field shadows the activity's,
	 * so everything here uses the list last set.
	 */
	public class UserAlbumManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

		private static final int ADD = 1;
		private static final int GENERAL = 2;

		private Context context;
		private LayoutInflater layoutInflater;
		private ArrayList<String> user_album;
		private final OnStartDragListener mDragStartListener;

		public UserAlbumManagerAdapter(Context context, ArrayList<String> user_album, OnStartDragListener dragStartListener) {

			this.context = context;
			this.user_album = user_album;
			this.mDragStartListener = dragStartListener;
			layoutInflater = LayoutInflater.from(context);
		}

		public ArrayList<String> getUser_album() {
			return user_album;
		}

		public void setUser_album(ArrayList<String> user_album) {
			this.user_album = user_album;
		}

		@Override
		public int getItemViewType(int position) {
			// The add tile exists only in the member's own album and always sits at position 0.
			if (myself) {
				if (position == 0) {
					return ADD;
				} else if (position > 0) {
					return GENERAL;
				}
			} else if (!myself) {
				return GENERAL;
			}
			return 0;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == ADD) {
				return new com.ralvevo.haoqiu.activity.user.UserAlbumActivity.AddViewHolder(layoutInflater.inflate(R.layout.item_user_album_add, parent, false));
			} else if (viewType == GENERAL) {
				return new com.ralvevo.haoqiu.activity.user.UserAlbumActivity.GeneralViewHolder(layoutInflater.inflate(R.layout.item_user_album_general, parent, false));
			}
			return null;
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			String path = " ";
			if (holder instanceof AddViewHolder){
				((AddViewHolder) holder).user_album_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The picker reports back to onActivityResult under SELECT_PICTURE.
						AlbumActivity1.startAlbumActivity1(UserAlbumActivity.this, 9, SELECT_PICTURE);
					}
				});
				((AddViewHolder) holder).user_album_add.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Long-press on the add tile is not consumed and starts no drag.
						return false;
					}
				});
			} else if (holder instanceof GeneralViewHolder){
				if (myself) {
					path = user_album.get(position - 1);
				} else if (!myself) {
					path = user_album.get(position);
				}

				BitmapUtils bitmapUtils = MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image);
				bitmapUtils.display(((GeneralViewHolder)holder).user_album_general, path);
				// A path starting with "http" is an uploaded photo and gets no overlay. "error"
				// marks a failed upload. Anything else is a local file still uploading and shows
				// the progress overlay.
				if (path.startsWith("http")) {
					((GeneralViewHolder)holder).user_album_upload_background.setVisibility(View.GONE);
					((GeneralViewHolder)holder).user_album_upload_progress.setVisibility(View.GONE);
				} else if (path.equals("error")) {
					((GeneralViewHolder)holder).user_album_upload_background.setVisibility(View.VISIBLE);
					((GeneralViewHolder)holder).user_album_upload_progress.setVisibility(View.GONE);
					((GeneralViewHolder)holder).user_album_upload_background.setImageResource(R.drawable.msg_state_failed_resend);
					((GeneralViewHolder)holder).user_album_upload_background.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				} else if (!path.startsWith("http") && !path.equals("error")) {
					((GeneralViewHolder)holder).user_album_upload_background.setVisibility(View.VISIBLE);
					((GeneralViewHolder)holder).user_album_upload_progress.setVisibility(View.VISIBLE);
					((GeneralViewHolder)holder).user_album_upload_background.setImageResource(R.mipmap.bg_button_transparent);
				}
				((GeneralViewHolder)holder).user_album_general.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(UserAlbumActivity.this, UserAlbumBrowserActivity.class);
						// The browser receives the adapter's current list and the tapped photo's
						// list index, which is position minus one for the own album.
						intent.putStringArrayListExtra("imageList", user_album);
						intent.putExtra("showIndex", myself ? position - 1 : !myself ? position : 0);
						intent.putExtra("myself", myself);
						startActivity(intent);

					}
				});
				((GeneralViewHolder)holder).user_album_general.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (myself) {
							// Only the own album starts a drag, but the long-press is consumed in
							// both cases.
							mDragStartListener.onStartDrag(holder);
						}
						return true;
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			if (myself) {
				// One extra cell for the add tile, so an empty own album still shows it.
				return user_album != null ? user_album.size() + 1 : 1;
			} else if (!myself) {
				return user_album != null ? user_album.size() : 0;
			}
			return 0;
		}

		@Override
		public boolean onItemMove(int fromPosition, int toPosition) {
			if (myself) {
				// Both ends must be photo tiles, so nothing moves onto or off position 0. Dragging
				// adapter position 3 to 1 moves user_album[2] to index 0.
				if (getItemViewType(fromPosition) == GENERAL && getItemViewType(toPosition) == GENERAL) {
					user_album.add(toPosition - 1, user_album.remove(fromPosition - 1));
					notifyItemMoved(fromPosition, toPosition);

					// Each move step stops every wobble and zeroes the rotation of the visible
					// children. getChildAt returns null past the visible children, hence the
					// check.
					for (Animator animator : mWobbleAnimators) {
						animator.cancel();
					}
					mWobbleAnimators.clear();

					for (int i = 0; i < getItemCount(); ++i) {
						View itemView = user_album_recycler.getChildAt(i);
						if (itemView != null) {
							itemView.setRotation(0);
						}
					}
					// Adapter positions are turned into album indices by removing the add-tile
					// offset: the drag's first step gives where the photo started, its last step
					// where it ends. The move is sent when the photo is dropped.
					if (!dragged) {
						curr_position = fromPosition - 1;
						dragged = true;
					}
					new_position = toPosition - 1;
					return true;
				}
			}
			return false;
		}

		@Override
		public void onItemDismiss(int position) {
		}


	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		// Other members' albums have no ItemTouchHelper, so drags are ignored for them.
		if (myself) {
			mItemTouchHelper.startDrag(viewHolder);
		}
	}

	public static class GeneralViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder{

		public ImageView user_album_general;
		public ImageButton user_album_upload_background;
		public ProgressBar user_album_upload_progress;

		public GeneralViewHolder(View itemView) {
			super(itemView);

			user_album_general = (ImageView) itemView.findViewById(R.id.user_album_general);
			user_album_upload_background = (ImageButton) itemView.findViewById(R.id.user_album_upload_background);
			user_album_upload_progress = (ProgressBar) itemView.findViewById(R.id.user_album_upload_progress);
		}

		@Override
		public void onItemSelected() {
			ObjectAnimator wobbleAnimator = createBaseWobble(itemView);
			// The tile swings between -2 and 2 degrees of rotation.
			wobbleAnimator.setFloatValues(-2f, 2f);
			wobbleAnimator.start();
			mWobbleAnimators.add(wobbleAnimator);
		}

		@Override
		public void onItemClear() {

		}
		private ObjectAnimator createBaseWobble(final View view) {
			// isPreLollipop returns false, so a software layer is always set while the wobble
			// runs. It is cleared in onAnimationEnd, which cancelling also triggers.
			if(!isPreLollipop()) {
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			ObjectAnimator wobble = new ObjectAnimator();
			// Each 180 ms swing reverses and repeats until the animator is cancelled.
			wobble.setDuration(180);
			wobble.setRepeatMode(ValueAnimator.REVERSE);
			wobble.setRepeatCount(ValueAnimator.INFINITE);
			wobble.setPropertyName("rotation" );
			wobble.setTarget(view);
			wobble.addListener(new AnimatorListenerAdapter(){@Override
			public void onAnimationEnd(Animator animation) {
				view.setLayerType(View.LAYER_TYPE_NONE, null);
			}
			});
			return wobble;
		}
	}

	public static class AddViewHolder extends RecyclerView.ViewHolder{

		public ImageView user_album_add;

		public AddViewHolder(View itemView) {
			super(itemView);

			user_album_add = (ImageView) itemView.findViewById(R.id.user_album_add);
		}
	}

	/**
	 * Static, so shared by all holders and instances; onItemSelected fills it and onItemMove
	 * cancels and empties it.
	 */
	private static List<ObjectAnimator> mWobbleAnimators = new LinkedList<ObjectAnimator>();

	public static boolean isPreLollipop() {
		return false;
	}

	/**
	 * Set by onItemMove during a drag, and read both by the request sent at the drop and by the
	 * swap broadcast.
	 */
	private int curr_position;

	/**
	 * Overwritten on every move step, so it ends as the index where the photo was dropped.
	 */
	private int new_position;

	/** Whether the photo being dragged has moved since it was picked up. */
	private boolean dragged;
}
