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
     * k is the element index within descriptor; this variant may return null.
     */
    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int k, KSerializer deserializer, Object previousValue);

    double decodeDoubleElement(SerialDescriptor descriptor, int k);

    Object decodeSerializableElement(SerialDescriptor descriptor, int k, KSerializer deserializer, Object previousValue);

    SerializersModule getSerializersModule();

    /**
     * Called once the structure's elements have all been read.
     */
    void endStructure(SerialDescriptor descriptor);

    long decodeLongElement(SerialDescriptor descriptor, int k);

    int decodeIntElement(SerialDescriptor descriptor, int k);

    String decodeStringElement(SerialDescriptor descriptor, int k);

    char decodeCharElement(SerialDescriptor descriptor, int k);

    Decoder decodeInlineElement(SerialDescriptor descriptor, int k);

    short decodeShortElement(SerialDescriptor descriptor, int k);

    /**
     * Reads the element count of a collection structure.
     */
    int decodeCollectionSize(SerialDescriptor descriptor);

    byte decodeByteElement(SerialDescriptor descriptor, int k);

    float decodeFloatElement(SerialDescriptor descriptor, int k);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int k);
}
