/*
 * Declares the two lists the style screen reads and leaves flag handling to the concrete subclass.
 * The protected constructor takes RecyclerViews that the subclass has already found and passes the
 * root and field count up to ViewDataBinding. inflate and bind both go through DataBindingUtil, so
 * callers receive that subclass typed as this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.R;


/**
 * Views of dialog_choose_style.xml as the screen reads them. The mapper makes
 * DialogChooseStyleBinding, its subclass.
 */
public abstract class FragmentChooseStyleBinding extends ViewDataBinding {

    /**
     * Set once by the subclass constructor.
     */
    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final RecyclerView styleList;

    /**
     * bindingComponent is typed Object here and passed straight to the base constructor.
     * localFieldCount comes from the subclass.
     */
    protected FragmentChooseStyleBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView categoryList,
            RecyclerView styleList) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
        this.styleList = styleList;
    }

    @NonNull
    public static FragmentChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_choose_style.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static FragmentChooseStyleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Whatever the mapper builds for this layout id is cast to this type, so it must be a
        // subclass.
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.dialog_choose_style, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns a binding already stored on the view, or has the mapper build the subclass for it.
     */
    @NonNull
    public static FragmentChooseStyleBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
