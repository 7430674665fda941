/*
 * The obfuscated name of Fresco's ScalingUtils.ScaleType (outside code): each constant is a real
 * scale type, as its users' matrices show (a fits both axes, c fits centred, e centres unscaled,
 * g crops centred), the others in Fresco's order between them.
 */
package d.i.f.e;

import com.facebook.drawee.drawable.ScalingUtils;

public interface r extends ScalingUtils.ScaleType {
    r a = of(ScalingUtils.ScaleType.FIT_XY);
    r b = of(ScalingUtils.ScaleType.FIT_START);
    r c = of(ScalingUtils.ScaleType.FIT_CENTER);
    r d = of(ScalingUtils.ScaleType.FIT_END);
    r e = of(ScalingUtils.ScaleType.CENTER);
    r f = of(ScalingUtils.ScaleType.CENTER_INSIDE);
    r g = of(ScalingUtils.ScaleType.CENTER_CROP);
    r h = of(ScalingUtils.ScaleType.FOCUS_CROP);

    static r of(ScalingUtils.ScaleType type) {
        return type::getTransform;
    }
}
