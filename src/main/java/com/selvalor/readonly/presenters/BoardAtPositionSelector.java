/*
 * Picks one board out of a list by its index. It is the combiner that joins the latest board list
 * with the latest position into the board currently selected.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.models.Board;

import java.util.List;

final class BoardAtPositionSelector<T1, T2, R> implements io.reactivex.functions.BiFunction<List<Board>, Integer, Board> {
    public static final BoardAtPositionSelector INSTANCE = new BoardAtPositionSelector();

    BoardAtPositionSelector() {
    }

    @Override
    public Board apply(List<Board> boards, Integer position) {
        return getBoardAt(boards, position.intValue());
    }

    public final Board getBoardAt(List<Board> boards, int position) {
        // List.get throws IndexOutOfBoundsException for a negative position or one not below the
        // size; for example, position 2 on a two-board list throws.
        return boards.get(position);
    }
}
