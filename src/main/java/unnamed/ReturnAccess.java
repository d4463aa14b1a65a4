/*
 * Declares no methods; implementing it only marks a type with it.
 */
package unnamed;

public interface ReturnAccess
{
}
