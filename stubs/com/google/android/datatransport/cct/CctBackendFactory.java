// Stand-in for datatransport's CCT backend factory, found by name from TransportBackendDiscovery's meta-data.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
