/*
 * Stand-in for the recipe site that the app calls (http://recipes.example/test/food/...), which can't
 * be reached here. A small HTTP server on 127.0.0.1 that answers each request from a JSON data file
 * (stubs/recipes.json) by the request's own parameters. The app reaches it unchanged through the
 * JVM's proxy setting (http.proxyHost, http.proxyPort), so requests arrive in proxy form and the
 * contexts match on the path.
 *
 *   recipe.php?q=<key>      {"tiles":[...]}  the categories filed under q in "categories"
 *   home.php  (q=<url>)     {"list":[...]}   the recipes filed under that category in "categoryRecipes"
 *   index.php (url=<url>)   the recipe stored under that url in "recipes"; 404 when there is none
 *   apps.php                {"list":[...]}   the entries of "apps"
 *
 * An unknown q or category gives an empty list. Anything else is a 404.
 */
package recipesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class RecipeSite implements HttpHandler {
    private final JSONObject data;

    private RecipeSite(JSONObject data) {
        this.data = data;
    }

    /** Starts the site on the given port (0 for any free one) and returns the port it listens on. */
    public static int start(int port, File dataFile) throws IOException {
        try {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/test/food/", new RecipeSite(new JSONObject(text)));
            server.start();
            return server.getAddress().getPort();
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile, e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("recipe site on 127.0.0.1:" + port);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        try {
            Object reply;
            switch (exchange.getRequestURI().getPath()) {
                case "/test/food/recipe.php":
                    reply = new JSONObject().put("tiles", filed("categories", params.get("q")));
                    break;
                case "/test/food/home.php":
                    reply = new JSONObject().put("list", filed("categoryRecipes", params.get("q")));
                    break;
                case "/test/food/index.php":
                    reply = data.getJSONObject("recipes").optJSONObject(params.get("url"));
                    break;
                case "/test/food/apps.php":
                    reply = new JSONObject().put("list", data.getJSONArray("apps"));
                    break;
                default:
                    reply = null;
            }
            send(exchange, reply);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private JSONArray filed(String section, String key) throws JSONException {
        JSONArray entries = key == null ? null : data.getJSONObject(section).optJSONArray(key);
        return entries == null ? new JSONArray() : entries;
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, Object reply) throws IOException {
        byte[] body = (reply == null ? "not found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
