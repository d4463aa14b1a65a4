/*
 * Declares no methods, so implementing it adds no behavior to a class.
 */
package unnamed;

public interface DeviceInterface
{
}
