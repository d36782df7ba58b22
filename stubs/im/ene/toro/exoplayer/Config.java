// Stand-in for Toro's exoplayer Config (im.ene.toro3, not served here): the settings ExoCreators are
// keyed by. The app only builds the default one.
package im.ene.toro.exoplayer;

public final class Config {

    private Config() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Config;
    }

    @Override
    public int hashCode() {
        return Config.class.hashCode();
    }

    public static final class Builder {
        public Config build() {
            return new Config();
        }
    }
}
