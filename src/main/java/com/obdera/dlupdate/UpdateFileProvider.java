package com.obdera.dlupdate;

/**
 * All behaviour is inherited from FileProvider. The subclass only supplies a distinct class name.
 */
public class UpdateFileProvider extends android.support.v4.content.FileProvider {
}
