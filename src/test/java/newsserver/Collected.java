package newsserver;

import com.fenroria.reader.Api.ApiConstant;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the stand-in server's analytics collector has received on a stream, oldest first, as compact JSON. */
public final class Collected {

    private Collected() {
    }

    public static List<String> received(String stream) {
        try {
            // Reading a stream is a GET on the same path the events are posted to.
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstant.BASE_URL + "/collect/" + stream).openConnection();
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                List<String> out = new ArrayList<>();
                // The body must be an object holding a "received" array. Anything else throws and
                // becomes an AssertionError below.
                for (JsonElement event : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("received")) {
                    // toString gives compact JSON, so tests can compare it against their own
                    // literals without whitespace.
                    out.add(event.toString());
                }
                return out;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, whether network or parsing, fails the calling test directly instead of
            // surfacing as a checked exception.
            throw new AssertionError(e);
        }
    }
}
