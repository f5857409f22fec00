/*
 * Implements DownloadQueueDao on a Room database, mapping DownloadQueue objects to and from the
 * downloads table. Inserts and deletes go through entity adapters, and the four status and
 * reference writes go through reusable shared statements. Each write runs in its own transaction
 * and commits only if no exception escapes. Reads take a pooled query, resolve every column index
 * once and copy each cursor row into a new DownloadQueue. They close the cursor and return the
 * query in finally. Together the statements move a row from waiting (both flags 0) to in progress
 * (startNextDownload) to downloaded (updateDownloads), or remove it by reference.
 */
package com.talneto.whitecrow.business.model.downloadqueuedb;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueueDao_Impl implements DownloadQueueDao {
  /**
   * Database that every adapter and statement is tied to; it supplies the transactions and
   * cursors.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT from createQuery and fills it through bind for each entity passed in.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadQueue;

  /**
   * Binds only downloadId, so a delete matches by key alone and ignores the entity's other fields.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadQueue;

  /**
   * Each SharedSQLiteStatement field compiles its SQL once and reuses it across calls through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloads;

  private final SharedSQLiteStatement __preparedStmtOfStartNextDownload;

  private final SharedSQLiteStatement __preparedStmtOfPutDownloadReferenceId;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDownloadByReferenceId;

  /**
   * Creates every adapter and statement up front. Each createQuery only supplies the SQL text,
   * which is compiled when the statement is first acquired.
   */
  public DownloadQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadQueue = new EntityInsertionAdapter<DownloadQueue>(__db) {
      @Override
      public String createQuery() {
        // Lists twelve columns in the same order as the bind indices below. nullif turns a
        // downloadId of 0 into NULL. OR ABORT makes a constraint conflict fail the statement with
        // an exception rather than replace the existing row.
        return "INSERT OR ABORT INTO `downloads`(`downloadId`,`download_url`,`inProgress`,`isDownloaded`,`bookId`,`downloadReference`,`videoId`,`bookTitle`,`downloadPath`,`contentTitle`,`image`,`fileType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadQueue value) {
        // Indices 1 to 12 must line up with the column list. Adding a column means adding both a
        // name in the list and a bind at the same position.
        stmt.bindLong(1, value.getDownloadId());
        // Strings and the blob are checked for null and bound as SQL NULL. The int and long fields
        // are always bound as numbers.
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadUrl());
        }
        stmt.bindLong(3, value.getInProgress());
        stmt.bindLong(4, value.getIsDownloaded());
        stmt.bindLong(5, value.getBookId());
        stmt.bindLong(6, value.getDownloadReference());
        stmt.bindLong(7, value.getVideoId());
        if (value.getBookTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBookTitle());
        }
        if (value.getDownloadPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDownloadPath());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindBlob(11, value.getImage());
        }
        stmt.bindLong(12, value.getFileType());
      }
    };
    this.__deletionAdapterOfDownloadQueue = new EntityDeletionOrUpdateAdapter<DownloadQueue>(__db) {
      @Override
      public String createQuery() {
        // Uses the same downloadId that bind places at index 1. With no matching row the statement
        // deletes nothing.
        return "DELETE FROM `downloads` WHERE `downloadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadQueue value) {
        stmt.bindLong(1, value.getDownloadId());
      }
    };
    this.__preparedStmtOfUpdateDownloads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row currently in progress to downloaded in one statement, not just one
        // row. With no such rows it changes nothing.
        final String _query = "UPDATE downloads SET inProgress = 0, isDownloaded = 1 WHERE inProgress =1";
        return _query;
      }
    };
    this.__preparedStmtOfStartNextDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with a single placeholder acts as a plain equality test on downloadId. An id with no
        // row updates nothing.
        final String _query = "UPDATE downloads SET inProgress = 1 WHERE downloadId IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfPutDownloadReferenceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the reference and the second is the downloadId, matching the
        // bind order in putDownloadReferenceId.
        final String _query = "UPDATE downloads SET downloadReference = (?) WHERE downloadId IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDownloadByReferenceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row that shares the reference, so two rows given the same reference are
        // deleted together.
        final String _query = "DELETE FROM downloads WHERE downloadReference IN (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(DownloadQueue downloadQueue) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadQueue.insert(downloadQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(DownloadQueue... downloadQueues) {
    __db.beginTransaction();
    try {
      // All entries go into one transaction. A failure on any one of them, such as an OR ABORT
      // conflict, rolls back the entries already inserted in this call.
      __insertionAdapterOfDownloadQueue.insert(downloadQueues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownloadQueue downloadQueue) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here. An entity with no
      // matching row is not an error.
      __deletionAdapterOfDownloadQueue.handle(downloadQueue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloads() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is handed back for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloads.release(_stmt);
    }
  }

  @Override
  public void startNextDownload(int downloadId) {
    // The shared statement keeps its compiled SQL between calls, so the id is bound fresh on every
    // call before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfStartNextDownload.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, startNextDownload(7) binds 7 at index 1, giving an update of the row whose
      // downloadId is 7.
      _stmt.bindLong(_argIndex, downloadId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfStartNextDownload.release(_stmt);
    }
  }

  @Override
  public void putDownloadReferenceId(long reference, int downloadId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfPutDownloadReferenceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // putDownloadReferenceId(42L, 7) binds 42 at index 1 and 7 at index 2, which sets
      // downloadReference to 42 on the row with downloadId 7.
      _stmt.bindLong(_argIndex, reference);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, downloadId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfPutDownloadReferenceId.release(_stmt);
    }
  }

  @Override
  public void removeDownloadByReferenceId(long reference) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDownloadByReferenceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Bound as a long so the full reference range reaches the comparison without narrowing.
      _stmt.bindLong(_argIndex, reference);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDownloadByReferenceId.release(_stmt);
    }
  }

  @Override
  public List<DownloadQueue> getAll() {
    final String _sql = "SELECT * FROM downloads";
    // The argument count of 0 matches SQL with no placeholders. The pooled query is released in
    // finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop, so a missing column throws here
      // rather than on each row. The URL column is named download_url, not downloadUrl.
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfInProgress = _cursor.getColumnIndexOrThrow("inProgress");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfDownloadReference = _cursor.getColumnIndexOrThrow("downloadReference");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfDownloadPath = _cursor.getColumnIndexOrThrow("downloadPath");
      final int _cursorIndexOfContentTitle = _cursor.getColumnIndexOrThrow("contentTitle");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      // getCount sizes the list up front. An empty table gives an empty list, not null.
      final List<DownloadQueue> _result = new ArrayList<DownloadQueue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadQueue _item;
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpInProgress;
        _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final long _tmpDownloadReference;
        _tmpDownloadReference = _cursor.getLong(_cursorIndexOfDownloadReference);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBookTitle;
        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpDownloadPath;
        _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        final String _tmpContentTitle;
        _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        // Argument order mirrors the DownloadQueue constructor's parameter list.
        _item = new DownloadQueue(_tmpDownloadId,_tmpDownloadUrl,_tmpInProgress,_tmpIsDownloaded,_tmpBookId,_tmpDownloadReference,_tmpVideoId,_tmpBookTitle,_tmpDownloadPath,_tmpContentTitle,_tmpImage,_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both are freed on every path,
      // including an exception from getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadQueue> getAllDownloads() {
    // Differs from getAll's query only in letter case, so it returns the same rows mapped the same
    // way.
    final String _sql = "SELECT * from downloads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfInProgress = _cursor.getColumnIndexOrThrow("inProgress");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfDownloadReference = _cursor.getColumnIndexOrThrow("downloadReference");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfDownloadPath = _cursor.getColumnIndexOrThrow("downloadPath");
      final int _cursorIndexOfContentTitle = _cursor.getColumnIndexOrThrow("contentTitle");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final List<DownloadQueue> _result = new ArrayList<DownloadQueue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadQueue _item;
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpInProgress;
        _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final long _tmpDownloadReference;
        _tmpDownloadReference = _cursor.getLong(_cursorIndexOfDownloadReference);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBookTitle;
        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpDownloadPath;
        _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        final String _tmpContentTitle;
        _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item = new DownloadQueue(_tmpDownloadId,_tmpDownloadUrl,_tmpInProgress,_tmpIsDownloaded,_tmpBookId,_tmpDownloadReference,_tmpVideoId,_tmpBookTitle,_tmpDownloadPath,_tmpContentTitle,_tmpImage,_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadQueue getDownloadedContentWithContentId(int videoId) {
    // LIMIT 1 has no ORDER BY, so if several rows share the videoId, the query does not fix which
    // one comes back.
    final String _sql = "SELECT * FROM downloads WHERE videoId = (?)  LIMIT 1";
    // One argument slot, filled with the videoId at index 1 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfInProgress = _cursor.getColumnIndexOrThrow("inProgress");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfDownloadReference = _cursor.getColumnIndexOrThrow("downloadReference");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfDownloadPath = _cursor.getColumnIndexOrThrow("downloadPath");
      final int _cursorIndexOfContentTitle = _cursor.getColumnIndexOrThrow("contentTitle");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final DownloadQueue _result;
      // moveToFirst returns false when nothing matches, so the method returns null and callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpInProgress;
        _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final long _tmpDownloadReference;
        _tmpDownloadReference = _cursor.getLong(_cursorIndexOfDownloadReference);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBookTitle;
        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpDownloadPath;
        _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        final String _tmpContentTitle;
        _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result = new DownloadQueue(_tmpDownloadId,_tmpDownloadUrl,_tmpInProgress,_tmpIsDownloaded,_tmpBookId,_tmpDownloadReference,_tmpVideoId,_tmpBookTitle,_tmpDownloadPath,_tmpContentTitle,_tmpImage,_tmpFileType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadQueue getNextUndownoaded() {
    // A row qualifies only when both flags are 0, which skips rows that startNextDownload or
    // updateDownloads have marked. The method returns null when no such row exists.
    final String _sql = "SELECT * FROM downloads WHERE isDownloaded = 0 AND inProgress = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfInProgress = _cursor.getColumnIndexOrThrow("inProgress");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfDownloadReference = _cursor.getColumnIndexOrThrow("downloadReference");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfDownloadPath = _cursor.getColumnIndexOrThrow("downloadPath");
      final int _cursorIndexOfContentTitle = _cursor.getColumnIndexOrThrow("contentTitle");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      final DownloadQueue _result;
      // Only the first matching row is read. Because LIMIT 1 has no ORDER BY, the order of
      // insertion does not decide which waiting row is chosen.
      if(_cursor.moveToFirst()) {
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpInProgress;
        _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final long _tmpDownloadReference;
        _tmpDownloadReference = _cursor.getLong(_cursorIndexOfDownloadReference);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBookTitle;
        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpDownloadPath;
        _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        final String _tmpContentTitle;
        _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result = new DownloadQueue(_tmpDownloadId,_tmpDownloadUrl,_tmpInProgress,_tmpIsDownloaded,_tmpBookId,_tmpDownloadReference,_tmpVideoId,_tmpBookTitle,_tmpDownloadPath,_tmpContentTitle,_tmpImage,_tmpFileType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadQueue> getDownloadingStatus() {
    // For non-null values IS 1 compares like = 1, so this returns every row that startNextDownload
    // set to 1 and updateDownloads has not yet cleared.
    final String _sql = "SELECT * FROM downloads WHERE inProgress IS 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDownloadId = _cursor.getColumnIndexOrThrow("downloadId");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
      final int _cursorIndexOfInProgress = _cursor.getColumnIndexOrThrow("inProgress");
      final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndexOrThrow("isDownloaded");
      final int _cursorIndexOfBookId = _cursor.getColumnIndexOrThrow("bookId");
      final int _cursorIndexOfDownloadReference = _cursor.getColumnIndexOrThrow("downloadReference");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfBookTitle = _cursor.getColumnIndexOrThrow("bookTitle");
      final int _cursorIndexOfDownloadPath = _cursor.getColumnIndexOrThrow("downloadPath");
      final int _cursorIndexOfContentTitle = _cursor.getColumnIndexOrThrow("contentTitle");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
      // With no row in progress the loop does not run and an empty list is returned.
      final List<DownloadQueue> _result = new ArrayList<DownloadQueue>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadQueue _item;
        final int _tmpDownloadId;
        _tmpDownloadId = _cursor.getInt(_cursorIndexOfDownloadId);
        final String _tmpDownloadUrl;
        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        final int _tmpInProgress;
        _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
        final int _tmpIsDownloaded;
        _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final long _tmpDownloadReference;
        _tmpDownloadReference = _cursor.getLong(_cursorIndexOfDownloadReference);
        final int _tmpVideoId;
        _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBookTitle;
        _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
        final String _tmpDownloadPath;
        _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        final String _tmpContentTitle;
        _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        final byte[] _tmpImage;
        _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item = new DownloadQueue(_tmpDownloadId,_tmpDownloadUrl,_tmpInProgress,_tmpIsDownloaded,_tmpBookId,_tmpDownloadReference,_tmpVideoId,_tmpBookTitle,_tmpDownloadPath,_tmpContentTitle,_tmpImage,_tmpFileType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
