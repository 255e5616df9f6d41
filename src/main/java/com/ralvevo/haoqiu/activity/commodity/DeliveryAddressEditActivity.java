/*
 * Collects a contact name, a phone number and either a common address (a region plus a typed
 * street) or a golf-course address, then saves it through CommodityService as a new or edited
 * delivery address. The launch extras decide between add and edit mode. Text watchers and the
 * radio group keep the save button's enabled state in step with the form that is showing. A course
 * is picked through SelectCourseActivity, and its address then comes from a lookup keyed by club
 * id. Nearby places come either from NearbyAddressSelectActivity or from Baidu POI searches, whose
 * callbacks fill a shared list that a bottom dialog then shows. A successful save hands the
 * updated Address and its list position back to the caller and finishes.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.manageaddress.AddressType;
import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;
import cn.com.valralia.tf.manageaddress.ManageAddressService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnSelectDataListener;
import com.ralvevo.haoqiu.widget.dialog.CityDialog;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own listener for region selection, POI search results, adapter row callbacks and
 * view clicks, so all of these events meet the same form fields and the same search state.
 */
public class DeliveryAddressEditActivity extends BaseActivity implements OnSelectDataListener,
        OnGetPoiSearchResultListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {
    /**
     * Task id for the save call, handled by doDataConnection and doProcessData. The only other
     * task id used here is 3006, the course-address lookup.
     */
    private static final int DELIVERY_ADDRESS_MAINTAIN = 1;
    Button mRefresh;
    ProgressBar mRunning;
    ImageView mBack, mView;
    TextView mCenterText,  mTvIsDefault,
            mTvStore, mTitlebarRightBtn, mTvAddressGrade,
            mTvDistrictNameT, mTvSelectAddress, mTvNearAddress, mTvClub, mTvClubAddress;
    EditText mEtLinkMan, mEtLinkPhone, mEtAddress;
    LinearLayout mLlClub, mLlCommon,mLlDetail;
    CheckBox mCheckBox;
    RelativeLayout mRlAddressGrade, mRlClub, mRlDistrict;
    RadioGroup mRgAddressType;
    RadioButton mRbClub, mRbCommon;
    /**
     * Created together with the field so the result listener can be attached in onCreate. Every
     * nearby search on this screen goes through this one instance, so all of their answers arrive
     * in onGetPoiResult.
     */
    PoiSearch mPoiSearch = PoiSearch.newInstance();
    /**
     * Counts the callbacks received in the current search round. Compared with mTotalPoiSearches
     * to tell when every request of the round has answered.
     */
    private int mPoiSearchCount = 0;

    /**
     * Number of requests sent in the current round: 1 for the pass without a keyword, 8 for the
     * keyword pass. onGetPoiResult relies on the value 1 to recognise the first pass.
     */
    private int mTotalPoiSearches = 0;
    private boolean isSearching = false; // 防止重复搜索
    private boolean hasShownDialog = false; // 防止重复显示弹窗
    /**
     * Replaced by a new list, not cleared, at the start of each round, so results from an earlier
     * round are dropped.
     */
    private ArrayList<PoiInfo> mAllPoiListForSearch; // 用于搜索结果收集
    private List<PoiInfo> mAllPoiList; // 合并后的POI列表
    private Dialog mDialog; // 地址选择弹窗

    /**
     * The common form and the club form each keep their own region parts, so switching the radio
     * button keeps what each form already holds. The save and result code pick one set according
     * to the checked button.
     */
    private String mCommonProvinceName, mCommonCityName, mCommonDistrictName;
    private String mClubProvinceName, mClubCityName, mClubDistrictName;
    /**
     * Set by searchNearbyPoi. Reused as the center of the keyword round and as the origin when
     * sorting by distance.
     */
    private double mSearchLatitude, mSearchLongitude; // 用户选择的定位地址
    /**
     * operation 2 means edit and is passed unchanged to the save call. mPosition is echoed back to
     * the caller and is -1 when not given. isDefault is 1 or 0. mClubId stays 0 until a course is
     * picked.
     */
    private int operation,  mPosition, isDefault = 0, addressId,mClubId = 0;
    /**
     * Handed to AndroidUtils.errorHint for the validation hints. MyHandler clears the field errors
     * when it receives message 999.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Mirrors which layout is showing and is set only by showCommonView and showClubView.
     * saveAdderess and the result built after a save read it, while the other checks read the
     * radio button; the radio listener keeps the two in step.
     */
    private AddressType mAddressType = AddressType.NORMAL_ADDRESS;

    /**
     * A single instance is shared by every watched field, so any typed change or setText call
     * rechecks whether the save button may be enabled.
     */
    private class CommitBtnWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            isCanRestore();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Opens the screen on an existing address. onCreate reads the bean back and requires it when
     * operation is 2. position is returned untouched in the result so the caller can replace that
     * row.
     */
    public static void startActivityForResult(Activity context, DeliveryAddressBean mAddress, int position, int operation, int requestCode) {
        Intent intent = new Intent(context, DeliveryAddressEditActivity.class);
        intent.putExtra("address", mAddress);
        intent.putExtra("operation", operation);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen without an address, so onCreate leaves mPosition at -1 and addressId at 0.
     */
    public static void startActivityForResult(Activity context, int operation, int requestCode) {
        Intent intent = new Intent(context, DeliveryAddressEditActivity.class);
        intent.putExtra("operation", operation);
        context.startActivityForResult(intent, requestCode);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_address_edit);
        mBack = findViewById(R.id.back);
        mCenterText = findViewById(R.id.center_text);
        mCheckBox = findViewById(R.id.check_box);
        mEtAddress = findViewById(R.id.et_address);
        mEtLinkMan = findViewById(R.id.et_link_man);
        mEtLinkPhone = findViewById(R.id.et_link_phone);
        mLlClub = findViewById(R.id.ll_club);
        mLlCommon = findViewById(R.id.ll_common);
        mLlDetail = findViewById(R.id.ll_detail);
        mRbClub = findViewById(R.id.rb_club);
        mRbCommon = findViewById(R.id.rb_common);
        mRefresh = findViewById(R.id.refresh);
        mRgAddressType = findViewById(R.id.rg_address_type);
        mRlAddressGrade = findViewById(R.id.rl_address_grade);
        mRlClub = findViewById(R.id.rl_club);
        mRlDistrict = findViewById(R.id.rl_district);
        mRunning = findViewById(R.id.running);
        mTitlebarRightBtn = findViewById(R.id.titlebar_right_btn);
        mTvAddressGrade = findViewById(R.id.tv_address_grade);
        mTvClub = findViewById(R.id.tv_club);
        mTvClubAddress = findViewById(R.id.tv_club_address);
        mTvDistrictNameT = findViewById(R.id.tv_district_name_t);
        mTvIsDefault = findViewById(R.id.tv_isDefault);
        mTvNearAddress = findViewById(R.id.tv_near_address);
        mTvSelectAddress = findViewById(R.id.tv_select_address);
        mTvStore = findViewById(R.id.tv_store);
        mView = findViewById(R.id.view_club);
        mBack.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        findViewById(R.id.tv_store).setOnClickListener(this);
        findViewById(R.id.tv_select_address).setOnClickListener(this);
        findViewById(R.id.ll_check_box).setOnClickListener(this);
        findViewById(R.id.tv_club).setOnClickListener(this);
        findViewById(R.id.tv_near_address).setOnClickListener(this);
        // The defaults are operation 0, meaning add, and position -1. The address extra is null
        // when the screen was opened through the overload without a bean.
        operation = getIntent().getIntExtra("operation", 0);
        mPosition = getIntent().getIntExtra("position", -1);
        DeliveryAddressBean mAddress = (DeliveryAddressBean) getIntent().getSerializableExtra("address");
        // 2 = 编辑已有地址，其余为新增
        if (operation != 2) {
            // New addresses start in the club layout with save disabled until isCanRestore finds
            // every required field filled.
            mCenterText.setText(this.getResources().getString(
                    R.string.text_add_commodity_address));
            showClubView();
            mTvStore.setEnabled(false);
            mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_corner_bbbbbb));
        } else {
            mCenterText.setText(this.getResources().getString(
                    R.string.text_edit_commodity_address));
            // requireNonNull throws at once if edit mode was started without the address extra,
            // instead of failing later on a field read.
            addressId = Objects.requireNonNull(mAddress).getAddress_id();
            isDefault = mAddress.getIs_default();
            mEtLinkMan.setText(mAddress.getLink_man());
            mEtLinkPhone.setText(mAddress.getLink_phone());
            mAddressType = mAddress.getAddressType();
            // check() runs before initRadioGroupListener attaches the listener, so it fires
            // nothing here. That is why the matching show method is called directly below.
            if(mAddressType == AddressType.NORMAL_ADDRESS) {
                mRgAddressType.check(R.id.rb_common);
                mCommonProvinceName = mAddress.getProvince_name();
                mCommonCityName = mAddress.getCity_name();
                mCommonDistrictName = mAddress.getDistrict_name();
                mTvSelectAddress.setText(mCommonProvinceName + " " + mCommonCityName + " " + mCommonDistrictName);
                mEtAddress.setText(mAddress.getAddress());

                showCommonView();

            } else {
                mRgAddressType.check(R.id.rb_club);
                mClubProvinceName =  mAddress.getProvince_name();
                mClubCityName = mAddress.getCity_name();
                mClubDistrictName = mAddress.getDistrict_name();
                // The club region parts are joined with spaces here, the same way as the common
                // region line.
                mTvAddressGrade.setText(mClubProvinceName + " "
                        + mClubCityName + " " + mClubDistrictName);
                mTvClub.setText(mAddress.getCourse_name());
                mTvClubAddress.setText(mAddress.getAddress());
                showClubView();
            }
            // setChecked runs before the change listener is attached, so it does not overwrite
            // isDefault, which already holds the stored value.
            mCheckBox.setChecked(isDefault == 1);
            // The setText calls above ran before the text watchers were attached, so the save
            // button has to be enabled explicitly here.
            mTvStore.setEnabled(true);
            mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_bg_round_blue));
        }
        // Every later change maps the checked state to 1 or 0, including the toggle that the row
        // click performs in onClick.
        mCheckBox.setOnCheckedChangeListener((arg0, arg1) -> isDefault = arg1 ? 1 : 0);
        initRadioGroupListener();
        initCommitBtnListener();

        // 初始化百度地图搜索
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * The TextViews filled by pickers and search results are watched as well as the EditTexts, so
     * text set from code also refreshes the save button.
     */
    private void initCommitBtnListener() {
        CommitBtnWatcher watcher = new CommitBtnWatcher();
        mEtLinkMan.addTextChangedListener(watcher);
        mEtLinkPhone.addTextChangedListener(watcher);
        mEtAddress.addTextChangedListener(watcher);
        mTvSelectAddress.addTextChangedListener(watcher);
        mTvClub.addTextChangedListener(watcher);
        mTvAddressGrade.addTextChangedListener(watcher);
        mTvClubAddress.addTextChangedListener(watcher);
    }

    /**
     * Enables save only when every field needed by the checked form is non-blank after trimming.
     * The common form needs contact, phone, street and region; the club form needs contact, phone,
     * course address, course name and course region. For example, a common form with everything
     * but the region filled stays disabled. Any radio id other than rb_common, including the -1
     * returned when nothing is checked, is treated as the club form.
     */
    private void isCanRestore() {

        boolean isLinkMan = !mEtLinkMan.getText().toString().trim().isEmpty();
        boolean isLinkPhone = !mEtLinkPhone.getText().toString().trim().isEmpty();
        boolean isAddress = !mEtAddress.getText().toString().trim().isEmpty();
        boolean isSelectAddress = !mTvSelectAddress.getText().toString().trim().isEmpty();
        boolean isClubName = !mTvClub.getText().toString().trim().isEmpty();
        boolean isClubGrade = !mTvAddressGrade.getText().toString().trim().isEmpty();
        boolean isClubAddress = !mTvClubAddress.getText().toString().trim().isEmpty();
        if(mRgAddressType.getCheckedRadioButtonId() == R.id.rb_common) {

            if(isLinkMan && isLinkPhone && isAddress && isSelectAddress) {
                mTvStore.setEnabled(true);
                mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_bg_round_blue));
            } else {
                mTvStore.setEnabled(false);
                mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_corner_bbbbbb));
            }
        } else {
            if(isLinkMan && isLinkPhone && isClubAddress && isClubName && isClubGrade) {
                mTvStore.setEnabled(true);
                mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_bg_round_blue));
            } else {
                mTvStore.setEnabled(false);
                mTvStore.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_solid_corner_bbbbbb));
            }
        }

    }

    /**
     * Switching forms swaps the layouts and rechecks the save button, because the two forms
     * require different fields.
     */
    private void initRadioGroupListener() {

        mRgAddressType.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {
                case R.id.rb_club:
                    showClubView();
                    isCanRestore();
                    break;
                case R.id.rb_common:
                    showCommonView();
                    isCanRestore();
                    break;
            }
        });
    }

    /**
     * Also sets mAddressType so it stays aligned with the visible layout.
     */
    private void showCommonView() {
        mLlCommon.setVisibility(View.VISIBLE);
        mLlClub.setVisibility(View.GONE);
        mAddressType = AddressType.NORMAL_ADDRESS;
    }

    private void showClubView() {
        mLlCommon.setVisibility(View.GONE);
        mLlClub.setVisibility(View.VISIBLE);
        mAddressType = AddressType.COURSE_ADDRESS;
    }

    /**
     * Runs the network call for a task id and returns its result for doProcessData. Values are
     * read from the form at the moment of the call. For a save, the region set and the street come
     * from whichever form the checked radio button selects. An empty string is passed in the slot
     * after the phone, and mClubId is 0 unless a course was picked. Any other task id returns
     * null.
     */
    @Override
    public Object doDataConnection(int task_id, Object... arg1) throws Exception {
        switch (task_id) {
            case DELIVERY_ADDRESS_MAINTAIN:
                String sessionId = UserManager.getSessionId(this);
                String linkMan = mEtLinkMan.getText().toString();
                String linkPhone = mEtLinkPhone.getText().toString();
                String province, city, district, address;
                if(mRgAddressType.getCheckedRadioButtonId() == R.id.rb_common) {
                     province = mCommonProvinceName;
                     city = mCommonCityName;
                     district = mCommonDistrictName;
                     address = mEtAddress.getText().toString();

                } else {
                     province = mClubProvinceName;
                     city = mClubCityName;
                     district = mClubDistrictName;
                     address = mTvClubAddress.getText().toString();
                }
                return CommodityService.maintainDeliveryAddress(sessionId, operation, addressId, linkMan, linkPhone,
                        "", province, city, district, address, isDefault, mClubId);

            case 3006: // 按球场查询地址
                ManageAddressService.Iface iface = ShowUtil.getTFManageAddressInstance().client();
                // Uses the club id stored when the course picker returned.
                return iface.getAddressByCourseId(ShowUtil.getHeadBean(context, null),mClubId);
        }
        return null;
    }

    /**
     * Handles a finished task whose result is in arg1[1]. The progress bar is hidden first,
     * whatever the task.
     */
    @Override
    public void doProcessData(int task_id, Object... arg1) {
        mRunning.setVisibility(View.GONE);
        switch (task_id) {
            case DELIVERY_ADDRESS_MAINTAIN:
                Address mAddress = (Address) arg1[1];
                // A null result or an id of 0 or less means no saved address. The screen then
                // stays open without a message.
                if (mAddress == null || mAddress.getAddress_id() <= 0) {
                    return;
                }
                Intent intent = new Intent();

                // The returned Address is overwritten with the form's values, so the caller gets
                // exactly what was shown here together with the id from the result.
                mAddress.setLink_man(mEtLinkMan.getText().toString());
                mAddress.setLink_phone(mEtLinkPhone.getText().toString());
                if(mRgAddressType.getCheckedRadioButtonId() == R.id.rb_common) { // 普通地址
                    mAddress.setProvince_name(mCommonProvinceName);
                    mAddress.setCity_name(mCommonCityName);
                    mAddress.setDistrict_name(mCommonDistrictName);
                    mAddress.setAddress(mEtAddress.getText().toString());
                } else { // 球场地址
                    mAddress.setProvince_name(mClubProvinceName);
                    mAddress.setCity_name(mClubCityName);
                    mAddress.setDistrict_name(mClubDistrictName);
                    mAddress.setAddress(mTvClubAddress.getText().toString());
                }
                mAddress.setIs_default(isDefault);
                mAddress.setAddressType(mAddressType);

                // The course name is taken from mTvClub even for the common form, where it may
                // still hold a name from an earlier course pick.
                String clubName = mTvClub.getText().toString().trim();
                mAddress.setCourse_name(StringUtils.isEmpty(clubName) ?  "" : clubName);
                intent.putExtra("address", mAddress);
                intent.putExtra("position", mPosition);
                // The opener receives the address and the position; the position is -1 when the
                // screen was opened to add.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case 3006:
                // The lookup result supplies the course name and region. If it carries an error
                // object, its message is shown as a toast and nothing is filled.
                DeliveryAddressBean deliveryAddressBean = (DeliveryAddressBean) arg1[1];
                if(deliveryAddressBean == null) return;
                if(deliveryAddressBean.getErr() != null) {
                    ToastUtil.show(deliveryAddressBean.getErr().getErrorMsg());
                    return;
                }
                mTvClub.setText(deliveryAddressBean.getCourse_name());
                mClubProvinceName = deliveryAddressBean.getProvince_name();
                mClubCityName = deliveryAddressBean.getCity_name();
                mClubDistrictName = deliveryAddressBean.getDistrict_name();
                String mClubDetailAddress = deliveryAddressBean.getAddress();
                // The region and street are shown only when all four parts are non-null. Here the
                // region parts are joined with no separator, unlike the space-separated lines used
                // elsewhere. The course name and the region fields above are updated even when
                // this check fails.
                if(mClubProvinceName != null && mClubCityName != null && mClubDistrictName != null && mClubDetailAddress != null)  {
                    mTvAddressGrade.setText(mClubProvinceName + mClubCityName + mClubDistrictName);
                    mTvClubAddress.setText(mClubDetailAddress);
                }
                break;
        }

    }

    @Override
    public void doProcessError(int task_id, String err) {
        super.doProcessError(task_id, err);
        ToastUtil.show(err);
        mRefresh.setVisibility(View.GONE);
        mRunning.setVisibility(View.GONE);
    }

    /**
     * Finishes at once only when contact, phone and common street are all empty; the club fields
     * are not checked. Otherwise a confirm dialog opens, where onCancel finishes and onSure leaves
     * the form open.
     */
    private void back() {
        if (StringUtils.isEmpty(mEtLinkMan.getText().toString()) && StringUtils.isEmpty(mEtLinkPhone.getText().toString()) && StringUtils.isEmpty(mEtAddress.getText().toString())) {
            finish();
        } else {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

                @Override
                public void onCancel() {
                    finish();
                }

                @Override
                public void onSure() {

                }

            }, R.string.text_quit_user_set_info, R.string.text_continue, R.string.text_give_up, R.string.text_confirm);
        }
    }

    @Override
    public void onSelectNum(int type, String[] names) {
        mCommonProvinceName = names[0];
        mCommonCityName = names[1];
        mCommonDistrictName = names[2];
        mTvSelectAddress.setText(mCommonProvinceName + " " + mCommonCityName + " "
                + mCommonDistrictName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the contact field every time the screen comes to the foreground,
        // including after a picker closes.
        mEtLinkMan.requestFocus();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.ll_check_box:
                // Tapping the whole row toggles the box, and the box listener then updates
                // isDefault.
                mCheckBox.setChecked(!mCheckBox.isChecked());
                break;
            case R.id.titlebar_right_btn:
            // Both buttons lead to the same validation. Only tv_store is enabled or disabled by
            // isCanRestore.
            case R.id.tv_store:
                saveAdderess();
                break;
            // The chosen course comes back in onActivityResult under request code 3005.
            case R.id.tv_club:
                //选择球场
                SelectCourseActivity.startIntentActivity(context, 3005,DeliveryAddressEditActivity.class.getName());
                break;
            case R.id.tv_near_address:
                searchNeayBy();
                break;
            case R.id.tv_select_address:
                // The dialog opens on the current common region and reports back through
                // onSelectNum with type 1.
                CityDialog mDialog = new CityDialog(this);
                mDialog.setDefault_province(mCommonProvinceName);
                mDialog.setDefault_city(mCommonCityName);
                mDialog.setDefault_country(mCommonDistrictName);
                mDialog.setOnSelectNumListener(1, this);
                mDialog.show();
                break;
        }

    }

    /**
     * The chosen place comes back in onActivityResult under request code 3020.
     */
    private void searchNeayBy() {
        Intent intent = new Intent(this,NearbyAddressSelectActivity.class);
        startActivityForResult(intent, 3020);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, showing a hint on that
     * field. The phone must be non-empty and pass StringUtils.isPhoneNum. Which form is checked
     * depends on mAddressType. Only when every check passes is the progress bar shown and the save
     * task started.
     */
    private void saveAdderess() {

        if (StringUtils.isEmpty(mEtLinkMan.getText().toString())) {
            AndroidUtils.errorHint(handler, mEtLinkMan, getResources().getString(R.string.text_input_link_hint));
            mEtLinkMan.requestFocus();
            return;
        }

        String phone = mEtLinkPhone.getText().toString();
        if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNum(mEtLinkPhone.getText().toString())) {
            AndroidUtils.errorHint(handler, mEtLinkPhone, getResources().getString(R.string.text_input_right_phone_num));
            mEtLinkPhone.requestFocus();
            return;
        }

        if(mAddressType == AddressType.NORMAL_ADDRESS) {

            if (StringUtils.isEmpty(mTvSelectAddress.getText().toString())) {
                AndroidUtils.errorHint(handler, mTvSelectAddress, getResources().getString(R.string.text_set_city_info));
                return;
            }

            if (StringUtils.isEmpty(mEtAddress.getText().toString())) {
                AndroidUtils.errorHint(handler, mEtAddress, getResources().getString(R.string.text_input_rirht_address));
                mEtAddress.requestFocus();
                return;
            }
        } else {
            if (StringUtils.isEmpty(mTvAddressGrade.getText().toString())) {
                AndroidUtils.errorHint(handler, mTvAddressGrade, getResources().getString(R.string.text_set_city_info));
                return;
            }

            if (StringUtils.isEmpty(mTvClub.getText().toString())) {
                AndroidUtils.errorHint(handler, mTvAddressGrade, getResources().getString(R.string.text_set_club_info));
                return;
            }

            if (StringUtils.isEmpty(mTvClubAddress.getText().toString())) {
                AndroidUtils.errorHint(handler, mTvClubAddress, getResources().getString(R.string.text_input_rirht_address));
                return;
            }

        }

        mRunning.setVisibility(View.VISIBLE);
        run(DELIVERY_ADDRESS_MAINTAIN);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3005: // 选择球场返回
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Club club= (Club) data.getSerializableExtra("club");
                    if (club == null) {
                        return;
                    }

                    // Only the club id is kept here. The course name and region come from the 3006
                    // lookup started next.
                    mClubId = club.getClub_id();

                    run(3006);
                }
                break;
            case 3020: // 附近地址选择返回
                if (resultCode == RESULT_OK && data != null) {
                    // 从地图选点页面返回，填充所有地址信息
                    String poiName = data.getStringExtra("address");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    String district = data.getStringExtra("district");

                    // 保存原始省份、城市、区县值，用于空值兜底
                    String oldProvince = mCommonProvinceName;
                    // Worked example: with no earlier region and a result holding only the
                    // province P, the city falls back to P and the district to that city, so the
                    // line shows "P P P".
                    String oldCity = mCommonCityName;
                    String oldDistrict = mCommonDistrictName;

                    // 判断是否有省、城市或区县信息
                    boolean hasProvinceCityData = false;

                    // 填充或更新省份
                    if (province != null && !province.isEmpty()) {
                        // A non-empty value replaces the stored one. An empty or missing value
                        // leaves the earlier value in place.
                        mCommonProvinceName = province;
                        hasProvinceCityData = true;
                    }

                    // 填充或更新城市
                    if (city != null && !city.isEmpty()) {
                        mCommonCityName = city;
                        hasProvinceCityData = true;
                    }

                    // 填充或更新区县
                    if (district != null && !district.isEmpty()) {
                        mCommonDistrictName = district;
                        hasProvinceCityData = true;
                    }

                    // 如果有省、城市或区县信息，检查是否有空值，如果有，使用旧值填充（作为兜底）
                    if (hasProvinceCityData) {
                        // 检查空值，使用旧值填充
                        if (mCommonProvinceName == null || mCommonProvinceName.isEmpty()) {
                            // Reached only when the current value is empty. It restores the saved
                            // copy, which may itself be null.
                            mCommonProvinceName = oldProvince;
                        }
                        if (mCommonCityName == null || mCommonCityName.isEmpty()) {
                            mCommonCityName = oldCity != null ? oldCity : mCommonProvinceName;
                        }
                        if (mCommonDistrictName == null || mCommonDistrictName.isEmpty()) {
                            mCommonDistrictName = oldDistrict != null ? oldDistrict : mCommonCityName;
                        }

                        // 更新显示
                        if (mCommonProvinceName != null) {
                            // The line is shown only when a province exists. If neither the result
                            // nor the earlier value has one, the region text and the save state
                            // stay as they were.
                            mTvSelectAddress.setText(mCommonProvinceName + " " + mCommonCityName + " " + mCommonDistrictName);
                        }
                    }

                    // 填充地址
                    if (poiName != null && !poiName.isEmpty()) {
                        // Setting the street fires the watcher, so save can become enabled once
                        // the region is set too.
                        mEtAddress.setText(poiName);
                    }
                }
                break;
        }
    }

    /**
     * Starts a round with one search without a keyword, within 200 m and returning up to 50 POIs.
     * It records the center for the later keyword round and for the distance sort. The list and
     * counter are reset here, so callbacks are counted from this call on.
     */
    private void searchNearbyPoi(double latitude, double longitude) {
        // 保存搜索的经纬度
        mSearchLatitude = latitude;
        mSearchLongitude = longitude;

        LatLng location = new LatLng(latitude, longitude);
        mAllPoiListForSearch = new ArrayList<>();
        mPoiSearchCount = 0;
        mTotalPoiSearches = 1; // 第一次只搜索一次

        PoiNearbySearchOption option = new PoiNearbySearchOption()
                .location(location)
                .keyword("") // 空关键词，搜索周边POI
                .radius(200) // 限制距离在200米以内
                .pageNum(0)
                .pageCapacity(50); // 返回最多50个POI

        mPoiSearch.searchNearby(option);
    }

    /**
     * 根据关键词搜索附近POI
     */
    private void searchNearbyPoiWithKeywords() {
        // 重置列表，准备新一轮搜索
        mAllPoiListForSearch = new ArrayList<>();
        mPoiSearchCount = 0;
        mTotalPoiSearches = 8; // 搜索8个关键词

        // All eight requests use the same center and radius. Their answers are merged as they
        // arrive, and the merged list is handled only after the eighth callback.
        LatLng location = new LatLng(mSearchLatitude, mSearchLongitude);
        String[] keywords = {"住宅", "小区", "写字楼", "商场", "购物中心", "学校", "银行", "便利店"};

        for (String keyword : keywords) {
            PoiNearbySearchOption option = new PoiNearbySearchOption()
                    .location(location)
                    .keyword(keyword)
                    .radius(200) // 限制距离在200米以内
                    .pageNum(0)
                    .pageCapacity(15); // 返回最多15个结果

            mPoiSearch.searchNearby(option);
        }
    }

    // POI搜索回调实现
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // 处理搜索结果
        mPoiSearchCount++;

        // Every callback is counted, failed ones included, so a request that errors still
        // completes the round. Only successful, non-empty results add POIs.
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {
                mAllPoiListForSearch.addAll(poiResult.getAllPoi());
            }
        }

        // 检查是否所有搜索都完成
        if (mPoiSearchCount >= mTotalPoiSearches) {
            // 第一次搜索（无关键词）后，如果POI数量不足5个，则进行关键词搜索
            if (mTotalPoiSearches == 1 && mAllPoiListForSearch.size() < 5) {
                // Worked example: the first pass returns 3 POIs, and 3 < 5, so the keyword round
                // starts. It replaces the list, so those 3 are dropped and only keyword results
                // are shown. The round now waits for 8 callbacks, and since the total is no longer
                // 1 it cannot start again.
                searchNearbyPoiWithKeywords();
                return;
            }

            // 搜索完成，关闭LoadingDialog
            isSearching = false;
            // The loading dialog is dismissed before the empty check, so it closes even when
            // nothing was found.
            DialogManager.dismissLoadingDialog();

            if (mAllPoiListForSearch.isEmpty()) {
                ToastUtil.show("附近地址为空");
                return;
            }

            // 检查是否已经显示过弹窗，防止重复显示
            if (hasShownDialog) {
                // Once hasShownDialog is set, any later finished round returns here without
                // building or showing a list.
                return;
            }

            // 最后一次搜索完成，去重并按距离排序
            hasShownDialog = true;

            // 去重：根据name和address
            List<PoiInfo> uniquePoiList = new ArrayList<>();
            java.util.Set<String> seenPois = new HashSet<>();

            for (PoiInfo poi : mAllPoiListForSearch) {
                // Two POIs with the same name and address count as one. The first one met is kept,
                // so the order in which results arrived decides which location survives.
                String key = poi.name + "|" + poi.address;
                if (!seenPois.contains(key)) {
                    seenPois.add(key);
                    uniquePoiList.add(poi);
                }
            }

            // 按距离排序
            LatLng center = new LatLng(mSearchLatitude, mSearchLongitude);
            // Sorted ascending by distance from the search center. A POI with no location gets
            // Double.MAX_VALUE and sorts last.
            uniquePoiList.sort((poi1, poi2) -> {
                double distance1 = calculateDistance(center, poi1.location);
                double distance2 = calculateDistance(center, poi2.location);
                return Double.compare(distance1, distance2);
            });

            // Stored so onConnectParameter can map a tapped row index back to its POI.
            mAllPoiList = uniquePoiList;

            showNearAddressDialog();
        }
    }

    /**
     * 计算两个经纬度之间的距离（米）
     */
    private double calculateDistance(LatLng point1, LatLng point2) {
        // A missing point counts as infinitely far, so POIs without a location sort after every
        // located one.
        if (point1 == null || point2 == null) {
            return Double.MAX_VALUE;
        }

        double lat1 = point1.latitude;
        double lon1 = point1.longitude;
        double lat2 = point2.latitude;
        double lon2 = point2.longitude;
        double R = 6371000; // 地球半径（米）

        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        // Haversine formula on a sphere of radius 6,371,000 m. a is the haversine of the central
        // angle, c turns it into that angle in radians, and R × c gives meters. Example: two
        // points 0.001° of latitude apart on one meridian give about 6371000 × 0.0000175 ≈ 111 m.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c;
    }

    /**
     * 显示附近地址弹窗（使用BaseRecylerViewItemAdapter）
     */
    private void showNearAddressDialog() {
        // The dialog height is the screen height minus a fixed dimension, and the dialog sits at
        // the bottom. mDialog keeps it so the close button and a row pick can both dismiss it.
        View view = View.inflate(context, R.layout.dialog_near_address, null);

        // 弹窗高度为屏幕高度减去预留边距
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int dialogHeight = screenHeight - getResources().getDimensionPixelSize(R.dimen.margin_val_i6_300px);

        mDialog = ShowUtil.showBottomStyleDialog(context, view, dialogHeight, R.style.bottom_transparent_dialog_style, R.style.animation_enter);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        ivClose.setOnClickListener(v -> {
            isSearching = false; // 重置搜索标志
            mDialog.dismiss();
        });

        // 设置RecyclerView布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows are built by BallNearAddressHolder. Row events come back to this activity through
        // onConnectParameter.
        BaseRecylerViewItemAdapter adapter = new BaseRecylerViewItemAdapter(context, BallNearAddressHolder.class,
                R.layout.item_ball_near_address);
        adapter.setOnConnectionTaskListener(this);

        recyclerView.setAdapter(adapter);
        // Rows follow the order of mAllPoiList, so a row index is also the list index used on
        // selection.
        adapter.refreshData(mAllPoiList);
    }


    /**
     * Acts only when the callback's position is 0; the POI index is then read from the bundle's
     * "position" entry. The POI's address becomes the street. Its city and area replace the city
     * and district only when non-empty, and the province stays as it was.
     */
    @Override
    public void onConnectParameter(BundleMap bundleMap, int position) {

        if (position == 0) {
            isSearching = false; // 重置搜索标志
            mDialog.dismiss();
            position = (int) bundleMap.get("position");
            PoiInfo poi = mAllPoiList.get(position);

            // 填充详细地址
            mEtAddress.setText(poi.address);

            // 解析POI中的地址信息
            String newProvince = mCommonProvinceName;
            String newCity = mCommonCityName;
            String newDistrict = mCommonDistrictName;

            if ((poi.city != null &&  !poi.city.isEmpty()) ) {
                // 更新城市
                newCity = poi.city ;
            }
            if ((poi.area != null &&  !poi.area.isEmpty())){
                // 更新区县
                newDistrict = poi.area;
            }

            // 更新类成员变量
            mCommonProvinceName = newProvince;
            mCommonCityName = newCity;
            mCommonDistrictName = newDistrict;

            // 更新显示
            mTvSelectAddress.setText(newProvince + " " + newCity + " " + newDistrict);

            // Called explicitly after the region line has been rewritten.
            isCanRestore();
        }
    }


    /**
     * The listener interface requires these overloads. Detail and indoor results carry nothing
     * this screen uses.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // POI详情查询结果，本例不需要
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        // POI详情查询结果，本例不需要
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        // 室内POI搜索结果，本例不需要
    }

    /**
     * Static, holding only a weak reference, so a queued message does not keep a finished activity
     * reachable. It runs on the main looper because it touches views.
     */
    static class MyHandler extends Handler {


        WeakReference<DeliveryAddressEditActivity> mActivity;

        MyHandler(DeliveryAddressEditActivity act) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(act);

        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is fetched from the weak reference anew for each message.
            DeliveryAddressEditActivity act = mActivity.get();

            switch (msg.what) {
                case 999: // 清除输入框错误提示
                    act.mEtLinkMan.setError(null);
                    act.mEtLinkPhone.setError(null);
                    act.mEtAddress.setError(null);
                    act.mTvSelectAddress.setError(null);
                    act.mTvAddressGrade.setError(null);
                    act.mTvClub.setError(null);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    }


}
