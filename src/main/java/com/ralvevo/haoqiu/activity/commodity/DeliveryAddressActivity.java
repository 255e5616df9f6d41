/*
 * Shows the user's delivery addresses in a list, lets them add or edit entries, and hands the
 * selected address back to the caller on leaving. onCreate reads the current "addressId" from the
 * intent, marks it in the adapter and starts the DELIVERY_ADDRESS_LIST load. doDataConnection
 * fetches the list with the session id, and doProcessData fills the adapter. Results from the edit
 * screen are merged into the shared list field: request 1 prepends a new address and selects it,
 * while request 2 removes or replaces an entry by address id. back() looks up the adapter's
 * selected id in that list and finishes with RESULT_OK, carrying the matching address or null.
 */
package com.ralvevo.haoqiu.activity.commodity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.DeliveryAddressAdapter;
import com.ralvevo.haoqiu.domain.commodity.Address;
import com.ralvevo.haoqiu.service.CommodityService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Request id passed to run() and switched on in both doDataConnection and doProcessData.
	 */
	private static final int DELIVERY_ADDRESS_LIST = 1;
	private DeliveryAddressAdapter adapter;
	
	private ImageView back;
	
	private ProgressBar running;

	private Button refresh;
	
	private TextView tTitle;
	private TextView right_btn;

	private ListView lv_address;
	
	/**
	 * Shared list that stays null until a load returns data or an address is added;
	 * onActivityResult changes it in place and back() reads it.
	 */
	private List<Address> list;
	
	/**
	 * Selected address id taken from the caller, or 0 when the extra is absent.
	 */
	private int addressId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_address);

		tTitle = (TextView) findViewById(R.id.center_text);
		refresh = (Button)findViewById(R.id.refresh);
		running = (ProgressBar)findViewById(R.id.running);
		
		refresh.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_commodity_address));
		back = (ImageView)findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		right_btn = (TextView) findViewById(R.id.titlebar_right_btn);
		right_btn.setText(getResources().getString(R.string.text_add_commodity_address));
		right_btn.setOnClickListener(this);
		right_btn.setVisibility(View.VISIBLE);
		
		lv_address = (ListView)findViewById(R.id.lv_address);
		adapter = new DeliveryAddressAdapter(this);
		lv_address.setAdapter(adapter);
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with at least one extra.
		addressId = getIntent().getExtras().getInt("addressId", 0);
		adapter.setAddress_id(addressId);
		running.setVisibility(View.VISIBLE);
		run(DELIVERY_ADDRESS_LIST);
	}

	/* (non-Javadoc)
	 * @see com.ralvevo.haoqiu.activity.BaseActivity#doDataConnection(int, java.lang.Object[])
	 */
	@Override
	public Object doDataConnection(int dataType, Object... values)
			throws Exception {
		Object mObject = null;
		String session_id = UserUtil.getSessionId(this);
		switch (dataType) {
		case DELIVERY_ADDRESS_LIST:
			mObject = CommodityService.getDeliveryAddressList(session_id);
			break;

		default:
			break;
		}
		return mObject;
	}

	/* (non-Javadoc)
	 * @see com.ralvevo.haoqiu.activity.BaseActivity#doProcessData(int, java.lang.Object[])
	 */
	@Override
	public void doProcessData(int dataType, Object... values) {
		running.setVisibility(View.GONE);
		switch (dataType) {
		case DELIVERY_ADDRESS_LIST:
			// The fetched list is taken from values[1]; a null or empty list leaves the adapter's
			// earlier data in place.
			list = (List<Address>) values[1];
			if(list != null && list.size() > 0){
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			back();
			break;
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			run(DELIVERY_ADDRESS_LIST);
			break;
		case R.id.titlebar_right_btn:
			Intent intent = new Intent(this, DeliveryAddressEditActivity.class);
			intent.putExtra("operation", 1);
			// Request code 1 marks an add, and case 1 of onActivityResult prepends the returned
			// address.
			startActivityForResult(intent, 1);
			break;
		}
	}
	
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode == Activity.RESULT_OK){
				// The new address goes to index 0 and becomes the selected id, so leaving right
				// away returns it to the caller.
				Address a = (Address) data.getSerializableExtra("address");
				if(list == null){
					list = new ArrayList<Address>();
				}
				list.add(0, a);
				adapter.setData(list);
				adapter.setAddress_id(a.getAddress_id());
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if(resultCode == Activity.RESULT_OK){
				Address a = (Address) data.getSerializableExtra("address");
				// Code 2 carries an edited address: operation 4 means delete, and any other value
				// replaces the entry with the same address id.
				int operation = data.getIntExtra("operation", 0);
				//删除是正常操作
				if(operation == 4){
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getAddress_id() == a.getAddress_id()) {
							list.remove(i);
							break;
						}
					}
					
					if(adapter.getAddress_id() == a.getAddress_id()){
						// If the deleted address was selected, selection moves to the first
						// remaining one, or to 0 when none remain; deleting selected id 7 from [7,
						// 3, 9] selects 3.
						addressId = list.isEmpty() ? 0 : list.get(0).getAddress_id();
						adapter.setAddress_id(addressId);
					}
					adapter.setData(list);
					adapter.notifyDataSetChanged();	
				}else{//修改是默认
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getAddress_id() == a.getAddress_id()) {
							list.set(i, a);
							break;
						}
					}
						adapter.setData(list);
						adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ralvevo.haoqiu.activity.BaseActivity#doProcessError(int, java.lang.String)
	 */
	@Override
	public void doProcessError(int dataType, String errorMsg) {
		super.doProcessError(dataType, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
		// On failure the refresh button is shown, and its click reruns the same load through
		// onClick.
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}
	

	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		back();
		
	}
	
	private void back(){
		Intent intent = new Intent();
		Address a = null;
		if(list == null){
			list = new ArrayList<Address>();
		}
		// The loop has no break, so with repeated ids the last match wins; if the selected id is
		// not found, null is returned.
		for (int i = 0; i < list.size(); i++) {
			if (adapter.getAddress_id() == list.get(i).getAddress_id()) {
				a  = list.get(i);
			}
		}
		
		Bundle bundle = new Bundle();
        bundle.putSerializable("address", a);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
