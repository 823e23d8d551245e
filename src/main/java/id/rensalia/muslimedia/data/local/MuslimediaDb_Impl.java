package id.rensalia.muslimedia.data.local;

import android.arch.b.b.h;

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
   * volatile lets the unlocked first check in each accessor see a fully constructed DAO that
   * another thread published.
   */
  private volatile MediaDao _mediaDao;

  private volatile ChannelItemDao _channelItemDao;

  private volatile VideoCategoryDao _videoCategoryDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a_2(2) {
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        // Drops each of the three tables that b creates. A table added to b needs a matching DROP
        // here.
        _db.c("DROP TABLE IF EXISTS `media`");
        _db.c("DROP TABLE IF EXISTS `video_category`");
        _db.c("DROP TABLE IF EXISTS `channel_item`");
      }

      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // Every column is NOT NULL and each table is keyed on id. The column checks in e must
        // mirror these definitions exactly, or opening throws.
        _db.c("CREATE TABLE IF NOT EXISTS `media` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `artist` TEXT NOT NULL, `genre` TEXT NOT NULL, `source` TEXT NOT NULL, `trackNumber` TEXT NOT NULL, `totalTrackCount` TEXT NOT NULL, `duration` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `video_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `channel_item` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `etag` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `publishedAt` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `title_localize` TEXT NOT NULL, `description_localize` TEXT NOT NULL, `viewCount` TEXT NOT NULL, `commentCount` TEXT NOT NULL, `subscriberCount` TEXT NOT NULL, `hiddenSubscriberCount` INTEGER NOT NULL, `videoCount` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The hash written here must equal the first hash string passed to h below, so both must
        // change together.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1fe63f2803eccef66151dedfc713bc9a\")");
      }

      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // Field a is set before a(_db) and the entries of c run. c may be null, and then no
        // entries are called. The size is read once, so entries added during the loop are skipped.
        MuslimediaDb_Impl.this.a = _db;
        MuslimediaDb_Impl.this.a(_db);
        if (MuslimediaDb_Impl.this.c != null) {
          for (int _i = 0, _size = MuslimediaDb_Impl.this.c.size(); _i < _size; _i++) {
            MuslimediaDb_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (MuslimediaDb_Impl.this.c != null) {
          for (int _i = 0, _size = MuslimediaDb_Impl.this.c.size(); _i < _size; _i++) {
            MuslimediaDb_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Each table's expected layout is compared with the one found in _db. Any difference in
        // name, type, NOT NULL or key flag throws IllegalStateException naming the entity class.
        // The trailing 1 appears only on id, the PRIMARY KEY column in b, and every other column
        // has 0. The map capacities 9, 5 and 16 equal the column counts.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsMedia = new HashMap<String, android.arch.b.b.b.a_2.a_3>(9);
        _columnsMedia.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsMedia.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", true, 0));
        _columnsMedia.put("album", new android.arch.b.b.b.a_2.a_3("album", "TEXT", true, 0));
        _columnsMedia.put("artist", new android.arch.b.b.b.a_2.a_3("artist", "TEXT", true, 0));
        _columnsMedia.put("genre", new android.arch.b.b.b.a_2.a_3("genre", "TEXT", true, 0));
        _columnsMedia.put("source", new android.arch.b.b.b.a_2.a_3("source", "TEXT", true, 0));
        _columnsMedia.put("trackNumber", new android.arch.b.b.b.a_2.a_3("trackNumber", "TEXT", true, 0));
        _columnsMedia.put("totalTrackCount", new android.arch.b.b.b.a_2.a_3("totalTrackCount", "TEXT", true, 0));
        _columnsMedia.put("duration", new android.arch.b.b.b.a_2.a_3("duration", "TEXT", true, 0));
        // No foreign keys or indices are declared, so empty sets are expected. Adding either to
        // the schema needs matching entries here.
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysMedia = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesMedia = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoMedia = new android.arch.b.b.b.a_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
        final android.arch.b.b.b.a_2 _existingMedia = android.arch.b.b.b.a_2.a(_db, "media");
        if (! _infoMedia.equals(_existingMedia)) {
          throw new IllegalStateException("Migration didn't properly handle media(id.rensalia.muslimedia.data.local.entity.AudioMetadata).\n"
                  + " Expected:\n" + _infoMedia + "\n"
                  + " Found:\n" + _existingMedia);
        }
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsVideoCategory = new HashMap<String, android.arch.b.b.b.a_2.a_3>(5);
        _columnsVideoCategory.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsVideoCategory.put("name", new android.arch.b.b.b.a_2.a_3("name", "TEXT", true, 0));
        _columnsVideoCategory.put("playlistId", new android.arch.b.b.b.a_2.a_3("playlistId", "TEXT", true, 0));
        _columnsVideoCategory.put("thumbnail", new android.arch.b.b.b.a_2.a_3("thumbnail", "TEXT", true, 0));
        _columnsVideoCategory.put("videoCount", new android.arch.b.b.b.a_2.a_3("videoCount", "INTEGER", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysVideoCategory = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesVideoCategory = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoVideoCategory = new android.arch.b.b.b.a_2("video_category", _columnsVideoCategory, _foreignKeysVideoCategory, _indicesVideoCategory);
        final android.arch.b.b.b.a_2 _existingVideoCategory = android.arch.b.b.b.a_2.a(_db, "video_category");
        if (! _infoVideoCategory.equals(_existingVideoCategory)) {
          throw new IllegalStateException("Migration didn't properly handle video_category(id.rensalia.muslimedia.data.local.entity.VideoCategoryItem).\n"
                  + " Expected:\n" + _infoVideoCategory + "\n"
                  + " Found:\n" + _existingVideoCategory);
        }
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsChannelItem = new HashMap<String, android.arch.b.b.b.a_2.a_3>(16);
        _columnsChannelItem.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
        _columnsChannelItem.put("kind", new android.arch.b.b.b.a_2.a_3("kind", "TEXT", true, 0));
        _columnsChannelItem.put("etag", new android.arch.b.b.b.a_2.a_3("etag", "TEXT", true, 0));
        _columnsChannelItem.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", true, 0));
        _columnsChannelItem.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", true, 0));
        _columnsChannelItem.put("publishedAt", new android.arch.b.b.b.a_2.a_3("publishedAt", "TEXT", true, 0));
        _columnsChannelItem.put("url", new android.arch.b.b.b.a_2.a_3("url", "TEXT", true, 0));
        // width, height and hiddenSubscriberCount are the INTEGER columns here. viewCount and the
        // other counts are TEXT, matching b.
        _columnsChannelItem.put("width", new android.arch.b.b.b.a_2.a_3("width", "INTEGER", true, 0));
        _columnsChannelItem.put("height", new android.arch.b.b.b.a_2.a_3("height", "INTEGER", true, 0));
        _columnsChannelItem.put("title_localize", new android.arch.b.b.b.a_2.a_3("title_localize", "TEXT", true, 0));
        _columnsChannelItem.put("description_localize", new android.arch.b.b.b.a_2.a_3("description_localize", "TEXT", true, 0));
        _columnsChannelItem.put("viewCount", new android.arch.b.b.b.a_2.a_3("viewCount", "TEXT", true, 0));
        _columnsChannelItem.put("commentCount", new android.arch.b.b.b.a_2.a_3("commentCount", "TEXT", true, 0));
        _columnsChannelItem.put("subscriberCount", new android.arch.b.b.b.a_2.a_3("subscriberCount", "TEXT", true, 0));
        _columnsChannelItem.put("hiddenSubscriberCount", new android.arch.b.b.b.a_2.a_3("hiddenSubscriberCount", "INTEGER", true, 0));
        _columnsChannelItem.put("videoCount", new android.arch.b.b.b.a_2.a_3("videoCount", "TEXT", true, 0));
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysChannelItem = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesChannelItem = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoChannelItem = new android.arch.b.b.b.a_2("channel_item", _columnsChannelItem, _foreignKeysChannelItem, _indicesChannelItem);
        final android.arch.b.b.b.a_2 _existingChannelItem = android.arch.b.b.b.a_2.a(_db, "channel_item");
        if (! _infoChannelItem.equals(_existingChannelItem)) {
          throw new IllegalStateException("Migration didn't properly handle channel_item(id.rensalia.muslimedia.data.local.entity.ChannelItem).\n"
                  + " Expected:\n" + _infoChannelItem + "\n"
                  + " Found:\n" + _existingChannelItem);
        }
      }
    }, "1fe63f2803eccef66151dedfc713bc9a", "da29f7a4428874fe38e17761e8b51759");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d_2 c() {
    // Passes the same three table names created in b. A new table must be listed here too.
    return new android.arch.b.b.d_2(this, "media", "video_category", "channel_item");
  }

  @Override
  public MediaDao mediaDao() {
    // The unlocked read covers the common case. The second null check inside synchronized keeps
    // two threads from each building a DAO.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  @Override
  public ChannelItemDao channelItemDao() {
    // Same double-checked pattern as mediaDao, and all three accessors lock on this.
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
