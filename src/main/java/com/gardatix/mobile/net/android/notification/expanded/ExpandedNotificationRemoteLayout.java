/*
 * Produces the three RemoteViews the notification uses: a spinner, a collapsed header, and a
 * content view whose size follows buttonsItemCount. The save methods and setButtonsItemCount write
 * slot data to the default SharedPreferences, and createLayoutFromSharedPrefs reads it back on
 * each call, so writes take effect only on the next rebuild. setClickListeners attaches the
 * intents through which slot taps reach NotificationService as actions "0" to "7".
 * ExpandedNotificationInteractor.doLayoutInteraction forwards those actions as button presses and
 * decides which view is built for each event.
 */
package com.gardatix.mobile.net.android.notification.expanded;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.gardatix.mobile.android.SettingsActivity;
import com.gardatix.mobile.net.android.notification.NotificationModel;
import com.gardatix.mobile.net.android.notification.NotificationService;

/**
 * Builds the notification's RemoteViews by looking up layouts and ids by name. Slot contents live
 * in the default SharedPreferences under drawableRes1..8, textView1..8, HEADER_TEXT and ITEM_COUNT. Offsets 0
 * to 7 map to suffixes 1 to 8.
 */
public class ExpandedNotificationRemoteLayout {

    private static final String TAG = ExpandedNotificationRemoteLayout.class.getCanonicalName();

    /**
     * Stays null if the package lookup in the constructor fails. Every id and layout lookup below
     * goes through it.
     */
    private Resources res = null;
    private final Context context;
    /**
     * Read from ITEM_COUNT in the SharedPreferences, since each service start builds a new layout.
     * Defaults to 0, which createLayoutFromSharedPrefs treats like more than six and maps to the
     * eight-slot layout.
     */
    private int buttonsItemCount;

