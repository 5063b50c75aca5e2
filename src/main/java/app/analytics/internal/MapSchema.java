package app.analytics.internal;

/**
 * Schema of protobuf map fields in the lite runtime (MapFieldSchemaLite). FieldSchemas only
 * creates it; none of its operations is called in this project.
 */
public class MapSchema {
}
