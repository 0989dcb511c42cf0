package com.obdera.dlconfig.config.extension;

/**
 * Settings an app adds to the shared configuration beyond the common ones. An app without any
 * returns null from its application's getConfigExtension().
 */
public interface ConfigExtension {
}
