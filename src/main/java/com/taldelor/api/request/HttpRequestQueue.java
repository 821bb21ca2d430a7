/*
 * Sends commands as HTTP POST requests on background threads and reports each outcome through a
 * future and the command's own callbacks. The post and postInqueue methods pack a command, an
 * optional domain override and two timeouts into a message, and the dispatcher picks a thread pool
 * by the message code. The task it runs calls doRequest, which signs the request to skip
 * duplicates already in flight, opens the connection through openConnection2, then parses the
 * response or reports an error code. The key bytes and the default domain are shared fields that
 * each task reads when it runs, not when it is posted.
 */
package com.taldelor.api.request;

import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.absl.AbsMessage;
import com.taldelor.api.utils.ByteCodec;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.command.BaseCommand;
import com.taldelor.api.net.command.NameValuePair;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.SecurityUtil;
import com.taldelor.api.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import org.apache.http.HttpEntity;

public final class HttpRequestQueue implements AbsHttpQueue {
    private ExecutorDispatcher executor;
    /**
     * Default URL prefix, used when a request has no domain override. Each task reads it at run
     * time, so a change also affects requests posted earlier that have not started yet.
     */
    String domain;

    private HttpRequestQueue(String appKey) {
        this.appKey = appKey;
        executor = new ExecutorDispatcher(this);
    }

    public static AbsHttpQueue create(String appKey) {
        return new HttpRequestQueue(appKey);
    }

    /**
     * Signatures of requests in flight. The contains and add steps run under one lock on this
     * vector, so two equal requests cannot both pass the check.
     */
    private Vector<String> pending = new Vector<String>();

    /**
     * Key bytes that are sent as the ukey extra param and used to encrypt bodies. Each task reads
     * them when it runs.
     */
    byte[] keys;

    private String appKey;

    /**
     * Returns true when the request succeeded or was skipped as a duplicate, false on a non-200
     * status or an exception. The timeouts are in milliseconds; 0 waits without end.
     */
    final boolean doRequest(TaldelorRequestFuture result, byte[] key, String domain,
            BaseCommand command, String tempDomain, boolean pending, int connectTimeOut,
            int readTiemOut) {

        // Stays null when dedupe is off.
        String sign = null;

        // Skip a request identical to one that is already in flight
        if (pending) {
            synchronized (this.pending) {
                ArrayList<NameValuePair> params = command.getParams();
                String info = command.toString();
                List<NameValuePair> extraParams = command.getExtraParams();
                HttpEntity httpEntity = command.getEntity();

                // The signature is built from tempDomain rather than the resolved URL, and before
                // the uid and ukey params are added, so those values never tell two requests
                // apart.
                sign = sign(tempDomain, params, info, command.isEnabled());
                if (this.pending.contains(sign)) {
                    // This return comes before the try block, so the finally block does not remove
                    // the signature still owned by the request in flight.
                    return true;
                }
                this.pending.add(sign);
            }
        }

        HttpURLConnection httpURLConnection = null;
        try {
            String url;
            if (tempDomain == null) {
                url = domain + command.getCommandName();
            } else {
                url = tempDomain + command.getCommandName();
            }

            command.addExtraParam(BaseCommand.KEY_UID, URLEncoder.encode("" + appKey));
            command.addExtraParam(BaseCommand.KEY_UKEY, StringUtil.getString(key));

            httpURLConnection = openConnection2(key, url, command.getParams(), command.toString(),
                    command.getExtraParams(), command.getEntity(), command.isEnabled(),
                    connectTimeOut, readTiemOut);

            // With dedupe on, a failed open is reported as false and result and command are told
            // of it.
            if (pending && httpURLConnection == null) {
                result.set(false);
                command.onError(-100);
                return false;
            }

            // With dedupe off, a null connection reaches this line. The resulting
            // NullPointerException is caught below, which gives the same false result and -100
            // error.
            int code = httpURLConnection.getResponseCode();
            command.setRetryCount(code);
            Log.d("AsycRequest", "state code = " + code + ", " + url);

            // Only 200 counts as success. The body is parsed from the input stream with the
            // advertised length, and an exception while parsing goes to the catch block as -100.
            if (code == HttpURLConnection.HTTP_OK) {
                command.parseResponse(httpURLConnection.getInputStream(),
                        httpURLConnection.getContentLength());
            } else {
                result.set(false);
                command.onError(code);
                return false;
            }
            result.set(true);
            command.onSuccess();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            result.set(false);
            command.onError(-100);

        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }

            // Runs on every path past the signature check, so a finished, failed or thrown request
            // frees its signature and an identical request can be sent again.
            if (pending) {
                synchronized (this.pending) {
                    this.pending.remove(sign);
                }
            }
        }

