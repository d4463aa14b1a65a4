/*
 * Listener callback that receives an index value on each change.
 */
package unnamed;

public interface IndexedListener extends BaseListener
{
    void onIndexChanged(int index);
}
