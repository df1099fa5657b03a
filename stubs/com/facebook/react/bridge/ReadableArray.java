// Stand-in for RN ReadableArray: an array handed from JS (named only as a type here).
package com.facebook.react.bridge;

public interface ReadableArray {
}
