"""Backend stand-in, the ride after booking: a confirmed booking moves through its statuses by the
stand-in driver's steps (standin/driver-step, a test control and not an app endpoint: 1002 accepted -> 1003
arrived -> 1004 started -> 1005 ended, the driver's position moving from near the pick-up to the pick-up, half-way
and the drop; each step answers the push the driver's app would cause, for the host to hand to the app).
Tracking reads api/user/booking/history/detail and api/user/booking/tracking (status, driver position, OTP,
ETA), moves the drop-off through api/user/booking/change-drop; cancel through api/user/cancel-reasons + api/user/booking/cancel; chat through api/user/chat and
api/user/chat/send_message. After the ride: api/user/receipt, api/user/booking/make-payment (cash, the
wallet's balance, or a saved card: unpaid unless a test approves), api/user/rate-to-driver, api/user/add-tip, api/user/favourite-driver (the driver of one of
the user's bookings), api/user/booking/history (+ /active) paged 10 a page, api/user/booking/invoice/<id>.

Checkouts and bookings are made by backend_booking.py (api/user/checkout, api/user/confirm).
"""
import hashlib
import json
import math
import re
import time

from backend import route, ok, zero, STORE, LOCK, account_of

DRIVERS = ["Omar Haddad", "Lina Nasser", "Sami Khoury", "Rami Saleh", "Dana Odeh"]
REASONS = ["Driver is late", "Changed my mind", "Booked by mistake"]


def user_key(req):
    return req.token or "guest"


def own_booking(req):
    with LOCK:
        booking = STORE.setdefault("bookings", {}).get(req.params.get("booking_id", ""))
    return booking if booking and booking["user"] == user_key(req) else None


STATUS_TEXT = {"1001": "Looking for a driver", "1002": "Driver on the way", "1003": "Driver has arrived",
               "1004": "Ride started", "1005": "Ride ended", "1006": "Ride cancelled"}
PUSH_TYPE = {"1002": "ACCEPT_BOOKING", "1003": "ARRIVED_AT_PICKUP", "1004": "RIDE_START", "1005": "END_RIDE"}
METHODS = {"1": "Cash", "2": "Credit Card", "3": "Wallet"}  # payment option ids, as backend_booking.py has them
CURRENCY = "JOD"
PAGE = 10


def money(value):
    return "%.2f" % value


def number(text):
    try:
        return float(text)
    except (TypeError, ValueError):
        return 0.0


def places(b):
    """Pick-up and drop as (lat, lng); a booking made without coordinates is placed in the city centre."""
    pick = (number(b.get("pick_lat")) or 31.9539, number(b.get("pick_lng")) or 35.9106)
    drop = (number(b.get("drop_lat")) or pick[0] + 0.02, number(b.get("drop_lng")) or pick[1] + 0.02)
    return pick, drop


def km(a, c):
    dlat, dlng = math.radians(c[0] - a[0]), math.radians(c[1] - a[1])
    h = math.sin(dlat / 2) ** 2 + math.cos(math.radians(a[0])) * math.cos(math.radians(c[0])) * math.sin(dlng / 2) ** 2
    return 12742 * math.asin(math.sqrt(h))


def driver_at(b):
    """Where the stand-in driver is for the booking's status: near the pick-up, at it, half-way, at the drop."""
    pick, drop = places(b)
    status = b["status"]
    if status == "1002":
        return pick[0] + 0.01, pick[1] + 0.01
    if status == "1004":
        return (pick[0] + drop[0]) / 2, (pick[1] + drop[1]) / 2
    return drop if status == "1005" else pick


def fare(b):
    """The estimate the checkout gave, else the price card: 1.00 base and 0.40 a km."""
    return number(b.get("amount")) or round(1.0 + 0.4 * km(*places(b)), 2)


def driver_id(b):
    """The booking's driver's id in the drivers the favourite list knows (STORE["drivers"]), added there if new."""
    with LOCK:
        drivers = STORE.setdefault("drivers", {})
        for key, d in drivers.items():
            if d["driver_name"] == b["driver"]:
                return key
        key = str(max([int(k) for k in drivers if k.isdigit()] + [0]) + 1)
        drivers[key] = {"driver_name": b["driver"], "driver_phone": b["phone"], "driver_image": "", "driver_rating": "4.5"}
        return key


