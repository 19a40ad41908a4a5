/*
 * Records one occurrence of a numbered event type. Each event has an id taken from a class-wide
 * counter, the time it was created and an optional JSON payload. Both payload constructors first
 * run the type-only constructor, so every event gets an id and timestamp before its data is set.
 * Each instance builds its own table of type names, which toString uses to label the type.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class Event {
    public static int nextEventId = 1;
    public final IntStringMap typeNames;
    public final int id;
    public long timestampMillis;
    public final int type;
    public JSONObject data;

    public Event(int type) {
        // The table is rebuilt for every event and has no entry for key 4, so the lookup in
        // toString finds nothing mapped for type 4 or for any type above 23.
        IntStringMap names = new IntStringMap();
        names.put(0, "EVENT_TYPE_NOP");
        names.put(1, "EVENT_TYPE_LOG");
        names.put(2, "EVENT_TYPE_MEMORYINFO");
        names.put(3, "EVENT_TYPE_INPUT");
        names.put(5, "EVENT_TYPE_CRASH_REPORT");
        names.put(6, "EVENT_TYPE_GPS");
        names.put(7, "EVENT_TYPE_BATTERY");
        names.put(8, "EVENT_TYPE_PHONE_SIGNAL");
        names.put(9, "EVENT_TYPE_START_ACTIVITY");
        names.put(10, "EVENT_TYPE_FOREGROUND_PROCESS");
        names.put(11, "EVENT_TYPE_GL");
        names.put(12, "EVENT_TYPE_PHONE_CALL");
        names.put(13, "EVENT_TYPE_NETWORK_THROUGHPUT");
        names.put(14, "EVENT_TYPE_CPU_INFO");
        names.put(15, "EVENT_TYPE_NETWORK_AVAILABILITY");
        names.put(16, "EVENT_TYPE_META");
        names.put(17, "EVENT_TYPE_TELEPHONY_OPERATOR");
        names.put(18, "EVENT_TYPE_FOREGROUND_ACTIVITY");
        names.put(19, "EVENT_TYPE_WIFI");
        names.put(20, "EVENT_TYPE_RESPONSIVENESS");
        names.put(21, "EVENT_TYPE_DISK_INFO");
        names.put(22, "EVENT_TYPE_TRACKER");
        names.put(23, "EVENT_TYPE_VIEWTREE");
        this.typeNames = names;
        int eventId;
        // the counter is shared by all instances, so lock on the class
        synchronized (Event.class) {
            eventId = nextEventId++;
        }
        this.id = eventId;
        // Taken at construction, in milliseconds since the epoch; the field is not final, so it
        // can be changed later.
        this.timestampMillis = System.currentTimeMillis();
        this.type = type;
        this.data = null;
    }

    @Override
    public final String toString() {
        int eventId = this.id;
        // The int type is boxed so it can serve as the key passed to typeNames.get.
        Integer typeKey = this.type;
        return "Event #" + eventId + " type: " + (String) this.typeNames.get(typeKey);
    }

    /**
     * Converts a plain map into the payload after the base constructor has set the id, timestamp
     * and null data.
     */
    public Event(int type, HashMap map) {
        this(type);
        this.data = new JSONObject(map);
    }

    /**
     * Stores the caller's JSONObject reference directly, so later changes the caller makes to it
     * show up in this event.
     */
    public Event(int type, JSONObject data) {
        this(type);
        this.data = data;
    }
}
