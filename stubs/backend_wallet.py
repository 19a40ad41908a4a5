"""Wallet area of the backend stand-in: each account's balance, transactions, saved cards and points (earned by its
ended rides), kept in memory on the account that auth's backend_auth.py stores (STORE["accounts"], found from the
Bearer token through STORE["tokens"]), and changed only as the requests say. Recharge cards are the stand-in's own:
CHARGE_CARDS."""
import datetime
import uuid

import backend
from backend import route, ok, zero, STORE, LOCK, ROUTES

STORE.setdefault("accounts", {})
STORE.setdefault("tokens", {})
STORE.setdefault("charge_cards", {"1111222233334444": 10, "5555666677778888": 25})  # card number -> amount
STORE.setdefault("approved", set())  # gateways whose next request a test approved (standin/approve)
PAGE = 10
REFERRAL_REWARD = 2  # what the referrer earns when someone signs up with their referral code
RIDE_POINTS = 100  # the points each ended ride earns its rider
DECLINED_CARD = "4000000000000002"  # the card number every gateway's test mode declines
BUNDLES = [{"id": "1", "cat_desp_eng": "1 JOD wallet credit", "cat_desp_ar": "1 JOD", "cat_img": "", "prices": "1",
            "scores": "100"},
           {"id": "2", "cat_desp_eng": "5 JOD wallet credit", "cat_desp_ar": "5 JOD", "cat_img": "", "prices": "5",
            "scores": "450"}]


def account_of(req):
    return prepared(backend.account_of(req))


def prepared(account):
    if account is not None:
        account.setdefault("transactions", [])
        account.setdefault("cards", [])
        account.setdefault("points_history", [])
        account.setdefault("referal_amount", "0")
        account.setdefault("referal_count", "0")
        ride_points(account)
    return account


def ride_points(account):
    """Points come from rides (the booking's user carries reward_points): each of the account's rides that has ended
    (status 1005, STORE["bookings"] as BOOKINGS.md has it) earns RIDE_POINTS once, recorded in the points history."""
    credited = account.setdefault("rides_credited", [])
    for booking_id, b in sorted(STORE.get("bookings", {}).items()):
        if b.get("status") == "1005" and booking_id not in credited and \
                STORE["accounts"].get(STORE["tokens"].get(b.get("user"))) is account:
            credited.append(booking_id)
            account["points"] = str(int(account.get("points") or 0) + RIDE_POINTS)
            account["points_history"].insert(0, {"amount": str(RIDE_POINTS), "desc": "Ride %s" % booking_id,
                                                 "timestamp": datetime.datetime.now().isoformat(" ", "seconds"),
                                                 "type": "credit"})


def amount_of(text):
    try:
        value = round(float(text), 2)
    except (TypeError, ValueError):
        return None
    return value if value > 0 else None


def money(value):
    return ("%.2f" % value).rstrip("0").rstrip(".")


def move(account, amount, name, credit, **extra):
    """Changes the balance by amount and records the transaction."""
    balance = float(account.get("wallet_balance") or 0) + (amount if credit else -amount)
    account["wallet_balance"] = money(balance)
    account["transactions"].insert(0, dict({
        "transaction_name": name, "amount": money(amount), "date": datetime.date.today().isoformat(),
        "icon": "", "value_color": "2E7D32" if credit else "C62828", "credit": credit,
        "amount_received_from": "", "amount_transferred_to": ""}, **extra))


def unauthorised():
    return zero("Unauthenticated")


@route("api/user/wallet/transaction")
def wallet_transaction(req):
    page = int(req.params.get("page") or 1)
    wanted = {"1": True, "2": False}.get(req.params.get("filter", "3"))
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        rows = [t for t in account["transactions"] if wanted is None or t["credit"] == wanted]
        more = len(rows) > page * PAGE
        reply = ok({"wallet_balance": account.get("wallet_balance") or "0", "ad_balance": account.get("adBalance") or "0",
                    "referal_amount": account["referal_amount"], "referal_count": account["referal_count"],
                    "balanced_msg": "" if float(account.get("wallet_balance") or 0) >= 0 else "Your balance is negative",
                    "recent_transactoin": rows[(page - 1) * PAGE:page * PAGE]})
    host = req.headers.get("Host", "")
    reply["next_page_url"] = "http://%s/api/user/wallet/transaction?page=%d" % (host, page + 1) if more else ""
    return reply


@route("api/user/wallet/addMoney")
def add_money(req):
    amount = amount_of(req.params.get("amount"))
    if amount is None:
        return zero("Please enter a valid amount")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        move(account, amount, "Money added to wallet", True)
        return {"result": "1", "message": "Money added to wallet", "data": {"wallet_balance": account["wallet_balance"]}}


@route("api/user/ReferalRequest")
def referal_request(req):
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        amount = float(account["referal_amount"])
        if amount <= 0:
            return zero("You have no referral amount to request")
        account["referal_amount"] = "0"
        move(account, amount, "Referral payout", True)
        return {"result": "1", "message": "Referral amount added to wallet"}


details = ROUTES["api/user/details"]


