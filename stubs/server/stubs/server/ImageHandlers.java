package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Locale;

/**
 * Image upload for every part: UploadImage (UserToken and ImageFileName as arguments) and UploadImageVJ (the same
 * in JsonData) keep the bytes sent in ImageFileBytes (base64) in the state (data file key shopSettingUploads,
 * {Name, Bytes}) and answer {ImageUrl, OriginalImgPath, FileUrl} (callers read one of them): the URL where
 * MerchantServer serves them.
 */
public final class ImageHandlers {
    /** The app's code for data it sent that cannot be used. */
    static final int INVALID_DATA = 20009;
    private static final String UPLOADS = "shopSettingUploads";

    private ImageHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("UploadImage", (request, state) -> uploadImage(server, request, state));
        server.handle("UploadImageVJ", (request, state) -> uploadImage(server, request, state));
    }

    static String uploadImage(MerchantServer server, SoapRequest request, MerchantState state) {
        if (state.loggedIn(request.get("UserToken")) == null) {
            return Replies.offline();
        }
        byte[] bytes;
        try {
            String base64 = request.get("ImageFileBytes");
            bytes = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Replies.error(INVALID_DATA, "No image sent");
        }
        JsonArray uploads = state.list(UPLOADS);
        String name = "img" + (uploads.size() + 1) + extension(bytes, request.get("ImageFileName"));
        JsonObject upload = new JsonObject();
        upload.addProperty("Name", name);
        upload.addProperty("Bytes", Base64.getEncoder().encodeToString(bytes));
        uploads.add(upload);
        JsonObject result = new JsonObject();
        for (String field : new String[]{"ImageUrl", "OriginalImgPath", "FileUrl"}) {
            result.addProperty(field, server.imageUrl(name));
        }
        return Replies.ok(result);
    }

    /** The bytes of the kept image of that name, or null. */
    static byte[] image(MerchantState state, String name) {
        for (JsonElement element : state.list(UPLOADS)) {
            JsonObject upload = element.getAsJsonObject();
            if (name.equals(MerchantState.text(upload, "Name"))) {
                return Base64.getDecoder().decode(MerchantState.text(upload, "Bytes"));
            }
        }
        return null;
    }

    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** A kept image's URL; a stored value that is already a URL stays as it is. */
    static String url(MerchantServer server, String stored) {
        return stored == null || stored.isEmpty() || stored.contains("://") ? stored : server.imageUrl(stored);
    }

    /** What to store for an image URL the app sends back: the name when this server serves it. */
    static String stored(MerchantServer server, String url) {
        String prefix = server.imageUrl("");
        return url != null && url.startsWith(prefix) ? url.substring(prefix.length()) : url;
    }

    /** The extension of the image's format (".jpg"), else the file name's when it has a short plain one. */
    private static String extension(byte[] bytes, String fileName) {
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') {
            return ".png";
        }
        if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
            return ".gif";
        }
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT);
        return extension.matches("\\.[a-z0-9]{1,5}") ? extension : "";
    }
}
