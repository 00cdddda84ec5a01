/*
 * Shows an alert dialog as soon as it is constructed, and opens the app's SettingsActivity when
 * the positive button is tapped; the negative button only dismisses the dialog. Null or empty
 * button labels fall back to the platform OK and Cancel strings. The nested Builder gathers the
 * options in its inherited fields, and build passes them to the constructor, so building the
 * dialog also displays it.
 */
package com.gardatix.mobile.core3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gardatix.mobile.android.SettingsActivity;

public class SettingsActivityDialog {

    /**
     * Kept for launchIntent, which runs later when the positive button is tapped.
     */
    private Activity activity;

    SettingsActivityDialog(@NonNull Activity activity, String message, String title,
                           String positive, String negative) {
        this.activity = activity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                activity);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setTitle(title);

        String positiveButton = positive; 
        // TextUtils.isEmpty is true for both null and the empty string.
        if (TextUtils.isEmpty(positive))
            positiveButton = activity.getString(android.R.string.ok);

        String negativeButton = negative; 
        if (TextUtils.isEmpty(negative))
            negativeButton = activity.getString(android.R.string.cancel);
        
        alertDialogBuilder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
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

        // Explicit intent for SettingsActivity, started from the activity that hosts the dialog.
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Builder for the settings activity dialog.
     */
    public static class Builder extends DialogBuilder {

        Builder(@NonNull Activity activity, @NonNull String rationale) {
            super(activity, rationale);
        }

        /**
         * The dialog is shown during construction, so callers need not call anything on the
         * returned object.
         */
        public SettingsActivityDialog build() {
            return new SettingsActivityDialog(mActivity, mRationale, mTitle, mPositiveButton,
                    mNegativeButton);
        }

    }
}
