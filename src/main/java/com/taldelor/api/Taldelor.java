/*
 * Holds the SDK's process-wide state and hands out one API client per user. An init overload,
 * taking either an Android Bundle or Properties, does its work once: it checks the app key,
 * normalises the stream type and picks a backend. With no "system" value that backend is local
 * Looper handlers plus an IO thread; otherwise it is a UiHandler. It then starts VoicePlayer and
 * Log with the chosen context. makeTaldelorAPIForUser requires init to have set the initialized
 * flag, keeps clients in a map keyed by app key plus username, and logs out the current client
 * before switching to a different user.
 */
package com.taldelor.api;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;

import com.taldelor.api.platform.ContextAdapter;
import com.taldelor.api.platform.LooperHandler;
import com.taldelor.api.absl.AbsBundle;
import com.taldelor.api.absl.AbsContext;
import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.client.ApiClient;
import com.taldelor.api.exception.TaldelorInitializedException;
import com.taldelor.api.media.VoicePlayer;
import com.taldelor.api.net.HttpRequestQueue;
import com.taldelor.api.net.command.KeywordCommand;
import com.taldelor.api.net.login.LoginConnection;
import com.taldelor.api.request.DemoContext;
import com.taldelor.api.request.UiHandler;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 *  SDK入口类
 *
 * @see init(Properties properties) or init(Bundle bundle)
 * @version 2.*
 */
public class Taldelor {

    /**
     * APPKEY, 项目的APPKEY
     */
    public static final String PRO_APP_KEY = "taldelor.app.appkey";

    public static final String PRO_STREAM_TYPE = "taldelor.app.streamType";

    /**
     * Created in the static block, so getInstance never returns null and every caller shares this
     * state.
     */
    private static Taldelor instance;

    private String appKey;

    private AbsContext context;

    private AbsHandler handler;

    private AbsHandler ioHandler;

    private AbsBundle bundle;

    /**
     * Claimed inside synchronized(this) at the start of init, so a second init returns at once,
     * even while the first is still running; cleared again only when the app key check fails.
     */
    private boolean initialized = false;

    private String version;

    private String system;

    /**
     * Keyed by appKey + username, so app key "k1" and user "bob" give "k1bob"; every access is
     * guarded by synchronized(apiMap).
     */
    private Map<String, TaldelorAPI> apiMap;

    /**
     * The client last returned by makeTaldelorAPIForUser; asking for a different username logs it
     * out first.
     */
    private TaldelorAPI currentApi;

    static {
        instance = new Taldelor();
    }

    private Taldelor() {
        apiMap = new HashMap<String, TaldelorAPI>();
    }

    public static Taldelor getInstance() {
        return instance;
    }

    /**
     * 初始化参数，其中 APP_KEY必传
     *
     * @param b
     *            Android的Bundle对象
     */
    public void init(final Context context, Bundle b) {
        // The flag is claimed before any other work, so two concurrent callers cannot both
        // initialise.
        synchronized (this) {
            if (initialized)
                return;
            initialized = true;
        }
        bundle = new AbsBundle(b);
        appKey = bundle.getString(PRO_APP_KEY);
        // On a missing or empty key this clears initialized and throws NullPointerException, so
        // init can be called again with a corrected bundle.
        validateAppKey();
        bundle.getString("taldelor_version");
        system = bundle.getString("system");

        int stream = 3;
        try {
            // A missing or non-numeric value falls back to 3, and the result is written back as a
            // string: "abc" becomes "3", "5" stays "5".
            stream = Integer.parseInt(bundle.getString(PRO_STREAM_TYPE));
        } catch (Exception e) {
        }
        bundle.putString(PRO_STREAM_TYPE, String.valueOf(stream));

        // An empty or missing system selects the local backend with its IO thread; on the other
        // branch ioHandler stays null.
        if (StringUtil.isEmpty(system)) {
            initLocalBackend(context);
        } else {
            this.context = new ContextAdapter(context.getApplicationContext());
            handler = new UiHandler();
        }

        // VoicePlayer gets the context and bundle before start, and only after one of the branches
        // above has set this.context.
        VoicePlayer.getInstance().setContext(this.context);
        VoicePlayer.getInstance().setBundle(bundle);
        VoicePlayer.getInstance().start();

        Log.init(this.context, "TaldelorAPI");
    }

