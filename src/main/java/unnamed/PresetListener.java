/*
 * Observer interface with two callbacks, each receiving a ValueListener.
 */
package unnamed;

public interface PresetListener extends Observer {
	public void onAdded(ValueListener valueListener);
	public void onRemoved(ValueListener valueListener);
}
