/*
 * Fills in the board of each link in a result list by looking up its board id in the local board
 * DAO, then emits the same list once as a Flowable. SearchPresenter runs it in a switchMap, so a
 * newer result list cancels work still pending on an older one.
 */
package com.selvalor.readonly.presenters;

import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.db.room.dao.BoardDao;
import com.selvalor.readonly.models.Link;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class BoardAttacher<T, R> implements Function  {
    
   BoardAttacher(Environment environment) {
        this.environment = environment;
    }
    
    public final Flowable<List<Link>> apply(List<Link> links) {
        // Links are processed one by one on the io scheduler and collected back with toList, which
        // keeps their order. An empty list emits one empty list.
        return Flowable.fromIterable(links)
            .observeOn(Schedulers.io())
            .doOnNext(new Consumer<Link>() {
                @Override
                public final void accept(Link it) {
                    // A link without a board id keeps whatever board it already has.
                    if (it.getBoardId() != null) {
                        BoardDao boardDao = environment.getAppDatabase().boardDao();
                        String boardId = it.getBoardId();
                        if (boardId == null) {
                            throw new NullPointerException();
                        }
                        it.setBoard(boardDao.findById(boardId));
                    }
                }
            })
            .toList().toFlowable();
    }
    
    @Override
    public Object apply(Object value) {
        // Untyped entry point that RxJava calls; the value must be a List of links or the cast
        // throws.
        return apply((List)value);
    }
    
    final Environment environment;
}
