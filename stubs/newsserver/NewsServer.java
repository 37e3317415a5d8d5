/*
 * Local stand-in for every server the reader app talks to, for tests on a machine without network:
 * the news CMS JSON API (ApiConstant.ITS_BASE_URL, POST /api/appArticles/...), the banner list
 * (POST /api/appBanners/list), the XML feeds and web pages on ApiConstant.BASE_URL
 * (/IPADEpaperxml/ads.xml, /IPADEpaperxml/electionresult.xml, /pg/<page>), the e-paper page
 * (/epaper/) and image hosting (/img/<name>.png), plus the video and story pages the articles link
 * to (/video/<id>, /story/<articleId>), the story a push points at, as the push chain fetches it
 * (/push/story/<articleId>), a stored item as the old edition's bookmark migration fetches it
 * (/np/<app>/item/<articleId>), and the collector the analytics senders post their events to
 * (/collect/<stream>).
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the data set in stubs/newsserver/news-data.json (read from the working directory, the
 * project root under Maven) on the URL of the system property "reader.server". Every answer is
 * computed from the data set for the request at hand: lists are filtered by category (a parent
 * category includes its sub-categories) and paged, details are looked up by id, and relative
 * image, video and page URLs are made absolute against the request's Host.
 */
public final class NewsServer {

    /** Data set location, relative to the working directory. */
    public static final String DATA_FILE = "stubs/newsserver/news-data.json";

    /**
     * JVM-wide marker: Robolectric loads this class once per sandbox class loader, so the static
     * fields below are not shared between them, but system properties are.
     */
    private static final String STARTED_PROPERTY = "newsserver.started";

    private static final ZoneId NEWS_ZONE = ZoneId.of("Asia/Kolkata");
    private static final DateTimeFormatter PUBLISH_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern HTML_ROOT_URL = Pattern.compile("(src|href|poster)=([\"'])/(?!/)");
    private static final Pattern IMAGE_PATH = Pattern.compile("/img/([A-Za-z0-9._-]+)\\.png");
    private static final int IMAGE_WIDTH = 320;
    private static final int IMAGE_HEIGHT = 180;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int BLOCK_SIZE = 10;
    private static final int RELATED_COUNT = 3;

    private static HttpServer server;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final String configuredBase;
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> children = new LinkedHashMap<>();
    private final List<JsonObject> topCategories = new ArrayList<>();
    private final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private final List<JsonObject> newestFirst = new ArrayList<>();
    private final List<JsonObject> sunSigns = new ArrayList<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> collected = new ConcurrentHashMap<>();
    private final JsonObject root;

    private NewsServer(JsonObject root, String configuredBase) {
        this.root = root;
        this.configuredBase = configuredBase;
        index();
    }

