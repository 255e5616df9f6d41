/*
 * Shows the tee times near the searched time inside SelectTeeTimeDiaologActivity, listing only the
 * first getTop_size() entries of the search result. VIP extras come from the host's intent in
 * onCreate, and the search data comes from the host's public fields in onCreateView. A tapped row
 * is written back to the host's teetime2 before a BookTeetimeFragment is stacked over the list.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.SelectTeetimeAdapter;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.SearchTeetime;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.widget.LOGV4Fragment;

import java.util.ArrayList;
import java.util.List;

public class SelectTeetimeDialogFrgment extends LOGV4Fragment implements View.OnClickListener, SelectTeetimeAdapter.ButtonOnClickListener {

    private FragmentActivity activity;
    private SelectTeetimeAdapter teetimeAdapter;
    private View inflate;
    private SearchTeetime searchTeetime;
    private String search_time;
    private String search_date;
    private boolean isNewVip;
    private int yungaoVipLevel;

    TextView tvTime;
    ImageView ivClose;
    ListView lvTime;

    public SelectTeetimeDialogFrgment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults false and 0 apply when the host was started without these extras.
        isNewVip = getActivity().getIntent().getBooleanExtra("isNewVip", false);
        yungaoVipLevel = getActivity().getIntent().getIntExtra("yungaoVipLevel", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        inflate = View.inflate(activity, R.layout.dialog_select_teetime, null);
        tvTime = inflate.findViewById(R.id.tv_time);
        ivClose = inflate.findViewById(R.id.iv_close);
        lvTime = inflate.findViewById(R.id.lv_time);
        initData();
        setClick();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setClick() {
        ivClose.setOnClickListener(this);
        if (teetimeAdapter != null)
            teetimeAdapter.setButtonOnClickListener(this);
    }

    private void initData() {
        // The cast requires the host to be SelectTeeTimeDiaologActivity, whose onCreate has
        // already copied these values from its intent.
        searchTeetime = ((SelectTeeTimeDiaologActivity) activity).searchTeetime;
        search_time = ((SelectTeeTimeDiaologActivity) activity).search_time;
        search_date = ((SelectTeeTimeDiaologActivity) activity).search_date;
        // The title is the searched time followed by the text of the string resource.
        tvTime.setText(search_time + getResources().getString(R.string.text_near_teetime));
        if (searchTeetime != null) {
            List<Teetime2> list = new ArrayList<>();
            // Copies entries 0 to top_size minus one, so data_list must hold at least top_size
            // items or get throws IndexOutOfBoundsException; with top_size 3 the list shows items
            // 0, 1 and 2, and with 0 it is empty.
            for (int i = 0; i < searchTeetime.getTop_size(); i++) {
                list.add(searchTeetime.getData_list().get(i));
            }
            teetimeAdapter = new SelectTeetimeAdapter(activity, list);
            SelectTeetimeAdapter.setVipInfo(isNewVip, yungaoVipLevel);
            lvTime.setAdapter(teetimeAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                Constants.isDialogShow = false;
                activity.finish();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        ((SelectTeeTimeDiaologActivity) activity).teetime2 = searchTeetime.getData_list().get(position);
        // The adapter list is a prefix of data_list, so the row position picks the same item from
        // the full list; the booking page is added over this list with a back-stack entry, and a
        // pop removes it.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_right_to_left, R.anim.anim_0_to_fu100)
                .addToBackStack(null)
                .add(R.id.fr, new BookTeetimeFragment())
                .commitAllowingStateLoss();
    }
}
