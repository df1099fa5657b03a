/*
 * Builds the application's React host on first use of MainApplication.reactHost, with the app's
 * package of native modules.
 */
package unnamed;

import com.facebook.react.ReactHost;
import com.ixravex.BrandedPackage;
import com.zaldazo.branded.example.MainApplication;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

public final class ReactHostInitializer implements Function0<Object> {
  public final int variant;
  public final MainApplication application;

  public ReactHostInitializer(int variant, MainApplication application) {
    this.variant = variant;
    this.application = application;
  }

  @Override
  public Object invoke() {
    return new ReactHost(application.getApplicationContext(), Collections.singletonList(new BrandedPackage()));
  }
}
