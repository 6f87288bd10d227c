// Stands in for xUtils 2.x com.lidroid.xutils.http.RequestParams: the body of a request, either an
// entity set as is, or form fields (url-encoded; multipart/form-data once a file is among them).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This stub keeps only a body entity and body fields, whereas xUtils' RequestParams also carries
 * request headers and query string parameters.
 */
public class RequestParams {

    private static final String CHARSET = "UTF-8";

    private HttpEntity bodyEntity;
    private final List<Object[]> bodyParams = new ArrayList<Object[]>();

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
        bodyParams.clear();
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Object[]{name, file});
    }

    /** The entity to send; listener (may be null) hears how far a multipart body has been written. */
    HttpEntity getEntity(ProgressListener listener) throws UnsupportedEncodingException {
        if (bodyEntity != null) {
            return bodyEntity;
        }
        if (bodyParams.isEmpty()) {
            return null;
        }
        boolean hasFile = false;
        for (Object[] param : bodyParams) {
            hasFile |= param[1] instanceof File;
        }
        if (hasFile) {
            return new MultipartEntity(bodyParams, listener);
        }
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Object[] param : bodyParams) {
            pairs.add(new BasicNameValuePair((String) param[0], (String) param[1]));
        }
        return new UrlEncodedFormEntity(pairs, CHARSET);
    }

    interface ProgressListener {
        void onProgress(long total, long current);
    }

    /** multipart/form-data: one part per field, a file part streaming the file's bytes. */
    private static final class MultipartEntity extends AbstractHttpEntity {
        private final String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        private final List<byte[]> heads = new ArrayList<byte[]>();
        private final List<Object> bodies = new ArrayList<Object>();
        private final byte[] tail;
        private final ProgressListener listener;

        MultipartEntity(List<Object[]> params, ProgressListener listener) throws UnsupportedEncodingException {
            this.listener = listener;
            setContentType("multipart/form-data; boundary=" + boundary);
            for (Object[] param : params) {
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
                if (param[1] instanceof File) {
                    File file = (File) param[1];
                    head.append("; filename=\"").append(file.getName()).append("\"\r\n");
                    head.append("Content-Type: application/octet-stream\r\n");
                    bodies.add(file);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=").append(CHARSET).append("\r\n");
                    bodies.add(String.valueOf(param[1]).getBytes(CHARSET));
                }
                head.append("\r\n");
                heads.add(head.toString().getBytes(CHARSET));
            }
            tail = ("--" + boundary + "--\r\n").getBytes(CHARSET);
        }

        @Override
        public boolean isRepeatable() {
            return true;
        }

        @Override
        public long getContentLength() {
            long length = tail.length;
            for (int i = 0; i < heads.size(); i++) {
                Object body = bodies.get(i);
                length += heads.get(i).length + 2
                        + (body instanceof File ? ((File) body).length() : ((byte[]) body).length);
            }
            return length;
        }

        @Override
        public InputStream getContent() {
            throw new UnsupportedOperationException("multipart entity is written, not read");
        }

        @Override
        public boolean isStreaming() {
            return false;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            long total = getContentLength();
            long[] written = {0};
            for (int i = 0; i < heads.size(); i++) {
                write(out, heads.get(i), total, written);
                Object body = bodies.get(i);
                if (body instanceof File) {
                    InputStream in = new FileInputStream((File) body);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            written[0] += n;
                            if (listener != null) {
                                listener.onProgress(total, written[0]);
                            }
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    write(out, (byte[]) body, total, written);
                }
                write(out, "\r\n".getBytes(CHARSET), total, written);
            }
            write(out, tail, total, written);
            out.flush();
        }

        private void write(OutputStream out, byte[] bytes, long total, long[] written) throws IOException {
            out.write(bytes);
            written[0] += bytes.length;
            if (listener != null) {
                listener.onProgress(total, written[0]);
            }
        }
    }
}
