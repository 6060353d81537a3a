package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.game.paint.database.entity.AchievementInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for achievement_info_table. Each call runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementInfoDaoImpl implements AchievementInfoDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<AchievementInfo> achievementInfoInsertionAdapter;

  public AchievementInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.achievementInfoInsertionAdapter = new EntityInsertionAdapter<AchievementInfo>(database) {
      @Override
      public String createQuery() {
        // The column order must match bind indexes 1 to 3.
        return "INSERT OR REPLACE INTO `achievement_info_table` (`task_id`,`task_achieve_data_set`,`task_collect_level`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getAchieveAchieveDataSet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAchieveAchieveDataSet());
        }
        stmt.bindLong(3, value.getCollectLevel());
      }
    };
  }

  // No type converters are needed because every column maps to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final AchievementInfo achievementInfo) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.achievementInfoInsertionAdapter.insertAndReturnId(achievementInfo);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<AchievementInfo> achievementInfos) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list commits together or not at all.
      this.achievementInfoInsertionAdapter.insert(achievementInfos);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<AchievementInfo> getAll() {
    final String _sql = "SELECT * FROM achievement_info_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
        final int _cursorIndexOfAchieveAchieveDataSet = CursorUtil.getColumnIndexOrThrow(_cursor, "task_achieve_data_set");
        final int _cursorIndexOfCollectLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "task_collect_level");
        final List<AchievementInfo> _result = new ArrayList<AchievementInfo>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final AchievementInfo _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpAchieveAchieveDataSet;
          if (_cursor.isNull(_cursorIndexOfAchieveAchieveDataSet)) {
            _tmpAchieveAchieveDataSet = null;
          } else {
            _tmpAchieveAchieveDataSet = _cursor.getString(_cursorIndexOfAchieveAchieveDataSet);
          }
          final int _tmpCollectLevel;
          _tmpCollectLevel = _cursor.getInt(_cursorIndexOfCollectLevel);
          _item = new AchievementInfo(_tmpId,_tmpAchieveAchieveDataSet,_tmpCollectLevel);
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
