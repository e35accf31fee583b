/*
 * Reads a JSON integer into an enum by calling a static factory method that takes int or Integer.
 * create checks the parameter type and, when the config allows, makes the method accessible;
 * deserialize then invokes it for each value read. EnumAwareDeserializerProvider picks this
 * deserializer for enums whose factory carries a creator annotation.
 */
package com.veltezo.selfdriving.json;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.deser.StdScalarDeserializer;
import org.codehaus.jackson.map.introspect.AnnotatedMethod;
import org.codehaus.jackson.map.util.ClassUtil;

/**
 * A Json deserializer for Json ints to Java enums, using a factory method that takes an int.
 */
public final class EnumFactoryDeserializer extends StdScalarDeserializer<Object> {
    protected final Method factoryMethod;
    protected final Class<?> enumClass;

    private EnumFactoryDeserializer(Class<?> enumClass, AnnotatedMethod factory) {
        // Enum.class only sets the handled type for the base class; the concrete enum is kept in
        // enumClass for invocation and error messages.
        super(Enum.class);
        this.enumClass = enumClass;
        factoryMethod = factory.getAnnotated();
    }

    public static JsonDeserializer<?> create(DeserializationConfig cfg, Class<?> enumClass, AnnotatedMethod factory) {
        Type type = factory.getParameterType(0);
        if (type != Integer.TYPE && type != Integer.class) {
            throw new IllegalArgumentException("Parameter #0 type for factory method (" + factory
                    + ") not suitable, must be java.lang.Integer or int");
        }
        // With access overriding enabled a non-public factory becomes callable; with it disabled,
        // such a method fails at invoke time and the failure surfaces as IllegalArgumentException.
        if (cfg.isEnabled(DeserializationConfig.Feature.CAN_OVERRIDE_ACCESS_MODIFIERS)) {
            ClassUtil.checkAndFixAccess(factory.getMember());
        }
        return new EnumFactoryDeserializer(enumClass, factory);
    }

    @Override
    public final Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        JsonToken curr = jp.getCurrentToken();
        Object result = null;
        // Only integer tokens are accepted; a string or floating-point token raises a mapping
        // exception naming the enum class. For input 3 the factory is called as factory(3) and its
        // return value is the result.
        if (curr == JsonToken.VALUE_NUMBER_INT) {
            int value = jp.getIntValue();
            try {
                // The first argument is ignored for a static method; anything the factory throws
                // is unwrapped and rethrown as IllegalArgumentException, so result stays null only
                // when the factory itself returns null.
                result = factoryMethod.invoke(enumClass, new Object[] { value });
            } catch (Exception e) {
                ClassUtil.unwrapAndThrowAsIAE(e);
            }
        } else {
            throw ctxt.mappingException(enumClass);
        }
        return result;
    }
}
