/*
 * Licence prompt that shows an explanation and the read-only licence text, with Accept and Decline
 * buttons. show builds the dialog and attaches a ConfirmationListener, so Accept runs onConfirm
 * and any other result runs onCancel. It then displays the dialog without an anchor window.
 */
package unnamed;

public class EulaDialog extends AbstractDialog implements EulaDialogModel {
    public static EulaDialog create(final String eula) {
        final EulaDialog dialog = new EulaDialog();
        dialog.initialize(eula);
        dialog.completeInitialization();
        assert AssertUtil.check(dialog.invariantsHold());
        return dialog;
    }

    protected EulaDialog() {}

    protected final void initialize(final String eula) {
        super.initDialog();

        // Used both in the instruction text and on the OK button, so the two always match.
        final String acceptText = "Accept";

        final String productName = com.drarovan.flt.app.Application.getInstance().getProductName();

        setTitle(productName + " " + com.drarovan.flt.app.Application.getInstance().getVersion());

        final MenuComposer menu = MenuComposer.column(10);
        final TextBlock infoLabel = TextBlock.create(
            "You must agree to the terms of the " + productName + " End User License Agreement before you can use " +
                productName + ".\n\nIf you agree to these terms click on \"" + acceptText + "\" to continue");
        infoLabel.setWordWrap(true);
        menu.add(AbstractNode.withUniformPadding(infoLabel, 7));
        // Read-only but selectable and word-wrapped, so the user can copy parts of the text
        // without editing it.
        final ScrollableText eulaText = ScrollableText.create(eula);
        eulaText.getTextView()
            .setReadOnly(true);
        eulaText.getTextView()
            .setWordWrap(true);
        eulaText.getTextView()
            .setSelectable(true);
        menu.add(eulaText);

        setContent(menu);

        setOkButtonVisible(true);
        setCancelButtonVisible(true);
        setCloseOnEscape(true);

        okButton.setText(acceptText);
        cancelButton.setText("Decline");
        setWidthRange(new SizeRange(300, 600, 2000));
        setHeightRange(new SizeRange(300, 800, 2000));

        // The whole licence text is also stored as the dialog's label.
        setLabel(eula);
    }

    public static void show(
        final String eulaText,
        Runnable onConfirm,
        Runnable onCancel
    ) {
        final EulaDialog dialog = create(eulaText);
        dialog.addResultListener(new ConfirmationListener(onConfirm, onCancel));
        dialog.showRelativeTo((ChildWindow) null);
    }
}
