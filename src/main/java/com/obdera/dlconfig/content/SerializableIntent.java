package com.obdera.dlconfig.content;

import android.content.Intent;

import java.io.Serializable;

/**
 * 支持序列化的Intent
 */
public class SerializableIntent extends Intent implements
		Serializable {
	/**
	 * Marks the Intent subclass as Serializable; Intent itself does not implement Serializable, so
	 * its fields rely on the subclass contract.
	 */
	private static final long serialVersionUID = 1L;
}
