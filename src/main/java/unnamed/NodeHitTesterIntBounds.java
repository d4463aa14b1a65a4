/*
 * Hit function that asks the node for an area-target hit at (x, y) with the stored role, bounds
 * and hit index. A null result, or one not flagged as needing containment, is returned as is.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

import java.util.Objects;

class NodeHitTesterIntBounds implements BoundedHitFunction
{

	final MenuRole role;
	final int hitIndex;

	NodeHitTesterIntBounds(ChildWindow node, MenuRole role, int hitIndex)
	{
		this.role = role;
		this.hitIndex = hitIndex;
		Objects.requireNonNull(node);
	}

	public HitResult hitTest(ChildWindow node, double x, double y, DoubleRectangle bounds)
	{
		HitResult hit = node.hitTestAreaTarget(x, y, role, bounds, hitIndex);
		if (hit == null || !hit.requiresContainment())
			return hit;

		// A result that requires containment survives only if the node also contains the point;
		// otherwise it becomes null.
		return node.contains(x, y) ? hit : null;
	}

	@Override
	public Object apply(ChildWindow node, double x, double y, DoubleRectangle bounds)
	{
		return hitTest(node, x, y, bounds);
	}

}
