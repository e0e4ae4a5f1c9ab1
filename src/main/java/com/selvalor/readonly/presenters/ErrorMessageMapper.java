/*
 * Turns a throwable into its localized message for the password-change error stream. The result is
 * null when the throwable carries no message.
 */
package com.selvalor.readonly.presenters;

final class ErrorMessageMapper<T, R> implements io.reactivex.functions.Function<Throwable, String> {
    public static final ErrorMessageMapper INSTANCE = new ErrorMessageMapper();

    ErrorMessageMapper() {
    }

    @Override
    public final String apply(Throwable it) {
        return it.getLocalizedMessage();
    }
}
