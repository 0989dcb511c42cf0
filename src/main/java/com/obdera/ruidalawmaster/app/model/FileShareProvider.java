/*
 * Empty FileProvider subclass; all of its behaviour comes from androidx FileProvider.
 */
package com.obdera.ruidalawmaster.app.model;

import androidx.core.content.FileProvider;

public class FileShareProvider extends FileProvider {

}
