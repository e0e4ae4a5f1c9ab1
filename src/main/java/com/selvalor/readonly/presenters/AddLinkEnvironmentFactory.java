package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds a SelectBoardViewModel; each get makes a new instance from
 * the current environment.
 */
public final class AddLinkEnvironmentFactory implements Factory<SelectBoardViewModel> {

    private final Provider<Environment2> environmentProvider;

    public AddLinkEnvironmentFactory(Provider<Environment2> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static AddLinkEnvironmentFactory create(Provider<Environment2> environmentProvider) {
        return new AddLinkEnvironmentFactory(environmentProvider);
    }

    public static SelectBoardViewModel newInstance(Environment2 environment) {
        return new SelectBoardViewModel(environment);
    }

    @Override
    public SelectBoardViewModel get() {
        return newInstance(environmentProvider.get());
    }
}
