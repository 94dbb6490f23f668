package app.di;

import app.R;

/** Resources handed to the image helpers. */
public final class AppResources {

    /** The watermark drawn over generated images that have not been unlocked. */
    public static int watermark = R.drawable.img_watermark;

    private AppResources() {
    }

    /** Layouts that the screens name through this holder. */
    public static final class ResourceIdsSetOne {
        public static final int activity_generator_selection = R.layout.activity_ai_selection_in;

        private ResourceIdsSetOne() {
        }
    }
}
