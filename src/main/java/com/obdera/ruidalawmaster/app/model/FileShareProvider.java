package com.obdera.ruidalawmaster.app.model;

import android.support.v4.content.FileProvider;

/**
 * Exists so the manifest can declare this subclass as its own FileProvider.
 */
public class FileShareProvider extends FileProvider {

}
