"""Sign-in and registration endpoints of the backend stand-in (see backend.py): accounts, OTPs it issued and
access tokens, in memory. An account is keyed by its phone (country code + number) or e-mail."""
import os
import random
import uuid
import xml.etree.ElementTree as ElementTree

from backend import route, ok, zero, STORE, LOCK, account_of

STORE.setdefault("accounts", {})   # phone or email -> account dict
STORE.setdefault("otps", {})       # phone or email -> last OTP sent
STORE.setdefault("tokens", {})     # access token -> phone or email of its account
STORE.setdefault("documents", {})  # user id -> {document id: {"status": ..., "expire_date": ...}}

AREAS = [{"id": 1, "country_id": 1, "AreaName": "Amman"}, {"id": 2, "country_id": 1, "AreaName": "Irbid"}]
DOCUMENTS = [{"id": "1", "documentname": "Driving licence", "expire_date": "1", "document_number_required": "1"},
             {"id": "2", "documentname": "National ID", "expire_date": "0", "document_number_required": "0"}]

# api/user/getString: the strings of the keys that the welcome, login and taxi home screens (and the home's menu)
# show, for each language the configuration offers: English as the app's own texts, Arabic translated.
SCREEN_STRINGS_AR = {
    "Press_Here_To_Go_Your_Location": "اضغط هنا للانتقال إلى موقعك", "account_delete": "حذف الحساب",
    "arabic": "العربية", "are_you_sure_to_log_out": "هل أنت متأكد أنك تريد تسجيل الخروج؟",
    "are_you_sure_you_want_to_delete_account": "هل أنت متأكد أنك تريد حذف حسابك؟",
    "by_continuing_main": "بالمتابعة، فإنك توافق على شروط الخدمة وسياسة الخصوصية",
    "by_continuingmain_one": "بالمتابعة، فإنك توافق على", "by_continuingmain_three": "و",
    "by_continuingmain_two": "شروط الخدمة", "cancel": "إلغاء", "cancel_new": "إلغاء", "confirmed_new": "تم التأكيد",
    "does_your_number_s_is_correct": "هل رقمك %1$s صحيح؟", "drop_off_point": "نقطة الوصول", "dropofff": "الوصول",
    "enable_app_location": "تفعيل الموقع", "english": "الإنجليزية", "loading": "جارٍ التحميل",
    "logout_small": "تسجيل الخروج", "no": "لا", "ok": "حسنًا", "open_location_settings": "فتح إعدادات الموقع",
    "pick_up_point": "نقطة الانطلاق", "please_restart_the_app": "يرجى إعادة تشغيل التطبيق",
    "please_select_car": "يرجى اختيار سيارة", "please_wait": "يرجى الانتظار…",
    "please_wait_and_try_again_after_5_minutes": "يرجى الانتظار والمحاولة مرة أخرى بعد %1$d دقائق",
    "points": "النقاط", "require_field_missing": "أحد الحقول المطلوبة فارغ", "select_language": "اختر اللغة",
    "select_new": "اختر جديدًا", "seletc_map_type": "اختر نوع الخريطة",
    "unable_to_extract_info_google": "تعذر الحصول على بياناتك من Google", "unkown_error_string": "خطأ غير معروف",
    "unlock_map_to_choose_location": "افتح قفل الخريطة لاختيار الموقع", "wrong_mobile": "رقم الهاتف غير صحيح",
    "yes": "نعم",
}
_APP_STRINGS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "res", "values", "strings.xml")
STORE["strings"]["en"].update({e.get("name"): e.text for e in ElementTree.parse(_APP_STRINGS).getroot().iter("string")
                               if e.get("name") in SCREEN_STRINGS_AR})
STORE["strings"]["ar"].update(SCREEN_STRINGS_AR)


def login_reply(key):
    token = uuid.uuid4().hex
    STORE["tokens"][token] = key
    return ok({"access_token": token, "push_notification": {"fire_base": True}})


def new_account(p, key, signup_type, status="2"):
    account = {
        "id": str(len(STORE["accounts"]) + 1), "first_name": p.get("first_name", ""),
        "last_name": p.get("last_name", ""), "email": p.get("email", ""), "password": p.get("password", ""),
        "userPhone": p.get("phone", ""), "phone_code": "+962", "userProfileImage": "", "isoCode": "JO",
        "user_gender": p.get("user_gender", "1"), "smoker_type": p.get("smoker_type", "1"),
        "allow_other_smoker": p.get("allow_other_smoker", "1"), "userSignupType": signup_type,
        "multiple_rides": "0", "points": "0", "notify_area_id": int(p.get("notify_area_id") or 0),
        "country_id": p.get("country_id") or "1", "signup_status": status, "wallet_balance": "0", "adBalance": "0",
        "social_id": p.get("social_id", ""),
    }
    STORE["accounts"][key] = account
    return account


@route("api/user/on-board")
def on_board(req):
    with LOCK:
        account = STORE["accounts"].get(req.params.get("phone", ""))
    if account is None:
        return zero("No account is registered with this number")
    if account.get("deactivated"):
        return zero("Account has been deactivated")
    # the legacy password login goes on with this token; the OTP login sends the fixed password "12345678"
    # for every account, so the password is not compared
    with LOCK:
        return login_reply(req.params["phone"])


