/*
 * Declares the user profile binding: it exposes the avatar image and the name edit field, accepts
 * a toolbar without keeping it, and holds the User that the concrete setUser fills.
 */
package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.selvalor.readonly.models.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final CircleImageView ivAvatar;

  public final AppCompatEditText etName;

  protected User mUser;

  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivAvatar, AppCompatEditText etName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.etName = etName;
  }

  public abstract void setUser(User User);
}
