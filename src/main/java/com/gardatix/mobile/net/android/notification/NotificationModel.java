/*
 * Fills a fixed table from integer icon ids to names once, at class load. It holds 120 entries in
 * eight blocks, and each block runs without gaps from a multiple of 100. Callers look up a name
 * with SparseArray.get, which returns null for any id not put here, such as 121 or 900. Every name
 * ends in _light.
 */
package com.gardatix.mobile.net.android.notification;

import android.util.SparseArray;

/**
 * Maps notification icon ids to their drawable names.
 **/
public class NotificationModel {
    /**
     * Public and static, so every class shares this one table. SparseArray keeps its keys sorted,
     * so the order of the put calls below does not affect lookups.
     */
    public static final SparseArray<String> backingIcons = new SparseArray<String>();
    static {
        //ACTIONS
        backingIcons.put(100, "check_light");
        // Ids 100 to 120 have no gaps, so a new entry here would take 121; a put on an existing
        // key would replace its name.
        backingIcons.put(101, "delete_light");
        backingIcons.put(102, "delete_alt_light");
        backingIcons.put(103, "download_light");
        backingIcons.put(104, "download_cloud_light");
        backingIcons.put(105, "eye_light");
        backingIcons.put(106, "folder_light");
        backingIcons.put(107, "heart_light");
        backingIcons.put(108, "magnifying_glass_light");
        backingIcons.put(109, "minus_light");
        backingIcons.put(110, "pen_light");
        backingIcons.put(111, "plus_light");
        backingIcons.put(112, "power_light");
        backingIcons.put(113, "settings_light");
        backingIcons.put(114, "share_light");
        backingIcons.put(115, "star_light");
        backingIcons.put(116, "stopwatch_light");
        backingIcons.put(117, "system_light");
        backingIcons.put(118, "trashcan_light");
        backingIcons.put(119, "upload_light");
        backingIcons.put(120, "wrench_light");


        //ARROWS
        backingIcons.put(700, "down_light");
        // Block 700 to 713, which also holds grid, guide, keypad, list and page names besides
        // directions.
        backingIcons.put(701, "down_alt_light");
        backingIcons.put(702, "grid_light");
        backingIcons.put(703, "guide_light");
        backingIcons.put(704, "keypad_light");
        backingIcons.put(705, "left_light");
        backingIcons.put(706, "left_alt_light");
        backingIcons.put(707, "list_light");
        backingIcons.put(708, "next_page_light");
        backingIcons.put(709, "prev_page_light");
        backingIcons.put(710, "right_light");
        backingIcons.put(711, "right_alt_light");
        backingIcons.put(712, "up_light");
        backingIcons.put(713, "up_alt_light");


        // Block 800 to 809 pairs two states of one control, such as checkbox checked and off, mic
        // mute and muted, and thumb up and down.
        backingIcons.put(800, "checkbox_checked_light");
        backingIcons.put(801, "checkbox_off_light");
        backingIcons.put(802, "mic_mute_light");
        backingIcons.put(803, "mic_muted_light");
        backingIcons.put(804, "options_off_light");
        backingIcons.put(805, "options_on_light");
        backingIcons.put(806, "thumb_down_light");
        backingIcons.put(807, "thumb_up_light");
        backingIcons.put(808, "volume_mute_light");
        backingIcons.put(809, "volume_muted_light");


        // Smallest block: four names, 400 to 403.
        backingIcons.put(400, "location_light");
        backingIcons.put(401, "phone_light");
        backingIcons.put(402, "phone_down_light");
        backingIcons.put(403, "user_light");


        //MEDIA
        backingIcons.put(300, "audio_note_light");
        // Block 300 to 323 has 24 entries, the most of any block.
        backingIcons.put(301, "camera_light");
        backingIcons.put(302, "cd_light");
        backingIcons.put(303, "connector_light");
        backingIcons.put(304, "connector_plate_light");
        backingIcons.put(305, "dvd_light");
        backingIcons.put(306, "film_light");
        backingIcons.put(307, "fireplace_light");
        backingIcons.put(308, "ipad_light");
        backingIcons.put(309, "iphone_ipod_touch_light");
        backingIcons.put(310, "ipod_light");
        backingIcons.put(311, "laptop_light");
        backingIcons.put(312, "media_server_light");
        backingIcons.put(313, "projector_light");
        backingIcons.put(314, "radio_signal_light");
        backingIcons.put(315, "satellite_light");
        backingIcons.put(316, "song_add_light");
        backingIcons.put(317, "theater_light");
        backingIcons.put(318, "tv_light");
        backingIcons.put(319, "usb_light");
        backingIcons.put(320, "video_input_light");
        backingIcons.put(321, "video_output_light");
        backingIcons.put(322, "video_screen_light");
        backingIcons.put(323, "wireless_device_light");


        //PLAYBACK
        backingIcons.put(600, "eject_light");
        // Block 600 to 618, 19 entries.
        backingIcons.put(601, "enter_light");
        backingIcons.put(602, "fwd_light");
        backingIcons.put(603, "mic_light");
        backingIcons.put(604, "next_light");
        backingIcons.put(605, "pause_light");
        backingIcons.put(606, "play_light");
        backingIcons.put(607, "play_all_light");
        backingIcons.put(608, "play_alt_light");
        backingIcons.put(609, "play_library_light");
        backingIcons.put(610, "play_list_light");
        backingIcons.put(611, "play_pause_light");
        backingIcons.put(612, "playlist_light");
        backingIcons.put(613, "previous_light");
        backingIcons.put(614, "rec_light");
        backingIcons.put(615, "shuffle_light");
        backingIcons.put(616, "stop_light");
        backingIcons.put(617, "volume_hi_light");
        backingIcons.put(618, "volume_lo_light");


        // Block 500 to 522 holds 23 names for home and building items such as doors, garage,
        // lights, shades and climate.
        backingIcons.put(500, "calendar_light");
        backingIcons.put(501, "cart_light");
        backingIcons.put(502, "climate_light");
        backingIcons.put(503, "gardatix_light");
        backingIcons.put(504, "dashboard_light");
        backingIcons.put(505, "door_light");
        backingIcons.put(506, "drapes_light");
        backingIcons.put(507, "fire_light");
        backingIcons.put(508, "garage_light");
        backingIcons.put(509, "gear_light");
        backingIcons.put(510, "globe_light");
        backingIcons.put(511, "graph_alt_light");
        backingIcons.put(512, "home_light");
        backingIcons.put(513, "lights_light");
        backingIcons.put(514, "lights_off_light");
        backingIcons.put(515, "padlock_closed_light");
        backingIcons.put(516, "padlock_open_light");
        backingIcons.put(517, "shades_light");
        backingIcons.put(518, "shield_light");
        backingIcons.put(519, "snow_flake_light");
        backingIcons.put(520, "sun_light");
        backingIcons.put(521, "weather_light");
        backingIcons.put(522, "wi_fi_light");


        //STATUS
        backingIcons.put(200, "alarm_light");
        // Ids 200 to 204 are the lowest in the table, so they sort first inside SparseArray even
        // though they are put last.
        backingIcons.put(201, "alert_light");
        backingIcons.put(202, "help_light");
        backingIcons.put(203, "info_light");
        backingIcons.put(204, "triangle_light");
    }
}
