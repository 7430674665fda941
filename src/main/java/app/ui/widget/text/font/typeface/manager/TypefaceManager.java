package app.ui.widget.text.font.typeface.manager;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's typefaces by name, each made once: "bold" and "medium" are the bold
 * system face, any other name the regular one.
 */
public class TypefaceManager {
    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            boolean bold = "bold".equals(name) || "medium".equals(name);
            typeface = Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
