/*
 * Unwraps a BoardAndLinks into its Board. One shared instance serves as an RxJava map step; the
 * untyped apply casts to BoardAndLinks and delegates to the typed one.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.BoardAndLinks;

final class BoardExtractor<T, R> implements io.reactivex.functions.Function {
    public static final BoardExtractor INSTANCE = new BoardExtractor<>();

    public final Board apply(BoardAndLinks it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getBoard();
    }

    @Override
    public Object apply(Object o) {
        return apply((BoardAndLinks) o);
    }
}
