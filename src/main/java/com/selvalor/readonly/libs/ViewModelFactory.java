package com.selvalor.readonly.libs;

import androidx.lifecycle.w;
import androidx.lifecycle.x;

import java.util.Map;

/**
 * Resolves view models through a map keyed by class, so only classes registered in the injected
 * map can be created.
 */
public final class ViewModelFactory extends x.c {
    private final Map<Class<? extends w>, k.a.a<w>> viewModels;

    public ViewModelFactory(Map<Class<? extends w>, k.a.a<w>> viewModels) {
        this.viewModels = viewModels;
    }

    // Looks up the provider registered for the requested class; null when none is registered.
    @Override
    public <T extends w> T a(Class<T> modelClass) {
        k.a.a<w> provider = viewModels.get(modelClass);
        return (T) (provider != null ? provider.get() : null);
    }
}
