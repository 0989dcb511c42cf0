/*
 * A FileProvider subclass adding no behavior, with a public no-argument constructor.
 */
package com.tortavo.classcommonlib.utils;

import androidx.core.content.FileProvider;

public class QXCFileProvider extends FileProvider {

    public QXCFileProvider(){}
}
