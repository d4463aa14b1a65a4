/*
 * Shows a modal dialog wrapped around a file chooser for templates, and reports the outcome to a
 * TemplateChooserListener. create builds the instance, runs init and then finishInit, and checks
 * invariants. init builds the chooser from AppConfig.TEMPLATES, wires its confirm and cancel
 * actions to onConfirm and onCancel, and sets the size, icon and title. Each of those handlers
 * notifies the callback when one is present and then closes the dialog with the ordinal of OK or
 * CANCEL.
 */
package unnamed;

import com.drarovan.flt.widget.theme.ThemeProvider;

import java.io.File;

public class TemplateChooserDialog extends TemplateChooserDialogBase implements TemplateChooserContract
{
    private TemplateChooserListener callback;
    private FileChooser fileChooser;

    public static TemplateChooserDialog create ( final TemplateChooserListener callback )
    {
        final TemplateChooserDialog instance = new TemplateChooserDialog ( );

        // passes field values into instance
        instance . init ( callback );

        // some default initialization
        instance . finishInit ( );

        assert AssertUtil . isTrue ( instance . invariantsHold ( ) );

        return instance;
    }

    protected TemplateChooserDialog ( )
    {
    }

    /**
     * The callback must not be null here: the last line calls callback.getTemplateName() to build
     * the title. The fileChooser field is assigned before the builder is created, because
     * onConfirm later reads the selection from it.
     */
    protected final void init ( final TemplateChooserListener callback )
    {
        super . initPanel ( );
        initBase ( );


        fileChooser = AppConfig . TEMPLATES . createFileChooser ( );

        // The method references bind onConfirm and onCancel of this instance as the chooser's
        // confirm and cancel actions.
        final FileChooserBuilder chooserBuilder = FileChooserBuilder . create ( fileChooser, this::onConfirm, this::onCancel );
        chooserBuilder . title ( "Choose a template" );

        this . callback = callback;
        // Fixed starting size of 660 by 400; because the dialog is set resizable, the user can
        // change it afterwards.
        setWidth ( new Dimension ( 660L ) );
        setHeight ( new Dimension ( 400L ) );
        addChild ( chooserBuilder );
        setResizable ( true );
        setIcon ( "hotswap.svg" );
        setTitle ( Localizer . create ( callback . getTemplateName ( ) ) );
    }

    @Override
    public PanelColor getPanelColor ( )
    {
        return ThemeProvider . getInstance ( ) . getColors ( ) . getDialogColor ( );
    }

    /**
     * The dialog closes with the OK result in every case, even when the callback is null, nothing
     * is selected or the selection has no file; in those cases onFileChosen is not called.
     */
    public void onConfirm ( )
    {
        if ( callback != null )
        {
            final FileSelection selection = fileChooser . getSelection ( );
            if ( selection != null )
            {
                final File file = selection . getFile ( );
                // With assertions off this check does nothing, so the if below is what keeps a
                // null file from reaching the callback.
                assert AssertUtil . check ( file != null );
                if ( file != null )
                {
                    callback . onFileChosen ( file );
                }
            }
        }
        close ( DialogResult . OK . ordinal ( ) );
    }

    /**
     * Notifies the callback when one is set, then always closes with the CANCEL result.
     */
    public void onCancel ( )
    {
        if ( callback != null )
        {
            callback . onCancelled ( );
        }
        close ( DialogResult . CANCEL . ordinal ( ) );
    }

    /**
     * Always modal.
     */
    @Override
    public boolean isModal ( )
    {
        return true;
    }
}
