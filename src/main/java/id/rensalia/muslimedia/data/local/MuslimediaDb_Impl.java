/*
 * Implements the Room database at schema version 2 over three tables: media, video_category and
 * channel_item. createOpenHelper builds an open helper whose delegate creates, drops, opens and
 * checks those tables, and Room routes first creation, opening and post-migration checks through
 * it. The identity hash kept in room_master_table ties an existing file to this schema. Each DAO
 * is built on first request and then reused, and clearAllTables empties all three tables in one
 * transaction. The invalidation tracker watches the same tables, so every table list in this class
 * must stay in step.
 */
package id.rensalia.muslimedia.data.local;

import android.arch.persistence.room.RoomOpenHelper;

import id.rensalia.muslimedia.data.local.dao.ChannelItemDao;
import id.rensalia.muslimedia.data.local.dao.ChannelItemDao_Impl;
import id.rensalia.muslimedia.data.local.dao.MediaDao;
import id.rensalia.muslimedia.data.local.dao.MediaDao_Impl;
import id.rensalia.muslimedia.data.local.dao.VideoCategoryDao;
import id.rensalia.muslimedia.data.local.dao.VideoCategoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class MuslimediaDb_Impl extends MuslimediaDb {
  /**
   * Each DAO field starts null and is set once under the lock in its accessor; volatile lets a
   * thread on the unlocked fast path see a fully built instance.
   */
  private volatile MediaDao _mediaDao;

  private volatile ChannelItemDao _channelItemDao;

  private volatile VideoCategoryDao _videoCategoryDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // The 2 is the schema version RoomOpenHelper compares with the version stored in an existing
    // file to decide whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Drops each of the three tables that createAllTables creates. A table added there needs a matching DROP
        // here.
        _db.execSQL("DROP TABLE IF EXISTS `media`");
        _db.execSQL("DROP TABLE IF EXISTS `video_category`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_item`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each table is keyed on id. The column checks in validateMigration must
        // mirror these definitions exactly, or opening throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `artist` TEXT NOT NULL, `genre` TEXT NOT NULL, `source` TEXT NOT NULL, `trackNumber` TEXT NOT NULL, `totalTrackCount` TEXT NOT NULL, `duration` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_item` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `etag` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `title_localize` TEXT NOT NULL, `description_localize` TEXT NOT NULL, `viewCount` TEXT NOT NULL, `commentCount` TEXT NOT NULL, `subscriberCount` TEXT NOT NULL, `hiddenSubscriberCount` INTEGER NOT NULL, `videoCount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The hash written here must equal the first hash string passed to RoomOpenHelper below, so both must
        // change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1fe63f2803eccef66151dedfc713bc9a\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the mCallbacks entries run. mCallbacks may be null, and then no
        // entries are called. The size is read once, so entries added during the loop are skipped.
        MuslimediaDb_Impl.this.mDatabase = _db;
        MuslimediaDb_Impl.this.internalInitInvalidationTracker(_db);
        if (MuslimediaDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MuslimediaDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MuslimediaDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (MuslimediaDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = MuslimediaDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            MuslimediaDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Each table's expected layout is compared with the one found in _db. Any difference in
        // name, type, NOT NULL or key flag throws IllegalStateException naming the entity class.
        // The trailing 1 appears only on id, the PRIMARY KEY column in createAllTables, and every other column
        // has 0. The map capacities 9, 5 and 16 equal the column counts.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsMedia = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(9);
        _columnsMedia.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsMedia.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsMedia.put("album", new android.arch.persistence.room.util.TableInfo.Column("album", "TEXT", true, 0));
        _columnsMedia.put("artist", new android.arch.persistence.room.util.TableInfo.Column("artist", "TEXT", true, 0));
        _columnsMedia.put("genre", new android.arch.persistence.room.util.TableInfo.Column("genre", "TEXT", true, 0));
        _columnsMedia.put("source", new android.arch.persistence.room.util.TableInfo.Column("source", "TEXT", true, 0));
        _columnsMedia.put("trackNumber", new android.arch.persistence.room.util.TableInfo.Column("trackNumber", "TEXT", true, 0));
        _columnsMedia.put("totalTrackCount", new android.arch.persistence.room.util.TableInfo.Column("totalTrackCount", "TEXT", true, 0));
        _columnsMedia.put("duration", new android.arch.persistence.room.util.TableInfo.Column("duration", "TEXT", true, 0));
        // Both sets are empty, so the media table must have no foreign keys or indices; adding one
        // to the entity means listing it here.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesMedia = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoMedia = new android.arch.persistence.room.util.TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        // Reads the table's real layout from the open database. If the table is missing, the found
        // info has no columns, so the comparison below fails and opening throws.
        final android.arch.persistence.room.util.TableInfo _existingMedia = android.arch.persistence.room.util.TableInfo.read(_db, "media");
        if (! _infoMedia.equals(_existingMedia)) {
          throw new IllegalStateException("Migration didn't properly handle media(id.rensalia.muslimedia.data.local.entity.AudioMetadata).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        // Same check for video_category: five columns, id as the only key, videoCount the one
        // INTEGER column.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsVideoCategory = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(5);
        _columnsVideoCategory.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideoCategory.put("name", new android.arch.persistence.room.util.TableInfo.Column("name", "TEXT", true, 0));
        _columnsVideoCategory.put("playlistId", new android.arch.persistence.room.util.TableInfo.Column("playlistId", "TEXT", true, 0));
        _columnsVideoCategory.put("thumbnail", new android.arch.persistence.room.util.TableInfo.Column("thumbnail", "TEXT", true, 0));
        _columnsVideoCategory.put("videoCount", new android.arch.persistence.room.util.TableInfo.Column("videoCount", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysVideoCategory = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesVideoCategory = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoVideoCategory = new android.arch.persistence.room.util.TableInfo("video_category", _columnsVideoCategory, _foreignKeysVideoCategory, _indicesVideoCategory);
        final android.arch.persistence.room.util.TableInfo _existingVideoCategory = android.arch.persistence.room.util.TableInfo.read(_db, "video_category");
        if (! _infoVideoCategory.equals(_existingVideoCategory)) {
          throw new IllegalStateException("Migration didn't properly handle video_category(id.rensalia.muslimedia.data.local.entity.VideoCategoryItem).\n"
                  + " Expected:\n" + _infoVideoCategory + "\n"
                  + " Found:\n" + _existingVideoCategory);
        }
        // Same check for channel_item, the widest table with sixteen columns, id again the only
        // key.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsChannelItem = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(16);
        _columnsChannelItem.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "TEXT", true, 1));
        _columnsChannelItem.put("kind", new android.arch.persistence.room.util.TableInfo.Column("kind", "TEXT", true, 0));
        _columnsChannelItem.put("etag", new android.arch.persistence.room.util.TableInfo.Column("etag", "TEXT", true, 0));
        _columnsChannelItem.put("title", new android.arch.persistence.room.util.TableInfo.Column("title", "TEXT", true, 0));
        _columnsChannelItem.put("description", new android.arch.persistence.room.util.TableInfo.Column("description", "TEXT", true, 0));
        _columnsChannelItem.put("publishedAt", new android.arch.persistence.room.util.TableInfo.Column("publishedAt", "TEXT", true, 0));
        _columnsChannelItem.put("url", new android.arch.persistence.room.util.TableInfo.Column("url", "TEXT", true, 0));
        // width, height and hiddenSubscriberCount are the INTEGER columns here. viewCount and the
        // other counts are TEXT, matching createAllTables.
        _columnsChannelItem.put("width", new android.arch.persistence.room.util.TableInfo.Column("width", "INTEGER", true, 0));
        _columnsChannelItem.put("height", new android.arch.persistence.room.util.TableInfo.Column("height", "INTEGER", true, 0));
        _columnsChannelItem.put("title_localize", new android.arch.persistence.room.util.TableInfo.Column("title_localize", "TEXT", true, 0));
        _columnsChannelItem.put("description_localize", new android.arch.persistence.room.util.TableInfo.Column("description_localize", "TEXT", true, 0));
        _columnsChannelItem.put("viewCount", new android.arch.persistence.room.util.TableInfo.Column("viewCount", "TEXT", true, 0));
        _columnsChannelItem.put("commentCount", new android.arch.persistence.room.util.TableInfo.Column("commentCount", "TEXT", true, 0));
        _columnsChannelItem.put("subscriberCount", new android.arch.persistence.room.util.TableInfo.Column("subscriberCount", "TEXT", true, 0));
        _columnsChannelItem.put("hiddenSubscriberCount", new android.arch.persistence.room.util.TableInfo.Column("hiddenSubscriberCount", "INTEGER", true, 0));
        _columnsChannelItem.put("videoCount", new android.arch.persistence.room.util.TableInfo.Column("videoCount", "TEXT", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysChannelItem = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesChannelItem = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoChannelItem = new android.arch.persistence.room.util.TableInfo("channel_item", _columnsChannelItem, _foreignKeysChannelItem, _indicesChannelItem);
        final android.arch.persistence.room.util.TableInfo _existingChannelItem = android.arch.persistence.room.util.TableInfo.read(_db, "channel_item");
        if (! _infoChannelItem.equals(_existingChannelItem)) {
          throw new IllegalStateException("Migration didn't properly handle channel_item(id.rensalia.muslimedia.data.local.entity.ChannelItem).\n"
                  + " Expected:\n" + _infoChannelItem + "\n"
                  + " Found:\n" + _existingChannelItem);
        }
      }
    }, "1fe63f2803eccef66151dedfc713bc9a", "da29f7a4428874fe38e17761e8b51759");
    // Only the context and file name are taken from configuration here, with _openCallback as the
    // callback, so every create, open and upgrade passes through the delegate above.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The SQLite implementation comes from the factory in configuration, so this class fixes the
    // schema but not which helper class runs it.
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Passes the same three table names created in createAllTables. A new table must be listed here too.
    return new android.arch.persistence.room.InvalidationTracker(this, "media", "video_category", "channel_item");
  }

  @Override
  public void clearAllTables() {
    // Empties the same three tables in one transaction; the schema stays.
    super.assertNotMainThread();
    // Getting the writable database may itself create or migrate the file first, through the
    // callbacks above.
    final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `media`");
      _db.execSQL("DELETE FROM `video_category`");
      _db.execSQL("DELETE FROM `channel_item`");
      // Reached only when all three DELETEs succeed; if one throws, endTransaction in finally
      // rolls back, so the tables are all cleared or none are.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public MediaDao mediaDao() {
    // Fast path without the lock once the DAO exists. A thread that finds null takes the lock on
    // this database object.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // first check and entering synchronized; without it two instances could be made.
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public ChannelItemDao channelItemDao() {
    // Same lazy, locked creation as mediaDao, sharing this object as the lock.
    if (_channelItemDao != null) {
      return _channelItemDao;
    } else {
      synchronized(this) {
        if(_channelItemDao == null) {
          _channelItemDao = new ChannelItemDao_Impl(this);
        }
        return _channelItemDao;
      }
    }
  }

  @Override
  public VideoCategoryDao videoCategoryDao() {
    // Same lazy, locked creation as mediaDao; at most one VideoCategoryDao_Impl exists per
    // database instance.
    if (_videoCategoryDao != null) {
      return _videoCategoryDao;
    } else {
      synchronized(this) {
        if(_videoCategoryDao == null) {
          _videoCategoryDao = new VideoCategoryDao_Impl(this);
        }
        return _videoCategoryDao;
      }
    }
  }
}
