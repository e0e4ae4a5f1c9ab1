/*
 * Shared varargs contract for immediate insert, deferred insert and update.
 */
package com.selvalor.readonly.libs.db.room.dao;

import io.reactivex.Completable;

public interface BaseDao<T> {

    void insert(T... items);

    Completable insertAsync(T... items);

    void update(T... item);

}
