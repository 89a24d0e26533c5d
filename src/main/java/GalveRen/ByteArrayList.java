package GalveRen;

/**
 * A list of byte array objects.
 */

class ByteArrayList extends ItemList {

    /**
     * Throws ClassCastException if the item at index is not a byte array.
     */
    public byte[] getBytes(int index) {
        return (byte[])items.get(index);
    }

}
