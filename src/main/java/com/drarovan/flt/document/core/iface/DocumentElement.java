/*
 * Declares the full contract of a document element on top of DocumentNode. The contract covers
 * identity and display text, parameter handles from the ramona core library, add/remove listener
 * pairs, structural accessors such as ports, lanes and sends, and mutators over raw item lists and
 * selections. It also covers lifecycle and state verbs such as reset, commit, start, stop, close
 * and detach, plus a run of numbered Pointer accessors. Every member is abstract, so behaviour,
 * call order and null handling are decided entirely by implementations.
 */
package com.drarovan.flt.document.core.iface;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.Automation;
import unnamed.ClipStyle;
import unnamed.Content;
import unnamed.ContextAccess;
import unnamed.Document2;
import unnamed.DocumentNode;
import unnamed.Envelope;
import unnamed.Groups;
import unnamed.Header;
import unnamed.Lanes;
import unnamed.Marker;
import unnamed.Mixer;
import unnamed.Mode;
import unnamed.ValueHolder4;
import unnamed.ValueListener3;
import unnamed.Modulation;
import unnamed.NoteEvent;
import unnamed.OpusEncodingProfile;
import unnamed.Placement;
import unnamed.Quality;
import unnamed.Routing;
import unnamed.Scale;
import unnamed.Send;
import unnamed.SendList;
import unnamed.Slot;
import unnamed.Stretch;
import unnamed.Tempo;
import unnamed.Timeline;
import unnamed.Tuning;
import unnamed.Warp;
import unnamed.AudioClipItem;

public interface DocumentElement extends DocumentNode {
    /**
     * Redeclares valueType with ContextAccess as its return type, so code holding a
     * DocumentElement gets a ContextAccess without casting.
     */
    @Override
    ContextAccess valueType();

    UUID getUuid();

    String getName();

    /**
     * volumeParameter through enabledParameter all return the same Parameter type, so callers can
     * handle them uniformly. Most later handles (lock, record, start, end, fades and others)
     * return ValueParameter instead, which is a different type.
     */
    com.drarovan.ramona.core.Parameter volumeParameter();

    com.drarovan.ramona.core.Parameter panParameter();

    void setName(String name);

    com.drarovan.ramona.core.Parameter muteParameter();

    com.drarovan.ramona.core.Parameter soloParameter();

    com.drarovan.ramona.core.Parameter pitchParameter();

    com.drarovan.ramona.core.Parameter tuneParameter();

    com.drarovan.ramona.core.Parameter gainParameter();

    com.drarovan.ramona.core.Parameter sendLevelParameter();

    com.drarovan.ramona.core.Parameter mixParameter();

    com.drarovan.ramona.core.Parameter bypassParameter();

    com.drarovan.ramona.core.Parameter enabledParameter();

    /**
     * A boolean query paired with a ValueParameter handle recurs for lock, recording and frozen
     * state. The interface itself does not say whether the boolean is read from that parameter.
     */
    boolean isLocked();

    com.drarovan.ramona.core.ValueParameter lockParameter();

    boolean isVisible();

    void setVisible(boolean visible);

    boolean isArmed();

    void setArmed(boolean armed);

    boolean isRecording();

    com.drarovan.ramona.core.ValueParameter recordParameter();

    String getColor();

    void setColor(String color);

    /**
     * Each add*Listener here takes a ValueListener3 and has a matching remove*Listener with the
     * same signature. Unregister a listener through the pair it was registered with.
     */
    void addNameListener(ValueListener3 listener);

    void removeNameListener(ValueListener3 listener);

    String getLabel();

    void setLabel(String label);

    String getNote();

    void setNote(String note);

    void addLabelListener(ValueListener3 listener);

    void removeLabelListener(ValueListener3 listener);

    boolean isSelected();

    Marker getMarker();

    ValueHolder4 getHolder();

    Envelope getEnvelope();

    Automation getAutomation();

    void setAutomation(Automation automation);

    com.drarovan.ramona.core.GroupParameter getGroupParameter();

    double getAmount();

    void addAmountListener(ValueListener3 listener);

    void removeAmountListener(ValueListener3 listener);

    com.drarovan.ramona.core.LongParameter getLongParameter();

    com.drarovan.ramona.core.GroupParameter getGroup();