def set_status(b, booking_id, status, paid=0):
    b["status"] = status
    with LOCK:
        active = STORE.setdefault("active_bookings", {}).setdefault(b["user"], [])
        active[:] = [a for a in active if a["id"] != booking_id]
        if status < "1005" or (status == "1005" and not paid):
            active.append({"id": booking_id, "booking_status": status, "payment_status": paid})


@route("standin/driver-step")
def driver_step(req):
    """Test control, not an app endpoint: the booking's driver takes the next step of the ride."""
    booking_id = req.params.get("booking_id", "")
    with LOCK:
        b = STORE.setdefault("bookings", {}).get(booking_id)
        if b is None or b["status"] not in ("1002", "1003", "1004"):
            return zero("No ride in progress for this booking")
        set_status(b, booking_id, str(int(b["status"]) + 1))
        lat, lng = driver_at(b)
    push = {"title": "Ride", "message": STATUS_TEXT[b["status"]], "segment_type": "TAXI",
            "notification_type": PUSH_TYPE[b["status"]], "segment_data": {"booking_id": booking_id, "message": STATUS_TEXT[b["status"]]}}
    return ok({"booking_id": booking_id, "booking_status": b["status"], "driver_latitude": lat, "driver_longitude": lng,
               "push": {"data": json.dumps(push)}})


