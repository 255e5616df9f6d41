/*
 * Shows the start buttons on the date screen when the user has no current date, and checks on the
 * server whether a new one may be started. Tapping a button records its kind in yao_type and runs
 * service id 3. doDataConnection fetches the user's current-date state with yaoCurrent, and
 * doProcessData reads that result from param[1]. It then picks one outcome: report an error, warn
 * that a date is already running, ask the user to finish their profile, open the start screen, or
 * say no dates are left. setType, splitBall and resetBall control which buttons are visible and
 * slide the two side buttons out from the centre and back.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.YaoBallCurrent;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.homeupdate.activity.InitiateBallActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 约球页面 无约球时的界面
 */

public class DateInfoMainNoneLayout extends BaseXMLLayout<YaoBallCurrent> implements View.OnClickListener {
    TextView tvNoneDate;
    LinearLayout llNoneDate;
    TextView tvStartClubDate;
    TextView tvStartPracaticeDate;
    TextView tvStartDate;
    private  int yao_type;
    /**
     * Service id passed to run and matched in both doDataConnection and doProcessData; any other
     * id returns null and is ignored.
     */
    private final int YAO_BALL_CURRENT = 3;
    private YaoBallCurrent yaoBallCurrent;

    public DateInfoMainNoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_main_none_date;
    }

    @Override
    protected void findViewById(View view) {
        tvNoneDate = (TextView) view.findViewById(R.id.tv_none_date);
        llNoneDate = (LinearLayout) view.findViewById(R.id.ll_none_date);
        tvStartClubDate = (TextView) view.findViewById(R.id.tv_start_club_date);
        tvStartPracaticeDate = (TextView) view.findViewById(R.id.tv_start_pracatice_date);
        tvStartDate = (TextView) view.findViewById(R.id.tv_start_date);
        view.findViewById(R.id.tv_start_date).setOnClickListener(this);
        view.findViewById(R.id.tv_start_club_date).setOnClickListener(this);
        view.findViewById(R.id.tv_start_pracatice_date).setOnClickListener(this);

    }

    @Override
    protected void initView() {

    }
    /**
     * Needs findViewById to have run first, since setTypeButton changes the visibility of the
     * bound buttons.
     */
    public void setType(int type){
        this.yao_type = type;
        setTypeButton();
    }
    @Override
    protected void updateViewWithData() {
        yaoBallCurrent = (YaoBallCurrent) data;
    }

    @Override
    public void onClick(View v) {
        // Each button sets yao_type before the request, so a club or practice tap also turns off
        // resetBall, which only works while yao_type is 0.
        switch (v.getId()) {
            case R.id.tv_start_club_date://球场约球
                yao_type = 1;
                run(YAO_BALL_CURRENT);
                break;
            case R.id.tv_start_date://发起约球
                yao_type = 0;
                run(YAO_BALL_CURRENT);
                break;
            case R.id.tv_start_pracatice_date://练习约球
                yao_type = 2;
                run(YAO_BALL_CURRENT);
                break;
        }
    }

    @Override
    public Object doDataConnection(int serviceid, Object... param) throws Exception {
        if (serviceid == YAO_BALL_CURRENT){
            IServices.Iface client = ShowUtil.getTFInstance().client();
            return client.yaoCurrent(ShowUtil.getHeadBean(context,null));
        }
        return null;
    }

    @Override
    public void doProcessData(int serviceid, Object... param) {
        super.doProcessData(serviceid, param);
        if (serviceid == YAO_BALL_CURRENT){
            // This is the value returned by doDataConnection, read from the second argument.
            YaoBallCurrent yaoBallCurrent= (YaoBallCurrent) param[1];
            if (yaoBallCurrent==null){
                return;
            }
            // A non-null error with a nonzero code goes to the shared error handler, and
            // processing stops there.
            if (yaoBallCurrent.getErr()!=null&&yaoBallCurrent.getErr().getCode()!=0){
                ShowUtil.handleError(context,this,mConnectionTask,yaoBallCurrent.getErr());
                return;
            }
            // A positive yaoid means a date is already running, so only a toast is shown.
            if (yaoBallCurrent.getYaoid()>0){
                ToastUtil.centerShow(context.getString(R.string.is_dating_golf));
                return;
            }
            if (yaoBallCurrent.getRemaincount()>0){
                // If the saved head image or nickname is empty, the user is sent to the profile
                // screen, with request code 50, instead of starting a date.
                if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "head_image"))||StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context, "nick_name"))){
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            Intent intent1 = new Intent(context, UserSetInfoActivity.class);
                            ((Activity) context).startActivityForResult(intent1,50);
                        }
                    }, R.string.text_commplete_nike_name,R.string.text_commplete_message,R.string.text_cancel,R.string.text_confirm);
                    return;
                }
                // Every start button opens the same start screen; its type extra only asks for
                // calendar sync (1, from the calendar), so 0 is passed here as on the date home.
                InitiateBallActivity.startIntentActivity(context, yaoBallCurrent,0);
            }else{
                // Only an exact zero shows the "no dates left" dialog; a negative count does
                // nothing at all.
                if (yaoBallCurrent.getRemaincount()==0){
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {

                        }
                    }, R.string.text_dategolf_count_over,R.string.know);
                }
            }
        }
    }
    /**
     * Hides all three buttons and then shows exactly one; any type other than 1 or 2, including 0,
     * shows the main start button.
     */
    private void setTypeButton(){
        tvStartClubDate.setVisibility(View.GONE);
        tvStartPracaticeDate.setVisibility(View.GONE);
        tvStartDate.setVisibility(View.GONE);
        switch (yao_type){
            case 0:
                tvStartDate.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStartClubDate.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStartPracaticeDate.setVisibility(View.VISIBLE);
                break;
            default:
                tvStartDate.setVisibility(View.VISIBLE);
        }
    }
    public void splitBall() {
        // Splitting only happens from the collapsed state, where the main button is visible, so
        // repeated calls do not restart the animation.
        if (tvStartDate.getVisibility()==View.GONE){
            return;
        }
        tvStartPracaticeDate.setVisibility(View.VISIBLE);
        tvStartClubDate.setVisibility(View.VISIBLE);
        tvStartDate.setVisibility(View.GONE);
        // Both side buttons move four fifths of the 190px dimension, the club one to the left and
        // the practice one to the right, with a 500 ms bounce.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tvStartClubDate,"translationX",0,-getResources().getDimensionPixelOffset(R.dimen.margin_val_190px)*4/5);
        oa1.setInterpolator(new BounceInterpolator());
        oa1.setDuration(500);
        oa1.start();
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvStartPracaticeDate,"translationX",0,getResources().getDimensionPixelOffset(R.dimen.margin_val_190px)*4/5);

        oa2.setInterpolator(new BounceInterpolator());
        oa2.setDuration(500);
        oa2.start();
    }

    public void resetBall() {
        // Returns without doing anything after setType or onClick has set yao_type to 1 or 2;
        // collapsing needs yao_type to be 0.
        if (yao_type>0){
            return;
        }
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tvStartClubDate,"translationX",tvStartClubDate.getTranslationX(),0);
        oa1.setInterpolator(new AnticipateInterpolator());
        oa1.setDuration(500);
        oa1.start();
        // Both buttons animate from their current offset back to zero, so this also works if a
        // split animation is still running.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tvStartPracaticeDate,"translationX",tvStartPracaticeDate.getTranslationX(),-0.0f);
        oa2.setInterpolator(new AnticipateInterpolator());
        oa2.setDuration(500);
        oa2.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The main button reappears only when the practice button's animation ends. The
                // side buttons are not hidden again; they stay visible at offset zero.
                tvStartDate.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa2.start();
    }
}
