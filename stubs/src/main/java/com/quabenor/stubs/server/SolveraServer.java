// Stand-in for the app's three REST services, whose hosts can't be reached here: the bond service
// (BondApi, bond/api/v3), the heart service (HeartApi, /heart/api/v2) and the DareData analytics
// track service (alias, profile, track). A small in-memory HTTP server on 127.0.0.1 that does the
// work of each endpoint the app calls. Bond and heart calls must carry "Authorization: Bearer <ID
// token>" as the sign-in stand-in issues it (com.quabenor.stubs.auth.TokenCheck); the analytics
// calls carry none, as the app sends them. What the real services do outside the app (mail to a
// parent or to a partner, push messages) is not done: a parental consent counts as given once
// sent, and a pin-code reset keeps its token here for the validate call.
package com.quabenor.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quabenor.stubs.auth.TokenCheck;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the bond, heart and analytics endpoints through one JDK HttpServer context: handle()
 * wraps dispatch(), which picks the first Route whose path pattern and method both match, checks
 * the ID token for authenticated routes, parses the query and the JSON body into a Call and runs
 * the route's handler. Handlers read and change the in-memory maps under the server's monitor, and
 * they return a Gson-serialisable value, the NONE marker for a 204, or throw HttpError for a
 * status with an error body. A user exists only once PUT user has run. A bond ties an inviter's
 * uid to an invitee's email until the invitee invites back, and chat, touches and meanings hang
 * off each bond. Nothing is persisted: the state lasts as long as the object.
 */
public final class SolveraServer {

    /** The system properties the app's clients read their base URLs from (BondApi, HeartApi, RetrofitModule). */
    public static final String BOND_URL_PROPERTY = "solvera.bondApiUrl";
    public static final String HEART_URL_PROPERTY = "solvera.heartApiUrl";
    public static final String TRACK_URL_PROPERTY = "solvera.trackApiUrl";

    /**
     * Path prefixes of the bond and heart routes; the analytics routes sit at the root (/alias,
     * /profile, /track).
     */
    private static final String BOND = "/bond/api/v3/";
    private static final String HEART = "/heart/api/v2/";

    private final HttpServer http;
    private final Gson gson = new Gson();
    /**
     * Checked in the order defineRoutes added them, so where two patterns match the same path and
     * method the earlier one wins.
     */
    private final List<Route> routes = new ArrayList<>();

    // State. Every access holds the server's lock.
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Bonds by id; insertion order is the order in which bondsOf, syncChat and partnersDetails
     * list them.
     */
    private final Map<String, Bond> bonds = new LinkedHashMap<>();
    /**
     * At most one pending pin-code reset token per uid; a new reset replaces the old token and a
     * successful validate removes it.
     */
    private final Map<String, String> pinResetTokens = new LinkedHashMap<>();
    /**
     * Heartbeats by id, each with an owner uid and a shares array; accepting a share adds a
     * separate copy owned by the receiver.
     */
    private final Map<String, JsonObject> heartbeats = new LinkedHashMap<>();
    /**
     * Heart requests by id, holding the sender's email and the receiver's normalised email.
     */
    private final Map<String, JsonObject> heartRequests = new LinkedHashMap<>();
    private final List<JsonObject> aliases = new ArrayList<>();
    private final Map<String, JsonObject> profiles = new LinkedHashMap<>();
    /**
     * Each stored event is a copy with the batch's user_id added, which is what trackedEvents
     * filters on.
     */
    private final List<JsonObject> trackedEvents = new ArrayList<>();
    /**
     * Served in this order, with ids recommendation-1 to recommendation-5 by position.
     */
    private final List<String> meaningRecommendations =
            List.of("I miss you", "Thinking of you", "Good night", "Good morning", "Call me");

    private SolveraServer(HttpServer http) {
        this.http = http;
        defineRoutes();
        // The one context at "/" hands every path to handle(), which does its own routing over the
        // routes list.
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static SolveraServer start() throws IOException {
        // Port 0 lets the system pick a free port; url() reports the port it picked.
        return start(0);
    }

    public static SolveraServer start(int port) throws IOException {
        // A backlog of 0 leaves the queue length to the system default.
        SolveraServer server = new SolveraServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        server.http.start();
        return server;
    }

    /** Starts a server and points the app's three clients at it. */
    public static SolveraServer startForApp() throws IOException {
        SolveraServer server = start();
        server.pointAppHere();
        return server;
    }

    /** Runs the server on its own, on the port given (default 8080), until the process ends. */
    public static void main(String[] args) throws IOException {
        // A port argument that is not a number throws NumberFormatException before anything
        // starts.
        SolveraServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Solvera replacement server at " + server.url());
    }

    public String url() {
        // The port comes from the bound address, so it is the real port even when the server was
        // started on port 0.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void pointAppHere() {
        // The values carry this server's port, so a server started later on another port must call
        // this again to take the clients over.
        System.setProperty(BOND_URL_PROPERTY, url());
        System.setProperty(HEART_URL_PROPERTY, url() + "heart/api/");
        System.setProperty(TRACK_URL_PROPERTY, url());
    }

    public void stop() {
        // Delay 0 stops at once, without waiting for exchanges in progress to finish.
        http.stop(0);
    }

    /** The analytics events tracked for a user id, in the order they arrived (for tests and logs). */
    public synchronized List<JsonObject> trackedEvents(String userId) {
        // Copies each event so callers can't change the stored ones; an event matches when its
        // user_id, read as text, equals userId, so a numeric user_id 42 matches "42".
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject event : trackedEvents) {
            if (userId.equals(str(event, "user_id"))) {
                result.add(event.deepCopy());
            }
        }
        return result;
    }

    /** The analytics profile attributes kept for a user id, or null when none were sent. */
    public synchronized JsonObject analyticsProfile(String userId) {
        JsonObject profile = profiles.get(userId);
        // A copy, so the caller's later changes don't reach the stored attributes.
        return profile == null ? null : profile.deepCopy();
    }

    /** The token of a user id's pin-code reset, which the real service mails in its link; null when none is pending. */
    public synchronized String pinResetToken(String userId) {
        // Lets a test stand in for the mailed link: pass this value to pincode/validate as the
        // token query parameter.
        return pinResetTokens.get(userId);
    }

    // ---- Routing ----

