/*
 * Starts ToyCloudServer, points ToyConfig and HttpCloudSdk at it, and drives the app's request
 * classes in order. PhoneActionApi asks for an SMS code. LoginApi registers the phone with the
 * code the server holds and returns the new user id. LoginRequest logs in with the hashed
 * password, and UserListApi reads the user back. Each result, whether a value or an integer error
 * code, lands in an AtomicReference that await fills by running the main looper. The second test
 * expects 5005, 5006 and 5016 for a wrong password, an unknown phone and a bad SMS code.
 */
package toycloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.nd.httpcloud.HttpCloudSdk;
import cn.nd.httpcloud.async.abs.ErrorObject;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.utils.CloudUtils;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.misc.LoginApi;
import com.nd.toy.api.misc.PhoneActionApi;
import com.nd.toy.api.misc.UserListApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Registering a phone account and logging in against the stand-in cloud server, through the
 * app's own request classes: SMS code, phone registration, password login, the user read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ToyCloudLoginTest {

    private static final String PHONE = "13800000001";

    private ToyCloudServer server;

    @Before
    public void setUp() throws Exception {
        server = ToyCloudServer.start();
        ToyConfig.setServer(server.getBaseUrl());
        HttpCloudSdk.initialize(RuntimeEnvironment.getApplication(), "key", "secret");
        // as the app does once it has its server setting (LoginTokenCallback)
        HttpCloudSdk.setServerUrl(ToyConfig.serverBaseUrl);
    }

    @After
    public void tearDown() {
        ToyCloudServer.stop();
    }

    /** Runs the main looper, where replies are delivered, until the result is in. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Ten seconds without a value fails the test here, so callers never receive null.
        assertNotNull("no reply", result.get());
        return result.get();
    }

    /**
     * Success values and failure codes share one reference, so callers tell them apart by type: a
     * Long or User on success, an Integer code on failure.
     */
    private static <T> ResultAdapter<T> adapter(final AtomicReference<Object> result) {
        return new ResultAdapter<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure(int code) {
                result.set(code);
            }
        };
    }

    /**
     * Only error.code is stored, so the tests compare the number and never the error's message.
     */
    private static LoginRequest.LoginCallback loginCallback(final AtomicReference<Object> result) {
        return new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(LoginRequest.LoginResponse response) {
                result.set(response);
            }

            @Override
            public void onError(ErrorObject error) {
                result.set(error.code);
            }
        };
    }

    private long register(String password) throws InterruptedException {
        AtomicReference<Object> sent = new AtomicReference<>();
        new PhoneActionApi().sendAction(PHONE, null, "toy", adapter(sent));
        // "suc" confirms the code request; server.smsCode then reads the code the server issued
        // for the phone, so no SMS is needed.
        assertEquals("suc", await(sent));

        AtomicReference<Object> registered = new AtomicReference<>();
        // With an SMS code, LoginApi.login registers the phone, and its success value is cast to
        // Long as the new user id.
        new LoginApi().login(PHONE, server.smsCode(PHONE), password, "", adapter(registered));
        return (Long) await(registered);
    }

    @Test
    public void registerLogInAndReadTheUserBack() throws Exception {
        // The same CloudUtils.md5 hash is sent at registration and at login, so both must hash the
        // same plain text.
        String password = CloudUtils.md5("secret1");
        long userId = register(password);

        AtomicReference<Object> login = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), PHONE, password, loginCallback(login));
        LoginRequest.LoginResponse session = (LoginRequest.LoginResponse) await(login);
        // The session's userId is a String, so the registered long is compared as text.
        assertEquals(String.valueOf(userId), session.userId);

        AtomicReference<Object> user = new AtomicReference<>();
        new UserListApi().fetchUsers(0L, adapter(user));
        MsgEntity.User me = (MsgEntity.User) await(user);
        assertEquals(userId, me.userId);
        // After a phone registration, the user's nickname is the phone number.
        assertEquals(PHONE, me.nickName);
    }

    @Test
    public void wrongPasswordUnknownUserAndBadCodeGetTheirErrorCodes() throws Exception {
        register(CloudUtils.md5("secret1"));

        AtomicReference<Object> wrong = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), PHONE, CloudUtils.md5("other"), loginCallback(wrong));
        assertEquals(5005, await(wrong));

        AtomicReference<Object> unknown = new AtomicReference<>();
        new LoginRequest().login(ToyConfig.getAppHost(), "13900000009", CloudUtils.md5("secret1"), loginCallback(unknown));
        assertEquals(5006, await(unknown));

        AtomicReference<Object> badCode = new AtomicReference<>();
        // No code was ever requested for this phone, so registering with any code must fail with
        // 5016.
        new LoginApi().login("13900000009", "000000x", CloudUtils.md5("p"), "", adapter(badCode));
        assertEquals(5016, await(badCode));
    }
}
