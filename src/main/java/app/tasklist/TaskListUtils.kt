/*
 * Replaces a pair in a list, found by its second value, with a new pair.
 */
package app.tasklist

class TaskListUtils {

    companion object{


        /**
         * 替换队列中的对象
         * **/
        fun replacePair(list: MutableList<Pair<String, String>>, key:String, name:String) {
            val newPair = Pair(key, name)

            // Only the first pair whose second value equals name is replaced; e.g. [("a","x")]
            // with key "b", name "x" becomes [("b","x")]. No match leaves the list unchanged.
            val taggedPair = list.find {
                it.second == name
            }
            val index = list.indexOf(taggedPair)
            if (index != -1) {
                list[index] = newPair
            }
        }

    }

}
