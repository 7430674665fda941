package app.settings.core.model.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a settings interface to its settings id (the block of the settings host's answer it is
 * read from; empty for a plain part of a larger block) and to the key it is stored under.
 * Kept at run time: SettingsCenter reads settingsId from the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SettingsBinding {
    String settingsId() default "";

    String storageKey() default "";
}
