/*
 * Holds the int IDs of interpolator resources for Android's resource and animation APIs. Type byte
 * 0x0d keeps them apart from the integer IDs, which use 0x0c.
 */
package com.ss.android.ugc.aweme;

public final class R$interpolator {
	public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0000;

	public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0001;

	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0002;

	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0003;

	public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0004;

	public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0005;

	public static final int fast_out_slow_in = 0x7f0d0006;

	public static final int mtrl_fast_out_linear_in = 0x7f0d0007;

	public static final int mtrl_fast_out_slow_in = 0x7f0d0008;

	public static final int mtrl_linear = 0x7f0d0009;

	/**
	 * Entries run from 0x0000 to 0x000a, eleven in all, in alphabetical name order.
	 */
	public static final int mtrl_linear_out_slow_in = 0x7f0d000a;

}
