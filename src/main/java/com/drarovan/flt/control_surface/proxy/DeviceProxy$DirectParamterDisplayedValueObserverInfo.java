/*
 * Tracks which device parameters an extension wants displayed values for, and reports their
 * starting values through the callback. setObservedParameterIds runs on the control surface
 * thread, makes a sorted copy of the ids and passes it to the document thread through proxy.exec.
 * There, doSetObservedParameterIds removes this object as a listener from the plugin parameters it
 * was observing. It then looks up each id on the proxy's current target device and registers as a
 * displayed-value listener on every plugin parameter it finds. The ids and their starting values
 * are queued as two parallel arrays in the same sorted order.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import unnamed.CollectionUtils;
import unnamed.Device;
import unnamed.Parameter;
import unnamed.PluginParameter;
import unnamed.ValueContext;
import unnamed.ValueListener;

class DeviceProxy$DirectParamterDisplayedValueObserverInfo implements ValueListener, DirectParameterValueDisplayObserver {
   final DirectParameterDisplayedValueChangedCallback mCallback;
   final int mMaxChars;
   /**
    * Sorted ids last applied on the document thread; entry i lines up with entry i of the values
    * sent in the starting notification.
    */
   String[] mObservedParameterIds;
   final DeviceProxy proxy;
   /**
    * Plugin parameters this object is currently registered on as a displayed-value listener;
    * created on the first match, then cleared rather than set to null on each new id set.
    */
   private List mObservedPluginParameters;

   public DeviceProxy$DirectParamterDisplayedValueObserverInfo(DeviceProxy proxy, DirectParameterDisplayedValueChangedCallback callback, int maxChars) {
      super();
      Objects.requireNonNull(proxy);
      this.proxy = proxy;
      this.mCallback = callback;
      this.mMaxChars = maxChars;
   }

   public void eventOccurred(ValueContext context) {
   }

   @Override
   public void setObservedParameterIds(String[] ids) {
      assert proxy.verify(proxy.isControlSurfaceThread());

      final String[] parameterIds;
      if(ids != null && ids.length > 0) {
         // Copying keeps later edits to the caller's array out of the ids used on the document
         // thread, and sorting satisfies the isSortedStrings check there: {"b","a"} becomes
         // {"a","b"}.
         parameterIds = ids.clone();

         Arrays.sort(parameterIds);
      } else {
         // Null or empty input applies an empty id set, which removes all observation and sends
         // empty arrays.
         parameterIds = new String[0];
      }

      proxy.exec(() -> {
         this.doSetObservedParameterIds(parameterIds);
      });
   }

   private void doSetObservedParameterIds(String[] parameterIds) {
      assert proxy.verify(proxy.isDocumentThread());

      assert proxy.verify(parameterIds != null);

      assert proxy.verify(CollectionUtils.isSortedStrings(parameterIds));

      // Listeners are removed first, so each call replaces the previous set instead of adding to
      // it.
      if(mObservedPluginParameters != null) {
         for(PluginParameter observedParameter : (List<PluginParameter>)mObservedPluginParameters) {
            observedParameter.removeDisplayedValueListener(this);
         }

         mObservedPluginParameters.clear();
      }

      assert proxy.verify(mObservedPluginParameters == null || mObservedPluginParameters.isEmpty());

      Device device = (Device)proxy.getTarget();
      String[] values = new String[parameterIds.length];
      // With no target device every id gets an empty string; parameters that are not plugin
      // parameters still report a value but get no listener.
      if(device != null) {
         for(int i = 0; i < parameterIds.length; ++i) {
            Parameter parameter = device.getParameter(parameterIds[i]);
            assert proxy.verify(parameter != null);

            if(parameter != null) {
               if(parameter instanceof PluginParameter) {
                  PluginParameter pluginParameter = (PluginParameter)parameter;
                  if(mObservedPluginParameters == null) {
                     mObservedPluginParameters = new ArrayList(parameterIds.length);
                  }

                  assert proxy.verify(mObservedPluginParameters != null);

                  mObservedPluginParameters.add(pluginParameter);
                  pluginParameter.addDisplayedValueListener(this);
               }

               values[i] = parameter.getDisplayedValue();
            } else {
               values[i] = "";
            }
         }
      } else {
         for(int i = 0; i < parameterIds.length; ++i) {
            values[i] = "";
         }
      }

      // Because both arrays keep the sorted order, values[i] belongs to parameterIds[i].
      proxy.queueNotifyDirectParameterInitialDisplayedValues(this.mCallback, parameterIds, values);
      mObservedParameterIds = parameterIds;
   }

   @Override
   public void eventOccurred(Object o) {
      eventOccurred((ValueContext) o);
   }
}
