/*
 * Readable source that exposes a Value and a name through two getters.
 */
package unnamed;

public interface ValueProvider extends Readable
{
    Value getValue();

    String getName();
}