    public ExpandedNotificationRemoteLayout(Context context) {
        this.context = context;
        buttonsItemCount = PreferenceManager.getDefaultSharedPreferences(context).getInt("ITEM_COUNT", 0);
        try {
            // Resolves this app's own Resources so ids can be found by name with getIdentifier. A
            // NameNotFoundException is only logged.
            res = context.getPackageManager().getResourcesForApplication(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds an indeterminate progress bar: max and progress are 0 and the indeterminate flag is
     * true. No stored slot data is read.
     */
    public RemoteViews createSpinnerLayout() {
        int layout_notif_spinner_id = res.getIdentifier("layout_notif_spinner",
                "layout", context.getPackageName());

        int progressBarId = res.getIdentifier("progress_bar", "id",
                context.getPackageName());
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout_notif_spinner_id);
        rv.setProgressBar(progressBarId, 0, 0, true);
        return rv;
    }

    /**
     * Used for the disconnected, collapsed and settings-saved states. It shows the show button
     * when a notification record id is configured (above 0) and the not-configured text otherwise.
     * It attaches no click intents itself, so callers follow it with setClickListeners.
     */
    public RemoteViews createCollapsedNotificationLayout() {
        int layout_notif_header_show_button_id = res.getIdentifier("layout_notif_header_show_button",
                "layout", context.getPackageName());
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout_notif_header_show_button_id);

        int configureTextId = res.getIdentifier("notConfiguredText", "id",
                context.getPackageName());
        int showButtonTextId = res.getIdentifier("showButton", "id",
                context.getPackageName());

        if (isNotificationTurnedOnForCS()) {
            rv.setViewVisibility(showButtonTextId, View.VISIBLE);
            rv.setViewVisibility(configureTextId, View.GONE);
        } else {
            rv.setViewVisibility(showButtonTextId, View.GONE);
            rv.setViewVisibility(configureTextId, View.VISIBLE);
        }

        return rv;
    }

    /**
     * Rebuilds the full content view from scratch on every call. Anything shown comes only from
     * the stored keys and buttonsItemCount, not from an earlier RemoteViews.
     */
    public RemoteViews createLayoutFromSharedPrefs() {

        int content_layout_id = 0;
        if (buttonsItemCount == 0) {
            content_layout_id = res.getIdentifier("layout_notif_content_eight",
                    "layout", context.getPackageName());
        }

        // Counts 1 to 4 pick the four-slot layout, 5 and 6 the six-slot one, and 7 and above the
        // eight-slot one. For example, a count of 5 gives layout_notif_content_six. A negative
        // count matches no branch and leaves the id at 0.
        if (buttonsItemCount > 0 && buttonsItemCount <= 4) {
            content_layout_id = res.getIdentifier("layout_notif_content_four",
                    "layout", context.getPackageName());
        } else if (buttonsItemCount > 4 && buttonsItemCount <= 6) {
            content_layout_id = res.getIdentifier("layout_notif_content_six",
                    "layout", context.getPackageName());
        } else if (buttonsItemCount > 6) {
            content_layout_id = res.getIdentifier("layout_notif_content_eight",
                    "layout", context.getPackageName());
        }

        RemoteViews rv = new RemoteViews(this.context.getPackageName(), content_layout_id);
        int showButtonTextId = res.getIdentifier("showButton", "id",
                context.getPackageName());
        // Hidden whatever the configuration state, unlike in createCollapsedNotificationLayout.
        rv.setViewVisibility(showButtonTextId, View.GONE);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        //ICONS
        int drawableIdIv1 = sharedPreferences.getInt("drawableRes1", 0);
        int drawableIdIv2 = sharedPreferences.getInt("drawableRes2", 0);
        int drawableIdIv3 = sharedPreferences.getInt("drawableRes3", 0);
        int drawableIdIv4 = sharedPreferences.getInt("drawableRes4", 0);
        int drawableIdIv5 = sharedPreferences.getInt("drawableRes5", 0);
        int drawableIdIv6 = sharedPreferences.getInt("drawableRes6", 0);
        int drawableIdIv7 = sharedPreferences.getInt("drawableRes7", 0);
        int drawableIdIv8 = sharedPreferences.getInt("drawableRes8", 0);

        // Only positive stored drawable ids are applied. A value of 0 leaves the layout's own
        // image; it is the default for a missing key and also what is stored for a name
        // getIdentifier could not resolve. All eight slots are set even when the chosen layout has
        // fewer, and RemoteViews skips an action whose view is not found when applied.
        if (drawableIdIv1 > 0) {
            int imageViewIconId = res.getIdentifier("imageView1", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv1);
        }

        if (drawableIdIv2 > 0) {
            int imageViewIconId = res.getIdentifier("imageView2", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv2);
        }

        if (drawableIdIv3 > 0) {
            int imageViewIconId = res.getIdentifier("imageView3", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv3);
        }

        if (drawableIdIv4 > 0) {
            int imageViewIconId = res.getIdentifier("imageView4", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv4);
        }

        if (drawableIdIv5 > 0) {
            int imageViewIconId = res.getIdentifier("imageView5", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv5);
        }

        if (drawableIdIv6 > 0) {
            int imageViewIconId = res.getIdentifier("imageView6", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv6);
        }

        if (drawableIdIv7 > 0) {
            int imageViewIconId = res.getIdentifier("imageView7", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv7);
        }

        if (drawableIdIv8 > 0) {
            int imageViewIconId = res.getIdentifier("imageView8", "id",
                    context.getPackageName());
            rv.setImageViewResource(imageViewIconId, drawableIdIv8);
        }
        //TEXTS
        String text_iv1 = sharedPreferences.getString("textView1", null);
        String text_iv2 = sharedPreferences.getString("textView2", null);
        String text_iv3 = sharedPreferences.getString("textView3", null);
        String text_iv4 = sharedPreferences.getString("textView4", null);
        String text_iv5 = sharedPreferences.getString("textView5", null);
        String text_iv6 = sharedPreferences.getString("textView6", null);
        String text_iv7 = sharedPreferences.getString("textView7", null);
        String text_iv8 = sharedPreferences.getString("textView8", null);

        // A null text, which is what a missing key returns, leaves the layout's default text. An
        // empty string is still set and blanks the slot.
        if (text_iv1 != null) {
            int textViewId = res.getIdentifier("textView1", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv1);
        }

        if (text_iv2 != null) {
            int textViewId = res.getIdentifier("textView2", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv2);
        }

        if (text_iv3 != null) {
            int textViewId = res.getIdentifier("textView3", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv3);
        }

        if (text_iv4 != null) {
            int textViewId = res.getIdentifier("textView4", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv4);
        }

        if (text_iv5 != null) {
            int textViewId = res.getIdentifier("textView5", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv5);
        }

        if (text_iv6 != null) {
            int textViewId = res.getIdentifier("textView6", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv6);
        }

        if (text_iv7 != null) {
            int textViewId = res.getIdentifier("textView7", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv7);
        }

        if (text_iv8 != null) {
            int textViewId = res.getIdentifier("textView8", "id",
                    context.getPackageName());
            rv.setTextViewText(textViewId, text_iv8);
        }

        // Header text goes through setHeaderText, so a missing or empty HEADER_TEXT leaves the
        // header as the layout defines it.
        String headerText = sharedPreferences.getString("HEADER_TEXT", null);
        setHeaderText(rv, headerText);

        // Click intents are attached on every rebuild because each call returns a new RemoteViews
        // that carries none.
        setClickListeners(rv);
        setConnectedTitleTextColor(rv);

        return rv;
    }

    /**
     * A notification counts as configured only when USE_NOTIFICATION_RECORD_ID holds a positive
     * value. A missing key reads as 0.
     */
    private boolean isNotificationTurnedOnForCS() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int notificationConfiguredPref = sharedPreferences.getInt("USE_NOTIFICATION_RECORD_ID", 0);
        return notificationConfiguredPref > 0;
    }

