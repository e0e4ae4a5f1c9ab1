package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.board.adapter.LinkViewHolder;
import com.selvalor.readonly.databinding.LinkItemBinding;
import com.selvalor.readonly.models.Link;

import java.util.ArrayList;
import java.util.List;

import l.s.d.h_2;

/**
 * List of links with an optional search query; the delegate receives each row's events.
 */
public final class LinkAdapter extends RecyclerView.g_2<RecyclerView.d0> {

    private final ArrayList<Link> links;
    private final LinkAdapterListener delegate;
    private String query;

    public LinkAdapter(LinkAdapterListener delegate) {
        super();
        h_2.c(delegate, "delegate");
        this.delegate = delegate;
        this.links = new ArrayList<Link>();
    }

    @Override
    public int c() {
        return links.size();
    }

    @Override
    public void k(RecyclerView.d0 holder, int position) {
        h_2.c(holder, "holder");
        if (holder instanceof LinkViewHolder) {
            LinkViewHolder holderCast = (LinkViewHolder) holder;
            Link link = links.get(position);
            h_2.b(link, "links[position]");
            holderCast.bind(link, query);
        }
    }

    @Override
    public RecyclerView.d0 m(ViewGroup parent, int viewType) {
        h_2.c(parent, "parent");
        LinkItemBinding it = f_2.d(LayoutInflater.from(parent.getContext()), R.layout.item_link, parent, false);
        h_2.b(it, "it");
        return new LinkViewHolder(it, delegate);
    }

    /**
     * Runs when a row is recycled, so a late image load cannot land in a row that now shows
     * another link.
     */
    @Override
    public void r(RecyclerView.d0 holder) {
        h_2.c(holder, "holder");
        super.r(holder);
        if (holder instanceof LinkViewHolder) {
            View itemView = ((LinkViewHolder) holder).a;
            // stop any image load still bound to the recycled row's photo
            com.bumptech.glide.b.u((AppCompatImageView) itemView.findViewById(ResourceIds.photo))
                    .o((AppCompatImageView) itemView.findViewById(ResourceIds.photo));
        }
    }

    /**
     * Does not notify the view; the caller must pair it with a redraw.
     */
    public final void clearLinks() {
        links.clear();
    }

    public final void setQuery(String query) {
        this.query = query;
    }

    /**
     * Appends to the current list without notifying and keeps duplicates.
     */
    public final boolean addLinks(List<Link> links) {
        h_2.c(links, "links");
        return this.links.addAll(links);
    }


    public interface LinkAdapterListener extends LinkViewHolder.LinkListener {
    }

}
