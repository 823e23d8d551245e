/*
 * Stores AudioMetadata rows in the media table through Room and returns them as RxJava Flowables.
 * The constructor builds one prepared-statement adapter per kind of write, and each adapter binds
 * the object's fields to numbered placeholders in the order of its SQL column list, with a null
 * field bound as SQL NULL. insertMedia and updateMedia each wrap their adapter in a single
 * transaction, so the rows passed in one call are all written or none are. The two read methods
 * map cursor rows to objects the same way and differ only in the genre filter. RxRoom re-runs that
 * mapping whenever the media table changes, so later writes reach open subscribers as a new list.
 */
package id.rensalia.muslimedia.data.local.dao;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import id.rensalia.muslimedia.data.local.model.AudioMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MediaDao_Impl implements MediaDao {
  /**
   * One database handle serves the adapters, both transactions and both queries in this class.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertMedia call; its SQL comes from
   * createQuery and its values from bind.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAudioMetadata;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAudioMetadata;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAudioMetadata;

  public MediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 9 follow the column list in createQuery one to one, so moving a column in
    // the SQL without moving its bind call would store values in the wrong columns.
    this.__insertionAdapterOfAudioMetadata = new EntityInsertionAdapter<AudioMetadata>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a second row with an existing id fail the statement instead of replacing
        // the row; the exception leaves insertMedia before __db.setTransactionSuccessful() is reached.
        return "INSERT OR ABORT INTO `media`(`id`,`title`,`album`,`artist`,`genre`,`source`,`trackNumber`,`totalTrackCount`,`duration`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, AudioMetadata value) {
        // Every field goes through the same null test because bindString does not accept null; a
        // null title, for example, is written as SQL NULL into placeholder 2. Each position is
        // bound on every call, so no value is left over from the previous object in the same
        // batch.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbum());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtist());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGenre());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        // trackNumber, totalTrackCount and duration are Strings here, bound with bindString and
        // read back with getString, so they stay text on the Java side in both directions.
        if (value.getTrackNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTrackNumber());
        }
        if (value.getTotalTrackCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalTrackCount());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
      }
    };
    this.__deletionAdapterOfAudioMetadata = new EntityDeletionOrUpdateAdapter<AudioMetadata>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `media` WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, AudioMetadata value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Uses ten placeholders: positions 1 to 9 set each column in the same order as the insert, and
    // position 10 selects the row.
    this.__updateAdapterOfAudioMetadata = new EntityDeletionOrUpdateAdapter<AudioMetadata>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `media` SET `id` = ?,`title` = ?,`album` = ?,`artist` = ?,`genre` = ?,`source` = ?,`trackNumber` = ?,`totalTrackCount` = ?,`duration` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, AudioMetadata value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbum());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtist());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGenre());
        }
        if (value.getSource() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSource());
        }
        if (value.getTrackNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTrackNumber());
        }
        if (value.getTotalTrackCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotalTrackCount());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDuration());
        }
        // The id is bound a second time for the WHERE clause, so the row changed is the one whose
        // id equals the object's own id: for id "a1" the statement runs as SET id = 'a1', ...
        // WHERE id = 'a1'. A null id matches no row, since = NULL is never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
  }

  @Override
  public void insertMedia(AudioMetadata... medias) {
    // __db.setTransactionSuccessful() runs only after every row has been written; __db.endTransaction() sits in finally so it runs on
    // success and on a failed row alike. An empty call still goes through the same sequence.
    __db.beginTransaction();
    try {
      // The same prepared INSERT runs once per element in array order; the first failing element
      // throws, and because setTransactionSuccessful is then skipped, elements already written by
      // this call are rolled back as well.
      __insertionAdapterOfAudioMetadata.insert(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMedia(AudioMetadata... medias) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per element; an object whose id matches no
      // row changes nothing and raises no error, while a constraint failure throws and rolls back
      // the whole call.
      __updateAdapterOfAudioMetadata.handleMultiple(medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<AudioMetadata>> getNonRadioMedia() {
    // A row whose genre is NULL appears neither here nor in getRadioMedia, because NULL != 'Radio'
    // evaluates to NULL rather than true in SQLite.
    final String _sql = "SELECT * FROM media WHERE genre != 'Radio'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing media as the observed table makes RxRoom run call() for the first emission and again
    // after each committed change to that table, each time emitting a new list.
    return RxRoom.createFlowable(__db, new String[]{"media"}, new Callable<List<AudioMetadata>>() {
      @Override
      public List<AudioMetadata> call() throws Exception {
        // A new cursor is opened on every run and closed in finally even if mapping throws, so
        // none outlives a single emission.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, not once per row;
          // getColumnIndexOrThrow throws if the table lacks one of these columns, which fails that
          // run.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
          final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfTrackNumber = _cursor.getColumnIndexOrThrow("trackNumber");
          final int _cursorIndexOfTotalTrackCount = _cursor.getColumnIndexOrThrow("totalTrackCount");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          // Sized from the cursor count so the list does not grow while filling; no matching rows
          // gives an empty list, not null.
          final List<AudioMetadata> _result = new ArrayList<AudioMetadata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioMetadata _item;
            // Each row gets a new object filled through its setters; getString returns null for a
            // NULL column, so nulls written by the adapters come back as null fields.
            _item = new AudioMetadata();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            _item.setAlbum(_tmpAlbum);
            final String _tmpArtist;
            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            _item.setArtist(_tmpArtist);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            _item.setTrackNumber(_tmpTrackNumber);
            final String _tmpTotalTrackCount;
            _tmpTotalTrackCount = _cursor.getString(_cursorIndexOfTotalTrackCount);
            _item.setTotalTrackCount(_tmpTotalTrackCount);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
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

  @Override
  public Flowable<List<AudioMetadata>> getRadioMedia() {
    // == is SQLite's synonym for =, so together with getNonRadioMedia's filter every row with a
    // non-NULL genre lands in exactly one of the two lists.
    final String _sql = "SELECT * FROM media WHERE genre == 'Radio'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"media"}, new Callable<List<AudioMetadata>>() {
      @Override
      public List<AudioMetadata> call() throws Exception {
        // The mapping below is the same as in getNonRadioMedia; a change to the media columns or
        // to AudioMetadata has to be made in both places.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
          final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
          final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfTrackNumber = _cursor.getColumnIndexOrThrow("trackNumber");
          final int _cursorIndexOfTotalTrackCount = _cursor.getColumnIndexOrThrow("totalTrackCount");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final List<AudioMetadata> _result = new ArrayList<AudioMetadata>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioMetadata _item;
            _item = new AudioMetadata();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            _item.setAlbum(_tmpAlbum);
            final String _tmpArtist;
            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            _item.setArtist(_tmpArtist);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item.setGenre(_tmpGenre);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final String _tmpTrackNumber;
            _tmpTrackNumber = _cursor.getString(_cursorIndexOfTrackNumber);
            _item.setTrackNumber(_tmpTrackNumber);
            final String _tmpTotalTrackCount;
            _tmpTotalTrackCount = _cursor.getString(_cursorIndexOfTotalTrackCount);
            _item.setTotalTrackCount(_tmpTotalTrackCount);
            final String _tmpDuration;
            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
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
