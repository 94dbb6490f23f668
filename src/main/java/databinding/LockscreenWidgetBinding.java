/*
 * Gives typed, final fields for fourteen views of the lock-screen layout, found in one pass over
 * an already inflated tree. The inflate methods build the tree and pass it to bind, bind calls the
 * public constructor, and that constructor has mapBindings fill an array which the private
 * constructor casts into the fields. The layout has no variables, so the only state is the dirty
 * flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;
import com.elrino.genius.widget.SliderView;

/**
 * Binding for layout/activity_lock_screen.xml (LockscreenWidgetActivity): the clock and date, the
 * title and description, the style content with its before/after slider and try-now button,
 * the download content, the consent text, the close button and the content background.
 */
public class LockscreenWidgetBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_lock_screen_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot its view is stored in, and the private constructor reads
        // those same slots, so a renumbered entry needs its cast moved too; contentBackground, for
        // example, lands in bindings[1].
        sViewsWithIds.put(R.id.contentBackground, 1);
        sViewsWithIds.put(R.id.tvHour, 2);
        sViewsWithIds.put(R.id.tvMinute, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.imgClose, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.ctlContentStyle, 8);
        sViewsWithIds.put(R.id.sliderAfterBefore, 9);
        sViewsWithIds.put(R.id.btnTryNow, 10);
        sViewsWithIds.put(R.id.ctlDownload, 11);
        sViewsWithIds.put(R.id.tvDownloadTitle, 12);
        sViewsWithIds.put(R.id.llConsent, 13);
        sViewsWithIds.put(R.id.tvConsent, 14);
    }

    @NonNull
    public final View contentBackground;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final ConstraintLayout ctlContentStyle;

    @NonNull
    public final SliderView sliderAfterBefore;

    @NonNull
    public final TextView btnTryNow;

    @NonNull
    public final ConstraintLayout ctlDownload;

    @NonNull
    public final TextView tvDownloadTitle;

    @NonNull
    public final LinearLayout llConsent;

    @NonNull
    public final TextView tvConsent;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public LockscreenWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the 14 id slots plus slot 0 for the root; a view whose id is not in the
        // tree leaves its slot null, and its field then holds null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LockscreenWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so no change listeners are registered.
        super(bindingComponent, root, 0);
        this.contentBackground = (View) bindings[1];
        this.tvHour = (TextView) bindings[2];
        this.tvMinute = (TextView) bindings[3];
        this.tvDate = (TextView) bindings[4];
        this.imgClose = (ImageView) bindings[5];
        this.tvTitle = (TextView) bindings[6];
        this.tvDescription = (TextView) bindings[7];
        this.ctlContentStyle = (ConstraintLayout) bindings[8];
        // Each cast must match the view class in the layout or construction throws
        // ClassCastException; sliderAfterBefore must be a SliderView.
        this.sliderAfterBefore = (SliderView) bindings[9];
        this.btnTryNow = (TextView) bindings[10];
        this.ctlDownload = (ConstraintLayout) bindings[11];
        this.tvDownloadTitle = (TextView) bindings[12];
        this.llConsent = (LinearLayout) bindings[13];
        this.tvConsent = (TextView) bindings[14];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can later be looked up from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs after every field is set; since the flag starts at -1, hasPendingBindings is
        // already true from construction until the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings instead of running it now; while a rebind is already pending,
        // further calls add no second pass.
        requestRebind();
    }

    @NonNull
    public static LockscreenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LockscreenWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params of the
        // parent's type, which addView then keeps; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LockscreenWidgetBinding bind(@NonNull View view) {
        return new LockscreenWidgetBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
