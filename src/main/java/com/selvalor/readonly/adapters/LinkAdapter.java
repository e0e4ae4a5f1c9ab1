/*
 * Lists links for a RecyclerView and binds each row with its link and the adapter-wide type
 * string. Row events go to the delegate, which is passed to each LinkViewHolder. When a row is
 * recycled, any Glide request on its photo view is cleared, so a late image cannot land in a row
 * that now shows another link. Adding or clearing links does not notify the view, so the caller
 * must do that.
 */
package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.board.adapter.LinkViewHolder;
import com.selvalor.readonly.databinding.LinkItemBinding;
import com.selvalor.readonly.models.Link;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List of links with an optional link type; the delegate receives each row's events.
 */
public final class LinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Link> links;
    private final LinkAdapterListener delegate;
    /**
     * Null until setType is called. It is read on every bind, so a change shows only after rows
     * are rebound.
     */
    private String type;

    public LinkAdapter(LinkAdapterListener delegate) {
        super();
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.links = new ArrayList<Link>();
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof LinkViewHolder) {
            Link link = links.get(position);
            Intrinsics.checkExpressionValueIsNotNull(link, "links[position]");
            ((LinkViewHolder) holder).bind(link, type);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToParent is false because the RecyclerView attaches the row view itself.
        LinkItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_link, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new LinkViewHolder(binding, delegate);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The superclass runs first. The image clearing below touches only rows of the holder type
        // this adapter builds.
        super.onViewRecycled(holder);
        if (holder instanceof LinkViewHolder) {
            View itemView = ((LinkViewHolder) holder).itemView;
            // stop any image load still bound to the recycled row's photo
            com.bumptech.glide.Glide.with((AppCompatImageView) itemView.findViewById(ResourceIds.photo))
                    .clear((AppCompatImageView) itemView.findViewById(ResourceIds.photo));
        }
    }

    public final void clearLinks() {
        links.clear();
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final boolean addLinks(List<Link> links) {
        Intrinsics.checkParameterIsNotNull(links, "links");
        // Appends in the given order. Returns false only when the given list is empty.
        return this.links.addAll(links);
    }


    /**
     * Empty marker interface whose methods are those of LinkViewHolder.LinkListener.
     */
    public interface LinkAdapterListener extends LinkViewHolder.LinkListener {
    }

}
