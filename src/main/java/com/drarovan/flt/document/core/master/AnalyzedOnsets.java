/*
 * Describes the analyzed_onsets_data data class, id 5602, whose records are MaxSegmentTree objects
 * with three strongly referenced DoubleArraysClass fields: onset_times (16640), onset_intensities
 * (16641) and onset_intensities_tree (17053). Generic reads and writes arrive through getObject
 * and setObjectDirect. They are cast to MaxSegmentTree and dispatched by field id in getChildField
 * and setChildField, with other ids handed to the superclass. Field descriptors are created on
 * first access and cached in static fields.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.DataObjectClass;
import unnamed.ReferenceStrength;
import unnamed.FileItemParameter;

public class AnalyzedOnsets extends DataObjectClass {
   /**
    * Created first in the static block; every field descriptor passes it as the owning class, so
    * no descriptor should be built before it exists.
    */
   public static final AnalyzedOnsets INSTANCE;
   private static FileItemParameter onsetTimesField;
   private static FileItemParameter onsetIntensitiesField;
   private static FileItemParameter onsetIntensitiesTreeField;

   private AnalyzedOnsets() {
      super("analyzed_onsets_data", 5602);
   }

   @Override
   public void initialize() {
      this.setSuperClass(DataObjectClass.INSTANCE);
   }

   /**
    * Appends the superclass fields first, then onset_times, onset_intensities and
    * onset_intensities_tree in that order.
    */
   @Override
   protected void collectFields(final List list) {
      super.collectFields(list);
      this.addField(this.onsetTimes(), list);
      this.addField(this.onsetIntensities(), list);
      this.addField(this.onsetIntensitiesTree(), list);
   }

   @Override
   public void completeSetup() {
      super.completeSetup();
   }

   /**
    * Records of this class are MaxSegmentTree objects, created by newInstance through
    * createRecord.
    */
   @Override
   public Class getInstanceClass() {
      return MaxSegmentTree.class;
   }

   protected MaxSegmentTree createRecord() {
      return new MaxSegmentTree();
   }

   @Override
   public boolean isAbstract() {
      return false;
   }

   @Override
   public boolean isDataClass() {
      return true;
   }

   /**
    * Built on the first call and reused afterwards; id 16640 must match the case in setChildField
    * and getChildField, or reads and writes for this field fall through to the superclass.
    */
   public FileItemParameter onsetTimes() {
      if (AnalyzedOnsets.onsetTimesField == null) {
         AnalyzedOnsets.onsetTimesField = new FileItemParameter("onset_times", 16640, AnalyzedOnsets.INSTANCE, DoubleArraysClass.INSTANCE, ReferenceStrength.STRONG, "onset_times", false, 264);
      }

      assert Checks.verify(AnalyzedOnsets.onsetTimesField != null);

      return AnalyzedOnsets.onsetTimesField;
   }

   public FileItemParameter onsetIntensities() {
      if (AnalyzedOnsets.onsetIntensitiesField == null) {
         AnalyzedOnsets.onsetIntensitiesField = new FileItemParameter("onset_intensities", 16641, AnalyzedOnsets.INSTANCE, DoubleArraysClass.INSTANCE, ReferenceStrength.STRONG, "onset_intensities", false, 264);
      }

      assert Checks.verify(AnalyzedOnsets.onsetIntensitiesField != null);

      return AnalyzedOnsets.onsetIntensitiesField;
   }

   public FileItemParameter onsetIntensitiesTree() {
      if (AnalyzedOnsets.onsetIntensitiesTreeField == null) {
         AnalyzedOnsets.onsetIntensitiesTreeField = new FileItemParameter("onset_intensities_tree", 17053, AnalyzedOnsets.INSTANCE, DoubleArraysClass.INSTANCE, ReferenceStrength.STRONG, "onset_intensities_tree", false, 264);
      }

      assert Checks.verify(AnalyzedOnsets.onsetIntensitiesTreeField != null);

      return AnalyzedOnsets.onsetIntensitiesTreeField;
   }

   /**
    * Assigns record members directly; a value of a type other than DoubleArrays throws
    * ClassCastException, while null passes the cast and clears the member.
    */
   protected void setChildField(final MaxSegmentTree object, final int id, final MetadataHolder value) {
      assert Checks.verify(object != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 16640: {
            object.onsetTimes = (DoubleArrays)value;
            break;
         }

         case 16641: {
            object.onsetIntensities = (DoubleArrays)value;
            break;
         }

         case 17053: {
            object.onsetIntensitiesTree = (DoubleArrays)value;
            break;
         }

         // Calls the superclass version, not this class's override, so unknown ids do not re-enter
         // setChildField.
         default: {
            super.setObjectDirect(object, id, value);
            break;
         }
      }
   }

   public MetadataHolder getChildField(final MaxSegmentTree record, final int id) {
      assert Checks.verify(record != null);

      assert Checks.verify(id != 0);

      switch (id) {
         case 16640: {
            return record.getOnsetTimes();
         }

         case 16641: {
            return record.getOnsetIntensities();
         }

         case 17053: {
            return record.getOnsetIntensitiesTree();
         }

         default: {
            return super.getObject(record, id);
         }
      }
   }

   /**
    * The target must be a MaxSegmentTree; any other target fails the cast before the id is looked
    * at.
    */
   @Override
   protected void setObjectDirect(final MetadataTarget metadataTarget, final int id, final MetadataHolder metadataHolder) {
      this.setChildField((MaxSegmentTree)metadataTarget, id, metadataHolder);
   }

   @Override
   public MetadataHolder getObject(final MetadataTarget metadataTarget, final int id) {
      return this.getChildField((MaxSegmentTree)metadataTarget, id);
   }

   @Override
   protected MetadataHolder newInstance() {
      return this.createRecord();
   }

   static {
      INSTANCE = new AnalyzedOnsets();
      AnalyzedOnsets.onsetTimesField = null;
      AnalyzedOnsets.onsetIntensitiesField = null;
      AnalyzedOnsets.onsetIntensitiesTreeField = null;
   }
}
