/*
 * Gives the painting screens one place to reach the app database. It turns stored resource rows
 * into PaintingTaskBrief objects and back, and it records execute state, task info, unlock and
 * achievement rows. It also holds LiveData flags for purchase, premium and ad state. The collect,
 * tag and progress lookups run inside RxJava Singles on Schedulers.io() and hand their result to a
 * Callback2 on the Android main thread. Most other methods call the DAOs directly on the caller's
 * thread. Resource and execute status are stored as enum name strings and matched or parsed back
 * by those names.
 */
package com.game.paint.manager

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import billing.Purchase
import com.game.paint.data.Achievement
import com.game.paint.data.EntryRegistry
import com.game.paint.data.ExecuteStatus
import com.game.paint.data.PaintingTaskBrief
import com.game.paint.data.PaintingTaskBriefList
import com.game.paint.data.ResourceStatus
import com.game.paint.database.AppDataBase
import com.game.paint.database.entity.AchievementInfo
import com.game.paint.database.entity.ExecuteState
import com.game.paint.database.entity.IabInfo
import com.game.paint.database.entity.ResourceState
import com.game.paint.database.entity.TaskInfo
import com.game.paint.database.entity.UnlockTaskInfo
import com.game.paint.utils.AppLog
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver

object PaintingTaskHelper {
  private const val LOG_TAG = "PaintingTaskHelper"

  /**
   * These are held as MutableLiveData, but the getters below return them typed as LiveData, so
   * code outside this object can observe them but cannot set them through that reference. The
   * purchase values start as null and the flags start as false.
   */
  private val purchaseLiveData = MutableLiveData<Purchase?>(null)
  private val pendingPurchaseLiveData = MutableLiveData<Purchase?>(null)

  private val premiumFlag = MutableLiveData(false)
  private val unlockedFlag = MutableLiveData(false)
  private val adEnabled = MutableLiveData(false)
  private val syncing = MutableLiveData(false)
  private val restoring = MutableLiveData(false)
  private val consuming = MutableLiveData(false)

  /**
   * This runs inside Single.create on the io scheduler. It gathers the ids whose resource rows
   * match the collect-state type. When skipDailyTag is false, it also maps every task info id to
   * its dailyTag. The map is null when skipDailyTag is true, so receivers of CollectResult must
   * handle a null tag map.
   */
  private fun emitCollectAndTagList(
    type: Int,
    skipDailyTag: Boolean,
    emitter: SingleEmitter<CollectResult>,
  ) {
    val collectIds = getResourceIdSet(type)
    val tagMap =
      if (!skipDailyTag) {
        // associate keeps the last value for a repeated key, so if getAll returned the same id
        // twice, the later row's dailyTag would win.
        AppDataBase.getInstance().taskInfoDao().getAll()
          .associate { it.id to it.dailyTag }
      } else {
        null
      }
    emitter.onSuccess(CollectResult(collectIds, tagMap))
  }

  /**
   * This does the same lookup as emitCollectAndTagList, but it also writes the results into the
   * given PagedList's items in place. It does that on the io thread, before the result is emitted.
   */
  private fun emitPagedCollectAndTagList(
    type: Int,
    skipDailyTag: Boolean,
    taskList: PagedList<PaintingTaskBrief>,
    emitter: SingleEmitter<CollectResult>,
  ) {
    val collectIds = getResourceIdSet(type)
    val tagMap =
      if (!skipDailyTag) {
        AppDataBase.getInstance().taskInfoDao().getAll()
          .associate { it.id to it.dailyTag }
      } else {
        null
      }
    taskList.forEach {
      // isCollect is reset on every item, including items whose ids are absent from the set, which
      // get 0. For example, with collect ids {a}, the items a and b end up with 1 and 0.
      it.isCollect = if (collectIds.contains(it.id)) 1 else 0
      if (skipDailyTag) {
        return@forEach
      }
      val tag = tagMap?.get(it.id)
      // A brief keeps its existing dailyTag when task info has no row for its id, so a missing row
      // never clears a tag.
      if (tag != null) {
        it.dailyTag = tag
      }
    }
    emitter.onSuccess(CollectResult(collectIds, tagMap))
  }

