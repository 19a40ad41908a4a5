/*
 * Buffers events in memory under a shared lock and hands them out in batches of up to 50. A
 * background upload thread is started at construction. toJsonArray encodes a batch. saveToDisk
 * writes a payload to a numbered file in the cache directory and records its path in
 * persistentData. Once a session token is known, updateSavedFileTokens renames files whose paths
 * contain the anonymous id. pendingEvents and persistentData are guarded by lock; forceFlush and
 * updateSavedFileTokens reach them through the thread's manager.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventQueue 
{
	/**
	 * Fixed when the class loads, from the current time in milliseconds; the same value holds for
	 * the whole process.
	 */
	public static final String anonymousId = "anonymous-" + System.currentTimeMillis();
	public final Vector pendingEvents = new Vector();
	public final Object lock = new Object();
	public RestClient restClient;
	public final EventUploadThread flushThread = new EventUploadThread(this);
	public SessionInfo2 token;
	public SessionConfig sessionConfig;
	public File persistentCacheDirectory;
	public final Vector persistentData = new Vector();
	/**
	 * Incremented before each disk write, so suffixes run 000001, 000002 and so on for this queue.
	 */
	public int fileCounter = 0;
	public boolean paused = false;
	public boolean closed = false;
	public boolean offlineMode = false;
	public int maxPendingEvents = 1000;
	public boolean doFlush = false;
	public boolean sendingPersistent = false;

	public EventQueue()
	{
		// Field initializers have run by now, but restClient, token, sessionConfig and
		// persistentCacheDirectory are still null when the thread starts.
		flushThread.start();
	}

	/**
	 * Each event becomes an object with id, type and ts. data is added only when it is non-null.
	 * The vector's order is kept in the array.
	 */
	public static JSONArray toJsonArray(Vector eVector) throws JSONException 
	{
	    JSONArray result = new JSONArray();
	    for (Event e : (Vector<Event>) eVector)
	    {
			JSONObject object = new JSONObject();
			object.put("id", e.id);
			object.put("type", e.type);
			object.put("ts", e.timestampMillis);
			JSONObject data = e.data;
			if (data != null)
			{
				object.put("data", data);
			}
			result.put(object);
		}
	    return result;
	}

	public static void saveToDisk(EventQueue queue, String pathTokenSuffix, String content) 
	{
		String path;
		
		if (queue.persistentCacheDirectory == null) 
		{ 
			Log.v("TESTFAIRYSDK", "Cannot save events to disk, path is not defined"); 
			return;
		}
		
		queue.fileCounter++;
		
		// For example, suffix abc on the third write gives a name ending in .abc.000003.
		path = queue.persistentCacheDirectory.getAbsolutePath() + "/testfairy-events." + pathTokenSuffix + "." + String.format("%06d", queue.fileCounter);
		
		Log.v("TESTFAIRYSDK", "Writing " + content.length() + " bytes to disk at " + path);
		
		try 
		{
			// Writes the content as UTF-8. The path is added to persistentData only after the
			// stream is closed, so a failed write is never listed.
			byte[] bytes = content.getBytes("UTF-8");
			File file = new File(path);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(bytes);
			fos.flush();
			fos.close();
			
			Log.v("TESTFAIRYSDK", "Saved to disk " + content.getBytes().length + " bytes");
			
			synchronized (queue.lock) 
			{
				queue.persistentData.add(path);
			}
		} 
		catch (Exception e) 
		{
			// Any failure is logged and swallowed. The counter has already advanced, so that
			// suffix number is not reused.
			Log.e("TESTFAIRYSDK", "Could not save persistent data for token " + pathTokenSuffix, e);
		}
	}

	public static Vector drainBatch(EventQueue queue) 
	{
		
		// Takes up to 50 events from the head in FIFO order, all under the lock. An empty queue
		// yields an empty vector.
		Vector copiedEvents = new Vector(50); // will need at most this much
		
		synchronized (queue.lock) 
		{
			int copied = 0;
			
			while (copied < 50 && queue.pendingEvents.size() > 0) 
			{
				Object e = queue.pendingEvents.remove(0);
				copiedEvents.add(e);
				copied++;
			}
			return copiedEvents;
		}
	}

	public final void forceFlush() 
	{
		EventUploadThread thread = this.flushThread;
		if (null != thread)
		{
			// Only sets the flag, which the upload thread acts on. The lock is held just to read a
			// consistent size for the log message.
			thread.batchRequested = true;
			synchronized (thread.manager.lock)
			{
				Log.d("TESTFAIRYSDK", "Forcing a flush of all " + thread.manager.pendingEvents.size() + " events that are in memory");
			}
		}
	}

	public final void enqueue(Event e) 
	{
		// Events are dropped silently after close. Once 256 events are pending, further events are
		// dropped as well.
		if (closed) return;
		
		synchronized (lock) 
		{
			int numEvents = pendingEvents.size();
			if (numEvents < 256) 
			{
				pendingEvents.add(e);
			}
		}
	}

	public final void updateSavedFileTokens() 
	{
		SessionInfo2 pair = this.token;
		if (null != pair) 
		{
			EventUploadThread thread = this.flushThread;
			String token = (String) pair.first;
			Log.v("TESTFAIRYSDK", "Update saved file names with new token (" + token + ")");
			synchronized (thread.manager.lock)
			{
				// Removing and re-inserting at the same index keeps i valid and the list order
				// intact.
				for (int i = 0; i < thread.manager.persistentData.size(); i++)
				{
					String path = (String) thread.manager.persistentData.get(i);
					// files written before a token was known carry the anonymous id
					if (path.contains("anonymous"))
					{
						File file = new File(path);
						// The last dot-separated part is the counter suffix and is carried into
						// the new name. For example, a path ending .anonymous-123.000002 gets a
						// new name ending .tok.000002.
						String[] parts = path.split("\\.");
						String newPath = file.getParent() + "/testfairy-events." + token + "." + parts[parts.length - 1];
						Log.v("TESTFAIRYSDK", "Found matching event file, renaming to " + newPath);
						// The list is updated to the new path whatever renameTo returns.
						file.renameTo(new File(newPath));
						thread.manager.persistentData.remove(i);
						thread.manager.persistentData.add(i, newPath);
					}
				}
			}
		}
	}
	
}
