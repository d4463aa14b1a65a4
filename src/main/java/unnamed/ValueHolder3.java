/*
 * Generic subclass of ValueHolder2 that declares no members.
 */
package unnamed;

public class ValueHolder3<T>
    extends ValueHolder2
{
}
