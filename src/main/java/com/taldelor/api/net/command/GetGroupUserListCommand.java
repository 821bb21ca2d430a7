/*
 * Requests the members of one group page by page and reports the outcome as a result code on the
 * command's future. setRequestParams must be called first: it stores the group that every onResult
 * call passes along and adds the page and group ID parameters. parseResponse reads the body and
 * passes it through encrypt. When the status is 200, it builds one TaldelorUser per userList
 * entry; other statuses map to the same codes the group list command uses.
 */
package com.taldelor.api.net.command;

import com.taldelor.api.bean.TaldelorGroup;
import com.taldelor.api.bean.TaldelorUser;
import com.taldelor.api.net.json.JsonArrayNode;
import com.taldelor.api.net.json.JsonNode;
import com.taldelor.api.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GetGroupUserListCommand extends BaseCommand implements ResponseHandler {

    private static String commandName6  = "GetGroupUserList";
    /**
     * Null until setRequestParams runs, so calling onError before that passes a null group to
     * onResult.
     */
    private TaldelorGroup    group;
    private int statusCode = 0;

    public GetGroupUserListCommand() {
        super(commandName6);
    }

    @Override
    public final void getRetryCount() {
    }

    public final void setRequestParams(int pageNum, TaldelorGroup group) {
        this.group = group;
        // The page number is shifted left by 4, so page 2 is sent as 32, which is the page number
        // times 16.
        addParam("PageNumber", pageNum << 4);
        // A null group throws here, after the group field has already been assigned.
        addParam("GroupID", group.getGroupId());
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
                    ArrayList<TaldelorUser> userlist = new ArrayList<TaldelorUser>();
                    // Each userList entry yields one user from its userAccount field, kept in
                    // server order.
                    JsonArrayNode groups = jo.getJsonArray("userList");
                    for (int i = 0; i < groups.length(); i++) {
                        JsonNode group = groups.getJsonObject(i);
                        TaldelorUser u = new TaldelorUser(group.getString("userAccount"));
                        userlist.add(u);
                    }
                    onResult(userlist, group, 0);
                }else if(statusCode == 310){
                    // Non-200 statuses map to fixed codes, for example 403 to 420; any unlisted
                    // status gives 9999.
                    onResult(new ArrayList<TaldelorUser>(),group,700);
                }else if(statusCode==300){
                    onResult(new ArrayList<TaldelorUser>(),group,301);
                }else if( statusCode==500){
                    onResult(new ArrayList<TaldelorUser>(),group,800);
                }else if( statusCode==402){
                    onResult(new ArrayList<TaldelorUser>(),group,421);
                }else if( statusCode==403){
                    onResult(new ArrayList<TaldelorUser>(),group,420);
                }else if( statusCode==400){
                    onResult(new ArrayList<TaldelorUser>(),group,306);
                }else if( statusCode==404){
                    onResult(new ArrayList<TaldelorUser>(),group,501);
                }else {
                    onResult(new ArrayList<TaldelorUser>(),group,9999);
                }
            }else{
                onResult(new ArrayList<TaldelorUser>(),group,9999);
            }
        } catch (Exception e) {
            // Any exception reports 304. The finally block closes the stream, and the method
            // always returns true.
            e.printStackTrace();
            onResult(new ArrayList<TaldelorUser>(), group, 304);
        }finally {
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

    @Override
    public final void onError(int reason)
    {
        onResult(new ArrayList<TaldelorUser>(), group, 304);
    }

    /**
     * Only the code is recorded, under this object's lock; the user list and group are not stored
     * here.
     */
    public void onResult(List<TaldelorUser> Userlist, TaldelorGroup group, int code) {
        synchronized (this) {
            getFuture().setCode(code);
        }
    }

}
