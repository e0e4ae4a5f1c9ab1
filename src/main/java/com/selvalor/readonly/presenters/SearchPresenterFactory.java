/*
 * Dagger factory for SearchPresenter. get() pulls an Environment from the provider on each call
 * and builds a new presenter, so each call returns a separate instance with its own subscriptions.
 * The static create and newPresenter methods let callers build either one without holding a
 * factory instance.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
	private final Provider<Environment> environmentProvider;

	public SearchPresenterFactory(Provider<Environment> environmentProvider) {
		this.environmentProvider = environmentProvider;
	}

	@Override
	public SearchPresenter get() {
		return newPresenter(environmentProvider.get());
	}

	public static SearchPresenterFactory create(Provider<Environment> environmentProvider) {
		return new SearchPresenterFactory(environmentProvider);
	}

	public static SearchPresenter newPresenter(Environment environment) {
		return new SearchPresenter(environment);
	}
}
