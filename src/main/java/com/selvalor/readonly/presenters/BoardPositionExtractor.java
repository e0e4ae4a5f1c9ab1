/*
 * Reads the board position from an intent's int extra. An intent without that extra yields 0, so
 * the first board in the list is chosen.
 */
package com.selvalor.readonly.presenters;

import android.content.Intent;

final class BoardPositionExtractor<T, R> implements io.reactivex.functions.Function<Intent, Integer> {
    public static final BoardPositionExtractor INSTANCE = new BoardPositionExtractor();

    public final int getBoardPosition(Intent it) {
        return it.getIntExtra("com.selvalor.readonly.intent_board_position", 0);
    }

    @Override
    public Integer apply(Intent intent) {
        return getBoardPosition(intent);
    }
}