@route("api/user/booking/tracking")
def tracking(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    lat, lng = driver_at(b)
    pick, drop = places(b)
    left = km((lat, lng), pick if b["status"] < "1004" else drop)
    return ok({"booking_id": req.params["booking_id"], "booking_status": b["status"], "status_text": STATUS_TEXT.get(b["status"], ""),
               "driver_latitude": lat, "driver_longitude": lng,
               "otp": "%04d" % (int(hashlib.md5(req.params["booking_id"].encode()).hexdigest(), 16) % 10000),
               "eta": "%d min" % math.ceil(left / 30 * 60), "distance": "%.1f km" % left,
               "payment_method": METHODS.get(str(b.get("payment_method_id") or "1"), ""),
               "payment_method_id": str(b.get("payment_method_id") or "1"), "service_type": b.get("service_type") or "Taxi", "amount": "%s %s" % (money(fare(b)), CURRENCY)})


@route("api/user/booking/change-drop")
def change_drop(req):
    b = own_booking(req)
    if b is None or b["status"] not in ("1001", "1002", "1003", "1004"):
        return zero("The drop-off of this ride can no longer be changed")
    lat, lng, name = number(req.params.get("drop_latitude")), number(req.params.get("drop_longitude")), req.params.get("drop_location", "").strip()
    if not (name and lat and lng):
        return zero("Please choose the new drop-off")
    with LOCK:
        b["drop"], b["drop_lat"], b["drop_lng"] = name, lat, lng
    return ok({"booking_id": req.params["booking_id"]}, "Drop-off changed")


@route("api/user/booking/history/detail")
def booking_detail(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    status = b["status"]
    ended = status == "1005"
    hidden = {"visibility": False}
    return ok({
        "button_visibility": {"cancel": status in ("1001", "1002", "1003"), "track": status in ("1001", "1002", "1003", "1004"),
                              "mail_invoice": ended, "support": True, "coupon": False},
        "holder_booking_description": {"visibility": True, "data": STATUS_TEXT.get(status, "")},
        "holder_driver": {"visibility": True, "data": {
            "circular_image": "", "highlighted_text": b["driver"], "small_text": b["vehicle"], "phone_number": b["phone"],
            "rating": b.get("rating", "4.5"), "rating_visibility": True, "rating_button_enable": ended and "rating" not in b,
            "rating_button_visibility": ended and "rating" not in b, "rating_button_text": "Rate the driver",
            "rating_button_text_style": "NORMAL"}},
        "holder_pickdrop_location": {"visibility": True, "data": {
            "pick_text": b["pick"], "pick_text_visibility": True, "drop_text": b["drop"], "drop_text_visibility": bool(b["drop"])}},
        "holder_map_image": hidden, "holder_metering": hidden, "holder_receipt": hidden, "holder_family_member": hidden,
    })


@route("api/user/cancel-reasons")
def cancel_reasons(req):
    if own_booking(req) is None:
        return zero("Booking not found")
    return ok({"cancel_charges": "0", "response_data": [{"id": str(i + 1), "reason": r} for i, r in enumerate(REASONS)]})


@route("api/user/booking/cancel")
def cancel_booking(req):
    b = own_booking(req)
    if b is None or b["status"] not in ("1001", "1002", "1003"):
        return zero("This ride can no longer be cancelled")
    if req.params.get("cancel_reason_id", "") not in [str(i + 1) for i in range(len(REASONS))]:
        return zero("Please choose a reason for cancelling")
    with LOCK:
        set_status(b, req.params["booking_id"], "1006")
        b["cancel_reason"] = REASONS[int(req.params["cancel_reason_id"]) - 1]
    return ok({"booking_id": req.params["booking_id"]}, "Ride cancelled")


def ended_booking(req, key="booking_id"):
    with LOCK:
        b = STORE.setdefault("bookings", {}).get(req.params.get(key, ""))
    if b is None or b["user"] != user_key(req):
        return None, zero("Booking not found")
    return (b, None) if b["status"] == "1005" else (None, zero("The ride has not ended yet"))


def row(text, value, bold=False):
    style = "BOLD" if bold else "NORMAL"
    return {"highlighted_text": text, "highlighted_style": style, "highlighted_text_color": "333333", "highlighted_visibility": True,
            "small_text": "", "small_text_style": "NORMAL", "small_text_color": "777777", "small_text_visibility": False,
            "value_text": value, "value_text_style": style, "value_text_color": "333333", "value_textvisibility": True}


@route("api/user/receipt")
def receipt(req):
    b, error = ended_booking(req)
    if error:
        return error
    booking_id = req.params["booking_id"]
    pick, drop = places(b)
    tip = number(b.get("tip"))
    total = fare(b) + tip
    method = str(b.get("payment_method_id") or "1")
    paid = b.get("paid", False)
    rows = [row("Ride fare", money(fare(b)))] + ([row("Tip", money(tip))] if tip else []) + [row("Total", money(total), True)]
    driver = {"booking_id": booking_id, "image": "", "text": b["driver"]}
    with LOCK:
        account = account_of(req)
        favourite = account is not None and any(f["id"] == driver_id(b) for f in STORE.get("favourite_drivers", {}).get(account["id"], []))
    return ok({
        "holder_ride_info": {
            "circular_image": "", "circular_image_visibility": True, "circular_text": b["driver"], "circular_text_color": "333333",
            "circular_text_one": b.get("service_type") or "Taxi", "circular_text_style": "BOLD", "circular_text_visibility": True,
            "value_text": "%s %s" % (money(total), CURRENCY), "value_text_style": "BOLD", "value_text_visibility": True,
            "left_text": "%.1f km" % km(pick, drop), "left_text_color": "333333", "left_text_style": "NORMAL", "left_text_visibility": True,
            "right_text": "Paid" if paid else "Unpaid", "right_text_color": "2E7D32" if paid else "C62828",
            "right_text_style": "NORMAL", "right_text_visibility": True,
            "pick_locaion": b["pick"], "pick_location_visibility": True, "drop_location": b["drop"],
            "drop_location_visibility": bool(b["drop"]), "multiple_drop_location": [], "static_values": rows},
        "holder_driver_rating": {"visibility": "rating" not in b, "driver_data": driver},
        "holder_driver_vehicle_rating": {"visibility": False},
        "holder_driver_favourite": {"visibility": True, "driver_data": dict(driver, driver_id=driver_id(b), already_added=favourite)},
        "ride_tip": {"visibility": not tip, "data": {"payment_method_id": method}},
        "holder_bottom_button": {
            "action": "FINISH" if paid else "MAKE_PAYMENT", "text": "Done" if paid else "Pay %s %s" % (money(total), CURRENCY),
            "text_color": "FFFFFF", "bottom_button_color": "2E7D32" if paid else "1565C0", "payment_method_id": int(method),
            "payment_data": [{"id": k, "name": v, "card_id": b.get("card_id", "") if k == "2" else "", "icon": ""}
                             for k, v in METHODS.items() if k != "2" or b.get("card_id")]},
    })


def charge(req, amount, method, name):
    """Takes amount by the method: cash goes to the driver; the wallet needs the balance; a card payment is not
    approved (unpaid) unless a test approved the next one (standin/approve, gateway "card"). Returns an error or None."""
    if method == "1":
        return None
    if method == "2":
        with LOCK:
            if "card" not in STORE.setdefault("approved", set()):
                return zero("The card payment was not approved")
            STORE["approved"].remove("card")
        return None
    if method != "3":
        return zero("This payment method is not available")
    with LOCK:
        account = account_of(req)
        if account is None:
            return zero("Unauthenticated")
        balance = number(account.get("wallet_balance"))
        if amount > balance:
            return zero("Insufficient wallet balance")
        account["wallet_balance"] = ("%.2f" % (balance - amount)).rstrip("0").rstrip(".")
        account.setdefault("transactions", []).insert(0, {
            "transaction_name": name, "amount": money(amount), "date": time.strftime("%Y-%m-%d"), "icon": "",
            "value_color": "C62828", "credit": False, "amount_received_from": "", "amount_transferred_to": ""})
    return None


@route("api/user/booking/make-payment")
def make_payment(req):
    b, error = ended_booking(req)
    if error:
        return error
    if b.get("paid"):
        return zero("This ride is already paid")
    if req.params.get("success") != "1":
        return zero("The payment was not completed")
    method = req.params.get("payment_method_id", "")
    error = charge(req, fare(b) + number(b.get("tip")), method, "Ride " + req.params["booking_id"])
    if error:
        return error
    with LOCK:
        b["paid"], b["payment_method_id"] = True, method
        set_status(b, req.params["booking_id"], "1005", paid=1)
    return {"result": "1", "message": "Payment done"}


@route("api/user/rate-to-driver")
def rate_driver(req):
    b, error = ended_booking(req, "booking_order_id" if "booking_order_id" in req.params else "booking_id")
    if error:
        return error
    if number(req.params.get("rating")) <= 0:
        return zero("Please choose a rating")
    if "rating" in b:
        return zero("You have already rated this ride")
    with LOCK:
        b["rating"], b["comment"] = req.params["rating"], req.params.get("comment", "")
    return {"result": "1", "message": "Thank you for rating"}


@route("api/user/add-tip")
def add_tip(req):
    b, error = ended_booking(req)
    if error:
        return error
    tip = round(number(req.params.get("tip_amount")), 2)
    if tip <= 0:
        return zero("Please choose a tip amount")
    if b.get("tip"):
        return zero("You have already tipped for this ride")
    if b.get("paid"):  # the fare is settled: the tip is paid now, by the ride's method
        error = charge(req, tip, str(req.params.get("payment_method_id") or b.get("payment_method_id") or "1"), "Tip " + req.params["booking_id"])
        if error:
            return error
    with LOCK:
        b["tip"] = money(tip)
    return {"result": "1", "message": "Thank you for the tip"}


@route("api/user/favourite-driver")
def add_favourite_driver(req):
    """The driver of one of the user's bookings (else one the drivers list already knows) joins the favourites."""
    user = account_of(req)
    if user is None:
        return zero("Unauthenticated")
    driver_key = req.params.get("driver_id", "")
    with LOCK:
        own = [b for b in STORE.setdefault("bookings", {}).values() if b["user"] == user_key(req) and b.get("driver")]
    for b in own:
        driver_id(b)
    with LOCK:
        driver = STORE.setdefault("drivers", {}).get(driver_key)
        if driver is None:
            return zero("No such driver")
        favourites = STORE.setdefault("favourite_drivers", {}).setdefault(user["id"], [])
        if all(f["id"] != driver_key for f in favourites):
            favourites.append(dict(driver, id=driver_key))
    return {"result": "1", "message": "Driver added to favourites"}


def history_row(booking_id, b):
    status = b["status"]
    return {"booking_id": booking_id, "merchant_booking_id": booking_id, "booking_type": 1, "service_package": "",
            "map_image": "", "map_image_visibility": False, "circular_image": "", "driver_image": "",
            "driver_name": b["driver"], "driver_rating": b.get("rating", "4.5"), "driver_block_visibility": status != "1001",
            "pick_text": b["pick"], "pick_visibility": True, "drop_location": b["drop"], "drop_visibility": bool(b["drop"]),
            "status_text": STATUS_TEXT.get(status, ""), "status_color": "C62828" if status == "1006" else "2E7D32",
            "estimate_bill": "%s %s" % (money(fare(b)), CURRENCY), "value_text": "%s %s" % (money(fare(b) + number(b.get("tip"))), CURRENCY),
            "value_color": "333333", "value_text_color": "333333", "highlighted_text": "Ride " + booking_id,
            "highlighted_small_text": b["vehicle"], "highlighted_left_text_color": "#333333", "small_text": b["vehicle"],
            "payment_method": METHODS.get(str(b.get("payment_method_id") or "1"), ""), "vehicle_type": b.get("service_type") or "Taxi"}


def history_page(req, active):
    segment = "DELIVERY" if req.params.get("segment_id") == "2" else "TAXI"
    with LOCK:
        rows = [(k, dict(b)) for k, b in STORE.setdefault("bookings", {}).items()
                if b["user"] == user_key(req) and b.get("segment", "TAXI") == segment and (b["status"] < "1005") == active]
    rows.sort(key=lambda r: int(r[0]), reverse=True)
    page = max(int(number(req.params.get("page")) or 1), 1)
    shown = rows[(page - 1) * PAGE:page * PAGE]
    if not shown:
        return zero("No rides found")
    more = len(rows) > page * PAGE
    next_url = "api/user/booking/history?page=%d" % (page + 1) if more else ""
    return ok({"booking_data": [history_row(k, b) for k, b in shown], "extra_data": {"next_url": next_url}})


@route("api/user/booking/history")
def history(req):
    return history_page(req, req.params.get("request_type") == "ACTIVE")


@route("api/user/booking/history/active")
def history_active(req):
    return history_page(req, True)


@route("api/user/booking/invoice/")
def invoice(req):
    req.params["booking_id"] = req.path.rsplit("/", 1)[-1]
    b, error = ended_booking(req)
    if error:
        return error
    email = req.params.get("email", "").strip()
    if not re.match(r"^[^@\s]+@[^@\s]+\.[^@\s]+$", email):
        return zero("Please enter a valid e-mail address")
    with LOCK:
        STORE.setdefault("invoices", []).append({"booking_id": req.params["booking_id"], "email": email})
    return {"result": "1", "message": "The invoice was sent to " + email}


@route("api/user/chat")
def chat(req):
    b = own_booking(req)
    return ok({"chat": list(b.setdefault("chat", []))}) if b else zero("Booking not found")


@route("api/user/chat/send_message")
def send_message(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    if not req.params.get("message", "").strip():
        return zero("Message is empty")
    line = {"message": req.params["message"], "sender": "USER", "timestamp": int(time.time() * 1000)}
    with LOCK:
        b.setdefault("chat", []).append(line)
    return ok({"chat": line})


@route("standin/driver-message")
def driver_message(req):
    """Test control, not an app endpoint: the booking's driver writes to the rider; answers the CHAT push."""
    booking_id = req.params.get("booking_id", "")
    with LOCK:
        b = STORE.setdefault("bookings", {}).get(booking_id)
        if b is None or not req.params.get("message", "").strip():
            return zero("No booking or no message")
        line = {"message": req.params["message"], "sender": "DRIVER", "timestamp": int(time.time() * 1000)}
        b.setdefault("chat", []).append(line)
    push = {"title": b["driver"], "message": line["message"], "segment_type": "TAXI", "notification_type": "CHAT",
            "segment_data": dict(line, booking_id=booking_id, username=b["driver"], status=STATUS_TEXT.get(b["status"], ""), driver_image="")}
    return ok({"push": {"data": json.dumps(push)}})
