package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds a SelectBoardViewModel; each get makes a new instance from
 * the current environment.
 */
public final class AddLinkEnvironmentFactory implements Factory<SelectBoardViewModel> {

    private final Provider<Environment> environmentProvider;

    public AddLinkEnvironmentFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static AddLinkEnvironmentFactory create(Provider<Environment> environmentProvider) {
        return new AddLinkEnvironmentFactory(environmentProvider);
    }

    public static SelectBoardViewModel newInstance(Environment environment) {
        return new SelectBoardViewModel(environment);
    }

    @Override
    public SelectBoardViewModel get() {
        return newInstance(environmentProvider.get());
    }
}