    private void setConnectedTitleTextColor(RemoteViews rv) {

        int textViewTitle = res.getIdentifier("titleText", "id",
                context.getPackageName());
        // Forces the title to the platform white in the content layout. The collapsed layout never
        // gets this call.
        int color = res.getColor(android.R.color.white);
        rv.setTextColor(textViewTitle, color);
    }

    public void setHeaderText(RemoteViews rv, String headerText) {
        // Null and empty text are both ignored, leaving the header view's visibility and text
        // untouched. This method can therefore only show or replace a header, never clear it.
        if (!TextUtils.isEmpty(headerText)) {
            int textViewIdHeader = res.getIdentifier("headerText", "id",
                    context.getPackageName());
            rv.setViewVisibility(textViewIdHeader, View.VISIBLE);
            rv.setTextViewText(textViewIdHeader, headerText);
        }
    }

    /**
     * Wires every tappable view of both layouts. The title parts open SettingsActivity, the show
     * button sends SHOW_BUTTON_CLICKED, and each slot group sends NotificationService one of the
     * digit actions that doLayoutInteraction matches.
     */
    public void setClickListeners (RemoteViews rv) {

        Intent launchSettingsIntent = new Intent(context, SettingsActivity.class);
        launchSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_ACTIVITY_SINGLE_TOP lets a SettingsActivity already on top receive the intent
        // instead of stacking a new instance.
        PendingIntent launchSettingsPendingIntent = PendingIntent.getActivity(context, 0, launchSettingsIntent, 0);

        int launchSettingsTitleLayoutId = res.getIdentifier("titleLayout", "id", context.getPackageName());
        int launchSettingsTitleImageId = res.getIdentifier("titleImage", "id", context.getPackageName());
        int launchSettingsTitleTextId = res.getIdentifier("titleText", "id", context.getPackageName());
        int launchSettingsTextId = res.getIdentifier("launchSettingsText", "id", context.getPackageName());
        rv.setOnClickPendingIntent(launchSettingsTitleLayoutId, launchSettingsPendingIntent);
        rv.setOnClickPendingIntent(launchSettingsTitleImageId, launchSettingsPendingIntent);
        rv.setOnClickPendingIntent(launchSettingsTitleTextId, launchSettingsPendingIntent);
        rv.setOnClickPendingIntent(launchSettingsTextId, launchSettingsPendingIntent);

        Intent fetchJoinsServiceIntent = new Intent(context, NotificationService.class);
        fetchJoinsServiceIntent.setAction("SHOW_BUTTON_CLICKED");
        PendingIntent fetchJoinsPendingIntent = PendingIntent.getService(context, 0, fetchJoinsServiceIntent, 0);

        int showButtonId = res.getIdentifier("showButton", "id",
                context.getPackageName());

        // When the record id is not configured, the show button gets no intent. This matches
        // createCollapsedNotificationLayout, which hides the button in that case.
        if (isNotificationTurnedOnForCS()) {
            rv.setOnClickPendingIntent(showButtonId, fetchJoinsPendingIntent);
        }

        // All eight service PendingIntents share request code 0 but differ in action, and
        // PendingIntent identity compares the intent's action, so each slot keeps its own intent.
        // Offsets are zero-based while view names are one-based: action "0" goes on group1 and
        // action "7" on group8.
        Intent btn0 = new Intent(context, NotificationService.class);
        btn0.setAction("0");
        PendingIntent pendingIntentButton0 = PendingIntent.getService(context, 0, btn0, 0);
        int button0_id = res.getIdentifier("group1", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button0_id, pendingIntentButton0);

        Intent btn1 = new Intent(context, NotificationService.class);
        btn1.setAction("1");
        PendingIntent pendingIntentButton1 = PendingIntent.getService(context, 0, btn1, 0);
        int button1_id = res.getIdentifier("group2", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button1_id, pendingIntentButton1);

        Intent btn2 = new Intent(context, NotificationService.class);
        btn2.setAction("2");
        PendingIntent pendingIntentButton2 = PendingIntent.getService(context, 0, btn2, 0);
        int button2_id = res.getIdentifier("group3", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button2_id, pendingIntentButton2);

        Intent btn3 = new Intent(context, NotificationService.class);
        btn3.setAction("3");
        PendingIntent pendingIntentButton3 = PendingIntent.getService(context, 0, btn3, 0);
        int button3_id = res.getIdentifier("group4", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button3_id, pendingIntentButton3);

        Intent btn4 = new Intent(context, NotificationService.class);
        btn4.setAction("4");
        PendingIntent pendingIntentButton4 = PendingIntent.getService(context, 0, btn4, 0);
        int button4_id = res.getIdentifier("group5", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button4_id, pendingIntentButton4);

        Intent btn5 = new Intent(context, NotificationService.class);
        btn5.setAction("5");
        PendingIntent pendingIntentButton5 = PendingIntent.getService(context, 0, btn5, 0);
        int button5_id = res.getIdentifier("group6", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button5_id, pendingIntentButton5);

        Intent btn6 = new Intent(context, NotificationService.class);
        btn6.setAction("6");
        PendingIntent pendingIntentButton6 = PendingIntent.getService(context, 0, btn6, 0);
        int button6_id = res.getIdentifier("group7", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button6_id, pendingIntentButton6);

        Intent btn7 = new Intent(context, NotificationService.class);
        btn7.setAction("7");
        PendingIntent pendingIntentButton7 = PendingIntent.getService(context, 0, btn7, 0);
        int button7_id = res.getIdentifier("group8", "id", context.getPackageName());

        rv.setOnClickPendingIntent(button7_id, pendingIntentButton7);
    }