@route("api/user/otp")
def otp(req):
    p = req.params
    user = p.get("user_name", "").strip()
    if not user:
        return zero("Phone number or email is required")
    with LOCK:
        known = user in STORE["accounts"]
        if p.get("type") == "1" and known:
            return zero("This %s is already registered" % ("email" if p.get("for") == "EMAIL" else "phone number"))
        if p.get("type") in ("2", "3") and not known:
            return zero("No account is registered with this %s" % ("email" if p.get("for") == "EMAIL" else "number"))
        code = "%06d" % random.randrange(1000000)
        STORE["otps"][user] = code
    return ok({"otp": code, "auto_fill": False}, "OTP sent")


@route("api/user/login/otp")
def login_otp(req):
    p = req.params
    phone = p.get("phone", "")
    with LOCK:
        if phone not in STORE["accounts"]:
            return zero("No account is registered with this number")
        if STORE["otps"].get(phone) != p.get("login_otp"):
            return zero("Invalid OTP")
        del STORE["otps"][phone]
        return login_reply(phone)


@route("api/user/details")
@route("api/user/UserDetail")
def details(req):
    account = account_of(req)
    if account is None:
        return zero("Unauthenticated")
    data = dict(account, country_areas=[{"name": a["AreaName"]} for a in AREAS],
                userPhone=account["userPhone"].removeprefix(account["phone_code"]))  # the app reads the code apart
    return ok(data)


@route("api/country-list")
def country_list(req):
    return ok([{"id": 1, "name": "Jordan", "country_code": "JO", "isoCode": "JO", "phonecode": "+962",
                "maxNumPhone": 9, "minNumPhone": 9}])


@route("api/areas")
def areas(req):
    return ok(AREAS)


@route("api/user/validate-data")
def validate_data(req):
    p = req.params
    with LOCK:
        accounts = list(STORE["accounts"].values())
    if p.get("phone") and any(a["userPhone"] == p["phone"] for a in accounts):
        return zero("This phone number is already registered")
    if p.get("email") and any(a["email"] == p["email"] for a in accounts):
        return {"result": "2", "message": "This email is already registered"}
    code = p.get("referral_code", "")
    if code and not any(a["id"] == code for a in accounts):
        return {"result": "3", "message": "Invalid referral code"}
    return {"result": "1", "message": "Valid"}


@route("api/user/normal-reg")
def normal_reg(req):
    p = req.params
    key = p.get("phone") or p.get("email", "")
    for field in ("first_name", "phone"):
        if not p.get(field):
            return zero("The %s field is required." % field.replace("_", " "))
    with LOCK:
        if key in STORE["accounts"]:
            return zero("This phone number is already registered")
        account = new_account(p, key, "1")
        if "profile_image" in req.files:
            account["userProfileImage"] = "profile_%s.jpg" % account["id"]
        return login_reply(key)


@route("api/user/forgotpassword")
def forgot_password(req):
    p = req.params
    with LOCK:
        account = STORE["accounts"].get(p.get("phone", ""))
        if account is None:
            return zero("No account is registered with this %s" % ("email" if p.get("for") == "EMAIL" else "number"))
        account["password"] = p.get("password", "")
    return {"result": "1", "message": "Password changed successfully"}


@route("api/user/demo-onboard")
def demo_onboard(req):
    p = req.params
    key = "demo:" + (p.get("unique_no") or uuid.uuid4().hex)
    with LOCK:
        if key not in STORE["accounts"]:
            new_account({"first_name": p.get("first_name") or p.get("name") or "Demo", "last_name": p.get("last_name", ""),
                         "email": p.get("email", ""),
                         "phone": p.get("phone_number") or p.get("phone", "")}, key, "3")
        return login_reply(key)


@route("api/user/social-on-board")
def social_on_board(req):
    social_id = req.params.get("social_id", "")
    with LOCK:
        key = next((k for k, a in STORE["accounts"].items() if social_id and a["social_id"] == social_id), None)
        if key is None:  # result "2": a new user, who signs up (the login screen reads result "1" as a known user)
            return {"result": "2", "message": "No account is registered with this social id",
                    "data": {"is_social_id_exist": False}}
        reply = login_reply(key)
    reply["data"]["is_social_id_exist"] = True
    return reply


@route("api/user/social-reg")
def social_reg(req):
    p = req.params
    key = p.get("phone") or p.get("email", "")
    if not p.get("social_id") or not key:
        return zero("The social id and phone fields are required.")
    with LOCK:
        if key in STORE["accounts"]:
            return zero("This phone number is already registered")
        new_account(p, key, "2" if p.get("platfrom") == "2" else "3")
        return login_reply(key)


@route("api/user/userDocList")
def user_doc_list(req):
    account = account_of(req)
    if account is None:
        return zero("Unauthenticated")
    with LOCK:
        uploaded = STORE["documents"].get(account["id"], {})
    return ok([dict(d, document_verification_status=uploaded.get(d["id"], {}).get("status", "0")) for d in DOCUMENTS])


@route("api/user/uploadDocument")
def upload_document(req):
    account = account_of(req)
    if account is None:
        return zero("Unauthenticated")
    p = req.params
    document = next((d for d in DOCUMENTS if d["id"] == p.get("document_id")), None)
    if document is None:
        return zero("Unknown document")
    if "document_image" not in req.files:
        return zero("The document image is required.")
    if document["expire_date"] == "1" and not p.get("expire_date"):
        return zero("The expire date is required.")
    with LOCK:
        STORE["documents"].setdefault(account["id"], {})[document["id"]] = {"status": "1", "expire_date": p.get("expire_date", "")}
    return ok({"document_id": document["id"], "document_verification_status": "1"}, "Document uploaded")
