/*
 * Builds and immediately shows an alert asking the user to turn Bluetooth on, because the
 * constructor itself creates and shows the dialog. The nested Builder gathers texts through the
 * inherited DialogBuilder setters, and build() passes them on. The negative button finishes the
 * host activity, and the positive button fires the system request to enable Bluetooth.
 */
package com.gardatix.mobile.android.beacons;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gardatix.mobile.core3.DialogBuilder;

public class BluetoothDialog {

    /**
     * Kept so the positive button's listener can start the enable request from the same activity
     * the dialog was built on.
     */
    private Activity activity;

    BluetoothDialog(@NonNull final Activity activity, String rationale, String title, String positiveButton, String negativeButton) {
        this.activity = activity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setMessage(rationale);
        alertDialogBuilder.setTitle(title);

        // Null or empty texts fall back to defaults: the platform Cancel string for the negative
        // button and "Enable" for the positive one.
        String negativeButtonText = TextUtils.isEmpty(negativeButton)
                ? activity.getString(android.R.string.cancel) : negativeButton;

        String positiveButtonText = TextUtils.isEmpty(positiveButton)
                ? "Enable" : positiveButton;

        alertDialogBuilder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Ends the whole host activity, not only the dialog.
                activity.finish();
            }
        });

        alertDialogBuilder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                launchIntent();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void launchIntent() {
        // Started with startActivity rather than startActivityForResult, so the user's choice on
        // the system screen is not reported back here.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivity(enableBtIntent);
    }

    public static class Builder extends DialogBuilder {

        Builder(@NonNull Activity activity, @NonNull String rationale) {
            super(activity, rationale);
        }

        @Override
        public BluetoothDialog build() {
            return new BluetoothDialog(mActivity, mRationale, mTitle, mPositiveButton, mNegativeButton);
        }
    }
}
