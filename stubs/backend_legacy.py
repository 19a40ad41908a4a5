"""Backend stand-in, legacy taxi home and checkout (taxi/activities/MainActivity, CheckOutActivity,
ModuleSelectionScreen): whether a drop-off lies in the service area, the legacy form of api/user/cars, pool seats,
favourite drivers for a checkout, the route between checkout points (api/map-load), reverse geocoding and the
outstation packages the legacy home asks for before any date is chosen.

The service area is backend_home's (the configured country by its bounding box, area id 1).
"""
import datetime
import json

from backend import route, ok, zero, STORE, LOCK, ROUTES, account_of
from backend_home import AREA, in_area, coords, address_of
import backend_booking as booking


@route("api/user/check-droplocation/area")
def check_drop_area(req):
    point = coords(req)
    if point is None:
        return zero("latitude and longitude are required")
    if str(req.params.get("area_id") or AREA["id"]) != str(AREA["id"]) or not in_area(*point):
        return zero("The drop-off location is outside the service area")
    return ok({"area_id": AREA["id"]}, "Drop-off location is in the service area")


# ---- api/user/cars in the legacy form ------------------------------------------------------------
# The new taxi home sends ride_type and reads service_types[].arr_category (backend_home.py); the legacy
# homes (MainActivity, HolderCarCategory) send no ride_type and read service_types[] {id, serviceName,
# package[] {id, name, vehicles[]}, vehicles[]}. Services as the legacy code numbers them: 1 normal,
# 2 rental, 3 transfer, 4 outstation, 5 pool.

SERVICES = [(1, "Normal"), (2, "Rental"), (3, "Transfer"), (4, "Outstation"), (5, "Pool")]
PACKAGES = {2: [(p["id"], booking.package_name(p)) for p in booking.RENTAL_PACKAGES], 3: [(3, "Airport Transfer")]}


def legacy_vehicles(req, service_id, package_id=""):
    """The vehicles of a service, each with the estimate the checkout (backend_booking.py) would compute."""
    out = []
    for vid, (name, _) in sorted(booking.VEHICLES.items()):
        c = {"pickup_latitude": req.params.get("latitude"), "pickup_longitude": req.params.get("longitude"),
             "drop_location": service_id == 3 and transfer_drop(package_id) or req.params.get("drop_location", ""), "vehicle_type": vid,
             "service_type": str(service_id), "service_package_id": str(package_id)}
        booking.compute(c)
        estimate = booking.money(c["fare"]) if c["distance"] or package_id else "--"
        out.append({"id": int(vid), "vehicleTypeName": name, "vehicleTypeImage": "", "map_icon": "",
                    "eta": "%d min" % (2 + int(vid)), "estimate_fare": estimate, "estimate_fase": estimate,
                    "ride_now": 1, "ride_later": 1, "surcharge": "", "service_type_id": service_id,
                    "price_card": [{"base_fare": "%.2f" % booking.BASE_FARE}]})
    return out


CARS = ROUTES["api/user/cars"]


@route("api/user/cars")
def cars(req):
    if "ride_type" in req.params:
        return CARS(req)
    point = coords(req)
    if point is None or not in_area(*point):
        return zero("No cars available in this area")
    services = [{"id": sid, "serviceName": name, "vehicles": legacy_vehicles(req, sid),
                 "package": [{"id": pid, "name": pname, "vehicles": legacy_vehicles(req, sid, pid)}
                             for pid, pname in PACKAGES.get(sid, [])]} for sid, name in SERVICES]
    return ok({"response_data": {"id": AREA["id"], "service_types": services},
               "config_data": {"currency": "JOD", "is_geofence": False}})


# ---- the legacy checkout's form of api/user/checkout and api/user/confirm -------------------------
# taxi/activities/CheckOutActivity reads the checkout answer (passed on as SCRIPT) as ModelCheckOut and
# MainActivity reads the confirm answer as ModelConfirm; the fields they read that the booking area's
# answers lack are added here, computed from the stored checkout.

def with_checkout_form(reply):
    """Adds what the legacy checkout reads that the taxi checkout form (backend_booking.py) lacks: the stops
    between pick-up and drop-off (waypoints) and the header texts."""
    data = reply.get("data") if reply.get("result") == "1" else None
    if isinstance(data, dict) and "id" in data:
        with LOCK:
            fields = dict(STORE.get("checkouts", {}).get(str(data["id"]), {}))
        drops = booking.drops_of(fields.get("drop_location"))
        for key, value in {"waypoints": [dict(d, stop=i + 1) for i, d in enumerate(drops[:-1])],
                           "estimates_header_text": "Estimated fare", "estimates_arrive_header_text": "Estimated time",
                           "promo_heading": "", "map_image": "", "insurance_price": "0"}.items():
            data.setdefault(key, value)
    return reply


