/*
 * Loads putting statistics for a chosen period (dayType), club (clubBean) and optional single play
 * time (playTimeBean), all sent together in one getPlayDataStat request. Each setter stores its
 * value and calls loadData, which re-requests with the current combination; initData and
 * setClubBean also clear playTimeBean so the result covers the whole period again. One response
 * fills three views: the stat grid, the play-time pager and the per-day list, with tvEmpty shown
 * when that list is empty. Selecting a pager page picks a play time, either through
 * MyPushRodActivity or directly here.
 */
package com.ralvevo.haoqiu.activity.user.mypushrod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.valralia.tf.simulate.ClubBean;
import cn.com.valralia.tf.simulate.DayType;
import cn.com.valralia.tf.simulate.PlayDataStat;
import cn.com.valralia.tf.simulate.PlayTimeBean;
import cn.com.valralia.tf.simulate.SimulateService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.adapter.pushrod.PushRodGVAdapter;
import com.ralvevo.haoqiu.activity.adapter.pushrod.PushRodPlayDataAdapter;
import com.ralvevo.haoqiu.activity.adapter.pushrod.TimeGalleryAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;

import java.util.ArrayList;

/**
 * 推杆数据: 按时间段 (日/周/月/全部) 和球杆取统计数据、打球时间和每天的挥杆记录。
 * 选中一个打球时间后只看那一次的数据。
 */
public class PushRodFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final int PLAY_DATA_STAT = 1503;

    /**
     * Defaults to DAY when no "day_type" argument is given.
     */
    private DayType dayType = DayType.DAY;
    private ClubBean clubBean;
    /**
     * Null means all play times in the period; only setPlaytimeBean sets it to a value.
     */
    private PlayTimeBean playTimeBean;

    GridView gvCenterData;
    ViewPager vpTime;
    RecyclerView rvPlayData;
    TextView tvEmpty;

    private PushRodGVAdapter gvAdapter;
    private TimeGalleryAdapter timeAdapter;
    private PushRodPlayDataAdapter playDataAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_push_rod, container, false);
        gvCenterData = (GridView) rootView.findViewById(R.id.gv_center_data);
        vpTime = (ViewPager) rootView.findViewById(R.id.vp_time);
        rvPlayData = (RecyclerView) rootView.findViewById(R.id.rv_play_data);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before the first load so it uses the host's period and club; a
        // missing "club_data" leaves clubBean null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable("day_type") != null) {
                dayType = (DayType) bundle.getSerializable("day_type");
            }
            clubBean = (ClubBean) bundle.getSerializable("club_data");
        }
        gvAdapter = new PushRodGVAdapter(activity);
        gvCenterData.setAdapter(gvAdapter);
        timeAdapter = new TimeGalleryAdapter(activity);
        vpTime.setAdapter(timeAdapter);
        vpTime.addOnPageChangeListener(this);
        playDataAdapter = new PushRodPlayDataAdapter(activity);
        rvPlayData.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        rvPlayData.setAdapter(playDataAdapter);
        loadData();
    }

    /** 切换时间段，从全部打球时间看起 */
    public void initData(DayType dayType) {
        this.dayType = dayType;
        this.playTimeBean = null;
        loadData();
    }

    /** 切换球杆 */
    public void setClubBean(ClubBean clubBean) {
        this.clubBean = clubBean;
        this.playTimeBean = null;
        loadData();
    }

    /** 只看某一次打球 */
    public void setPlaytimeBean(PlayTimeBean playTimeBean) {
        this.playTimeBean = playTimeBean;
        loadData();
    }

    private void loadData() {
        // Before onCreateView and onActivityCreated the view or adapters do not exist yet. A
        // setter called that early only stores its value, and the first load in onActivityCreated
        // uses it.
        if (getView() == null || gvAdapter == null) {
            return;
        }
        showLoadingDialog();
        run(PLAY_DATA_STAT);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        if (requestCode == PLAY_DATA_STAT) {
            SimulateService.Iface client = ShowUtil.getTFSimulateInstance().client();
            return client.getPlayDataStat(ShowUtil.getHeadBean(activity, null), dayType, clubBean, playTimeBean);
        }
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        if (requestCode != PLAY_DATA_STAT) {
            return;
        }
        PlayDataStat stat = (PlayDataStat) params[1];
        if (stat == null) {
            return;
        }
        if (stat.getErr() != null && stat.getErr().getCode() != 0) {
            ShowUtil.handleError(activity, stat.getErr());
            return;
        }
        // Null lists from the server are replaced by empty lists, so each adapter is cleared
        // rather than left showing old data.
        gvAdapter.refresh(stat.getStatDataList() != null ? stat.getStatDataList() : new ArrayList<>());
        // 选中某次打球时保留打球时间列表
        if (playTimeBean == null) {
            timeAdapter.refreshData(stat.getPlayTimeList() != null ? stat.getPlayTimeList() : new ArrayList<>());
        }
        playDataAdapter.refreshData(stat.getDatePlayDataList() != null ? stat.getDatePlayDataList() : new ArrayList<>());
        // The empty hint depends only on the per-day list, not on the stat grid or the play times.
        tvEmpty.setVisibility(playDataAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        super.afterProcess(requestCode, params);
        dismissLoadingDialog();
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        super.doProcessError(requestCode, errorMsg);
        // A failed load closes the dialog but keeps the previous data on screen, without a toast.
        dismissLoadingDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Inside MyPushRodActivity the chosen play time goes to setPlayingOnClick instead of
        // loading here; in any other host the fragment reloads itself for that play time.
        if (activity instanceof MyPushRodActivity) {
            ((MyPushRodActivity) activity).setPlayingOnClick(timeAdapter.getItem(position));
        } else {
            setPlaytimeBean(timeAdapter.getItem(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
