/*
 * Implements LikeeDAO against a Room database, using fixed SQL strings and cursor mapping. Writes
 * go through two statement adapters that are created once in the constructor and run inside a
 * transaction. Reads turn each cursor row into a LikeSingleItem by looking up column indexes once
 * and then copying each column through the setters. The two LiveData queries recompute on the
 * database's query executor and register an invalidation observer on first use, so changes to the
 * likeeMods table make them run their query again.
 */
package gggg.inside.lux.top.mod.LikeData;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeeDAO_Impl implements LikeeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLikeSingleItem;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLikeSingleItem;

  public LikeeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one LikeSingleItem per call: each getter's value goes to its numbered placeholder, and
    // null values are bound as SQL NULL.
    this.__insertionAdapterOfLikeSingleItem = new EntityInsertionAdapter<LikeSingleItem>(__db) {
      @Override
      public String createQuery() {
        // REPLACE makes an insert with an existing file key overwrite that row; the five
        // placeholders follow the column order file, booth, title_name, description, is_favorite.
        return "INSERT OR REPLACE INTO `LikeeMods`(`file`,`booth`,`title_name`,`description`,`is_favorite`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeSingleItem value) {
        if (value.getModFile() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModFile());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFileName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final Integer _tmp;
        // The favorite flag is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL.
        _tmp = value.getFavorite() == null ? null : (value.getFavorite() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLikeSingleItem = new EntityDeletionOrUpdateAdapter<LikeSingleItem>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only the primary key, so the other fields of the passed item are
        // ignored.
        return "DELETE FROM `LikeeMods` WHERE `file` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeSingleItem value) {
        if (value.getModFile() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getModFile());
        }
      }
    };
  }

  @Override
  public void insert(LikeSingleItem likeSingleItem) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      // The adapter takes its statement from createQuery, binds the item and executes the
      // statement.
      __insertionAdapterOfLikeSingleItem.insert(likeSingleItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(LikeSingleItem likeSingleItem) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 when a row with that file existed and 0
      // otherwise, since file is unique.
      _total +=__deletionAdapterOfLikeSingleItem.handle(likeSingleItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public List<LikeSingleItem> asyncGetAllMods() {
    final String _sql = "SELECT * FROM likeeMods";
    // Acquires a pooled query object with zero bind arguments; the finally block below releases
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the caller's thread and blocks until all rows are read.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name and throw if a column is absent, so the loop can
      // read each column by index.
      final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
      final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("booth");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
      // Sized to the row count so that the list does not grow while it is filled.
      final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeSingleItem _item;
        _item = new LikeSingleItem();
        final String _tmpModFile;
        _tmpModFile = _cursor.getString(_cursorIndexOfModFile);
        _item.setModFile(_tmpModFile);
        final String _tmpImageFileName;
        _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        _item.setImageFileName(_tmpImageFileName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final Boolean _tmpFavorite;
        final Integer _tmp;
        // NULL is checked first so that it maps to null instead of a number; after that, 0 reads
        // back as false and any other value, such as 1, reads back as true.
        if (_cursor.isNull(_cursorIndexOfFavorite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        }
        _tmpFavorite = _tmp == null ? null : _tmp != 0;
        _item.setFavorite(_tmpFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, so the statement is returned
      // only after nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LikeSingleItem>> getAllMods() {
    final String _sql = "SELECT * FROM likeeMods";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs on the database's query executor when the LiveData becomes active and again
    // after each invalidation, reusing the one statement built above.
    return new ComputableLiveData<List<LikeSingleItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LikeSingleItem> compute() {
        // The observer is created on the first compute only, so repeated runs add no more
        // observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("likeeMods") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate schedules a new compute, which reruns the query and publishes the fresh
              // list.
              invalidate();
            }
          };
          // Added as a weak observer so that the tracker does not keep this LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each run opens a new cursor on the same statement.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("booth");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
          final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikeSingleItem _item;
            _item = new LikeSingleItem();
            final String _tmpModFile;
            _tmpModFile = _cursor.getString(_cursorIndexOfModFile);
            _item.setModFile(_tmpModFile);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _item.setImageFileName(_tmpImageFileName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final Boolean _tmpFavorite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            }
            _tmpFavorite = _tmp == null ? null : _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired for later recomputes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<LikeSingleItem>> getDetailLikeeMod(String modFile) {
    final String _sql = "SELECT * FROM likeeMods WHERE file LIKE ?";
    // Takes one bind argument; modFile is bound once here, so every recompute searches for the
    // same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (modFile == null) {
      // A null modFile binds NULL, and a LIKE against NULL matches no row, so the list comes back
      // empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, modFile);
    }
    return new ComputableLiveData<List<LikeSingleItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LikeSingleItem> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("likeeMods") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfModFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("booth");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title_name");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("is_favorite");
          final List<LikeSingleItem> _result = new ArrayList<LikeSingleItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LikeSingleItem _item;
            _item = new LikeSingleItem();
            final String _tmpModFile;
            _tmpModFile = _cursor.getString(_cursorIndexOfModFile);
            _item.setModFile(_tmpModFile);
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _item.setImageFileName(_tmpImageFileName);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final Boolean _tmpFavorite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            }
            // Applies the same integer-to-Boolean rule as the other reads.
            _tmpFavorite = _tmp == null ? null : _tmp != 0;
            _item.setFavorite(_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
