/*
 * Creates SettingsPresenter instances for dependency injection. get() pulls an Environment from
 * the provider each time and passes it to newInstance, so each call yields a new presenter. create
 * wraps a provider, while newInstance skips the provider and takes an Environment directly.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    private final Provider<Environment> environmentProvider;

    public SettingsPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public SettingsPresenter get() {
        return newInstance(this.environmentProvider.get());
    }

    public static SettingsPresenterFactory create(Provider<Environment> environmentProvider) {
        return new SettingsPresenterFactory(environmentProvider);
    }

    public static SettingsPresenter newInstance(Environment environment) {
        return new SettingsPresenter(environment);
    }
}
