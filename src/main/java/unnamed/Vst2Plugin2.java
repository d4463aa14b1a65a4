/*
 * A concrete plugin object carrying an int value. create sets the name and value without change
 * notification, calls finishInit, then checks integrity when assertions are on.
 */
package unnamed;

import com.drarovan.flt.device.PluginInfo;
import com.drarovan.flt.device.Vst2PluginInfo;

public class Vst2Plugin2 extends IntParameterBase implements Vst2PluginNode
{
	protected Vst2Plugin2()
	{
	}
	
	protected final void initialize(final String n, final int v)
	{
		super.initName(n);
		setValue(v);
	}

	public static Vst2Plugin2 create(final String n, final int v)
	{
		final Vst2Plugin2 result = new Vst2Plugin2();
		result.initialize(n, v);
		result.finishInit();
		assert AssertUtil.isValid(result.checkIntegrity());
		return result;
	}

	public Vst2PluginInfo getPluginState()
	{
		// Each call wraps the current value in a new info object.
		return new Vst2PluginInfo(value);
	}

	@Override
	public PluginInfo describePlugin()
	{
		return getPluginState();
	}
}
