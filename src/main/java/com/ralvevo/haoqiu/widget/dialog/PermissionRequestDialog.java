/*
 * Shows a privacy-consent prompt. It contains a message with a tappable privacy-policy link, an
 * agree checkbox, a separate policy text view, and OK and Cancel buttons. onCreate makes the
 * window transparent, untitled and non-cancelable, binds the views and builds the message.
 * Listeners set with setOnOkClickListener and setOnCancelClickListener are read only when a button
 * is clicked. OK reaches its callback only while the checkbox is ticked; otherwise a toast asks
 * the user to agree. Both the policy text view and the link in the message open WebActivity with
 * the extra from=register.
 */
package com.ralvevo.haoqiu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.user.WebActivity;
import com.ralvevo.haoqiu.util.TextViewUtils;
import com.ralvevo.haoqiu.widget.LOGDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PermissionRequestDialog extends LOGDialog {

    private TextView mMessageText;
    private CheckBox mAgreeCheckBox;
    private TextView mUserPrivacyText;
    private Button mCancelButton;
    private Button mOkButton;
    private View.OnClickListener mOkClickListener;
    private View.OnClickListener mCancelClickListener;

    public PermissionRequestDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView below; Android throws if a feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_permission_request);
        // The back key cannot close this dialog, so the user has to answer through the buttons.
        setCancelable(false);
        findView(this);
        setupMessageText();
    }

    private void findView(Dialog dialog) {
        mMessageText = dialog.findViewById(R.id.tv_message);
        mCancelButton = dialog.findViewById(R.id.btn_cancel);
        mOkButton = dialog.findViewById(R.id.btn_ok);
        mAgreeCheckBox =  dialog.findViewById(R.id.mAgreeCheckBox);
        mUserPrivacyText = dialog.findViewById(R.id.mUserPrivacyText);

        // One shared listener tells views apart by comparing against the fields, so findView must
        // assign them before any click arrives.
        View.OnClickListener listener = view -> {
            if (view == mCancelButton) {
                if (null != mCancelClickListener) {
                    // Neither the Cancel nor the OK branch dismisses the dialog itself; that is
                    // left to whatever callback is set.
                    mCancelClickListener.onClick(view);
                }
            } else if (view == mOkButton) {
                doOkClick(view);
            } else if (view == mUserPrivacyText) {
                //隐私政策
                Intent intent = new Intent(getContext(), WebActivity.class);
                // Sends the same from=register extra as the link inside the message text.
                intent.putExtra("from", "register");
                getContext().startActivity(intent);
            }
        };

        mCancelButton.setOnClickListener(listener);
        mOkButton.setOnClickListener(listener);
        mUserPrivacyText.setOnClickListener(listener);
    }

    private void doOkClick(View view) {

        // This consent check runs before the OK callback, so mOkClickListener never fires with the
        // box unticked.
        if (!mAgreeCheckBox.isChecked()) {
            Toast.makeText(getContext(), "请同意《隐私政策》", Toast.LENGTH_LONG).show();
            return;
        }

        if (null != mOkClickListener) {
            mOkClickListener.onClick(view);
        }
    }

    public void setOnOkClickListener(View.OnClickListener okClickListener) {
        this.mOkClickListener = okClickListener;
    }

    public void setOnCancelClickListener(View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
    }

    private void setupMessageText() {

        // The offsets 16 and 22 line up with the first 《隐私政策》 in the text below, which occupies
        // characters 16 to 21 counting from zero. Edits to the text ahead of it move that title
        // away from these numbers.
        TextViewUtils.SpannableEntity spannableEntity = new TextViewUtils.SpannableEntity(
                16,
                22,
                ContextCompat.getColor(getContext(), R.color.lite_blue),
                v -> {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("from", "register");
                    getContext().startActivity(intent);
                }
        );

        List<TextViewUtils.SpannableEntity> spannableEntityList = new ArrayList<>();
        spannableEntityList.add(spannableEntity);

        SpannableStringBuilder builder = TextViewUtils.buildSpannableString(
                "欢迎您使用云高高尔夫！我们将通过《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，了解您相关的权利。\n" +
                        "特别注意：我们接入的极光推送SDK可能会收集您的设备标识信息（包括OAID、Android ID等），用于消息推送服务的精准投递。详细内容请查看《隐私政策》。\n" +
                        "如您同意，请点击下方按钮以接受我们的服务。",
                spannableEntityList
        );
        mMessageText.setText(builder);
        // Without LinkMovementMethod, the TextView does not deliver taps to clickable spans, so
        // the policy link would do nothing.
        mMessageText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
