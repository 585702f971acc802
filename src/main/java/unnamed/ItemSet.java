/*
 * Contract for an item holder whose collection can be read, replaced, counted, copied or rebuilt
 * under new specs.
 */
package unnamed;

import java.util.Collection;

public interface ItemSet extends ItemHolder, ItemCollectionSource {
    ItemSet withSpec(ItemSpec newItemSpec, ItemIdSpec itemIdSpec, SpecOptions options);

    int itemCount();

    @Override
    Collection items();

    void setItems(Collection itemCollection);

    ItemSet copy();
}
