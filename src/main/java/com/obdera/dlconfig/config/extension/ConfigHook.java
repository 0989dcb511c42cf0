package com.obdera.dlconfig.config.extension;

/**
 * Lets an app follow changes of the shared configuration. An app that needs none returns null
 * from its application's getConfigHook().
 */
public interface ConfigHook {
}
