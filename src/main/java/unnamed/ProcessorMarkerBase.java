/*
 * An empty interface that declares no methods, fields or constants.
 */
package unnamed;

public interface ProcessorMarkerBase
{
}
