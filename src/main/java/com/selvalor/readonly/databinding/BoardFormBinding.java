/*
 * Declares the board form binding type: the constructor receives the name field, list and toolbar
 * views but stores none of them, and passes only the binding component, root and local field count
 * to ViewDataBinding, leaving the presenter setter abstract.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.presenters.EditBoardPresenter;
import com.selvalor.readonly.ui.widgets.EmptyRecyclerView;

public abstract class BoardFormBinding extends ViewDataBinding {
  protected BoardFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText name, EmptyRecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(EditBoardPresenter ViewModel);
}
