/*
 * Receives the int position of an item when it is selected.
 */
package app.feed.listener2;

public interface ItemSelectListener {
    void onItemSelected(int pos);
}
