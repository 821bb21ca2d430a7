package com.taldelor.api.absl;

import com.taldelor.api.net.TaldelorRequestFuture;
import com.taldelor.api.net.command.BaseCommand;

/**
 * 用来表症HttpRequestQueue的接口
 *
 */
public interface AbsHttpQueue {

    /**
     * Implemented by two HttpRequestQueue classes. Taldelor picks the one in net when no "system"
     * value is set and the one in request otherwise. ApiClient sees only this interface.
     */
    public abstract String getDomain();

    public abstract void setDomain(String domain);

    public abstract byte[] getKeys();

    public abstract void setKeys(byte[] keys);

    public abstract byte[] getDecryptKeys();

    public abstract void setDecryptKeys(byte[] decryptKeys);

    public abstract TaldelorRequestFuture post(BaseCommand command);

    public abstract TaldelorRequestFuture post(BaseCommand command, String cacheKey);

    public abstract TaldelorRequestFuture post(BaseCommand command, String domain, int method, int httpType);

    public abstract TaldelorRequestFuture postInqueue(BaseCommand command);

    public abstract TaldelorRequestFuture postInqueue(BaseCommand command, String cacheKey);

    public abstract TaldelorRequestFuture postInqueue(BaseCommand command, int method, int httpType);

    public abstract TaldelorRequestFuture postInqueue(BaseCommand command, String domain, int httpMethod, int httpType);

}
