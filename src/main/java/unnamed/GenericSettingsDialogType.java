/*
 * Describes the generic settings dialog type as a single shared object that is registered with the
 * framework under a name and a numeric id. It adds no options beyond the base defaults. Every
 * create hook returns a new GenericSettingsDialog made with the protected constructor, without a
 * call to init, so that dialog starts with a null name and null settings.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class GenericSettingsDialogType extends DialogType
{
    // setups and collects widget types and respective setters/getters of a widget
    // registers a type for the framework.

    public static final GenericSettingsDialogType INSTANCE = new GenericSettingsDialogType ( );

    @Override
    public void populateDefault ( )
    {
        populate ( DialogType . DEFAULT_OPTIONS );
    }

    /**
     * Adds only the base options; this type defines no options of its own.
     */
    @Override
    protected void populate ( final List options )
    {
        super . populate ( options );

    }

    @Override
    public void reset ( )
    {
        super . reset ( );

    }

    /**
     * Private so that INSTANCE is the only object; the name and id are passed straight to
     * DialogType.
     */
    private GenericSettingsDialogType ( )
    {
        super ( "generic_settings_dialog", 4134 );
    }

    @Override
    public Class getWidgetClass ( )
    {
        return GenericSettingsDialog . class;
    }

    /**
     * Uses the bare constructor and skips create and init, so no rows or title are built here.
     */
    protected GenericSettingsDialog createDialog ( )
    {
        return new GenericSettingsDialog ( );
    }


    @Override
    public String getCategory ( )
    {
        return "dialogs";
    }

    /**
     * This hook and each of the create hooks below return a fresh dialog from createDialog,
     * exposed as the type each hook requires.
     */
    @Override
    protected WidgetBase createWidgetBase ( )
    {
        return createDialog ( );
    }

    @Override
    protected PanelBase createPanel ( )
    {
        return createDialog ( );
    }

    @Override
    protected MenuGroup createView ( )
    {
        return createDialog ( );
    }

    @Override
    protected AbstractNode createMenu ( )
    {
        return createDialog ( );
    }

    @Override
    protected ItemHandle createItem ( )
    {
        return createDialog ( );
    }

    @Override
    protected MetadataHolder createCoreObject ( )
    {
        return createDialog ( );
    }
}
