package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates ChangePasswordPresenter instances for dependency injection. get() resolves a fresh
 * Environment from the provider on each call and forwards it to newInstance, so repeated calls
 * never share a presenter. create wraps a provider, and newInstance builds directly from an
 * Environment.
 */
public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    private final Provider<Environment> environmentProvider;

    public ChangePasswordPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        return newInstance(this.environmentProvider.get());
    }

    public static ChangePasswordPresenterFactory create(Provider<Environment> environmentProvider) {
        return new ChangePasswordPresenterFactory(environmentProvider);
    }

    public static ChangePasswordPresenter newInstance(Environment environment) {
        return new ChangePasswordPresenter(environment);
    }
}
