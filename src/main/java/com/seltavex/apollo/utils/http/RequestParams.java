/*
 * Collects text pairs and file or stream parts for a POST body. getContentType and writeTo make
 * the same choice, URL-encoded form or multipart, based on whether any file part was added, so
 * both must be called after all parameters are in. In multipart mode every text part is written
 * before every file part, and each group keeps insertion order.
 */
package com.seltavex.apollo.utils.http;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * POST请求的参数。只有文本参数时按表单编码发送，加了文件或流后按multipart/form-data发送
 */
public class RequestParams {

    private static final String CHARSET = "UTF-8";

    /**
     * Fixed for each instance at construction, so the Content-Type header and the body use the
     * same boundary.
     */
    private final String boundary = "----ApolloBoundary" + System.currentTimeMillis();
    private final List<BasicNameValuePair> bodyParams = new ArrayList<BasicNameValuePair>();
    private final List<FilePart> fileParams = new ArrayList<FilePart>();

    public void addBodyParameter(BasicNameValuePair pair) {
        bodyParams.add(pair);
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        // guessContentTypeFromName returns null for an unknown extension, and writeTo then sends
        // application/octet-stream.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        fileParams.add(new FilePart(name, file, null, mimeType, file.getName()));
    }

    /**
     * @param length 流的长度，整个请求体写完后才发送，不需要预先知道
     */
    public void addBodyParameter(String name, InputStream stream, long length, String mimeType, String fileName) {
        // length is not stored; the stream is read until it ends.
        fileParams.add(new FilePart(name, null, stream, mimeType, fileName));
    }

    public String getContentType() {
        if (fileParams.isEmpty()) {
            return "application/x-www-form-urlencoded; charset=" + CHARSET;
        }
        return "multipart/form-data; boundary=" + boundary;
    }

    /**
     * 写出请求体
     */
    public void writeTo(OutputStream out) throws IOException {
        if (fileParams.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (BasicNameValuePair pair : bodyParams) {
                // '&' goes only between pairs. With a=1 and b="x y", the body is a=1&b=x+y,
                // because URLEncoder turns a space into +.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
                        .append(URLEncoder.encode(valueOf(pair), CHARSET));
            }
            out.write(sb.toString().getBytes(CHARSET));
            return;
        }
        for (BasicNameValuePair pair : bodyParams) {
            writeText(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + pair.getName() + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
                    + valueOf(pair) + "\r\n");
        }
        for (FilePart part : fileParams) {
            // Each part header ends with a blank line, and the raw bytes follow directly after it.
            writeText(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + part.name + "\"; filename=\"" + part.fileName + "\"\r\n"
                    + "Content-Type: " + (part.mimeType == null ? "application/octet-stream" : part.mimeType) + "\r\n\r\n");
            // A File part opens a new stream on every call. A stream part uses the caller's
            // stream, which is closed below, so that part can be written only once.
            InputStream in = part.file != null ? new FileInputStream(part.file) : part.stream;
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closing in finally releases the stream even when reading or writing fails.
                in.close();
            }
            // The CRLF ends the part's data before the next boundary line.
            writeText(out, "\r\n");
        }
        // The closing delimiter is the boundary followed by "--".
        writeText(out, "--" + boundary + "--\r\n");
    }

    // 值为null的参数按空串发送
    private static String valueOf(BasicNameValuePair pair) {
        return pair.getValue() == null ? "" : pair.getValue();
    }

    private static void writeText(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(CHARSET));
    }

    private static class FilePart {
        final String name;
        final File file;
        final InputStream stream;
        final String mimeType;
        final String fileName;

        FilePart(String name, File file, InputStream stream, String mimeType, String fileName) {
            this.name = name;
            this.file = file;
            this.stream = stream;
            this.mimeType = mimeType;
            this.fileName = fileName;
        }
    }
}
