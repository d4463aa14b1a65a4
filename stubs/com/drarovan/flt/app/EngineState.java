/*
 * Part of the stand-in for the audio engine (see AudioEngine): the engine's state as a model object, the hierarchy
 * that the debug agent reads as "engine".
 */
package com.drarovan.flt.app;

import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelRoot;

import unnamed.BooleanProperty;
import unnamed.ContextAccess;
import unnamed.LongParameterDescriptor;

/** The state of the audio engine as a model object: whether it runs or crashed, its clock, rate and clients. */
public final class EngineState extends MetadataHolder implements ModelRoot
{
   /** A new state, the root of an object tree of its own. */
   static EngineState create()
   {
      final EngineState state = (EngineState) Type.INSTANCE.create();
      state.attachAsRoot(new Engine(null));
      return state;
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return Type.INSTANCE;
   }

   /** Sets the members to the engine's values now (a change notifies the watches). */
   void update(final boolean connected, final boolean crashed, final long sampleRate, final long blockSize,
      final long samplePosition, final long clients)
   {
      final Type type = Type.INSTANCE;
      type.connected.setValue(this, connected);
      type.crashed.setValue(this, crashed);
      type.sampleRate.setValue(this, sampleRate);
      type.blockSize.setValue(this, blockSize);
      type.samplePosition.setValue(this, samplePosition);
      type.clients.setValue(this, clients);
   }

   /** The class descriptor of the engine's state. */
   static final class Type extends ContextAccess
   {
      static final Type INSTANCE = new Type();
      private static final int FLAGS = 264;

      final BooleanProperty connected = new BooleanProperty("is_engine_connected", 17990, this, false, FLAGS);
      final BooleanProperty crashed = new BooleanProperty("is_crashed", 17991, this, false, FLAGS);
      final LongParameterDescriptor sampleRate = number("sample_rate", 17992);
      final LongParameterDescriptor blockSize = number("block_size", 17993);
      final LongParameterDescriptor samplePosition = number("sample_position", 17994);
      final LongParameterDescriptor clients = number("clients", 17995);

      private Type()
      {
         super("engine_state", 8990);
      }

      private LongParameterDescriptor number(final String name, final int id)
      {
         return new LongParameterDescriptor(name, id, this, 0L, FLAGS, 0, Long.MAX_VALUE);
      }

      @Override
      public Class getInstanceClass()
      {
         return EngineState.class;
      }

      @Override
      protected MetadataHolder createObject()
      {
         return new EngineState();
      }
   }
}
