/*
 * Lets any cached entry be reused for up to three days, 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms,
 * whatever its key.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.CachePolicy;
import unnamed.CacheKey;

class ThreeDayCachePolicy implements CachePolicy
  {
    ThreeDayCachePolicy(final AppController app) {
      Objects.requireNonNull(app);
    }

    @Override
    public long getAcceptableCacheTimeMillis(final CacheKey key) {
      return 3 * 24 * 60 * 60 * 1000;
    }
  }
