/*
 * Abstract holder for the back button, feedback button and web view of activity_faq, each handed
 * in through the protected constructor by a subclass. The static inflate and bind methods go
 * through DataBindingUtil with its default component and return the resulting instance typed as
 * FaqBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;


/**
 * Views of activity_faq.xml as the screen reads them. The mapper makes ActivityFaqBinding, its
 * subclass.
 */
public abstract class FaqBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnFeedback;

    @NonNull
    public final WebView webView;

    protected FaqBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView btnBack,
            TextView btnFeedback,
            WebView webView) {
        // The subclass supplies localFieldCount, which sets how many observable fields the base
        // class tracks.
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnFeedback = btnFeedback;
        this.webView = webView;
    }

    @NonNull
    public static FaqBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false inflate the root without a parent's layout params and leave it
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_faq.xml; the mapper makes the binding from its root tag.
     */
    @NonNull
    public static FaqBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(
                inflater, R.layout.activity_faq, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FaqBinding bind(@NonNull View view) {
        // A view that already carries a binding gets that same instance back.
        return DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent());
    }
}
