/*
 * Declares the main activity binding: it keeps the drawer layout and four section text views as
 * fields and holds the HomePresenter, with abstract setters for the user and the presenter.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.models.User;
import com.selvalor.readonly.presenters.HomePresenter;
import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final AppCompatTextView tvArchive;

  public final DrawerLayout drawerLayout;

  public final AppCompatTextView tvFavorite;

  public final AppCompatTextView tvHome;

  public final AppCompatTextView tvTrash;

  protected HomePresenter mViewModel;

  /**
   * The boards list, fragment container, navigation view and toolbar are accepted but not kept, so
   * only the five assigned views can be reached through this binding.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvArchive, RecyclerView boardsRecyclerView, DrawerLayout drawerLayout,
      AppCompatTextView tvFavorite, FragmentContainerView fragmentContainer,
      AppCompatTextView tvHome, NavigationView navigationView, Toolbar toolbar,
      AppCompatTextView tvTrash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArchive = tvArchive;
    this.drawerLayout = drawerLayout;
    this.tvFavorite = tvFavorite;
    this.tvHome = tvHome;
    this.tvTrash = tvTrash;
  }

  /**
   * Returns whatever was last stored in mViewModel, which is null until a presenter is set.
   */
  public HomePresenter getViewModel() {
    return mViewModel;
  }

  public abstract void setUser(User User);

  public abstract void setViewModel(HomePresenter ViewModel);
}
