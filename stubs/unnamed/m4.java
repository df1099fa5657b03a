// Stand-in for androidx ActivityResultLauncher (obfuscated as m4): a(input) launches.
package unnamed;

public abstract class m4<I> {
  public abstract void a(I input);
}
