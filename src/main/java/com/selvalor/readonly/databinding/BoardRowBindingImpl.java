/*
 * Shows an editable board row. The name goes into an edit field as both text and hint, and
 * isFolder picks the drawables for the icon and edit buttons. Each setter sets its own dirty bit
 * (board 0x1, isFolder 0x2) and requests a rebind, and invalidateAll sets 0x4. executeBindings
 * then updates only the views whose inputs changed: mask 0x5 drives the name and mask 0x6 drives
 * the drawables.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class BoardRowBindingImpl extends BoardRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The initial -1 sets every bit, so the first pass writes all views.
     */
    private long mDirtyFlags = -1L;
    public BoardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BoardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // Clears the tags of the mapped views; sViewsWithIds is null, so every view here is found
        // by tag.
        this.ivIcon.setTag(null);
        this.ivEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.etName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It is part of both masks 0x5 and 0x6, so the name
                // and the drawables are all rewritten.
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
    public void setIsFolder(java.lang.Boolean IsFolder) {
        this.mIsFolder = IsFolder;
        synchronized(this) {
            // Only the drawables depend on this bit, so changing isFolder leaves the name field
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isFolder);
        super.requestRebind();
    }
    @Override
    public void setBoard(com.selvalor.readonly.models.Board Board) {
        this.mBoard = Board;
        synchronized(this) {
            // Only the name writes depend on this bit, so a new board does not reload the
            // drawables.
            mDirtyFlags |= 0x1L;
        }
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
        // isFolder
        java.lang.Boolean isFolder = this.mIsFolder;
        java.lang.String boardName = null;
        // Holds the unboxed flag; it stays false when isFolder is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFolder = false;
        android.graphics.drawable.Drawable ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineDelete24ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineFolder24 = null;
        android.graphics.drawable.Drawable ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineCheck24ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineEdit24 = null;

        // Runs for a board change or a full refresh. A null board leaves boardName null, which
        // clears both the text and the hint.
        if ((dirtyFlags & 0x5L) != 0) {



                if (board != null) {
                    // read board.name
                    boardName = board.getName();
                }
        }
        // Runs for an isFolder change or a full refresh, and resolves the drawables through the
        // icon views' own contexts.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(isFolder)
                androidxDatabindingViewDataBindingSafeUnboxIsFolder = ViewDataBinding.safeUnbox(isFolder);
            if((dirtyFlags & 0x6L) != 0) {
                // Both branches load the same pair of drawables through the same ternary. Example:
                // true gives the delete icon and the check icon; false or null gives the folder
                // icon and the edit icon.
                if(androidxDatabindingViewDataBindingSafeUnboxIsFolder) {
                        // Bits 0x8 to 0x40 only record in the local copy which branch ran; the
                        // later checks use masks 0x5 and 0x6, which none of these bits touch.
                        dirtyFlags |= 0x10L;
                        // read ViewDataBinding.safeUnbox(isFolder) ? @drawable/ic_outline_delete_24 : @drawable/ic_outline_folder_24
                        ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineDelete24ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineFolder24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivIcon.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsFolder ? R.drawable.ic_outline_delete_24 : R.drawable.ic_outline_folder_24);
                        dirtyFlags |= 0x40L;
                        // read ViewDataBinding.safeUnbox(isFolder) ? @drawable/ic_baseline_check_24 : @drawable/ic_baseline_edit_24
                        ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineCheck24ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineEdit24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivEdit.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsFolder ? R.drawable.ic_baseline_check_24 : R.drawable.ic_baseline_edit_24);
                    }
                else {
                        dirtyFlags |= 0x8L;
                        // read ViewDataBinding.safeUnbox(isFolder) ? @drawable/ic_outline_delete_24 : @drawable/ic_outline_folder_24
                        ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineDelete24ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineFolder24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivIcon.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsFolder ? R.drawable.ic_outline_delete_24 : R.drawable.ic_outline_folder_24);
                        dirtyFlags |= 0x20L;
                        // read ViewDataBinding.safeUnbox(isFolder) ? @drawable/ic_baseline_check_24 : @drawable/ic_baseline_edit_24
                        ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineCheck24ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineEdit24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivEdit.getContext(), androidxDatabindingViewDataBindingSafeUnboxIsFolder ? R.drawable.ic_baseline_check_24 : R.drawable.ic_baseline_edit_24);
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setSrcCompat sets both image views in the same step, so the icon and the edit button
            // always come from the same isFolder value.
            com.selvalor.readonly.libs.view.ViewBindingsKt.setSrcCompat(this.ivIcon, ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineDelete24ivIconAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcOutlineFolder24);
            com.selvalor.readonly.libs.view.ViewBindingsKt.setSrcCompat(this.ivEdit, ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineCheck24ivEditAndroidxAppcompatAppCompatDrawableResivFolderAndroidDrawableIcBaselineEdit24);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The hint is set to the current name as well, so it shows the board's name when the
            // field is cleared.
            this.etName.setHint(boardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, boardName);
        }
    }
}
