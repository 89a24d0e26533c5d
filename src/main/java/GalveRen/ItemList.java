package GalveRen;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of one kind; subclasses read them typed.
 */
class ItemList {
    protected final List<Object> items = new ArrayList<Object>();
}
