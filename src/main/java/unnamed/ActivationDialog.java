package unnamed;

import com.drarovan.flt.app.AppServices;
import com.drarovan.flt.app.LicenseState;

/**
 * The activation screens as the program shows them. The overview of the user's licence asks the licence server when
 * it opens and takes each answer for its trial line; its offline login leads to this panel, where a licence key (or
 * the path of an offline activation file) typed in is offered to the server on Continue (the "continue" event of
 * {@link ActivationOfflinePanelWidget}) and a refusal shown; Cancel (its "cancel" event) goes back to the overview.
 */
public final class ActivationDialog extends PanelBase
{
   private final ObjectSetting key = new ObjectSetting("");
   private final ActivationWidgetState state = (ActivationWidgetState) ActivationOfflinePanelWidget.INSTANCE.create();

   private ActivationDialog()
   {
      initDialog();
      setTitle(Texts.getText("activation.offline.title"));
      final ActivationOfflinePanelWidget type = ActivationOfflinePanelWidget.INSTANCE;
      type.continueAction().addListener(state, event -> offerKey());
      type.cancelAction().addListener(state, event -> backToOverview());
      final ValueField field = ValueField.create(key);
      field.setSizeConstraint(SizeConstraint.fixed(190));
      setInitialFocus(field);
      setContent(MenuComposer.vertical(getMainRow(), field, createLabel(getParamSource()),
         MenuComposer.horizontal(getMainRow(),
            createButton(Texts.getText("activation.offline.cancel"), () -> type.cancelAction().fire(state)),
            createButton(Texts.getText("activation.offline.continue"), () -> type.continueAction().fire(state)))));
      completeInitialization();
   }

   /** Asks the licence server for the user's licence and shows the overview of its answer. */
   public static void open()
   {
      final LicenseState licence = AppServices.instance().licenseState();
      final ActivationOverviewPanel overview = ActivationOverviewPanel.create(true);
      final Runnable answered = () -> {
         if (licence.isReached())
            overview.onTrialUpdate(licence.isTrial().getBoolValue());
      };
      licence.addListener(answered);
      overview.addResultListener(event -> {
         licence.removeListener(answered);
         if (((DialogResult) event).getButton() == DialogButton.NO.ordinal())
            new ActivationDialog().show();
      });
      licence.refresh(getLicenceUser());
      overview.show();
   }

   /** Offers the key typed in to the licence server: back to the overview once it is accepted, else the refusal. */
   private void offerKey()
   {
      if (AppServices.instance().licenseState().activate(getLicenceUser(), String.valueOf(key.getValue()).trim()))
         backToOverview();
      else
         setStatus(Texts.getText("activation.offline.key_refused"));
   }

   private void backToOverview()
   {
      close(DialogButton.CANCEL.ordinal());
      open();
   }
}
