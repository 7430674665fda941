package app.ui.icon.tint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Shows an icon drawn in a colour from the resources.
 */
public final class IconTinter {
    private IconTinter() {
    }

    public static void tint(Context context, ImageView imageView, int iconResId, int colorResId) {
        Drawable icon = ContextCompat.getDrawable(context, iconResId);
        if (icon == null) {
            return;
        }
        icon = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(icon, ContextCompat.getColor(context, colorResId));
        imageView.setImageDrawable(icon);
    }
}
