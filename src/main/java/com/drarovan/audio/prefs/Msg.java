/*
 * Holds the audio preferences as one shared model object: the host APIs the audio system offers,
 * those configured, the selected one with a flag for whether it is among those offered, and the
 * input and output bus names. Selection changes go through updateSelectedAudioHostApi, which
 * recomputes the missing flag before telling selection listeners, so when the flag changes,
 * missing listeners hear first. Changes to either host API list tell child listeners by index and
 * count, and a replacement arrives as a removal followed by an insertion at the same index.
 * setAvailableHostApis rebuilds the offered list and reuses a configured API whose name matches.
 */
package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ChangeNotifier;
import unnamed.ChildListener;
import unnamed.ContextAccess;
import unnamed.ModelObject;
import unnamed.ValueListener3;

/**
 * The audio preferences (the one object of {@link AudioPreferences}): the host APIs there are and those configured,
 * the one selected (and whether it is missing on this machine), and the names of the input and output buses.
 */
public class Msg extends ModelObject
{
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final Msg INSTANCE = new Msg();

    public static Msg getInstance()
    {
        return INSTANCE;
    }

    /**
     * Protected rather than private, so a subclass can still be made; other code reaches the
     * shared INSTANCE.
     */
    protected Msg() {}

    @Override
    public ContextAccess getContextAccess()
    {
        return AudioPreferences.INSTANCE;
    }

    // ---- the selected host API and whether it is missing

    public boolean isSelectedAudioHostApiMissing()
    {
        return selectedAudioHostApiMissing;
    }

    public void setSelectedAudioHostApiMissing( final boolean missing )
    {
        // An unchanged value fires nothing, so listeners see only real transitions; the old value
        // passed on is the negation of the new one.
        if( missing == selectedAudioHostApiMissing ) {
            return;
        }
        selectedAudioHostApiMissing = missing;
        missingListeners.fireValueChanged( this, missing, !missing );
    }

    public void addSelectedAudioHostApiMissingListener( final ValueListener3 listener )
    {
        missingListeners.addListener( listener );
    }

    public void removeSelectedAudioHostApiMissingListener( final ValueListener3 listener )
    {
        missingListeners.removeListener( listener );
    }

    public AudioHostApi getSelectedAudioHostApi()
    {
        return selectedAudioHostApi;
    }

    /** Selects the host API (one of those there are, or null) and tells the listeners. */
    public void setSelectedAudioHostApi( final ModelObject api )
    {
        // Only an AudioHostApi or null is accepted; with assertions off, the cast below throws
        // ClassCastException for any other ModelObject.
        assert Checks.check( api == null || api instanceof AudioHostApi );
        updateSelectedAudioHostApi( (AudioHostApi) api );
    }

    public void updateSelectedAudioHostApi( final AudioHostApi api )
    {
        // Compared by identity, not equals: an equal but distinct instance counts as a new
        // selection.
        if( api == selectedAudioHostApi ) {
            return;
        }
        final AudioHostApi old = selectedAudioHostApi;
        selectedAudioHostApi = api;
        // Set before the selection event, so selection listeners that read
        // isSelectedAudioHostApiMissing see the value for the new API; a null selection is never
        // missing.
        setSelectedAudioHostApiMissing( api != null && !audioHostApis.contains( api ) );
        selectedListeners.fireValueChanged( this, api, old );
    }

    public void addSelectedAudioHostApiListener( final ValueListener3 listener )
    {
        selectedListeners.addListener( listener );
    }

    public void removeSelectedAudioHostApiListener( final ValueListener3 listener )
    {
        selectedListeners.removeListener( listener );
    }

    // ---- named buses

    public NamedAudioBuses getNamedAudioInputBuses()
    {
        return namedAudioInputBuses;
    }

    public void setNamedAudioInputBuses( final NamedAudioBuses buses )
    {
        namedAudioInputBuses = buses;
    }

    public NamedAudioBuses getNamedAudioOutputBuses()
    {
        return namedAudioOutputBuses;
    }

    public void setNamedAudioOutputBuses( final NamedAudioBuses buses )
    {
        namedAudioOutputBuses = buses;
    }

    // ---- the host APIs there are

    /**
     * Takes the host APIs that the audio system offers (by name), those configured with their devices; the selected
     * one reads missing when it is not among them.
     */
    public void setAvailableHostApis( final List<String> names )
    {
        // Clearing first fires one removal covering every old entry and marks any non-null
        // selection missing.
        clearAudioHostApis();
        // Example: names ["ALSA", "JACK"] with a configured API named "JACK" give the configured
        // JACK object and a fresh AudioHostApi("ALSA"), in the order of names.
        for( final String name : names ) {
            AudioHostApi api = null;
            // There is no break: if several configured APIs share a name, the last one in the list
            // wins.
            for( final Object configured : configuredAudioHostApis ) {
                if( ( (AudioHostApi) configured ).getName().equals( name ) ) {
                    api = (AudioHostApi) configured;
                }
            }
            AudioPreferences.INSTANCE.audioHostApis().add( this, api != null ? api : new AudioHostApi( name ) );
        }
    }

