/*
 * Shows the full list of spree tee times inside SelectTeeTimeDiaologActivity and opens a booking
 * page for the row the user taps. onCreate reads the VIP extras from the host's intent.
 * onCreateView inflates the list layout, takes searchTeetime straight from the host activity's
 * public field, and wires the close button and the adapter's row callback. A tapped row is written
 * back into the host's teetime2 field before a BookTeetimeFragment is stacked, so the host
 * activity holds the state the two fragments share.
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
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class SelectSpreeTeetimeDialogFrgment extends LOGV4Fragment implements View.OnClickListener, SelectTeetimeAdapter.ButtonOnClickListener {

    private FragmentActivity activity;
    private View inflate;
    private SearchTeetime searchTeetime;
    private SelectTeetimeAdapter teetimeAdapter;
    private boolean isNewVip;
    private int yungaoVipLevel;

    TextView tvTime;
    ImageView ivClose;
    ListView lvTime;

    public SelectSpreeTeetimeDialogFrgment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SelectTeeTimeDiaologActivity.startIntentActivity puts these extras; when they are absent
        // the defaults false and 0 are used.
        isNewVip = getActivity().getIntent().getBooleanExtra("isNewVip", false);
        yungaoVipLevel = getActivity().getIntent().getIntExtra("yungaoVipLevel", 0);
        GLog.e("SelectSpreeTeetimeDialogFrgment","onCreate: isNewVip = "+isNewVip+"   yungaoVipLevel = "+yungaoVipLevel);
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
        // The adapter exists only when searchTeetime was non-null in initData, so with no data the
        // list gets no row callback.
        if (teetimeAdapter != null)
            teetimeAdapter.setButtonOnClickListener(this);
    }

    private void initData() {
        // The host must be SelectTeeTimeDiaologActivity or this cast throws ClassCastException;
        // its fields are filled in its onCreate, which runs before this view is created.
        searchTeetime = ((SelectTeeTimeDiaologActivity) activity).searchTeetime;
        tvTime.setText(getResources().getString(R.string.text_spree_time_list));
        if (searchTeetime != null) {
            teetimeAdapter = new SelectTeetimeAdapter(activity, searchTeetime.getData_list());
            // setVipInfo is called on the class, so the VIP values are not tied to this adapter
            // instance.
            SelectTeetimeAdapter.setVipInfo(isNewVip,yungaoVipLevel);
            lvTime.setAdapter(teetimeAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Clearing the shared flag before finishing matches the host activity's own close
                // path.
                Constants.isDialogShow = false;
                activity.finish();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        ((SelectTeeTimeDiaologActivity) activity).teetime2 = searchTeetime.getData_list().get(position);
        // The tapped position indexes the same data_list the adapter was given, so row and item
        // agree; the booking page is added over this list with a back-stack entry, and a pop
        // removes it.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.anim_right_to_left, R.anim.anim_0_to_fu100)
                .addToBackStack(null)
                .add(R.id.fr, new BookTeetimeFragment())
                .commitAllowingStateLoss();
    }
}
