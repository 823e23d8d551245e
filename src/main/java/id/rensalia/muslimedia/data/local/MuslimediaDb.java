/*
 * Declares the Room database through three abstract DAO accessors. MuslimediaDb_Impl implements
 * them, creating each DAO once over the tables it defines.
 */
package id.rensalia.muslimedia.data.local;

import android.arch.persistence.room.RoomDatabase;

import id.rensalia.muslimedia.data.local.dao.ChannelItemDao;
import id.rensalia.muslimedia.data.local.dao.MediaDao;
import id.rensalia.muslimedia.data.local.dao.VideoCategoryDao;

public abstract class MuslimediaDb extends RoomDatabase {
    public abstract MediaDao mediaDao();

    public abstract ChannelItemDao channelItemDao();

    public abstract VideoCategoryDao videoCategoryDao();
}
