package com.drarovan.flt.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.drarovan.flt.document.core.iface.TrackContext;

import unnamed.ActionState;
import unnamed.AudioPool;
import unnamed.ChildWindow;
import unnamed.UiToolkit;

/**
 * The application as track presenters see it: whether a licensed feature may be used, the audio editors open for
 * tracks, and the states of the application-wide actions.
 */
public final class AppContext
{
   /** The states of the actions that depend on the application rather than on a track. */
   public final class ActionStates
   {
      /** Clips may be edited while no project is loading. */
      public ActionState getClipEditingState()
      {
         return () -> !isLoading();
      }

      /** Undo and redo need a project that is open and not loading. */
      public ActionState getHistoryState()
      {
         return () -> !isLoading() && hasOpenDocuments();
      }
   }

   private static final AppContext INSTANCE = new AppContext();

   private AppContext()
   {
   }

   public static AppContext getInstance()
   {
      return INSTANCE;
   }

   /** Another name of {@link #getInstance()}. */
   public static AppContext get()
   {
      return INSTANCE;
   }

   /** The user's session: what the user keeps apart from any project (the file browser's bookmarks). */
   public UserSession getSession()
   {
      return session;
   }

   private final UserSession session = new UserSession();

   public boolean isEventDispatchThread()
   {
      return UiToolkit.getInstance().isEventDispatchThread();
   }

   private static final java.util.Timer TIMER = new java.util.Timer( "app context timer", true );

   /**
    * Runs the task on the event-dispatch thread of the application running now, after the delay (milliseconds);
    * cancelling the result stops it. Once that application has quit, the task is not run.
    */
   public java.util.TimerTask schedule( final Runnable task, final long delayMillis )
   {
      final Application application = Application.getInstance();
      final java.util.TimerTask timerTask = new java.util.TimerTask()
      {
         @Override
         public void run()
         {
            application.asyncExec( task );
         }
      };
      TIMER.schedule( timerTask, delayMillis );
      return timerTask;
   }

   /** Whether the licensed features (stretching to tempo, ...) may be used; asks the licence. */
   public boolean isFeatureEnabled( final ChildWindow requester )
   {
      return FeatureLicense.isLicensed( "editing_features" );
   }

   /** The audio editor open for the track, or null. */
   public AudioPool findAudioPool( final TrackContext track )
   {
      return track == null ? null : audioPools.get( track );
   }

   public ActionStates getActionStates()
   {
      return actionStates;
   }

   private static boolean isLoading()
   {
      return Application.getInstance() instanceof AppHost host && host.isLoading();
   }

   private static boolean hasOpenDocuments()
   {
      return Application.getInstance() instanceof AppController controller && controller.getOpenDocuments().size() > 0;
   }

   private final Map<TrackContext, AudioPool> audioPools = new ConcurrentHashMap<>();
   private final ActionStates actionStates = new ActionStates();
}
