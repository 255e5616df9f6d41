/*
 * Static helpers for the circle screens that share no state, so each method works only on its
 * arguments. The exception is getPhoneContacts, which reads the device's phone rows through the
 * ContentResolver and wraps them in ShareContactsBean items, whose pinyin and initial decide the
 * sort. blurBitmap copies the pixels and runs boxBlur over them several times, changing direction
 * each time. zoomImg stretches to the target size, while zoomEqualImg scales evenly and crops. Bad
 * input gives a neutral result instead of an exception: 0, the plain digits, the original bitmap
 * or an empty list.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

/**
 * 圈子模块用到的小工具：年龄、中文数字、图片缩放和模糊、表情判断、通讯录读取。
 */
public class LUtils {

    /**
     * Indexed by a single decimal digit, so formatInteger only looks up 0-9 here. Index 0 also
     * supplies the filler written between nonzero digits that have zeros between them.
     */
    private static final String[] CN_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 由生日（yyyy-MM-dd，至少要有年份）算出周岁；没有或格式不对时为 0。
     */
    public static int getAge(String birthday) {
        // Strings shorter than four characters return 0 without parsing. Longer ones that still
        // fail to parse are caught below.
        if (TextUtils.isEmpty(birthday) || birthday.length() < 4) {
            return 0;
        }
        // Dashes, slashes, dots and whitespace all split the parts, so each of those styles is
        // read the same way. With only a year, or a year and a month, the result is the plain
        // difference in years.
        String[] parts = birthday.trim().split("[-/.\\s]");
        try {
            int year = Integer.parseInt(parts[0]);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            if (parts.length >= 3) {
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                int nowMonth = now.get(Calendar.MONTH) + 1;
                // One is subtracted when this year's birthday has not come yet: either its month
                // is later, or the month is the same and its day is later. Calendar.MONTH counts
                // from zero, hence the +1 above.
                if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                    age--;
                }
            }
            // A birth year later than the current year gives a negative difference, which is
            // clamped to 0 like the invalid cases.
            return age < 0 ? 0 : age;
        } catch (NumberFormatException e) {
            // Also reached when a part is empty, for example when a leading separator leaves
            // parts[0] blank.
            return 0;
        }
    }

    /**
     * 把 0-9999 的整数写成中文数字，如 1 -> "一"，12 -> "十二"，105 -> "一百零五"。
     */
    public static String formatInteger(int num) {
        // Values out of range fall back to Arabic digits, so callers always get some text: -3
        // gives "-3" and 12000 gives "12000".
        if (num < 0 || num > 9999) {
            return String.valueOf(num);
        }
        if (num < 10) {
            return CN_NUMBERS[num];
        }
        String[] units = {"", "十", "百", "千"};
        String digits = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        int len = digits.length();
        // Records that one or more zeros were skipped. A single 零 is written only when a nonzero
        // digit follows, so 1005 gives 一千零五, while trailing zeros as in 100 or 1000 add nothing.
        boolean zero = false;
        for (int i = 0; i < len; i++) {
            int d = digits.charAt(i) - '0';
            // unit is the power of ten of the current digit, from 3 for thousands down to 0 for
            // ones, and it picks the suffix from units. Trace for 105: 一 and 百, then the 0 sets
            // the flag, then 零 and 五, giving 一百零五.
            int unit = len - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(CN_NUMBERS[0]);
                zero = false;
            }
            // 10-19 读作 "十"、"十一" 而不是 "一十"
            if (!(d == 1 && unit == 1 && len == 2)) {
                sb.append(CN_NUMBERS[d]);
            }
            sb.append(units[unit]);
        }
        return sb.toString();
    }

    /**
     * 把图片拉伸到给定宽高。
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null || newWidth <= 0 || newHeight <= 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        // The x and y factors are independent, so the aspect ratio is not kept. A 200x100 bitmap
        // asked for 100x100 gets 0.5 and 1.0 and comes out squeezed sideways. filter=true smooths
        // the resampling.
        matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 等比缩放到能盖住给定宽高，再取中间部分，图片不变形。
     */
    public static Bitmap zoomEqualImg(Bitmap bm, int newWidth, int newHeight) {
        if (bm == null || newWidth <= 0 || newHeight <= 0) {
            return bm;
        }
        // Taking the larger factor makes the scaled image cover both sides of the target. For
        // 200x100 into 100x100 the factors are 0.5 and 1.0, so scale is 1.0 and the image stays
        // 200x100.
        float scale = Math.max(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Centers the scaled image. In that example the x offset is (100 - 200) / 2 = -50, so the
        // middle 100 columns land on the canvas and the rest are clipped; the y offset is 0.
        matrix.postTranslate((newWidth - bm.getWidth() * scale) / 2f, (newHeight - bm.getHeight() * scale) / 2f);
        canvas.drawBitmap(bm, matrix, null);
        return result;
    }

    /**
     * 高斯模糊的近似：对像素做三次盒式模糊，半径取 1-25。
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // Rounded and then clamped, so 0.3 becomes 1 and 40 becomes 25. r is the half-width of the
        // averaging window, so each average covers up to 2r+1 pixels.
        int r = Math.max(1, Math.min(25, Math.round(radius)));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result always ends up in pixels. Three box passes approximate a Gaussian, and each
        // pass costs about w*h*(2r+1) reads per direction.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * src and dst must be different arrays, because later pixels still need their neighbours'
     * original values. Both arrays are row-major with width w. When horizontal is set a line is a
     * row; otherwise it is a column.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends of the line, and n counts only the pixels
                // actually summed. Edge pixels therefore average fewer neighbours instead of
                // mixing in zeros. With r = 2, index 0 averages indices 0-2 and n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    // >>> treats alpha as unsigned. A signed shift would turn opaque pixels
                    // negative.
                    a += (p >>> 24);
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average. Each average is at most 255,
                // so no channel spills into the next.
                int value = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[line * w + i] = value;
                } else {
                    dst[i * w + line] = value;
                }
            }
        }
    }

    /**
     * 文字里是否有表情（代理对字符或常见符号区的字符）。
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Checks UTF-16 code units one at a time. Any surrogate half means a character outside
            // the BMP, and it counts here whatever that character is; the two ranges catch symbols
            // inside the BMP. Returns at the first match.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已有权限时返回 true；没有时向用户申请（结果回到 onRequestPermissionsResult）并返回 false。
     */
    public static boolean checkHasPermission(Activity activity, String permission, int requestCode) {
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous, and this method returns false at once. The user's answer
        // arrives in the activity's onRequestPermissionsResult with this requestCode, and the
        // caller has to try again there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * 读手机通讯录，按首字母排好序，"#" 组排在最后。
     */
    public static ArrayList<ShareContactsBean> getPhoneContacts(Context context) {
        ArrayList<ShareContactsBean> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = null;
        try {
            // The query returns phone-number rows, not contacts, so a contact with two numbers
            // yields two entries. Cursor columns 0 and 1 follow the projection order.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String phone = cursor.getString(1);
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    // Only spaces and hyphens are removed. Any other characters, such as a leading
                    // +, stay in the stored number.
                    phone = phone.replace(" ", "").replace("-", "");
                    // A row without a name uses its number as the name. The number starts with a
                    // digit or +, so the entry lands in the "#" group.
                    list.add(new ShareContactsBean(TextUtils.isEmpty(name) ? phone : name, phone));
                }
            }
        } catch (SecurityException e) {
            // 没有通讯录权限时返回空表
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Order: every "#" entry comes after every lettered one, then entries sort by initial,
        // then by full pinyin. Collections.sort is stable, so entries with equal keys keep their
        // query order. The bean never leaves initial or pinyin null.
        Collections.sort(list, new Comparator<ShareContactsBean>() {
            @Override
            public int compare(ShareContactsBean o1, ShareContactsBean o2) {
                boolean other1 = "#".equals(o1.getInitial());
                boolean other2 = "#".equals(o2.getInitial());
                if (other1 != other2) {
                    return other1 ? 1 : -1;
                }
                int c = o1.getInitial().compareTo(o2.getInitial());
                return c != 0 ? c : o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        return list;
    }
}
