/*
 * Dagger factory for EditBoardPresenter: it stores an environment provider and, on each get call,
 * asks that provider for an environment and builds a new presenter. newInstance builds one
 * directly from an environment already at hand.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EditBoardPresenterFactory implements Factory<EditBoardPresenter> {
    private final Provider<Environment> environmentProvider;


    public static EditBoardPresenterFactory create(Provider<Environment> environmentProvider) {
        return new EditBoardPresenterFactory(environmentProvider);
    }

    public static EditBoardPresenter newInstance(Environment environment) {
        return new EditBoardPresenter(environment);
    }

    public EditBoardPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public EditBoardPresenter get() {
        return newInstance(environmentProvider.get());
    }
}
