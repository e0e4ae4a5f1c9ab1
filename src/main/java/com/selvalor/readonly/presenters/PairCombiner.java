/*
 * Pairs the board id with the link type, board id first, as the combiner for
 * Flowable.combineLatest; combine builds the kotlin Pair and apply only forwards to it, so ("b1",
 * "home") becomes Pair("b1", "home").
 */
package com.selvalor.readonly.presenters;

import androidx.annotation.NonNull;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;
import kotlin.TuplesKt;

final class PairCombiner<T1, T2, R> implements BiFunction<String, String, Pair<? extends String, ? extends String>> {
    public static final PairCombiner<String, String, Pair<String, String>> INSTANCE = new PairCombiner<>();

    public final Pair<String, String> combine(@NonNull final String boardId, @NonNull final String type) {
        return TuplesKt.to(boardId, type);
    }

    @Override
    public Pair<? extends String, ? extends String> apply(String boardId, String type) {
        return combine(boardId, type);
    }

    PairCombiner() {
    }
}
