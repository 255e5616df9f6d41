/*
 * Shows an Inform's picture as a borderless popup with a close button. newInstance stores the
 * Inform in the fragment's arguments, and onCreateView reads it back, loads the picture and wires
 * both images to onClick. Either tap first records the Inform as seen in shared preferences and
 * then dismisses the popup. Only a tap on the picture also hands the Inform to PushUtils.toinform.
 */
package com.ralvevo.haoqiu.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.LOGV4DialogFragment;

/**
 * The home screen's picture popup (the month card offer or the home activity of the day): the
 * Inform's picture with a close button; a tap on the picture opens the Inform. Once closed or
 * tapped it is marked seen for this member (key activity_id + member_id), which MainFragment
 * checks before showing it again.
 */
public class MainPopupFragment extends LOGV4DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreateView; it stays null when no arguments were set, and then
     * no picture loads and nothing is saved or opened.
     */
    private Inform inform;

    /**
     * The Inform goes through the arguments Bundle, so it is serialized and survives the fragment
     * being recreated.
     */
    public static MainPopupFragment newInstance(Inform inform) {
        MainPopupFragment frag = new MainPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("inform", inform);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as a plain embedded fragment, so the
        // window styling is skipped then.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Only the two image taps can close it, so an outside tap never leaves the popup
            // without being marked seen.
            getDialog().setCanceledOnTouchOutside(false);
        }
        View view = inflater.inflate(R.layout.fragment_main_popup, container, false);
        if (getArguments() != null) {
            inform = (Inform) getArguments().getSerializable("inform");
        }
        ImageView ivPopup = view.findViewById(R.id.iv_popup);
        if (inform != null) {
            GlideImageUtil.Load(getActivity(), ivPopup, inform.getActivity_picture());
        }
        ivPopup.setOnClickListener(this);
        view.findViewById(R.id.iv_close_popup).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Runs for both the close button and the picture, before dismiss, so the seen flag is
        // written either way.
        markSeen();
        if (v.getId() == R.id.iv_popup && inform != null) {
            PushUtils.toinform(getActivity(), inform);
        }
        dismiss();
    }

    private void markSeen() {
        if (inform != null && getActivity() != null) {
            // The key is the activity id and the member id joined as a string, so a different
            // member on the same device sees the popup again.
            SharedPreferencesManager.saveBooleanByKey(getActivity(),
                    inform.getActivity_id() + "" + UserManager.getMemberId(getActivity()), true);
        }
    }
}
