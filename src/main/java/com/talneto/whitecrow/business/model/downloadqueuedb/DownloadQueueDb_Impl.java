/*
 * Implements the abstract downloads database on Room's runtime. It builds the SQLite open helper
 * whose delegate creates, drops and checks the tables downloads, HomePageBooks and BookModel,
 * registers those tables for change tracking, and hands out one lazily created DAO of each kind.
 * On first creation the delegate runs the CREATE statements and stores an identity hash in
 * room_master_table. On each open it records the database, starts the invalidation tracker and
 * forwards to any registered callbacks. Every DAO receives this instance, so all of them share its
 * open helper and transactions.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.talneto.whitecrow.business.model.book.BookGroupModelDao;
import com.talneto.whitecrow.business.model.book.BookGroupModelDao_Impl;
import com.talneto.whitecrow.business.model.book.BookModelDao;
import com.talneto.whitecrow.business.model.book.BookModelDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class DownloadQueueDb_Impl extends DownloadQueueDb {
  /**
   * Cached DAO. It is volatile so the unlocked null check in downloadQueueDao sees an instance
   * that another thread has fully published.
   */
  private volatile DownloadQueueDao _downloadQueueDao;

  /**
   * Same lazy, volatile caching as _downloadQueueDao.
   */
  private volatile BookGroupModelDao _bookGroupModelDao;

  /**
   * Same lazy, volatile caching as _downloadQueueDao.
   */
  private volatile BookModelDao _bookModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. The two strings after it are the identity hashes
    // that the open helper compares with the hash stored in room_master_table when opening, so
    // they must agree with the tables described here.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // downloadId is the only AUTOINCREMENT key, so SQLite assigns it on insert. HomePageBooks
        // and BookModel take keys supplied by the caller. Types and nullability here must match
        // the column maps in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`downloadId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `download_url` TEXT, `inProgress` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `downloadReference` INTEGER NOT NULL, `videoId` INTEGER NOT NULL, `bookTitle` TEXT, `downloadPath` TEXT, `contentTitle` TEXT, `image` BLOB, `fileType` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomePageBooks` (`books` TEXT, `bookSeriesId` INTEGER NOT NULL, `bookSeriesTitle` TEXT, PRIMARY KEY(`bookSeriesId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookModel` (`bookId` INTEGER NOT NULL, `bookTitle` TEXT, `gradeId` INTEGER NOT NULL, `coverURL` TEXT, `bookSeriesId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // room_master_table holds the identity hash that is read back when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b7aa1771466a00fa110649b53858af4e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `HomePageBooks`");
        _db.execSQL("DROP TABLE IF EXISTS `BookModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered on the builder, so the loop is
        // skipped.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored first, so later calls on this RoomDatabase use it. The
        // invalidation tracker then sets up its tracking before the user callbacks see the
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the SQL type, whether it is NOT NULL, and its position in
        // the primary key, where 0 means it is not part of the key. downloadId is key position 1.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(12);
        _columnsDownloads.put("downloadId", new TableInfo.Column("downloadId", "INTEGER", true, 1));
        _columnsDownloads.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0));
        _columnsDownloads.put("inProgress", new TableInfo.Column("inProgress", "INTEGER", true, 0));
        _columnsDownloads.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0));
        _columnsDownloads.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0));
        _columnsDownloads.put("downloadReference", new TableInfo.Column("downloadReference", "INTEGER", true, 0));
        _columnsDownloads.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0));
        _columnsDownloads.put("bookTitle", new TableInfo.Column("bookTitle", "TEXT", false, 0));
        _columnsDownloads.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0));
        _columnsDownloads.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", false, 0));
        _columnsDownloads.put("image", new TableInfo.Column("image", "BLOB", false, 0));
        _columnsDownloads.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0));
        // No foreign keys or indices are expected, so the live table must have none for the
        // comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        // TableInfo.read inspects the live table, and equals compares the whole description. A
        // missing column, a changed type or nullability, or a different key fails the check, and
        // the exception shows both schemas.
        final TableInfo _existingDownloads = TableInfo.read(_db, "downloads");
        if (! _infoDownloads.equals(_existingDownloads)) {
          throw new IllegalStateException("Migration didn't properly handle downloads(com.talneto.whitecrow.business.model.downloadqueuedb.DownloadQueue).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        // For HomePageBooks, bookSeriesId is the sole primary key, and books and bookSeriesTitle
        // may be null.
        final HashMap<String, TableInfo.Column> _columnsHomePageBooks = new HashMap<String, TableInfo.Column>(3);
        _columnsHomePageBooks.put("books", new TableInfo.Column("books", "TEXT", false, 0));
        _columnsHomePageBooks.put("bookSeriesId", new TableInfo.Column("bookSeriesId", "INTEGER", true, 1));
        _columnsHomePageBooks.put("bookSeriesTitle", new TableInfo.Column("bookSeriesTitle", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePageBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePageBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePageBooks = new TableInfo("HomePageBooks", _columnsHomePageBooks, _foreignKeysHomePageBooks, _indicesHomePageBooks);
        final TableInfo _existingHomePageBooks = TableInfo.read(_db, "HomePageBooks");
        if (! _infoHomePageBooks.equals(_existingHomePageBooks)) {
          throw new IllegalStateException("Migration didn't properly handle HomePageBooks(com.talneto.whitecrow.business.model.book.BookGroupModel).\n"
                  + " Expected:\n" + _infoHomePageBooks + "\n"
                  + " Found:\n" + _existingHomePageBooks);
        }
        // For BookModel, bookId is the key, and gradeId and bookSeriesId are required integers.
        final HashMap<String, TableInfo.Column> _columnsBookModel = new HashMap<String, TableInfo.Column>(5);
        _columnsBookModel.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1));
        _columnsBookModel.put("bookTitle", new TableInfo.Column("bookTitle", "TEXT", false, 0));
        _columnsBookModel.put("gradeId", new TableInfo.Column("gradeId", "INTEGER", true, 0));
        _columnsBookModel.put("coverURL", new TableInfo.Column("coverURL", "TEXT", false, 0));
        _columnsBookModel.put("bookSeriesId", new TableInfo.Column("bookSeriesId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookModel = new TableInfo("BookModel", _columnsBookModel, _foreignKeysBookModel, _indicesBookModel);
        final TableInfo _existingBookModel = TableInfo.read(_db, "BookModel");
        if (! _infoBookModel.equals(_existingBookModel)) {
          throw new IllegalStateException("Migration didn't properly handle BookModel(com.talneto.whitecrow.business.model.book.BookModel).\n"
                  + " Expected:\n" + _infoBookModel + "\n"
                  + " Found:\n" + _existingBookModel);
        }
      }
    }, "b7aa1771466a00fa110649b53858af4e", "19ba3a923e8d95f4f594b60141706968");
    // The helper itself comes from the factory in the configuration; this method only supplies the
    // context, the file name and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers on the tracker are told about writes to these three table names only.
    return new InvalidationTracker(this, "downloads","HomePageBooks","BookModel");
  }

  @Override
  public void clearAllTables() {
    // This throws on the main thread unless the builder allowed main-thread queries, since the
    // deletes and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together. If any of them throws, the finally block ends the
      // transaction without marking success, which rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloads`");
      _db.execSQL("DELETE FROM `HomePageBooks`");
      _db.execSQL("DELETE FROM `BookModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes pending pages into the main file, and
      // VACUUM then compacts it. VACUUM is skipped while an enclosing transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadQueueDao downloadQueueDao() {
    // Double-checked lazy creation. The fast path reads the volatile field without locking, and
    // inside the lock the check repeats, so two racing threads still share one
    // DownloadQueueDao_Impl.
    if (_downloadQueueDao != null) {
      return _downloadQueueDao;
    } else {
      synchronized(this) {
        if(_downloadQueueDao == null) {
          _downloadQueueDao = new DownloadQueueDao_Impl(this);
        }
        return _downloadQueueDao;
      }
    }
  }

  @Override
  public BookGroupModelDao bookGroupModelDao() {
    // Same double-checked pattern as downloadQueueDao, locking on this database object.
    if (_bookGroupModelDao != null) {
      return _bookGroupModelDao;
    } else {
      synchronized(this) {
        if(_bookGroupModelDao == null) {
          _bookGroupModelDao = new BookGroupModelDao_Impl(this);
        }
        return _bookGroupModelDao;
      }
    }
  }

  @Override
  public BookModelDao bookModelDao() {
    // Same double-checked pattern as downloadQueueDao, locking on this database object.
    if (_bookModelDao != null) {
      return _bookModelDao;
    } else {
      synchronized(this) {
        if(_bookModelDao == null) {
          _bookModelDao = new BookModelDao_Impl(this);
        }
        return _bookModelDao;
      }
    }
  }
}
