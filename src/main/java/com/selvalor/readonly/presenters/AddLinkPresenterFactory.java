package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh AddLinkPresenter on each get, so every call sets up its own pipelines from the
 * provided environment.
 */
public final class AddLinkPresenterFactory implements Factory<AddLinkPresenter> {

    private final Provider<Environment2> environmentProvider;

    public AddLinkPresenterFactory(Provider<Environment2> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static AddLinkPresenterFactory create(Provider<Environment2> environmentProvider) {
        return new AddLinkPresenterFactory(environmentProvider);
    }

    public static AddLinkPresenter newInstance(Environment2 environment) {
        return new AddLinkPresenter(environment);
    }

    @Override
    public AddLinkPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
