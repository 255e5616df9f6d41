/*
 * Shows a profile's photo album as a horizontal strip of at most 10 thumbnails, with entry points
 * that open the full album screen. findViewById binds the views and initView wires the adapter and
 * click listeners; updateViewWithData and the UserInfoImageEvent handler refill the shared
 * image_list from the data or event. Both compare member_id with UserManager.getMemberId to tell
 * whether the profile belongs to the signed-in user. onClick reads the stored userDetail, so it
 * only opens the album after data has arrived.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.user.UserMainAlbumHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.user.UserAlbumActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 *
 */

public class UserMainAlbumLayout extends BaseXMLLayout<UserDetail>
        implements View.OnClickListener{


    TextView tvAlbumPhones;
    RecyclerView rvAlbum;

    LinearLayout llAlbumPhotos;

    LinearLayout llIamge;

    BaseRecylerViewItemAdapter adapter;

    /**
     * Member id of the profile shown, taken from the data; compared with the signed-in user's id
     * to switch own-profile behaviour.
     */
    private int member_id;

    /**
     * Working list handed to the adapter; cleared and refilled on each update, then cut to 10
     * entries.
     */
    private List<String>  image_list = new ArrayList<>();
    /**
     * Last data received; the event handler writes into it and onClick reads its full, uncapped
     * image list.
     */
    UserDetail userDetail;
    public UserMainAlbumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvAlbumPhones = (TextView) view.findViewById(R.id.tv_album_phones);

        rvAlbum = (RecyclerView) view.findViewById(R.id.rv_album);

        llAlbumPhotos = (LinearLayout) view.findViewById(R.id.ll_album_photos);

        llIamge = (LinearLayout) view.findViewById(R.id.ll_iamge);
    }

    @Override
    protected void initView() {

        // Horizontal, non-reversed layout so thumbnails scroll sideways in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        rvAlbum.setLayoutManager(layoutManager);
        adapter = new BaseRecylerViewItemAdapter(context,UserMainAlbumHolder.class,R.layout.item_user_main_album);
        rvAlbum.setAdapter(adapter);

        tvAlbumPhones.setOnClickListener(this);
        llIamge.setOnClickListener(this);

        // Hidden until updateViewWithData decides, so an empty album of another user never flashes
        // on screen.
        llAlbumPhotos.setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        userDetail = data;
        // With null data the method returns before touching any view, leaving the previous state
        // shown.
        if(userDetail == null){
            return;
        }
        // Clearing first keeps repeated updates from appending the same images twice.
        image_list.clear();
        member_id = userDetail.getMember_id();

        if(userDetail.getImage_list()!= null){
            image_list.addAll(userDetail.getImage_list());
        }
        //图片数量少时  只有自己 显示 加好照片
        llAlbumPhotos.setVisibility((image_list.size() == 0 && member_id != UserManager.getMemberId(context)) ? View.GONE : View.VISIBLE);
        llIamge.setVisibility(member_id == UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);

        // The adapter is tagged with the member id before its rows are refreshed.
        adapter.setTag(member_id);
        // Example: 15 photos give a 10-item sublist for the strip, while userDetail still holds
        // all 15 for the album screen.
        if(image_list.size()>10) {
            image_list = image_list.subList(0, 10);
        }
        adapter.refreshData(image_list);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_album;
    }

    /**
     * Event handler for image changes; it dereferences userDetail, so updateViewWithData must have
     * stored non-null data first.
     */
    public void onEventMainThread(UserInfoImageEvent event){
        try {
            image_list.clear();
            // The event list is cast to ArrayList; any exception here or below is caught and
            // printed, leaving image_list possibly cleared and not yet refreshed.
            userDetail.setImage_list((ArrayList<String>) event.getImage_list());
            llIamge.setVisibility(member_id == UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);
            if(event.getImage_list()!= null){
                image_list.addAll(event.getImage_list());
            }
            if(image_list.size()>10) {
                image_list = image_list.subList(0, 10);
            }
            adapter.refreshData(image_list);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Both the title text and the image area open the same album screen.
        if (view == tvAlbumPhones || view == llIamge) {
            Intent intent = new Intent(context,UserAlbumActivity.class);
            // Nothing opens unless data and its image list are both present.
            if(userDetail != null && userDetail.getImage_list() != null){
                intent.putStringArrayListExtra("list",userDetail.getImage_list());
                intent.putExtra("member_id",userDetail.getMember_id());
                intent.putExtra("edit",true);
                intent.putExtra("title",getResources().getString(R.string.text_album));
                intent.putExtra("myself",member_id == UserManager.getMemberId(context));
                intent.putExtra("from","UserDetailFurtherActivity");
                context.startActivity(intent);
            }
        }
    }
}
