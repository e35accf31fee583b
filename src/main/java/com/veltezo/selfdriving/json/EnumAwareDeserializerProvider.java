/*
 * Extends Jackson's deserializer lookup so that an enum type with a creator-annotated factory
 * method is read from a JSON int through EnumFactoryDeserializer. Other types, and enums without
 * an annotated factory, fall through to the standard provider. JsonUtils installs this provider on
 * its shared mapper, so every parse there goes through this check.
 */
package com.veltezo.selfdriving.json;

import org.codehaus.jackson.map.BeanProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.deser.StdDeserializerProvider;
import org.codehaus.jackson.map.introspect.AnnotatedMethod;
import org.codehaus.jackson.map.introspect.BasicBeanDescription;
import org.codehaus.jackson.type.JavaType;

public final class EnumAwareDeserializerProvider extends StdDeserializerProvider {
    @Override
    public final JsonDeserializer<Object> findValueDeserializer(DeserializationConfig cfg, JavaType propertyType,
            BeanProperty property) throws JsonMappingException {
        if (propertyType.isEnumType()) {
            Class<?> enumClass = propertyType.getRawClass();
            BasicBeanDescription beanDesc = (BasicBeanDescription)cfg.introspectForCreation(propertyType);
            // The first annotated factory decides the outcome: it is either accepted or rejected
            // with IllegalArgumentException, and later factories are not examined.
            for (AnnotatedMethod factory : beanDesc.getFactoryMethods()) {
                if (cfg.getAnnotationIntrospector().hasCreatorAnnotation(factory)) {
                    // Only a single-parameter factory method returning the enum type is accepted
                    if (factory.getParameterCount() == 1 && factory.getRawType().isAssignableFrom(enumClass)) {
                        return (JsonDeserializer<Object>) EnumFactoryDeserializer.create(cfg, enumClass, factory);
                    }
                    throw new IllegalArgumentException("Unsuitable method (" + factory
                            + ") decorated with @JsonCreator (for Enum type " + enumClass.getName() + ")");
                }
            }
        }
        return super.findValueDeserializer(cfg, propertyType, property);
    }
}
