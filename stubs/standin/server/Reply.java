package standin.server;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's own server (see StandInServer): one answer. The envelopes are
 * the ones the app's models parse (BaseModel, BaseListModel): {"result":1,"message":..,"data":..}
 * for success, result -1 with a message for a refusal (both kinds of caller read -1 as failure).
 */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json;charset=UTF-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object data) {
        return json(200, Json.obj("result", 1, "message", "success", "data", data));
    }

    /** Success with its own message (e.g. the reason a request was taken but not granted). */
    public static Reply ok(Object data, String message) {
        return json(200, Json.obj("result", 1, "message", message, "data", data));
    }

    public static Reply fail(String message) {
        return json(200, Json.obj("result", -1, "message", message));
    }

    public static Reply fail(String message, Object data) {
        return json(200, Json.obj("result", -1, "message", message, "data", data));
    }

    /** A request without a valid uid and token: HTTP 403, as the app's list callback expects. */
    public static Reply denied() {
        return json(403, Json.obj("result", -1, "message", "not logged in or session expired"));
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    /** A bare JSON array or object, for the calls that parse no envelope (countries, industries). */
    public static Reply raw(Object value) {
        return json(200, value);
    }
}
