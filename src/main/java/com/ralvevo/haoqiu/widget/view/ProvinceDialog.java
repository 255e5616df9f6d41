/*
 * Shows a dimmed dialog with two linked wheels: province names, and the city names of the chosen
 * province, both read as JSON arrays from ChineseAreaCode. onCreate fills the province and code
 * arrays once and loads the cities of the first province; onStart pushes the current arrays and
 * positions into the wheels each time the dialog starts. Turning the province wheel reloads the
 * city list through onChanged, and the OK button hands the two chosen names to the listener given
 * to setOnSelectNumListener. onStop clears that listener, so it has to be registered again before
 * each showing that should report a choice.
 */
package com.ralvevo.haoqiu.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ChineseAreaCode;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.ralvevo.haoqiu.widget.OnSelectDataListener;

import org.json.JSONArray;
import org.json.JSONException;

public class ProvinceDialog extends LOGDialog implements OnWheelChangedListener, OnWheelClickedListener, View.OnClickListener {

    /**
     * Used only to build the two wheel adapters in onCreate; onStop sets it to null.
     */
    private Context mContext;

    private View mNumCanselBtn, mNumOkBtn;

    private NumSelectAdapter mViewAdapter1, mViewAdapter2;


    private WheelView mWheelView1, mWheelView2;


    private OnSelectDataListener mListener;

    /**
     * Index of the province whose name equals default_province; onStart scrolls the province wheel
     * to it.
     */
    private int mCurrentItem = 0;

    /**
     * Index in the current city array of the name equal to default_city, set by getCity; onStart
     * scrolls the city wheel to it.
     */
    private int mCurrentItem2 = 0;

    private int mType;

    /**
     * province and provinceCode are parallel, as are city and cityCode: provinceCode[i] is the
     * code used to fetch the cities of province[i].
     */
    private String province[];
    private String provinceCode[];
    private String city[];
    private String cityCode[];
    private String country[];

    private int adapter2Item;

    /**
     * Matched with equals in onCreate and getCity, so a setter only takes effect if called before
     * the dialog is first shown, since onCreate runs once per instance; an empty value matches
     * only an entry whose name is empty.
     */
    private String default_province = "";
    private String default_city = "";


    public ProvinceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setDefault_province(String default_province) {
        this.default_province = default_province;
    }

    public void setDefault_city(String default_city) {
        this.default_city = default_city;
    }

