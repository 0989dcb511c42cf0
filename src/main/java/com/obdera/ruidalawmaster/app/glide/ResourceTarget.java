/*
 * Makes onError and onRelease required again; the other callbacks stay empty.
 */
package com.obdera.ruidalawmaster.app.glide;

public abstract class ResourceTarget<R> extends NoOpTarget<R> {
  @Override
  public abstract void onError(Throwable exception);

  @Override
  public abstract void onRelease(R releasable);

}
