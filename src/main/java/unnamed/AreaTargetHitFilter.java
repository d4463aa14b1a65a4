/*
 * Accepts a ChildWindow only if its area-target hit testing is enabled; other objects fail the
 * cast.
 */
package unnamed;

class AreaTargetHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isAreaTargetHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
