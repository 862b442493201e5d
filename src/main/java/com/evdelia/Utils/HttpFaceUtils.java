/*
 * Sends files and text fields to a URL as one multipart/form-data POST and returns the response
 * body as a string. doPost writes every file part first, then every text field, then the closing
 * delimiter, and reads the status only after closing the output. For a 200 reply it unwraps gzip
 * or deflate according to Content-Encoding and hands the stream to read, which collects all bytes.
 * Any other status gives null, and I/O failures are thrown to the caller rather than caught.
 */
package com.evdelia.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class HttpFaceUtils {
    public String doPost(String uri, Map<String, String> params,
                         Map<String, File> files) throws IOException {
        // The boundary is a fixed string, the same on every request, so it must not appear in any
        // file or field value.
        String BOUNDARY = "================="; // 定义数据分隔线
        String PREFIX = "--", LINE_END = "\r\n";

        URL url = new URL(uri);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        // 设置是否从HttpURLConnection读入
        conn.setDoInput(true);
        // 设置是否向HttpURLConnection输出，POST请求参数要放在http正文内，因此需要设为true
        conn.setDoOutput(true);
        // Post 请求不能使用缓存
        conn.setDefaultUseCaches(false);

        conn.setRequestMethod("POST"); // 设置请求方式
        conn.setRequestProperty("Accept", "*/*"); // 设置接收数据的格式
        conn.setRequestProperty("connection", "Keep-Alive"); // 设置网络链接方式
        conn.setRequestProperty("user-agent", "Android WYJ"); // 设置用户代理
        conn.setRequestProperty("Charsert", "UTF-8"); // 设置字符编码
        conn.setRequestProperty("Accept-Encoding", "gzip,deflate"); // 设置数据压缩的方式
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
                + BOUNDARY);

        OutputStream os = new DataOutputStream(conn.getOutputStream());

        // Despite its name, this is the closing delimiter (the boundary with a trailing "--"),
        // written once after all parts.
        String spliter = PREFIX + BOUNDARY + PREFIX + LINE_END;
        byte[] end_data = spliter.getBytes();

        if (files != null && !files.isEmpty()) {
            for (Map.Entry<String, File> file : files.entrySet()) {
                File value = file.getValue();
                String key = file.getKey();
                StringBuilder contentBody = new StringBuilder();
                contentBody.append(PREFIX);
                contentBody.append(BOUNDARY);
                contentBody.append(LINE_END);
                // Each file part is named "image" whatever its map key, and only the filename
                // comes from the File.
                contentBody
                        .append("Content-Disposition: form-data;name=\""
                                + "image" + "\";filename=\""
                                + value.getName() + "\"" + LINE_END);
                // Every file is declared image/jpg. The second CRLF makes the blank line that
                // separates part headers from the content.
                contentBody.append("Content-Type: image/jpg" + LINE_END + LINE_END);
                os.write(contentBody.toString().getBytes());
                DataInputStream is = new DataInputStream(new FileInputStream(value));
                try {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                // CRLF after the content, so the next delimiter starts on a new line.
                os.write(LINE_END.getBytes());
                } finally {
                    is.close();
                }
            }
        }
        // Text fields follow the files. If both maps are null or empty, the body is only the
        // closing delimiter.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                StringBuilder contentBody = new StringBuilder();
                contentBody.append(PREFIX);
                contentBody.append(BOUNDARY);
                contentBody.append(LINE_END);
                contentBody.append("Content-Disposition: form-data; name=\""
                        + param.getKey() + "\"" + LINE_END + LINE_END);
                contentBody.append(param.getValue() + LINE_END);
                os.write(contentBody.toString().getBytes());
            }
        }
        os.write(end_data);
        os.flush();
        os.close();
        if (conn.getResponseCode() == 200) {
            InputStream in = conn.getInputStream();
            // The Accept-Encoding header above lets the server compress the body, so the stream is
            // wrapped to match. A null or other encoding is read as it is.
            String encoding = conn.getContentEncoding();
            if ("gzip".equalsIgnoreCase(encoding)) {
                in = new GZIPInputStream(in);
            } else if ("deflate".equalsIgnoreCase(encoding)) {
                in = new InflaterInputStream(in);
            }
            byte[] bt = read(in);
            // Decodes the bytes with the platform default charset.
            return new String(bt);
        }
        return null;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it and returns the
     * bytes; an empty stream gives an empty array.
     */
    public static byte[] read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        int i;
        while ((i = inputStream.read(buffer)) != -1) {
            byteOutStream.write(buffer, 0, i);
        }
        inputStream.close();
        return byteOutStream.toByteArray();
    }


}
