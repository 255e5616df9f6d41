/*
 * Shows the booking dialog for the tee time chosen in the hosting SelectTeeTimeDiaologActivity, in
 * one of two modes picked by the TAG_DESIGN argument. In design mode it shows a reference price
 * and a start-customising button, which opens TeetimeInputActivity.startDebug. In normal mode it
 * shows the pay type, the price, coupon and real-time rows and the cancel notes. The next button
 * then checks whether booking is allowed, the minimum quantity and login before opening
 * TeetimeInputActivity. onCreate reads the VIP flags from the host activity's intent, and
 * onCreateView copies search_date and teetime2 from the activity, binds the views, fills them and
 * sizes the window. The static price from setTradePrice is shared by every instance, and when it
 * is above zero it overrides the VIP-computed price for both the display and the order.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Intent;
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
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.TeeTimeResult;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.TeetimeUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.LOGV4Fragment;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * 弹框
 * 下单
 */
public class BookTeetimeFragment extends LOGV4Fragment implements View.OnClickListener {

    /**
     * This string is the Bundle key for the design-mode flag. Its text is never parsed, and
     * getBoolean returns false when the key is missing.
     */
    public static final String TAG_DESIGN = "if is true,show design dialog";
    private Button bt_next;
    private ImageView iv_middle;
    private TextView tv_date;
    private TextView tv_week;
    private TextView tv_time;
    private TextView tv_course_name;
    private RelativeLayout rl_bottom;
    private TextView tv_type;
    private TextView tv_price;
    private TextView tv_yunbi;
    private ImageView iv_cancel;
    private TextView tv_agent_name;
    private Teetime2 teetime2;
    private String search_date;
    private FragmentActivity activity;
    private RelativeLayout rl_window;
    private RelativeLayout rl_name;
    private LinearLayout ll_date;
    private TextView tv_price_content;
    private LinearLayout ll_content;
    private TextView tv_book_notes;
    private TextView tv_book_note;
    private TextView tv_cancle_note;
    private LinearLayout ll_give_yunbi;
    private TextView tv_give_yunbi;
    private TextView tv_give_yunbi_note;
    private LinearLayout ll_real_time;
    private TextView tv_money_symbol;
    View ll_parent_price_content;
    View ll_parent_cancle_notes;
    View ll_real_time_parent;

    /**
     * The flag stays false when the fragment was created without arguments.
     */
    private boolean isDesign=false;  //是否是开始定制
    private boolean isNewVip;
    /**
     * Read from the intent with a default of 0. A negative value makes the order fall back to
     * UserManager.getVipLevel().
     */
    private int yungaoVipLevel;
    /**
     * The price is in whole display units: it is shown as is and multiplied by 100 when the order
     * is built. Being static, it outlives each fragment until setTradePrice changes it. A value of
     * zero or below means VipManager.getPrice is used instead.
     */
    private static int price;

