/*
 * Keeps one process-wide SQLite handle for the app's database file. initDatabase points the
 * working directory at the app's private files directory and closes any open handle. It then
 * copies the file out of assets when it is absent and opens it read-write. exportDatabase copies
 * that file to a folder on external storage and then drops the handle, so initDatabase must run
 * again before further use. setContext must be called first, since both entry points read the
 * context.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.ruidalawmaster.base.AssetConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DatabaseHelper {

	private static DatabaseHelper instance;

	protected Context context;

	protected String dbDir;

	protected String dbPath;

	/**
	 * Used both as the asset name and as the file name inside the files directory; replaced by the
	 * dbname property when the config is present.
	 */
	protected String dbName = "chinaacc.db";

	protected SQLiteDatabase database = null;

	private static String TAG = "DBHelper";

	private DatabaseHelper() {
		// Reads the dbpath entry (export subfolder under external storage) and the dbname entry;
		// with no properties the default name stays and dbPath stays null.
		Properties properties = AssetConfig.getInstance().getProperties();
		if (properties != null) {
			dbPath = properties.getProperty("dbpath");
			dbName = properties.getProperty("dbname");
		}
	}

	/**
	 * 获取DatabaseHelper的实例
	 * 
	 * @return
	 */
	public static DatabaseHelper getInstance() {
		// Created on the first call and reused afterwards, so the config is read once per process.
		if (instance == null) {
			instance = new DatabaseHelper();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 1. 打开数据库
	 * 
	 * 先判断私有目录是否存在数据库文件；
	 * 
	 * 否-先拷贝一份到私有目录；
	 * 
	 * 然后以读写模式打开数据库实例；
	 */
	public void initDatabase() {
		this.dbDir = context.getFilesDir().getAbsolutePath();
		// Closing first forces a fresh open, because openDatabaseFile would otherwise reuse a
		// handle that is still open and writable.
		closeDatabase();
		// 确保数据库文件存在后再打开
		if (ensureDatabaseFile()) {
			// Skipped when the file neither exists nor can be copied, which leaves database null.
			openDatabaseFile();
		}

		if (this.database != null && this.database.isOpen()) {
			Log.i(TAG, "已打开data数据库实例");
		}
	}

	/**
	 * 导出数据库文件的方法
	 */
	public void exportDatabase() {
		try {
			// For a dbpath of "x", the target is the external storage root, then x, then copy.db;
			// the folder is not created here, so copyFile returns false when it is missing.
			String oldPath = context.getFilesDir().getAbsolutePath() + File.separator + dbName;
			// 先设置一下导出之后的数据库名称
			String newPath = Environment.getExternalStorageDirectory() + File.separator + dbPath + File.separator
					+ "copy.db";
			// 复制的核心方法，将data目录下的数据库文件拷贝到SDCard上
			copyFile(oldPath, newPath);
			// With dbDir empty, ensureDatabaseFile and openDatabaseFile return false until
			// initDatabase sets it again.
			this.dbDir = "";
			closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 2. 关闭数据库 <br>
	 * <br>
	 * 一. 安全关闭数据库
	 */
	private void closeDatabase() {
		try {
			if (this.database != null && this.database.isOpen()) {
				LogUtils.logError(TAG, "close db");
				this.database.close();
				// Nulling the field lets this method and openDatabaseFile treat the helper as
				// holding no handle.
				this.database = null;
				Log.i(TAG, "已关闭数据库!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logError(TAG, e.toString());
		}
	}

	/**
	 * 确保文件存在，如果不存在，尝试拷贝
	 */
	private boolean ensureDatabaseFile() {
		boolean ensureSuc = false;
		// An empty dbDir, before initDatabase or after exportDatabase, yields false without
		// touching the disk.
		if (!TextUtils.isEmpty(this.dbDir)) {
			File dbFile = new File(this.dbDir + File.separator + this.dbName);
			if (dbFile.exists()) {
				ensureSuc = true;
			} else {
				ensureSuc = copyFromAssets();
			}
		}
		return ensureSuc;
	}

	/**
	 * 以可读写模式打开数据库
	 * 
	 * @return
	 */
	private boolean openDatabaseFile() {
		boolean suc = false;
		if (!TextUtils.isEmpty(this.dbDir)) {
			String dbFileName = dbDir + File.separator + this.dbName;
			// 如果是只读的，或者未打开的情况下，关闭现有的数据库
			if (this.database != null) {
				// 已以读写形式打开
				if (this.database.isOpen() && !this.database.isReadOnly()) {
					// An open, writable handle is reused; a closed or read-only one is replaced
					// below.
					return true;
				} else {
					// 关闭数据库
					closeDatabase();
				}
			}
			// 以可读写模式打开
			LogUtils.logError(TAG, "open db");
			// openDatabase throws on failure instead of returning null, and nothing here catches
			// it, so the exception reaches the caller of initDatabase.
			this.database = SQLiteDatabase.openDatabase(dbFileName, null, SQLiteDatabase.OPEN_READWRITE);
			Log.i(TAG, "从私有目录以读写模式打开数据库实例" + dbFileName);
			suc = true;
		}
		return suc;
	}

	/**
	 * 从assets资源目录下拷贝数据库到文件
	 * 
	 * @return
	 */
	private boolean copyFromAssets() {
		Log.w(TAG, "开始从assets拷贝数据库!");
		boolean isCopySucc = false;
		InputStream inputStream = null;
		try {
			if (!TextUtils.isEmpty(this.dbDir)) {
				// This local name shadows the dbPath field and holds the copy target.
				String dbPath = this.dbDir + File.separator + this.dbName;
				// 先尝试从data中拷贝
				String filePath = this.context.getFilesDir().getAbsolutePath() + File.separator + this.dbName;
				// When dbDir is the files directory, as initDatabase sets it, source and target
				// are the same path, so the bundled asset is read; otherwise an existing
				// files-directory copy is preferred.
				if (filePath.equals(dbPath) || !new File(filePath).exists()) {
					inputStream = this.context.getResources().getAssets().open(this.dbName);
				} else {
					inputStream = new FileInputStream(filePath);
				}
				FileOutputStream outputStream = new FileOutputStream(dbPath);
				byte[] buffer = new byte[7 * 1024];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop; each chunk is at most
				// 7168 bytes.
				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}
				outputStream.close();
				isCopySucc = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Removes a partly written target so a later ensureDatabaseFile does not find a
			// truncated file and open it.
			new File(this.dbDir + File.separator + this.dbName).delete();
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return isCopySucc;
	}

	/**
	 * 从源文件到目标文件的拷贝
	 * 
	 * @param filePath
	 * @param targetPath
	 * @return
	 */
	private boolean copyFile(String filePath, String targetPath) {
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		boolean isCopySucc = false;
		try {
			if (!TextUtils.isEmpty(filePath)) {
				// Copying a file onto itself, or from a missing source, returns false at once; the
				// finally block still runs.
				if (targetPath.equals(filePath) || !new File(filePath).exists()) {
					return false;
				}
				inputStream = new FileInputStream(filePath);
				outputStream = new FileOutputStream(targetPath);

				byte[] buffer = new byte[7 * 1024];
				int count = 0;
				while ((count = inputStream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}
				outputStream.close();
				inputStream.close();
				isCopySucc = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (outputStream != null)
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return isCopySucc;
	}

}
