/*
 * Offers an update in a dialog that shows the given description. Confirming hands apkUrl to
 * showDownloadDialog, and cancel only closes the dialog.
 */
package com.main.edudemo2.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.main.edudemo2.R;

/**
 * Tells of a new version; the download opens the apk's address.
 */
public class UpdateManager {
    private final Context context;
    private final String apkUrl;
    private final String desc;

    public UpdateManager(Context context, String apkUrl, String desc) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.desc = desc;
    }

    public void showNoticeDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.remind)
                .setMessage(desc)
                .setPositiveButton(R.string.OK, (dialog, which) -> showDownloadDialog())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showDownloadDialog() {
        // Opens the address in whatever app handles ACTION_VIEW for it, such as a browser, instead
        // of downloading inside this app.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
    }
}
