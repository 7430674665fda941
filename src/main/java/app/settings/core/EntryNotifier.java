/*
 * Runnable that calls onSettingsUpdated with the stored settings on the listener held as the
 * entry's key; the entry's value is not read.
 */
package app.settings.core;

import app.settings.core.model.SettingsData;

import java.util.Map;

/**
 * 通知Settings监听者setting已更新
 */
public final class EntryNotifier implements Runnable {

    public final Map.Entry entry;
    public final SettingsData settings;

    public EntryNotifier(Map.Entry entry, SettingsData settings) {
        this.entry = entry;
        this.settings = settings;
    }

    @Override
    public void run() {
        ((SettingsListener) entry.getKey()).onSettingsUpdated(settings);
    }
}
