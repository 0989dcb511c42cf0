/*
 * Adds nothing to androidx FileProvider; only gives it its own class name.
 */
package com.obdera.dlupdate;

public class UpdateFileProvider extends androidx.core.content.FileProvider {
}
