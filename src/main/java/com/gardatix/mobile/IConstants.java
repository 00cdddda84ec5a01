/*
 * Collects shared constants as compile-time fields of an interface, so any class can read them by
 * name or by implementing it. The values fall into groups: product version numbers, command and
 * property names as strings, page-transition codes, reserved join numbers, display-list format
 * versions, anchoring bit flags, Cresnet status codes, command action and type codes, and style
 * codes for text, sliders, gauges and graphics. Each field is a compile-time constant, so its
 * value is copied into every class that uses it, and changing one means recompiling those classes.
 */
package com.gardatix.mobile;

/**
 * This interface is for containing constants used by many classes
 *
 */
public interface IConstants {

    /////////////////////
    // Application Constants
    /////////////////////
    public static final int GARDATIX_MOBILE_MAJOR_VER_NUM = 1;
    /**
     * The four major version numbers 1, 4, 2 and 5 are all distinct, so a major number alone tells
     * these variants apart.
     */
    public static final int GARDATIX_MOBILE_G_MAJOR_VER_NUM = 4;
    public static final int GARDATIX_MOBILE_PRO_MAJOR_VER_NUM = 2;
    public static final int GARDATIX_MOBILE_PRO_G_MAJOR_VER_NUM = 5;
    
    ///////////////////////////
    // Command type constants
    ///////////////////////////
    public static final String ANALOG = "Analog";
    /**
     * ANALOG, DIGITAL and SERIAL have numeric counterparts in the COMMAND_TYPE_ codes below, while
     * PAGE_FLIP has none in this interface.
     */
    public static final String DIGITAL = "Digital";
    public static final String SERIAL = "Serial";
    public static final String PAGE_FLIP = "PageFlip";

    ///////////////////////////
    // Component's access token names
    ///////////////////////////
    public static final String STATE = "State";
    public static final String MODE = "Mode";
    public static final String VISIBLE = "Visible";
    /**
     * TEXT and STATE hold the same strings as COMMAND_PROPERTY_TEXT_VALUE and
     * COMMAND_PROPERTY_STATE_VALUE, so either constant compares equal to the other.
     */
    public static final String TEXT = "Text";
    public static final String PATH = "Path";
    public static final String RETURN = "Return";
    
    ///////////////////////////
    // State value for XML command
    public static final int NO_STATE = -1;
    
    ///////////////////////////
    // PageFlip Tranisition type constants
    ///////////////////////////
    public static final int PAGE_TRANSITION_NOTSET = -2;
    /**
     * The two negative codes sit below NONE (0) and stand for no chosen transition and for
     * deferring to the target, so a test of transition >= 0 separates real transitions from these
     * two markers.
     */
    public static final int PAGE_TRANSITION_USETARGET = -1;
	public static final int PAGE_TRANSITION_NONE        = 0;
	public static final int PAGE_TRANSITION_SLIDE_UP    = 1;
	public static final int PAGE_TRANSITION_SLIDE_DOWN  = 2;
	public static final int PAGE_TRANSITION_SLIDE_LEFT  = 3;
	public static final int PAGE_TRANSITION_SLIDE_RIGHT = 4;
	public static final int PAGE_TRANSITION_FLIP_LEFT   = 5;
	public static final int PAGE_TRANSITION_FLIP_RIGHT  = 6;
    public static final int PAGE_TRANSITION_SPIN_LEFT   = 7;
    public static final int PAGE_TRANSITION_SPIN_RIGHT  = 8;
    public static final int PAGE_TRANSITION_SPIN_UP     = 9;
    public static final int PAGE_TRANSITION_SPIN_DOWN   = 10;
    public static final int PAGE_TRANSITION_ZOOM_IN     = 11;
    public static final int PAGE_TRANSITION_ZOOM_OUT    = 12;
    public static final int PAGE_TRANSITION_CURL_UP     = 13;
    public static final int PAGE_TRANSITION_CURL_DOWN   = 14;
    /**
     * Real transition codes run without gaps from 0 to 16, 17 codes in all, so a valid value v
     * satisfies 0 <= v <= PAGE_TRANSITION_SHUFFLE_RIGHT.
     */
    public static final int PAGE_TRANSITION_SHUFFLE_LEFT = 15;
    public static final int PAGE_TRANSITION_SHUFFLE_RIGHT = 16;

    //////////////////////////////
    // Connection lost constants
    //////////////////////////////
    public static final int CONNECTION_LOST_NORMAL = 0;
    public static final int CONNECTION_LOST_ERROR  = 1;
    
