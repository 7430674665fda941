package app.settings.core.service;

import com.bytedance.news.common.settings.api.annotation.ISettings;

import java.util.concurrent.ConcurrentHashMap;

/** The settings objects made so far, by their interface; each fetched answer is given to all. */
public final class SettingsRegistry {
    public final ConcurrentHashMap<Class<?>, ISettings> settingsMap = new ConcurrentHashMap<>();
}
