// Stand-in for the app's AI servers (not part of the app): a small multipart/form-data reader for
// AiStubServer. Started together with the server: AiStubServer.start(port) or `java aiserver.AiStubServer [port]`.
package aiserver;

import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The parts of one multipart/form-data body, by field name (the first part of a name wins). */
final class Multipart {
    record Part(String name, String filename, String contentType, byte[] data) {}

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"[^\"]+\"|[^;\\s]+)");

    final Map<String, Part> parts = new LinkedHashMap<>();

    /** Throws IllegalArgumentException when the content type or body is not multipart/form-data. */
    static Multipart parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            throw new IllegalArgumentException("expected multipart/form-data");
        }
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("multipart boundary missing");
        String boundary = m.group(1).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        Multipart result = new Multipart();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw new IllegalArgumentException("multipart body has no parts");
        while (true) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') break; // closing delimiter
            pos += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) throw new IllegalArgumentException("malformed multipart part");
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int start = headersEnd + headerEnd.length;
            int end = indexOf(body, nextDelimiter, start);
            if (end < 0) throw new IllegalArgumentException("multipart body is not terminated");
            result.add(headers, java.util.Arrays.copyOfRange(body, start, end));
            pos = end + 2; // at the next "--boundary"
        }
        return result;
    }

    private void add(String headers, byte[] data) {
        String disposition = null, type = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toLowerCase();
            if (key.equals("content-disposition")) disposition = line.substring(colon + 1);
            if (key.equals("content-type")) type = line.substring(colon + 1).trim();
        }
        if (disposition == null) return;
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) return;
        Matcher file = FILENAME.matcher(disposition);
        parts.putIfAbsent(name.group(1), new Part(name.group(1), file.find() ? file.group(1) : null, type, data));
    }

    /** A text field, or null when absent. A JSON-encoded string (Retrofit's Gson converter) is unquoted. */
    String text(String name) {
        Part p = parts.get(name);
        if (p == null) return null;
        String s = new String(p.data(), StandardCharsets.UTF_8).trim();
        if (p.contentType() != null && p.contentType().contains("json") && s.startsWith("\"") && s.endsWith("\"")) {
            s = JsonParser.parseString(s).getAsString();
        }
        return s;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
