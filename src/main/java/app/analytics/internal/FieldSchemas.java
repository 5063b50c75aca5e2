/*
 * Builds two map schemas when the class loads. The full one is created by reflection and is null
 * if that class cannot be found or instantiated. The lite one is always a plain MapSchema.
 */
package app.analytics.internal;

public final class FieldSchemas {
    public static final MapSchema fullSchema;
    public static final MapSchema liteSchema;

    static {
        MapSchema schema;
        try {
            schema = (MapSchema) Class.forName("com.google.protobuf.MapFieldSchemaFull")
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (Exception e) {
            schema = null;
        }
        fullSchema = schema;
        liteSchema = new MapSchema();
    }
}
