package com.selvalor.readonly.board.bind;

import io.reactivex.functions.Predicate;

final class ThreeFilter<T> implements Predicate<Integer> {

    public static final ThreeFilter INSTANCE = new ThreeFilter<>();

    @Override
    public final boolean test(Integer it) {
        // Compares a boxed Integer with an int literal, so a null value throws on unboxing rather
        // than returning false.
        return it == 3;
    }
}
