"""Backend stand-in, home area: service segments, cars and nearby drivers, active ride,
reverse geocoding, place search and details, favourite locations.

The service area is the configured country (Jordan, by its bounding box): a request whose
latitude/longitude lies outside it gets result 0 from api/user/cars (no cars in the area).
Drivers, places and addresses are computed from the request's coordinates and query text;
a place id carries its own coordinates ("lat,lng|name"), so details need no stored state.
"""
import hashlib
import math
import urllib.parse

from backend import route, ok, zero, STORE, LOCK

AREA = {"id": 1, "south": 29.0, "north": 33.5, "west": 34.9, "east": 39.3}
STREETS = ["King Hussein Street", "Rainbow Street", "Mecca Street", "Zahran Street", "Gardens Street"]
PLACE_KINDS = ["Mall", "Square", "Hospital", "Park", "Station"]


def coords(req, lat_key="latitude", lng_key="longitude"):
    try:
        return float(req.params.get(lat_key, "")), float(req.params.get(lng_key, ""))
    except ValueError:
        return None


def in_area(lat, lng):
    return AREA["south"] <= lat <= AREA["north"] and AREA["west"] <= lng <= AREA["east"]


def address_of(lat, lng):
    n = int(hashlib.md5(("%.4f,%.4f" % (lat, lng)).encode()).hexdigest(), 16)
    return "%d %s, Amman" % (n % 90 + 1, STREETS[n % len(STREETS)])


def user_key(req):
    return req.token or "guest"


@route("api/user/segments")
def segments(req):
    taxi = {"id": 1, "title": "TAXI", "name": "Taxi", "image": "", "segment_group_id": 1,
            "is_coming_soon": 0, "arr_services": []}
    return ok([{"cell_title": "ALL SERVICES", "cell_title_text": "All services", "cell_contents": [taxi]}])


@route("api/user/cars")
def cars(req):
    point = coords(req)
    if point is None or not in_area(*point):
        return zero("No cars available in this area")
    vehicles = [{"id": i, "vehicleTypeName": name, "vehicleTypeImage": "", "map_icon": "", "eta": "%d min" % (i + 2),
                 "estimate_fare": "JOD %.2f" % (1.5 * i), "drop_off": True, "ride_now": 1, "ride_later": 1,
                 "surcharge": "", "service_type_id": 1} for i, name in ((1, "Economy"), (2, "Comfort"))]
    category = {"category_id": 1, "name": "Cars", "category_image": "", "category_eta": "3 min", "vehicle": vehicles,
                "packages": []}
    reply = ok({"response_data": {"id": AREA["id"], "service_types": [
                    {"id": 1, "serviceName": "Normal", "type": 1, "arr_category": [category]},
                    {"id": 2, "serviceName": "Rental", "type": 2, "arr_category": []},
                    {"id": 4, "serviceName": "Outstation", "type": 4, "arr_category": []}]},
                "config_data": {"currency": "JOD", "is_geofence": False}})
    return reply


def drivers_near(lat, lng):
    return [{"id": i, "current_latitude": "%.6f" % (lat + 0.004 * math.cos(i * 2.1)),
             "current_longitude": "%.6f" % (lng + 0.004 * math.sin(i * 2.1)), "bearing": str(i * 120),
             "vehicle_type_id": 1, "service_type_id": 1} for i in range(1, 4)]


@route("api/user/homescree/driver")
@route("api/user/driver")
def drivers(req):
    point = coords(req)
    if point is None:
        return zero("latitude and longitude are required")
    near = drivers_near(*point) if in_area(*point) else []
    return ok({"response_data": near, "term_status": 0})


@route("api/user/booking/active")
def active_ride(req):
    with LOCK:
        active = STORE.get("active_bookings", {}).get(user_key(req), [])
    return ok(active) if active else zero("No active ride")


@route("user/getGoogleAddress/")
def google_address(req):
    text = urllib.parse.unquote(req.path.rsplit("/", 1)[-1]) or req.params.get("latlng", "")
    try:
        lat, lng = (float(v) for v in text.split(",")[:2])
    except ValueError:
        return {"status": "INVALID_REQUEST", "results": []}
    return {"status": "OK", "results": [{"formatted_address": address_of(lat, lng), "address_components": [
        {"short_name": "Amman", "long_name": "Amman", "types": ["locality"]}]}]}


