/*
 * Defines device attribute codes as int constants, plus one query over them. The codes group by
 * value: single-byte values for basic actions and events, 0x101–0x14A for extended actions,
 * 0xB000–0xB410 for INFO_ codes, 0xF200–0xF500 for STT_ codes, and 0xFF00–0xFF12 for generic ones.
 * Because they are plain ints, there is no type check, and any int may be passed where a code is
 * expected. isEventAttrs is the only logic, and its result depends only on its argument.
 */
package rogo.iot.module.platform.define;

/**
 * Indexed families count up from a base: INFO_NETWORK_CONNECTIVITY_1 to _4 are 0xB010–0xB013, and
 * INFO_ACCESSORY_USB_DEVICE_1 to _4 are 0xB400–0xB403, so entry k is base + k − 1. Each _N code
 * sits at base + 0xF, giving 0xB01F and 0xB40F.
 */
public class IoTAttribute {
    /**
     * There are no fields to set; all members are static and used through the class.
     */
    public IoTAttribute() {

    }

    /**
     * Zero is also Java's default int value, so an unassigned attribute field reads as NONE.
     */
    public static final int NONE = 0x00;
    /**
     * 0x01–0x04 are consecutive; 0x05–0x08 are not defined here, and EVT_BATTERY takes 0x09.
     */
    public static final int ACT_ONOFF  = 0x01;
    public static final int ACT_OPEN_CLOSE  = 0x02;
    public static final int ACT_LOCK_UNLOCK  = 0x03;
    public static final int ACT_START_STOP  = 0x04;

    public static final int EVT_BATTERY  = 0x09;

    /**
     * 0x11–0x17 form one consecutive run, and the next defined code is 0x1C.
     */
    public static final int ACT_MODE = 0x11;
    public static final int ACT_FAN_SWING = 0x12;
    public static final int ACT_FAN_SPEED = 0x13;
    public static final int ACT_TEMP_SET = 0x14;//Nhiệt độ đặt ra
    public static final int ACT_AUDIO_STREAMING = 0x15;
    public static final int ACT_VIDEO_STREAMING = 0x16;
    public static final int ACT_CALLING = 0x17;
    /**
     * Được điều chỉnh qua đèn
     */
    public static final int ACT_BRIGHTNESS  = 0x1C;
    /**
     * Sits between ACT_BRIGHTNESS at 0x1C and ACT_BRIGHTNESS_KELVIN at 0x1E, whose name combines
     * the two.
     */
    public static final int ACT_KELVIN  = 0x1D;
    public static final int ACT_BRIGHTNESS_KELVIN  = 0x1E;
    /**
     * The colour codes continue the run at 0x1F, 0x20 and 0x21; 0x22 and 0x23 are unused before
     * ACT_LEVEL.
     */
    public static final int ACT_COLOR_HSV  = 0x1F;
    public static final int ACT_COLOR_HSL  = 0x20;
    public static final int ACT_COLOR_HSV_CHANNEL = 0x21;
    /**
     * Despite the ACT_ prefix, isEventAttrs returns true for this code, as it does for ACT_ONOFF
     * and ACT_LOCK_UNLOCK.
     */
    public static final int ACT_LEVEL = 0x24;

    /**
     * Sự kiện độ ẩm
     */
    public static final int EVT_HUMID  = 0x30;
    /**
     * Sự kiện nhiệt độ
     */
    public static final int EVT_TEMP  = 0x31;
    /**
     * Sự kiện nhiệt độ và độ ẩm
     */
    public static final int EVT_TEMP_HUMID = 0x32;
    /**
     * 0x30–0x38 run without gaps; of these, only EVT_SMOKE at 0x37 is not accepted by
     * isEventAttrs.
     */
    public static final int EVT_OPEN_CLOSE = 0x33;
    /**
     * Sự kiện phát hiện chuyển động kèm sự kiện ánh sáng
     */
    public static final int EVT_MOTION_LUX = 0x34;
    /**
     * Sự kiện phát hiện chuyển động
     */
    public static final int EVT_MOTION = 0x35;

    /**
     * Sự kiện ánh sáng
     */
    public static final int EVT_LUX  = 0x36;
    public static final int EVT_SMOKE = 0x37;
    public static final int EVT_WALL_MOUNTED = 0x38;
    /**
     * isEventAttrs counts 0x3C and 0x3D as events, but not 0x3E through 0x41 below.
     */
    public static final int EVT_BUTTON_PRESS = 0x3C;
    public static final int EVT_KNOB = 0x3D;
    public static final int EVT_LEVEL = 0x3E;
    public static final int EVT_TEST_ALARM  = 0x3F;
    public static final int EVT_HEAT_ALARM = 0x40;
    public static final int EVT_FIRE_ALARM  = 0x41;