    /**
     * Starts the server once per JVM on the host and port of "reader.server"; later calls, also
     * from another class loader, return at once.
     */
    public static synchronized void ensureStarted() {
        if (server != null) {
            return;
        }
        String setting = System.getProperty("reader.server");
        if (setting == null || setting.trim().isEmpty()) {
            throw new IllegalStateException("System property reader.server is not set (e.g. http://127.0.0.1:18731)");
        }
        setting = trimSlash(setting.trim());
        if (setting.equals(System.getProperty(STARTED_PROPERTY))) {
            return;
        }
        URI uri = URI.create(setting);
        int port = uri.getPort() != -1 ? uri.getPort() : 80;
        NewsServer handler = new NewsServer(loadData(), setting);
        HttpServer httpServer;
        try {
            httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(uri.getHost()), port), 0);
        } catch (BindException e) {
            if (waitForMarker(setting)) {
                return;
            }
            throw new IllegalStateException("Port " + port + " is taken by something other than this server", e);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot open " + setting, e);
        }
        httpServer.createContext("/", handler::handle);
        httpServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "newsserver-worker");
            thread.setDaemon(true);
            return thread;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread starter = new Thread(httpServer::start, "newsserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = httpServer;
        System.setProperty(STARTED_PROPERTY, setting);
    }

    /**
     * A concurrent start from another class loader may hold the port without having set the marker
     * yet.
     */
    private static boolean waitForMarker(String setting) {
        for (int i = 0; i < 30; i++) {
            if (setting.equals(System.getProperty(STARTED_PROPERTY))) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    private static JsonObject loadData() {
        Path path = Paths.get(DATA_FILE);
        try {
            String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the data set " + path.toAbsolutePath(), e);
        }
    }

    // ------------------------------------------------------------------ data set indexes

    private void index() {
        for (JsonElement element : root.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.put(str(category, "categoryId"), category);
        }
        for (JsonObject category : categories.values()) {
            String parent = str(category, "parent");
            if (parent == null || parent.isEmpty()) {
                topCategories.add(category);
            } else {
                children.computeIfAbsent(parent, key -> new ArrayList<>()).add(category);
            }
        }
        Comparator<JsonObject> byPriority = Comparator.comparingInt(category -> integer(category, "priority", 0));
        topCategories.sort(byPriority);
        for (List<JsonObject> list : children.values()) {
            list.sort(byPriority);
        }
        for (JsonElement element : root.getAsJsonArray("articles")) {
            JsonObject article = element.getAsJsonObject();
            articles.put(str(article, "articleId"), article);
            newestFirst.add(article);
            for (JsonObject item : list(article, "gallery")) {
                String video = str(item, "videoObj");
                if (video != null && video.startsWith("/video/")) {
                    videos.put(video.substring("/video/".length()), item);
                }
            }
        }
        newestFirst.sort(Comparator.comparingLong((JsonObject article) -> number(article, "publishTs")).reversed());
        for (JsonElement element : root.getAsJsonArray("sunSigns")) {
            sunSigns.add(element.getAsJsonObject());
        }
        sunSigns.sort(Comparator.comparingInt(sign -> integer(sign, "priority", 0)));
    }

    /** The category and all categories below it. */
    private Set<String> subtree(String categoryId) {
        Set<String> ids = new HashSet<>();
        List<String> queue = new ArrayList<>();
        queue.add(categoryId);
        while (!queue.isEmpty()) {
            String id = queue.remove(queue.size() - 1);
            if (ids.add(id)) {
                for (JsonObject child : children.getOrDefault(id, Collections.emptyList())) {
                    queue.add(str(child, "categoryId"));
                }
            }
        }
        return ids;
    }

    /** Newest first; a null category means every article. */
    private List<JsonObject> articlesIn(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) {
            return new ArrayList<>(newestFirst);
        }
        if (!categories.containsKey(categoryId)) {
            return new ArrayList<>();
        }
        Set<String> ids = subtree(categoryId);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject article : newestFirst) {
            if (ids.contains(str(article, "categoryId"))) {
                result.add(article);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ HTTP dispatch

    private void handle(HttpExchange exchange) {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String base = baseUrl(exchange);
            if (path.startsWith("/api/")) {
                if (!"POST".equals(method)) {
                    sendJson(exchange, 405, status(405, "Use POST"));
                    return;
                }
                JsonObject request = parseBody(body);
                if (request == null) {
                    sendJson(exchange, 400, status(400, "The body is not a JSON object"));
                    return;
                }
                api(exchange, path.substring("/api/".length()), request, base);
            } else if (path.equals("/appArticles/getArticleDetail") && "POST".equals(method)) {
                JsonObject request = parseBody(body);
                oldMediaDetail(exchange, request != null ? request : new JsonObject(), base);
            } else if (path.startsWith("/collect/")) {
                collect(exchange, path.substring("/collect/".length()), method, body);
            } else if (!"GET".equals(method) && !"HEAD".equals(method)) {
                sendText(exchange, 405, "text/plain", "Use GET");
            } else if (path.startsWith("/img/")) {
                image(exchange, path);
            } else if (path.equals("/IPADEpaperxml/ads.xml")) {
                sendText(exchange, 200, "text/xml", adsXml(base));
            } else if (path.equals("/IPADEpaperxml/electionresult.xml")) {
                sendText(exchange, 200, "text/xml", electionXml(base));
            } else if (path.equals("/epaper") || path.equals("/epaper/")) {
                sendText(exchange, 200, "text/html", epaperPage(base));
            } else if (path.startsWith("/pg/")) {
                webPage(exchange, path.substring("/pg/".length()), base);
            } else if (path.startsWith("/video/")) {
                videoPage(exchange, path.substring("/video/".length()), base);
            } else if (path.startsWith("/story/")) {
                storyPage(exchange, path.substring("/story/".length()), base);
            } else if (path.startsWith("/push/story/")) {
                pushStory(exchange, path.substring("/push/story/".length()), base);
            } else if (path.startsWith("/np/") && path.contains("/item/")) {
                migrationItem(exchange, path.substring(path.indexOf("/item/") + "/item/".length()), base);
            } else {
                sendText(exchange, 404, "text/html", page("Not found", "<p>No page at " + escape(path) + "</p>", base));
            }
        } catch (Exception e) {
            try {
                sendJson(exchange, 500, status(500, String.valueOf(e)));
            } catch (IOException ignored) {
                // The client is gone.
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String endpoint, JsonObject request, String base) throws IOException {
        switch (endpoint) {
            case "appArticles/getHomeListing":
                sendJson(exchange, 200, homeListing(base));
                break;
            case "appArticles/getCategories":
                sendJson(exchange, 200, categoryList(request, base));
                break;
            case "appArticles/getSunsigns":
                sendJson(exchange, 200, sunSignList(base));
                break;
            case "appArticles/getSunsignHoroscope":
                horoscope(exchange, request, base);
                break;
            case "appArticles/getArticles":
                sendJson(exchange, 200, articleList(request, base));
                break;
            case "appArticles/getParentCmsArticles":
                sendJson(exchange, 200, parentCategoryArticles(request, base));
                break;
            case "appArticles/getNotifications":
                sendJson(exchange, 200, notificationList(request, base));
                break;
            case "appArticles/getTrending":
                sendJson(exchange, 200, trendList(base));
                break;
            case "appArticles/getArticleDetail":
                articleDetail(exchange, request, base);
                break;
            case "appBanners/list":
                sendJson(exchange, 200, bannerList(base));
                break;
            default:
                sendJson(exchange, 404, status(404, "Unknown endpoint " + endpoint));
        }
    }

    // ------------------------------------------------------------------ JSON API

    /** Home sections in position order, each with its latest articles under its position. */
    private JsonObject homeListing(String base) {
        List<JsonObject> sections = list(root, "homeSections");
        sections.sort(Comparator.comparingInt(section -> integer(section, "position", 0)));
        JsonArray homeCategories = new JsonArray();
        JsonObject homeCategoryArticles = new JsonObject();
        for (JsonObject section : sections) {
            JsonObject category = categories.get(str(section, "categoryId"));
            if (category == null) {
                continue;
            }
            int pageSize = integer(section, "pageSize", DEFAULT_PAGE_SIZE);
            List<JsonObject> sectionArticles = page(articlesIn(str(category, "categoryId")), 1, pageSize);
            if (sectionArticles.isEmpty()) {
                continue;
            }
            int position = integer(section, "position", 0);
            JsonObject item = new JsonObject();
            item.addProperty("categoryDescription", str(category, "categoryDescription"));
            item.addProperty("categoryId", str(category, "categoryId"));
            item.addProperty("cmsCatId", integer(category, "cmsCatId", 0));
            item.addProperty("hasSubCategory", children.containsKey(str(category, "categoryId")));
            item.addProperty("HasAds", section.has("hasAds") && section.get("hasAds").getAsBoolean());
            item.addProperty("title", section.has("title") ? str(section, "title") : str(category, "categoryName"));
            item.addProperty("position", position);
            item.addProperty("pageSize", pageSize);
            item.addProperty("rowCount", sectionArticles.size());
            item.addProperty("isHorizontal", integer(section, "isHorizontal", 0));
            item.addProperty("hasFooter", integer(section, "hasFooter", 0));
            homeCategories.add(item);
            homeCategoryArticles.add(String.valueOf(position), articleItems(sectionArticles, 1, base));
        }
        JsonObject response = status(200, "success");
        response.add("homeCategories", homeCategories);
        response.add("homeCategoryArticles", homeCategoryArticles);
        return response;
    }

    /** Children of "parent" (the top level without one), paged by pageIndex and pageSize. */
    private JsonObject categoryList(JsonObject request, String base) {
        String parent = str(request, "parent");
        List<JsonObject> found = parent == null || parent.isEmpty()
                ? topCategories : children.getOrDefault(parent, Collections.emptyList());
        int pageSize = integer(request, "pageSize", 0);
        List<JsonObject> shown = pageSize > 0 ? page(found, integer(request, "pageIndex", 1), pageSize) : found;
        JsonArray items = new JsonArray();
        for (JsonObject category : shown) {
            items.add(categoryItem(category, base));
        }
        JsonObject response = status(200, "success");
        response.add("categories", items);
        return response;
    }

    private JsonObject categoryItem(JsonObject category, String base) {
        String id = str(category, "categoryId");
        JsonObject parent = categories.get(str(category, "parent"));
        JsonObject item = new JsonObject();
        item.addProperty("categoryName", str(category, "categoryName"));
        item.addProperty("categoryId", id);
        item.addProperty("categoryDescription", str(category, "categoryDescription"));
        item.addProperty("flag", str(category, "flag"));
        item.addProperty("hasSubCategory", children.containsKey(id));
        item.addProperty("priority", integer(category, "priority", 0));
        item.addProperty("categoryImage", absolute(base, str(category, "categoryImage")));
        item.addProperty("parentName", parent != null ? str(parent, "categoryName") : "");
        return item;
    }

    private JsonObject sunSignList(String base) {
        JsonArray items = new JsonArray();
        for (JsonObject sign : sunSigns) {
            JsonObject item = new JsonObject();
            item.addProperty("categoryName", str(sign, "categoryName"));
            item.addProperty("categoryId", str(sign, "categoryId"));
            item.addProperty("categoryDescription", str(sign, "categoryDescription"));
            item.addProperty("flag", "Horoscope");
            item.addProperty("hasSubCategory", false);
            item.addProperty("priority", integer(sign, "priority", 0));
            item.addProperty("categoryImage", absolute(base, str(sign, "categoryImage")));
            item.addProperty("parentName", str(root, "sunSignParentName"));
            items.add(item);
        }
        JsonObject response = status(200, "success");
        response.add("data", items);
        return response;
    }

    /** Looked up by categoryId, or by categoryDesc when the id is unknown. */
    private void horoscope(HttpExchange exchange, JsonObject request, String base) throws IOException {
        String id = str(request, "categoryId");
        String description = str(request, "categoryDesc");
        JsonObject found = null;
        for (JsonObject sign : sunSigns) {
            if (str(sign, "categoryId").equals(id)) {
                found = sign;
            }
        }
        for (JsonObject sign : sunSigns) {
            if (found == null && str(sign, "categoryDescription").equalsIgnoreCase(description)) {
                found = sign;
            }
        }
        if (found == null) {
            sendJson(exchange, 404, status(404, "No sun sign " + id));
            return;
        }
        JsonObject response = status(200, "success");
        response.addProperty("categoryId", str(found, "categoryId"));
        response.addProperty("categoryName", str(found, "categoryName"));
        response.addProperty("horoscope", absoluteHtml(base, str(found, "horoscope")));
        sendJson(exchange, 200, response);
    }

    /** Articles of "category" and its sub-categories, page pIndex of size pSize. */
    private JsonObject articleList(JsonObject request, String base) {
        List<JsonObject> found = articlesIn(str(request, "category"));
        return pagedArticles(found, request, DEFAULT_PAGE_SIZE, base);
    }

    /** The pushed articles, newest push first, with the push time as publishTs. */
    private JsonObject notificationList(JsonObject request, String base) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notification : list(root, "notifications")) {
            JsonObject article = articles.get(str(notification, "articleId"));
            if (article != null) {
                JsonObject pushed = article.deepCopy();
                pushed.addProperty("publishTs", number(notification, "publishTs"));
                found.add(pushed);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject article) -> number(article, "publishTs")).reversed());
        // The app sends an empty request here, which means every notification on one page.
        return pagedArticles(found, request, Math.max(found.size(), 1), base);
    }

    private JsonObject pagedArticles(List<JsonObject> found, JsonObject request, int defaultPageSize, String base) {
        int pageSize = integer(request, "pSize", 0);
        if (pageSize <= 0) {
            pageSize = defaultPageSize;
        }
        int pageIndex = Math.max(integer(request, "pIndex", 1), 1);
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        JsonObject response = status(200, "success");
        response.add("articles", articleItems(page(found, pageIndex, pageSize), (pageIndex - 1) * pageSize + 1, base));
        response.addProperty("pgCount", String.valueOf(pageCount));
        return response;
    }

    private JsonObject trendList(String base) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : root.getAsJsonArray("trending")) {
            JsonObject article = articles.get(id.getAsString());
            if (article != null) {
                found.add(article);
            }
        }
        JsonObject response = status(200, "success");
        response.add("trends", articleItems(found, 1, base));
        return response;
    }

    /**
     * One block per sub-category of "category" (per top-level category without one), or a single
     * block when the category has no sub-categories; blocks without articles are left out.
     */
    private JsonObject parentCategoryArticles(JsonObject request, String base) {
        String id = str(request, "category");
        List<JsonObject> blocks;
        if (id == null || id.isEmpty()) {
            blocks = topCategories;
        } else if (children.containsKey(id)) {
            blocks = children.get(id);
        } else if (categories.containsKey(id)) {
            blocks = Collections.singletonList(categories.get(id));
        } else {
            blocks = Collections.emptyList();
        }
        JsonArray items = new JsonArray();
        for (JsonObject category : blocks) {
            List<JsonObject> blockArticles = page(articlesIn(str(category, "categoryId")), 1, BLOCK_SIZE);
            if (blockArticles.isEmpty()) {
                continue;
            }
            JsonArray artArticles = new JsonArray();
            for (JsonObject article : blockArticles) {
                JsonObject item = new JsonObject();
                item.addProperty("articleId", str(article, "articleId"));
                item.addProperty("categoryId", str(article, "categoryId"));
                item.addProperty("title", str(article, "title"));
                item.addProperty("largeImage", absolute(base, str(article, "largeImage")));
                item.addProperty("thumbImage", absolute(base, str(article, "thumbImage")));
                item.addProperty("flag", flag(article));
                artArticles.add(item);
            }
            JsonObject block = new JsonObject();
            block.addProperty("categoryId", str(category, "categoryId"));
            block.addProperty("categoryName", str(category, "categoryName"));
            block.add("articles", artArticles);
            items.add(block);
        }
        JsonObject response = status(200, "success");
        response.add("categoryArticles", items);
        return response;
    }

    /**
     * An unknown id answers HTTP 404: GetArticleDetail then has no body and calls onFail, which
     * shows the error toast.
     */
    private void articleDetail(HttpExchange exchange, JsonObject request, String base) throws IOException {
        String id = str(request, "article");
        JsonObject article = id != null ? articles.get(id) : null;
        if (article == null) {
            sendJson(exchange, 404, status(404, "No article " + id));
            return;
        }
        JsonObject category = categories.get(str(article, "categoryId"));
        String videoUrl = firstVideo(article);
        JsonObject detail = new JsonObject();
        detail.addProperty("title", str(article, "title"));
        detail.addProperty("categoryId", str(article, "categoryId"));
        detail.addProperty("slug", str(article, "slug"));
        detail.addProperty("synopsis", str(article, "synopsis"));
        detail.addProperty("largeImage", absolute(base, str(article, "largeImage")));
        detail.addProperty("caption", str(article, "caption"));
        detail.addProperty("description", absoluteHtml(base, str(article, "description")));
        detail.addProperty("categoryDescription", str(category, "categoryDescription"));
        detail.addProperty("publishTs", String.valueOf(number(article, "publishTs")));
        detail.addProperty("flag", flag(article));
        detail.addProperty("articleId", id);
        detail.addProperty("altText", str(article, "title"));
        detail.addProperty("thumbImage", absolute(base, str(article, "thumbImage")));
        detail.addProperty("categoryName", str(category, "categoryName"));
        detail.addProperty("keywords", str(article, "keywords"));
        detail.addProperty("author", str(article, "author"));
        detail.addProperty("secondaryDescription", absoluteHtml(base, str(article, "secondaryDescription")));
        detail.addProperty("PublishDate", publishDate(number(article, "publishTs")));
        detail.addProperty("storyUrl", base + "/story/" + id);
        detail.addProperty("galleryId", list(article, "gallery").isEmpty() ? "" : id);
        if (videoUrl != null) {
            detail.addProperty("videoObj", absolute(base, videoUrl));
            detail.addProperty("VideoUrl", absolute(base, videoUrl));
        }
        detail.addProperty("sectionPriority", integer(article, "sectionPriority", 0));

        JsonObject response = status(200, "success");
        response.add("article", detail);
        response.add("moreArticles", relatedItems(article, base));
        response.add("gallery", galleryItems(list(article, "gallery"), base));
        response.add("secondaryGallery", galleryItems(list(article, "secondaryGallery"), base));
        sendJson(exchange, 200, response);
    }

    /** The data set's related ids, or else the latest other articles of the same category. */
    private JsonArray relatedItems(JsonObject article, String base) {
        List<JsonObject> related = new ArrayList<>();
        if (article.has("related")) {
            for (JsonElement id : article.getAsJsonArray("related")) {
                JsonObject other = articles.get(id.getAsString());
                if (other != null) {
                    related.add(other);
                }
            }
        } else {
            for (JsonObject other : newestFirst) {
                if (related.size() < RELATED_COUNT && other != article
                        && str(other, "categoryId").equals(str(article, "categoryId"))) {
                    related.add(other);
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject other : related) {
            JsonObject category = categories.get(str(other, "categoryId"));
            JsonObject item = new JsonObject();
            item.addProperty("title", str(other, "title"));
            item.addProperty("categoryId", str(other, "categoryId"));
            item.addProperty("largeImage", absolute(base, str(other, "largeImage")));
            item.addProperty("categoryDescription", str(category, "categoryDescription"));
            item.addProperty("publishTs", String.valueOf(number(other, "publishTs")));
            item.addProperty("flag", flag(other));
            item.addProperty("articleId", str(other, "articleId"));
            item.addProperty("thumbImage", absolute(base, str(other, "thumbImage")));
            item.addProperty("categoryName", str(category, "categoryName"));
            item.addProperty("keywords", str(other, "keywords"));
            item.addProperty("author", str(other, "author"));
            item.addProperty("secondaryDescription", absoluteHtml(base, str(other, "secondaryDescription")));
            item.addProperty("PublishDate", publishDate(number(other, "publishTs")));
            item.addProperty("sectionPriority", integer(other, "sectionPriority", 0));
            item.addProperty("slug", str(other, "slug"));
            items.add(item);
        }
        return items;
    }

    private JsonArray galleryItems(List<JsonObject> gallery, String base) {
        JsonArray items = new JsonArray();
        for (JsonObject entry : gallery) {
            JsonObject item = new JsonObject();
            item.addProperty("title", str(entry, "title"));
            item.addProperty("caption", str(entry, "caption"));
            item.addProperty("largeImage", absolute(base, str(entry, "largeImage")));
            item.addProperty("videoObj", absolute(base, str(entry, "videoObj")));
            items.add(item);
        }
        return items;
    }

    /** Active banners only; hasActiveBanners tells whether there is any. */
    private JsonObject bannerList(String base) {
        JsonArray items = new JsonArray();
        for (JsonObject banner : list(root, "banners")) {
            if (banner.has("active") && banner.get("active").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("bannerTitle", str(banner, "bannerTitle"));
                item.addProperty("bannerUrl", absolute(base, str(banner, "bannerUrl")));
                item.addProperty("actionUrl", absolute(base, str(banner, "actionUrl")));
                items.add(item);
            }
        }
        JsonObject response = status(200, "success");
        response.addProperty("hasActiveBanners", items.size() > 0);
        response.add("banners", items);
        return response;
    }

    /**
     * Old media detail call on BASE_URL (no live caller): body {ArticleID, CategryId, PubId}, the
     * gallery under "Table".
     */
    private void oldMediaDetail(HttpExchange exchange, JsonObject request, String base) throws IOException {
        JsonObject article = articles.get(String.valueOf(str(request, "ArticleID")));
        if (article == null) {
            sendJson(exchange, 404, status(404, "No article " + str(request, "ArticleID")));
            return;
        }
        JsonObject response = new JsonObject();
        response.add("Table", galleryItems(list(article, "gallery"), base));
        sendJson(exchange, 200, response);
    }

    private JsonArray articleItems(List<JsonObject> list, int firstRowNumber, String base) {
        JsonArray items = new JsonArray();
        int rowNumber = firstRowNumber;
        for (JsonObject article : list) {
            JsonObject category = categories.get(str(article, "categoryId"));
            JsonObject item = new JsonObject();
            item.addProperty("srNo", rowNumber++);
            item.addProperty("id", integer(article, "id", 0));
            item.addProperty("categoryId", str(article, "categoryId"));
            item.addProperty("categoryName", str(category, "categoryName"));
            item.addProperty("firstTitle", article.has("firstTitle") ? str(article, "firstTitle") : str(article, "title"));
            item.addProperty("title", str(article, "title"));
            item.addProperty("publishTs", String.valueOf(number(article, "publishTs")));
            item.addProperty("categoryDescription", str(category, "categoryDescription"));
            item.addProperty("articleId", str(article, "articleId"));
            item.addProperty("thumbImage", absolute(base, str(article, "thumbImage")));
            item.addProperty("sectionPriority", integer(article, "sectionPriority", 0));
            item.addProperty("lead_section_priority1", 0);
            item.addProperty("largeImage", absolute(base, str(article, "largeImage")));
            item.addProperty("Byline", str(article, "author"));
            item.addProperty("slug", str(article, "slug"));
            item.addProperty("flag", flag(article));
            items.add(item);
        }
        return items;
    }

    // ------------------------------------------------------------------ XML feeds and pages

    private String adsXml(String base) {
        JsonObject ad = root.getAsJsonObject("ad");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<page>\n  <ad>\n"
                + "    <imagepath>" + escape(absolute(base, str(ad, "imagepath"))) + "</imagepath>\n"
                + "    <link>" + escape(absolute(base, str(ad, "link"))) + "</link>\n"
                + "  </ad>\n</page>\n";
    }

    private String electionXml(String base) {
        JsonObject election = root.getAsJsonObject("election");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<page>\n");
        xml.append("  <title>").append(escape(str(election, "title"))).append("</title>\n");
        xml.append("  <link>").append(escape(absolute(base, str(election, "link")))).append("</link>\n");
        xml.append("  <results>\n");
        for (JsonObject party : list(election, "parties")) {
            xml.append("    <party><name>").append(escape(str(party, "name")))
                    .append("</name><lead>").append(escape(str(party, "lead")))
                    .append("</lead><imagepath>").append(escape(absolute(base, str(party, "imagepath"))))
                    .append("</imagepath></party>\n");
        }
        xml.append("  </results>\n</page>\n");
        return xml.toString();
    }

    /** Today's edition: one image per page of the data set's e-paper. */
    private String epaperPage(String base) {
        JsonObject epaper = root.getAsJsonObject("epaper");
        String edition = str(epaper, "edition");
        String slug = edition.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(escape(edition)).append(" edition, ")
                .append(LocalDate.now(NEWS_ZONE)).append("</p>\n");
        int pages = integer(epaper, "pages", 1);
        for (int i = 1; i <= pages; i++) {
            body.append("<div class=\"page\"><img src=\"/img/epaper-").append(slug).append("-page-").append(i)
                    .append(".png\" alt=\"Page ").append(i).append("\" width=\"100%\"/></div>\n");
        }
        return page("E-paper", body.toString(), base);
    }

    private void webPage(HttpExchange exchange, String name, String base) throws IOException {
        JsonObject pages = root.getAsJsonObject("pages");
        if (!pages.has(name)) {
            sendText(exchange, 404, "text/html", page("Not found", "<p>No page " + escape(name) + "</p>", base));
            return;
        }
        JsonObject found = pages.getAsJsonObject(name);
        sendText(exchange, 200, "text/html", page(str(found, "title"), str(found, "html"), base));
    }

    private void videoPage(HttpExchange exchange, String id, String base) throws IOException {
        JsonObject video = videos.get(id);
        if (video == null) {
            sendText(exchange, 404, "text/html", page("Not found", "<p>No video " + escape(id) + "</p>", base));
            return;
        }
        String body = "<video controls width=\"100%\" poster=\"" + escape(str(video, "largeImage")) + "\"></video>\n"
                + "<p>" + escape(str(video, "caption")) + "</p>";
        sendText(exchange, 200, "text/html", page(str(video, "title"), body, base));
    }

    private void storyPage(HttpExchange exchange, String id, String base) throws IOException {
        JsonObject article = articles.get(id);
        if (article == null) {
            sendText(exchange, 404, "text/html", page("Not found", "<p>No story " + escape(id) + "</p>", base));
            return;
        }
        String body = "<p>" + escape(publishDate(number(article, "publishTs"))) + "</p>\n"
                + "<img src=\"" + escape(str(article, "largeImage")) + "\" width=\"100%\"/>\n"
                + str(article, "description");
        sendText(exchange, 200, "text/html", page(str(article, "title"), body, base));
    }

    /**
     * The story a push points at, by article id: its headline, synopsis, large image and story page.
     * An unknown id answers HTTP 404.
     */
    private void pushStory(HttpExchange exchange, String id, String base) throws IOException {
        JsonObject article = articles.get(id);
        if (article == null) {
            sendJson(exchange, 404, status(404, "No story " + id));
            return;
        }
        JsonObject response = status(200, "success");
        response.addProperty("id", id);
        response.addProperty("headline", str(article, "title"));
        response.addProperty("synopsis", str(article, "synopsis"));
        response.addProperty("image", absolute(base, str(article, "largeImage")));
        response.addProperty("url", base + "/story/" + id);
        sendJson(exchange, 200, response);
    }

    /**
     * A stored item by article id, in the old edition's feed format: a one-element array with its
     * id, headline, date line, story page and story. An unknown id answers HTTP 404.
     */
    private void migrationItem(HttpExchange exchange, String id, String base) throws IOException {
        JsonObject article = articles.get(id);
        if (article == null) {
            sendJson(exchange, 404, status(404, "No item " + id));
            return;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("hl", str(article, "title"));
        item.addProperty("dl", publishDate(number(article, "publishTs")));
        item.addProperty("wu", base + "/story/" + id);
        item.addProperty("Story", absoluteHtml(base, str(article, "description")));
        JsonArray response = new JsonArray();
        response.add(item);
        sendJson(exchange, 200, response);
    }

    /**
     * The analytics collector: a POST of a JSON event (object) or batch (array) is recorded under its
     * stream and answered 200, or, for a stream named by an HTTP error status (e.g. /collect/503), with
     * that status. A GET lists what the stream has received, oldest first. A body that is not JSON answers
     * HTTP 400 and is not recorded.
     */
    private void collect(HttpExchange exchange, String stream, String method, byte[] body) throws IOException {
        if ("GET".equals(method)) {
            JsonArray received = collected.getOrDefault(stream, new JsonArray());
            JsonObject response = status(200, "success");
            synchronized (received) {
                response.add("received", received.deepCopy());
            }
            sendJson(exchange, 200, response);
            return;
        }
        if (!"POST".equals(method)) {
            sendJson(exchange, 405, status(405, "Use POST or GET"));
            return;
        }
        JsonElement event;
        try {
            event = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            event = null;
        }
        if (event == null || !(event.isJsonObject() || event.isJsonArray())) {
            sendJson(exchange, 400, status(400, "The body is not a JSON object or array"));
            return;
        }
        JsonArray received = collected.computeIfAbsent(stream, key -> new JsonArray());
        synchronized (received) {
            received.add(event);
        }
        int answer = stream.matches("[45][0-9][0-9]") ? Integer.parseInt(stream) : 200;
        sendJson(exchange, answer, status(answer, answer == 200 ? "recorded" : "failing as asked"));
    }

    /** A small HTML page; root-relative URLs in the body are made absolute. */
    private String page(String title, String body, String base) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<title>" + escape(title) + "</title></head>\n<body>\n<h1>" + escape(title) + "</h1>\n"
                + absoluteHtml(base, body) + "\n</body></html>\n";
    }

    // ------------------------------------------------------------------ images

    private void image(HttpExchange exchange, String path) throws IOException {
        Matcher matcher = IMAGE_PATH.matcher(path);
        if (!matcher.matches()) {
            sendText(exchange, 404, "text/plain", "Only /img/<name>.png is served");
            return;
        }
        byte[] png = images.computeIfAbsent(matcher.group(1), NewsServer::placeholderPng);
        send(exchange, 200, "image/png", png);
    }

    /** A plain PNG of one colour derived from the name (mid tones, so text stays readable). */
    static byte[] placeholderPng(String name) {
        int hash = name.hashCode();
        int red = 64 + ((hash >>> 16) & 0x7F);
        int green = 64 + ((hash >>> 8) & 0x7F);
        int blue = 64 + (hash & 0x7F);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + IMAGE_WIDTH * 3];
                for (int x = 0; x < IMAGE_WIDTH; x++) {
                    row[1 + x * 3] = (byte) red;
                    row[2 + x * 3] = (byte) green;
                    row[3 + x * 3] = (byte) blue;
                }
                for (int y = 0; y < IMAGE_HEIGHT; y++) {
                    deflater.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, IMAGE_WIDTH);
            writeInt(header, IMAGE_HEIGHT);
            // 8 bits per sample, colour type 2 (RGB), default compression, filter and interlace.
            header.write(new byte[]{8, 2, 0, 0, 0});
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    // ------------------------------------------------------------------ helpers

    /** This server's own base URL as the client reached it. */
    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host != null && !host.isEmpty() ? "http://" + host : configuredBase;
    }

    private static String absolute(String base, String url) {
        if (url != null && url.startsWith("/") && !url.startsWith("//")) {
            return base + url;
        }
        return url;
    }

    private static String absoluteHtml(String base, String html) {
        if (html == null) {
            return null;
        }
        return HTML_ROOT_URL.matcher(html).replaceAll("$1=$2" + Matcher.quoteReplacement(base) + "/");
    }

    /** URL of the first video item of the article's gallery, for Video stories. */
    private static String firstVideo(JsonObject article) {
        if (!"Video".equals(flag(article))) {
            return null;
        }
        for (JsonObject item : list(article, "gallery")) {
            String video = str(item, "videoObj");
            if (video != null && !video.isEmpty()) {
                return video;
            }
        }
        return null;
    }

    /** "Photo" or "Video" for media stories, "Article" otherwise. */
    private static String flag(JsonObject article) {
        String flag = str(article, "flag");
        return flag != null && !flag.isEmpty() ? flag : "Article";
    }

    private static String publishDate(long publishTs) {
        return PUBLISH_DATE.format(Instant.ofEpochSecond(publishTs).atZone(NEWS_ZONE));
    }

    private static List<JsonObject> page(List<JsonObject> list, int pageIndex, int pageSize) {
        int from = Math.max(pageIndex - 1, 0) * pageSize;
        if (pageSize <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private static JsonObject status(int status, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("status", status);
        object.addProperty("message", message);
        return object;
    }

    private static List<JsonObject> list(JsonObject object, String key) {
        List<JsonObject> result = new ArrayList<>();
        if (object != null && object.has(key) && object.get(key).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(key)) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return null;
        }
        JsonElement element = object.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Numbers may come as JSON numbers or as decimal strings; anything else gives the default. */
    private static int integer(JsonObject object, String key, int defaultValue) {
        String text = str(object, key);
        try {
            return text != null ? (int) Double.parseDouble(text.trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static long number(JsonObject object, String key) {
        String text = str(object, key);
        try {
            return text != null ? Long.parseLong(text.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static JsonObject parseBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
