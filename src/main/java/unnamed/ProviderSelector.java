/*
 * Container of Option children that picks a value source and binds the resulting provider value as
 * its owner. resolveSelection chooses a source from the options and the current defaults.
 * setSource stores it and, when a master document is found, applySource turns it into the owner
 * value, which onOwnerChanged activates before refreshing the owner. Attaching to a master
 * document applies the source and registers with the document's selector link; detaching
 * unregisters and clears the owner. Options change only while the enabled flag is set, which
 * setOption raises and lowers around each replacement.
 */
package unnamed;

import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.core.master.SelectorLink;
import com.drarovan.ramona.core.BaseEvent;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.List;
import java.util.Objects;

public class ProviderSelector extends AbstractContainer
    implements Focusable, Refreshable
{
    private ValueSource source;

    /**
     * Use create rather than the constructor: it runs initialize2 and then setUp, and asserts that
     * the result is initialized.
     */
    public static ProviderSelector create()
    {
        final ProviderSelector instance = new ProviderSelector();
        instance.initialize2();
        instance.setUp();
        assert Assertions.assertTrue(instance.isInitialized());
        return instance;
    }

    protected ProviderSelector()
    {
    }

    protected final void initialize2()
    {
        super.initializeEmpty();
        initialize();
    }

    public FocusTarget createFocusTarget()
    {
        return FocusTarget.of(this);
    }

    public void setSource(final ValueSource source)
    {
        // The label follows any non-null source even when it equals the current one; a null source
        // leaves the label unchanged.
        if (source != null) {
            setLabel(source.getName());
        }
        if (!Objects.equals(this.source, source)) {
            this.source = source;
            // Without a master document the new source is only stored, and it is applied later
            // when attachTo runs.
            final MasterDocument document = (MasterDocument) findOfType(MasterDocument.class);
            if (document != null) {
                applySource(document);
            }
        }
    }

    @Override
    protected void attachTo(final MasterDocument document)
    {
        assert Assertions.assertTrue(document != null);
        assert Assertions.assertTrue(canAttach(document));
        // The source is applied before registering with the link, so the owner value is already in
        // place at registration.
        applySource(document);
        linkOf(document).attach(this);
    }

    @Override
    protected void attachMetadata(final BaseEvent baseEvent,
                                  final boolean isRemove)
    {
        super.attachMetadata(baseEvent, isRemove);
        if (baseEvent instanceof MasterDocument) {
            detachFrom((MasterDocument) baseEvent);
        }
    }

    protected void detachFrom(final MasterDocument document)
    {
        assert Assertions.assertTrue(document != null);
        assert Assertions.assertTrue(canAttach(document));
        linkOf(document).detach(this);
        // Clears the owner so no document value stays bound after detaching.
        setOwnerRef2((Reference) null);
    }

    private SelectorLink linkOf(final MasterDocument document)
    {
        return document.getLink(this);
    }

    @Override
    protected void onEnabledChanged(final boolean isEnabled)
    {
        super.onEnabledChanged(isEnabled);
        // Selection is resolved again once the enabled flag is clear.
        if (!enabled) {
            refreshSelection();
        }
    }

    private void refreshSelection()
    {
        resolveSelection();
    }

    public void resolveSelection()
    {
        ProviderOption resolvedProvider = null;
        // An option matching both the current provider name and the current cardinality takes
        // priority over all fallbacks.
        final Option option = findCurrentOption();
        if (option == null) {
            final String providerName = Defaults.currentProviderName();
            // The first fallback pass tries options for the current provider name with any
            // cardinality. It skips empty data types and stops at the first option whose provider
            // is found.
            for (final Option defaultOption : (List<Option>) getChildren()) {
                if (defaultOption.getProviderName().equals(providerName)) {
                    final String dataTypeName = defaultOption.getDataType();
                    if (dataTypeName.isEmpty()) {
                        continue;
                    }
                    resolvedProvider = Defaults.findProvider(dataTypeName);
                    if (resolvedProvider != null) {
                        break;
                    }
                }
            }
            if (resolvedProvider == null) {
                // The second pass tries options for other provider names in child order. Example:
                // current provider A, children (A, y, empty), (A, z, T1) with no provider for T1,
                // and (B, x, T2) with a provider; the first pass finds nothing and this pass picks
                // T2.
                for (final Option defaultOption : (List<Option>) getChildren()) {
                    if (!defaultOption.getProviderName().equals(providerName)) {
                        final String dataTypeName = defaultOption.getDataType();
                        if (!dataTypeName.isEmpty()) {
                            resolvedProvider = Defaults.findProvider(dataTypeName);
                            if (resolvedProvider != null) {
                                break;
                            }
                        }
                    }
                }
            }
            if (resolvedProvider == null) {
                // When no option yields a provider, the selector is labelled as not configured and
                // has no source.
                showNotConfigured();
            } else {
                setSource(resolvedProvider);
            }
        } else {
            resolvedProvider = Defaults.findProvider(option.getDataType());
            if (resolvedProvider == null) {
                // A matching option whose data type has no provider keeps its name in the label
                // but clears the source.
                setMissing(option);
            } else {
                setSource(resolvedProvider);
            }
        }
    }

    private void setMissing(final Option option)
    {
        assert Assertions.assertTrue(option != null);
        final String ownerRef = option.getDataType();
        // Data type T gives the label "T (missing)"; an empty data type gives just "(missing)".
        setLabel(ownerRef.isEmpty() ? "(missing)" :
            ownerRef + " (missing)");
        setSource((ValueSource) null);
    }

    private void showNotConfigured()
    {
        setLabel(Localizer.get("not_configured"));
        setSource((ValueSource) null);
    }

    private void applySource(final MasterDocument document)
    {
        final ChangeEvent changeEvent =
            (ChangeEvent) findOfType(ChangeEvent.class);
        // An active ChangeEvent found through findOfType blocks binding: the owner is cleared even
        // when a source is set.
        if (source == null || (changeEvent != null && changeEvent.isActive())) {
            setOwnerRef2((Reference) null);
        } else {
            final ProviderValue value = source.getValue(document);
            assert Assertions.assertTrue(value != null);
            setOwnerRef2((Reference) value);
        }
    }

    @Override
    protected void onOwnerChanged(final ProviderValue value)
    {
        super.onOwnerChanged(value);
        if (value != null) {
            // Null values are not activated; the refresh then uses the owner field as it stands
            // after the superclass has handled the change.
            value.activate();
        }
        if (owner != null) {
            owner.refresh();
        }
    }

    private Option findCurrentOption()
    {
        return findOption(Defaults.currentProviderName(), Defaults.currentCardinality());
    }

    private Option findOption(final String providerName,
                              final String cardinality)
    {
        // Returns the first child, in child order, that matches both strings exactly; null when
        // none does.
        for (final Option option : (List<Option>) getChildren()) {
            if (!option.getProviderName().equals(providerName)) {
                continue;
            }
            if (!option.getCardinality().equals(cardinality)) {
                continue;
            }
            return option;
        }
        return null;
    }

    public void setOption(final String providerName,
                          final String cardinality,
                          final String dataType)
    {
        final Option childOption = findOption(providerName, cardinality);
        // An existing option with the same data type makes this call a no-op, so enabled is not
        // toggled.
        if (childOption != null && childOption.getDataType().equals(dataType)) {
            return;
        }
        // insertChild and removeChildAt assert that enabled is set whenever the selector has a
        // parent, and validate asserts that it is clear, so the flag is raised only around the
        // replacement.
        setEnabledInternal(true);
        if (childOption != null) {
            removeChildAt(childOption, true);
        }
        insertChild(Option.create(providerName, cardinality, dataType));
        setEnabledInternal(false);
    }

    public ProviderValue getCurrentValue()
    {
        return owner;
    }

    @Override
    public void addListener(final ValueListener3 valueListener3)
    {
        registerListener(valueListener3);
    }

    @Override
    public void removeListener(final ValueListener3 valueListener3)
    {
        unregisterListener(valueListener3);
    }

    @Override
    public void insertChild(final Option option,
                            final int n)
    {
        assert Assertions.assertTrue(getParent() != null ? enabled : true);
        super.insertChild(option, n);
    }

    @Override
    protected void removeChildAt(final Option option,
                                 final int n,
                                 final boolean b)
    {
        assert Assertions.assertTrue(getParent() != null ? enabled : true);
        super.removeChildAt(option, n, b);
    }

    @Override
    public void validate()
            throws InvariantFailedException
    {
        super.validate();
        assert Assertions.assertTrue(!enabled);
    }

    @Override
    public Track getTrack()
    {
        // Track, handle and view target all resolve to the current owner value.
        return getCurrentValue();
    }

    @Override
    public Handle getHandle()
    {
        return getCurrentValue();
    }

    @Override
    public FocusInfo getFocusTarget()
    {
        return createFocusTarget();
    }

    @Override
    public ViewTarget getViewTarget()
    {
        return getCurrentValue();
    }
}
