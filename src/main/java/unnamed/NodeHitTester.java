/*
 * Hit function that returns the tested node itself when it reports a hit at (x, y) for the stored
 * menu role, and null otherwise.
 */
package unnamed;

import java.util.Objects;

class NodeHitTester implements HitFunction
{

	final MenuRole role;

	NodeHitTester(ChildWindow node, MenuRole role)
	{
		this.role = role;
		// The node is only null-checked, never stored; hitTest works on the node passed to it.
		Objects.requireNonNull(node);
	}

	public ChildWindow hitTest(ChildWindow node, double x, double y)
	{
		if (node.isHit(x, y, role))
			return node;

		return null;
	}

	@Override
	public Object apply(ChildWindow node, double x, double y)
	{
		return hitTest(node, x, y);
	}

}
