/*
 * Downloads a comma-separated keyword list from the server, keeps it in the "taldelor_keywords"
 * SharedPreferences with its version number, and turns it into a shared KeywordFilter that
 * setCommandName applies to strings. fetchKeywords posts a command carrying the stored version,
 * and parseResponse maps the reply's status to a code set on the request future. A successful
 * reply with a newer version is saved, then setContext posts loadFilter to the handler to rebuild
 * the filter. fetchKeywords must run before setContext, since it sets the static absHandler.
 */
package com.taldelor.api.net.command;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldelor.api.absl.AbsHandler;
import com.taldelor.api.absl.AbsHttpQueue;
import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.Log;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class KeywordCommand extends BaseCommand
        implements ResponseHandler {
   
    /**
     * Shared by all instances and replaced as a whole by loadFilter; null until a stored list has
     * been loaded.
     */
    private static KeywordFilter keywordFilter = null;
    private static String commandName = "GetKeyword";
    /**
     * Holds the most recent pending request so a new fetch can cancel it first.
     */
    private static TaldelorRequestFuture requestFuture;
    public static AbsHandler absHandler;
    private Context context;
    private int status = 0;
    public KeywordCommand() {
        super(commandName);
    }
    
    private void setContextAndVersion(Context context,int versionNo) {
        this.context = context;
        addParam("VersionNo", versionNo);
    }
    private void setVersionParam(int versionNo){
        addParam("VersionNo", versionNo);
    }

    /**
     * Reads the whole body into memory, passes the bytes through encrypt, and parses the result as
     * JSON; the method returns true even when the reply is unusable.
     */
    @Override
    public final boolean parseResponse(InputStream inputStream, long length) {
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            while ((len = bis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            String jsonString = StringUtil.getString(encrypt(baos.toByteArray()));
            Log.d("", "" + jsonString);
            if (!StringUtil.isEmpty(jsonString)) {
                JsonNode rootNode = new JsonNode(jsonString);
                status = rootNode.getInt("status");
                // Status maps to the future's code: 200 gives 0, 310 gives 700, 300 gives 301, 500
                // gives 800, and any other status gives 9999.
                if (this.status == 200) {
                    handleResult(rootNode.getString("keyword"), rootNode.getInt("versionNo"),0);
                } else if (status == 310) {
                    handleResult("", -1,700);
                } else if (status == 300) {
                    handleResult("", -1,301);
                } else if (status == 500) {
                    handleResult("", -1,800);
                }else{
                    handleResult("", -1,9999);
                }
            } else {
                // An empty body also gives 9999, while any exception while reading or parsing
                // gives 304.
                handleResult("", -1,9999);
            }
        } catch (Exception e) {
             e.printStackTrace();
             handleResult("", -1,304);
        } finally {
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * The future's code is always set, but keywords are saved only when the code is 0.
     */
    private void handleResult(String keyword, int versionNo, int errorCode) {
        synchronized (KeywordCommand.this) {
            TaldelorRequestFuture future = getFuture();
            future.setCode(errorCode);
        }
        if (errorCode ==0){
            saveKeywords(context,keyword, versionNo);
        }
    }

    @Override
    public final void onError(int code) {
        handleResult("", -1,304);
    }
    @Override
    public final void getContext() {
    }

    /**
     * Filter rebuilding runs on absHandler, so it must have been set by fetchKeywords beforehand.
     */
    public static void setContext(final Context context) {
        absHandler.postAbs(new Runnable() {
            @Override
            public final void run() {
                loadFilter(context);
            }
        });
    }

    /**
     * With nothing stored, the current filter stays in place; if setKeywords throws, the old
     * filter is also kept.
     */
    public static void loadFilter(Context context){
        String keywords = getStoredKeywords(context);
        if (keywords != null) {
            String[] words = keywords.split(",");
            KeywordFilter filter = new KeywordFilter();
            List<String> list = new ArrayList<String>();
            // Entries that StringUtil.isEmpty flags are dropped and the rest are trimmed, so "a,
            // b,,c" yields a, b and c.
            for (String val : words) {
                if (!StringUtil.isEmpty(val)) {
                    list.add(val.trim());
                }
            }
            try {
                filter.setKeywords(list);
                // The new filter is fully built before it is published, so readers never see a
                // half-filled one.
                synchronized (KeywordCommand.class) {
                    keywordFilter = filter;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
    private static void saveKeywords(Context context,String keywords, int versionNo) {
        SharedPreferences sp = context.getSharedPreferences("taldelor_keywords",
                Context.MODE_PRIVATE);
        int oldVersion = sp.getInt("version", 0);
        // Only a strictly newer version is written: with 3 stored, version 5 is saved and
        // reloaded, while version 3 changes nothing. With no stored version the default is 0.
        if (oldVersion < versionNo) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("version", versionNo);
            editor.putString("keywords", keywords);
            editor.commit();
            setContext(context);
        }
    }
    private static int getStoredVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("taldelor_keywords",
                Context.MODE_PRIVATE);
        int oldVersion = sp.getInt("version", 0);
        return oldVersion;
    }
    private static String getStoredKeywords(Context context) {
        SharedPreferences sp = context.getSharedPreferences("taldelor_keywords",
                Context.MODE_PRIVATE);
        String keywords = sp.getString("keywords",null);
        return keywords;
    }
    /**
     * Runs the given string through the current keyword filter, or returns it unchanged when no
     * filter is loaded or the string is null.
     */
    public static String setCommandName(String commandName) {
        // The field is copied to a local so the null check and the call use the same filter
        // object.
        KeywordFilter filter = keywordFilter;
        if (filter!=null&&commandName!=null) {
            return filter.filter(commandName);
        }
        return commandName;
    }
    public static void fetchKeywords(Context context, AbsHttpQueue queue,
            AbsHandler absHandler) {
        KeywordCommand keywordCommand = new KeywordCommand();
        KeywordCommand.absHandler = absHandler;
        // Sends the stored version (0 when nothing is saved) so the server can tell whether the
        // list changed.
        int versionNo = getStoredVersion(context);
        keywordCommand.setContextAndVersion(context,versionNo);
        synchronized (keywordCommand) {
            if (requestFuture!=null){
                requestFuture.cancel(true);
            }
            requestFuture = queue.postInqueue(keywordCommand);
            keywordCommand.setFuture(requestFuture);
        }
    }
}
