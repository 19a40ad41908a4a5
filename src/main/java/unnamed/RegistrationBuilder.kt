/*
 * Collects registrations of classes, factory lambdas or ready instances, and build hands the list
 * to a Registry.
 */
package unnamed

import java.util.ArrayList

class RegistrationBuilder : Registrar {
    /**
     * Entries stay in call order, and duplicates are not checked, so registering the same class
     * twice adds two entries.
     */
    private val registrations = ArrayList<Registration>()

    // Reified-type stub: called without inlining it always throws.
    fun <T> register(): Registration{
        throw NullPointerException()
    }

    override fun <T> register(c: Class<T>): Registration {
        val ca = ClassRegistration(c)
        registrations.add(ca)
        return ca
    }

    override fun <T> register(create: ScopeHolder.() -> T): Registration {
        val ba = FactoryRegistration(create)
        registrations.add(ba)
        return ba
    }

    override fun <T> register(o: T): Registration {
        val da = InstanceRegistration(o)
        registrations.add(da)
        return da
    }

    override fun build(): Registry {
        return Registry(registrations)
    }

}
