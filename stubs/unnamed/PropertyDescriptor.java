// Stand-in for an Expo record property descriptor: name, annotations, JS type, field index and accessor.
package unnamed;

public final class PropertyDescriptor {
    public final String name;
    public final ParamInfo[] annotations;
    public final TypeCatalog type;
    public final int index;
    public final PropertyAccessor accessor;

    public PropertyDescriptor(String name, ParamInfo[] annotations, TypeCatalog type, int index, PropertyAccessor accessor) {
        this.name = name;
        this.annotations = annotations;
        this.type = type;
        this.index = index;
        this.accessor = accessor;
    }
}
