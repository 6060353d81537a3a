/*
 * Stores, updates, deletes and reads rows of the resource_status table for ResourceState objects
 * through Room on an Android SQLite database. Writes go through one insertion adapter or one of
 * five reusable prepared statements. Reads map each cursor row back into a ResourceState, column
 * by column, with the same field order the insert binds. The Owner field goes through the shared
 * EntityConverters instance in both directions, as a string in the task_owner column. Every write
 * and read opens its own transaction. observeById instead returns a LiveData that re-runs the same
 * lookup whenever the table changes.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.EntityConverters;

import com.game.paint.data.Owner;
import com.game.paint.database.entity.ResourceState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every ResourceStateDao operation by hand against one RoomDatabase. Three methods
 * delegate to the interface's DefaultImpls bodies and only add a transaction around them. All
 * others hold their own SQL. Instances hold no state besides the database, the converter and the
 * prepared statements, so one instance can serve all callers of this DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceStateDaoImpl implements ResourceStateDao {
  // Database that every statement, query and transaction in this class runs against. It is set
  // once in the constructor and also handed to each statement holder created there, so they all
  // share its connection and transaction state.
  public final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement once and binds a ResourceState into it for each insert.
  // insert and insertAll are the only users, and both wrap it in a transaction.
  public final EntityInsertionAdapter<ResourceState> __insertionAdapterOfResourceState;

  // Converts the Owner field to and from the string kept in task_owner. The insert binding and all
  // five read paths share this one instance, so both directions of the conversion must stay in
  // step with each other for stored owners to read back.
  public final EntityConverters __ownerCache = new EntityConverters();

  // Holder for the statement that sets the collect flag and collect time of one row by task_id.
  // updateCollectTime takes the statement from it and hands it back.
  public final SharedSQLiteStatement __preparedStmtOfUpdateCollectTime;

  // Holder for the statement that rewrites task_status of one row. Only updateStatus uses it.
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Holder for the statement that sets collect flag, collect time and task_sub_script together.
  // updateCollectStatus uses it, and its bind order differs from that method's parameter order.
  public final SharedSQLiteStatement __preparedStmtOfUpdateCollectSubScript;

  // Holder for the statement that empties the whole table. Only deleteAll uses it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Holder for the statement that removes the row with a given task_id. Only deleteByTaskId uses
  // it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByTaskId;

  // Creates the insertion adapter and the five statement holders over the given database. Each
  // holder only supplies its SQL text here. The statement itself is compiled when first acquired,
  // so building this DAO runs no SQL.
  public ResourceStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceState = new EntityInsertionAdapter<ResourceState>(__db) {
      @Override
      public String createQuery() {
        // Lists all 31 columns in a fixed order, and bind below fills placeholders 1 to 31 in that
        // same order. A column added or moved here must be moved in bind as well, or values land
        // in the wrong columns. OR REPLACE makes SQLite delete any existing row that clashes on a
        // uniqueness constraint before inserting. Inserting a state whose key is already stored
        // therefore overwrites the whole old row rather than failing.
        return "INSERT OR REPLACE INTO `resource_status` (`task_id`,`task_title`,`task_preview`,`task_previewClean`,`task_previewSquare`,`task_previewFinish`,`task_finish`,`task_url`,`task_status`,`task_parent_theme_id`,`task_is_collect`,`task_collect_time`,`task_sub_script`,`task_sub_new`,`task_type`,`task_preview_animation`,`task_show_gray`,`task_unit_price`,`task_music`,`task_remove_watermark`,`task_created_at`,`task_likes`,`task_owner`,`task_ugc_reported`,`task_ugc_liked`,`task_ugc_own`,`task_blind`,`task_anim_url`,`task_designer_name`,`task_block`,`task_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the insert placeholders from one ResourceState. Reference-typed getters are checked
      // for null and bound as SQL NULL, because bindString and bindLong take no null. Primitive
      // getters are bound directly. The index of each bind is its position in the column list
      // above, so task_id is 1 and task_date is 31.
      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceState value) {
        // A null id is stored as NULL rather than rejected. Whether that insert succeeds depends
        // on the table's constraints on task_id, not on this code.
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
        if (value.getPreview() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreview());
        }
        if (value.getPreviewClean() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreviewClean());
        }
        if (value.getPreviewSquare() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewSquare());
        }
        if (value.getPreviewFinish() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreviewFinish());
        }
        if (value.getFinish() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinish());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getParentThemeId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentThemeId());
        }
        // isCollect and collectTime return nullable Long values. The null check keeps a missing
        // value as SQL NULL, which the readers turn back into a null Long instead of 0. That
        // matters for ordering, because getByCollectState and getAllByCollectTime sort on
        // task_collect_time.
        if (value.isCollect() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isCollect());
        }
        if (value.getCollectTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCollectTime());
        }
        // Subscript, sub-new and task type are primitives with no null case, so they go straight
        // into placeholders 13 to 15.
        stmt.bindLong(13, value.getSubScript());
        stmt.bindLong(14, value.getSubNew());
        stmt.bindLong(15, value.getTaskType());
        if (value.getPreviewAnimation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPreviewAnimation());
        }
        // Show-gray and unit price are primitive ints bound at 17 and 18. The music path in
        // between, at 19, is nullable and checked.
        stmt.bindLong(17, value.getShowGray());
        stmt.bindLong(18, value.getUnitPrice());
        if (value.getMusic() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMusic());
        }
        // SQLite has no boolean type, so the watermark flag is stored as 1 for true and 0 for
        // false. The readers treat any nonzero value as true, so a stored 2 would also read back
        // as true.
        final int _tmp;
        _tmp = value.getRemoveWatermark() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // Created-at and likes are primitives bound at 21 and 22. getAllByCreatedAt sorts on the
        // task_created_at value written here.
        stmt.bindLong(21, value.getCreatedAt());
        stmt.bindLong(22, value.getLikes());
        final String _tmp_1;
        // The Owner is turned into a string by the shared converter before binding. If the
        // converter gives null, task_owner is stored as NULL, and on reading a NULL column the
        // converter is handed null.
        _tmp_1 = __ownerCache.ownerToJson(value.getOwner());
        if (_tmp_1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_1);
        }
        // The three UGC flags go to placeholders 24, 25 and 26 with the same 1/0 encoding as the
        // watermark flag.
        final int _tmp_2;
        _tmp_2 = value.getUgcReported() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getUgcLiked() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getUgcOwn() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        // Blind and block are primitive ints, at 27 and 30. Between them, animation URL and
        // designer name at 28 and 29 are nullable strings.
        stmt.bindLong(27, value.getBlind());
        if (value.getAnimUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getAnimUrl());
        }
        if (value.getDesignerName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getDesignerName());
        }
        stmt.bindLong(30, value.getBlock());
        // Date is the last placeholder, 31, which closes the 31-column list of the insert SQL.
        if (value.getDate() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDate());
        }
      }
    };
    this.__preparedStmtOfUpdateCollectTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is collect flag, collect time, then task_id. updateCollectTime binds
        // in exactly this order.
        final String _query = "UPDATE resource_status SET task_is_collect = ?, task_collect_time = ? WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Status is placeholder 1 and task_id is placeholder 2, the reverse of updateStatus's
        // parameter order.
        final String _query = "UPDATE resource_status SET task_status = ? WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCollectSubScript = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run collect flag, collect time, sub-script, then task_id.
        // updateCollectStatus receives these as taskId, isCollect, subScript, collectTime, so the
        // binds there reorder its arguments to fit this list.
        final String _query = "UPDATE resource_status SET task_is_collect = ?, task_collect_time = ?, task_sub_script = ? WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in resource_status is removed.
        final String _query = "DELETE FROM resource_status";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose task_id equals the bound value.
        final String _query = "DELETE FROM resource_status WHERE task_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row and returns the row id SQLite reports for it. Because of OR
  // REPLACE, a clashing row is replaced and the id returned is that of the newly written row.
  @Override
  public long insert(final ResourceState resourceState) {
    // Room's check that this blocking call is not made while a suspending transaction holds the
    // database on another context. It runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the state through the adapter and runs the insert. If binding or executing throws,
      // setTransactionSuccessful is skipped, so endTransaction in the finally block rolls the
      // write back and the exception reaches the caller.
      long _result = __insertionAdapterOfResourceState.insertAndReturnId(resourceState);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every state in the list inside one transaction. If any element fails, none of the list
  // is kept.
  @Override
  public void insertAll(final List<ResourceState> resourceStateList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its insert once per element, in list order. When two elements clash on a
      // unique key, the later one replaces the earlier one through OR REPLACE. An empty list
      // writes nothing and the transaction simply commits.
      __insertionAdapterOfResourceState.insert(resourceStateList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default upsert body inside one transaction. Any methods of this DAO that
  // the body calls nest into it, and a failure in any of them rolls back the whole body. The
  // result is returned unchanged.
  @Override
  public long upsert(final ResourceState resourceState) {
    __db.beginTransaction();
    try {
      long _result = ResourceStateDao.DefaultImpls.upsert(this, resourceState);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateRemoveWatermark(final String id, final boolean removedWatermark) {
    // Wraps the default updateRemoveWatermark body in one transaction, the same way as upsert. Its
    // result is returned as is.
    __db.beginTransaction();
    try {
      long _result = ResourceStateDao.DefaultImpls.updateRemoveWatermark(this, id, removedWatermark);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long upsertWithCollect(final ResourceState resourceState, final int isCollect) {
    // Wraps the default upsertWithCollect body in one transaction, the same way as upsert.
    // isCollect is passed on unchanged.
    __db.beginTransaction();
    try {
      long _result = ResourceStateDao.DefaultImpls.upsertWithCollect(this, resourceState, isCollect);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the collect flag and collect time of the row with the given task id and returns how many
  // rows changed. That is 0 when no row matches, and at most the number of rows sharing that
  // task_id.
  @Override
  public int updateCollectTime(final String taskId, final int isCollect, final long collectTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back through release in the finally
    // block below, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectTime.acquire();
    int _argIndex = 1;
    // isCollect and collectTime are primitives, so they are bound without null checks. For
    // example, updateCollectTime("a", 1, 500) binds 1, 500 and "a" to placeholders 1, 2 and 3.
    _stmt.bindLong(_argIndex, isCollect);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, collectTime);
    _argIndex = 3;
    // A null taskId is bound as NULL. In SQL, task_id = NULL is never true, so such a call changes
    // no rows and returns 0.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    // The transaction opens only after all values are bound. A failure while binding therefore
    // leaves no transaction open, though the statement is then not released.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed. That count is the
      // method's result once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, on both the success and the failure
      // path, so the holder can hand it out again.
      __preparedStmtOfUpdateCollectTime.release(_stmt);
    }
  }

  // Replaces task_status of the matching row and returns the number of rows changed.
  @Override
  public int updateStatus(final String taskId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // A null status is stored as NULL. Rows stored that way are never found by getByStateStatus,
    // whose WHERE task_status = ? also cannot match NULL.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // A null taskId matches no row, so nothing changes and the result is 0.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction. When called from one of the DefaultImpls bodies wrapped
      // above, this transaction nests into theirs, and a failure here marks the outer one as
      // failed too.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Sets collect flag, collect time and sub-script of one row in a single statement and returns
  // the count of rows changed.
  @Override
  public int updateCollectStatus(final String taskId, final int isCollect, final int subScript,
      final long collectTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectSubScript.acquire();
    int _argIndex = 1;
    // Argument order is rearranged to match the SQL. For example, updateCollectStatus("a", 1, 3,
    // 500) binds 1 to placeholder 1, 500 to placeholder 2, 3 to placeholder 3 and "a" to
    // placeholder 4. Swapping the subScript and collectTime binds would silently store each value
    // in the other column.
    _stmt.bindLong(_argIndex, isCollect);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, collectTime);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, subScript);
    _argIndex = 4;
    // As in the other updates, a null taskId matches nothing and the call returns 0.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    // The update and its commit happen in one transaction that is ended, and the statement
    // released, in the finally block whether or not the update throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCollectSubScript.release(_stmt);
    }
  }

  // Removes every row of the table in one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound, since the DELETE has no placeholders. The statement is still acquired and
    // released through the holder like the others.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, and the method returns nothing. Running it on an
      // empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes the rows whose task_id equals the argument and returns how many were removed. That is
  // 0 when none match or when taskId is null.
  @Override
  public int deleteByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTaskId.acquire();
    int _argIndex = 1;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // The count comes from executeUpdateDelete and is returned only after the transaction is
      // marked successful. An exception skips that, and the finally block rolls back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTaskId.release(_stmt);
    }
  }

  // Looks up one row by task_id and returns it as a ResourceState, or null when no row matches.
  @Override
  public ResourceState getById(final String taskId) {
    // SELECT * returns the table's columns, and they are located by name below, so their order in
    // the table does not matter for this mapping.
    final String _sql = "SELECT * FROM resource_status WHERE task_id = ?";
    // Takes a query object with one argument slot from Room's pool. It goes back to the pool
    // through release in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskId is bound as NULL and so matches no row. The method then returns null, the same
    // as for an unknown id.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // The read runs inside a transaction that is committed even though nothing is written. The
    // cursor is opened, walked and closed before the transaction ends.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false argument asks DBUtil not to copy the cursor's rows into memory first, and the
      // null argument gives no way to cancel the query.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once before reading. getColumnIndexOrThrow throws if a
        // column is missing, so a table lacking any of these 31 columns fails here instead of
        // returning partly filled objects.
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
        final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
        final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
        final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
        final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
        final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
        final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
        final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
        final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
        final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
        final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
        final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
        final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
        final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
        final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
        final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
        final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
        final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
        final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
        final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
        final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
        final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
        final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
        final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
        final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
        final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
        final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
        final ResourceState _result;
        // moveToFirst is false when the query returned no rows, which leads to the null result
        // below. If several rows share the task_id, only the first one the cursor gives is used.
        if(_cursor.moveToFirst()) {
          final String _tmpTaskId;
          // Each nullable string column is checked with isNull first. A NULL column becomes a null
          // field rather than whatever getString would return for it.
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpTaskTitle;
          if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
            _tmpTaskTitle = null;
          } else {
            _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
          }
          final String _tmpTaskPreview;
          if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
            _tmpTaskPreview = null;
          } else {
            _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
          }
          final String _tmpTaskPreviewClean;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
            _tmpTaskPreviewClean = null;
          } else {
            _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
          }
          final String _tmpTaskPreviewSquare;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
            _tmpTaskPreviewSquare = null;
          } else {
            _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
          }
          final String _tmpTaskPreviewFinish;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
            _tmpTaskPreviewFinish = null;
          } else {
            _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
          }
          final String _tmpTaskFinish;
          if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
            _tmpTaskFinish = null;
          } else {
            _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
          }
          final String _tmpTaskUrl;
          if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
            _tmpTaskUrl = null;
          } else {
            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
          }
          final String _tmpTaskStatus;
          if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
            _tmpTaskStatus = null;
          } else {
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
          }
          final String _tmpTaskParentThemeId;
          if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
            _tmpTaskParentThemeId = null;
          } else {
            _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
          }
          // The collect flag and collect time are read as nullable Long values, mirroring how the
          // insert bound them, so a NULL stays null instead of turning into 0.
          final Long _tmpTaskIsCollect;
          if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
            _tmpTaskIsCollect = null;
          } else {
            _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
          }
          final Long _tmpTaskCollectTime;
          if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
            _tmpTaskCollectTime = null;
          } else {
            _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
          }
          // Subscript, sub-new and type are read with getInt and have no null check, because their
          // ResourceState fields are primitive ints.
          final int _tmpTaskSubScript;
          _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
          final int _tmpTaskSubNew;
          _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
          final int _tmpTaskType;
          _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
          final String _tmpTaskPreviewAnimation;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
            _tmpTaskPreviewAnimation = null;
          } else {
            _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
          }
          final int _tmpTaskShowGray;
          _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
          final int _tmpTaskUnitPrice;
          _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
          final String _tmpTaskMusic;
          if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
            _tmpTaskMusic = null;
          } else {
            _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
          }
          // The watermark flag comes back from its 1/0 column. Any nonzero stored value becomes
          // true, so 1 gives true and 0 gives false.
          final boolean _tmpTaskRemoveWatermark;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
          _tmpTaskRemoveWatermark = _tmp != 0;
          final long _tmpTaskCreatedAt;
          // task_created_at is read with getLong, matching the long it was bound from on insert.
          _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
          final int _tmpTaskLikes;
          _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
          final String _tmpTaskOwner;
          if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
            _tmpTaskOwner = null;
          } else {
            _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
          }
          final Owner _tmpTaskOwnerConverted;
          // The stored owner string, possibly null, is turned back into an Owner through the same
          // converter instance the insert used.
          _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
          final boolean _tmpTaskUgcReported;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
          // The three UGC flags are decoded with the same nonzero-means-true rule as the watermark
          // flag.
          _tmpTaskUgcReported = _tmp_1 != 0;
          final boolean _tmpTaskUgcLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
          _tmpTaskUgcLiked = _tmp_2 != 0;
          final boolean _tmpTaskUgcOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
          _tmpTaskUgcOwn = _tmp_3 != 0;
          final int _tmpTaskBlind;
          _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
          final String _tmpTaskAnimUrl;
          if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
            _tmpTaskAnimUrl = null;
          } else {
            _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
          }
          final String _tmpTaskDesignerName;
          if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
            _tmpTaskDesignerName = null;
          } else {
            _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
          }
          final int _tmpTaskBlock;
          _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
          final String _tmpTaskDate;
          if (_cursor.isNull(_cursorIndexOfTaskDate)) {
            _tmpTaskDate = null;
          } else {
            _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
          }
          // The constructor takes all 31 values in the insert's column order, from id through
          // date. A new column needs its value passed at the matching position here and in every
          // other read path of this class.
          _result = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
        } else {
          // No matching row yields null. Callers must handle a missing task instead of expecting
          // an exception.
          _result = null;
        }
        // Marks the read-only transaction as successful so that endTransaction in the outer
        // finally commits rather than rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction. This happens on both the normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData holding the row with the given task_id, or null when there is none, and
  // refreshes it when resource_status changes.
  @Override
  public LiveData<ResourceState> observeById(final String taskId) {
    // Same lookup as getById. The value is bound once here and reused for every refresh of the
    // returned LiveData.
    final String _sql = "SELECT * FROM resource_status WHERE task_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskId is bound as NULL, so the LiveData can only ever hold null.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // Room re-runs the callable after writes that touch resource_status while the LiveData has
    // active observers, and posts each result. Any write to the table triggers a re-run, even one
    // that does not change this row. The true argument marks the query as run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"resource_status"}, true, new Callable<ResourceState>() {
      @Override
      public ResourceState call() throws Exception {
        // Each refresh opens its own transaction around the cursor, the same way getById does, and
        // commits it after mapping the row.
        __db.beginTransaction();
        try {
          // The query object bound in observeById is reused on every call of this callable. It is
          // not released here, because later refreshes still need it.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up again on every refresh, since each run gets a new
            // cursor.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
            final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
            final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
            final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
            final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
            final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
            final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
            final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
            final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
            final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
            final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
            final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
            final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
            final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
            final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
            final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
            final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
            final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
            final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
            final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
            final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
            final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
            final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
            final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
            final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
            final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
            final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
            final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
            final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
            final ResourceState _result;
            // Only the first matching row becomes the value. With no row the LiveData receives
            // null.
            if(_cursor.moveToFirst()) {
              final String _tmpTaskId;
              if (_cursor.isNull(_cursorIndexOfTaskId)) {
                _tmpTaskId = null;
              } else {
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
              }
              final String _tmpTaskTitle;
              if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
                _tmpTaskTitle = null;
              } else {
                _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
              }
              final String _tmpTaskPreview;
              if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
                _tmpTaskPreview = null;
              } else {
                _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
              }
              final String _tmpTaskPreviewClean;
              if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
                _tmpTaskPreviewClean = null;
              } else {
                _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
              }
              final String _tmpTaskPreviewSquare;
              if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
                _tmpTaskPreviewSquare = null;
              } else {
                _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
              }
              final String _tmpTaskPreviewFinish;
              if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
                _tmpTaskPreviewFinish = null;
              } else {
                _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
              }
              final String _tmpTaskFinish;
              if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
                _tmpTaskFinish = null;
              } else {
                _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
              }
              final String _tmpTaskUrl;
              if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
                _tmpTaskUrl = null;
              } else {
                _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
              }
              final String _tmpTaskStatus;
              if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
                _tmpTaskStatus = null;
              } else {
                _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
              }
              final String _tmpTaskParentThemeId;
              if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
                _tmpTaskParentThemeId = null;
              } else {
                _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
              }
              // As in getById, the collect values stay nullable Longs, so observers can tell a row
              // that never had a collect time from one with time 0.
              final Long _tmpTaskIsCollect;
              if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
                _tmpTaskIsCollect = null;
              } else {
                _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
              }
              final Long _tmpTaskCollectTime;
              if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
                _tmpTaskCollectTime = null;
              } else {
                _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
              }
              final int _tmpTaskSubScript;
              _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
              final int _tmpTaskSubNew;
              _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
              final int _tmpTaskType;
              _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
              final String _tmpTaskPreviewAnimation;
              if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
                _tmpTaskPreviewAnimation = null;
              } else {
                _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
              }
              final int _tmpTaskShowGray;
              _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
              final int _tmpTaskUnitPrice;
              _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
              final String _tmpTaskMusic;
              if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
                _tmpTaskMusic = null;
              } else {
                _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
              }
              final boolean _tmpTaskRemoveWatermark;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
              _tmpTaskRemoveWatermark = _tmp != 0;
              final long _tmpTaskCreatedAt;
              _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
              final int _tmpTaskLikes;
              _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
              final String _tmpTaskOwner;
              if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
                _tmpTaskOwner = null;
              } else {
                _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
              }
              final Owner _tmpTaskOwnerConverted;
              // The owner is rebuilt through the shared converter on every refresh, so each
              // emitted value holds its own Owner built from the stored string.
              _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
              final boolean _tmpTaskUgcReported;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
              _tmpTaskUgcReported = _tmp_1 != 0;
              final boolean _tmpTaskUgcLiked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
              _tmpTaskUgcLiked = _tmp_2 != 0;
              final boolean _tmpTaskUgcOwn;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
              _tmpTaskUgcOwn = _tmp_3 != 0;
              final int _tmpTaskBlind;
              _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
              final String _tmpTaskAnimUrl;
              if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
                _tmpTaskAnimUrl = null;
              } else {
                _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
              }
              final String _tmpTaskDesignerName;
              if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
                _tmpTaskDesignerName = null;
              } else {
                _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
              }
              final int _tmpTaskBlock;
              _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
              final String _tmpTaskDate;
              if (_cursor.isNull(_cursorIndexOfTaskDate)) {
                _tmpTaskDate = null;
              } else {
                _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
              }
              // The column-to-constructor order here has to match getById and the insert binding.
              // A mismatch would show up only in the observed values.
              _result = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
            } else {
              // Observers get null when the row has been deleted or never existed, and get a new
              // value again once a matching row is inserted.
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run. The query object stays bound for the next
            // refresh.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Hands the shared query object back to Room's pool when the callable is garbage collected,
      // because no single run can know it is the last.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose task_status equals the given value, in no defined order. The list is
  // empty, not null, when none match.
  @Override
  public List<ResourceState> getByStateStatus(final String status) {
    // There is no ORDER BY, so the row order is whatever SQLite returns and can change as the
    // table changes.
    final String _sql = "SELECT * FROM resource_status WHERE task_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null status binds NULL, and task_status = NULL matches nothing, so rows with a NULL status
    // can never be fetched by this method.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // As in the other blocking reads, Room's suspending-transaction check runs before this method
    // opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
        final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
        final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
        final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
        final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
        final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
        final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
        final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
        final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
        final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
        final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
        final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
        final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
        final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
        final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
        final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
        final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
        final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
        final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
        final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
        final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
        final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
        final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
        final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
        final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
        final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
        final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
        // The list is sized to the cursor's row count up front, so adding the mapped rows does not
        // grow it.
        final List<ResourceState> _result = new ArrayList<ResourceState>(_cursor.getCount());
        // moveToNext starts before the first row and stops after the last, so every row is mapped
        // exactly once. A cursor with no rows leaves the list empty.
        while (_cursor.moveToNext()) {
          final ResourceState _item;
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpTaskTitle;
          if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
            _tmpTaskTitle = null;
          } else {
            _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
          }
          final String _tmpTaskPreview;
          if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
            _tmpTaskPreview = null;
          } else {
            _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
          }
          final String _tmpTaskPreviewClean;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
            _tmpTaskPreviewClean = null;
          } else {
            _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
          }
          final String _tmpTaskPreviewSquare;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
            _tmpTaskPreviewSquare = null;
          } else {
            _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
          }
          final String _tmpTaskPreviewFinish;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
            _tmpTaskPreviewFinish = null;
          } else {
            _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
          }
          final String _tmpTaskFinish;
          if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
            _tmpTaskFinish = null;
          } else {
            _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
          }
          final String _tmpTaskUrl;
          if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
            _tmpTaskUrl = null;
          } else {
            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
          }
          final String _tmpTaskStatus;
          if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
            _tmpTaskStatus = null;
          } else {
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
          }
          final String _tmpTaskParentThemeId;
          if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
            _tmpTaskParentThemeId = null;
          } else {
            _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
          }
          // Collect flag and time stay nullable here too, which keeps rows never collected
          // distinct from rows collected at time 0.
          final Long _tmpTaskIsCollect;
          if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
            _tmpTaskIsCollect = null;
          } else {
            _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
          }
          final Long _tmpTaskCollectTime;
          if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
            _tmpTaskCollectTime = null;
          } else {
            _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
          }
          final int _tmpTaskSubScript;
          _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
          final int _tmpTaskSubNew;
          _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
          final int _tmpTaskType;
          _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
          final String _tmpTaskPreviewAnimation;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
            _tmpTaskPreviewAnimation = null;
          } else {
            _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
          }
          final int _tmpTaskShowGray;
          _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
          final int _tmpTaskUnitPrice;
          _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
          final String _tmpTaskMusic;
          if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
            _tmpTaskMusic = null;
          } else {
            _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
          }
          final boolean _tmpTaskRemoveWatermark;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
          _tmpTaskRemoveWatermark = _tmp != 0;
          final long _tmpTaskCreatedAt;
          _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
          final int _tmpTaskLikes;
          _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
          final String _tmpTaskOwner;
          if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
            _tmpTaskOwner = null;
          } else {
            _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
          }
          final Owner _tmpTaskOwnerConverted;
          // Each row's owner string goes through the shared converter. A row whose stored string
          // the converter cannot handle affects the whole call, since the cursor loop has no
          // per-row error handling.
          _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
          final boolean _tmpTaskUgcReported;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
          _tmpTaskUgcReported = _tmp_1 != 0;
          final boolean _tmpTaskUgcLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
          _tmpTaskUgcLiked = _tmp_2 != 0;
          final boolean _tmpTaskUgcOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
          _tmpTaskUgcOwn = _tmp_3 != 0;
          final int _tmpTaskBlind;
          _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
          final String _tmpTaskAnimUrl;
          if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
            _tmpTaskAnimUrl = null;
          } else {
            _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
          }
          final String _tmpTaskDesignerName;
          if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
            _tmpTaskDesignerName = null;
          } else {
            _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
          }
          final int _tmpTaskBlock;
          _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
          final String _tmpTaskDate;
          if (_cursor.isNull(_cursorIndexOfTaskDate)) {
            _tmpTaskDate = null;
          } else {
            _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
          }
          // Each row becomes a new ResourceState with all 31 values in insert column order, then
          // is appended, so the list keeps the cursor's order.
          _item = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Commits the read transaction and returns the filled list. An empty result still commits.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends after the inner finally has closed the cursor and released the query
      // object.
      __db.endTransaction();
    }
  }

  // Returns rows whose task_is_collect equals the argument, newest collect time first.
  @Override
  public List<ResourceState> getByCollectState(final int isCollected) {
    // SQLite treats NULL as smaller than any value, so with DESC the rows with no collect time
    // come last. For example, times 300, NULL and 500 come back as 500, 300, NULL. Rows with equal
    // times have no defined order among themselves.
    final String _sql = "SELECT * FROM resource_status WHERE task_is_collect = ? ORDER BY task_collect_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is a primitive int and is bound as a long. Rows whose task_is_collect is NULL never
    // match, whatever value is passed.
    _statement.bindLong(_argIndex, isCollected);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
        final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
        final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
        final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
        final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
        final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
        final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
        final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
        final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
        final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
        final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
        final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
        final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
        final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
        final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
        final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
        final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
        final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
        final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
        final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
        final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
        final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
        final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
        final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
        final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
        final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
        final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
        // Rows are appended in the sorted cursor order, so the list keeps the
        // newest-collected-first ordering.
        final List<ResourceState> _result = new ArrayList<ResourceState>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResourceState _item;
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpTaskTitle;
          if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
            _tmpTaskTitle = null;
          } else {
            _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
          }
          final String _tmpTaskPreview;
          if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
            _tmpTaskPreview = null;
          } else {
            _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
          }
          final String _tmpTaskPreviewClean;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
            _tmpTaskPreviewClean = null;
          } else {
            _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
          }
          final String _tmpTaskPreviewSquare;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
            _tmpTaskPreviewSquare = null;
          } else {
            _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
          }
          final String _tmpTaskPreviewFinish;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
            _tmpTaskPreviewFinish = null;
          } else {
            _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
          }
          final String _tmpTaskFinish;
          if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
            _tmpTaskFinish = null;
          } else {
            _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
          }
          final String _tmpTaskUrl;
          if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
            _tmpTaskUrl = null;
          } else {
            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
          }
          final String _tmpTaskStatus;
          if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
            _tmpTaskStatus = null;
          } else {
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
          }
          final String _tmpTaskParentThemeId;
          if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
            _tmpTaskParentThemeId = null;
          } else {
            _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
          }
          // task_is_collect is read into a nullable Long even though the WHERE clause has already
          // excluded NULL values, because the mapping is the same for every read path.
          final Long _tmpTaskIsCollect;
          if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
            _tmpTaskIsCollect = null;
          } else {
            _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
          }
          final Long _tmpTaskCollectTime;
          if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
            _tmpTaskCollectTime = null;
          } else {
            _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
          }
          final int _tmpTaskSubScript;
          _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
          final int _tmpTaskSubNew;
          _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
          final int _tmpTaskType;
          _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
          final String _tmpTaskPreviewAnimation;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
            _tmpTaskPreviewAnimation = null;
          } else {
            _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
          }
          final int _tmpTaskShowGray;
          _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
          final int _tmpTaskUnitPrice;
          _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
          final String _tmpTaskMusic;
          if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
            _tmpTaskMusic = null;
          } else {
            _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
          }
          final boolean _tmpTaskRemoveWatermark;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
          _tmpTaskRemoveWatermark = _tmp != 0;
          final long _tmpTaskCreatedAt;
          _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
          final int _tmpTaskLikes;
          _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
          final String _tmpTaskOwner;
          if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
            _tmpTaskOwner = null;
          } else {
            _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
          }
          final Owner _tmpTaskOwnerConverted;
          // The owner column is converted per row through the shared converter, just as in the
          // single-row reads.
          _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
          final boolean _tmpTaskUgcReported;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
          _tmpTaskUgcReported = _tmp_1 != 0;
          final boolean _tmpTaskUgcLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
          _tmpTaskUgcLiked = _tmp_2 != 0;
          final boolean _tmpTaskUgcOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
          _tmpTaskUgcOwn = _tmp_3 != 0;
          final int _tmpTaskBlind;
          _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
          final String _tmpTaskAnimUrl;
          if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
            _tmpTaskAnimUrl = null;
          } else {
            _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
          }
          final String _tmpTaskDesignerName;
          if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
            _tmpTaskDesignerName = null;
          } else {
            _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
          }
          final int _tmpTaskBlock;
          _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
          final String _tmpTaskDate;
          if (_cursor.isNull(_cursorIndexOfTaskDate)) {
            _tmpTaskDate = null;
          } else {
            _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
          }
          // Each item is built in the same 31-value order as the other read paths and added to the
          // result in query order.
          _item = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row of the table, newest collect time first, with rows lacking a collect time at
  // the end.
  @Override
  public List<ResourceState> getAllByCollectTime() {
    // No WHERE clause, so collected and uncollected rows alike are returned. Uncollected rows sit
    // among the others by their collect time, or at the end when it is NULL.
    final String _sql = "SELECT * FROM resource_status ORDER BY task_collect_time DESC";
    // The query has no placeholders, so the pooled query object is taken with zero argument slots
    // and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
        final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
        final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
        final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
        final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
        final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
        final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
        final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
        final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
        final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
        final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
        final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
        final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
        final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
        final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
        final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
        final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
        final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
        final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
        final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
        final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
        final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
        final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
        final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
        final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
        final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
        final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
        // The result list starts empty when the table is empty, and an empty list is returned
        // rather than null.
        final List<ResourceState> _result = new ArrayList<ResourceState>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResourceState _item;
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpTaskTitle;
          if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
            _tmpTaskTitle = null;
          } else {
            _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
          }
          final String _tmpTaskPreview;
          if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
            _tmpTaskPreview = null;
          } else {
            _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
          }
          final String _tmpTaskPreviewClean;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
            _tmpTaskPreviewClean = null;
          } else {
            _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
          }
          final String _tmpTaskPreviewSquare;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
            _tmpTaskPreviewSquare = null;
          } else {
            _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
          }
          final String _tmpTaskPreviewFinish;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
            _tmpTaskPreviewFinish = null;
          } else {
            _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
          }
          final String _tmpTaskFinish;
          if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
            _tmpTaskFinish = null;
          } else {
            _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
          }
          final String _tmpTaskUrl;
          if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
            _tmpTaskUrl = null;
          } else {
            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
          }
          final String _tmpTaskStatus;
          if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
            _tmpTaskStatus = null;
          } else {
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
          }
          final String _tmpTaskParentThemeId;
          if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
            _tmpTaskParentThemeId = null;
          } else {
            _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
          }
          final Long _tmpTaskIsCollect;
          if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
            _tmpTaskIsCollect = null;
          } else {
            // Collect values are read as nullable Longs, so a row that sorted last because of a
            // NULL collect time carries a null field.
            _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
          }
          final Long _tmpTaskCollectTime;
          if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
            _tmpTaskCollectTime = null;
          } else {
            _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
          }
          final int _tmpTaskSubScript;
          _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
          final int _tmpTaskSubNew;
          _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
          final int _tmpTaskType;
          _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
          final String _tmpTaskPreviewAnimation;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
            _tmpTaskPreviewAnimation = null;
          } else {
            _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
          }
          final int _tmpTaskShowGray;
          _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
          final int _tmpTaskUnitPrice;
          _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
          final String _tmpTaskMusic;
          if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
            _tmpTaskMusic = null;
          } else {
            _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
          }
          final boolean _tmpTaskRemoveWatermark;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
          _tmpTaskRemoveWatermark = _tmp != 0;
          final long _tmpTaskCreatedAt;
          _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
          final int _tmpTaskLikes;
          _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
          final String _tmpTaskOwner;
          if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
            _tmpTaskOwner = null;
          } else {
            _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
          }
          final Owner _tmpTaskOwnerConverted;
          // The owner string of each row is rebuilt into an Owner with the shared converter.
          _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
          final boolean _tmpTaskUgcReported;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
          _tmpTaskUgcReported = _tmp_1 != 0;
          final boolean _tmpTaskUgcLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
          _tmpTaskUgcLiked = _tmp_2 != 0;
          final boolean _tmpTaskUgcOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
          _tmpTaskUgcOwn = _tmp_3 != 0;
          final int _tmpTaskBlind;
          _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
          final String _tmpTaskAnimUrl;
          if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
            _tmpTaskAnimUrl = null;
          } else {
            _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
          }
          final String _tmpTaskDesignerName;
          if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
            _tmpTaskDesignerName = null;
          } else {
            _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
          }
          final int _tmpTaskBlock;
          _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
          final String _tmpTaskDate;
          if (_cursor.isNull(_cursorIndexOfTaskDate)) {
            _tmpTaskDate = null;
          } else {
            _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
          }
          // The items are created with the same 31-value constructor call as in the other reads
          // and added in descending collect-time order.
          _item = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row ordered by task_created_at, largest value first.
  @Override
  public List<ResourceState> getAllByCreatedAt() {
    // task_created_at is bound from a primitive long on every insert, so this ordering never deals
    // with NULLs written by this class. Rows with equal values have no defined order.
    final String _sql = "SELECT * FROM resource_status ORDER BY task_created_at DESC";
    // There are no placeholders, so the pooled query object holds zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "task_title");
        final int _cursorIndexOfTaskPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview");
        final int _cursorIndexOfTaskPreviewClean = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewClean");
        final int _cursorIndexOfTaskPreviewSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewSquare");
        final int _cursorIndexOfTaskPreviewFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_previewFinish");
        final int _cursorIndexOfTaskFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "task_finish");
        final int _cursorIndexOfTaskUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_url");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfTaskParentThemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_parent_theme_id");
        final int _cursorIndexOfTaskIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_collect");
        final int _cursorIndexOfTaskCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_time");
        final int _cursorIndexOfTaskSubScript = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_script");
        final int _cursorIndexOfTaskSubNew = CursorUtil.getColumnIndexOrThrow(_cursor, "task_sub_new");
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "task_type");
        final int _cursorIndexOfTaskPreviewAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_preview_animation");
        final int _cursorIndexOfTaskShowGray = CursorUtil.getColumnIndexOrThrow(_cursor, "task_show_gray");
        final int _cursorIndexOfTaskUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unit_price");
        final int _cursorIndexOfTaskMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "task_music");
        final int _cursorIndexOfTaskRemoveWatermark = CursorUtil.getColumnIndexOrThrow(_cursor, "task_remove_watermark");
        final int _cursorIndexOfTaskCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "task_created_at");
        final int _cursorIndexOfTaskLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "task_likes");
        final int _cursorIndexOfTaskOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "task_owner");
        final int _cursorIndexOfTaskUgcReported = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_reported");
        final int _cursorIndexOfTaskUgcLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_liked");
        final int _cursorIndexOfTaskUgcOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "task_ugc_own");
        final int _cursorIndexOfTaskBlind = CursorUtil.getColumnIndexOrThrow(_cursor, "task_blind");
        final int _cursorIndexOfTaskAnimUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "task_anim_url");
        final int _cursorIndexOfTaskDesignerName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_designer_name");
        final int _cursorIndexOfTaskBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "task_block");
        final int _cursorIndexOfTaskDate = CursorUtil.getColumnIndexOrThrow(_cursor, "task_date");
        // The result is sized from the cursor count and filled in the cursor's order.
        final List<ResourceState> _result = new ArrayList<ResourceState>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResourceState _item;
          final String _tmpTaskId;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _tmpTaskId = null;
          } else {
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          final String _tmpTaskTitle;
          if (_cursor.isNull(_cursorIndexOfTaskTitle)) {
            _tmpTaskTitle = null;
          } else {
            _tmpTaskTitle = _cursor.getString(_cursorIndexOfTaskTitle);
          }
          final String _tmpTaskPreview;
          if (_cursor.isNull(_cursorIndexOfTaskPreview)) {
            _tmpTaskPreview = null;
          } else {
            _tmpTaskPreview = _cursor.getString(_cursorIndexOfTaskPreview);
          }
          final String _tmpTaskPreviewClean;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewClean)) {
            _tmpTaskPreviewClean = null;
          } else {
            _tmpTaskPreviewClean = _cursor.getString(_cursorIndexOfTaskPreviewClean);
          }
          final String _tmpTaskPreviewSquare;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewSquare)) {
            _tmpTaskPreviewSquare = null;
          } else {
            _tmpTaskPreviewSquare = _cursor.getString(_cursorIndexOfTaskPreviewSquare);
          }
          final String _tmpTaskPreviewFinish;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewFinish)) {
            _tmpTaskPreviewFinish = null;
          } else {
            _tmpTaskPreviewFinish = _cursor.getString(_cursorIndexOfTaskPreviewFinish);
          }
          final String _tmpTaskFinish;
          if (_cursor.isNull(_cursorIndexOfTaskFinish)) {
            _tmpTaskFinish = null;
          } else {
            _tmpTaskFinish = _cursor.getString(_cursorIndexOfTaskFinish);
          }
          final String _tmpTaskUrl;
          if (_cursor.isNull(_cursorIndexOfTaskUrl)) {
            _tmpTaskUrl = null;
          } else {
            _tmpTaskUrl = _cursor.getString(_cursorIndexOfTaskUrl);
          }
          final String _tmpTaskStatus;
          if (_cursor.isNull(_cursorIndexOfTaskStatus)) {
            _tmpTaskStatus = null;
          } else {
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
          }
          final String _tmpTaskParentThemeId;
          if (_cursor.isNull(_cursorIndexOfTaskParentThemeId)) {
            _tmpTaskParentThemeId = null;
          } else {
            _tmpTaskParentThemeId = _cursor.getString(_cursorIndexOfTaskParentThemeId);
          }
          final Long _tmpTaskIsCollect;
          if (_cursor.isNull(_cursorIndexOfTaskIsCollect)) {
            _tmpTaskIsCollect = null;
          } else {
            _tmpTaskIsCollect = _cursor.getLong(_cursorIndexOfTaskIsCollect);
          }
          final Long _tmpTaskCollectTime;
          if (_cursor.isNull(_cursorIndexOfTaskCollectTime)) {
            _tmpTaskCollectTime = null;
          } else {
            _tmpTaskCollectTime = _cursor.getLong(_cursorIndexOfTaskCollectTime);
          }
          final int _tmpTaskSubScript;
          _tmpTaskSubScript = _cursor.getInt(_cursorIndexOfTaskSubScript);
          final int _tmpTaskSubNew;
          _tmpTaskSubNew = _cursor.getInt(_cursorIndexOfTaskSubNew);
          final int _tmpTaskType;
          _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
          final String _tmpTaskPreviewAnimation;
          if (_cursor.isNull(_cursorIndexOfTaskPreviewAnimation)) {
            _tmpTaskPreviewAnimation = null;
          } else {
            _tmpTaskPreviewAnimation = _cursor.getString(_cursorIndexOfTaskPreviewAnimation);
          }
          final int _tmpTaskShowGray;
          _tmpTaskShowGray = _cursor.getInt(_cursorIndexOfTaskShowGray);
          final int _tmpTaskUnitPrice;
          _tmpTaskUnitPrice = _cursor.getInt(_cursorIndexOfTaskUnitPrice);
          final String _tmpTaskMusic;
          if (_cursor.isNull(_cursorIndexOfTaskMusic)) {
            _tmpTaskMusic = null;
          } else {
            _tmpTaskMusic = _cursor.getString(_cursorIndexOfTaskMusic);
          }
          final boolean _tmpTaskRemoveWatermark;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTaskRemoveWatermark);
          _tmpTaskRemoveWatermark = _tmp != 0;
          // Created-at is read as a primitive long, the value the ORDER BY in this query sorts on.
          final long _tmpTaskCreatedAt;
          _tmpTaskCreatedAt = _cursor.getLong(_cursorIndexOfTaskCreatedAt);
          final int _tmpTaskLikes;
          _tmpTaskLikes = _cursor.getInt(_cursorIndexOfTaskLikes);
          final String _tmpTaskOwner;
          if (_cursor.isNull(_cursorIndexOfTaskOwner)) {
            _tmpTaskOwner = null;
          } else {
            _tmpTaskOwner = _cursor.getString(_cursorIndexOfTaskOwner);
          }
          final Owner _tmpTaskOwnerConverted;
          // The owner for each row is converted by the shared converter, as in every other read.
          _tmpTaskOwnerConverted = __ownerCache.jsonToOwner(_tmpTaskOwner);
          final boolean _tmpTaskUgcReported;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfTaskUgcReported);
          _tmpTaskUgcReported = _tmp_1 != 0;
          final boolean _tmpTaskUgcLiked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfTaskUgcLiked);
          _tmpTaskUgcLiked = _tmp_2 != 0;
          final boolean _tmpTaskUgcOwn;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfTaskUgcOwn);
          _tmpTaskUgcOwn = _tmp_3 != 0;
          final int _tmpTaskBlind;
          _tmpTaskBlind = _cursor.getInt(_cursorIndexOfTaskBlind);
          final String _tmpTaskAnimUrl;
          if (_cursor.isNull(_cursorIndexOfTaskAnimUrl)) {
            _tmpTaskAnimUrl = null;
          } else {
            _tmpTaskAnimUrl = _cursor.getString(_cursorIndexOfTaskAnimUrl);
          }
          final String _tmpTaskDesignerName;
          if (_cursor.isNull(_cursorIndexOfTaskDesignerName)) {
            _tmpTaskDesignerName = null;
          } else {
            _tmpTaskDesignerName = _cursor.getString(_cursorIndexOfTaskDesignerName);
          }
          final int _tmpTaskBlock;
          _tmpTaskBlock = _cursor.getInt(_cursorIndexOfTaskBlock);
          final String _tmpTaskDate;
          if (_cursor.isNull(_cursorIndexOfTaskDate)) {
            _tmpTaskDate = null;
          } else {
            _tmpTaskDate = _cursor.getString(_cursorIndexOfTaskDate);
          }
          // The same 31-value constructor order as the insert and the other readers. Any schema
          // change must update all five read paths together.
          _item = new ResourceState(_tmpTaskId,_tmpTaskTitle,_tmpTaskPreview,_tmpTaskPreviewClean,_tmpTaskPreviewSquare,_tmpTaskPreviewFinish,_tmpTaskFinish,_tmpTaskUrl,_tmpTaskStatus,_tmpTaskParentThemeId,_tmpTaskIsCollect,_tmpTaskCollectTime,_tmpTaskSubScript,_tmpTaskSubNew,_tmpTaskType,_tmpTaskPreviewAnimation,_tmpTaskShowGray,_tmpTaskUnitPrice,_tmpTaskMusic,_tmpTaskRemoveWatermark,_tmpTaskCreatedAt,_tmpTaskLikes,_tmpTaskOwnerConverted,_tmpTaskUgcReported,_tmpTaskUgcLiked,_tmpTaskUgcOwn,_tmpTaskBlind,_tmpTaskAnimUrl,_tmpTaskDesignerName,_tmpTaskBlock,_tmpTaskDate);
          _result.add(_item);
        }
        // Commits the read transaction and returns the list, which is empty when the table has no
        // rows.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no converters that must be supplied from outside, because the only converter used here
  // is the EntityConverters instance this class creates in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
