/*
 * Contract for reading one structure's elements, each addressed by its descriptor and element
 * index, with typed reads for primitives, strings, inline values and nested serializable values.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads the elements of one structure by descriptor and element index.
 */
public interface StructuredDecoder {
    /**
     * This variant may return null.
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    double decodeDoubleElement(SerialDescriptor descriptor, int index);

    /**
     * previousValue carries a value already decoded for the same element, or null when there is
     * none.
     */
    Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

    SerializersModule getSerializersModule();

    /**
     * Called after the wanted elements have been read, so the decoder can finish the structure.
     */
    void endStructure(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int index);

    int decodeIntElement(SerialDescriptor descriptor, int index);

    String decodeStringElement(SerialDescriptor descriptor, int index);

    char decodeCharElement(SerialDescriptor descriptor, int index);

    Decoder decodeInlineElement(SerialDescriptor descriptor, int index);

    short decodeShortElement(SerialDescriptor descriptor, int index);

    /**
     * Reports how many elements a collection holds, for callers that read its elements by index up
     * to that count.
     */
    int decodeCollectionSize(SerialDescriptor descriptor);

    byte decodeByteElement(SerialDescriptor descriptor, int index);

    float decodeFloatElement(SerialDescriptor descriptor, int index);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int index);
}
