// Stand-in for Expo's JS value types a record property can hold.
package unnamed;

public enum TypeCatalog {
    STRING
}
