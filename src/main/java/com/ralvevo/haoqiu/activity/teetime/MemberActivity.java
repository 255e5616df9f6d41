/*
 * Lets the user pick players from a locally stored list, add new ones, and return the picked
 * names. onCreate reads an optional "member" extra and calls run(MEMBER_LIST); doDataConnection
 * queries MemberDAO, and doProcessData checks each member whose name appears in that extra before
 * handing the list to the adapter. Tapping the add row or the name field opens the keyboard for a
 * new name, which is rejected if empty or already present, and is otherwise stored, checked and
 * placed first. Both the back and complete buttons join the checked names with ';' into the "name"
 * result extra.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.MemberAdapter;
import com.ralvevo.haoqiu.data.db.MemberDAO;
import com.ralvevo.haoqiu.domain.teetime.Member;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MemberActivity extends BaseActivity implements View.OnClickListener {
    private MemberAdapter adapter;
    /**
     * Shared with the adapter and replaced by each query result. onClick reads it for the
     * duplicate check and for building the result string.
     */
    private List<Member> datas = new ArrayList<Member>();

    private Button refresh;

    private ProgressBar running;

    private static final int MEMBER_LIST = 1;

    private EditText eName;
    private TextView bAdd;
    private ImageView iAdd;
    private LinearLayout add_member;
    /**
     * Passed to AndroidUtils.errorHint. MyHandler clears the error on eName when message 999
     * arrives.
     */
    private Handler handler;
    /**
     * Names from the "member" extra that start out checked; null when the extra is absent.
     */
    private String memberName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so the handler already exists during the base-class
        // setup.
        handler = new MyHandler(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        TextView title = (TextView) findViewById(R.id.center_text);
        refresh = (Button) findViewById(R.id.refresh);
        running = (ProgressBar) findViewById(R.id.running);
        refresh.setOnClickListener(this);

        title.setText(getResources().getString(R.string.text_add_player));
        // requireNonNull throws if the activity is started without extras. A missing "member"
        // value leaves memberName null.
        if (Objects.requireNonNull(getIntent().getExtras()).getString("member") != null) {

            memberName = getIntent().getExtras().getString("member");
        }
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);

        back.setOnClickListener(this);

        Button left_ok = (Button) findViewById(R.id.left_ok);
        left_ok.setText(getResources().getString(R.string.text_commplete));

        left_ok.setVisibility(View.VISIBLE);
        left_ok.setOnClickListener(this);
        eName= (EditText) findViewById(R.id.eName);
        bAdd = (TextView) findViewById(R.id.bAdd);
        bAdd.setOnClickListener(this);
        iAdd = (ImageView) findViewById(R.id.iAdd);
        add_member = (LinearLayout) findViewById(R.id.add_member);
        add_member.setOnClickListener(this);
        eName.setOnClickListener(this);
        adapter = new MemberAdapter(this, datas);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        run(MEMBER_LIST);
    }

    public void show(List<Member> list) {

    }

    @Override
    public Object doDataConnection(int type, Object... data) throws Exception {
        switch (type) {
            case MEMBER_LIST:
                return new MemberDAO(this).query();
            default:
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int type, Object... data) {
        switch (type) {
            case MEMBER_LIST:

                // data[1] is cast to ArrayList<Member>. The new list replaces datas, and the
                // adapter receives it through update.
                datas = (ArrayList<Member>) data[1];
                show(datas);
                if(memberName != null && !"".equals(memberName)) {
                    // Incoming names are ';'-separated; every member matching one of them is
                    // checked.
                    String[] str = memberName.split(";");
                    // Matching is exact and case-sensitive. For example, "Li;Wang" checks members
                    // named exactly Li or Wang, and names that match no member are ignored.
                    for (Member member : datas) {
                        for (int i = 0; i < str.length; i++) {
                            if (member.getName().equals(str[i])) {
                                member.setChecked(true);
                            }
                        }
                    }
                }
                adapter.update(datas);
                running.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void doProcessError(int type, String error) {
        super.doProcessError(type, error);
        ToastUtil.show(error);
        // On error both the retry button and the spinner are hidden, so there is no retry path
        // here.
        refresh.setVisibility(View.GONE);
        running.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click because both the add path and the finish path show or hide the
        // keyboard.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.add_member:
            case R.id.eName:
                // Switches the row into edit mode. The row is disabled so further taps on it are
                // ignored until a name has been added.
                iAdd.setVisibility(View.GONE);
                bAdd.setVisibility(View.VISIBLE);
                add_member.setEnabled(false);
                eName.setFocusableInTouchMode(true);
                eName.requestFocus();
                mInputMethodManager.showSoftInput(eName,InputMethodManager.SHOW_FORCED);
                break;
            case R.id.bAdd:
                //是否输入名字
                if (StringUtils.isEmpty(eName.getText().toString())) {
                    AndroidUtils.errorHint(handler, eName, getResources().getString(R.string.text_add_member_name_hint));
                    return;
                }

                MemberDAO dao = new MemberDAO(this);
                Member m = new Member();
                m.setName(eName.getText().toString());
                // The typed text is compared with every loaded name before anything is written, so
                // a duplicate leaves the database and list untouched.
                for (Member member : datas) {
                    if (eName.getText().toString().equals(member.getName())) {
                        AndroidUtils.errorHint(handler, eName, getResources().getString(R.string.text_add_member_name_exist_error_hint));
                        return;
                    }
                }

                // The member is stored first, then checked and inserted at index 0 so the new
                // player appears first and preselected.
                dao.insert(m);
                eName.setText("");
                m.setChecked(true);
                datas.add(0, m);
                show(datas);
                adapter.update(datas);
                adapter.notifyDataSetChanged();
                bAdd.setVisibility(View.GONE);
                add_member.setEnabled(true);
                iAdd.setVisibility(View.VISIBLE);
                // Makes the field non-focusable again, returning it to the tap-to-edit state, and
                // hides the keyboard.
                eName.setFocusable(false);
                mInputMethodManager.hideSoftInputFromWindow(eName.getWindowToken(),0);
                break;
            case R.id.left_ok:
            case R.id.back:
                mInputMethodManager.hideSoftInputFromWindow(eName.getWindowToken(),0);
                // Checked names are joined with ';' in list order; for example, checked A and C
                // give "A;C". With none checked the result is an empty string, still returned with
                // RESULT_OK.
                String name = "";
                for(Member member : datas){
                    if (member.isChecked()){
                        if(!StringUtils.isEmpty(name)){
                            name += ";";
                        }
                        name += member.getName();
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("name",name);
                setResult(RESULT_OK,intent);
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A RESULT_OK result for request code 2 reloads the member list from the database.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            run(MEMBER_LIST);
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable.
     * Message 999 clears the error shown on eName.
     */
    static class MyHandler extends Handler {
        WeakReference<MemberActivity> mActivity;

        MyHandler(MemberActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MemberActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 999:
                    theActivity.eName.setError(null);
                    break;
            }
        }
    }
}
