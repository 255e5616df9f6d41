/*
 * Runs the circle-creation flow inside a single frame. startIntentActivity lets only users above
 * VIP level 1 open the screen; others see a dialog that can lead to the VIP introduction. onCreate
 * picks up a name fragment the fragment manager restored, if there is one. initData then either
 * resets the shared creation singletons and adds the name fragment as the first step, or reuses
 * the restored one. onDestroy clears the info singleton unless the activity is only being
 * recreated.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleCreateInfoEntity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleCreateInitDataBean;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleDesFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleHandPicFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleLabelFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleLocationFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleNameFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleSuccessFragment;
import com.ralvevo.haoqiu.activity.circle.fragment.CircleTypeFragment;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.File;

public class CircleCreateActivity extends BaseActivity {

    FrameLayout frames;
    private CircleNameFragment mNameFragment;// 圈子名字
    private CircleHandPicFragment mHandPicFragment;// 头像
    private CircleDesFragment mCircleDesFragment;// 圈子描述
    private CircleLabelFragment mLabelFragment;// 标签选择
    private CircleTypeFragment mTypeFragment;// 类型
    private CircleLocationFragment mLocationFragment;// 所属球场
    private CircleSuccessFragment mSuccessFragment;
    private FragmentTransaction transaction;
    private int position = 0;
    public static void startIntentActivity(Context mContext){
        // Level 1 or below gets the dialog and the screen is not opened. Level 2 and up records
        // point 7003 and then starts the screen.
        if(UserManager.getVipLevel()<=1){
            DialogManager.showTwoBtnDialog(mContext, new OnTwoBtnDialogListener(){
                @Override
                public void onRightClick(){
                    VipManager.toVipIntroduce(mContext);
                }
            }, 0,R.string.text_vip_can_create_circle,R.string.know,R.string.text_go_to);
        }else{
            BuriedPointApi.setPoint(7003,"");
            mContext.startActivity(new Intent(mContext,CircleCreateActivity.class));
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 处理旋转屏幕造成的重新加载fragment
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager has already re-added its fragments. Finding the
        // "NameFragment" tag here keeps initData from adding a second copy and from clearing the
        // singletons.
        if(savedInstanceState!=null){
            mNameFragment =(CircleNameFragment) getSupportFragmentManager().findFragmentByTag("NameFragment");
            GLog.d("log", "savedInstanceState不为空");
        }


        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_create_circle);

        frames = (FrameLayout) findViewById(R.id.frames);
        initData();
    }

    /**
     * 隐藏名字、头像和类型Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only the name, picture and type steps are hidden; the other step fragments are not
        // touched here.
        if (mNameFragment != null) {
            transaction.hide(mNameFragment);
        }
        if (mHandPicFragment != null) {
            transaction.hide(mHandPicFragment);
        }if (mTypeFragment != null) {
            transaction.hide(mTypeFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        GLog.d("log", "onAttachFragment");
    }

    private void initData() {
        // Both singletons are reset so data from an earlier creation is not carried into this one;
        // a screen remade after a turn keeps them for the steps the fragment manager restored.
        if (mNameFragment == null) {
            CircleCreateInfoEntity.getInstance().clearInfo();
            CircleCreateInitDataBean.getInstance().clearInfo();
        }
        // The add or show below goes into one transaction that is committed at the end.
        transaction = getSupportFragmentManager().beginTransaction();
        if(mNameFragment==null){
            mNameFragment =  new CircleNameFragment();
            // A newly made fragment is not added yet, so it is added under "NameFragment", the tag
            // onCreate looks up.
            if(!mNameFragment.isAdded()){
                transaction.add(R.id.frames,mNameFragment,"NameFragment").show(mNameFragment);
            }
        }else if(!mNameFragment.isAdded()){
            transaction.add(R.id.frames,mNameFragment,"NameFragment").show(mNameFragment);
        }else{
            transaction.show(mNameFragment);
        }
        // commit schedules the transaction; it runs later on the main thread, not at this call.
        transaction.commit();
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        GLog.d("log", "重新加载的页面");
        super.onRestoreInstanceState(inState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outStata) {
        super.onSaveInstanceState(outStata);

    }
    /**
     * Sends a media scanner broadcast for the file path so that the image shows up in media
     * queries.
     */
    private void scanPhoto(Context context, String imgFileName) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(imgFileName));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Calling super keeps FragmentActivity's delivery of results to the fragments that started the
     * requests.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the info entity is cleared here, and not when the screen is only remade after a
        // turn; the init data bean is reset on the next initData.
        if (!isChangingConfigurations()) {
            CircleCreateInfoEntity.getInstance().clearInfo();
        }
    }

}
