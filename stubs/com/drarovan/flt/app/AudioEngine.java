/*
 * Stand-in for the audio engine (a separate native process in the product): an in-process engine thread that takes
 * the documents' messages in order and advances its sample clock in real time, without an audio device.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.ResultListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;

import unnamed.Checks;

/**
 * Stand-in for the audio engine, which in the product is a separate native process that the documents talk to.
 * This one runs in-process on an {@link EngineThread}: it takes messages from the documents in order, and advances
 * its sample clock one block at a time at the real rate, without an audio device (nothing is heard).
 */
public final class AudioEngine implements EngineLoop
{
   public AudioEngine(final int sampleRate, final int blockSize)
   {
      this.sampleRate = sampleRate;
      this.blockSize = blockSize;
   }

   /** Starts the engine thread; a running engine is left as it is. */
   public synchronized void start()
   {
      if(thread != null && thread.isAlive())
         return;
      running = true;
      crashed = false;
      thread = new EngineThread(this, "Audio Engine (stand-in)");
      thread.setDaemon(true);
      thread.setUncaughtExceptionHandler((crashedThread, error) -> {
         Checks.log.error("The audio thread crashed: " + error.getMessage(), error);
         crashed = true;
      });
      thread.start();
   }

   /** Stops the engine thread and waits for it. */
   public void stop()
   {
      final Thread t;
      synchronized(this)
      {
         running = false;
         t = thread;
      }
      if(t != null && t != Thread.currentThread())
      {
         try
         {
            t.join(2000);
         }
         catch(InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
      }
   }

   public synchronized void restart()
   {
      stop();
      clients.clear();
      samplePosition = 0;
      start();
   }

   /** Ends the engine at once, as a crash of the engine process would: its clients lose their connection. */
   public void crash()
   {
      crashed = true;
      stop();
      synchronized(this)
      {
         clients.clear();
      }
   }

   /** Crashes the engine thread (its audio thread) in its loop, as a plug-in or a device failing in it does. */
   public void crashAudioThread()
   {
      post(() -> {
         throw new InternalError("audio callback failed (fault injected)");
      });
   }

   public boolean isConnected()
   {
      return running && !crashed && thread != null && thread.isAlive();
   }

   /** Connects a client (a document) to the engine. */
   public synchronized void connect(final Object client)
   {
      clients.add(client);
   }

   public synchronized void disconnect(final Object client)
   {
      clients.remove(client);
   }

   /** Posts a message for the engine to handle on its thread, in order. */
   public void post(final Runnable message)
   {
      messages.add(message);
   }

   @Override
   public void execute()
   {
      final long blockNanos = TimeUnit.SECONDS.toNanos(1) * blockSize / sampleRate;
      long next = System.nanoTime();
      while(running)
      {
         try
         {
            final long wait = next - System.nanoTime();
            final Runnable message = wait > 0 ? messages.poll(wait, TimeUnit.NANOSECONDS) : messages.poll();
            if(message != null)
            {
               message.run();
               continue;
            }
         }
         catch(InterruptedException e)
         {
            break;
         }
         catch(RuntimeException e)
         {
            System.err.println("Audio engine message failed: " + e);
         }
         if(System.nanoTime() >= next)
         {
            samplePosition += blockSize;
            next += blockNanos;
         }
      }
   }

   /**
    * Renders frames of the connected documents' output into a WAV file, on the engine thread, and tells the listener
    * of the file or of the failure. This stand-in has no audio graph, so what it renders is silence.
    */
   public void render(final long frames, final int sampleRate, final int channels, final int bits, final File file,
      final ResultListener listener)
   {
      post(() -> {
         try
         {
            final AudioFormat format = new AudioFormat(sampleRate, bits, channels, true, false);
            final byte[] data = new byte[Math.toIntExact(frames * format.getFrameSize())];
            try(AudioInputStream stream = new AudioInputStream(new ByteArrayInputStream(data), format, frames))
            {
               javax.sound.sampled.AudioSystem.write(stream, AudioFileFormat.Type.WAVE, file);
            }
            listener.onSuccess(file);
         }
         catch(IOException | RuntimeException e)
         {
            listener.onFailure(e);
         }
      });
   }

   public int getSampleRate()
   {
      return sampleRate;
   }

   /** The frames of one block: the engine's unit of work. */
   public int getBlockSize()
   {
      return blockSize;
   }

   /** The engine's state, for the debug agent: a model object with the values of now. */
   public synchronized EngineState getEngineState()
   {
      state.update(isConnected(), crashed, sampleRate, blockSize, samplePosition, clients.size());
      return state;
   }

   private final int sampleRate;
   private final int blockSize;
   private final LinkedBlockingQueue<Runnable> messages = new LinkedBlockingQueue<>();
   private final Set<Object> clients = new LinkedHashSet<>();
   private volatile boolean running;
   private volatile boolean crashed;
   private volatile long samplePosition;
   private EngineThread thread;
   private final EngineState state = EngineState.create();
}
