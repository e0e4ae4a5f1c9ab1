/*
 * Shows a Link in a list row: its title, host, board name and photo, plus a favorite marker that
 * also depends on the current query. setLink sets dirty bit 0x1, setQuery sets 0x2, and
 * invalidateAll sets 0x4, each followed by a rebind request. executeBindings rewrites the text and
 * photo views only when the link bit or full refresh is set, and rewrites the favorite marker when
 * any of the three bits is set.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;

public class LinkItemBindingImpl extends LinkItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The initial -1 sets every bit, so the first pass updates every view, including the favorite
     * marker.
     */
    private long mDirtyFlags = -1L;
    public LinkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LinkItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags of all mapped views; sViewsWithIds is null, so every view here is found
        // by tag.
        this.tvBoardName.setTag(null);
        this.ivFavorite.setTag(null);
        this.tvHost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivPhoto.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is included in both masks used below, 0x5 and 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setLink(com.selvalor.readonly.models.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.link);
        super.requestRebind();
    }
    @Override
    public void setQuery(java.lang.String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // link
        com.selvalor.readonly.models.Link link = this.mLink;
        // query
        java.lang.String query = this.mQuery;
        java.lang.String linkPhotoUrl = null;
        java.lang.String linkBoardName = null;
        java.lang.String linkPhotoPath = null;
        java.lang.String linkTitle = null;
        java.lang.String linkHost = null;
        com.selvalor.readonly.models.Board linkBoard = null;
        boolean linkFavorite = false;

        // Mask 0x7 lets a query-only change through, because the favorite marker needs the
        // favorite flag again together with the new query.
        if ((dirtyFlags & 0x7L) != 0) {


            // Example: flags 0x2, a query change, fail this 0x5 test, so the title, host, board
            // and photo are not read or rewritten.
            if ((dirtyFlags & 0x5L) != 0) {

                if (link != null) {
                    // read link.photoUrl
                    linkPhotoUrl = link.getPhotoUrl();
                    // read link.photoPath
                    linkPhotoPath = link.getPhotoPath();
                    // read link.board
                    linkBoard = link.getBoard();
                    // read link.title
                    linkTitle = link.getTitle();
                    // read link.host
                    linkHost = link.getHost();
                }



                // The board name is read only when the link has a board, so a link without one
                // shows no board name.
                if (linkBoard != null) {
                    // read link.board.name
                    linkBoardName = linkBoard.getName();
                }
            }


                // This read happens outside the 0x5 block so that a query change alone still gets
                // the current favorite value; a null link leaves it false.
                if (link != null) {
                    // read link.favorite
                    linkFavorite = link.getFavorite();
                }
        }
        // The same 0x5 mask guards both the reads and the writes, so the values used here were
        // always read in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoardName, linkBoardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHost, linkHost);
            // Both the photo URL and the local path are passed, so loadPhoto can choose between
            // them; both are null for a null link.
            com.selvalor.readonly.libs.view.ViewBindingsKt.loadPhoto(this.ivPhoto, linkPhotoUrl, linkPhotoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, linkTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives both the query and the favorite flag, so the marker is recomputed whenever
            // either of them changes.
            com.selvalor.readonly.libs.view.ViewBindingsKt.setFavoriteIf(this.ivFavorite, query, linkFavorite);
        }
    }
}
