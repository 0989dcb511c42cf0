/*
 * Static path and stream helpers: they map a slash-separated request path onto a local path, cut
 * directory or file names out of URLs, check for a file under a directory, and close several
 * streams in one call.
 */
package com.tortavo.server.utils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {
	//获取本地文件的路径
	public static String getFilePath(String currentPath,String filePath){
		// Segments are appended after currentPath, joined by File.separator; a segment holding
		// ".." is dropped but keeps its separator, so with "/" as separator, "/d" and "/a/../b"
		// give "/d/a//b".
		String[] split = filePath.split("/");
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(currentPath);
		for (int i = 0; i < split.length; i++) {
			if(!isParentSegment(split[i])){
				stringBuilder.append(split[i]);
			}
			if(i<split.length - 1){
				stringBuilder.append(File.separator);
			}
		}
		String localFilePath = stringBuilder.toString();
		System.out.println(localFilePath);
		return localFilePath;
	}
	
	private static boolean isParentSegment(String segment) {
		for (String part : segment.split("[\\\\/]")) {
			if ("..".equals(part)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getDownFileDirName(String url) {
		return getFileName(getUrlDirPath(url));
	}

	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * @explain 关闭流资源
	 * @param closeables
	 * @return void
	 */
	 
	public static void close(Closeable ... closeables){
		int length = closeables.length;
		try {
			for (int i = 0; i < length; i++) {
				if(null == closeables[i]){
					continue;
				}
				// The first IOException ends the loop, so later entries are left unclosed; finally
				// still nulls every slot of the array.
				closeables[i].close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			for (int i = 0; i < length; i++) {
				closeables[i] = null;
			}
		}
	}
	
	/**
	 * @explain 判断目录下的文件是否存在
	 * @param downloadPath
	 * @param localDownFileDirName
	 * @return boolean
	 */
	 
	public static boolean isExists(String downloadPath, String localDownFileDirName) {
		File file = new File(downloadPath,localDownFileDirName);
		if(file.exists()){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * @explain 获取Url路径(网络资源)
	 * @param url
	 * @return String
	 */
	 
	public static String getUrlDirPath(String url) {
		// With no "/" in the URL, lastIndexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		return url.substring(0,url.lastIndexOf("/"));
	}

}
