/*
 * Wraps one shared ObjectMapper, configured once in the static block, behind static convert, parse
 * and write helpers. Serialization omits null properties and writes dates as yyyy-MM-dd HH:mm:ss
 * in GMT+8; parsing ignores unknown properties and reads creator-annotated enums from ints through
 * EnumAwareDeserializerProvider.
 */
package com.veltezo.selfdriving.json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.JavaType;
import org.codehaus.jackson.type.TypeReference;

public final class JsonUtils {
    public static final TimeZone gmt8TimeZone = TimeZone.getTimeZone("GMT+8");
    private static final ObjectMapper mapper;
    static {
        mapper = new ObjectMapper();
        mapper.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
        // Unknown JSON fields are skipped instead of failing the whole read.
        mapper.getDeserializationConfig().set(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setDeserializerProvider(new EnumAwareDeserializerProvider());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(gmt8TimeZone);
        // Only the serialization config gets this format; for example, epoch millisecond 0 is
        // written as 1970-01-01 08:00:00.
        mapper.getSerializationConfig().setDateFormat(dateFormat);
    }

    public static <E> E convert(Object object, TypeReference<E> typeReference) {
        // convertValue passes through the same mapper settings, so a bean with a null field
        // becomes a map without that key.
        return mapper.convertValue(object, typeReference);
    }

    public static <E> E fromJson(String jsonString, Class<E> clazz) throws IOException {
        return mapper.readValue(jsonString, clazz);
    }

    public static <E> E fromJsonType(String jsonString, JavaType clazz) throws IOException {
        return mapper.readValue(jsonString, clazz);
    }

    public static <E> E fromJsonReference(String jsonString, TypeReference<E> typeRef) throws IOException {
        return mapper.readValue(jsonString, typeRef);
    }

    public static String toJson(Object object) throws IOException {
        return mapper.writeValueAsString(object);
    }
}
