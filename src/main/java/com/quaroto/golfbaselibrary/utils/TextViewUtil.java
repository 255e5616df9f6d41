/*
 * Builds styled text for TextView widgets from plain strings, putting color, relative size, bold,
 * strikethrough and inline image spans on computed character ranges. Each method concatenates its
 * input pieces and derives span offsets from the lengths of those pieces. It then either returns
 * the SpannableString or sets it on the given view. PackageShowInfo is the contract that lets
 * getMapListTravelShow read a name and a price from any item type. No state is kept between calls.
 */
package com.quaroto.golfbaselibrary.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextViewUtil {

    /**
     * Pairs piece i with colors.get(i), so colors needs at least as many entries as strs or
     * spans.get(i) throws. Span offsets come from indexOf, which finds the first occurrence of
     * each piece in the joined text.
     */
    public static SpannableString getColorStr4TextView(List<String> strs, List<Integer> colors) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strs.size(); i++) {
            sb.append(strs.get(i));
        }
        List<ForegroundColorSpan> spans = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colors.get(i));
            spans.add(foregroundColorSpan);
        }

        SpannableString sp = new SpannableString(sb.toString());
        for (int i = 0; i < strs.size(); i++) {
            int starIndex = sb.toString().indexOf(strs.get(i));
            int endIndex = starIndex + strs.get(i).length();
            sp.setSpan(spans.get(i), starIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return sp;
    }

    public static interface PackageShowInfo {
        int getShowPrice();

        String getName();
    }

    /**
     * Each item becomes one line, name, two spaces, ¥, a space and the price divided by 100 in
     * integer arithmetic, so 12345 shows as 123. A null or empty list returns null.
     */
    public static <E extends PackageShowInfo> SpannableString getMapListTravelShow(List<E> skuList) {
        if (skuList == null || skuList.size() == 0)
            return null;
        Map<String, Integer[]> packageMap = new HashMap<>();
        String text = "";
        for (int i = 0; i < skuList.size(); i++) {
            Integer[] position = new Integer[4];
            String tmp = skuList.get(i).getName()
                    + "  \u00a5 " + (skuList.get(i).getShowPrice() / 100);
            // position holds two ranges per line: the name, then the four characters of two
            // spaces, ¥ and a space after it. On later lines both ranges shift by the text so far
            // plus one for the joining newline.
            if (i != 0) {
                position[0] = text.length() + 1;
                position[1] = text.length() + 1 + skuList.get(i).getName().length();
                position[2] = text.length() + 1 + skuList.get(i).getName().length();
                position[3] = text.length() + 1 + skuList.get(i).getName().length() + 4;
                text = text + "\n" + tmp;
            } else {
                position[0] = 0;
                position[1] = skuList.get(i).getName().length();
                position[2] = skuList.get(i).getName().length();
                position[3] = skuList.get(i).getName().length() + 4;
                text = text + tmp;
            }
            packageMap.put(tmp, position);

        }
        SpannableString packageS = new SpannableString(text);
        for (String key : packageMap.keySet()) {
            // The name shrinks to 0.8334 of the text size in #333333 and the currency prefix to
            // 0.5556; the price digits keep the view's own size.
            packageS.setSpan(new RelativeSizeSpan(0.8334f), packageMap.get(key)[0], packageMap.get(key)[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            packageS.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), packageMap.get(key)[0], packageMap.get(key)[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            packageS.setSpan(new RelativeSizeSpan(0.5556f), packageMap.get(key)[2], packageMap.get(key)[3], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return packageS;
    }

    /**
     * The image span covers all of backStr except its first character, so a backStr of " x" keeps
     * the space as a gap and draws the image over x, while a one-character backStr gets an empty
     * span.
     */
    public static void setEndWithBackground(TextView tv, String oldStr, String backStr, int imgResourceId) {
        SpannableStringBuilder builder = new SpannableStringBuilder(oldStr + backStr);
        Drawable drawable = tv.getResources().getDrawable(imgResourceId);
        int resWidth = drawable.getMinimumWidth();
        int resHeight = drawable.getMinimumHeight();
        //获得字体大小
        int textSize = (int) tv.getTextSize();
        GLog.e("TextViewUtil.RAOQIAN", "resWidth = " + resWidth + "  resHeight = " + resHeight + "  textSize = " + textSize);
        // Scales the drawable to the text height while keeping its aspect ratio: a 60x30 drawable
        // with textSize 45 becomes 90x45. The integer division truncates, and a drawable with zero
        // minimum height makes it throw ArithmeticException.
        resWidth = resWidth * textSize / resHeight;
        resHeight = textSize;
        GLog.e("TextViewUtil.RAOQIAN", "resWidth = " + resWidth + "  resHeight = " + resHeight);
        //设置图片大小
        drawable.setBounds(0, 0, resWidth, resHeight);
        //垂直居中
        ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        builder.setSpan(imageSpan, builder.length() - backStr.length() + 1
                , builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }

    // RelativeSizeSpan 第一个参数:根据字体大小改变字体比例
    // ForegroundColorSpan 第一个参数:改变字体颜色
    // StyleSpan 第一个参数:字体改变为粗体
    // StrikethroughSpan 设置删除
    // UnderlineSpan 设置下划线
    // SuperscriptSpan  上标(变小)
    // SubscriptSpan 下标(变小)

    public static void setStartSmall(TextView tv, String oldStr, String startStr) {
        // oldStr comes first and is the part shrunk to 11/16 of the size, while startStr follows
        // at full size.
        if (TextUtils.isEmpty(oldStr) || TextUtils.isEmpty(startStr) || TextUtils.isEmpty(startStr))
            return;
        SpannableString sp = new SpannableString(oldStr + startStr);
        sp.setSpan(new RelativeSizeSpan(11.0f / 16.0f), 0, oldStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
        // Makes any ClickableSpan in the view's text react to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Here startStr leads and is scaled by rate, so 0.5 halves it; a null view, a non-positive
     * rate or missing text leaves the view unchanged.
     */
    public static void setStartSmall(TextView tv, float rate, String startStr, String oldStr) {
        if (tv == null || rate <= 0 || TextUtils.isEmpty(startStr) || TextUtils.isEmpty(oldStr))
            return;
        SpannableString sp = new SpannableString(startStr + oldStr);
        sp.setSpan(new RelativeSizeSpan(rate), 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    /**
     * 显示金额，前面的货币符号缩小
     */
    public static void setMoneyShow(TextView tv, String moneyStr) {
        if (TextUtils.isEmpty(moneyStr) || tv == null) return;
        SpannableString sp_cost = new SpannableString("\uffe5" + moneyStr);
        // Only the currency sign at index 0 is shrunk to 0.7 of the size; the amount keeps the
        // view's size.
        sp_cost.setSpan(new RelativeSizeSpan(7.0f / 10.0f), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp_cost);
    }

    public static void setStartBigBlack(TextView tv, String startStr, String oldStr) {
        if (tv == null || TextUtils.isEmpty(oldStr) || TextUtils.isEmpty(startStr))
            return;

        // startStr gets its own first line at 1.9 times the size, bold and #333333, and oldStr
        // stays in the view's default style below it.
        String endStr = startStr + "\n" + oldStr;
        SpannableString sp = new SpannableString(endStr);

        sp.setSpan(new RelativeSizeSpan(1.9f), 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    public static void setEndDeleteLine(TextView tv, String text, String struckText) {

        // Nulls become empty strings so the concatenation never shows "null"; an empty struckText
        // gives a zero-length strikethrough span.
        if (text == null)
            text = "";
        if (struckText == null)
            struckText = "";
        if (tv == null)
            return;

        SpannableString sp = new SpannableString(text + struckText);
        sp.setSpan(new StrikethroughSpan(), text.length(), text.length() + struckText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(sp);
    }

    /**
     * 获得TV输入文字的长度
     */
    public static float getTextWidth(TextView tv) {
        // Width in pixels of the whole current text laid out on one line, with spans, wrapping and
        // padding ignored; a null view or text gives 0.
        if (tv == null || tv.getText() == null) return 0;
        String str = tv.getText().toString();
        // Measured with the view's own paint, at its text size.
        return tv.getPaint().measureText(str);
    }
}
