package com.gardatix.mobile.core3;

public final class R {
    public static final class array {
        public static final int logLevelOptions=0x7f0a0000;
        public static final int orientationLockOptions=0x7f0a0001;
        public static final int projectScalingOptions=0x7f0a0002;
    }
    public static final class attr {
        public static final int circleCrop=0x7f010002;
        public static final int buttonSize=0x7f010003;
        public static final int colorScheme=0x7f010004;
        public static final int imageAspectRatio=0x7f010001;
        public static final int imageAspectRatioAdjust=0x7f010000;
        public static final int scopeUris=0x7f010005;
    }
    public static final class color {
        public static final int cm_ui_button_text=0x7f090001;
        public static final int cm_ui_button_text_background=0x7f090002;
        public static final int cm_ui_button_text_disabled=0x7f090003;
        public static final int cm_ui_edit_text=0x7f090004;
        public static final int cm_ui_edit_text_background=0x7f090005;
        public static final int common_google_signin_btn_text_dark=0x7f090014;
        public static final int common_google_signin_btn_text_dark_default=0x7f090006;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f090007;
        public static final int common_google_signin_btn_text_dark_focused=0x7f090008;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f090009;
        public static final int common_google_signin_btn_text_light=0x7f090015;
        public static final int common_google_signin_btn_text_light_default=0x7f09000a;
        public static final int common_google_signin_btn_text_light_disabled=0x7f09000b;
        public static final int common_google_signin_btn_text_light_focused=0x7f09000c;
        public static final int common_google_signin_btn_text_light_pressed=0x7f09000d;
        public static final int light_gray=0x7f09000e;
        public static final int loading_background=0x7f09000f;
        public static final int material_accent=0x7f090000;
        public static final int system_edit_divider=0x7f090010;
        public static final int system_list_item_divider=0x7f090011;
        public static final int system_list_item_normal=0x7f090012;
        public static final int system_list_item_selected=0x7f090013;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int title_text_size=0x7f070002;
    }
    public static final class drawable {
        public static final int alarm_light=0x7f020000;
        public static final int alert_light=0x7f020001;
        public static final int audio_note_light=0x7f020002;
        public static final int calendar_light=0x7f020003;
        public static final int camera_light=0x7f020004;
        public static final int cart_light=0x7f020005;
        public static final int cd_light=0x7f020006;
        public static final int check_light=0x7f020007;
        public static final int checkbox_checked_light=0x7f020008;
        public static final int checkbox_off_light=0x7f020009;
        public static final int climate_light=0x7f02000a;
        public static final int cm_ui_button_a=0x7f02000b;
        public static final int cm_ui_button_i=0x7f02000c;
        public static final int cm_ui_button_i_flipped=0x7f02000d;
        public static final int cm_ui_button_state_list_drawable=0x7f02000e;
        public static final int cm_ui_system_list_item_state_list_drawable=0x7f02000f;
        public static final int common_full_open_on_phone=0x7f020010;
        public static final int common_google_signin_btn_icon_dark=0x7f020011;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f020012;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020013;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f020014;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f020015;
        public static final int common_google_signin_btn_icon_light=0x7f020016;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020017;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020018;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020019;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f02001a;
        public static final int common_google_signin_btn_text_dark=0x7f02001b;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f02001c;
        public static final int common_google_signin_btn_text_dark_focused=0x7f02001d;
        public static final int common_google_signin_btn_text_dark_normal=0x7f02001e;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f02001f;
        public static final int common_google_signin_btn_text_light=0x7f020020;
        public static final int common_google_signin_btn_text_light_disabled=0x7f020021;
        public static final int common_google_signin_btn_text_light_focused=0x7f020022;
        public static final int common_google_signin_btn_text_light_normal=0x7f020023;
        public static final int common_google_signin_btn_text_light_pressed=0x7f020024;
        public static final int connector_light=0x7f020025;
        public static final int connector_plate_light=0x7f020026;
        public static final int gardatix_android_notification_icon=0x7f020027;
        public static final int gardatix_light=0x7f020028;
        public static final int dashboard_light=0x7f020029;
        public static final int delete_alt_light=0x7f02002a;
        public static final int delete_light=0x7f02002b;
        public static final int door_light=0x7f02002c;
        public static final int down_alt_light=0x7f02002d;
        public static final int down_light=0x7f02002e;
        public static final int download_cloud_light=0x7f02002f;
        public static final int download_light=0x7f020030;
        public static final int drapes_light=0x7f020031;
        public static final int dvd_light=0x7f020032;
        public static final int eject_light=0x7f020033;
        public static final int enter_light=0x7f020034;
        public static final int eye_light=0x7f020035;
        public static final int film_light=0x7f020036;
        public static final int fire_light=0x7f020037;
        public static final int fireplace_light=0x7f020038;
        public static final int folder_light=0x7f020039;
        public static final int fwd_light=0x7f02003a;
        public static final int garage_light=0x7f02003b;
        public static final int gear_light=0x7f02003c;
        public static final int globe_light=0x7f02003d;
        public static final int graph_alt_light=0x7f02003e;
        public static final int grid_light=0x7f02003f;
        public static final int guide_light=0x7f020040;
        public static final int heart_light=0x7f020041;
        public static final int help_light=0x7f020042;
        public static final int home_light=0x7f020043;
        public static final int ic_launcher=0x7f020044;
        public static final int info_light=0x7f020045;
        public static final int ipad_light=0x7f020046;
        public static final int iphone_ipod_touch_light=0x7f020047;
        public static final int ipod_light=0x7f020048;
        public static final int keypad_light=0x7f020049;
        public static final int laptop_light=0x7f02004a;
        public static final int left_alt_light=0x7f02004b;
        public static final int left_light=0x7f02004c;
        public static final int lights_light=0x7f02004d;
        public static final int lights_off_light=0x7f02004e;
        public static final int list_light=0x7f02004f;
        public static final int location_light=0x7f020050;
        public static final int magnifying_glass_light=0x7f020051;
        public static final int media_server_light=0x7f020052;
        public static final int mic_light=0x7f020053;
        public static final int mic_mute_light=0x7f020054;
        public static final int mic_muted_light=0x7f020055;
        public static final int minus_light=0x7f020056;
        public static final int next_light=0x7f020057;
        public static final int next_page_light=0x7f020058;
        public static final int notification_join_button_ripple=0x7f020059;
        public static final int options_off_light=0x7f02005a;
        public static final int options_on_light=0x7f02005b;
        public static final int padlock_closed_light=0x7f02005c;
        public static final int padlock_open_light=0x7f02005d;
        public static final int pause_light=0x7f02005e;
        public static final int pen_light=0x7f02005f;
        public static final int phone_down_light=0x7f020060;
        public static final int phone_light=0x7f020061;
        public static final int play_all_light=0x7f020062;
        public static final int play_alt_light=0x7f020063;
        public static final int play_library_light=0x7f020064;
        public static final int play_light=0x7f020065;
        public static final int play_list_light=0x7f020066;
        public static final int play_pause_light=0x7f020067;
        public static final int playlist_light=0x7f020068;
        public static final int plus_light=0x7f020069;
        public static final int power_light=0x7f02006a;
        public static final int prev_page_light=0x7f02006b;
        public static final int previous_light=0x7f02006c;
        public static final int projector_light=0x7f02006d;
        public static final int radio_signal_light=0x7f02006e;
        public static final int rec_light=0x7f02006f;
        public static final int right_alt_light=0x7f020070;
        public static final int right_light=0x7f020071;
        public static final int rounded_edittext=0x7f020072;
        public static final int satellite_light=0x7f020073;
        public static final int settings_light=0x7f020074;
        public static final int shades_light=0x7f020075;
        public static final int share_light=0x7f020076;
        public static final int shield_light=0x7f020077;
        public static final int show_button=0x7f020078;
        public static final int shuffle_light=0x7f020079;
        public static final int snow_flake_light=0x7f02007a;
        public static final int song_add_light=0x7f02007b;
        public static final int spinner_wheel=0x7f02007c;
        public static final int star_light=0x7f02007d;
        public static final int stop_light=0x7f02007e;
        public static final int stopwatch_light=0x7f02007f;
        public static final int sun_light=0x7f020080;
        public static final int system_light=0x7f020081;
        public static final int theater_light=0x7f020082;
        public static final int thumb_down_light=0x7f020083;
        public static final int thumb_up_light=0x7f020084;
        public static final int trashcan_light=0x7f020085;
        public static final int triangle_light=0x7f020086;
        public static final int tv_light=0x7f020087;
        public static final int up_alt_light=0x7f020088;
        public static final int up_light=0x7f020089;
        public static final int upload_light=0x7f02008a;
        public static final int usb_light=0x7f02008b;
        public static final int user_light=0x7f02008c;
        public static final int video_input_light=0x7f02008d;
        public static final int video_output_light=0x7f02008e;
        public static final int video_screen_light=0x7f02008f;
        public static final int volume_hi_light=0x7f020090;
        public static final int volume_lo_light=0x7f020091;
        public static final int volume_mute_light=0x7f020092;
        public static final int volume_muted_light=0x7f020093;
        public static final int weather_light=0x7f020094;
        public static final int wi_fi_light=0x7f020095;
        public static final int wireless_device_light=0x7f020096;
        public static final int wrench_light=0x7f020097;
    }
    public static final class id {
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int appPurchaseStatusTextView=0x7f0c0009;
        public static final int auto=0x7f0c0006;
        public static final int auto_reconnect_checkbox=0x7f0c002c;
        public static final int check_for_updates_checkBox=0x7f0c002d;
        public static final int consoleSettingsLabel=0x7f0c0037;
        public static final int dark=0x7f0c0007;
        public static final int full_screen_mode_checkBox=0x7f0c002e;
        public static final int group1=0x7f0c000b;
        public static final int group2=0x7f0c000e;
        public static final int group3=0x7f0c0011;
        public static final int group4=0x7f0c0014;
        public static final int group5=0x7f0c0017;
        public static final int group6=0x7f0c001a;
        public static final int group7=0x7f0c001d;
        public static final int group8=0x7f0c0020;
        public static final int headerText=0x7f0c0027;
        public static final int hide_demo_project_checkBox=0x7f0c0030;
        public static final int icon_only=0x7f0c0003;
        public static final int imageView1=0x7f0c000c;
        public static final int imageView2=0x7f0c000f;
        public static final int imageView3=0x7f0c0012;
        public static final int imageView4=0x7f0c0015;
        public static final int imageView5=0x7f0c0018;
        public static final int imageView6=0x7f0c001b;
        public static final int imageView7=0x7f0c001e;
        public static final int imageView8=0x7f0c0021;
        public static final int keep_device_on_checkBox=0x7f0c002f;
        public static final int launchSettingsText=0x7f0c0025;
        public static final int light=0x7f0c0008;
        public static final int lock_configuration_checkBox=0x7f0c002b;
        public static final int logLevelSettingLabel=0x7f0c0033;
        public static final int logLevelSpinner=0x7f0c0034;
        public static final int none=0x7f0c0002;
        public static final int notConfiguredText=0x7f0c0028;
        public static final int orientationLockSpinner=0x7f0c0032;
        public static final int progress_bar=0x7f0c0029;
        public static final int projectScalingSpinner=0x7f0c0036;
        public static final int project_scaling_setting=0x7f0c0035;
        public static final int purchaseStatusTextView=0x7f0c000a;
        public static final int rotationSettingLabel=0x7f0c0031;
        public static final int showButton=0x7f0c0026;
        public static final int standard=0x7f0c0004;
        public static final int telnetPortEditText=0x7f0c0039;
        public static final int telnetServerError=0x7f0c003f;
        public static final int telnetServerErrorLabel=0x7f0c003e;
        public static final int telnetServerRestartButton=0x7f0c0040;
        public static final int telnetServerStatus=0x7f0c003d;
        public static final int telnetServerStatusLabel=0x7f0c003c;
        public static final int telnetSettingLabel=0x7f0c0038;
        public static final int textView1=0x7f0c000d;
        public static final int textView2=0x7f0c0010;
        public static final int textView3=0x7f0c0013;
        public static final int textView4=0x7f0c0016;
        public static final int textView5=0x7f0c0019;
        public static final int textView6=0x7f0c001c;
        public static final int textView7=0x7f0c001f;
        public static final int textView8=0x7f0c0022;
        public static final int ticker_text=0x7f0c002a;
        public static final int titleImage=0x7f0c0024;
        public static final int titleLayout=0x7f0c0023;
        public static final int titleText=0x7f0c0045;
        public static final int webServerError=0x7f0c0044;
        public static final int webServerErrorLabel=0x7f0c0043;
        public static final int webServerStatus=0x7f0c0042;
        public static final int webServerStatusLabel=0x7f0c0041;
        public static final int webUploadPortEditText=0x7f0c003b;
        public static final int webUploadSettingLabel=0x7f0c003a;
        public static final int wide=0x7f0c0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_blank=0x7f030000;
        public static final int activity_in_app_billing=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int layout_notif_content_eight=0x7f030003;
        public static final int layout_notif_content_four=0x7f030004;
        public static final int layout_notif_content_six=0x7f030005;
        public static final int layout_notif_header_show_button=0x7f030006;
        public static final int layout_notif_spinner=0x7f030007;
        public static final int layout_notif_ticker=0x7f030008;
        public static final int settings=0x7f030009;
        public static final int title_text_layout=0x7f03000a;
    }
    public static final class raw {
        public static final int gardatix_app=0x7f050000;
        public static final int public_key=0x7f050001;
        public static final int telnetd=0x7f050002;
    }
    public static final class string {
        public static final int _return=0x7f060011;
        public static final int action_settings=0x7f060012;
        public static final int add_system=0x7f060013;
        public static final int advanced=0x7f060014;
        public static final int app_name=0x7f060015;
        public static final int app_name_pro=0x7f060016;
        public static final int app_purchase_status=0x7f060017;
        public static final int auto_reconnect_setting=0x7f060018;
        public static final int button_eight=0x7f060019;
        public static final int button_five=0x7f06001a;
        public static final int button_four=0x7f06001b;
        public static final int button_one=0x7f06001c;
        public static final int button_seven=0x7f06001d;
        public static final int button_six=0x7f06001e;
        public static final int button_three=0x7f06001f;
        public static final int button_two=0x7f060020;
        public static final int cancel=0x7f060021;
        public static final int check_for_updates_setting=0x7f060022;
        public static final int cip_port=0x7f060023;
        public static final int common_google_play_services_enable_button=0x7f060000;
        public static final int common_google_play_services_enable_text=0x7f060001;
        public static final int common_google_play_services_enable_title=0x7f060002;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text=0x7f060004;
        public static final int common_google_play_services_install_title=0x7f060005;
        public static final int common_google_play_services_notification_ticker=0x7f060006;
        public static final int common_google_play_services_unknown_issue=0x7f060007;
        public static final int common_google_play_services_unsupported_text=0x7f060008;
        public static final int common_google_play_services_update_button=0x7f060009;
        public static final int common_google_play_services_update_text=0x7f06000a;
        public static final int common_google_play_services_update_title=0x7f06000b;
        public static final int common_google_play_services_updating_text=0x7f06000c;
        public static final int common_google_play_services_wear_update_text=0x7f06000d;
        public static final int common_open_on_phone=0x7f06000e;
        public static final int common_signin_button_text=0x7f06000f;
        public static final int common_signin_button_text_long=0x7f060010;
        public static final int connect=0x7f060024;
        public static final int console_settings_label=0x7f060025;
        public static final int gardatix_app=0x7f060026;
        public static final int gardatix_mobile=0x7f060027;
        public static final int gardatix_mobile_connect=0x7f060028;
        public static final int gardatix_mobile_demo=0x7f060029;
        public static final int gardatix_mobile_settings=0x7f06002a;
        public static final int gardatix_mobile_setup=0x7f06002b;
        public static final int gardatix_url_scheme=0x7f06002c;
        public static final int edit_system=0x7f06002d;
        public static final int exit_app=0x7f06002e;
        public static final int expand_to_see=0x7f06002f;
        public static final int full_screen_mode=0x7f060030;
        public static final int header_text=0x7f060031;
        public static final int hide_demo_project=0x7f060032;
        public static final int hint_cip_port=0x7f060033;
        public static final int hint_ctp_port=0x7f060034;
        public static final int hint_http_port=0x7f060035;
        public static final int hint_ip_or_host=0x7f060036;
        public static final int hint_location_name=0x7f060037;
        public static final int hint_passcode=0x7f060038;
        public static final int hint_upload_port=0x7f060039;
        public static final int home=0x7f06003a;
        public static final int host_or_ip_address=0x7f06003b;
        public static final int http_port=0x7f06003c;
        public static final int keep_device_on=0x7f06003d;
        public static final int launch_app_url_action=0x7f06003e;
        public static final int location_label=0x7f06003f;
        public static final int lock_configuration_setting=0x7f060040;
        public static final int log_level_setting=0x7f060041;
        public static final int main_menu_settings=0x7f060042;
        public static final int menu_settings=0x7f060043;
        public static final int my_gardatix_demo=0x7f060044;
        public static final int not_configured_text=0x7f060045;
        public static final int open_settings_text=0x7f060046;
        public static final int paid_status=0x7f060047;
        public static final int passcode=0x7f060048;
        public static final int password_label=0x7f060049;
        public static final int project_scaling_setting=0x7f06004a;
        public static final int project_scaling_setting_label=0x7f06004b;
        public static final int remove=0x7f06004c;
        public static final int rotations_setting=0x7f06004d;
        public static final int save=0x7f06004e;
        public static final int security_label=0x7f06004f;
        public static final int service_description=0x7f060050;
        public static final int setup=0x7f060051;
        public static final int show_advanced=0x7f060052;
        public static final int show_button_text=0x7f060053;
        public static final int show_text=0x7f060054;
        public static final int system_required_fields_alert=0x7f060055;
        public static final int systems_header=0x7f060056;
        public static final int telnet_port_setting=0x7f060057;
        public static final int telnet_server_error=0x7f060058;
        public static final int telnet_server_restart_button=0x7f060059;
        public static final int telnet_server_status=0x7f06005a;
        public static final int ticker=0x7f06005b;
        public static final int title_activity_in_app_billing=0x7f06005c;
        public static final int unpaid_app_status=0x7f06005d;
        public static final int useSSL_label=0x7f06005e;
        public static final int use_local_file=0x7f06005f;
        public static final int user_label=0x7f060060;
        public static final int web_server_error=0x7f060061;
        public static final int web_server_status=0x7f060062;
        public static final int web_upload_port_setting=0x7f060063;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080001;
        public static final int AppTheme=0x7f080002;
        public static final int checkbox=0x7f080000;
        public static final int cm_ui_button=0x7f080003;
        public static final int cm_ui_connect_to_system_label=0x7f080004;
        public static final int cm_ui_edit_label=0x7f080005;
        public static final int cm_ui_edit_text=0x7f080006;
        public static final int cm_ui_error_text=0x7f080007;
        public static final int cm_ui_progress_label=0x7f080008;
        public static final int cm_ui_section_label=0x7f080009;
        public static final int cm_ui_server_status_text=0x7f08000a;
        public static final int cm_ui_setup_button=0x7f08000b;
        public static final int cm_ui_system_list_item=0x7f08000c;
        public static final int cm_ui_text=0x7f08000d;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a LoadingImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #LoadingImageView_circleCrop com.gardatix.mobile.core3:circleCrop}</code></td><td> </td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.gardatix.mobile.core3:imageAspectRatio}</code></td><td> </td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.gardatix.mobile.core3:imageAspectRatioAdjust}</code></td><td> </td></tr>
         * </table>
         * @see #LoadingImageView_circleCrop
         * @see #LoadingImageView_imageAspectRatio
         * @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#circleCrop}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.gardatix.mobile.core3:circleCrop
         */
        public static final int LoadingImageView_circleCrop = 2;
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#imageAspectRatio}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.gardatix.mobile.core3:imageAspectRatio
         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#imageAspectRatioAdjust}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         * @attr name com.gardatix.mobile.core3:imageAspectRatioAdjust
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
         * Attributes that can be used with a SignInButton.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SignInButton_buttonSize com.gardatix.mobile.core3:buttonSize}</code></td><td> </td></tr>
         * <tr><td><code>{@link #SignInButton_colorScheme com.gardatix.mobile.core3:colorScheme}</code></td><td> </td></tr>
         * <tr><td><code>{@link #SignInButton_scopeUris com.gardatix.mobile.core3:scopeUris}</code></td><td> </td></tr>
         * </table>
         * @see #SignInButton_buttonSize
         * @see #SignInButton_colorScheme
         * @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#buttonSize}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.gardatix.mobile.core3:buttonSize
         */
        public static final int SignInButton_buttonSize = 0;
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#colorScheme}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.gardatix.mobile.core3:colorScheme
         */
        public static final int SignInButton_colorScheme = 1;
        /**
         * <p>This symbol is the offset where the {@link com.gardatix.mobile.core3.R.attr#scopeUris}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         * @attr name com.gardatix.mobile.core3:scopeUris
         */
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
    }
}
