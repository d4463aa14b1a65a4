/*
 * Lets any cached entry be reused for up to ten minutes, 10 × 60 × 1000 = 600,000 ms, whatever its
 * key.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.CachePolicy;
import unnamed.CacheKey;

class TenMinuteCachePolicy implements CachePolicy
  {
    TenMinuteCachePolicy(final AppController app) {
      Objects.requireNonNull(app);
    }

    @Override
    public long getAcceptableCacheTimeMillis(final CacheKey key) {
      return 10 * 60 * 1000;
    }
  }
