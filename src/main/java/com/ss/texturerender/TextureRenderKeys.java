/*
 * Holds the string keys and integer codes that the texture renderer uses to name parameters,
 * select options, report errors and pick effect types. It has no methods and no mutable state, and
 * every member is a public static final constant. Because each one is a compile-time constant,
 * Java copies its value into any class that reads it, so changing a value means recompiling those
 * classes too. Codes from different groups reuse the same integers, so a number only has meaning
 * together with the call or field that carries it.
 */
package com.ss.texturerender;

public class TextureRenderKeys {

  /**
   * Keys for super-resolution setup. Lookups match these strings exactly as spelled, so changing a
   * value breaks any reader that uses the literal.
   */
  public final static String KEY_SR_IS_MALI_SYNC = "srIsMaliSync";
  public final static String KEY_SR_ALG_TYPE = "srAlgType";
  public final static String KEY_SR_ALG_MAX_SIZE_WIDTH = "srMaxSizeWidth";
  public final static String KEY_SR_ALG_MAX_SIZE_HEIGHT = "srMaxSizeHeight";
  public final static String KEY_KERNEL_BIN_PATH = "kernelBinPath";
  public final static String KEY_MODULE_NAME = "moduleName";
  public final static String KEY_OCL_MODLE_NAME = "oclModleName";
  public final static String KEY_DSP_MODLE_NAME = "dspModleName";



  /**
   * Keys with the KEY_IS_ prefix use lower_snake_case values, unlike the camelCase keys above. A
   * new key must use the exact string its reader expects rather than follow either style.
   */
  public final static String KEY_IS_EFFECT_TYPE = "effect_type";
  public final static String KEY_IS_EFFECT_ORDER = "effect_order";
  public final static String KEY_IS_TEXTURE_TYPE = "texture_type";
  public final static String KEY_IS_REUSE_BUFFER = "reuse_buffer";
  public final static String KEY_IS_MAX_WIDTH = "max_width";
  public final static String KEY_IS_MAX_HEIGHT = "max_height";
  public final static String KEY_IS_HDR_TYPE = "hdr_type";
  public final static String KEY_IS_POWER_LEVEL = "power_level";

  public final static String KEY_IS_ACTION = "action";
  public final static String KEY_IS_ALPHA = "alpha";
  public final static String KEY_IS_INDEX = "index";
  public final static String KEY_IS_CALLBACK = "callback";

  public final static String KEY_IS_Y = "y";
  public final static String KEY_IS_X = "x";
  public final static String KEY_IS_WIDTH = "width";
  public final static String KEY_IS_HEIGHT = "height";
  public final static String KEY_IS_STRENGTH_FLOAT = "strength";
  public final static String KEY_IS_STRENGTH_MULTI_FLOAT = "strength_multi";
  public final static String KEY_IS_FLOAT_VALUE = "float_value";
  public final static String KEY_IS_INT_VALUE = "int_value";
  public final static String KEY_IS_LUT_BITMAP = "lut_bitmap";
  public final static String KEY_IS_LUT_BITMAP_MULTI = "lut_bitmap_multi";
  public final static String KEY_IS_USE_EFFECT = "use_effect";

  public final static String OVERLAY_MASTER_CLOCK = "master_clock";
  public final static String OVERLAY_MASTER_CLOCK_DIFF = "master_clock_diff";
  public final static String OVERLAY_UPDATE_FRAME_TIME = "update_frame_time";
  public final static String OVERLAY_RATIO = "overlay_ratio";



  /**
   * Only two status results exist: zero for success and -1 for failure.
   */
  public final static int TR_OK = 0;
  public final static int TR_FAIL = -1;

  public final static int TEXTURE_SIZE_PER_SURFACETEXTURE = 2;

  /**
   * The option codes in this and the later blocks cover each integer from 1 to 34 exactly once. A
   * new option therefore needs a value outside that range to avoid colliding with an existing one.
   */
  public final static int TEXTURE_OPTION_UPDATE_VIDEO_STATUS = 1;
  public final static int TEXTURE_OPTION_START_RENDER_CHECK = 33;
  public final static int TEXTURE_OPTION_ENABLE_RENDER_CHECK = 34;
  public final static int TEXTURE_OPTION_RELEASE_EFFECT = 32;
  public final static int TEXTURE_OPTION_OPEN_SR = 10;
  public final static int TEXTURE_OPTION_OPEN_SHARPEN = 18;
  public final static int TEXTURE_OPTION_TEXTURE_TYPE = 5;
  public final static int TEXTURE_OPTION_SYNC_UPDATE_SURFACE = 9;
  public final static int TEXTURE_OPTION_RENDER_HDR = 7;
  public final static int TEXTURE_OPTION_USING_SR = 6;
  public final static int TEXTURE_OPTION_USING_SHARPEN = 15;
  public final static int TEXTURE_OPTION_HDR_TYPE = 8;
  public final static int TEXTURE_OPTION_MAIN_SURFACE = 2;
  /**
   * HDR types are numbered 0 to 2, and 0 stands for none.
   */
  public final static int HDR_TYPE_NONE = 0;
  public final static int HDR_TYPE_PQ = 1;
  public final static int HDR_TYPE_HLG = 2;

