/*
 * An Activity whose only job is to show a dialog asking the user to install an app, and to open
 * that app's product page in a store app when the user confirms. Callers use the static starter,
 * which puts the app-name string resource id and the package name into the intent. onCreate reads
 * both back, checks them and builds the dialog. The activity finishes as soon as the dialog is
 * dismissed in any way.
 */
package com.samsung.android.watch.watchface.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.resources.DrawableRes;
import app.resources.StringRes;
import app.resources.StyleRes;
import app.resources.util.AppLog;

public class GalaxyStoreAppInstallPopup extends Activity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as a
     * service or the application.
     */
    static public void startInstallPopup(Context context, int appNameResourceId, String packageName) {
        Intent intent = new Intent(context, GalaxyStoreAppInstallPopup.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("extra_app_name_resource_id", appNameResourceId);
        intent.putExtra("extra_package_name", packageName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();

        // -1 is the default when the extra is absent, so it also marks a missing id. An absent or
        // empty package name is rejected the same way, and the activity finishes before any dialog
        // is built.
        int appNameResourceId = intent.getIntExtra("extra_app_name_resource_id", -1);
        String packageName = intent.getStringExtra("extra_package_name");
        if (appNameResourceId == -1 || packageName == null || packageName.isEmpty()) {
            AppLog.w("GalaxyStoreAppInstallPopup", "wrong appNameResId[" + appNameResourceId + "] or packageName[" + packageName + "]");
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleRes.Theme_AppCompat_Dialog_Alert);
        // The app-name string fills the placeholder in the install message's format string.
        builder.setMessage(String.format(getString(StringRes.popup_meesage_install_app),
                getString(appNameResourceId)));
        // Both button labels are empty strings; the done and cancel icons set below are what the
        // user sees.
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLog.i("GalaxyStoreAppInstallPopup", "ok");
                // The package name is appended to a custom URI, so package a.b opens the
                // product-detail page for a.b.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_INCLUDE_STOPPED_PACKAGES));
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLog.i("GalaxyStoreAppInstallPopup", "cancel");
            }
        });
        builder.setPositiveButtonIcon(getResources().getDrawable(DrawableRes.basic_bottom_button_ic_done_40x40));
        builder.setNegativeButtonIcon(getResources().getDrawable(DrawableRes.basic_bottom_button_ic_cancel_40x40));
        // Tapping either button also dismisses the dialog and ends up here, so finish() runs on
        // every exit path.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppLog.i("GalaxyStoreAppInstallPopup", "dismissed");
                finish();
            }
        });

        builder.create().show();
    }
}
