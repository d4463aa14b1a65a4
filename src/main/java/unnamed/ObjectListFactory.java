/*
 * Wraps the varargs in a fixed-size list backed by the argument array itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ObjectListFactory {

	public static List listOf(final Object... dataEntries)
	{
		return Arrays.asList(dataEntries);
	}
}
