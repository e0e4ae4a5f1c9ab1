/*
 * Declares the base binding for the search screen. It exposes the clear button, root layout and
 * search input. It also holds three bound variables, the query text, whether that query is
 * non-empty and the SearchPresenter, which subclasses set through the abstract setters.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.ui.widgets.EmptyRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton clearButton;
    /**
     * rootLayout and searchInput are nullable, unlike clearButton, so callers check them before
     * use.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    @Nullable
    protected String mQuery;
    @Nullable
    protected Boolean mQueryNotEmpty;
    @Nullable
    protected com.selvalor.readonly.presenters.SearchPresenter mViewModel;

    /**
     * recyclerView and toolbar are accepted but not stored, so this type offers no field for
     * either.
     */
    protected SearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageButton clearButton
        , @NonNull EmptyRecyclerView recyclerView
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , @Nullable androidx.appcompat.widget.AppCompatEditText searchInput
        , @NonNull androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
    }

    public abstract void setQuery(@Nullable String Query);

    public abstract void setQueryNotEmpty(@Nullable Boolean QueryNotEmpty);

    public abstract void setViewModel(@Nullable com.selvalor.readonly.presenters.SearchPresenter ViewModel);
}
