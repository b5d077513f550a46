/*
 * Holds one shared default Options key, created once by OptionsFactory when the class loads.
 */
package app.collections;

import options.Options;

public final class Constants {
    public static final Options.OptionsKey DEFAULT_OPTIONS =
            Options.OptionsFactory.create();
}