def wrap(path, extend):
    """Answers path with its owner's handler (backend_booking.py, loaded before this file), extended."""
    inner = ROUTES.get(path)
    if inner is not None:
        ROUTES[path] = lambda req: extend(req, inner(req))


def extend_checkout(req, reply):
    return with_checkout_form(reply)


def extend_confirm(req, reply):
    data = reply.get("data") if reply.get("result") == "1" else None
    if isinstance(data, dict) and "id" in data:
        with LOCK:
            fields = STORE.get("checkouts", {}).get(req.params.get("checkout", ""), {})
            data.setdefault("booking_type", fields.get("booking_type", "1"))
        data.setdefault("merchant_booking_id", int(data["id"]))
    return reply


wrap("api/user/checkout", extend_checkout)
wrap("api/user/confirm", extend_confirm)


# ---- the legacy home's api/user/outstation-details ----------------------------------------------------
# MainActivity asks with the pick-up and drop only, before any date: CheckOutOutStation shows both the
# one-way and the round-trip packages and sends the dates with its checkout.

def legacy_outstation_details(req, inner):
    p = req.params
    if "later_date" in p:
        return inner(req)
    pick = (booking.number(p.get("pickup_lat")), booking.number(p.get("pickup_long")))
    drop = (booking.number(p.get("drop_lat")), booking.number(p.get("drop_long")))
    if not booking.in_area(*pick) or not booking.in_area(*drop):
        return zero("Outstation rides run within the service area only")
    start, end = booking.city_of(*pick), booking.city_of(*drop)
    if start == end:
        return zero("Pickup and destination are both in %s: book a city ride" % start)

    def options(trips, kind):
        distance = booking.km(pick, drop) * trips
        return [{"service_type_id": "4", "vehicle_type_id": vid, "country_area_id": str(AREA["id"]), "package_id": "",
                 "base_fare": booking.money(booking.BASE_FARE + booking.OUTSTATION_PER_KM * distance * f),
                 "vechile_name": name, "vechile_description": "%s, %.0f km %s" % (name, distance, kind), "vechile_image": ""}
                for vid, (name, f) in sorted(booking.VEHICLES.items())]
    return ok({"pickup_city": start, "destination_city": end, "single": options(1, "one way"), "round": options(2, "round trip")})


_outstation = ROUTES.get("api/user/outstation-details")
if _outstation is not None:
    ROUTES["api/user/outstation-details"] = lambda req: legacy_outstation_details(req, _outstation)


# ---- reverse geocoding for the module selection screen (ModuleSelectionScreen reads data.address) ----

@route("api/user/location")
def location(req):
    point = coords(req)
    if point is None:
        return zero("latitude and longitude are required")
    return ok({"address": address_of(*point)})


# ---- the legacy checkout's own requests: seats and extras, favourite drivers, the route -------------

SEATS = 4  # riders a car takes (persons and children)


@route("api/user/CheckSeats")
def check_seats(req):
    p = req.params
    with LOCK:
        c = STORE.get("checkouts", {}).get(p.get("checkout_id", ""))
        if c is None or c.get("user") != (req.token or "guest"):
            return zero("Checkout not found")
        try:
            riders = int(p.get("no_of_person") or 0) + int(p.get("no_of_children") or 0)
            booked = int(c.get("number_of_rider") or 0) if c.get("service_type") == "5" else 0
        except ValueError:
            return zero("Invalid number of riders")
        if p.get("no_seat_check") == "1" and c.get("service_type") == "5" and riders > booked:
            return zero("%d seats are booked for this pool ride" % booked)
        if p.get("no_seat_check") == "1" and riders > SEATS:
            return zero("The car takes %d riders at most" % SEATS)
        c.update((k, v) for k, v in p.items() if k != "checkout_id")
    return ok({"checkout_id": c["id"]}, "Ride options saved")


@route("api/user/favouritedrivers")
def checkout_favourite_drivers(req):
    """The rider's favourite drivers (backend_account.py keeps them) as the checkout's driver list reads them."""
    user = account_of(req)
    if user is None:
        return zero("Unauthenticated")
    with LOCK:
        if STORE.get("checkouts", {}).get(req.params.get("checkout", "")) is None:
            return zero("Checkout not found")
        favourites = list(STORE.get("favourite_drivers", {}).get(user["id"], []))
    if not favourites:
        return zero("No favourite drivers yet")
    return ok([{"driver_id": f["id"], "fullName": f["driver_name"], "phoneNumber": f["driver_phone"],
                "profile_image": f["driver_image"], "rating": f["driver_rating"]} for f in favourites])


