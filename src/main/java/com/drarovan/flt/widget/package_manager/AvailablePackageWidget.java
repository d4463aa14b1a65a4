/*
 * Row widget for one available package. The row shows an icon, the name, the author, an optional
 * size, an error alert and a status area whose control tracks the package's state. create binds
 * the package, which builds the whole row and registers two listeners on it, and only then calls
 * initialize. Both listeners rebuild just the status area from scratch, choosing a purchase,
 * install, update or uninstall button or a progress indicator from licence, activity and install
 * status. The listeners stay registered until dispose removes them.
 */
package com.drarovan.flt.widget.package_manager;

import com.drarovan.flt.app.PackageStore;
import com.drarovan.flt.packaging.core.PackageSize;
import com.drarovan.flt.packaging.manager.AvailablePackage;
import com.drarovan.flt.packaging.manager.InstallStatus;
import com.drarovan.flt.packaging.manager.PackageActivity;
import com.drarovan.flt.widget.theme.PackageManagerStyles;
import com.drarovan.flt.widget.theme.WidgetTheme;
import com.drarovan.ramona.core.TextProperty;

import java.net.URI;

import unnamed.AbstractWidget2;
import unnamed.AssertUtil;
import unnamed.ButtonStyle;
import unnamed.ChildWindow;
import unnamed.FixedSize;
import unnamed.HorizontalAlignment;
import unnamed.IconLocator;
import unnamed.IconView;
import unnamed.ImageView;
import unnamed.MenuComposer;
import unnamed.ProgressIndicator;
import unnamed.ProgressStyle;
import unnamed.StringUtils;
import unnamed.TextButton;
import unnamed.TextColor;
import unnamed.TextLabel;
import unnamed.TextValue;
import unnamed.Theme;
import unnamed.ThemeAware;
import unnamed.ThemeColor;
import unnamed.ValueListener;
import unnamed.WidgetAlignment;

