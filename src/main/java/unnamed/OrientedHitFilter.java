/*
 * Accepts a ChildWindow only if its oriented hit testing is enabled; other objects fail the cast.
 */
package unnamed;

class OrientedHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isOrientedHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
