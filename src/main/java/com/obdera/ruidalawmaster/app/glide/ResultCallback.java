/*
 * Declares six callbacks that a listener for resource type R receives, from start to release.
 */
package com.obdera.ruidalawmaster.app.glide;

public interface ResultCallback<R> {
  void onStart();

  void onResourceReady(R resource);

  void onError( Throwable exception);

  void onStop( R stoppable);

  void onRelease( R releasable);

  void onChanged( R t );
}
