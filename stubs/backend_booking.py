"""Backend stand-in, booking a ride: checkout and confirm, waiting for a driver
(api/check-booking-status, api/user/booking/autocancel), promo codes, the payment method of a checkout
or booking, rental packages, outstation options and the checkout screen's ads.

api/user/checkout keeps the request's fields under a checkout id (a request naming an existing
checkout_id updates it) and computes the estimate: a base fare plus a rate per km of the straight line
from the pickup through the drops, times the vehicle's factor; a rental package costs its hours; an
outstation trip its km (twice for a round trip). A promo code takes its discount off the estimate;
the payment method is cash until checkout-payment changes it. api/user/confirm turns the checkout into
a booking of the requesting user (STORE["bookings"], see BOOKINGS.md) that is searching (1001) until
the stand-in driver accepts it (`standin/accept`, booking_id: not an app endpoint; 1001 -> 1002 with a
driver) or it is auto-cancelled (1016).

A checkout's reply is written by STORE["checkout_forms"][segment] (this file writes "TAXI"; another
area may add the form its own checkout screens read, and apply-promo / remove-promo / checkout-payment
answer in it).
"""
import datetime
import hashlib
import json
import math

from backend import route, ok, zero, STORE, LOCK, ROUTES, account_of

CURRENCY = "JOD"
VEHICLES = {"1": ("Economy", 1.0), "2": ("Comfort", 1.4)}  # vehicle type id -> name, fare factor
BASE_FARE, PER_KM = 1.0, 0.4
RENTAL_PACKAGES = [{"id": 1, "hours": 2, "km": 20}, {"id": 2, "hours": 4, "km": 40}]
PER_HOUR = 3.0
OUTSTATION_PER_KM = 0.3
PROMO_CODES = {"WELCOME10": ("percent", 10), "SAVE1": ("amount", 1.0)}  # code -> kind, value
CITIES = [("Amman", 31.95, 35.91), ("Zarqa", 32.07, 36.09), ("Irbid", 32.55, 35.85), ("Madaba", 31.72, 35.79),
          ("Jerash", 32.28, 35.90), ("Aqaba", 29.53, 35.00)]
DRIVERS = ["Omar Haddad", "Lina Nasser", "Sami Khoury", "Rami Saleh", "Dana Odeh"]
CASH, CARD, WALLET = "1", "2", "3"  # the configuration's payment option ids
SERVICE_NAMES = {"1": "Normal", "2": "Rental", "4": "Outstation"}


def user_key(req):
    return req.token or "guest"


def number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return None


def km(a, b):
    if None in a or None in b:
        return 0.0
    la1, lo1, la2, lo2 = (math.radians(v) for v in (a[0], a[1], b[0], b[1]))
    h = math.sin((la2 - la1) / 2) ** 2 + math.cos(la1) * math.cos(la2) * math.sin((lo2 - lo1) / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(h))


def drops_of(text):
    try:
        drops = json.loads(text or "[]")
        return [d for d in drops if isinstance(d, dict)] if isinstance(drops, list) else []
    except ValueError:
        return []


def money(value):
    return "%s %.2f" % (CURRENCY, value)


def valid_later(date_text, time_text):
    """A ride-later date as the screens send it (yyyy/MM/dd or yyyy-MM-dd) and time (HH:mm)."""
    for form in ("%Y/%m/%d %H:%M", "%Y-%m-%d %H:%M"):
        try:
            return datetime.datetime.strptime("%s %s" % (date_text, time_text), form)
        except ValueError:
            pass
    return None


def package_of(package_id):
    return next((p for p in RENTAL_PACKAGES if str(p["id"]) == str(package_id)), None)


def package_name(p):
    return "%d hours / %d km" % (p["hours"], p["km"])


