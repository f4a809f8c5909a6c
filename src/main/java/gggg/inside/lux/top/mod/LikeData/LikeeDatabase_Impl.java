/*
 * Builds the SQLite helper for the favourites store at schema version 1, keeps the opened database
 * for Room, and gives out a single DAO over the one table. Room calls createOpenHelper first; once
 * SQLite opens the file, onOpen stores the handle and starts invalidation tracking, which the
 * DAO's LiveData queries and clearAllTables depend on.
 */
package gggg.inside.lux.top.mod.LikeData;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The LikeeDatabase that Room.databaseBuilder loads by name: creates table LikeeMods from
 * LikeSingleItem's columns, tracks it for invalidation and hands out one LikeeDAO_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeeDatabase_Impl extends LikeeDatabase {
  // Volatile so the unlocked read in likeeDAO sees a DAO that another thread has fully built.
  private volatile LikeeDAO _likeeDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version, and "LikeeMods-1" is the identity hash that
    // RoomOpenHelper checks against the one stored in an existing database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because file is the primary key, no two rows share a file, and a row is found or deleted
        // by its file alone; is_favorite allows NULL, so a null favourite can be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LikeeMods` (`file` TEXT NOT NULL, `booth` TEXT, `title_name` TEXT, `description` TEXT, `is_favorite` INTEGER, PRIMARY KEY(`file`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LikeeMods`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room's base class runs its queries through mDatabase, so the handle must be set before
        // tracking starts.
        mDatabase = _db;
        // Installs the triggers that let LiveData queries re-run after each write.
        internalInitInvalidationTracker(_db);
      }
    }, "LikeeMods-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "LikeeMods");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread; the tests call this through Screens.offMain.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Deleting inside Room's transaction lets endTransaction refresh the invalidation tracker,
      // so LiveData observers of LikeeMods receive the emptied list.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LikeeMods`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public LikeeDAO likeeDAO() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each building one.
    if (_likeeDAO != null) {
      return _likeeDAO;
    } else {
      synchronized(this) {
        if(_likeeDAO == null) {
          _likeeDAO = new LikeeDAO_Impl(this);
        }
        return _likeeDAO;
      }
    }
  }
}
