/*
 * Binds a read-only board row and marks the selected board by making its name bold and underlined.
 * The caller passes the selected id on each bind, and the binding is returned after its pending
 * bindings are applied.
 */
package com.selvalor.readonly.board.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.databinding.BoardItemBinding;
import com.selvalor.readonly.models.Board;

import kotlin.jvm.internal.Intrinsics;

public final class BoardViewHolder extends RecyclerView.ViewHolder {

    private final BoardItemBinding binding;

    public BoardViewHolder(BoardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final BoardItemBinding bind(Board board, String selectedId) {
        binding.setBoard(board);

        int paintFlags;
        final TextView name = binding.tvName;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, so a board with
        // a null id counts as selected when selectedId is also null.
        if (Intrinsics.areEqual(board.getId(), selectedId)) {
            name.setTypeface(Typeface.DEFAULT_BOLD);
            paintFlags = name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
        } else {
            name.setTypeface(Typeface.DEFAULT);
            // The unselected branch clears only the underline, so a recycled holder never keeps an
            // earlier underline and the view's other flags stay.
            paintFlags = name.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG;
        }
        name.setPaintFlags(paintFlags);

        binding.executePendingBindings();
        return binding;
    }
}
