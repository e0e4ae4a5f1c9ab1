package com.selvalor.readonly.libs;

import androidx.lifecycle.w;

import java.util.Map;

public final class ViewModelFactory_Factory implements i.a.d<ViewModelFactory> {
    private final k.a.a<Map<Class<? extends w>, k.a.a<w>>> providers;

    public ViewModelFactory_Factory(k.a.a<Map<Class<? extends w>, k.a.a<w>>> providers) {
        this.providers = providers;
    }

    public static ViewModelFactory_Factory create(
            k.a.a<Map<Class<? extends w>, k.a.a<w>>> providers) {
        return new ViewModelFactory_Factory(providers);
    }

    /**
     * Builds the factory around an already resolved map, without going through a provider.
     */
    public static ViewModelFactory newInstance(Map<Class<? extends w>, k.a.a<w>> map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        // Resolves the map each time get is called, so every call yields a new factory.
        return newInstance(providers.get());
    }
}
