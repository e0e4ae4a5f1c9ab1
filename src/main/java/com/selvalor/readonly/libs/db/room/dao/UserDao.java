package com.selvalor.readonly.libs.db.room.dao;

import com.selvalor.readonly.models.User;

/**
 * Users expose the base insert and update operations, and deleteAll for signing out.
 */
public interface UserDao extends BaseDao<User> {

    void deleteAll();
}
