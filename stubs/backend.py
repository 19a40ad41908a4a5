#!/usr/bin/env python3
"""Stand-in for the app's server (the backend behind Remote Config's `baseURL`, paths such as
`api/user/configuration`), which cannot be had here. Python 3 standard library only.

Listens on 127.0.0.1 and answers each endpoint the app calls with the fields the app reads,
computed from the request and from state kept in memory (lost when it stops).

    python3 stubs/backend.py [PORT] [--latest-apk VERSION] [--mandatory-update] [--maintenance]
                             [--default-language en|ar] [--legacy-taxi-home] [--realtime-drivers]

PORT (or env BACKEND_PORT; 0 or unset = any free port) is printed on the first line of stdout:
    backend stand-in listening on http://127.0.0.1:PORT/
Point the app's baseURL at that address.
--latest-apk:       a request whose apk_version is older gets app_version.show_dialog = true
--mandatory-update: that update dialog is mandatory
--maintenance:      app_maintainance.show_dialog = true
--legacy-taxi-home: ride_config.category_vehicle_type_module = false (the legacy taxi home, MainActivity)
--realtime-drivers: general_config.lat_long_storing_at = 2 (drivers from the realtime location SDK), else 1

Each area's endpoints live beside this file in stubs/backend_<area>.py, loaded at start; such a file
does `from backend import route, ok, zero, STORE, LOCK`. Adding an endpoint: write `def handler(req)` returning ok(data) / zero(message) (or any dict) and
decorate it with @route("api/user/xyz"). A route ending in "/" also answers every path below it.
req.params holds the form / multipart / query fields, req.files the uploaded files
({name: (filename, bytes)}), req.token the Bearer token; STORE (guarded by LOCK) is the state.
"""
import argparse
import email.parser
import email.policy
import json
import os
import threading
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

OPTIONS = argparse.Namespace(latest_apk="", mandatory_update=False, maintenance=False, default_language="en",
                             legacy_taxi_home=False, realtime_drivers=False)
LOCK = threading.RLock()
STORE = {
    "strings_version": "1",
    "strings": {"en": {}, "ar": {}},  # locale -> {resource name: text} sent by api/user/getString
}
ROUTES = {}


def route(path):
    def register(handler):
        ROUTES[path] = handler
        return handler
    return register


def ok(data, message="Success"):
    return {"result": "1", "message": message, "data": data}


def zero(message):
    return {"result": "0", "message": message}


def account_of(req):
    """The account of the request's Bearer token (tokens and accounts are issued by backend_auth.py), or None."""
    with LOCK:
        return STORE.get("accounts", {}).get(STORE.get("tokens", {}).get(req.token))


def version_tuple(text):
    return tuple(int("0" + "".join(c for c in part if c.isdigit())) for part in str(text).split("."))


class Request:
    def __init__(self, path, params, files, headers):
        self.path, self.params, self.files, self.headers = path, params, files, headers
        auth = headers.get("Authorization", "")
        self.token = auth[7:] if auth.startswith("Bearer ") else ""


# ---- start-up: configuration and string dictionary -------------------------------------------

LANGUAGES = [{"id": 1, "name": "English", "locale": "en"}, {"id": 2, "name": "Arabic", "locale": "ar"}]
DRAWER = ["trip-history", "wallet-activity", "card-list", "favourite-driver", "child-list", "price-card",
          "promotion-views", "refer-and-earn", "emergency-contacts", "customer-support", "contact-us", "help_center",
          "about-us", "terms-and-condition", "privacy-policy", "refund-policy", "language", "account-delete", "logout"]


