/*
 * A transparent, title-less activity that asks for coarse location access for beacons. onCreate
 * sets a blank layout and shows an explanation dialog that cannot be cancelled. Its OK button
 * issues the runtime permission request. The system's answer arrives in
 * onRequestPermissionsResult, which calls BeaconsManager.restartBeacons only when access is
 * granted. That method then finishes the activity in every case, so the screen underneath shows
 * again.
 */
package com.gardatix.mobile.android.beacons;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Window;

import com.gardatix.mobile.android.beacon_ranging.BeaconsManager;

public class BluetoothLocationPermissionActivity extends Activity  {
    private  static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Only one permission is requested, so the result handler reads index 0 alone.
     */
    private static final String[] INITIAL_PERMS={
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Resources res = getResources();
        // getIdentifier looks up the fully qualified name at runtime and returns 0 when no such
        // resource exists, which the check below relies on.
        int layout = res.getIdentifier("com.gardatix.mobile.core3:layout/activity_blank", null, null);

        // Fall back to the andros package's layout if the core3 one isn't found.
        if(layout == 0)
            layout = res.getIdentifier("air.com.gardatix.andros:layout/activity_blank", null, null);

        // If neither lookup finds the layout, the id is 0 and setContentView throws
        // Resources.NotFoundException.
        setContentView(layout);
        promptForLocationPermission();
    }

    private void promptForLocationPermission() {
        // Cannot be cancelled, so Back or a tap outside won't close it; OK is the only way out,
        // and it leads to the permission request.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("For beacons to work, this app needs permission to access your approximate location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    // requestPermissions exists only from API 23. BluetoothHelper starts this
                    // activity only after a failed permission check, which can happen only on API
                    // 23 or later.
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        requestPermissions(INITIAL_PERMS, PERMISSION_REQUEST_CODE);
                    }
                })
                .setCancelable(false)
                .create();
        alertDialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted and is treated like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            BeaconsManager.getInstance().restartBeacons();
        }
        finish();
    }

}
