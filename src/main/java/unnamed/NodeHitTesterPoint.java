/*
 * Hit function that returns the node's PointHit for (x, y) and the stored role, unchanged.
 */
package unnamed;

import java.util.Objects;

class NodeHitTesterPoint implements HitFunction
{

	final MenuRole role;

	NodeHitTesterPoint(ChildWindow node, MenuRole role)
	{
		this.role = role;
		// Only null-checked, not kept; hitTest uses its node argument.
		Objects.requireNonNull(node);
	}

	public PointHit hitTest(ChildWindow node, double x, double y)
	{
		return node.hitTestPoint(x, y, role);
	}

	@Override
	public Object apply(ChildWindow node, double x, double y)
	{
		return hitTest(node, x, y);
	}

}
