/*
 * Maps a process id to its uid by scanning /proc/<pid>/status for the "Uid:" line. Each result is
 * stored in one shared static map, including -1 for failures. parseUid takes the pid as text and
 * returns -1 when it is not a number.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

public abstract class ProcUidReader {
	public static final HashMap uidCache = new HashMap(64);

	public static int lookupUid(int pid) {
		HashMap cache = uidCache;
		try {
			// A cached entry returns at once, so a pid that failed before keeps returning -1.
			if (cache.containsKey(pid)) {
				return ((Integer)cache.get(pid)).intValue();
			}

			int uid = -1;

			String statusPath = "/proc/" + pid + "/status";
			BufferedReader reader = new BufferedReader(new FileReader(statusPath));
			String line;
			// 按行尝试读取返回数据
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("Uid:")) {
					// 是以Uid开头 存在Uid
					uid = Integer.valueOf(line.split("\\s")[1]);
					cache.put(Integer.valueOf(pid), uid);
					reader.close();
					return uid;
				}
			}

			reader.close();

		} catch (Exception e) {
		}

		// Reached when no Uid line exists, the file cannot be read or parsing throws.
		cache.put(pid, -1);
		return -1;
	}

	public static int parseUid(String utun) {
		int uid = -1;

		try {
			int pid = Integer.valueOf(utun);
			uid = lookupUid(pid);

		} catch (NumberFormatException e) {
		}

		return uid;
	}
}
