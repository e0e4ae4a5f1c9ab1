/*
 * Dagger factory for AddLinkPresenter. get reads the environment from the provider on every call
 * and builds a new presenter, so nothing is cached here; newInstance builds one from an
 * environment the caller already holds.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddLinkPresenterFactory implements Factory<AddLinkPresenter> {

    private final Provider<Environment> environmentProvider;

    public AddLinkPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static AddLinkPresenterFactory create(Provider<Environment> environmentProvider) {
        return new AddLinkPresenterFactory(environmentProvider);
    }

    public static AddLinkPresenter newInstance(Environment environment) {
        return new AddLinkPresenter(environment);
    }

    @Override
    public AddLinkPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
