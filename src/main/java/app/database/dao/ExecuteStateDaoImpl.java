package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.paint.database.entity.ExecuteState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for execute_state_table. Each call runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExecuteStateDaoImpl implements ExecuteStateDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ExecuteState> executeStateInsertionAdapter;

  public final SharedSQLiteStatement deleteByTaskIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public ExecuteStateDaoImpl(RoomDatabase database) {
    this.database = database;
    this.executeStateInsertionAdapter = new EntityInsertionAdapter<ExecuteState>(database) {
      @Override
      public String createQuery() {
        // The column order must match bind indexes 1 to 7.
        return "INSERT OR REPLACE INTO `execute_state_table` (`task_id`,`task_executed_regions`,`task_status`,`task_updated_time`,`task_section_count`,`task_seconds`,`task_lock_color`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExecuteState value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getExecutedRegions() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExecutedRegions());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getUpdatedTime());
        stmt.bindLong(5, value.getSectionCount());
        stmt.bindLong(6, value.getSeconds());
        stmt.bindLong(7, value.getLockColor());
      }
    };
    this.deleteByTaskIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM execute_state_table WHERE task_id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM execute_state_table";
        return _query;
      }
    };
  }

  // No type converters are needed because every column maps to a String, an int or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final ExecuteState executeState) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.executeStateInsertionAdapter.insertAndReturnId(executeState);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ExecuteState> executeStates) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list commits together or not at all.
      this.executeStateInsertionAdapter.insert(executeStates);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long upsert(final ExecuteState executeState) {
    this.database.beginTransaction();
    try {
      long _result = ExecuteStateDao.DefaultImpls.upsert(ExecuteStateDaoImpl.this, executeState);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByTaskId(final String id) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByTaskIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    this.database.beginTransaction();
    try {
      // This is the number of rows deleted: 0 when no row matches.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByTaskIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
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
  public ExecuteState getByTaskId(final String id) {
    final String _sql = "SELECT * FROM execute_state_table WHERE task_id = ?";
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
        final int _cursorIndexOfExecutedRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "task_executed_regions");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_updated_time");
        final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_section_count");
        final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_seconds");
        final int _cursorIndexOfLockColor = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lock_color");
        final ExecuteState _result;
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpExecutedRegions;
          if (_cursor.isNull(_cursorIndexOfExecutedRegions)) {
            _tmpExecutedRegions = null;
          } else {
            _tmpExecutedRegions = _cursor.getString(_cursorIndexOfExecutedRegions);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpUpdatedTime;
          _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
          final int _tmpSectionCount;
          _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
          final int _tmpSeconds;
          _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
          final int _tmpLockColor;
          _tmpLockColor = _cursor.getInt(_cursorIndexOfLockColor);
          _result = new ExecuteState(_tmpId,_tmpExecutedRegions,_tmpStatus,_tmpUpdatedTime,_tmpSectionCount,_tmpSeconds,_tmpLockColor);
        } else {
          _result = null;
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

  @Override
  public List<ExecuteState> getAllSorted() {
    final String _sql = "SELECT * FROM execute_state_table ORDER BY task_updated_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfExecutedRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "task_executed_regions");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_updated_time");
        final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_section_count");
        final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_seconds");
        final int _cursorIndexOfLockColor = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lock_color");
        final List<ExecuteState> _result = new ArrayList<ExecuteState>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExecuteState _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpExecutedRegions;
          if (_cursor.isNull(_cursorIndexOfExecutedRegions)) {
            _tmpExecutedRegions = null;
          } else {
            _tmpExecutedRegions = _cursor.getString(_cursorIndexOfExecutedRegions);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpUpdatedTime;
          _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
          final int _tmpSectionCount;
          _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
          final int _tmpSeconds;
          _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
          final int _tmpLockColor;
          _tmpLockColor = _cursor.getInt(_cursorIndexOfLockColor);
          _item = new ExecuteState(_tmpId,_tmpExecutedRegions,_tmpStatus,_tmpUpdatedTime,_tmpSectionCount,_tmpSeconds,_tmpLockColor);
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

  @Override
  public List<ExecuteState> getByStatus(final String status) {
    final String _sql = "SELECT * FROM execute_state_table WHERE task_status = ? ORDER BY task_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfExecutedRegions = CursorUtil.getColumnIndexOrThrow(_cursor, "task_executed_regions");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
        final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_updated_time");
        final int _cursorIndexOfSectionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "task_section_count");
        final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "task_seconds");
        final int _cursorIndexOfLockColor = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lock_color");
        final List<ExecuteState> _result = new ArrayList<ExecuteState>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ExecuteState _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpExecutedRegions;
          if (_cursor.isNull(_cursorIndexOfExecutedRegions)) {
            _tmpExecutedRegions = null;
          } else {
            _tmpExecutedRegions = _cursor.getString(_cursorIndexOfExecutedRegions);
          }
          final String _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
          }
          final long _tmpUpdatedTime;
          _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
          final int _tmpSectionCount;
          _tmpSectionCount = _cursor.getInt(_cursorIndexOfSectionCount);
          final int _tmpSeconds;
          _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
          final int _tmpLockColor;
          _tmpLockColor = _cursor.getInt(_cursorIndexOfLockColor);
          _item = new ExecuteState(_tmpId,_tmpExecutedRegions,_tmpStatus,_tmpUpdatedTime,_tmpSectionCount,_tmpSeconds,_tmpLockColor);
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
}
