/*
 * Declares the Room database over the screen and power tables, storing dates through
 * DateConverter, and exposes its DAOs. Room supplies the abstract DAO methods, while the
 * screen-action DAO is built lazily and cached per database instance.
 */
package com.crazylegend.vigilante.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.crypto.CryptoRoomCache;
import app.notifications.data.NotificationsDao;
import app.permissions.data.PermissionRequestsDao;
import app.power.data.PowerModel;
import app.power.data.PowerRepository;
import converter.DateConverter;
import holders.SingletonHolder;
import screen.data.ScreenActionDao;
import screen.data.ScreenActionDaoImpl;
import screen.data.ScreenModel;

/**
 * The app's Room database. The singleton component builds it once through instanceHolder; the
 * screen-action DAO is hand-written and made here on first use.
 */
@Database(entities = {ScreenModel.class, PowerModel.class}, version = 1, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class VigilanteDatabase extends RoomDatabase {
    // The builder gets the application context, so the database never holds the context that first
    // asked for it.
    public static final SingletonHolder<VigilanteDatabase, Context> instanceHolder = new SingletonHolder<>(
            context -> Room.databaseBuilder(context.getApplicationContext(), VigilanteDatabase.class, "vigilante.db").build());

    // volatile lets a thread that sees the field set also see the fully built DAO, which the
    // unlocked first check depends on.
    private volatile ScreenActionDao screenActionDao;

    public abstract NotificationsDao notificationsDao();

    public abstract PermissionRequestsDao permissionRequestsDao();

    public abstract CryptoRoomCache cryptoRoomCache();

    public abstract PowerRepository powerRepository();

    public ScreenActionDao screenActionDao() {
        // The outer check skips the lock once the DAO exists; the inner one stops two threads that
        // both saw null from building two DAOs.
        if (screenActionDao == null) {
            synchronized (this) {
                if (screenActionDao == null) {
                    screenActionDao = new ScreenActionDaoImpl(this);
                }
            }
        }
        return screenActionDao;
    }
}