    private interface Handler {
        /**
         * Returns the response object or NONE for a 204, or throws HttpError; it always runs under
         * the server's lock.
         */
        Object handle(Call call) throws HttpError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            // Turns each {name} into a named group of one non-empty segment:
            // bonds/{bondId}/touches becomes bonds/(?<bondId>[^/]+)/touches, which matches
            // bonds/abc/touches with bondId abc but not bonds/a/b/touches. The rest of the path is
            // used as a regex as it stands.
            this.path = Pattern.compile(path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    private static final class Call {
        /**
         * Set only for authenticated routes; it stays null for the analytics ones.
         */
        String uid;
        /**
         * Matcher over the raw, still percent-encoded path; path(name) decodes its group.
         */
        Matcher path;
        /**
         * Never null: a blank body or one that is not an object becomes an empty object.
         */
        JsonObject body;
        /**
         * Decoded query parameters; when a name is repeated, the last value wins.
         */
        Map<String, String> query = new LinkedHashMap<>();

        String path(String name) {
            // Decodes as a form value, so + becomes a space and %2F becomes /. For example, the
            // raw segment a%2Fb matches [^/]+ and reaches the handler as bond id a/b.
            return URLDecoder.decode(path.group(name), StandardCharsets.UTF_8);
        }
    }

    private static final class HttpError extends Exception {
        /**
         * The HTTP status sent; the message goes out as {"error": message}.
         */
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** No content: the response has status 204 and an empty body. */
    private static final Object NONE = new Object();

    private void route(String method, String path, Handler handler) {
        // Routes added here need a valid ID token; the analytics routes in defineRoutes are added
        // directly with authenticated false.
        routes.add(new Route(method, path, true, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        String text;
        try {
            Object result = dispatch(exchange);
            // NONE is compared by identity; any other result is serialised, and a null result
            // gives 200 with the body null.
            code = result == NONE ? 204 : 200;
            text = result == NONE ? "" : gson.toJson(result);
        } catch (HttpError e) {
            code = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            text = error.toString();
        } catch (RuntimeException e) {
            // Any unchecked failure in parsing or in a handler becomes 400 with the exception's
            // text, for example malformed JSON or a JSON value of the wrong type.
            code = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            text = error.toString();
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length of -1 tells HttpServer there is no body, as a 204 must have none; otherwise it
        // sends the UTF-8 byte count, not the char count.
        exchange.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        // Closing the body stream completes the exchange, for a 204 as well.
        try (OutputStream out = exchange.getResponseBody()) {
            if (code != 204) {
                out.write(bytes);
            }
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException, HttpError {
        // Matching uses the raw path, so segments are still percent-encoded here and are decoded
        // only by Call.path.
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        // Set once any route's pattern matches, whatever its method, so that 405 can be told from
        // 404.
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            // Keeps looking, as one path may have routes for several methods, such as GET, PUT and
            // DELETE on user.
            if (!route.method.equals(method)) {
                continue;
            }
            Call call = new Call();
            call.path = matcher;
            if (route.authenticated) {
                // Checked before the body is read, so a bad token gives 401 even when the body is
                // malformed; verify strips a Bearer prefix and gives null for a missing or forged
                // token.
                call.uid = TokenCheck.verify(exchange.getRequestHeaders().getFirst("Authorization"));
                if (call.uid == null) {
                    throw new HttpError(401, "missing or invalid ID token");
                }
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    // Pairs without = or with an empty name (such as =x) are skipped.
                    if (eq > 0) {
                        call.query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                // Malformed JSON throws here and ends as 400 in handle(); a JSON array or
                // primitive body becomes an empty object, so its fields read as missing.
                JsonElement body = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
                call.body = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            }
            // One lock guards all state and is shared with the synchronized query methods, so
            // handlers run one at a time and tests read a consistent view.
            synchronized (this) {
                return route.handler.handle(call);
            }
        }
        // Example: PATCH on the user path matches a pattern but no method, which gives 405; a path
        // that no pattern matches gives 404.
        throw new HttpError(pathKnown ? 405 : 404, "no such endpoint: " + method + " " + path);
    }

    private void defineRoutes() {
        // User
        route("GET", BOND + "user", call -> user(call.uid).deepCopy());
        route("PUT", BOND + "user", this::updateUser);
        route("DELETE", BOND + "user", this::deleteUser);
        route("PUT", BOND + "user/tokens/device", call -> {
            // A body without token stores JSON null, because Gson's add turns a null value into
            // JsonNull; the same holds for every absent field read with body.get below.
            user(call.uid).add("deviceToken", call.body.get("token"));
            return NONE;
        });
        route("GET", BOND + "user/consent", call -> {
            JsonObject result = new JsonObject();
            // Consent counts as given as soon as a consent body is stored; no reply from a parent
            // is checked.
            result.addProperty("consented", user(call.uid).has("parentalConsent"));
            return result;
        });
        route("PUT", BOND + "user/consent", call -> {
            requireFields(call.body, "firstName", "lastName", "email");
            // The whole body is kept, so fields beyond the three required ones are stored too.
            user(call.uid).add("parentalConsent", call.body);
            return NONE;
        });
        route("PUT", BOND + "user/status", this::updateStatus);
        // Reading details creates an empty record with sharing false if the user had none.
        route("GET", BOND + "user/details", call -> userDetails(user(call.uid)));
        route("DELETE", BOND + "user/details", call -> {
            JsonObject user = user(call.uid);
            // Drops location, battery, sharing and chat info together; the next read starts again
            // with sharing false.
            user.remove("details");
            return NONE;
        });
        route("PUT", BOND + "user/details/location", call -> {
            JsonObject location = new JsonObject();
            location.add("lat", call.body.get("lat"));
            location.add("lng", call.body.get("lng"));
            location.add("timezone", call.body.get("timezone"));
            // Only lat, lng and timezone come from the body; the country, admin area and weather
            // fields are always empty here.
            location.addProperty("countryCode", "");
            location.addProperty("adminAreaCode", "");
            location.addProperty("adminAreaName", "");
            location.add("weathers", new JsonArray());
            details(user(call.uid)).add("location", location);
            return NONE;
        });
        route("PUT", BOND + "user/details/battery", call -> {
            // Stores the whole body; partners see it only while this user's sharing is true (see
            // partnersDetails).
            details(user(call.uid)).add("battery", call.body);
            return NONE;
        });
        route("PUT", BOND + "user/details/sharing", call -> {
            // Only the body's sharing value is kept; it decides whether partners see location,
            // battery and chat info.
            details(user(call.uid)).add("sharing", call.body.get("sharing"));
            return NONE;
        });
        route("PUT", BOND + "user/details/chatinfo", call -> {
            // Partners read connected from this object, and typing per bond id from its
            // typingInfo.
            details(user(call.uid)).add("chatInfo", call.body);
            return NONE;
        });
        route("POST", BOND + "pincode/reset", call -> {
            // Only checks that the user exists (404 otherwise); no mail goes out, and the token is
            // read through pinResetToken.
            user(call.uid);
            // A second reset replaces the first token, so only the latest one validates.
            pinResetTokens.put(call.uid, UUID.randomUUID().toString());
            return NONE;
        });
        route("POST", BOND + "pincode/validate", call -> {
            String token = pinResetTokens.get(call.uid);
            // The token comes from the query string, not the body. A wrong token leaves the
            // pending one in place, while a right one is used up, so validating twice gives 400.
            if (token == null || !token.equals(call.query.get("token"))) {
                throw new HttpError(400, "invalid pin-code reset token");
            }
            pinResetTokens.remove(call.uid);
            return NONE;
        });

        // Bonds
        route("GET", BOND + "bonds/details", this::partnersDetails);
        route("GET", BOND + "bonds/chat", this::syncChat);
        route("GET", BOND + "bonds", call -> bondsOf(call.uid));
        route("POST", BOND + "bonds", this::createBond);
        route("DELETE", BOND + "bonds/{bondId}", call -> {
            // bond(call) gives 404 unless the caller is a member or the invited user of a pending
            // bond, so the invited user can also delete an invitation.
            bond(call).members();
            bonds.remove(call.path("bondId"));
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/encounter", call -> {
            Bond bond = bond(call);
            // A missing encounterDate throws NullPointerException here, which handle() sends as
            // 400; bond times are kept in seconds, while chat and heart times are in milliseconds.
            bond.encounterDate = call.body.get("encounterDate").getAsLong();
            bond.encounterDateModified = nowSeconds();
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/message", call -> {
            Bond bond = bond(call);
            // A missing message clears the dashboard message, since str gives null for an absent
            // field.
            bond.dashboardMessage = str(call.body, "message");
            bond.dashboardMessageModified = nowSeconds();
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/settings", call -> {
            // Settings are kept per user, so each side of a bond has its own icon and colour.
            bond(call).settings.put(call.uid, settings(call.body));
            return NONE;
        });

        // Touches
        route("POST", BOND + "bonds/{bondId}/touches", this::sendTouch);
        route("PUT", BOND + "bonds/{bondId}/touches/{id}/acknowledge", this::ackTouch);

        // Meanings
        route("GET", BOND + "meanings/recommendations", call -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < meaningRecommendations.size(); i++) {
                JsonObject recommendation = new JsonObject();
                // Ids follow list position; for example, the third entry is recommendation-3 (Good
                // night).
                recommendation.addProperty("id", "recommendation-" + (i + 1));
                recommendation.addProperty("name", meaningRecommendations.get(i));
                list.add(recommendation);
            }
            JsonObject result = new JsonObject();
            result.add("recommendations", list);
            return result;
        });
        route("POST", BOND + "bonds/{bondId}/meanings", call -> {
            Bond bond = bond(call);
            // Meanings can be added before the bond is accepted; each belongs to the caller alone
            // and gets a fresh id.
            requireFields(call.body, "pattern", "name", "generation");
            JsonObject meaning = meaningFrom(call.body);
            meaning.addProperty("id", newId());
            bond.meaningsOf(call.uid).add(meaning);
            return idOf(meaning);
        });
        route("PUT", BOND + "bonds/{bondId}/meanings/{meaningId}", call -> {
            JsonObject meaning = meaning(call);
            // Only the known keys are merged, and meaningFrom adds favourite false when it is
            // absent, so a PUT that leaves out favourite unmarks a favourite meaning.
            JsonObject update = meaningFrom(call.body);
            for (String key : update.keySet()) {
                meaning.add(key, update.get(key));
            }
            return idOf(meaning);
        });
        route("DELETE", BOND + "bonds/{bondId}/meanings/{meaningId}", call -> {
            JsonObject meaning = meaning(call);
            // meaning(call) has already checked the bond and that the caller owns the meaning;
            // remove drops the first meaning equal in content, which is this one, since ids
            // differ.
            bond(call).meaningsOf(call.uid).remove(meaning);
            return NONE;
        });

        // Chat
        route("POST", BOND + "bonds/{bondId}/chatmessages", call -> {
            Bond bond = bond(call);
            // Chat needs an accepted bond (409 otherwise).
            requireBonded(bond);
            requireFields(call.body, "type", "content");
            JsonObject message = new JsonObject();
            message.addProperty("id", newId());
            message.add("type", call.body.get("type"));
            message.add("content", call.body.get("content"));
            // The server sets the timestamp in milliseconds; a timestamp in the body is not used.
            message.addProperty("timestamp", System.currentTimeMillis());
            message.addProperty("from", call.uid);
            bond.chat.add(message);
            JsonObject result = new JsonObject();
            result.add("id", message.get("id"));
            result.add("timestamp", message.get("timestamp"));
            return result;
        });
        route("PUT", BOND + "bonds/{bondId}/chatmessages/{messageId}/acknowledge", call -> {
            Bond bond = bond(call);
            // Only the partner's messages can be acknowledged (400 for one's own); the id recorded
            // here is where syncChat starts the caller's next batch.
            bond.lastDelivered.put(call.uid, partnerMessage(bond, call).get("id").getAsString());
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/chatmessages/{messageId}/seen", call -> {
            Bond bond = bond(call);
            // Recorded per reader, and shown to the sender as lastSeenId in syncChat.
            bond.lastSeen.put(call.uid, partnerMessage(bond, call).get("id").getAsString());
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/chatmessages/{messageId}/bookmark", call -> {
            Bond bond = bond(call);
            // The message must exist in this bond (404 otherwise) and may be from either side;
            // bookmarking it twice stores the id twice.
            chatMessage(bond, call.path("messageId"));
            bond.bookmarksOf(call.uid).add(call.path("messageId"));
            return NONE;
        });
        route("DELETE", BOND + "bonds/{bondId}/chatmessages/{messageId}/bookmark", call -> {
            Bond bond = bond(call);
            // List.remove drops one occurrence, so an id bookmarked twice needs two deletes.
            if (!bond.bookmarksOf(call.uid).remove(call.path("messageId"))) {
                throw new HttpError(404, "no such bookmark");
            }
            return NONE;
        });
        route("POST", BOND + "bonds/{bondId}/chat/restore", call -> {
            // Marks the caller as having lost the chat; the partner sees this time as needsRestore
            // in syncChat and answers with PUT restore/messages.
            bond(call).needsRestore.put(call.uid, System.currentTimeMillis());
            return NONE;
        });
        route("PUT", BOND + "bonds/{bondId}/chat/restore/messages", this::sendRestoreMessages);
        route("DELETE", BOND + "bonds/{bondId}/chat/restore/messages", call -> {
            // The caller clears what the partner sent back; until it does, syncChat keeps
            // returning it as chatMissingMessages.
            bond(call).restored.remove(call.uid);
            return NONE;
        });

        // Signal key bundles
        route("GET", BOND + "signal/{deviceId}", call -> {
            // Signal key info is kept per device id inside the user record, under signal.
            JsonObject info = signalInfo(user(call.uid), call.path("deviceId"));
            if (info == null) {
                throw new HttpError(404, "no signal info for this device");
            }
            return info.deepCopy();
        });
        route("PUT", BOND + "signal/{deviceId}", call -> {
            requireFields(call.body, "registrationId", "signedPreKeyId", "nextPreKeyId", "lastPreKeyId");
            // Replaces the device's whole info with the body, extra fields included.
            signalInfos(user(call.uid)).add(call.path("deviceId"), call.body);
            return NONE;
        });
        route("PATCH", BOND + "signal/{deviceId}", call -> {
            JsonObject info = signalInfo(user(call.uid), call.path("deviceId"));
            if (info == null) {
                throw new HttpError(404, "no signal info for this device");
            }
            // Only these two fields change; an absent one becomes JSON null rather than keeping
            // its old value.
            info.add("registrationId", call.body.get("registrationId"));
            info.add("lastPreKeyId", call.body.get("lastPreKeyId"));
            return info.deepCopy();
        });
        route("GET", BOND + "bonds/{bondId}/signal/{deviceId}", call -> {
            Bond bond = bond(call);
            // Null while the bond is pending, so an unaccepted bond also gets the -1 record below.
            String partner = bond.partnerOf(call.uid);
            JsonObject partnerUser = partner == null ? null : users.get(partner);
            JsonObject info = partnerUser == null ? null : signalInfo(partnerUser, call.path("deviceId"));
            if (info != null) {
                return info.deepCopy();
            }
            // A partner who registered no keys reads as registrationId -1.
            JsonObject none = new JsonObject();
            for (String key : new String[] {"registrationId", "signedPreKeyId", "nextPreKeyId", "lastPreKeyId"}) {
                none.addProperty(key, -1);
            }
            return none;
        });

        // Heart
        route("POST", HEART + "requests", call -> {
            requireFields(call.body, "fromUserName", "toUserEmail");
            JsonObject request = new JsonObject();
            request.addProperty("id", newId());
            // The sender is the caller's stored email (404 if there is none); the receiver's email
            // is trimmed and lower-cased, so " ANN " becomes "ann".
            request.addProperty("fromUser", email(call.uid));
            request.add("fromUserName", call.body.get("fromUserName"));
            request.addProperty("toUser", normalize(str(call.body, "toUserEmail")));
            request.addProperty("createdDate", System.currentTimeMillis());
            heartRequests.put(request.get("id").getAsString(), request);
            return request.deepCopy();
        });
        route("GET", HEART + "requests", call -> {
            String email = email(call.uid);
            JsonArray list = new JsonArray();
            for (JsonObject request : heartRequests.values()) {
                // Lists the requests the caller sent or received, matched on the caller's stored
                // email.
                if (email.equals(str(request, "fromUser")) || email.equals(str(request, "toUser"))) {
                    list.add(request.deepCopy());
                }
            }
            return list;
        });
        route("DELETE", HEART + "requests/{id}", call -> {
            String email = email(call.uid);
            JsonObject request = heartRequests.get(call.path("id"));
            // A request the caller is no party to gives 404, just like a missing one.
            if (request == null || !(email.equals(str(request, "fromUser")) || email.equals(str(request, "toUser")))) {
                throw new HttpError(404, "no such request");
            }
            heartRequests.remove(call.path("id"));
            return NONE;
        });
        route("DELETE", HEART + "user", call -> {
            String email = email(call.uid);
            // Removes the caller's own heartbeats and the requests at either end; copies that
            // others accepted belong to them and stay, as do shares to this email in their
            // heartbeats.
            heartbeats.values().removeIf(hb -> call.uid.equals(str(hb, "owner")));
            heartRequests.values().removeIf(r -> email.equals(str(r, "fromUser")) || email.equals(str(r, "toUser")));
            return NONE;
        });
        route("GET", HEART + "user/heartbeats", call -> {
            String email = email(call.uid);
            JsonArray own = new JsonArray();
            JsonArray pending = new JsonArray();
            for (JsonObject heartbeat : heartbeats.values()) {
                // A heartbeat can appear in both lists: in own when the caller owns it, and in
                // pending once for each unaccepted share to the caller's email.
                if (call.uid.equals(str(heartbeat, "owner"))) {
                    own.add(heartbeatResponse(heartbeat));
                }
                for (JsonElement share : heartbeat.getAsJsonArray("shares")) {
                    JsonObject s = share.getAsJsonObject();
                    if (email.equals(str(s, "email")) && !s.get("accepted").getAsBoolean()) {
                        JsonObject p = heartbeatResponse(heartbeat);
                        // Pending entries drop the memory fields and carry the sharer's message
                        // instead.
                        p.remove("hasMemory");
                        p.remove("memoryTimestamp");
                        p.add("message", s.get("message"));
                        pending.add(p);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("heartbeats", own);
            result.add("pendingHeartbeats", pending);
            return result;
        });
        route("POST", HEART + "user/heartbeats", call -> {
            requireFields(call.body, "name", "pattern", "color");
            JsonObject heartbeat = new JsonObject();
            heartbeat.addProperty("id", newId());
            heartbeat.add("pattern", call.body.get("pattern"));
            heartbeat.add("name", call.body.get("name"));
            heartbeat.add("color", call.body.get("color"));
            heartbeat.addProperty("createdDate", System.currentTimeMillis());
            // createdBy is the creator's email and is copied unchanged onto accepted copies; owner
            // is the uid allowed to change or delete this record.
            heartbeat.addProperty("createdBy", email(call.uid));
            heartbeat.addProperty("owner", call.uid);
            heartbeat.add("shares", new JsonArray());
            heartbeats.put(heartbeat.get("id").getAsString(), heartbeat);
            return heartbeatResponse(heartbeat);
        });
        route("PUT", HEART + "user/heartbeats/{id}", this::acceptHeartbeat);
        route("PATCH", HEART + "user/heartbeats/{id}", call -> {
            JsonObject heartbeat = ownHeartbeat(call);
            // Only fields present in the body change; a name sent as JSON null is stored as null.
            if (call.body.has("name")) heartbeat.add("name", call.body.get("name"));
            if (call.body.has("color")) heartbeat.add("color", call.body.get("color"));
            return heartbeatResponse(heartbeat);
        });
        route("DELETE", HEART + "user/heartbeats/{id}", call -> {
            // ownHeartbeat gives 404 for another user's heartbeat, so a user can delete only
            // heartbeats they own.
            heartbeats.remove(ownHeartbeat(call).get("id").getAsString());
            return NONE;
        });
        route("POST", HEART + "user/heartbeats/{id}/count", call -> {
            JsonObject heartbeat = ownHeartbeat(call);
            requireFields(call.body, "count", "userName", "date");
            // The whole body replaces the previous count; controlTimestamp is the server time in
            // milliseconds.
            heartbeat.add("sharedCount", call.body);
            JsonObject result = new JsonObject();
            result.addProperty("controlTimestamp", System.currentTimeMillis());
            return result;
        });
        route("POST", HEART + "user/heartbeats/{id}/total_count", call -> {
            JsonObject heartbeat = ownHeartbeat(call);
            requireFields(call.body, "count", "userName");
            heartbeat.add("sharedTotalCount", call.body);
            return NONE;
        });
        route("POST", HEART + "heartbeats/requests", call -> {
            requireFields(call.body, "heartbeatId", "email");
            // Both share routes do the same thing: here the heartbeat id is in the body, and in
            // the PUT below it is in the path.
            share(call.uid, str(call.body, "heartbeatId"), call.body);
            return NONE;
        });
        route("PUT", HEART + "heartbeats/{id}/requests", call -> {
            requireFields(call.body, "email");
            share(call.uid, call.path("id"), call.body);
            return NONE;
        });

        // Analytics (DareData): no token
        routes.add(new Route("POST", "/alias", false, call -> {
            requireFields(call.body, "new_user_id", "original_user_id");
            // Aliases are only recorded; no events or profiles are joined across the two ids.
            aliases.add(call.body);
            return NONE;
        }));
        routes.add(new Route("POST", "/profile", false, call -> {
            requireFields(call.body, "user_id", "attributes");
            // Attributes merge into the profile per user_id: a later call overwrites the keys it
            // sends and keeps the others. An attributes value that is not an object throws and
            // ends as 400.
            JsonObject profile = profiles.computeIfAbsent(str(call.body, "user_id"), id -> new JsonObject());
            JsonObject attributes = call.body.getAsJsonObject("attributes");
            for (String key : attributes.keySet()) {
                profile.add(key, attributes.get(key));
            }
            return NONE;
        }));
        routes.add(new Route("POST", "/track", false, call -> {
            requireFields(call.body, "user_id", "events");
            for (JsonElement event : call.body.getAsJsonArray("events")) {
                JsonObject e = event.getAsJsonObject();
                // Events are checked one by one, so if a batch's third event lacks a field, the
                // first two are already stored when the 400 goes out.
                requireFields(e, "event_name", "timestamp_utc");
                JsonObject tracked = e.deepCopy();
                tracked.add("user_id", call.body.get("user_id"));
                trackedEvents.add(tracked);
            }
            return NONE;
        }));
    }

    // ---- Users ----

    private JsonObject user(String uid) throws HttpError {
        // Most authenticated routes start here, so they give 404 until PUT user has created the
        // user.
        JsonObject user = users.get(uid);
        if (user == null) {
            throw new HttpError(404, "user not found");
        }
        return user;
    }

    private String email(String uid) throws HttpError {
        // A user stored without an email, or with email null, gives 404, so routes that need the
        // email fail for that user.
        String email = str(user(uid), "email");
        if (email == null) {
            throw new HttpError(404, "user has no email");
        }
        return email;
    }

    private Object updateUser(Call call) throws HttpError {
        // appVersion must come with every update, even one that changes only other fields.
        requireFields(call.body, "appVersion");
        // The only place a user record is created: the first PUT user makes it, and later ones
        // merge key by key, keeping the keys they don't send.
        JsonObject user = users.computeIfAbsent(call.uid, uid -> new JsonObject());
        for (String key : call.body.keySet()) {
            JsonElement value = call.body.get(key);
            if ("email".equals(key) && !value.isJsonNull()) {
                // Emails are stored trimmed and lower-cased so they match invitations and shares
                // normalised the same way; an explicit null is stored as null.
                value = new com.google.gson.JsonPrimitive(normalize(value.getAsString()));
            }
            user.add(key, value);
        }
        return NONE;
    }

    private Object deleteUser(Call call) throws HttpError {
        user(call.uid);
        users.remove(call.uid);
        // Removes bonds where the user is the inviter or the accepted invitee; pending invitations
        // to the user's email stay, and heart data goes only through DELETE heart/user.
        bonds.values().removeIf(bond -> bond.members().contains(call.uid));
        return NONE;
    }

    private Object updateStatus(Call call) throws HttpError {
        JsonObject user = user(call.uid);
        // Stores the caller's own flag first; then each accepted bond whose partner has a user
        // record reports that partner's flag, which is false if the partner never sent one.
        user.add("online", call.body.get("online"));
        JsonArray partners = new JsonArray();
        for (Bond bond : bonds.values()) {
            String partner = bond.partnerOf(call.uid);
            if (partner != null && bond.bonded() && users.containsKey(partner)) {
                JsonObject info = new JsonObject();
                info.addProperty("bondId", bond.id);
                JsonElement online = users.get(partner).get("online");
                info.addProperty("online", online != null && online.getAsBoolean());
                partners.add(info);
            }
        }
        JsonObject result = new JsonObject();
        result.add("partners", partners);
        return result;
    }

    private static JsonObject details(JsonObject user) {
        // Created on first access, reads included, with sharing false so partners see nothing
        // until the user turns sharing on.
        if (!user.has("details")) {
            JsonObject details = new JsonObject();
            details.addProperty("sharing", false);
            user.add("details", details);
        }
        return user.getAsJsonObject("details");
    }

    private static JsonObject userDetails(JsonObject user) {
        return details(user).deepCopy();
    }

    private static JsonObject signalInfos(JsonObject user) {
        // Created empty on first access, reads included.
        if (!user.has("signal")) {
            user.add("signal", new JsonObject());
        }
        return user.getAsJsonObject("signal");
    }

    private static JsonObject signalInfo(JsonObject user, String deviceId) {
        JsonElement info = signalInfos(user).get(deviceId);
        // Null when this device has stored no keys.
        return info == null ? null : info.getAsJsonObject();
    }

    // ---- Bonds ----

    private static final class Bond {
        final String id;
        final String inviter;
        /**
         * The normalised email the inviter named; it never changes, and it is how the invited user
         * finds a pending bond.
         */
        final String inviteeEmail;
        /**
         * Null until the invited user invites back in createBond; bonded() rests on this field
         * alone.
         */
        String invitee;
        /**
         * In seconds, like the encounter and dashboard times below.
         */
        final long invitationTimestamp;
        long encounterDate;
        long encounterDateModified;
        String dashboardMessage;
        long dashboardMessageModified;
        final Map<String, JsonObject> settings = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> meanings = new LinkedHashMap<>();
        /**
         * Both partners' touches in send order; unackedTouches walks this list to find what
         * follows an acknowledgement.
         */
        final List<JsonObject> touches = new ArrayList<>();
        /** Per user: the id of the last touch that user acknowledged. */
        final Map<String, String> touchAcks = new LinkedHashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        /** Per user: the last partner message delivered to (acknowledged by) / seen by that user. */
        final Map<String, String> lastDelivered = new LinkedHashMap<>();
        final Map<String, String> lastSeen = new LinkedHashMap<>();
        final Map<String, List<String>> bookmarks = new LinkedHashMap<>();
        /** Per user who lost the chat: when the restore was asked for. */
        final Map<String, Long> needsRestore = new LinkedHashMap<>();
        /** Per user who lost the chat: the messages the partner sent back. */
        final Map<String, JsonArray> restored = new LinkedHashMap<>();

        Bond(String id, String inviter, String inviteeEmail, long invitationTimestamp) {
            this.id = id;
            this.inviter = inviter;
            this.inviteeEmail = inviteeEmail;
            this.invitationTimestamp = invitationTimestamp;
        }

        boolean bonded() {
            return invitee != null;
        }

        /**
         * One uid while the bond is pending, two once it is accepted; the invited email is not a
         * member.
         */
        List<String> members() {
            List<String> members = new ArrayList<>();
            members.add(inviter);
            if (invitee != null) members.add(invitee);
            return members;
        }

        String partnerOf(String uid) {
            // Null for a pending bond (invitee null) and for a uid in neither role.
            if (uid.equals(inviter)) return invitee;
            if (uid.equals(invitee)) return inviter;
            return null;
        }

        List<JsonObject> meaningsOf(String uid) {
            // Creates an empty list on first use, so even reads add an entry for the uid.
            return meanings.computeIfAbsent(uid, u -> new ArrayList<>());
        }

        List<String> bookmarksOf(String uid) {
            return bookmarks.computeIfAbsent(uid, u -> new ArrayList<>());
        }
    }

    /** The caller's bond named in the path: 404 for a bond the caller has no part in. */
    private Bond bond(Call call) throws HttpError {
        Bond bond = bonds.get(call.path("bondId"));
        // Besides the two members, a pending bond admits any user whose stored email equals
        // inviteeEmail, so the invited user can reach it by id before accepting.
        if (bond == null || !(call.uid.equals(bond.inviter) || call.uid.equals(bond.invitee)
                || (bond.invitee == null && bond.inviteeEmail.equals(emailOrNull(call.uid))))) {
            throw new HttpError(404, "bond not found");
        }
        return bond;
    }

    private static void requireBonded(Bond bond) throws HttpError {
        // 409 rather than 404: the caller can see the bond, but it is not accepted yet.
        if (!bond.bonded()) {
            throw new HttpError(409, "bond not accepted yet");
        }
    }

    private String emailOrNull(String uid) {
        JsonObject user = users.get(uid);
        return user == null ? null : str(user, "email");
    }

    private Object createBond(Call call) throws HttpError {
        JsonObject user = user(call.uid);
        // The body's email is normalised before every comparison, so " ANN " and "ann" name the
        // same person.
        String email = normalize(str(call.body, "email"));
        if (email == null || email.isEmpty()) {
            throw new HttpError(400, "email missing");
        }
        if (email.equals(str(user, "email"))) {
            throw new HttpError(400, "can't bond with oneself");
        }
        Bond bond = null;
        String ownEmail = str(user, "email");
        // Two matches reuse a bond: the caller's own earlier invitation to this email, or a
        // pending invitation from this email's user to the caller's email. Example: A (email a)
        // invites b; later B (email b) posts email a, finds A's bond through invitedMe and becomes
        // its invitee, which makes it BONDED.
        for (Bond b : bonds.values()) {
            boolean mine = call.uid.equals(b.inviter) && email.equals(b.inviteeEmail);
            boolean invitedMe = !b.bonded() && b.inviteeEmail.equals(ownEmail) && email.equals(emailOrNull(b.inviter));
            if (mine || invitedMe) {
                bond = b;
                break;
            }
        }
        if (bond == null) {
            // No match: a new pending bond with the caller as inviter.
            bond = new Bond(newId(), call.uid, email, nowSeconds());
            bonds.put(bond.id, bond);
        } else if (!bond.bonded() && !call.uid.equals(bond.inviter)) {
            // The invited user invites back: the bond is made.
            bond.invitee = call.uid;
        }
        // Settings in the body are stored for the caller, whether the bond is new, reused or just
        // accepted.
        if (call.body.has("settings") && call.body.get("settings").isJsonObject()) {
            bond.settings.put(call.uid, settings(call.body.getAsJsonObject("settings")));
        }
        // Answers with the caller's whole bond list, the same as GET bonds.
        return bondsOf(call.uid);
    }

    private static JsonObject settings(JsonObject body) {
        JsonObject settings = new JsonObject();
        settings.add("icon", body.has("icon") ? body.get("icon") : JsonNull.INSTANCE);
        // Only icon and color are kept: a missing icon becomes null, and a missing or null color
        // becomes 0, so {"icon":"star"} gives {"icon":"star","color":0}.
        settings.addProperty("color", body.has("color") && !body.get("color").isJsonNull() ? body.get("color").getAsInt() : 0);
        return settings;
    }

    private JsonObject bondsOf(String uid) {
        String ownEmail = emailOrNull(uid);
        JsonArray list = new JsonArray();
        for (Bond bond : bonds.values()) {
            // Pending invitations to the caller's email are listed too, with the inviter as
            // partner.
            boolean invited = !bond.bonded() && bond.inviteeEmail.equals(ownEmail);
            if (!(uid.equals(bond.inviter) || uid.equals(bond.invitee) || invited)) {
                continue;
            }
            // For the inviter of a pending bond the partner is null, so firebaseId, profile,
            // touchDevice and lastSeenTouchId are null and email is the invited address.
            String partner = invited ? bond.inviter : bond.partnerOf(uid);
            JsonObject partnerUser = partner == null ? null : users.get(partner);
            JsonObject info = new JsonObject();
            info.addProperty("firebaseId", partner);
            info.addProperty("bondId", bond.id);
            info.add("phoneNumber", JsonNull.INSTANCE);
            info.addProperty("email", invited ? emailOrNull(bond.inviter) : uid.equals(bond.inviter) ? bond.inviteeEmail : emailOrNull(bond.inviter));
            info.addProperty("status", bond.bonded() ? "BONDED" : "REQUESTED");
            info.add("profile", partnerUser != null && partnerUser.has("profile") ? partnerUser.get("profile") : JsonNull.INSTANCE);
            info.addProperty("invitationTimestamp", bond.invitationTimestamp);
            info.addProperty("encounterDateTimestamp", bond.encounterDate);
            info.addProperty("encounterDateModified", bond.encounterDateModified);
            info.addProperty("dashboardMessage", bond.dashboardMessage);
            info.addProperty("dashboardMessageModified", bond.dashboardMessageModified);
            // The last of the caller's touches that the partner acknowledged.
            info.addProperty("lastSeenTouchId", partner == null ? null : bond.touchAcks.get(partner));
            info.add("touchDevice", partnerUser != null && partnerUser.has("touchDevice") ? partnerUser.get("touchDevice") : JsonNull.INSTANCE);
            // Each side sees only its own settings and meanings.
            info.add("settings", bond.settings.containsKey(uid) ? bond.settings.get(uid) : JsonNull.INSTANCE);
            JsonArray meanings = new JsonArray();
            for (JsonObject meaning : bond.meaningsOf(uid)) meanings.add(meaning.deepCopy());
            info.add("meanings", meanings);
            // Only the partner's touches that the caller hasn't acknowledged yet.
            info.add("touches", unackedTouches(bond, uid));
            list.add(info);
        }
        JsonObject result = new JsonObject();
        result.add("bonds", list);
        return result;
    }

    private Object partnersDetails(Call call) throws HttpError {
        user(call.uid);
        JsonArray list = new JsonArray();
        for (Bond bond : bonds.values()) {
            // Only accepted bonds have a partner here, and a partner whose user record is gone is
            // skipped.
            String partner = bond.partnerOf(call.uid);
            JsonObject partnerUser = partner == null ? null : users.get(partner);
            if (partnerUser == null) continue;
            // details() creates the partner's record if it is missing, which reads as not sharing.
            JsonObject details = details(partnerUser);
            boolean sharing = details.get("sharing").getAsBoolean();
            JsonObject entry = new JsonObject();
            entry.addProperty("bondId", bond.id);
            entry.addProperty("id", partner);
            entry.addProperty("sharing", sharing);
            // Location, battery and chat info are null unless the partner shares.
            entry.add("location", sharing && details.has("location") ? details.get("location") : JsonNull.INSTANCE);
            entry.add("battery", sharing && details.has("battery") ? details.get("battery") : JsonNull.INSTANCE);
            JsonObject chatInfo = null;
            if (sharing && details.has("chatInfo")) {
                JsonObject partnerChat = details.getAsJsonObject("chatInfo");
                chatInfo = new JsonObject();
                chatInfo.add("connected", partnerChat.get("connected"));
                JsonObject typing = partnerChat.getAsJsonObject("typingInfo");
                // Typing is per bond: partner chat info
                // {"connected":true,"typingInfo":{"b1":true}} shows typing true in bond b1 only.
                chatInfo.addProperty("typing", typing != null && typing.has(bond.id) && typing.get(bond.id).getAsBoolean());
            }
            entry.add("chatInfo", chatInfo == null ? JsonNull.INSTANCE : chatInfo);
            list.add(entry);
        }
        return list;
    }

    // ---- Touches ----

    private Object sendTouch(Call call) throws HttpError {
        Bond bond = bond(call);
        requireBonded(bond);
        requireFields(call.body, "timestamp", "pattern");
        JsonObject touch = new JsonObject();
        touch.addProperty("id", newId());
        touch.addProperty("from", call.uid);
        JsonObject message = new JsonObject();
        message.add("timestamp", call.body.get("timestamp"));
        message.add("pattern", call.body.get("pattern"));
        // An absent generation is stored as null.
        message.add("generation", call.body.has("generation") ? call.body.get("generation") : JsonNull.INSTANCE);
        touch.add("message", message);
        // The sender's meaning whose pattern the touch plays, if any.
        String meaningId = null;
        // The loop has no break, so when several of the sender's meanings share the pattern, the
        // last one wins; if none matches, the meaning is null.
        for (JsonObject meaning : bond.meaningsOf(call.uid)) {
            // JsonElement equality compares content, so two separately parsed but equal patterns
            // match.
            if (meaning.get("pattern").equals(call.body.get("pattern"))) {
                meaningId = meaning.get("id").getAsString();
            }
        }
        touch.addProperty("meaning", meaningId);
        bond.touches.add(touch);
        JsonObject result = new JsonObject();
        result.add("id", touch.get("id"));
        result.add("meaning", touch.get("meaning"));
        return result;
    }

    /** Acknowledges the touch named and every earlier touch the partner sent in this bond. */
    private Object ackTouch(Call call) throws HttpError {
        Bond bond = bond(call);
        String id = call.path("id");
        for (JsonObject touch : bond.touches) {
            // Only the id is stored, and unackedTouches treats everything up to it as seen.
            // Example: the partner sends t1, t2 and t3; acknowledging t2 leaves only t3 listed,
            // and acknowledging t1 afterwards lists t2 and t3 again.
            if (touch.get("id").getAsString().equals(id) && !call.uid.equals(str(touch, "from"))) {
                bond.touchAcks.put(call.uid, id);
                return NONE;
            }
        }
        throw new HttpError(404, "no such touch from the partner");
    }

    private static JsonArray unackedTouches(Bond bond, String uid) {
        JsonArray list = new JsonArray();
        String ack = bond.touchAcks.get(uid);
        // With no acknowledgement, every partner touch counts as unseen.
        boolean afterAck = ack == null;
        for (JsonObject touch : bond.touches) {
            if (!uid.equals(str(touch, "from")) && afterAck) {
                JsonObject t = new JsonObject();
                t.add("id", touch.get("id"));
                t.add("meaning", touch.get("meaning"));
                t.add("message", touch.get("message"));
                list.add(t);
            }
            // The flag turns on only after the acknowledged touch has been checked, so that touch
            // itself is left out.
            if (touch.get("id").getAsString().equals(ack)) {
                afterAck = true;
            }
        }
        return list;
    }

    // ---- Meanings ----

    private static JsonObject meaningFrom(JsonObject body) {
        JsonObject meaning = new JsonObject();
        for (String key : new String[] {"pattern", "name", "startColor", "endColor", "generation", "favourite"}) {
            // Keys outside this list, such as id, are dropped, so a body can't change a meaning's
            // id.
            if (body.has(key)) meaning.add(key, body.get(key));
        }
        if (!meaning.has("favourite")) meaning.addProperty("favourite", false);
        return meaning;
    }

    private JsonObject meaning(Call call) throws HttpError {
        String id = call.path("meaningId");
        // Only the caller's own meanings in this bond are searched; another user's meaning id
        // gives 404.
        for (JsonObject meaning : bond(call).meaningsOf(call.uid)) {
            if (meaning.get("id").getAsString().equals(id)) return meaning;
        }
        throw new HttpError(404, "meaning not found");
    }

    private static JsonObject idOf(JsonObject meaning) {
        JsonObject result = new JsonObject();
        result.add("id", meaning.get("id"));
        return result;
    }

    // ---- Chat ----

    private static JsonObject chatMessage(Bond bond, String id) throws HttpError {
        for (JsonObject message : bond.chat) {
            // Searches the chat in send order; gives 404 when the id isn't in this bond's chat.
            if (message.get("id").getAsString().equals(id)) return message;
        }
        throw new HttpError(404, "chat message not found");
    }

    private static JsonObject partnerMessage(Bond bond, Call call) throws HttpError {
        JsonObject message = chatMessage(bond, call.path("messageId"));
        if (call.uid.equals(str(message, "from"))) {
            throw new HttpError(400, "a user acknowledges the partner's messages only");
        }
        return message;
    }

    private Object syncChat(Call call) throws HttpError {
        user(call.uid);
        JsonArray chats = new JsonArray();
        for (Bond bond : bonds.values()) {
            String partner = bond.partnerOf(call.uid);
            if (partner == null) continue;
            // Messages from the partner after the last one this user acknowledged.
            JsonArray messages = new JsonArray();
            // Same walk as unackedTouches: the partner's messages after the last one the caller
            // acknowledged, or all of them if there is none.
            String delivered = bond.lastDelivered.get(call.uid);
            boolean after = delivered == null;
            for (JsonObject message : bond.chat) {
                if (after && partner.equals(str(message, "from"))) {
                    JsonObject m = new JsonObject();
                    for (String key : new String[] {"id", "type", "content", "timestamp"}) m.add(key, message.get(key));
                    messages.add(m);
                }
                if (message.get("id").getAsString().equals(delivered)) after = true;
            }
            // A copy of what the partner sent back for a lost chat; it is present until the caller
            // deletes it.
            JsonArray missing = bond.restored.containsKey(call.uid) ? bond.restored.get(call.uid).deepCopy() : new JsonArray();
            JsonObject info = new JsonObject();
            JsonArray bookmarked = new JsonArray();
            for (String id : bond.bookmarksOf(call.uid)) bookmarked.add(id);
            info.add("bookmarked", bookmarked);
            // Read from the partner's entries: how far the partner has seen and received the
            // caller's messages.
            info.addProperty("lastSeenId", bond.lastSeen.get(partner));
            info.addProperty("lastDeliveredId", bond.lastDelivered.get(partner));
            // The partner lost the chat and waits for this user's bookmarked messages.
            info.addProperty("needsRestore", bond.needsRestore.get(partner));
            JsonObject chat = new JsonObject();
            chat.addProperty("bondId", bond.id);
            chat.add("chatMessages", messages);
            chat.add("chatMissingMessages", missing);
            chat.add("info", info);
            chats.add(chat);
        }
        JsonObject result = new JsonObject();
        result.add("chats", chats);
        return result;
    }

    /** The caller sends back the bookmarked messages the partner lost. */
    private Object sendRestoreMessages(Call call) throws HttpError {
        Bond bond = bond(call);
        // Null for a pending bond, which has no partner to send to, hence 409.
        String partner = bond.partnerOf(call.uid);
        if (partner == null) {
            throw new HttpError(409, "bond not accepted yet");
        }
        JsonArray missing = new JsonArray();
        JsonElement messages = call.body.get("messages");
        if (messages != null && messages.isJsonArray()) {
            for (JsonElement element : messages.getAsJsonArray()) {
                // Maps the app's restore fields to chat fields: serverMessageId to id, messageType
                // to type, uri to content; fromUser true becomes isSent false.
                JsonObject m = element.getAsJsonObject();
                JsonObject restored = new JsonObject();
                restored.add("id", m.get("serverMessageId"));
                restored.add("type", m.get("messageType"));
                restored.add("content", m.get("uri"));
                restored.add("timestamp", m.get("timestamp"));
                // Sent by the restoring user means received by the partner who lost it.
                restored.addProperty("isSent", !m.get("fromUser").getAsBoolean());
                missing.add(restored);
            }
        }
        // Replaces any earlier list for the partner and clears their restore request, so syncChat
        // stops showing needsRestore to the caller.
        bond.restored.put(partner, missing);
        bond.needsRestore.remove(partner);
        return NONE;
    }

    // ---- Heart ----

    private static JsonObject heartbeatResponse(JsonObject heartbeat) {
        JsonObject result = new JsonObject();
        for (String key : new String[] {"id", "pattern", "name", "color", "createdDate", "createdBy"}) {
            result.add(key, heartbeat.get(key));
        }
        result.addProperty("hasMemory", heartbeat.has("memoryTimestamp"));
        // Without a memoryTimestamp, the response carries hasMemory false and an empty string.
        result.addProperty("memoryTimestamp", heartbeat.has("memoryTimestamp") ? str(heartbeat, "memoryTimestamp") : "");
        return result;
    }

    private JsonObject ownHeartbeat(Call call) throws HttpError {
        JsonObject heartbeat = heartbeats.get(call.path("id"));
        // Another user's heartbeat gives 404, just like a missing one.
        if (heartbeat == null || !call.uid.equals(str(heartbeat, "owner"))) {
            throw new HttpError(404, "heartbeat not found");
        }
        return heartbeat;
    }

    private void share(String uid, String heartbeatId, JsonObject body) throws HttpError {
        JsonObject heartbeat = heartbeats.get(heartbeatId);
        if (heartbeat == null || !uid.equals(str(heartbeat, "owner"))) {
            throw new HttpError(404, "heartbeat not found");
        }
        String from = email(uid);
        String to = normalize(str(body, "email"));
        JsonObject share = new JsonObject();
        share.addProperty("email", to);
        share.addProperty("message", body.has("message") ? str(body, "message") : "");
        share.addProperty("accepted", false);
        // Shares are appended, never merged: sharing twice with one email gives two pending
        // entries.
        heartbeat.getAsJsonArray("shares").add(share);
        // A share answers the receiver's requests to this user.
        heartRequests.values().removeIf(r -> to.equals(str(r, "fromUser")) && from.equals(str(r, "toUser")));
    }

    /** The receiver accepts a heartbeat shared with them: a copy joins their library. */
    private Object acceptHeartbeat(Call call) throws HttpError {
        String email = email(call.uid);
        JsonObject shared = heartbeats.get(call.path("id"));
        if (shared == null) {
            throw new HttpError(404, "heartbeat not found");
        }
        JsonObject share = null;
        for (JsonElement element : shared.getAsJsonArray("shares")) {
            JsonObject s = element.getAsJsonObject();
            // No break: with several pending shares to the caller's email, the last one is
            // accepted, one per call.
            if (email.equals(str(s, "email")) && !s.get("accepted").getAsBoolean()) share = s;
        }
        if (share == null) {
            throw new HttpError(404, "no pending share of this heartbeat");
        }
        share.addProperty("accepted", true);
        // The copy gets a new id and the caller as owner; the body may rename or recolour it,
        // while pattern, createdDate and createdBy stay the original's.
        JsonObject copy = new JsonObject();
        copy.addProperty("id", newId());
        copy.add("pattern", shared.get("pattern"));
        copy.add("name", call.body.has("name") ? call.body.get("name") : shared.get("name"));
        copy.add("color", call.body.has("color") ? call.body.get("color") : shared.get("color"));
        copy.add("createdDate", shared.get("createdDate"));
        copy.add("createdBy", shared.get("createdBy"));
        copy.addProperty("owner", call.uid);
        copy.add("shares", new JsonArray());
        heartbeats.put(copy.get("id").getAsString(), copy);
        return heartbeatResponse(copy);
    }

    // ---- Helpers ----

    private static void requireFields(JsonObject body, String... names) throws HttpError {
        for (String name : names) {
            // An explicit JSON null counts as missing; an empty string passes.
            if (!body.has(name) || body.get(name).isJsonNull()) {
                throw new HttpError(400, "missing field " + name);
            }
        }
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // Numbers and booleans come back as text, so 5 gives "5"; absent and null both give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String normalize(String email) {
        // " Ann " becomes "ann"; Locale.ROOT keeps the lower-casing independent of the default
        // locale.
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static long nowSeconds() {
        // Integer division drops the milliseconds: 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
