/*
 * Lets Dagger build SignInWithEmailPresenter instances. The factory, whether made by create or by
 * its constructor, keeps a Provider of Environment. get() pulls an Environment from that provider
 * and hands it to newInstance, which calls the presenter's constructor.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for SignInWithEmailPresenter; every get() builds a new instance.
 */
public final class SignInWithEmailPresenterFactory implements Factory<SignInWithEmailPresenter> {
    private final Provider<Environment> environmentProvider;


    public static SignInWithEmailPresenterFactory create(Provider<Environment> environmentProvider) {
        return new SignInWithEmailPresenterFactory(environmentProvider);
    }

    public static SignInWithEmailPresenter newInstance(Environment environment) {
        return new SignInWithEmailPresenter(environment);
    }

    public SignInWithEmailPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public SignInWithEmailPresenter get() {
        // The Environment is fetched from the provider on each call, not when the factory is
        // built.
        return newInstance(environmentProvider.get());
    }
}