    ///////////////////////////////////////
    // Reserved joins
    ///////////////////////////////////////
    public static final int ENTER_SETUP_RESERVED_DIGITAL_JOIN = 17242;
    /**
     * Each VTPRO_ join is one above its CONTROL_SYSTEM_ counterpart (open URL 27299 and 27300,
     * third-party return 27300 and 27301, portrait 27301 and 27302, landscape 27302 and 27303), so
     * the same number has different meanings in the two sets and must be read against the right
     * one.
     */
    public static final int CONTROL_SYSTEM_OPEN_URL_RESERVED_DIGITAL_JOIN = 27299;
    public static final int VTPRO_OPEN_URL_RESERVED_DIGITAL_JOIN = 27300;
    public static final int CONTROL_SYSTEM_THIRD_PARTY_APP_RETURN_RESERVED_DIGITAL_JOIN = 27300;
    public static final int VTPRO_THIRD_PARTY_APP_RETURN_RESERVED_DIGITAL_JOIN = 27301;
    public static final int CONTROL_SYSTEM_SCREEN_ORIENTATION_PORTRAIT_RESERVED_DIGITAL_JOIN  = 27301;
    public static final int VTPRO_SCREEN_ORIENTATION_PORTRAIT_RESERVED_DIGITAL_JOIN  = 27302;
    public static final int CONTROL_SYSTEM_SCREEN_ORIENTATION_LANDSCAPE_RESERVED_DIGITAL_JOIN = 27302;
    public static final int VTPRO_SCREEN_ORIENTATION_LANDSCAPE_RESERVED_DIGITAL_JOIN = 27303;
    public static final int SCREEN_ORIENTATION_RESERVED_ANALOG_JOIN = 17259;
    public static final int SCREEN_ORIENTATION_RESERVED_ANALOG_JOIN_2 = 27199;
    public static final int CONTROL_SYSTEM_OPEN_URL_PATH_RESERVED_SERIAL_JOIN = 19999;
    
    /////////////////////////////
    // Display List Format Constants
    // These are versions of the display list format
    ///////////////////////////// 
    
    public static final int DISPLAY_LIST_FORMAT_VERSION_2 = 2;
    public static final int DISPLAY_LIST_FORMAT_VERSION_3 = 3;
    /**
     * Each display list format constant equals its own version number, so it can be compared with
     * a version read as a plain int.
     */
    public static final int DISPLAY_LIST_FORMAT_VERSION_4 = 4;
    
    /////////////////////////////////////////
    // Control anchoring contants
    /////////////////////////////////////////
    // This are bit flags for anchoring settings
    public static final int CONTROL_ANCHORING_MASK_BOTTOM = 8;
    /**
     * Each anchoring mask is a distinct power of two (LEFT 1, TOP 2, RIGHT 4, BOTTOM 8,
     * FIXED_WIDTH 16, FIXED_HEIGHT 32), so settings combine with OR and are tested with AND; left
     * plus top gives 3, and 3 & CONTROL_ANCHORING_MASK_BOTTOM is 0, so that control is not
     * anchored at the bottom.
     */
    public static final int CONTROL_ANCHORING_MASK_FIXED_HEIGHT = 32;
    public static final int CONTROL_ANCHORING_MASK_FIXED_WIDTH = 16;
    public static final int CONTROL_ANCHORING_MASK_LEFT = 1;
    public static final int CONTROL_ANCHORING_MASK_RIGHT = 4;
    public static final int CONTROL_ANCHORING_MASK_TOP = 2;
    
    /////////////////////////////////////////
    // Cresnet constants
    ///////////////////////////////////////// 
    public static final int DYNAMIC_GRAPHIC_ERROR_REPORT_NO_ERROR = 0x00;
    public static final int DYNAMIC_GRAPHIC_ERROR_REPORT_INVALID_PATH = 0x01;
    public static final int DYNAMIC_GRAPHIC_ERROR_REPORT_LOAD_FAILED = 0x02;
    
    /**
     * Disconnect reasons and disconnect responses are separate sets that both start at 0, so 0x01
     * means program termination as a reason but server closed as a response; a code must be read
     * against its own set.
     */
    public static final int CRESNET_DISCONNECT_REASON_NORMAL_TERMINATION = 0x00;
    public static final int CRESNET_DISCONNECT_REASON_CONTROL_SYSTEM_PROGRAM_TERMINATION = 0x01;
    public static final int CRESNET_DISCONNECT_REASON_CONTROL_SYSTEM_REBOOT = 0x02;
    public static final int CRESNET_DISCONNECT_REASON_ACTIVATION_EXPIRED = 0x03;
    
