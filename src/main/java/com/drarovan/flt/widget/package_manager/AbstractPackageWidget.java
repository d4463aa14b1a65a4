package com.drarovan.flt.widget.package_manager;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.widget.theme.WidgetTheme;
import com.drarovan.ramona.core.TextProperty;

import unnamed.AbstractTopLevelWindow;
import unnamed.Attribute;
import unnamed.ProgressIndicator;
import unnamed.TextValue;
import unnamed.Theme;
import unnamed.ValueListener;

/**
 * A row of the package manager bound to a package: its content is set up once ({@link #initContent()}), it paints
 * with the panels' theme, and its controls follow values of the package ({@code bind}) until it is disposed of.
 */
public abstract class AbstractPackageWidget extends AttachOrLaunchRunner {
    private boolean initialized;
    private boolean active = true;
    private final List<Runnable> unbinders = new ArrayList<>();

    protected AbstractPackageWidget() {
    }

    /** Starts setting the content up (the subclass binds its package and builds its content next). */
    protected void initContent() {
        assert !initialized;
    }

    /** Ends the set-up. */
    protected void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Theme getTheme() {
        return WidgetTheme.getDefault();
    }

    private WidgetTheme panelTheme() {
        return getTheme() instanceof final WidgetTheme theme ? theme : WidgetTheme.getDefault();
    }

    public WidgetTheme.PanelFonts getFonts() {
        return panelTheme().getPanelFonts();
    }

    public WidgetTheme.PanelColors getColors() {
        return panelTheme().getPanelColors();
    }

    public void setActive(final boolean active) {
        this.active = active;
        setEnabled(active);
    }

    /** The window the row is shown in, or null. */
    public AbstractTopLevelWindow getTopLevelWindow() {
        return getTopLevel();
    }

    /** Makes the text follow the value. */
    public void bind(final TextProperty property, final TextValue value) {
        property.set(value.getValue());
        follow(value, () -> property.set(value.getValue()));
    }

    /** Makes the progress follow the value. */
    public void bind(final ProgressIndicator.ProgressProperty property, final Attribute<Double> value) {
        property.set(value.getValue());
        follow(value, () -> property.set(value.getValue()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void follow(final Attribute value, final Runnable update) {
        final ValueListener listener = event -> update.run();
        value.addListener(listener);
        unbinders.add(() -> value.removeListener(listener));
    }

    @Override
    public void dispose() {
        for (final Runnable unbinder : unbinders)
            unbinder.run();
        unbinders.clear();
        super.dispose();
    }
}
