/*
 * Holds a named, indexed device parameter that an owner registers and that reports changes to
 * listeners. A name or index change flows from setX through applyX to changeX, which skips
 * unchanged values and either stores at once or queues the store while ObjectUtil.deferringChanges
 * is set. The storeX step calls notifyChange, updates the field, runs the onXChanged hook and
 * fires this instance's ChangeNotifier. Name and index listeners live in two static maps shared by
 * every instance and keyed by the instance, while event listeners sit in a per-instance registry.
 * Subclasses supply setup(), which runs through initialize().
 */
package com.drarovan.flt.document.core.master.device;

import java.util.HashMap;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.flt.document.core.master.ParamOwner;
import com.drarovan.ramona.core.IntegerParameter;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceFactory;
import com.drarovan.ramona.core.StringParameter;
import unnamed.ChangeNotifier;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.EventSource;
import unnamed.ListenerRegistry;
import unnamed.NamedIndexedItem;
import unnamed.ObjectEvent;
import unnamed.ObjectUtil;
import unnamed.ValueListener3;

public abstract class DeviceParam
   extends MetadataHolder
   implements NamedIndexedItem
{

   // fields

   /** name of the parameter */
   protected String name = "";

   /** parent object that currently owns this param (if any). */
   protected ParamOwner owner;

   /** index of this param, kept between 0 and 8 */
   protected byte index = 0;

   // ctors

   protected DeviceParam()
   {
   }

   @SuppressWarnings ( "AssertWithSideEffects" )
   protected final void attachOwner( final ParamOwner newOwner, final int index )
   {
      assert Checks.check( null != newOwner );

      owner = newOwner;
      owner.register( getDescriptor().getOwnerKey(), this );

      this.index = (byte) index;
   }

   @Override
   public void dispose()
   {
      assert Checks.check( !isDisposed() );

      // Listener maps are static and keyed by instance, so disposing must drop this instance's
      // entries; otherwise the maps keep a reference to the disposed param.
      if( nameListeners != null )
         nameListeners.remove( this );
      if( indexListeners != null )
         indexListeners.remove( this );

      super.dispose();
   }

   // overrides

   public DeviceParamDescriptor getDescriptor()
   {
      // Subclasses can override this to supply their own keys for name, index, owner and events.
      return DeviceParamDescriptor.INSTANCE;
   }

   @Override
   public StringParameter createHandle()
   {
      assert isAccessible();

      return new StringParameter( this, getDescriptor().getNameKey() );
   }

   /** Returns the 'editable name' of this Parameter.
    *
    *  @return the name of the Parameter
    */
   @Override
   public String getName()
   {
      assert isAccessible();
      return name;
   }

   /** Set the 'editable name' of this Parameter.
    *
    *  @param name  new name of this Parameter
    */
   public final void setName( final String name )
   {
      assert isAccessible();
      applyName( name );
   }

   protected void applyName( final String name )
   {
      assert isAccessible();
      changeName( name );
   }

   public final void changeName( final String name )
   {
      assert Checks.check( null != name );

      // An unchanged name neither notifies nor queues a deferred store.
      if( name.equals( this.name ) )
         return;

      if( ObjectUtil.deferringChanges )
      {
         // While changes are deferred, the store is queued under the name key and this.name keeps
         // its old value until the queued lambda runs.
         ObjectUtil.deferChange( this, getDescriptor().getNameKey(), () -> storeName( name ) );
      }
      else
         storeName( name );
   }

   protected void storeName( final String name )
   {
      assert isAccessible();
      assert Checks.check( null != name );

      // Checked again because a deferred store may run after another change has already set the
      // same name.
      if( !name.equals( this.name ) )
      {
         // notifyChange runs before the field is updated, while the old name is still readable.
         // Listeners then get the handle, the new name and the old name, in that order.
         notifyChange( getDescriptor().getNameKey(), this, name );
         final String oldName = this.name;
         this.name = name;

         onNameChanged( oldName );
         if( nameListeners != null )
         {
            final ChangeNotifier x = (ChangeNotifier) nameListeners.get( this );
            if( x != null )
               x.fireValueChanged( createHandle(), name, oldName );
         }
      }
   }

   /**
    * Hook for subclasses, called after the field is updated and before name listeners fire.
    */
   protected void onNameChanged( final String originalName )
   {
      assert isAccessible();
   }

   // name listeners

   private static HashMap nameListeners;

   public void addNameListener( final ValueListener3 listener )
   {
      assert Checks.check( null != listener );
      assert isAccessible();

      assert Checks.check( !isDisposed() );

      // The map and the per-instance notifier are both created on demand, so a param with no
      // listeners has no entry.
      if( nameListeners == null )
         nameListeners = new HashMap();

      ChangeNotifier x = (ChangeNotifier) nameListeners.get( this );
      if( x == null )
      {
         x = new ChangeNotifier();
         nameListeners.put( this, x );
      }

      x.addListener( listener );
   }

   /**
    * Removes a listener that [was] added earlier using <code>addNameListener()</code>.
    */
   public void removeNameListener( final ValueListener3 listener )
   {
      assert isAccessible();
      assert Checks.check( nameListeners != null );

      if( nameListeners != null )
      {
         final ChangeNotifier x = (ChangeNotifier) nameListeners.get( this );
         if( x != null )
         {
            x.removeListener( listener );
            // Drops the entry once its last listener is gone, so the map only holds instances that
            // have listeners.
            if( x.getListenerCount() == 0 )
               nameListeners.remove( this );
         }
      }
   }


   /** ---------------------------------------------------- */

   /** Get the current owner of this parameter, or <code>null</code> */
   public ParamOwner getOwner()
   {
      return owner;
   }

   /** ---------------------------------------------------- */

   public IntegerParameter createIndexHandle()
   {
      assert isAccessible();

      return new IntegerParameter( this, getDescriptor().getIndexKey() );
   }

   @Override
   public int getIndex()
   {
      assert isAccessible();
      return index;
   }

   public final void setIndex( final int newIndex )
   {
      assert isAccessible();
      applyIndex( newIndex );
   }

   protected void applyIndex( final int index )
   {
      assert isAccessible();
      assert isAccessible();
      // Clamps to 0..8 before changing: -3 becomes 0, 5 stays 5, 12 becomes 8.
      changeIndex( Math.min( Math.max( index, 0 ), 8 ) );
   }

   public final void changeIndex( final int newIndex )
   {
      // No notification or deferred store happens for an unchanged index.
      if( newIndex == index )
         return;

      if( ObjectUtil.deferringChanges )
      {
         ObjectUtil.deferChange( this, getDescriptor().getIndexKey(), () -> storeIndex( newIndex ) );
      }
      else
         storeIndex( newIndex );
   }


   protected void storeIndex( final int newIndex )
   {
      // These bounds hold because applyIndex clamps. A direct changeIndex caller must pass 0..8
      // itself.
      assert Checks.check( newIndex >= 0 );
      assert Checks.check( newIndex <= 8 );
      assert isAccessible();

      if( newIndex != this.index )
      {
         notifyChange( getDescriptor().getIndexKey(), this, newIndex );
         final byte oldIndex = this.index;
         this.index = (byte) newIndex;

         onIndexChanged( oldIndex );
         if( indexListeners != null )
         {
            final ChangeNotifier x = (ChangeNotifier) indexListeners.get( this );
            if( x != null )
               x.fireValueChanged( createIndexHandle(), newIndex, (int) oldIndex );
         }
      }
   }

   protected void onIndexChanged( final int originalIndex )
   {
      assert isAccessible();
   }

   // index listeners

   private static HashMap indexListeners;

   public void addIndexListener( final ValueListener3 listener )
   {
      assert Checks.check( null != listener );
      assert isAccessible();

      assert Checks.check( !isDisposed() );

      if( indexListeners == null )
         indexListeners = new HashMap();

      ChangeNotifier x = (ChangeNotifier) indexListeners.get( this );
      if( x == null )
      {
         x = new ChangeNotifier();
         indexListeners.put( this, x );
      }

      x.addListener( listener );
   }

   /**
    * Removes a listener that [was] added earlier using <code>addIndexListener()</code>.
    */
   public void removeIndexListener( final ValueListener3 listener )
   {
      assert isAccessible();
      assert Checks.check( indexListeners != null );

      if( indexListeners != null )
      {
         final ChangeNotifier x = (ChangeNotifier) indexListeners.get( this );
         if( x != null )
         {
            x.removeListener( listener );
            if( x.getListenerCount() == 0 )
               indexListeners.remove( this );
         }
      }
   }


   // object/parameter events

   /**
    * SUBCLASSES: call this method whenever something has changed in here.
    */
   protected void fireChanged()
   {
      // Wraps this param as the event source; dispatchEvent delivers it.
      dispatchEvent( new ObjectEvent( (EventSource) this ) );
   }

   /**
    * send an event to any registered listeners and also report it as a change
    */
   protected void dispatchEvent( final ObjectEvent event )
   {
      // Registered listeners get the event first. It is then reported as a change under the
      // descriptor's event key, with the event as the value.
      if( eventListeners != null )
         eventListeners.fireEvent( event );

      notifyChange( getDescriptor().getEventKey(), this, event ); // just take the event as the subject/arg
   }

   protected ListenerRegistry eventListeners;

   public void addEventListener( final ValueListener3 listener )
   {
      assert Checks.check( null != listener );
      // The registry is created on the first add.
      if( eventListeners == null )
         eventListeners = new ListenerRegistry();

      eventListeners.addListener( listener );
   }

   public void removeEventListener( final ValueListener3 listener )
   {
      assert Checks.check( null != listener );
      eventListeners.removeListener( listener );
   }

   /**
    * Runs the subclass setup.
    */
   public final void initialize()
   {
      assert isAccessible();
      setup();
   }

   protected abstract void setup();

   @Override
   public MetadataHolder getCopyRef()
   {
      return getReference();
   }

   @Override
   public ContextAccess getContextKey()
   {
      return getDescriptor();
   }

   @Override
   public MetadataTarget getBaseRef()
   {
      return getReference();
   }

   @Override
   public ContextAccessor getContextOwner()
   {
      return getDescriptor();
   }

   public ParamReference getReference()
   {
      // Passes this instance to the reference factory; clone, getCopyRef and getBaseRef all return
      // this same kind of reference rather than a copy.
      return (ParamReference) ReferenceFactory.getInstance().createReference( (ParamReference) this );
   }

   @Override
   public Object clone()
   {
      return getReference();
   }

   @Override
   public com.drarovan.flt.document.core.iface.IParamOwner getOwnerIface()
   {
      return getOwner();
   }
}
