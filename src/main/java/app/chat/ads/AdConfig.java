/*
 * Holds one immutable provider value; AdManager.getProvider reads only the first entry's.
 */
package app.chat.ads;

/** One entry of AdManager.configs: an ad provider the screens set up. */
public final class AdConfig {
    public final AdManager.AdProvider provider;

    public AdConfig(AdManager.AdProvider provider) {
        this.provider = provider;
    }
}