    /**
     * Must be called before onCreateView (for display) and before the next tap (for the order) to
     * affect this dialog. For example, setTradePrice(680) shows 680 and orders 68000.
     */
    public static void setTradePrice(int price) {
        BookTeetimeFragment.price = price;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the host activity's intent, not from the fragment arguments. When
        // the extras are missing they default to false and 0.
        isNewVip = getActivity().getIntent().getBooleanExtra("isNewVip", false);
        yungaoVipLevel = getActivity().getIntent().getIntExtra("yungaoVipLevel", 0);
        if(getArguments()!=null){
            isDesign = getArguments().getBoolean(TAG_DESIGN);
        }
        GLog.e("BookTeetimeFragment", "onCreate:  isNewVip = " + isNewVip + "   yungaoVipLevel = " + yungaoVipLevel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run first: the inflate call and setData read the activity field and the
        // tee time it copies.
        initData();
        View view = View.inflate(activity, R.layout.book_window, null);
        initView(view);
        setData();
        setListener();
        return view;
    }


    private void setListener() {
        tv_agent_name.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        bt_next.setOnClickListener(this);
    }

    private void setData() {
        // The host's witch value picks the header row. With 0 the row keeps its layout text and is
        // focusable. With 3 it shows the select-play-time text. Any other value shows a grey book
        // message with no drawables and is not focusable.
        if(((SelectTeeTimeDiaologActivity)activity).witch == 0){
            tv_agent_name.setFocusable(true);
        }else if(((SelectTeeTimeDiaologActivity)activity).witch == 3){
            tv_agent_name.setText(getResources().getString(R.string.text_select_play_time));
            tv_agent_name.setFocusable(true);
        }else {
            tv_agent_name.setText(R.string.text_book_message);
            tv_agent_name.setTextColor(getResources().getColor(R.color.font_999999));
            tv_agent_name.setCompoundDrawables(null,null,null,null);
            tv_agent_name.setFocusable(false);
        }
        tv_date.setText(DateUtil.getMonthAndDay(search_date));
        tv_week.setText(DateUtil.getWeekStr(search_date));
        tv_time.setText(teetime2.getTeetime());
        // getCourse_name() must not be null, because it is uppercased directly.
        tv_course_name.setText(teetime2.getCourse_name().toUpperCase());
        // Design mode hides the price-content, cancel-note, real-time, middle-image and name rows,
        // so only the date, the description and the reference price stay visible.
        if(isDesign){
            ll_parent_price_content.setVisibility(View.GONE);
            ll_parent_cancle_notes.setVisibility(View.GONE);
            ll_real_time_parent.setVisibility(View.GONE);
            iv_middle.setVisibility(View.GONE);
            rl_name.setVisibility(View.GONE);
            tv_book_notes.measure(0,0);
            tv_book_notes.setText(R.string.text_explain);
            tv_book_note.setText(teetime2.getDescription());
            // This local variable shadows the static trade price, so design mode always shows
            // teetime2's own price divided by 100. For example, 12345 shows as 123. A result of 0
            // or below hides the currency symbol.
            int price = teetime2.getPrice() / 100;
            if(price>0){
                tv_type.setText("参考价");
                tv_price.setText(""+price);
            }else{
                tv_money_symbol.setVisibility(View.GONE);
            }
            bt_next.setText("开始定制");
        }else{
            // The label shows the pay type text that TeetimeUtils maps from the integer pay_type.
            tv_type.setText(TeetimeUtils.getPayType(activity,teetime2.getPay_type()));
            // The static trade price is shown as is when positive. Otherwise the VIP-adjusted
            // price from VipManager is divided by 100, so 35000 shows as 350.
            if(price>0){
                tv_price.setText(String.valueOf(price));
            }else{
                tv_price.setText(String.valueOf(VipManager.getPrice(teetime2,isNewVip,yungaoVipLevel)/100));
            }
            // A positive giveCoupon is divided by 100 and formatted into the give-back string. For
            // example, 500 gives 5. At zero the label is hidden.
            if(teetime2.getGiveCoupon()>0){
                tv_yunbi.setVisibility(View.VISIBLE);
                tv_yunbi.setText(getResources().getString(R.string.text_give_yunbi_back, teetime2.getGiveCoupon()/100));
            }else{
                tv_yunbi.setVisibility(View.GONE);
            }
            tv_price_content.setText(teetime2.getPrice_content());
            tv_book_notes.measure(0,0);
            tv_book_note.setText(teetime2.getDescription());
            tv_cancle_note.setText(teetime2.getCancel_note());
            // The middle image shows when the agent id is zero or negative, or when there is a
            // coupon. It is hidden only for a positive agent with no coupon.
            if(teetime2.getAgent_id()<=0||teetime2.getGiveCoupon()>0){
                iv_middle.setVisibility(View.VISIBLE);
            }else{
                iv_middle.setVisibility(View.GONE);
            }
            if(teetime2.getGiveCoupon()>0){
                ll_give_yunbi.setVisibility(View.VISIBLE);
                tv_give_yunbi.setText(getResources().getString(R.string.text_give_yunbi_back, teetime2.getGiveCoupon()/100));
                tv_give_yunbi_note.setText(getResources().getString(R.string.text_give_yunbi_book_note, teetime2.getGiveCoupon()/100));
            }else{
                ll_give_yunbi.setVisibility(View.GONE);
            }
            // The real-time row shows only for tee times whose agent id is zero or below.
            if(teetime2.getAgent_id()<=0){
                ll_real_time.setVisibility(View.VISIBLE);
            }else{
                ll_real_time.setVisibility(View.GONE);
            }
        }
        // measure(0,0) passes the UNSPECIFIED spec, so each view gets its natural size.
        // getMeasuredHeight can then be read here, before the first layout pass.
        ll_content.measure(0,0);
        rl_window.measure(0,0);
        rl_name.measure(0,0);
        ll_date.measure(0,0);
        rl_bottom.measure(0,0);
        // If the natural window height passes two thirds of the screen minus 100 px, the content
        // area's minimum height becomes 4/9 of the screen. Otherwise the window's minimum is the
        // sum of the name, date and bottom rows. On a 1920 px screen the limit is 1920/3*2-100 =
        // 1180, and the content minimum is 1920/9*4 = 852, using integer division.
        if(rl_window.getMeasuredHeight()>ScreenUtils.getScreenHeight(activity)/3*2-100){
            ll_content.setMinimumHeight((ScreenUtils.getScreenHeight(activity) / 9) * 4);
        }else{
            rl_window.setMinimumHeight(rl_name.getMeasuredHeight()+ll_date.getMeasuredHeight()+rl_bottom.getMeasuredHeight());
        }
    }

    private void initData() {
        activity = getActivity();
        // Both casts throw ClassCastException if the fragment is hosted by any other activity.
        search_date = ((SelectTeeTimeDiaologActivity) activity).search_date;
        teetime2 = ((SelectTeeTimeDiaologActivity) activity).teetime2;
    }

    private void initView(View view) {
        iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        tv_agent_name = (TextView) view.findViewById(R.id.tv_agent_name);
        rl_window = (RelativeLayout) view.findViewById(R.id.rl_window);
        rl_name = (RelativeLayout) view.findViewById(R.id.rl_name);
        ll_date = (LinearLayout) view.findViewById(R.id.ll_date);
        rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_week = (TextView) view.findViewById(R.id.tv_week);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        // The price field is bound to the tv_order_price id.
        tv_price = (TextView) view.findViewById(R.id.tv_order_price);
        tv_money_symbol = (TextView) view.findViewById(R.id.tv_money_symbol);
        tv_yunbi = (TextView) view.findViewById(R.id.tv_yunbi);
        bt_next = (Button) view.findViewById(R.id.bt_next);
        tv_price_content = (TextView) view.findViewById(R.id.tv_price_content);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        tv_book_notes = (TextView) view.findViewById(R.id.tv_book_notes);
        tv_book_note = (TextView) view.findViewById(R.id.tv_book_note);
        tv_cancle_note = (TextView) view.findViewById(R.id.tv_cancle_note);
        iv_middle = (ImageView) view.findViewById(R.id.iv_middle);
        ll_give_yunbi = (LinearLayout) view.findViewById(R.id.ll_give_yunbi);
        tv_give_yunbi = (TextView) view.findViewById(R.id.tv_give_yunbi);
        tv_give_yunbi_note = (TextView) view.findViewById(R.id.tv_give_yunbi_note);
        ll_real_time = (LinearLayout) view.findViewById(R.id.ll_real_time);
        ll_parent_price_content = view.findViewById(R.id.ll_parent_price_content);
        ll_parent_cancle_notes = view.findViewById(R.id.ll_parent_cancle_notes);
        ll_real_time_parent = view.findViewById(R.id.ll_real_time_parent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header returns to the previous fragment by popping the activity's back
            // stack.
            case R.id.tv_agent_name:
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.anim_left_to_right, R.anim.anim_100_to_200);
                fragmentManager.popBackStack();
                break;
            case R.id.iv_cancel:
                // Every path in this handler that finishes the host activity first resets the
                // static Constants.isDialogShow flag.
                Constants.isDialogShow = false;
                activity.finish();
                break;
            case R.id.bt_next:
                // Design mode builds the same result as BookDesignFragment: the raw stored price,
                // a head count of 0, credit-card-only "false", and the constant 9 passed to
                // startDebug. The activity is not finished.
                if(isDesign){
                    TeeTimeResult teeTimeResult = new TeeTimeResult();
                    teeTimeResult.setDeposit_each_man(teetime2.getPrepay_amount());
                    teeTimeResult.setOnly_creditcard("false");
                    teeTimeResult.setAgent_id(teetime2.getAgent_id());
                    teeTimeResult.setAgent_name(teetime2.getAgent_name());
                    teeTimeResult.setCourse_id(teetime2.getCourse_id());
                    teeTimeResult.setCourse_name(teetime2.getCourse_name());
                    teeTimeResult.setCancel_note(teetime2.getCancel_note());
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
                    TeetimeInputActivity.startDebug(getContext(), teeTimeResult, 9);
                }else if(teetime2.getCan_book()==1){
                    // If the minimum purchase is larger than the number of players, only a toast
                    // is shown and nothing is built. For example, a minimum of 4 with 2 players
                    // stops here.
                    if(teetime2.getMin_buy_quantity()>teetime2.getMans()){
                        ToastUtil.show(getResources().getString(R.string.text_canbookcount_less_minbookcount));
                        return;
                    }
                    TeeTimeResult teeTimeResult = new TeeTimeResult();
                    teeTimeResult.setDeposit_each_man(teetime2.getPrepay_amount());
                    // A pay_type of exactly 3 marks the order as credit-card-only. Every other
                    // value gives "false".
                    if(teetime2.getPay_type()==3){
                        teeTimeResult.setOnly_creditcard("true");
                    }else{
                        teeTimeResult.setOnly_creditcard("false");
                    }
                    teeTimeResult.setAgent_id(teetime2.getAgent_id());
                    teeTimeResult.setAgent_name(teetime2.getAgent_name());
                    teeTimeResult.setCourse_id(teetime2.getCourse_id());
                    teeTimeResult.setCourse_name(teetime2.getCourse_name());
                    teeTimeResult.setCancel_note(teetime2.getCancel_note());
                    teeTimeResult.setTeetime(teetime2.getTeetime()+"");
                    // Multiplying by 100 turns the whole-unit trade price back into stored units.
                    // Otherwise the VIP-adjusted price is passed as is, the same value shown
                    // divided by 100 in setData.
                    if(price>0){
                        teeTimeResult.setPrice(price*100);
                    }else {
                        teeTimeResult.setPrice(VipManager.getPrice(teetime2,isNewVip,yungaoVipLevel));
                    }
                    teeTimeResult.setDescription(teetime2.getDescription() + teetime2.getBook_note());
                    teeTimeResult.setBook_note(teetime2.getBook_note());
                    teeTimeResult.setPay_type(teetime2.getPay_type());
                    teeTimeResult.setPrice_content(teetime2.getPrice_content());
                    // Unlike design mode, the real player count is passed through here.
                    teeTimeResult.setMans(teetime2.getMans());
                    teeTimeResult.setGive_yunbi(teetime2.getGive_yunbi());
                    teeTimeResult.setGiveCoupon(teetime2.getGiveCoupon());
                    teeTimeResult.setSpree_id(teetime2.getSpree_id());
                    teeTimeResult.setMin_buy_quantity(teetime2.getMin_buy_quantity());
                    teeTimeResult.setHas_invoice(teetime2.getHas_invoice());
                    boolean isLogin = UserManager.isLogin(getContext());
                    // A logged-in user goes to TeetimeInputActivity with -1, the host's witch
                    // value and the VipManager first-order flag. When yungaoVipLevel is negative,
                    // the stored user VIP level is passed instead. The dialog then closes.
                    if (isLogin) {
                        TeetimeInputActivity.start(activity, teeTimeResult,-1,((SelectTeeTimeDiaologActivity) activity).witch
                                ,VipManager.usingFirstOrder(teetime2,isNewVip,yungaoVipLevel),yungaoVipLevel<0?UserManager.getVipLevel():yungaoVipLevel);
                        Constants.isDialogShow = false;
                        activity.finish();
                    } else{
                        // Without login, only the login screen opens and the dialog stays, so the
                        // user can tap again after signing in.
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }else if (UserManager.isLogin(activity)){
                    DialogManager.systemDialogShow(activity, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            Constants.isDialogShow = false;
                            activity.finish();
                        }
                    }, teetime2.getDescription()+teetime2.getBook_note(), R.string.text_confrim,0, R.string.text_wenxing_note);
                }else{
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }
}
