/*
 * Binding that holds the ConfigSource given at construction.
 */
package config;

import binding.Binding;

public final class ConfigHolder implements Binding {

    public final ConfigSource configSource;

    public ConfigHolder(ConfigSource client) {
        this.configSource = client;
    }
}
