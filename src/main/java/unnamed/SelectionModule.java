/*
 * Singleton descriptor for the selection module. The static block builds INSTANCE, and the cursor
 * and selected-items parameter descriptors are created lazily on first request, each naming
 * INSTANCE as its owner. createObject makes a new ModuleSelection each time, while
 * getDefaultObject and getSelection return ModuleSelection.getDefault().
 */
package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.device.DeviceCategory;
import com.drarovan.ramona.core.MetadataHolder;

public class SelectionModule extends ModuleDescriptor
{
    /**
     * Assigned once in the static block; both lazily built descriptors pass it as their owning
     * module.
     */
    public static final SelectionModule INSTANCE;
    private static FileItemParameter cursorDescriptor;
    private static ObjectListParameter selectedItemsDescriptor;
    private SelectionModule()
    {
        super("module_selection", 1909);
    }
    
    @Override
    public void initialize()
    {
        // Delegates to the list overload with the shared default entries, so both entry points end
        // by marking the module not_engine.
        initialize(ModuleDescriptor.DEFAULT_ENTRIES);
    }
    
    @Override
    protected void initialize(List list)
    {
        super.initialize(list);
        // Set after super.initialize, so the flag is applied on top of whatever the superclass set
        // up from the list.
        setAttribute("not_engine", Boolean.TRUE);
    }
    
    @Override
    public void postInitialize()
    {
        super.postInitialize();
    }
    
    @Override
    public Class getObjectClass()
    {
        return ModuleSelection.class;
    }
    
    protected ModuleSelection newSelection()
    {
        return new ModuleSelection();
    }
    
    /**
     * Builds a fresh ModuleSelection on every call, unlike getDefaultObject, which returns the
     * shared default.
     */
    @Override
    protected MetadataHolder createObject()
    {
        return this.newSelection();
    }
    
    @Override
    public boolean isSingleton()
    {
        return true;
    }
    
    public ModuleSelection getSelection()
    {
        return ModuleSelection.getDefault();
    }
    
    @Override
    public boolean isAbstract()
    {
        return false;
    }
    
    @Override
    public String getShortName()
    {
        return "selection";
    }
    
    @Override
    public FileItemParameter getCursorParameter()
    {
        // Created lazily on first access
        if (cursorDescriptor == null)
        {
            // Built once and cached in the static field, so every later call returns the same
            // descriptor.
            cursorDescriptor = new FileItemParameter("cursor", 602, INSTANCE, DeviceCategory.DEFAULT, ReferenceStrength.SHARED, "cursor", true, 391);
        }
        
        assert Checks.check(cursorDescriptor != null);
        
        return cursorDescriptor;
    }
    
    @Override
    public ObjectListParameter getSelectedItemsParameter()
    {
        if (selectedItemsDescriptor == null)
        {
            // Built lazily like the cursor descriptor, with the item name selected_item, and
            // cached for all later calls.
            selectedItemsDescriptor = new ObjectListParameter("selected_items", 603, INSTANCE, DeviceCategory.DEFAULT, ReferenceStrength.SHARED, "selected_item", 0, null, 392);
        }
        
        assert Checks.check(selectedItemsDescriptor != null);
        
        return selectedItemsDescriptor;
    }
    
    @Override
    public MetadataHolder getDefaultObject()
    {
        return this.getSelection();
    }
    
    /**
     * Runs at class initialisation: it creates INSTANCE, then resets both descriptor caches to
     * null so the getters build them on first use.
     */
    static
    {
        INSTANCE = new SelectionModule();
        cursorDescriptor = null;
        selectedItemsDescriptor = null;
    }
}
