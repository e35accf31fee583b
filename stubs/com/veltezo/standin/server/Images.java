/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Generates the PNG images the api replies point at: a picture per kind and id (two colour
 * bands derived from the name, so every picture differs) and the captcha of a session drawn as
 * seven-segment digits. No fonts are needed, so it works headless.
 */
final class Images {

    private static final int MAX_SIDE = 1024;

    /** Segments a..g lit for each digit 0-9 (bit 0 = a, top; clockwise; bit 6 = g, middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final ServerState state;

    Images(ServerState state, Catalogue catalogue) {
        this.state = state;
    }

    /** The URL path of a picture; width or height below 1 take the defaults. */
    static String path(String kind, Object id, int width, int height) {
        StringBuilder builder = new StringBuilder("/img/").append(kind).append('/').append(id).append(".png");
        if (width > 0 && height > 0) {
            builder.append("?w=").append(width).append("&h=").append(height);
        }
        return builder.toString();
    }

    byte[] picture(String kind, String id, int width, int height) throws IOException {
        width = clamp(width);
        height = clamp(height);
        if ("avatar".equals(kind)) {
            for (ServerState.User user : state.users()) {
                if (id.equals(String.valueOf(user.id)) && user.avatar != null) {
                    // an uploaded avatar is served at the size the URL asks, as the generated ones
                    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.drawImage(ImageIO.read(new ByteArrayInputStream(user.avatar)), 0, 0, width, height, null);
                    g.dispose();
                    return png(image);
                }
            }
        }
        int hash = (kind + "/" + id).hashCode();
        Color base = Color.getHSBColor(((hash >>> 8) & 0xFF) / 255f, 0.55f, 0.85f);
        Color band = Color.getHSBColor((hash & 0xFF) / 255f, 0.45f, 0.65f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(base);
        g.fillRect(0, 0, width, height);
        g.setColor(band);
        g.fillRect(0, height * 2 / 3, width, height - height * 2 / 3);
        g.dispose();
        return png(image);
    }

    /** The session's captcha as an image, null when the session has none. */
    byte[] captcha(String sessionId) throws IOException {
        ServerState.Session session = state.findSession(sessionId);
        String text = session == null ? null : session.captcha;
        if (text == null) {
            return null;
        }
        int digitWidth = 20;
        int digitHeight = 36;
        int gap = 8;
        int thickness = 4;
        BufferedImage image = new BufferedImage(gap + text.length() * (digitWidth + gap), digitHeight + 2 * gap,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < text.length(); i++) {
            int segments = SEGMENTS[text.charAt(i) - '0'];
            int x = gap + i * (digitWidth + gap);
            int y = gap;
            int half = digitHeight / 2;
            if ((segments & 0x01) != 0) g.fillRect(x, y, digitWidth, thickness);
            if ((segments & 0x02) != 0) g.fillRect(x + digitWidth - thickness, y, thickness, half);
            if ((segments & 0x04) != 0) g.fillRect(x + digitWidth - thickness, y + half, thickness, half);
            if ((segments & 0x08) != 0) g.fillRect(x, y + digitHeight - thickness, digitWidth, thickness);
            if ((segments & 0x10) != 0) g.fillRect(x, y + half, thickness, half);
            if ((segments & 0x20) != 0) g.fillRect(x, y, thickness, half);
            if ((segments & 0x40) != 0) g.fillRect(x, y + half - thickness / 2, digitWidth, thickness);
        }
        g.dispose();
        return png(image);
    }

    private static int clamp(int side) {
        return Math.max(1, Math.min(MAX_SIDE, side));
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
