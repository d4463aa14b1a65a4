/*
 * Accepts a ChildWindow only if its area hit testing is enabled; other objects fail the cast.
 */
package unnamed;

class AreaHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isAreaHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
