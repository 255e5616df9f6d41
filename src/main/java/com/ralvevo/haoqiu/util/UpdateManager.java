package com.ralvevo.haoqiu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.user.Version;

/**
 * Tells the user a newer version is out and, if they agree, opens its download address.
 */
public class UpdateManager {

    private final Context context;
    private final Version version;

    public UpdateManager(Context context, Version version) {
        this.context = context;
        this.version = version;
    }

    public void showNoticeDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_update_title)
                .setMessage(context.getString(R.string.text_update_message, version.getVersion_number()))
                .setPositiveButton(R.string.text_update_now, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getVersion_url()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton(R.string.text_update_later, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
