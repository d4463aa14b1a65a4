/*
 * Hit function that returns the tested node when it reports a hit at (x, y) for the stored role
 * within the given bounds, and null otherwise.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.Objects;

class NodeHitTesterBounds implements BoundedHitFunction
{

	final MenuRole role;

	NodeHitTesterBounds(ChildWindow node, MenuRole role)
	{
		this.role = role;
		// Only null-checked; hitTest uses its own node argument.
		Objects.requireNonNull(node);
	}

	public ChildWindow hitTest(ChildWindow node, double x, double y, DoubleRectangle bounds)
	{
		if (node.isHitInBounds(x, y, role, bounds))
			return node;

		return null;
	}

	@Override
	public Object apply(ChildWindow node, double x, double y, DoubleRectangle bounds)
	{
		return hitTest(node, x, y, bounds);
	}

}
