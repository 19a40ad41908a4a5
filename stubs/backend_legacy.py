"""Backend stand-in, legacy taxi home and checkout (issue 15: taxi/activities/MainActivity, CheckOutActivity,
ModuleSelectionScreen): whether a drop-off lies in the service area, the legacy form of api/user/cars, pool seats,
favourite drivers for a checkout, the route between checkout points (api/map-load) and reverse geocoding.

The service area is backend_home's (the configured country by its bounding box, area id 1).
"""
from backend import route, ok, zero, STORE, LOCK
from backend_home import AREA, in_area, coords


@route("api/user/check-droplocation/area")
def check_drop_area(req):
    point = coords(req)
    if point is None:
        return zero("latitude and longitude are required")
    if str(req.params.get("area_id") or AREA["id"]) != str(AREA["id"]) or not in_area(*point):
        return zero("The drop-off location is outside the service area")
    return ok({"area_id": AREA["id"]}, "Drop-off location is in the service area")
