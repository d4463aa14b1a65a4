/*
 * Segment hit function: each stored point is mapped from the owner node's coordinates into the
 * tested node's, then the node tests (x, y) against those points with the stored role, as a closed
 * or open shape according to the flag.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

import java.util.Objects;

class NodeHitTesterPoints implements HitFunction
{

	final DoublePoint[] points;
	final MenuRole role;
	final boolean closed;
	final ChildWindow owner;

	NodeHitTesterPoints(ChildWindow node, DoublePoint[] points, MenuRole role, boolean closed)
	{
		this.points = points;
		this.role = role;
		this.closed = closed;
		node = Objects.requireNonNull(node);
		owner = node;
	}

	public HitResult hitTest(ChildWindow node, double x, double y)
	{
		// Two slots, one per stored point, so points is expected to hold exactly two entries.
		DoublePoint[] targetPoints = new DoublePoint[2];
		int i = 0;
		for (DoublePoint source : points)
			targetPoints[i++] = CoordinateMapper.mapPoint(owner, source, node);

		return node.hitTestSegment(x, y, role, targetPoints, closed);
	}

	@Override
	public Object apply(ChildWindow node, double x, double y)
	{
		return hitTest(node, x, y);
	}

}