def places_for(query, lat, lng):
    query = query.strip()
    if not query:
        return []
    out = []
    for i, kind in enumerate(PLACE_KINDS[:3]):
        plat, plng = lat + 0.01 * (i + 1), lng - 0.008 * (i + 1)
        name = "%s %s" % (query.title(), kind)
        out.append({"place_id": "%.6f,%.6f|%s" % (plat, plng, name), "name": name,
                    "address": address_of(plat, plng), "lat": plat, "lng": plng})
    return out


@route("user/autocomplete/")
def autocomplete(req):
    parts = req.path.split("user/autocomplete/", 1)[1].split("/")
    query = urllib.parse.unquote_plus(parts[0]) if parts else ""
    try:
        lat, lng = (float(v) for v in parts[1].split(",")[:2])
    except (IndexError, ValueError):
        lat, lng = 31.95, 35.91
    found = places_for(query, lat, lng)
    return {"status": "OK" if found else "ZERO_RESULTS", "predictions": [
        {"place_id": p["place_id"], "description": p["name"] + ", " + p["address"],
         "structured_formatting": {"main_text": p["name"], "secondary_text": p["address"]}} for p in found]}


def place_of(place_id):
    try:
        where, name = place_id.split("|", 1)
        lat, lng = (float(v) for v in where.split(","))
    except ValueError:
        return None
    return {"place_id": place_id, "name": name, "formatted_address": address_of(lat, lng),
            "geometry": {"location": {"lat": lat, "lng": lng}}}


@route("user/place_details/")
def place_details(req):
    place = place_of(urllib.parse.unquote(req.path.split("user/place_details/", 1)[1]))
    return {"status": "OK", "result": place} if place else {"status": "NOT_FOUND"}


def favourites(req):
    return STORE.setdefault("favourites", {}).setdefault(user_key(req), [])


@route("api/user/add-favourite-location")
def add_favourite(req):
    p = req.params
    if not p.get("latitude") or not p.get("longitude") or not p.get("location"):
        return zero("location, latitude and longitude are required")
    with LOCK:
        STORE["favourite_id"] = STORE.get("favourite_id", 0) + 1
        saved = {"id": STORE["favourite_id"], "location": p["location"], "latitude": p["latitude"],
                 "longitude": p["longitude"], "category": int(p.get("category", "3") or 3),
                 "other_name": p.get("other_name", "")}
        favourites(req).append(saved)
    return ok(saved, "Address saved")


@route("api/user/delete-favourite-location")
def delete_favourite(req):
    with LOCK:
        saved = favourites(req)
        kept = [f for f in saved if str(f["id"]) != str(req.params.get("id", ""))]
        if len(kept) == len(saved):
            return zero("Address not found")
        saved[:] = kept
    return ok(kept, "Address deleted")


# ---- taxi home side menu: logout and account delete ------------------------------------------

@route("api/user/logout")
def logout(req):
    with LOCK:
        if STORE.setdefault("tokens", {}).pop(req.token, None) is None:
            return zero("Unauthenticated")
    return ok({}, "Logged out")


@route("api/user/account-delete")
def account_delete(req):
    with LOCK:
        tokens = STORE.setdefault("tokens", {})
        key = tokens.get(req.token)
        if key is None:
            return zero("Unauthenticated")
        STORE.setdefault("accounts", {}).pop(key, None)
        for token in [t for t, k in tokens.items() if k == key]:
            del tokens[token]
    return ok({}, "Account deleted")


# ---- choosing places -------------------------------------------------------------------------
# The place screens read a saved place as {id, address, address_title, latitude, longitude, category}
# and no saved places as result 1 with an empty list (ViewListSavedAddress then hides its header);
# PlacePickerOldTaxiDesign lists the same saved places from api/user/get-address.

@route("api/user/get-favourite-location")
@route("api/user/get-address")
def saved_places(req):
    with LOCK:
        return ok([dict(f, address=f["location"], address_title=f["other_name"]) for f in favourites(req)])
