package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for SignInPresenter2; every get() builds a new instance.
 */
public final class PresenterFactory implements Factory<SignInPresenter2> {
    private final Provider<Environment> environmentProvider;


    public static PresenterFactory create(Provider<Environment> environmentProvider) {
        return new PresenterFactory(environmentProvider);
    }

    public static SignInPresenter2 newInstance(Environment environment) {
        return new SignInPresenter2(environment);
    }

    public PresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public SignInPresenter2 get() {
        return newInstance(environmentProvider.get());
    }
}
