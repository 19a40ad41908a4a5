"""Account, settings and help endpoints of the backend stand-in (see backend.py): profile edits, family members,
favourite drivers, price cards, support contacts, CMS pages, support messages, emergency contacts,
password change, logout and account delete, in memory. The user is the
account of the request's Bearer token (STORE "accounts" / "tokens", issued by backend_auth.py)."""
import re

from backend import route, ok, zero, STORE, LOCK, account_of

STORE.setdefault("accounts", {})
STORE.setdefault("tokens", {})
STORE.setdefault("family", {})             # user id -> [family member]
STORE.setdefault("favourite_drivers", {})  # user id -> [favourite driver]
STORE.setdefault("support_messages", [])   # messages sent through api/user/customer_support
STORE.setdefault("pages", {
    "about_us": "<h3>About us</h3><p>One app for rides and deliveries.</p>",
    "privacy_policy": "<h3>Privacy policy</h3><p>We keep your trips and contact details to serve you.</p>",
    "help_center": "<h3>Help centre</h3><p>Write to customer support from the menu.</p>",
    "refund_policy": "<h3>Refund policy</h3><p>Cancelled paid trips are refunded to the wallet.</p>",
    "terms_and_conditions": "<h3>Terms and conditions</h3><p>Riders follow the local traffic law.</p>",
    "child_terms": "<h3>Family members</h3><p>You answer for the family members you add.</p>",
})
STORE.setdefault("support_numbers", [{"title": "Customer care", "value": "0600000000"},
                                     {"title": "Emergency line", "value": "0600000911"}])
STORE.setdefault("drivers", {  # driver id -> the fields the favourite list shows
    "1": {"driver_name": "Omar Haddad", "driver_phone": "+962790000001", "driver_image": "", "driver_rating": "4.8"},
    "2": {"driver_name": "Lina Saleh", "driver_phone": "+962790000002", "driver_image": "", "driver_rating": "4.6"},
})

AREAS = [{"id": 1, "country_id": 1, "AreaName": "Amman"}, {"id": 2, "country_id": 1, "AreaName": "Irbid"}]
PRICES = {1: ("1.00", "0.40", "0.05"), 2: ("0.80", "0.35", "0.04")}  # area id -> base fare, per km, per minute
PRICE_PARAMETERS = [("Base fare", "Charged once per ride"), ("Per km", "For each kilometre"),
                    ("Per minute", "For each minute")]
EMAIL = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")


def authed(handler):
    def wrapped(req):
        user = account_of(req)
        return zero("Unauthenticated") if user is None else handler(req, user)
    return wrapped


@route("api/user/edit-profile")
@authed
def edit_profile(req, user):
    p = req.params
    email = p.get("email", user["email"]).strip()
    if email and not EMAIL.match(email):
        return zero("The email must be a valid email address.")
    if "first_name" in p and not p["first_name"].strip():
        return zero("The first name field is required.")
    with LOCK:
        for key in ("first_name", "last_name", "user_gender", "smoker_type", "allow_other_smoker"):
            if key in p:
                user[key] = p[key]
        user["email"] = email
        if p.get("phone"):
            user["userPhone"] = p["phone"]
        if p.get("notify_area_id"):
            user["notify_area_id"] = int(p["notify_area_id"])
        if "profile_image" in req.files:
            user["userProfileImage"] = "profile_%s_%s" % (user["id"], req.files["profile_image"][0])
        data = dict(user, notify_area_id=str(user.get("notify_area_id", "")),
                    userPhone=user["userPhone"].removeprefix(user["phone_code"]))  # the app reads the code apart
    return ok(data, "Profile updated")


@route("api/user/areas")
def areas(req):
    return ok(AREAS)


@route("api/user/ListFamilyMember")
@authed
def list_family(req, user):
    with LOCK:
        members = list(STORE["family"].get(user["id"], []))
    return ok(members) if members else zero("No family member added")


@route("api/user/AddFamilyMember")
@authed
def add_family(req, user):
    p = req.params
    for field in ("name", "phoneNumber", "age"):
        if not p.get(field, "").strip():
            return zero("The %s field is required." % field)
    with LOCK:
        STORE["family_seq"] = STORE.get("family_seq", 0) + 1
        STORE["family"].setdefault(user["id"], []).append({
            "id": str(STORE["family_seq"]), "name": p["name"],
            "phoneNumber": p["phoneNumber"], "age": p["age"], "gender": p.get("gender", ""),
            "notes": p.get("notes", ""), "dob": p.get("dob", "")})
    return {"result": "1", "message": "Family member added"}