def compute(c):
    """The estimate of checkout c: a ride's fare from its fields (another segment's checkout keeps the fare its area
    computed), before and after its promo code."""
    if c.get("segment", "TAXI") == "TAXI":
        pick = (number(c.get("pickup_latitude")), number(c.get("pickup_longitude")))
        points = [pick] + [(number(d.get("drop_latitude")), number(d.get("drop_longitude"))) for d in drops_of(c.get("drop_location"))]
        distance = sum(km(points[i], points[i + 1]) for i in range(len(points) - 1))
        factor = VEHICLES.get(str(c.get("vehicle_type")), ("", 1.0))[1]
        service = str(c.get("service_type") or "1")
        package = package_of(c.get("service_package_id"))
        if service == "2" and package:
            fare = PER_HOUR * package["hours"] * factor
        elif service == "4":
            fare = BASE_FARE + OUTSTATION_PER_KM * distance * factor * (2 if c.get("return_date") else 1)
        else:
            fare = (BASE_FARE + PER_KM * distance) * factor
        c.update({"distance": round(distance, 2), "fare": round(fare, 2)})
    fare = float(c["fare"])
    kind, value = PROMO_CODES.get(c.get("promo_code") or "", (None, 0))
    off = fare * value / 100 if kind == "percent" else min(fare, value) if kind == "amount" else 0
    c.update({"discount": round(off, 2), "amount": "%.2f" % (fare - off)})


def taxi_form(c):
    """The checkout as the new checkout, rental and outstation screens read it (ModelCheckOut)."""
    drops = drops_of(c.get("drop_location"))
    last = drops[-1] if drops else {}
    method = c.get("payment_method_id") or CASH
    names = {CASH: "Cash", CARD: "Credit Card", WALLET: "Wallet"}
    package = package_of(c.get("service_package_id"))
    receipt = [("Base fare", money(BASE_FARE)), ("Distance", "%.2f km" % c["distance"]), ("Estimate", money(c["fare"]))]
    if c["discount"]:
        receipt.append(("Promo %s" % c["promo_code"], "- " + money(c["discount"])))
    return {
        "id": int(c["id"]), "pickup_location": c.get("pick_up_location") or "",
        "pickup_latitude": c.get("pickup_latitude", ""), "pickup_longitude": c.get("pickup_longitude", ""),
        "drop_location": last.get("drop_location", c.get("drop_off_location", "")),
        "drop_latitude": str(last.get("drop_latitude", "")), "drop_longitude": str(last.get("drop_longitude", "")),
        "total_drop_location": str(len(drops)), "estimate_bill": money(c["fare"]),
        "discounted_amout": money(c["fare"] - c["discount"]) if c.get("promo_code") else "",
        "promo_code": c.get("promo_code") or "", "estimate_distance": "%.2f km" % c["distance"],
        "estimate_time": "%d min" % max(1, round(c["distance"] * 2)),
        "later_date": c.get("later_date", ""), "later_time": c.get("later_time", ""),
        "return_date": c.get("return_date", ""), "return_time": c.get("return_time", ""),
        "booking_type": c.get("booking_type", ""), "number_of_rider": c.get("number_of_rider", "1"),
        "vehicle_type_id": str(c.get("vehicle_type", "")),
        "vehicleTypeName": VEHICLES.get(str(c.get("vehicle_type")), ("",))[0], "vehicleTypeImage": "",
        "service_type_id": str(c.get("service_type", "")),
        "service_type_name": SERVICE_NAMES.get(str(c.get("service_type")), ""),
        "service_package": package_name(package) if package else "", "package_id": str(c.get("service_package_id", "")),
        "payment_method_id": method, "card_id": c.get("card_id") or "",
        "SelectedPaymentMethod": {"id": method, "name": names.get(method, ""), "card_id": c.get("card_id") or ""},
        "estimate_receipt": [{"highlighted_text": h, "small_text": "", "value_text": v, "highlighted_text_color": "333333",
                              "small_text_color": "333333", "value_text_color": "333333", "highlighted_style": "NORMAL",
                              "small_text_style": "NORMAL", "value_text_style": "BOLD", "highlighted_visibility": True,
                              "small_text_visibility": False, "value_textvisibility": True} for h, v in receipt],
    }


