/*
 * Accepts a ChildWindow only if its point hit testing is enabled; other objects fail the cast.
 */
package unnamed;

class PointHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isPointHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