@route("api/user/details")
@route("api/user/UserDetail")
def details_with_ride_points(req):
    """The user details as backend_auth answers them, once the account's ended rides have earned their points."""
    with LOCK:
        account_of(req)
    return details(req)


normal_reg = ROUTES["api/user/normal-reg"]


@route("api/user/normal-reg")
def normal_reg_with_referral(req):
    """Sign-up as backend_auth answers it; a referral code (the referrer's id) earns the referrer REFERRAL_REWARD."""
    reply = normal_reg(req)
    with LOCK:
        referrer = prepared(next((a for a in STORE["accounts"].values()
                                  if reply.get("result") == "1" and a["id"] == req.params.get("referral_code")), None))
        if referrer is not None:
            referrer["referal_count"] = str(int(referrer["referal_count"]) + 1)
            referrer["referal_amount"] = money(float(referrer["referal_amount"]) + REFERRAL_REWARD)
    return reply


@route("api/user/checkout/charge_card")
def charge_card(req):
    number = req.params.get("card_number", "").strip()
    if not number:
        return zero("Please enter the card number")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        amount = STORE["charge_cards"].pop(number, None)
        if amount is None:
            return zero("Invalid or already used card")
        move(account, amount, "Recharge card", True)
        return {"result": "1", "message": "Wallet charged with %s" % money(amount)}


def find_user(search):
    for account in STORE["accounts"].values():
        phone = account.get("userPhone", "")
        if search and search in (phone, account.get("phone_code", "") + phone.lstrip("0")):
            return account
    return None


@route("api/user/check-user")
def check_user(req):
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        other = find_user(req.params.get("search_by", ""))
        if other is None or other is account:
            return zero("No user found with this phone number")
        return ok({"id": int(other["id"]), "first_name": other.get("first_name", ""),
                   "last_name": other.get("last_name", ""), "email": other.get("email", ""),
                   "userPhone": other.get("userPhone", "")})


def debit(account, amount_text):
    amount = amount_of(amount_text)
    if amount is None:
        return None, zero("Please enter a valid amount")
    if amount > float(account.get("wallet_balance") or 0):
        return None, zero("Insufficient wallet balance")
    return amount, None


@route("api/user/transfer-money")
def transfer_money(req):
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        receiver = next((a for a in STORE["accounts"].values() if a["id"] == req.params.get("receiver_id")), None)
        if receiver is None or receiver is account:
            return zero("Invalid receiver")
        amount, error = debit(account, req.params.get("amount"))
        if error:
            return error
        move(account, amount, "Sent to " + receiver.get("first_name", ""), False,
             amount_transferred_to=receiver.get("userPhone", ""))
        move(prepared(receiver), amount, "Received from " + account.get("first_name", ""), True,
             amount_received_from=account.get("userPhone", ""))
        return {"result": "1", "message": "Money transferred successfully"}


@route("api/user/YoPaymentRequest")
def yo_payment_request(req):
    """Asks Yo! Payments to collect the amount from a mobile-money account; that network cannot be had here, so
    the request is not approved (unpaid) unless a test approved the next one (standin/approve); nothing changes
    here: the app credits the wallet itself."""
    with LOCK:
        if account_of(req) is None:
            return unauthorised()
    if not req.params.get("account_no", "").strip().lstrip("+").isdigit():
        return zero("Please enter a valid account number")
    if amount_of(req.params.get("amount")) is None:
        return zero("Please enter a valid amount")
    with LOCK:
        if "yo" in STORE["approved"]:
            STORE["approved"].remove("yo")
            return {"result": "1", "message": "The mobile money payment was approved"}
    return zero("The mobile money payment was not approved")


@route("standin/approve")
def approve(req):
    """Test control, not an app endpoint: the gateway named ("yo", "card") approves its next request."""
    with LOCK:
        STORE["approved"].add(req.params.get("gateway", ""))
    return {"result": "1", "message": "approved"}


# ---- saved cards ------------------------------------------------------------------------------

def luhn(number):
    digits = [int(c) for c in number][::-1]
    return sum(d if i % 2 == 0 else (d * 2 - 9 if d > 4 else d * 2) for i, d in enumerate(digits)) % 10 == 0


@route("api/user/cards")
def cards(req):
    option = req.params.get("payment_option", "")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        rows = [dict((k, c[k]) for k in ("card_id", "card_number", "card_type", "exp_month", "exp_year"))
                for c in account["cards"] if not option or c["payment_option"] == option]
    return ok(rows) if rows else zero("No card added yet")


