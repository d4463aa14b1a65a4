package com.drarovan.flt.widget.core.device;

import java.util.HashMap;
import java.util.Map;

import com.drarovan.flt.document.core.iface.Channel;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.MenuGroup;

/**
 * The state of a channel device chain widget (class {@link ChannelDeviceChainWidget}): the channel whose device
 * chain it shows, and the object members of the base view class.
 */
public class Msg extends MenuGroup
{
   Channel channel;
   private final Map<Integer, MetadataHolder> objects = new HashMap<>();

   public Msg()
   {
   }

   public Channel getChannel()
   {
      return channel;
   }

   /** The object member of the base view class with the id ({@code null} while unset). */
   public MetadataHolder getObject(final int id)
   {
      return objects.get(id);
   }

   public void setObject(final int id, final MetadataHolder value)
   {
      objects.put(id, value);
   }

   public MetadataHolder getObject7598()
   {
      return getObject(7598);
   }

   public MetadataHolder getObject7605()
   {
      return getObject(7605);
   }

   public MetadataHolder getObject7661()
   {
      return getObject(7661);
   }

   public MetadataHolder getObject7716()
   {
      return getObject(7716);
   }

   public MetadataHolder getObject7717()
   {
      return getObject(7717);
   }

   public MetadataHolder getObject7718()
   {
      return getObject(7718);
   }

   public MetadataHolder getObject7719()
   {
      return getObject(7719);
   }

   public MetadataHolder getObject7722()
   {
      return getObject(7722);
   }
}
