"""Backend stand-in, legacy taxi home and checkout (issue 15: taxi/activities/MainActivity, CheckOutActivity,
ModuleSelectionScreen): whether a drop-off lies in the service area, the legacy form of api/user/cars, pool seats,
favourite drivers for a checkout, the route between checkout points (api/map-load) and reverse geocoding.

The service area is backend_home's (the configured country by its bounding box, area id 1).
"""
import json
import math

from backend import route, ok, zero, STORE, LOCK, ROUTES
from backend_home import AREA, in_area, coords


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
PACKAGES = {2: [(1, "2 Hours"), (2, "4 Hours")], 3: [(3, "Airport Transfer")]}
VEHICLES = [(1, "Economy", 0.5), (2, "Comfort", 0.7)]  # id, name, fare per km
BASE_FARE = 1.0


def km_between(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 6371 * 2 * math.asin(math.sqrt(a))


def route_km(lat, lng, drop_location):
    """Kilometres from the pick-up through the request's drop points (a JSON array or ""), or None."""
    try:
        drops = json.loads(drop_location or "[]")
        points = [(float(d["drop_latitude"]), float(d["drop_longitude"])) for d in drops]
    except (ValueError, KeyError, TypeError):
        return None
    if not points:
        return None
    total, here = 0.0, (lat, lng)
    for point in points:
        total, here = total + km_between(here[0], here[1], *point), point
    return total


def fare(km, per_km):
    return BASE_FARE + per_km * km


def legacy_vehicles(service_id, km, eta_base):
    out = []
    for i, name, per_km in VEHICLES:
        estimate = "JOD %.2f" % fare(km, per_km) if km is not None else "--"
        out.append({"id": i, "vehicleTypeName": name, "vehicleTypeImage": "", "map_icon": "", "eta": "%d min" % (eta_base + i),
                    "estimate_fare": estimate, "estimate_fase": estimate, "ride_now": 1, "ride_later": 1,
                    "surcharge": "", "service_type_id": service_id, "price_card": [{"base_fare": "%.2f" % BASE_FARE}]})
    return out


CARS = ROUTES["api/user/cars"]


@route("api/user/cars")
def cars(req):
    if "ride_type" in req.params:
        return CARS(req)
    point = coords(req)
    if point is None or not in_area(*point):
        return zero("No cars available in this area")
    km = route_km(point[0], point[1], req.params.get("drop_location", ""))
    services = [{"id": sid, "serviceName": name, "vehicles": legacy_vehicles(sid, km, 2),
                 "package": [{"id": pid, "name": pname, "vehicles": legacy_vehicles(sid, km, 2)}
                             for pid, pname in PACKAGES.get(sid, [])]} for sid, name in SERVICES]
    return ok({"response_data": {"id": AREA["id"], "service_types": services},
               "config_data": {"currency": "JOD", "is_geofence": False}})


# ---- the legacy checkout's form of api/user/checkout and api/user/confirm -------------------------
# taxi/activities/CheckOutActivity reads the checkout answer (passed on as SCRIPT) as ModelCheckOut and
# MainActivity reads the confirm answer as ModelConfirm; the fields they read that the booking area's
# answers lack are added here, computed from the stored checkout.

PAYMENT_NAMES = {"1": "Cash", "2": "Wallet"}


def drops_of(fields):
    try:
        return [d for d in json.loads(fields.get("drop_location") or "[]") if isinstance(d, dict)]
    except ValueError:
        return []


def vehicle_name(fields):
    if fields.get("service_type") == "5":
        return "Pool"
    return next((name for i, name, _ in VEHICLES if str(i) == fields.get("vehicle_type")), "Car")


def checkout_form(fields):
    drops = drops_of(fields)
    last = drops[-1] if drops else {}
    per_km = next((p for i, _, p in VEHICLES if str(i) == fields.get("vehicle_type")), VEHICLES[0][2])
    try:
        km = route_km(float(fields.get("pickup_latitude")), float(fields.get("pickup_longitude")),
                      fields.get("drop_location", "")) or 0.0
    except (TypeError, ValueError):
        km = 0.0
    bill = "JOD %.2f" % fare(km, per_km)
    method = str(fields.get("payment_method_id") or "1")
    return {
        "pickup_latitude": fields.get("pickup_latitude", ""), "pickup_longitude": fields.get("pickup_longitude", ""),
        "pickup_location": fields.get("pick_up_location", ""),
        "drop_latitude": str(last.get("drop_latitude", "")), "drop_longitude": str(last.get("drop_longitude", "")),
        "drop_location": last.get("drop_location", ""),
        "waypoints": [dict(d, stop=i + 1) for i, d in enumerate(drops[:-1])],
        "total_drop_location": str(len(drops)), "service_type_id": fields.get("service_type", "1"),
        "vehicle_type_id": fields.get("vehicle_type", ""), "vehicleTypeName": vehicle_name(fields), "vehicleTypeImage": "",
        "number_of_rider": fields.get("number_of_rider") or "1", "booking_type": fields.get("booking_type", "1"),
        "later_date": fields.get("later_date", ""), "later_time": fields.get("later_time", ""),
        "estimate_distance": "%.1f km" % km, "estimate_time": "%d min" % (2 + km * 2), "estimate_bill": bill,
        "discounted_amout": "", "promo_code": "", "promo_heading": "", "card_id": "",
        "payment_method_id": method, "SelectedPaymentMethod": {"id": method, "name": PAYMENT_NAMES.get(method, "Cash"), "card_id": ""},
        "estimates_header_text": "Estimated fare", "estimates_arrive_header_text": "Estimated time", "map_image": "",
        "insurance_price": "0", "estimate_receipt": [
            {"highlighted_text": "Base fare", "value_text": "JOD %.2f" % BASE_FARE, "highlighted_visibility": True, "value_textvisibility": True},
            {"highlighted_text": "Distance (%.1f km)" % km, "value_text": "JOD %.2f" % (per_km * km), "highlighted_visibility": True, "value_textvisibility": True}],
    }


def with_checkout_form(reply):
    data = reply.get("data") if reply.get("result") == "1" else None
    if isinstance(data, dict) and "id" in data:
        with LOCK:
            fields = dict(STORE.get("checkouts", {}).get(str(data["id"]), {}))
        for key, value in checkout_form(fields).items():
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
