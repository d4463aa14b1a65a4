/*
 * Builds a dialog from a name and a list of Setting objects, with one row per setting made of a
 * label and an editing control. create makes the instance, calls init and then finishInit, and
 * checks invariants. init stores the fields, lays out the rows in a column and looks up the title
 * under the key name + ".title". buildSettingRow uses a slider for double and integer settings, a
 * toggle for boolean settings and a plain text label for anything else, and each control's change
 * handler writes the new value back into its setting.
 */
package unnamed;

import com.drarovan.extension.settings.BooleanSetting;
import com.drarovan.extension.settings.DoubleSetting;
import com.drarovan.extension.settings.IntegerSetting;
import com.drarovan.extension.settings.Setting;

import java.util.List;

public class GenericSettingsDialog extends GenericSettingsDialogBase implements GenericSettingsContract
{
    // widget stub / instance

    private List settings;
    private String name;

    /**
     * Use this factory rather than the constructor: finishInit runs only after init has set the
     * name, the settings and the content.
     */
    public static GenericSettingsDialog create ( final String name, final List settings )
    {
        // creates an instance of this widget stub
        final GenericSettingsDialog instance = new GenericSettingsDialog ( );

        // passes field values into instance
        instance . init ( name, settings );

        // some default initialization
        instance . finishInit ( );

        // The invariant check runs only when assertions are enabled.
        assert Invariants . check ( instance . invariantsHold ( ) );

        return instance;
    }

    @Override
    protected String getName ( )
    {
        return name;
    }

    protected GenericSettingsDialog ( )
    {
    }

    /**
     * The settings list is cast to List<Setting> without a check, so an element of another type
     * throws ClassCastException inside the loop. A null list throws NullPointerException, and an
     * empty list gives a dialog with no rows.
     */
    protected final void init ( final String name, final List settings )
    {
        super . initWidget ( );
        initBase ( );
        this . name = name;
        this . settings = settings;

        MenuComposer layout = MenuComposer . create ( 3 );
        for ( final Setting setting : ( List<Setting> ) settings )
        {
            layout . add ( buildSettingRow ( setting ) );
        }

        // The title key is derived from the name; for example, the name "audio" looks up
        // "audio.title".
        setTitle ( ActionRegistry . lookup ( name + ".title" ) );
        setSizeToContent ( true );
        // The column composer is set as the content through a cast to ChildWindow, so MenuComposer
        // must also be a ChildWindow at runtime.
        setContent ( ( ChildWindow ) layout );
    }

    /**
     * The label text comes from getLabelText applied to the setting's name. The control is chosen
     * by the setting's runtime class, checked in the order double, integer, boolean.
     */
    private ChildWindow buildSettingRow ( final Setting setting )
    {
        final SettingLabel label = SettingLabel . create ( getLabelText ( setting . getName ( ) ) );
        ChildWindow control = null;

        // The slider starts with the setting's value, minimum and maximum. Each change casts the
        // event value to Double and stores it in the setting.
        if ( setting instanceof DoubleSetting dbs )
        {
            NumberSliderWidget slider = NumberSliderWidget . create ( );
            slider . setValue ( ( double ) dbs . getValue ( ) );
            slider . setMin ( ( double ) dbs . getMin ( ) );
            slider . setMax ( ( double ) dbs . getMax ( ) );
            slider . onChange ( event -> dbs . setValue ( ( Double ) event . getValue ( ) ) );
            control = slider;
        } else if ( setting instanceof IntegerSetting ims )
        {
            NumberSliderWidget slider = NumberSliderWidget . create ( );
            slider . setValue ( ( int ) ims . getValue ( ) );
            slider . setMin ( ( int ) ims . getMin ( ) );
            slider . setMax ( ( int ) ims . getMax ( ) );
            // The slider reports a Double, and intValue truncates it toward zero before it is
            // stored; for example, 3.7 becomes 3 and -2.9 becomes -2.
            slider . onChange ( event -> ims . setValue ( ( ( Double ) event . getValue ( ) ) . intValue ( ) ) );
            control = slider;

        } else if ( setting instanceof BooleanSetting bls )
        {
            BooleanToggleWidget toggle = BooleanToggleWidget . create ( );
            toggle . setValue ( ( boolean ) bls . getValue ( ) );
            toggle . onChange ( event -> bls . setValue ( ( Boolean ) event . getValue ( ) ) );
            control = toggle;
        } else
        {
            // Any other kind of setting gets read-only text. String.valueOf turns a null value
            // into the text "null".
            control = new TextLabel ( String . valueOf ( setting . getValue ( ) ) );
        }
        // Within the row the label comes first, then endGroup closes the label's group, then the
        // control follows with END alignment on the main axis and centring on the cross axis.
        final MenuComposer row = MenuComposer . createRow ( 7 );
        row . setSpacing ( 0.5f );
        control . setAlignment ( WidgetAlignment . END );
        control . setCrossAlignment ( WidgetAlignment . CENTER );
        row . add ( label );
        row . endGroup ( );
        row . add ( control );
        return row;
    }
}
