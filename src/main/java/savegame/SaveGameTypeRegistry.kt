package savegame

/**
 * The save-game data types that are synced and uploaded one by one, in this order. Each one has
 * local data in SaveGameDataManager.getLocalData; device info is checked on its own at log-in.
 */
object SaveGameTypeRegistry {
    private val types = listOf(
        "app_type_hint",
        "app_type_settings",
        "app_type_achievement",
        "app_type_my_work",
        "app_type_resource",
        "app_type_execute",
        "app_type_shared_preference",
        "app_type_unlock_task",
    )

    fun getTypes(): List<String> = types
}