    public ProvinceDialog(Context context) {
        // Uses the platform's translucent, title-less theme.
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_num_wheel_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Assigning the field makes FLAG_DIM_BEHIND the only window flag; dimAmount 0.6 sets how
        // strongly the content behind is darkened.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.6f;
        getWindow().setAttributes(attributes);
        mNumOkBtn = findViewById(R.id.num_ok_btn);
        mNumCanselBtn = findViewById(R.id.num_cancel_btn);
        mNumCanselBtn.setOnClickListener(this);
        mNumOkBtn.setOnClickListener(this);
        mWheelView1 = (WheelView) findViewById(R.id.num_wheel1);
        mWheelView1.addChangingListener(this);
        mWheelView1.addClickingListener(this);
        mWheelView1.setVisibleItems(4);
        mWheelView2 = (WheelView) findViewById(R.id.num_wheel2);
        mWheelView2.addChangingListener(this);
        mWheelView2.addClickingListener(this);
        mWheelView2.setVisibleItems(4);

        mViewAdapter1 = new NumSelectAdapter(mContext);
        mWheelView1.setViewAdapter(mViewAdapter1);

        mViewAdapter2 = new NumSelectAdapter(mContext);
        mWheelView2.setViewAdapter(mViewAdapter2);

        JSONArray provinceList = ChineseAreaCode.getProvinceInfo();
        province = new String[provinceList.length()];
        provinceCode = new String[provinceList.length()];
        // If getString throws for entry i, the trace is printed and province[i] or provinceCode[i]
        // stays null; a later match overwrites mCurrentItem, so among duplicates the last wins
        // (names A, B, A with default A give 2).
        for (int i = 0; i < provinceList.length(); i++) {
            try {
                province[i] = provinceList.getJSONObject(i).getString("areaName");
                if (province[i].equals(default_province)) {
                    mCurrentItem = i;
                }
                provinceCode[i] = provinceList.getJSONObject(i).getString("areaCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The initial city list belongs to provinceCode[0] and the district list to cityCode[0].
        getCity(0);
        getCountry(0);
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (mWheelView1 == null) {
            mWheelView1 = (WheelView) findViewById(R.id.num_wheel1);
            mWheelView2 = (WheelView) findViewById(R.id.num_wheel2);
            mWheelView1.setViewAdapter(mViewAdapter1);
            mWheelView2.setViewAdapter(mViewAdapter2);
            mNumOkBtn.setOnClickListener(this);
        }
        // mCurrentItem and mCurrentItem2 change only through default-name matches, not through
        // wheel turns, so each start scrolls to those indices while city keeps whatever getCity
        // loaded last.
        mViewAdapter1.setNums(province);
        mWheelView1.setCurrentItem(mCurrentItem);

        mViewAdapter2.setNums(city);
        mWheelView2.setCurrentItem(mCurrentItem2);
    }

    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        wheel.setCurrentItem(itemIndex, true);
    }


    /**
     * type is echoed back unchanged as the first argument of onSelectNum.
     */
    public void setOnSelectNumListener(int type, OnSelectDataListener listener) {
        mListener = listener;
        mType = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_ok_btn:
                if (mListener != null) {
                    // The array has three slots but only province and city are filled; slot 2
                    // stays null. Wheel positions index the same arrays the adapters were given.
                    String[] selectCounty = new String[3];
                    selectCounty[0] = province[mWheelView1.getCurrentItem()];
                    selectCounty[1] = city[mWheelView2.getCurrentItem()];
                    mListener.onSelectNum(mType, selectCounty);
                }
                // The dialog is cancelled after OK whether or not a listener was set.
                cancel();
                break;
            case R.id.num_cancel_btn:
                cancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This detaches adapters and listeners and nulls the wheels. onCreate does not run again
        // for the same instance, so onStart restores them when it is shown a second time.
        mWheelView1.setViewAdapter(null);
        mWheelView2.setViewAdapter(null);
        mNumOkBtn.setOnClickListener(null);
        mWheelView1.addClickingListener(null);
        mWheelView2.addClickingListener(null);
        // From here on an OK click delivers nothing until setOnSelectNumListener is called again.
        mListener = null;
        mContext = null;
        mWheelView1 = null;
        mWheelView2 = null;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new province replaces the city array and moves the city wheel to index 0, which is
        // valid as long as the new list is not empty, then recomputes districts for that first
        // city.
        if (wheel == mWheelView1) {
            getCity(mWheelView1.getCurrentItem());
            mViewAdapter2.notifyDataChangedEvent();
            mViewAdapter2.setNums(city);
            mWheelView2.setCurrentItem(adapter2Item);
            mWheelView2.setCurrentItem(0);
            getCountry(0);
        } else if (wheel == mWheelView2) {
            // A city change only recomputes the district array for the selected city.
            getCountry(mWheelView2.getCurrentItem());
        }
    }

    /**
     * Rebuilds city and cityCode for provinceCode[position], so position must be inside
     * provinceCode; failing entries stay null, and a match with default_city sets mCurrentItem2,
     * the last match winning.
     */
    private void getCity(int position) {
        JSONArray cityList = ChineseAreaCode.getCityInfo(provinceCode[position]);
        city = new String[cityList.length()];
        cityCode = new String[cityList.length()];
        for (int i = 0; i < cityList.length(); i++) {
            try {
                city[i] = cityList.getJSONObject(i).getString("areaName");
                cityCode[i] = cityList.getJSONObject(i).getString("areaCode");
                if (city[i].equals(default_city)) {
                    mCurrentItem2 = i;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up districts by cityCode[position], so position must be inside cityCode; a province
     * with no cities leaves index 0 out of range.
     */
    private void getCountry(int position) {
        JSONArray countryList = ChineseAreaCode.getDistrictInfo(cityCode[position]);
        country = new String[countryList.length()];
        for (int i = 0; i < countryList.length(); i++) {
            try {
                country[i] = countryList.getJSONObject(i).getString("areaName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
