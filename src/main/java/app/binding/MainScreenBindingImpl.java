/*
 * Concrete binding for the activity_generate_photo_in screen. The public constructor asks
 * mapBindings for 31 slots. Slot 0 is the root ConstraintLayout, slot 1 is a LinearLayout found
 * through its binding tag rather than an id, and slots 2 to 30 are the views in sViewsWithIds. The
 * private constructor casts those slots into the 29 superclass fields and keeps the root and slot
 * 1 itself. The only binding state is a dirty-flag long under the instance lock, set by
 * invalidateAll() at the end of construction and cleared by executeBindings().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lyrebirdstudio.croppylib.cropview.CropView;

import app.R;

public class MainScreenBindingImpl extends MainScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 2 because 0 is the root and 1 is the tagged LinearLayout. Each slot
        // from 2 to 30 has exactly one id, and the highest, 30, plus one gives the 31 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.segmentMask,
                2);
        sViewsWithIds.put(R.id.bottomPanel,
                3);
        sViewsWithIds.put(R.id.group2,
                4);
        sViewsWithIds.put(R.id.txtProgress,
                5);
        sViewsWithIds.put(R.id.group1,
                6);
        sViewsWithIds.put(R.id.renderedContainer,
                7);
        // The cropView id fills slot 8, which the constructor passes as the superclass field named
        // view.
        sViewsWithIds.put(R.id.cropView,
                8);
        sViewsWithIds.put(R.id.cropToolbarContainer,
                9);
        // The btnPrimary id fills slot 10, which the constructor passes as the TextView btnBack.
        sViewsWithIds.put(R.id.btnPrimary,
                10);
        sViewsWithIds.put(R.id.panelTools,
                11);
        sViewsWithIds.put(R.id.panelTabCrop,
                12);
        sViewsWithIds.put(R.id.panelSwitchCrop,
                13);
        sViewsWithIds.put(R.id.panelTabShadow,
                14);
        sViewsWithIds.put(R.id.panelTabRounded,
                15);
        sViewsWithIds.put(R.id.txtTitle,
                16);
        sViewsWithIds.put(R.id.ivAvatar,
                17);
        sViewsWithIds.put(R.id.ivInput,
                18);
        sViewsWithIds.put(R.id.ivSegmented,
                19);
        sViewsWithIds.put(R.id.loading,
                20);
        sViewsWithIds.put(R.id.group3,
                21);
        sViewsWithIds.put(R.id.editor,
                22);
        sViewsWithIds.put(R.id.loadingLayout,
                23);
        sViewsWithIds.put(R.id.buttonRow,
                24);
        sViewsWithIds.put(R.id.group4,
                25);
        sViewsWithIds.put(R.id.txtMessage,
                26);
        sViewsWithIds.put(R.id.bottomSpacer,
                27);
        sViewsWithIds.put(R.id.previewContainer,
                28);
        sViewsWithIds.put(R.id.dimOverlay,
                29);
        sViewsWithIds.put(R.id.rounded,
                30);
    }

    @NonNull
    private final
    ConstraintLayout
            mRootView;
    /**
     * The LinearLayout in slot 1. It has no public field and is kept so its tag can be cleared
     * during construction.
     */
    @NonNull
    private final
    LinearLayout
            mboundView1;
    /**
     * Starting at -1 leaves the binding dirty until executeBindings() clears it.
     */
    private long
            mDirtyFlags =
            -
                    1L;

    public
    MainScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @NonNull View view) {
        // The count must stay one more than the largest slot in sViewsWithIds. A smaller count
        // leaves no room in the array for the higher slots.
        this(bindingComponent,
                view,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent,
                        view,
                        31,
                        sIncludes,
                        sViewsWithIds));
    }

    @Override
    protected
    void executeBindings() {
        // With no variables bound, clearing the flags is the entire binding pass.
        synchronized (this) {
            mDirtyFlags =
                    0;
        }
    }

    @Override
    public
    boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags !=
                    0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized (this) {
            // This replaces any set bits with 1, then calls requestRebind().
            mDirtyFlags =
                    1;
        }
        // Runs after the lock is released. It asks the library to schedule a binding pass, which
        // ends in executeBindings().
        requestRebind();
    }

    private
    MainScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                          View view,
                          Object[] bindings) {
        // Arguments follow MainScreenBinding's parameter order, not slot order. Slot 10 becomes
        // btnBack, slot 24 buttonRow and slot 8 the CropView, then bottomPanel from slot 3 and the
        // rest. If a slot's view does not match its cast, construction throws ClassCastException.
        super(bindingComponent,
                view,
                0,
                (TextView)
                        bindings[10],
                (ConstraintLayout)
                        bindings[24],
                (CropView)
                        bindings[8],
                (ConstraintLayout)
                        bindings[3],
                (ConstraintLayout)
                        bindings[9],
                (ConstraintLayout)
                        bindings[22],
                (CardView)
                        bindings[17],
                (View)
                        bindings[2],
                (FrameLayout)
                        bindings[28],
                (FrameLayout)
                        bindings[7],
                (View)
                        bindings[30],
                (ImageView)
                        bindings[6],
                (ImageView)
                        bindings[4],
                (ImageView)
                        bindings[21],
                (ImageView)
                        bindings[25],
                (SimpleDraweeView)
                        bindings[18],
                (ImageView)
                        bindings[19],
                (View)
                        bindings[29],
                (LottieAnimationView)
                        bindings[20],
                (LottieAnimationView)
                        bindings[23],
                (LinearLayout)
                        bindings[13],
                (LinearLayout)
                        bindings[12],
                (LinearLayout)
                        bindings[15],
                (LinearLayout)
                        bindings[14],
                (LinearLayout)
                        bindings[11],
                (TextView)
                        bindings[5],
                (TextView)
                        bindings[16],
                (TextView)
                        bindings[26],
                (View)
                        bindings[27]);
        this.mRootView =
                (ConstraintLayout)
                        bindings[0];
        // The root and the slot-1 layout both have their plain tags cleared, since mapBindings
        // found them by tag. setRootTag then attaches this binding to the root view.
        this.mRootView.setTag(null);
        this.mboundView1 =
                (LinearLayout)
                        bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // Last step, so the flags are set and a rebind is requested only once every field holds
        // its view.
        invalidateAll();
    }
}
