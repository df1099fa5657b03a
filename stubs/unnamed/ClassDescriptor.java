// Stand-in for an Expo record's class descriptor: the record class, its type parameters, properties and constructor arguments.
package unnamed;

public final class ClassDescriptor {
    public final Class<?> type;
    public final ParamInfo[] typeParams;
    public final PropertyDescriptor[] properties;
    public final MethodArgument[] constructorArgs;

    public ClassDescriptor(Class<?> type, ParamInfo[] typeParams, PropertyDescriptor[] properties, MethodArgument[] constructorArgs) {
        this.type = type;
        this.typeParams = typeParams;
        this.properties = properties;
        this.constructorArgs = constructorArgs;
    }
}