@route("api/user/save-card")
def save_card(req):
    p = req.params
    number = (p.get("card_number") or p.get("cc_number", "")).replace(" ", "")
    month, year = p.get("exp_month") or p.get("expiry_month", ""), p.get("exp_year") or p.get("expiry_year", "")
    if not (number.isdigit() and 12 <= len(number) <= 19 and luhn(number)):
        return zero("Invalid card number")
    if not (month.isdigit() and year.isdigit() and 1 <= int(month) <= 12):
        return zero("Invalid expiry date")
    full_year = int(year) + (2000 if len(year) == 2 else 0)
    today = datetime.date.today()
    if (full_year, int(month)) < (today.year, today.month):
        return zero("The card has expired")
    if "cvv" in p and not (p["cvv"].isdigit() and len(p["cvv"]) in (3, 4)):  # PayU saves cards without the CVV
        return zero("Invalid CVV")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        # Card ids are numbers (the payment screen compares them as ints) from 1001 on, apart from the payment option ids
        # that rows without a card answer (backend_booking.py, api/user/payment-option).
        card_id = max([int(c["card_id"]) for a in STORE["accounts"].values() for c in a.get("cards", [])] + [1000]) + 1
        account["cards"].append({"card_id": str(card_id), "number": number,
                                 "card_number": "**** **** **** " + number[-4:],
                                 "card_type": p.get("card_type") or ("VISA" if number[0] == "4" else "MASTER" if number[0] == "5" else "CARD"),
                                 "exp_month": month, "exp_year": str(full_year),
                                 "payment_option": p.get("payment_option", "")})
    return {"result": "1", "message": "Card saved"}


@route("api/user/card/delete")
def card_delete(req):
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        before = len(account["cards"])
        account["cards"] = [c for c in account["cards"] if c["card_id"] != req.params.get("card_id")]
        if len(account["cards"]) == before:
            return zero("Card not found")
    return {"result": "1", "message": "Card deleted"}


@route("api/user/card/make-payment")
def card_make_payment(req):
    """Charges a saved card; the card network cannot be had here, so the payment is not approved (unpaid) unless a
    test approved the next one (standin/approve, gateway "card")."""
    amount = amount_of(req.params.get("amount"))
    if amount is None:
        return zero("Please enter a valid amount")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        card = next((c for c in account["cards"] if c["card_id"] == req.params.get("card_id")), None)
        if card is None:
            return zero("Card not found")
        if card["number"] == DECLINED_CARD:
            return zero("Your card was declined")
        if "card" not in STORE["approved"]:
            return zero("The card payment was not approved")
        STORE["approved"].remove("card")
    return {"result": "1", "message": "Payment successful", "data": {"transaction_id": uuid.uuid4().hex}}


# ---- points -----------------------------------------------------------------------------------

@route("api/user/scores_list")
def scores_list(req):
    with LOCK:
        if account_of(req) is None:
            return unauthorised()
    return ok(BUNDLES)


@route("api/user/scores_transactions")
def scores_transactions(req):
    bundle = next((b for b in BUNDLES if b["id"] == req.params.get("id")), None)
    if bundle is None:
        return zero("Unknown bundle")
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        points = int(account.get("points") or 0)
        if points < int(bundle["scores"]):
            return zero("You do not have enough points")
        account["points"] = str(points - int(bundle["scores"]))
        account["points_history"].insert(0, {"amount": bundle["scores"], "desc": bundle["cat_desp_eng"],
                                             "timestamp": datetime.datetime.now().isoformat(" ", "seconds"),
                                             "type": "debit"})
        move(account, float(bundle["prices"]), "Points redeemed", True)
        return {"result": "1", "message": "Points redeemed: %s added to wallet" % bundle["prices"]}


@route("api/user/scores_history")
def scores_history(req):
    with LOCK:
        account = account_of(req)
        if account is None:
            return unauthorised()
        return ok(list(account["points_history"]))


# ---- gateways the stand-in cannot reach: they answer unpaid ------------------------------------

@route("api/user/peach/SaveCardCheckout")
@route("api/user/peach/PaymentCheckout")
def peach_checkout(req):
    """The Peach Payments checkout page: only Peach's server could send the browser to success_url, so the
    page never completes here (the app's web view ends cancelled)."""
    host = "http://%s/" % req.headers.get("Host", "")
    return ok({"web_view_data": "<html><body><p>Peach Payments checkout (not reachable)</p></body></html>",
               "success_url": host + "peach/success", "fail_url": host + "peach/fail"})


@route("api/user/flutterwavePaymentRequest")
def flutterwave(req):
    return zero("The card payment was declined")


@route("api/ccavenue-config")
def ccavenue_config(req):
    return zero("CCAvenue is not available")


@route("api/user/illicocash/payment/confirm")
def illicocash_confirm(req):
    return zero("The illicocash payment was not confirmed")


GATEWAYS = [{"id": 2, "name": "Credit Card", "slug": "STRIPE", "params_arr": {"api_public_key": "pk_standin"}},
            {"id": 4, "name": "Peach Payments", "slug": "PEACHPAYMENT", "params_arr": {}},
            {"id": 5, "name": "Flutterwave", "slug": "FLUTTERWAVE", "params_arr": {}},
            {"id": 6, "name": "Pin Payments", "slug": "PINPAYMENT", "params_arr": {}},
            {"id": 7, "name": "Pagoplux (Mobile Gateway)", "slug": "PAGOPLUX", "params_arr": {}}]
configuration = ROUTES["api/user/configuration"]


@route("api/user/configuration")
def configuration_with_gateways(req):
    """The configuration reply with the top-up gateways the wallet offers added to its payment options."""
    reply = configuration(req)
    reply["data"]["paymentOption"] = reply["data"]["paymentOption"] + GATEWAYS
    return reply
