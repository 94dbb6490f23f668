package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import app.R;

/**
 * Binding for layout/item_layout.xml (the enhance result's exit dialog, EnhanceResultDialog): fills
 * the views that {@link ItemLayoutBinding} declares, found by their ids; the included toolbar is
 * bound as a {@link ToolbarBinding}.
 */
public class ItemLayoutBindingImpl extends ItemLayoutBinding {

    /** Nonzero while a rebind is pending. The layout has no variables, so a rebind only clears it. */
    private long mDirtyFlags = -1;

    public ItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) root.findViewById(R.id.frame),
                (ImageView) root.findViewById(R.id.image),
                (AppCompatImageView) root.findViewById(R.id.appIcon),
                ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                (LinearLayout) root.findViewById(R.id.linearLayout),
                (TextView) root.findViewById(R.id.titleText),
                (TextView) root.findViewById(R.id.subtitleText),
                (TextView) root.findViewById(R.id.captionText),
                (TextView) root.findViewById(R.id.actionText));
        root.setTag(null);
        setRootTag(root);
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
        requestRebind();
    }
}
