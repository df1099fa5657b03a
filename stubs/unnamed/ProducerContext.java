// Stand-in for Fresco's ProducerContext: the request's listener and the origin of its result.
package unnamed;

public class ProducerContext {
    public final ProducerListener listener;
    public String origin;
    public String originSubcategory;

    public ProducerContext(ProducerListener listener) {
        this.listener = listener;
    }

    public void putOrigin(String origin, String subcategory) {
        this.origin = origin;
        this.originSubcategory = subcategory;
    }
}
