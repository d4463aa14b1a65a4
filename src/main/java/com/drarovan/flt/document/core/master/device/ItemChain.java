/*
 * Manages an ordered chain of NestedChainSend items on top of ChainList and links each item to the
 * chain's track, slot and context. Structural edits pass through attach, remove and clear
 * overrides that keep cross-cell links, chain-view selections and the Splitter component in step.
 * Removal and deletion of several items run as a batched Operation on the OperationQueue. Layer
 * features (value copy, paste, and modulation count, copy and clear) all start from getOtherItems,
 * which maps a context in one item to its counterpart in each sibling through a
 * DestinationResolver. A pending-flag mechanism dims the mixer channels of unselected items
 * whenever any item's channel is selected.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import com.drarovan.flt.document.core.iface.ILayerLinked;
import com.drarovan.flt.document.core.master.BatchRunner;
import com.drarovan.flt.document.core.master.LayerComponent;
import com.drarovan.ramona.core.ActionTarget;
import com.drarovan.ramona.core.ClipboardData;
import com.drarovan.ramona.core.DocNode;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Msg;
import unnamed.AssertUtil;
import unnamed.ChainEntries;
import unnamed.ChainEntry;
import unnamed.ChainView;
import unnamed.ChangeEvent;
import unnamed.DestinationResolver;
import unnamed.IChainDevice;
import unnamed.LookupContext;
import unnamed.ModContext;
import unnamed.ModSlotRef;
import unnamed.ModulationSet;
import unnamed.ObjectContext;
import unnamed.ObjectUtil;
import unnamed.Operation;
import unnamed.OperationQueue;
import unnamed.ValueAccessor;

public abstract class ItemChain
   extends ChainList
   implements IChainDevice
{
   // ctor(s)

   protected ItemChain()
   {
   }

   protected final void refreshAll()
   {
      // Runs ChainList's bulk update before this chain's own refresh, so refresh sees the updated
      // items.
      super.updateAll();
      refresh();
   }

   @Override
   public void collectItems( final List out )
   {
      out.addAll( getItems() );
   }

   public boolean allowsChildren()
   {
      return true;
   }

   @Override
   public void onActivate()
   {
      activateChildren();
   }

   @SuppressWarnings ( "unchecked" )
   public ChangeEvent getTrackLayer()
   {
      return (ChangeEvent) getComponent( ChangeEvent.class );
   }

   @Override
   public void insertItem( final NestedChainSend item, final int position )
   {
      // Wraps the base insert in an update bracket so listeners see one change, not several.
      beginUpdate();
      super.insertItem( item, position );
      endUpdate();
   }

   @Override  // special "add"
   public void attachItem( final NestedChainSend item, final int index )
   {
      assert AssertUtil.check( !ObjectUtil.isEditing( this ) || isWritable() );
      assert AssertUtil.check( !ObjectUtil.isReadOnly( (DocNode) this ) || !isWritable() );

      // Take care of the splitter...
      if( getItemCount() == 0 )
      {
         final Splitter splitter = (Splitter) getComponent( Splitter.class );
         if( splitter != null )
            splitter.update();
      }

      // The item takes the chain's track, slot and context before ChainList adds it, so it is
      // fully linked once it is in the list.
      item.setTrack( getTrack() );
      item.setSlot( getSlot() );
      item.setContext( getContext() );

      // ChainList method:
      super.attachItem( item, index );

      // Queues the dimming refresh; repeated attaches within one cycle share one pending refresh.
      scheduleRefresh();  // returns immediately
      notifyStructureChanged();
   }

   @Override
   @SuppressWarnings ( "unchecked" )
   protected void attachItemAndNotify( final NestedChainSend item, final int index, final boolean notify )
   {
      assert AssertUtil.check( !ObjectUtil.isEditing( this ) || isWritable() );
      assert AssertUtil.check( !ObjectUtil.isReadOnly( (DocNode) this ) || !isWritable() );

      // With notify set, the item's cross-cell links are detached and the item is put into every
      // chain view's selection. onItemRemoved runs in either case and revalidates those
      // selections.
      if( notify )
         CrossCellLinks.detach( item );
      onItemRemoved( item );

      if( notify )
      {
         for( final ChainView x : (Collection<ChainView>) chainViews.values() )
            x.getSelection().include( item );
      }

      // ChainList method:
      super.attachItemAndNotify( item, index, notify );

      // When the chain ends up empty, the Splitter is updated to match.
      if( getItemCount() == 0 )
      {
         final Splitter splitter = (Splitter) getComponent( Splitter.class );
         if( splitter != null )
            splitter.update();
      }


      scheduleRefresh();  // returns immediately
      notifyStructureChanged();
   }

   @Override
   @SuppressWarnings ( "unchecked" )
   protected void clearItems()
   {
      // Each item's cross-cell links are detached while the items are still listed, before the
      // base class clears them.
      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
         CrossCellLinks.detach( item );
      super.clearItems();
   }

   @Override
   @SuppressWarnings ( "unchecked" )
   protected void onItemRemoved( final NestedChainSend item )
   {
      assert AssertUtil.check( !ObjectUtil.isEditing( this ) || isWritable() );
      super.onItemRemoved( item );

      // After a removal, each chain view revalidates its selection against the changed item list.
      for( final ChainView x : (Collection<ChainView>) chainViews.values() )
         x.getSelection().validate();
   }

   @Override
   public boolean canRemove( final NestedChainSend thisItem )
   {
      return true;
   }

   @Override
   public void addItemFlagged( final NestedChainSend item, final boolean flag )
   {
      addItem( item, flag );
   }

   @SuppressWarnings ( "unchecked" )
   public NestedChainSend findItem( final MetadataTarget targetKey )
   {
      // Linear search that returns the first item the target key matches, or null when none match.
      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
      {
         if( targetKey.matches( item ) )
            return item;
      }
      return null;
   }

   public void removeItems( final List items )
   {
      runBatchedOp( items, false );
   }

   public void deleteItems( final List items )
   {
      runBatchedOp( items, true );
   }

   private void runBatchedOp( final List items, final boolean deleteTemplate )
   {
      // Batched operations are only started from the operation queue's thread.
      OperationQueue.checkThread();

      if( items.isEmpty() )
         return;

      // The lambda uses a copy, so later changes to the caller's list do not affect the queued
      // operation.
      final ArrayList itemsCopy = new ArrayList( items );
      BatchRunner.run( items, () -> performOp( itemsCopy, deleteTemplate ) );
   }

   @SuppressWarnings ( "unchecked" )
   private void performOp( final List itemsCopy, final boolean deleteTemplate )
   {
      // make sure that the context still is the same as the operation was created from
      for( final NestedChainSend item : (List<NestedChainSend>) itemsCopy )
      {
         // If any item has moved to another chain since the batch was queued, the whole operation
         // is dropped rather than applied in part.
         if( item.getChainList() != this )
            return;
      }

      final Operation op = createOperation( itemsCopy );

      assert AssertUtil.check( op != null );
      if( op != null )
      {
         OperationQueue.execute( op );

         // For a delete, the items are purged only after the operation has executed; a plain
         // remove leaves them intact.
         if( deleteTemplate )
            purgeItems( itemsCopy );
      }
   }

   /**
    * subclasses: create an operation for a batch-op on a group of nested devices
    */
   protected abstract Operation createOperation( final List items );

   // list/map override stuff

   @Override
   public void onItemAdded( final NestedChainSend item )
   {
      // Selection and focus move to the new item only while a message is current for this node.
      if( Msg.current( (DocNode) this ) != null )
      {
         final ChainView xlayer = getChainView();
         xlayer.getSelection().select( item );
         xlayer.setFocused( true );
      }
   }

   @Override
   public void onItemDeleted( final NestedChainSend item )
   {
      final ChainView xlayer = getChainView();
      xlayer.getSelection().select( item );
      xlayer.setFocused( false );
   }

   @SuppressWarnings ( "unchecked" )
   public void forEachItem( final Consumer consumer, final boolean nestedOnly )
   {
      // With nestedOnly set, every item is visited; otherwise only active items are. Each visited
      // item is passed to the consumer before its own devices.
      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
      {
         if( nestedOnly || item.isActive() )
         {

            consumer.accept( item );
            item.forEachDevice( consumer, false, false, nestedOnly );
         }

      }
   }

   @SuppressWarnings ( "unchecked" )
   public void forEachItemDeep( final Consumer consumer )
   {
      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
      {
         consumer.accept( item );
         item.forEachDeviceDeep( consumer );
      }
   }

   public List getItemList( final boolean groupsOnly )
   {
      // One slot beyond the item count is reserved; the walk is shallow, so each item adds one
      // entry.
      final ArrayList result = new ArrayList( getItemCount() + 1 );
      forEachItemFlat( (Consumer<ChainEntry>) result::add, groupsOnly, false );
      return result;
   }

   @SuppressWarnings ( "unchecked" )
   public void forEachItemFlat( final Consumer consumer,
                                final boolean groupsOnly,
                                final boolean deep )
   {
      for( final NestedChainSend cellContainer : (List<NestedChainSend>) getItems() )
      {
         // groupsOnly keeps only active items. For example, with items A (active) and B
         // (inactive), groupsOnly yields A only and false yields both.
         if( cellContainer.isActive() || !groupsOnly )
         {
            consumer.accept( ChainEntries.of( cellContainer ) );
            if( deep )
               cellContainer.forEachDeviceFlat( consumer, false, groupsOnly, true );
         }
      }
   }

   // Modulation Support

   @Override
   public int countItems( final ModContext targetContext )
   {
      final List others = getOtherItems( (LookupContext) (ObjectContext) targetContext );
      return others.size();
   }

   @Override
   public int countTargets( final ClipboardData data )
   {
      // Returns 0 unless the clipboard source is both a LookupContext and an ILayerLinked;
      // otherwise it counts the resolved sibling counterparts.
      if( data.getSource() instanceof LookupContext )
      {
         final LookupContext otherItem = (LookupContext) data.getSource();

         if( otherItem instanceof ILayerLinked )
         {
            final List others = getOtherItems( otherItem );
            return others.size();
         }
      }
      return 0;
   }

   @Override
   public void copyValueToLayers( final ModContext targetContext )
   {
      assert AssertUtil.check( null != targetContext );

      // assumes that the context is a child of us....
      final ObjectContext source = (ObjectContext) targetContext;

      // verify source is a device in this chain
      final NestedChainSend sourceDevice = findItem( (MetadataTarget) source );
      // A context that belongs to no item of this chain is ignored.
      if( sourceDevice == null )
         return;

      final List others = getOtherItems( (LookupContext) source );

      // nothing to do
      if( others.isEmpty() )
         return;

      // paste into each the "other" mixers...
      beginAction( "Copy Value to Layers", new ActionTarget[ 0 ] );

      for( final Object otherItem : others )
      {
         // Counterparts that are not ObjectContext instances are skipped.
         if( otherItem instanceof ObjectContext )
         {
            final ObjectContext target = (ObjectContext) otherItem;
            source.copyValuesTo( target );
         }
      }

      endAction();

   }


   /**
    * Applies a "Paste" to all other (non-involved) Layer Channels.
    *
    * @param data the data to apply.
    */
   @Override
   public void pasteToLayers( final ClipboardData data )
   {
      if( data.getSource() instanceof LookupContext )
      {
         final LookupContext source = (LookupContext) data.getSource();
         final NestedChainSend sourceDevice = findItem( (MetadataTarget) source );
         if( sourceDevice == null )
            return;

         final List others = getOtherItems( source );
         if( others.isEmpty() )
            return;

         // Uses the same action label as copyValueToLayers.
         beginAction( "Copy Value to Layers", new ActionTarget[ 0 ] );
         for( final Object otherItem : others )
         {
            applyPaste( data, (LookupContext) otherItem );
         }
         endAction();
      }

   }

   private static void applyPaste( final ClipboardData data,
                                   final MetadataHolder target )
   {
      final ValueAccessor helper = data.getAccessor();
      // Reads the value from the clipboard's source and writes it to the target through the same
      // accessor.
      helper.set( target, helper.get( data.getSource() ) );
   }

   /**
    * @param context the context of the "source" item.
    * @param src     the modulation source.
    * @return the number of additional layers modulated (beyond this one).
    */
   @Override
   public int countModulation( final ModContext context,
                               final ModSlotRef src )
   {
      // assumes that the context is a child of us....
      final ObjectContext source = (ObjectContext) context;

      assert AssertUtil.check( source != null );

      assert AssertUtil.check( src != null );

      // verify source is a device in this chain
      final NestedChainSend sourceDevice = findItem( (MetadataTarget) source );
      if( sourceDevice == null )
         return 0;

      final List others = getOtherItems( (LookupContext) source );

      // nothing to do
      if( others.isEmpty() )
         return 0;

      // Builds a set from the single given slot, then counts the siblings it can be applied to.
      final ModulationSet bindingSet = ModulationSet.create( source, List.of( (ModSlot) src ) );

      assert AssertUtil.check( bindingSet != null );
      if( bindingSet == null )
         return 0;

      int count = 0;

      for( final Object otherItem : others )
      {
         if( otherItem instanceof ObjectContext )
         {
            final ObjectContext target = (ObjectContext) otherItem;
            if( bindingSet.canApplyTo( target ) )
               ++count;
         }
      }

      return count;
   }

   @Override
   public void copyModulationToLayers( final ModContext context,
                                       final ModSlotRef modSrc )
   {
      // assumes that the context is a child of us....
      final ObjectContext source = (ObjectContext) context;

      assert AssertUtil.check( null != source );

      assert AssertUtil.check( null != modSrc );

      // verify source is a device in this chain
      final NestedChainSend sourceDevice = findItem( (MetadataTarget) source );
      if( sourceDevice == null )
         return;

      final List others = getOtherItems( (LookupContext) source );

      // nothing to do
      if( others.isEmpty() )
         return;

      final ModulationSet modSet = ModulationSet.create( source, List.of( (ModSlot) modSrc ) );

      assert AssertUtil.check( modSet != null );
      if( modSet == null )
         return;

      // paste into each the "other" mixers...
      beginAction( "Copy Modulation to Layers", new ActionTarget[ 0 ] );

      for( final Object otherItem : others )
      {
         if( otherItem instanceof ObjectContext )
         {
            final ObjectContext target = (ObjectContext) otherItem;
            modSet.applyTo( target );
         }
      }

      endAction();
   }

   @SuppressWarnings ( "unchecked" )
   public List getOtherItems( final LookupContext context )
   {
      // An unknown context or a chain of one item gives an empty list.
      final NestedChainSend source = findItem( (MetadataTarget) context );

      if( source != null && getItemCount() > 1 )
      {
         final List result = new ArrayList( getItemCount() - 1 );

         // The resolver maps the source context to its counterpart in each sibling. For example,
         // with three items and the source in the second, up to two counterparts come back, and
         // any sibling without a resolved destination is dropped.
         final DestinationResolver l = DestinationResolver.resolverForContainer( source, context );

         for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
         {
            if( item == source )
               continue;

            final LookupContext otherItem = (LookupContext) l.findDestinationOrNull( item );
            if( otherItem != null )
            {
               result.add( otherItem );
            }
         }
         return result;
      }
      return List.of();
   }


   @Override
   public int countModulatedLayers( final ModContext context, final ModSlotRef sourceKey )
   {
      final ObjectContext sourceObject = (ObjectContext) context;
      final List items = getOtherItems( (LookupContext) sourceObject );
      if( items.isEmpty() )
         return 1;

      // Starts at 1 for the source layer itself, so the result is never below 1.
      int count = 1;
      final ModulatableParam sourceParam = (ModulatableParam) sourceKey.getParam();
      final DestinationResolver l = DestinationResolver.resolverForContextDevice( sourceObject, sourceParam );

      for( final Object o : items )
      {
         if( o instanceof ObjectContext )
         {
            final ObjectContext otherItem = (ObjectContext) o;
            // A sibling counts when it has a slot for the same param, or else when the resolver
            // finds its counterpart param and that param has a slot. For example, with three
            // siblings where one has a direct slot, one a resolved slot and one neither, the
            // result is 3.
            ModSlot m = otherItem.findModSlot( sourceParam );
            if( m != null )
            {
               ++count;
               continue;
            }

            if( l != null )
            {
               final ModulatableParam item = (ModulatableParam) l.findDestinationOrNull( otherItem );
               if( item != null )
               {
                  m = otherItem.findModSlot( item );
                  if( m != null )
                  {
                     ++count;
                  }
               }
            }
         }
      }

      return count;
   }

   @Override
   public void clearModulationInLayers( final ModContext context,
                                        final ModSlotRef dst )
   {
      // assumes that the context is a child of us....
      final ObjectContext source = (ObjectContext) context;

      assert AssertUtil.check( null != source );
      assert AssertUtil.check( null != dst );

      // verify source is a device in this chain
      final NestedChainSend sourceDevice = findItem( (MetadataTarget) source );
      if( sourceDevice == null )
         return;

      final List others = getOtherItems( (LookupContext) source );

      // nothing to do
      if( others.isEmpty() )
         return;


      beginAction( "Clear Modulation in Layers", new ActionTarget[ 0 ] );

      final ModulatableParam modulatableParam = (ModulatableParam) dst.getParam();
      // The given slot is removed from the source param first. Siblings are then cleared either
      // through a slot found by the same param or through the resolved counterpart param.
      modulatableParam.removeModSlot( (ModSlot) dst, true );

      final DestinationResolver l = DestinationResolver.resolverForContextDevice( source, modulatableParam );
      for( final Object o : others )
      {
         if( o instanceof ObjectContext )
         {
            final ObjectContext target = (ObjectContext) o;
            final ModSlot slot = target.findModSlot( modulatableParam );
            if( slot != null )
            {
               modulatableParam.removeModSlot( slot, true );
            }
            else if( l != null )
            {
               final ModulatableParam item = (ModulatableParam) l.findDestinationOrNull( target );
               if( item != null )
               {
                  item.clearModulation( target );
               }
            }

         }
      }

      endAction();
   }


   // misc

   private boolean updatePending;

   /**
    * The flag coalesces requests, so several calls before the deferred run cause a single refresh.
    */
   public void scheduleRefresh()
   {
      if( !updatePending )
      {
         updatePending = true;
         invokeLater( this::refreshSelectionState );
      }
   }

   @SuppressWarnings ( "unchecked" )
   private void refreshSelectionState()
   {
      // First pass: find out whether any item's mixer channel is selected.
      boolean anySelected = false;
      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
      {
         if( item.getMixerChannel().isSelected() )
         {
            anySelected = true;
            break;
         }
      }

      for( final NestedChainSend item : (List<NestedChainSend>) getItems() )
      {
         final MixerChannelDevice mc = item.getMixerChannel();
         // Second pass: when something is selected, every unselected channel is dimmed; when
         // nothing is selected, no channel is dimmed.
         mc.setDimmed( anySelected && !mc.isSelected() );
      }
      updatePending = false;
   }

   @Override
   public void onParentChanged( final MetadataHolder holder )
   {
      super.onParentChanged( holder );
      scheduleRefresh();
   }

   @Override
   protected void onMessage( final Msg msg )
   {
      super.onMessage( msg );

      // Applies a pending refresh at once during message handling instead of waiting for the
      // deferred call.
      if( updatePending )
      {
         refreshSelectionState();
      }
   }

   @Override
   protected void onReset()
   {
      super.onReset();
      // The base reset runs before this chain's own state is reset.
      resetState();
   }

   @Override
   public LayerComponent getLayerRef()
   {
      return getTrackLayer();
   }

}
