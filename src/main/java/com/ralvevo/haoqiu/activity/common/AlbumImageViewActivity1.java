package com.ralvevo.haoqiu.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.GlideImageUtil;

import java.util.ArrayList;

/**
 * AlbumActivity1的大图预览：从"selectPos"那张开始左右滑动"imageList"里的图片，勾选或取消勾选；
 * 返回和完成都把新的"selectedList"（图片路径）带回相册页。
 */
public class AlbumImageViewActivity1 extends BaseActivity implements View.OnClickListener {

    private ViewPager vp_album_image;
    private TextView tv_album_image_title;
    private CheckBox cb_album_image_select;

    private ArrayList<String> imageList;
    private ArrayList<String> selectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_image_view);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        vp_album_image = (ViewPager) findViewById(R.id.vp_album_image);
        tv_album_image_title = (TextView) findViewById(R.id.tv_album_image_title);
        cb_album_image_select = (CheckBox) findViewById(R.id.cb_album_image_select);
        TextView tv_album_image_finish = (TextView) findViewById(R.id.tv_album_image_finish);
        iv_back.setOnClickListener(this);
        cb_album_image_select.setOnClickListener(this);
        tv_album_image_finish.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        imageList = bundle == null ? null : bundle.getStringArrayList("imageList");
        ArrayList<String> selected = bundle == null ? null : bundle.getStringArrayList("selectedList");
        // 预览已选图片时两个列表是同一个，这里各自复制一份，取消勾选不会让图片从预览里消失
        imageList = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
        selectedList = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        int selectPos = bundle == null ? 0 : bundle.getInt("selectPos");

        vp_album_image.setAdapter(new ImagePagerAdapter());
        vp_album_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        if (selectPos >= 0 && selectPos < imageList.size()) {
            vp_album_image.setCurrentItem(selectPos, false);
        }
        showPage(vp_album_image.getCurrentItem());
    }

    private void showPage(int position) {
        tv_album_image_title.setText((imageList.isEmpty() ? 0 : position + 1) + "/" + imageList.size());
        cb_album_image_select.setChecked(!imageList.isEmpty() && selectedList.contains(imageList.get(position)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cb_album_image_select) {
            if (imageList.isEmpty()) {
                return;
            }
            String path = imageList.get(vp_album_image.getCurrentItem());
            if (selectedList.contains(path)) {
                selectedList.remove(path);
            } else {
                selectedList.add(path);
            }
            cb_album_image_select.setChecked(selectedList.contains(path));
        } else if (id == R.id.iv_back || id == R.id.tv_album_image_finish) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selectedList", selectedList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(AlbumImageViewActivity1.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageUtil.Load(AlbumImageViewActivity1.this, imageView, "file://" + imageList.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
