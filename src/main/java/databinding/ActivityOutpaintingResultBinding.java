/*
 * Exposes the views of an inflated activity_outpainting_result tree as typed fields. These include
 * two ConstraintLayout Group objects that a screen can use to show or hide sets of views together.
 * mapBindings fills a 20-slot array by the ids in sViewsWithIds, and the private constructor casts
 * each slot into its field in slot order 1 to 19. The binding keeps no layout variables; its one
 * piece of state is mDirtyFlags, guarded by this, which invalidateAll raises before scheduling a
 * rebind and executeBindings lowers.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for layout/activity_outpainting_result.xml (the expand result screen): the toolbar (back, title, report), the
 * result photo with its watermark group and failure message, the prompt group, the regenerate and
 * download buttons, the hidden quality selector and the banner container.
 */
public class ActivityOutpaintingResultBinding extends ViewDataBinding {

    /**
     * Slot numbers 1 to 19 follow the ids here in order. Each must match the index the private
     * constructor reads, or a field receives the wrong view or throws a ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root (found by its "layout/activity_outpainting_result_0" tag); the ids take the others.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imgReport, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.imgPhotoResult, 5);
        sViewsWithIds.put(R.id.imgRemoveWatermark, 6);
        sViewsWithIds.put(R.id.tvRemoveWatermark, 7);
        sViewsWithIds.put(R.id.groupPhotoWatermark, 8);
        sViewsWithIds.put(R.id.tvGenerateFailed, 9);
        sViewsWithIds.put(R.id.tvPrompt, 10);
        sViewsWithIds.put(R.id.imgCopy, 11);
        sViewsWithIds.put(R.id.groupPrompt, 12);
        sViewsWithIds.put(R.id.btnRegenerate, 13);
        sViewsWithIds.put(R.id.btnDownload, 14);
        sViewsWithIds.put(R.id.imgDownloadStantard, 15);
        sViewsWithIds.put(R.id.tvDownloadStandard, 16);
        sViewsWithIds.put(R.id.cslDownloadQuality, 17);
        sViewsWithIds.put(R.id.ctlBanner, 18);
        sViewsWithIds.put(R.id.frAds, 19);
    }

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView imgReport;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView imgPhotoResult;

    @NonNull
    public final ImageView imgRemoveWatermark;

    @NonNull
    public final TextView tvRemoveWatermark;

    /**
     * A Group is a ConstraintLayout helper, not a container: setting its visibility applies to
     * every view it references, and the layout, not this class, defines which views those are.
     */
    @NonNull
    public final Group groupPhotoWatermark;

    @NonNull
    public final TextView tvGenerateFailed;

    @NonNull
    public final TextView tvPrompt;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final Group groupPrompt;

    @NonNull
    public final TextView btnRegenerate;

    @NonNull
    public final LinearLayout btnDownload;

    @NonNull
    public final ImageView imgDownloadStantard;

    @NonNull
    public final TextView tvDownloadStandard;

    @NonNull
    public final ConstraintLayout cslDownloadQuality;

    @NonNull
    public final FrameLayout ctlBanner;

    @NonNull
    public final FrameLayout frAds;

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ActivityOutpaintingResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must exceed the highest slot, 19, by one so every id has room in the array.
        // The null says no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ActivityOutpaintingResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.imgReport = (ImageView) bindings[3];
        this.clContent = (ConstraintLayout) bindings[4];
        this.imgPhotoResult = (ImageView) bindings[5];
        this.imgRemoveWatermark = (ImageView) bindings[6];
        this.tvRemoveWatermark = (TextView) bindings[7];
        // Groups come from the same slot array as views, so a Group whose XML id maps to another
        // slot fails this cast at bind time.
        this.groupPhotoWatermark = (Group) bindings[8];
        this.tvGenerateFailed = (TextView) bindings[9];
        this.tvPrompt = (TextView) bindings[10];
        this.imgCopy = (ImageView) bindings[11];
        this.groupPrompt = (Group) bindings[12];
        this.btnRegenerate = (TextView) bindings[13];
        this.btnDownload = (LinearLayout) bindings[14];
        this.imgDownloadStantard = (ImageView) bindings[15];
        this.tvDownloadStandard = (TextView) bindings[16];
        this.cslDownloadQuality = (ConstraintLayout) bindings[17];
        this.ctlBanner = (FrameLayout) bindings[18];
        this.frAds = (FrameLayout) bindings[19];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; since there are no expressions, that
        // rebind only resets the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs on the rebind that invalidateAll schedules, or at once through
            // executePendingBindings. With no expressions, it has nothing to write to views.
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
        requestRebind();
    }

    @NonNull
    public static ActivityOutpaintingResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a tree with no parent, so the root's layout_ attributes are not turned into
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutpaintingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates and binds directly, as the synevan module's data binding mapper
        // (com.elrino.synevan.DataBinderMapperImpl) does for this layout.
        View root = inflater.inflate(R.layout.activity_outpainting_result, parent, false);
        // The root is inflated against parent for layout params but left unattached, then added
        // here only when asked, before bind walks it. A true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityOutpaintingResultBinding bind(@NonNull View view) {
        // Binding a view from any other layout breaks the slot assumptions, so pass only an
        // activity_outpainting_result root.
        return new ActivityOutpaintingResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