  fun getSortedPaintingTaskBriefs(): PaintingTaskBriefList {
    // 根据 执行状态 对  List<PaintingTaskBrief> 排序
    val taskBriefs = getPaintingTaskBriefs()
    // 获取 已经执行的ids
    val executedIds = getExecutedTaskIds()
    // 对 taskBriefs 排序
    taskBriefs.sortWith(compareBy {
      // indexOf gives -1 for ids with no execute state, so unexecuted tasks sort ahead of executed
      // ones. sortWith is stable, so unexecuted tasks keep their getAllByCreatedAt order. Executed
      // tasks follow in the order executeStateDao().getAllSorted() returns them. For example, with
      // executed ids [b, a], the list [a, c, b] becomes [c, b, a].
      executedIds.indexOf(it.id)
    })
    return PaintingTaskBriefList(taskBriefs)
  }

  /**
   * The Disposable is not kept, so a subscription cannot be cancelled from here. The callback
   * receives either the CollectResult or the error on the main thread.
   */
  fun retrieveCollectAndTagListAsync(
    type: Int,
    skipDailyTag: Boolean,
    callback: Callback2<in CollectResult>,
  ) {
    Single.create<CollectResult> { emitter ->
      emitCollectAndTagList(type, skipDailyTag, emitter)
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<CollectResult> {
        override fun onSubscribe(d: Disposable) {
          /* No-op */
        }

        override fun onSuccess(result: CollectResult) {
          callback.onSuccess(result)
        }

        override fun onError(e: Throwable) {
          AppLog.warn(LOG_TAG, "retrieveCollectAndTagListAsync error $e")
          callback.onError(e)
        }
      })
  }

  /**
   * The items of taskList are already updated by the time callback.onSuccess runs. The main-thread
   * callback sees the changed isCollect and dailyTag values.
   */
  fun retrieveCollectAndTagPagedAsync(
    type: Int,
    skipDailyTag: Boolean,
    taskList: PagedList<PaintingTaskBrief>,
    callback: Callback2<in CollectResult>,
  ) {
    Single.create<CollectResult> { emitter ->
      emitPagedCollectAndTagList(type, skipDailyTag, taskList, emitter)
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<CollectResult> {
        override fun onSubscribe(d: Disposable) {
          /* No-op */
        }

        override fun onSuccess(result: CollectResult) {
          callback.onSuccess(result)
        }

        override fun onError(e: Throwable) {
          AppLog.warn(LOG_TAG, "retrieveCollectAndTagListAsync error $e")
          callback.onError(e)
        }
      })
  }

