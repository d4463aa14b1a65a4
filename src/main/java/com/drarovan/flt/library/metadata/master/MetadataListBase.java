/*
 * Abstract base for metadata lists that maps the framework's record and schema views onto two
 * hooks. Record-side views, clone included, return the abstract getEntry that subclasses must
 * supply, and schema-side views return getListInfo. Indexed access goes through getItemAt, which
 * casts the inherited item to MetadataListItem.
 */
package com.drarovan.flt.library.metadata.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.MetadataListBaseApi;

public abstract class MetadataListBase extends EntityList implements MetadataListBaseApi
{
   
   protected MetadataListBase()
   {
   }
   
   /**
    * Final and empty, so subclasses cannot hook initialisation here.
    */
   protected final void onInit()
   {
   }
   
   public abstract MetadataList getEntry();
   
   // Not available on the abstract list base.
   public MetadataListInfo getListInfo()
   {
      // Because asSchema, getMeta, getKeys, getLabels and asInfo all call this, each of them
      // throws IllegalStateException unless a subclass overrides getListInfo.
      throw new IllegalStateException();
   }
   
   @Override
   public List getItems()
   {
      // Hands back the inherited list unchanged.
      return super.getItems();
   }
   
   public MetadataListItem getItemAt(int index)
   {
      // The stored item must be a MetadataListItem, otherwise ClassCastException.
      return (MetadataListItem)super.getItem(index);
   }
   
   @Override
   public ContextAccess asSchema()
   {
      return getListInfo();
   }
   
   @Override
   public MetadataTarget asRecord()
   {
      return getEntry();
   }
   
   @Override
   public ListItem getItem(int index)
   {
      // Both indexed entry points share the single cast in getItemAt.
      return getItemAt(index);
   }
   
   @Override
   public EntityListInfo getMeta()
   {
      return getListInfo();
   }
   
   @Override
   public EntityList getChildren()
   {
      return getEntry();
   }
   
   @Override
   public MetadataAccessorInfo getKeys()
   {
      return getListInfo();
   }
   
   @Override
   public MetadataAccessor getCount()
   {
      return getEntry();
   }
   
   @Override
   public MetadataEntityInfo getLabels()
   {
      return getListInfo();
   }
   
   @Override
   public MetadataEntity getValues()
   {
      return getEntry();
   }
   
   @Override
   public MetadataHolder asEntity()
   {
      return getEntry();
   }
   
   @Override
   public ContextAccessor asInfo()
   {
      return getListInfo();
   }
   
   @Override
   public Object clone()
   {
      // clone answers with getEntry's result, so it inherits the subclass's choice of object.
      return getEntry();
   }
}
