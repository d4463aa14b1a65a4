/*
 * Declares nothing new and takes its contract from ParameterAccess.
 */
package unnamed;

public interface ParameterCollection extends ParameterAccess
{
}
