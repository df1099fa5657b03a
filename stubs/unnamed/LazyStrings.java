// Stand-in for protobuf's LazyStringArrayList.EMPTY, from protobuf-javalite.
package unnamed;

import com.google.protobuf.LazyStringArrayList;
import java.util.List;

public final class LazyStrings {
    public static final List EMPTY = LazyStringArrayList.emptyList();
}
