/*
 * Adds nothing to FileProvider; all file-sharing behaviour comes from the base class.
 */
package com.obdera.ruidalawmaster.app.provider;

import androidx.core.content.FileProvider;

public class FileShareProvider extends FileProvider {
}
