/*
 * Reads the board id from a fragment arguments Bundle, returning an empty string when the key is
 * absent or holds no string.
 */
package com.selvalor.readonly.presenters;

import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

final class BoardIdExtractor<T, R> implements Function<Bundle, String> {
    public static final BoardIdExtractor INSTANCE = new BoardIdExtractor();

    @NonNull
    @Override
    public final String apply(@NonNull final Bundle it) {
        return it.getString("com.selvalor.readonly.intent_board_id", "");
    }

    BoardIdExtractor() {
    }
}
