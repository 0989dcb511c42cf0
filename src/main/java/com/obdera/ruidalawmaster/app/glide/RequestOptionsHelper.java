package com.obdera.ruidalawmaster.app.glide;

public class RequestOptionsHelper {

  private RequestOptionsHelper(){

  }

  public static com.bumptech.glide.request.BaseRequestOptions<?> withRgb565(com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Calls centerCrop() and then optionalCenterInside() before preferring RGB_565. The result is
    // BaseRequestOptions of wildcard type, so callers have to cast it back.
    return options.centerCrop().optionalCenterInside().format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
  }
}
