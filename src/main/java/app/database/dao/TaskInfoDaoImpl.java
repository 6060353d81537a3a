/*
 * Reads and writes rows of task_info_table as TaskInfo records, implementing TaskInfoDao on a
 * RoomDatabase. Writes go through one insertion adapter and two reusable DELETE statements, all
 * built once in the constructor. Reads acquire a pooled RoomSQLiteQuery, bind the id when there is
 * one, and copy each cursor row, column by column, into a new TaskInfo. Each insert, delete and
 * query runs inside a transaction that is marked successful only after its work finishes and is
 * ended in a finally block, so a thrown exception rolls it back. observeById wraps the same
 * single-row read in LiveData that reruns whenever task_info_table changes.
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

import com.game.paint.database.entity.TaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskInfoDaoImpl implements TaskInfoDao {
  // Shared by every method and reached through getDatabase from the anonymous Callable in
  // observeById; every transaction below is begun and ended on it.
  public final RoomDatabase database;

  // Built once; it compiles the INSERT OR REPLACE statement and binds a TaskInfo's five fields in
  // column order.
  public final EntityInsertionAdapter<TaskInfo> taskInfoInsertionAdapter;

  // Compiled statements reused across calls; each use must acquire one and release it afterwards,
  // including when the statement throws.
  public final SharedSQLiteStatement deleteAllStatement;

  // Its single placeholder is bound to the caller's id on each deleteById call.
  public final SharedSQLiteStatement deleteByIdStatement;

  public TaskInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.taskInfoInsertionAdapter = new EntityInsertionAdapter<TaskInfo>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key or constraint and then writes
        // the new row, so such a conflict does not make the insert fail; the placeholder order
        // must match bind's indexes 1 to 5.
        return "INSERT OR REPLACE INTO `task_info_table` (`task_id`,`task_list_key`,`task_daily_tag`,`task_is_module`,`task_is_ugc`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskInfo value) {
        // Bind indexes start at 1, and null strings go through bindNull rather than bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTaskListKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskListKey());
        }
        // The three int getters are widened to long, so these columns hold integers; isModule and
        // isUgc are ints here, not booleans.
        stmt.bindLong(3, value.getDailyTag());
        stmt.bindLong(4, value.isModule());
        stmt.bindLong(5, value.isUgc());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_info_table";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_info_table WHERE task_id = ?";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps directly to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final TaskInfo taskInfo) {
    // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
    // blocking transaction is not allowed.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid SQLite gives the written row, also when that row replaced an older one.
      long _result = this.taskInfoInsertionAdapter.insertAndReturnId(taskInfo);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long upsert(final TaskInfo taskInfo) {
    this.database.beginTransaction();
    try {
      // Delegates to the interface's default upsert with this DAO as receiver; its result is
      // returned only after this transaction is marked successful.
      long _result = TaskInfoDao.DefaultImpls.upsert(TaskInfoDaoImpl.this, taskInfo);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even if the delete throws; the affected-row count is discarded.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  // Returns the number of rows deleted, and 0 when none match; a null id binds NULL, and task_id =
  // NULL is never true in SQL, so nothing is deleted.
  @Override
  public int deleteById(final String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    this.database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  // The returned LiveData runs the lookup when it is first observed and again after each change to
  // task_info_table; it emits null while no row has this id.
  @Override
  public LiveData<TaskInfo> observeById(final String id) {
    final String _sql = "SELECT * FROM task_info_table WHERE task_id = ?";
    // The query and its bound id live as long as the LiveData, because every rerun of the Callable
    // reuses them; they are released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list decides which writes trigger a rerun; true asks for the Callable to run in a
    // transaction, and the Callable also opens one itself.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"task_info_table"}, true, new Callable<TaskInfo>() {
      @Override
      public TaskInfo call() throws Exception {
        TaskInfoDaoImpl.getDatabase(TaskInfoDaoImpl.this).beginTransaction();
        try {
          // false leaves the cursor uncopied, and null passes no cancellation signal.
          final Cursor _cursor = DBUtil.query(TaskInfoDaoImpl.this.database, _statement, false, null);
          try {
            // Columns are found by name, so the mapping holds whatever column order SELECT *
            // returns; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
            final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_daily_tag");
            final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_module");
            final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_ugc");
            final TaskInfo _result;
            // Only the first row is read, so if several rows share the id the rest are ignored.
            if(_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTaskListKey;
              if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
                _tmpTaskListKey = null;
              } else {
                _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
              }
              final int _tmpDailyTag;
              _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
              final int _tmpIsModule;
              _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
              final int _tmpIsUgc;
              _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);
              _result = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
            } else {
              _result = null;
            }
            TaskInfoDaoImpl.getDatabase(TaskInfoDaoImpl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          TaskInfoDaoImpl.getDatabase(TaskInfoDaoImpl.this).endTransaction();
        }
      }

      // Returns the pooled query once the Callable, and with it the LiveData, is garbage
      // collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup that uses the same mapping as observeById; returns null when no row matches,
  // including when id is null.
  @Override
  public TaskInfo getById(final String id) {
    final String _sql = "SELECT * FROM task_info_table WHERE task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
        final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_daily_tag");
        final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_module");
        final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_ugc");
        final TaskInfo _result;
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTaskListKey;
          if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
            _tmpTaskListKey = null;
          } else {
            _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
          }
          final int _tmpDailyTag;
          _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
          final int _tmpIsModule;
          _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
          final int _tmpIsUgc;
          _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);
          _result = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
        } else {
          _result = null;
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released here because this query runs only once, unlike the one held by observeById.
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns every row in a new list, which is empty rather than null when the table has no rows.
  @Override
  public List<TaskInfo> getAll() {
    // SQLite ignores the newlines and spaces around the statement.
    final String _sql = "\n"
            + "        SELECT * FROM task_info_table\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfTaskListKey = CursorUtil.getColumnIndexOrThrow(_cursor, "task_list_key");
        final int _cursorIndexOfDailyTag = CursorUtil.getColumnIndexOrThrow(_cursor, "task_daily_tag");
        final int _cursorIndexOfIsModule = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_module");
        final int _cursorIndexOfIsUgc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_is_ugc");
        // Sized to the row count up front so the list does not have to grow while rows are added.
        final List<TaskInfo> _result = new ArrayList<TaskInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TaskInfo _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpTaskListKey;
          if (_cursor.isNull(_cursorIndexOfTaskListKey)) {
            _tmpTaskListKey = null;
          } else {
            _tmpTaskListKey = _cursor.getString(_cursorIndexOfTaskListKey);
          }
          final int _tmpDailyTag;
          _tmpDailyTag = _cursor.getInt(_cursorIndexOfDailyTag);
          final int _tmpIsModule;
          _tmpIsModule = _cursor.getInt(_cursorIndexOfIsModule);
          final int _tmpIsUgc;
          _tmpIsUgc = _cursor.getInt(_cursorIndexOfIsUgc);
          _item = new TaskInfo(_tmpId,_tmpTaskListKey,_tmpDailyTag,_tmpIsModule,_tmpIsUgc);
          _result.add(_item);
        }
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  // Static accessor that the anonymous Callable uses to reach the outer instance's database.
  public static RoomDatabase getDatabase(TaskInfoDaoImpl dao) {
    return dao.database;
  }
}