    /**
     * Updates the in-memory count and persists it asynchronously with apply(). A layout built
     * later, including by a new instance whose constructor reads ITEM_COUNT, then picks the same
     * slot layout.
     */
    void setButtonsItemCount(int buttonsItemCount) {
        this.buttonsItemCount = buttonsItemCount;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("ITEM_COUNT", buttonsItemCount).apply();
    }

    int getButtonsItemCount() {
        return buttonsItemCount;
    }

    /**
     * The stored header appears only on the next createLayoutFromSharedPrefs call. Per the
     * SharedPreferences contract, a null text removes the key.
     */
    public void saveViewHeaderInSharedPrefs(String text){
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("HEADER_TEXT", text).apply();
    }

    public void saveViewImageInSharedPrefs(int offset, int val){
        // Only values that are keys of NotificationModel.backingIcons are stored; any other value
        // leaves the slot's previous icon. The mapped name is resolved to a drawable id, and an
        // unresolvable name stores 0, which the layout treats as no icon.
        if (NotificationModel.backingIcons.indexOfKey(val) >= 0) {
            String drawableName = NotificationModel.backingIcons.get(val);
            int drawableId = res.getIdentifier ( drawableName, "drawable",context.getPackageName () );
            SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
            // Offsets 0 to 7 write drawableRes1 to drawableRes8, so offset 2 writes drawableRes3.
            // Any other offset writes nothing.
            switch (offset) {
                case 0:
                    sharedPreferences.edit().putInt("drawableRes1", drawableId).apply();
                    break;
                case 1:
                    sharedPreferences.edit().putInt("drawableRes2", drawableId).apply();
                    break;
                case 2:
                    sharedPreferences.edit().putInt("drawableRes3", drawableId).apply();
                    break;
                case 3:
                    sharedPreferences.edit().putInt("drawableRes4", drawableId).apply();
                    break;
                case 4:
                    sharedPreferences.edit().putInt("drawableRes5", drawableId).apply();
                    break;
                case 5:
                    sharedPreferences.edit().putInt("drawableRes6", drawableId).apply();
                    break;
                case 6:
                    sharedPreferences.edit().putInt("drawableRes7", drawableId).apply();
                    break;
                case 7:
                    sharedPreferences.edit().putInt("drawableRes8", drawableId).apply();
                    break;
            }
        }
    }

    /**
     * Offsets outside 0 to 7 are ignored. A null text removes the key, so the slot falls back to
     * the layout's default text on the next rebuild.
     */
    public void saveViewTextInSharedPrefs(int offset, String text){
        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context);
        switch (offset) {
            case 0:
                sharedPreferences.edit().putString("textView1", text).apply();
                break;
            case 1:
                sharedPreferences.edit().putString("textView2", text).apply();
                break;
            case 2:
                sharedPreferences.edit().putString("textView3", text).apply();
                break;
            case 3:
                sharedPreferences.edit().putString("textView4", text).apply();
                break;
            case 4:
                sharedPreferences.edit().putString("textView5", text).apply();
                break;
            case 5:
                sharedPreferences.edit().putString("textView6", text).apply();
                break;
            case 6:
                sharedPreferences.edit().putString("textView7", text).apply();
                break;
            case 7:
                sharedPreferences.edit().putString("textView8", text).apply();
                break;
        }
    }
}
