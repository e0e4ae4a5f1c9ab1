/*
 * Dagger factory for ResetPasswordPresenter. Each call to get takes a fresh Environment from the
 * provider and passes it to newInstance, so every call returns a new presenter. create is a static
 * shortcut for the constructor.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Factory<ResetPasswordPresenter>
{
    private final Provider<Environment> environmentProvider;

    public ResetPasswordPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static ResetPasswordPresenterFactory create(
            Provider<Environment> environmentProvider
    ) {
        return new ResetPasswordPresenterFactory(environmentProvider);
    }

    /**
     * Lets a caller that already holds an Environment build a presenter without going through a
     * provider.
     */
    public static ResetPasswordPresenter newInstance(Environment environment) {
        return new ResetPasswordPresenter(environment);
    }

    @Override
    public ResetPasswordPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
