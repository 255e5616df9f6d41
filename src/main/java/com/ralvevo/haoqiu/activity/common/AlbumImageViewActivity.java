package com.ralvevo.haoqiu.activity.common;

import android.app.Activity;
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
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumActivity的大图预览：左右滑动看图，勾选或取消勾选。
 * preview为1时只看已选的图片，为2时从点的那张开始看整个目录。
 * 返回时"image_list"带回选中图片在目录中的下标，"type"为1表示点了完成。
 */
public class AlbumImageViewActivity extends Activity implements View.OnClickListener {

    private ViewPager vp_album_image;
    private TextView tv_album_image_title;
    private CheckBox cb_album_image_select;

    private int total;
    private boolean limit;
    private ArrayList<String> image_list;
    /** 选中的下标，按选中的先后 */
    private final List<Integer> selected = new ArrayList<>();
    /** 预览里显示的图片下标 */
    private final List<Integer> shown = new ArrayList<>();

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

        Intent intent = getIntent();
        total = intent.getIntExtra("total", 0);
        limit = intent.getBooleanExtra("limit", false);
        int pos = intent.getIntExtra("pos", 0);
        int preview = intent.getIntExtra("preview", 2);
        image_list = intent.getStringArrayListExtra("image_list");
        if (image_list == null) {
            image_list = new ArrayList<>();
        }
        ArrayList<String> image_select_list = intent.getStringArrayListExtra("image_select_list");
        if (image_select_list != null) {
            for (String index : image_select_list) {
                int i = Integer.parseInt(index);
                if (i >= 0 && i < image_list.size()) {
                    selected.add(i);
                }
            }
        }
        if (preview == 1) {
            shown.addAll(selected);
        } else {
            for (int i = 0; i < image_list.size(); i++) {
                shown.add(i);
            }
        }
        vp_album_image.setAdapter(new ImagePagerAdapter());
        vp_album_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        if (pos >= 0 && pos < shown.size()) {
            vp_album_image.setCurrentItem(pos, false);
        }
        showPage(vp_album_image.getCurrentItem());
    }

    private void showPage(int position) {
        tv_album_image_title.setText((shown.isEmpty() ? 0 : position + 1) + "/" + shown.size());
        cb_album_image_select.setChecked(!shown.isEmpty() && selected.contains(shown.get(position)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            back(0);
        } else if (id == R.id.cb_album_image_select) {
            if (shown.isEmpty()) {
                return;
            }
            Integer index = shown.get(vp_album_image.getCurrentItem());
            if (selected.contains(index)) {
                selected.remove(index);
            } else if (limit && selected.size() >= total) {
                ToastUtil.show(this, getResources().getString(R.string.text_add_photo_limited));
            } else {
                selected.add(index);
            }
            cb_album_image_select.setChecked(selected.contains(index));
        } else if (id == R.id.tv_album_image_finish) {
            if (selected.isEmpty() && !shown.isEmpty()) {
                selected.add(shown.get(vp_album_image.getCurrentItem()));
            }
            back(1);
        }
    }

    @Override
    public void onBackPressed() {
        back(0);
    }

    private void back(int type) {
        ArrayList<String> result = new ArrayList<>();
        for (Integer index : selected) {
            result.add(String.valueOf(index));
        }
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putStringArrayListExtra("image_list", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(AlbumImageViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageUtil.Load(AlbumImageViewActivity.this, imageView, "file://" + image_list.get(shown.get(position)));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