@route("api/user/DeleteFamilyMember")
@authed
def delete_family(req, user):
    with LOCK:
        members = STORE["family"].get(user["id"], [])
        kept = [m for m in members if m["id"] != req.params.get("id")]
        if len(kept) == len(members):
            return zero("No such family member")
        STORE["family"][user["id"]] = kept
    return {"result": "1", "message": "Family member deleted"}


@route("api/user/favourite/drivers")
@authed
def favourite_drivers(req, user):
    with LOCK:
        favourites = list(STORE["favourite_drivers"].get(user["id"], []))
    return ok(favourites)


@route("api/user/favourite/delete")
@authed
def delete_favourite_driver(req, user):
    with LOCK:
        favourites = STORE["favourite_drivers"].get(user["id"], [])
        STORE["favourite_drivers"][user["id"]] = [f for f in favourites if f["id"] != req.params.get("driver_id")]
    return {"result": "1", "message": "Driver removed from favourites"}


def price_card(req, service):
    area = next((a for a in AREAS if str(a["id"]) == req.params.get("area")), None)
    if area is None:
        return zero("No price card for this area")
    values = [{"pricing_parameter": name, "parameter_price": price, "description": description}
              for (name, description), price in zip(PRICE_PARAMETERS, PRICES[area["id"]])]
    return ok([{"serviceName": service, "vehicle_type": [
        {"vehicleTypeName": "Sedan", "vehicleTypeDescription": "4 seats", "vehicleTypeImage": "",
         "price_card_values": values}]}])


@route("api/user/pricecard")
def pricecard(req):
    return price_card(req, "Normal")


@route("api/user/pricecard-delivery")
def pricecard_delivery(req):
    return price_card(req, "Delivery")


@route("api/support")
def support(req):
    with LOCK:
        return ok(list(STORE["support_numbers"]))


@route("api/user/cms/pages")
def cms_pages(req):
    with LOCK:
        page = STORE["pages"].get(req.params.get("slug", ""))
    return zero("No Pages are added from admin panel") if page is None else ok({"description": page})


@route("api/user/customer_support")
def customer_support(req):
    p = req.params
    for field in ("name", "email", "phone", "message"):
        if not p.get(field, "").strip():
            return zero("The %s field is required." % field)
    if not EMAIL.match(p["email"].strip()):
        return zero("The email must be a valid email address.")
    with LOCK:
        STORE["support_messages"].append({k: p[k] for k in ("name", "email", "phone", "message")})
    return {"result": "1", "message": "Your message has been sent"}


STORE.setdefault("emergency_contacts", {})  # user id -> [{"id", "name", "phone"}]


@route("api/user/emergency-contacts")
@authed
def emergency_contacts(req, user):
    with LOCK:
        contacts = list(STORE["emergency_contacts"].get(user["id"], []))
    return ok(contacts) if contacts else zero("No emergency contact added")


@route("api/user/emergency-contacts/add")
@authed
def add_emergency_contact(req, user):
    p = req.params
    if not p.get("name", "").strip() or not p.get("phone", "").strip():
        return zero("Name and phone number are required")
    with LOCK:
        contacts = STORE["emergency_contacts"].setdefault(user["id"], [])
        next_id = max([int(c["id"]) for c in contacts] + [0]) + 1
        contacts.append({"id": str(next_id), "name": p["name"].strip(), "phone": p["phone"].strip()})
    return {"result": "1", "message": "Emergency contact added"}


@route("api/user/emergency-contacts/delete")
@authed
def delete_emergency_contact(req, user):
    with LOCK:
        contacts = STORE["emergency_contacts"].get(user["id"], [])
        STORE["emergency_contacts"][user["id"]] = [c for c in contacts if c["id"] != req.params.get("id")]
    return {"result": "1", "message": "Emergency contact deleted"}


@route("api/user/change-password")
@authed
def change_password(req, user):
    p = req.params
    with LOCK:
        if p.get("old_password", "") != user.get("password", ""):
            return zero("The old password is incorrect")
        if len(p.get("new_password", "")) < 6:
            return zero("The new password must be at least 6 characters")
        user["password"] = p["new_password"]
    return {"result": "1", "message": "Password changed"}
