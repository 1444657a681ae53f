/*
 * Paints 64x64 eye textures pixel by pixel for a form id and level. Each image is registered as a
 * DynamicTexture, and its ResourceLocation is cached under "formId_level", so each pair is painted
 * only once. FormType.SHARINGAN's id picks the Sharingan painter and any other id picks Byakugan.
 * Pixels outside the painted shapes stay at 0, which is fully transparent.
 */
package com.example.examplemod.client;

import com.example.examplemod.stats.FormType;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/** Texturas procedurais de olho (Sharingan/Byakugan) por nível 1–3, geradas uma vez e
 *  guardadas em cache. */
public class EyeTextures {

    private static final int SIZE = 64;
    /**
     * IRIS is the iris radius in pixels and RING is the radius of the circle the tomoe sit on.
     */
    private static final double IRIS = 17d;
    private static final double RING = 10d;

    private static final Map<String, ResourceLocation> CACHE = new HashMap<>();

    /** cor RGBA → inteiro na ordem ABGR usada pelo NativeImage */
    private static int rgba(int r, int g, int b, int a) {
        // For example, rgba(205, 20, 20, 255) gives 0xFF1414CD, with red in the low byte.
        return (a << 24) | (b << 16) | (g << 8) | r;
    }

    /** Textura da forma de olho {@code formId} (1 = Sharingan, senão Byakugan) no nível {@code level} (1–3). */
    public static ResourceLocation get(int formId, int level) {
        // Clamps the level, so 0 becomes 1 and 5 becomes 3, which leaves at most three cache
        // entries per form.
        int lvl = Math.max(1, Math.min(3, level));
        String key = formId + "_" + lvl;
        ResourceLocation loc = CACHE.get(key);
        if (loc == null) {
            NativeImage img = new NativeImage(SIZE, SIZE, true);
            if (formId == FormType.SHARINGAN.id) {
                paintSharingan(img, lvl);
            } else {
                paintByakugan(img, lvl);
            }
            // Registers the image under a name built from the key and caches the location that
            // comes back.
            loc = Minecraft.m_91087_().m_91097_()
                .m_118490_("narutominec_eye_" + key, new DynamicTexture(img));
            CACHE.put(key, loc);
        }
        return loc;
    }

    // --- Sharingan: vermelho com {@code tomoe} vírgulas orbitando a pupila ---

    private static void paintSharingan(NativeImage img, int tomoe) {
        int red = rgba(205, 20, 20, 255);
        int darkRed = rgba(70, 0, 0, 255);
        int black = rgba(0, 0, 0, 255);

        // With 64 px the centre is 31.5, between pixels, so the shapes come out symmetric.
        double c = (SIZE - 1) / 2.0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x - c, dy = y - c;
                double r = Math.sqrt(dx * dx + dy * dy);
                int color = 0;
                // Layers overwrite one another in order: red fill, a dark 2 px rim, a black line
                // within 0.9 px of radius 10, a black pupil of radius 3.5, and the tomoe last.
                if (r <= IRIS) {
                    color = red;
                    if (r >= IRIS - 2) color = darkRed;
                    if (Math.abs(r - RING) <= 0.9) color = black;
                    if (r <= 3.5) color = black;
                    for (int i = 0; i < tomoe; i++) {
                        // Tomoe sit at 90, 210 and 330 degrees. y is negated because image y grows
                        // downward, so the first tomoe lands at (0, -10), at the top, and level 1
                        // draws only that one.
                        double a = Math.toRadians(90 + i * 120);
                        double tx = Math.cos(a) * RING, ty = -Math.sin(a) * RING;
                        if (Math.hypot(dx - tx, dy - ty) <= 3.4) color = black;
                        // The tail is a 1.9 px dot offset 3.4 px along the ring's tangent. For a =
                        // 90 degrees it lands at (-3.4, -10), left of the top tomoe.
                        double cx = tx - Math.sin(a) * 3.4, cy = ty - Math.cos(a) * 3.4;
                        if (Math.hypot(dx - cx, dy - cy) <= 1.9) color = black;
                    }
                }
                img.m_84988_(x, y, color);
            }
        }
    }

    // --- Byakugan: branco com borda e, a partir do nível 2, veias radiais (mais e mais largas no 3) ---

    private static void paintByakugan(NativeImage img, int level) {
        int pale = rgba(236, 232, 248, 255);
        int paleEdge = rgba(170, 160, 210, 255);
        int palePupil = rgba(205, 198, 235, 255);

        double c = (SIZE - 1) / 2.0;
        // Level 3 gives 12 veins 3.0 px wide and level 2 gives 8 veins 2.2 px wide. Level 1 never
        // reaches the vein branch.
        int veins = (level >= 3) ? 12 : 8;
        double sector = Math.PI * 2 / veins;
        double width = (level >= 3) ? 3.0d : 2.2d;

        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x - c, dy = y - c;
                double r = Math.sqrt(dx * dx + dy * dy);
                int color = 0;
                if (r <= IRIS) {
                    color = pale;
                    if (r >= IRIS - 1.8) color = paleEdge;
                    if (r <= 4.5) color = palePupil;
                } else if (level >= 2 && r <= c) {
                    double a = Math.atan2(dy, dx);
                    // Rounds the pixel's angle to the nearest vein, a multiple of sector (45
                    // degrees for 8 veins), then takes the perpendicular distance from the pixel
                    // to that ray.
                    double nearest = Math.round(a / sector) * sector;
                    double perp = Math.abs(Math.sin(a - nearest)) * r;
                    // The width tapers with distance. For level 2 the threshold is 2.8 at r = 17
                    // and about 1.74 at r = 31.5.
                    if (perp <= width * (1 - (r - IRIS) / 30.0) + 0.6) {
                        // Alpha drops 12 per pixel beyond the iris, with a floor of 70: 255 at r =
                        // 17 and 81 at r = 31.5.
                        int alpha = (int) Math.max(70, 255 - (r - IRIS) * 12);
                        color = rgba(80, 70, 170, alpha);
                    }
                }
                img.m_84988_(x, y, color);
            }
        }
    }
}
