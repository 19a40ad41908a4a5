/*
 * Plain holder implementing ServiceHolder, with public mutable slots for five ServiceBus and
 * eleven ServicePort references. It has no logic, and every slot stays null until assigned.
 */
package unnamed;

public final class ServiceFields implements ServiceHolder {
    public ServiceBus primaryBus;
    public ServiceBus secondaryBus;
    public ServicePort primaryPort;
    public ServicePort secondaryPort;
    public ServiceBus tertiaryBus;
    public ServicePort tertiaryPort;
    public ServiceBus fourthBus;
    public ServicePort fourthPort;
    public ServiceBus fifthBus;
    public ServicePort fifthPort;
    public ServicePort sixthPort;
    public ServicePort seventhPort;
    public ServicePort eighthPort;
    public ServicePort ninthPort;
    public ServicePort tenthPort;
    public ServicePort eleventhPort;
}
