/*
 * Describes the EULA dialog kind as a singleton. It names the kind, puts it in the dialogs
 * category, has every factory hook build a new EulaDialog, and maps integer property descriptors
 * to EulaDialog fields. Every read or write overload casts its target to EulaDialog and ends in
 * getDialogProperty or setDialogProperty, which handle the ids they know and pass the rest to the
 * superclass.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public class AgreeToEulaDialogWidget extends DialogType
{
    /**
     * Built once when the class loads; the private constructor prevents any other instance.
     */
    public static final AgreeToEulaDialogWidget INSTANCE = new AgreeToEulaDialogWidget();

    private AgreeToEulaDialogWidget()
    {
        super( "agree_to_eula_dialog_widget", 2629 );
    }

    @Override
    public void populateDefault()
    {
        populate( DialogType.DEFAULT_PROPERTIES );
    }

    /**
     * Adds the superclass's children first, then the eula_text field.
     */
    @Override
    protected void populate( List p_Children )
    {
        super.populate( p_Children );

        populateField( getEulaText(), p_Children );
    }

    @Override
    public void reset()
    {
        super.reset();
    }

    @Override
    public Class getWidgetClass()
    {
        return EulaDialog.class;
    }

    protected EulaDialog createWidget()
    {
        return new EulaDialog();
    }

    @Override
    public String getCategory()
    {
        return "dialogs";
    }

    /**
     * Created on the first call and kept in a static field, so later calls return the same
     * descriptor; its id, 8797, is the one the property switches below handle.
     */
    public StringPropertyDescriptor getEulaText()
    {
        if( eulaText == null )
        {
            eulaText = new StringPropertyDescriptor( "eula_text", 8797, INSTANCE, null, null, 0, Integer.MAX_VALUE, 264 );
        }
        if( !assertionsDisabled && !Invariants.check( eulaText != null ) )
        {
            throw new AssertionError();
        }
        else
        {
            return eulaText;
        }
    }

    /**
     * Descriptor 8797 writes the label field directly, bypassing setLabel, and any other id goes
     * to the superclass; with assertions on, a null widget or a zero descriptor fails first.
     */
    protected void setDialogProperty( EulaDialog p_Widget, int p_Descriptor, String p_With )
    {
        if( !assertionsDisabled && !Invariants.check( p_Widget != null ) )
        {
            throw new AssertionError();
        }
        if( !assertionsDisabled && !Invariants.check( p_Descriptor != 0 ) )
        {
            throw new AssertionError();
        }
        switch( p_Descriptor )
        {
        case 8797:
            p_Widget.label = p_With;
            break;

        default:
            super.setProperty( p_Widget, p_Descriptor, p_With );
            break;
        }
    }

    /**
     * Ids 7607, 7690 and 7691 read the name, title and description, and 8797 reads the label;
     * unknown ids fall through to the superclass, so a new field needs a case both here and in
     * setDialogProperty.
     */
    public String getDialogProperty( EulaDialog p_Widget, int p_Descriptor )
    {
        if( !assertionsDisabled && !Invariants.check( p_Widget != null ) )
        {
            throw new AssertionError();
        }
        if( !assertionsDisabled && !Invariants.check( p_Descriptor != 0 ) )
        {
            throw new AssertionError();
        }
        switch( p_Descriptor )
        {
        case 7607:
            return p_Widget.getName();

        case 7690:
            return p_Widget.getTitle();

        case 7691:
            return p_Widget.getDescription();

        case 8797:
            return p_Widget.getLabel();
        }
        return super.getProperty( p_Widget, p_Descriptor );
    }

    @Override
    protected WidgetBase createWidgetBase()
    {
        return createWidget();
    }

    /**
     * The cast makes this overload, and each read or write overload below, throw
     * ClassCastException when handed anything other than an EulaDialog.
     */
    @Override
    public String getProperty( PanelBase p_Panel, int p_Descriptor )
    {
        return getDialogProperty( (EulaDialog) p_Panel, p_Descriptor );
    }

    @Override
    protected void setProperty( PanelBase p_Panel, int p_Descriptor, String p_With )
    {
        setDialogProperty( (EulaDialog) p_Panel, p_Descriptor, p_With );
    }

    /**
     * Each factory hook here returns a new EulaDialog from createWidget.
     */
    @Override
    protected PanelBase createPanel()
    {
        return createWidget();
    }

    @Override
    protected MenuGroup createView()
    {
        return createWidget();
    }

    @Override
    protected AbstractNode createMenu()
    {
        return createWidget();
    }

    @Override
    protected ItemHandle createItem()
    {
        return createWidget();
    }

    @Override
    public String readProperty( ChildWindow p_Window, int p_Descriptor )
    {
        return getDialogProperty( (EulaDialog) p_Window, p_Descriptor );
    }

    @Override
    protected void setProperty( ChildWindow p_Window, int p_Descriptor, String p_With )
    {
        setDialogProperty( (EulaDialog) p_Window, p_Descriptor, p_With );
    }

    @Override
    protected void writeProperty( MetadataTarget p_Target, int p_Descriptor, String p_With )
    {
        setDialogProperty( (EulaDialog) p_Target, p_Descriptor, p_With );
    }

    @Override
    public String readProperty( MetadataTarget p_Target, int p_Descriptor )
    {
        return getDialogProperty( (EulaDialog) p_Target, p_Descriptor );
    }

    @Override
    protected MetadataHolder createHolder()
    {
        return createWidget();
    }

    private static StringPropertyDescriptor eulaText = null;
    static final boolean assertionsDisabled = !AgreeToEulaDialogWidget.class.desiredAssertionStatus();

}
