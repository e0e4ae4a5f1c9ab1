package com.selvalor.readonly.libs.db.room.dao;

import com.selvalor.readonly.models.User;

/**
 * Users expose only the base insert and update operations.
 */
public interface UserDao extends BaseDao<User> {
}
