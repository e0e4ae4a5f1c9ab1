/*
 * Dagger factory for LinkPresenter. Each call to get takes a fresh Environment from the provider
 * and passes it to newInstance, which constructs a new presenter, so no presenter instance is
 * shared between calls.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinkPresenterFactory implements Factory<LinkPresenter>
{
    private final Provider<Environment> environmentProvider;

    public LinkPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    /**
     * Equivalent to calling the constructor directly.
     */
    public static LinkPresenterFactory create(Provider<Environment> environmentProvider) {
        return new LinkPresenterFactory(environmentProvider);
    }

    public static LinkPresenter newInstance(Environment environment) {
        return new LinkPresenter(environment);
    }

    @Override
    public LinkPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
