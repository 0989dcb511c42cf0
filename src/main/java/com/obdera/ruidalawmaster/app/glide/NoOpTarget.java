/*
 * Implements every ResultCallback method with an empty body, so subclasses override only the
 * callbacks they need.
 */
package com.obdera.ruidalawmaster.app.glide;

public abstract class NoOpTarget<R> implements ResultCallback<R> {
  @Override
  public void onStart() {
  }

  @Override
  public void onResourceReady(R resource) {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onStop(R releasable) {
  }

  @Override
  public void onRelease(R Releasable) {
  }

  @Override
  public void onChanged( R t) {

  }
}