    public static final int CRESNET_DISCONNECT_RESPONSE_CLIENT_DISCONNECTED_SUCCESSFULLY = 0x00;
    public static final int CRESNET_DISCONNECT_RESPONSE_SERVER_CLOSED = 0x01;
    public static final int CRESNET_DISCONNECT_RESPONSE_CIP_NODE_NOT_RESPONDING = 0x02;
    public static final int CRESNET_DISCONNECT_RESPONSE_INVALID_HANDLER = 0x03;
    public static final int CRESNET_DISCONNECT_RESPONSE_TIMED_OUT = 0x04;
    public static final int CRESNET_DISCONNECT_RESPONSE_TIMING_ERROR = 0x05;
        
    
    /////////////////////////////////////////
    // Commands constants
    ///////////////////////////////////////// 
    public static final int COMMAND_ACTION_TOUCH_UP = 0x0F;
    /**
     * Each command action has a numeric code and a matching string name: touch up is 0x0F and
     * TouchUp, touch down 0x10 and TouchDown, dynamic graphic error 0x11 and DynamicGraphicError.
     */
    public static final String COMMAND_ACTION_TOUCH_UP_VALUE = "TouchUp";
    
    public static final int COMMAND_ACTION_TOUCH_DOWN = 0x10;
    public static final String COMMAND_ACTION_TOUCH_DOWN_VALUE = "TouchDown";
    
    public static final int COMMAND_ACTION_DYNAMIC_GRAPHIC_ERROR = 0x11;
    public static final String COMMAND_ACTION_DYNAMIC_GRAPHIC_ERROR_VALUE = "DynamicGraphicError";
    
    /**
     * Command type codes run 30, 31 and 32 for analog, digital and serial.
     */
    public static final int COMMAND_TYPE_ANALOG = 0x1E;
    public static final int COMMAND_TYPE_DIGITAL = 0x1F;
    public static final int COMMAND_TYPE_SERIAL = 0x20;
    
    public static final String COMMAND_PROPERTY_TEXT_VALUE = "Text";
    public static final String COMMAND_PROPERTY_STATE_VALUE = "State";
    
    
    /////////////////////////////////////////
    // State Style Text Alignment
    /////////////////////////////////////////
    public static final int TEXT_ALIGN_TOP_LEFT = 6;
    public static final int TEXT_ALIGN_TOP_CENTER = 7;
    public static final int TEXT_ALIGN_TOP_RIGHT = 8;
    public static final int TEXT_ALIGN_CENTER_LEFT = 9;
    public static final int TEXT_ALIGN_CENTER_CENTER = 10;
    public static final int TEXT_ALIGN_CENTER_RIGHT = 11;
    public static final int TEXT_ALIGN_BOTTOM_LEFT = 12;
    public static final int TEXT_ALIGN_BOTTOM_CENTER = 13;
    public static final int TEXT_ALIGN_BOTTOM_RIGHT = 14;
    
    /////////////////////////////////////////
    // Slider Layout direction
    /////////////////////////////////////////
    public static final int SLIDER_DIRECTION_LEFT_TO_RIGHT = 0;
    public static final int SLIDER_DIRECTION_RIGHT_TO_LEFT = 1;
    public static final int SLIDER_DIRECTION_BOTTOM_TO_TOP = 2;
    public static final int SLIDER_DIRECTION_TOP_TO_BOTTOM = 3;
    
    /////////////////////////////////////////
    // Scroll orientation
    /////////////////////////////////////////
    public static final int SCROLL_ORIENTATION_VERTICAL = 0;
    public static final int SCROLL_ORIENTATION_HORIZONTAL = 1;
    
    /////////////////////////////////////////
    // Slider's format type
    /////////////////////////////////////////
    public static final int SLIDER_FORMAT_TYPE_LINE_0 = 0;
    public static final int SLIDER_FORMAT_TYPE_LINE_1 = 1;
    public static final int SLIDER_FORMAT_TYPE_BAR = 2;
    
    
    /////////////////////////////////////////
    // Gauge's style
    /////////////////////////////////////////
    public static final int 	STATE_STYLE_2D        = 0;
	public static final int 	STATE_STYLE_3D        = 1;
	public static final int 	STATE_STYLE_SHADED    = 2;
	
	/**
	 * Frame styles continue from the state styles at 3 to 5, so no frame style value equals a
	 * state style value (0 to 2).
	 */
	public static final int FRAME_STYLE_2D = 3;
	public static final int FRAME_STYLE_NEON = 4;
	public static final int FRAME_STYLE_RAISED = 5;
	
	
	public static final int GRAPHIC_FILL_MODE_ASPECTFILL = 2;
	public static final int GRAPHIC_FILL_MODE_TILE = 3;
	
	/////////////////////////////////////////////
	// Built-in graphics  
	/////////////////////////////////////////////
	public static final String PHONE_BUILT_IN_GRAPHIC_PREFIX = "phone_";
	public static final String TABLET_BUILT_IN_GRAPHIC_PREFIX = "tablet_";
	
	
	/**
	 * NO_MODE, like NO_STATE, uses -1 to mark that no value is set.
	 */
	public static final int NO_MODE = -1;

    /**
     * These lowercase strings match what String.valueOf gives for a boolean, so the two compare
     * equal.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    
}
