"""Backend stand-in, realtime driver locations: the server of the realtime location SDK
(com.ixromex.ats_sdk's socket server, which cannot be had), on the backend's own port. The SDK stand-in
(stubs/src/com/ixromex/ats_sdk/ATS.java, pointed here by the system property ats.serverURL) calls:

  ats/connect                           -> {"ats_id"}: a new connection
  ats/listen  ats_id, tag, latitude, longitude, key: listen to the tag near the point (replaces the last listen)
  ats/events  ats_id                    -> [{"event": add|change|remove, "key", "latitude", "longitude", "bearing"}]:
                                           what changed for the listener since its last ask
  ats/stop    ats_id                    : ends the listen

The drivers are the backend's own: what api/user/homescree/driver answers for the listened point, of the
service type and vehicle type that the tag names ("area@@service@@vehicle@@..."), keyed by driver id.
"""
import uuid

from backend import route, ok, zero, STORE, LOCK, ROUTES, Request


def connection(req):
    return STORE.setdefault("ats", {}).get(req.params.get("ats_id", ""))


@route("ats/connect")
def connect(req):
    ats_id = uuid.uuid4().hex[:16]
    with LOCK:
        STORE.setdefault("ats", {})[ats_id] = {"listen": None, "sent": {}}
    return ok({"ats_id": ats_id})


@route("ats/listen")
def listen(req):
    p = req.params
    with LOCK:
        conn = connection(req)
        if conn is None:
            return zero("not connected")
        try:
            conn["listen"] = {"tag": p.get("tag", ""), "latitude": float(p["latitude"]),
                              "longitude": float(p["longitude"])}
        except (KeyError, ValueError):
            return zero("latitude and longitude are required")
    return ok({"tag": p.get("tag", "")})


def drivers_under(listen):
    parts = listen["tag"].split("@@")
    service, vehicle = (parts[1], parts[2]) if len(parts) > 2 else ("", "")
    reply = ROUTES["api/user/homescree/driver"](Request("api/user/homescree/driver", {
        "latitude": str(listen["latitude"]), "longitude": str(listen["longitude"])}, {}, {}))
    drivers = reply.get("data", {}).get("response_data", []) if reply.get("result") == "1" else []
    return {str(d["id"]): (float(d["current_latitude"]), float(d["current_longitude"]), float(d.get("bearing") or 0))
            for d in drivers if str(d.get("service_type_id")) == service and str(d.get("vehicle_type_id")) == vehicle}


@route("ats/events")
def events(req):
    with LOCK:
        conn = connection(req)
        if conn is None:
            return zero("not connected")
        now = drivers_under(conn["listen"]) if conn["listen"] else {}
        sent = conn["sent"]
        out = []
        for key, place in now.items():
            if sent.get(key) != place:
                out.append(("change" if key in sent else "add", key, place))
        out += [("remove", key, place) for key, place in sent.items() if key not in now]
        conn["sent"] = now
    return ok([{"event": e, "key": k, "latitude": p[0], "longitude": p[1], "bearing": p[2]} for e, k, p in out])


@route("ats/stop")
def stop(req):
    with LOCK:
        conn = connection(req)
        if conn is None:
            return zero("not connected")
        conn["listen"], conn["sent"] = None, {}
    return ok({})
