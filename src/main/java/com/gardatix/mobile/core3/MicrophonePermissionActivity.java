/*
 * A transparent activity with no title that asks for RECORD_AUDIO. It shows a non-cancelable
 * explanation, and the dialog's OK button starts the system permission request. A static counter
 * stops a second copy of the dialog while one is up: it rises when the dialog is shown and falls
 * on OK or when the activity is destroyed with the dialog still showing. A denial without
 * rationale records a preference and builds a SystemSettingsDialog; any other result finishes the
 * activity.
 */
package com.gardatix.mobile.core3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Window;

public class MicrophonePermissionActivity extends Activity {

    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String[] INITIAL_PERMS = {
            Manifest.permission.RECORD_AUDIO,
    };
    /**
     * Static across instances, so 0 means no explanation dialog is showing anywhere. For example,
     * showing the dialog takes it from 0 to 1, and OK brings it back to 0.
     */
    private static int audioPermissionDialogCounter = 0;
    /**
     * Stays null when this instance did not show its dialog, which is what onDestroy relies on.
     */
    private AlertDialog shownAudioPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background lets the previous screen show behind the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        int resourceID;
        final Resources res = getResources();
        final String packageName = "com.gardatix.mobile.core3";
        final String resourceName = "activity_blank";
        final String resourceType = "layout";
        resourceID = res.getIdentifier(packageName + ":" + resourceType + "/" + resourceName, null, null);

        if (resourceID == 0) {
            resourceID = res.getIdentifier("air.com.gardatix.andros" + ":" + resourceType + "/" + resourceName, null, null);
        }

        setContentView(resourceID);

        promptForAudioPermission();
    }

    private void promptForAudioPermission() {
        AlertDialog audioPermissionDialog = (new AlertDialog.Builder(this))
                .setMessage("For VOIP features to work, this app needs permission to record audio.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        audioPermissionDialogCounter--;
                        // requestPermissions exists only from API 23; the lint suppression hides
                        // that check for this call.
                        requestPermissions(INITIAL_PERMS, PERMISSION_REQUEST_CODE);
                    }
                })
                .setCancelable(false)
                .create();

        // When the counter is nonzero the dialog is built but never shown, and this instance keeps
        // no reference to it.
        if (audioPermissionDialogCounter == 0) {
            audioPermissionDialog.show();
            audioPermissionDialogCounter++;
            shownAudioPermissionDialog = audioPermissionDialog;
        }
    }

    @Override
    protected void onDestroy() {
        // OK has already cancelled the dialog and lowered the counter, so the isShowing test stops
        // a second decrement.
        if (shownAudioPermissionDialog != null && shownAudioPermissionDialog.isShowing()) {
            shownAudioPermissionDialog.dismiss();
            audioPermissionDialogCounter--;
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Returns false both before any request and after a denial where the user asked not to be
        // asked again; the grant check below tells these apart.
        boolean permissionDeniedOnce = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);

        // With one permission requested, a denial arrives as a single entry; an empty result array
        // goes to finish instead.
        if (!permissionDeniedOnce && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("DONT_SHOW_MICROPHONE_RATIONALE", true);
            editor.apply();

            // build() returns Object, hence the cast; on this branch the activity is not finished
            // here.
            SystemSettingsDialog dialog = (SystemSettingsDialog)new SystemSettingsDialog.Builder(this, "VOIP (Rava) will not work correctly without the requested permission. Open system settings to modify app permissions.")
                    .setTitle("Microphone Permission Required")
                    .setNegativeButton("Cancel")
                    .setPositiveButton("Settings")
                    .build();
        } else {
            finish();
        }
    }
}
