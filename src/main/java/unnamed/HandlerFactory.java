package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This base class creates input handlers for data drag operations.
 *
 */
public abstract class HandlerFactory
{
	/**
	 * Registers a new handler factory.
	 */
	public static void register(HandlerFactory f)
	{
		assert Assertions4.check(f != null);
		assert Assertions4.check(!factories.contains(f));
		factories.add(f);
	}

	/**
	 * Attempts to find an appropriate handler for a given proposed transform and
	 * data source.
	 */
	public static InputHandler findHandler(ChildWindow target, DragData data)
	{
		for (HandlerFactory f : (List<HandlerFactory>) factories)
		{
			InputHandler h = f.createHandler(target, data);
			if (h != null)
				return h;
		}

		return null;
	}

	/**
	 * Instantiates a handler, if possible.
	 */
	protected abstract InputHandler createHandler(ChildWindow target, DragData data);

	/// The list of all registered factories.
	private static final List factories = new ArrayList();

	static
	{
		register(new DataSourceDropLocationFactory());
	}
}
