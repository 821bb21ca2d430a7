/*
 * Requests the caller's group list and reports the outcome as a result code on the command's
 * future. parseResponse reads the whole body, passes it through encrypt and parses it as JSON.
 * Status 200 builds one TaldelorGroup per groupList entry from its groupID and reports code 0;
 * other statuses map to fixed codes. The built list reaches only onResult, which records just the
 * code.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.net.json.JsonArrayNode;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetGroupListCommand extends BaseCommand implements ResponseHandler {

    private static String                    commandName3   = "GetGroupList";
    /**
     * Holds the last parsed status. It stays 0 if the body was empty or parsing failed before the
     * status was read.
     */
    private int statusCode                                  = 0;

    public GetGroupListCommand() {
        super(commandName3);
    }

    @Override
    public final void getRetryCount() {
    }

    @Override
    public final boolean parseResponse(InputStream in, long length) {
        try {

            BufferedInputStream bis = new BufferedInputStream(in);
            byte[] buf = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            while ((len = bis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }

            byte[] data = encrypt(baos.toByteArray());

            String json = StringUtil.getString(data);
            // An empty decoded body reports 9999 without any JSON parsing.
            if(!StringUtil.isEmpty(json)) {
                JsonNode jo = new JsonNode(json);
                statusCode = jo.getInt("status");
                if (statusCode == 200) {

                    ArrayList<TaldelorGroup> grouplist = new ArrayList<TaldelorGroup>();
                    JsonArrayNode groups = jo.getJsonArray("groupList");
                    for (int i = 0; i < groups.length(); i++) {
                        JsonNode group = groups.getJsonObject(i);
                        TaldelorGroup g = new TaldelorGroup(group.getString("groupID"));
                        grouplist.add(g);
                    }
                    onResult(grouplist, 0);

                }else if(statusCode == 310){
                    // Each known non-200 status maps to one fixed code, such as 300 to 301 and 404
                    // to 501. Any unlisted status falls through to 9999.
                    onResult(new ArrayList<TaldelorGroup>(),700);
                }else if(statusCode==300){
                    onResult(new ArrayList<TaldelorGroup>(),301);
                }else if( statusCode==500){
                    onResult(new ArrayList<TaldelorGroup>(),800);
                }else if( statusCode==402){
                    onResult(new ArrayList<TaldelorGroup>(),421);
                }else if( statusCode==403){
                    onResult(new ArrayList<TaldelorGroup>(),420);
                }else if( statusCode==400){
                    onResult(new ArrayList<TaldelorGroup>(),306);
                }else if( statusCode==404){
                    onResult(new ArrayList<TaldelorGroup>(),501);
                }else {
                    onResult(new ArrayList<TaldelorGroup>(),9999);
                }
            }else{
                onResult(new ArrayList<TaldelorGroup>(),9999);
            }
        } catch (Exception e) {
            // JSON or stream errors report 304 with an empty list.
            e.printStackTrace();
            onResult(new ArrayList<TaldelorGroup>(),304);
        }finally {
            // The stream is closed on every path, and parseResponse always returns true.
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Reports an empty list with 304, the same code as a parse exception, without calling the base
     * onError.
     */
    @Override
    public final void onError(int reason) {
        onResult(new ArrayList<TaldelorGroup>(), 304);
    }

    /**
     * The group list is not stored; only the code is set, under this object's lock.
     */
    public void onResult(List<TaldelorGroup> grouplist, int code) {
        synchronized (this) {
            getFuture().setCode(code);
        }
    }
}
