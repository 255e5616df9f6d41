/*
 * Shows at most two travel packages for a club under a package-count header, and opens the club's
 * full package list when the title row is tapped. The count arrives separately through
 * setPackage_count, and the club id and name through setters that are read only at click time.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.PackageClubActivity;
import com.ralvevo.haoqiu.activity.teetime.holder.GroundCourtTravelPackageHolder;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;

public class GroundCourtTravelPackageLayout extends BaseXMLLayout<ArrayList<Pack>> implements View.OnClickListener {
    LinearLayout ll_travel_package;
    TextView tv_package_count;
    RecyclerMoreView clubPackageRv;
    /**
     * Stays 0 until setPackage_count, so the header reads a count of 0 if data arrives first.
     */
    private int package_count = 0;
    private int club_id;
    private String club_name;

    private BaseRecylerViewItemAdapter mAdapter;

    public GroundCourtTravelPackageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_ground_court_travel_package;
    }

    @Override
    protected void findViewById(View view) {
        ll_travel_package = (LinearLayout) view.findViewById(R.id.ll_travel_package);
        tv_package_count = (TextView) view.findViewById(R.id.tv_package_count);
        clubPackageRv = (RecyclerMoreView) view.findViewById(R.id.club_package_rv);
        view.findViewById(R.id.ll_title).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        clubPackageRv.setLayoutManager(new LinearLayoutManager(context));
        // Rows are built from user_goods_list_item and bound by GroundCourtTravelPackageHolder.
        mAdapter = new BaseRecylerViewItemAdapter(context, GroundCourtTravelPackageHolder.class, R.layout.user_goods_list_item);
        clubPackageRv.setAdapter(mAdapter);
    }

    /**
     * Updates the header at once only when the view has been found; otherwise the value waits for
     * the next updateViewWithData.
     */
    public void setPackage_count(int package_count) {
        this.package_count = package_count;
        if (tv_package_count != null) {
            tv_package_count.setText(context.getString(R.string.text_travel_package_count, package_count + ""));
        }
    }

    @Override
    protected void updateViewWithData() {
        ll_travel_package.setVisibility(View.VISIBLE);
        tv_package_count.setText(context.getString(R.string.text_travel_package_count, package_count + ""));
        // Trims the caller's list in place to its first two packs: 5 packs lose the last three
        // before the adapter sees them.
        while (data.size() > 2) {
            data.remove(data.size() - 1);
        }
        mAdapter.refreshData(data);
        // Asks for a new layout pass once the adapter holds the trimmed list.
        clubPackageRv.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Only the title row is registered, and it opens PackageClubActivity with the club_id and
        // club_name set at that moment.
        PackageClubActivity.startIntentActivity(context, club_id, club_name);
    }


    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }
}
