/*
 * Callbacks a command implements to build requests and handle their responses.
 */
package com.taldelor.api.net.command;

import java.io.InputStream;

public interface ResponseHandler {
  void getContext();
  
  boolean buildContent();
  
  void onError(int reason);
  
  void getRetryCount();
  
  boolean parseResponse(InputStream in, long length);
}
