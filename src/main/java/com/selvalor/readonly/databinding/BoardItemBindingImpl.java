/*
 * Shows a Board in a list row, putting its name and link count into two text views. setBoard
 * stores the board, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2 for a
 * full refresh. executeBindings reads the flags under the lock, clears them, and when either bit
 * is set reads the board and writes both text views.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;

public class BoardItemBindingImpl extends BoardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the board changed and bit 0x2 means a full refresh; the initial -1 keeps the
     * binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    public BoardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BoardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags of the mapped views; this layout maps views by tag only, because
        // sViewsWithIds is null.
        this.tvLinkCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the full-refresh bit only, which the 0x3 mask in
                // executeBindings still catches.
                mDirtyFlags = 0x2L;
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
    public void setBoard(com.selvalor.readonly.models.Board Board) {
        this.mBoard = Board;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.board);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // board
        com.selvalor.readonly.models.Board board = this.mBoard;
        java.lang.String boardLinkCountToString = null;
        int boardLinkCount = 0;
        boolean boardLinkCountGt0 = false;
        java.lang.String boardName = null;

        // Mask 0x3 covers both the board bit and the full-refresh bit, so either of them leads to
        // the reads below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null board the count stays 0 and the name stays null, so the row shows
                // "0", hides the count, and shows no name.
                if (board != null) {
                    // read board.linkCount
                    boardLinkCount = board.getLinkCount();
                    // read board.name
                    boardName = board.getName();
                }


                // read Integer.toString(board.linkCount)
                boardLinkCountToString = java.lang.Integer.toString(boardLinkCount);
            // read board.linkCount > 0
            boardLinkCountGt0 = (boardLinkCount) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkCount, boardLinkCountToString);
            // setVisibleIf receives the result of the count > 0 test, so an empty board still gets
            // its text set but not the visibility that depends on it.
            com.selvalor.readonly.libs.view.ViewBindingsKt.setVisibleIf(this.tvLinkCount, boardLinkCountGt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, boardName);
        }
    }
}
