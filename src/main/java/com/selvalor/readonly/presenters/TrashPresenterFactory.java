/*
 * Dagger factory for TrashPresenter. Each call to get takes a fresh Environment from the provider
 * and passes it to newInstance, so every call returns a new presenter. create is a static shortcut
 * for the constructor.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrashPresenterFactory implements Factory<TrashPresenter> {
    private final Provider<Environment> environmentProvider;

    public TrashPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static TrashPresenterFactory create(Provider<Environment> environmentProvider) {
        return new TrashPresenterFactory(environmentProvider);
    }

    /**
     * Lets a caller that already holds an Environment build a presenter without going through a
     * provider.
     */
    public static TrashPresenter newInstance(Environment environment) {
        return new TrashPresenter(environment);
    }

    @Override
    public TrashPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
