/*
 * Builds a resizable, movable and closeable dialog that holds two check boxes, bound to the
 * inherited enabled and selected flags. When the dialog is accepted, it hands the stored document
 * and both flags to AppActions.collectAndSave.
 */
package unnamed;

import com.drarovan.flt.app.AppActions;

public class CollectAndSaveDialog extends AbstractToggleWidget implements CollectAndSaveDialogApi
{
    protected CollectAndSaveDialog()
    {
    }

    /**
     * Runs the base widget setup and initialize before asserting the document and building the
     * controls. The check boxes are bound to the enabled and selected properties, so their values
     * become the flags that onAccept sends.
     */
    protected final void init( PanelContext p_Document )
    {
        super.initWidget();
        initialize();

        if( !assertionsDisabled && !AssertUtil.check( p_Document != null ) )
            throw new AssertionError();

        document = p_Document;

        setTitle( getTitleLabel(), "collect_and_save_dialog.title" );

        final MenuComposer menuComposer = MenuComposer.create();

        final CheckBox externalFilesOption = WidgetFactory.createCheckBox();
        externalFilesOption.setLabelKey( "collect_and_save_dialog.should_collect_extenal_files" );
        bind( externalFilesOption.getValueProperty(), getEnabledProperty() );
        menuComposer.add( externalFilesOption );

        final CheckBox packagedFilesOption = WidgetFactory.createCheckBox();
        packagedFilesOption.setLabelKey( "collect_and_save_dialog.should_collect_packaged_files" );
        bind( packagedFilesOption.getValueProperty(), getSelectedProperty() );
        menuComposer.add( packagedFilesOption );

        setChild( (ChildWindow) menuComposer );

        setResizable( true );
        setMovable( true );
        setCloseable( true );
    }

    /**
     * Use this factory rather than the constructor: it runs init, then finishInitialization, and
     * asserts that the widget reports itself initialized.
     */
    public static CollectAndSaveDialog create( PanelContext p_Document )
    {
        final CollectAndSaveDialog widget = new CollectAndSaveDialog();

        widget.init( p_Document );
        widget.finishInitialization();

        if( !assertionsDisabled && !AssertUtil.check( widget.isInitialized() ) )
            throw new AssertionError();
        else
            return widget;
    }

    /**
     * Sends the stored document and the current enabled and selected flags before the base accept
     * handling runs.
     */
    @Override
    public void onAccept()
    {
        AppActions.getInstance().collectAndSave( document, enabled, selected, this, null );

        super.onAccept();
    }

    private PanelContext document;

    static final boolean assertionsDisabled = !CollectAndSaveDialog.class.desiredAssertionStatus();

}
