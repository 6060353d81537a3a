/*
 * Stands in for the game's content server, which is not rebuilt here. It answers the three calls
 * of com.game.paint.request.CommonApi (coloring/getServerData, coloring/getCateList,
 * coloring/getResourceListByCateKey, paged by pageNum/pageSize) and serves each picture's files
 * (content.zip, finished, preview) under files/<id>/; the picture named in MUSIC_PICTURE also has music
 * (its brief's "music" field, files/<id>/music.mp3: a second of silence), and the one named in
 * ANIM_PICTURE an animation (its brief's "gifZip" field, files/<id>/anim.zip: see animZip). It also keeps the players' save games in memory
 * (savegame/upload and savegame/download: one JSON save per user id and save type). Its pictures are plain placeholders computed
 * at start from the small table below: each is a grid of solid rectangles, one region per cell and
 * one colour group per colour, on the game's 2048 x 2048 canvas. Plain JDK, no other library.
 *
 * Start: java -cp target/classes com.game.paint.stubserver.GameServerStub [port]
 * (port 18650 by default, the one res/values/server.xml names). Tests: new GameServerStub(port),
 * start(), stop().
 */
package com.game.paint.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public final class GameServerStub {

    public static final int DEFAULT_PORT = 18650;

    /** Categories: id, English name. */
    private static final String[][] CATEGORIES = {
            {"nature", "Nature"},
            {"shapes", "Shapes"},
    };

    /**
     * Pictures: id, category id, title, colour grid (rows split by "/", cells by spaces). The app
     * bundles p001, p002 and p003 in assets/tasks.zip; the others are download-only.
     */
    private static final String[][] PICTURES = {
            {"p001", "nature", "Sky and grass", "#64b5f6 #64b5f6/#66bb6a #66bb6a"},
            {"p002", "nature", "Three stripes", "#1e88e5 #fdd835 #e53935"},
            {"p101", "nature", "Sea and sand", "#0288d1/#ffcc80"},
            {"p102", "nature", "Four fields", "#8bc34a #795548/#ffeb3b #00bcd4"},
            {"p103", "nature", "Flowers", "#9c27b0 #e91e63 #9c27b0 #e91e63"},
            {"p003", "shapes", "Checkers", "#ff9800 #3f51b5 #ff9800/#3f51b5 #ff9800 #3f51b5/#ff9800 #3f51b5 #ff9800"},
            {"p104", "shapes", "Quarters", "#f06292 #4db6ac/#4db6ac #f06292"},
            {"p105", "shapes", "Bars", "#5c6bc0/#26a69a/#ffa726"},
    };

    /** The one picture with music. */
    private static final String MUSIC_PICTURE = "p101";
    /** The one picture with an animation. */
    private static final String ANIM_PICTURE = "p102";

    private static final int CANVAS = 2048;
    private static final int FINISHED_SIZE = 256;
    private static final int THUMB_SIZE = 128;

    private final int requestedPort;
    /** Picture id to its files: config, contourv, finished, thumbs.jpg and content.zip (music.mp3, anim.zip). */
    private final Map<String, Map<String, byte[]>> files = new HashMap<>();
    /** Save games: user id to save type to the JSON last uploaded. */
    private final Map<String, Map<String, byte[]>> saveGames = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public GameServerStub(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GameServerStub stub = new GameServerStub(port);
        stub.start();
        System.out.println("Game server stand-in on " + stub.getBaseUrl());
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        for (String[] picture : PICTURES) {
            files.put(picture[0], buildFiles(picture[3]));
        }
        files.get(MUSIC_PICTURE).put("music.mp3", silentMp3());
        for (String[] picture : PICTURES) {
            if (picture[0].equals(ANIM_PICTURE)) files.get(ANIM_PICTURE).put("anim.zip", animZip(picture[3]));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The port in use, which is the bound one when 0 was asked for. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            switch (path) {
                case "/coloring/getServerData":
                    sendJson(exchange, envelope("{\"timestamp\":" + System.currentTimeMillis() / 1000 + "}"));
                    return;
                case "/coloring/getCateList":
                    sendJson(exchange, envelope(categoryList()));
                    return;
                case "/coloring/getResourceListByCateKey":
                    sendJson(exchange, envelope(pictureList(query.get("cateKey"),
                            toInt(query.get("pageNum"), 1), toInt(query.get("pageSize"), 100))));
                    return;
                case "/savegame/upload":
                    String uid = query.get("uid");
                    String type = query.get("type");
                    if (uid == null || type == null || !"POST".equals(exchange.getRequestMethod())) {
                        send(exchange, 400, "text/plain", "uid, type and a POST body needed".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    byte[] save = exchange.getRequestBody().readAllBytes();
                    synchronized (saveGames) {
                        saveGames.computeIfAbsent(uid, k -> new HashMap<>()).put(type, save);
                    }
                    sendJson(exchange, envelope("null"));
                    return;
                case "/savegame/download":
                    byte[] saved;
                    synchronized (saveGames) {
                        saved = saveGames.getOrDefault(String.valueOf(query.get("uid")), Map.of()).get(query.get("type"));
                    }
                    if (saved == null) {
                        // no save of this type yet
                        exchange.sendResponseHeaders(204, -1);
                    } else {
                        send(exchange, 200, "application/json; charset=utf-8", saved);
                    }
                    return;
                default:
                    String[] parts = path.split("/");
                    // files/<id>/<name>
                    if (parts.length == 4 && parts[1].equals("files") && files.containsKey(parts[2])) {
                        String name = parts[3].equals("preview") ? "thumbs.jpg" : parts[3];
                        byte[] body = files.get(parts[2]).get(name);
                        if (body != null && !name.equals("config") && !name.equals("contourv")) {
                            send(exchange, 200, contentType(name), body);
                            return;
                        }
                    }
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private String categoryList() {
        StringBuilder sb = new StringBuilder("{\"cate_List\":[");
        for (int i = 0; i < CATEGORIES.length; i++) {
            String[] category = CATEGORIES[i];
            if (i > 0) sb.append(',');
            sb.append("{\"id\":").append(quote(category[0]))
                    .append(",\"name\":{\"en\":").append(quote(category[1])).append('}')
                    .append(",\"imgPreview\":").append(quote(fileUrl(firstPictureOf(category[0]), "preview")))
                    .append('}');
        }
        return sb.append("]}").toString();
    }

    /** One page of a category's pictures; pages start at 1, a page past the end is empty. */
    private String pictureList(String categoryId, int pageNum, int pageSize) {
        List<String[]> inCategory = new ArrayList<>();
        for (String[] picture : PICTURES) {
            if (picture[1].equals(categoryId)) inCategory.add(picture);
        }
        int from = Math.max(0, (pageNum - 1) * Math.max(pageSize, 0));
        int to = Math.min(inCategory.size(), from + Math.max(pageSize, 0));
        StringBuilder sb = new StringBuilder("{\"color_list\":[");
        for (int i = from; i < to; i++) {
            String[] picture = inCategory.get(i);
            String id = picture[0];
            if (i > from) sb.append(',');
            sb.append("{\"id\":").append(quote(id))
                    .append(",\"title\":").append(quote(picture[2]))
                    .append(",\"preview\":").append(quote(fileUrl(id, "preview")))
                    .append(",\"preview_clean\":").append(quote(fileUrl(id, "preview")))
                    .append(",\"preview_finish\":").append(quote(fileUrl(id, "finished")))
                    .append(",\"finish\":").append(quote(fileUrl(id, "finished")))
                    .append(",\"url\":").append(quote(fileUrl(id, "content.zip")))
                    .append(files.get(id).containsKey("music.mp3") ? ",\"music\":" + quote(fileUrl(id, "music.mp3")) : "")
                    .append(files.get(id).containsKey("anim.zip") ? ",\"gifZip\":" + quote(fileUrl(id, "anim.zip")) : "")
                    .append(",\"date\":\"2024-01-01\",\"ori_layout\":0,\"created_at\":1704067200}");
        }
        return sb.append("],\"ori_layout\":0,\"recent_list\":[]}").toString();
    }

    private String firstPictureOf(String categoryId) {
        for (String[] picture : PICTURES) {
            if (picture[1].equals(categoryId)) return picture[0];
        }
        return "";
    }

    private String fileUrl(String id, String name) {
        return getBaseUrl() + "files/" + id + "/" + name;
    }

    // ---- the pictures' files ----

    /** config, contourv, finished, thumbs.jpg and content.zip holding the first four. */
    private static Map<String, byte[]> buildFiles(String grid) throws IOException {
        String[] rows = grid.split("/");
        StringBuilder contour = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + CANVAS
                + "\" height=\"" + CANVAS + "\">\n");
        // colour to its section list, in order of first appearance; one group per colour
        Map<String, StringBuilder> groups = new LinkedHashMap<>();
        int sectionId = 0;
        for (int r = 0; r < rows.length; r++) {
            String[] cells = rows[r].trim().split(" +");
            for (int c = 0; c < cells.length; c++) {
                int[] box = cell(r, rows.length, c, cells.length, CANVAS);
                String path = "M" + box[0] + " " + box[1] + " L" + box[2] + " " + box[1] + " L" + box[2] + " "
                        + box[3] + " L" + box[0] + " " + box[3];
                int radius = Math.min(box[2] - box[0], box[3] - box[1]) / 4;
                StringBuilder sections = groups.computeIfAbsent(cells[c], k -> new StringBuilder());
                if (sections.length() > 0) sections.append(',');
                sections.append("{\"id\":").append(++sectionId).append(",\"path\":").append(quote(path))
                        .append(",\"label_pos\":").append(quote((box[0] + box[2]) / 2 + " " + (box[1] + box[3]) / 2 + " " + radius))
                        .append('}');
                contour.append("<path style=\"fill:none;stroke:black;stroke-width:8;\" d=\"").append(path).append(" Z\"/>\n");
            }
        }
        contour.append("</svg>\n");
        StringBuilder config = new StringBuilder("{\"version\":3,\"type\":0,\"width\":" + CANVAS + ",\"height\":" + CANVAS
                + ",\"group_list\":[");
        int groupId = 0;
        for (Map.Entry<String, StringBuilder> group : groups.entrySet()) {
            if (groupId > 0) config.append(',');
            config.append("{\"id\":").append(++groupId).append(",\"delegate_color\":").append(quote(group.getKey()))
                    .append(",\"section_list\":[").append(group.getValue()).append("]}");
        }
        config.append("]}");

        Map<String, byte[]> result = new LinkedHashMap<>();
        result.put("config", config.toString().getBytes(StandardCharsets.UTF_8));
        result.put("contourv", contour.toString().getBytes(StandardCharsets.UTF_8));
        result.put("finished", image(rows, FINISHED_SIZE, "png"));
        result.put("thumbs.jpg", encode(picture(rows, THUMB_SIZE, 0), "jpg"));
        result.put("content.zip", zip(result));
        return result;
    }

    /** About a second of silence: MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono) with all-zero side info and data. */
    private static byte[] silentMp3() {
        int frame = 144 * 128000 / 44100;
        byte[] mp3 = new byte[frame * 38];
        for (int i = 0; i < mp3.length; i += frame) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xFB;
            mp3[i + 2] = (byte) 0x90;
            mp3[i + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    /**
     * The animation of a picture, unpacked by the app into its task folder's anim/ (names from
     * PaintingTask.HELPER's ANIM_* paths): "config", the AnimConfigList JSON, one layer per region
     * ("i" its index, here the section id it covers; "s" the sections that must be painted for it to
     * show; "r" the region's outline in the config's M/L path form; "n" its layer's name in the
     * composition); "finished", the finished image that region backgrounds are cut from; "anim.gif",
     * the picture coloured in cell by cell; and "data.json", a Lottie composition on the 2048 canvas
     * with one solid layer per region (a square half the cell's size at its centre, a darker shade
     * of its colour). Its layers name no image assets, so there is no splash_slogan_images/. The
     * data file comes last: the painting view opens it as soon as it exists.
     */
    private static byte[] animZip(String grid) throws IOException {
        String[] rows = grid.split("/");
        StringBuilder config = new StringBuilder("{\"version\":1,\"width\":" + CANVAS + ",\"height\":" + CANVAS + ",\"layers\":[");
        StringBuilder layers = new StringBuilder();
        int sectionId = 0;
        for (int r = 0; r < rows.length; r++) {
            String[] cells = rows[r].trim().split(" +");
            for (int c = 0; c < cells.length; c++) {
                int[] box = cell(r, rows.length, c, cells.length, CANVAS);
                String name = "region " + ++sectionId;
                String path = "M" + box[0] + " " + box[1] + " L" + box[2] + " " + box[1] + " L" + box[2] + " "
                        + box[3] + " L" + box[0] + " " + box[3];
                if (sectionId > 1) {
                    config.append(',');
                    layers.append(',');
                }
                config.append("{\"i\":").append(sectionId).append(",\"s\":[").append(sectionId).append("],\"r\":")
                        .append(quote(path)).append(",\"n\":").append(quote(name)).append('}');
                int w = (box[2] - box[0]) / 2;
                int h = (box[3] - box[1]) / 2;
                int colour = Integer.parseInt(cells[c].substring(1), 16);
                int shade = (colour >> 16 & 0xff) * 6 / 10 << 16 | (colour >> 8 & 0xff) * 6 / 10 << 8 | (colour & 0xff) * 6 / 10;
                layers.append("{\"ind\":").append(sectionId).append(",\"ty\":1,\"nm\":").append(quote(name))
                        .append(",\"sw\":").append(w).append(",\"sh\":").append(h)
                        .append(",\"sc\":").append(quote(String.format("#%06x", shade)))
                        .append(",\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0}")
                        .append(",\"p\":{\"a\":0,\"k\":[").append((box[0] + box[2]) / 2).append(',').append((box[1] + box[3]) / 2).append(",0]}")
                        .append(",\"a\":{\"a\":0,\"k\":[").append(w / 2).append(',').append(h / 2).append(",0]}")
                        .append(",\"s\":{\"a\":0,\"k\":[100,100,100]}}")
                        .append(",\"ip\":0,\"op\":60,\"st\":0,\"sr\":1}");
            }
        }
        config.append("]}");
        String data = "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":" + CANVAS + ",\"h\":" + CANVAS
                + ",\"nm\":\"anim\",\"assets\":[],\"layers\":[" + layers + "]}";

        // A frame per painted cell, from the line art to the finished picture, 0.4 s each.
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int painted = 0; painted <= sectionId; painted++) {
                BufferedImage frame = picture(rows, THUMB_SIZE, painted);
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                IIOMetadataNode tree = (IIOMetadataNode) metadata.getAsTree("javax_imageio_gif_image_1.0");
                ((IIOMetadataNode) tree.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "40");
                metadata.setFromTree("javax_imageio_gif_image_1.0", tree);
                writer.writeToSequence(new IIOImage(frame, null, metadata), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }

        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("config", config.toString().getBytes(StandardCharsets.UTF_8));
        entries.put("finished", image(rows, FINISHED_SIZE, "png"));
        entries.put("anim.gif", gif.toByteArray());
        entries.put("data.json", data.getBytes(StandardCharsets.UTF_8));
        return zip(entries);
    }

    /** Cell (row, column) of a grid on a square of the given size: left, top, right, bottom. */
    private static int[] cell(int row, int rows, int column, int columns, int size) {
        return new int[]{column * size / columns, row * size / rows, (column + 1) * size / columns, (row + 1) * size / rows};
    }

    /** The finished picture: every cell in its colour. */
    private static byte[] image(String[] rows, int size, String format) throws IOException {
        return encode(picture(rows, size, Integer.MAX_VALUE), format);
    }

    /**
     * The picture with its first `coloured` cells (in reading order) in their colours and the others
     * as line art (white, grey borders): 0 gives the line art.
     */
    private static BufferedImage picture(String[] rows, int size, int coloured) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int border = Math.max(1, size / 128);
        int index = 0;
        for (int r = 0; r < rows.length; r++) {
            String[] cells = rows[r].trim().split(" +");
            for (int c = 0; c < cells.length; c++, index++) {
                int[] box = cell(r, rows.length, c, cells.length, size);
                int colour = Integer.parseInt(cells[c].substring(1), 16);
                for (int y = box[1]; y < box[3]; y++) {
                    for (int x = box[0]; x < box[2]; x++) {
                        boolean edge = x - box[0] < border || box[2] - x <= border || y - box[1] < border || box[3] - y <= border;
                        image.setRGB(x, y, index < coloured ? colour : edge ? 0x404040 : 0xffffff);
                    }
                }
            }
        }
        return image;
    }

    private static byte[] encode(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    // ---- HTTP and JSON helpers ----

    private static String envelope(String data) {
        return "{\"data\":" + data + ",\"errorCode\":0,\"errorMsg\":\"success\"}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static int toInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        return "image/png";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The files, in their order, as a zip. */
    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return zipBytes.toByteArray();
    }
}
