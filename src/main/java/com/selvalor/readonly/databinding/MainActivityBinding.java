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

/**
 * Abstract holder for the main screen; several layout views are passed in but only five are kept
 * as fields.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  public final AppCompatTextView tvSubtitle;

  public final DrawerLayout drawerLayout;

  public final AppCompatTextView tvUserName;

  public final AppCompatTextView tvUserEmail;

  public final AppCompatTextView tvToolbarTitle;

  protected HomePresenter mViewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvSubtitle, RecyclerView boardsRecyclerView, DrawerLayout drawerLayout,
      AppCompatTextView tvUserName, FragmentContainerView fragmentContainer,
      AppCompatTextView tvUserEmail, NavigationView navigationView, Toolbar toolbar,
      AppCompatTextView tvToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubtitle = tvSubtitle;
    this.drawerLayout = drawerLayout;
    this.tvUserName = tvUserName;
    this.tvUserEmail = tvUserEmail;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public HomePresenter getViewModel() {
    return mViewModel;
  }

  public abstract void setUser(User User);

  public abstract void setViewModel(HomePresenter ViewModel);
}
