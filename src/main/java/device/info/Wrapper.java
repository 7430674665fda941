/*
 * SdkConfig subclass that keeps the SdkConfig passed to its constructor in a public field. It also
 * nests a BaseConfig builder that forwards its two strings to the parent constructor.
 */
package device.info;

import device.info2.SdkConfig;

public final class Wrapper extends SdkConfig {
    public SdkConfig wrapped;

    public Wrapper(SdkConfig listener, Callback2 factory) {
        this.wrapped = listener;
    }

    public static class PairBuilder extends BaseConfig<PairBuilder> {
        public PairBuilder(String alias, String symbol) {
            super(alias, symbol);
        }
    }
}
