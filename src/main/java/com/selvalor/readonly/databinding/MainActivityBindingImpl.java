/*
 * Binds the main drawer layout: it maps twelve views, attaches one click listener to each of seven
 * drawer entries and routes those clicks to the HomePresenter in mViewModel. Each listener is a
 * ClickForwarder built with this binding and an id from 1 to 7. onViewClick switches on that id
 * and calls the matching presenter method. Only bit 0x4 (full refresh) changes any view, and only
 * to attach the listeners. setViewModel marks 0x2, which no view reads, and setUser does nothing.
 */
package com.selvalor.readonly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.BR;
import com.selvalor.readonly.R;

public class MainActivityBindingImpl extends MainActivityBinding implements com.selvalor.readonly.listeners.ClickForwarder.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 11 are views found by id alone. Slots 0 to 7 are the drawer root and the text
        // entries, which the constructor reads from the array.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
        sViewsWithIds.put(R.id.nav_view, 10);
        sViewsWithIds.put(R.id.boards, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvAddBoard;
    /**
     * tvAddBoard, tvEditBoards and tvSettings (slots 3, 4 and 7) are fields of this class. The
     * other entries it uses, such as tvHome and tvTrash, are inherited from MainActivityBinding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvEditBoards;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView tvSettings;
    // listeners
    @NonNull
    private final View.OnClickListener settingsClick;
    /**
     * One listener is kept per entry, so every full refresh attaches the same instances again.
     */
    @NonNull
    private final View.OnClickListener archiveClick;
    @NonNull
    private final View.OnClickListener trashClick;
    @NonNull
    private final View.OnClickListener addBoardClick;
    @NonNull
    private final View.OnClickListener editBoardsClick;
    @NonNull
    private final View.OnClickListener homeClick;
    @NonNull
    private final View.OnClickListener favoriteClick;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Nine of the twelve slots go to the superclass constructor. Slots 3, 4 and 7 are kept by
        // this class below.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[11], (androidx.drawerlayout.widget.DrawerLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.fragment.app.FragmentContainerView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (com.google.android.material.navigation.NavigationView) bindings[10], (androidx.appcompat.widget.Toolbar) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
        this.tvArchive.setTag(null);
        this.drawerLayout.setTag(null);
        this.tvFavorite.setTag(null);
        this.tvHome.setTag(null);
        this.tvAddBoard = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvAddBoard.setTag(null);
        this.tvEditBoards = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tvEditBoards.setTag(null);
        this.tvSettings = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.tvSettings.setTag(null);
        this.tvTrash.setTag(null);
        setRootTag(root);
        // listeners
        settingsClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 7);
        archiveClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 5);
        trashClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 6);
        addBoardClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 3);
        editBoardsClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 4);
        homeClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 1);
        favoriteClick = new com.selvalor.readonly.listeners.ClickForwarder(this, 2);
        // Called last, after all seven listener fields are set, because the pass it schedules
        // attaches every one of them.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit executeBindings checks. Any other bit, such as 0x2 from
            // setViewModel, only makes hasPendingBindings return true.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full refresh. A presenter change needs no reattach,
        // because each click reads mViewModel at the moment it happens.
        if ((dirtyFlags & 0x4L) != 0) {
            // event archiveClick
            this.tvArchive.setOnClickListener(archiveClick);
            // event favoriteClick
            this.tvFavorite.setOnClickListener(favoriteClick);
            // event homeClick
            this.tvHome.setOnClickListener(homeClick);
            // event addBoardClick
            this.tvAddBoard.setOnClickListener(addBoardClick);
            // event editBoardsClick
            this.tvEditBoards.setOnClickListener(editBoardsClick);
            // event settingsClick
            this.tvSettings.setOnClickListener(settingsClick);
            // event trashClick
            this.tvTrash.setOnClickListener(trashClick);
        }
    }
    /**
     * Accepts a User for the base class but stores nothing and schedules no rebind, so calling it
     * leaves the views unchanged.
     */
    @Override
    public void setUser(com.selvalor.readonly.models.User User) {
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // Each case reads mViewModel once into a local, so a concurrent setViewModel cannot null
        // it between the check and the call. With no presenter the click is dropped, and an id
        // outside 1 to 7 matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerHome();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerFavorite();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // The add-board and edit-boards entries both go to openEditBoard, with true
                    // and false.
                    viewModel.openEditBoard(true);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.openEditBoard(false);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerArchive();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerTrash();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.selvalor.readonly.presenters.HomePresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelNotNull = false;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.triggerSettings();
                }
                break;
            }
        }
    }
    /**
     * Stores the presenter that onViewClick reads. The 0x2 bit triggers a pass, but that pass
     * changes no view unless 0x4 is also pending.
     */
    @Override
    public void setViewModel(@Nullable com.selvalor.readonly.presenters.HomePresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
