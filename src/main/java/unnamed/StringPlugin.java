/*
 * Holds a text value as a plugin and reports it as a StringPluginInfo. The create factory sets the
 * name and text, calls finishInit and checks integrity when assertions are on.
 */
package unnamed;

import com.drarovan.flt.device.PluginInfo;
import com.drarovan.flt.device.StringPluginInfo;

public class StringPlugin extends StringValueBase implements StringPluginNode
{
	protected StringPlugin()
	{
	}
	
	protected final void initialize(final String n, final String v)
	{
		super.initName(n);
		setText(v);
	}

	public static StringPlugin create(final String n, final String v)
	{
		final StringPlugin result = new StringPlugin();
		result.initialize(n, v);
		result.finishInit();
		assert AssertUtil.isValid(result.checkIntegrity());
		return result;
	}

	public StringPluginInfo getPluginState()
	{
		// Each call makes a new info object from the current text.
		return new StringPluginInfo(text);
	}

	@Override
	public PluginInfo describePlugin()
	{
		return getPluginState();
	}
}
