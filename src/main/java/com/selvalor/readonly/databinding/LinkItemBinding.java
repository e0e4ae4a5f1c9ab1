/*
 * Declares the link list item binding: it exposes the title, host, board name, favorite and photo
 * views and holds the Link and a query string that the concrete setters fill.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.models.Link;

public abstract class LinkItemBinding extends ViewDataBinding {
  public final AppCompatTextView tvBoardName;

  public final AppCompatImageView ivFavorite;

  public final AppCompatTextView tvHost;

  public final AppCompatImageView ivPhoto;

  public final AppCompatTextView tvTitle;

  protected Link mLink;

  protected String mQuery;

  protected LinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvBoardName, AppCompatImageView ivFavorite, AppCompatTextView tvHost,
      AppCompatImageView ivPhoto, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBoardName = tvBoardName;
    this.ivFavorite = ivFavorite;
    this.tvHost = tvHost;
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
  }

  public abstract void setLink(Link Link);

  public abstract void setQuery(String Query);
}
