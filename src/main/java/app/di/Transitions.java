package app.di;

/** View animations used for image transitions. */
public final class Transitions {

    /** The framework's fade-in, used to cross-fade a loaded thumbnail over its placeholder. */
    public static int crossFade = android.R.anim.fade_in;

    private Transitions() {
    }
}
