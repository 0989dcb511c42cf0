package com.obdera.dlconfig.content;

import android.content.Intent;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 支持序列化的Intent
 */
public class SerializableIntent extends Intent implements
		Serializable {
	/**
	 * Marks the Intent subclass as Serializable; Intent itself does not implement Serializable, so
	 * writeObject and readObject carry its fields (action, data, extras...) as the Intent's parcel.
	 */
	private static final long serialVersionUID = 1L;

	private void writeObject(ObjectOutputStream out) throws IOException {
		Parcel parcel = Parcel.obtain();
		try {
			writeToParcel(parcel, 0);
			byte[] bytes = parcel.marshall();
			out.writeInt(bytes.length);
			out.write(bytes);
		} finally {
			parcel.recycle();
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		byte[] bytes = new byte[in.readInt()];
		in.readFully(bytes);
		Parcel parcel = Parcel.obtain();
		try {
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			readFromParcel(parcel);
		} finally {
			parcel.recycle();
		}
	}
}
