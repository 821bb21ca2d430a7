/*
 * Keeps one lazily created blocking queue of voice message holders, drained by its own worker
 * thread, plus static helpers that POST form requests and read JSON replies. enqueue starts the
 * worker if needed, then queues a holder. run takes items one at a time and discards them while
 * running is true. stop clears the flag and interrupts the worker, and then run empties the queue
 * and resets thread. start and stop read and change running and thread only while holding the
 * instance's monitor.
 */
package com.taldelor.api.net.login;

import com.taldelor.api.bean.TaldelorVoiceMessage;
import com.taldelor.api.utils.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceUploadQueue extends
		LinkedBlockingQueue<LoginConnection.VoiceMessageHolder> implements
		Runnable {
	
	/**
	 * Required because LinkedBlockingQueue is Serializable.
	 */
	private static final long serialVersionUID = 5692814883416501250L;
	private static VoiceUploadQueue instance;
	private Thread thread;
	private boolean running;
	private UploadListener listener;
	private final static String TAG = "voiceUpload";
	
	private VoiceUploadQueue()
    {
        running = false;
    }
	/**
	 * Static synchronization makes concurrent first calls share a single instance instead of each
	 * creating one.
	 */
	private synchronized static VoiceUploadQueue getInstance() {
		if (instance == null) {
			instance = new VoiceUploadQueue();
		}
		return instance;
	}
	
	private void enqueue(TaldelorVoiceMessage data,UploadListener listener) 
	{
        // start runs first, so a worker exists before anything is queued; if it is already
        // running, start just logs and returns false.
        start();
        
        // A null message is ignored, but the worker is still started.
        if (data != null)
        {
            try
            {
                LoginConnection.VoiceMessageHolder item = new LoginConnection.VoiceMessageHolder(this, data, listener);
                // The no-argument queue constructor gives no practical capacity bound, so put
                // returns at once unless interrupted; if interrupted, the item is dropped after
                // the trace is printed.
                put(item);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
	}

	@Override
	public final void run() 
	{
        // Takes queued items and discards them until stopped
        while (running)
        {
            try
            {
                // An interrupt from stop lands here and is swallowed, so the loop re-checks
                // running and exits once it is false.
                take();
            }
            catch (InterruptedException e)
            {
                
            }
        }

        // Items queued after the last take are discarded so a later start begins with an empty
        // queue.
        clear();
        synchronized(this)
        {
            thread = null;
        }
	}
	private boolean start() 
	{
        synchronized(this)
        {
            if (running)
            {
                Log.d(TAG, "aready start");
                return false;
            }
            else
            {
                // The flag is set before the thread starts, so run's loop condition is already
                // true when it first runs.
                running = true;
                thread = new Thread(this);
                thread.start();                
            }
        }
        return true;
	}
	
	private void stop() {
        synchronized(this)
        {
            running = false;
            
            if (thread != null)
            {
                thread.interrupt();
                thread = null;
            }
        }
	}
	
	/**
	 * Posts with no form body and reads the whole reply; on HTTP 200 the reply must be JSON with a
	 * FileID key, or a JSONException escapes unchecked. On every path that completes, it returns
	 * null.
	 */
	private static String[] uploadFile() {
		String strUrl = "";

		HttpClient client = new DefaultHttpClient();
		HttpContext context = new BasicHttpContext();

		HttpPost post = new HttpPost();
		Log.d("", "upload=" + strUrl);

		post.setURI(URI.create(strUrl + "UploadFile"));

		try {
			HttpResponse response = client.execute(post, context);
			InputStream input = response.getEntity().getContent();
			int statusCode = response.getStatusLine().getStatusCode();

			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(input));

			StringBuffer sb = new StringBuffer();
			String line = "";

			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			Log.d(TAG, "return " + sb);
			in.close();

			Log.d(TAG, "resp code = " + statusCode);

			if (statusCode == HttpStatus.SC_OK) {
				JSONObject jobj = null;
				try {
					jobj = new JSONObject(sb.toString());
					jobj.getString("FileID");
				} catch (JSONException e) {
					throw e;
				}
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return null;
	}

	/**
	 * A null id returns 0 without any request, a non-200 status returns -1, and otherwise the JSON
	 * reply's Length is returned; a 200 reply of {"Length":2048} gives 2048.
	 */
	private static long getFileLength(String fileID) {
		if (fileID != null) {
			String strUrl = "";

			HttpClient client = new DefaultHttpClient();
			HttpContext context = new BasicHttpContext();

			HttpPost post = new HttpPost();
			Log.d("", "GetFileInfo=" + strUrl);

			post.setURI(URI.create(strUrl + "GetFileInfo"));

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// The form field is sent UTF-8 encoded as FileID.
			parameters.add(new BasicNameValuePair("FileID", String
					.valueOf(fileID)));

			try {
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(
						parameters, "UTF-8");
				post.setEntity(formEntity);

				HttpResponse response = client.execute(post, context);
				InputStream input = response.getEntity().getContent();
				int statusCode = response.getStatusLine().getStatusCode();

				BufferedReader in = null;
				in = new BufferedReader(new InputStreamReader(input));

				StringBuffer sb = new StringBuffer();
				String line = "";

				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				Log.d(TAG, "return " + sb);
				in.close();

				Log.d(TAG, "resp code = " + statusCode);

				if (statusCode != HttpStatus.SC_OK)
					return -1;

				JSONObject jobj = null;
				try {
					jobj = new JSONObject(sb.toString());
					return jobj.getLong("Length");
				} catch (JSONException e) {
					throw e;
				}
			} catch (Exception e) {
				// Any I/O or JSON failure is rethrown unchecked, so callers see the original
				// exception type.
				throw sneakyThrow(e);
			}
		}
		return 0;
	}

	private void setListener(UploadListener listener) {
		this.listener = listener;
	}
	private UploadListener getListener() {
		return listener;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
