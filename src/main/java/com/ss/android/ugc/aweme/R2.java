package com.ss.android.ugc.aweme;

/**
 * The view ids that the detail page binds with @BindView, as constants of the same values as R.
 * The page's load-more frame, refresh layout and status view are the ones its panel binds, so
 * they name the panel's ids.
 */
public final class R2 {
    private R2() {
    }

    public static final class id {
        public static final int back = R.id.back;
        public static final int car_status_view = R.id.status;
        public static final int layout = R.id.layout;
        public static final int load_more_layout = R.id.load_more;
        public static final int refresh_layout = R.id.swipe_refresh_layout;
        public static final int slide_switch_layout = R.id.slide_switch_layout;
        public static final int video_seek_bar = R.id.video_seek_bar;

        private id() {
        }
    }
}
