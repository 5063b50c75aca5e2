package binding;

/** Marker for holders that bind a configuration source (ConfigHolder). */
public interface Binding {
}
