// Stand-in for a promise-style result callback (a value or an exception).
package unnamed;

public interface PromiseCallback {
    void onResult(Object result);

    void onError(Exception exception);
}
