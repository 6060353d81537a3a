/*
 * Registry that maps module names to LifecycleListener classes and creates one instance per name
 * by reflection. registerModule records a class, getModule creates an instance on first request
 * and returns the cached one afterwards, and unregisterModule drops only the instance. After
 * unregistering, the class stays registered, so the next getModule builds a fresh instance.
 */
package app.modules

import androidx.collection.ArrayMap

object FlavorModuleManager {
    const val splashModule = "com.game.paint.flavor.module.SplashModule"
    const val paintTaskContainerModule = "com.game.paint.flavor.module.PaintTaskContainerModule"

    private val moduleClasses = ArrayMap<String, Class<out LifecycleListener>>()
    private val moduleInstances = ArrayMap<String, LifecycleListener?>()

    // Creates one instance per registered module on first request and caches it.
    fun getModule(name: String): LifecycleListener? {
        if (moduleClasses.containsKey(name)) {
            if (moduleInstances.containsKey(name)) {
                return moduleInstances[name]
            }
            // newInstance needs a no-argument constructor the caller can reach, and any exception
            // it throws propagates out of getModule.
            moduleInstances.put(name, moduleClasses[name]?.newInstance())
            return moduleInstances[name]
        }
        return null
    }

    fun registerModule(name: String, flavorModule: Class<out LifecycleListener>) {
        // The first class registered under a name wins; later registrations with the same name are
        // ignored.
        if (!moduleClasses.containsKey(name)) {
            moduleClasses.put(name, flavorModule)
        }
    }

    fun unregisterModule(name: String) {
        moduleInstances.remove(name)
    }

}
