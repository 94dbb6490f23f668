/*
 * Data binding mapper of this module: the layouts of the expand (out-painting) screens, whose
 * canvas view (com.elrino.synevan.widget.OutPaintView) this module holds. The app's mapper lists
 * it among its dependencies and asks it for the layouts that its own tables lack.
 */
package com.elrino.synevan;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.binding.ActivityOutPaintingGeneratingBinding;
import databinding.ActivityExpandBinding;
import databinding.ActivityOutpaintingResultBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String expected = tagOf(layoutId);
        if (expected == null) return null;
        Object tag = view.getTag();
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_expand) return new ActivityExpandBinding(bindingComponent, view);
        if (layoutId == R.layout.activity_out_painting_generating) {
            return new ActivityOutPaintingGeneratingBinding(bindingComponent, view);
        }
        return new ActivityOutpaintingResultBinding(bindingComponent, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of these layouts has a <merge> root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        if (tag.equals(tagOf(R.layout.activity_expand))) return R.layout.activity_expand;
        if (tag.equals(tagOf(R.layout.activity_out_painting_generating))) return R.layout.activity_out_painting_generating;
        if (tag.equals(tagOf(R.layout.activity_outpainting_result))) return R.layout.activity_outpainting_result;
        return 0;
    }

    /** The root tag of each layout this module binds; null for any other layout. */
    private static String tagOf(int layoutId) {
        if (layoutId == R.layout.activity_expand) return "layout/activity_expand_0";
        if (layoutId == R.layout.activity_out_painting_generating) return "layout/activity_out_painting_generating_0";
        if (layoutId == R.layout.activity_outpainting_result) return "layout/activity_outpainting_result_0";
        return null;
    }
}
