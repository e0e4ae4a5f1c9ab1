/*
 * Replaces an EditableBoardAdapter's boards with each list a stream emits, then triggers a redraw.
 */
package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.adapters.EditableBoardAdapter;
import com.selvalor.readonly.models.Board;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class BoardListConsumer implements Consumer {
    final EditableBoardAdapter adapter;

    BoardListConsumer(EditableBoardAdapter editableBoardAdapter) {
        this.adapter = editableBoardAdapter;
    }

    /**
     * Each emission fully replaces the shown boards instead of appending to them. A null list
     * throws only after the clear, so it leaves the adapter empty.
     */
    public final void updateBoards(List<Board> list) {
        this.adapter.clearBoards();
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        this.adapter.addBoards(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        updateBoards((List) obj);
    }
}