    /**
     * A snapshot: later changes to the list do not show in it, and List.copyOf throws
     * NullPointerException if the list holds a null.
     */
    public List getAudioHostApis() { return List.copyOf( audioHostApis ); }
    public int getAudioHostApiCount() { return audioHostApis.size(); }
    public AudioHostApi getAudioHostApi( final int index ) { return (AudioHostApi) audioHostApis.get( index ); }
    public int indexOfAudioHostApi( final ModelObject api ) { return audioHostApis.indexOf( api ); }

    public void insertAudioHostApi( final AudioHostApi api, final int index )
    {
        // An index outside 0..size throws IndexOutOfBoundsException before any listener is told.
        audioHostApis.add( index, api );
        fireInserted( hostApiListeners, index );
        // An insertion can bring the selected API back, which clears the missing flag.
        setSelectedAudioHostApiMissing( selectedAudioHostApi != null && !audioHostApis.contains( selectedAudioHostApi ) );
    }

    public void replaceAudioHostApi( final AudioHostApi api, final int index )
    {
        // set throws for an index outside 0..size-1; listeners then get a removal and an insertion
        // of one child at that index.
        audioHostApis.set( index, api );
        fireRemoved( hostApiListeners, index );
        fireInserted( hostApiListeners, index );
    }

    public void clearAudioHostApis()
    {
        final int count = audioHostApis.size();
        // The removal event covers 0..count even when count is 0, so listeners may get an empty
        // range.
        audioHostApis.clear();
        for( final ChildListener listener : hostApiListeners ) {
            listener.childrenRemoved( this, 0, count );
        }
        // With the list empty, a selected API cannot be in it, so any non-null selection is
        // missing; a null selection stays not missing.
        setSelectedAudioHostApiMissing( selectedAudioHostApi != null );
    }

    public void addAudioHostApisListener( final ChildListener listener ) { hostApiListeners.add( listener ); }
    public void removeAudioHostApisListener( final ChildListener listener ) { hostApiListeners.remove( listener ); }

    // ---- the host APIs configured (owned by the preferences)

    public List getConfiguredAudioHostApis() { return List.copyOf( configuredAudioHostApis ); }
    public int getConfiguredAudioHostApiCount() { return configuredAudioHostApis.size(); }
    public AudioHostApi getConfiguredAudioHostApi( final int index ) { return (AudioHostApi) configuredAudioHostApis.get( index ); }
    public int indexOfConfiguredAudioHostApi( final ModelObject api ) { return configuredAudioHostApis.indexOf( api ); }

    public void insertConfiguredAudioHostApi( final AudioHostApi api, final int index )
    {
        configuredAudioHostApis.add( index, api );
        fireInserted( configuredListeners, index );
    }

    /** Replaces the configured host API at the index; with {@code keepOld}, the one replaced moves after it. */
    public void replaceConfiguredAudioHostApi( final AudioHostApi api, final int index, final boolean keepOld )
    {
        // set returns the element replaced, which is kept so it can be reinserted.
        final Object old = configuredAudioHostApis.set( index, api );
        fireRemoved( configuredListeners, index );
        fireInserted( configuredListeners, index );
        // Example: configured [A, B], replacing index 0 with C and keepOld gives [C, A, B], and
        // listeners get removed(0), inserted(0), inserted(1); replacing A with A itself reinserts
        // nothing.
        if( keepOld && old != null && old != api ) {
            configuredAudioHostApis.add( index + 1, old );
            fireInserted( configuredListeners, index + 1 );
        }
    }

    public void clearConfiguredAudioHostApis()
    {
        final int count = configuredAudioHostApis.size();
        configuredAudioHostApis.clear();
        for( final ChildListener listener : configuredListeners ) {
            listener.childrenRemoved( this, 0, count );
        }
    }

    public void addConfiguredAudioHostApisListener( final ChildListener listener ) { configuredListeners.add( listener ); }
    public void removeConfiguredAudioHostApisListener( final ChildListener listener ) { configuredListeners.remove( listener ); }

    /**
     * Each event covers exactly one child at the index.
     */
    private void fireInserted( final List<ChildListener> listeners, final int index )
    {
        for( final ChildListener listener : listeners ) {
            listener.childrenInserted( this, index, 1 );
        }
    }

    private void fireRemoved( final List<ChildListener> listeners, final int index )
    {
        for( final ChildListener listener : listeners ) {
            listener.childrenRemoved( this, index, 1 );
        }
    }

    // Fields the descriptor assigns directly (when the preferences are read).
    List audioHostApis = new ArrayList();
    /**
     * Writing these fields directly fires no listener and does not recompute
     * selectedAudioHostApiMissing.
     */
    List configuredAudioHostApis = new ArrayList();
    AudioHostApi selectedAudioHostApi;
    boolean selectedAudioHostApiMissing;
    NamedAudioBuses namedAudioInputBuses;
    NamedAudioBuses namedAudioOutputBuses;

    private final ChangeNotifier missingListeners = new ChangeNotifier();
    private final ChangeNotifier selectedListeners = new ChangeNotifier();
    /**
     * Copy-on-write lists: a listener may add or remove listeners while an event is fired without
     * a ConcurrentModificationException, and the firing loop sees the list as it was when the loop
     * began.
     */
    private final List<ChildListener> hostApiListeners = new CopyOnWriteArrayList<>();
    private final List<ChildListener> configuredListeners = new CopyOnWriteArrayList<>();
}
