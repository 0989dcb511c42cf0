/*
 * Empty class declaring no fields or methods beyond those of Object.
 */
package com.obdera.ruidalawmaster.download.enity;

public class SaveDownloadTimeBean {
}
