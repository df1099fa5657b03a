// Stand-in for androidx.core FontResourcesParserCompat.ProviderResourceEntry.
package unnamed;

import java.util.List;

public final class ProviderFontFamily implements FontFamilyEntry {
    public final List<ProviderFontQuery> requests;
    public final int fetchStrategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    public ProviderFontFamily(List<ProviderFontQuery> requests, int fetchStrategy, int timeoutMs, String systemFontFamilyName) {
        this.requests = requests;
        this.fetchStrategy = fetchStrategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
