package config;

/** A configuration source that a ConfigHolder holds. */
public interface ConfigSource {
}
