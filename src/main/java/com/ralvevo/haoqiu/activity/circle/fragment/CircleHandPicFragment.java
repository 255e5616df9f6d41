/*
 * Second create-circle step. The user picks a head image through ClipAlbumActivity, a category on
 * CircleTypeFragment and a place on CircleLocationFragment. Results come back as the
 * CircleCreateTypeEvent and CircleLocationEvent EventBus events handled in the onEventMainThread
 * methods. Choices are kept in the shared mCircleInfo, and showInfo redraws them whenever the view
 * is recreated. The next button checks the image, category and place in that order before moving
 * to CircleDesFragment. getInstance creates the single instance and onDestroy clears it.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.event.CircleCreateTypeEvent;
import com.ralvevo.haoqiu.activity.circle.event.CircleLocationEvent;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 创建圈子第二步：选圈子头像、分类和所在地，然后进入简介和标签那一步。
 */
public class CircleHandPicFragment extends BaseCircleFragment implements View.OnClickListener {

    /**
     * Request code matched in onActivityResult to recognise the image picker's answer.
     */
    private static final int REQUEST_PICK_HEAD = 1804;

    /**
     * Volatile so that the unsynchronised first null check in getInstance sees a fully built
     * instance.
     */
    private static volatile CircleHandPicFragment fragment;

    ImageView mBack;
    TextView mCenterText;
    ImageView mIvCircleHandPic;
    TextView mTvCircleType;
    TextView mTvCircleLocation;
    Button mBtnNext;

    /**
     * 和其它步骤一样共用一个实例，直到这个实例销毁
     */
    public static CircleHandPicFragment getInstance() {
        // Double-checked: the lock is taken only while no instance exists.
        if (fragment == null) {
            synchronized (CircleHandPicFragment.class) {
                if (fragment == null) {
                    fragment = new CircleHandPicFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 分类和地点页在本页视图销毁时发事件，所以跟着 fragment 而不是视图注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        mBack = (ImageView) view.findViewById(R.id.back);
        mCenterText = (TextView) view.findViewById(R.id.center_text);
        mIvCircleHandPic = (ImageView) view.findViewById(R.id.iv_circle_hand_pic);
        mTvCircleType = (TextView) view.findViewById(R.id.tv_circle_type);
        mTvCircleLocation = (TextView) view.findViewById(R.id.tv_circle_location);
        mBtnNext = (Button) view.findViewById(R.id.btn_cirlce_next);
        mBack.setOnClickListener(this);
        mIvCircleHandPic.setOnClickListener(this);
        mTvCircleType.setOnClickListener(this);
        mTvCircleLocation.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AndroidUtils.initToolBar(mBack, mCenterText, R.string.create_circle, null, null);
        showInfo();
    }

    /**
     * 回到本步骤时按已选的内容重新显示
     */
    private void showInfo() {
        // Empty fields are skipped, so the layout's own text and image stay until something is
        // chosen.
        if (!TextUtils.isEmpty(mCircleInfo.getCircleImg())) {
            GlideImageUtil.Load(getActivity(), mIvCircleHandPic, mCircleInfo.getCircleImg());
        }
        if (!TextUtils.isEmpty(mCircleInfo.getCircleType())) {
            mTvCircleType.setText(mCircleInfo.getCircleType());
        }
        if (!TextUtils.isEmpty(mCircleInfo.getCircleLocation())) {
            mTvCircleLocation.setText(mCircleInfo.getCircleLocation());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                popBackStack();
                break;
            case R.id.iv_circle_hand_pic:
                // The picked image arrives in onActivityResult under REQUEST_PICK_HEAD.
                startActivityForResult(new Intent(getActivity(), ClipAlbumActivity.class), REQUEST_PICK_HEAD);
                break;
            case R.id.tv_circle_type:
                // This step is hidden, not removed, so its event subscription stays live while
                // CircleTypeFragment is shown.
                commitFragment(CircleTypeFragment.getInstance(), CircleTypeFragment.class.getSimpleName());
                break;
            case R.id.tv_circle_location:
                commitFragment(CircleLocationFragment.getInstance(), CircleLocationFragment.class.getSimpleName());
                break;
            case R.id.btn_cirlce_next:
                // Checks run in the order image, category, location and stop at the first gap with
                // a toast; -1 is the category id that means none has been chosen.
                if (TextUtils.isEmpty(mCircleInfo.getCircleImg())) {
                    ToastUtil.show("请选择圈子头像");
                    return;
                }
                if (mCircleInfo.getCategoryId() == -1) {
                    ToastUtil.show("请选择圈子分类");
                    return;
                }
                if (TextUtils.isEmpty(mCircleInfo.getCircleLocation())) {
                    ToastUtil.show("请选择圈子所在地");
                    return;
                }
                commitFragment(CircleDesFragment.getInstance(), CircleDesFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * 相册页返回裁剪好的图片字节（"bitmap"），存成缓存文件，之后上传时按路径读取。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, a missing intent or a detached fragment are
        // ignored, and the current image is kept.
        if (requestCode != REQUEST_PICK_HEAD || resultCode != Activity.RESULT_OK || data == null || getActivity() == null) {
            return;
        }
        byte[] bytes = data.getByteArrayExtra("bitmap");
        if (bytes == null || bytes.length == 0) {
            return;
        }
        // The timestamp gives each pick a new file name; earlier files are not deleted here.
        File file = new File(getActivity().getCacheDir(), "circle_head_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            ToastUtil.show("图片保存失败");
            return;
        }
        mCircleInfo.setCircleImg(file.getAbsolutePath());
        // This is null only before the view has first been created, since these fields are never
        // cleared.
        if (mIvCircleHandPic != null) {
            GlideImageUtil.Load(getActivity(), mIvCircleHandPic, file.getAbsolutePath());
        }
    }

    /**
     * Saves the type text into mCircleInfo so showInfo can restore it, then updates the label if
     * the view exists.
     */
    public void onEventMainThread(CircleCreateTypeEvent event) {
        mCircleInfo.setCircleType(event.getCircleType());
        if (mTvCircleType != null) {
            mTvCircleType.setText(event.getCircleType());
        }
    }

    /**
     * Only the visible label is set here.
     */
    public void onEventMainThread(CircleLocationEvent event) {
        if (mTvCircleLocation != null) {
            mTvCircleLocation.setText(event.getLocationStr());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the instance is dropped, so EventBus holds no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        synchronized (CircleHandPicFragment.class) {
            // Clears the shared instance only if it is this one, so a newer instance created
            // meanwhile is kept, and the next getInstance after this builds a fresh fragment.
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_circle_hand_pic;
    }
}
