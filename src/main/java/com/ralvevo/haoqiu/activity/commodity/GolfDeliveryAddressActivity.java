/*
 * Shows the signed-in user's delivery addresses as a paged, searchable list and lets a row be made
 * the default or deleted. Every request goes through run(id): doDataConnection makes the call for
 * id 3001 (load or search a page) or 3002 (maintain one address), and doProcessData applies the
 * reply to mAddressList and the adapter. The fields mPosition and mOperation are shared between
 * calls: deleteAddress and setDefaultSendBag set them before run(3002), and both request methods
 * read them back. Results from the edit screen (request codes 3003 and 3004) patch mAddressList in
 * onActivityResult.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;
import cn.com.valralia.tf.manageaddress.DeliveryAddressListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 高尔夫 Golf 物流地址管理
 */

public class GolfDeliveryAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the "from_where" extra and 0 when absent; handed to the adapter as its tag on each
     * page load.
     */
    private int mFromWhere;

    /**
     * Paging cursor sent with every 3001 request; replaced by the server's page bean after each
     * load and reset by initPageBean.
     */
    private PageBean mPageBean = new PageBean();
    private BaseRecylerViewItemAdapter mBaseAdapter;

    /**
     * Rows currently shown, built up across pages; every position used by 3002, setDefault and
     * onActivityResult indexes into this list.
     */
    private List<DeliveryAddressBean> mAddressList = new ArrayList<>();

    /**
     * Index into mAddressList of the row the next 3002 request acts on.
     */
    private int mPosition;
    /**
     * Operation code sent with 3002: 3 makes the row default, 4 deletes it, and doProcessData
     * picks how to apply the reply by the same value.
     */
    private int mOperation;

    ImageView mBack;
    TextView mCenterText;
    TextView mTitlebarRightBtn;
    SwipeRefreshLayout mSwipeRefresh;
    RecyclerMoreView mRecyclerView;
    LinearLayout mLlNoneData;
    TextView mTvNoneDate;
    EditText mEtName;
    ImageView mIvDelete;

    /**
     * Casts the context to BaseActivity, so the caller must be one; the picked result comes back
     * under requestCode.
     */
    public static void start(Context mContext, int fromWhere, int requestCode) {
        Intent intent = new Intent(mContext, GolfDeliveryAddressActivity.class);
        intent.putExtra("from_where", fromWhere);
        ((BaseActivity) mContext).startActivityForResult(intent, requestCode);
    }

    /**
     * Puts no "from_where" extra, so mFromWhere stays 0.
     */
    public static void start(Context mContext, int requestCode) {
        Intent intent = new Intent(mContext, GolfDeliveryAddressActivity.class);
        ((BaseActivity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golf_delivery_address);
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtName = (EditText) findViewById(R.id.et_name);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerView = (RecyclerMoreView) findViewById(R.id.recycler_view);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        // Runs after the view lookups because it configures those views and installs the adapter.
        initView();
        if (getIntent() != null) {
            // Read before the first request, so the first page already tags the adapter with the
            // caller's value.
            mFromWhere = getIntent().getIntExtra("from_where", 0);
        }
        // Sets the page size to 6 before the first load.
        initPageBean();
        // The text watcher is installed before the first load, so any later text change reloads
        // from the first page.
        initSearchListener();
        showLoadingDialog();
        // Initial load; doProcessData or doProcessError dismisses the loading dialog.
        run(3001);
    }

    private void initView() {
        mCenterText.setText(getResources().getString(R.string.ball_my_address_book));
        mBack.setVisibility(View.VISIBLE);

        mTitlebarRightBtn.setText(getResources().getString(R.string.text_add_commodity_address));
        mTitlebarRightBtn.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBaseAdapter = new BaseRecylerViewItemAdapter(context, GolfAddressHolder.class, R.layout.item_delivery_address);
        mRecyclerView.setAdapter(mBaseAdapter);
        // Load-more: asks for the next page only when the last server page bean reported more
        // rows, and that page is appended because mPageBean still holds the server's cursor.
        mRecyclerView.setOnScrollListener(() -> {
            if (mPageBean != null && mPageBean.isHasMore()) {
                run(3001);
            }
        });


        /**
         * 设置刷新
         */
        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        // Pull-to-refresh resets paging, so the reply replaces the list instead of being appended.
        mSwipeRefresh.setOnRefreshListener(() -> {
            initPageBean();
            run(3001);
        });
    }

    /**
     * A fresh bean with 6 rows per page; any request after this starts over at the first page.
     */
    private void initPageBean() {
        mPageBean = new PageBean();
        mPageBean.setRowNumber(6);
    }

    private void initSearchListener() {
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimmed text decides the clear icon, so input of only spaces keeps it hidden.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    mIvDelete.setVisibility(View.INVISIBLE);
                } else {
                    mIvDelete.setVisibility(View.VISIBLE);
                }
                // Each keystroke resets paging and reloads without a loading dialog.
                initPageBean();
                run(3001);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEtName.setOnKeyListener((view, i, keyEvent) -> {

            // Acts only on ACTION_DOWN, so one Enter press triggers a single search rather than
            // one for down and one for up.
            if (i == KeyEvent.KEYCODE_ENTER
                    && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }

                // Searches only with non-blank text, keeping the current mPageBean.
                if (!StringUtils.isEmpty(mEtName.getText().toString().trim())) {
                    showLoadingDialog();
                    run(3001);
                }
                // Returning true consumes the Enter key, so the EditText does not handle it
                // further.
                return true;
            }
            return false;
        });
    }


    @Override
    public Object doDataConnection(int requestId, Object... params) throws Exception {
        Object object = null;
        if (requestId == 3001) {
            // The search term is read and trimmed at request time, so the newest text is always
            // the one sent.
            String golfName = mEtName.getText().toString().trim();
            object = ShowUtil.getTFManageAddressInstance().client()
                    .searchAddressList(ShowUtil.getHeadBean(context, null), mPageBean, golfName);

        } else if (requestId == 3002) {
            String sessionId = UserManager.getSessionId(GolfDeliveryAddressActivity.this);
            // mPosition must be a valid index set just before run(3002); every field of the row is
            // resent, and only mOperation changes what the server does.
            DeliveryAddressBean deliveryAddressBean = mAddressList.get(mPosition);
            String userName = deliveryAddressBean.getLink_man();
            String userPhone = deliveryAddressBean.getLink_phone();
            String postCode = deliveryAddressBean.getPost_code();
            String address = deliveryAddressBean.getAddress();
            int addressId = deliveryAddressBean.getAddress_id();
            String provinceName = deliveryAddressBean.getProvince_name();
            String cityName = deliveryAddressBean.getCity_name();
            String countyName = deliveryAddressBean.getDistrict_name();
            int keyId = deliveryAddressBean.getCourseId();
            object = CommodityService.maintainDeliveryAddress(sessionId, mOperation, addressId, userName, userPhone, postCode
                    , provinceName, cityName, countyName, address, 1, keyId);
        }

        return object;
    }

    @Override
    public void doProcessData(int requestId, Object... params) {
        // Both request ids clear the loading dialog and refresh spinner first, so no early return
        // leaves either showing.
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        if (requestId == 3001) {
            // The result returned by doDataConnection arrives in params[1].
            DeliveryAddressListBean mDeliveryAddressListBean = (DeliveryAddressListBean) params[1];
            // A null reply, an error reply and a null list all show the network message; only the
            // error case also toasts the server's text.
            if (mDeliveryAddressListBean == null) {
                switchView(getString(R.string.text_none_network));
                return;
            }
            if (mDeliveryAddressListBean.getErr() != null) {
                switchView(getString(R.string.text_none_network));
                ToastUtil.show(mDeliveryAddressListBean.getErr().getErrorMsg());
                return;
            }

            // mAddressList holds every loaded page, so later position lookups for 3002 and
            // onActivityResult index into the rows shown.
            List<DeliveryAddressBean> pageList = mDeliveryAddressListBean.getAddressList();
            if (pageList == null) {
                switchView(getString(R.string.text_none_network));
                return;
            }
            mBaseAdapter.setTag(mFromWhere);
            // A page cursor with lastFlag 0 is a first page and replaces the list with a copy;
            // later pages append, so 6 rows and then 6 more give 12.
            if (mPageBean.getLastFlagInt() == 0) {
                mAddressList = new ArrayList<>(pageList);
            } else {
                mAddressList.addAll(pageList);
            }
            mBaseAdapter.refreshData(mAddressList);

            // The server's page bean replaces the local one, so the next scroll request continues
            // from it and the footer shows whether more rows remain.
            if (null != mDeliveryAddressListBean.getPageBean()) {
                mPageBean = mDeliveryAddressListBean.getPageBean();
                mRecyclerView.setFootViewStatus(mPageBean.isHasMore(), pageList.size());
            }
            // The no-data message only becomes visible if the list is empty, since switchView
            // hides the panel otherwise.
            switchView(getString(R.string.text_none_data));

        } else if (requestId == 3002) {
            Address mAddress = (Address) params[1];
            // Success means the reply carries an address id above 0; anything else only toasts.
            if (mAddress != null && mAddress.getAddress_id() > 0) {
                if (mOperation == 3) {
                    // Clears the default flag on every other row, so only one row shows as default
                    // locally.
                    setDefault(mPosition);
                    mAddressList.get(mPosition).setIs_default(1);
                    mBaseAdapter.refreshData(mAddressList);
                } else if (mOperation == 4) {
                    // Removes by the address id the server returned rather than by mPosition, and
                    // stops after the first match.
                    for (int i = 0; i < mAddressList.size(); i++) {
                        if (mAddressList.get(i).getAddress_id() == mAddress.getAddress_id()) {
                            mAddressList.remove(i);
                            mBaseAdapter.refreshData(mAddressList);
                            // Re-checks emptiness so deleting the last row shows the no-data
                            // panel.
                            switchView(getString(R.string.text_none_data));
                            break;
                        }
                    }
                }
            } else {
                ToastUtil.show(getString(R.string.text_internet_inviliable));
            }
        }

    }

    /**
     * Flags exactly the given index as default and all others 0, so position 2 of 4 rows gives
     * 0,0,1,0; an out-of-range index clears them all.
     */
    private void setDefault(int position) {
        for (int i = 0; i < mAddressList.size(); i++) {
            if (i == position) {
                mAddressList.get(i).setIs_default(1);
            } else {
                mAddressList.get(i).setIs_default(0);
            }
        }
    }

    /**
     * The panel is visible only when the list is null or empty, but the message text is updated in
     * both cases.
     */
    private void switchView(String message) {
        boolean isEmpty = mAddressList == null || mAddressList.isEmpty();
        mLlNoneData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mTvNoneDate.setText(message);
    }

    @Override
    public void doProcessError(int requestId, String errCode) {
        // errCode is shown to the user directly as toast text.
        super.doProcessError(requestId, errCode);
        ToastUtil.show(errCode);
        dismissLoadingDialog();
        mSwipeRefresh.setRefreshing(false);
        // Only a failed list load switches the panel to the network message; a failed 3002 just
        // toasts.
        if (requestId == 3001) {
            switchView(getString(R.string.text_none_network));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit result: replaces the row at the returned position, with -1 meaning none; if the
        // edited address is now default, a set-default request updates the server and the other
        // rows.
        if (requestCode == 3003) {
            if (resultCode == RESULT_OK) {
                Address mDeliveryAddressBean = (Address) data.getSerializableExtra("address");
                // This local shadows the field, which setDefaultSendBag then sets from it.
                int mPosition = data.getIntExtra("position", -1);
                if (mPosition != -1 && mDeliveryAddressBean != null) {
                    mAddressList.set(mPosition, mDeliveryAddressBean);
                    mBaseAdapter.refreshData(mAddressList);
                    if (mDeliveryAddressBean.getIs_default() == 1) {
                        setDefaultSendBag(mPosition);
                    }
                }
            }
        } else if (requestCode == 3004) {
            if (resultCode == RESULT_OK) {
                Address mDeliveryAddressBean = (Address) data.getSerializableExtra("address");
                if (mDeliveryAddressBean != null) {
                    // A new address is placed at the top, and the empty panel is re-checked
                    // because the list may have been empty.
                    mAddressList.add(0, mDeliveryAddressBean);
                    mBaseAdapter.refreshData(mAddressList);
                    switchView(getString(R.string.text_none_data));
                    if (mDeliveryAddressBean.getIs_default() == 1) {
                        // A new address goes to the top, so the default call targets position 0.
                        // The row is inserted before setDefaultSendBag, so its request reads it
                        // from mAddressList on the worker thread.
                        setDefaultSendBag(0);
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: // 返回
                finish();
                break;

            // Tapping the empty panel forces a reload from the first page with a loading dialog.
            case R.id.ll_none_data:  // 刷新页面
                initPageBean();
                showLoadingDialog();
                run(3001);
                break;

            case R.id.titlebar_right_btn: // 添加地址
                // Opens the edit screen to add an address; its result arrives in onActivityResult
                // under 3004.
                DeliveryAddressEditActivity.startActivityForResult(this, 1, 3004);
                break;

            case R.id.iv_delete:  // 删除搜索字段
                // setText("") fires the text watcher, which also reloads the list from the first
                // page.
                mEtName.setText("");
                mIvDelete.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 删除地址
     *
     * @param mPosition 当前位置
     */
    public void deleteAddress(int mPosition) {
        // Shared state is set before the dialog, but the delete request runs only when the right
        // button is tapped.
        this.mPosition = mPosition;
        this.mOperation = 4;
        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
            @Override
            public void onRightClick() {
                showLoadingDialog();
                run(3002);
            }
        }, getString(R.string.text_delete_address_tint), "", getString(R.string.cancel), getString(R.string.text_confirm_delete));

    }

    /**
     * 设置地址为默认 注意 这地址是高尔夫球包地址
     */
    public void setDefaultSendBag(int mPosition) {
        // Sets the shared state and sends the request at once, with no confirmation.
        this.mPosition = mPosition;
        this.mOperation = 3;
        showLoadingDialog();
        run(3002);
    }

}
