package com.selvalor.readonly.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This is the sign-in buttons layout. orDivider is taken in but not kept as a field.
 */
public abstract class SignInBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton facebookButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton googleButton;
    /**
     * No setter in this class reads the presenter. It is held for the subclass to bind clicks to.
     */
    @Nullable
    protected com.selvalor.readonly.presenters.SignInPresenter viewModel;

    protected SignInBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatButton facebookButton
        , @Nullable View orDivider
        , @NonNull androidx.appcompat.widget.AppCompatButton googleButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.facebookButton = facebookButton;
        this.googleButton = googleButton;
    }

    public abstract void setViewModel(@Nullable com.selvalor.readonly.presenters.SignInPresenter ViewModel);
}
