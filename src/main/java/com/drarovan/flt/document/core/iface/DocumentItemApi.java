/*
 * Declares what a document item offers on top of DocumentTrack. There are boolean states (enabled,
 * active, selected, visible, locked, armed, soloed), each with a factory for a value object; most
 * of them also have a getter, and the first four have add/remove listener pairs. Integer
 * properties (current and target index, priority, rank) are reached through listeners and, for
 * some, getters. Entry points cover gestures, value and index events, refresh, layout and rebuild,
 * and getters expose the item's links into the model. Listeners are added and removed in pairs
 * that take the same listener type.
 */
package com.drarovan.flt.document.core.iface;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.MasterInfo;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ScopeValue;

import unnamed.ChildInfo;
import unnamed.CoreRef;
import unnamed.GestureData;
import unnamed.NodeBase;
import unnamed.ObjectInfo;
import unnamed.ObjectRef;
import unnamed.ParentNode;
import unnamed.ValueData;
import unnamed.ValueInfo;
import unnamed.ValueListener3;
import unnamed.WrappedNode;

/**
 * A document item (a track-like element of the project: it can be enabled, active, selected, visible, locked, armed,
 * soloed and bypassed, has indices, a priority and a rank, and takes gestures and events), with its accessors under
 * the names the levels of the model class hierarchy give them (every
 * {@link com.drarovan.flt.document.core.master.DocumentItemBase} has them).
 */
public interface DocumentItemApi extends DocumentTrack {

   BooleanValue newEnabledValue();

   boolean isEnabled();

   /**
    * Enabled is the only state this interface can set directly; the other states can only be read
    * or listened to here.
    */
   void writeEnabled(boolean enabled);

   void addEnabledListener(ValueListener3<BooleanValue> listener);

   void removeEnabledListener(ValueListener3<BooleanValue> listener);

   BooleanValue newActiveValue();

   boolean isActive();

   void addActiveListener(ValueListener3<BooleanValue> listener);

   void removeActiveListener(ValueListener3<BooleanValue> listener);

   BooleanValue newSelectedValue();

   boolean isSelected();

   void addSelectedListener(ValueListener3<BooleanValue> listener);

   void removeSelectedListener(ValueListener3<BooleanValue> listener);

   BooleanValue newVisibleValue();

   boolean isVisible();

   void addVisibleListener(ValueListener3<BooleanValue> listener);

   void removeVisibleListener(ValueListener3<BooleanValue> listener);

   BooleanValue newLockedValue();

   BooleanValue newArmedValue();

   BooleanValue newSoloedValueRef();

   boolean isSoloed();

   /**
    * The target index can be listened to, but unlike the current index it has no getter here.
    */
   int getCurrentIndex();

   void addCurrentIndexListener(ValueListener3<IntegerParameter> listener);

   void removeCurrentIndexListener(ValueListener3<IntegerParameter> listener);

   void addTargetIndexListener(ValueListener3<IntegerParameter> listener);

   void removeTargetIndexListener(ValueListener3<IntegerParameter> listener);

   int getPriority();

   void addPriorityListener(ValueListener3<IntegerParameter> listener);

   void removePriorityListener(ValueListener3<IntegerParameter> listener);

   int getRank();

   void addRankListener(ValueListener3<IntegerParameter> valueListener);

   void removeRankListener(ValueListener3<IntegerParameter> valueListener);

   void indicesChanged(int[] ids, int count);

   void refresh();

   ObjectValue newPriorityValueRef();

   void commit();

   /**
    * gestureEvent and gesture both take GestureData; gestureEvent also carries whether the gesture
    * is being performed and an extra int.
    */
   void gestureEvent(GestureData gestureData, boolean isPerforming, int xx);

   ObjectValue newRankRef();

   void reset();

   void addStateListener(ValueListener3<WrappedNode> listener);

   void removeStateListener(ValueListener3<WrappedNode> listener);

   void updateLayout();

   void rebuild();

   /**
    * The method returns nothing, so its outcome reaches the caller only through the
    * CompletionListener.
    */
   void notifyAsync(CompletionListener listener);

   void valueEvent(boolean state, GestureData gesture, ValueData value);

   void addActionListener(ValueListener3<WrappedNode> listener);

   void removeActionListener(ValueListener3<WrappedNode> listener);

   void indexedFlagsChanged(int[] ids, int count, boolean value);

   ObjectValue newIndicesRef();

   void indexChanged(int index, boolean flag);

   ObjectValue newFlagRef();

   void gesture(GestureData gestureData);

   /**
    * From here to the end, the getters return the item's links into the model classes, and none of
    * them takes an argument.
    */
   ScopeValue getScopeHandle();

   ParentNode getParentNode();

   MasterInfo getMasterInfo();

   com.drarovan.flt.document.core.master.DocumentElement getDocumentElement();

   ValueInfo getValueInfo();

   CoreRef getCoreRef();

   NodeBase getNodeBase();

   ObjectInfo getObjectInfo();

   ObjectRef getObjectRef();

   ChildInfo getChildInfo();
}
