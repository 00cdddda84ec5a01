/*
 * Shows an alert dialog from its private constructor, so the nested Builder is the only way to
 * create one. The positive button opens the system application details screen for this app's
 * package, and the negative button finishes the hosting activity instead of just closing the
 * dialog. Null or empty button labels fall back to the platform OK and Cancel strings, and build
 * passes the Builder's inherited fields straight to the constructor.
 */
package com.gardatix.mobile.core3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

class SystemSettingsDialog {

    /**
     * Needed after construction, both to finish it on a negative tap and to start the settings
     * screen.
     */
    private Activity activity;

    private SystemSettingsDialog(@NonNull Activity activity, String message, String title,
                                String positive, String negative) {
        this.activity = activity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activity);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setTitle(title);

        String positiveButton = positive; 
        if (TextUtils.isEmpty(positive))
            positiveButton = activity.getString(android.R.string.ok);

        String negativeButton = negative; 
        if (TextUtils.isEmpty(negative))
            negativeButton = activity.getString(android.R.string.cancel);
        
        alertDialogBuilder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Declining also leaves the screen, because the host activity is finished.
                activity.finish();
            }

        });

        alertDialogBuilder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchIntent();
            }

        });


        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    private void launchIntent() {

        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Yields a URI with scheme package and this app's package name as its body, which tells
        // the details screen which app to show.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Builder for the system settings dialog.
     */
    public static class Builder extends DialogBuilder {

        Builder(@NonNull Activity activity, @NonNull String rationale) {
            super(activity, rationale);
        }

        public SystemSettingsDialog build() {
            // Constructing the dialog shows it immediately.
            return new SystemSettingsDialog(mActivity, mRationale, mTitle, mPositiveButton,
                    mNegativeButton);
        }

    }
}
