/*
 * Implements the Room database for five tables: achievement info, execute state, resource status,
 * task info and unlocked tasks. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, opens and validates those tables, and hands it to the configured SQLite helper factory.
 * Once the database is open, the five DAO getters each build their implementation once and cache
 * it in a volatile field. clearAllTables empties every table in one transaction and then compacts
 * the file. createInvalidationTracker and getRequiredTypeConverters give Room the table names to
 * watch and the converters each DAO needs.
 */
package com.game.paint.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.AchievementInfoDao;
import app.database.dao.AchievementInfoDaoImpl;
import app.database.dao.ExecuteStateDao;
import app.database.dao.ExecuteStateDaoImpl;
import app.database.dao.ResourceStateDao;
import app.database.dao.ResourceStateDaoImpl;
import app.database.dao.TaskInfoDao;
import app.database.dao.TaskInfoDaoImpl;
import app.database.dao.UnlockTaskInfoDao;
import app.database.dao.UnlockTaskInfoDaoImpl;

/**
 * The unchecked-cast warning is suppressed for the whole class, so casts anywhere in it are not
 * flagged.
 */
@SuppressWarnings("unchecked")
public final class PaintingDataBase_Impl extends PaintingDataBase {
    /**
     * The five volatile DAO fields start null and are filled lazily by their getters under the
     * database's monitor. volatile lets the unsynchronized first null check see a fully built
     * instance that another thread assigned.
     */
    public volatile UnlockTaskInfoDao unlockTaskInfoDao;

    public volatile TaskInfoDao taskInfoDao;

    /**
     * This field is read and written only by achievementInfoDao(), although its name differs from
     * that method's name.
     */
    public volatile AchievementInfoDao achievementDao;

    public volatile ExecuteStateDao executeStateDao;

    public volatile ResourceStateDao resourceStateDao;

