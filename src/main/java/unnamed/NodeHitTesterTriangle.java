/*
 * Triangle hit function: each stored point is mapped from the owner node's coordinates into the
 * tested node's, then the node tests (x, y) against that triangle with the stored role.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

import java.util.Objects;

class NodeHitTesterTriangle implements HitFunction
{

	final DoublePoint[] points;
	final MenuRole role;
	final ChildWindow owner;

	NodeHitTesterTriangle(ChildWindow node, DoublePoint[] points, MenuRole role)
	{
		this.points = points;
		this.role = role;
		node = Objects.requireNonNull(node);
		owner = node;
	}

	public HitResult hitTest(ChildWindow node, double x, double y)
	{
		// Three slots, one per stored point, so points is expected to hold exactly three entries.
		DoublePoint[] targetPoints = new DoublePoint[3];
		int i = 0;
		// Mapped on every call since the tested node can differ from the owner.
		for (DoublePoint source : points)
			targetPoints[i++] = CoordinateMapper.mapPoint(owner, source, node);

		return node.hitTestTriangle(x, y, role, targetPoints);
	}

	@Override
	public Object apply(ChildWindow node, double x, double y)
	{
		return hitTest(node, x, y);
	}

}
