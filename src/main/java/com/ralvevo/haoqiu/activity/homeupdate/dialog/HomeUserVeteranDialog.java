/*
 * Shows a bottom-anchored, full-screen dialog that lists the tags of an IndexTagResultBean in a
 * RecyclerView. Tapping a row opens a HomeUserLabelDialog for that tag on top of this dialog.
 * getInstance records each new dialog in a static field, which HomeUserLabelDialog reads to
 * dismiss this one after a successful submit. The data-connection hooks only delegate to the base
 * class.
 */
package com.ralvevo.haoqiu.activity.homeupdate.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.IndexInfoService.IndexTagBean;
import cn.com.valralia.tf.IndexInfoService.IndexTagResultBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.activity.adapter.homeupdate.HomeUserVeteranAdapter;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomeUserVeteranDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(HomeUserVeteranDialog.class);
    /**
     * Assigned on every getInstance call that gets a non-null bean, so it refers to the most
     * recently created dialog.
     */
    private static HomeUserVeteranDialog userVeteranDialog;
    RecyclerView rcyVeteran;
    private IndexTagResultBean indexAgeTagResultBean;

    public static HomeUserVeteranDialog getUserVeteranDialog() {
        return userVeteranDialog;
    }

    public static HomeUserVeteranDialog getInstance(IndexTagResultBean tagResultBean) {
        // A null bean returns null and leaves the static field at its previous value, so callers
        // must check the result.
        if (tagResultBean == null) return null;
        HomeUserVeteranDialog homeUserVeteranDialog = new HomeUserVeteranDialog();
        userVeteranDialog = homeUserVeteranDialog;
        Bundle bundle = new Bundle();
        bundle.putSerializable("indexAge", tagResultBean);
        homeUserVeteranDialog.setArguments(bundle);
        homeUserVeteranDialog.setCancelable(false);
        return homeUserVeteranDialog;
    }

    @Override
    public void onStart() {

        // The window sits at the bottom with MATCH_PARENT width and height, a white background and
        // the AnimationPreview style, all set before super.onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = Objects.requireNonNull(window).getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.windowAnimations = R.style.AnimationPreview;
        window.setAttributes(windowParams);
        int color = ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.white);
        window.setBackgroundDrawable(new ColorDrawable(color));
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_dialog_home_user_veteran, container, false);
        rcyVeteran = view.findViewById(R.id.rcy_veteran);
        view.findViewById(R.id.rcy_veteran).setOnClickListener(this);
        // Any failure while reading the arguments or building the list is logged, and the view is
        // still returned, possibly with an empty list.
        try {
            initView();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return view;
    }

    public void initView() {
        // Reads the bean stored under "indexAge" by getInstance.
        indexAgeTagResultBean = (IndexTagResultBean) Objects.requireNonNull(getArguments()).getSerializable("indexAge");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rcyVeteran.setLayoutManager(linearLayoutManager);
        if (indexAgeTagResultBean != null && indexAgeTagResultBean.getTagList() != null) {
            HomeUserVeteranAdapter quickReplyAdapter = new HomeUserVeteranAdapter(mContext, indexAgeTagResultBean.getTagList());
            quickReplyAdapter.setOnItemClickListener((view, position) -> {
                // The click position is shifted down by one before indexing the tag list, so
                // position 1 opens tag 0 and position 3 opens tag 2. Each element is cast to
                // IndexTagBean.
                HomeUserLabelDialog labelDialog = HomeUserLabelDialog.getInstance((IndexTagBean) indexAgeTagResultBean.getTagList().get(position - 1));
                // The label dialog is shown with the tag "home_label" through the activity's
                // fragment manager, and this dialog stays open beneath it.
                labelDialog.show(activity.getSupportFragmentManager(), "home_label");
            });
            rcyVeteran.setAdapter(quickReplyAdapter);
        }


    }


    /**
     * The second argument serves only as the fragment tag.
     */
    public void showDialog(FragmentManager supportFragmentManager, String justShowSpecial) {
        show(supportFragmentManager, justShowSpecial);
    }

    /**
     * This dialog has no request codes of its own; the connection, data and error hooks all pass
     * straight to the base class.
     */
    @Override
    public Object doDataConnection(int what, Object... obj) throws Exception {
        return super.doDataConnection(what, obj);
    }


    @Override
    public void doProcessData(int what, Object... obj) {
        super.doProcessData(what, obj);
    }

    @Override
    public void doProcessError(int what, String msg) {
        super.doProcessError(what, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {

    }

}
