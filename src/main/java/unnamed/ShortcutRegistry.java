package unnamed;

import com.drarovan.windowing_system.ComponentContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A table which remembers bindable shortcuts for a given window.
 *
 */
public final class ShortcutRegistry
{
	public static ShortcutRegistry of(ComponentContext context)
	{
		assert Assertions4.check(context != null);

		ShortcutRegistry r = (ShortcutRegistry) context.getProperty(ShortcutRegistry.class);
		if (r != null)
			return r;

		r = new ShortcutRegistry();
		context.setProperty(ShortcutRegistry.class, r);
		return r;
	}

	/**
	 * Dispatches a key input event.
	 */
	public boolean dispatch(ShortcutEvent event)
	{
		if (event.getKey().isModifier() || event.isRepeat())
			return false;

		if (shortcuts == null)
			return false;

		ShortcutEntry e = (ShortcutEntry) shortcuts.stream().filter(SE -> ((ShortcutEntry) SE).matcher.test(event))
			.findFirst().orElse(null);
		if (e == null)
			return false;

		e.action.run();
		return true;
	}

	/**
	 * Sets an active list of shortcuts for subsequent dispatching. Previous list
	 * will be discarded.
	 */
	public void setShortcuts(List list)
	{
		this.shortcuts = list;
	}

	/**
	 * Returns the revision, which grows by each modification.
	 */
	public int getRevision()
	{
		return revision;
	}

	/**
	 * Looks up the previously set (custom) binding for a given shortcut
	 * definition.
	 */
	public Match getValue(Lookup lookup)
	{
		Match value = values != null ? (Match) values.get(lookup) : null;

		/*
		 * Without a custom binding, fall back to the default unless the
		 * shortcut is toggleable and disabled.
		 */
		if (value == null)
			if (!lookup.isToggleable() || isEnabled(lookup))
				value = lookup.getDefault();

		return value;
	}

	/**
	 * Set a custom binding for a given shortcut definition.
	 */
	public void setValue(Lookup lookup, Match value)
	{
		assert Assertions4.check(lookup != null);
		assert Assertions4.check(value != null);
		assert Assertions4.check(lookup.getKey().getMatches().contains(value));

		if (values == null)
			values = new HashMap(3);
		values.put(lookup, value);

		assert Assertions4.check(getValue(lookup).equals(value));
		revision++;
	}

	/**
	 * Determines whether the shortcut is enabled.
	 */
	public boolean isEnabled(Lookup r)
	{
		assert Assertions4.check(r.isToggleable());
		return enabledKeys != null && enabledKeys.contains(r.getKey());
	}

	/**
	 * Enables or disables the shortcut for the given parameters.
	 */
	public void setEnabled(Lookup r, boolean value)
	{
		assert Assertions4.check(r.isToggleable());
		if (!value)
		{
			if (enabledKeys != null)
				enabledKeys.remove(r.getKey());
		}
		else
		{
			if (enabledKeys == null)
				enabledKeys = new HashSet();
			enabledKeys.add(r.getKey());

			/*
			 * Insert the default, if no binding is set yet.
			 */
			if (getValue(r) == null)
				setValue(r, r.getDefault());
		}

		assert Assertions4.check(isEnabled(r) == value);
		revision++;
	}

	private ModifierSet defaultPolicy = ModifierSet.NONE;

	/// This is a table which remembers the value for a given shortcut key.
	private Map values;

	private Set enabledKeys;

	/// This is a reference to the current list of shortcuts
	private List shortcuts;

	/// Revision, incremented on each modification
	private int revision = 0;
}
