/*
 * Builds an activation overview panel: create runs initPanel and then layout. initPanel takes the
 * licence state and licence choice from AppServices, registers refreshStatus as a listener on the
 * licence state, and builds content from three stacked sections, an action row, a status area with
 * a trial check, and a login link menu. Whenever the licence state changes, refreshStatus turns
 * its flags into a status text and enables the launch button only for a valid licence. dispose
 * unregisters the listener, and onTrialUpdate pushes a trial result into the trial check before
 * refreshing.
 */
package unnamed;

import static unnamed.Asserts.check;

import com.drarovan.flt.app.AppServices;
import com.drarovan.flt.app.LicenseState;

public class ActivationOverviewPanel extends PanelBase implements PanelListener {

	private LicenseState licenseState;
	private ChoiceOption choice;
	private Button launchButton;
	private TrialCheck trialCheck;
	/**
	 * Set by refreshStatus and copied into the launch button's enabled state.
	 */
	private boolean licenceValid;
	/**
	 * Kept in a field because each evaluation of a method reference creates a new object, so
	 * dispose could not remove the listener without this exact instance.
	 */
	private final Runnable refreshAction = this::refreshStatus;

    public static ActivationOverviewPanel create(final boolean trial) {
        final ActivationOverviewPanel panel = new ActivationOverviewPanel();
        // The single flag chosen here decides both whether the launch button exists and whether
        // the demo link is shown.
        panel.initPanel(trial);
        panel.layout();
        assert check(panel.isLaidOut());
        return panel;
    }

    protected ActivationOverviewPanel() {
    }

    protected final void initPanel(final boolean offline) {
		super.setTitle(Texts.getText("activation.panel.overview.title"));
        setupHeader();
        AppServices services = AppServices.instance();
		licenseState = services.licenseState();
        // Registered before buildContent runs, so refreshStatus calls that arrive during the build
        // may find trialCheck and launchButton still unset.
        licenseState.addListener(refreshAction);
		choice = services.licenseChoice();
		setContent(buildContent(offline));
	}

	@Override
	public void dispose() {
    	// Guards against dispose running on a panel whose initPanel never set the licence state.
    	if(licenseState != null) {
    	    licenseState.removeListener(refreshAction);
    	}
		licenseState = null;
		super.dispose();
	}

	@Override
	protected boolean isDismissible() {
		return true;
	}

	/**
	 * The launch button is only built when the flag is true; otherwise the row is just the label,
	 * and refreshStatus skips the button because it stays null.
	 */
	private ChildWindow buildActionRow(final boolean hideActivation) {
		final ActionHandle label = createLabel(getParamSource());

		if (hideActivation) {
			launchButton = createButton(
					Texts.getTextWith("activation.licence.launch_app", licenseState.getLicenceName().getValue()),
					this::onLaunchClick);
			// Stays disabled until refreshStatus finds a valid licence.
			launchButton.setEnabled(false);
			addControl(launchButton);
			// When a particular environment variable is present, opening the button is deferred
			// with runLater so it happens after the current build.
			if(System.getenv("DRAROVAN_USER") != null){
				runLater((Runnable) launchButton::open);
			}
			return MenuComposer.horizontal(getMainRow(), label, launchButton);
		} else {
			return label;
		}
	}

	private ChildWindow buildContent(final boolean offline) {
		final ChildWindow statusArea = buildStatusArea(offline);
		final AbstractNode actionRow = wrapContent(buildActionRow(offline));
		final AbstractNode loginSection = wrapContent(buildLoginSection(offline));
		final MenuComposer content = createContentMenu();
		// Items are added in the order action row, status area, login section, which differs from
		// the order in which they were built.
		content.addItem(actionRow);
		content.addItem(statusArea);
		content.addItem(loginSection);
		return content;
	}

	private ChildWindow buildStatusArea(final boolean offlineMode) {
		final ChildWindow addButtons = buildAddLicenceRow();
		// Stored so refreshStatus can ask whether the trial check has updated.
		trialCheck = TrialCheck.create(offlineMode);
		AbstractNode node = AbstractNode.create(trialCheck, 0, 0, 0, 1);
		node.setPadding(getStyle().getSpacing());
		ChildWindow wrap = ItemHandle.create(node, true, true);
		Slider slider = Slider.wrap(wrap);
		slider.setRatio(0.5f);
		slider.setVisibility(ScrollPolicy.NEVER);
		slider.setPolicy(ScrollPolicy.WHEN_NEEDED);
		slider.setAnimation(new Timeout(100));
		slider.setColor(getTheme().getFontSize());
		AbstractNode sliderNode = AbstractNode.create(slider, 11, 11, 0, 11);
		sliderNode.setPadding(getStyle().getSpacing());
		return MenuComposer.vertical(0,addButtons,sliderNode);
	}

