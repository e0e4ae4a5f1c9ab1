/*
 * Screen for managing boards through an EditBoardPresenter: a name field, a list of existing
 * boards and a delete confirmation. Each edit of the name is trimmed and sent to submitBoardName,
 * and the keyboard's Done action asks the presenter to create a board. The presenter answers
 * through streams. Edit mode shows the keyboard or clears the field, and each board list replaces
 * the adapter's contents. A delete prompt opens a dialog whose positive button calls
 * requestDelete. Wiring happens once in onCreate after injection supplies the view model factory.
 */
package com.selvalor.readonly.ui.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.selvalor.readonly.R;
import com.selvalor.readonly.ResourceIds;
import com.selvalor.readonly.adapters.EditableBoardAdapter;
import com.selvalor.readonly.databinding.BoardFormBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.libs.BaseActivity;
import com.selvalor.readonly.libs.ViewModelFactory;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.presenters.EditBoardPresenter;
import com.selvalor.readonly.ui.widgets.EmptyRecyclerView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EditBoardActivity extends BaseActivity<EditBoardPresenter> {
    /**
     * Id-to-view map used by findCachedView, created on the first lookup.
     */
    private HashMap viewCache;
    public ViewModelFactory viewModelFactory;

    /**
     * Leaves the name field empty and unfocused with the keyboard closed. Runs whenever the
     * edit-mode stream sends anything other than TRUE.
     */
    private final AppCompatEditText clearNameField() {
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(ResourceIds.name);
        appCompatEditText.setText("");
        appCompatEditText.clearFocus();
        AndroidExtensionsKt.hideSoftKeyboard(this);
        return appCompatEditText;
    }

    /**
     * The positive button calls requestDelete. Cancel just dismisses, because its listener is
     * null.
     */
    private final AlertDialog buildDeleteDialog() {
        // show() both builds and displays the dialog, so every delete-prompt emission opens a
        // fresh one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_delete_board);
        builder.setMessage(R.string.message_delete_board);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialog, int which) {
                EditBoardActivity.viewModelOf(EditBoardActivity.this).requestDelete();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.show();
    }

    /**
     * The first lookup of an id calls findViewById and stores the result. A stored null reads as a
     * miss and is looked up again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void onCreate(Bundle bundle) {
        // Must run first, because it fills viewModelFactory, which the next lines read.
        AndroidExtensionsKt.getAppComponent(this).inject(this);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // One presenter per ViewModelStore, so it survives configuration changes.
        EditBoardPresenter viewModel = new ViewModelProvider(getViewModelStore(), factory).get(EditBoardPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(viewMo…ctory).get(T::class.java)");
        // Set before super.onCreate, so BaseActivity.onCreate already finds it.
        setViewModel(viewModel);
        super.onCreate(bundle);
        BoardFormBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_board);
        contentBinding.setViewModel(getViewModel());
        Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…y.viewModel\n            }");
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        enableHomeUp();
        // Every keystroke sends the trimmed name; for example "  Novels " becomes "Novels". The
        // presenter therefore already holds the latest name when Done arrives.
        RxTextView.textChanges((AppCompatEditText) findCachedView(ResourceIds.name)).map(NameTrimmer.INSTANCE).compose(bindToLifecycle()).subscribe(new FunctionReferenceConsumer(new NameBinder(getViewModel())));
        // Only IME_ACTION_DONE gets past ImeDoneFilter. requestCreate carries no text, because the
        // name already reached the presenter through submitBoardName.
        RxTextView.editorActions((AppCompatEditText) findCachedView(ResourceIds.name)).filter(ImeDoneFilter.INSTANCE).compose(bindToLifecycle()).subscribe(new Consumer<Integer>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Integer num) {
                EditBoardActivity.viewModelOf(EditBoardActivity.this).requestCreate();
            }
        });
        // The adapter also receives the presenter. BoardListConsumer below fills it from the
        // boards stream.
        EditableBoardAdapter editableBoardAdapter = new EditableBoardAdapter(getViewModel());
        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) findCachedView(ResourceIds.recycler_view);
        Intrinsics.checkExpressionValueIsNotNull(emptyRecyclerView, "recycler_view");
        emptyRecyclerView.setAdapter(editableBoardAdapter);
        // TRUE opens the keyboard on the name field. False or null clears the field through
        // clearName, since areEqual against Boolean.TRUE treats null as not equal.
        getViewModel().getEditModeSubject().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Boolean>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Boolean bool) {
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    EditBoardActivity editBoardActivity = EditBoardActivity.this;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) editBoardActivity.findCachedView(ResourceIds.name);
                    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "name");
                    AndroidExtensionsKt.showSoftKeyboard(editBoardActivity, appCompatEditText);
                    return;
                }
                EditBoardActivity.clearName(EditBoardActivity.this);
            }
        });
        // Each emitted list replaces the adapter's contents and redraws the list.
        getViewModel().getBoardsSubject().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new BoardListConsumer(editableBoardAdapter));
        // A delete prompt from the presenter opens the confirmation dialog on the main thread.
        getViewModel().getDeletePromptSubject().compose(Transformers.observeOnMain()).compose(bindToLifecycle()).subscribe(new Consumer<Unit>() {

            @Override // io.reactivex.functions.Consumer
            public final void accept(Unit unit) {
                EditBoardActivity.showDeleteDialog(EditBoardActivity.this);
            }
        });
    }

    /**
     * Static route the edit-mode Consumer uses to reach the private clearNameField.
     */
    public static final AppCompatEditText clearName(EditBoardActivity editBoardActivity) {
        return editBoardActivity.clearNameField();
    }

    /**
     * Static accessor the dialog and Done listeners use to reach the presenter.
     */
    public static final EditBoardPresenter viewModelOf(EditBoardActivity editBoardActivity) {
        return editBoardActivity.getViewModel();
    }

    /**
     * Static route the delete-prompt Consumer uses to reach the private buildDeleteDialog.
     */
    public static final AlertDialog showDeleteDialog(EditBoardActivity editBoardActivity) {
        return editBoardActivity.buildDeleteDialog();
    }
}
