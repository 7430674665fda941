package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Predicate;

/** Looks views up in the tests' view trees. */
public final class Views {
    private Views() {
    }

    /** The first view of the type under view, depth first, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(first(view, type::isInstance));
    }

    /** The first text view under view that shows text, depth first, or null. */
    public static View findText(View view, String text) {
        return first(view, found -> found instanceof TextView && text.contentEquals(((TextView) found).getText()));
    }

    private static View first(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }
}