FORMS = STORE.setdefault("checkout_forms", {})
FORMS["TAXI"] = taxi_form


def reply_of(c, message="Success"):
    return ok(FORMS[c.get("segment", "TAXI")](c), message)


def checkout_of(req, key):
    with LOCK:
        c = STORE.setdefault("checkouts", {}).get(req.params.get(key, ""))
    return c if c and c["user"] == user_key(req) else None


@route("api/user/checkout")
def checkout(req):
    p = req.params
    if p.get("later_date") and valid_later(p["later_date"], p.get("later_time", "")) is None:
        return zero("Invalid ride later date or time")
    with LOCK:
        checkouts = STORE.setdefault("checkouts", {})
        c = checkouts.get(p.get("checkout_id") or "")
        if c is None or c["user"] != user_key(req):
            checkout_id = str(max([int(k) for k in checkouts if str(k).isdigit()] + [0]) + 1)
            c = checkouts[checkout_id] = {"id": checkout_id, "user": user_key(req), "segment": "TAXI"}
        c.update((k, v) for k, v in p.items() if k != "checkout_id")
        compute(c)
        return reply_of(c)


@route("api/user/confirm")
def confirm(req):
    c = checkout_of(req, "checkout")
    if c is None:
        return zero("Checkout not found")
    with LOCK:
        drops = drops_of(c.get("drop_location"))
        last = drops[-1] if drops else {}
        bookings = STORE.setdefault("bookings", {})
        booking_id = str(max([int(k) for k in bookings if k.isdigit()] + [1000]) + 1)
        bookings[booking_id] = {
            "user": c["user"], "status": "1001", "pick": c.get("pick_up_location", ""),
            "drop": last.get("drop_location", c.get("drop_off_location", "")), "driver": "", "vehicle": "", "phone": "",
            "pick_lat": c.get("pickup_latitude", ""), "pick_lng": c.get("pickup_longitude", ""),
            "drop_lat": str(last.get("drop_latitude", "")), "drop_lng": str(last.get("drop_longitude", "")),
            "amount": c["amount"], "payment_method_id": c.get("payment_method_id") or CASH, "card_id": c.get("card_id") or "",
            "segment": c.get("segment", "TAXI"), "service_type": str(c.get("service_type") or "1"),
            "booking_type": c.get("booking_type") or "1", "later_date": c.get("later_date", ""),
            "later_time": c.get("later_time", ""), "checkout": c["id"]}
        STORE.setdefault("active_bookings", {}).setdefault(c["user"], []).append(
            {"id": booking_id, "booking_status": "1001", "payment_status": 0})
    later = bookings[booking_id]["booking_type"] == "2"
    return ok({"id": int(booking_id), "booking_type": bookings[booking_id]["booking_type"]},
              "Your ride is booked for %s %s" % (c.get("later_date"), c.get("later_time")) if later else "Looking for a driver")


def own_booking(req):
    with LOCK:
        b = STORE.setdefault("bookings", {}).get(req.params.get("booking_id", ""))
    return b if b and b["user"] == user_key(req) else None


def set_status(booking_id, b, status):
    b["status"] = status
    active = STORE.setdefault("active_bookings", {}).get(b["user"], [])
    if status in ("1006", "1007", "1008", "1016"):
        active[:] = [a for a in active if a["id"] != booking_id]
    for a in active:
        if a["id"] == booking_id:
            a["booking_status"] = status


