/*
 * Accepts a ChildWindow only if the node reports itself ready; other objects fail the cast.
 */
package unnamed;

class NodeReadyFilter implements ObjectFilter
{

	public boolean isReady(ChildWindow node)
	{
		return node.isReady();
	}

	@Override
	public boolean accepts(Object raw)
	{
		ChildWindow item = (ChildWindow)raw;
		return isReady(item);
	}

}
