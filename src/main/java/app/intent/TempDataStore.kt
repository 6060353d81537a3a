/*
 * In-memory key-to-object map held in a singleton; entries persist until removeData takes them
 * out, and putData overwrites an existing key.
 */
package app.intent

object TempDataStore {
    private val temporaryDataMap = HashMap<String, Any>()

    fun putData(key: String, data: Any) {
        temporaryDataMap[key] = data
    }

    fun getData(key: String): Any? {
        return temporaryDataMap[key]
    }

    fun removeData(key: String): Any? {
        return temporaryDataMap.remove(key)
    }
}
