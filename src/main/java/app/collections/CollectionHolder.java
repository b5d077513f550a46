/*
 * Final MessageItemType that passes ids, names and items straight to its superclass constructor.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Set;

public final class CollectionHolder extends MessageItemType {
    public CollectionHolder(final String[] ids, final Set names,
                         final ArrayList items) {
        super(ids, names, items);
    }
}
