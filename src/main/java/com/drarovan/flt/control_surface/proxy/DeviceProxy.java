package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.callback.StringArrayValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.control_surface.values.StringValueProxy;
import com.drarovan.flt.document.core.iface.TrackContext;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Device;
import unnamed.ListenableValue;
import unnamed.PresetSearchSession;

/**
 * A device as a controller extension sees it: its name, whether it has layers (a plug-in with several buses), the
 * sample of a sampler, its presets with their categories and creators, and the displayed values of parameters
 * that the extension names directly. Follows whichever device it stands for (its target) on the document thread.
 */
public class DeviceProxy extends TargetObjectProxy {
   final SettableStringValueProxy mName = new SettableStringValueProxy(this);
   final BooleanValueProxy mHasLayersValue = new BooleanValueProxy(this);
   final StringValueProxy mSampleName = new StringValueProxy(this);
   final PresetSearchSession mPresetSearchSession = new PresetSearchSession();
   private final DeviceProxy$PluginBusCountListener mPluginBusCountListener = new DeviceProxy$PluginBusCountListener(this);
   private final DeviceProxy$SamplerResourceListener mSamplerResourceListener = new DeviceProxy$SamplerResourceListener(this);
   private final List<DeviceProxy$DirectParamterDisplayedValueObserverInfo> mDirectParameterObservers =
      new CopyOnWriteArrayList<>();
   private ListenableValue mBusCount;
   private ListenableValue mSample;

   public DeviceProxy(final ControlSurfaceObject parent, final String id) {
      super(parent, id);
   }

   @Override
   public Class getTargetType() {
      return Device.class;
   }

   @Override
   protected String getAutomaticNotificationPrefix() {
      return "Device";
   }

   @Override
   protected String getName() {
      return mName.getValue();
   }

   @Override
   protected TrackContext getDocumentFromTarget(final Object target) {
      return ((Device) target).getDocument();
   }

   public SettableStringValue name() {
      return mName;
   }

   /** The name of the sample loaded in a sampler device ("" for other devices). */
   public StringValueProxy sampleName() {
      return mSampleName;
   }

   public void addPresetNamesObserver(final StringArrayValueChangedCallback callback) {
      addObserver(new DeviceProxyClosure2(this, getControlSurface(), callback));
   }

   /** Observes the displayed values of the parameters whose ids are then set on the returned observer. */
   public DirectParameterValueDisplayObserver addDirectParameterValueDisplayObserver(final int maxChars,
      final DirectParameterDisplayedValueChangedCallback callback) {
      final DeviceProxy$DirectParamterDisplayedValueObserverInfo info =
         new DeviceProxy$DirectParamterDisplayedValueObserverInfo(this, callback, maxChars);
      mDirectParameterObservers.add(info);
      return info;
   }

   /** Reports the values of the observed parameters (shortened to the observer's length) on the control-surface thread. */
   void queueNotifyDirectParameterInitialDisplayedValues(final DirectParameterDisplayedValueChangedCallback callback,
      final String[] parameterIds, final String[] values) {
      final int maxChars = maxCharsOf(callback);
      queueCallback(() -> {
         for (int i = 0; i < parameterIds.length; ++i) {
            final String value = values[i] != null ? values[i] : "";
            callback.valueChanged(parameterIds[i], value.length() > maxChars ? value.substring(0, maxChars) : value);
         }
      });
   }

   private int maxCharsOf(final DirectParameterDisplayedValueChangedCallback callback) {
      for (final DeviceProxy$DirectParamterDisplayedValueObserverInfo info : mDirectParameterObservers) {
         if (info.mCallback == callback) {
            return info.mMaxChars;
         }
      }
      return Integer.MAX_VALUE;
   }

   @Override
   protected void connectToTarget(final Object target) {
      final Device device = (Device) target;
      mName.setTarget(device.getNameValue());
      mBusCount = device.getPluginBusCountValue();
      if (mBusCount != null) {
         mBusCount.addListener(mPluginBusCountListener);
         mHasLayersValue.set(mBusCount.getValue() instanceof Integer count && count > 1);
      }
      mSample = device.getSampleValue();
      if (mSample != null) {
         mSample.addListener(mSamplerResourceListener);
      }
      mSampleName.setValue(mSample != null && mSample.getValue() instanceof unnamed.Sample sample ? sample.getName() : "");
      mPresetSearchSession.search(device, com.drarovan.flt.app.AppController.getInstance().getLibrarySource().getEntries());
      connectObservers(device);
      refreshDirectParameterObservers();
   }

   @Override
   protected void disconnectFromTarget(final Object target) {
      disconnectObservers(target);
      if (mBusCount != null) {
         mBusCount.removeListener(mPluginBusCountListener);
         mBusCount = null;
      }
      if (mSample != null) {
         mSample.removeListener(mSamplerResourceListener);
         mSample = null;
      }
      mHasLayersValue.set(false);
      mSampleName.setValue("");
      mName.clearTarget();
      mPresetSearchSession.clear();
      refreshDirectParameterObservers();
   }

   /** Observes the same parameter ids of the new target if it has them (else reports empty values, as without one). */
   private void refreshDirectParameterObservers() {
      final Device device = (Device) getTarget();
      for (final DeviceProxy$DirectParamterDisplayedValueObserverInfo info : mDirectParameterObservers) {
         final String[] ids = info.mObservedParameterIds;
         if (ids != null && device != null && Arrays.stream(ids).allMatch(id -> device.getParameter(id) != null)) {
            queueCallback(() -> info.setObservedParameterIds(ids));
         } else if (ids != null) {
            queueNotifyDirectParameterInitialDisplayedValues(info.mCallback, ids, new String[ids.length]);
         }
      }
   }
}
