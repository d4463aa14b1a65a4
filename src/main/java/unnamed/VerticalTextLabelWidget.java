/*
 * Singleton widget descriptor for VerticalTextLabel nodes that adds a lazily created top_to_bottom
 * boolean property, id 7675, after the children inherited from TextLabelWidget. Boolean reads,
 * field writes, sets, updates and listener add and remove calls are each handled by one switch on
 * the integer property id: the ids 7600, 7601, 7602, 7675 and 14295 are served by
 * VerticalTextLabel members, and any other id goes to the superclass's text-label method. The
 * text-label, child-window and node-level overrides all cast their source to VerticalTextLabel and
 * funnel into those same six switches.
 */
package unnamed;

import com.drarovan.ramona.core.RamonaElement;
import com.drarovan.ramona.core.RamonaNode;

public class VerticalTextLabelWidget extends TextLabelWidget
{

	public static final VerticalTextLabelWidget INSTANCE;
	private static BooleanProperty topToBottomMode;

	static
	{
		INSTANCE = new VerticalTextLabelWidget();
		topToBottomMode = null;
	}

	private VerticalTextLabelWidget()
	{
		super("vertical_text_label_widget", 2105);
	}

	@Override
	public void registerChildren()
	{
		// Fills the inherited CHILDREN list through addChildren, so the superclass's children come
		// first and top_to_bottom is appended after them.
		this.addChildren(CHILDREN);
	}

	@Override
	protected void addChildren(java.util.List group)
	{
		super.addChildren(group);
		addChild(topToBottomMode(), group);
	}

	@Override
	public void reset()
	{
		// Adds nothing to the superclass reset; the cached top_to_bottom property is kept.
		super.reset();
	}

	@Override
	public Class nodeClass()
	{
		return VerticalTextLabel.class;
	}

	/**
	 * createTextLabel, createControl and createElement all return a new VerticalTextLabel built
	 * here.
	 */
	protected VerticalTextLabel newNode()
	{
		return new VerticalTextLabel();
	}

	public BooleanProperty topToBottomMode()
	{
		// Built on first call; its id 7675 must match the 7675 cases in the switches below, which
		// route it to the topToBottom field, accessors and listeners.
		if (topToBottomMode == null)
			topToBottomMode = new BooleanProperty("top_to_bottom", 7675, INSTANCE, false, 394);

		assert DebugCheck.check(topToBottomMode != null);
		return topToBottomMode;
	}

	// Writes the backing field directly.
	protected void setBooleanField(VerticalTextLabel source, int type, boolean value)
	{
		// Like the checks in every switch method here, these run only when assertions are enabled.
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// Unlike setBoolean, this also handles 7601 (active) and assigns fields without going
		// through the setters.
		switch (type)
		{
			case 7600:
				source.enabled = value;
				break;
			case 7601:
				source.active = value;
				break;
			case 7602:
				source.visible = value;
				break;
			case 7675:
				source.topToBottom = value;
				break;
			case 14295:
				source.highlighted = value;
				break;
			default:
				// The super call reaches the parent's version; this class's
				// setTextLabelBooleanField override would route straight back here and recurse.
				super.setTextLabelBooleanField(source, type, value);
		}
	}

	public boolean getBoolean(VerticalTextLabel source, int type)
	{
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// Reads through the accessors; any id outside these five is answered by the parent's
		// getTextLabelBoolean, not the override that leads back here.
		switch (type)
		{
			case 7600:
				return source.isEnabled();
			case 7601:
				return source.isActive();
			case 7602:
				return source.isVisible();
			case 7675:
				return source.isTopToBottom();
			case 14295:
				return source.isHighlighted();
			default:
				return super.getTextLabelBoolean(source, type);
		}
	}

	public void setBoolean(VerticalTextLabel source, int type, boolean value)
	{
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// 7601 has no case here, so setting active goes to the parent's setTextLabelBoolean, while
		// getBoolean, updateBoolean and setBooleanField handle it directly.
		switch (type)
		{
			case 7600:
				source.setEnabled(value);
				break;
			case 7602:
				source.setVisible(value);
				break;
			case 7675:
				source.setTopToBottom(value);
				break;
			case 14295:
				source.setHighlighted(value);
				break;
			default:
				super.setTextLabelBoolean(source, type, value);
		}
	}

	public void updateBoolean(VerticalTextLabel source, int type, boolean value)
	{
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// Handles all five ids, including 7601, calling each property's update method instead of
		// its setter.
		switch (type)
		{
			case 7600:
				source.updateEnabled(value);
				break;
			case 7601:
				source.updateActive(value);
				break;
			case 7602:
				source.updateVisible(value);
				break;
			case 7675:
				source.updateTopToBottom(value);
				break;
			case 14295:
				source.updateHighlighted(value);
				break;
			default:
				super.updateTextLabelBoolean(source, type, value);
		}
	}

