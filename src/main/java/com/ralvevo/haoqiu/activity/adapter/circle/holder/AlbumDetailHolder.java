/*
 * Binds one album upload entry: the uploader's avatar and nickname, the item count, the upload
 * date and a nested four-column grid of images or videos. On each bind, initData copies the
 * entry's flags onto its items, then initRecycleView gives that list to a new
 * AlbumDetailItemAdapter. This lets each nested cell see its parent entry's flags. Tapping the
 * avatar opens the uploader's profile.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleAlbumImageBean;
import cn.com.valralia.tf.circle.CircleAlbumImageSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.AlbumDetailItemAdapter;
import com.ralvevo.haoqiu.activity.circle.utils.CommonGridItemDecoration;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册详情
 */
public class AlbumDetailHolder extends BaseRecyclerViewHolder<CircleAlbumImageSimpleBean> {
    CircleImageView mIvIcon;
    TextView mTvName;
    TextView mTvNum;
    TextView mTvTime;
    RecyclerView mRecyclerView;
    private List<CircleAlbumImageBean> imageOrVideoList;

    public AlbumDetailHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mIvIcon=itemView.findViewById(R.id.iv_icon);
        mTvName=itemView.findViewById(R.id.tv_name);
        mTvNum=itemView.findViewById(R.id.tv_num);
        mTvTime=itemView.findViewById(R.id.tv_time);
        mRecyclerView=itemView.findViewById(R.id.recyclerView);
        // The 4 columns here, the span of 4 given to the decoration and the divisor of 4 in
        // AlbumDetailItemHolder together size the cells to fill one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new CommonGridItemDecoration(context,R.dimen.margin_val_i6_6px,4,false);
        mRecyclerView.addItemDecoration(itemDecoration);
    }



    @Override
    public void fillData(final CircleAlbumImageSimpleBean data, int position) {
        super.fillData(data, position);
        // An entry with no user is skipped entirely, and the recycled row keeps its previous
        // content.
        if(data!=null&&data.getUser()!=null){
            GlideImageUtil.Load(context,mIvIcon,data.getUser().getHeadUrl());
            mTvName.setText(data.getUser().getNick());
            // The count is the list size followed by the unit; for example, 5 items show "5张".
            // With a null list the old text stays.
            if(data.getImageOrVideoList()!=null){
                mTvNum.setText(data.getImageOrVideoList().size()+"张");
            }
            mTvTime.setText(data.getUploadDate());
            // initData must run before initRecycleView, because the adapter is built from the
            // imageOrVideoList field that initData fills.
            initData(data);
            initRecycleView(context);
            mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserMainActivity.startUserMainActivity(context,data.getUser().getMemberId());
                }
            });
        }
    }

    /**
     * Copies the entry's select flag and manager flag onto every item, editing the shared beans in
     * place. A null image list is treated as empty.
     */
    private void initData(CircleAlbumImageSimpleBean data) {
        imageOrVideoList = data.getImageOrVideoList();
        if (imageOrVideoList == null) {
            imageOrVideoList = new ArrayList<>();
        }
        for (int i = 0;i<imageOrVideoList.size();i++){
            imageOrVideoList.get(i).setIsSelect(data.isIsSelect());
            if(data.isIsManager()){
                imageOrVideoList.get(i).setIsManager(true);
            }else{
                imageOrVideoList.get(i).setIsManager(false);
            }
        }
    }

    /**
     * A new adapter is created on every bind. setHasStableIds must come before setAdapter, because
     * RecyclerView rejects the change once the adapter has registered observers.
     */
    private void initRecycleView(Context context) {
        AlbumDetailItemAdapter albumDetailItemAdapter=new AlbumDetailItemAdapter(context,imageOrVideoList,this);
        albumDetailItemAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(albumDetailItemAdapter);
    }
}
