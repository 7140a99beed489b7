#!/usr/bin/env python3
# Stand-in for the app's backend at https://backend.example/ (the form-encoded POST /naco/...
# endpoints of remote/Api.kt) and for the Places "find place from text" service
# (GET /maps/api/place/findplacefromtext/json). Every answer is computed from the request and
# from data.json next to this file; register and notification_insert keep their additions in
# memory until the server stops. Also serves the placeholder images (/img/*.png) and the game
# pages (/games/<n>.html) that the data links to.
# Run: python3 stubs/server/backend.py [--port 8080]   (listens on 127.0.0.1)
import argparse
import datetime
import html
import json
import os
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCK = threading.Lock()


def now():
    return datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def pick(rows, keys):
    return [{k: r.get(k) for k in keys} for r in rows]


def where(rows, key, value):
    return [r for r in rows if r.get(key) == value]


def by_lang(rows, lang):
    # Entries for the asked language, or language "1" when the data has none for it.
    return where(rows, "language_id", lang) or where(rows, "language_id", "1")


def language(form):
    return DATA["languages"]


def slider(form):
    return pick(DATA["slides"], ["id", "name", "image", "added"])


def menu(form):
    lang = form.get("language_id")
    keys = ["id", "icon", "name", "added_on"]
    return {"menu": pick(by_lang(DATA["menu"], lang), keys),
            "more": pick(by_lang(DATA["more"], lang), keys)}


def center(form):
    return pick(by_lang(DATA["centers"], form.get("language_id")),
                ["id", "name", "dec", "info", "language_id", "added_on"])


def state(form):
    return pick(where(DATA["states"], "center_id", form.get("center_id")), ["id", "name", "status", "center_id"])


def district(form):
    return pick(where(DATA["districts"], "state_id", form.get("state_id")), ["id", "name", "state_id", "added_on"])


def city(form):
    return pick(where(DATA["cities"], "district_id", form.get("district_id")), ["id", "name", "district_id", "added_on"])


def location(form):
    return pick(where(DATA["locations"], "city_id", form.get("city_id")), ["id", "city_id", "address", "added_on"])


def about(form):
    return pick(by_lang(DATA["about"], form.get("language_id")),
                ["id", "icon", "name", "description", "language_id", "added_on"])


def mythfact(form):
    return pick(by_lang(DATA["mythfacts"], form.get("language_id")),
                ["id", "myths", "facts", "validate", "language_id", "added_on"])


def faq(form):
    return pick(by_lang(DATA["faqs"], form.get("language_id")), ["id", "question", "answer", "language_id", "added_on"])


def act(form):
    return pick(DATA["acts"], ["id", "title", "description", "added_on"])


def sprotection(form):
    return pick(by_lang(DATA["sprotection"], form.get("language_id")),
                ["id", "title", "description", "language_id", "added_on"])


def game(form):
    return pick(DATA["games"], ["id", "name", "description", "link", "icon", "added_on"])


def video(form):
    keys = ["id", "name", "description", "link", "added_on"]
    return {"main": pick(where(DATA["videos"], "main", True), keys),
            "rest": pick(where(DATA["videos"], "main", False), keys)}


def designation(form):
    return pick(by_lang(DATA["designations"], form.get("language_id")), ["id", "designation", "language_id"])


def registered(mobile):
    return any(u["mobile"] == mobile for u in DATA["users"])


def register(form):
    mobile = form.get("mobile", "").strip()
    with LOCK:
        if len(mobile) < 10:
            return {"status": False, "message": "Please enter a valid mobile number"}
        if registered(mobile):
            return {"status": False, "message": "Mobile number already registered"}
        DATA["users"].append({"mobile": mobile, "location": form.get("location", ""),
                              "designation": form.get("designation", "")})
    return {"status": True, "message": "Registered successfully"}


def login(form):
    if registered(form.get("mobile", "").strip()):
        return {"status": True, "message": "Login successful"}
    return {"status": False, "message": "Mobile number not registered"}


def profile(form):
    rows = where(DATA["scores"], "mobile_number", form.get("mobile", "").strip())
    return [dict(r, status=True) for r in pick(rows, ["id", "game_name", "mobile_number", "game_score"])]


def notification_insert(form):
    with LOCK:
        items = DATA["notifications"]
        items.append({"id": str(max([int(n["id"]) for n in items] + [0]) + 1), "name": form.get("name", ""),
                      "description": form.get("description", ""), "added_on": now()})
    return {"status": True, "message": "Notification saved"}


def notification(form):
    items = pick(DATA["notifications"], ["id", "name", "description", "added_on"])
    return {"notification": items, "status": True, "message": "%d notifications" % len(items)}


def find_place(query):
    text = query.get("input", "").strip().lower()
    found = [p for p in DATA["locations"] if text and "lat" in p and text in p["address"].lower()]
    if not found:
        return {"candidates": [], "status": "ZERO_RESULTS"}
    return {"candidates": [{"name": p["name"], "formatted_address": p["address"],
                            "geometry": {"location": {"lat": p["lat"], "lng": p["lng"]}}} for p in found],
            "status": "OK"}


POSTS = {"/naco/" + fn.__name__: fn for fn in [
    language, slider, menu, center, state, district, city, location, about, mythfact, faq, act,
    sprotection, game, video, designation, register, login, profile, notification_insert, notification]}


def absolute(value, base):
    # Relative image, icon and link paths in the data become URLs on this server.
    if isinstance(value, list):
        return [absolute(v, base) for v in value]
    if isinstance(value, dict):
        return {k: base + v if k in ("image", "icon", "link") and isinstance(v, str) and v.startswith("/")
                else absolute(v, base) for k, v in value.items()}
    return value


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, ctype):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj, code=200):
        base = "http://" + (self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])
        self.send(code, json.dumps(absolute(obj, base), ensure_ascii=False).encode("utf-8"),
                  "application/json; charset=utf-8")

    def not_found(self):
        self.send_json({"status": False, "message": "Not found: " + self.path}, 404)

    def do_POST(self):
        path = urlsplit(self.path).path
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length).decode("utf-8") if length else ""
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        if path in POSTS:
            self.send_json(POSTS[path](form))
        else:
            self.not_found()

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/maps/api/place/findplacefromtext/json":
            self.send_json(find_place({k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}))
        elif url.path.startswith("/img/") and url.path.endswith(".png") and "/" not in url.path[5:] \
                and os.path.isfile(os.path.join(HERE, "img", url.path[5:])):
            with open(os.path.join(HERE, "img", url.path[5:]), "rb") as f:
                self.send(200, f.read(), "image/png")
        else:
            games = where(DATA["games"], "link", url.path)
            if not games:
                return self.not_found()
            g = games[0]
            page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>" \
                   "<body><h1>%s</h1><p>%s</p></body></html>" % (
                       html.escape(g["name"]), html.escape(g["name"]), html.escape(g["description"]))
            self.send(200, page.encode("utf-8"), "text/html; charset=utf-8")

    def log_message(self, fmt, *args):
        pass


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Backend and Places stand-in")
    parser.add_argument("--port", type=int, default=8080)
    port = parser.parse_args().port
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Backend stand-in listening on http://127.0.0.1:%d/" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
