package com.drarovan.flt.document.core.iface;

import unnamed.ValueListener3;

/** A model whose listeners hear of its changes. */
public interface ObservableModel
{
   void subscribe(ValueListener3 listener);

   void unsubscribe(ValueListener3 listener);
}
