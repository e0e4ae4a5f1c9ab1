/*
 * Lists links that can be picked while selection mode is on. Selected links are kept in a map
 * keyed by link id, so a row counts as selected when the map holds a link with that row's id.
 * selectLink and deselectLink refresh just the affected row. setSelectionEnabled refreshes every
 * row, and turning selection off drops all selections.
 */
package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.SelectableLinkViewHolder;
import com.selvalor.readonly.databinding.ItemLinkSelectBinding;
import com.selvalor.readonly.models.Link;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<Link> links;
    private final SelectableLinkAdapterListener delegate;
    /**
     * Keyed by link id, so selecting two links that share an id keeps only the later one.
     */
    private final HashMap<String, Link> selectedLinks;
    private boolean selectionEnabled;

    public SelectableLinkAdapter(SelectableLinkAdapterListener delegate) {
        super();
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.delegate = delegate;
        this.links = new ArrayList<Link>();
        this.selectedLinks = new HashMap<String, Link>();
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        if (holder instanceof SelectableLinkViewHolder) {
            Link link = links.get(position);
            Intrinsics.checkExpressionValueIsNotNull(link, "link");
            // The lookup is by id, so the stored link can be a different object from the row's
            // link and still mark this row as selected.
            Link selectedLink = selectedLinks.get(link.getId());
            ((SelectableLinkViewHolder) holder).bind(link, selectionEnabled, Intrinsics.areEqual(selectedLink != null ? selectedLink.getId() : null, link.getId()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ItemLinkSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selectable_link, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        return new SelectableLinkViewHolder(binding, delegate);
    }

    public final void clearLinks() {
        links.clear();
        // Selections are dropped together with the list, so ids from an old list cannot mark rows
        // of a new one.
        selectedLinks.clear();
    }

    public final Link deselectLink(Link link) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        // Returns the link that was stored under this id, or null if there was none. The row to
        // refresh is found with indexOf, which compares with Link.equals, not by id.
        Link removed = selectedLinks.remove(link.getId());
        notifyItemChanged(links.indexOf(link));
        return removed;
    }

    public final Link selectLink(Link link) {
        Intrinsics.checkParameterIsNotNull(link, "link");
        // Replaces any link already stored under the same id and returns that earlier link, or
        // null if there was none.
        Link result = selectedLinks.put(link.getId(), link);
        notifyItemChanged(links.indexOf(link));
        return result;
    }

    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        // Only turning selection off clears the map; turning it on keeps the current picks.
        if (!this.selectionEnabled) {
            selectedLinks.clear();
        }
        // Every row is rebound because the selectionEnabled flag is passed to each one.
        notifyDataSetChanged();
    }

    public final boolean addLinks(List<Link> links) {
        Intrinsics.checkParameterIsNotNull(links, "links");
        return this.links.addAll(links);
    }


    public interface SelectableLinkAdapterListener extends SelectableLinkViewHolder.SelectableLinkListener {
    }

}
