// Stands in for android.net.http.AndroidHttpClient, which android-all 15 no longer holds: an
// httpclient 4 client with Android's settings (the given user agent, 60 s timeouts, no automatic
// redirects), usable from several threads until close().
package android.net.http;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;

public final class AndroidHttpClient {

    private static final int SOCKET_OPERATION_TIMEOUT = 60 * 1000;

    private final DefaultHttpClient delegate;

    private AndroidHttpClient(DefaultHttpClient delegate) {
        this.delegate = delegate;
    }

    public static AndroidHttpClient newInstance(String userAgent) {
        DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(SchemeRegistryFactory.createDefault()));
        HttpParams params = client.getParams();
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, SOCKET_OPERATION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpClientParams.setRedirecting(params, false);
        HttpProtocolParams.setUserAgent(params, userAgent);
        return new AndroidHttpClient(client);
    }

    /**
     * Requests run on any thread here, unlike Android's AndroidHttpClient, which throws when a
     * request is executed on the main looper's thread.
     */
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        return delegate.execute(request, responseHandler);
    }

    /** Releases the connections; the client cannot be used afterwards. */
    public void close() {
        delegate.getConnectionManager().shutdown();
    }
}
