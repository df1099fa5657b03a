// Stand-in for a completion callback that carries no value.
package unnamed;

public interface SuccessListener {
    void onSuccess();
}
