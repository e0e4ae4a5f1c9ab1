/*
 * Maps a board to its name, turning the selected-board stream into the name stream the board
 * presenter exposes.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Board;

final class BoardNameMapper<T, R> implements io.reactivex.functions.Function<Board, String> {
    public static final BoardNameMapper INSTANCE = new BoardNameMapper();

    BoardNameMapper() {
    }

    @Override
    public final String apply(Board it) {
        return it.getName();
    }
}
