/*
 * Declares the base binding for the board-selection layout. Its constructor accepts the add-board
 * text, the list and the toolbar but stores none of them, so the type exposes no view fields and
 * no variables.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySelectBoardBinding extends ViewDataBinding {

    protected ActivitySelectBoardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatTextView addBoard
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
        , @NonNull androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
