/*
 * Uploads one file to a URL as a multipart/form-data POST and reduces the outcome to the SUCCESS
 * or FAILURE string. It sets the connection headers with a random boundary made for each call,
 * writes one part header, streams the file bytes and writes the closing delimiter. It then reads
 * the HTTP status: only 200 yields SUCCESS, while a null file, any other status, a bad URL or an
 * I/O error all end in FAILURE. The connection is disconnected in every case.
 */
package com.evdelia.Utils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class FileImageUpload {
	/**
	 * Passed to both setReadTimeout and setConnectTimeout, which take milliseconds, so 100000000
	 * is about 27.8 hours.
	 */
	private static final int TIME_OUT = 100000000;   //超时时间
	private static final String CHARSET = "utf-8";   //设置编码
	public static final String SUCCESS="1";
	public static final String FAILURE="0";
    private static final String TAG = "uploadFile";
	
	/**
	 *  Android上传文件到服务器
	 *  @param file  需要上传的文件
	 *  @param RequestURL  请求的url
	 *  @return  返回状态码 响应码为200时为SUCCESS，否则为FAILURE
	 */
	public static String uploadFile(File file,String RequestURL)
	{
		  
		// A new random UUID for each call makes it unlikely that the delimiter string also occurs
		// inside the file bytes.
		String BOUNDARY = UUID.randomUUID().toString();  //边界标识   随机生成
		String PREFIX = "--" , LINE_END = "\r\n";
		String CONTENT_TYPE = "multipart/form-data";   //内容类型
		
		HttpURLConnection conn = null;
		try {
			URL url = new URL(RequestURL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(TIME_OUT);
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoInput(true);  //允许输入流
			conn.setDoOutput(true); //允许输出流
			conn.setUseCaches(false);  //不允许使用缓存
			conn.setRequestMethod("POST");  //请求方式
			conn.setRequestProperty("Charset", CHARSET);  //设置编码
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);


            // With a null file nothing is written or sent, and control falls through to the final
            // return FAILURE.
            if(file!=null)
			{
				/** 
				 * 当文件不为空，把文件包装并且上传 
				 */  
				OutputStream outputSteam=conn.getOutputStream();
				
				DataOutputStream dos = new DataOutputStream(outputSteam);
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				/** 
				 * 这里重点注意： 
				 * name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件 
				 * filename是文件的名字，包含后缀名的 比如:abc.png  
				 */
				
				sb.append("Content-Disposition: form-data; name=\"myfile\"; filename=\""+file.getName()+"\"" + LINE_END);
				
				sb.append("Content-Type: application/octet-stream; charset="+CHARSET+ LINE_END);
				sb.append(LINE_END);
				// getBytes() without a charset uses the platform default encoding, which also
				// applies to the file name in the header.
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(file);
				try {
					byte[] bytes = new byte[1024];
					int len = 0;
					while((len=is.read(bytes))!=-1)
					{
						dos.write(bytes, 0, len);
					}
				} finally {
					is.close();
				}
				// CRLF ends the file content, so the delimiter that follows starts on its own
				// line.
				dos.write(LINE_END.getBytes());
				// The trailing "--" after the boundary marks the last delimiter, which closes the
				// whole body.
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
				dos.write(end_data);
				dos.flush();
				dos.close();
				/** 
				 * 获取响应码  200=成功 
				 */
		    String statusCode = FAILURE;
				int res = conn.getResponseCode();
			  Log.e(TAG, "response code:"+res);
				if(res==200)
				{
           statusCode=SUCCESS;
				}
			  return statusCode;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return FAILURE;
	}
}
