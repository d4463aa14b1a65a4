package com.drarovan.flt.app;

import com.drarovan.base.async.FailureListener;
import com.drarovan.base.async.ResultListener;

/** Receives the outcome of one item of a batch (one document of several being opened, say). */
interface ItemResultHandler
{
   void onItemCompleted(ResultListener callback, Object result);

   void onItemFailed(FailureListener callback, Exception error);
}
