/*
 * Accepts a ChildWindow only if its triangle hit testing is enabled; other objects fail the cast.
 */
package unnamed;

class TriangleHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isTriangleHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
