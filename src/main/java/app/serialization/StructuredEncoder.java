package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes the elements of one structure by descriptor and element index.
 */
public interface StructuredEncoder {
    void encodeBooleanElement(SerialDescriptor descriptor, int k, boolean value);

    void encodeByteElement(SerialDescriptor descriptor, int k, byte value);

    void encodeShortElement(SerialDescriptor descriptor, int k, short value);

    void encodeIntElement(SerialDescriptor descriptor, int k, int value);

    void encodeLongElement(SerialDescriptor descriptor, int k, long value);

    void encodeFloatElement(SerialDescriptor descriptor, int k, float value);

    void encodeDoubleElement(SerialDescriptor descriptor, int k, double value);

    void encodeCharElement(SerialDescriptor descriptor, int k, char value);

    void encodeStringElement(SerialDescriptor descriptor, int k, String value);

    Encoder encodeInlineElement(SerialDescriptor descriptor, int k);

    void encodeSerializableElement(SerialDescriptor descriptor, int k, KSerializer serializer, Object value);

    /**
     * Asked before an element equal to its default is written; false lets it be skipped.
     */
    boolean shouldEncodeElementDefault(SerialDescriptor descriptor, int k);

    /**
     * Unlike encodeSerializableElement, value may be null.
     */
    void encodeNullableSerializableElement(SerialDescriptor descriptor, int k, KSerializer serializer, Object value);

    /**
     * Called after the structure's last element has been written.
     */
    void endStructure(SerialDescriptor descriptor);
}
