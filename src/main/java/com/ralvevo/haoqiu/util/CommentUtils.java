/*
 * Draws five-star ratings onto five ImageViews and turns a 1-to-5 level into a label. parseIcon
 * paints a fractional score. changeIcon updates the stars as a user taps a new count: it redraws
 * only what must change and returns the count, which is meant to be passed back as the previous
 * count on the next tap. Each method has a _BIG twin that is identical except that it uses the
 * _big image resources.
 */
package com.ralvevo.haoqiu.util;

import android.widget.ImageView;

import com.ralvevo.haoqiu.R;

public class CommentUtils {


    /**
     * Each star shows star0 if the score reaches its whole position, star2 if the score lies
     * strictly inside it, and star1 otherwise. For 2.5, stars one and two get star0, star three
     * gets star2, and stars four and five get star1. The tests are exact float comparisons, so a
     * value below 0, above 5 or NaN matches no branch and leaves all five images unchanged.
     */
    public static void parseIcon(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, float number) {
        // Zero is its own case so that a score of 0 shows five star1 images and no partial star.
        if (number == 0) {
            star1.setImageResource(R.mipmap.star1);
            star2.setImageResource(R.mipmap.star1);
            star3.setImageResource(R.mipmap.star1);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number > 0 && number < 1) {
            star1.setImageResource(R.mipmap.star2);
            star2.setImageResource(R.mipmap.star1);
            star3.setImageResource(R.mipmap.star1);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number == 1) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star1);
            star3.setImageResource(R.mipmap.star1);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number > 1 && number < 2) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star2);
            star3.setImageResource(R.mipmap.star1);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number == 2) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star1);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number > 2 && number < 3) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star2);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number == 3) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star0);
            star4.setImageResource(R.mipmap.star1);
            star5.setImageResource(R.mipmap.star1);
        } else if (number > 3 && number < 4) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star0);
            star4.setImageResource(R.mipmap.star2);
            star5.setImageResource(R.mipmap.star1);
        } else if (number == 4) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star0);
            star4.setImageResource(R.mipmap.star0);
            star5.setImageResource(R.mipmap.star1);
        } else if (number > 4 && number < 5) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star0);
            star4.setImageResource(R.mipmap.star0);
            star5.setImageResource(R.mipmap.star2);
        } else if (number == 5) {
            star1.setImageResource(R.mipmap.star0);
            star2.setImageResource(R.mipmap.star0);
            star3.setImageResource(R.mipmap.star0);
            star4.setImageResource(R.mipmap.star0);
            star5.setImageResource(R.mipmap.star0);
        }
    }

    /**
     * Uses the same mapping as parseIcon, with the _big images. A change to the thresholds in one
     * method needs the same change in the other for small and large ratings to look alike.
     */
    public static void parseIcon_BIG(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, float number) {
        if (number == 0) {
            star1.setImageResource(R.mipmap.star1_big);
            star2.setImageResource(R.mipmap.star1_big);
            star3.setImageResource(R.mipmap.star1_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number > 0 && number < 1) {
            star1.setImageResource(R.mipmap.star2_big);
            star2.setImageResource(R.mipmap.star1_big);
            star3.setImageResource(R.mipmap.star1_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number == 1) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star1_big);
            star3.setImageResource(R.mipmap.star1_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number > 1 && number < 2) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star2_big);
            star3.setImageResource(R.mipmap.star1_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number == 2) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star1_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number > 2 && number < 3) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star2_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number == 3) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star0_big);
            star4.setImageResource(R.mipmap.star1_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number > 3 && number < 4) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star0_big);
            star4.setImageResource(R.mipmap.star2_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number == 4) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star0_big);
            star4.setImageResource(R.mipmap.star0_big);
            star5.setImageResource(R.mipmap.star1_big);
        } else if (number > 4 && number < 5) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star0_big);
            star4.setImageResource(R.mipmap.star0_big);
            star5.setImageResource(R.mipmap.star2_big);
        } else if (number == 5) {
            star1.setImageResource(R.mipmap.star0_big);
            star2.setImageResource(R.mipmap.star0_big);
            star3.setImageResource(R.mipmap.star0_big);
            star4.setImageResource(R.mipmap.star0_big);
            star5.setImageResource(R.mipmap.star0_big);
        }
    }


    /**
     * Updates the stars after the user picks tv_num stars, assuming the views already show
     * `number` filled stars. When the new count is higher, stars one to tv_num are set to star0.
     * Otherwise, only the stars above tv_num are set to star1, and the lower ones are left as they
     * were. Returns tv_num when it is 1 to 5, and 0 otherwise, in which case no image changes.
     */
    public static int changeIcon(ImageView iv_star1, ImageView iv_star2, ImageView iv_star3, ImageView iv_star4, ImageView iv_star5, int tv_num, int number) {

        // For example, number 2 with tv_num 4 sets stars one to four to star0 and returns 4. Then
        // number 4 with tv_num 2 sets stars three to five to star1 and returns 2.
        if (tv_num > number) {
            if (tv_num == 1) {
                iv_star1.setImageResource(R.mipmap.star0);
                return 1;
            } else if (tv_num == 2) {
                iv_star1.setImageResource(R.mipmap.star0);
                iv_star2.setImageResource(R.mipmap.star0);
                return 2;
            } else if (tv_num == 3) {
                iv_star1.setImageResource(R.mipmap.star0);
                iv_star2.setImageResource(R.mipmap.star0);
                iv_star3.setImageResource(R.mipmap.star0);
                return 3;
            } else if (tv_num == 4) {
                iv_star1.setImageResource(R.mipmap.star0);
                iv_star2.setImageResource(R.mipmap.star0);
                iv_star3.setImageResource(R.mipmap.star0);
                iv_star4.setImageResource(R.mipmap.star0);
                return 4;
            } else if (tv_num == 5) {
                iv_star1.setImageResource(R.mipmap.star0);
                iv_star2.setImageResource(R.mipmap.star0);
                iv_star3.setImageResource(R.mipmap.star0);
                iv_star4.setImageResource(R.mipmap.star0);
                iv_star5.setImageResource(R.mipmap.star0);
                return 5;
            }
        } else {
            // An equal count also lands here; it only re-sets the stars above it to star1, so
            // nothing visibly changes.
            if (tv_num == 1) {
                iv_star2.setImageResource(R.mipmap.star1);
                iv_star3.setImageResource(R.mipmap.star1);
                iv_star4.setImageResource(R.mipmap.star1);
                iv_star5.setImageResource(R.mipmap.star1);
                return 1;
            } else if (tv_num == 2) {
                iv_star3.setImageResource(R.mipmap.star1);
                iv_star4.setImageResource(R.mipmap.star1);
                iv_star5.setImageResource(R.mipmap.star1);
                return 2;
            } else if (tv_num == 3) {
                iv_star4.setImageResource(R.mipmap.star1);
                iv_star5.setImageResource(R.mipmap.star1);
                return 3;
            } else if (tv_num == 4) {
                iv_star5.setImageResource(R.mipmap.star1);
                return 4;
            } else if (tv_num == 5) {
                // With all five stars chosen, there is nothing above to clear.
                return 5;
            }
        }

        // Reached only when tv_num is outside 1 to 5.
        return 0;
    }


    /**
     * Performs the same stepwise update as changeIcon with the _big images. When the count drops,
     * the lower stars are not redrawn, so the views must already show `number` stars drawn with
     * the big images.
     */
    public static int changeIcon_BIG(ImageView iv_star1, ImageView iv_star2, ImageView iv_star3, ImageView iv_star4, ImageView iv_star5, int tv_num, int number) {

        // For example, number 0 with tv_num 3 sets the first three stars to star0_big and returns
        // 3.
        if (tv_num > number) {
            if (tv_num == 1) {
                iv_star1.setImageResource(R.mipmap.star0_big);
                return 1;
            } else if (tv_num == 2) {
                iv_star1.setImageResource(R.mipmap.star0_big);
                iv_star2.setImageResource(R.mipmap.star0_big);
                return 2;
            } else if (tv_num == 3) {
                iv_star1.setImageResource(R.mipmap.star0_big);
                iv_star2.setImageResource(R.mipmap.star0_big);
                iv_star3.setImageResource(R.mipmap.star0_big);
                return 3;
            } else if (tv_num == 4) {
                iv_star1.setImageResource(R.mipmap.star0_big);
                iv_star2.setImageResource(R.mipmap.star0_big);
                iv_star3.setImageResource(R.mipmap.star0_big);
                iv_star4.setImageResource(R.mipmap.star0_big);
                return 4;
            } else if (tv_num == 5) {
                iv_star1.setImageResource(R.mipmap.star0_big);
                iv_star2.setImageResource(R.mipmap.star0_big);
                iv_star3.setImageResource(R.mipmap.star0_big);
                iv_star4.setImageResource(R.mipmap.star0_big);
                iv_star5.setImageResource(R.mipmap.star0_big);
                return 5;
            }
        } else {
            // A drop to 1 clears stars two to five to star1_big and keeps the first one as drawn.
            if (tv_num == 1) {
                iv_star2.setImageResource(R.mipmap.star1_big);
                iv_star3.setImageResource(R.mipmap.star1_big);
                iv_star4.setImageResource(R.mipmap.star1_big);
                iv_star5.setImageResource(R.mipmap.star1_big);
                return 1;
            } else if (tv_num == 2) {
                iv_star3.setImageResource(R.mipmap.star1_big);
                iv_star4.setImageResource(R.mipmap.star1_big);
                iv_star5.setImageResource(R.mipmap.star1_big);
                return 2;
            } else if (tv_num == 3) {
                iv_star4.setImageResource(R.mipmap.star1_big);
                iv_star5.setImageResource(R.mipmap.star1_big);
                return 3;
            } else if (tv_num == 4) {
                iv_star5.setImageResource(R.mipmap.star1_big);
                return 4;
            } else if (tv_num == 5) {
                return 5;
            }
        }

        return 0;
    }

    /**
     * Maps levels 1 to 5 to a Chinese rating word, rising from very poor at 1 to very good at 5.
     */
    public static String level(int level) {
        // Any other level, including 0, returns a single space rather than an empty string.
        String results = " ";
        if (level == 1) {
            results = "非常差";
        } else if (level == 2) {
            results = "差";
        } else if (level == 3) {
            results = "一般";
        } else if (level == 4) {
            results = "好";
        } else if (level == 5) {
            results = "非常好";
        }
        return results;
    }
}
