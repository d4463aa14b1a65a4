/*
 * Holds a preset location's name, kind, description and size, set together by the final init and
 * read back by plain getters. Record-side views, clone included, answer with resolve, which passes
 * this object to the shared EntityCloner. Schema-side views answer with the static
 * PresetLocationInfo.INSTANCE.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.EntityCloner;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.PresetLocationBaseApi;
import unnamed.PresetLocationKind;

public abstract class PresetLocationBase extends MetadataHolder implements PresetLocationBaseApi
{
   /**
    * Defaults apply until init runs: empty strings, FILE kind and size 0.
    */
   protected String name = "";
   protected PresetLocationKind kind = PresetLocationKind.FILE;
   protected String description = "";
   protected long size = 0L;
   
   protected PresetLocationBase()
   {
   }
   
   protected final void init(String newName, PresetLocationKind newKind, String newDescription, long newSize)
   {
      // All four values are stored without checks, so null strings or a null kind replace the
      // defaults as given, and a negative size is kept.
      name = newName;
      kind = newKind;
      description = newDescription;
      size = newSize;
   }
   
   // Returns a copy made by the shared cloner.
   public PresetLocation resolve()
   {
      // this must be a PresetLocation, or the cast throws ClassCastException.
      return (PresetLocation)EntityCloner.getInstance().copy((PresetLocation)this);
   }
   
   public PresetLocationInfo getLocationInfo()
   {
      // One shared schema object, independent of this instance's values.
      return PresetLocationInfo.INSTANCE;
   }
   
   public String getName()
   {
      return name;
   }
   
   public PresetLocationKind getKind()
   {
      return kind;
   }
   
   public String getDescription()
   {
      return description;
   }
   
   public long getSize()
   {
      return size;
   }
   
   @Override
   public MetadataHolder asEntity()
   {
      return resolve();
   }
   
   @Override
   public ContextAccess asSchema()
   {
      return getLocationInfo();
   }
   
   @Override
   public MetadataTarget asRecord()
   {
      return resolve();
   }
   
   @Override
   public ContextAccessor asInfo()
   {
      return getLocationInfo();
   }
   
   @Override
   public Object clone()
   {
      // Answers through resolve rather than Object.clone, so no CloneNotSupportedException arises.
      return resolve();
   }
}
