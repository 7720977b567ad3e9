// Stand-in for the study server (stubs/studyserver): a small HTTP server on the loopback address
// that answers every request the app's RequestBuilder makes in the LOCALHOST environment (the API
// host and the study data host under /rave), from users, codes, studies, sites, subjects,
// enrollments, forms and terms held in memory and loaded from seed.json. It checks passwords,
// activation codes and security answers, keeps what it receives (form and photo uploads, new
// passwords, PIN registrations, decrypted log uploads) and lets tests read it back.
package studyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StudyServer {
    /** One upload the server received (a form's odm.avro envelope or a photo). */
    public record Upload(String id, String subjectUuid, String login, Map<String, String> params, byte[] body, Instant receivedAt) {}

    private record Reply(int status, String type, byte[] body) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static boolean verbose;

    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final JsonObject policy, alert;
    private final JsonArray users, questions, studies, sites, subjects, enrollments, codes, terms;
    private final KeyPair formKeys;
    private final LogService logService = new LogService("localhost");
    private final List<Upload> forms = new ArrayList<>(), photos = new ArrayList<>();
    private final List<String> recoveries = new ArrayList<>();

    private StudyServer(int port, JsonObject seed) throws IOException, GeneralSecurityException {
        policy = seed.getAsJsonObject("policy");
        alert = seed.has("scheduled_app_alert") ? seed.getAsJsonObject("scheduled_app_alert") : new JsonObject();
        users = seed.getAsJsonArray("users");
        questions = seed.getAsJsonArray("security_questions");
        studies = seed.getAsJsonArray("studies");
        sites = seed.getAsJsonArray("sites");
        subjects = seed.getAsJsonArray("subjects");
        enrollments = seed.getAsJsonArray("enrollments");
        codes = seed.getAsJsonArray("activation_codes");
        terms = seed.getAsJsonArray("terms_of_use");
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        formKeys = rsa.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
        http.start();
    }

    public static StudyServer start(int port, Path seedFile) throws IOException, GeneralSecurityException {
        return new StudyServer(port, JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        verbose = true;
        StudyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
            Path.of(args.length > 1 ? args[1] : "stubs/studyserver/seed.json"));
        System.out.println("Stand-in study server listening on http://localhost:" + server.port());
        Thread.currentThread().join();
    }

    // What the server received, for tests.
    public synchronized List<Upload> receivedForms() { return List.copyOf(forms); }
    public synchronized List<Upload> receivedPhotos() { return List.copyOf(photos); }
    public synchronized List<JsonObject> receivedLogs() { return List.copyOf(logService.logs); }
    /** Logins that asked for a password recovery, in order. */
    public synchronized List<String> recoveryRequests() { return List.copyOf(recoveries); }
    /** The stored account (password, history, attempts, security answer…), or null. */
    public synchronized JsonObject user(String login) { JsonObject u = userByLogin(login); return u == null ? null : u.deepCopy(); }
    public synchronized JsonObject enrollment(String uuid) { JsonObject e = find(enrollments, "uuid", uuid); return e == null ? null : e.deepCopy(); }
    public synchronized JsonObject activationCode(String code) { JsonObject c = code(code); return c == null ? null : c.deepCopy(); }
    /** The private half of the public_key handed out at login, which the form envelopes are sealed for. */
    public PrivateKey formPrivateKey() { return formKeys.getPrivate(); }

    /** One request: method, decoded path, query, body, host and the Basic credentials. */
    private static final class Req {
        final String method, path, host;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final String[] basic;
        String token;
        String[] g;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            body = ex.getRequestBody().readAllBytes();
            host = ex.getRequestHeaders().getFirst("Host");
            token = ex.getRequestHeaders().getFirst("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String pair = auth != null && auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8) : null;
            basic = pair != null && pair.contains(":") ? pair.split(":", 2) : null;
        }

        boolean is(String m, String regex) {
            Matcher matcher = Pattern.compile(regex).matcher(path);
            if (!method.equals(m) || !matcher.matches()) return false;
            g = new String[matcher.groupCount() + 1];
            for (int i = 0; i < g.length; i++) g[i] = matcher.group(i);
            return true;
        }

        JsonObject json() { return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }

        String q(String key) { return query.getOrDefault(key, ""); }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        try {
            Req req = new Req(ex);
            synchronized (this) { reply = route(req); }
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | ClassCastException | NullPointerException
                 | UnsupportedOperationException | GeneralSecurityException e) {
            reply = error(400, "Malformed request: " + e.getMessage());
        } catch (Exception e) {
            reply = error(500, "Internal error: " + e);
        }
        if (verbose) System.out.println(line + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(reply.body); }
        ex.close();
    }

    private Reply route(Req r) throws GeneralSecurityException {
        JsonObject active = who(r, false), known = who(r, true);
        if (r.is("POST", "/api/([^/]+)/authenticate\\.json")) return authenticate(r.g[1], r.json());
        if (r.is("POST", "/api/users/([^/]+)/change_password\\.json")) return changePassword(r.g[1], known, r.json());
        if (r.is("GET", "/users/forgot_password/new")) return recoverPassword(r.q("login"));
        if (r.is("GET", "/api/users/([^/]+)/security_question_id\\.json")) return question(userByLogin(r.g[1]));
        if (r.is("POST", "/api/users/([^/]+)/verify_security_question\\.json"))
            return verifyAnswer(userByLogin(r.g[1]), str(r.json(), "secondary_password"));
        if (r.is("GET", "/api/v2/security_questions\\.json")) return securityQuestions();
        if (r.is("GET", "/api/v2/users/security_question"))
            return known == null || !known.get("login").getAsString().equalsIgnoreCase(r.q("login")) ? unauthorized() : question(known);
        if (r.is("POST", "/api/v2/users/verify_security_question"))
            return known == null ? unauthorized() : verifyAnswer(known, str(r.json(), "answer"));
        if (r.is("GET", "/api/v2/activation_codes/([^/]+)")) return activationCodeInfo(r.g[1]);
        if (r.is("POST", "/api/v2/subject_enrollments/([^/]+)/pin_registration")) return registerPin(r.g[1], r.json());
        if (r.is("POST", "/api/v2/users/reset_pin")) return resetPin(r.json());
        if (r.is("GET", "/api/v2/tou_dpn_agreements/([^/]+)")) return termsOfUse(r.g[1], r.q("alt_tou_dpn"));
        if (r.is("POST", "/ecdh/exchange")) return json(200, logService.exchange(str(r.json(), "publicKey")));
        if (r.is("POST", "/ecdh/logging_service"))
            return logService.receive(r.token, r.json()) ? json(200, new JsonObject()) : error(401, "Unknown or used token");
        if (active == null) return unauthorized();
        if (r.is("PUT", "/api/v2/(proxy_)?subject_enrollments/([^/]+)\\.json")) return training(active, r.g[2], r.g[1] != null, r.json());
        if (r.is("GET", "/api/v2/patient_cloud_user_assignments\\.json")) return roleAssignments(active, r.q("user_uuid"));
        if (r.is("GET", "/api/v2/mobile_configs/([^/]+)")) return mobileConfig(r.g[1]);
        if (r.is("GET", "/api/v2/study_environment_configurations"))
            return environmentConfig(r.q("study_environment_uuid"), r.q("study_environment_site_uuid"));
        if (r.is("GET", "/api/scheduled_app_alerts")) return json(200, obj("SCHEDULED_OUTAGE_ALERT", alert));
        if (r.is("GET", "/api/v2/studies/([^/]+)/apps\\.json")) return apps(r.g[1], r.host);
        if (r.is("POST", "/api/v2/odm\\.avro")) return upload(forms, active, r.q("subject_uuid"), r, true);
        if (r.is("POST", "/api/v2/subjects/([^/]+)/photos")) return upload(photos, active, r.g[1], r, false);
        if (r.is("POST", "/api/v2/users/update_token_refreshed_at")) return tokenRefreshed(active, r.json());
        if (r.path.startsWith("/rave/RaveWebServices/datasets/")) return dataset(active, r);
        return error(404, "No such endpoint: " + r.method + " " + r.path);
    }

    // ---- accounts

    /** The account of the Basic credentials: any with the right password (known), or usable (not locked, not expired). */
    private JsonObject who(Req r, boolean knownOnly) {
        JsonObject u = r.basic == null ? null : userByLogin(r.basic[0]);
        if (u == null || !r.basic[1].equals(str(u, "password"))) return null;
        return knownOnly || (lockedMinutes(u) == 0 && !bool(u, "expired")) ? u : null;
    }

    private Reply authenticate(String login, JsonObject body) {
        JsonObject u = userByLogin(login);
        String password = body.has("password") ? str(body.getAsJsonObject("password"), "primary_password") : "";
        if (u == null) return error(401, "User name and password do not match");
        long locked = lockedMinutes(u);
        if (locked > 0) return error(401, "Account Locked Out. Try again in " + locked + " minutes");
        if (!password.equals(str(u, "password"))) {
            int failed = num(u, "failed_attempts") + 1, max = num(policy, "max_failed_attempts");
            if (failed < max) {
                u.addProperty("failed_attempts", failed);
                return error(401, "User name and password do not match. " + (max - failed) + " attempts remaining");
            }
            u.addProperty("failed_attempts", 0);
            u.addProperty("locked_until", System.currentTimeMillis() + num(policy, "lockout_minutes") * 60_000L);
            return error(401, "Account Locked Out. Try again in " + num(policy, "lockout_minutes") + " minutes");
        }
        if (bool(u, "expired")) return error(404, "The password of this account has expired");
        u.addProperty("failed_attempts", 0);
        JsonObject user = copy(u, new JsonObject(), "uuid", "login", "origin");
        for (String flag : new String[] {"app_ver_upgrade_indicator_flag", "validate_odm_feature", "fresh_build_indicator_flag"})
            user.addProperty(flag, bool(u, flag));
        return json(200, obj("public_key", LogService.pem(formKeys.getPublic()), "user", user));
    }

    private Reply changePassword(String login, JsonObject caller, JsonObject body) {
        JsonObject u = userByLogin(login);
        if (u == null || u != caller || !str(body, "old_password").equals(str(u, "password"))) return unauthorized();
        String fresh = str(body, "new_password");
        if (fresh.isBlank()) return error(400, "The new password is missing");
        if (fresh.equals(str(u, "password")) || history(u).contains(fresh))
            return error(409, "The password was used in the last " + num(policy, "password_history") + " password changes");
        setPassword(u, fresh);
        return json(200, obj("login", str(u, "login")));
    }

    private void setPassword(JsonObject u, String password) {
        List<String> history = history(u);
        history.add(0, str(u, "password"));
        JsonArray kept = new JsonArray();
        history.stream().limit(Math.max(0, num(policy, "password_history") - 1)).forEach(kept::add);
        u.add("password_history", kept);
        u.addProperty("password", password);
        u.addProperty("expired", false);
        u.addProperty("failed_attempts", 0);
        u.remove("locked_until");
    }

    private Reply recoverPassword(String login) {
        JsonObject u = userByLogin(login);
        if (u == null) return error(404, "Unrecognized email address");
        recoveries.add(str(u, "login"));
        return json(200, obj("login", str(u, "login")));
    }

    private Reply question(JsonObject u) {
        if (u == null) return error(404, "Unrecognized email address");
        return u.has("security_question_id") ? json(200, obj("security_question_id", u.get("security_question_id")))
            : error(404, "No security question set");
    }

    private Reply verifyAnswer(JsonObject u, String answer) {
        if (u == null) return error(404, "Unrecognized email address");
        return !answer.isBlank() && answer.trim().equalsIgnoreCase(str(u, "security_answer").trim())
            ? json(200, obj("verified", true)) : error(404, "The security answer does not match");
    }

    private Reply securityQuestions() {
        return json(200, obj("user_security_questions", questions));
    }

    // ---- registration without personal data

    private Reply activationCodeInfo(String code) {
        JsonObject c = code(code);
        if (c == null) return error(404, "Invalid activation code");
        String state = str(c, "state");
        if (!state.equals("active")) return json(200, obj("state", state.equals("used") ? "used" : "invalid"));
        JsonObject e = find(enrollments, "uuid", str(c, "enrollment_uuid")), site = siteOf(e);
        JsonObject info = obj("state", "active", e.has("caregiver") ? "proxy_subject_enrollment" : "subject_enrollment", enrollmentJson(e));
        info.add("study_environment_configurations", siteConfigs(site));
        info.add("study", obj("name", str(studyOf(e), "name")));
        info.add("site", copy(site, new JsonObject(), "uuid", "name", "phone", "address"));
        return json(200, info);
    }

    /** Checks the code of a PIN registration or reset; null when it may be used. */
    private Reply codeProblem(JsonObject c, JsonObject body) {
        if (c == null) return error(404, "Invalid activation code");
        if (!str(c, "state").equals("active")) return error(422, "The activation code is " + str(c, "state"));
        JsonObject q = find(questions, "id", str(body, "security_question_id"));
        if (q == null || bool(q, "deprecated")) return error(400, "Unknown security question");
        return str(body, "answer").isBlank() ? error(400, "The security answer is missing") : null;
    }

    private Reply registerPin(String enrollmentUuid, JsonObject body) {
        JsonObject c = code(str(body, "activation_code")), e = find(enrollments, "uuid", enrollmentUuid);
        if (e == null || (c != null && !str(c, "enrollment_uuid").equals(enrollmentUuid))) return error(404, "Invalid activation code");
        Reply problem = codeProblem(c, body);
        if (problem != null) return problem;
        if (!str(e, "user_uuid").isEmpty()) return error(409, "The subject is already registered");
        String login = "pc-" + str(subjectOf(e), "identifier");
        for (int i = 2; userByLogin(login) != null; i++) login = "pc-" + str(subjectOf(e), "identifier") + "-" + i;
        JsonObject u = obj("uuid", UUID.randomUUID().toString(), "login", login, "password", newPassword(), "origin", "pin");
        u.addProperty("account_number", "");
        u.addProperty("security_question_id", body.get("security_question_id").getAsInt());
        u.addProperty("security_answer", str(body, "answer"));
        u.addProperty("expired", false);
        users.add(u);
        e.addProperty("user_uuid", str(u, "uuid"));
        e.addProperty("state", str(e, "state").startsWith("site_onboarded") ? "site_onboarded_and_registered" : "registered");
        c.addProperty("state", "used");
        return json(200, obj("subject_enrollment", enrollmentJson(e), "credentials", copy(u, new JsonObject(), "login", "password")));
    }

    private Reply resetPin(JsonObject body) {
        JsonObject c = code(str(body, "activation_code"));
        Reply problem = codeProblem(c, body);
        if (problem != null) return problem;
        JsonObject u = find(users, "uuid", str(find(enrollments, "uuid", str(c, "enrollment_uuid")), "user_uuid"));
        if (u == null) return error(404, "The subject is not registered yet");
        setPassword(u, newPassword());
        u.addProperty("security_question_id", body.get("security_question_id").getAsInt());
        u.addProperty("security_answer", str(body, "answer"));
        c.addProperty("state", "used");
        return json(200, copy(u, new JsonObject(), "login", "password"));
    }

    private Reply termsOfUse(String language, String version) {
        for (String lang : new String[] {language, "eng"}) {
            for (JsonElement t : terms) {
                JsonObject term = t.getAsJsonObject();
                if (str(term, "language_code").equals(lang) && str(term, "version").equals(version))
                    return json(200, copy(term, new JsonObject(), "uuid", "html"));
            }
        }
        return error(404, "No terms of use for " + language + " " + version);
    }

    // ---- the user's studies

    private Reply training(JsonObject user, String enrollmentUuid, boolean proxy, JsonObject body) {
        JsonObject e = find(enrollments, "uuid", enrollmentUuid);
        if (e == null || proxy != e.has("caregiver")) return error(404, "Unknown enrollment");
        if (!str(e, "user_uuid").equals(str(user, "uuid"))) return error(403, "The enrollment belongs to another user");
        if (str(body, "training_completed_at").isEmpty()) return error(400, "training_completed_at is missing");
        e.addProperty("training_completed_at", str(body, "training_completed_at"));
        return json(200, enrollmentJson(e));
    }

    private Reply roleAssignments(JsonObject user, String userUuid) {
        if (!userUuid.isEmpty() && !userUuid.equals(str(user, "uuid"))) return error(403, "Role assignments of another user");
        JsonArray direct = new JsonArray(), proxies = new JsonArray(), protocols = new JsonArray();
        for (JsonObject e : enrollmentsOf(user)) {
            JsonObject s = subjectOf(e), study = studyOf(e), site = siteOf(e);
            if (e.has("caregiver")) {
                JsonObject cg = e.getAsJsonObject("caregiver");
                JsonObject p = obj("uuid", str(cg, "uuid"), "study_env_uuid", str(study, "uuid"), "study_environment_name", str(study, "name"));
                p.addProperty("identifier", str(cg, "identifier"));
                p.addProperty("subject_uuid", str(s, "uuid"));
                p.addProperty("subject_identifier", str(s, "identifier"));
                p.addProperty("personal_relationship_type_oid", str(cg, "relationship"));
                p.addProperty("study_env_site_uuid", str(site, "study_environment_site_uuid"));
                p.addProperty("site_uuid", str(site, "uuid"));
                p.add("proxy_subject_enrollment", enrollmentJson(e));
                proxies.add(p);
            } else {
                JsonObject subject = obj("uuid", str(s, "uuid"), "study_environment_uuid", str(study, "uuid"), "study_environment_name", str(study, "name"));
                subject.addProperty("subject_identifier", str(s, "identifier"));
                subject.addProperty("site_uuid", str(site, "uuid"));
                subject.addProperty("study_environment_site_uuid", str(site, "study_environment_site_uuid"));
                direct.add(obj("subject", subject, "subject_enrollment", enrollmentJson(e)));
            }
            JsonObject protocol = obj("study_uuid", str(study, "uuid"), "subject_uuid", str(s, "uuid"), "site_name", str(site, "name"));
            copy(study, protocol, "protocol_id", "protocol_name");
            protocols.add(protocol);
        }
        JsonObject details = obj("imedidata_account_number", str(user, "account_number"), "study_site_protocol_details", protocols);
        JsonArray detailList = new JsonArray();
        detailList.add(details);
        JsonArray answer = new JsonArray();
        answer.add(obj("subjects", direct, "proxy_subjects", proxies, "user_details", detailList));
        return json(200, answer);
    }

    private Reply mobileConfig(String studyUuid) {
        JsonObject study = find(studies, "uuid", studyUuid);
        if (study == null) return error(404, "Unknown study");
        JsonObject app = copy(study, new JsonObject(), "min_version");
        app.addProperty("site_mode_enabled", bool(study, "site_mode_enabled"));
        app.addProperty("clinro_mode_enabled", bool(study, "clinro_mode_enabled"));
        return json(200, obj("config", obj("Patient Cloud Android", app)));
    }

    /** The site is named by its own uuid or by its study environment site uuid. */
    private Reply environmentConfig(String studyUuid, String siteUuid) {
        for (JsonElement s : sites) {
            JsonObject site = s.getAsJsonObject();
            if (str(site, "study_uuid").equals(studyUuid) && (str(site, "uuid").equals(siteUuid) || str(site, "study_environment_site_uuid").equals(siteUuid)))
                return json(200, siteConfigs(site));
        }
        return error(404, "Unknown study environment site");
    }

    private Reply apps(String studyUuid, String host) {
        if (find(studies, "uuid", studyUuid) == null) return error(404, "Unknown study");
        JsonObject rave = obj("app_type", obj("name", "Rave EDC"), "base_url", "http://" + (host == null ? "localhost:" + port() : host) + "/rave");
        JsonArray apps = new JsonArray();
        apps.add(rave);
        return json(200, obj("apps", apps));
    }

    private Reply tokenRefreshed(JsonObject user, JsonObject body) {
        if (str(body, "token_refreshed_at").isEmpty()) return error(400, "token_refreshed_at is missing");
        user.addProperty("token_refreshed_at", str(body, "token_refreshed_at"));
        user.addProperty("fresh_build_indicator_flag", false);
        return json(200, obj("token_refreshed_at", str(body, "token_refreshed_at")));
    }

    /** Keeps an upload of a subject the user is enrolled for; a form answers with its new id as bare text. */
    private Reply upload(List<Upload> into, JsonObject user, String subjectUuid, Req r, boolean form) {
        Reply denied = access(user, subjectUuid);
        if (denied != null) return denied;
        if (r.body.length == 0) return error(400, "Empty upload");
        for (Upload u : into)
            if (u.subjectUuid().equals(subjectUuid) && Arrays.equals(u.body(), r.body)) return error(409, "Already received as " + u.id());
        Upload u = new Upload(UUID.randomUUID().toString(), subjectUuid, str(user, "login"), Map.copyOf(r.query), r.body, Instant.now());
        into.add(u);
        return form ? new Reply(201, "text/plain; charset=utf-8", u.id().getBytes(StandardCharsets.UTF_8)) : json(201, obj("uuid", u.id()));
    }

    // ---- the study data host (Rave datasets)

    private Reply dataset(JsonObject user, Req r) {
        String subjectUuid = r.query.containsKey("SubjectUUID") ? r.q("SubjectUUID") : r.q("subjectUUID");
        Reply denied = access(user, subjectUuid);
        if (denied != null) return denied;
        JsonObject s = find(subjects, "uuid", subjectUuid), study = find(studies, "uuid", str(s, "study_uuid"));
        String studyUuid = r.query.containsKey("StudyUUID") ? r.q("StudyUUID") : r.q("studyUUID");
        if (!studyUuid.isEmpty() && !studyUuid.equals(str(study, "uuid"))) return error(404, "The subject is not in study " + studyUuid);
        String name = r.path.substring("/rave/RaveWebServices/datasets/".length());
        if (r.is("GET", ".*/eproSubject\\.psv")) {
            JsonObject site = find(sites, "uuid", str(s, "site_uuid"));
            // The app reads the site number at index 5 and the CRF version at index 6.
            String psv = "SubjectUUID|SubjectName|StudyUUID|SiteUUID|SubjectStatus|SiteNumber|CRFVersion\n"
                + String.join("|", str(s, "uuid"), str(s, "identifier"), str(study, "uuid"), str(site, "uuid"), str(s, "status"),
                    str(site, "number"), str(study, "crf_version")) + "\nEOF";
            return new Reply(200, "text/plain; charset=utf-8", psv.getBytes(StandardCharsets.UTF_8));
        }
        if (r.is("GET", ".*/ePROStudyConfiguration\\.json")) return json(200, obj("forms", study.get("forms")));
        if (r.is("GET", ".*/ePROFormChecks\\.json")) return json(200, obj("checks", study.get("checks")));
        if (r.is("GET", ".*/ePROSubjectForms\\.json")) {
            JsonArray list = new JsonArray();
            for (JsonElement f : s.getAsJsonArray("forms"))
                if (!r.q("includeCompleted").equals("false") || str(f.getAsJsonObject(), "completed_at").isEmpty()) list.add(f);
            return json(200, obj("forms", list));
        }
        if (r.is("GET", ".*/eProDataPoint\\.json")) {
            JsonArray points = new JsonArray();
            for (JsonObject p : dataPoints(s, r.q("FormOID"), r.q("FieldOID"), r.q("FolderPath")))
                if (str(p, "record_position").equals(r.q("RecordPosition").isEmpty() ? "0" : r.q("RecordPosition")))
                    points.add(obj("Value", str(p, "value"), "Format", str(p, "format"), "FolderPath", str(p, "folder_path")));
            return json(200, obj("eProDataPoint", points));
        }
        if (r.is("POST", ".*/ePROFormData\\.json")) {
            JsonArray answer = new JsonArray();
            for (JsonElement f : r.json().getAsJsonArray("Forms")) {
                JsonObject asked = f.getAsJsonObject(), found = new JsonObject();
                JsonArray fields = new JsonArray();
                for (JsonElement field : asked.getAsJsonArray("Fields"))
                    for (JsonObject p : dataPoints(s, str(asked, "FormOID"), str(field.getAsJsonObject(), "FieldOID"), str(asked, "FolderPath")))
                        fields.add(obj("FieldOID", str(p, "field_oid"), "RecordPosition", str(p, "record_position"), "Value", str(p, "value")));
                if (fields.size() == 0) continue;
                copy(asked, found, "FormOID", "FolderPath", "DatapageRepeat");
                found.add("Fields", fields);
                answer.add(found);
            }
            return json(200, obj("Forms", answer));
        }
        return error(404, "No such dataset: " + name);
    }

    /** The subject's data points of a form field; an empty folder path matches any folder. */
    private List<JsonObject> dataPoints(JsonObject subject, String formOid, String fieldOid, String folderPath) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement d : subject.getAsJsonArray("data_points")) {
            JsonObject p = d.getAsJsonObject();
            if (str(p, "form_oid").equals(formOid) && str(p, "field_oid").equals(fieldOid)
                && (folderPath.isEmpty() || str(p, "folder_path").equals(folderPath))) found.add(p);
        }
        return found;
    }

    /** Null when the user is enrolled for (or cares for) the subject. */
    private Reply access(JsonObject user, String subjectUuid) {
        if (find(subjects, "uuid", subjectUuid) == null) return error(404, "Unknown subject " + subjectUuid);
        for (JsonObject e : enrollmentsOf(user)) if (str(e, "subject_uuid").equals(subjectUuid)) return null;
        return error(403, "Not enrolled for subject " + subjectUuid);
    }

    // ---- state helpers

    private JsonObject enrollmentJson(JsonObject e) {
        JsonObject s = subjectOf(e), out = copy(e, new JsonObject(), "uuid", "state", "language_code", "country_code", "tou_accepted_at",
            "training_completed_at", "user_uuid", "subject_uuid");
        out.addProperty("subject_id", str(s, "identifier"));
        out.addProperty("subject_identifier", str(s, "identifier"));
        out.addProperty("study_uuid", str(s, "study_uuid"));
        out.addProperty("study_site_uuid", str(siteOf(e), "study_environment_site_uuid"));
        if (e.has("caregiver")) out.addProperty("proxy_subject_uuid", str(e.getAsJsonObject("caregiver"), "uuid"));
        return out;
    }

    private JsonArray siteConfigs(JsonObject site) {
        JsonArray list = new JsonArray();
        for (JsonElement c : site.getAsJsonArray("configurations")) {
            JsonObject config = c.getAsJsonObject().deepCopy();
            config.addProperty("study_environment_site_uuid", str(site, "study_environment_site_uuid"));
            list.add(config);
        }
        return list;
    }

    private List<JsonObject> enrollmentsOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : enrollments) if (str(e.getAsJsonObject(), "user_uuid").equals(str(user, "uuid"))) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject subjectOf(JsonObject e) { return find(subjects, "uuid", str(e, "subject_uuid")); }
    private JsonObject studyOf(JsonObject e) { return find(studies, "uuid", str(subjectOf(e), "study_uuid")); }
    private JsonObject siteOf(JsonObject e) { return find(sites, "uuid", str(subjectOf(e), "site_uuid")); }

    private JsonObject userByLogin(String login) {
        for (JsonElement u : users) if (str(u.getAsJsonObject(), "login").equalsIgnoreCase(login)) return u.getAsJsonObject();
        return null;
    }

    private JsonObject code(String code) {
        for (JsonElement c : codes) if (str(c.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return c.getAsJsonObject();
        return null;
    }

    private long lockedMinutes(JsonObject u) {
        long left = u.has("locked_until") ? u.get("locked_until").getAsLong() - System.currentTimeMillis() : 0;
        return left <= 0 ? 0 : (left + 59_999) / 60_000;
    }

    private List<String> history(JsonObject u) {
        List<String> list = new ArrayList<>();
        if (u.has("password_history")) for (JsonElement p : u.getAsJsonArray("password_history")) list.add(p.getAsString());
        return list;
    }

    private static String newPassword() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The value as text; "" when the object or the key is missing or null. */
    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static boolean bool(JsonObject o, String key) { return str(o, key).equals("true"); }

    private static int num(JsonObject o, String key) { return str(o, key).isEmpty() ? 0 : o.get(key).getAsInt(); }

    /** Copies the keys that are set (not null) from one object to another. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) if (from != null && from.has(key) && !from.get(key).isJsonNull()) to.add(key, from.get(key).deepCopy());
        return to;
    }

    /** An object of key, value pairs (values: JsonElement, String, Number or Boolean). */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) { return json(status, obj("error", message)); }

    private static Reply unauthorized() { return error(401, "User name and password do not match"); }
}
