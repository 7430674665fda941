/*
 * Declares the contract a logging consumer uses to pull playback metrics from a source object,
 * with the keys and the reads kept in one interface. Two integer key sets are defined:
 * LOGGER_KEY_* names playback events and LOGGER_VALUE_* names individual measurements. Scalar
 * values are read one key at a time through the typed getters, while grouped data comes back as
 * whole maps, a string or a list. The interface fixes no call order and holds no state; every
 * result comes from the implementing class.
 */
package com.ss.ttvideoengine.log;

import java.util.ArrayList;
import java.util.Map;

public interface EventLoggerSource {
    /**
     * Event keys run 0 to 6 with no gaps, mostly in start/end pairs, with FIRST_FRAME_CALLBACK
     * standing alone. They share numbers with the value keys below, so 0 is both BUFFERING_START
     * and LOGGER_VALUE_CODEC_TYPE; a key only has meaning together with the method it is passed
     * to.
     */
    public static final int LOGGER_KEY_BUFFERING_START = 0;
    public static final int LOGGER_KEY_BUFFERING_END = 1;
    public static final int LOGGER_KEY_FIRST_FRAME_CALLBACK = 2;
    public static final int LOGGER_KEY_OUTSYNC_START = 3;
    public static final int LOGGER_KEY_OUTSYNC_END = 4;
    public static final int LOGGER_KEY_NO_RENDER_START = 5;
    public static final int LOGGER_KEY_NO_RENDER_END = 6;

