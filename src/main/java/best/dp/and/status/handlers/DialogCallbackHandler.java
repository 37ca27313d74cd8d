/*
 * Callback that receives a single message string.
 */
package best.dp.and.status.handlers;

public interface DialogCallbackHandler {
        public void callback(String message);
    }