    /**
     * Neither presence code is in isEventAttrs, so it returns false for 0x46 and 0x47.
     */
    public static final  int EVT_PRESENCE  = 0x46;
    public static final  int EVT_PRESENCE_MULTI_ZONE  = 0x47;



    /**
     * isEventAttrs returns false for 0x50, as it does for every code from 0x3E upward.
     */
    public static final int EVT_POWER_SOURCE  = 0x50;

    /**
     * Character of IR device that support Remote for control other devices
     */
    public static final int IR  = 0x51;
    /**
     * IR, ACT_IR_KEY and ACT_IR_RAW take the consecutive values 0x51–0x53.
     */
    public static final int ACT_IR_KEY  = 0x52;
    public static final int ACT_IR_RAW = 0x53;

        //
        // Summary:
        //     Online event.
    public static final int EVT_ONLINE_STATUS  = 0x80;


        //
        // Summary:
        //     Air conditioner
    public static final int ACT_AC  = 0x101;
        //
        // Summary:
        //     Extra command, ví dụ như On/Off Sleep mode,...
    public static final int AC_EXTRA  = 0x103;
        //
        // Summary:
        //     Set Alarm
    public static final int ACT_ALARM  = 0x104;


        /**
         * Action reverse On/Off
         */
    public static final int ACT_REVERSE_ONOFF  = 0x136;

        /**
         * 0x136–0x13A are consecutive: ACT_REVERSE_ONOFF, then the four sync codes.
         */
        public static final int ACT_SYNC_ONOFF_NORMAL  = 0x137;
        public static final int ACT_SYNC_ONOFF_REVERSING  = 0x138;
        public static final int ACT_SYNC_ONOFF_STAIR_SWITCH  = 0x139;

        public static final int ACT_SYNC_ONOFF_NO_TRIGGER  = 0x13A;

    /**
     * Up and down codes come in pairs, where up is even and down is up + 1, from 0x140/0x141
     * through ACT_UP_OTHER_ATTR at 0x148 and ACT_DOWN_OTHER_ATTR at 0x149.
     */
    public static final int ACT_BRIGHTNESS_UP = 0x140;
    public static final int ACT_BRIGHTNESS_DOWN = 0x141;

    public static final int ACT_KELVIN_WARM_UP = 0x142;
    public static final int ACT_KELVIN_WARM_DOWN = 0x143;

    public static final int ACT_COLOR_HSV_CHANNEL_UP  = 0x144;
    public static final int ACT_COLOR_HSV_CHANNEL_DOWN  = 0x145;

    public static final int ACT_TEMP_UP = 0x146;
    public static final int ACT_TEMP_DOWN = 0x147;

        //
        // Summary:
        //     Update other attribute (up)
    public static final int ACT_UP_OTHER_ATTR  = 0x148;
        //
        // Summary:
        //     Update other attribute (down)
    public static final int ACT_DOWN_OTHER_ATTR  = 0x149;

        //
        // Summary:
        //     [Deprecated] Push notification control.
    public static final int ACT_PUSH_NOTIFICATION_DEPRECATED  = 0x14A;

    // Info
        //
        // Summary:
        //     OS Version
    public static final int INFO_OS_VER  = 0xB000;
        //
        // Summary:
        //     FW Version
    public static final int INFO_FW_VER  = 0xB001;

        //
        // Summary:
        //     HW Version
    public static final int INFO_HW_VER  = 0xB002;
        //
        // Summary:
        //     Development features. For example: Wi-Fi, Bluetooth Mesh, ZigBee, ...
    public static final int INFO_DEV_FEATURES  = 0xB005;
        //
        // Summary:
        //     Development memory such as Heap memory, Flash memory, Read only memory ...
    public static final int INFO_DEV_MEMORY_STATUS  = 0xB006;
        //
        // Summary:
        //     GPIO information
    public static final int INFO_DEV_GPIO  = 0xB007;
        //
        // Summary:
        //     Advertising device's name.
    public static final int INFO_NAME  = 0xB009;
        //
        // Summary:
        //     Generic Network connectivity connected #1
    public static final int INFO_NETWORK_CONNECTIVITY_1  = 0xB010;
        //
        // Summary:
        //     Generic Network connectivity connected #2
    public static final int INFO_NETWORK_CONNECTIVITY_2  = 0xB011;
        //
        // Summary:
        //     Generic Network connectivity connected #3
    public static final int INFO_NETWORK_CONNECTIVITY_3  = 0xB012;
        //
        // Summary:
        //     Generic Network connectivity connected #4
    public static final int INFO_NETWORK_CONNECTIVITY_4  = 0xB013;
        //
        // Summary:
        //     Generic Network connectivity connected #N
    public static final int INFO_NETWORK_CONNECTIVITY_N  = 0xB01F;
        //
        // Summary:
        //     Network status
    public static final int INFO_NETWORK_SOFTAP  = 0xB02F;

