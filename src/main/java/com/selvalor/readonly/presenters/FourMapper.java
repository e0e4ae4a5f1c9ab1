package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;
import kotlin.Unit;

/**
 * Maps any menu click to view mode 4, ignoring the input.
 */
final class FourMapper<T, R> implements Function<Unit, Integer> {
    public static final FourMapper INSTANCE = new FourMapper();

    public final int toFour(@NonNull final Unit it) {
        return 4;
    }

    @Override
    public Integer apply(Unit it) {
        return toFour(it);
    }

    FourMapper() {
    }
}
