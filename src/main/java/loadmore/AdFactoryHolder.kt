package loadmore

import factory.AdFactory
import factory.DefaultAdFactory

object AdFactoryHolder {
    @JvmStatic
    var factory: AdFactory = DefaultAdFactory()
}