  /**
   * timeMs is written through updateCollectTime, and the listener gets back that DAO call's Int
   * result. With a null listener, the write still happens and both the result and any error are
   * dropped.
   */
  fun loadTaskProgressAsync(
    taskId: String,
    timeMs: Int,
    listener: Callback2<in Int>? = null,
  ) {
    Single.create<Int> { emitter ->
      emitTaskProgress(taskId, timeMs, emitter)
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(object : SingleObserver<Int> {
        override fun onSubscribe(d: Disposable) {
          /* No-op */
        }

        override fun onSuccess(resultTime: Int) {
          listener?.onSuccess(resultTime)
        }

        override fun onError(e: Throwable) {
          listener?.onError(e)
        }
      })
  }

  // ================== resource-related methods ==================

  fun getResourceStates(type: Int): List<ResourceState> {
    return AppDataBase.getInstance().resourceStateDao().getByCollectState(type)
  }

  fun getResourceIds(type: Int): List<String> {
    return getResourceStates(type).map { it.id }
  }

  /**
   * Rows come back in getAllByCreatedAt order. A null isCollect becomes 0 and a null collectTime
   * becomes 0, so every brief has numeric values for both.
   */
  fun getPaintingTaskBriefs(): MutableList<PaintingTaskBrief> {
    val result = mutableListOf<PaintingTaskBrief>()
    val states = AppDataBase.getInstance().resourceStateDao().getAllByCreatedAt()
    for (state in states) {
      val brief = PaintingTaskBrief(
        id = state.id,
        title = state.title,
        preview = state.preview,
        previewClean = state.previewClean,
        url = state.url
      ).apply {
        previewSquare = state.previewSquare
        previewFinish = state.previewFinish
        finish = state.finish
        isCollect = state.isCollect?.toInt() ?: 0
        collectTime = state.collectTime ?: 0
        subScript = state.subScript
        previewAnimation = state.previewAnimation
        showGray = state.showGray
        taskType = state.taskType
        unitPrice = state.unitPrice
        music = state.music
        createdAt = state.createdAt
        likes = state.likes
        owner = state.owner
        ugcReported = state.ugcReported
        ugcLiked = state.ugcLiked
        ugcOwn = state.ugcOwn
        blind = state.blind
        animUrl = state.animUrl
        subNew = state.subNew
        designerName = state.designerName
        block = state.block
        date = state.date
      }
      result.add(brief)
    }
    return result
  }

  fun getPaintingTaskBriefList(): PaintingTaskBriefList {
    val list = getPaintingTaskBriefs()
    return PaintingTaskBriefList(list)
  }

  fun getResourcePaintingTaskBriefList(): PaintingTaskBriefList {
    val result = mutableListOf<PaintingTaskBrief>()
    // Same field mapping as getPaintingTaskBriefs, but rows come from getAllByCollectTime instead of
    // getAllByCreatedAt.
    val states = AppDataBase.getInstance().resourceStateDao().getAllByCollectTime()
    for (state in states) {
      val brief = PaintingTaskBrief(
        id = state.id,
        title = state.title,
        preview = state.preview,
        previewClean = state.previewClean,
        url = state.url
      ).apply {
        previewSquare = state.previewSquare
        previewFinish = state.previewFinish
        finish = state.finish
        isCollect = state.isCollect?.toInt() ?: 0
        collectTime = state.collectTime ?: 0
        subScript = state.subScript
        previewAnimation = state.previewAnimation
        showGray = state.showGray
        taskType = state.taskType
        unitPrice = state.unitPrice
        music = state.music
        createdAt = state.createdAt
        likes = state.likes
        owner = state.owner
        ugcReported = state.ugcReported
        ugcLiked = state.ugcLiked
        ugcOwn = state.ugcOwn
        blind = state.blind
        animUrl = state.animUrl
        subNew = state.subNew
        designerName = state.designerName
      }
      result.add(brief)
    }
    return PaintingTaskBriefList(result)
  }

  /**
   * The position of an id in this list sets its rank in getSortedPaintingTaskBriefs, so the order
   * of getAllSorted decides how executed tasks appear there.
   */
  fun getExecutedTaskIds(): MutableList<String> {
    return AppDataBase.getInstance().executeStateDao().getAllSorted().map { it.id }.toMutableList()
  }

  /**
   * This copies the same fields as getResourcePaintingTaskBriefList, so block and date are not set
   * from the row here. It returns null when no resource row has this id.
   */
  fun getPaintingTaskBrief(id: String): PaintingTaskBrief? {
    val state = AppDataBase.getInstance().resourceStateDao().getById(id) ?: return null
    return PaintingTaskBrief(
      id = state.id,
      title = state.title,
      preview = state.preview,
      previewClean = state.previewClean,
      url = state.url
    ).apply {
      previewSquare = state.previewSquare
      previewFinish = state.previewFinish
      finish = state.finish
      isCollect = state.isCollect?.toInt() ?: 0
      collectTime = state.collectTime ?: 0
      subScript = state.subScript
      taskType = state.taskType
      previewAnimation = state.previewAnimation
      showGray = state.showGray
      unitPrice = state.unitPrice
      music = state.music
      createdAt = state.createdAt
      likes = state.likes
      owner = state.owner
      ugcReported = state.ugcReported
      ugcLiked = state.ugcLiked
      ugcOwn = state.ugcOwn
      blind = state.blind
      animUrl = state.animUrl
      subNew = state.subNew
      designerName = state.designerName
    }
  }

  /**
   * A row with a null status reads as None, and a missing row also gives None. valueOf throws
   * IllegalArgumentException for any stored string that is not exactly a ResourceStatus constant
   * name.
   */
  fun getResourceStatus(id: String): ResourceStatus {
    val st = AppDataBase.getInstance().resourceStateDao().getById(id)
    return if (st != null) {
      val s = st.status ?: "None"
      ResourceStatus.valueOf(s)
    } else {
      ResourceStatus.None
    }
  }

  /**
   * This runs on the io scheduler and emits whatever updateCollectTime returns for taskId.
   */
  private fun emitTaskProgress(
    taskId: String,
    progressTime: Int,
    emitter: SingleEmitter<Int>,
  ) {
    val resultTime =
      AppDataBase.getInstance().resourceStateDao().updateCollectTime(
        taskId,
        progressTime,
      )
    emitter.onSuccess(resultTime)
  }

  // ================== execute state & task info ==================

  fun insertExecuteState(
    id: String,
    executedSectionsInfo: String,
    status: ExecuteStatus,
    sectionsCount: Int,
    countTime: Int = -1,
    countNumber: Boolean = false,
  ): Long {
    // The status is stored by its enum name, which is the form getExecuteStatesByStatus and
    // markTaskDone also use. countNumber is stored as 1 or 0, and countTime defaults to -1.
    val info = ExecuteState(
      id,
      executedSectionsInfo,
      status.name,
      System.currentTimeMillis(),
      sectionsCount,
      countTime,
      if (countNumber) 1 else 0,
    )
    return AppDataBase.getInstance().executeStateDao().insert(info)
  }

  /**
   * This goes through the task info DAO's deleteById and returns its Int result.
   */
  fun countTaskInfos(id: String): Int {
    return AppDataBase.getInstance().taskInfoDao().deleteById(id)
  }

  fun getExecuteStates(): MutableList<ExecuteState> {
    return AppDataBase.getInstance().executeStateDao().getAllSorted()
  }

  /**
   * Marks the stored execute state Done with the given lock colour (0: not locked), off the main
   * thread. A task with no stored state is left alone.
   */
  fun markTaskDone(taskId: String, lockColor: Int) {
    // The callable runs on the io scheduler. The boolean it returns is discarded by the empty
    // success handler, and only failures reach the log.
    Single.fromCallable {
      // Returning false before any write means no execute state row is ever created for a task
      // that has none.
      val state = getExecuteState(taskId) ?: return@fromCallable false
      state.status = ExecuteStatus.Done.name
      state.lockColor = lockColor
      state.updatedTime = System.currentTimeMillis()
      // The status is set by the name of ExecuteStatus.Done, so a later
      // getExecuteStatesByStatus(Done) matches this row.
      AppDataBase.getInstance().executeStateDao().upsert(state) >= 0
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe({ }, { AppLog.warnWithTrace("PaintingTaskHelper", "markTaskDone", it) })
  }

  /** Stores the task's collect (favourite) flag. */
  @WorkerThread
  fun updateTaskStatus(taskId: String, taskListKey: String, localStateFavorite: Int, localStateOwn: Boolean, localStateBlind: Boolean) {
    AppDataBase.getInstance().resourceStateDao().updateCollectTime(taskId, localStateFavorite)
  }

  fun getExecuteState(id: String): ExecuteState? {
    return AppDataBase.getInstance().executeStateDao().getByTaskId(id)
  }

  fun getExecuteStatesByStatus(executeStatus: ExecuteStatus): MutableList<ExecuteState> {
    return AppDataBase.getInstance().executeStateDao().getByStatus(executeStatus.name)
  }

  /**
   * This goes through the execute state DAO's deleteByTaskId and returns its Int result.
   */
  fun countExecuteStates(id: String): Int {
    return AppDataBase.getInstance().executeStateDao().deleteByTaskId(id)
  }

  fun insertTaskInfo(
    id: String,
    taskListKey: String,
    dailyTag: Int,
    isFree: Boolean,
    useCloseable: Boolean,
  ): Long {
    // Both booleans are stored as 1 or 0 in the TaskInfo row. emitCollectAndTagList later reads
    // dailyTag back from these rows.
    val info = TaskInfo(
      id,
      taskListKey,
      dailyTag,
      if (isFree) 1 else 0,
      if (useCloseable) 1 else 0,
    )
    return AppDataBase.getInstance().taskInfoDao().insert(info)
  }

  fun getTaskInfoLive(id: String): LiveData<TaskInfo> {
    return AppDataBase.getInstance().taskInfoDao().observeById(id)
  }

  /**
   * This sets removeWatermark to true, which is the flag isResourceDownloaded reads. The DAO's Int
   * result is widened to Long.
   */
  fun markResourceDone(id: String): Long {
    val r = AppDataBase.getInstance().resourceStateDao().updateRemoveWatermark(id, true)
    return r.toLong()
  }

  fun isResourceDownloaded(id: String): Boolean {
    val st = AppDataBase.getInstance().resourceStateDao().getById(id)
    // A missing row or a null flag both read as false.
    return st?.removeWatermark ?: false
  }

  /**
   * The status is written as "None", which getResourceStatus parses back to ResourceStatus.None.
   * ugcLiked comes from the parameter instead of the brief, and every other field comes from item.
   * isCollect is widened to Long to match the column.
   */
  fun insertResourceFromBrief(item: PaintingTaskBrief, ugcLiked: Boolean): Long {
    val info =
      ResourceState(
        id = item.id,
        title = item.title,
        preview = item.preview,
        previewClean = item.previewClean,
        previewSquare = item.previewSquare,
        previewFinish = item.previewFinish,
        finish = item.finish,
        url = item.url,
        status = "None",
        isCollect = item.isCollect.toLong(),
        collectTime = item.collectTime,
        subScript = item.subScript,
        subNew = item.subNew,
        taskType = item.taskType,
        previewAnimation = item.previewAnimation,
        showGray = item.showGray,
        unitPrice = item.effectiveUnitPrice,
        music = item.music,
        createdAt = item.createdAt,
        likes = item.likes,
        owner = item.owner,
        ugcReported = item.ugcReported,
        ugcLiked = ugcLiked,
        ugcOwn = item.ugcOwn,
        blind = item.blind,
        animUrl = item.animUrl,
        designerName = item.designerName,
        block = item.block,
        date = item.date,
      )
    return AppDataBase.getInstance().resourceStateDao().insert(info)
  }

  /**
   * This builds the same row as insertResourceFromBrief, except that ugcReported comes from the
   * parameter and ugcLiked comes from the brief.
   */
  fun insertResourceFromBriefAlt(item: PaintingTaskBrief, ugcReported: Boolean): Long {
    val info = ResourceState(
      id = item.id,
      title = item.title,
      preview = item.preview,
      previewClean = item.previewClean,
      previewSquare = item.previewSquare,
      previewFinish = item.previewFinish,
      finish = item.finish,
      url = item.url,
      status = "None",
      isCollect = item.isCollect.toLong(),
      collectTime = item.collectTime,
      subScript = item.subScript,
      subNew = item.subNew,
      taskType = item.taskType,
      previewAnimation = item.previewAnimation,
      showGray = item.showGray,
      unitPrice = item.effectiveUnitPrice,
      music = item.music,
      createdAt = item.createdAt,
      likes = item.likes,
      owner = item.owner,
      ugcReported = ugcReported,
      ugcLiked = item.ugcLiked,
      ugcOwn = item.ugcOwn,
      blind = item.blind,
      animUrl = item.animUrl,
      designerName = item.designerName,
      block = item.block,
      date = item.date,
    )
    return AppDataBase.getInstance().resourceStateDao().insert(info)
  }

  /**
   * status.name keeps the stored string parseable by getResourceStatus.
   */
  fun updateResourceStatus(taskId: String, status: ResourceStatus): Int {
    return AppDataBase.getInstance().resourceStateDao().updateStatus(taskId, status.name)
  }

  fun insertResourceWithStatus(taskBrief: PaintingTaskBrief, status: ResourceStatus): Long {
    // Unlike the two inserts above, isCollect and collectTime are not passed, so the
    // ResourceState constructor supplies them.
    val info =
      ResourceState(
        id = taskBrief.id,
        title = taskBrief.title,
        preview = taskBrief.preview,
        previewClean = taskBrief.previewClean,
        previewSquare = taskBrief.previewSquare,
        previewFinish = taskBrief.previewFinish,
        finish = taskBrief.finish,
        url = taskBrief.url,
        status = status.name,
        subScript = taskBrief.subScript,
        subNew = taskBrief.subNew,
        taskType = taskBrief.taskType,
        previewAnimation = taskBrief.previewAnimation,
        showGray = taskBrief.showGray,
        unitPrice = taskBrief.effectiveUnitPrice,
        music = taskBrief.music,
        createdAt = taskBrief.createdAt,
        likes = taskBrief.likes,
        owner = taskBrief.owner,
        ugcReported = taskBrief.ugcReported,
        ugcLiked = taskBrief.ugcLiked,
        ugcOwn = taskBrief.ugcOwn,
        blind = taskBrief.blind,
        animUrl = taskBrief.animUrl,
        designerName = taskBrief.designerName,
        block = taskBrief.block,
        date = taskBrief.date,
      )
    return AppDataBase.getInstance().resourceStateDao().insert(info)
  }

  /**
   * This goes through the resource state DAO's deleteByTaskId and returns its Int result.
   */
  fun countResourceStates(id: String): Int {
    return AppDataBase.getInstance().resourceStateDao().deleteByTaskId(id)
  }

  fun getResourceIdSet(type: Int): MutableSet<String> {
    return getResourceIds(type).toMutableSet()
  }

  /**
   * All unlock rows are loaded and scanned in a line, and the scan stops at the first id that
   * matches. An empty table gives false.
   */
  fun isTaskUnlocked(id: String): Boolean {
    val list = getUnlockTasks()
    for (t in list) {
      if (id == t.id) {
        return true
      }
    }
    return false
  }

  // ================== achievement / unlock / iab / purchase ==================

  fun saveAchievement(achievement: Achievement): Long {
    // joinToString uses ", " as its separator, so keys {a, b} are stored as "a, b".
    // getAchievementBriefs splits that string back apart.
    val info =
      AchievementInfo(
        achievement.id,
        achievement.unlockedKeys.joinToString(),
        achievement.progress,
      )
    return AppDataBase.getInstance().achievementInfoDao().insert(info)
  }

  fun getAchievementBriefs(): MutableList<Achievement> {
    val result = mutableListOf<Achievement>()
    val achievements = AppDataBase.getInstance().achievementInfoDao().getAll()
    for (ach in achievements) {
      // Rows whose id is not found in EntryRegistry are skipped, so the result can be shorter than
      // the table.
      val item = EntryRegistry.INSTANCE.findEntry(ach.id) ?: continue
      // The string is split on commas, each part is trimmed, and blank parts are dropped. For
      // example, "a, b" becomes {a, b}, and an empty stored string becomes an empty set. Keys
      // round-trip only when they contain no commas and no leading or trailing spaces.
      item.unlockedKeys = ach.achieveAchieveDataSet.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableSet()
      item.progress = ach.collectLevel
      result.add(item)
    }
    return result
  }

  fun getUnlockTasks(): MutableList<UnlockTaskInfo> {
    return AppDataBase.getInstance().unlockTaskInfoDao().getAll()
  }

  fun getUnlockTasksLive(): LiveData<MutableList<UnlockTaskInfo>> {
    return AppDataBase.getInstance().unlockTaskInfoDao().observeAll()
  }

  /**
   * The unlock source defaults to "ad" when the caller gives none.
   */
  fun insertUnlockTask(id: String, unlockBy: String = "ad") {
    val unlockTaskInfo = UnlockTaskInfo(id, unlockBy)
    AppDataBase.getInstance().unlockTaskInfoDao().insert(unlockTaskInfo)
  }

  /**
   * One UnlockTaskInfo is built per id, in list order, and they are inserted in a single insertAll
   * call with the same unlockBy for every id.
   */
  fun insertUnlockTasks(ids: List<String>, unlockBy: String = "ad") {
    val unlockTasks =
      ids.map {
        UnlockTaskInfo(it, unlockBy)
      }
    AppDataBase.getInstance().unlockTaskInfoDao().insertAll(unlockTasks)
  }

  @Synchronized
  @WorkerThread
  fun queryIabPurchases(): MutableList<IabInfo> {
    return mutableListOf()
  }

  @Synchronized
  @WorkerThread
  fun restorePurchases() {}

  @Synchronized
  @WorkerThread
  fun consumePurchase(purchase: Purchase) {}

  @Synchronized
  @WorkerThread
  fun consumeSku(sku: String) {}

  fun getPurchaseLive(): LiveData<Purchase?> {
    return purchaseLiveData
  }

  fun getPremiumFlag(): LiveData<Boolean> {
    return premiumFlag
  }

  fun getAdEnabled(): LiveData<Boolean> {
    return adEnabled
  }

  fun getSyncing(): LiveData<Boolean> {
    return syncing
  }

  fun getRestoring(): LiveData<Boolean> {
    return restoring
  }

  fun getConsuming(): LiveData<Boolean> {
    return consuming
  }

  fun getUnlockedFlag(): LiveData<Boolean> {
    return unlockedFlag
  }

  // ================== callbacks ==================

  interface Callback2<T> {
    fun onSuccess(data: T)

    fun onError(e: Throwable)
  }
}
