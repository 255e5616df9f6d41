/*
 * Lets the user fill up to three player slots, by typing names or by tapping rows of previously
 * used players, and returns the chosen players to the calling screen. initData seeds the slots
 * from the "selected_player" extra, loads history rows from PlayerDAO and marks the rows that
 * match a slot. The text watchers, the history adapter and the complete button all read and change
 * the same slot fields (userDetailBase1..3 and strPlayer1..3). On completion, typed-only names
 * become new UserDetailBase entries, duplicates are rejected, unknown players are stored in the
 * DAO and the list is sent back. The contacts and friends buttons open other pickers, and an OK
 * result from either is passed straight back to the caller.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Parner;
import cn.com.valralia.tf.Parners;
import cn.com.valralia.tf.User;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.data.db.PlayerDAO;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.XEditText;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: FootprintAddFriendActivity
 * @Description: 选择参与球员
 * 
 */
public class FootprintAddFriendActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back;
	private TextView centerText, rightBtn, tvContacts, tvYungaoFriends,
			tvHistoryTitle;
	/**
	 * The three player input boxes, one per slot; slot N is always paired with strPlayerN and
	 * userDetailBaseN.
	 */
	private XEditText etPlayer1, etPlayer2, etPlayer3;
	/**
	 * Trimmed text of each box, written only by the text watchers, so it stays "" for a box that
	 * setPlayerName filled before initEvents attached the watchers.
	 */
	private String strPlayer1 = "", strPlayer2 = "", strPlayer3 = "";
	private ListView lvHistoryPlayer;
	private HistoryPlayerAdapter adapter;
	private PlayerDAO dao;
	private List<UserDetailBase> historyData;// player历史数据

	/**
	 * One row per history player, shared by reference with the adapter, so changing a row's flags
	 * and calling notifyDataSetChanged updates the list.
	 */
	private List<FootprintPlayer> data = new ArrayList<FootprintPlayer>();
	private int selected_num;// player已选数量
	/**
	 * The player bound to each slot, or null when the slot holds no chosen record; a slot can have
	 * typed text and still be null here.
	 */
	private UserDetailBase userDetailBase1, userDetailBase2, userDetailBase3;// 选中的数据
	private List<UserDetailBase> selectedPlayers = new ArrayList<UserDetailBase>();
	/**
	 * Passed on unchanged to the contacts and friends screens.
	 */
	private List<UserDetailBase> fromPreUser = new ArrayList<UserDetailBase>();//上一级传来的已选球员
	
	/** 远皓球友 */
	private List<User> yungaoUsers;

	/** 非远皓球友 */
	private List<Parner> unYungaoUsers;

	/**
	 * Task id handled by doDataConnection/doProcessData for fetching the partner list.
	 */
	private static final int PARNER_LIST = 1;
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private static final int RESULT_FROM_PHONE_FRIENDS = 2;
	private static final int RESULT_FROM_YUNGAO_FRIENDS = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footprint_addfriend);
		back = (ImageView) findViewById(R.id.back);
		centerText = (TextView) findViewById(R.id.center_text);

		etPlayer1 = (XEditText) findViewById(R.id.et_player1);
		etPlayer2 = (XEditText) findViewById(R.id.et_player2);
		etPlayer3 = (XEditText) findViewById(R.id.et_player3);

		lvHistoryPlayer = (ListView) findViewById(R.id.lv_history_player);

		rightBtn = (TextView) findViewById(R.id.titlebar_right_btn);

		tvContacts = (TextView) findViewById(R.id.tv_contacts);
		tvHistoryTitle = (TextView) findViewById(R.id.tv_title_history);
		
		tvYungaoFriends = (TextView) findViewById(R.id.tv_yungao_friends);

		initTitleBar();
		initData();
		initEvents();
	}

	/**
	 * Shows the back arrow, the title and a right-hand "complete" button that onClick handles.
	 */
	private void initTitleBar() {
		back.setVisibility(View.VISIBLE);

		centerText.setText(getResources().getString(
				R.string.text_add_player1));
		centerText.setVisibility(View.VISIBLE);

		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText(getResources().getString(
				R.string.text_complete));
	}

	/**
	 * Copies each bound slot's display name into its box; slots that are null or have no name keep
	 * their current text. Once the watchers are attached, each setText also refreshes strPlayerN.
	 */
	private void setPlayerName() {
		if (userDetailBase1 != null && userDetailBase1.getDisplay_name() != null) {
			etPlayer1.setText(userDetailBase1.getDisplay_name());
		}
		if (userDetailBase2 != null && userDetailBase2.getDisplay_name() != null) {
			etPlayer2.setText(userDetailBase2.getDisplay_name());
		}
		if (userDetailBase3 != null && userDetailBase3.getDisplay_name() != null) {
			etPlayer3.setText(userDetailBase3.getDisplay_name());
		}
	}

	/**
	 * Must run before initEvents, because the text watchers call adapter.notifyDataSetChanged and
	 * the adapter is created here.
	 */
	private void initData() {
		
		Bundle bundle = getIntent().getExtras(); 
		if (null != bundle)
		{
			// The list's position sets the slot: index 0 goes to slot 1, 1 to slot 2, 2 to slot 3,
			// and any further entries are ignored.
			List<UserDetailBase> tmpUser = (List<UserDetailBase>)bundle.get("selected_player");
			if (null != tmpUser)
			{
				fromPreUser = tmpUser;
				for (int i = 0;i < tmpUser.size();i++)
				{
					UserDetailBase user = tmpUser.get(i);
					if (i == 0 )
					{						
						userDetailBase1 = user;
					}else if (i == 1) {
						userDetailBase2 = user;
					}else if (i == 2) {
						userDetailBase3 = user;
					}
				}
				
				setPlayerName();
			}
		}
		
		// History is read once and the database is closed at once; onClick uses the same dao again
		// later for lookups and inserts.
		dao = new PlayerDAO(HaoQiuApplication.getContext());
		historyData = dao.query(this);
		dao.closeDB();
		if (historyData == null || historyData.size() == 0) {
			tvHistoryTitle.setVisibility(View.GONE);
		} else {
			tvHistoryTitle.setVisibility(View.VISIBLE);
		}
		// Builds a row for each history player; a row is marked as a player only when both its
		// display name and member id equal a slot's.
		for (int i = 0; i < historyData.size(); i++) {
			FootprintPlayer footprintPlayer = new FootprintPlayer();
			UserDetailBase userDetailBase = historyData.get(i);
			footprintPlayer.setUserDetailBase(userDetailBase);

			String name = userDetailBase.getDisplay_name();
			if (name != null) {
				// These checks are independent ifs, so when one record sits in several slots the
				// highest slot number wins; slots 1 and 3 both holding it give which_player 3.
				if (userDetailBase1 != null
						&& name.equals(userDetailBase1.getDisplay_name())
						&& userDetailBase1.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(1);
				}
				if (userDetailBase2 != null
						&& name.equals(userDetailBase2.getDisplay_name())
						&& userDetailBase2.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(2);
				}
				if (userDetailBase3 != null
						&& name.equals(userDetailBase3.getDisplay_name())
						&& userDetailBase3.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(3);
				}
			}
			data.add(footprintPlayer);
		}
		adapter = new HistoryPlayerAdapter(this);
		adapter.setData(data);
		lvHistoryPlayer.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Recomputes every row's mark from the current slots: it clears isPlayer first, then marks the
	 * row for the first slot that matches by name and member id.
	 */
	private void setHistoryDataIsSelected() {
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				FootprintPlayer footprintPlayer = data.get(i);
				footprintPlayer.setIsPlayer(false);

				String name = footprintPlayer.getUserDetailBase()
						.getDisplay_name();
				UserDetailBase userDetailBase = footprintPlayer
						.getUserDetailBase();

				// The else-if chain means the lowest matching slot wins, unlike initData;
				// which_player is left alone on rows that match no slot, but isPlayer false hides
				// it in getView.
				if (userDetailBase1 != null
						&& name.equals(userDetailBase1.getDisplay_name())
						&& userDetailBase1.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(1);

				} else if (userDetailBase2 != null
						&& name.equals(userDetailBase2.getDisplay_name())
						&& userDetailBase2.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(2);

				} else if (userDetailBase3 != null
						&& name.equals(userDetailBase3.getDisplay_name())
						&& userDetailBase3.getMember_id() == userDetailBase
								.getMember_id()) {
					footprintPlayer.setIsPlayer(true);
					footprintPlayer.setWhich_player(3);
				}
			}
		}
	}

	/**
	 * The watchers only react when a box becomes empty after trimming: the slot's bound player is
	 * dropped and the marks are recomputed. Typing other text keeps the old binding.
	 */
	private void initEvents() {
		back.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		tvContacts.setOnClickListener(this);
		tvYungaoFriends.setOnClickListener(this);
		etPlayer1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// For example, deleting "Li" down to "  " trims to empty, sets userDetailBase1 to
				// null and removes the "player 1" mark from Li's row.
				strPlayer1 = etPlayer1.getText().toString().trim();
				if (StringUtils.isEmpty(strPlayer1)) {
					userDetailBase1 = null;
					setHistoryDataIsSelected();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etPlayer2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				strPlayer2 = etPlayer2.getText().toString().trim();
				if (StringUtils.isEmpty(strPlayer2)) {
					userDetailBase2 = null;
					setHistoryDataIsSelected();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etPlayer3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				strPlayer3 = etPlayer3.getText().toString().trim();
				if (StringUtils.isEmpty(strPlayer3)) {
					userDetailBase3 = null;
					setHistoryDataIsSelected();
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * For PARNER_LIST it calls the parnerlist service with the header built by ShowUtil and
	 * returns the Parners result, which comes back as params[1] in doProcessData; other task ids
	 * yield null.
	 */
	@Override
	public Object doDataConnection(int taskId, Object... params)
			throws Exception {

		if (taskId == PARNER_LIST) {
			IServices.Iface tfService = ShowUtil
					.getTFInstance().client();
			Parners parners = tfService.parnerlist(ShowUtil.getHeadBean(this, null));

			return parners;
		}
		return null;
	}

	@Override
	public void doProcessData(int taskId, Object... params) {
		super.doProcessData(taskId, params);

		if (taskId == PARNER_LIST) {
			// A null result ends processing without changing the stored lists.
			if (null == params[1]) {
				return;
			}
			Parners parners = (Parners) params[1];
			cn.com.valralia.tf.Error err = parners.getErr();
			// A non-zero error code is handed to ShowUtil.handleError and the loading dialog is
			// closed; a missing error or code 0 counts as success.
			if (null != err && err.getCode() != 0) {
				ShowUtil.handleError(this, this, mConnectionTask, err);
				dismissLoadingDialog();
				return;
			} else {
				
				// The reply holds two groups: Parner entries and User entries, stored in separate
				// fields.
				unYungaoUsers = parners.getParners();
				yungaoUsers = parners.getUsers();

			}
		}
	}

	/**
	 * Messages are shown only for tasks other than PARNER_LIST, and only when non-empty;
	 * partner-list errors get only the base class handling.
	 */
	@Override
	public void doProcessError(int taskId, String strErr) {
		super.doProcessError(taskId, strErr);
		if (taskId != PARNER_LIST) {
			if (StringUtils.isEmpty(strErr) == false)
				ToastUtil.show(this, strErr);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.titlebar_right_btn:

			// Any box with text but no bound player gets a new UserDetailBase holding just that
			// name, so typed names are returned too.
			if (StringUtils.isEmpty(strPlayer1) == false
					&& userDetailBase1 == null) {
				userDetailBase1 = new UserDetailBase();
				userDetailBase1.setDisplay_name(strPlayer1);
			}
			if (StringUtils.isEmpty(strPlayer2) == false
					&& userDetailBase2 == null) {
				userDetailBase2 = new UserDetailBase();
				userDetailBase2.setDisplay_name(strPlayer2);
			}
			if (StringUtils.isEmpty(strPlayer3) == false
					&& userDetailBase3 == null) {
				userDetailBase3 = new UserDetailBase();
				userDetailBase3.setDisplay_name(strPlayer3);
			}

			// Two slots count as duplicates only when both member id and display name are equal,
			// e.g. slots 1 and 3 both holding name "Wang" with member id 7.
			if ((userDetailBase1 != null
					&& userDetailBase2 != null
					&& userDetailBase1.getMember_id() == userDetailBase2
							.getMember_id() && userDetailBase1
					.getDisplay_name().equals(userDetailBase2.getDisplay_name()))
					|| (userDetailBase1 != null
							&& userDetailBase3 != null
							&& userDetailBase1.getMember_id() == userDetailBase3
									.getMember_id() && userDetailBase1
							.getDisplay_name().equals(
									userDetailBase3.getDisplay_name()))
					|| (userDetailBase2 != null
							&& userDetailBase3 != null
							&& userDetailBase2.getMember_id() == userDetailBase3
									.getMember_id() && userDetailBase2
							.getDisplay_name().equals(
									userDetailBase3.getDisplay_name()))) {
				// On a duplicate, slots with member id 0 are unbound before returning. Their boxes
				// keep the text, so the next press rebuilds them from strPlayerN.
				if (userDetailBase1 != null && userDetailBase1.getMember_id() == 0) {
					userDetailBase1 = null;
				}
				if (userDetailBase2 != null && userDetailBase2.getMember_id() == 0) {
					userDetailBase2 = null;
				}
				if (userDetailBase3 != null && userDetailBase3.getMember_id() == 0) {
					userDetailBase3 = null;
				}
				ToastUtil.show(FootprintAddFriendActivity.this,
						getString(R.string.text_player_name_need_diff));
				return;
			}

			// Gathers the non-null slots in order, closing gaps: slot 1 empty, slot 2 A and slot 3
			// B gives [A, B].
			setSelectedPlayers();

			// Each chosen player not yet stored for the current member (looked up by member id and
			// display name) is inserted, so the history offers it next time.
			for (int i = 0; i < selectedPlayers.size(); i++) {
				UserDetailBase userDetailBase = selectedPlayers.get(i);

				UserDetailBase selectedPlayer = dao.query(
						UserManager.getMemberId(this),
						userDetailBase.getMember_id(),
						userDetailBase.getDisplay_name());
				if (selectedPlayer == null) {
					dao.insert(this, selectedPlayers.get(i));
				}
			}
			dao.closeDB();
			intent = new Intent();
			bundle = new Bundle();
			// The result uses the same "selected_player" key that initData reads, so the caller
			// can send this list back in when it reopens the screen.
			bundle.putSerializable("selected_player",
					(Serializable) selectedPlayers);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_contacts:
			
			// The list built here is not put in the intent; the other screen receives fromPreUser.
			setSelectedPlayers();
			intent = new Intent(this, UserContactsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("selected_player", (Serializable) fromPreUser);
			intent.putExtras(bundle);
			startActivityForResult(intent, RESULT_FROM_PHONE_FRIENDS);

			break;

		case R.id.tv_yungao_friends:
			
			setSelectedPlayers();
			intent = new Intent(this, YungaoFriendsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("selected_player", (Serializable) fromPreUser);
			intent.putExtras(bundle);
			startActivityForResult(intent, RESULT_FROM_YUNGAO_FRIENDS);
			break;

		default:
			break;
		}
	}

	private void setSelectedPlayers() {
		if (selectedPlayers != null) {
			selectedPlayers.clear();
			if (userDetailBase1 != null) {
				selectedPlayers.add(userDetailBase1);
			}
			if (userDetailBase2 != null) {
				selectedPlayers.add(userDetailBase2);
			}
			if (userDetailBase3 != null) {
				selectedPlayers.add(userDetailBase3);
			}
		}
	}

	/**
	 * Any OK result from the contacts or friends screen becomes this screen's result unchanged and
	 * the screen closes; a cancel leaves this screen open with its slots as they were.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_FROM_PHONE_FRIENDS) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (requestCode == RESULT_FROM_YUNGAO_FRIENDS) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Row model for the history list: the stored player, whether it fills a slot, and which slot
	 * (1 to 3) it fills.
	 */
	class FootprintPlayer {
		private boolean isPlayer;// 是否已被选为球员
		private UserDetailBase userDetailBase;// 球友、球伴的信息
		private int which_player;// 第几个球员

		public boolean isPlayer() {
			return isPlayer;
		}

		public void setIsPlayer(boolean isPlayer) {
			this.isPlayer = isPlayer;
		}

		public UserDetailBase getUserDetailBase() {
			return userDetailBase;
		}

		public void setUserDetailBase(UserDetailBase userDetailBase) {
			this.userDetailBase = userDetailBase;
		}

		public int getWhich_player() {
			return which_player;
		}

		public void setWhich_player(int which_player) {
			this.which_player = which_player;
		}
	}

	/**
	 * Shows history rows and handles taps on them; it reads and changes the enclosing activity's
	 * slot fields directly.
	 */
	class HistoryPlayerAdapter extends BaseAdapter implements View.OnClickListener {
		private List<FootprintPlayer> data;
		private Context context;

		public HistoryPlayerAdapter(Context context) {
			super();
			this.context = context;
		}

		public void setData(List<FootprintPlayer> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {

			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses views through the ViewHolder tag. Each row's root view is tagged with its
		 * FootprintPlayer, so onClick can find the row that was tapped.
		 */
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {

			ViewHolder vh = null;
			if (contentView == null) {
				vh = new ViewHolder();

				contentView = LayoutInflater.from(context).inflate(
						R.layout.item_footprint_history_player, parent, false);
				vh.rlRoot = (RelativeLayout) contentView
						.findViewById(R.id.rl_item_root_player_history);
				vh.tvName = (TextView) contentView
						.findViewById(R.id.tv_item_player_history_name);
				vh.tvPlayer = (TextView) contentView
						.findViewById(R.id.tv_item_player_history_player);

				contentView.setTag(vh);
			} else {
				vh = (ViewHolder) contentView.getTag();
			}
			FootprintPlayer footprintPlayer = data.get(position);
			UserDetailBase userDetailBase = footprintPlayer.getUserDetailBase();
			vh.rlRoot.setTag(footprintPlayer);
			vh.rlRoot.setOnClickListener(this);

			vh.tvName.setText(userDetailBase.getDisplay_name());
			// A marked row shows text_which_player formatted with its slot number; other rows get
			// an empty label, which clears leftovers from reused views.
			if (footprintPlayer.isPlayer) {
				vh.tvPlayer.setText(context.getString(
						R.string.text_which_player,
						footprintPlayer.getWhich_player()));
			} else {
				vh.tvPlayer.setText("");
			}

			return contentView;
		}

		/**
		 * Binds the tapped history player to a slot: first to a slot that already has the same
		 * name, otherwise to the first free slot.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rl_item_root_player_history:

				FootprintPlayer footprintPlayer = (FootprintPlayer) view
						.getTag();
				UserDetailBase userDetailBase = footprintPlayer
						.getUserDetailBase();
				String name = userDetailBase.getDisplay_name();
				// Matching here is by display name alone, against either the bound player or the
				// typed text. Typing "Wang" in box 2 and then tapping the "Wang" row binds that
				// stored record, with its member id, to slot 2.
				if ((userDetailBase1 != null && name
						.equals(userDetailBase1.getDisplay_name()))
						|| (strPlayer1 != null && name.equals(strPlayer1))) {
					userDetailBase1 = userDetailBase;
				} else if ((userDetailBase2 != null && name.equals(userDetailBase2
						.getDisplay_name()))
						|| (strPlayer2 != null && name.equals(strPlayer2))) {
					userDetailBase2 = userDetailBase;
				} else if ((userDetailBase3 != null && name.equals(userDetailBase3
						.getDisplay_name()))
						|| (strPlayer3 != null && name.equals(strPlayer3))) {
					userDetailBase3 = userDetailBase;
				} else {
					// A slot counts as taken when it has a bound player or non-empty typed text;
					// with all three taken the tap only shows a toast.
					if ((userDetailBase1 != null || !StringUtils
							.isEmpty(strPlayer1))
							&& (userDetailBase2 != null || !StringUtils
									.isEmpty(strPlayer2))
							&& (userDetailBase3 != null || !StringUtils
									.isEmpty(strPlayer3))) {
						ToastUtil.show(context,
								getString(R.string.text_add_player_toast));
						return;
					} else {

						// Takes the first slot that has neither a bound player nor text, and
						// records its number on the row for the label.
						if (userDetailBase1 == null
								&& StringUtils.isEmpty(strPlayer1)) {
							userDetailBase1 = userDetailBase;
							footprintPlayer.setWhich_player(1);
						} else if (userDetailBase2 == null
								&& StringUtils.isEmpty(strPlayer2)) {
							userDetailBase2 = userDetailBase;
							footprintPlayer.setWhich_player(2);
						} else if (userDetailBase3 == null
								&& StringUtils.isEmpty(strPlayer3)) {
							userDetailBase3 = userDetailBase;
							footprintPlayer.setWhich_player(3);
						}

					}
				}
				// Only the tapped row's mark and label change here; other rows are not recomputed,
				// so a row that had this slot before keeps its mark until setHistoryDataIsSelected
				// runs again.
				footprintPlayer.setIsPlayer(true);
				TextView tvPlayer = (TextView) view
						.findViewById(R.id.tv_item_player_history_player);
				tvPlayer.setText(context.getString(R.string.text_which_player,
						footprintPlayer.getWhich_player()));
				// Writing the names into the boxes also fires the watchers, which refresh
				// strPlayerN to match the new binding.
				setPlayerName();
				break;

			default:
				break;
			}
		}

		class ViewHolder {
			RelativeLayout rlRoot;
			TextView tvName, tvPlayer;
		}
	}
}
