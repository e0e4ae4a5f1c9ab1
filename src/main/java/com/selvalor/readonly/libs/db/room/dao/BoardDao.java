/*
 * Board queries built on the shared insert and update contract: lookups by id or name, single and
 * bulk deletes, and Flowable streams of boards, alone or paired with their links.
 */
package com.selvalor.readonly.libs.db.room.dao;

import com.selvalor.readonly.models.Board;
import com.selvalor.readonly.models.BoardAndLinks;

import io.reactivex.Flowable;

import java.util.List;

public interface BoardDao extends BaseDao<Board> {

    Board findById(final String id);

    Flowable<List<Board>> findAll();

    void deleteAll();

    Flowable<List<BoardAndLinks>> findAllWithLinks();

    Flowable<BoardAndLinks> findWithLinksById(final String id);

    void deleteById(String id);

    Board findByName(String name);
}
