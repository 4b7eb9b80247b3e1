package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The notification centre: the logged-in account's messages (data file key inboxMessages, tied by UserId),
 * listed newest first in pages, marked read, deleted, and counted while unread.
 */
public final class InboxHandlers {
    /** The app's code for "no data / end of list". */
    static final int NO_DATA = 2003;
    /** The app's page size (InboxMsgDataModel.PAGE_SIZE); the request does not send one. */
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private InboxHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetInboxMsgList", InboxHandlers::inboxMsgList);
        server.handle("MarkReadInboxMsg", (r, s) -> operate(r, s, false));
        server.handle("DeleteInboxMsg", (r, s) -> operate(r, s, true));
        server.handle("MarkReadInboxMsg4Jpush", InboxHandlers::markRead4Jpush);
        server.handle("GetUnReadInboxMsgCount", InboxHandlers::unReadCount);
    }

    /**
     * One page of the user's messages, newest first. Page 1 is as of now; later pages keep to the messages added
     * by the CurrentServerTime that page 1 gave, so new ones do not shift them.
     */
    static String inboxMsgList(SoapRequest request, MerchantState state) {
        JsonObject user = user(request, state);
        if (user == null) {
            return Replies.offline();
        }
        int page = request.get("page") == null ? 1 : Math.max(1, Integer.parseInt(request.get("page")));
        String now = LocalDateTime.now().format(SERVER_TIME);
        String asOf = page > 1 && request.get("CurrentServerTime") != null ? request.get("CurrentServerTime") : now;
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject message : messagesOf(user, state)) {
            if (addTime(message).compareTo(LocalDateTime.parse(asOf, SERVER_TIME)) <= 0) {
                messages.add(message);
            }
        }
        messages.sort((a, b) -> addTime(b).compareTo(addTime(a)));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(messages.size(), page * PAGE_SIZE); i++) {
            JsonObject row = messages.get(i).deepCopy();
            row.remove("UserId");
            row.addProperty("CurrentServerTime", asOf);
            rows.add(row);
        }
        return rows.size() == 0 ? Replies.error(NO_DATA, "No message") : Replies.ok(rows);
    }

    /** Marks read or deletes the user's messages of InboxMsgIds (comma separated); ResultType 0 when one is not the user's. */
    static String operate(SoapRequest request, MerchantState state, boolean delete) {
        JsonObject user = user(request, state);
        if (user == null) {
            return Replies.offline();
        }
        String ids = request.get("InboxMsgIds");
        List<JsonObject> targets = new ArrayList<>();
        for (JsonObject message : messagesOf(user, state)) {
            if (ids != null && Arrays.asList(ids.split(",")).contains(MerchantState.text(message, "InboxMsgId"))) {
                targets.add(message);
            }
        }
        if (ids == null || targets.size() != ids.split(",").length) {
            return result(0, "The message does not exist");
        }
        for (JsonObject message : targets) {
            if (delete) {
                state.list("inboxMessages").remove(message);
            } else {
                message.addProperty("IsRead", true);
            }
        }
        return result(1, delete ? "Deleted" : "Marked read");
    }

    /** Marks read the user's messages that a push of that ClassID and MsgID brought in. */
    static String markRead4Jpush(SoapRequest request, MerchantState state) {
        JsonObject user = user(request, state);
        if (user == null) {
            return Replies.offline();
        }
        int marked = 0;
        for (JsonObject message : messagesOf(user, state)) {
            if (String.valueOf(request.get("ClassID")).equals(MerchantState.text(message, "ClassID"))
                    && String.valueOf(request.get("MsgID")).equals(MerchantState.text(message, "MsgID"))) {
                message.addProperty("IsRead", true);
                marked++;
            }
        }
        return marked == 0 ? result(0, "The message does not exist") : result(1, "Marked read");
    }

    /** {UnReadMsgCount} of the user. */
    static String unReadCount(SoapRequest request, MerchantState state) {
        JsonObject user = user(request, state);
        if (user == null) {
            return Replies.offline();
        }
        int count = 0;
        for (JsonObject message : messagesOf(user, state)) {
            if (!message.get("IsRead").getAsBoolean()) {
                count++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("UnReadMsgCount", count);
        return Replies.ok(result);
    }

    private static JsonObject user(SoapRequest request, MerchantState state) {
        return state.loggedIn(request.get("UserToken"), request.get("UserId"));
    }

    private static List<JsonObject> messagesOf(JsonObject user, MerchantState state) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : state.list("inboxMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (MerchantState.text(user, "UserId").equals(MerchantState.text(message, "UserId"))) {
                messages.add(message);
            }
        }
        return messages;
    }

    private static LocalDateTime addTime(JsonObject message) {
        return LocalDateTime.parse(MerchantState.text(message, "AddTime"), SERVER_TIME);
    }

    private static String result(int type, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultType", type);
        result.addProperty("ResultMessage", message);
        return Replies.ok(result);
    }
}
