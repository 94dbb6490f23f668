package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding for the header bar layout/layout_header.xml included in fragment_language.xml: back,
 * title and confirm. The app's data binding mapper has no entry for this layout, so the class binds
 * it itself.
 */
public class LayoutHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView imgChoose;

    private LayoutHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.imgBack = root.findViewById(R.id.imgBack);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.imgChoose = root.findViewById(R.id.imgChoose);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @NonNull
    public static LayoutHeaderBinding bind(@NonNull View view) {
        return new LayoutHeaderBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
