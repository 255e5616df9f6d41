/*
 * Presents a centred pop-up for a viewer in a live room, with a close icon, title, hints, timer
 * text, balance line and a connect button. getInstance packs the room id into the fragment
 * arguments. onCreateView inflates the layout and binds the views, and onStart sizes the window
 * each time the dialog starts. The close icon and the connect button both only dismiss the dialog,
 * and the three data callbacks pass straight through to the base class.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;

import java.util.Objects;

public class LiveAudienceInitiateMicrophoneDialog extends BaseDialogFragment implements View.OnClickListener {


    private View dialogView;

    ImageView mivClose;
    TextView mtvTitle;//标题
    TextView mMicrophoneHint;//提示
    TextView mBillingHint;//提示
    TextView mTime;//时间
    Button mMicrophoneBtn;//按钮
    TextView mUserBalance;//余额
    LinearLayout llAll;

    /**
     * Passing the id through arguments instead of a constructor lets it survive the system
     * recreating the fragment.
     */
    public static LiveAudienceInitiateMicrophoneDialog getInstance(String roomID) {
        LiveAudienceInitiateMicrophoneDialog liveAudienceInitiateDialog = new LiveAudienceInitiateMicrophoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("im_account", roomID);
        liveAudienceInitiateDialog.setArguments(bundle);
        return liveAudienceInitiateDialog;
    }

    @Override
    public void onStart() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.CENTER;
        Point outSize = new Point();
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        display.getRealSize(outSize);
        // Width is 74% of the full physical screen width, truncated; a 1080-pixel-wide display
        // gives 1080 * 0.74 = 799.2, so 799 pixels. Height keeps the window's existing value.
        lp.width = (int) (outSize.x * 0.74);
        lp.windowAnimations = R.style.AnimationPreview1;
        dialogWindow.setAttributes(lp);

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        int transparentColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(transparentColor));
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is attached, so this comes ahead of
        // inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        OnKeyListener();
        dialogView = inflater.inflate(R.layout.dialog_audience_initiate_microphone, container, false);
        mTime = dialogView.findViewById(R.id.time);
        initView();

        return dialogView;
    }

    private void initView() {
        llAll = (LinearLayout)dialogView. findViewById(R.id.ll_all);
        mivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        mtvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mMicrophoneHint = (TextView) dialogView.findViewById(R.id.microphone_hint);
        mBillingHint = (TextView) dialogView.findViewById(R.id.billing_hint);
        mTime = (TextView) dialogView.findViewById(R.id.time);
        mMicrophoneBtn = (Button) dialogView.findViewById(R.id.microphone_btn);
        mUserBalance = (TextView) dialogView.findViewById(R.id.user_balance);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the coin icon gets
        // a fixed 20 by 20 pixel box before it is placed left of the balance text.
        Drawable img = ContextCompat.getDrawable(requireContext(), R.drawable.icon_live_gold);
        Objects.requireNonNull(img).setBounds(0, 0, 20, 20);
        mUserBalance.setCompoundDrawables(img, null, null, null);
        mivClose.setOnClickListener(this);
        mMicrophoneBtn.setOnClickListener(this);
    }


    /**
     * Issues no request of its own; every connection code goes straight to the base class.
     */
    @Override
    public Object doDataConnection(int connectionCode, Object... objects) throws Exception {
        return super.doDataConnection(connectionCode, objects);
    }

    @Override
    public void doProcessData(int connectionCode, Object... objects) {
        super.doProcessData(connectionCode, objects);

    }

    @Override
    public void doProcessError(int connectionCode, String errMsg) {
        super.doProcessError(connectionCode, errMsg);
    }

    @Override
    public void onClick(View v) {
        // Both handled ids end only in dismiss; pressing the connect button here starts no
        // request.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.microphone_btn://连麦
                dismiss();
                break;
            default:
        }

    }


}
