"""Backend stand-in, goods delivery: the delivery home's carriers and goods, the delivery
checkout (kept in STORE["checkouts"] as ride checkouts are, its charges computed from the distance and
the goods; promo codes as the ride checkout's), the receivers' details per drop-off, the delivery confirm (a booking of segment
DELIVERY in STORE["bookings"], searching for a driver, with its drop-offs' receivers; refused until every drop-off has
one), and Google's geocoding web service (maps/api/geocode/json, reached through the app's setting maps.serverURL).

Charges: the carrier's base fare + its price per km over the pick-up -> drop-offs path (straight lines)
+ per good: packed 0.50 each, loose 0.25 per unit of quantity.
"""
import json
import math

from backend import route, ok, zero, STORE, LOCK, ROUTES, Request

CARRIERS = [  # id, name, weight it carries, base fare, price per km, charge per additional mover
    (1, "Pickup", "1 Ton", 2.0, 0.40, 2.0),
    (2, "Van", "2 Ton", 3.5, 0.55, 2.5),
    (3, "Truck", "5 Ton", 6.0, 0.90, 3.0),
]
CATEGORIES = [(1, "Furniture", ["Sofa", "Bed", "Table"]), (2, "Appliances", ["Fridge", "Washing machine"]),
              (3, "Boxes", ["Carton", "Bag"])]
UNITS = [(1, "Kg"), (2, "Ton"), (3, "Piece")]
PRODUCTS = [(1, "Carton", "Piece"), (2, "Bag", "Kg"), (3, "Furniture item", "Piece")]
GOODS = {g_id: (c_name, g_name) for c_id, c_name, names in CATEGORIES
         for g_id, g_name in ((c_id * 10 + i + 1, n) for i, n in enumerate(names))}


def user_key(req):
    return req.token or "guest"


def in_area(lat, lng):
    return ROUTES["api/user/cars"](Request("", {"latitude": str(lat), "longitude": str(lng)}, {}, {}))["result"] == "1"


