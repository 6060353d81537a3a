// Stand-in for the Digital Turbine Ignite client (com.digitalturbine.ignite, shipped in
// com.fyber:marketplace-sdk): the AIDL interface of the Ignite service. The code only holds it.
package com.digitalturbine.ignite.cl.aidl;

public interface IIgniteServiceAPI {
}
