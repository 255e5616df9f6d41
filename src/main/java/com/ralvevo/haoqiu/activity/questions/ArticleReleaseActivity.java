/*
 * Shows the article publishing screen: a two-page ViewPager with a picture page and a video page,
 * a title-bar button that opens the drafts box, and a dismissible hint whose last two characters
 * copy the open-platform link. onCreate binds the views and click handlers, then calls initView to
 * build the tabs, the pager and the hint. Tab clicks and page swipes both go through inintUi, so
 * the enabled tab and the shown page stay in step. A result with request code 456 and RESULT_OK
 * closes this screen.
 */
package com.ralvevo.haoqiu.activity.questions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommonFragmentPagerAdapter;
import com.ralvevo.haoqiu.activity.questions.fragment.AraticlePhotoFragment;
import com.ralvevo.haoqiu.activity.questions.fragment.AraticleVideoFragment;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 文章发布
 */
public class ArticleReleaseActivity extends BaseActivity implements View.OnClickListener {


    ImageView back;
    TextView centerText;
    TextView mTvReleaseUrl;
    TextView titlebarRightBtnEnabled;
    TextView tvNoHint;
    RelativeLayout article_hint_layout;
    TextView tvPhoto;
    TextView tvVideo;
    ViewPager viewPager;
    /**
     * 图片
     */
    private final int[] tabImages = {R.drawable.ic_tab_photo, R.drawable.ic_tab_video};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_release);
        article_hint_layout = (RelativeLayout) findViewById(R.id.article_hint_layout);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        mTvReleaseUrl = (TextView) findViewById(R.id.tv_release_url);
        titlebarRightBtnEnabled = (TextView) findViewById(R.id.titlebar_right_btn_enabled);
        tvNoHint = (TextView) findViewById(R.id.tv_no_hint);
        tvPhoto = (TextView) findViewById(R.id.tv_photo);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        (findViewById(R.id.tv_photo)).setOnClickListener(this);
        (findViewById(R.id.tv_video)).setOnClickListener(this);
        (findViewById(R.id.back)).setOnClickListener(this);
        (findViewById(R.id.titlebar_right_btn_enabled)).setOnClickListener(this);
        (findViewById(R.id.tv_no_hint)).setOnClickListener(this);
        (findViewById(R.id.article_realse_close)).setOnClickListener(this);
        // initView runs only after every view field is assigned and every click listener is set,
        // since it reads those fields.
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.article_Release);
        titlebarRightBtnEnabled.setText(R.string.article_drafts);
        titlebarRightBtnEnabled.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
        titlebarRightBtnEnabled.setVisibility(View.VISIBLE);
        titlebarRightBtnEnabled.setEnabled(true);
        tvNoHint.setText(R.string.article_no_hint);

        setSpannable();
        initTab(0, tvPhoto);
        initTab(1, tvVideo);
        AraticlePhotoFragment aratilceMineFragmnet = new AraticlePhotoFragment();
        AraticleVideoFragment fragmnetGenocide = new AraticleVideoFragment();
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(aratilceMineFragmnet);
        listFragment.add(fragmnetGenocide);
        // The adapter gets the fragments in list order, so page 0 is the picture fragment and page
        // 1 the video fragment, matching the indexes used by initTab and inintUi.
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        commonFragmentPagerAdapter.setData(listFragment);
        viewPager.setAdapter(commonFragmentPagerAdapter);
        commonFragmentPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, true);
        // The hint shows unless the "atricle_release_hint" preference is true. Only the tv_no_hint
        // button stores true, so the close button hides the hint just for this visit.
        if (!SharedPreferencesManager.getBooleanByKey(context, "atricle_release_hint")) {
            article_hint_layout.setVisibility(View.VISIBLE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here too, so the tab state follows the page whether it changed by
                // a swipe or by a tab click.
                inintUi(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置事件监听
     */
    View.OnClickListener listener = v -> {
        // The field is built when the activity object is constructed, before onCreate, so
        // setSpannable can already attach it. A missing link is copied as an empty string instead
        // of null.
        String url = SharedPreferencesManager.getSystemParamStringByKey(context, "article_open_platform_link");
        ShareUtils.copy(context, url == null ? "" : url);
        ToastUtil.show("复制成功");
    };

    private void setSpannable() {
        String hint = getString(R.string.article_Release_hint, SharedPreferencesManager.getSystemParamStringByKey(this, "article_open_platform_link"));
        SpannableString spannableString = new SpannableString(hint);
        // The clickable span covers only the final two characters of the formatted hint, whatever
        // the hint's length.
        spannableString.setSpan(new Clickable(listener), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvReleaseUrl.setClickable(true);
        mTvReleaseUrl.setText(spannableString);
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the span
        // would not react to clicks.
        mTvReleaseUrl.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Span that draws its characters blue without an underline and hands each click to the
     * listener given at construction.
     */
    static class Clickable extends ClickableSpan {
        View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);

        }
    }


    /**
     * Disables the chosen tab's label, enables the other, then shows that page; positions other
     * than 0 and 1 change nothing. A tab click that changes the page fires onPageSelected, which
     * comes back here with the same position.
     */
    private void inintUi(int position) {
        switch (position) {
            case 0:
                tvPhoto.setEnabled(false);
                tvVideo.setEnabled(true);
                viewPager.setCurrentItem(0, true);
                break;
            case 1:
                tvVideo.setEnabled(false);
                tvPhoto.setEnabled(true);
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    private void initTab(int position, TextView textView) {
        // tabImages is indexed by position, so only 0 and 1 are valid. setCompoundDrawables draws
        // with the drawable's own bounds, so they are set to a square whose side is the
        // margin_val_i6_40px dimension; requireNonNull throws if the resource gives no drawable.
        Drawable drawable = ContextCompat.getDrawable(this, tabImages[position]);
        Objects.requireNonNull(drawable).setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_40px), getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_40px));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                inintUi(0);
                break;
            case R.id.tv_video:
                inintUi(1);
                break;
            case R.id.back:
                //退出界面
                finish();
                break;
            case R.id.titlebar_right_btn_enabled:
                //跳转草稿箱界面
                DraftsActivity.startActivity(ArticleReleaseActivity.this);
                break;
            case R.id.tv_no_hint:
                //不提示、
                article_hint_layout.setVisibility(View.GONE);
                // Saving true keeps the hint hidden on later launches of this screen as well.
                SharedPreferencesManager.saveBooleanByKey(context, "atricle_release_hint", true);
                break;
            case R.id.article_realse_close:
                //关闭提示
                article_hint_layout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result is only passed on to the superclass.
        if (requestCode == 456 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
