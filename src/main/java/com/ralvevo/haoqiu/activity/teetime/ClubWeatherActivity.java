/*
 * Shows a weather forecast of up to five days for one city. onCreate binds the views, reads cityId
 * and cityName from the launching intent's extras and calls run with the WEATHER action id.
 * doDataConnection answers that id by fetching a Weather from TeetimeService. doProcessData hides
 * the spinner and refresh button and passes the Weather to setCityWeather, which fills the five
 * day rows. doProcessError shows the error code as a toast, and the refresh button starts the
 * inherited connection task again.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.teetime.Weather;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 观看天气
 */
public class ClubWeatherActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Action id passed to run and matched in doDataConnection and doProcessData; any other id is
     * handed on to the base class.
     */
    private static final int WEATHER = 0x01;
    private TextView tTitle;
    private Button refresh;
    private ProgressBar running;
    private ImageView back;
    /**
     * The default "-1" is replaced in onCreate before the first fetch; if the extras lack
     * "cityId", Bundle.getString returns null and that null is what getCityWeather receives.
     */
    private String cityId = "-1";
    private TextView tTempHigh1;
    private TextView tTempLow1;
    private TextView tTempHigh2;

    private TextView tWeather1;
    private TextView tWeather2;
    private TextView tWeather3;
    private TextView tWeather4;
    private TextView tWeather5;
    private TextView tWind1;
    private TextView tWind2;
    private TextView tWind3;
    private TextView tWind4;
    private TextView tWind5;
    private ImageView iWeather1;
    private ImageView iWeather2;
    private ImageView iWeather3;
    private ImageView iWeather4;
    private ImageView iWeather5;
    private TextView tTempLow2;
    private TextView tTempHigh5;
    private TextView tTempLow5;
    private TextView tTempHigh4;
    private TextView tTempLow4;
    private TextView tTempHigh3;
    private TextView tTempLow3;
    /**
     * Date labels exist only for days 4 and 5; the rows for days 1 to 3 get no date text here.
     */
    private TextView t4;
    private TextView t5;
    private Bundle bundle;
    /**
     * One container row per forecast day; setCityWeather hides a row when that day's weather text
     * is empty.
     */
    private RelativeLayout r1;
    private RelativeLayout r2;
    private RelativeLayout r3;
    private RelativeLayout r4;
    private RelativeLayout r5;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.weather);

        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);

        tTitle = (TextView) findViewById(R.id.center_text);

        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        iWeather1 = (ImageView) findViewById(R.id.iWeather1);
        tTempHigh1 = (TextView) findViewById(R.id.tTempHigh1);
        tTempLow1 = (TextView) findViewById(R.id.tTempLow1);
        tWeather1 = (TextView) findViewById(R.id.tWeather1);
        tWind1 = (TextView) findViewById(R.id.tWind1);

        iWeather2 = (ImageView) findViewById(R.id.iWeather2);
        tTempHigh2 = (TextView) findViewById(R.id.tTempHigh2);
        tTempLow2 = (TextView) findViewById(R.id.tTempLow2);
        tWeather2 = (TextView) findViewById(R.id.tWeather2);
        tWind2 = (TextView) findViewById(R.id.tWind2);

        iWeather3 = (ImageView) findViewById(R.id.iWeather3);
        tTempHigh3 = (TextView) findViewById(R.id.tTempHigh3);
        tTempLow3 = (TextView) findViewById(R.id.tTempLow3);
        tWeather3 = (TextView) findViewById(R.id.tWeather3);
        tWind3 = (TextView) findViewById(R.id.tWind3);

        iWeather4 = (ImageView) findViewById(R.id.iWeather4);
        tTempHigh4 = (TextView) findViewById(R.id.tTempHigh4);
        tTempLow4 = (TextView) findViewById(R.id.tTempLow4);
        tWeather4 = (TextView) findViewById(R.id.tWeather4);
        t4 = (TextView) findViewById(R.id.t4);
        tWind4 = (TextView) findViewById(R.id.tWind4);
        iWeather5 = (ImageView) findViewById(R.id.iWeather5);
        tTempHigh5 = (TextView) findViewById(R.id.tTempHigh5);
        tTempLow5 = (TextView) findViewById(R.id.tTempLow5);
        tWeather5 = (TextView) findViewById(R.id.tWeather5);
        t5 = (TextView) findViewById(R.id.t5);
        tWind5 = (TextView) findViewById(R.id.tWind5);

        r1 = (RelativeLayout) findViewById(R.id.r1);
        r2 = (RelativeLayout) findViewById(R.id.r2);
        r3 = (RelativeLayout) findViewById(R.id.r3);
        r4 = (RelativeLayout) findViewById(R.id.r4);
        r5 = (RelativeLayout) findViewById(R.id.r5);

        // The launching intent must carry extras, because getExtras gives null for an intent
        // without any and the next line would then throw.
        bundle = getIntent().getExtras();
        cityId = bundle.getString("cityId");

        String cityName = bundle.getString("cityName");
        tTitle.setText(cityName);

        refresh.setOnClickListener(this);

        // Starts the first fetch, so cityId must already be assigned above this call.
        run(WEATHER);
    }

    @Override
    public Object doDataConnection(int actionId, Object... params)
            throws Exception {
        switch (actionId) {
            case WEATHER:
                // The returned object is what doProcessData later reads from params[1] and casts
                // to Weather.
                return TeetimeService.getCityWeather(cityId);
            default:
                break;
        }

        // Action ids not handled here are delegated to the base activity.
        return super.doDataConnection(actionId, params);
    }

    @Override
    public void doProcessData(int actionId, Object... params) {
        // Both the spinner and the refresh button are hidden once data arrives, whatever the
        // action id.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);

        switch (actionId) {
            case WEATHER:
                // The Weather must sit at index 1 of params; any other type there makes the cast
                // throw ClassCastException.
                setCityWeather((Weather) params[1]);
                break;
        }
        super.doProcessData(actionId, params);
    }

    @Override
    public void doProcessError(int action, String errorCode) {
        super.doProcessError(action, errorCode);

        // The error code itself is shown as the toast text, and both the refresh button and the
        // spinner are then hidden.
        ToastUtil.show(this, errorCode);
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    /**
     * Fills rows 1 to 5 from the day1 to day5 fields of Weather. For each day, an empty weather
     * text hides the row; otherwise the row is shown and gets its text, wind, icon and
     * temperatures. Each temperature string must contain "~". The part before it loses its last
     * character and gets "~" appended, and the part after it is shown unchanged.
     */
    private void setCityWeather(Weather weather) {
        if (StringUtils.isEmpty(weather.getDay1_weather()))
            r1.setVisibility(View.GONE);
        else {
            r1.setVisibility(View.VISIBLE);
            tWeather1.setText(weather.getDay1_weather());
            tWind1.setText(weather.getDay1_wind());
            // parseIcon turns the icon code string into a mipmap id, giving -1 for a null code and
            // 0 for an unknown one.
            iWeather1.setImageResource(parseIcon(weather.getDay1_img()));
            // Example: "25℃~18℃" splits into ["25℃", "18℃"], so the high label reads "25~" and the
            // low label "18℃". A string without "~" yields one element and temps[1] throws, and an
            // empty first part makes substring(0, -1) throw.
            String[] temps = weather.getDay1_temp().split("~");
            tTempHigh1
                    .setText(temps[0].substring(0, temps[0].length() - 1) + "~");
            tTempLow1.setText(temps[1]);
        }
        if (StringUtils.isEmpty(weather.getDay2_weather()))
            r2.setVisibility(View.GONE);
        else {
            r2.setVisibility(View.VISIBLE);
            tWeather2.setText(weather.getDay2_weather());
            tWind2.setText(weather.getDay2_wind());
            iWeather2.setImageResource(parseIcon(weather.getDay2_img()));
            String[] temps = weather.getDay2_temp().split("~");
            tTempHigh2
                    .setText(temps[0].substring(0, temps[0].length() - 1) + "~");
            tTempLow2.setText(temps[1]);
        }
        if (StringUtils.isEmpty(weather.getDay3_weather()))
            r3.setVisibility(View.GONE);
        else {
            r3.setVisibility(View.VISIBLE);
            tWeather3.setText(weather.getDay3_weather());
            tWind3.setText(weather.getDay3_wind());
            iWeather3.setImageResource(parseIcon(weather.getDay3_img()));
            String[] temps = weather.getDay3_temp().split("~");
            tTempHigh3
                    .setText(temps[0].substring(0, temps[0].length() - 1) + "~");
            tTempLow3.setText(temps[1]);
        }
        if (StringUtils.isEmpty(weather.getDay4_weather()))
            r4.setVisibility(View.GONE);
        else {
            r4.setVisibility(View.VISIBLE);
            tWeather4.setText(weather.getDay4_weather());
            iWeather4.setImageResource(parseIcon(weather.getDay4_img()));
            String[] temps = weather.getDay4_temp().split("~");
            tTempHigh4
                    .setText(temps[0].substring(0, temps[0].length() - 1) + "~");
            tTempLow4.setText(temps[1]);
            // Only days 4 and 5 show a date label: the day of month from DateUtil.getDay followed
            // by "日".
            t4.setText(DateUtil.getDay(weather.getDay4_date()) + "日");
            tWind4.setText(weather.getDay4_wind());
        }
        if (StringUtils.isEmpty(weather.getDay5_weather()))
            r5.setVisibility(View.GONE);
        else {
            r5.setVisibility(View.VISIBLE);
            tWeather5.setText(weather.getDay5_weather());
            iWeather5.setImageResource(parseIcon(weather.getDay5_img()));
            String[] temps = weather.getDay5_temp().split("~");
            tTempHigh5
                    .setText(temps[0].substring(0, temps[0].length() - 1) + "~");
            tTempLow5.setText(temps[1]);
            // Same date label as day 4, here built from the day 5 date.
            t5.setText(DateUtil.getDay(weather.getDay5_date()) + "日");
            tWind5.setText(weather.getDay5_wind());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and refresh views are handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refresh:
                // Swaps the refresh button for the spinner before reconnecting; doProcessData or
                // doProcessError hides both again when the request ends.
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.VISIBLE);
                // Uses the connection task inherited from BaseActivity rather than calling run
                // again.
                mConnectionTask.connection();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the codes "0" to "31" and "53" to the a_N mipmap of the same number, for example "7"
     * gives R.mipmap.a_7. Matching is exact string equality, so " 7" or "07" do not match.
     */
    private int parseIcon(String icon) {
        if (icon == null) {
            // A null code gives -1, which differs from the 0 returned for unmatched codes.
            return -1;
        } else if ("0".equals(icon)) {
            return R.mipmap.a_0;
        } else if ("1".equals(icon)) {
            return R.mipmap.a_1;
        } else if ("2".equals(icon)) {
            return R.mipmap.a_2;
        } else if ("3".equals(icon)) {
            return R.mipmap.a_3;
        } else if ("4".equals(icon)) {
            return R.mipmap.a_4;
        } else if ("5".equals(icon)) {
            return R.mipmap.a_5;
        } else if ("6".equals(icon)) {
            return R.mipmap.a_6;
        } else if ("7".equals(icon)) {
            return R.mipmap.a_7;
        } else if ("8".equals(icon)) {
            return R.mipmap.a_8;
        } else if ("9".equals(icon)) {
            return R.mipmap.a_9;
        } else if ("10".equals(icon)) {
            return R.mipmap.a_10;
        } else if ("11".equals(icon)) {
            return R.mipmap.a_11;
        } else if ("12".equals(icon)) {
            return R.mipmap.a_12;
        } else if ("13".equals(icon)) {
            return R.mipmap.a_13;
        } else if ("14".equals(icon)) {
            return R.mipmap.a_14;
        } else if ("15".equals(icon)) {
            return R.mipmap.a_15;
        } else if ("16".equals(icon)) {
            return R.mipmap.a_16;
        } else if ("17".equals(icon)) {
            return R.mipmap.a_17;
        } else if ("18".equals(icon)) {
            return R.mipmap.a_18;
        } else if ("19".equals(icon)) {
            return R.mipmap.a_19;
        } else if ("20".equals(icon)) {
            return R.mipmap.a_20;
        } else if ("21".equals(icon)) {
            return R.mipmap.a_21;
        } else if ("22".equals(icon)) {
            return R.mipmap.a_22;
        } else if ("23".equals(icon)) {
            return R.mipmap.a_23;
        } else if ("24".equals(icon)) {
            return R.mipmap.a_24;
        } else if ("25".equals(icon)) {
            return R.mipmap.a_25;
        } else if ("26".equals(icon)) {
            return R.mipmap.a_26;
        } else if ("27".equals(icon)) {
            return R.mipmap.a_27;
        } else if ("28".equals(icon)) {
            return R.mipmap.a_28;
        } else if ("29".equals(icon)) {
            return R.mipmap.a_29;
        } else if ("30".equals(icon)) {
            return R.mipmap.a_30;
        } else if ("31".equals(icon)) {
            return R.mipmap.a_31;
        } else if ("53".equals(icon)) {
            return R.mipmap.a_53;
        } else {
            // Every other non-null code, including "32" to "52", falls through to 0.
            return 0;
        }
    }
}
