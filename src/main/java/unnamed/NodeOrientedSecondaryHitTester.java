/*
 * Hit function that forwards (x, y), the stored orientation and the stored role to the node's
 * secondary oriented hit test and returns its OrientedHit unchanged.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

import java.util.Objects;

class NodeOrientedSecondaryHitTester implements HitFunction
{

	final Orientation orientation;
	final MenuRole role;

	NodeOrientedSecondaryHitTester(ChildWindow node, Orientation orientation, MenuRole role)
	{
		this.orientation = orientation;
		this.role = role;
		// Node is only null-checked; the tested node is the one passed to hitTest.
		Objects.requireNonNull(node);
	}

	public OrientedHit hitTest(ChildWindow node, double x, double y)
	{
		return node.hitTestOrientedSecondary(x, y, orientation, role);
	}

	@Override
	public Object apply(ChildWindow node, double x, double y)
	{
		return hitTest(node, x, y);
	}

}
