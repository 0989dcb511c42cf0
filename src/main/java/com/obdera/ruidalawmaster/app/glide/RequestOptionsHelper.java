package com.obdera.ruidalawmaster.app.glide;

public class RequestOptionsHelper {

  private RequestOptionsHelper(){

  }

  public static com.bumptech.glide.f.a_2<?> withRgb565(com.bumptech.glide.f.a_2<?> options) {
    // Calls l() and then r() before preferring RGB_565. The result is a_2 of wildcard type, so
    // callers have to cast it back.
    return options.l().r().a(com.bumptech.glide.load.b_2.PREFER_RGB_565);
  }
}
