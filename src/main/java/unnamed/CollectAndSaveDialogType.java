/*
 * Describes the CollectAndSaveDialog widget kind to the dialog framework through one shared
 * INSTANCE. It supplies the category and widget class, and every factory method builds a new
 * CollectAndSaveDialog. It adds two lazily created static BooleanOption objects, ids 9237 and
 * 9238, to the option list after the superclass's options. The flag and listener methods route an
 * integer id through a switch to the matching dialog accessor, and any unmatched id goes to the
 * superclass. Each overload taking a framework base type casts its argument to
 * CollectAndSaveDialog and calls the typed method of the same role, so passing any other widget
 * throws ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public class CollectAndSaveDialogType extends DialogType
{
    // setups and collects widget types and respective setters/getters of a widget
    // registers a type for the framework.

    public static final CollectAndSaveDialogType INSTANCE = new CollectAndSaveDialogType ( );
    /**
     * Fills the option list with DialogType.DEFAULT_OPTIONS through the overridable populate
     * below, so the two extra options are added here as well.
     */
    @Override
    public void populateDefault ( )
    {
        populate ( DialogType . DEFAULT_OPTIONS );
    }

    @Override
    protected void populate ( final List options )
    {
        // Superclass options go into the list first; the two options of this type are appended
        // after them, external files before packaged files.
        super . populate ( options );
        // Calling the getter rather than reading the field creates the option on first use, so
        // populate never passes a null option.
        populate ( getExternalFilesOption ( ), options );
        populate ( getPackagedFilesOption ( ), options );
    }


    /**
     * Adds no reset work of its own; the static options built by the getters stay cached after a
     * reset.
     */
    @Override
    public void reset ( )
    {
        super . reset ( );

    }

    /**
     * Java runs static initializers in textual order, so INSTANCE is constructed before these two
     * fields are set to null; an option created while INSTANCE was being built would be dropped
     * here and rebuilt by the next getter call.
     */
    private static BooleanOption externalFilesOption = null;
    private static BooleanOption packagedFilesOption = null;

    /**
     * Private so that INSTANCE stays the only instance of this type.
     */
    private CollectAndSaveDialogType ( )
    {
        // Passes the type's key string and numeric id to DialogType; the option ids 9237 and 9238
        // below are separate numbers used by the flag switches.
        super ( "collect_and_save_dialog_widget", 3087 );
    }

    /**
     * Tells the framework which concrete class the factory methods below produce.
     */
    @Override
    public Class getWidgetClass ( )
    {
        return CollectAndSaveDialog . class;
    }

    /**
     * Single construction point; createWidgetBase, createPanel, createView, createMenu, createItem
     * and createCoreObject all delegate here, so each returns a new CollectAndSaveDialog.
     */
    protected CollectAndSaveDialog createWidget ( )
    {
        return new CollectAndSaveDialog ( );
    }

    /**
     * Groups this type with the other widgets reported under the same category string.
     */
    @Override
    public String getCategory ( )
    {
        return "dialogs";
    }

    /**
     * Lazily builds the shared option on first call and returns the same object after that; its id
     * 9237 is the value that setFlag, readFlag, writeFlag, applyExtraFlag and the listener methods
     * switch on.
     */
    public BooleanOption getExternalFilesOption ( )
    {
        // The check-then-create step has no locking, so correct lazy creation relies on the first
        // call happening on one thread.
        if ( externalFilesOption == null )
        {
            // Here we create a new instance of BooleanOption to represent the should_collect_external_files field of this widget.
            externalFilesOption = new BooleanOption ( "should_collect_external_files", 9237, INSTANCE, true, 394 );
        }
        // The Invariants check runs only when the JVM enables assertions; without them nothing is
        // evaluated here.
        assert Invariants . check ( externalFilesOption != null );
        return externalFilesOption;
    }


    /**
     * Same lazy pattern as the external files option, but with id 9238 and false where the other
     * passes true; the shared INSTANCE is passed as the owning type.
     */
    public BooleanOption getPackagedFilesOption ( )
    {
        if ( packagedFilesOption == null )
        {
            // Here we create a new instance of BooleanOption to represent the should_collect_packaged_files field of this widget.
            packagedFilesOption = new BooleanOption ( "should_collect_packaged_files", 9238, INSTANCE, false, 394 );
        }
        assert Invariants . check ( packagedFilesOption != null );
        return packagedFilesOption;
    }

    /**
     * Protected flag setter reached through every applyFlag overload below. For ids 9237 and 9238
     * it assigns the dialog's enabled or selected field directly instead of calling setEnabled or
     * setSelected as writeFlag does.
     */
    protected void setFlag ( final CollectAndSaveDialog dialog, final int id, final boolean t )
    {
        assert Invariants . check ( dialog != null );
        // Id 0 is rejected as a precondition, checked only when assertions are enabled.
        assert Invariants . check ( id != 0 );

        switch ( id )
        {
            case 9237:
                dialog . enabled = t;
                break;
            case 9238:
                dialog . selected = t;
                break;
            default:
                // Unknown ids go to the superclass's applyFlag, so setFlag(dialog, 9237, true)
                // sets enabled while any other id is handled by DialogType.
                super . applyFlag ( dialog, id, t );
                break;
        }

    }

    /**
     * Returns the current boolean for an id. For example, readFlag(dialog, 9238) returns
     * dialog.isSelected(), while an id matched by no case, such as 5, is answered by
     * super.readFlag.
     */
    public boolean readFlag ( final CollectAndSaveDialog dialog, final int id )
    {
        assert Invariants . check ( dialog != null );
        assert Invariants . check ( id != 0 );

        // Case order has no effect; each id has one case, and 7728, 7729 and 7624 are placed after
        // 9238 but match just the same.
        switch ( id )
        {
            case 7600:
                return dialog . getOption7600 ( );
            case 7601:
                return dialog . getOption7601 ( );
            case 7602:
                return dialog . getOption7602 ( );
            case 7692:
                return dialog . getOption7692 ( );
            case 7693:
                return dialog . getOption7693 ( );
            case 7697:
                return dialog . getOption7697 ( );
            case 7698:
                return dialog . getOption7698 ( );
            case 7721:
                return dialog . getOption7721 ( );
            case 7730:
                return dialog . getOption7730 ( );
            case 7731:
                return dialog . getOption7731 ( );
            case 7732:
                return dialog . getOption7732 ( );
            case 7733:
                return dialog . getOption7733 ( );
            case 7734:
                return dialog . getOption7734 ( );
            case 7735:
                return dialog . getOption7735 ( );
            case 9237:
                return dialog . isEnabled ( );
            case 9238:
                return dialog . isSelected ( );
            case 7728:
                return dialog . getOption7728 ( );
            case 7729:
                return dialog . getOption7729 ( );
            case 7624:
                return dialog . getOption7624 ( );
            default:
                return super . readFlag ( dialog, id );
        }
    }

    /**
     * Writes a boolean through the dialog's setter for the id. Its case list is not the same as
     * readFlag's: 7601 has no case here, so writeFlag(dialog, 7601, true) goes to super.writeFlag.
     */
    public void writeFlag ( final CollectAndSaveDialog dialog, final int id, final boolean t )
    {
        assert Invariants . check ( dialog != null );
        assert Invariants . check ( id != 0 );

        switch ( id )
        {
            case 7600:
                dialog . setOption7600 ( t );
                break;
            case 7602:
                dialog . setOption7602 ( t );
                break;
            case 7692:
                dialog . setOption7692 ( t );
                break;
            case 7693:
                dialog . setOption7693 ( t );
                break;
            case 7697:
                dialog . setOption7697 ( t );
                break;
            case 7698:
                dialog . setOption7698 ( t );
                break;
            case 7721:
                dialog . setOption7721 ( t );
                break;
            case 7730:
                dialog . setOption7730 ( t );
                break;
            case 7731:
                dialog . setOption7731 ( t );
                break;
            case 7732:
                dialog . setOption7732 ( t );
                break;
            case 7733:
                dialog . setOption7733 ( t );
                break;
            case 7734:
                dialog . setOption7734 ( t );
                break;
            case 7735:
                dialog . setOption7735 ( t );
                break;
            case 9237:
                dialog . setEnabled ( t );
                break;
            case 9238:
                dialog . setSelected ( t );
                break;
            case 7728:
                dialog . setOption7728 ( t );
                break;
            case 7729:
                dialog . setOption7729 ( t );
                break;
            case 7624:
                dialog . setOption7624 ( t );
                break;
            default:
                // Ids not listed above are passed unchanged to the superclass, which keeps the
                // inherited flags writable through this type.
                super . writeFlag ( dialog, id, t );
                break;
        }

    }

    /**
     * Handles only the enabled and selected ids through the dialog's apply methods; every other
     * id, including the numbered options, falls through to the superclass.
     */
    public void applyExtraFlag ( final CollectAndSaveDialog dialog, final int id, final boolean t )
    {
        assert Invariants . check ( dialog != null );
        assert Invariants . check ( id != 0 );

        switch ( id )
        {
            case 9237:
                dialog . applyEnabled ( t );
                break;
            case 9238:
                dialog . applySelected ( t );
                break;
            default:
                super . applyExtraFlag ( dialog, id, t );
                break;
        }

    }

    /**
     * Registers a ValueListener3 on the dialog for one id, using addEnabledListener or
     * addSelectedListener for 9237 and 9238 and the numbered add methods for the rest.
     */
    public void applyValue ( final CollectAndSaveDialog dialog, final int id, final ValueListener3 listener )
    {
        assert Invariants . check ( dialog != null );
        assert Invariants . check ( id != 0 );

        switch ( id )
        {
            case 7600:
                dialog . addListener7600 ( listener );
                break;
            case 7601:
                dialog . addListener7601 ( listener );
                break;
            case 7602:
                dialog . addListener7602 ( listener );
                break;
            case 7692:
                dialog . addListener7692 ( listener );
                break;
            case 7693:
                dialog . addListener7693 ( listener );
                break;
            case 7697:
                dialog . addListener7697 ( listener );
                break;
            case 7698:
                dialog . addListener7698 ( listener );
                break;
            case 7721:
                dialog . addListener7721 ( listener );
                break;
            case 7730:
                dialog . addListener7730 ( listener );
                break;
            case 7731:
                dialog . addListener7731 ( listener );
                break;
            case 7732:
                dialog . addListener7732 ( listener );
                break;
            case 7733:
                dialog . addListener7733 ( listener );
                break;
            case 7734:
                dialog . addListener7734 ( listener );
                break;
            case 7735:
                dialog . addListener7735 ( listener );
                break;
            case 9237:
                dialog . addEnabledListener ( listener );
                break;
            case 9238:
                dialog . addSelectedListener ( listener );
                break;
            case 7728:
                dialog . addListener7728 ( listener );
                break;
            case 7729:
                dialog . addListener7729 ( listener );
                break;
            case 7624:
                dialog . addListener7624 ( listener );
                break;
            default:
                // Ids not handled here are registered by the superclass.
                super . applyValue ( dialog, id, listener );
                break;
        }

    }

    /**
     * Despite its name, this removes the listener for the id, mirroring applyValue case for case
     * with the matching remove method.
     */
    public void writeValue ( final CollectAndSaveDialog dialog, final int id, final ValueListener3 listener )
    {
        assert Invariants . check ( dialog != null );
        assert Invariants . check ( id != 0 );

        switch ( id )
        {
            case 7600:
                dialog . removeListener7600 ( listener );
                break;
            case 7601:
                dialog . removeListener7601 ( listener );
                break;
            case 7602:
                dialog . removeListener7602 ( listener );
                break;
            case 7692:
                dialog . removeListener7692 ( listener );
                break;
            case 7693:
                dialog . removeListener7693 ( listener );
                break;
            case 7697:
                dialog . removeListener7697 ( listener );
                break;
            case 7698:
                dialog . removeListener7698 ( listener );
                break;
            case 7721:
                dialog . removeListener7721 ( listener );
                break;
            case 7730:
                dialog . removeListener7730 ( listener );
                break;
            case 7731:
                dialog . removeListener7731 ( listener );
                break;
            case 7732:
                dialog . removeListener7732 ( listener );
                break;
            case 7733:
                dialog . removeListener7733 ( listener );
                break;
            case 7734:
                dialog . removeListener7734 ( listener );
                break;
            case 7735:
                dialog . removeListener7735 ( listener );
                break;
            case 9237:
                dialog . removeEnabledListener ( listener );
                break;
            case 9238:
                dialog . removeSelectedListener ( listener );
                break;
            case 7728:
                dialog . removeListener7728 ( listener );
                break;
            case 7729:
                dialog . removeListener7729 ( listener );
                break;
            case 7624:
                dialog . removeListener7624 ( listener );
                break;
            default:
                super . writeValue ( dialog, id, listener );
                break;
        }

    }

    /**
     * Each overload group below, for WidgetBase, PanelBase, MenuGroup, AbstractNode, ItemHandle,
     * ChildWindow and MetadataTarget, downcasts and forwards to the typed methods above.
     */
    @Override
    public void applyValue ( final WidgetBase widget, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) widget ), id, listener );
    }

    @Override
    public void writeValue ( final WidgetBase widget, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) widget ), id, listener );
    }

    @Override
    public void applyExtraFlag ( final WidgetBase widget, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) widget ), id, value );
    }

    @Override
    public void writeFlag ( final WidgetBase widget, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) widget ), id, value );
    }

    @Override
    public boolean readFlag ( final WidgetBase widget, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) widget ), id );
    }

    /**
     * Maps the framework's applyFlag onto setFlag, the only path into it from outside this class.
     */
    @Override
    protected void applyFlag ( final WidgetBase widget, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) widget ), id, value );
    }

    /**
     * Returns the new dialog through createWidget, typed as WidgetBase.
     */
    @Override
    protected WidgetBase createWidgetBase ( )
    {
        return createWidget ( );
    }

    @Override
    public void applyValue ( final PanelBase panel, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) panel ), id, listener );
    }

    @Override
    public void writeValue ( final PanelBase panel, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) panel ), id, listener );
    }

    @Override
    public void applyExtraFlag ( final PanelBase panel, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) panel ), id, value );
    }

    @Override
    public void writeFlag ( final PanelBase panel, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) panel ), id, value );
    }

    @Override
    public boolean readFlag ( final PanelBase panel, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) panel ), id );
    }

    @Override
    protected void applyFlag ( final PanelBase panel, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) panel ), id, value );
    }

    /**
     * Same factory call, returned as a PanelBase.
     */
    @Override
    protected PanelBase createPanel ( )
    {
        return createWidget ( );
    }

    @Override
    public void writeValue ( final MenuGroup group, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) group ), id, listener );
    }

    @Override
    public void applyValue ( final MenuGroup group, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) group ), id, listener );
    }

    @Override
    public void applyExtraFlag ( final MenuGroup group, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) group ), id, value );
    }

    @Override
    public void writeFlag ( final MenuGroup group, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) group ), id, value );
    }

    @Override
    public boolean readFlag ( final MenuGroup group, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) group ), id );
    }

    @Override
    protected void applyFlag ( final MenuGroup group, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) group ), id, value );
    }

    /**
     * Same factory call, returned as a MenuGroup.
     */
    @Override
    protected MenuGroup createView ( )
    {
        return createWidget ( );
    }

    @Override
    public void writeValue ( final AbstractNode node, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) node ), id, listener );
    }

    @Override
    public void applyValue ( final AbstractNode node, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) node ), id, listener );
    }

    @Override
    public void applyExtraFlag ( final AbstractNode node, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) node ), id, value );
    }

    @Override
    public void writeFlag ( final AbstractNode node, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) node ), id, value );
    }

    @Override
    public boolean readFlag ( final AbstractNode node, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) node ), id );
    }

    @Override
    protected void applyFlag ( final AbstractNode node, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) node ), id, value );
    }

    /**
     * Same factory call, returned as an AbstractNode.
     */
    @Override
    protected AbstractNode createMenu ( )
    {
        return createWidget ( );
    }

    @Override
    public void writeValue ( final ItemHandle item, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) item ), id, listener );
    }

    @Override
    public void applyValue ( final ItemHandle item, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) item ), id, listener );
    }

    /**
     * This boolean overload does not write a flag; it forwards to applyExtraFlag, so only ids 9237
     * and 9238 get dialog-specific handling.
     */
    @Override
    public void writeValue ( final ItemHandle item, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) item ), id, value );
    }

    @Override
    public void writeFlag ( final ItemHandle item, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) item ), id, value );
    }

    @Override
    public boolean readFlag ( final ItemHandle item, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) item ), id );
    }

    @Override
    protected void applyFlag ( final ItemHandle item, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) item ), id, value );
    }

    /**
     * Same factory call, returned as an ItemHandle.
     */
    @Override
    protected ItemHandle createItem ( )
    {
        return createWidget ( );
    }

    @Override
    public void writeValue ( final ChildWindow child, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) child ), id, listener );
    }

    @Override
    public void applyValue ( final ChildWindow child, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) child ), id, listener );
    }

    /**
     * Like the ItemHandle overload, the boolean writeValue forwards to applyExtraFlag instead of
     * writeFlag.
     */
    @Override
    public void writeValue ( final ChildWindow child, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) child ), id, value );
    }

    @Override
    public void writeFlag ( final ChildWindow child, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) child ), id, value );
    }

    @Override
    public boolean readFlag ( final ChildWindow child, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) child ), id );
    }

    @Override
    protected void applyFlag ( final ChildWindow child, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) child ), id, value );
    }

    /**
     * MetadataTarget overloads complete the set; a target that is not a CollectAndSaveDialog
     * throws ClassCastException at the cast.
     */
    @Override
    public void writeValue ( final MetadataTarget target, final int id, final ValueListener3 listener )
    {
        writeValue ( ( ( CollectAndSaveDialog ) target ), id, listener );
    }

    @Override
    public void applyValue ( final MetadataTarget target, final int id, final ValueListener3 listener )
    {
        applyValue ( ( ( CollectAndSaveDialog ) target ), id, listener );
    }

    @Override
    public void applyExtraFlag ( final MetadataTarget target, final int id, final boolean value )
    {
        applyExtraFlag ( ( ( CollectAndSaveDialog ) target ), id, value );
    }

    @Override
    public void writeFlag ( final MetadataTarget target, final int id, final boolean value )
    {
        writeFlag ( ( ( CollectAndSaveDialog ) target ), id, value );
    }

    @Override
    protected void applyFlag ( final MetadataTarget target, final int id, final boolean value )
    {
        setFlag ( ( ( CollectAndSaveDialog ) target ), id, value );
    }

    @Override
    public boolean readFlag ( final MetadataTarget target, final int id )
    {
        return readFlag ( ( ( CollectAndSaveDialog ) target ), id );
    }

    /**
     * Returns the new dialog as a MetadataHolder, the last of the factory hooks that share
     * createWidget.
     */
    @Override
    protected MetadataHolder createCoreObject ( )
    {
        return createWidget ( );
    }
}
