/*
 * Gives AAC metadata its record and schema views for the framework. All record-style accessors,
 * clone included, return getSelf, which passes this object to the shared EntityCloner's copy and
 * casts the result to AacMetadata. All schema-style accessors return getSettings, the static
 * AacMetadataInfo.INSTANCE. The record side therefore hands out the cloner's result rather than
 * this reference.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.EntityCloner;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.AacMetadataBaseApi;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;

public abstract class AacMetadataBase extends MetadataObject implements AacMetadataBaseApi
{
   
   protected AacMetadataBase()
   {
   }
   
   /**
    * Final and empty: subclasses invoke it from init but cannot override it.
    */
   protected final void onLoaded()
   {
   }
   
   public AacMetadata getSelf()
   {
      // Requires this to be an AacMetadata; any other runtime type throws ClassCastException at
      // the cast.
      return (AacMetadata)EntityCloner.getInstance().copy((AacMetadata)this);
   }
   
   public AacMetadataInfo getSettings()
   {
      // One shared schema object for every AAC instance.
      return AacMetadataInfo.INSTANCE;
   }
   
   @Override
   public ContextAccess asSchema()
   {
      return getSettings();
   }
   
   @Override
   public MetadataTarget asRecord()
   {
      return getSelf();
   }
   
   @Override
   public MetadataSchema getMetadataSchema()
   {
      return getSettings();
   }
   
   @Override
   public MetadataObject getMetadataObject()
   {
      return getSelf();
   }
   
   @Override
   public MediaMetadataInfo getMediaMetadataInfo()
   {
      return getSettings();
   }
   
   @Override
   public MediaMetadata getMediaMetadata()
   {
      return getSelf();
   }
   
   @Override
   public MetadataAccessorInfo getKeys()
   {
      return getSettings();
   }
   
   @Override
   public MetadataAccessor getCount()
   {
      return getSelf();
   }
   
   @Override
   public MetadataEntityInfo getLabels()
   {
      return getSettings();
   }
   
   @Override
   public MetadataEntity getValues()
   {
      return getSelf();
   }
   
   @Override
   public MetadataHolder asEntity()
   {
      return getSelf();
   }
   
   @Override
   public ContextAccessor asInfo()
   {
      return getSettings();
   }
   
   @Override
   public Object clone()
   {
      // Routed through getSelf, not Object.clone, so no CloneNotSupportedException is possible
      // here.
      return getSelf();
   }
}
