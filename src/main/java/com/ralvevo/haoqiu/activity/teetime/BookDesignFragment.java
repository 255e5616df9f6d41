/*
 * Shows a read-only summary of the tee time chosen in the hosting SelectTeeTimeDiaologActivity,
 * with a reference price, and opens the booking input screen when the next button is tapped.
 * onCreateView first copies search_date and teetime2 from the host activity, then inflates the
 * layout, binds the views, fills them in setData and wires the button. The host activity must be a
 * SelectTeeTimeDiaologActivity with both fields set before this fragment builds its view. The
 * button handler copies the chosen Teetime2 fields into a new TeeTimeResult and passes it to
 * TeetimeInputActivity.startDebug.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.widget.LOGV4Fragment;
import com.quaroto.golfbaselibrary.utils.log.GLog;

public class BookDesignFragment extends LOGV4Fragment implements View.OnClickListener {

    private Teetime2 teetime2;
    private String search_date;
    private FragmentActivity activity;

    TextView tvType;
    Button btNext;
    TextView tvOrderPrice;
    TextView tvYunbi;
    ImageView ivBottom;
    TextView tvDate;
    TextView tvWeek;
    TextView tvTime;
    TextView tvCourseName;
    LinearLayout llDate;
    TextView tvMoneySymbol;
    RelativeLayout rlBottom;
    TextView tvBookNotes;
    TextView tvBookNote;
    LinearLayout llParentBookNotes;
    LinearLayout llContent;
    TextView tvAgentName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData has to run first: the inflate call below reads the activity field, and setData
        // reads search_date and teetime2.
        initData();
        // The view is inflated with a null root, so the container's layout parameters are not
        // applied to the top view.
        View view = View.inflate(activity, R.layout.book_design_window, null);
        tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvWeek = (TextView) view.findViewById(R.id.tv_week);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
        llDate = (LinearLayout) view.findViewById(R.id.ll_date);
        ivBottom = (ImageView) view.findViewById(R.id.iv_bottom);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvMoneySymbol = (TextView) view.findViewById(R.id.tv_money_symbol);
        tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        tvYunbi = (TextView) view.findViewById(R.id.tv_yunbi);
        btNext = (Button) view.findViewById(R.id.bt_next);
        rlBottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        tvBookNotes = (TextView) view.findViewById(R.id.tv_book_notes);
        tvBookNote = (TextView) view.findViewById(R.id.tv_book_note);
        llParentBookNotes = (LinearLayout) view.findViewById(R.id.ll_parent_book_notes);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvAgentName = (TextView) view.findViewById(R.id.tv_agent_name);
        // setData writes into the views bound above, so it must come after every findViewById.
        // Otherwise the view fields are still null.
        setData();
        setListener();
        return view;
    }


    private void setListener() {
        btNext.setOnClickListener(this);
    }

    private void setData() {
        // search_date comes from the host activity unchanged, and DateUtil turns it into the
        // month-and-day text and the weekday text.
        tvDate.setText(DateUtil.getMonthAndDay(search_date));
        tvWeek.setText(DateUtil.getWeekStr(search_date));
        tvTime.setText(teetime2.getTeetime());
        tvBookNote.setText(teetime2.getDescription());
        // getCourse_name() must not be null here, because toUpperCase is called on it directly.
        tvCourseName.setText(teetime2.getCourse_name().toUpperCase());
        // The stored price is divided by 100 with integer division before it is shown. For
        // example, 12345 shows as 123, and any value below 100 gives 0.
        int price = teetime2.getPrice()/100;
        // Only a positive price sets the label to 参考价 and fills the amount. At zero or below, the
        // currency symbol is hidden and the label and amount keep their layout defaults.
        if(price>0){
            tvType.setText("参考价");
            tvOrderPrice.setText(""+price);
        }else{
            tvMoneySymbol.setVisibility(View.GONE);
        }
    }

    private void initData() {
        activity = getActivity();
        // Both casts throw ClassCastException if the fragment is hosted by any other activity.
        search_date = ((SelectTeeTimeDiaologActivity)activity).search_date;
        teetime2 = ((SelectTeeTimeDiaologActivity)activity).teetime2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_agent_name:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.anim_left_to_right, R.anim.anim_100_to_200);
                fragmentManager.popBackStack();
                break;
            case R.id.iv_cancel:
                Constants.isDialogShow = false;
                activity.finish();
                break;
            case R.id.bt_next:
                // The result carries the raw stored price, not the divided display value. Head
                // count is fixed at 0 and credit-card-only at "false". The description is
                // teetime2's description with its book note appended.
                TeeTimeResult teeTimeResult = new TeeTimeResult();
                teeTimeResult.setDeposit_each_man(teetime2.getPrepay_amount());
                teeTimeResult.setOnly_creditcard("false");
                teeTimeResult.setAgent_id(teetime2.getAgent_id());
                teeTimeResult.setAgent_name(teetime2.getAgent_name());
                teeTimeResult.setCourse_id(teetime2.getCourse_id());
                teeTimeResult.setCourse_name(teetime2.getCourse_name());
                teeTimeResult.setCancel_note(teetime2.getCancel_note());
                // Appending "" turns whatever getTeetime() returns into a String for the setter.
                teeTimeResult.setTeetime(teetime2.getTeetime()+"");
                GLog.e("BookTeetimeFragment.LINE","teetime2.getTeetime() = "+teetime2.getTeetime());
                teeTimeResult.setPrice(teetime2.getPrice());
                teeTimeResult.setDescription(teetime2.getDescription() + teetime2.getBook_note());
                teeTimeResult.setBook_note(teetime2.getBook_note());
                teeTimeResult.setPay_type(teetime2.getPay_type());
                teeTimeResult.setPrice_content(teetime2.getPrice_content());
                teeTimeResult.setMans(0);
                teeTimeResult.setGive_yunbi(teetime2.getGive_yunbi());
                teeTimeResult.setGiveCoupon(teetime2.getGiveCoupon());
                teeTimeResult.setSpree_id(teetime2.getSpree_id());
                teeTimeResult.setMin_buy_quantity(teetime2.getMin_buy_quantity());
                teeTimeResult.setHas_invoice(teetime2.getHas_invoice());
                // The constant 9 is passed to startDebug unchanged, and this fragment does not
                // finish the host activity afterwards.
                TeetimeInputActivity.startDebug(getContext(), teeTimeResult, 9);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
