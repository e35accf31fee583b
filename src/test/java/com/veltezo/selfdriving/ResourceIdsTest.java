/*
 * Keeps resource ids consistent through two scans. The first compares each static int field of the
 * hand-kept ui.R nested classes with the field of the same name in the generated R. The second
 * walks src/main/java, finds literal ids in hex or decimal, and asks Robolectric's Resources which
 * type each one resolves to, checking that against the id's type byte. Both tests end with a
 * minimum count, so a scan that matched nothing fails instead of passing.
 */
package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The hand-written ui/R*.java and the R that aapt generates hold the same values, and every
 * resource id that the code holds as a number resolves to a resource of the type its type byte
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * Indexed by the id's type byte, the second byte of 0x7fTTEEEE. Index 0 is unused, so a type
     * byte of 0 fails the range check below.
     */
    private static final String[] TYPES = {null, "attr", "drawable", "layout", "anim", "raw", "string",
            "array", "bool", "color", "dimen", "id", "integer", "style"};

    @Test
    public void handWrittenRAgreesWithGeneratedR() throws Exception {
        int compared = 0;
        for (String type : new String[]{"id", "anim", "array", "attr", "bool", "color", "drawable"}) {
            Class<?> hand = Class.forName("com.veltezo.selfdriving.ui.R$" + type);
            Class<?> generated = Class.forName("com.veltezo.selfdriving.R$" + type);
            for (Field field : hand.getDeclaredFields()) {
                // Only static int fields are ids; other members, such as arrays, are skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                Field other;
                try {
                    other = generated.getField(field.getName());
                } catch (NoSuchFieldException e) {
                    // A name the generated R lacks is skipped rather than failed, so only names
                    // both classes share are compared.
                    continue;
                }
                assertEquals(type + "." + field.getName(), field.getInt(null), other.getInt(null));
                compared++;
            }
        }
        assertTrue(compared > 100);
    }

    @Test
    public void numericIdsInTheCodeResolveToTheirType() throws IOException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Decimal ids from 0x7f000000 (2130706432) up to the int maximum all have ten digits
        // starting with 21, which the second branch matches. Other numbers that start with 21 are
        // dropped by the shift check below.
        Pattern number = Pattern.compile("\\b(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\\b");
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            walk.filter(p -> p.toString().endsWith(".java"))
                    .filter(p -> !p.getFileName().toString().startsWith("R."))
                    .filter(p -> !p.getFileName().toString().startsWith("R$"))
                    .forEach(files::add);
        }
        int checked = 0;
        for (Path file : files) {
            Matcher m = number.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            while (m.find()) {
                String text = m.group(1);
                // Parsing as long keeps ten-digit decimals above the int maximum from overflowing
                // before the check.
                long value = text.startsWith("0x") ? Long.parseLong(text.substring(2), 16) : Long.parseLong(text);
                // For example, 2100000000 shifts down to 125, not 0x7f, and is skipped.
                if ((value >>> 24) != 0x7f) {
                    continue;
                }
                int id = (int) value;
                // Worked example: 2130837504 is 0x7f020000, whose type byte 2 must resolve to
                // "drawable" in TYPES.
                int typeByte = (id >>> 16) & 0xff;
                assertTrue(file + ": " + text, typeByte > 0 && typeByte < TYPES.length);
                assertEquals(file + ": " + text, TYPES[typeByte], resources.getResourceTypeName(id));
                checked++;
            }
        }
        assertTrue(checked > 300);
    }
}