    com.drarovan.ramona.core.ValueParameter getIntParameter();

    boolean isActive();

    com.drarovan.ramona.core.ValueParameter getStartParameter();

    com.drarovan.ramona.core.ValueParameter getEndParameter();

    /**
     * getTags, getReferences, getChildren and the item-list methods use raw Set and List types, so
     * element types are unchecked by the compiler and callers must cast on read.
     */
    Set getTags();

    void addTagListener(ValueListener3 listener);

    void removeTagListener(ValueListener3 listener);

    com.drarovan.ramona.core.ValueParameter getOffsetParameter();

    com.drarovan.ramona.core.ValueParameter getLengthParameter();

    Modulation getModulation();

    com.drarovan.ramona.core.SettingWrapper getSettingWrapper();

    Modulation getSecondaryModulation();

    boolean isFrozen();

    com.drarovan.ramona.core.ValueParameter getFrozenParameter();

    void addFrozenListener(ValueListener3 listener);

    void removeFrozenListener(ValueListener3 listener);

    com.drarovan.ramona.core.ValueParameter getFadeInParameter();

    com.drarovan.ramona.core.ValueParameter getFadeOutParameter();

    com.drarovan.ramona.core.ValueParameter getReverseParameter();

    /**
     * Port, DropRegion, TestHooks, Groove and ChangeSet are not imported, so Java resolves them to
     * types in this same iface package.
     */
    Port getInputPort();

    Port getOutputPort();

    Port getSideChainPort();

    Port getMonitorPort();

    com.drarovan.ramona.core.ValueParameter getPhaseParameter();

    Stretch getStretch();

    com.drarovan.ramona.core.ValueParameter getWarpParameter();

    Content getContent();

    Warp getWarp();

    Lanes getLanes();

    Groups getGroups();

    Routing getRouting();

    Header getHeader();

    DropRegion getDropRegion();

    com.drarovan.ramona.core.ReferenceParameter getReferenceParameter();

    List getReferences();

    com.drarovan.ramona.core.Linkage getLinkage();

    Slot getSlot();

    List getChildren();

    Document2 getDocument();

    com.drarovan.ramona.core.Parameter getSourceParameter();

    com.drarovan.ramona.core.ValueParameter getSourceValue();

    com.drarovan.ramona.core.Parameter getTargetParameter();

    com.drarovan.ramona.core.ValueParameter getStateParameter();

    com.drarovan.ramona.core.ValueParameter getModeParameter();

    int getIndex();

    /**
     * getSettingA to getSettingG all return SettingWrapper and are interleaved with the send and
     * mixer accessors. Member order in an interface has no effect, so regrouping them changes
     * nothing for implementers.
     */
    com.drarovan.ramona.core.SettingWrapper getSettingA();

    SendList getSends();

    com.drarovan.ramona.core.SettingWrapper getSettingB();

    com.drarovan.ramona.core.SettingWrapper getSettingC();

    Mixer getMixer();

    com.drarovan.ramona.core.SettingWrapper getSettingD();

    Send getSendA();

    com.drarovan.ramona.core.SettingWrapper getSettingE();

    Send getSendB();

    com.drarovan.ramona.core.SettingWrapper getSettingF();

    com.drarovan.ramona.core.GroupParameter getGroupB();

    com.drarovan.ramona.core.SettingWrapper getSettingG();

    AudioClipItem getAudioClipItem();

    TestHooks getTestHooks();

    Tempo getTempo();

    Scale getScale();

    Groove getGroove();

    com.drarovan.ramona.core.Clock getClock();

    float getFloatValue();

    void addValueListener(ValueListener3 listener);

    void removeValueListener(ValueListener3 listener);

    Timeline getTimeline();

    com.drarovan.ramona.core.ValueParameter getRequestParameter();

    com.drarovan.ramona.core.ValueParameter getActionParameter();

    void addStateListener(ValueListener3 listener);

    void removeStateListener(ValueListener3 listener);

    com.drarovan.ramona.core.ValueParameter getVisibleParameter();

    com.drarovan.ramona.core.ValueParameter getEnableParameter();

    com.drarovan.ramona.core.LongParameter getOffsetLong();

