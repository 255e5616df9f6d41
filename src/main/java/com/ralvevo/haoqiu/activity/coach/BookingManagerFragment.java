/*
 * Lists a coach's class periods for one reservation status, loading pages of 10 rows through a
 * lastId cursor into a RecyclerView with a load-more footer. In list mode (showType 0) the first
 * page loads as soon as the view is built, and pull-to-refresh reloads it from lastId 0. In search
 * mode (showType 1) nothing loads until setKeyword marks the fragment and initData or
 * setRefreshData is called, and pull-to-refresh only stops the spinner. Scrolling to the end
 * requests the next page while the last response reported more, and waitConfim asks for
 * confirmation before completing one reservation and updating its row in place.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.teaching.BooleanStatus;
import cn.com.valralia.tf.teaching.ClassPeriodReservationStatus;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodBean;
import cn.com.valralia.tf.teaching.TeachingMemberClassPeriodList;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.CoachClassHourInforAdapter;
import com.ralvevo.haoqiu.domain.coach.TeachingMemberReservationData;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.gson.Gson;

public class BookingManagerFragment extends BaseFragment implements View.OnClickListener{

	RecyclerView recyclerview;

	SwipeRefreshLayout pullToRefresh;

	ProgressBar running;

	TextView tvNoRecord;



	ScrollView scrollview;

	private TextView tvNoSearch;

	private CoachClassHourInforAdapter adapter;
	private MoreFootView moreView;
	/**
	 * Updated in onScrolled and read when scrolling stops, to tell whether the last adapter
	 * position is on screen.
	 */
	private int lastVisibleItem;
	/**
	 * reservationId, coachId, periodId and position are set by waitConfim and read later by the
	 * completion task and its result handler, so they describe the most recent confirmation.
	 */
	private int reservationId = 0;
	private int coachId = 0;
	private int periodId;
	private int position = 0;
	/**
	 * 0 means the first page is requested, and doProcessData then replaces the rows instead of
	 * appending.
	 */
	private int lastId = 0;//请求的lastId
	private Context context;
	/**
	 * Cleared while a page request is pending and set from the server's hasMore flag, so scrolling
	 * cannot start a second request for the same page.
	 */
	private boolean isAddRefresh = true;//是否继续分页请求
	private String keyword = null;
	/**
	 * Decides whether initData loads at once; setKeyword turns it on for search mode.
	 */
	private boolean isSearchData = true;

	private ClassPeriodReservationStatus status;

	/**
	 * List mode: isSearchData stays true, so initData loads the first page at once. The status and
	 * index are kept in the arguments too, for the fragment made again by the framework.
	 */
	public BookingManagerFragment(Context context, ClassPeriodReservationStatus status, int position){
		this.context = context;
		this.status = status;
		this.fragmentPosition = position;
		Bundle args = new Bundle();
		args.putSerializable("status", status);
		args.putInt("position", position);
		setArguments(args);
	}

	/**
	 * For the framework, which makes the fragment again when its screen is (a rotation, the process
	 * brought back): search mode until onCreateView finds the arguments of a list-mode fragment.
	 */
	public BookingManagerFragment(){
		// A null cannot become an int, so this call resolves to the keyword constructor and the
		// fragment starts in search mode.
		this(null, null, null);
	}

	private int fragmentPosition;
	private int showType = 0;//0课程板块，1搜索板块
	/**
	 * Sets no arguments and does not store keyword, so the search text must come through
	 * setKeyword.
	 */
	public BookingManagerFragment(Context context, ClassPeriodReservationStatus status, String keyword){
		this.context = context;
		this.status = status;
		isSearchData = false;
		showType = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		GLog.e("看得见?", "dasdsad");
		if(context == null){
			// made again by the framework: the host screen is the context, a tab's status and
			// index come from the arguments
			context = getActivity();
			// Without arguments the fragment stays in search mode with a null status.
			if(getArguments() != null){
				status = (ClassPeriodReservationStatus) getArguments().getSerializable("status");
				fragmentPosition = getArguments().getInt("position");
				isSearchData = true;
				showType = 0;
			}
		}
		View v = inflater.inflate(R.layout.fragment_booking_manager, null);
		recyclerview=v.findViewById(R.id.recyclerview);
		pullToRefresh=v.findViewById(R.id.pullToRefresh);
		running=v.findViewById(R.id.running);
		tvNoRecord=v.findViewById(R.id.tv_no_record);
		tvNoSearch = v.findViewById(R.id.tv_no_search);
		scrollview=v.findViewById(R.id.scrollview);
		initView();
		initData();
		return v;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		GLog.e("看得见?", isVisibleToUser + "");
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initView() {
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
		mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerview.setLayoutManager(mLayoutManager);

		adapter = new CoachClassHourInforAdapter(context);
		setHeadFootView(recyclerview);
		recyclerview.setAdapter(adapter);
		pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
		pullToRefresh.setOnRefreshListener(() -> {
            // Resetting lastId and reopening paging makes the response replace the list instead of
            // appending to it.
            if(showType == 0){
                lastId = 0;
                isAddRefresh = true;
                run(GET_DATA_7029);
            }else{
                pullToRefresh.setRefreshing(false);
            }
        });
		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
				super.onScrollStateChanged(recyclerview, newState);
				// Triggers the next page when scrolling settles with the last adapter position
				// visible; isAddRefresh is cleared first so further idle events send nothing until
				// a response or error sets it again.
				if(newState == RecyclerView.SCROLL_STATE_IDLE &&lastVisibleItem+1==adapter.getItemCount()&&isAddRefresh){
                    isAddRefresh = false;
                    run(GET_DATA_7029);
                }
			}

			@Override
			public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
				super.onScrolled(recyclerview, dx, dy);
				lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
				// Swipe refresh is allowed only when the first attached child's top is not above
				// the list's edge, so the pull gesture does not fight with scrolling back up.
				int topRowVerticalPosition = recyclerview.getChildCount() == 0 ? 0 : recyclerview.getChildAt(0).getTop();
				pullToRefresh.setEnabled(topRowVerticalPosition >= 0);
			}
		});
	}
  private void setHeadFootView(RecyclerView recyclerview) {
      View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_load_more, recyclerview, false);
      moreView = footView.findViewById(R.id.ll_load_view);
      adapter.setFootView(footView);
  }


  public void initData(){
    if(isSearchData){
      // Search mode loads nothing here, and only the progress bar is hidden until a keyword is
      // set.
      lastId = 0;
      run(GET_DATA_7029);
    }else{
      running.setVisibility(View.GONE);
    }
  }

	private static final int GET_DATA_7029 = 7029;
	private static final int COACH_RESERVATION_COMPLETE = 7033;

	@Override
	public Object doDataConnection(int whichTask, Object... tArgs) throws Exception {
		Object obj = null;
		switch (whichTask) {
		case GET_DATA_7029:
			// Sends the status filter, the lastId cursor, a page size of 10 and the keyword, which
			// stays null in list mode.
			obj = ShowUtil.getTFTeachingInstance().client().coachReservationPeriodListByStatus(ShowUtil.getHeadBean(getActivity(), null), status, lastId, 10,keyword);
			break;
		case COACH_RESERVATION_COMPLETE:
			obj = CoachService.teachingMemberReservationComplete(UserManager.getSessionId(context), coachId, reservationId, 1, periodId);
			break;
		}
		return obj;
	}

	@Override
	public void doProcessData(int whichTask, Object... tArgs) {
		running.setVisibility(View.GONE);
		switch (whichTask) {
			case GET_DATA_7029:
				TeachingMemberClassPeriodList res= (TeachingMemberClassPeriodList) tArgs[1];
				// A non-zero error code in the body is shown as a toast and leaves the list and
				// cursor unchanged.
				if(res.err!=null&&res.err.getCode()!=0){
					ToastUtil.show(res.getErr().getErrorMsg());
					return;
				}
				GLog.e("教练课时数据"+fragmentPosition,new Gson().toJson(res));
				if(res.getClassPeriodList()!=null&&!res.getClassPeriodList().isEmpty()){
					// The page is still identified by the old lastId here; it is replaced by the
					// server value only at the end.
					if(lastId==0){
						adapter.refreshData(res.getClassPeriodList());
					}else{
						adapter.addData(res.getClassPeriodList());
					}
				}
				// An empty first page clears the rows of an earlier load, so a refresh that finds
				// nothing shows the empty state.
				if((res.getClassPeriodList()==null||res.getClassPeriodList().isEmpty())&&lastId==0){
					adapter.getData().clear();
					adapter.notifyDataSetChanged();
				}
				// The no-record text belongs to list mode and the no-search text to search mode,
				// and the scroll view holding them is shown only when one of them is visible.
				tvNoRecord.setVisibility(adapter.getData().isEmpty()&&showType == 0?View.VISIBLE:View.GONE);
				tvNoSearch.setVisibility(adapter.getData().isEmpty()&&showType == 1?View.VISIBLE:View.GONE);
				recyclerview.setVisibility(adapter.getData().isEmpty()?View.GONE:View.VISIBLE);
				scrollview.setVisibility(tvNoRecord.getVisibility()==View.VISIBLE||tvNoSearch.getVisibility() ==View.VISIBLE?View.VISIBLE:View.GONE);
				moreView.setFootViewStatus(res.getClassPeriodList()!=null?res.getClassPeriodList().size():0);
				// For example, a page of 10 rows with lastId 57 and hasMore YES makes the next
				// scroll request start from 57; hasMore NO stops further paging.
				lastId=res.getLastId();
				isAddRefresh=res.getHasMore()==BooleanStatus.YES;
				break;
			case COACH_RESERVATION_COMPLETE:
				TeachingMemberReservationData r = (TeachingMemberReservationData) tArgs[1];
				if (r != null) {
					((TeachingMemberClassPeriodBean) adapter.getData().get(position)).setReservationStatus(CoachUtils.positionToSatus(r.getReservation_status()));
					adapter.notifyItemChanged(position);
				}
				break;
		}
        pullToRefresh.setRefreshing(false);
	}


	@Override
	public void doProcessError(int whichTask, String errMsg) {
		running.setVisibility(View.GONE);
		pullToRefresh.setRefreshing(false);
		if(whichTask == GET_DATA_7029){
			// Only a failed page request reopens paging, so the same page can be asked for again
			// by scrolling.
			isAddRefresh = true;
		}
		ToastUtil.show(errMsg);
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		// Only marks the fragment for loading; initData or setRefreshData must be called to fetch
		// results for the new keyword.
		isSearchData = true;
	}

	public ClassPeriodReservationStatus getStatus() {
		return status;
	}

	public void setStatus(ClassPeriodReservationStatus status) {
		this.status = status;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * position must be a valid index into the adapter data; only the status of that row is copied
	 * from bean.
	 */
	public void setDataStatus(int position, TeachingMemberClassPeriodBean bean) {
		((TeachingMemberClassPeriodBean) adapter.getData().get(position)).setReservationStatus(bean.getReservationStatus());
		adapter.notifyItemChanged(position);
	}

	public void setRefreshData(){
		// Reloads the first page; isAddRefresh is left as it is until the response sets it again.
		lastId = 0;
		run(GET_DATA_7029);
	}

	public void waitConfim(TeachingMemberClassPeriodBean bean, int position, int coachId){
			if(bean == null)
				return;
			// These values must be stored before the dialog, because the completion task reads
			// them from fields when the user confirms.
			this.position = position;
			reservationId = bean.getReservationId();
			this.coachId =coachId;
			periodId = bean.getPeriodId();
			DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
				@Override
				public void onSure() {
					running.setVisibility(View.VISIBLE);
					run(COACH_RESERVATION_COMPLETE);
				}
			}, R.string.text_confirm_teaching, R.string.text_confirm, R.string.text_cancel, R.string.text_confirm);
	}
}
