// Stand-in for androidx ActivityResultContracts: StartActivityForResult is a marker; AppCompatActivity does the work.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    public static final class StartActivityForResult {
    }
}
