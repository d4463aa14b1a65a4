/*
 * Declares no members of its own and inherits everything from MacroAccess.
 */
package unnamed;

public interface MacroBinding extends MacroAccess
{
}
