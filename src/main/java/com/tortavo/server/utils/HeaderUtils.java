/*
 * Reads the head of an HTTP-style request from a stream and keeps its lines, method and target.
 * parse reads the lines through parseRequest2, then takes the method and target from the first
 * line. getUrl and getMethodName return null until parse has run.
 */
package com.tortavo.server.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class HeaderUtils {
	//请求地址
	private String url;
	//方法名称
	private String methodName;
		
	//所有请求头
	private String[] headers;
	//请求参数
	private Map<String, String> params;
	
	public String getMethodName() {
		return methodName;
	}
	public String getUrl() {
		return url;
	}

	public void parse(InputStream in){
		headers = parseRequest2(in);
		if(headers == null){
			// Headers are null only when reading threw; url and methodName then keep their earlier
			// values.
			return;
		}
		url = getUrl(headers);
		methodName = getMethodName(headers);
	}
	
	
	private String getUrl(String[] headers) {
		if(headers == null || headers.length == 0){
			return null;
		}
		String get = headers[0];
		String[] split = get.split(" ");
		// Only a first line of exactly three space-separated parts, like "GET /v/a.ts HTTP/1.1",
		// yields a target, here "/v/a.ts".
		if(split.length == 3){
			return split[1];
		}
		return null;
	}
	
	private String getMethodName(String[] headers) {
		if(headers == null || headers.length == 0){
			return null;
		}
		String get = headers[0];
		String[] split = get.split(" ");
		// split always returns at least one element, so a stream that ends at once gives an empty
		// method name, not null.
		if(split.length > 0){
			return split[0];
		}
		return null;
	}
	/**
	 * @explain 解析请求头，保存到数组中
	 * @param in
	 * @return String[]
	 */
	private String[] parseRequest(InputStream in){
		try {
			byte[] bytes = new byte[1024 * 1024];
			int length = in.read(bytes, 0,bytes.length);
			if(length == -1){
				return null;
			}
			String request = new String(bytes, 0, length);
			if("".equals(request)){
				return null;
			}
			String[] split = request.split("\r\n");
			System.out.println(request);
			return split;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private String[] parseRequest2(InputStream in){
		try {
			BufferedReader b = new BufferedReader(new InputStreamReader(in));
			String line = b.readLine();
			StringBuilder sb = new StringBuilder();
			// Reading stops at end of stream, at the blank line that closes the head, or at a line
			// ending in "/End"; after that last case, one more line is read and dropped.
			while (line != null && !"".equals(line)) {
				sb.append(line);
				if(line.length() > 4 && line.substring(line.length() - 4).equals("/End")){
					//结尾
					b.readLine();
					break;
				}
				sb.append("\r\n");
				line = b.readLine();
			}
			
			String[] split = sb.toString().split("\r\n");
			Log.d(sb.toString());
			return split;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
