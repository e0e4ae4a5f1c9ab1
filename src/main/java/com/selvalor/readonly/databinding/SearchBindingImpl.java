/*
 * Binds the search layout: it writes the query into the input, shows the clear button according to
 * the non-empty flag and sends clear-button clicks to the presenter. The bits are 0x1
 * queryNotEmpty, 0x2 query, 0x4 presenter and 0x8 full refresh. Each setter ORs in its bit and
 * requests a rebind, and executeBindings applies only the updates whose mask overlaps the bits it
 * took.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class SearchBindingImpl extends SearchBinding implements com.selvalor.readonly.listeners.ClickForwarder.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 (root, input, clear button) are read from
        // the array and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // listeners
    @NonNull
    private final View.OnClickListener clearClick;
    /**
     * Starts at -1 until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageButton) bindings[2], (com.selvalor.readonly.ui.widgets.EmptyRecyclerView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatEditText) bindings[1], (androidx.appcompat.widget.Toolbar) bindings[3]);
        this.clearButton.setTag(null);
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        clearClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is also part of masks 0x9 and 0xa, so a full refresh redoes the visibility, the
            // input text and the listener together.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // queryNotEmpty
        java.lang.Boolean queryNotEmpty = mQueryNotEmpty;
        // unboxed queryNotEmpty
        boolean queryNotEmptyValue = false;
        // query
        java.lang.String query = mQuery;

        // safeUnbox maps a null queryNotEmpty to false, so setVisibleIf gets false at first.
        // Example: after only setQueryNotEmpty(true) the flags are 0x1; 0x1 & 0x9 = 0x1, so the
        // value is unboxed and true is passed on.
        if ((dirtyFlags & 0x9L) != 0) {

                queryNotEmptyValue = ViewDataBinding.safeUnbox(queryNotEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // event clearClick
            this.clearButton.setOnClickListener(clearClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.selvalor.readonly.libs.view.ViewBindingsKt.setVisibleIf(this.clearButton, queryNotEmptyValue);
        }
        // Mask 0xa is query (0x2) or full refresh (0x8). queryNotEmpty is not derived from query
        // here, because each is a separate variable with its own bit.
        if ((dirtyFlags & 0xaL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, query);
        }
    }
    @Override
    public void setQueryNotEmpty(@Nullable Boolean QueryNotEmpty) {
        this.mQueryNotEmpty = QueryNotEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.queryNotEmpty);
        super.requestRebind();
    }
    @Override
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * The presenter bit 0x4 appears in no mask in executeBindings. The presenter is read only when
     * the clear button is clicked.
     */
    @Override
    public void setViewModel(@Nullable com.selvalor.readonly.presenters.SearchPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.selvalor.readonly.presenters.SearchPresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;


        // mViewModel is read once so it cannot change between the null check and the call, and a
        // click with no presenter is ignored. sourceId is not checked because clearClick (id 1) is
        // the only forwarder.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.requestRefresh();
        }
    }
}
