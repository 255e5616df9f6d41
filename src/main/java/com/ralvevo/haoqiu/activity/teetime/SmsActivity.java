/*
 * Sends a text message to recipients typed by hand or picked from the phone's contacts, after
 * first reporting them to the server. Picking a contact appends its name to the recipient field
 * and stores each of its numbers in the parallel phoneArray and nameArray tables; pressing send
 * turns names back into numbers to build phone_list. The USER_RECOMMEND request passes phone_num
 * and phone_list to SystemService.setUserRecommend, and on a true result doProcessData sends every
 * message part with a delivery PendingIntent. The sendMessage receiver counts successful delivery
 * reports against hasSend and shows a success dialog that closes the page once the counts match.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.service.SystemService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 短信发送
 */
public class SmsActivity extends BaseActivity implements View.OnClickListener {
    private EditText connect, content;
    private ProgressBar running;
    private Button send, refresh;
    private Handler handler;
    /**
     * Next free slot in phoneArray and nameArray; set to 0 when a pick starts a new list or when
     * send is pressed.
     */
    private int add_num = 0;
    /**
     * Parallel tables: slot j holds one picked number and the name shown for it, so a typed name
     * maps back to its number; both are null until a contact is picked.
     */
    private String[] phoneArray, nameArray;
    /**
     * phone_num comes from the starting intent and goes to the server; phone_list holds the
     * resolved recipient numbers joined by commas.
     */
    private String phone_num = "", phone_list = "";
    private String message_content;
    private static final int USER_RECOMMEND = 1;
    private static final String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
    private static final Logger log = LoggerFactory.getLogger(SmsActivity.class);
    /**
     * hasSend counts the sendTextMessage calls of the current batch and totalSuccess the OK
     * delivery reports; doProcessData sets both back to 0.
     */
    private int totalSuccess = 0, hasSend = 0;
    SmsManager smsManager = SmsManager.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new MyHandler(this);
        setContentView(R.layout.sms);
        super.onCreate(savedInstanceState);
        // The activity must be started with extras or requireNonNull throws; phone_num is read
        // only when a content extra is present.
        if (Objects.requireNonNull(getIntent().getExtras()).getString("content") != null) {
            message_content = getIntent().getExtras().getString("content");
            phone_num = getIntent().getExtras().getString("phone_num");
        }
        TextView title = (TextView) findViewById(R.id.center_text);
        running = (ProgressBar) findViewById(R.id.running);
        refresh = (Button) findViewById(R.id.refresh);
        title.setText(getResources().getString(R.string.text_new_message));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        connect = (EditText) findViewById(R.id.tPhone);
        content = (EditText) findViewById(R.id.tContent);
        connect.setText(phone_num);
        content.setText(message_content);
        Button add = (Button) findViewById(R.id.add);
        add.setOnClickListener(this);
        send = (Button) findViewById(R.id.send);
        send.setOnClickListener(this);
        send.setClickable(true);
        // Registered once here and unregistered in onDestroy, so each report is counted once.
        // From API 33 the export flag is given (API 34 throws without it); the reports come from
        // this app's own PendingIntent.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(sendMessage, new IntentFilter(DELIVERED_SMS_ACTION), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(sendMessage, new IntentFilter(DELIVERED_SMS_ACTION));
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with registration in onCreate; calling this without a registration throws
        // IllegalArgumentException.
        unregisterReceiver(sendMessage);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        send.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(connect.getWindowToken(), 0); // 强制隐藏键盘
                imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                // With the counter back at 0, the next contact pick writes from slot 0.
                add_num = 0;
                if (StringUtils.isEmpty(connect.getText().toString())) {
                    AndroidUtils.errorHint(handler, connect, getResources().getString(R.string.text_link_man_empty_hint));
                    return;
                }
                if (StringUtils.isEmpty(content.getText().toString())) {
                    AndroidUtils.errorHint(handler, content, getResources().getString(R.string.text_message_empty_hint));
                    return;
                }
                send.setClickable(false);
                // Splits on ASCII comma, full-width comma, semicolon, period, full-width period,
                // enumeration comma and space; for example "Coach、12345678901" gives the tokens
                // Coach and 12345678901.
                String[] sp = connect.getText().toString().split("[,，;.。、 ]");
                phone_list = "";
                for (String s : sp) {
                    // With contact tables present, a token is kept only if it equals a stored name
                    // or is exactly 11 characters long. An 11-character token matches at slot 0
                    // and is taken as typed. The first matching name wins, so a contact whose two
                    // numbers sit in slots 0 and 1 is sent only to the slot 0 number.
                    if (nameArray != null) {
                        for (int j = 0; j < nameArray.length; j++) {
                            if (s != null && (s.equals(nameArray[j]) || s.length() == 11)) {
                                // nameArray slots may be null; equals on a null slot
                                // is false, so no exception is thrown.
                                String m_num = phoneArray[j];
                                if (s.length() == 11) m_num = s;
                                phone_list = phone_list + m_num + ",";
                                break;
                            }
                        }
                    } else {
                        // When no contact was ever picked, every token is taken as a number
                        // unchanged.
                        phone_list = phone_list + s + ",";
                    }
                }
                // Removes one trailing separator: "111,222," becomes "111,222".
                if (phone_list.matches(".*[,，;.。、 ]")) {
                    phone_list = phone_list.substring(0, phone_list.length() - 1);
                }
                // When no token matched a contact, nothing is sent and the user is told.
                if (phone_list.isEmpty()) {
                    send.setClickable(true);
                    AndroidUtils.errorHint(handler, connect, getResources().getString(R.string.text_link_man_empty_hint));
                    return;
                }
                // The progress bar stays visible until doProcessData or doProcessError hides it.
                running.setVisibility(View.VISIBLE);
                mConnectionTask.setConnectionType(USER_RECOMMEND, this);
                mConnectionTask.connection();
                break;
            case R.id.add:
                // Opens the contact picker; the chosen contact comes back in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void sendMessages(String address, String message) {
        int flag = 0;
        // From API 31 a PendingIntent must state whether it is mutable, so the immutable flag is
        // set there.
        if (Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_IMMUTABLE;
        }
        Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);
        // Each call builds an equal intent with request code 0, so the system hands back the same
        // PendingIntent, but each sendTextMessage call still produces its own delivery report.
        PendingIntent pi_delivered = PendingIntent.getBroadcast(this, 0, deliverIntent, flag);
        smsManager.sendTextMessage(address, null, message, pi_delivered, null);
        try {
            ContentValues values = new ContentValues();
            values.put("date", System.currentTimeMillis());
            values.put("read", 0);
            values.put("type", 2);// 2 表示已发送
            values.put("address", address);
            values.put("body", message);
            Uri uri = Uri.parse("content://sms/sent");
            getContentResolver().insert(uri, values);

        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    @Override
    public Object doDataConnection(int action, Object... objs) throws Exception {
        if (action == USER_RECOMMEND) {
            // phone_num is the number from the starting intent and phone_list the recipients
            // resolved in onClick.
            return SystemService.setUserRecommend(phone_num, phone_list);
        }
        return null;
    }

    @Override
    public void doProcessData(int action, Object... objs) {
        running.setVisibility(View.GONE);
        if (action == USER_RECOMMEND) {
            // objs[1] carries the server's Boolean result; it is unboxed here, so a null value
            // would throw.
            boolean result = (Boolean) objs[1];
            // The counters are reset before sending so the receiver compares only against this
            // batch.
            totalSuccess = hasSend = 0;
            send.setClickable(true);
            if (result) {
                // Shows the loading dialog before sending; the handler dismisses it about five
                // seconds later, whether or not delivery reports have arrived.
                sendValidate();
                String[] tels = phone_list.split(",");
                String message = content.getText().toString();
                for (String phone : tels) {
                    // Messages longer than 70 characters are cut by divideMessage, and each part
                    // is sent and counted on its own: 3 recipients and a 2-part message give
                    // hasSend 6.
                    if (message.length() > 70) {
                        List<String> divideMessage = smsManager.divideMessage(message);
                        for (String text : divideMessage) {
                            hasSend++;
                            sendMessages(phone, text);
                        }
                    } else {
                        hasSend++;
                        sendMessages(phone, message);
                    }
                }
            }
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void doProcessError(int action, String error) {
        // Both progress views are hidden for any action, but send is re-enabled and the error
        // shown only for USER_RECOMMEND.
        running.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        if (action == USER_RECOMMEND) {
            send.setClickable(true);
            ToastUtil.show(error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is not checked; the only activity this class starts for a result is the
        // contact picker, with code 0.
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = intent.getData();
            Cursor cursor = getContentResolver().query(Objects.requireNonNull(contactData), null, null, null, null);
            String contactId, name, phone;
            if (Objects.requireNonNull(cursor).moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, and Math.max turns that into 0,
                // so getString reads the first column instead of throwing.
                name = cursor.getString(Math.max(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME), 0));
                // Separators inside a name would split it apart when sending.
                if (name != null) name = name.replaceAll("[,，;.。、 ]", "");
                contactId = cursor.getString(Math.max(cursor.getColumnIndex(ContactsContract.Contacts._ID), 0));
                // Queries every phone number stored for the picked contact.
                Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                boolean nameAdded = false;
                while (Objects.requireNonNull(phones).moveToNext()) {
                    phone = phones.getString(Math.max(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER), 0));
                    String strPhoneNumber = connect.getText().toString();
                    // An empty field starts a new recipient list: the text becomes "name," and
                    // fresh 10-slot tables are filled from slot 0.
                    if (StringUtils.isEmpty(strPhoneNumber)) {
                        connect.setText(name + ",");
                        phoneArray = new String[10];
                        nameArray = new String[10];
                        add_num = 0;
                    } else {
                        // nameAdded keeps a contact with several numbers from appending its name
                        // more than once; a separator is added first when the text does not
                        // already end with one.
                        if (!nameAdded) {
                            if (!strPhoneNumber.matches(".*[,，;.。、 ]")) {
                                strPhoneNumber = strPhoneNumber + ",";
                            }
                            connect.setText(strPhoneNumber + name + ",");
                        }
                        // The tables are created here when the field was typed by hand before any
                        // contact was picked.
                        if (null == phoneArray) {
                            phoneArray = new String[10];
                            nameArray = new String[10];
                        }
                    }
                    nameAdded = true;
                    // The tables grow when full; a contact with several numbers uses several
                    // slots.
                    if (add_num == phoneArray.length) {
                        phoneArray = Arrays.copyOf(phoneArray, add_num * 2);
                        nameArray = Arrays.copyOf(nameArray, add_num * 2);
                    }
                    phoneArray[add_num] = phone;
                    nameArray[add_num++] = name;
                    // Moves the cursor to the end of the updated text.
                    connect.setSelection(connect.getText().toString().length());
                }
            }
        }
    }

    //短信发送广播
    BroadcastReceiver sendMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only OK reports are counted, so one failed delivery keeps totalSuccess below hasSend
            // and the success dialog is not shown.
            if (getResultCode() == Activity.RESULT_OK) {
                //短信发送成功
                totalSuccess++;
                // The counts match on the last OK report of the batch: with hasSend 6 the sixth
                // report shows the dialog, and its confirm button finishes the activity.
                if (totalSuccess == hasSend) {//成功提示后再关闭页面
                    DialogManager.systemDialogShow(SmsActivity.this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            finish();
                        }
                    }, R.string.text_send_message_success, R.string.text_confirm, 0, R.string.text_tint);

                }
            }
        }
    };

    private void sendValidate() {
        // Posts ten messages 500 ms apart with what set to 0, 10, up to 90, so the last arrives
        // after about five seconds.
        new Thread(() -> {
                    for (int i = 0; i < 10; i++) {
                        try {
                            Thread.sleep(500);
                            Message message = new Message();
                            message.arg1 = 1;
                            message.what = i * 10;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                }
        ).start();

        DialogManager.showLoadingDialogWithMessage(getResources().getString(R.string.text_sending_message));
    }

    /**
     * Uses the main looper so handleMessage can touch views, and holds the activity only weakly so
     * pending messages do not keep it alive.
     */
    static class MyHandler extends Handler {
        WeakReference<SmsActivity> mActivity;

        MyHandler(SmsActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SmsActivity activity = mActivity.get();
            int action = msg.arg1;
            int what = msg.what;
            // A message with what 999 clears the error marks on both input fields.
            if (what == 999) {
                activity.connect.setError(null);
                activity.content.setError(null);
                return;
            }
            // The last tick from sendValidate, arg1 1 with what 90, dismisses the loading dialog.
            if (action == 1 && what == 90) {
                DialogManager.dismissLoadingDialog();
            }
        }
    }
}
