package com.selvalor.readonly.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.R;
import com.selvalor.readonly.board.adapter.SelectableLinkViewHolder;
import com.selvalor.readonly.databinding.ItemLinkSelectBinding;
import com.selvalor.readonly.models.Link;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import l.s.d.h_2;

/**
 * Selection is keyed by link id, so two link objects with the same id count as one selection.
 */
public final class SelectableLinkAdapter extends RecyclerView.g_2<RecyclerView.d0> {

    private final ArrayList<Link> links;
    private final SelectableLinkAdapterListener delegate;
    private final HashMap<String, Link> selectedLinks;
    private boolean selectionEnabled;

    public SelectableLinkAdapter(SelectableLinkAdapterListener delegate) {
        super();
        h_2.c(delegate, "delegate");
        this.delegate = delegate;
        this.links = new ArrayList<Link>();
        this.selectedLinks = new HashMap<String, Link>();
    }

    @Override
    public int c() {
        return links.size();
    }

    @Override
    public void k(RecyclerView.d0 holder, int position) {
        h_2.c(holder, "holder");
        if (holder instanceof SelectableLinkViewHolder) {
            SelectableLinkViewHolder holderCast = (SelectableLinkViewHolder) holder;
            Link link = links.get(position);
            h_2.b(link, "link");
            // Tells the holder whether selection mode is on, not whether this row is selected.
            boolean selected = selectionEnabled;
            Link selectedLink = selectedLinks.get(link.getId());
            // Compares ids, so a row counts as selected only when a selected link shares its id;
            // with no entry, null equals an id only when that id is null.
            holderCast.bind(link, selected, h_2.a(selectedLink != null ? selectedLink.getId() : null, link.getId()));
        }
    }

    @Override
    public RecyclerView.d0 m(ViewGroup parent, int viewType) {
        h_2.c(parent, "parent");
        ItemLinkSelectBinding it = f_2.d(LayoutInflater.from(parent.getContext()), R.layout.item_selectable_link, parent, false);
        h_2.b(it, "it");
        return new SelectableLinkViewHolder(it, delegate);
    }

    public final void clearLinks() {
        links.clear();
        selectedLinks.clear();
    }

    /**
     * Returns the entry that was removed, or null. If the link is not in the list, indexOf gives
     * -1 and that index is still passed to refresh.
     */
    public final Link deselectLink(Link link) {
        h_2.c(link, "link");
        Link link1 = selectedLinks.remove(link.getId());
        i(links.indexOf(link));
        return link1;
    }

    /**
     * Replaces any earlier link with the same id and returns it.
     */
    public final Link selectLink(Link link) {
        h_2.c(link, "link");
        Link result = selectedLinks.put(link.getId(), link);
        i(links.indexOf(link));
        return result;
    }

    /**
     * Turning selection off drops every selection, then redraws all rows.
     */
    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        if (!this.selectionEnabled) {
            selectedLinks.clear();
        }
        h();
    }

    public final boolean addLinks(List<Link> links) {
        h_2.c(links, "links");
        return this.links.addAll(links);
    }


    public interface SelectableLinkAdapterListener extends SelectableLinkViewHolder.SelectableLinkListener {
    }

}
