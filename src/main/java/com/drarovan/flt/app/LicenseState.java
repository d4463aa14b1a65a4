package com.drarovan.flt.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BooleanValueBase;
import unnamed.TextValue;

/**
 * The state of the user's licence as the licence server last told it: activated, licensed, in a trial, not
 * activated, expired, and the licence's name. Listeners hear each refresh. Only the server's answer changes the
 * state (no setting, date or key does).
 */
public final class LicenseState
{
   private final BooleanValueBase activated = new BooleanValueBase(false);
   private final BooleanValueBase licenced = new BooleanValueBase(false);
   private final BooleanValueBase trial = new BooleanValueBase(false);
   private final BooleanValueBase notActivated = new BooleanValueBase(false);
   private final BooleanValueBase expired = new BooleanValueBase(false);
   private final TextValue licenceName = new TextValue("");
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
   private final LicenseServer server;
   private boolean reached;

   public LicenseState(final LicenseServer server)
   {
      this.server = java.util.Objects.requireNonNull(server);
   }

   public BooleanValueBase isActivated()
   {
      return activated;
   }

   public BooleanValueBase isLicenced()
   {
      return licenced;
   }

   public BooleanValueBase isTrial()
   {
      return trial;
   }

   /** A licence that exists but is not activated on this machine. */
   public BooleanValueBase isNotActivated()
   {
      return notActivated;
   }

   public BooleanValueBase isExpired()
   {
      return expired;
   }

   public TextValue getLicenceName()
   {
      return licenceName;
   }

   /** Whether the program may be launched: a valid (activated) licence or a running trial. */
   public boolean isValid()
   {
      return activated.getBoolValue() && licenced.getBoolValue() && !expired.getBoolValue()
             || trial.getBoolValue() && !expired.getBoolValue();
   }

   /** Whether the last refresh reached the licence server. */
   public boolean isReached()
   {
      return reached;
   }

   /** Asks the licence server again for the user's licence and tells the listeners. */
   public void refresh(final String user)
   {
      final LicenseServer.Answer answer = server.query(user);
      reached = answer.reached();
      activated.setBoolValue(answer.activated());
      licenced.setBoolValue(answer.licenced());
      trial.setBoolValue(answer.trial());
      expired.setBoolValue(answer.expired());
      notActivated.setBoolValue(answer.licenced() && !answer.activated());
      licenceName.setValue(answer.licenceName());
      for (final Runnable listener : listeners)
         listener.run();
   }

   /** Asks the licence server for a trial; refreshes when it grants one. Returns whether it did. */
   public boolean requestTrial(final String user)
   {
      final boolean granted = server.requestTrial(user);
      refresh(user);
      return granted;
   }

   /** Offers the server a licence key or an offline activation; refreshes. Returns whether it accepted. */
   public boolean activate(final String user, final String keyOrFile)
   {
      final boolean accepted = server.activate(user, keyOrFile);
      refresh(user);
      return accepted;
   }

   public void addListener(final Runnable listener)
   {
      listeners.add(java.util.Objects.requireNonNull(listener));
   }

   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }
}
