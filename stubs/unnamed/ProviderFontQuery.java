// Stand-in for androidx.core FontRequest: one downloadable-font query with its provider and certificates.
package unnamed;

import java.util.List;

public final class ProviderFontQuery {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    public final String systemFont;
    public final String variationSettings;

    public ProviderFontQuery(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates,
            String systemFont, String variationSettings) {
        // Null arguments are accepted here; androidx FontRequest rejects a null authority,
        // package, query or certificates.
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.systemFont = systemFont;
        this.variationSettings = variationSettings;
    }
}
