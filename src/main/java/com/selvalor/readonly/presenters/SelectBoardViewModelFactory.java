/*
 * Holds only the environment provider and reads it when a view model is requested, so later
 * instances see whatever environment the provider returns at that moment. The static create and
 * newInstance serve wiring code that holds a provider or an environment.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SelectBoardViewModel; each get makes a new instance from the current environment.
 */
public final class SelectBoardViewModelFactory implements Factory<SelectBoardViewModel> {

    private final Provider<Environment> environmentProvider;

    public SelectBoardViewModelFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static SelectBoardViewModelFactory create(Provider<Environment> environmentProvider) {
        return new SelectBoardViewModelFactory(environmentProvider);
    }

    public static SelectBoardViewModel newInstance(Environment environment) {
        return new SelectBoardViewModel(environment);
    }

    @Override
    public SelectBoardViewModel get() {
        return newInstance(environmentProvider.get());
    }
}
