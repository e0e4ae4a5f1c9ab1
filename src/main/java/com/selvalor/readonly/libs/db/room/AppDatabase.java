/*
 * Declares the Room database as a source of user, link and board DAOs; AppDatabase_Impl supplies
 * the schema and creates each DAO.
 */
package com.selvalor.readonly.libs.db.room;

import androidx.room.RoomDatabase;

import com.selvalor.readonly.libs.db.room.dao.BoardDao;
import com.selvalor.readonly.libs.db.room.dao.LinkDao;
import com.selvalor.readonly.libs.db.room.dao.UserDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract LinkDao linkDao();

    public abstract BoardDao boardDao();
}