    private void initLocalBackend(final Context context) {
        this.context = new ContextAdapter(context.getApplicationContext());
        handler = new LooperHandler();
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready; ioHandler then runs posted work on that thread.
        final HandlerThread ioThread = new HandlerThread("");
        ioThread.start();
        ioHandler = new LooperHandler(ioThread.getLooper());
        KeywordCommand.absHandler = ioHandler;
        // Receives the Context as passed in, not its application context.
        KeywordCommand.setContext(context);
    }

    /**
     * 初始化参数，其中 APP_KEY必传
     *
     * @param p
     *            属性
     */
    public void init(final Context context, Properties p) {
        synchronized (this) {
            if (initialized)
                return;
            initialized = true;
        }
        this.bundle = new AbsBundle(p);
        appKey = bundle.getString(PRO_APP_KEY);
        validateAppKey();
        bundle.getString("taldelor_version");
        system = bundle.getString("system");

        int stream = 3;
        try {
            stream = Integer.parseInt(bundle.getString(PRO_STREAM_TYPE));
        } catch (Exception e) {
        }
        bundle.putString(PRO_STREAM_TYPE, String.valueOf(stream));

        if (StringUtil.isEmpty(system)) {
            initLocalBackend(context);
        } else {
            // Unlike the Bundle overload, a non-empty system here yields a DemoContext instead of
            // wrapping the Android context.
            this.context = new DemoContext();
            handler = new UiHandler();
        }
        VoicePlayer.getInstance().setContext(this.context);
        VoicePlayer.getInstance().setBundle(bundle);
        VoicePlayer.getInstance().start();

        Log.init(this.context, "TaldelorAPI");
    }

    private void validateAppKey() {
        if (StringUtil.isEmpty(appKey)) {
            initialized = false;
            throw new NullPointerException("appkey is empty string");
        }
    }

    /**
     * 切换用户的方法，根据用户名切换用户： <br>
     * 当前用户和请求切换的用户一致，那么就返回当前用户 <br>
     * 如果当前用户和请求登陆的用户不同，则讲当前用户让出调用logout下登出，下次不能使用，就必须重新创建GotyeAPI <br>
     * 如果是新的用户，同样返回一个新的GotyeAPI
     *
     * @see TaldelorAPI
     * @param username
     * @return 新的GotyeAPI or 已经存在的GotyeAPI(存在于MAP中)
     */
    public TaldelorAPI makeTaldelorAPIForUser(String username) {
        // Null or empty usernames are rejected before the initialisation check.
        if (StringUtil.isEmpty(username)) {
            throw new NullPointerException("username is empty string.");
        }

        checkInitialized();

        // 当前用户存在并且是在线的
        if (currentApi != null && currentApi.isOnline() && currentApi.getUsername().equals(username)) {
            return currentApi;
        } else if(currentApi != null) {
            /*
            * 如果当前用户存在而且和请求切换的用户不同的话，则当前用户必须logout，保证只有一个用户在线。
            */
            if(!currentApi.getUsername().equals(username)) {
                // Example: current user "alice", request "bob": alice is logged out, key appKey +
                // "alice" is removed, and currentApi is cleared before "bob" is looked up.
                currentApi.logout();
                synchronized (apiMap) {
                    apiMap.remove(appKey + currentApi.getUsername());
                }
                currentApi = null;
            }
        }

        TaldelorAPI newApi;

        synchronized (apiMap) {
            newApi = apiMap.get(appKey + username);
            currentApi = newApi;
        }

        if (newApi == null) {
            AbsHttpQueue hq = null;
            // The net queue is used when system is null, the request queue otherwise.
            if(system == null) {
               hq = HttpRequestQueue.create(username);
            } else {
                hq = com.taldelor.api.request.HttpRequestQueue.create(username);
            }
            // ioHandler is null here when init chose the UiHandler backend.
            newApi = new ApiClient(context, appKey, username, bundle, handler, hq, ioHandler);
        }
        synchronized (apiMap) {
            // Stored even when the client came from the map, so the map and currentApi agree
            // afterwards.
            apiMap.put(appKey + username, newApi);
            currentApi = newApi;
        }

        return newApi;
    }

    public void setLoginIP(String ip) {
        // HOST and PORT are static on LoginConnection, so these setters affect every client, not
        // only the current user.
        LoginConnection.HOST = ip;
    }

    public void setLoginPort(int port) {
        LoginConnection.PORT = port;
    }

    /**
     * Throws TaldelorInitializedException while initialized is false, that is before any init call
     * or after a failed app key check.
     */
    private void checkInitialized() {
		if (!initialized) {
            initialized = false;
			throw new TaldelorInitializedException("taldelor api not init");
		}
	}

    public AbsContext getApplicationContext() {
        return context;
    }
}
