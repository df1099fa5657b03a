// Stand-in for the native part of RN DefaultNewArchitectureEntryPoint.load(): the JVM host has no native libraries to start.
package unnamed;

public final class NativeStartup {
  private NativeStartup() {
  }

  public static void initialize() {
  }
}
