/*
 * Persists ChannelItem objects, along with their nested snippet, thumbnail, localized and
 * statistics parts, as flat rows of the channel_item table through Room, and reads them back as an
 * RxJava Flowable. On write, each nested object is flattened into a fixed range of placeholders,
 * and a null parent binds NULL into every column of its range. On read, the nesting is rebuilt
 * from the top down, and a nested object is created only when at least one of its columns is
 * non-NULL. insertChannelItems runs all inserts in one transaction, and getAllChannelItems re-runs
 * its query whenever channel_item changes. The write side binds by position and the read side
 * looks columns up by name, so both must keep the same column set.
 */
package id.rensalia.muslimedia.data.local.dao;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.ChannelHigh;
import id.rensalia.muslimedia.data.local.model.ChannelItem;
import id.rensalia.muslimedia.data.local.model.ChannelSnippet;
import id.rensalia.muslimedia.data.local.model.ChannelThumbnails;
import id.rensalia.muslimedia.data.local.model.Localized;
import id.rensalia.muslimedia.data.local.model.Statistics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoCategoryDao_Impl implements VideoCategoryDao {
  /**
   * Shared by the adapters, the insert transaction and the query.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertChannelItems call; writes sixteen columns per item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChannelItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelItem;

  /**
   * Writes the same sixteen columns as the insertion adapter and binds the id again as a
   * seventeenth value for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelItem;

  public VideoCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder layout: 1 to 3 are id, kind and etag; 4 to 11 hold the snippet, where 7 to 9 are
    // its high thumbnail and 10 and 11 its localized text; 12 to 16 hold the statistics. The read
    // mapping in getAllChannelItems depends on the same column names.
    this.__insertionAdapterOfChannelItem = new EntityInsertionAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation throws and undoes this statement instead of
        // replacing the stored row or skipping it.
        return "INSERT OR ABORT INTO `channel_item`(`id`,`kind`,`etag`,`title`,`description`,`publishedAt`,`url`,`width`,`height`,`title_localize`,`description_localize`,`viewCount`,`commentCount`,`subscriberCount`,`hiddenSubscriberCount`,`videoCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ChannelItem value) {
        // Every nullable String is null-tested before binding, because bindString does not accept
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKind());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEtag());
        }
        // The snippet is fetched once into a local, so the null test and every nested read use the
        // same object.
        final ChannelSnippet _tmpSnippet = value.getSnippet();
        if (_tmpSnippet != null) {
          if (_tmpSnippet.getTitle() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpSnippet.getTitle());
          }
          if (_tmpSnippet.getDescription() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpSnippet.getDescription());
          }
          if (_tmpSnippet.getPublishedAt() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSnippet.getPublishedAt());
          }
          // A missing thumbnails object and a thumbnails object with no high entry both leave NULL
          // in positions 7 to 9, so the two cases look the same once stored.
          final ChannelThumbnails _tmpThumbnails = _tmpSnippet.getThumbnails();
          if (_tmpThumbnails != null) {
            final ChannelHigh _tmpHigh = _tmpThumbnails.getHigh();
            if (_tmpHigh != null) {
              if (_tmpHigh.getUrl() == null) {
                stmt.bindNull(7);
              } else {
                stmt.bindString(7, _tmpHigh.getUrl());
              }
              // Width and height are bound with bindLong and no null test, so whenever a high
              // entry exists positions 8 and 9 hold numbers, even if its URL is null.
              stmt.bindLong(8, _tmpHigh.getWidth());
              stmt.bindLong(9, _tmpHigh.getHeight());
            } else {
              stmt.bindNull(7);
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
          // Localized title and description go to their own columns, title_localize and
          // description_localize, so they do not clash with the snippet's title and description.
          final Localized _tmpLocalized = _tmpSnippet.getLocalized();
          if (_tmpLocalized != null) {
            if (_tmpLocalized.getTitle() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpLocalized.getTitle());
            }
            if (_tmpLocalized.getDescription() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpLocalized.getDescription());
            }
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
        } else {
          // With no snippet, all eight of its positions, nested ones included, are set to NULL
          // explicitly; the prepared statement is reused across the items of one call, so an
          // unbound position would keep the value bound for the previous item.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final Statistics _tmpStatistics = value.getStatistics();
        if (_tmpStatistics != null) {
          if (_tmpStatistics.getViewCount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpStatistics.getViewCount());
          }
          if (_tmpStatistics.getCommentCount() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpStatistics.getCommentCount());
          }
          if (_tmpStatistics.getSubscriberCount() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpStatistics.getSubscriberCount());
          }
          final int _tmp;
          // The boolean is stored as 1 or 0; being a primitive, it is never NULL while a
          // statistics object exists.
          _tmp = _tmpStatistics.getHiddenSubscriberCount() ? 1 : 0;
          stmt.bindLong(15, _tmp);
          if (_tmpStatistics.getVideoCount() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpStatistics.getVideoCount());
          }
        } else {
          // Without statistics, all five of its positions, including the flag, are bound as NULL.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfChannelItem = new EntityDeletionOrUpdateAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `channel_item` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ChannelItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Same layout as the insertion adapter for positions 1 to 16, with OR ABORT turning a
    // constraint violation into an exception.
    this.__updateAdapterOfChannelItem = new EntityDeletionOrUpdateAdapter<ChannelItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `channel_item` SET `id` = ?,`kind` = ?,`etag` = ?,`title` = ?,`description` = ?,`publishedAt` = ?,`url` = ?,`width` = ?,`height` = ?,`title_localize` = ?,`description_localize` = ?,`viewCount` = ?,`commentCount` = ?,`subscriberCount` = ?,`hiddenSubscriberCount` = ?,`videoCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, ChannelItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKind());
        }
        if (value.getEtag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEtag());
        }
        final ChannelSnippet _tmpSnippet = value.getSnippet();
        if (_tmpSnippet != null) {
          if (_tmpSnippet.getTitle() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpSnippet.getTitle());
          }
          if (_tmpSnippet.getDescription() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpSnippet.getDescription());
          }
          if (_tmpSnippet.getPublishedAt() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpSnippet.getPublishedAt());
          }
          final ChannelThumbnails _tmpThumbnails = _tmpSnippet.getThumbnails();
          if (_tmpThumbnails != null) {
            final ChannelHigh _tmpHigh = _tmpThumbnails.getHigh();
            if (_tmpHigh != null) {
              if (_tmpHigh.getUrl() == null) {
                stmt.bindNull(7);
              } else {
                stmt.bindString(7, _tmpHigh.getUrl());
              }
              stmt.bindLong(8, _tmpHigh.getWidth());
              stmt.bindLong(9, _tmpHigh.getHeight());
            } else {
              stmt.bindNull(7);
              stmt.bindNull(8);
              stmt.bindNull(9);
            }
          } else {
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
          }
          final Localized _tmpLocalized = _tmpSnippet.getLocalized();
          if (_tmpLocalized != null) {
            if (_tmpLocalized.getTitle() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpLocalized.getTitle());
            }
            if (_tmpLocalized.getDescription() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpLocalized.getDescription());
            }
          } else {
            stmt.bindNull(10);
            stmt.bindNull(11);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        final Statistics _tmpStatistics = value.getStatistics();
        if (_tmpStatistics != null) {
          if (_tmpStatistics.getViewCount() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpStatistics.getViewCount());
          }
          if (_tmpStatistics.getCommentCount() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpStatistics.getCommentCount());
          }
          if (_tmpStatistics.getSubscriberCount() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpStatistics.getSubscriberCount());
          }
          final int _tmp;
          _tmp = _tmpStatistics.getHiddenSubscriberCount() ? 1 : 0;
          stmt.bindLong(15, _tmp);
          if (_tmpStatistics.getVideoCount() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpStatistics.getVideoCount());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Position 17 repeats the id for the WHERE clause, so the row changed is the one whose id
        // equals the object's id: with id "c7" the statement ends WHERE id = 'c7'. A null id
        // matches no row.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
  }

  @Override
  public void insertChannelItems(ChannelItem... items) {
    // __db.setTransactionSuccessful() is reached only after all items are written; __db.endTransaction() in finally runs either way.
    __db.beginTransaction();
    try {
      // Each item is inserted in array order with the one prepared statement; if any item throws,
      // setTransactionSuccessful is skipped and the items already inserted by this call are rolled
      // back.
      __insertionAdapterOfChannelItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ChannelItem>> getAllChannelItems() {
    // No WHERE clause, so every row is returned; with no ORDER BY, the order is whatever SQLite
    // yields.
    final String _sql = "SELECT * FROM channel_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing channel_item makes RxRoom run call() for the first emission and again after each
    // committed change to that table, each time building new ChannelItem objects.
    return RxRoom.createFlowable(__db, new String[]{"channel_item"}, new Callable<List<ChannelItem>>() {
      @Override
      public List<ChannelItem> call() throws Exception {
        // Opened fresh on each run and closed in finally even when mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // All sixteen positions are resolved by name once per run; getColumnIndexOrThrow throws
          // if the table lacks one, failing that run.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfKind = _cursor.getColumnIndexOrThrow("kind");
          final int _cursorIndexOfEtag = _cursor.getColumnIndexOrThrow("etag");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfPublishedAt = _cursor.getColumnIndexOrThrow("publishedAt");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
          final int _cursorIndexOfTitleLocalize = _cursor.getColumnIndexOrThrow("title_localize");
          final int _cursorIndexOfDescriptionLocalize = _cursor.getColumnIndexOrThrow("description_localize");
          final int _cursorIndexOfViewCount = _cursor.getColumnIndexOrThrow("viewCount");
          final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
          final int _cursorIndexOfSubscriberCount = _cursor.getColumnIndexOrThrow("subscriberCount");
          final int _cursorIndexOfHiddenSubscriberCount = _cursor.getColumnIndexOrThrow("hiddenSubscriberCount");
          final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("videoCount");
          // Sized from the cursor count; an empty table yields an empty list, not null.
          final List<ChannelItem> _result = new ArrayList<ChannelItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            // An embedded object stays null when all of its columns are null
            final ChannelSnippet _tmpSnippet;
            // Worked example: a snippet whose title, description and publishedAt are null and
            // which has no thumbnails or localized part is stored as eight NULLs, so it reads back
            // as a null snippet rather than an empty ChannelSnippet. The width and height columns
            // count here too, so a stored high entry alone is enough to build the snippet.
            if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfTitleLocalize) && _cursor.isNull(_cursorIndexOfDescriptionLocalize))) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpPublishedAt;
              _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
              final ChannelThumbnails _tmpThumbnails;
              // Thumbnails and its high entry are decided by the same three columns, so a
              // ChannelThumbnails is built only around a non-null ChannelHigh; a stored thumbnails
              // object whose high was null reads back as null thumbnails.
              if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                final ChannelHigh _tmpHigh;
                if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight))) {
                  final String _tmpUrl;
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                  final int _tmpWidth;
                  // Width and height are read as int; the write side bound them as numbers
                  // whenever a high entry existed.
                  _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                  final int _tmpHeight;
                  _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                  _tmpHigh = new ChannelHigh(_tmpUrl,_tmpWidth,_tmpHeight);
                } else  {
                  _tmpHigh = null;
                }
                _tmpThumbnails = new ChannelThumbnails(_tmpHigh);
              } else  {
                _tmpThumbnails = null;
              }
              final Localized _tmpLocalized;
              // Localized is rebuilt only if title_localize or description_localize is non-NULL; a
              // localized object with both fields null reads back as null.
              if (! (_cursor.isNull(_cursorIndexOfTitleLocalize) && _cursor.isNull(_cursorIndexOfDescriptionLocalize))) {
                final String _tmpTitle_1;
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitleLocalize);
                final String _tmpDescription_1;
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescriptionLocalize);
                _tmpLocalized = new Localized(_tmpTitle_1,_tmpDescription_1);
              } else  {
                _tmpLocalized = null;
              }
              _tmpSnippet = new ChannelSnippet(_tmpTitle,_tmpDescription,_tmpPublishedAt,_tmpThumbnails,_tmpLocalized);
            } else  {
              _tmpSnippet = null;
            }
            final Statistics _tmpStatistics;
            // Worked example: statistics whose four count strings are null were still written with
            // 0 or 1 in hiddenSubscriberCount, so this test passes and a Statistics object comes
            // back with null counts rather than as null.
            if (! (_cursor.isNull(_cursorIndexOfViewCount) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfSubscriberCount) && _cursor.isNull(_cursorIndexOfHiddenSubscriberCount) && _cursor.isNull(_cursorIndexOfVideoCount))) {
              final String _tmpViewCount;
              _tmpViewCount = _cursor.getString(_cursorIndexOfViewCount);
              final String _tmpCommentCount;
              _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
              final String _tmpSubscriberCount;
              _tmpSubscriberCount = _cursor.getString(_cursorIndexOfSubscriberCount);
              final boolean _tmpHiddenSubscriberCount;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfHiddenSubscriberCount);
              // Any non-zero stored value reads as true, matching the 1 written for true.
              _tmpHiddenSubscriberCount = _tmp != 0;
              final String _tmpVideoCount;
              _tmpVideoCount = _cursor.getString(_cursorIndexOfVideoCount);
              _tmpStatistics = new Statistics(_tmpViewCount,_tmpCommentCount,_tmpSubscriberCount,_tmpHiddenSubscriberCount,_tmpVideoCount);
            } else  {
              _tmpStatistics = null;
            }
            // The item is built through its constructor from id, kind, etag and the two rebuilt
            // parts, either of which may be null.
            _item = new ChannelItem(_tmpId,_tmpKind,_tmpEtag,_tmpSnippet,_tmpStatistics);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once this callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
