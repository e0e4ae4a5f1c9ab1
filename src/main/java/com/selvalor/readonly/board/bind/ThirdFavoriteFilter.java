/*
 * Passes a count only when it equals 3; for example, 2 and 4 are dropped.
 */
package com.selvalor.readonly.board.bind;

import io.reactivex.functions.Predicate;

final class ThirdFavoriteFilter implements Predicate<Integer> {

    public static final ThirdFavoriteFilter INSTANCE = new ThirdFavoriteFilter();

    @Override
    public final boolean test(Integer count) {
        return count == 3;
    }
}
