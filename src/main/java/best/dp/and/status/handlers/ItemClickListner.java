/*
 * Reports the adapter position of a tapped list item.
 */
package best.dp.and.status.handlers;

public interface ItemClickListner {
            public void onItemClick(int position);
    }
