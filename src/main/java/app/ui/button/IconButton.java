/*
 * Builds a button view from an inflated layout holding an icon and a label, then paints
 * background, text color and icon tint from the current style and theme. The constructor inflates,
 * looks up both child views and calls applyStyle, which picks the solid or border painter. Each
 * painter uses light resources when theme is 0 and dark ones otherwise, and tints the icon only
 * when iconResId differs from -1. Changing style, theme or iconResId later takes effect only after
 * applyStyle runs again.
 */
package app.ui.button;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.dmt.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.icon.tint.IconTinter;

/**
 * Button with an icon and a text label, drawn in a solid or a border style.
 */
public class IconButton extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public
    ImageView iconView;

    public
    TextView titleView;

    /**
     * The int is copied once at construction, so later changes to the stored mode are not seen by
     * this view.
     */
    public int theme = app.ui.theme.mode.ThemeModeStore.Current.colorMode;

    public
    ButtonStyle style = ButtonStyle.SOLID;
    /**
     * -1 means no icon resource; both painters skip tinting in that case.
     */
    public
    int iconResId = -1;

    public IconButton(Context context) {
        super(context, null, 0);
        // If the patch hook handles the constructor, inflation and styling are skipped and
        // iconView and titleView stay null.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 3386).isSupported) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_icon_button, this, true);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_text);

            applyStyle();
        }
    }

    public final void applySolidStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3383).isSupported) {
            return;
        }
        if (theme == 0) {
            setBackgroundResource(R.drawable.uikit_bg_default_button_solid_light);
        } else {
            setBackgroundResource(R.drawable.uikit_bg_default_button_solid_dark);
        }

        titleView.setTextColor(getContext().getResources().getColor(R.color.uikit_const_tInverse));
        if (iconResId != -1) {
            IconTinter.tint(getContext(), iconView, iconResId, R.color.uikit_const_tInverse);
        }
    }

    public final void applyBorderStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3387).isSupported) {
            return;
        }
        if (theme == 0) {
            setBackgroundResource(R.drawable.uikit_bg_default_button_border_light);
            titleView.setTextColor(getContext().getResources().getColor(R.color.uikit_reverse_tPrimary_light));
            if (iconResId != -1) {
                IconTinter.tint(getContext(), iconView, iconResId, R.color.uikit_reverse_tPrimary_light);
            }
        } else {
            setBackgroundResource(R.drawable.uikit_bg_default_button_border_dark);
            titleView.setTextColor(getContext().getResources().getColor(R.color.uikit_reverse_tPrimary_dark));
            if (iconResId != -1) {
                IconTinter.tint(getContext(), iconView, iconResId, R.color.uikit_reverse_tPrimary_dark);
            }
        }
    }

    public final void applyStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3382).isSupported) {
            return;
        }
        if (style == ButtonStyle.SOLID) {
            applySolidStyle();
        } else {
            applyBorderStyle();
        }
    }
}