        // Reached only after the catch block.
        return false;
    }

    /**
     * Builds the body, opens a POST connection with the given timeouts, sets the headers and
     * writes the body. It returns the connection ready for getResponseCode, or null when the
     * command has an entity, has no params, or any step throws.
     */
    private static HttpURLConnection openConnection2(byte[] keys, String postUrl,
            List<NameValuePair> params, String js, List<NameValuePair> extraParams,
            HttpEntity entity, boolean encrypt, int connectTimeOut, int readTiemOut) {
        HttpURLConnection httpURLConnection = null;
        try {
            byte[] content;
            if (entity != null || params == null)
                return null;
            else {
                if (encrypt) {
                    // With encryption on, the form params are not sent. Only the encrypted js
                    // string becomes the body, and this header marks it.
                    extraParams.add(new NameValuePair("ENCRYPT", "AES"));

                    // Zero-pad the body to a multiple of 8 bytes before encrypting
                    final byte[] data = StringUtil.getBytes(js);
                    // remaining is 1 to 8, never 0. For example, 13 bytes give 8 - 5 = 3 and a
                    // 16-byte array, while 16 bytes give 8 and a 24-byte array, a full block of
                    // zeros. The pad count is passed to encrypt along with the data.
                    int remaining = 8 - data.length % 8;
                    final byte[] tempData = new byte[data.length + remaining];
                    System.arraycopy(data, 0, tempData, 0, data.length);

                    content = SecurityUtil.encrypt(keys, tempData, 0, remaining);
                } else {
                    // Plain mode sends the params as name=value pairs, each followed by &, without
                    // URL encoding. For example, the pairs a=1 and b=2 give a=1&b=2&.
                    StringBuffer buf = new StringBuffer();
                    if (params != null) {
                        for (NameValuePair pair : params) {
                            buf.append(pair.getName());
                            buf.append("=");
                            buf.append(pair.getValue());
                            buf.append("&");
                        }
                        content = StringUtil.getBytes(buf.toString());
                    } else
                        content = new byte[]{};
                }
            }

            URL url = new URL(postUrl);

            httpURLConnection = (HttpURLConnection) url.openConnection();

            httpURLConnection.setConnectTimeout(connectTimeOut);
            httpURLConnection.setReadTimeout(readTiemOut);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);

            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);

            // Extra params go out as request headers, so the uid, ukey and ENCRYPT values travel
            // as headers rather than in the body.
            if (extraParams != null) {
                for (NameValuePair pair : extraParams) {
                    httpURLConnection.setRequestProperty(pair.getName(), pair.getValue());
                }
            }

            httpURLConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            // Getting the output stream connects, so the timeouts and headers must all be set
            // before this line.
            httpURLConnection.getOutputStream().write(content);
            httpURLConnection.getOutputStream().flush();

            // Clearing the local variable before returning keeps the finally block from
            // disconnecting the connection handed back.
            HttpURLConnection opened = httpURLConnection;
            httpURLConnection = null;
            return opened;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Disconnects only when a step failed; a connection handed back stays open for the
            // caller.
            if (httpURLConnection != null) {

                httpURLConnection.disconnect();
                httpURLConnection = null;
            }
        }
    }

    @Override
    public final TaldelorRequestFuture postInqueue(BaseCommand command) {
        // Both default timeouts are 30000 ms.
        return postInqueue(command, null, 30000, 30000);
    }

    @Override
    public final TaldelorRequestFuture postInqueue(BaseCommand command, String tempDomain) {
        return postInqueue(command, tempDomain, 30000, 30000);
    }

    @Override
    public final TaldelorRequestFuture post(BaseCommand command, String tempDomain) {
        return post(command, tempDomain, 30000, 30000);
    }

    @Override
    public final TaldelorRequestFuture post(BaseCommand command) {
        return post(command, null, 30000, 30000);
    }

    @Override
    public final TaldelorRequestFuture postInqueue(BaseCommand command, int connectTimeOut,
            int readTiemOut) {
        return postInqueue(command, null, connectTimeOut, readTiemOut);
    }

    /**
     * Code 1 sends the task to the single-thread executor, so queued requests run one at a time in
     * posting order.
     */
    @Override
    public final TaldelorRequestFuture postInqueue(BaseCommand command, String tempDomain,
            int connectTimeOut, int readTiemOut) {
        AbsMessage msg = new AbsMessage();
        msg.what = 1;
        msg.arg1 = connectTimeOut;
        msg.arg2 = readTiemOut;

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("command", command);
        hashMap.put("url", tempDomain);

        msg.obj = hashMap;

        return executor.dispatch(msg, true);
    }

    /**
     * Code 0 sends the task to the cached pool, so these requests run concurrently on as many
     * threads as needed.
     */
    @Override
    public final TaldelorRequestFuture post(BaseCommand command, String tempDomain, int connectTimeOut,
            int readTiemOut) {
        AbsMessage msg = new AbsMessage();
        msg.what = 0;
        msg.arg1 = connectTimeOut;
        msg.arg2 = readTiemOut;

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("command", command);
        hashMap.put("url", tempDomain);

        msg.obj = hashMap;

        return executor.dispatch(msg, true);
    }

    /**
     * Joins url, js, each name and value and the encrypt flag, then encodes the bytes. A null url
     * adds the text null, so all requests to the default domain share that prefix. For example,
     * url null, js {}, pair a=1 and encrypt true join to null{}a1true. If encoding throws, a
     * random UUID is used instead, so that request never matches another and is never skipped.
     */
    private static String sign(String url, List<NameValuePair> params, String js,
            boolean encrypt) {
        StringBuffer sb = new StringBuffer(url + js);
        for (NameValuePair nv : params) {
            sb.append(nv.getName()).append(nv.getValue());
        }
        sb.append(encrypt);

        String result;
        try {
            result = StringUtil.getString(ByteCodec.encode(sb.toString().getBytes()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = UUID.randomUUID().toString();
        }

        return result;
    }

    @Override
    public final byte[] getKeys() {
        return keys;
    }

    @Override
    public final void setKeys(byte[] keys) {
        this.keys = keys;
    }

    @Override
    public final String getDomain() {
        return domain;
    }

    @Override
    public final void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Keeps no decrypt keys. The getter returns null and the setter ignores its argument.
     */
    @Override
    public final byte[] getDecryptKeys() {
        return null;
    }

    @Override
    public final void setDecryptKeys(byte[] decryptKeys) {

    }


}
