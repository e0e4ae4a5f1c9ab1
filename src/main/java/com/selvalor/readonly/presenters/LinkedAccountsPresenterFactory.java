/*
 * Dagger factory for LinkedAccountsPresenter. Each call to get takes a fresh Environment from the
 * provider and passes it to newInstance, so every call returns a new presenter. create is a static
 * shortcut for the constructor.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinkedAccountsPresenterFactory implements Factory<LinkedAccountsPresenter>
{
    private final Provider<Environment> environmentProvider;

    public LinkedAccountsPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static LinkedAccountsPresenterFactory create(
            Provider<Environment> environmentProvider
    ) {
        return new LinkedAccountsPresenterFactory(environmentProvider);
    }

    /**
     * Lets a caller that already holds an Environment build a presenter without going through a
     * provider.
     */
    public static LinkedAccountsPresenter newInstance(Environment environment) {
        return new LinkedAccountsPresenter(environment);
    }

    @Override
    public LinkedAccountsPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