    /**
     * Value keys are the selectors for the getLogValue* reads. The numbering has holes: no
     * constant here takes 6, 8, 9, 28, 50, 93, 97 or 98, so the keys cannot be treated as a dense
     * range or used directly as array indexes.
     */
    public static final int LOGGER_VALUE_CODEC_TYPE = 0;
    public static final int LOGGER_VALUE_RENDER_TYPE = 1;
    public static final int LOGGER_VALUE_PLAYER_INFO = 2;
    public static final int LOGGER_VALUE_API_STRING = 3;
    public static final int LOGGER_VALUE_NET_CLIENT = 4;
    public static final int LOGGER_VALUE_INTERNAL_IP = 5;
    /**
     * The value sequence jumps from 5 to 7 here and again from 7 to 10, so 6, 8 and 9 are not
     * assigned to any value key.
     */
    public static final int LOGGER_VALUE_DNS_TIME = 7;
    public static final int LOGGER_VALUE_TRANS_CONNECT_TIME = 10;
    public static final int LOGGER_VALUE_TRANS_FIRST_PACKET_TIME = 11;
    public static final int LOGGER_VALUE_RECEIVE_FIRST_VIDEO_FRAME_TIME = 12;
    public static final int LOGGER_VALUE_RECEIVE_FIRST_AUDIO_FRAME_TIME = 13;
    public static final int LOGGER_VALUE_DECODE_FIRST_VIDEO_FRAME_TIME = 14;
    public static final int LOGGER_VALUE_DECODE_FIRST_AUDIO_FRAME_TIME = 15;
    public static final int LOGGER_VALUE_AUDIO_DEVICE_OPEN_TIME = 16;
    public static final int LOGGER_VALUE_VIDEO_DEVICE_OPEN_TIME = 17;
    public static final int LOGGER_VALUE_AUDIO_DEVICE_OPENED_TIME = 18;
    public static final int LOGGER_VALUE_VIDEO_DEVICE_OPENED_TIME = 19;
    public static final int LOGGER_VALUE_P2P_LOAD_INFO = 20;
    public static final int LOGGER_VALUE_PLAYBACK_STATE = 21;
    public static final int LOGGER_VALUE_LOAD_STATE = 22;
    public static final int LOGGER_VALUE_ENGINE_STATE = 23;
    public static final int LOGGER_VALUE_VIDEO_CODEC_NAME = 24;
    public static final int LOGGER_VALUE_AUDIO_CODEC_NAME = 25;
    public static final int LOGGER_VALUE_CURRENT_VOLUME = 26;
    public static final int LOGGER_VALUE_IS_MUTE = 27;
    /**
     * No value key takes 28; the sequence goes from 27 straight to 29.
     */
    public static final int LOGGER_VALUE_AUTH = 29;
    public static final int LOGGER_VALUE_API_VERSION = 30;
    public static final int LOGGER_VALUE_CHIP_BOARD = 31;
    public static final int LOGGER_VALUE_CHIP_HARDWARE = 32;
    public static final int LOGGER_VALUE_LOADER_TYPE = 33;
    public static final int LOGGER_VALUE_PREFER_NEAREST_SAMPLE = 34;
    public static final int LOGGER_VALUE_PREFER_NETWORK_TIMEOUT = 35;
    public static final int LOGGER_VALUE_DISABLE_SHORT_SEEK = 36;
    public static final int LOGGER_VALUE_MDL_VERSION_INFO = 37;
    public static final int LOGGER_VALUE_PLAY_PREPARED_TIME = 38;
    public static final int LOGGER_VALUE_PLAY_STARTED_TIME = 39;
    public static final int LOGGER_VALUE_PLAY_TIME = 40;
    public static final int LOGGER_VALUE_VV_TIME = 41;
    public static final int LOGGER_VALUE_VIDEO_DECODER_ERROR = 42;
    public static final int LOGGER_VALUE_AUDIO_DECODER_ERROR = 43;
    public static final int LOGGER_VALUE_VIDEO_RENDER_ERROR = 44;
    public static final int LOGGER_VALUE_CLOCK_DIFF = 45;
    public static final int LOGGER_VALUE_EXTRA_INFO = 46;
    public static final int LOGGER_VALUE_SOURCE_TYPE = 47;
    public static final int LOGGER_VALUE_LEAVE_TIME = 48;
    public static final int LOGGER_VALUE_FORMAT_TYPE = 49;
    /**
     * No value key takes 50; the sequence goes from 49 straight to 51.
     */
    public static final int LOGGER_VALUE_AUDIO_DNS_TIME = 51;
    public static final int LOGGER_VALUE_AUDIO_TRANS_CONNECT_TIME = 52;
    public static final int LOGGER_VALUE_AUDIO_TRANS_FIRST_PACKET_TIME = 53;
    public static final int LOGGER_VALUE_VIDEO_AUDIO_POSITION_GAP = 54;
    public static final int LOGGER_VALUE_BUFS_WHEN_BUFFER_START = 55;
    public static final int LOGGER_VALUE_DOWNLOAD_BYTES = 56;
    public static final int LOGGER_VALUE_MOOV_POS = 57;
    public static final int LOGGER_VALUE_MDAT_POS = 58;
    public static final int LOGGER_VALUE_FIRST_RANGE_SIZE = 59;
    public static final int LOGGER_VALUE_NET_SPEED_LEVEL = 60;
    public static final int LOGGER_VALUE_CORE_VOLUME = 61;
    public static final int LOGGER_VALUE_MODEL_VERSION = 62;
    public static final int LOGGER_VALUE_VIDEO_CODEC_PROFILE = 63;
    public static final int LOGGER_VALUE_AUDIO_CODEC_PROFILE = 64;
    public static final int LOGGER_VALUE_FILE_FORMAT = 65;
    public static final int LOGGER_VALUE_FILE_SIZE = 66;
    public static final int LOGGER_VALUE_CURRENT_POSITION = 67;
    public static final int LOGGER_VALUE_VIDEO_BUF_LENGTH = 68;
    public static final int LOGGER_VALUE_ABR_VIDEO_DOWNLOAD_BITRATE = 69;
    public static final int LOGGER_VALUE_VIDEO_DOWNLOAD_BYTES = 70;
    public static final int LOGGER_VALUE_AUDIO_DOWNLOAD_BYTES = 71;
    public static final int LOGGER_VALUE_VIDEO_TOTAL_CACHED_LEN = 72;
    public static final int LOGGER_VALUE_AUDIO_TOTAL_CACHED_LEN = 73;
    public static final int LOGGER_VALUE_RTT_LEVEL = 74;
    public static final int LOGGER_VALUE_BITRATE = 75;
    public static final int LOGGER_VALUE_DEFINITION_STR = 76;
    public static final int LOGGER_VALUE_VIDEO_HW_ERR_REASON = 77;
    public static final int LOGGER_VALUE_AV_PTS_DIFF_LIST = 78;
    public static final int LOGGER_VALUE_VIDEO_OUTLET_DROP_COUNT_ONCE = 79;
    public static final int LOGGER_VALUE_VIDEO_DEC_OUTPUT_FPS_LIST = 80;
    public static final int LOGGER_VALUE_AUDIO_EFFECT_TYPE = 81;
    public static final int LOGGER_VALUE_CONTAINER_FPS = 82;
    public static final int LOGGER_VALUE_VIDEO_OUTPUT_FPS = 83;
    public static final int LOGGER_VALUE_VIDEO_DECODER_FPS = 84;
    public static final int LOGGER_VALUE_DNS_CUSTOM_TYPE = 85;
    public static final int LOGGER_VALUE_PLAYER_SESSION_ID = 86;
    public static final int LOGGER_VALUE_IS_VIEW_HIDDEN = 87;
    public static final int LOGGER_VALUE_RADIO_MODE = 88;
    public static final int LOGGER_VALUE_HEADSET_WIRED = 89;
    public static final int LOGGER_VALUE_HEADSET_WIRELESS = 90;
    public static final int LOGGER_VALUE_LAST_AV_SWITCH_TIME = 91;
    public static final int LOGGER_VALUE_LAST_RESOLUTION_SWITCH_TIME = 92;
    /**
     * No value key takes 93; the sequence goes from 92 straight to 94.
     */
    public static final int LOGGER_VALUE_IS_BACKGROUND = 94;
    public static final int LOGGER_VALUE_LAST_FOREBACK_SWITCH_TIME = 95;
    public static final int LOGGER_VALUE_OUTSYNC_MAX_DIFF = 96;
    /**
     * No value key takes 97 or 98; the sequence goes from 96 straight to 99, and from here to 114
     * it has no further holes.
     */
    public static final int LOGGER_VALUE_RTT_MS = 99;
    public static final int LOGGER_VALUE_TEXTURE_RENDER_ERROR = 100;
    public static final int LOGGER_VALUE_NNSR = 101;
    public static final int LOGGER_VALUE_ABRV = 102;
    public static final int LOGGER_VALUE_MAX_BUFFER_LEN = 103;
    public static final int LOGGER_VALUE_AUDIO_BUFFER_LEN = 104;
    public static final int LOGGER_VALUE_VIDEO_BUFFER_LEN = 105;
    public static final int LOGGER_VALUE_ABR_SWITCH_2NEW = 106;
    public static final int LOGGER_VALUE_ABR_SWITCH_DELAY_TIME = 107;
    public static final int LOGGER_VALUE_ABR_SWITCH_WASTE_BYTE = 108;
    public static final int LOGGER_VALUE_ABR_SWITCH_REASON = 109;
    //渲染错误无视频流
    public static final int LOGGER_VALUE_RENDER_ERROR_NO_VIDEO = 110;
    //芯片新值
    public static final int LOGGER_VALUE_CHIP_HARDWARE_NEW = 111;
    //上次setSurface(null)返回的当前系统时间
    public static final int LOGGER_VALUE_LAST_SETSURFACENULL_TIME = 112;
    public static final int LOGGER_VALUE_SETVALIDSURFACETIMEOUT_FLAG = 113;
    /**
     * Highest value key declared. Because the value and event sets already overlap at 0 to 6, a
     * new constant only has to stay distinct within its own set, but a number reused inside one
     * set would make two names select the same value.
     */
    public static final int LOGGER_VALUE_GET_NETWORK_CONNECT_COUNT = 114;


    /**
     * Version details come back as string pairs whose key names are chosen by the implementation,
     * not by the integer constants above.
     */
    Map<String, String> versionInfo();

    /**
     * Byte counts come back as Long values under string names, apart from the int-keyed reads such
     * as LOGGER_VALUE_DOWNLOAD_BYTES.
     */
    Map<String, Long> bytesInfo();

    /**
     * Values are typed as Object, so callers must check or cast each entry before use.
     */
    Map<String, Object> batteryInfo();

    /**
     * Nothing here ties a key to one of the four typed getters; which getter serves which key, and
     * what a getter returns for a key it does not serve, are left to the implementation.
     */
    int getLogValueInt(int key);

    float getLogValueFloat(int key);

    long getLogValueLong(int key);

    String getLogValueStr(int key);

    /**
     * Unlike the getters, this passes data in with a key; the Map is a raw type, so its entries
     * are not type-checked at compile time.
     */
    void onInfo(int key, Map option);

    String getMediaLoaderInfo();

    /**
     * Returns a raw ArrayList, so the element type is not declared here and callers must cast each
     * element.
     */
    ArrayList forebackSwitchList();
}