        //
        // Summary:
        //     Generic channel.
    public static final int INFO_NETWORK_GENERIC_CHANNEL  = 0xB0FE;
        //
        // Summary:
        //     Zigbee channel.
    public static final int INFO_NETWORK_ZIGBEE_CHANNEL  = 0xB0FF;
        //
        // Summary:
        //     RF channel.
    public static final int INFO_NETWORK_RF_CHANNEL  = 0xB100;

        //
        // Summary:
        //     Generic signal strength.
    public static final int INFO_NETWORK_GENERIC_SIGNAL_STRENGTH  = 0xB110;
        //
        // Summary:
        //     Zigbee signal strength.
    public static final int INFO_NETWORK_ZIGBEE_SIGNAL_STRENGTH  = 0xB111;
        //
        // Summary:
        //     RF signal strength.
    public static final int INFO_NETWORK_RF_SIGNAL_STRENGTH  = 0xB112;


        //
        // Summary:
        //     Media playback status
    public static final int INFO_MEDIA_PLAYBACK_STATUS  = 0xB1A0;
        //
        // Summary:
        //     Airplay service playback status
    public static final int INFO_MEDIA_AIRPLAY_SERVICE  = 0xB1B0;
        //
        // Summary:
        //     Spotify service playback status
    public static final int INFO_MEDIA_SPOTIFY_SERVICE  = 0xB1B1;

        //
        // Summary:
        //     USB Device #1
    public static final int INFO_ACCESSORY_USB_DEVICE_1  = 0xB400;
        //
        // Summary:
        //     USB Device #2
    public static final int INFO_ACCESSORY_USB_DEVICE_2  = 0xB401;
        //
        // Summary:
        //     USB Device #3
    public static final int INFO_ACCESSORY_USB_DEVICE_3  = 0xB402;
        //
        // Summary:
        //     USB Device #4
    public static final int INFO_ACCESSORY_USB_DEVICE_4  = 0xB403;
        //
        // Summary:
        //     USB Device #N
    public static final int INFO_ACCESSORY_USB_DEVICE_N  = 0xB40F;


        //
        // Summary:
        //     Current issue.
    public static final int INFO_CURRENT_ISSUES_STATUS  = 0xB410;

        //
        // Summary:
        //     Change door lock button
    public static final int STT_LOCK_BUTTON  = 0xF200;
        //
        // Summary:
        //     Motion Detection Sensitive
    public static final int STT_MOTION_SENSITIVE  = 0xF201;
        //
        // Summary:
        //     Motion Detect Interval
    public static final int STT_MOTION_DETECT_INTERVAL  = 0xF202;
        //
        // Summary:
        //     Presence Detection Sensitive (Multi-zone)
    public static final int STT_PRESENCE_MULTI_ZONE_SENSITIVE  = 0xF210;

        /**
         * Working parameters
         */
    public static final int STT_WORKING_PARAMS  = 0xF220;
        /**
         * Cài đặt thông báo
         */
    public static final int STT_NOTIFICATION  = 0xF400;
        //
        // Summary:
        //     Equlizer Setting
    public static final int STT_EQUALIZER  = 0xF500;


    /**
     * Codes from 0x100 upward need two bytes. The highest, 0xFF12, fits in an unsigned 16-bit
     * field, but a Java short holding 0xB000 or above is negative, so such values need & 0xFFFF
     * when widened to int.
     */
    public static final int ACT_GENERIC_ENUM  = 0xFF00;

        /**
         * Thông tin
         */
    public static final int EVT_GENERIC_BOOLEAN  = 0xFF10;
    /**
     * The generic event codes run 0xFF10, 0xFF11, 0xFF12; ACT_GENERIC_ENUM at 0xFF00 is the only
     * generic action.
     */
    public static final int EVT_GENERIC_ENUM  = 0xFF11;
    public static final int EVT_GENERIC_NUMBER  = 0xFF12;



    /**
     * A fixed membership test that returns true only for the fourteen codes listed: 0x31 gives
     * true, while 0x37, 0x46 and an undefined value such as 0x05 give false.
     */
    public static boolean isEventAttrs(int attrs) {
        switch (attrs) {
            // All cases fall through to the single return true, so adding a code means adding one
            // case label above it.
            case ACT_ONOFF:
            case ACT_LOCK_UNLOCK:
            case EVT_BATTERY:
            case ACT_LEVEL:
            case EVT_HUMID:
            case EVT_TEMP:
            case EVT_TEMP_HUMID:
            case EVT_OPEN_CLOSE:
            case EVT_MOTION_LUX:
            case EVT_MOTION:
            case EVT_LUX:
            case EVT_WALL_MOUNTED:
            case EVT_BUTTON_PRESS:
            case EVT_KNOB:
                return true;
            // Covers every other int, including negatives and codes that are defined in this class
            // but left out above.
            default:
                return false;
        }
        
        
    }

}
