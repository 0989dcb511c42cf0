/*
 * An empty class that holds no state and no behavior.
 */
package com.tortavo.classboardsdk.thumbnail;

public class ThumbnailIView {

}
