package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper gives activity_home. The layout's bindings are those of
 * MainActivityBindingImpl, which is what HomeActivity holds it as.
 */
public class ActivityHomeBinding extends MainActivityBindingImpl {

    /**
     * Adds no fields or methods, so all binding behaviour is MainActivityBindingImpl's.
     */
    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