  /**
   * Sharpen options
   *
   */
  public final static int TEXTURE_OPTION_SHARPEN_AMOUNT = 11;
  public final static int TEXTURE_OPTION_SHARPEN_OVER_RATIO = 12;
  public final static int TEXTURE_OPTION_SHARPEN_EDGE_WEIGHT_GAMMA = 13;
  public final static int TEXTURE_OPTION_SHARPEN_DIFF_IMG_SMOOTH_ENABLE = 14;
  public final static int TEXTURE_OPTION_SHARPEN_MODE = 16;
  public final static int TEXTURE_OPTION_SHARPEN_SCENE_MODE = 17;

  /**
   * Error codes
   *
   */
  public final static int ERROR_SR_INIT_FAIL = 1;
  public final static int ERROR_SR_EXE_FAIL = 2;
  public final static int ERROR_SHARPEN_INIT_ERROR = 3;
  public final static int ERROR_SHARPEN_EXE_ERROR = 4;
  public final static int ERROR_EGL_CREATE_EXCEPTION = 5;

  /**
   * Overlay options
   *
   */
  public final static int TEXTURE_OPTION_SET_OVERLAY_SYNC = 3;
  /**
   * This effect type sits among the overlay options but belongs with the TYPE_EFFECT_ values
   * below. Its value 1 equals TEXTURE_OPTION_UPDATE_VIDEO_STATUS; the two are separate number
   * spaces.
   */
  public final static int TYPE_EFFECT_SHARPEN = 1;
  public final static int TEXTURE_OPTION_SET_OVERLAY_RATIO = 4;

  public final static int TEXTURE_OPTION_INT_USE_EFFECT = 19;
  public final static int TEXTURE_OPTION_FLOAT_STRENGTH = 20;
  public final static int TEXTURE_OPTION_INIT_EFFECT = 21;
  public final static int TEXTURE_OPTION_UPDATE_IMAGE = 22;
  public final static int TEXTURE_OPTION_INT_OPEN_EFFECT = 23;
  public final static int TEXTURE_OPTION_STRING_VERSION = 24;
  public final static int TEXTURE_OPTION_INT_FORCE_DRAW = 25;



  public final static int TEXTURE_OPTION_FLOAT_ASPECT_RATIO = 27;
  public final static int TEXTURE_OPTION_INT_LAYOUT_MODE = 26;
  public final static int TEXTURE_OPTION_INT_CROP_PARAM = 28;
  public final static int TEXTURE_OPTION_INT_ROTATION_TYPE = 29;
  public final static int TEXTURE_OPTION_INT_MIRROR_HORIZONTAL = 30;
  public final static int TEXTURE_OPTION_INT_MIRROR_VERTICAL = 31;

  public final static int TYPE_EFFECT_LOOK_UP_TABLE_FILTER = 2;
  public final static int TYPE_EFFECT_OES_TO_2D_FILTER = 3;
  public final static int TYPE_EFFECT_HDR_TO_SDR_FILTER = 4;
  public final static int TYPE_EFFECT_SUPPER_RESOLUTION = 5;
  public final static int TYPE_EFFECT_EMPTY = 6;
  public final static int TYPE_EFFECT_DEFAULT = 7;
  public final static int TYPE_EFFECT_MATTING = 9;
  public final static int TYPE_EFFECT_GAUSSIAN_BLUR = 10;
  public final static int TYPE_EFFECT_CROP = 11;

  /**
   * Integer.MIN_VALUE, -2147483648, is below every other code in this class. It can therefore mark
   * an int parameter as unset without matching any option, state, layout or rotation value.
   */
  public final static int INT_EMPTY_VALUE = Integer.MIN_VALUE;

  public final static int PLUGIN_TYPE_TEXTURE_RENDER_LENS = 1;


  /**
   * Playback states run from 1 to 4, and none of them uses zero.
   */
  public final static int TEXTURE_STATE_PLAYING = 1;
  public final static int TEXTURE_STATE_PAUSING = 2;
  public final static int TEXTURE_STATE_STOP = 3;
  public final static int TEXTURE_STATE_BUFFERING = 4;
  public final static int FRAME_DATA_MASTER_CLOCK = 46;


  public final static int TEXTURE_LAYOUT_ASPECT_FIT = 0;
  public final static int TEXTURE_LAYOUT_TO_FILL = 1;
  public final static int TEXTURE_LAYOUT_ASPECT_FILL = 2;

  /**
   * Each rotation value equals its angle in degrees, so it can be used directly in angle
   * arithmetic. For example, 90 + 180 = 270 gives TEXTURE_OPTION_ROTATION_270, and 270 + 180 = 450
   * needs a modulo 360 to get back to 90.
   */
  public final static int TEXTURE_OPTION_ROTATION_0 = 0;
  public final static int TEXTURE_OPTION_ROTATION_90 = 90;
  public final static int TEXTURE_OPTION_ROTATION_180 = 180;
  public final static int TEXTURE_OPTION_ROTATION_270 = 270;

}
