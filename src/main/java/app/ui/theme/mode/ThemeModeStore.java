package app.ui.theme.mode;

/**
 * The app's current colour mode: 0 light, any other value dark.
 */
public final class ThemeModeStore {
    private ThemeModeStore() {
    }

    public static final class Current {
        public static volatile int colorMode = 0;

        private Current() {
        }
    }
}
