/*
 * Declares the board list item binding: it exposes the link count and name text views and holds
 * the Board being shown in mBoard, which the concrete setBoard fills.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.models.Board;

public abstract class BoardItemBinding extends ViewDataBinding {
  public final AppCompatTextView tvLinkCount;

  public final AppCompatTextView tvName;

  protected Board mBoard;

  protected BoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvLinkCount, AppCompatTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLinkCount = tvLinkCount;
    this.tvName = tvName;
  }

  public abstract void setBoard(Board Board);
}
