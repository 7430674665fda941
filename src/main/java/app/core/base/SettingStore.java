package app.core.base;

import com.meituan.robust.ChangeQuickRedirect;

/** One setting's value with the default that a logout resets it to. */
public class SettingStore<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final T defaultValue;
    private T value;

    public SettingStore(T defaultValue) {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
