/*
 * RecyclerView holder for one album picture. It displays the image URL with a default placeholder.
 * On tap, it opens UserAlbumBrowserActivity with all URLs currently in the adapter, the tapped
 * index, and whether the adapter's tag equals the signed-in member id. The adapter's tag must be a
 * non-null Integer member id, because it is cast to int on every tap.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.UserAlbumBrowserActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;

public class UserMainAlbumHolder extends BaseRecyclerViewHolder<String> {
    ImageView ivAlbum;
    /**
     * Reused across taps. It is cleared and refilled on each click, so the extra reflects the
     * adapter's data at tap time.
     */
    private ArrayList<String> array = new ArrayList<>();
    public UserMainAlbumHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        View.inflate(context, R.layout.item_user_main_album,null);
        ivAlbum = (ImageView) itemView.findViewById(R.id.iv_album);
    }

    @Override
    public void fillData(String url,final int position) {
        super.fillData(url, position);
        MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true,R.mipmap.ic_default_temp_image_yungao)
                .display(ivAlbum, url);
        ivAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                array.clear();
                array.addAll(adapter.getData());
                // Both branches below assign position, so showIndex is the tapped position
                // whichever member owns the album.
                int selected=0;
                if((int)adapter.getTag()==UserManager.getMemberId(context)){
                    selected = position;
                }else if((int)adapter.getTag()!=UserManager.getMemberId(context)){
                    selected = position;
                }
                Intent intent = new Intent(context,UserAlbumBrowserActivity.class);
                intent.putStringArrayListExtra("imageList",array);
                intent.putExtra("showIndex",selected);
                intent.putExtra("myself",(int)adapter.getTag()==UserManager.getMemberId(context));
                context.startActivity(intent);
            }
        });
    }
}
