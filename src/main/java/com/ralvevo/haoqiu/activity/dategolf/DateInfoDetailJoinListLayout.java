/*
 * Shows who has joined a golf date in one of two forms. The form depends on whether the member set
 * through setMember_id is the logged-in member. The owner sees a vertical RecyclerView and a
 * header that follows the date's status. Anyone else sees a GridView and a plain joined count.
 * setMember_id must be called before data is applied, since the id defaults to 0 and picks the
 * branch.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.YaoBallDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoJoinListAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoJoinListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DateInfoDetailJoinListLayout extends BaseXMLLayout<YaoBallDetail>  {

    TextView tvPersonJoin;
    RecyclerView recyclerview;
    /**
     * Adapter for the owner's vertical list, built with DateInfoJoinListHolder and the
     * layout_date_golf_join row layout.
     */
    private BaseRecylerViewItemAdapter pub_adapter;
    /**
     * Adapter for the grid shown to members other than the owner.
     */
    private DateInfoJoinListAdapter recv_adapter;
    GridView gridView;
    private int member_id;
    private int dateGolfStatus=0;
    private int joinType=0;
    private List<User> list=new ArrayList<>();

    public DateInfoDetailJoinListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    @Override
    protected void findViewById(View view) {
        tvPersonJoin=(TextView)view.findViewById(R.id.tv_person_join);
        recyclerview=(RecyclerView) view.findViewById(R.id.recyclerview);
        gridView=(GridView) view.findViewById(R.id.gridView);
    }

    @Override
    protected void initView() {
        pub_adapter = new BaseRecylerViewItemAdapter(context, DateInfoJoinListHolder.class, R.layout.layout_date_golf_join);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(pub_adapter);

        recv_adapter = new DateInfoJoinListAdapter(context);
        gridView.setAdapter(recv_adapter);

    }

    @Override
    protected void updateViewWithData() {
        this.dateGolfStatus = data.getStatus();
        this.joinType = data.getJoinType();

        // The owner branch needs the stored member id to equal the logged-in member's id; every
        // other viewer takes the grid branch.
        if(member_id == UserManager.getMemberId(context)){
            // Status 0 shows the count against the limit when anyone has joined, or the waiting
            // text when none have. A positive status shows the closed text, and a negative one
            // leaves the header as it was.
            if(dateGolfStatus==0){
                if(((YaoBallDetail) data).getJoinUsers()!=null&& ((YaoBallDetail)data).getJoinUsers().size()>0){
                    tvPersonJoin.setText(getResources().getString(R.string.text_join_people_max_join,"" + data.getJoinUserCount(),"" + data.getJoinLimit()));
                }else{
                    tvPersonJoin.setText(getResources().getString(R.string.text_wait_other_join));
                }
            }else if(dateGolfStatus>0){
                tvPersonJoin.setText(getResources().getString(R.string.text_date_close));
            }
            gridView.setVisibility(View.GONE);
            // A null or empty join list hides the list instead of leaving an empty area.
            recyclerview.setVisibility(((YaoBallDetail) data).getJoinUsers()==null||((YaoBallDetail) data).getJoinUsers().size()<=0?View.GONE:View.VISIBLE);
            if(((YaoBallDetail) data).getJoinUsers()!=null) {
                pub_adapter.refreshData(((YaoBallDetail) data).getJoinUsers());
            }
        }else if(member_id != UserManager.getMemberId(context)) {
            tvPersonJoin.setText(getResources().getString(R.string.text_join_people,"" + data.getJoinUserCount()));
            recyclerview.setVisibility(View.GONE);
            gridView.setVisibility(((YaoBallDetail) data).getJoinUsers()==null||((YaoBallDetail) data).getJoinUsers().size()<=0?View.GONE:View.VISIBLE);
            if(((YaoBallDetail) data).getJoinUsers()!=null) {
                recv_adapter.refreshData(((YaoBallDetail) data).getJoinUsers());
            }
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_detail_join;
    }

    /**
     * Only pub_adapter is notified, so this redraws the owner's list after its rows change in
     * place; the grid is not touched here.
     */
    public void refreshData(){
        if(pub_adapter!=null){
            pub_adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the closed-date text with the size of the join list, or "0" when it is null; data and
     * the header view must already be set.
     */
    public void setRefreshJoin(){
        tvPersonJoin.setText(getResources().getString(R.string.text_join_people_date_close
                ,((YaoBallDetail) data).getJoinUsers()!=null? "" + ((YaoBallDetail) data).getJoinUsers().size():"0"));
    }
}
