/*
 * Stores and reads UnlockTaskInfo rows in unlock_task_info_table, implementing UnlockTaskInfoDao
 * on a RoomDatabase. One insertion adapter serves both insert and insertAll, and a reusable DELETE
 * statement clears the table; both are built in the constructor. Reads acquire a pooled query and
 * copy each row's task_id and task_unlock_reason into a new UnlockTaskInfo. Each write and read
 * runs in a transaction that is marked successful only after its work completes and is ended in
 * finally, so a thrown exception rolls it back.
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

import com.game.paint.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnlockTaskInfoDaoImpl implements UnlockTaskInfoDao {
  // Used by every method and reached through getDatabase from the Callable in observeAll.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<UnlockTaskInfo> unlockTaskInfoInsertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public UnlockTaskInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.unlockTaskInfoInsertionAdapter = new EntityInsertionAdapter<UnlockTaskInfo>(database) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique key or constraint is replaced rather than rejected; the
        // column order fixes bind indexes 1 and 2.
        return "INSERT OR REPLACE INTO `unlock_task_info_table` (`task_id`,`task_unlock_reason`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UnlockTaskInfo value) {
        // Null strings go through bindNull; getUnlockBy supplies the task_unlock_reason column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUnlockBy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnlockBy());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM unlock_task_info_table";
        return _query;
      }
    };
  }

  // Empty because both columns map directly to strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final UnlockTaskInfo taskInfo) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid of the written row, also when it replaced an existing one.
      long _result = this.unlockTaskInfoInsertionAdapter.insertAndReturnId(taskInfo);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UnlockTaskInfo> infoList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.unlockTaskInfoInsertionAdapter.insert(infoList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Released in finally so the shared statement can be reused even if the delete throws; the
    // count of removed rows is discarded.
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

  @Override
  public List<UnlockTaskInfo> getAll() {
    final String _sql = "SELECT * FROM unlock_task_info_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfUnlockBy = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unlock_reason");
        // Sized to the row count up front so the list does not have to grow while rows are added.
        final List<UnlockTaskInfo> _result = new ArrayList<UnlockTaskInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final UnlockTaskInfo _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpUnlockBy;
          if (_cursor.isNull(_cursorIndexOfUnlockBy)) {
            _tmpUnlockBy = null;
          } else {
            _tmpUnlockBy = _cursor.getString(_cursorIndexOfUnlockBy);
          }
          _item = new UnlockTaskInfo(_tmpId,_tmpUnlockBy);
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

  // The returned LiveData reruns the full-table read after each change to unlock_task_info_table
  // and emits the new list.
  @Override
  public LiveData<List<UnlockTaskInfo>> observeAll() {
    final String _sql = "SELECT * FROM unlock_task_info_table";
    // Kept for the LiveData's whole lifetime, because every rerun of the Callable reuses it, and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData(new String[]{"unlock_task_info_table"}, true, new Callable<List<UnlockTaskInfo>>() {
      @Override
      public List<UnlockTaskInfo> call() throws Exception {
        UnlockTaskInfoDaoImpl.getDatabase(UnlockTaskInfoDaoImpl.this).beginTransaction();
        try {
          // false leaves the cursor uncopied, and null passes no cancellation signal.
          final Cursor _cursor = DBUtil.query(UnlockTaskInfoDaoImpl.this.database, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfUnlockBy = CursorUtil.getColumnIndexOrThrow(_cursor, "task_unlock_reason");
            final List<UnlockTaskInfo> _result = new ArrayList<UnlockTaskInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final UnlockTaskInfo _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpUnlockBy;
              if (_cursor.isNull(_cursorIndexOfUnlockBy)) {
                _tmpUnlockBy = null;
              } else {
                _tmpUnlockBy = _cursor.getString(_cursorIndexOfUnlockBy);
              }
              _item = new UnlockTaskInfo(_tmpId,_tmpUnlockBy);
              _result.add(_item);
            }
            UnlockTaskInfoDaoImpl.getDatabase(UnlockTaskInfoDaoImpl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          UnlockTaskInfoDaoImpl.getDatabase(UnlockTaskInfoDaoImpl.this).endTransaction();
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

  // Lets the anonymous Callable reach the outer instance's database.
  public static RoomDatabase getDatabase(UnlockTaskInfoDaoImpl dao) {
    return dao.database;
  }
}
