// Stand-in for androidx ActivityResultLauncher: launch(input) launches.
package unnamed;

public abstract class ActivityResultLauncher<I> {
  public abstract void launch(I input);
}
