/*
 * Declares the base binding for a selectable link row. It holds the optional select container view
 * and a Link variable that subclasses push into the row through setLink.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLinkSelectBinding extends ViewDataBinding {

    // views
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout select;

    // variables
    @Nullable
    protected com.selvalor.readonly.models.Link mLink;

    protected ItemLinkSelectBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout select
    ) {
        super(bindingComponent, root, localFieldCount);
        // select is nullable, so callers check it before using it.
        this.select = select;
    }

    public abstract void setLink(@Nullable com.selvalor.readonly.models.Link Link);
}
