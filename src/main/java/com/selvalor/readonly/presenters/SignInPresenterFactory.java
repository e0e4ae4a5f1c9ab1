/*
 * Creates SignInPresenter instances for dependency injection. get() resolves an Environment from
 * the provider on each call and hands it to newInstance, which constructs a new presenter. create
 * wraps a provider; newInstance takes the Environment directly.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
    private final Provider<Environment> environmentProvider;

    public SignInPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public SignInPresenter get() {
        return newInstance(this.environmentProvider.get());
    }

    public static SignInPresenterFactory create(Provider<Environment> environmentProvider) {
        return new SignInPresenterFactory(environmentProvider);
    }

    public static SignInPresenter newInstance(Environment environment) {
        return new SignInPresenter(environment);
    }
}
