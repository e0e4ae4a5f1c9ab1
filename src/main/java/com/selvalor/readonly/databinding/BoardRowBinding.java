/*
 * Declares the board row binding: it exposes two image views and a name edit field, and holds the
 * board and a boxed isFolder flag that the concrete setters fill.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.models.Board;

public abstract class BoardRowBinding extends ViewDataBinding {
  public final AppCompatImageView ivIcon;

  public final AppCompatImageView ivEdit;

  public final AppCompatEditText etName;

  /**
   * Boxed, so it can be null; executeBindings unboxes it with safeUnbox, which treats null as
   * false.
   */
  protected Boolean mIsFolder;

  protected Board mBoard;

  protected BoardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatImageView ivEdit, AppCompatEditText etName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivEdit = ivEdit;
    this.etName = etName;
  }

  public abstract void setIsFolder(Boolean IsFolder);

  public abstract void setBoard(Board Board);
}