def encode_polyline(points):
    out, last = [], (0, 0)
    for lat, lng in points:
        here = (int(round(lat * 1e5)), int(round(lng * 1e5)))
        for value in (here[0] - last[0], here[1] - last[1]):
            value = ~(value << 1) if value < 0 else value << 1
            while value >= 0x20:
                out.append(chr((0x20 | (value & 0x1f)) + 63))
                value >>= 5
            out.append(chr(value + 63))
        last = here
    return "".join(out)


@route("api/map-load")
def map_load(req):
    """The route from start_point through way_point ("lat,lng|...") to final_point, as a directions answer
    (straight legs between the points)."""
    def point(text):
        lat, lng = (float(v) for v in text.split(",")[:2])
        return lat, lng
    try:
        points = [point(req.params.get("start_point", ""))]
        points += [point(w) for w in req.params.get("way_point", "").split("|") if w.strip()]
        points.append(point(req.params.get("final_point", "")))
    except ValueError:
        return {"status": "INVALID_REQUEST", "routes": []}
    legs = [{"distance": {"value": int(booking.km(a, b) * 1000)}, "duration": {"value": int(booking.km(a, b) * 120)},
             "steps": [{"polyline": {"points": encode_polyline([a, b])}}]} for a, b in zip(points, points[1:])]
    return {"status": "OK", "routes": [{"legs": legs, "overview_polyline": {"points": encode_polyline(points)}}]}


# ---- the legacy home's pool seats, transfer packages and outstation round trip ----------------------
# A transfer package is a ride from the pick-up to the package's fixed place: the home sends no drop-off
# for it (MainActivity.callCheckOutAPI, service 3), so the estimate and the checkout take that place.
# A round trip's return (CheckOutOutStation) must come after its departure (now for a ride now).

TRANSFERS = {3: ("Airport Transfer", "Queen Alia Airport", 31.72, 35.99), 4: ("Dead Sea Transfer", "Dead Sea", 31.72, 35.59)}
PACKAGES[3] = [(pid, t[0]) for pid, t in sorted(TRANSFERS.items())]


def transfer_drop(package_id):
    """The drop-off list of a transfer package, as the checkout keeps drops (None: no such package)."""
    t = TRANSFERS.get(int(package_id)) if str(package_id).isdigit() else None
    return t and json.dumps([{"stop": 1, "drop_location": t[1], "drop_latitude": t[2], "drop_longitude": t[3], "status": 1}])


def packages_checkout(req, inner):
    p = req.params
    if p.get("service_type") == "3" and not p.get("drop_location"):
        p["drop_location"] = transfer_drop(p.get("service_package_id"))
        if not p["drop_location"]:
            return zero("Choose a transfer package")
    if p.get("service_type") == "4" and p.get("return_date"):
        back = booking.valid_later(p["return_date"], p.get("return_time", ""))
        leave = booking.valid_later(p.get("later_date", ""), p.get("later_time", "")) or datetime.datetime.now()
        if back is None or back <= leave:
            return zero("The return must be after the departure")
    return inner(req)


_checkout = ROUTES["api/user/checkout"]
ROUTES["api/user/checkout"] = lambda req: packages_checkout(req, _checkout)


# ---- stops, favourite home/work and outstanding dues on the legacy home -------------------------------
# Stops travel in the checkout's drop_location list (answered above: the last entry is the drop-off, the
# others the waypoints); favourite places are backend_home.py's. A rider who owes the fare of an ended ride
# that is not paid (backend_track.py's api/user/booking/make-payment pays it) gets, for a new checkout,
# result "3" with that ride's dues, as MainActivity reads them (ModelOutStanding).

def dues_of(user):
    """The rider's first ended, unpaid booking: (booking id, booking), else (None, None)."""
    with LOCK:
        for booking_id, b in sorted(STORE.get("bookings", {}).items(), key=lambda item: int(item[0])):
            if b["user"] == user and b["status"] == "1005" and not b.get("paid"):
                return booking_id, dict(b)
    return None, None


def checkout_with_dues(req, inner):
    booking_id, b = dues_of(req.token or "guest")
    if b is None:
        return inner(req)
    amount = (booking.number(b.get("amount")) or 0.0) + (booking.number(b.get("tip")) or 0.0)
    return {"result": "3", "message": "Please pay the %s you owe for ride %s first" % (booking.money(amount), booking_id),
            "data": {"booking_id": booking_id, "outstanding_id": booking_id, "amount": booking.money(amount),
                     "pickup_location": b["pick"], "drop_location": b["drop"], "pay_later_payment": False}}


_checkout_owing = ROUTES["api/user/checkout"]
ROUTES["api/user/checkout"] = lambda req: checkout_with_dues(req, _checkout_owing)