    /**
     * configure takes eighteen positional arguments, seven of them booleans and two doubles.
     * Swapping two neighbouring flags or values still compiles, so keep every call site and
     * implementation in the same order.
     */
    void configure(List items, String[] names, boolean firstOption, boolean secondOption, Mode mode, boolean thirdOption, ClipStyle clipStyle, boolean fourthOption, Tuning tuning, boolean fifthOption, OpusEncodingProfile encodingProfile, double firstValue, double secondValue, Placement placement, Quality quality, boolean sixthOption, boolean seventhOption, int count);

    void reset();

    void clear();

    void refresh();

    /**
     * The boolean argument's meaning is left to implementations. The list mutators below all
     * exchange raw lists.
     */
    List getItems(boolean flag);

    List getSelection();

    void setItems(List items);

    void validate();

    void removeItems(List items);

    /**
     * The set*Value(double) mutators state no range or unit here. resetAmountValue has exactly the
     * same signature as setAmountValue, so only the implementation distinguishes them.
     */
    void setAmountValue(double value);

    void apply();

    void commit();

    void setItemsChecked(List items, boolean checked);

    void resetAmountValue(double value);

    void flush();

    void sync();

    void addItems(List items);

    void setStartValue(double value);

    void start();

    void stop();

    void replaceItems(List items);

    void setEndValue(double value);

    void update();

    void notifyChanged();

    void setSelection(List items);

    void setGainValue(double value);

    void select();

    void deselect();

    void setRangeItems(List items);

    void setPanValue(double value);

    void clearSelectionItems();

    void clearRange();

    void setItemsWith(List items, List otherItems);

    void setFadeValue(double value);

    void markDirty();

    void reorder();

    void addEvent(NoteEvent event);

    void setItemsAt(double position, List items);

    void clearState();

    void rebuild();

    void relink();

    void close();

    void detach();

    void addObserver(ValueListener3 listener);

    void removeObserver(ValueListener3 listener);

    /**
     * These methods return void and take a CompletionListener, so any result of attaching a
     * ChangeSet or removing everything can only arrive through that callback.
     */
    void attach(ChangeSet changeSet, com.drarovan.base.async.CompletionListener listener);

    void ensureVisible();

    void removeAll(com.drarovan.base.async.CompletionListener listener);

    void setTargetValue(String value);

    void addCompletion(com.drarovan.base.async.CompletionListener listener);

    void removeCompletion(com.drarovan.base.async.CompletionListener listener);

    void setCompletion(com.drarovan.base.async.CompletionListener listener);

    /**
     * The entry group extends the add/remove pattern with hide, show, setAll and clear operations,
     * each taking a single ValueListener3.
     */
    void addEntry(ValueListener3 listener);

    void removeEntry(ValueListener3 listener);

    void hideEntry(ValueListener3 listener);

    void showEntry(ValueListener3 listener);

    void setAllEntries(ValueListener3 listener);

    void clearEntries(ValueListener3 listener);

    /**
     * The Pointer accessors run from firstPointer to fourteenthPointer but are declared out of
     * numeric order and interleaved with resetFirst to resetSeventh and shape. Only the first
     * seven ordinals have a reset method.
     */
    com.drarovan.ramona.core.Pointer firstPointer();

    com.drarovan.ramona.core.Pointer secondPointer();

    void resetFirst();

    com.drarovan.ramona.core.Pointer thirdPointer();

    void resetSecond();

    com.drarovan.ramona.core.Pointer fourthPointer();

    void resetThird();

    com.drarovan.ramona.core.Pointer fifthPointer();

    void resetFourth();

    com.drarovan.ramona.core.Pointer sixthPointer();

    com.drarovan.ramona.core.Pointer seventhPointer();

    com.drarovan.ramona.core.Pointer eighthPointer();

    com.drarovan.ramona.core.Pointer fourteenthPointer();

    void resetFifth();

    com.drarovan.ramona.core.Pointer ninthPointer();

    void resetSixth();

    com.drarovan.ramona.core.Pointer tenthPointer();

    void resetSeventh();

    com.drarovan.ramona.core.Pointer eleventhPointer();

    com.drarovan.ramona.core.Shape shape();

    com.drarovan.ramona.core.Pointer twelfthPointer();

    com.drarovan.ramona.core.Pointer thirteenthPointer();
}
