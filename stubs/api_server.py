#!/usr/bin/env python3
"""Stand-in for the app's JSON API, which is not available here.

A small working replacement: it serves every path the app calls, from api_data.json beside it.
GET signIn issues a new token pair; every other path wants "Authorization: Bearer <token>" with
an access token it issued, and answers 401 without one. A commodity is looked up by its name as
the app sends it (spaces as "_"), and answers 404 when the data file has no such commodity.

    python3 stubs/api_server.py [port]     (default 8085, the port of the app's base_url)
"""
import json
import os
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "api_data.json")) as f:
    DATA = json.load(f)

# The sections of a commodity that each path answers with, besides its name.
SECTIONS = {
    "fetchPrices": ["parent_id", "ncdex_futures", "ncdex_spots", "spot_prices", "international_prices",
                    "cbot_futures", "crush_margins", "import_calculations", "export_calculations"],
    "fetchSowingProgress": ["sowing_progress"],
    "fetchIndianCalendar": ["indian_calendars"],
    "fetchWorldCalendar": ["world_calendars"],
    "fetchNews": ["news"],
}

issued = set()


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=None):
        data = json.dumps(body).encode() if body is not None else b""
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        path = self.path.strip("/").split("?")[0]
        if path == "signIn":
            tokens = {"access_token": secrets.token_hex(16), "refresh_token": secrets.token_hex(16)}
            issued.add(tokens["access_token"])
            return self.answer(200, tokens)
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Bearer ") or auth[len("Bearer "):] not in issued:
            return self.answer(401, {"error": "not signed in"})
        if path == "fetchITCCommodities":
            categories = [{"category_name": c["category_name"],
                           "commodities": [{"commodity_name": n} for n in c["commodities"]]}
                          for c in DATA["categories"]]
            return self.answer(200, {"data": categories})
        if path == "fetchWeatherMap":
            return self.answer(200, {"data": [DATA["weather"]]})
        route, _, name = path.partition("/")
        commodity = DATA["commodities"].get(name)
        if route not in SECTIONS or commodity is None:
            return self.answer(404, {"error": "no such path or commodity"})
        found = {"commodity_name": name}
        for key in SECTIONS[route]:
            found[key] = commodity.get(key, [])
        self.answer(200, {"data": [found]})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8085
    print("API stand-in on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
