/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package best.dp.and.status.extras;

import androidx.core.content.FileProvider;

public class AppFileprovider extends FileProvider { }
