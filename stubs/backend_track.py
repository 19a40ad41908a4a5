"""Backend stand-in, ride tracking (J29): a checkout becomes a booking that a driver (computed from the
booking id) has accepted; the tracking screens read it through api/user/booking/history/detail and
cancel it through api/user/cancel-reasons + api/user/booking/cancel; the rider writes to the driver
through api/user/chat/send_message and reads the booking's messages through api/user/chat (J30).

Checkouts and bookings are made by backend_booking.py (api/user/checkout, api/user/confirm).
"""
import hashlib
import json
import time

from backend import route, ok, zero, STORE, LOCK

DRIVERS = ["Omar Haddad", "Lina Nasser", "Sami Khoury", "Rami Saleh", "Dana Odeh"]
REASONS = ["Driver is late", "Changed my mind", "Booked by mistake"]


def user_key(req):
    return req.token or "guest"


def own_booking(req):
    with LOCK:
        booking = STORE.setdefault("bookings", {}).get(req.params.get("booking_id", ""))
    return booking if booking and booking["user"] == user_key(req) else None


@route("api/user/booking/history/detail")
def booking_detail(req):
    b = own_booking(req)
    if b is None:
        return zero("Booking not found")
    active = b["status"] == "1002"
    hidden = {"visibility": False}
    return ok({
        "button_visibility": {"cancel": active, "track": active, "mail_invoice": False, "support": True, "coupon": False},
        "holder_booking_description": {"visibility": True, "data": "Driver on the way" if active else "Ride cancelled"},
        "holder_driver": {"visibility": True, "data": {
            "circular_image": "", "highlighted_text": b["driver"], "small_text": b["vehicle"], "phone_number": b["phone"],
            "rating": "4.5", "rating_visibility": True, "rating_button_enable": False, "rating_button_visibility": False,
            "rating_button_text": "", "rating_button_text_style": "NORMAL"}},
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
    if b is None or b["status"] != "1002":
        return zero("This ride can no longer be cancelled")
    with LOCK:
        b["status"] = "1006"
        active = STORE.setdefault("active_bookings", {}).get(b["user"], [])
        active[:] = [a for a in active if a["id"] != req.params["booking_id"]]
    return ok({"booking_id": req.params["booking_id"]}, "Ride cancelled")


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