@route("api/user/configuration")
def configuration(req):
    p = req.params
    latest = OPTIONS.latest_apk
    outdated = bool(latest) and version_tuple(p.get("apk_version", "0")) < version_tuple(latest)
    language = p.get("language_code", "").strip()
    drop = {"drop_location": {"ride_now": True, "ride_later": True}}
    return ok({
        "general_config": {
            "default_language": language if language in ("en", "ar") else OPTIONS.default_language,
            "demo": True, "user_document": False, "referral_code_enable": True,
            "referral_code_mandatory_user_signup": False, "otp_from_firebase": False,
            "lat_long_storing_at": 2 if OPTIONS.realtime_drivers else 1, "homescreen_estimate_fare": True,
            "user_wallet_package": [{"amount": "5"}, {"amount": "10"}, {"amount": "20"}],
            "security_question": False,
            "security_questions": [{"id": 1, "question": "What is the name of your first school?"},
                                   {"id": 2, "question": "In which city were you born?"}],
            "restrict_country_wise_searching": False, "googleKey": "", "sur_charge": False,
            "no_of_pool_seats": [{"name": "1"}, {"name": "2"}], "no_of_bags": False,
            "no_of_person": True, "no_of_children": False, "wheel_chair_enable": False,
            "vehicle_ac_enable": False, "baby_seat_enable": False, "family_member_enable": True,
            "favourite_driver_module": True, "emergency_contact": True, "user_cpf_number_enable": False,
            "static_map": False, "show_logo_main": True, "autocomplete_start": 3, "segment_per_raw": 3,
            "additional_info": True,
        },
        "languages": LANGUAGES,
        "countries": [{"id": 1, "name": "Jordan", "country_code": "JO", "isoCode": "JO", "phonecode": "+962",
                       "maxNumPhone": 9, "minNumPhone": 9, "currency": "JOD"}],
        "accept_mobile_number_without_zero": True,
        "login": {"email": False, "phone": True, "otp": True},
        "register": {"phone": True, "email": True, "user_phone_otp": True, "user_email_otp": False,
                     "userImage_enable": False, "gender": True, "smoker": False},
        "social": {"enable": False, "google": False, "facebook": False},
        "segments": [{"name": "Taxi", "description": "Book a ride", "icon": "", "slag": "TAXI"},
                     {"name": "Delivery", "description": "Send goods", "icon": "", "slag": "DELIVERY"}],
        "navigation_drawer": [{"id": i + 1, "sequence": i + 1, "name": slug.replace("-", " ").replace("_", " ").title(),
                               "slug": slug, "image": "", "url": "", "text_colour": "#000000"}
                              for i, slug in enumerate(DRAWER)],
        "paymentOption": [{"id": 1, "name": "Cash", "slug": "CASH", "params_arr": {}},
                          {"id": 3, "name": "Wallet", "slug": "WALLET", "params_arr": {}}],
        "add_card_option": "STRIPE",
        "ride_config": {
            "category_vehicle_type_module": not OPTIONS.legacy_taxi_home, "normal": drop, "rental": drop,
            "ride_button_now_text": "Ride Now", "ride_button_later_text": "Ride Later",
            "outstation_ride_now_enabled": True, "multi_destination": True, "total_distination": 2,
            "gender_matching": False, "add_note": True, "user_request_timeout": 60,
            "pickup_color": "#2E7D32", "dropoff_color": "#C62828",
        },
        "ride_later": {"ride_later_max_num_days": "7", "ride_later_hours": "1", "rental_ride_later_hours": "1",
                       "transfer_ride_later_hours": "1", "outstation_time": "3600"},
        "user_tip_package": [{"amount": "1"}, {"amount": "2"}, {"amount": "5"}],
        "customer_support": {"mail": "support@example.com", "phone": "+962600000000"},
        "fare_policy_text": "The fare shown is an estimate; the final fare follows the actual distance and time.",
        "theme_cofig": {"primary_color_user": "#1565C0"},
        "app_version": {"show_dialog": outdated, "mandatory": outdated and OPTIONS.mandatory_update,
                        "dialog_message": "Version %s is available. Please update the app." % latest},
        "app_maintainance": {"show_dialog": OPTIONS.maintenance,
                             "show_message": "The app is under maintenance. Please try again later."},
    })


@route("api/user/getString")
def get_string(req):
    locale = req.params.get("loc") or "ar"
    with LOCK:
        strings = dict(STORE["strings"].get(locale, {}))
        version = STORE["strings_version"]
    return ok({"latest_version": version, "locale": locale, "string": strings})


# ---- HTTP ------------------------------------------------------------------------------------

def parse_body(headers, body):
    ctype = headers.get("Content-Type", "")
    params, files = {}, {}
    if ctype.startswith("multipart/form-data"):
        message = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in message.iter_parts():
            name = part.get_param("name", header="content-disposition")
            if part.get_filename() is not None:
                files[name] = (part.get_filename(), part.get_payload(decode=True))
            else:
                params[name] = part.get_payload(decode=True).decode("utf-8")
    elif body:
        params = {k: v[-1] for k, v in urllib.parse.parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
    return params, files


def find_handler(path):
    if path in ROUTES:
        return ROUTES[path]
    prefixes = [p for p in ROUTES if p.endswith("/") and path.startswith(p)]
    return ROUTES[max(prefixes, key=len)] if prefixes else None


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path).lstrip("/")
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        params, files = parse_body(self.headers, body)
        params.update({k: v[-1] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()})
        handler = find_handler(path)
        if handler is None:
            status, reply = 404, zero("The stand-in has no endpoint " + path)
        else:
            status, reply = 200, handler(Request(path, params, files, self.headers))
        data = json.dumps(reply).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = answer


def load_areas():
    import glob, importlib.util, sys
    sys.modules.setdefault("backend", sys.modules[__name__])
    for path in sorted(glob.glob(os.path.join(os.path.dirname(os.path.abspath(__file__)), "backend_*.py"))):
        spec = importlib.util.spec_from_file_location(os.path.basename(path)[:-3], path)
        module = sys.modules[spec.name] = importlib.util.module_from_spec(spec)  # an area may import an earlier one
        spec.loader.exec_module(module)


def main():
    load_areas()
    parser = argparse.ArgumentParser(description="Stand-in for the app's server.")
    parser.add_argument("port", nargs="?", type=int, default=int(os.environ.get("BACKEND_PORT", "0")))
    parser.add_argument("--latest-apk", default="")
    parser.add_argument("--mandatory-update", action="store_true")
    parser.add_argument("--maintenance", action="store_true")
    parser.add_argument("--default-language", default="en", choices=["en", "ar"])
    parser.add_argument("--legacy-taxi-home", action="store_true")
    parser.add_argument("--realtime-drivers", action="store_true")
    args = parser.parse_args()
    for key in vars(OPTIONS):
        setattr(OPTIONS, key, getattr(args, key))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("backend stand-in listening on http://127.0.0.1:%d/" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
