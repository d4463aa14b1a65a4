/*
 * Accepts a ChildWindow only if its segment hit testing is enabled; other objects fail the cast.
 */
package unnamed;

class SegmentHitFilter implements ObjectFilter
{

	public boolean matches(ChildWindow node)
	{
		return node.isSegmentHitEnabled();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return matches(item);
	}

}
