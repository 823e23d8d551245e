/*
 * Stores and reads rows of the `video_category` table as `VideoCategoryItem` objects through Room.
 * The constructor builds statement adapters that bind an item's five columns in a fixed order.
 * `insert` runs the insertion adapter inside one transaction. `getAll` returns a Flowable that
 * re-runs a SELECT whenever Room reports the table changed, mapping each cursor row back into an
 * item. All work goes through the single `RoomDatabase` passed to the constructor.
 */
package id.rensalia.muslimedia.data.local.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.VideoCategoryItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ChannelItemDao_Impl implements ChannelItemDao {
  /**
   * Shared by every adapter and query here; transactions begun on it in `insert` cover the
   * adapter's statement.
   */
  private final RoomDatabase database;

  /**
   * Binds the five columns in the order `id`, `name`, `playlistId`, `thumbnail`, `videoCount`,
   * matching the `?` placeholders of its INSERT.
   */
  private final EntityInsertionAdapter<VideoCategoryItem> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<VideoCategoryItem> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<VideoCategoryItem> updateAdapter;

  public ChannelItemDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<VideoCategoryItem>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing the row, which in
        // `insert` rolls back the whole batch.
        return "INSERT OR ABORT INTO `video_category`(`id`,`name`,`playlistId`,`thumbnail`,`videoCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCategoryItem value) {
        // A null string field is stored as SQL NULL rather than rejected, and reads back as null
        // through `getString` in `getAll`.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlaylistId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaylistId());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        // The int count is widened to a long for binding, so every int value fits.
        stmt.bindLong(5, value.getVideoCount());
      }
    };
    // Matches rows only by `id`, so the other fields of the passed item play no part in what is
    // deleted.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VideoCategoryItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `video_category` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCategoryItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<VideoCategoryItem>(database) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key, so the row is found by the item's own id and its
        // id column is rewritten to that same value.
        return "UPDATE OR ABORT `video_category` SET `id` = ?,`name` = ?,`playlistId` = ?,`thumbnail` = ?,`videoCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCategoryItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlaylistId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaylistId());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumbnail());
        }
        stmt.bindLong(5, value.getVideoCount());
        // Binding the id again at position 6 fills the WHERE clause; without it the statement
        // would have an unbound placeholder.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
  }

  @Override
  public Flowable<List<VideoCategoryItem>> getAll() {
    // The query has no arguments, so it is acquired with zero bind slots; the pooled object is
    // released in `finalize` below.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM video_category", 0);
    // Room re-runs the callable and emits a fresh list each time the `video_category` table is
    // invalidated, so subscribers see inserts without asking again.
    return RxRoom.createFlowable(database, new String[]{"video_category"}, new Callable<List<VideoCategoryItem>>() {
      @Override
      public List<VideoCategoryItem> call() throws Exception {
        Cursor _cursor = database.query(statement);
        try {
          // Column positions are looked up once per run by name; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
          final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
          final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("videoCount");
          // Sized to the row count so the list does not grow while filling; an empty table yields
          // an empty list, not null.
          final List<VideoCategoryItem> _result = new ArrayList<VideoCategoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoCategoryItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            final String _tmpThumbnail;
            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            final int _tmpVideoCount;
            _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
            // Constructor arguments follow the same five-column order the adapters bind.
            _item = new VideoCategoryItem(_tmpId,_tmpName,_tmpPlaylistId,_tmpThumbnail,_tmpVideoCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a column lookup or a constructor
          // throws.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public void insert(VideoCategoryItem... videoCategoryItems) {
    // All items go into one transaction: for `insert(a, b)` where b conflicts, the abort skips
    // `setTransactionSuccessful` and `endTransaction` also rolls back a.
    database.beginTransaction();
    try {
      // Inserts the items in array order; an empty array writes nothing and the transaction still
      // commits.
      insertionAdapter.insert(videoCategoryItems);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