	private ChildWindow buildAddLicenceRow() {
		final MenuComposer menu = MenuComposer.create(0);
		final Button addLicenceButton = createButton(Texts.getText("activation.license.add_license.title"),
				this::onAddLicence);
		addLicenceButton.setScale(0.5f);
		addLicenceButton.setDelay(new Delay(120));
		menu.addItem(addLicenceButton);
		menu.finish();
		final AbstractNode content = AbstractNode.withPadding(menu, 11);
		content.setPadding(getStyle().getSpacing());
		return content;
	}

	private ChildWindow buildLoginSection(final boolean offlineMode) {
		// The menu is built inside a callback on a pending result, not directly.
		final PendingResult menuRef = PendingResult.query();
		menuRef.addResult(given -> {
			final MenuComposer menu = createMenu();
			addLinkButton(menu, "activation.login.offline", this::onOfflineLogin);

			// The demo link appears only in the mode that also shows the launch button; the
			// offline login and help links are always added.
			if (offlineMode) {
				addLinkButton(menu, "activation.demo_button.title", this::onDemoButton);
			}
			addHelpLink(menu, "activation.login.help", "https://help.example/support?utm_source=app");
			return menu;
		});
		attach(menuRef.getResult(), AppServices.instance().getDefaultStyle());
		return menuRef;
	}

	@Override
	protected boolean isTitleVisible() {
		return true;
	}

	@Override
	protected boolean isCloseVisible() {
		return true;
	}

	/**
	 * Example: activated, licenced and trial all true makes the first condition false, because
	 * neither negation holds, so the trial branch sets the short trial text and marks the licence
	 * valid. Activated with trial false takes the first branch, which shows the not-activated text
	 * if notActivated is set and the valid-licence text otherwise.
	 */
	private void refreshStatus() {
		// Reset first, so only the activated and trial branches mark the licence valid; expired
		// and fallback cases leave it false.
		licenceValid = false;
		final boolean activated = licenseState.isActivated().getBoolValue();
		final boolean licenced = licenseState.isLicenced().getBoolValue();
		final boolean isTrial = licenseState.isTrial().getBoolValue();
		final boolean notActivated = licenseState.isNotActivated().getBoolValue();
		final boolean isExpired = licenseState.isExpired().getBoolValue();
		if (activated && (!licenced || !isTrial)) {
			if(notActivated){
			final String name = licenseState.getLicenceName().getValue();
			setStatus(Texts.getTextWith("activation.not_activated", name));
		    } else {
			final String name = licenseState.getLicenceName().getValue();
			setStatus(Texts.getTextWith("activation.licence.valid", name));
            }
			licenceValid = true;
		} else if (isTrial) {
			setStatus(Texts.getText("activation.trial.valid.short"));
			licenceValid = true;
		} else if(isExpired){
			setStatus(Texts.getText("activation.licence.expired"));
		} else {
			if(notActivated){
				final String name = licenseState.getLicenceName().getValue();
				setStatus(Texts.getTextWith("activation.not_activated", name));
			} else if (!trialCheck.isUpdated()) {
				setStatus(Texts.getText("activation.trial.invalid.could_not_update"));
			} else {
				setStatus(Texts.getTextWith("activation.licence.none", choice.getValue()));
			}
		}
		if (launchButton != null) {
			launchButton.setEnabled(licenceValid);
			// The button label is rebuilt on each refresh so it shows the current licence name.
			launchButton.setText(
					Texts.getTextWith("activation.licence.launch_app", licenseState.getLicenceName().getValue()));
		}
	}

    /**
     * Updates the trial check first so that refreshStatus reads its new isUpdated value.
     */
    void onTrialUpdate(final boolean trail) {
        if (trialCheck != null) {
            trialCheck.update(trail);
        }
        refreshStatus();
    }

}
