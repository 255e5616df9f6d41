/*
 * Reads brightness from the window's screenBrightness, or from the system setting when that is
 * negative (unset), and writes only the window attribute; the relative setter combines the two.
 */
package com.ralvevo.haoqiu.widget.video;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 调节当前窗口亮度（0~255），只影响本页面，不改系统设置。
 */
public class LightnessController {

    private final Activity activity;

    public LightnessController(Activity activity) {
        this.activity = activity;
    }

    /** 当前亮度：窗口设过亮度时取窗口的，否则取系统设置（0~255）。 */
    public int getLightness(Activity act) {
        float windowBrightness = act.getWindow().getAttributes().screenBrightness;
        if (windowBrightness >= 0) {
            return (int) (windowBrightness * 255);
        }
        try {
            return Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Falls back to 128, the middle of the 0–255 range, when the setting is missing.
            return 128;
        }
    }

    /** 设成 lightness（0~255）。 */
    public void setLightness(int lightness) {
        int value = Math.max(0, Math.min(255, lightness));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0–255 to the window's 0–1 fraction with a floor of 1, so 0 becomes 1/255 and never
        // fully darkens the window; for example, 128 becomes about 0.502.
        lp.screenBrightness = Math.max(1, value) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** 在当前亮度上增加（up 为 true）或减少 delta。 */
    public void setLightness(int delta, boolean up) {
        // The result is clamped by setLightness, so large deltas stop at 0 or 255.
        int current = getLightness(activity);
        setLightness(up ? current + delta : current - delta);
    }
}
