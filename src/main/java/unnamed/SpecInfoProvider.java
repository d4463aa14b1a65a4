/*
 * Spec element that can hand out its SpecInfo through one accessor.
 */
package unnamed;

public interface SpecInfoProvider extends SpecElement {
	public SpecInfo getSpecInfo();
}
