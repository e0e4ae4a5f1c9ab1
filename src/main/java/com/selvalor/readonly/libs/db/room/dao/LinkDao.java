package com.selvalor.readonly.libs.db.room.dao;

import com.selvalor.readonly.models.Link;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Link queries. Most of them return Flowables that re-emit when links change.
 */
public interface LinkDao extends BaseDao<Link> {

    void deleteAll();

    void deleteById(final String id);

    Flowable<Integer> count();

    Flowable<List<Link>> observeByBoardId(final String boardId);

    Flowable<List<Link>> observeAll();

    Flowable<List<Link>> observeAllSorted();

    Flowable<List<Link>> observeFavorites();

    List<Link> findAll();

    Flowable<List<Link>> observeUnread();

    Link findById(String id);

    /**
     * Returns a Maybe rather than a Flowable, unlike the other observe methods.
     */
    Maybe<Link> observeById(String id);

    Flowable<List<Link>> observeRemoved();

    Link findByUrl(String url);

    Flowable<List<Link>> findByBoardId(String boardId);

    Flowable<Integer> countFavorites();

    Flowable<List<Link>> getArchivedLinks();

    /**
     * Links whose title or url matches a LIKE pattern such as "%query%".
     */
    Flowable<List<Link>> search(String likePattern);

    /**
     * Links that have no offline copy yet (an empty location).
     */
    Flowable<List<Link>> getLinksToSave();

}
