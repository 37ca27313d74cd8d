/*
 * Holds the package-qualified name of a custom permission as a constant.
 */
package best.dp.and.status;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "best.dp.and.status.permission.C2D_MESSAGE";
    }
}
