/*
 * Binds one link row together with a query string. Taps and long presses on the whole row are
 * reported to a LinkListener, along with this holder and the bound link.
 */
package com.selvalor.readonly.board.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.databinding.LinkItemBinding;
import com.selvalor.readonly.models.Link;

public final class LinkViewHolder extends RecyclerView.ViewHolder {

    private final LinkItemBinding binding;
    private final LinkListener delegate;

    public LinkViewHolder(LinkItemBinding binding, LinkListener delegate) {
        super(binding.getRoot());
        this.binding = binding;
        this.delegate = delegate;
    }

    public final LinkItemBinding bind(final Link link, String type) {
        binding.setLink(link);
        binding.setQuery(type);

        final View view = binding.getRoot();

        // Both listeners are replaced on every bind, so a recycled row always reports the link it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                delegate.onLinkClick(LinkViewHolder.this, link);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                delegate.onLinkLongClick(LinkViewHolder.this, link);
                // Returning false leaves the long press unconsumed, so the view's own long-click
                // handling still runs after the listener.
                return false;
            }
        });

        binding.executePendingBindings();
        return binding;
    }

    public interface LinkListener {
        void onLinkClick(LinkViewHolder holder, Link link);
        void onLinkLongClick(LinkViewHolder holder, Link link);
    }
}
