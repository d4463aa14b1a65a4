/*
 * Supplies the typed accessors and copy methods shared by the zone editor. Every descriptor getter
 * returns the single MultisampleZoneWidgetType instance, and every copyAs method and clone return
 * a deep copy made through getEditor. getProperties casts the base widget's target, so the editor
 * must first be initialized with a MultisampleZoneProperties target.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCloner;

public abstract class MultisampleZoneEditorBase extends BaseWidget implements IMultisampleZoneEditorBase {
	protected MultisampleZoneEditorBase() {
	}

	/**
	 * An empty final hook that MultisampleZoneEditor.init calls after initEditor.
	 */
	protected final void onInit() {
	}

	// Returns a deep copy of this editor.
	public MultisampleZoneEditor getEditor() {
		// The cast of this throws ClassCastException for any subclass of this base that does not
		// extend MultisampleZoneEditor.
		return (MultisampleZoneEditor) ObjectCloner.getInstance().deepCopy((MultisampleZoneEditor) this);
	}

	public MultisampleZoneWidgetType getWidgetType() {
		return MultisampleZoneWidgetType.INSTANCE;
	}

	public MultisampleZoneProperties getProperties() {
		// Throws ClassCastException if the target set at initialization is not a
		// MultisampleZoneProperties.
		return (MultisampleZoneProperties) super.getTarget();
	}

	@Override
	public void checkInvariants() throws InvariantFailedException {
		super.checkInvariants();
	}

	@Override
	public SelectionTarget getTarget() {
		return this.getProperties();
	}

	@Override
	public ValueTypeInfo getValueTypeInfo() {
		return this.getWidgetType();
	}

	@Override
	public MetadataTarget copyAsMetadataTarget() {
		return this.getEditor();
	}

	@Override
	public WidgetType getBaseWidgetType() {
		return this.getWidgetType();
	}

	@Override
	public BaseWidget copyAsBaseWidget() {
		return this.getEditor();
	}

	@Override
	public ParamTypeInfo getParamTypeInfo() {
		return this.getWidgetType();
	}

	@Override
	public AbstractWidget2 copyAsAbstractWidget() {
		return this.getEditor();
	}

	@Override
	public SliderType getSliderType() {
		return this.getWidgetType();
	}

	@Override
	public SliderBase copyAsSliderBase() {
		return this.getEditor();
	}

	@Override
	public ModuleDescriptor getModuleDescriptor() {
		return this.getWidgetType();
	}

	@Override
	public ChildWindow copyAsChildWindow() {
		return this.getEditor();
	}

	@Override
	public ControlDescriptor getControlDescriptor() {
		return this.getWidgetType();
	}

	@Override
	public ControlHandle copyAsControlHandle() {
		return this.getEditor();
	}

	@Override
	public MetadataHolder copyAsMetadataHolder() {
		return this.getEditor();
	}

	@Override
	public ContextAccessor getContextAccessor() {
		return this.getWidgetType();
	}

	@Override
	public Object clone() {
		return this.getEditor();
	}
}