@route("api/check-booking-status")
def check_booking_status(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    return ok({"booking_id": req.params["booking_id"], "booking_status": b["status"]})


@route("api/user/booking/autocancel")
def autocancel(req):
    """A booking still searching is auto-cancelled (1016); one a driver took meanwhile is answered as it is."""
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    with LOCK:
        if b["status"] == "1001":
            set_status(req.params["booking_id"], b, "1016")
            message = "No driver accepted the ride; it is cancelled"
        else:
            message = "The ride is no longer searching"
    return ok({"booking_id": req.params["booking_id"], "booking_status": b["status"]}, message)


@route("standin/accept")
def driver_accepts(req):
    """Stand-in step (not an app endpoint): a driver, computed from the booking id, accepts a searching booking."""
    booking_id = req.params.get("booking_id", "")
    with LOCK:
        b = STORE.setdefault("bookings", {}).get(booking_id)
        if b is None or b["status"] != "1001":
            return zero("No searching booking " + booking_id)
        n = int(hashlib.md5(booking_id.encode()).hexdigest(), 16)
        b.update({"driver": DRIVERS[n % len(DRIVERS)], "vehicle": "%02d-%05d" % (n % 90 + 10, n % 100000),
                  "phone": "+96279%07d" % (n % 10 ** 7)})
        set_status(booking_id, b, "1002")
    return ok({"booking_id": booking_id, "booking_status": "1002", "driver": b["driver"]})


# ---- promo code -------------------------------------------------------------------------------

@route("api/user/checkout/apply-promo")
def apply_promo(req):
    c = checkout_of(req, "checkout_id")
    if c is None:
        return zero("Checkout not found")
    code = req.params.get("promo_code", "").strip().upper()
    if code not in PROMO_CODES:
        return zero("Invalid promo code")
    with LOCK:
        c["promo_code"] = code
        compute(c)
        return reply_of(c, "Promo code applied")


@route("api/user/checkout/remove-promo")
def remove_promo(req):
    c = checkout_of(req, "checkout_id")
    if c is None:
        return zero("Checkout not found")
    with LOCK:
        c["promo_code"] = ""
        compute(c)
        return reply_of(c, "Promo code removed")


@route("api/user/ads")
def ads(req):
    """The checkout screen's slides: one per promo code the stand-in honours."""
    return ok([{"title": "%s: %s off your ride" % (code, ("%d%%" % v) if kind == "percent" else money(v)),
                "image": "", "link": "https://example.com/promo/" + code.lower()}
               for code, (kind, v) in sorted(PROMO_CODES.items())])


# ---- payment method ---------------------------------------------------------------------------

def balance_of(req):
    account = account_of(req)
    return number((account or {}).get("wallet_balance")) or 0.0


def saved_cards(req):
    return (account_of(req) or {}).get("cards", [])


@route("api/user/payment-option")
def payment_option(req):
    """The ride's payment options (cash, card, wallet) for a checkout or, for dues, a booking."""
    target = checkout_of(req, "checkout_id") if req.params.get("checkout_id") else own_booking(req)
    if target is None:
        return zero("Checkout not found")
    amount = number(target.get("amount") or target.get("fare")) or 0.0
    balance = balance_of(req)
    cards = saved_cards(req)
    chosen = target.get("card_id") or ""
    card_id = chosen if target.get("payment_method_id") == CARD and chosen else (cards[0]["card_id"] if cards else "")
    options = [o for o in ROUTES["api/user/configuration"](req)["data"]["paymentOption"] if str(o["id"]) in (CASH, CARD, WALLET)]
    rows = []
    for o in options:
        # A row without a card answers its own option id: the delivery checkout hands the chosen option id in as the
        # card id, and the payment screen marks the row whose id and card id both match (as ints).
        row = {"id": o["id"], "name": o["name"], "icon": "", "card_id": str(o["id"]), "action": True, "message": ""}
        if str(o["id"]) == CARD and card_id:
            row["card_id"] = str(card_id)
        elif str(o["id"]) == WALLET:
            row["name"] = "Wallet (%s)" % money(balance)
            row["action"] = balance >= amount
            row["message"] = "" if row["action"] else "Your wallet balance %s is less than %s" % (money(balance), money(amount))
        rows.append(row)
    return {"result": "1", "message": "Success", "data": rows, "credit_button": False, "wallet_button": balance < amount}


def method_error(req, method, card_id, amount):
    if method not in (CASH, CARD, WALLET):
        return "Unknown payment method"
    if method == CARD and not any(str(c["card_id"]) == card_id for c in saved_cards(req)):
        return "Choose a saved card"
    if method == WALLET and balance_of(req) < (number(amount) or 0.0):
        return "Your wallet balance is too low for this ride"
    return None


@route("api/user/checkout-payment")
def checkout_payment(req):
    c = checkout_of(req, "checkout")
    if c is None:
        return zero("Checkout not found")
    method, card_id = req.params.get("payment_method_id", ""), req.params.get("card_id", "")
    compute(c)
    error = method_error(req, method, card_id, c["amount"])
    if error:
        return zero(error)
    with LOCK:
        c.update({"payment_method_id": method, "card_id": card_id if method == CARD else ""})
        return reply_of(c, "Payment method updated")


@route("api/user/changePaymentOption")
def change_payment_option(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    method = req.params.get("payment_method_id", "")
    error = method_error(req, method, req.params.get("card_id", b.get("card_id", "")), b["amount"])
    if error:
        return zero(error)
    with LOCK:
        b["payment_method_id"] = method
    return ok({"booking_id": req.params["booking_id"], "payment_method_id": method}, "Payment method changed")


# ---- rental and outstation --------------------------------------------------------------------

def in_area(lat, lng):
    return lat is not None and lng is not None and 29.0 <= lat <= 33.5 and 34.9 <= lng <= 39.3


@route("api/user/rental-cars")
def rental_cars(req):
    p = req.params
    if not in_area(number(p.get("latitude")), number(p.get("longitude"))):
        return zero("No rental cars in this area")
    return ok([{"vehicle_type_id": vid, "vehicle_type_name": name, "vehicle_type_image": "",
                "arr_package": [{"id": str(pk["id"]), "package_name": "%s, %s" % (package_name(pk), money(PER_HOUR * pk["hours"] * f))}
                                for pk in RENTAL_PACKAGES]}
               for vid, (name, f) in sorted(VEHICLES.items())])


def city_of(lat, lng):
    return min(CITIES, key=lambda c: km((lat, lng), (c[1], c[2])))[0]


@route("api/user/outstation-details")
def outstation_details(req):
    p = req.params
    pick = (number(p.get("pickup_lat")), number(p.get("pickup_long")))
    drop = (number(p.get("drop_lat")), number(p.get("drop_long")))
    if not in_area(*pick) or not in_area(*drop):
        return zero("Outstation rides run within the service area only")
    leave = valid_later(p.get("later_date", ""), p.get("later_time", ""))
    if leave is None:
        return zero("Choose the date and time to leave")
    round_trip = p.get("outstation_type") == "ROUND"
    back = valid_later(p.get("return_date", ""), p.get("return_time", ""))
    if round_trip and (back is None or back <= leave):
        return zero("Choose a return after the departure")
    start, end = city_of(*pick), city_of(*drop)
    if start == end:
        return zero("Pickup and destination are both in %s: book a city ride" % start)
    distance = km(pick, drop) * (2 if round_trip else 1)
    options = [{"service_type_id": "4", "vehicle_type_id": vid, "country_area_id": "1", "package_id": "",
                "base_fare": money(BASE_FARE + OUTSTATION_PER_KM * distance * f), "vechile_name": name,
                "vechile_description": "%s, %.0f km %s" % (name, distance, "round trip" if round_trip else "one way"),
                "vechile_image": ""} for vid, (name, f) in sorted(VEHICLES.items())]
    return ok({"pickup_city": start, "destination_city": end,
               "round": options if round_trip else [], "single": [] if round_trip else options})
