package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

/**
 * Names the serializer class to use for the annotated element.
 */
@Retention( RetentionPolicy.RUNTIME )
public @interface SerializerOverride {
    /**
     * Defaults to KSerializer itself; runtime retention lets reflection read the value.
     */
    Class with() default KSerializer.class;
}
