/*
 * Dagger factory for EditProfilePresenter: the environment provider is stored at construction and
 * asked again on every get call, so each call builds a fresh presenter; newInstance builds one
 * from an environment already at hand.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditProfilePresenterFactory implements Factory<EditProfilePresenter> {
    private final Provider<Environment> environmentProvider;


    public static EditProfilePresenterFactory create(Provider<Environment> environmentProvider) {
        return new EditProfilePresenterFactory(environmentProvider);
    }

    public static EditProfilePresenter newInstance(Environment environment) {
        return new EditProfilePresenter(environment);
    }

    public EditProfilePresenterFactory( Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public EditProfilePresenter get() {
        return newInstance(environmentProvider.get());
    }
}
