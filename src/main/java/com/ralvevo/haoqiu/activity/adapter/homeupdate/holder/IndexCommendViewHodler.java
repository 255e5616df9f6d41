/*
 * Binds one recommendation card: image, title, optional gender icon, description, yellow text,
 * struck-through text and button text. Optional parts are hidden when their value is empty or
 * missing. Full-width currency signs in the yellow and struck-through texts are replaced with a
 * single U+00A5 prefix. A click on the card reports the recommendation id to BuriedPointApi, using
 * an id the constructor reads from the adapter's tag, and then opens the bean's link through
 * MyURLSpan.
 */
package com.ralvevo.haoqiu.activity.adapter.homeupdate.holder;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IndexInfoService.RecommendInfoBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

public class IndexCommendViewHodler extends BaseRecyclerViewHolder<RecommendInfoBean> {

    ImageView mImageView;
    TextView mTvTitle;
    ImageView mImageSex;
    TextView mTvDese;
    TextView mTvYellow;
    TextView mTvBottomRight;
    LinearLayout mLinearMoney;
    TextView mTvBottomButtom;


    /**
     * Read once from the adapter's tag when that tag is an Integer; otherwise it stays 0 and every
     * click reports id 0.
     */
    private int buriedPointId;

    public IndexCommendViewHodler(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        mImageView = (ImageView) itemView.findViewById(R.id.imageView);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mImageSex = (ImageView) itemView.findViewById(R.id.image_sex);
        mTvDese = (TextView) itemView.findViewById(R.id.tv_dese);
        mTvYellow = (TextView) itemView.findViewById(R.id.tv_yellow);
        mTvBottomRight = (TextView) itemView.findViewById(R.id.tv_bottom_right);
        mLinearMoney = (LinearLayout) itemView.findViewById(R.id.linear_money);
        mTvBottomButtom = (TextView) itemView.findViewById(R.id.tv_bottom_buttom);

        if (adapter != null && adapter.getTag() instanceof Integer) {
            buriedPointId = (int) adapter.getTag();
        }

    }

    /**
     * U+00A5 is put in front of the yellow and struck-through texts whenever they contain the
     * full-width sign U+FFE5.
     */
    char symbol = '\u00a5';

    @Override
    public void fillData(final RecommendInfoBean data, int position) {
        super.fillData(data, position);
        if (data == null) return;

        // Visibility is recomputed on every bind, so a recycled card does not keep parts shown for
        // a previous item.
        mImageSex.setVisibility(data.getTitleicon() != null ? View.VISIBLE : View.GONE);
        mTvYellow.setVisibility(!TextUtils.isEmpty(data.getYellowText()) ? View.VISIBLE : View.GONE);
        mTvBottomRight.setVisibility(!TextUtils.isEmpty(data.getDelText()) ? View.VISIBLE : View.GONE);
        mTvDese.setVisibility(!TextUtils.isEmpty(data.getRecommendDesc()) ? View.VISIBLE : View.GONE);

        mTvTitle.setText(data.getRecommendTitle());
        // setLines fixes the view's height at that many lines, whether the text is shorter or
        // longer.
        mTvTitle.setLines(data.getTitleLineLimit());
        mTvDese.setText(data.getRecommendDesc());
        mTvDese.setLines(data.getDescLineLimit());

        String str = data.getDelText();
        // Every U+FFE5 is removed and one U+00A5 is prefixed, so "99U+FFE5" becomes "U+00A599".
        // The text is read even when the view was hidden for being empty, so a null value throws
        // here.
        if (data.getDelText().contains("\uffe5")) {
            str = data.getDelText().replace("\uffe5", "");
            str = symbol + str;
        }
        SpannableString spannableString = new SpannableString(str);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strike covers the whole string, including the added symbol; EXCLUSIVE_EXCLUSIVE
        // keeps it from spreading to text inserted at either end.
        spannableString.setSpan(strikethroughSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvBottomRight.setText(spannableString);

        str = data.getYellowText();
        if (data.getYellowText().contains("\uffe5")) {
            str = data.getYellowText().replace("\uffe5", "");
            str = symbol + str;
        }
        mTvYellow.setText(str);
        mTvBottomButtom.setText(data.getBtnText());

        // An Activity context uses the Activity overload of GlideImageUtil.Load; any other context
        // uses the plain Context overload.
        if (context instanceof Activity) {
            GlideImageUtil.Load((Activity) context, mImageView, data.getPicUrl());
        } else {
            GlideImageUtil.Load(context, mImageView, data.getPicUrl());
        }
        if (data.getTitleicon() != null) {
            // Value 1 shows the male icon and 2 the female icon. Any other value clears the image
            // with resource 0, while the view stays visible.
            if (data.getTitleicon().getValue() == 1) {
                mImageSex.setImageResource(R.mipmap.icon_man);
            } else if (data.getTitleicon().getValue() == 2) {
                mImageSex.setImageResource(R.mipmap.icon_woman);
            } else {
                mImageSex.setImageResource(0);
            }
        }
        // A new listener is set on each bind and captures this call's data, so a click always acts
        // on the item last bound to the card.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointApi.setPoint(buriedPointId, "" + data.getRecommendInfoId());
                MyURLSpan.HandlerUrl(context, data.getBeanLink());
            }
        });

    }
}
