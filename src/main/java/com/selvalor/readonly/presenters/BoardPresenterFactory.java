/*
 * Creates BoardPresenter instances for dependency injection. get() pulls an Environment from the
 * provider on each call and passes it to newInstance, so every get() returns a new presenter.
 * create only wraps a provider, and newInstance builds a presenter without one.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoardPresenterFactory implements Factory<BoardPresenter> {
    private final Provider<Environment> environmentProvider;

    public BoardPresenterFactory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public BoardPresenter get() {
        return newInstance(this.environmentProvider.get());
    }

    public static BoardPresenterFactory create(Provider<Environment> environmentProvider) {
        return new BoardPresenterFactory(environmentProvider);
    }

    public static BoardPresenter newInstance(Environment environment) {
        return new BoardPresenter(environment);
    }
}