public class AvailablePackageWidget extends AbstractPackageWidget
        implements ThemeAware {
    private ChildWindow                  iconView         = null;
    private ValueListener                packageChangeListener;
    private ValueListener                stateChangeListener;
    /**
     * Fixed-size container that buildStatusContent refills on every change, so the rest of the row
     * is built only once.
     */
    private AbstractWidget2              statusView;

    public static AvailablePackageWidget create(final AvailablePackage availablePackage) {
        final AvailablePackageWidget widget = new AvailablePackageWidget();
        widget.bindPackage(availablePackage);
        // Initialization runs after binding, so the row content already exists when initialize is
        // called. The assert checks that initialize left the widget initialized.
        widget.initialize();
        assert AssertUtil.check(widget.isInitialized());
        return widget;
    }

    protected AvailablePackageWidget() {
        // Both listeners are created once here, so dispose can remove the same instances that
        // bindPackage added.
        this.packageChangeListener = (event -> this.onPackageChanged());
        this.stateChangeListener = (event -> this.onInstallChanged());
        // The status container must exist before bindPackage, which sizes it and fills it through
        // refreshStatusView.
        this.statusView = AbstractWidget2.createContainer();
    }

    protected final void bindPackage(final AvailablePackage availablePackage) {
        super.initContent();
        onBindingChanged(availablePackage);
        boundPackage = availablePackage;
        // dispose undoes these registrations through boundPackage, so that field must still hold
        // this package when the widget is disposed.
        availablePackage.addChangeListener(this.packageChangeListener);
        availablePackage.addStateListener(this.stateChangeListener);
        final MenuComposer row = MenuComposer.createRow();
        row.setAlignment(0.5f);
        final URI url = IconLocator.getInstance().getIconUri(availablePackage);
        // The icon is square and 6 smaller than the theme's "Package Manager" layout height, e.g.
        // a height of 48 gives a 42 by 42 icon.
        final int iconSize = this.getWidgetTheme().getLayout().get("Package Manager").getHeight() - 6;
        this.iconView = ImageView.create(url.toString(), ImageView.DEFAULT_MODE, iconSize, iconSize, true, null);
        row.add(this.iconView);
        row.addSpace(12L);
        final TextLabel nameLabel = TextLabel.create(boundPackage.getName(), HorizontalAlignment.RIGHT);
        nameLabel.setFont(this.getFonts().getTitleFont());
        nameLabel.setColor((TextColor) this.getColors().getPrimaryText());
        final TextLabel authorLabel = TextLabel.create("by " + availablePackage.getAuthor().getName(), HorizontalAlignment.RIGHT);
        final ThemeColor textStyle = this.getColors().getSecondaryText();
        authorLabel.setColor((TextColor) textStyle);
        final MenuComposer column = MenuComposer.createColumn(7);
        column.setAlignment(0.85f);
        row.add(column);
        column.add(nameLabel);
        column.add(authorLabel);
        // The text column is highlighted while the package's install status equals INSTALLED, and
        // it follows that value as it changes.
        this.bind(column.highlightedProperty(), availablePackage.getInstallStatusValue().isEqualTo(InstallStatus.INSTALLED));
        final Object contentInfo = boundPackage.getContentInfo();
        // The size line appears only when the content info is a PackageSize. Any other object, or
        // null, adds nothing.
        if (contentInfo instanceof PackageSize) {
            final PackageSize packageSize = (PackageSize) contentInfo;
            final long size = packageSize.getSize();
            final long secondarySize = packageSize.getSecondarySize();
            final String secondaryText = StringUtils.formatSize(secondarySize);
            final String sizeText = StringUtils.formatSize(size);
            String text;
            // The secondary size is shown in parentheses only when it is above zero. With
            // formatted sizes S and T the text is "S (T)", while a zero secondary size gives just
            // "S".
            if (secondarySize > 0L) {
                text = sizeText + " (" + secondaryText + ")";
            }
            else {
                text = sizeText;
            }
            final TextLabel sizeLabel = TextLabel.create(text, HorizontalAlignment.RIGHT);
            sizeLabel.setColor((TextColor) textStyle);
            column.add(sizeLabel);
        }
        final IconView alertIcon = IconView.fromResource("alert.svg");
        // The alert icon is visible only while the package reports an error, and its tooltip
        // carries the error text.
        this.bind(alertIcon.visibleProperty(), availablePackage.hasErrorValue());
        this.bind((TextProperty) alertIcon.tooltipProperty(), (TextValue) availablePackage.getErrorTextValue());
        row.add(alertIcon);
        // The stretch pushes the status area and the trailing space to the far end of the row.
        row.addStretch();
        this.statusView.setSizeConstraint(new FixedSize(100L));
        row.add(this.statusView);
        row.addSpace(10L);
        // Fills the status area once for the initial state. Later changes refill it through the
        // two listeners.
        this.refreshStatusView();
        // The row is active when the package is licensed, or when the store reports it available
        // even though it is unlicensed.
        this.setActive(availablePackage.isLicensed() || PackageStore.getInstance().isAvailable(boundPackage));
        this.setContent(row);
    }

    @Override
    public void dispose() {
        // Removal goes through boundPackage, matching the add calls in bindPackage.
        boundPackage.removeChangeListener(this.packageChangeListener);
        boundPackage.removeStateListener(this.stateChangeListener);
        super.dispose();
    }

    public WidgetTheme getWidgetTheme() {
        // Casts the inherited theme, so this widget needs a WidgetTheme to be set.
        return (WidgetTheme) super.getTheme();
    }

    private void onPackageChanged() {
        this.refreshStatusView();
    }

    private void onInstallChanged() {
        this.refreshStatusView();
    }

    private void refreshStatusView() {
        // The whole status content is replaced rather than updated, so any earlier button or
        // indicator is discarded.
        this.statusView.setContent(this.buildStatusContent());
    }

    // Picks the control matching the package's licence, activity and install state
    private ChildWindow buildStatusContent() {
        final MenuComposer content = MenuComposer.createCentered();
        content.setExpand(true);
        // Stretches on both sides centre the single control.
        content.addStretch();
        final PackageActivity activity = boundPackage.getActivity();
        final InstallStatus installStatus = boundPackage.getInstallStatus();
        // The licence is checked first, so an unlicensed package shows the purchase button
        // whatever its activity, e.g. unlicensed and DOWNLOADING still gives the purchase button.
        if (!boundPackage.isLicensed()) {
            content.add(this.buildPurchaseButton(boundPackage.isPaid()));
        }
        else if (activity == PackageActivity.IDLE) {
            if (installStatus == InstallStatus.NOT_INSTALLED) {
                content.add(this.buildInstallButton());
            }
            else if (installStatus == InstallStatus.UPDATABLE) {
                content.add(this.buildUpdateButton());
            }
            else if (installStatus == InstallStatus.INSTALLED) {
                content.add(this.buildUninstallButton());
            }
        }
        else if (activity == PackageActivity.DOWNLOADING) {
            content.add(this.buildDownloadingView());
        }
        else if (activity == PackageActivity.INSTALLING || activity == PackageActivity.WAITING) {
            content.add(this.buildInstallingButton());
        }
        content.addStretch();
        return content;
    }

    private ChildWindow buildInstallingButton() {
        final PackageManagerStyles styles = this.getWidgetTheme().getPackageStyles();
        final ProgressIndicator indicator = ProgressIndicator.create();
        indicator.setStyle((ProgressStyle) styles.getInstallingStyle());
        // No progress value is bound, so the indicator only shows that work is going on.
        indicator.setIndeterminate(true);
        return indicator;
    }

    private ChildWindow buildDownloadingView() {
        final PackageManagerStyles styles = this.getWidgetTheme().getPackageStyles();
        final ProgressIndicator indicator = ProgressIndicator.create();
        indicator.setStyle((ProgressStyle) styles.getDownloadingStyle());
        // The indicator follows the package's progress value through this binding.
        bind(indicator.progressProperty(), boundPackage.getProgressValue());
        return indicator;
    }

    private TextButton buildInstallButton() {
        // Install reports failures through InstalledListener on the top-level window. Success
        // needs no handling here, because the status area changes only through the package's
        // listeners.
        return this.buildActionButton("install_button", this.getWidgetTheme().getPackageStyles().getPrimaryButtonStyle(),
                () -> this.boundPackage.install(new AvailablePackageWidget$InstalledListener(this.getTopLevelWindow())));
    }

    private TextButton buildPurchaseButton(final boolean paid) {
        final PackageManagerStyles styles = this.getWidgetTheme().getPackageStyles();
        TextButton button;
        // Paid packages get a buy button that calls the store's buy. Free unlicensed ones reuse
        // the install label but get the package through the store's acquire instead of installing
        // it.
        if (paid) {
            button = this.buildActionButton("buy_button", styles.getPrimaryButtonStyle(),
                    () -> PackageStore.getInstance().buy(this.getBoundPackage()));
        }
        else {
            button = this
                    .buildActionButton("install_button", styles.getPrimaryButtonStyle(),
                            () -> PackageStore.getInstance().acquire(this.getBoundPackage()));
        }
        return button;
    }

    private TextButton buildUninstallButton() {
        // uninstall is called with no listener here, unlike install and update.
        return this.buildActionButton("uninstall_button", this.getWidgetTheme().getPackageStyles().getUninstallButtonStyle(),
                boundPackage::uninstall);
    }

    private TextButton buildUpdateButton() {
        // Updating calls install just as the install button does; only the label and style differ.
        return this.buildActionButton("update_button", this.getWidgetTheme().getPackageStyles().getUpdateButtonStyle(),
                () -> this.boundPackage.install(new AvailablePackageWidget$InstalledListener(this.getTopLevelWindow())));
    }

    private TextButton buildActionButton(final String key, final ButtonStyle style,
                                         final Runnable runnable) {
        // Keys get the "package_manager." prefix, e.g. "update_button" becomes
        // "package_manager.update_button".
        final TextButton button = TextButton.withTextKey("package_manager." + key);
        button.setStyle(style);
        button.setAction(runnable);
        button.setAlignment(WidgetAlignment.CENTER);
        return button;
    }

    @Override
    public Theme getTheme() {
        // Goes through getWidgetTheme, which reads super.getTheme, so this override does not call
        // itself.
        return this.getWidgetTheme();
    }
}
