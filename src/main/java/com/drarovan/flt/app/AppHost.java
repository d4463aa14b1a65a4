package com.drarovan.flt.app;

import java.io.File;

/**
 * The application as the tasks and callbacks of this package use it: the loading state and the recorder.
 * See {@link AppController}, the one instance.
 */
public abstract class AppHost extends Application
{
   /** Told when the loading state changes. */
   public interface LoadingListener
   {
      void onValueChanged(boolean loading);
   }

   protected AppHost(final File userDataDirectory)
   {
      super(userDataDirectory);
   }

   public static AppHost getInstance()
   {
      return (AppHost) Application.getInstance();
   }

   public boolean isLoading()
   {
      return loading.getBoolValue();
   }

   public void setLoading(final boolean loading)
   {
      this.loading.setBoolValue(loading);
   }

   /** The port of the in-app test server that local test clients connect to (the property serverPort), or -1. */
   public int getClientSession()
   {
      return Integer.getInteger("serverPort", -1);
   }

   public AudioRecorder getRecorder()
   {
      return recorder;
   }

   LoadingListener valueListener;
   private final NotifyingBooleanValue loading = new NotifyingBooleanValue(this, false);
   private final AudioRecorder recorder = new AudioRecorder();
}
