/*
 * Binds a link row for a list that can switch into a selection mode. Taps always go to the
 * listener. The marker shows only on selected rows while selection is on, and long presses are
 * offered only while selection is off.
 */
package com.selvalor.readonly.board.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.databinding.ItemLinkSelectBinding;
import com.selvalor.readonly.models.Link;

public final class SelectableLinkViewHolder extends RecyclerView.ViewHolder {

    private final ItemLinkSelectBinding binding;
    private final SelectableLinkListener delegate;

    public SelectableLinkViewHolder(ItemLinkSelectBinding binding, SelectableLinkListener delegate) {
        super(binding.getRoot());
        this.binding = binding;
        this.delegate = delegate;
    }

    public final void bind(final Link link, boolean selectEnabled, boolean isSelected) {
        binding.setLink(link);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                delegate.onLinkClick(SelectableLinkViewHolder.this, link);
            }
        });

        // Both flags must be true to show the marker; for example, selectEnabled false with
        // isSelected true hides it. GONE rather than INVISIBLE also frees the marker's space.
        binding.select.setVisibility(selectEnabled && isSelected ? View.VISIBLE : View.GONE);

        // The long-click handler is set only when selection is off, and cleared when it is on, so a
        // recycled view never keeps the listener of the link it showed before.
        if (!selectEnabled) {
            binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    delegate.onLinkLongClick(SelectableLinkViewHolder.this, link);
                    // False lets the long press go on to the view's own handling after the
                    // listener has run.
                    return false;
                }
            });
        } else {
            binding.getRoot().setOnLongClickListener(null);
        }
    }

    public interface SelectableLinkListener {
        void onLinkClick(SelectableLinkViewHolder holder, Link link);
        void onLinkLongClick(SelectableLinkViewHolder holder, Link link);
    }
}
