/*
 * Extends ModelObserver with two boolean setters, one for armed state and one for enabled state.
 */
package unnamed;

public interface ToggleSink extends ModelObserver
{
    void setArmed(boolean bState);

    void setEnabled(boolean bState);
}
