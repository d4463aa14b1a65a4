/*
 * Describes the arranger toolbar as a subtype of the toolbar widget type, through a single shared
 * instance. Its state objects are ArrangerToolbar instances, and it adds no properties of its own.
 * Its editor selection descriptor is built on first request and then reused for every later call.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.FileItemParameter;
import unnamed.Invariants;
import unnamed.ReferenceParameter;

public class ArrangerToolbarWidget extends ToolbarWidgetType
{
    public static final ArrangerToolbarWidget INSTANCE = new ArrangerToolbarWidget();

    private ArrangerToolbarWidget()
    {
        super("arranger_toolbar_widget", 2765);
    }

    @Override
    public void initSuperType()
    {
        setSuperType(ToolbarWidgetType.INSTANCE);
    }

    @Override
    protected void collectProperties(List properties)
    {
        super.collectProperties(properties);
    }

    @Override
    public void initialize()
    {
        super.initialize();
    }

    @Override
    public Class getInstanceClass()
    {
        return ArrangerToolbar.class;
    }

    @Override
    protected ArrangerToolbar createState()
    {
        return new ArrangerToolbar();
    }

    @Override
    public boolean isPersistent()
    {
        // Returns false for every instance, whatever properties the supertype collects.
        return false;
    }

    @Override
    public String getPackagePath()
    {
        return "core/timeline";
    }

    // Lazily created editor selection property
    private static FileItemParameter descriptor = null;
    @Override
    public FileItemParameter getEditorSelectionProperty()
    {
        // Built on the first call only, so every caller gets the same descriptor object. It
        // receives INSTANCE as its owner, so the first call must come after class initialization
        // has assigned INSTANCE.
        if (descriptor == null)
        {
            descriptor = new ReferenceParameter("editor_selection", 8909, INSTANCE,
                    "float_core.arranger_editor_selection", "editor_selection",
                    true, 257);
            descriptor.setAttribute("not_engine", Boolean.TRUE);
        }
        assert Invariants.check(descriptor != null);
        return descriptor;
    }

}
