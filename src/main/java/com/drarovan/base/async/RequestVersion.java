/*
 * Per-key counter whose current value marks the only request still allowed to deliver.
 */
package com.drarovan.base.async;

import java.util.concurrent.atomic.AtomicInteger;

final class RequestVersion {

    final AtomicInteger version = new AtomicInteger(0);

}
