package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selvalor.readonly.presenters.SearchPresenter;

/**
 * The binding the mapper gives activity_search: SearchBindingImpl's bindings, with the getters that
 * let SearchActivity set viewModel, query and clearVisible as properties. clearVisible is the
 * variable SearchBindingImpl calls queryNotEmpty.
 */
public class ActivitySearchBinding extends SearchBindingImpl {

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Nullable
    public SearchPresenter getViewModel() {
        return mViewModel;
    }

    @Nullable
    public String getQuery() {
        return mQuery;
    }

    /**
     * Reads the field setQueryNotEmpty writes. It stays null until a value is set.
     */
    @Nullable
    public Boolean getClearVisible() {
        return mQueryNotEmpty;
    }

    /**
     * Routes to setQueryNotEmpty, so the dirty flag and change notification are those of
     * queryNotEmpty.
     */
    public void setClearVisible(@Nullable Boolean clearVisible) {
        setQueryNotEmpty(clearVisible);
    }
}
