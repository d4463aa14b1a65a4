/*
 * Gives AIFF metadata its record and schema views for the framework. Every record-style accessor,
 * clone included, funnels into getSelf, which hands this object to the shared EntityCloner's copy
 * and casts the result. Every schema-style accessor funnels into getSettings, which returns the
 * static AIFFMetadataInfo.INSTANCE. Callers of the record side therefore get whatever copy
 * returns, not this reference.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.EntityCloner;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.AIFFMetadataBaseApi;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;

public abstract class AIFFMetadataBase extends MetadataObject implements AIFFMetadataBaseApi
{
   
   protected AIFFMetadataBase()
   {
   }
   
   /**
    * Final with an empty body, so subclasses call it from init but cannot change what it does.
    */
   protected final void onLoaded()
   {
   }
   
   public AIFFMetadata getSelf()
   {
      // this must be an AIFFMetadata, otherwise the cast throws ClassCastException. Each call goes
      // through the cloner again.
      return (AIFFMetadata)EntityCloner.getInstance().copy((AIFFMetadata)this);
   }
   
   public AIFFMetadataInfo getSettings()
   {
      // Same static object for every instance, independent of the loaded values.
      return AIFFMetadataInfo.INSTANCE;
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
      // Answers through getSelf instead of Object.clone, so no CloneNotSupportedException can
      // arise here.
      return getSelf();
   }
}
