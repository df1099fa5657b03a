// Stand-in for RN DefaultHardwareBackBtnHandler: the back handling that runs when JS does not take a back press.
package unnamed;

public interface BackPressHandler {
  void handleBackPress();
}
