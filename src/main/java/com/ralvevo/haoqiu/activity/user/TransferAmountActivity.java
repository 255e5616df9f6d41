/*
 * Collects a recipient phone number, typed or picked from the contacts, and an amount to transfer
 * from the user's balance, then hands both to TransferConfirmActivity. Request code 0 is the
 * contact picker, whose result fills tPhone. Request code 2 is the confirm screen; an OK result
 * from it is passed on with setResult, and this screen closes. MyHandler is given to
 * AndroidUtils.errorHint for the field error hints, and its message 999 clears the error marks on
 * both fields.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.lang.ref.WeakReference;

/********************************************
 * 功能说明: 余额转赠
 * 
 ********************************************/
public class TransferAmountActivity extends BaseActivity implements View.OnClickListener{

	private TextView tTitle;
	private ImageView back;
	private EditText tPhone;
	private Button bAccount;
	private EditText tMoney;
	private TextView tNext;
	/**
	 * Formatted number of the contact last picked; it is also written into tPhone.
	 */
	private String phoneNumber;//通讯录取出的数据
	
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new MyHandler(this);
		setContentView(R.layout.transfer_amount);
		
		tTitle = (TextView) findViewById(R.id.center_text);
        tTitle.setText(getResources().getString(R.string.text_account_transfer));
        
        back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        
        tPhone = (EditText) findViewById(R.id.tPhone);
        bAccount = (Button) findViewById(R.id.bAccount);
        bAccount.setOnClickListener(this);
        tMoney = (EditText) findViewById(R.id.tMoney);
        tNext = (TextView) findViewById(R.id.tNext);
        tNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
			//通讯录
		case R.id.bAccount:
			Intent iRelation = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	        startActivityForResult(iRelation, 0);
			break;
		case R.id.tNext://下一步
			String phone = tPhone.getText().toString();
			String amount = tMoney.getText().toString();
			// Only length is checked, so any input of 11 or more characters passes.
			if(StringUtils.isEmpty(phone) || phone.length() < 11){
				AndroidUtils.errorHint(handler, tPhone, getResources().getString(R.string.text_recharge_account_input_phone_error));
				return;
			} else if(StringUtils.isEmpty(amount) || "0".equals(amount)){
				AndroidUtils.errorHint(handler, tMoney, getResources().getString(R.string.text_recharge_account_error_hint));
				return;
			} else if(amount.startsWith("0")){
				AndroidUtils.errorHint(handler, tMoney, getResources().getString(R.string.text_recharge_account_error));
				return;
			}
			Intent mIntent = new Intent(this, TransferConfirmActivity.class);
			Bundle bundle = new Bundle();
			// The confirm screen pays the member of its UserDetailBase, here the one with this phone.
			UserDetailBase userDetailBase = new UserDetailBase();
			userDetailBase.setMobile_phone(phone);
			bundle.putSerializable("UserDetailBase", userDetailBase);
			bundle.putString("amount", amount);
			mIntent.putExtras(bundle);
			startActivityForResult(mIntent, 2);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 0:
				ContentResolver cr = getContentResolver();
				// 取得电话本中开始一项的光标
				Uri contactData = intent.getData();
				// Reads the picked contact's _ID, then queries the phone table for the rows of
				// that contact.
				Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
				if(cursor.moveToFirst()){
					cursor.moveToFirst();
					// 取得联系人ID
					String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Data._ID));
					Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
					// Every phone row is written into tPhone in turn, so a contact with several
					// numbers leaves the last one the cursor returns.
					while (phone.moveToNext()) {
						phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						phoneNumber = AndroidUtils.formatPhoneNumber(phoneNumber);
						tPhone.setText(phoneNumber);
					}
				}else
					return;
				break;
			case 2:
				if(resultCode == RESULT_OK){
					// Passes the confirm screen's result intent up, so this screen's caller
					// receives the same data, then closes this screen.
					setResult(RESULT_OK, intent);
					this.finish();
				}
				break;
			}
		}
	}
	
	/**
	 * Static with a weak reference so that pending messages do not keep a closed activity alive;
	 * it runs on the main looper because it touches views.
	 */
	static class MyHandler extends Handler {
		
		WeakReference<TransferAmountActivity> mActivity;
		
		MyHandler(TransferAmountActivity activity){
			super(Looper.getMainLooper());
			mActivity = new  WeakReference<TransferAmountActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			TransferAmountActivity activity = mActivity.get();
			// 页面已被回收时不再处理
			if(activity == null){
				return;
			}
			switch(msg.what){
			case 999:
				activity.tPhone.setError(null);
				activity.tMoney.setError(null);
				break;
			}
		}
		 
		 
	}
}