	public void addListener(VerticalTextLabel source, int type, ValueListener3 listener)
	{
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// Each id selects its own add method, so a listener must later be removed under the same
		// id to reach the matching remove method.
		switch (type)
		{
			case 7600:
				source.addEnabledListener(listener);
				break;
			case 7601:
				source.addActiveListener(listener);
				break;
			case 7602:
				source.addVisibleListener(listener);
				break;
			case 7675:
				source.addTopToBottomListener(listener);
				break;
			case 14295:
				source.addHighlightedListener(listener);
				break;
			default:
				super.addTextLabelListener(source, type, listener);
		}
	}

	public void removeListener(VerticalTextLabel source, int type, ValueListener3 listener)
	{
		assert DebugCheck.check(source != null);
		assert DebugCheck.check(type != 0);

		// Mirrors addListener case for case, so an id routes its add and remove calls to the same
		// property.
		switch (type)
		{
			case 7600:
				source.removeEnabledListener(listener);
				break;
			case 7601:
				source.removeActiveListener(listener);
				break;
			case 7602:
				source.removeVisibleListener(listener);
				break;
			case 7675:
				source.removeTopToBottomListener(listener);
				break;
			case 14295:
				source.removeHighlightedListener(listener);
				break;
			default:
				super.removeTextLabelListener(source, type, listener);
		}
	}

	/**
	 * Text-label entry points: each casts to VerticalTextLabel, so any other TextLabel throws
	 * ClassCastException, then delegates to the matching switch above.
	 */
	@Override
	public void removeTextLabelListener(TextLabel source, int type, ValueListener3 listener)
	{
		removeListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void addTextLabelListener(TextLabel source, int type, ValueListener3 listener)
	{
		addListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void updateTextLabelBoolean(TextLabel source, int type, boolean value)
	{
		updateBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	public void setTextLabelBoolean(TextLabel source, int type, boolean value)
	{
		setBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	public boolean getTextLabelBoolean(TextLabel source, int type)
	{
		return getBoolean((VerticalTextLabel) source, type);
	}

	@Override
	protected void setTextLabelBooleanField(TextLabel source, int type, boolean value)
	{
		setBooleanField((VerticalTextLabel) source, type, value);
	}

	/**
	 * createTextLabel, createControl and createElement share newNode, so every factory path yields
	 * the same node type that nodeClass reports.
	 */
	@Override
	protected TextLabel createTextLabel()
	{
		return newNode();
	}

	@Override
	protected Control createControl()
	{
		return newNode();
	}

	/**
	 * Child-window entry points, cast and routed the same way as the text-label ones.
	 */
	@Override
	public void removeChildWindowListener(ChildWindow source, int type, ValueListener3 listener)
	{
		removeListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void addChildWindowListener(ChildWindow source, int type, ValueListener3 listener)
	{
		addListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void updateChildWindowBoolean(ChildWindow source, int type, boolean value)
	{
		updateBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	public void setChildWindowBoolean(ChildWindow source, int type, boolean value)
	{
		setBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	public boolean getChildWindowBoolean(ChildWindow source, int type)
	{
		return getBoolean((VerticalTextLabel) source, type);
	}

	@Override
	protected void setChildWindowBooleanField(ChildWindow source, int type, boolean value)
	{
		setBooleanField((VerticalTextLabel) source, type, value);
	}

	/**
	 * Node-level entry points, also cast to VerticalTextLabel and routed into the same six
	 * switches.
	 */
	@Override
	public void removeNodeListener(RamonaNode source, int type, ValueListener3 listener)
	{
		removeListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void addNodeListener(RamonaNode source, int type, ValueListener3 listener)
	{
		addListener((VerticalTextLabel) source, type, listener);
	}

	@Override
	public void updateNodeBoolean(RamonaNode source, int type, boolean value)
	{
		updateBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	public void setNodeBoolean(RamonaNode source, int type, boolean value)
	{
		setBoolean((VerticalTextLabel) source, type, value);
	}

	@Override
	protected void setNodeBooleanField(RamonaNode source, int type, boolean value)
	{
		setBooleanField((VerticalTextLabel) source, type, value);
	}

	@Override
	public boolean getNodeBoolean(RamonaNode source, int type)
	{
		return getBoolean((VerticalTextLabel) source, type);
	}

	@Override
	protected RamonaElement createElement()
	{
		return newNode();
	}

}