    /**
     * Deletes every row but keeps the tables, then checkpoints and vacuums so the freed space is
     * returned to the file.
     */
    @Override
    public void clearAllTables() {
        // Room's main-thread assertion runs first, so a call on the UI thread fails before any SQL
        // is issued.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Wrapping all five DELETEs in one transaction makes them commit together. If any
            // statement throws, setTransactionSuccessful is skipped and endTransaction rolls every
            // delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `achievement_info_table`");
            _db.execSQL("DELETE FROM `execute_state_table`");
            _db.execSQL("DELETE FROM `resource_status`");
            _db.execSQL("DELETE FROM `task_info_table`");
            _db.execSQL("DELETE FROM `unlock_task_info_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, whether it
            // commits or rolls back. The checkpoint and the optional VACUUM below still run after
            // a rollback.
            super.endTransaction();
            // A FULL WAL checkpoint copies the write-ahead log back into the main database file.
            // The returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller already had an outer
            // transaction open, inTransaction stays true and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The tracker watches the five table names listed below. Both maps are empty because the
     * schema has no FTS shadow tables and no views.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the CREATE TABLE statements exactly, or writes to a table will
        // not notify observers of that table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement_info_table","execute_state_table","resource_status","task_info_table","unlock_task_info_table");
    }

    /**
     * Builds the SQLite open helper from Room's configuration. The callback is a RoomOpenHelper
     * whose anonymous delegate carries every piece of schema-specific logic.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 103 is the schema version given to the delegate. RoomOpenHelper compares it with the
        // file's version to decide between creating the schema, running migrations or validating
        // it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(103) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps this statement harmless if the table is already present. In
                // this table task_id is an INTEGER key, while the other four tables key task_id as
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_info_table` (`task_id` INTEGER NOT NULL, `task_achieve_data_set` TEXT NOT NULL, `task_collect_level` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `execute_state_table` (`task_id` TEXT NOT NULL, `task_executed_regions` TEXT NOT NULL, `task_status` TEXT NOT NULL, `task_updated_time` INTEGER NOT NULL, `task_section_count` INTEGER NOT NULL, `task_seconds` INTEGER NOT NULL, `task_lock_color` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
                // This table has 31 columns. Only those declared NOT NULL must be given on insert;
                // the rest accept null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_status` (`task_id` TEXT NOT NULL, `task_title` TEXT NOT NULL, `task_preview` TEXT NOT NULL, `task_previewClean` TEXT, `task_previewSquare` TEXT, `task_previewFinish` TEXT, `task_finish` TEXT, `task_url` TEXT, `task_status` TEXT, `task_parent_theme_id` TEXT, `task_is_collect` INTEGER, `task_collect_time` INTEGER, `task_sub_script` INTEGER NOT NULL, `task_sub_new` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `task_preview_animation` TEXT, `task_show_gray` INTEGER NOT NULL, `task_unit_price` INTEGER NOT NULL, `task_music` TEXT, `task_remove_watermark` INTEGER NOT NULL, `task_created_at` INTEGER NOT NULL, `task_likes` INTEGER NOT NULL, `task_owner` TEXT, `task_ugc_reported` INTEGER NOT NULL, `task_ugc_liked` INTEGER NOT NULL, `task_ugc_own` INTEGER NOT NULL, `task_blind` INTEGER NOT NULL, `task_anim_url` TEXT, `task_designer_name` TEXT, `task_block` INTEGER NOT NULL, `task_date` TEXT NOT NULL, PRIMARY KEY(`task_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_info_table` (`task_id` TEXT NOT NULL, `task_list_key` TEXT, `task_daily_tag` INTEGER NOT NULL, `task_is_module` INTEGER NOT NULL, `task_is_ugc` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `unlock_task_info_table` (`task_id` TEXT NOT NULL, `task_unlock_reason` TEXT, PRIMARY KEY(`task_id`))");
                // room_master_table holds the identity hash that RoomOpenHelper reads on later
                // opens to check that the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any earlier row with the same id. The hash written
                // here equals the first hash string passed to the RoomOpenHelper constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5dd82e551f713836a3f6ede20ac4148c')");
            }

            // Runs when RoomOpenHelper recreates the schema destructively. It drops all five
            // tables, and the helper then rebuilds them through createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `achievement_info_table`");
                _db.execSQL("DROP TABLE IF EXISTS `execute_state_table`");
                _db.execSQL("DROP TABLE IF EXISTS `resource_status`");
                _db.execSQL("DROP TABLE IF EXISTS `task_info_table`");
                _db.execSQL("DROP TABLE IF EXISTS `unlock_task_info_table`");
                // mCallbacks may be null when no callbacks were registered. Each registered
                // callback is told, in order, that data was discarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called once when the database file is first created. The tables already exist at
            // this point, so callbacks can seed data.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Called on every open, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is stored before the tracker is set up and before any callback runs,
                // so callbacks that query through this database find it open.
                mDatabase = _db;
                // Sets up the invalidation tracker on this connection. Observers of the five
                // tables only get change notifications once this has run.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes FTS sync triggers before migrations run. None of the five tables shown is an
            // FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No post-migration work is needed, so this is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares the expected shape of each table with what TableInfo.read finds in the
            // file. The first mismatch ends the check and returns false with the table and entity
            // name plus an "Expected" and "Found" dump.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsAchievementInfoTable = new HashMap<String, TableInfo.Column>(3);
                // TableInfo.Column takes the name, type affinity, not-null flag, primary-key
                // position (1 for the key, 0 otherwise), default value (null here) and origin.
                _columnsAchievementInfoTable.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAchievementInfoTable.put("task_achieve_data_set", new TableInfo.Column("task_achieve_data_set", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAchievementInfoTable.put("task_collect_level", new TableInfo.Column("task_collect_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAchievementInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAchievementInfoTable = new TableInfo("achievement_info_table", _columnsAchievementInfoTable, _foreignKeysAchievementInfoTable, _indicesAchievementInfoTable);
                final TableInfo _existingAchievementInfoTable = TableInfo.read(_db, "achievement_info_table");
                // TableInfo equality checks columns, foreign keys and indices together. For
                // example, a file whose task_id here is TEXT instead of INTEGER fails at this
                // point.
                if (!_infoAchievementInfoTable.equals(_existingAchievementInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "achievement_info_table(com.game.paint.database.entity.AchievementInfo).\n"
                            + " Expected:\n" + _infoAchievementInfoTable + "\n"
                            + " Found:\n" + _existingAchievementInfoTable);
                }
                // The same pattern repeats for each table below: build the expected column map,
                // then empty foreign-key and index sets, then read the actual table and compare.
                final HashMap<String, TableInfo.Column> _columnsExecuteStateTable = new HashMap<String, TableInfo.Column>(7);
                _columnsExecuteStateTable.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_executed_regions", new TableInfo.Column("task_executed_regions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_status", new TableInfo.Column("task_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_updated_time", new TableInfo.Column("task_updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_section_count", new TableInfo.Column("task_section_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_seconds", new TableInfo.Column("task_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExecuteStateTable.put("task_lock_color", new TableInfo.Column("task_lock_color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExecuteStateTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExecuteStateTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExecuteStateTable = new TableInfo("execute_state_table", _columnsExecuteStateTable, _foreignKeysExecuteStateTable, _indicesExecuteStateTable);
                final TableInfo _existingExecuteStateTable = TableInfo.read(_db, "execute_state_table");
                if (!_infoExecuteStateTable.equals(_existingExecuteStateTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "execute_state_table(com.game.paint.database.entity.ExecuteState).\n"
                            + " Expected:\n" + _infoExecuteStateTable + "\n"
                            + " Found:\n" + _existingExecuteStateTable);
                }
                // The initial map capacity of 31 equals the number of columns put below, all of
                // which must match in name, affinity and nullability.
                final HashMap<String, TableInfo.Column> _columnsResourceStatus = new HashMap<String, TableInfo.Column>(31);
                _columnsResourceStatus.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_title", new TableInfo.Column("task_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_preview", new TableInfo.Column("task_preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_previewClean", new TableInfo.Column("task_previewClean", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_previewSquare", new TableInfo.Column("task_previewSquare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_previewFinish", new TableInfo.Column("task_previewFinish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_finish", new TableInfo.Column("task_finish", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_url", new TableInfo.Column("task_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_status", new TableInfo.Column("task_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_parent_theme_id", new TableInfo.Column("task_parent_theme_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_is_collect", new TableInfo.Column("task_is_collect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_collect_time", new TableInfo.Column("task_collect_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_sub_script", new TableInfo.Column("task_sub_script", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_sub_new", new TableInfo.Column("task_sub_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_preview_animation", new TableInfo.Column("task_preview_animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_show_gray", new TableInfo.Column("task_show_gray", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_unit_price", new TableInfo.Column("task_unit_price", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_music", new TableInfo.Column("task_music", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_remove_watermark", new TableInfo.Column("task_remove_watermark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_created_at", new TableInfo.Column("task_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_likes", new TableInfo.Column("task_likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_owner", new TableInfo.Column("task_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_ugc_reported", new TableInfo.Column("task_ugc_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_ugc_liked", new TableInfo.Column("task_ugc_liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_ugc_own", new TableInfo.Column("task_ugc_own", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_blind", new TableInfo.Column("task_blind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_anim_url", new TableInfo.Column("task_anim_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_designer_name", new TableInfo.Column("task_designer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_block", new TableInfo.Column("task_block", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsResourceStatus.put("task_date", new TableInfo.Column("task_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResourceStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResourceStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResourceStatus = new TableInfo("resource_status", _columnsResourceStatus, _foreignKeysResourceStatus, _indicesResourceStatus);
                final TableInfo _existingResourceStatus = TableInfo.read(_db, "resource_status");
                if (!_infoResourceStatus.equals(_existingResourceStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "resource_status(com.game.paint.database.entity.ResourceState).\n"
                            + " Expected:\n" + _infoResourceStatus + "\n"
                            + " Found:\n" + _existingResourceStatus);
                }
                // The task table has five columns. task_list_key is the only one of them that may
                // be null.
                final HashMap<String, TableInfo.Column> _columnsTaskInfoTable = new HashMap<String, TableInfo.Column>(5);
                _columnsTaskInfoTable.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfoTable.put("task_list_key", new TableInfo.Column("task_list_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfoTable.put("task_daily_tag", new TableInfo.Column("task_daily_tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfoTable.put("task_is_module", new TableInfo.Column("task_is_module", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTaskInfoTable.put("task_is_ugc", new TableInfo.Column("task_is_ugc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskInfoTable = new TableInfo("task_info_table", _columnsTaskInfoTable, _foreignKeysTaskInfoTable, _indicesTaskInfoTable);
                final TableInfo _existingTaskInfoTable = TableInfo.read(_db, "task_info_table");
                if (!_infoTaskInfoTable.equals(_existingTaskInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "task_info_table(com.game.paint.database.entity.TaskInfo).\n"
                            + " Expected:\n" + _infoTaskInfoTable + "\n"
                            + " Found:\n" + _existingTaskInfoTable);
                }
                // This table is checked last. Its only columns are the TEXT key and a nullable
                // reason.
                final HashMap<String, TableInfo.Column> _columnsUnlockTaskInfoTable = new HashMap<String, TableInfo.Column>(2);
                _columnsUnlockTaskInfoTable.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUnlockTaskInfoTable.put("task_unlock_reason", new TableInfo.Column("task_unlock_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockTaskInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUnlockTaskInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUnlockTaskInfoTable = new TableInfo("unlock_task_info_table", _columnsUnlockTaskInfoTable, _foreignKeysUnlockTaskInfoTable, _indicesUnlockTaskInfoTable);
                final TableInfo _existingUnlockTaskInfoTable = TableInfo.read(_db, "unlock_task_info_table");
                if (!_infoUnlockTaskInfoTable.equals(_existingUnlockTaskInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "unlock_task_info_table(com.game.paint.database.entity.UnlockTaskInfo).\n"
                            + " Expected:\n" + _infoUnlockTaskInfoTable + "\n"
                            + " Found:\n" + _existingUnlockTaskInfoTable);
                }
                // The true result is reached only when all five tables matched, in the fixed order
                // achievement, execute state, resource status, task info, unlock.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5dd82e551f713836a3f6ede20ac4148c", "76cc0fd17978a3d82e602f473b0c537d");
        // The file name comes from Room's configuration. If that name is null,
        // SupportSQLiteOpenHelper opens an in-memory database instead.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The configured factory creates the actual helper. Room calls back into the delegate
        // above when that helper opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * No auto-migrations are declared, so an empty list is returned and the map argument is
     * ignored.
     */
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    /**
     * Returns a new empty set, so Room requires no AutoMigrationSpec instances for this database.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Maps each DAO interface to the converter classes its implementation reports, so Room can
     * check that every needed converter was supplied when the database was built.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each implementation is asked through its static getRequiredConverters, so no DAO
        // instance is created here.
        _typeConvertersMap.put(AchievementInfoDao.class, AchievementInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ExecuteStateDao.class, ExecuteStateDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ResourceStateDao.class, ResourceStateDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TaskInfoDao.class, TaskInfoDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(UnlockTaskInfoDao.class, UnlockTaskInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Uses double-checked locking. The fast path returns the cached DAO without locking, and only
     * a first call takes the monitor on this database.
     */
    @Override
    public UnlockTaskInfoDao unlockTaskInfoDao() {
        if (unlockTaskInfoDao != null) {
            return unlockTaskInfoDao;
        } else {
            synchronized(this) {
                // The second null check inside the lock stops two racing threads from each
                // building an instance. The loser returns the one the winner stored.
                if(unlockTaskInfoDao == null) {
                    unlockTaskInfoDao = new UnlockTaskInfoDaoImpl(this);
                }
                return unlockTaskInfoDao;
            }
        }
    }

    /**
     * Same lazy pattern as above. The DAO is built with this database, so it uses this database's
     * open helper and invalidation tracker.
     */
    @Override
    public ResourceStateDao resourceStateDao() {
        if (resourceStateDao != null) {
            return resourceStateDao;
        } else {
            synchronized(this) {
                if(resourceStateDao == null) {
                    resourceStateDao = new ResourceStateDaoImpl(this);
                }
                return resourceStateDao;
            }
        }
    }

    /**
     * Same lazy, locked construction. Repeated calls return the same TaskInfoDaoImpl instance.
     */
    @Override
    public TaskInfoDao taskInfoDao() {
        if (taskInfoDao != null) {
            return taskInfoDao;
        } else {
            synchronized(this) {
                if(taskInfoDao == null) {
                    taskInfoDao = new TaskInfoDaoImpl(this);
                }
                return taskInfoDao;
            }
        }
    }

    /**
     * This getter is backed by the achievementDao field and creates an AchievementInfoDaoImpl
     * once, under the same lock as the other getters.
     */
    @Override
    public AchievementInfoDao achievementInfoDao() {
        if (achievementDao != null) {
            return achievementDao;
        } else {
            synchronized(this) {
                if(achievementDao == null) {
                    achievementDao = new AchievementInfoDaoImpl(this);
                }
                return achievementDao;
            }
        }
    }

    /**
     * The last of the five getters. All five synchronize on this same object, so first-time
     * creation of any DAO waits on the others.
     */
    @Override
    public ExecuteStateDao executeStateDao() {
        if (executeStateDao != null) {
            return executeStateDao;
        } else {
            synchronized(this) {
                if(executeStateDao == null) {
                    executeStateDao = new ExecuteStateDaoImpl(this);
                }
                return executeStateDao;
            }
        }
    }
}
