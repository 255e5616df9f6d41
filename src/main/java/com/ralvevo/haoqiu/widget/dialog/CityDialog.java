/*
 * Three-wheel picker for province, city and district names, read from ChineseAreaCode as JSON
 * arrays of objects with areaName and areaCode. onCreate sizes the window, wires the wheels, and
 * loads the province list plus the cities and districts under index 0. onStart pushes the current
 * arrays into the adapters and positions the wheels. Turning the province or city wheel reloads
 * the levels below it and resets them to their first item. Confirm reads the three selected names,
 * passes them with the caller's type to the OnSelectDataListener, and closes the dialog.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ChineseAreaCode;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.OnSelectDataListener;
import com.ralvevo.haoqiu.widget.view.NumSelectAdapter;
import com.ralvevo.haoqiu.widget.view.OnWheelChangedListener;
import com.ralvevo.haoqiu.widget.view.OnWheelClickedListener;
import com.ralvevo.haoqiu.widget.view.WheelView;

import org.json.JSONArray;
import org.json.JSONException;

public class CityDialog extends LOGDialog implements OnWheelChangedListener, OnWheelClickedListener, View.OnClickListener {
    private WheelView mWheelView1;
    private WheelView mWheelView2;
    private WheelView mWheelView3;
    private NumSelectAdapter mViewAdapter1;
    private NumSelectAdapter mViewAdapter2;
    private NumSelectAdapter mViewAdapter3;
    private OnSelectDataListener mListener;
    /**
     * Passed back unchanged in onSelectNum so the caller can tell which picker answered.
     */
    private int mType;
    private View mNumCanselBtn;// 取消-按钮
    private View mNumOkBtn;// 确定-按钮
    /**
     * province and provinceCode are parallel arrays indexed like the first wheel, city and
     * cityCode like the second, and country holds the district names for the third.
     */
    private String[] province;
    private String[] city;
    private String[] cityCode;
    private String[] country;
    private String[] provinceCode;
    private Context mContext;
    /**
     * Indices the wheels are set to in onStart. Each is the position of the last entry matching
     * its default name, otherwise 0.
     */
    private int mCurrentItem = 0;
    private int mCurrentItem2 = 0;
    private int mCurrentItem3 = 0;
    /**
     * Default names are matched while the lists load, so they must be set before the dialog is
     * first shown to affect the starting selection.
     */
    private String default_province = "";
    private String default_city = "";
    private String default_country = "";

    public void setDefault_province(String default_province) {
        this.default_province = default_province;
    }

    public void setDefault_city(String default_city) {
        this.default_city = default_city;
    }

    public void setDefault_country(String default_country) {
        this.default_country = default_country;
    }

    public CityDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
    }

    public CityDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_num_wheel_dialog);

        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags leaves FLAG_DIM_BEHIND as the only window flag, and dimAmount 0.6
        // darkens the screen behind the dialog.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        // 288dp converted to pixels and rounded: at density 3.0, 288 × 3 + 0.5 = 864.5, truncated
        // to 864.
        params.height = (int) (288 * getContext().getResources().getDisplayMetrics().density + 0.5f);// 高度为288dp
        window.setAttributes(params);

        mNumOkBtn = findViewById(R.id.num_ok_btn);
        mNumCanselBtn = findViewById(R.id.num_cancel_btn);

        mNumCanselBtn.setOnClickListener(this);
        mNumOkBtn.setOnClickListener(this);
        mWheelView1 = (WheelView) findViewById(R.id.num_wheel1);
        mWheelView1.addChangingListener(this);
        mWheelView1.addClickingListener(this);

        mWheelView2 = (WheelView) findViewById(R.id.num_wheel2);
        mWheelView2.addChangingListener(this);// 数据改变的监听
        mWheelView2.addClickingListener(this);// 点击监听

        mWheelView3 = (WheelView) findViewById(R.id.num_wheel3);
        mWheelView3.setVisibility(View.VISIBLE);
        mWheelView3.addChangingListener(this);
        mWheelView3.addClickingListener(this);

        mViewAdapter1 = new NumSelectAdapter(mContext);
        mWheelView1.setViewAdapter(mViewAdapter1);
        mViewAdapter2 = new NumSelectAdapter(mContext);
        mWheelView2.setViewAdapter(mViewAdapter2);
        mViewAdapter3 = new NumSelectAdapter(mContext);
        mWheelView3.setViewAdapter(mViewAdapter3);
        // A JSONException on one entry is printed and leaves that slot null while the loop
        // continues.
        JSONArray arry = ChineseAreaCode.getProvinceInfo();
        province = new String[arry.length()];
        provinceCode = new String[arry.length()];
        for (int i = 0; i < arry.length(); i++) {
            try {
                province[i] = arry.getJSONObject(i).getString("areaName");
                if (province[i].equals(default_province)) {
                    mCurrentItem = i;
                }
                provinceCode[i] = arry.getJSONObject(i).getString("areaCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fills city, cityCode and country for province 0 and city 0, so onStart has arrays for
        // all three wheels.
        getCity(0);
        getCountry(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The wheels are null only after onStop, so a dialog shown again finds them again and
        // reattaches the retained adapters and the confirm listener.
        if (mWheelView1 == null) {
            mWheelView1 = (WheelView) findViewById(R.id.num_wheel1);
            mWheelView2 = (WheelView) findViewById(R.id.num_wheel2);
            mWheelView3 = (WheelView) findViewById(R.id.num_wheel3);
            mWheelView1.setViewAdapter(mViewAdapter1);
            mWheelView2.setViewAdapter(mViewAdapter2);
            mWheelView3.setViewAdapter(mViewAdapter3);
            mNumOkBtn.setOnClickListener(this);
        }
        // Adapters are refilled from the current arrays each time the dialog starts, then the
        // wheels are moved to the stored indices.
        mViewAdapter1.setNums(province);
        mWheelView1.setCurrentItem(mCurrentItem);
        mViewAdapter2.setNums(city);
        mWheelView2.setCurrentItem(mCurrentItem2);
        mViewAdapter3.setNums(country);
        mWheelView3.setCurrentItem(mCurrentItem3);
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }

    public void setOnSelectNumListener(int type, OnSelectDataListener l) {
        mListener = l;
        mType = type;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_ok_btn: {
                if (mListener != null) {
                    // values holds the province, city and district names in wheel order. The
                    // district is an empty string when the chosen city has no districts.
                    String[] values = new String[3];
                    values[0] = province[mWheelView1.getCurrentItem()];
                    values[1] = city[mWheelView2.getCurrentItem()];
                    if (country.length > 0) {
                        values[2] = country[mWheelView3.getCurrentItem()];
                    } else {
                        values[2] = "";
                    }
                    mListener.onSelectNum(mType, values);
                }
            }
            // falls through: confirming also closes the dialog
            case R.id.num_cancel_btn:// 取消
                cancel();
                break;

            default:
                break;
        }

    }

    /**
     * Releases adapters, listeners and the context, and nulls the wheels; onStart restores the
     * wheels, adapters and click listeners when the dialog is shown again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.mWheelView1.setViewAdapter(null);
        this.mWheelView2.setViewAdapter(null);
        this.mWheelView3.setViewAdapter(null);
        this.mNumOkBtn.setOnClickListener(null);
        this.mWheelView1.addClickingListener(null);
        this.mWheelView2.addClickingListener(null);
        this.mWheelView3.addClickingListener(null);
        // The listener is dropped here, so setOnSelectNumListener must be called again before a
        // later confirm can report a choice.
        this.mListener = null;
        this.mContext = null;
        this.mWheelView1 = null;
        this.mWheelView2 = null;
        this.mWheelView3 = null;

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Province change: reload the cities for the new province and the districts for its first
        // city, then reset both lower wheels to index 0.
        if (wheel == mWheelView1) {
            getCity(mWheelView1.getCurrentItem());
            mViewAdapter2.notifyDataChangedEvent();
            mViewAdapter2.setNums(city);
            mWheelView2.setCurrentItem(adapter2Item);
            mWheelView2.setCurrentItem(0);
            getCountry(0);
            mViewAdapter3.notifyDataChangedEvent();
            mViewAdapter3.setNums(country);
            mWheelView3.setCurrentItem(adapter3Item);
            mWheelView3.setCurrentItem(0);
        } else if (wheel == mWheelView2) {
            // City change: only the districts are reloaded, for the newly selected city.
            getCountry(mWheelView2.getCurrentItem());
            mViewAdapter3.notifyDataChangedEvent();
            mViewAdapter3.setNums(country);
            mWheelView3.setCurrentItem(adapter3Item);
            mWheelView3.setCurrentItem(0);
        }
    }

    private int adapter2Item;
    private int adapter3Item;

    private void getCity(int position) {
        // provinceCode[position] selects the province whose cities are read. cityCode is rebuilt
        // alongside city so getCountry can index it with the city wheel's position.
        JSONArray arry = ChineseAreaCode.getCityInfo(provinceCode[position]);
        city = new String[arry.length()];
        cityCode = new String[arry.length()];
        for (int i = 0; i < arry.length(); i++) {
            try {
                city[i] = arry.getJSONObject(i).getString("areaName");
                cityCode[i] = arry.getJSONObject(i).getString("areaCode");
                // A match updates mCurrentItem2 but not the wheel itself; it takes effect only at
                // the next onStart.
                if (city[i].equals(default_city)) {
                    mCurrentItem2 = i;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getCountry(int position) {
        // cityCode must come from the latest getCity call, since position is an index into that
        // array.
        JSONArray arry = ChineseAreaCode.getDistrictInfo(cityCode[position]);
        country = new String[arry.length()];
        for (int i = 0; i < arry.length(); i++) {
            try {
                country[i] = arry.getJSONObject(i).getString("areaName");
                if (country[i].equals(default_country)) {
                    mCurrentItem3 = i;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
