/*
 * Builds ViewModels by looking up the requested class in an injected map of providers, so no
 * reflective default instance is made for classes outside the map.
 */
package com.selvalor.readonly.libs;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        this.viewModels = viewModels;
    }

    // Looks up the provider registered for the requested class; null when none is registered.
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<ViewModel> provider = viewModels.get(modelClass);
        // The unchecked cast holds only if each map key is paired with a provider of that same
        // class.
        return (T) (provider != null ? provider.get() : null);
    }
}