def km(a, b):
    (lat1, lng1), (lat2, lng2) = (map(math.radians, p) for p in (a, b))
    h = math.sin((lat2 - lat1) / 2) ** 2 + math.cos(lat1) * math.cos(lat2) * math.sin((lng2 - lng1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(h))


def next_id(table, first):
    return str(max([int(k) for k in table if str(k).isdigit()] + [first - 1]) + 1)


def money(value):
    return "JOD %.2f" % value


@route("api/user/delivery/carriers")
def carriers(req):
    try:
        lat, lng = float(req.params.get("latitude", "")), float(req.params.get("longitude", ""))
    except ValueError:
        return zero("latitude and longitude are required")
    if not in_area(lat, lng):
        return zero("No delivery service in this area")
    return {"result": "1", "message": "Success", "area_id": "1",
            "data": [{"id": c[0], "name": c[1], "vehicleTypeImage": ""} for c in CARRIERS]}


@route("api/user/delivery/packages")
def packages(req):
    return ok({"categories": [{"id": c_id, "name": c_name, "goods": [
                   {"id": g_id, "name": g_name} for g_id, (c, g_name) in GOODS.items() if c == c_name]}
                  for c_id, c_name, names in CATEGORIES],
               "unit": [{"id": u_id, "name": name} for u_id, name in UNITS]})


@route("api/user/delivery/product-list")
def product_list(req):
    return ok([{"id": str(p_id), "product_name": name, "weight_unit": unit} for p_id, name, unit in PRODUCTS])


def discount_of(c):
    """The discount of the checkout's promo code (the codes are those of the promo endpoints, backend_booking.py)."""
    promo = ROUTES.get("api/user/checkout/apply-promo")
    codes = promo.__globals__.get("PROMO_CODES", {}) if promo else {}
    kind, value = codes.get(c.get("promo_code") or "", (None, 0))
    fare = c["fare"]
    return round(fare * value / 100 if kind == "percent" else min(fare, value) if kind == "amount" else 0, 2)


def checkout_reply(c):
    """The delivery checkout as the app reads it (ModelResponseCheckOut's data)."""
    off = discount_of(c)
    receipt = c["receipt"][:-1] + ([("Promo code " + c["promo_code"], "-" + money(off))] if off else []) \
        + [("Total", money(c["fare"] - off))]
    return {"id": int(c["id"]), "estimate_bill": money(c["fare"] - off), "additional_mover_enable": True,
            "additional_mover_charge": "%g" % c["mover_charge"],
            "estimate_receipt": [{"highlighted_text": text, "value_text": value} for text, value in receipt],
            "vehicle_details": {"icon": "", "name": c["carrier"], "weight": c["weight"]},
            "request_type": {"type": "Later" if c["booking_type"] == "2" else "Instant",
                             "date": c.get("later_date", "") if c["booking_type"] == "2" else "",
                             "time": c.get("later_time", "") if c["booking_type"] == "2" else ""},
            "location": {"pickup": {"address": {"name": c["pick"]}}, "drop": {"address": {"name": c["drop"]}}},
            "packages": c["goods"], "selectedPaymentMethod": {"id": c.get("payment_method_id", "1")}}


# A delivery checkout's reply form, for the checkout endpoints other areas own (promo codes) to answer it with.
STORE.setdefault("checkout_forms", {})["DELIVERY"] = checkout_reply


@route("api/user/delivery/checkout")
def checkout(req):
    p = req.params
    carrier = next((c for c in CARRIERS if str(c[0]) == p.get("vehicle_type", "")), None)
    if carrier is None:
        return zero("Please select a carrier")
    try:
        pick = (float(p["pickup_latitude"]), float(p["pickup_longitude"]))
        drops = json.loads(p.get("drop_location") or "[]")
        points = [(float(d["drop_latitude"]), float(d["drop_longitude"])) for d in drops]
        chosen = json.loads(p.get("packages") or "[]")
    except (KeyError, ValueError, TypeError):
        return zero("Pick-up and drop-off locations are required")
    if not points:
        return zero("Please enter drop location")
    if not chosen:
        return zero("Please select the goods to deliver")
    if p.get("booking_type") == "2" and not (p.get("later_date") and p.get("later_time")):
        return zero("Please select the date and time")
    distance = sum(km(a, b) for a, b in zip([pick] + points, points))
    goods, goods_charge = [], 0.0
    for g in chosen:
        category, name = GOODS.get(int(g.get("id", 0)), ("", g.get("name", "")))
        packed = str(g.get("type", "")).upper() == "PACKED"
        quantity = 1.0 if packed else float(g.get("quantity") or 0)
        goods_charge += 0.5 if packed else 0.25 * quantity
        goods.append({"category_name": category, "good_name": name, "type": "PACKED" if packed else "LOOSE",
                      "qty": "" if packed else "%g" % quantity,
                      "unit": {"name": "" if packed else g.get("quantityUnit", "")}})
    distance_charge = carrier[3] + carrier[4] * distance
    fare = round(distance_charge + goods_charge, 2)
    with LOCK:
        checkouts = STORE.setdefault("checkouts", {})
        checkout_id = next_id(checkouts, 1)
        c = dict(p, id=checkout_id, user=user_key(req), segment="DELIVERY", fare=fare, carrier=carrier[1],
                 weight=carrier[2], mover_charge=carrier[5], pick=p.get("pick_up_location", ""),
                 drop=drops[-1].get("drop_location", ""), pick_lat=pick[0], pick_lng=pick[1],
                 drop_lat=points[-1][0], drop_lng=points[-1][1], booking_type=p.get("booking_type", "1"), goods=goods,
                 receipt=[("Distance (%.1f km)" % distance, money(distance_charge)),
                          ("Goods", money(goods_charge)), ("Total", money(fare))],
                 drop_details=[{"id": i + 1, "drop_location": d.get("drop_location", ""), "details_fill_status": False,
                                "product_image_one": "", "product_image_two": "", "receiver_name": "",
                                "receiver_phone": "", "additional_notes": "", "products": []}
                               for i, d in enumerate(drops)])
        checkouts[checkout_id] = c
        return ok(checkout_reply(c))


def own_checkout(req, key="checkout_id"):
    with LOCK:
        c = STORE.setdefault("checkouts", {}).get(req.params.get(key, ""))
    return c if c and c.get("segment") == "DELIVERY" and c["user"] == user_key(req) else None


@route("api/user/delivery/checkout-details")
def checkout_details(req):
    c = own_checkout(req)
    if c is None:
        return zero("Checkout not found")
    with LOCK:
        return ok({"delivery_drop_details": [{k: v for k, v in d.items() if k != "products"} for d in c["drop_details"]],
                   "product_list": product_list(req)["data"]})


@route("api/user/delivery/checkout/store-drop-details")
def store_drop_details(req):
    c, p = own_checkout(req), req.params
    if c is None:
        return zero("Checkout not found")
    detail = next((d for d in c["drop_details"] if str(d["id"]) == p.get("delivery_checkout_detail_id")), None)
    if detail is None:
        return zero("Drop-off not found")
    try:
        products = [x for x in json.loads(p.get("product_data") or "[]") if float(x["quantity"]) > 0]
    except (ValueError, KeyError, TypeError):
        products = []
    digits = "".join(ch for ch in p.get("receiver_phone", "") if ch.isdigit())
    if not products:
        return zero("Please put at least one product detail")
    if not p.get("receiver_name", "").strip() or len(digits) < 7:
        return zero("Receiver name and number are required")
    with LOCK:
        detail.update(receiver_name=p["receiver_name"].strip(), receiver_phone=p["receiver_phone"],
                      additional_notes=p.get("additional_notes", ""), products=products, details_fill_status=True)
        for slot in ("product_image_one", "product_image_two"):
            if slot in req.files:
                detail[slot] = req.files[slot][0]
    return ok({"id": detail["id"]}, "Details saved")


@route("api/user/confirm/delivery")
def confirm_delivery(req):
    c, p = own_checkout(req, "checkout"), req.params
    if c is None:
        return zero("Checkout not found")
    if not p.get("payment_method_id"):
        return zero("Please select payment method")
    if not all(d["details_fill_status"] for d in c["drop_details"]):
        return zero("Please fill in the receiver details of every drop-off")
    try:
        movers = max(0, int(p.get("additional_movers") or 0))
    except ValueError:
        return zero("Invalid number of movers")
    amount = round(c["fare"] - discount_of(c) + movers * c["mover_charge"], 2)
    with LOCK:
        bookings = STORE.setdefault("bookings", {})
        booking_id = next_id(bookings, 1001)
        bookings[booking_id] = {"user": c["user"], "status": "1001", "pick": c["pick"], "drop": c["drop"],
                                "driver": "", "vehicle": "", "phone": "", "pick_lat": c["pick_lat"],
                                "pick_lng": c["pick_lng"], "drop_lat": c["drop_lat"], "drop_lng": c["drop_lng"],
                                "amount": "%.2f" % amount, "payment_method_id": p["payment_method_id"],
                                "segment": "DELIVERY", "service_type": c["carrier"], "checkout": c["id"],
                                "booking_type": c["booking_type"], "additional_movers": movers,
                                "drop_details": [dict(d) for d in c["drop_details"]]}
        STORE.setdefault("active_bookings", {}).setdefault(c["user"], []).append(
            {"id": booking_id, "booking_status": "1001", "payment_status": 0})
    message = "Delivery booked for %s %s" % (c.get("later_date", ""), c.get("later_time", "")) \
        if c["booking_type"] == "2" else "Searching for a driver"
    return ok({"id": int(booking_id), "booking_type": c["booking_type"]}, message)


@route("maps/api/geocode/json")
def geocode(req):
    """Google's reverse geocoding (latlng=LAT,LNG), answered as the place endpoints answer it."""
    return ROUTES["user/getGoogleAddress/"](Request("user/getGoogleAddress/" + req.params.get("latlng", ""), {}, {}, {}))
